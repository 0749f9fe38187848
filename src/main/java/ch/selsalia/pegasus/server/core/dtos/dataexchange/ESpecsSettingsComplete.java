/*
 * Carries a settings record across the XML boundary and maps onto the entity class named in @DTO.
 * JAXB binds the fields directly: the flagged scalars become XML attributes, and the nested SFTP,
 * timer, mail-type and user values become child elements. The constructor fills every nested
 * settings object and the user list, so a new instance can be edited through its getters without
 * null checks.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.ESpecsSettings")
public class ESpecsSettingsComplete extends ADTO {

	@XmlAttribute
	private Boolean useEspecs = false;

	@XmlAttribute
	private String companyID;

	/**
	 * Send and receive each hold their own SFTP settings object and their own timer object, so
	 * changing one direction never touches the other unless a setter is given the same instance.
	 */
	private SFTPDataExchangeSettingsComplete sendDataExchangeSettings;

	private SFTPDataExchangeSettingsComplete receiveDataExchangeSettings;

	private TimerServiceSettingsComplete sendTimerServiceSettings;

	private TimerServiceSettingsComplete receiveTimerServiceSettings;

	@XmlAttribute
	private Boolean autoSendData = false;

	@XmlAttribute
	private Boolean autoReceiveData = false;

	/**
	 * The constructor leaves this null, unlike the nested settings objects, so a new instance has
	 * no mail type until one is set.
	 */
	private MailTypeE mailType;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<UserLight> user;

	@XmlAttribute
	private String errorNotification;

	/**
	 * JAXB needs this no-arg constructor to create instances while reading XML. It also makes the
	 * four nested settings objects distinct instances, so send and receive never share state by
	 * default.
	 */
	public ESpecsSettingsComplete() {
		this.user = new ArrayList<>();
		this.sendDataExchangeSettings = new SFTPDataExchangeSettingsComplete();
		this.receiveDataExchangeSettings = new SFTPDataExchangeSettingsComplete();
		this.sendTimerServiceSettings = new TimerServiceSettingsComplete();
		this.receiveTimerServiceSettings = new TimerServiceSettingsComplete();
	}

	public String getCompanyID() {
		return this.companyID;
	}

	public void setCompanyID(String ecbtID) {
		this.companyID = ecbtID;
	}

	public Boolean getAutoSendData() {
		return this.autoSendData;
	}

	public void setAutoSendData(Boolean autoSendData) {
		this.autoSendData = autoSendData;
	}

	public Boolean getAutoReceiveData() {
		return this.autoReceiveData;
	}

	public void setAutoReceiveData(Boolean autoReceiveData) {
		this.autoReceiveData = autoReceiveData;
	}

	public Boolean getUseEspecs() {
		return this.useEspecs;
	}

	public void setUseEspecs(Boolean useEspecs) {
		this.useEspecs = useEspecs;
	}

	public MailTypeE getMailType() {
		return this.mailType;
	}

	public void setMailType(MailTypeE mailType) {
		this.mailType = mailType;
	}

	public List<UserLight> getUser() {
		return this.user;
	}

	/**
	 * Stores the caller's list reference as is; passing null replaces the constructor's empty
	 * list, and getUser then returns null.
	 */
	public void setUser(List<UserLight> user) {
		this.user = user;
	}

	public String getErrorNotification() {
		return this.errorNotification;
	}

	public void setErrorNotification(String errorNotification) {
		this.errorNotification = errorNotification;
	}

	public SFTPDataExchangeSettingsComplete getSendDataExchangeSettings() {
		return this.sendDataExchangeSettings;
	}

	/**
	 * A null here undoes the constructor's default, and the matching getter then returns null; the
	 * other three nested setters work the same way.
	 */
	public void setSendDataExchangeSettings(SFTPDataExchangeSettingsComplete sendDataExchangeSettings) {
		this.sendDataExchangeSettings = sendDataExchangeSettings;
	}

	public SFTPDataExchangeSettingsComplete getReceiveDataExchangeSettings() {
		return this.receiveDataExchangeSettings;
	}

	public void setReceiveDataExchangeSettings(SFTPDataExchangeSettingsComplete receiveDataExchangeSettings) {
		this.receiveDataExchangeSettings = receiveDataExchangeSettings;
	}

	public TimerServiceSettingsComplete getSendTimerServiceSettings() {
		return this.sendTimerServiceSettings;
	}

	public void setSendTimerServiceSettings(TimerServiceSettingsComplete sendTimerServiceSettings) {
		this.sendTimerServiceSettings = sendTimerServiceSettings;
	}

	public TimerServiceSettingsComplete getReceiveTimerServiceSettings() {
		return this.receiveTimerServiceSettings;
	}

	public void setReceiveTimerServiceSettings(TimerServiceSettingsComplete receiveTimerServiceSettings) {
		this.receiveTimerServiceSettings = receiveTimerServiceSettings;
	}

}
