/*
 * Describes a customs document type with a name, a description and three Boolean flags, added to
 * the AMasterDataComplete fields and bound to XML as attributes; @DTO names the
 * CustomsDocumentType entity. The flags are independent fields: nothing here ties
 * showInMobilePurchaseReceive to mobilePurchaseReceiveDefault.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a customs document type. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.CustomsDocumentType")
public class CustomsDocumentTypeComplete extends AMasterDataComplete {

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String name;

	/**
	 * Boolean wrapper: null is a third state, unset, and is left out of the XML rather than
	 * written as false.
	 */
	@XmlAttribute
	private Boolean customsRelevant;

	@XmlAttribute
	private Boolean showInMobilePurchaseReceive;

	/**
	 * Its accessors use the get prefix, not is, because the type is the Boolean wrapper rather
	 * than primitive boolean.
	 */
	@XmlAttribute
	private Boolean mobilePurchaseReceiveDefault;

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public Boolean getCustomsRelevant() {
		return this.customsRelevant;
	}

	public void setCustomsRelevant(final Boolean customsRelevant) {
		this.customsRelevant = customsRelevant;
	}

	public Boolean getShowInMobilePurchaseReceive() {
		return this.showInMobilePurchaseReceive;
	}

	public void setShowInMobilePurchaseReceive(final Boolean showInMobilePurchaseReceive) {
		this.showInMobilePurchaseReceive = showInMobilePurchaseReceive;
	}

	public Boolean getMobilePurchaseReceiveDefault() {
		return this.mobilePurchaseReceiveDefault;
	}

	public void setMobilePurchaseReceiveDefault(final Boolean mobilePurchaseReceiveDefault) {
		this.mobilePurchaseReceiveDefault = mobilePurchaseReceiveDefault;
	}
}
