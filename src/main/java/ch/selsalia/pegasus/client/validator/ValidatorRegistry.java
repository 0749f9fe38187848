/*
 * Keeps one shared validator instance per class, created through its no-argument constructor on
 * first request and reused afterwards.
 */
package ch.selsalia.pegasus.client.validator;

import java.util.Hashtable;

public class ValidatorRegistry {

	private static Hashtable<Class, Validator> registry = new Hashtable<Class, Validator>();

	public static Validator getValidator(Class clazz) {
		Validator validator = registry.get(clazz);

		// If instantiation fails, the stack trace is printed and null is returned, so the next
		// request tries again.
		if (validator == null) {
			try {
				validator = (Validator) clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// Hashtable rejects null values
			if (validator != null) {
				registry.put(clazz, validator);
			}
		}

		return validator;
	}

}
