/*
 * Holds the full form of a spot-check review: every field of the light form plus the list of
 * review entries, mapped to the same entity as the light and reference forms.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.ccp0102.CCP0102SpotCheckReview")
public class CCP0102SpotCheckReviewComplete extends CCP0102SpotCheckReviewLight {

    /**
     * Starts as an empty list, so a fresh instance never returns null here, though the setter can
     * still store null.
     */
    private List<CCP0102SpotCheckReviewEntryComplete> entries = new ArrayList<>();

    public List<CCP0102SpotCheckReviewEntryComplete> getEntries() {
        return this.entries;
    }

    public void setEntries( List<CCP0102SpotCheckReviewEntryComplete> entries ) {
        this.entries = entries;
    }

}
