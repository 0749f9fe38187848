/*
 * Smallest view of a measurement: it declares no fields and only passes an id up, so everything it
 * carries comes from ADeletableDTO.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05Measurement")
public class OPRP05MeasurementReference extends ADeletableDTO {

    /**
     * No-argument constructor, which JAXB needs to create instances while unmarshalling.
     */
    public OPRP05MeasurementReference() { //NOSONAR
    }

    public OPRP05MeasurementReference(final Long id) {
        super(id);
    }
}
