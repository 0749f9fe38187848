/*
 * Signals a failed load from the server; generateText heads its message with "Unable to load from
 * Server:".
 */
package ch.selsalia.pegasus.client.util.exception;

public class ClientGetFromServerException extends ClientServerCallException {

    private static final long serialVersionUID = 1L;

    public ClientGetFromServerException(final Exception originException) {
        super(originException);

    }

    public ClientGetFromServerException(final String msg, final Exception originException) {
        super(msg, originException);

    }

    public ClientGetFromServerException(String string) {
        super(string, null);
    }


    /**
     * Passes sendMail through to ServiceException with no cause.
     */
    public ClientGetFromServerException(String string, boolean sendMail) {
        super(string, null, sendMail);
    }

    public ClientGetFromServerException(Exception e, ClientExceptionType state) {
        super(e, state);
    }


}
