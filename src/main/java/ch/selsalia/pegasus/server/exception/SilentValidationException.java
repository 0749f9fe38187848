/*
 * Adds no state to ValidationException. Each constructor forwards its arguments unchanged to the
 * parent constructor of the same shape.
 */
package ch.selsalia.pegasus.server.exception;

/**
 * used to signal user-input validation problems
 */
public class SilentValidationException extends ValidationException {

	
	private static final long serialVersionUID = 1L;

	public SilentValidationException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public SilentValidationException(Throwable cause) {
		super(cause);
	}

	public SilentValidationException(String message) {
		super(message);
	}

	/**
	 * This is the only constructor here that takes a flag, and it passes the caller's choice to
	 * ValidationException's two-argument constructor.
	 */
	public SilentValidationException(String message, boolean sendBugMail) {
		super(message, sendBugMail);
	}

}
