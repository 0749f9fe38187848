/*
 * Holds the settings for one customer's pallet data exchange: an on/off flag, an append flag, the
 * SFTP settings used for sending and the timer settings attached to sending. It is a plain bean
 * whose fields JAXB reads and writes directly. The two flags are written as XML attributes, and
 * the nested settings and the customer are written as child elements.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.edelweiss.EdelweissPalletsExchangeSettings")
public class EdelweissPalletsExchangeSettingsComplete
		extends ADTO {

	/**
	 * Fixed serialization version for Java serialization; changing it makes streams written under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as false rather than null, so a freshly built instance reads as inactive; the setter
	 * can still store null.
	 */
	@XmlAttribute
	private Boolean active = false;

	private SFTPDataExchangeSettingsComplete sendDataExchangeSettings;

	private TimerServiceSettingsComplete sendTimerServiceSettings;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	/**
	 * Unlike active, this flag has no default and stays null until set, so callers that unbox it
	 * must handle null.
	 */
	@XmlAttribute
	private Boolean append;

	public Boolean getAppend() {
		return this.append;
	}

	public void setAppend(Boolean append) {
		this.append = append;
	}

	public Boolean getActive() {
		return this.active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public SFTPDataExchangeSettingsComplete getSendDataExchangeSettings() {
		return this.sendDataExchangeSettings;
	}

	public void setSendDataExchangeSettings(SFTPDataExchangeSettingsComplete sendDataExchangeSettings) {
		this.sendDataExchangeSettings = sendDataExchangeSettings;
	}

	public TimerServiceSettingsComplete getSendTimerServiceSettings() {
		return this.sendTimerServiceSettings;
	}

	public void setSendTimerServiceSettings(TimerServiceSettingsComplete sendTimerServiceSettings) {
		this.sendTimerServiceSettings = sendTimerServiceSettings;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

}
