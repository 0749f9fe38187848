/*
 * The smallest form of the safety stock DTO: it carries only what ALocalizedDeletableDTO provides
 * and serves as the base of SafetyStockLight.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.safetystock.SafetyStock")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SafetyStockReference extends ALocalizedDeletableDTO {

    /**
     * JAXB needs this no-argument constructor to create instances when unmarshalling.
     */
    public SafetyStockReference() {

    }

    public SafetyStockReference(Long id) {
        super(id);
    }

}
