/*
 * Transfer object for a manual stock checkin. It extends StockCheckinComplete with a remark, a
 * price and its unit, a charge, the containing checkin group and a label print count. JAXB binds
 * it through its fields, while the DTOField and ClientLogicNodeMode annotations mark fields as
 * required, read-only or proxy nodes for the mapping layer. The group setter reduces a full group
 * object to a bare reference before storing it.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.transaction.ManualStockCheckin"
)
public class ManualStockCheckinComplete extends StockCheckinComplete {

	/**
	 * Narrower than the interface's remark type; getRemark overrides covariantly to return it.
	 */
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private ManualStockCheckinRemarkComplete	remark;

	/**
	 * Marked non-nullable only through the DTOField metadata; the setter itself still accepts
	 * null.
	 */
	@DTOField(
			nullable = false
	)
	private PriceComplete						price;

	@DTOField(
			nullable = false
	)
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private UnitComplete						priceUnit;

	/**
	 * The read-only flag is annotation metadata only; setCharge does not check it.
	 */
	@DTOField(
			readonly = true
	)
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private ArticleChargeComplete				charge;

	/**
	 * Read-only and a proxy node in the metadata; the setter below always stores a reference,
	 * never a full group object.
	 */
	@DTOField(
			readonly = true
	)
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private StockCheckinGroupReference			containingGroup;

	/**
	 * Written as an XML attribute. Being a boxed Integer, it can be absent and read as null.
	 */
	@XmlAttribute
	private Integer								labelPrintCount;

	public ManualStockCheckinComplete() {
		super();
	}

	@Override
	public ManualStockCheckinRemarkComplete getRemark() {
		return this.remark;
	}

	public void setRemark(final ManualStockCheckinRemarkComplete remark) {
		this.remark = remark;
	}

	public PriceComplete getPrice() {
		return this.price;
	}

	public void setPrice(final PriceComplete price) {
		this.price = price;
	}

	public UnitComplete getPriceUnit() {
		return this.priceUnit;
	}

	public void setPriceUnit(final UnitComplete priceUnit) {
		this.priceUnit = priceUnit;
	}

	public ArticleChargeComplete getCharge() {
		return this.charge;
	}

	public void setCharge(final ArticleChargeComplete charge) {
		this.charge = charge;
	}

	public StockCheckinGroupReference getContainingGroup() {
		return this.containingGroup;
	}

	public void setContainingGroup(StockCheckinGroupReference containingGroup) {
		// A StockCheckinGroupComplete passed in is replaced by a new reference that holds only its
		// id. For example, a complete group with id 42 is stored as a StockCheckinGroupReference
		// with id 42. Null passes through unchanged, because instanceof is false for null.
		if (containingGroup instanceof StockCheckinGroupComplete) {
			containingGroup = new StockCheckinGroupReference(containingGroup.getId());
		}
		this.containingGroup = containingGroup;
	}

	public Integer getLabelPrintCount() {
		return this.labelPrintCount;
	}

	public void setLabelPrintCount(final Integer labelPrintCount) {
		this.labelPrintCount = labelPrintCount;
	}

}
