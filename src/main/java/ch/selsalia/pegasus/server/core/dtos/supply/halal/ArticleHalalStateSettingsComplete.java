/*
 * Holds the halal-state settings for JAXB binding: an auto-check flag, nested timer settings and a
 * mail recipients string, each set and read through getters and setters that do no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.supply.halal;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With field access, JAXB binds the private fields directly rather than the getters and setters.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.halal.ArticleHalalStateSettings")
public class ArticleHalalStateSettingsComplete extends ADTO {

    /**
     * Boxed Boolean, so null is possible; a null value leaves the attribute out.
     */
    @XmlAttribute
    private Boolean useAutoCheck;

    /**
     * Carries no XmlAttribute, so field access binds it as a nested child element.
     */
    private TimerServiceSettingsComplete halalStateTimer;

    /**
     * Kept as one raw string that is neither split nor validated here.
     */
    @XmlAttribute
    private String mailRecipients;


    public Boolean getUseAutoCheck() {
        return useAutoCheck;
    }

    public void setUseAutoCheck(final Boolean useAutoCheck) {
        this.useAutoCheck = useAutoCheck;
    }

    public TimerServiceSettingsComplete getHalalStateTimer() {
        return halalStateTimer;
    }

    public void setHalalStateTimer(final TimerServiceSettingsComplete halalStateTimer) {
        this.halalStateTimer = halalStateTimer;
    }

    public String getMailRecipients() {
        return mailRecipients;
    }

    public void setMailRecipients(final String mailRecipients) {
        this.mailRecipients = mailRecipients;
    }

}
