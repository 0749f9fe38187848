/*
 * Extends the light HACCP review object with its entry list, so a complete review carries the
 * inherited header, including the haccpSystem flag, plus every entry.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.haccp.HACCPSpotCheckReview")
public class HACCPSpotCheckReviewComplete extends HACCPSpotCheckReviewLight {

    /**
     * Starts as an empty list, so getEntries never yields null unless setEntries was given null.
     */
    private List<HACCPSpotCheckReviewEntryComplete> entries = new ArrayList<HACCPSpotCheckReviewEntryComplete>();

    /**
     * @return the entries
     */
    public List<HACCPSpotCheckReviewEntryComplete> getEntries() {
        return this.entries;
    }

    /**
     * @param entries
     *            the entries to set
     */
    public void setEntries(List<HACCPSpotCheckReviewEntryComplete> entries) {
        // Keeps the caller's list by reference. No copy is made, so later changes made through
        // either reference are shared.
        this.entries = entries;
    }

}
