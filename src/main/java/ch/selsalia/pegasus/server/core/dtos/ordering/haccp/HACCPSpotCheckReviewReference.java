/*
 * The smallest form of a HACCP spot check review. It holds only what ADTO holds, so a review can
 * be referred to by id without its header or entries.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.haccp.HACCPSpotCheckReview")
public class HACCPSpotCheckReviewReference extends ADTO {

    public HACCPSpotCheckReviewReference() {
        super();
    }

    /**
     * Passes the id straight to ADTO, and no null check is made here.
     */
    public HACCPSpotCheckReviewReference(Long id) {
        super(id);
    }

}
