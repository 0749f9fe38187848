/*
 * Carries the Jimdo integration settings as a JAXB-bound transfer object: mail servers and
 * credentials for order mail and sent mail, recipient addresses, invoice and QR mail texts, storno
 * reply messages, two linked light objects and nested timer settings. Each field is a plain
 * property, read and written only through its own getter and setter. None of them validates or
 * defaults anything, so any field may be null. The @DTO annotation names the JimdoSettings entity
 * class as its target, and JimdoSettingsComplete_ repeats every field name as a string constant.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB read and write the private fields directly instead of going through the
 * getters and setters, so renaming a field changes its XML name even if the accessor names stay
 * the same.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.jimdo.JimdoSettings")
public class JimdoSettingsComplete extends ADTO {

	/**
	 * A Boolean wrapper rather than boolean: it stays null when never set or when the attribute is
	 * absent from the XML. Unboxing it in a condition would then throw a NullPointerException.
	 */
	@XmlAttribute
	private Boolean useJimdoInterface;

	@XmlAttribute
	private String orderMailServer;

	@XmlAttribute
	private String orderMailServerUser;

	@XmlAttribute
	private String orderMailServerPassword;

	@XmlAttribute
	private String orderMailAddress;

	@XmlAttribute
	private String stornoMailAddress;

	@XmlAttribute
	private String qrBCCMailAddress;

	/**
	 * Also a nullable Boolean. sendInvoice and sendInvoiceWithQRCode are stored independently, and
	 * nothing in this class stops both from being true, or both from being null.
	 */
	@XmlAttribute
	private Boolean sendInvoice;

	@XmlAttribute
	private Boolean sendInvoiceWithQRCode;

	@XmlAttribute
	private String invoiceMailSubject;

	@XmlAttribute
	private String invoiceMailMessage;

	@XmlAttribute
	private String qrWithInvoiceMailSubject;

	@XmlAttribute
	private String qrWithInvoiceMailMessage;

	@XmlAttribute
	private String sendMailServer;

	@XmlAttribute
	private String sendMailServerUser;

	@XmlAttribute
	private String sendMailServerPassword;

	@XmlAttribute
	private String mailSenderAddress;

	@XmlAttribute
	private String jimdoSenderAddress;

	@XmlAttribute
	private String defaultFlightName;

	@XmlAttribute
	private String mailSubject;

	@XmlAttribute
	private String mailMessage;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StowingListTemplateLight defaultAdHocStowing;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight jimdoCustomer;

	@XmlAttribute
	private String alertMailAddress;

	@XmlAttribute
	private String financeMailAddress;

	@XmlAttribute
	private String productionMailAddress;

	@XmlAttribute
	private String messageStornoOk;

	@XmlAttribute
	private String messageStornoAlreadyPickedUp;

	@XmlAttribute
	private String messageStornoNotPossibleTime;
	
	@XmlAttribute
	private String messageStornoNotPossibleMailNumberError;
	
	
	/**
	 * Has no annotation at all, yet FIELD access still binds it, as a nested child element.
	 * KumaUptimeSettingsComplete uses the same TimerServiceSettingsComplete type for its own timer
	 * settings.
	 */
	private TimerServiceSettingsComplete timerServiceSettings;

	/**
	 * The accessors hold no logic. Each getter returns the stored reference, and each setter
	 * overwrites it, null included, without checks or conversion.
	 */
	public Boolean getSendInvoiceWithQRCode() {
		return sendInvoiceWithQRCode;
	}

	public void setSendInvoiceWithQRCode(Boolean sendInvoiceWithQRCode) {
		this.sendInvoiceWithQRCode = sendInvoiceWithQRCode;
	}

	public String getInvoiceMailSubject() {
		return invoiceMailSubject;
	}

	public void setInvoiceMailSubject(String invoiceMailSubject) {
		this.invoiceMailSubject = invoiceMailSubject;
	}

	public String getInvoiceMailMessage() {
		return invoiceMailMessage;
	}

	public void setInvoiceMailMessage(String invoiceMailMessage) {
		this.invoiceMailMessage = invoiceMailMessage;
	}

	public String getQrWithInvoiceMailSubject() {
		return qrWithInvoiceMailSubject;
	}

	public void setQrWithInvoiceMailSubject(String qrWithInvoiceMailSubject) {
		this.qrWithInvoiceMailSubject = qrWithInvoiceMailSubject;
	}

	public String getQrWithInvoiceMailMessage() {
		return qrWithInvoiceMailMessage;
	}

	public void setQrWithInvoiceMailMessage(String qrWithInvoiceMailMessage) {
		this.qrWithInvoiceMailMessage = qrWithInvoiceMailMessage;
	}

	public Boolean getSendInvoice() {
		return sendInvoice;
	}

	public void setSendInvoice(Boolean sendInvoice) {
		this.sendInvoice = sendInvoice;
	}

	public String getQrBCCMailAddress() {
		return qrBCCMailAddress;
	}

	public void setQrBCCMailAddress(String qrBCCMailAddress) {
		this.qrBCCMailAddress = qrBCCMailAddress;
	}

	public String getProductionMailAddress() {
		return productionMailAddress;
	}

	public void setProductionMailAddress(String productionMailAddress) {
		this.productionMailAddress = productionMailAddress;
	}

	public String getStornoMailAddress() {
		return stornoMailAddress;
	}

	public void setStornoMailAddress(String stornoMailAddress) {
		this.stornoMailAddress = stornoMailAddress;
	}

	public String getFinanceMailAddress() {
		return financeMailAddress;
	}

	public void setFinanceMailAddress(String financeMailAddress) {
		this.financeMailAddress = financeMailAddress;
	}

	public String getMessageStornoOk() {
		return messageStornoOk;
	}

	public void setMessageStornoOk(String messageStornoOk) {
		this.messageStornoOk = messageStornoOk;
	}

	public String getMessageStornoNotPossibleTime() {
		return messageStornoNotPossibleTime;
	}

	public void setMessageStornoNotPossibleTime(String messageStornoNotPossibleTime) {
		this.messageStornoNotPossibleTime = messageStornoNotPossibleTime;
	}

	public String getMessageStornoNotPossibleMailNumberError() {
		return messageStornoNotPossibleMailNumberError;
	}

	public void setMessageStornoNotPossibleMailNumberError(String messageStornoNotPossibleMailNumberError) {
		this.messageStornoNotPossibleMailNumberError = messageStornoNotPossibleMailNumberError;
	}

	public String getAlertMailAddress() {
		return alertMailAddress;
	}

	public void setAlertMailAddress(String alertMailAddress) {
		this.alertMailAddress = alertMailAddress;
	}

	public String getDefaultFlightName() {
		return defaultFlightName;
	}

	public void setDefaultFlightName(String defaultFlightName) {
		this.defaultFlightName = defaultFlightName;
	}

	public String getMailMessage() {
		return mailMessage;
	}

	public void setMailMessage(String mailMessage) {
		this.mailMessage = mailMessage;
	}

	public String getMailSenderAddress() {
		return mailSenderAddress;
	}

	public void setMailSenderAddress(String mailSenderAddress) {
		this.mailSenderAddress = mailSenderAddress;
	}

	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	public Boolean getUseJimdoInterface() {
		return useJimdoInterface;
	}

	public void setUseJimdoInterface(Boolean useJimdoInterface) {
		this.useJimdoInterface = useJimdoInterface;
	}

	/**
	 * The order and send mail server accessors are grouped differently from the rest, with all
	 * getters first and then all setters, but they behave the same way.
	 */
	public String getOrderMailAddress() {
		return orderMailAddress;
	}

	public String getOrderMailServer() {
		return orderMailServer;
	}

	public String getOrderMailServerPassword() {
		return orderMailServerPassword;
	}

	public String getOrderMailServerUser() {
		return orderMailServerUser;
	}

	public String getSendMailServer() {
		return sendMailServer;
	}

	public String getSendMailServerPassword() {
		return sendMailServerPassword;
	}

	public String getSendMailServerUser() {
		return sendMailServerUser;
	}

	public void setOrderMailAddress(String orderMailAddress) {
		this.orderMailAddress = orderMailAddress;
	}

	public void setOrderMailServer(String orderMailServer) {
		this.orderMailServer = orderMailServer;
	}

	public void setOrderMailServerPassword(String orderMailServerPassword) {
		this.orderMailServerPassword = orderMailServerPassword;
	}

	public void setOrderMailServerUser(String orderMailServerUser) {
		this.orderMailServerUser = orderMailServerUser;
	}

	public void setSendMailServer(String sendMailServer) {
		this.sendMailServer = sendMailServer;
	}

	public void setSendMailServerPassword(String sendMailServerPassword) {
		this.sendMailServerPassword = sendMailServerPassword;
	}

	public void setSendMailServerUser(String sendMailServerUser) {
		this.sendMailServerUser = sendMailServerUser;
	}

	/**
	 * The setter stores the passed template object itself rather than a copy. Changes made to that
	 * object through another reference are therefore visible through this getter too.
	 */
	public StowingListTemplateLight getDefaultAdHocStowing() {
		return defaultAdHocStowing;
	}

	public void setDefaultAdHocStowing(StowingListTemplateLight defaultAdHocStowing) {
		this.defaultAdHocStowing = defaultAdHocStowing;
	}

	/**
	 * Holds the caller's TimerServiceSettingsComplete instance directly. Two settings objects
	 * given the same instance share it.
	 */
	public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return timerServiceSettings;
	}

	public String getJimdoSenderAddress() {
		return jimdoSenderAddress;
	}

	public void setJimdoSenderAddress(String jimdoSenderAddress) {
		this.jimdoSenderAddress = jimdoSenderAddress;
	}

	public CustomerLight getJimdoCustomer() {
		return jimdoCustomer;
	}

	/**
	 * Keeps the given CustomerLight reference as is; passing null clears the linked customer.
	 */
	public void setJimdoCustomer(CustomerLight jimdoCustomer) {
		this.jimdoCustomer = jimdoCustomer;
	}

    public String getMessageStornoAlreadyPickedUp() {
        return messageStornoAlreadyPickedUp;
    }

    public void setMessageStornoAlreadyPickedUp(String messageStornoAlreadyPickedUp) {
        this.messageStornoAlreadyPickedUp = messageStornoAlreadyPickedUp;
    }

}
