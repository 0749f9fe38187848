/*
 * Carries a haul type between server and client as an XML-bindable object whose own properties are
 * written as XML attributes, with its id set through the AMasterDataComplete superclass. Instances
 * sort by code through compareTo.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.HaulType")
@SuppressWarnings("PMD.AccessorClassGeneration")
public class HaulTypeComplete extends AMasterDataComplete implements Comparable<HaulTypeComplete> {

	public HaulTypeComplete() {}

	/**
	 * Sets id through the inherited setter and the three text fields directly; invoiceCode stays
	 * null until setInvoiceCode is called.
	 */
	public HaulTypeComplete(final Long id, final String code, final String description,
	                        final String internalDescription) {
		super.setId(id);
		this.code = code;
		this.description = description;
		this.internalDescription = internalDescription;
	}

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String internalDescription;

	@XmlAttribute
	private String invoiceCode;


	/**
	 * Orders by code using String ordering, so code "A1" sorts before "B2". A null argument
	 * returns 1, which places this object after it. This object's own code must be non-null,
	 * because compareTo is called on it.
	 */
	@Override
	public int compareTo(final HaulTypeComplete o) {
		if (o == null) {
			return 1;
		}
		return this.code.compareTo(o.code);
	}

	public String getCode() {
		return this.code;
	}

	public String getDescription() {
		return this.description;
	}

	public void setCode(final String value) {
		this.code = value;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getInternalDescription() {
		return this.internalDescription;
	}

	public void setInternalDescription(final String internalDescription) {
		this.internalDescription = internalDescription;
	}

	public String getInvoiceCode() {
		return this.invoiceCode;
	}

	public void setInvoiceCode(final String invoiceCode) {
		this.invoiceCode = invoiceCode;
	}

}
