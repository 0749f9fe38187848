package ch.selsalia.utils;

/**
 * Signals that a spreadsheet could not be read or written.
 */
public class ExcelToolkitException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcelToolkitException(String message) {
		super(message);
	}

	public ExcelToolkitException(String message, Throwable cause) {
		super(message, cause);
	}
}
