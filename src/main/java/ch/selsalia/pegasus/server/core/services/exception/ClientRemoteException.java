/*
 * Service exception for errors on the client side of a remote call. It adds no state of its own;
 * each constructor only chooses which ServiceException constructor sets the message, error code,
 * replacements and id.
 */
package ch.selsalia.pegasus.server.core.services.exception;

public class ClientRemoteException extends ServiceException {

    private static final long serialVersionUID = 1L;

    public ClientRemoteException() {
        super();
    }

    public ClientRemoteException(String message, ServiceExceptionMessages errorCode, String... replacements) {
        super(message, errorCode, replacements);
    }

    /**
     * Keeps the given message and this exception's own stack trace, and only stores the cause.
     */
    public ClientRemoteException(Throwable serverCause, String message, ServiceExceptionMessages errorCode, String... replacements) {
        super(message, errorCode, replacements);
        this.setServerCause(serverCause);
    }

    public ClientRemoteException(Throwable serverCause, ServiceExceptionMessages errorCode, String... replacements) {
        super(serverCause, errorCode, replacements);
    }

}
