package com.obradex.fig.extra.dev;

/**
 * A marker exception to identify a point of code that should not have been reached.
 */

public class UnreachableCodeException extends RuntimeException
    {
    /**
     * Extends RuntimeException directly, so handlers for NotImplementedException do not catch it.
     */
    public UnreachableCodeException()
        {
        }

    public UnreachableCodeException(String message)
        {
        super(message);
        }
        
    public UnreachableCodeException(String message, Throwable cause)
        {
        super(message, cause);
        }

    public UnreachableCodeException(Throwable cause)
        {
        super(cause);
        }

    private static final long serialVersionUID = 0;
    
    }
