/*
 * Method-less marker that binds the schedule-variant DTOs to the CateringServiceScheduleVariant
 * entity. Only the reference class is registered as its implementation, while XmlSeeAlso also
 * makes the light and complete variants known to JAXB.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceScheduleVariant")
@DTOImplementations({
		CateringServiceScheduleVariantReference.class
})
@XmlSeeAlso({
		CateringServiceScheduleVariantReference.class, CateringServiceScheduleVariantLight.class,
		CateringServiceScheduleVariantComplete.class
})
public interface ICateringServiceScheduleVariantReference extends IDTO {

}
