/*
 * Base of the SageImport DTO chain. It declares no fields and only passes its two constructors to
 * ALocalizedDTO, so an import can be referred to by id alone.
 */
package ch.selsalia.pegasus.server.core.dtos.sage;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sage.SageImport")
public class SageImportReference extends ALocalizedDTO {

	public SageImportReference() {
		super();
	}

	/**
	 * Builds a reference that carries only the given id.
	 */
	public SageImportReference(Long id) {
		super(id);
	}

}
