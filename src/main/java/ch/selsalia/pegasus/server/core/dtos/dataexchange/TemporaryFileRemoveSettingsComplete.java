/*
 * Holds the settings that control removal of temporary files, linked to the
 * TemporaryFileRemoveSettings entity and serialized to XML. It combines an on/off switch, an
 * auto-delete switch, a directory path and an interval number with a nested timer settings object.
 * Every field starts with a non-null default, so a new instance is usable without any setter
 * calls.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.TemporaryFileRemoveSettings")
public class TemporaryFileRemoveSettingsComplete extends ADTO {

    /**
     * Starts as false, so the removal interface is off until it is switched on.
     */
    @XmlAttribute
    private Boolean useTemporaryFileRemoveInterface = false;

    private TimerServiceSettingsComplete timerServiceSettings;

    @XmlAttribute
    private Boolean autoDeleteData = false;

    /**
     * This default path is used until the setter replaces it, and it is written to XML as an
     * attribute.
     */
    @XmlAttribute
    private String removeDirectory = "/srv/catit-data/temporary";

    /**
     * The number 30 is stored without any unit. How it relates to the timer settings is not
     * decided in this class.
     */
    @XmlAttribute
    private Integer intervall = 30;

    public TemporaryFileRemoveSettingsComplete() {
        // The timer settings are created here rather than at the declaration. The result is the
        // same: getTimerServiceSettings returns an object until null is passed to the setter.
        this.timerServiceSettings = new TimerServiceSettingsComplete();
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return this.timerServiceSettings;
    }

    public void setTimerServiceSettings(final TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public String getRemoveDirectory() {
        return this.removeDirectory;
    }

    public void setRemoveDirectory(final String removeDirectory) {
        this.removeDirectory = removeDirectory;
    }

    public Boolean getUseTemporaryFileRemoveInterface() {
        return this.useTemporaryFileRemoveInterface;
    }

    public void setUseTemporaryFileRemoveInterface(final Boolean useTemporaryFileRemoveInterface) {
        this.useTemporaryFileRemoveInterface = useTemporaryFileRemoveInterface;
    }

    public Integer getIntervall() {
        return this.intervall;
    }

    /**
     * The boxed Integer accepts null, so callers that unbox the getter's result must handle a null
     * value.
     */
    public void setIntervall(final Integer intervall) {
        this.intervall = intervall;
    }

    public Boolean getAutoDeleteData() {
        return this.autoDeleteData;
    }

    public void setAutoDeleteData(final Boolean autoDeleteData) {
        this.autoDeleteData = autoDeleteData;
    }

}
