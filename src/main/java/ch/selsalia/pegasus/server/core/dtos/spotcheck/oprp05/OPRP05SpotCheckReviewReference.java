/*
 * Smallest form of a spot-check review, holding only the identity fields from ADTO; Light and
 * Complete extend it and map to the same entity.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.oprp05.OPRP05SpotCheckReview")
public class OPRP05SpotCheckReviewReference extends ADTO {

    public OPRP05SpotCheckReviewReference() {
        super();
    }

    /**
     * Builds a reference from a known object id by passing it to the ADTO constructor.
     */
    public OPRP05SpotCheckReviewReference(final Long oId) {
        super(oId);
    }

}
