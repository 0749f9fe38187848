/*
 * Holds one group of a product catalog: a list of CatalogEntryComplete entries, plus a sequence
 * number and a name as XML attributes. The class extends ADTO, and JAXB binds its fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered group of entries in a product catalog.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductCatalogProductGroup")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductCatalogProductGroupComplete extends ADTO {

	private List<CatalogEntryComplete> entries = new ArrayList<>();

	@XmlAttribute
	private Integer sequenceNumber;

	@XmlAttribute
	private String name;

	public ProductCatalogProductGroupComplete() {
	}

	public ProductCatalogProductGroupComplete(Long id) {
		super(id);
	}

	/**
	 * Hands out the list itself, so edits made through it change the group.
	 */
	public List<CatalogEntryComplete> getEntries() {
		return this.entries;
	}

	public void setEntries(List<CatalogEntryComplete> entries) {
		this.entries = entries;
	}

	public Integer getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
