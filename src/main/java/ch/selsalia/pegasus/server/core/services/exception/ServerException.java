/*
 * Server-side ServiceException with no extra state. Both constructors delegate to the coded
 * ServiceException constructors, so every instance gets an error code, replacements and a
 * timestamp id.
 */
package ch.selsalia.pegasus.server.core.services.exception;

public class ServerException extends ServiceException {

    private static final long serialVersionUID = 1L;

    public ServerException(String message, ServiceExceptionMessages errorCode, String... replacements) {
        super(message, errorCode, replacements);

    }

    public ServerException(Throwable serverCause, ServiceExceptionMessages errorCode, String... replacements) {
        super(serverCause, errorCode, replacements);
    }

}
