/*
 * Unchecked exception for server-side failures that carries one flag, sendBugMail, read through
 * isSendBugMail. The JAXB annotations make it an XML root element and also register
 * ValidationException when this class is bound. The flag can be turned off only through the two
 * flag-taking constructors or the setter.
 */
package ch.selsalia.pegasus.server.exception;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlSeeAlso(ValidationException.class)
public class InternalServerException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, so every constructor without a flag argument leaves it on.
	 */
	private boolean sendBugMail = true;
	
	public InternalServerException() {
		super();
	}
	
	public InternalServerException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public InternalServerException(String msg, Throwable cause, boolean sendBugMail) {
		super(msg, cause);
		setSendBugMail( sendBugMail );
	}
	
	public InternalServerException(String msg) {
		super(msg);
	}
	
	public InternalServerException(Throwable cause) {
		super(cause);
	}

	public InternalServerException(String string, boolean sendBugMail) {
		super( string );
		setSendBugMail( sendBugMail );
	}

	public boolean isSendBugMail() {
		return sendBugMail;
	}

	public void setSendBugMail(boolean sendBugMail) {
		this.sendBugMail = sendBugMail;
	}
	
}
