/*
 * Carries an invoice hint as a single name attribute on top of AMasterDataComplete; @DTO names the
 * InvoiceHint entity.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for an invoice hint. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.InvoiceHint")
public class InvoiceHintComplete extends AMasterDataComplete {

	/**
	 * The only field this class adds; null leaves the attribute out of the XML.
	 */
	@XmlAttribute
	private String name;

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
