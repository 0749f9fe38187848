/*
 * Data-transfer object for the RetailInMotion transaction exchange, mapped to the entity named in
 * @DTO and serialized by JAXB through its fields. Only the two flags are XML attributes; the unit
 * mapping list, the e-mail settings and the timer settings are written as child elements. The
 * constructor builds all three nested values, so none of them is null on a fresh instance.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.RetailInMotionTransactionExchangeSettings")
public class RetailInMotionTransactionExchangeSettingsComplete extends ADTO {

	@XmlAttribute
	private Boolean useRetailInMotionInterface = false;

	/**
	 * Has no initializer, so it is null on a fresh object, unlike useRetailInMotionInterface;
	 * unboxing it without a null check throws NullPointerException.
	 */
	@XmlAttribute
	private Boolean autoSendMail;

	// -------------
	// Unit Mapping
	// -------------
	private List<RetailInMotionUnitMappingSettingsComplete> unitMapping;
	
	/**
	 * Mail-Settings
	 */
	private EMailDataExchangeSettingsComplete eMailDataExchangeSettings;

	// TimerService-Settings
	private TimerServiceSettingsComplete timerServiceSettings;

	/**
	 * Fills every non-attribute field, so the getters for mail settings, timer settings and unit
	 * mapping return non-null objects until a setter replaces them.
	 */
	public RetailInMotionTransactionExchangeSettingsComplete() {
		super();
		eMailDataExchangeSettings = new EMailDataExchangeSettingsComplete();
		timerServiceSettings = new TimerServiceSettingsComplete();
		unitMapping = new ArrayList<>();
	}

	public Boolean getUseRetailInMotionInterface() {
		return useRetailInMotionInterface;
	}

	public void setUseRetailInMotionInterface(Boolean useRetailInMotionInterface) {
		this.useRetailInMotionInterface = useRetailInMotionInterface;
	}

	public Boolean getAutoSendMail() {
		return autoSendMail;
	}

	public void setAutoSendMail(Boolean autoSendMail) {
		this.autoSendMail = autoSendMail;
	}

	public EMailDataExchangeSettingsComplete getEMailDataExchangeSettings() {
		return eMailDataExchangeSettings;
	}

	public void setEMailDataExchangeSettings(EMailDataExchangeSettingsComplete eMailDataExchangeSettings) {
		this.eMailDataExchangeSettings = eMailDataExchangeSettings;
	}

	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return timerServiceSettings;
	}

	public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<RetailInMotionUnitMappingSettingsComplete> getUnitMapping() {
		return unitMapping;
	}

	public void setUnitMapping(List<RetailInMotionUnitMappingSettingsComplete> unitMapping) {
		this.unitMapping = unitMapping;
	}

}
