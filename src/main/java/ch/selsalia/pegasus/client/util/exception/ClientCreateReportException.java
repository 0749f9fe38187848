/*
 * Exception for failures while creating a report, carrying a message, a cause or both;
 * generateText adds no heading for it.
 */
package ch.selsalia.pegasus.client.util.exception;

public class ClientCreateReportException extends ClientServerCallException {

    private static final long serialVersionUID = 1L;

    public ClientCreateReportException(final String message, final Exception e) {
        super(message, e);
    }
    
    public ClientCreateReportException(final Exception e) {
        super(e);
    }

    public ClientCreateReportException(String string) {
        super(string);
    }

}
