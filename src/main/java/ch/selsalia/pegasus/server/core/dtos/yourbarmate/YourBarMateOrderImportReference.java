/*
 * Smallest form of the order-import DTO, adding nothing to ADTO. The light and complete forms
 * extend it, and all three target the same entity.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.yourbarmate.YourBarMateOrderImport")
public class YourBarMateOrderImportReference extends ADTO {

	public YourBarMateOrderImportReference() {
		super();
	}

	/**
	 * Hands the id to the ADTO constructor, giving a DTO identified by that id alone.
	 */
	public YourBarMateOrderImportReference(final Long id) {
		super(id);
	}

}
