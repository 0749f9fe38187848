/*
 * Minimal identity form of a knife spot-check review that declares no fields of its own, so it
 * carries only what ALocalizedDeletableDTO provides and serves as the base of the light and
 * complete forms.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.knife.KnifeSpotCheckReview")
public class KnifeSpotCheckReviewReference extends ALocalizedDeletableDTO {

    /**
     * Builds a reference that points at an existing review through its id.
     */
    public KnifeSpotCheckReviewReference(Long id) {
        super(id);
    }

    /**
     * JAXB needs a no-argument constructor in order to create instances while unmarshalling.
     */
    public KnifeSpotCheckReviewReference() {
        super();
    }

}
