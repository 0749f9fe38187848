package ch.selsalia.util;

/**
 * Signals that a printer setting could not be understood or used.
 */
public class PrinterToolkitException extends Exception {

	private static final long serialVersionUID = 1L;

	public PrinterToolkitException(String message) {
		super(message);
	}

	public PrinterToolkitException(String message, Throwable cause) {
		super(message, cause);
	}
}
