/*
 * Signals a failed save on the server; generateText heads its message with "Unable to save on
 * Server:", followed by the cause's message when a cause exists.
 */
package ch.selsalia.pegasus.client.util.exception;

public class ClientSaveOnServerException extends ClientServerCallException {

    private static final long serialVersionUID = 1L;

    public ClientSaveOnServerException(final Exception originException) {
        super(originException);

    }

    public ClientSaveOnServerException(final String msg, final Exception originException) {
        super(msg, originException);

    }

    public ClientSaveOnServerException(Exception e, ClientExceptionType state) {
        super(e, state);
    }
}
