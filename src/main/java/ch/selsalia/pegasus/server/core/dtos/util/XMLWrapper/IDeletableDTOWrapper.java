/*
 * JAXB root wrapper that carries one deletable DTO in a field typed by the base class. It returns
 * the DTO cast to the caller's type parameter.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class IDeletableDTOWrapper<T extends ADeletableDTO> implements Serializable {

	private ADeletableDTO dto;

	public IDeletableDTOWrapper() {

	}

	public IDeletableDTOWrapper(final ADeletableDTO dto) {
		this.dto = dto;
	}

	@SuppressWarnings("unchecked")
	public T unwrap() {
		// Erasure means the cast is not checked here; a wrong T shows up as ClassCastException
		// where the caller uses the result.
		return (T) this.dto;
	}

}
