/*
 * The smallest form of an allergen spot check review. It holds only what ADTO holds, so a review
 * can be pointed to by id without sending its header or entries.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.allergen.AllergenSpotCheckReview")
public class AllergenSpotCheckReviewReference extends ADTO {

    public AllergenSpotCheckReviewReference() {
        super();
    }

    /**
     * Passes the id straight to ADTO, and no null check is made here.
     */
    public AllergenSpotCheckReviewReference(Long id) {
        super(id);
    }

}
