/*
 * Holds the safety-stock purchase proposal settings as a JAXB-bindable DTO mapped to the
 * SafetyStockPurchaseProposalSettings entity. These are whether the feature is used, whether
 * proposals are generated automatically, how many days ahead to look, and nested timer settings.
 * The three scalars are XML attributes and the timer settings a child element. No field has an
 * initial value, so all start null, and readers must treat a missing value as distinct from false
 * or zero.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.SafetyStockPurchaseProposalSettings")
public class SafetyStockPurchaseProposalSettingsComplete extends ADTO {

    @XmlAttribute
    private Boolean useSafetyStockPurchaseProposal;

    @XmlAttribute
    private Boolean autoGeneratePurchaseProposal;

    @XmlAttribute
    private Integer daysAhead;

    /**
     * Starts null and stays null until set, so a caller must create and assign one before reading
     * its values.
     */
    private TimerServiceSettingsComplete timerServiceSettings;

    public Boolean getUseSafetyStockPurchaseProposal() {
        return useSafetyStockPurchaseProposal;
    }

    public void setUseSafetyStockPurchaseProposal(Boolean useSafetyStockPurchaseProposal) {
        this.useSafetyStockPurchaseProposal = useSafetyStockPurchaseProposal;
    }

    public Boolean getAutoGeneratePurchaseProposal() {
        return autoGeneratePurchaseProposal;
    }

    public void setAutoGeneratePurchaseProposal(Boolean autoGeneratePurchaseProposal) {
        this.autoGeneratePurchaseProposal = autoGeneratePurchaseProposal;
    }

    public Integer getDaysAhead() {
        return daysAhead;
    }

    public void setDaysAhead(Integer daysAhead) {
        this.daysAhead = daysAhead;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

}
