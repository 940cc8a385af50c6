package com.obradex.fig.extra.dev;

/**
 * Used in development to identify a routine which is likely in the active part of design or
 * construction.
 */

public class UnderConstructionException extends NotImplementedException
    {
    /**
     * As a subclass of NotImplementedException, this is also caught by handlers for that type; the
     * constructors mirror the parent's.
     */
    public UnderConstructionException()
        {
        }

    public UnderConstructionException(String message)
        {
        super(message);
        }

    public UnderConstructionException(String message, Throwable cause)
        {
        super(message, cause);
        }

    public UnderConstructionException(Throwable cause)
        {
        super(cause);
        }

    private static final long serialVersionUID = 0;

    }
