/*
 * Identifies a spot-check review by id alone and forms the base of the light and complete forms,
 * with no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.ccp0102.CCP0102SpotCheckReview")
public class CCP0102SpotCheckReviewReference extends ADTO {

    /**
     * Passes the id to ADTO so a reference can be built for a known review.
     */
    public CCP0102SpotCheckReviewReference( Long id ) {
        super(id);
    }

    /**
     * JAXB needs a no-argument constructor to create instances when unmarshalling.
     */
    public CCP0102SpotCheckReviewReference() {
    }

}
