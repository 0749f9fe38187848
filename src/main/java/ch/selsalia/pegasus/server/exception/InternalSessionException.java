/*
 * Adds no state to InternalServerException. Each constructor forwards unchanged, and none takes
 * the flag, so sendBugMail stays true unless the setter changes it.
 */
package ch.selsalia.pegasus.server.exception;

/**
 * signals unresolvable internal application errors
 */
public class InternalSessionException extends InternalServerException {

	private static final long serialVersionUID = 1L;
	
	public InternalSessionException () {
		super();
	}
	
	public InternalSessionException (String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public InternalSessionException (String msg) {
		super(msg);
	}
	
	public InternalSessionException (Throwable cause) {
		super(cause);
	}

}
