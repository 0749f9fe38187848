/*
 * Full view of a halal spot check review: the header fields of HalalSpotCheckReviewLight plus the
 * list of its entries.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.halal;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.halal.HalalSpotCheckReview")
public class HalalSpotCheckReviewComplete extends HalalSpotCheckReviewLight {

    private List<HalalSpotCheckReviewEntryComplete> entries = new ArrayList<HalalSpotCheckReviewEntryComplete>();

    /**
     * @return the entries
     */
    public List<HalalSpotCheckReviewEntryComplete> getEntries() {
        return entries;
    }

    /**
     * @param entries the entries to set
     */
    public void setEntries(List<HalalSpotCheckReviewEntryComplete> entries) {
        // Keeps the caller's list itself, not a copy, and a null argument replaces the empty
        // default.
        this.entries = entries;
    }
}
