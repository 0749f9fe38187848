/*
 * Smallest view of a halal spot check review, adding no fields to ADTO. HalalSpotCheckReviewLight
 * and HalalSpotCheckReviewComplete extend it, and all three name the same entity in @DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.halal;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.halal.HalalSpotCheckReview")
public class HalalSpotCheckReviewReference extends ADTO {

    public HalalSpotCheckReviewReference() {
    }

    public HalalSpotCheckReviewReference(Long id) {
        super(id);
    }
}
