/*
 * Holds a supplier certification type's name and decription as XML attributes, added to the
 * master-data state inherited from AMasterDataComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a supplier certification type. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.SupplierCertificationType")
public class SupplierCertificationTypeComplete extends AMasterDataComplete {

	@XmlAttribute
	private String name;

	/**
	 * Under field access the XML attribute takes its name from this field, so renaming the field
	 * changes the attribute that clients send and receive.
	 */
	@XmlAttribute
	private String decription;

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getDecription() {
		return this.decription;
	}

	public void setDecription(final String decription) {
		this.decription = decription;
	}
}
