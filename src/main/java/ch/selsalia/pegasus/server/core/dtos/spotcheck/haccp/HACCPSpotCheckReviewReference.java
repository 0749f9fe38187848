/*
 * Thinnest DTO for a HACCP spot-check review, carrying only the identity inherited from ADTO. The
 * light and complete DTOs build on it.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.haccp.HACCPSpotCheckReview")
public class HACCPSpotCheckReviewReference extends ADTO {


    public HACCPSpotCheckReviewReference() {
        super();
    }


    /**
     * Builds a reference from an existing id alone by passing it to ADTO.
     */
    public HACCPSpotCheckReviewReference(final Long id) {
        super(id);
    }


}
