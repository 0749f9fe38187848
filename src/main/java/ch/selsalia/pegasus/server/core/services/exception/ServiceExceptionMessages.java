/*
 * Error codes that ServiceException carries, grouped by category with numbered suffixes.
 */
package ch.selsalia.pegasus.server.core.services.exception;

public enum ServiceExceptionMessages {

    /** for errors that should do a todo. */
    TODO_0000,

    /** authentication errors. */
    AUTH_0000,

    /** debug errors. */
    DEBUG_0000;

}
