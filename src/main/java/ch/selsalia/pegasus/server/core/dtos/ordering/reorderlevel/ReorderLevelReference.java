/*
 * Minimal reorder level DTO that declares no fields of its own and carries only what
 * ALocalizedDeletableDTO provides, such as the identifier passed to its constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The {@link ReorderLevelReference} represents a DTO for a reorder level.
 * The {@link ReorderLevelReference} extends the {@link ALocalizedDeletableDTO} to implement
 * the deletable and localized behaviour of the DTO
 * 
 * @see {@link ALocalizedDeletableDTO}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.reorderlevel.ReorderLevel")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ReorderLevelReference extends ALocalizedDeletableDTO {

	/**
	 * No-argument constructor, which JAXB needs in order to create the object when reading XML.
	 */
	public ReorderLevelReference() {
		
	}
	
	public ReorderLevelReference(Long id) {
		super(id);
	}
	
}
