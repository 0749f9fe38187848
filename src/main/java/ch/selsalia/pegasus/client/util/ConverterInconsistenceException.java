/*
 * Unchecked exception whose message lives in its own field, not in the superclass.
 */
package ch.selsalia.pegasus.client.util;

public class ConverterInconsistenceException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private String msg;

    public ConverterInconsistenceException(String string) {
        this.msg = string;
    }

    public String getMessage() {
        return this.msg;
    }

    public void printStackTrace() {
        super.printStackTrace();
    }

    /**
     * Returns only the message, without the class name that the default toString adds.
     */
    public String toString() {
        return this.msg;
    }

}
