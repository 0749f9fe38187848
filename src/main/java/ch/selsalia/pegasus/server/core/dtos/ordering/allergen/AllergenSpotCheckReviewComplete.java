/*
 * Extends the light allergen review object with the list of its review entries, so a complete
 * review carries the inherited header fields plus every entry, and JAXB writes it field by field.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.allergen.AllergenSpotCheckReview")
public class AllergenSpotCheckReviewComplete extends AllergenSpotCheckReviewLight {

    /**
     * Starts as an empty list, so getEntries returns an empty list rather than null unless
     * setEntries was given null.
     */
    private List<AllergenSpotCheckReviewEntryComplete> entries = new ArrayList<AllergenSpotCheckReviewEntryComplete>();

    /**
     * @return the entries
     */
    public List<AllergenSpotCheckReviewEntryComplete> getEntries() {
        return this.entries;
    }

    /**
     * @param entries the entries to set
     */
    public void setEntries(List<AllergenSpotCheckReviewEntryComplete> entries) {
        // Stores the caller's list itself, not a copy, so later changes made through either
        // reference are shared.
        this.entries = entries;
    }

}
