/*
 * Unchecked exception, so callers need not declare it; constructors pass message and cause to
 * RuntimeException.
 */
package ch.selsalia.pegasus.server.entities;

public class InvalidEntityConfigurationException extends RuntimeException {

	/**
	 * Fixed serial version, since Throwable is Serializable.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * Without message or cause, getMessage returns null.
	 */
	public InvalidEntityConfigurationException() {
	}


	public InvalidEntityConfigurationException(String msg, Throwable cause) {
		super(msg, cause);
	}


	public InvalidEntityConfigurationException(String msg) {
		super(msg);
	}


	public InvalidEntityConfigurationException(Throwable cause) {
		super(cause);
	}


	@Override
	public String getMessage() {
		return super.getMessage();
	}

}
