/*
 * Base type giving every entity a Long id and client id, and making it Serializable.
 */
package ch.selsalia.pegasus.server.entities;

import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.io.Serializable;

public interface ISuperEntity extends Serializable, IUniversal {

	public Long getId();


	public void setId(Long id);


	public Long getClientOId();


	public void setClientOId(Long clientOId);
}
