/*
 * Gives every instance a non-serialized id from a shared static counter, both on construction and
 * on deserialization, and bases equals and hashCode on that id. The counter is seeded with the
 * current time in milliseconds on first use.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.dtos.IEmbeddedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Base Class for some Entity having an ID
 * 
 */
public class AEmbeddedDTO implements IEmbeddedDTO {

	@IgnoreField
	private transient Long id;

	@IgnoreField
	private static transient long idCount = 0;

	@IgnoreField
	public static transient Long currentID = null;

	private Long clientOId;

	public AEmbeddedDTO() {
		id = nextId();
	}

	/**
	 * Takes the current value and then advances the counter, so a seed of 1000 gives ids 1000,
	 * 1001 and 1002 to three new instances.
	 */
	private static synchronized Long nextId() {
		if (currentID == null) {
			currentID = System.currentTimeMillis();
		}
		return currentID++;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "[" + this.getId() + "]";
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The transient id is not read from the stream, so a new one is drawn here after the default
	 * fields are read.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
		id = nextId();
	}

	@Override
	public int hashCode() {
		if (id != null) {
			return id.hashCode();
		}
		// With a null id this falls back to the identity hash, which matches equals: that case
		// only accepts the same reference.
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof AEmbeddedDTO && id != null) {
			AEmbeddedDTO other = (AEmbeddedDTO) obj;
			return id.equals(other.id);
		} else {
			return false;
		}
	}

	public Long getClientOId() {
		return clientOId;
	}

	public void setClientOId(Long clientOId) {
		this.clientOId = clientOId;
	}

	public long getNextId() {
		if (idCount == 0) {
			idCount = System.currentTimeMillis();
		}
		return idCount++;
	}

}
