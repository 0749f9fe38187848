/*
 * Serializable holder for a possibly null value of any type, so an absent result still arrives as
 * a wrapper object.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import java.io.Serializable;

public class OptionalValueWrapper<T> implements Serializable {

	private T value;

	public OptionalValueWrapper(final T value) {
		this.value = value;
	}

	public OptionalValueWrapper() {

	}

	public T getValue() {
		return this.value;
	}

	public void setValue(final T value) {
		this.value = value;
	}

}
