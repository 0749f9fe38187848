/*
 * A distinct ValidationException subtype, so callers can catch this case on its own; its four
 * constructors only forward message and cause to the matching parent constructors.
 */
package ch.selsalia.pegasus.server.core.exception;

public class UnitNotInPackagingQuantitiesException extends ValidationException {

	private static final long serialVersionUID = 1L;

	public UnitNotInPackagingQuantitiesException() {
		super();
	}

	public UnitNotInPackagingQuantitiesException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public UnitNotInPackagingQuantitiesException(Throwable cause) {
		super(cause);
	}

	public UnitNotInPackagingQuantitiesException(String message) {
		super(message);
	}

}
