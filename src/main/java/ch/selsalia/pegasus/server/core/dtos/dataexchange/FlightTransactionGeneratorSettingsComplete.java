/*
 * Holds the settings for two scheduled jobs. One has a processing time and a timer; the other is a
 * mail job with its own time, timer and e-mail exchange settings, plus an autoSentMail flag. No
 * constructor fills the nested objects, unlike ESpecsSettingsComplete, so every nested setting and
 * both times start null.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;

@DTO(target="ch.selsalia.pegasus.server.core.entities.dataexchange.FlightTransactionGeneratorSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightTransactionGeneratorSettingsComplete extends ADTO {
	
	
	/**
	 * The adapter converts this java.sql.Time value to and from its XML form; processingTimeMail
	 * uses the same adapter.
	 */
	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time processingTime ;
	private TimerServiceSettingsComplete timerServiceSettings;
	
	@XmlAttribute
	private Boolean autoSentMail=false;
	
	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time processingTimeMail ;
	/**
	 * Under field access, JAXB takes the element name from this field, not from the
	 * getEMailDataExchangeSettings accessor.
	 */
	private EMailDataExchangeSettingsComplete eMailDataExchangeSettings;
	private TimerServiceSettingsComplete timerServiceSettingsMail;
	

	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return this.timerServiceSettings;
	}

	public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	public Time getProcessingTime() {
		return this.processingTime;
	}

	public void setProcessingTime(Time processingTime) {
		this.processingTime = processingTime;
	}

	public TimerServiceSettingsComplete getTimerServiceSettingsMail() {
		return this.timerServiceSettingsMail;
	}

	public void setTimerServiceSettingsMail(TimerServiceSettingsComplete timerServiceSettingsMail) {
		this.timerServiceSettingsMail = timerServiceSettingsMail;
	}

	public EMailDataExchangeSettingsComplete getEMailDataExchangeSettings() {
		return this.eMailDataExchangeSettings;
	}

	public void setEMailDataExchangeSettings(EMailDataExchangeSettingsComplete mailDataExchangeSettings) {
		this.eMailDataExchangeSettings = mailDataExchangeSettings;
	}

	public Boolean getAutoSentMail() {
		return this.autoSentMail;
	}

	public void setAutoSentMail(Boolean autoSentMail) {
		this.autoSentMail = autoSentMail;
	}

	public Time getProcessingTimeMail() {
		return this.processingTimeMail;
	}

	public void setProcessingTimeMail(Time processingTimeMail) {
		this.processingTimeMail = processingTimeMail;
	}

}
