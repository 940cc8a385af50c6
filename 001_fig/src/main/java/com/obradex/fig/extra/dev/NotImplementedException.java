/*
 * An unchecked exception that marks a routine whose body is incomplete. Its constructors pass
 * message and cause straight to RuntimeException.
 */
package com.obradex.fig.extra.dev;

/**
 * Used in development to identify a routine which has not been fully implemented.
 */

public class NotImplementedException extends RuntimeException
    {
    public NotImplementedException()
        {
        }

    public NotImplementedException(String message)
        {
        super(message);
        }

    public NotImplementedException(String message, Throwable cause)
        {
        super(message, cause);
        }

    public NotImplementedException(Throwable cause)
        {
        super(cause);
        }

    private static final long serialVersionUID = 0;

    /**
     * Builds the exception only to print a stack trace showing where it was called from; nothing
     * is thrown, so execution continues.
     */
    public static void trace(String s)
        {
        (new NotImplementedException(s)).printStackTrace();
        }

    public static void trace()
        {
        (new NotImplementedException()).printStackTrace();
        }

    }
