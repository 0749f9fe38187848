/*
 * Master data for a production depth, with a name and a short name that JAXB binds directly from
 * the fields as XML attributes. It extends AMasterDataComplete rather than ADTO directly.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data: a production depth with name and short name.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.ProductionDepth")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductionDepthComplete extends AMasterDataComplete {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String shortName;

	/**
	 * The only constructor takes no arguments, unlike the other DTOs here, which also offer one
	 * that takes an id.
	 */
	public ProductionDepthComplete() {
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
