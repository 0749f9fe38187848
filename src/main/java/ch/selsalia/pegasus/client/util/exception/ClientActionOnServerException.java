/*
 * Signals a failed server-side action; ClientServerCallException.generateText heads its message
 * with "Failed on Server:".
 */
package ch.selsalia.pegasus.client.util.exception;

public class ClientActionOnServerException extends ClientServerCallException {

    private static final long serialVersionUID = 1L;

    public ClientActionOnServerException(Exception originExcption) {
        super(originExcption);

    }

    public ClientActionOnServerException(String string) {
        super(string, null);
    }

    public ClientActionOnServerException(Exception e, ClientExceptionType state) {
        super(e, state);
    }
}
