/*
 * Checked exception for search failures that keeps its message and wrapped exception in its own
 * fields rather than handing them to Exception.
 */
package ch.selsalia.pegasus.client.util.exception;

public class SearchException extends Exception {

    private static final long serialVersionUID = 1L;
    private String message;
    private Exception embeddedException;

    /**
     * Nothing is passed to super, so getCause() stays null and the wrapped exception is reachable
     * only through getEmbeddedException.
     */
    public SearchException(String msg, Exception e) {
        this.message = msg;
        this.embeddedException = e;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public Exception getEmbeddedException() {
        return embeddedException;
    }

}
