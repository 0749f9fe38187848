/*
 * Full form of a spot-check review: the Light fields plus the list of review entries, bound to XML
 * by field.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.oprp05.OPRP05SpotCheckReview")
public class OPRP05SpotCheckReviewComplete extends OPRP05SpotCheckReviewLight {

    /**
     * Starts empty, so a new DTO never returns null here; setEntries may still store null, and
     * getEntries hands back this same list, not a copy.
     */
    private List<OPRP05SpotCheckReviewEntryComplete> entries = new ArrayList<>();

    public OPRP05SpotCheckReviewComplete() {
    }

    public List<OPRP05SpotCheckReviewEntryComplete> getEntries() {
        return this.entries;
    }

    public void setEntries(final List<OPRP05SpotCheckReviewEntryComplete> entries) {
        this.entries = entries;
    }

}
