/*
 * Base client exception that adds a ClientExceptionType to ServiceException. Constructors without
 * a type set NOT_SPECIFIED, so getSate returns null only when null is passed explicitly.
 */
package ch.selsalia.pegasus.client.util.exception;

import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

public class ClientException extends ServiceException {

    private static final long serialVersionUID = 1L;
    private ClientExceptionType state;

    public ClientException(final String message, final Throwable originException) {
        super(message, originException);
        state = ClientExceptionType.NOT_SPECIFIED;
    }

    public ClientException(String message, Throwable originException, boolean sendMail) {
        super(message, originException, sendMail);
        state = ClientExceptionType.NOT_SPECIFIED;
    }

    /**
     * The cause's message becomes this exception's message, so e must not be null.
     */
    public ClientException(Exception e, ClientExceptionType state) {
        super(e.getMessage(), e);
        this.state = state;
    }

    public ClientExceptionType getSate() {
        return state;
    }
}
