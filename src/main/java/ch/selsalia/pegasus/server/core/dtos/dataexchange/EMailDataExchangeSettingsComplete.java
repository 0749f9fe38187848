/*
 * E-mail variant of the data-exchange settings, mapped to the EMailDataExchangeSettings entity. It
 * adds a header template and a default sender, written as XML attributes, and a list of receipt
 * DTOs, written as repeated child elements, to the protocol and last-transaction fields it
 * inherits.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * dataexchange settings
 *
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.EMailDataExchangeSettings")
public class EMailDataExchangeSettingsComplete extends DataExchangeSettingsComplete {

	public EMailDataExchangeSettingsComplete() {
		super();
	}

	public String getMailHeaderTemplate() {
		return this.mailHeaderTemplate;
	}

	public void setMailHeaderTemplate(String mailHeaderTemplate) {
		this.mailHeaderTemplate = mailHeaderTemplate;
	}

	public String getDefaultMailSender() {
		return this.defaultMailSender;
	}

	public void setDefaultMailSender(String defaultMailSender) {
		this.defaultMailSender = defaultMailSender;
	}

	// ========================================================================
	// mail receipts
	// ========================================================================
	public List<EMailReceiptComplete> getMailReceipts() {
		// Never null on a fresh instance, since the field starts as an empty list, but null after
		// setMailReceipts(null).
		return this.mailReceipts;
	}

	public void setMailReceipts(List<EMailReceiptComplete> mailReceipts) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list show
		// through here.
		this.mailReceipts = mailReceipts;
	}

	// ========================================================================
	// data
	// ========================================================================

	/** email header template */
	@XmlAttribute
	private String mailHeaderTemplate;

	@XmlAttribute
	private String defaultMailSender;

	/** mail receipts */
	private List<EMailReceiptComplete> mailReceipts = new ArrayList<>();

}
