/*
 * Identifies a CCP0102 measurement, mapped to the same entity as the Light DTO, and adds nothing
 * to ADeletableDTO. Both constructors pass straight to the superclass.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.ccp0102.CCP0102Measurement")
public class CCP0102MeasurementReference extends ADeletableDTO {

    public CCP0102MeasurementReference() {
        super();
    }

    /**
     * Builds a reference from an id alone, for pointing at an existing measurement.
     */
    public CCP0102MeasurementReference(final Long id) {
        super(id);
    }


}
