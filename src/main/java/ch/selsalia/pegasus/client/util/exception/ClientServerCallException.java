/*
 * Common parent for exceptions raised around a client call to the server. Its message prefers the
 * cause's text, and generateText turns an instance into HTML headed by the failure kind.
 */
package ch.selsalia.pegasus.client.util.exception;

public class ClientServerCallException extends ClientException {

    private static final long serialVersionUID = 1L;

    public ClientServerCallException(String message, Exception e) {
        super(message, e);
    }

    public ClientServerCallException(String message, Exception e, boolean sendMail) {
        super(message, e, sendMail);
    }

    public ClientServerCallException(String message) {
        super(message, null);
    }

    /**
     * Uses an empty message, so getMessage reports the cause's message whenever the cause is
     * non-null.
     */
    public ClientServerCallException(Exception originException) {
        this("", originException);
    }

    public ClientServerCallException(Exception e, ClientExceptionType state) {
        super(e, state);

    }

    // the cause's message takes precedence over this exception's own message
    @Override
    public String getMessage() {
        if (getCause() != null) {
            return getCause().getMessage();
        }
        return super.getMessage();

    }

    /**
     * Picks the heading by concrete subtype; any other subtype, such as a report or collection
     * exception, gets none, and the text is just getMessage().
     */
    public static String generateText(ClientServerCallException ex) {
        String t = "";

        if (ex instanceof ClientGetFromServerException) {
            t = "<b>Unable to load from Server:</b><br/>";
        } else if (ex instanceof ClientSaveOnServerException) {
            t = "<b>Unable to save on Server:</b><br/>";
        } else if (ex instanceof ClientActionOnServerException) {
            t = "<b>Failed on Server:</b><br/>";
        }

        t += ex.getMessage();
        return t;
    }

}
