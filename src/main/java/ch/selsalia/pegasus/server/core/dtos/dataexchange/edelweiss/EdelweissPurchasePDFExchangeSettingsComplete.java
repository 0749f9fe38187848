/*
 * Holds the settings for one customer's purchase PDF exchange: an active flag, an SFTP settings
 * object and a timer settings object. JAXB reads and writes it as an XML root element by direct
 * field access, and @DTO names, as a string, the entity class it corresponds to. Accessors only
 * store and return references, so the nested settings objects are shared with whoever passed them
 * in.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettings")
public class EdelweissPurchasePDFExchangeSettingsComplete extends ADTO {

	/**
	 * Initialised to false so a new instance is inactive and writes active="false". setActive
	 * still accepts null, and a null value drops the attribute from the XML.
	 */
	@XmlAttribute
	private Boolean active = false;

	private SFTPDataExchangeSettingsComplete sendDataExchangeSettings;

	private TimerServiceSettingsComplete sendTimerServiceSettings;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	public Boolean getActive() {
		return active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}

	public SFTPDataExchangeSettingsComplete getSendDataExchangeSettings() {
		return sendDataExchangeSettings;
	}

	public void setSendDataExchangeSettings(final SFTPDataExchangeSettingsComplete sendDataExchangeSettings) {
		this.sendDataExchangeSettings = sendDataExchangeSettings;
	}

	public TimerServiceSettingsComplete getSendTimerServiceSettings() {
		return sendTimerServiceSettings;
	}

	public void setSendTimerServiceSettings(final TimerServiceSettingsComplete sendTimerServiceSettings) {
		this.sendTimerServiceSettings = sendTimerServiceSettings;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}

}
