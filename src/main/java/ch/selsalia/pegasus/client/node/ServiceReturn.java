/*
 * Carries a service result and an optional ScreenValidationObject message. The constructors that
 * take a String wrap it as a FATAL message, and the object-only constructor leaves the message
 * null.
 */
package ch.selsalia.pegasus.client.node;

import ch.selsalia.pegasus.client.util.ScreenValidationObject;

/**
 * wrapper class that holds an object and/or a message that something went wrong.
 * 
 * @param <T> the type of the object
 */
public class ServiceReturn<T> {

	private T object;
	private ScreenValidationObject errorMessage;

	/**
	 * constructor that sets the object and a fatal error message
	 * 
	 * @param object the object
	 * @param message the error message
	 */
	public ServiceReturn(T object, String message) {
		this(object, new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, message));
	}

	/**
	 * default constructor
	 * 
	 * @param object the object
	 * @param errorMessage the message
	 */
	public ServiceReturn(T object, ScreenValidationObject errorMessage) {
		this.object = object;
		this.errorMessage = errorMessage;
	}

	/**
	 * constructor that sets only the error message
	 * 
	 * @param errorMessage the message
	 */
	public ServiceReturn(ScreenValidationObject errorMessage) {
		// The object stays null here, so callers see only the message.
		this.errorMessage = errorMessage;
	}

	/**
	 * constructor that sets only the object
	 * 
	 * @param object the object
	 */
	public ServiceReturn(T object) {
		// The cast picks the ScreenValidationObject constructor, since a bare null would match the
		// String one as well and fail to compile.
		this(object, (ScreenValidationObject) null);
	}

	/**
	 * constructor that creates a fatal error message with the passed string.
	 * 
	 * @param string the message
	 */
	public ServiceReturn(String string) {
		this(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, string));
	}

	/**
	 * @return get the object
	 */
	public T getObject() {
		return this.object;
	}

	/**
	 * @return get the error message if exists
	 */
	public ScreenValidationObject getErrorMessage() {
		return this.errorMessage;
	}

	/**
	 * set the object
	 * 
	 * @param object the object
	 */
	public void setObject(T object) {
		this.object = object;
	}
}
