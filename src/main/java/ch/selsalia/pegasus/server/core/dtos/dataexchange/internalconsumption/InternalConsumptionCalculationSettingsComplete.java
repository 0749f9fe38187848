/*
 * Carries the settings for the internal consumption calculation: an on/off flag, the timer
 * settings it runs under, and a last-update timestamp. With field access, JAXB binds the fields
 * directly rather than the accessors. Scalar flags are written as XML attributes, and the nested
 * timer settings become a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Names the entity class that this DTO is paired with.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.internalconsumption.InternalConsumptionCalculationSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InternalConsumptionCalculationSettingsComplete extends ADTO {

	/**
	 * Pins the Java serialization version instead of letting it be computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as false rather than null, and JAXB keeps that value when the attribute is absent.
	 * Calling setActive(null) can still leave it null.
	 */
	@XmlAttribute
	private Boolean active = false;

	private TimerServiceSettingsComplete timerServiceSettings;

	/**
	 * java.sql.Timestamp has no no-argument constructor, so JAXB goes through SqlTimestampAdapter
	 * to read and write it.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastUpdate;

	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return timerServiceSettings;
	}

	public void setTimerServiceSettings(final TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}

	public void setLastUpdate(final Timestamp lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Timestamp getLastUpdate() {
		return lastUpdate;
	}

}
