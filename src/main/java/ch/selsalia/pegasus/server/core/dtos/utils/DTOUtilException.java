package ch.selsalia.pegasus.server.core.dtos.utils;

/**
 * Signals that a DTO calculation toolkit met data it cannot calculate with.
 */
public class DTOUtilException extends Exception {

	private static final long serialVersionUID = 1L;

	public DTOUtilException(final String message) {
		super(message);
	}

	public DTOUtilException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
