/*
 * Extends the light review DTO with the list of review entries and maps onto the same
 * AllergenSpotCheckReview entity. Field access means XML binding reads and writes the entries
 * field directly instead of going through the getter and setter.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.allergen.AllergenSpotCheckReview")
public class AllergenSpotCheckReviewComplete extends AllergenSpotCheckReviewLight {

    /**
     * Starts as an empty list, so getEntries on a new instance never returns null. setEntries can
     * still store null, and getEntries hands out the live list, so adding to it changes this DTO.
     */
    private List<AllergenSpotCheckReviewEntryComplete> entries = new ArrayList<AllergenSpotCheckReviewEntryComplete>();

    /**
     * @return the entries
     */
    public List<AllergenSpotCheckReviewEntryComplete> getEntries() {
        return entries;
    }

    /**
     * @param entries the entries to set
     */
    public void setEntries(List<AllergenSpotCheckReviewEntryComplete> entries) {
        this.entries = entries;
    }
}
