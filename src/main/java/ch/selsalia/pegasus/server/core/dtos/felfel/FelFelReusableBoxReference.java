/*
 * Id-only DTO for a reusable box, bound to the entity named in @DTO and derived from
 * ALocalizedDTO. It is a JAXB root element with field access, and both constructors pass straight
 * through to the superclass.
 */
package ch.selsalia.pegasus.server.core.dtos.felfel;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.felfel.FelFelReusableBox")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class FelFelReusableBoxReference extends ALocalizedDTO {

	public FelFelReusableBoxReference() {
		super();
	}

	public FelFelReusableBoxReference(Long id) {
		super(id);
	}

}
