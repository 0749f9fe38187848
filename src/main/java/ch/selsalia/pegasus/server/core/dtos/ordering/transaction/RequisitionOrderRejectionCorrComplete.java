/*
 * Correction counterpart of the rejection DTO, mapped to the rejection-correction entity, with the
 * same shape: an inherited batch, a rejection remark returned through a narrowed getRemark
 * override, and a read-only charge. Like the rejection DTO, it has no @XmlRootElement and is
 * registered with JAXB through its parent's @XmlSeeAlso list.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionRejectionCorr")
public class RequisitionOrderRejectionCorrComplete extends RequisitionOrderRecipientTransactionComplete {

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
		// Returns the stored remark, which stays null until setRemark is called; the narrowed
		// return type spares callers a cast.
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
