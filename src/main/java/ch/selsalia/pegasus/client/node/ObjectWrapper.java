/*
 * Wraps any object so that DTOs can be compared and hashed by identity keys instead of by
 * reference: two wrapped ADTO or AEmbeddedDTO values match on client object id, or on id when
 * client ids are missing. Any other wrapped type falls back to the wrapper's own identity.
 */
package ch.selsalia.pegasus.client.node;

import ch.selsalia.pegasus.client.node.impls.CommitNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;

/**
 * Wraps an object. equals and hashcode compare DTOs by client id or id;
 * other objects use the wrapper's identity.
 * 
 * @param <T> wrapped object type
 */
public class ObjectWrapper<T> {

	private T object;
	private CommitNode node;

	/**
	 * Creates an object wrapper
	 * @param ob object  to be wrapped
	 */
	public ObjectWrapper(T ob) {
		this.object = ob;
	}

	/**
	 * @return the wrapped object
	 */
	public Object getObject() {
		return this.object;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ObjectWrapper) {
			ObjectWrapper objectWrapper = (ObjectWrapper) obj;

			// For two DTOs, client ids take priority over ids. With client ids null on both and
			// ids 5 and 5, the result is true. If one side has only a client id and the other only
			// an id, the result is false. If neither rule applies, control falls through to
			// compare the wrapped objects with equals.
			if (objectWrapper.getObject() instanceof ADTO && this.object instanceof ADTO) {
				ADTO a = (ADTO) objectWrapper.getObject();
				ADTO b = (ADTO) this.object;

				if (a != null && b != null) {
					if (a.getClientOId() != null && b.getClientOId() != null) {
						return a.getClientOId().equals(b.getClientOId());
					} else if (a.getId() != null && b.getId() != null) {
						return a.getId().equals(b.getId());
					} else if (a.getClientOId() != null && b.getId() != null) {
						return false;
					} else if (a.getId() != null && b.getClientOId() != null) {
						return false;
					}
				}
			} else if (objectWrapper.getObject() instanceof AEmbeddedDTO && this.object instanceof AEmbeddedDTO) {
				AEmbeddedDTO a = (AEmbeddedDTO) objectWrapper.getObject();
				AEmbeddedDTO b = (AEmbeddedDTO) this.object;

				if (a != null && b != null) {
					if (a.getClientOId() != null && b.getClientOId() != null) {
						return a.getClientOId().equals(b.getClientOId());
					} else if (a.getId() != null && b.getId() != null) {
						return a.getId().equals(b.getId());
					} else if (a.getClientOId() != null && b.getId() != null) {
						return false;
					} else if (a.getId() != null && b.getClientOId() != null) {
						return false;
					}
				}
			} else {
				// Non-DTO objects, and pairs of different DTO kinds, use the wrapper's identity,
				// so two wrappers around the same string are not equal.
				return super.equals(obj);
			}

			if (this.object != null) {
				return this.object.equals(objectWrapper.getObject());
			}
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// DTOs with a client id or an id share one hash per DTO kind, since equals may match
		// them on either key; otherwise the wrapped object's hash is used; non-DTO objects hash
		// by wrapper identity.
		if (this.object instanceof ADTO) {
			ADTO b = (ADTO) this.object;
			if (b != null) {
				if (b.getClientOId() != null || b.getId() != null) {
					return ADTO.class.hashCode();
				}
			}
		} else if (this.object instanceof AEmbeddedDTO) {
			AEmbeddedDTO b = (AEmbeddedDTO) this.object;
			if (b != null) {
				if (b.getClientOId() != null || b.getId() != null) {
					return AEmbeddedDTO.class.hashCode();
				}
			}
		} else {
			return super.hashCode();
		}
		if (this.object != null) {
			return this.object.hashCode();
		} else {
			return super.hashCode();
		}
	}
}
