/*
 * Session-related ServiceException with no extra state. Both constructors delegate to the coded
 * ServiceException constructors, so each instance carries an error code, replacements and a
 * timestamp id.
 */
package ch.selsalia.pegasus.server.core.services.exception;

public class SessionException extends ServiceException {

    private static final long serialVersionUID = 1L;

    public SessionException(String message, ServiceExceptionMessages errorCode, String... replacements) {
        super(message, errorCode, replacements);
    }
    
    public SessionException(Throwable serverCause, ServiceExceptionMessages errorCode, String... replacements) {
        super(serverCause, errorCode, replacements);
    }
}
