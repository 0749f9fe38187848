/*
 * Settings for document scan spot checks: on/off and auto-generate flags, a timer service
 * configuration and e-mail data exchange settings. The class maps to its settings entity and is
 * bound to XML by field.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.documentscan.DocumentScanSpotCheckSettings")
public class DocumentScanSpotCheckSettingsComplete extends ADTO {

	/**
	 * Fixed serialization version for this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both flags start as false, so a new settings object reads as disabled rather than null; a
	 * setter can still store null.
	 */
	@XmlAttribute
	private Boolean useSpotCheck = false;

	/**
	 * The timer and mail settings have no default and stay null until set. Without attribute marks
	 * they are written as nested elements.
	 */
	private TimerServiceSettingsComplete timerServiceSettings;

	private EMailDataExchangeSettingsComplete mailDataExchangeSettings;

	@XmlAttribute
	private Boolean autoGenerate = false;

	public Boolean getAutoGenerate() {
		return this.autoGenerate;
	}

	public void setAutoGenerate(Boolean autoGenerate) {
		this.autoGenerate = autoGenerate;
	}

	public Boolean getUseSpotCheck() {
		return this.useSpotCheck;
	}

	public void setUseSpotCheck(Boolean useSpotCheck) {
		this.useSpotCheck = useSpotCheck;
	}

	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return this.timerServiceSettings;
	}

	public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	public EMailDataExchangeSettingsComplete getMailDataExchangeSettings() {
		return this.mailDataExchangeSettings;
	}

	public void setMailDataExchangeSettings(EMailDataExchangeSettingsComplete mailDataExchangeSettings) {
		this.mailDataExchangeSettings = mailDataExchangeSettings;
	}

}
