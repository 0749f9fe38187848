/*
 * DTO for one cooking-waste variant, with a validity period and two pairs of settings. In each
 * pair, a default waste value goes with a flag that says whether to use it: one pair for tender
 * cooking waste, one for cooking waste. Instances sort by their validity period through compareTo.
 * JAXB writes the values and flags as XML attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.RecipeCookingWasteVariant")
public class RecipeCookingWasteVariantComplete extends ADTO implements Comparable<RecipeCookingWasteVariantComplete> {

    /**
     * The sort key for compareTo, so it must be set before a collection of these is sorted.
     */
    private PeriodComplete validity;

    /**
     * Numbers start at 0.0 and flags at false rather than null, so a fresh instance reads as a
     * zero waste that is not in use.
     */
    @XmlAttribute
    private Double defaultTenderCookingWaste = 0.0;

    @XmlAttribute
    private Boolean useTenderWaste = false;

    @XmlAttribute
    private Double defaultCookingWaste = 0.0;

    @XmlAttribute
    private Boolean useWaste = false;

    /**
     * The result comes entirely from PeriodComplete's ordering of the two validity periods. Two
     * variants with equal periods compare as 0 even if their waste values differ. If this object's
     * validity is null, the call throws a NullPointerException.
     */
    @Override
    public int compareTo(RecipeCookingWasteVariantComplete o) {
        return this.validity.compareTo(o.validity);
    }

    /**
     * @return the validity
     */
    public PeriodComplete getValidity() {
        return this.validity;
    }

    /**
     * @param validity the validity to set
     */
    public void setValidity(PeriodComplete validity) {
        this.validity = validity;
    }

    /**
     * @return the defaultTenderCookingWaste
     */
    public Double getDefaultTenderCookingWaste() {
        return this.defaultTenderCookingWaste;
    }

    /**
     * @param defaultTenderCookingWaste the defaultTenderCookingWaste to set
     */
    public void setDefaultTenderCookingWaste(Double defaultTenderCookingWaste) {
        this.defaultTenderCookingWaste = defaultTenderCookingWaste;
    }

    /**
     * @return the useTenderWaste
     */
    public Boolean getUseTenderWaste() {
        return this.useTenderWaste;
    }

    /**
     * @param useTenderWaste the useTenderWaste to set
     */
    public void setUseTenderWaste(Boolean useTenderWaste) {
        // Accepts null, which replaces the false default the field starts with.
        this.useTenderWaste = useTenderWaste;
    }

    /**
     * @return the defaultCookingWaste
     */
    public Double getDefaultCookingWaste() {
        return this.defaultCookingWaste;
    }

    /**
     * @param defaultCookingWaste the defaultCookingWaste to set
     */
    public void setDefaultCookingWaste(Double defaultCookingWaste) {
        this.defaultCookingWaste = defaultCookingWaste;
    }

    /**
     * @return the useWaste
     */
    public Boolean getUseWaste() {
        return this.useWaste;
    }

    /**
     * @param useWaste the useWaste to set
     */
    public void setUseWaste(Boolean useWaste) {
        this.useWaste = useWaste;
    }

}
