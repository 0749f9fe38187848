/*
 * Forms the base of the WeeklyPlan DTO chain and adds no fields of its own to
 * ALocalizedDeletableDTO.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.production_new.WeeklyPlan"
)
public class WeeklyPlanReference extends ALocalizedDeletableDTO {

	/**
	 * JAXB needs a no-argument constructor to build instances when unmarshalling; the id
	 * constructor passes its value on to the superclass constructor.
	 */
	public WeeklyPlanReference() {
		super();
	}

	public WeeklyPlanReference(final Long id) {
		super(id);
	}

}
