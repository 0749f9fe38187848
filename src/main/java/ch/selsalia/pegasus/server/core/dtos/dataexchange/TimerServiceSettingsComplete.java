/*
 * Holds the timer schedule settings that are mapped to the TimerServiceSettings entity. It stores
 * a rate value paired with a time unit, plus an optional timer service configuration. Other
 * settings DTOs nest this object to describe how often their jobs run.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.TimerServiceConfigComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.TimerServiceSettings")
public class TimerServiceSettingsComplete extends ADTO {

    /**
     * Unlike the other fields, this one has no initializer and stays null until it is set, so
     * readers of the getter must handle null.
     */
    private TimerServiceConfigComplete timerServiceConfig;

    /**
     * The rate starts at 0.0. With the default unit this reads as 0.0 minutes, and this class does
     * not check the value.
     */
    @XmlAttribute
    private Double intervallRateValue = 0.0d;

    private TimeUnitE intervallRateUnit = TimeUnitE.MINUTE;

    public TimerServiceSettingsComplete() {

    }

    public TimerServiceConfigComplete getTimerServiceConfig() {
        return this.timerServiceConfig;
    }

    public void setTimerServiceConfig(final TimerServiceConfigComplete timerServiceConfig) {
        this.timerServiceConfig = timerServiceConfig;
    }

    public Double getIntervallRateValue() {
        return this.intervallRateValue;
    }

    public void setIntervallRateValue(final Double intervallRateValue) {
        this.intervallRateValue = intervallRateValue;
    }

    public TimeUnitE getIntervallRateUnit() {
        return this.intervallRateUnit;
    }

    public void setIntervallRateUnit(final TimeUnitE intervallRateUnit) {
        this.intervallRateUnit = intervallRateUnit;
    }

}
