/*
 * DTO for rejecting a requisition order position, mapped to the position-rejection entity. It
 * inherits a batch and adds a rejection remark and a read-only charge. It has no @XmlRootElement
 * of its own, and JAXB reaches it through the @XmlSeeAlso list on its parent.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionRejection")
public class RequisitionOrderRejectionComplete extends RequisitionOrderRecipientTransactionComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private OrderPositionRejectionRemarkComplete remark;

	// this is always readonly and cannot be created from here
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeComplete charge;


	/**
	 * @return the remark
	 */
	@Override
	public OrderPositionRejectionRemarkComplete getRemark() {
		// The override narrows the return type to the rejection remark, so callers of this class
		// get it without a cast. The value is null until setRemark is called.
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(final OrderPositionRejectionRemarkComplete remark) {
		this.remark = remark;
	}

	/**
	 * @return the charge
	 */
	public ArticleChargeComplete getCharge() {
		return charge;
	}

	/**
	 * @param charge
	 *            the charge to set
	 */
	public void setCharge(final ArticleChargeComplete charge) {
		this.charge = charge;
	}

}
