/*
 * Holds one product placed in a drawer, together with its amount, its position in the sequence and
 * whether it shows on the label. The DTO annotation maps it to the EquipmentTemplateProduct
 * entity, and JAXB binds all three values as attributes. JAXB builds the object through the no-arg
 * constructor, so an attribute missing from the XML keeps its field default.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.equipmenttemplate.EquipmentTemplateProduct")
public class EquipmentTemplateProductComplete extends ADTO {

	/**
	 * Marked as a proxy node for client logic, and written as a child element rather than an
	 * attribute.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	/**
	 * Defaults to false, and amount and sequenceNo default to 0, so all three start non-null. The
	 * boxed setters can still store null.
	 */
	@XmlAttribute
	private Boolean showOnLabel = false;

	@XmlAttribute
	private Integer amount = 0;

	@XmlAttribute
	private Integer sequenceNo = 0;

	public ProductComplete getProduct() {
		return this.product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	public Integer getAmount() {
		return this.amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Boolean getShowOnLabel() {
		return this.showOnLabel;
	}

	public void setShowOnLabel(Boolean showOnLabel) {
		this.showOnLabel = showOnLabel;
	}

	public Integer getSequenceNo() {
		return this.sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

}
