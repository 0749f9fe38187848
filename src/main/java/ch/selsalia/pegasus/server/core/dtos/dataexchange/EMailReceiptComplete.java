/*
 * A single e-mail recipient entry, mapped to the EMailReceipt entity;
 * EMailDataExchangeSettingsComplete holds a list of these.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.EMailReceipt")
public class EMailReceiptComplete extends ADTO {

	public EMailReceiptComplete() {
		super();
	}

	public String getMailAddress() {
		return this.mailAddress;
	}

	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	/**
	 * Written as an XML attribute; the setter stores any string, including null or empty, without
	 * checking its format.
	 */
	@XmlAttribute
	private String mailAddress;

}
