package ch.selsalia.pegasus.client.node;

/**
 * Interface to validate an object
 * 
 * @param <T> Validation target type
 */
public interface NodeValidator<T> {

	/**
	 * checks if the passed object is valid object
	 * @param t the object
	 * @return true if valid, false otherwise
	 */
	public boolean isValid(T t);

}
