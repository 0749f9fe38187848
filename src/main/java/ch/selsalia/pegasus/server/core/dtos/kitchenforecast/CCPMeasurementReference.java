/*
 * Lightest CCP measurement DTO, carrying only what ADeletableDTO provides, mapped to the
 * CCPMeasurement entity.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.CCPMeasurement")
public class CCPMeasurementReference extends ADeletableDTO {

    public CCPMeasurementReference() {

    }

    /**
     * Hands the id to the base constructor, so a reference can be built from an id alone.
     */
    public CCPMeasurementReference(Long id) {
        super(id);
    }

}
