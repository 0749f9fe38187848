/*
 * Adds nothing to InternalServerException; each constructor forwards to its superclass, and the
 * String and boolean form passes the sendBugMail flag on unchanged.
 */
package ch.selsalia.pegasus.server.exception;

/**
 * Signals a user-input validation problem.
 */
public class ValidationException extends InternalServerException {

	private static final long serialVersionUID = 1L;

	public ValidationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ValidationException(Throwable cause) {
		super(cause);
	}

	public ValidationException(String message) {
		super(message);
	}

	public ValidationException(String message, boolean sendBugMail) {
		super(message, sendBugMail);
	}
}
