/*
 * Extends the light review DTO with the review's list of entries, forming the fullest view of the
 * review entity named in the DTO annotation. Identity and every other field come from the light
 * and reference classes above it.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.haccp.HACCPSpotCheckReview")
public class HACCPSpotCheckReviewComplete extends HACCPSpotCheckReviewLight {


    /**
     * Starts as an empty list, so a new instance returns a list rather than null. setEntries
     * replaces the list object itself, and passing null makes getEntries return null.
     */
    private List<HACCPSpotCheckReviewEntryComplete> entries = new ArrayList<HACCPSpotCheckReviewEntryComplete>();

    public HACCPSpotCheckReviewComplete() {
        super();
    }


    public List<HACCPSpotCheckReviewEntryComplete> getEntries() {
        return entries;
    }


    public void setEntries(List<HACCPSpotCheckReviewEntryComplete> entries) {
        this.entries = entries;
    }

}
