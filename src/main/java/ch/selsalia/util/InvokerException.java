package ch.selsalia.util;

/**
 * Signals that a reflective access through {@link Invoker} failed.
 */
public class InvokerException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvokerException(String message) {
		super(message);
	}

	public InvokerException(String message, Throwable cause) {
		super(message, cause);
	}
}
