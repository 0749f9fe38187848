/*
 * Transfer object for a manual stock checkout. It extends StockCheckoutComplete with a remark,
 * customs documents, the containing checkout group and a check-out-all flag. JAXB binds it through
 * its fields, and checkOutAll is left out of both the XML and the DTO mapping. The group setter
 * reduces a full group object to a reference by id before storing it.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.transaction.ManualStockCheckout"
)
public class ManualStockCheckoutComplete extends StockCheckoutComplete {

	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private ManualStockCheckoutRemarkComplete	remark;

	/**
	 * Starts as an empty mutable ArrayList, so a new object returns a list rather than null. The
	 * getter hands out this same list, so changes to it change the DTO.
	 */
	private List<CustomsDocumentComplete>		customsDocs	= new ArrayList<>();

	@DTOField(
			readonly = true
	)
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private StockCheckoutGroupReference			containingGroup;

	/**
	 * XmlTransient keeps it out of XML and IgnoreField marks it for the DTO mapping to skip. It is
	 * a Boolean that starts null.
	 */
	@IgnoreField
	@XmlTransient
	private Boolean								checkOutAll;

	public ManualStockCheckoutComplete() {
		super();
	}

	public List<CustomsDocumentComplete> getCustomsDocs() {
		return this.customsDocs;
	}

	public void setCustomsDocs(final List<CustomsDocumentComplete> customsDocs) {
		// Replaces the list outright; passing null makes getCustomsDocs return null.
		this.customsDocs = customsDocs;
	}

	@Override
	public ManualStockCheckoutRemarkComplete getRemark() {
		return this.remark;
	}

	public void setRemark(final ManualStockCheckoutRemarkComplete remark) {
		this.remark = remark;
	}

	public StockCheckoutGroupReference getContainingGroup() {
		return this.containingGroup;
	}

	public void setContainingGroup(StockCheckoutGroupReference containingGroup) {
		// A StockCheckoutGroupComplete with id 7 is stored as a new StockCheckoutGroupReference
		// with id 7. Null and plain references are stored unchanged.
		if (containingGroup instanceof StockCheckoutGroupComplete) {
			containingGroup = new StockCheckoutGroupReference(containingGroup.getId());
		}
		this.containingGroup = containingGroup;
	}

	public Boolean getCheckOutAll() {
		return this.checkOutAll;
	}

	public void setCheckOutAll(final Boolean checkOutAll) {
		this.checkOutAll = checkOutAll;
	}

}
