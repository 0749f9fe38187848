/*
 * Bare identity level of the profit-and-loss DTOs; it adds no fields and only passes an id on to
 * ALocalizedDTO.
 */
package ch.selsalia.pegasus.server.core.dtos.profitandloss;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.profitandloss.ProfitAndLoss") public class ProfitAndLossReference
        extends ALocalizedDTO {

    /**
     * JAXB needs this no-argument constructor to create instances when reading XML.
     */
    public ProfitAndLossReference() {
    }

    public ProfitAndLossReference(Long id) {
        super(id);
    }

}
