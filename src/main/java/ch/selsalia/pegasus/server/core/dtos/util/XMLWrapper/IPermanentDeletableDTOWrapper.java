/*
 * JAXB root wrapper for a DTO known only through the IPermanentDeletableDTO interface. JAXB cannot
 * bind an interface-typed field directly, so the field is converted through
 * PermanentDeletableDTOAdapter when marshalled and unmarshalled.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import ch.selsalia.pegasus.server.core.dtos.system.IPermanentDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.PermanentDeletableDTOAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class IPermanentDeletableDTOWrapper<T extends IPermanentDeletableDTO> implements Serializable {

	@XmlJavaTypeAdapter(PermanentDeletableDTOAdapter.class)
	private IPermanentDeletableDTO dto;

	public IPermanentDeletableDTOWrapper() {

	}

	public IPermanentDeletableDTOWrapper(final IPermanentDeletableDTO dto) {
		this.dto = dto;
	}

	@SuppressWarnings("unchecked")
	public T unwrap() {
		// The cast to T is unchecked because of erasure; a mismatch fails later, at the caller's
		// use site.
		return (T) this.dto;
	}

}
