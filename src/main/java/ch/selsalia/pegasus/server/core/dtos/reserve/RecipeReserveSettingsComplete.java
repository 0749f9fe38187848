/*
 * Carries recipe reserve settings between server and clients as a JAXB-bindable bean mapped to the
 * RecipeReserveSettings entity named in @DTO. The getters and setters read and write the fields
 * directly, with no validation or copying. The companion RecipeReserveSettingsComplete_ class
 * names the same properties as typed DtoField constants.
 */
package ch.selsalia.pegasus.server.core.dtos.reserve;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.reserve.RecipeReserveSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeReserveSettingsComplete extends ADTO {

	private static final long serialVersionUID = 1L;

	private TimerServiceSettingsComplete timerServiceSettings;

	/**
	 * Starts as an empty ArrayList, so a new instance never returns null here, but setVariants may
	 * still store null.
	 */
	private List<RecipeReserveVariantComplete> variants = new ArrayList<>();

	/**
	 * Scalar flags and strings are written as XML attributes, while the timer settings and the
	 * variants become child elements.
	 */
	@XmlAttribute
	private Boolean sendReminder;

	@XmlAttribute
	private String notificationAddresses;

	public Boolean getSendReminder() {
		return this.sendReminder;
	}

	public void setSendReminder(Boolean sendReminder) {
		this.sendReminder = sendReminder;
	}

	public String getNotificationAddresses() {
		return this.notificationAddresses;
	}

	public void setNotificationAddresses(String notificationAddresses) {
		this.notificationAddresses = notificationAddresses;
	}

	public List<RecipeReserveVariantComplete> getVariants() {
		return this.variants;
	}

	public void setVariants(List<RecipeReserveVariantComplete> variants) {
		this.variants = variants;
	}

	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return this.timerServiceSettings;
	}

	public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

}
