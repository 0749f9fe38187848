/*
 * Extends the light knife spot-check review with its list of entry rows, so a full review carries
 * every header attribute plus its entries while mapping to the same review entity as the light and
 * reference forms.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.knife.KnifeSpotCheckReview")
public class KnifeSpotCheckReviewComplete extends KnifeSpotCheckReviewLight {

    /**
     * Starts as an empty ArrayList so a newly built review never reports a null list, but
     * setEntries stores whatever it is given, including null, without copying it.
     */
    private List<KnifeSpotCheckReviewEntryComplete> entries = new ArrayList<>();

    public List<KnifeSpotCheckReviewEntryComplete> getEntries() {
        return entries;
    }

    public void setEntries(List<KnifeSpotCheckReviewEntryComplete> entries) {
        this.entries = entries;
    }

}
