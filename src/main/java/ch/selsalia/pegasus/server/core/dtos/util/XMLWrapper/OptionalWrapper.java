/*
 * Serializable holder for a possibly null DTO, restricted to ADTO subclasses. An absent DTO is
 * shown as a wrapper whose value is null.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import ch.selsalia.pegasus.server.core.dtos.ADTO;

import java.io.Serializable;

public class OptionalWrapper<T extends ADTO> implements Serializable {

	private T value;

	public OptionalWrapper(final T value) {
		this.value = value;
	}

	public OptionalWrapper() {

	}

	public T getValue() {
		return this.value;
	}

	public void setValue(final T value) {
		this.value = value;
	}

}
