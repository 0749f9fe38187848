/*
 * DTO for the preparation step of a requisition order position, mapped by @DTO to the
 * position-preparation entity. It extends the supplier transaction base, so unlike the recipient
 * DTOs it carries no batch. Instead it holds the origin charge and position, a receiving store
 * position and a read-only charge. With field access, JAXB binds these fields directly rather than
 * through the getters, so overriding a getter does not change the XML form.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionPreparation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RequisitionOrderPreparationComplete extends RequisitionOrderSupplierTransactionComplete {
	
	// charge from the store 
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField(nullable = false)
	private ArticleChargeLight originCharge;

	/**
	 * Marked as a proxy node for client logic, like the other reference fields of this class.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight originPosition;
	
	@Deprecated
	@IgnoreField
	@XmlAttribute
	private Boolean autoreceive = false;
	
	// destination position, where the the automatic receive target will be
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight receivingStorePosition;

	/**
	 * Marked readonly for the DTO layer, though the public setter below still allows assignment in
	 * plain Java.
	 */
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeComplete charge;

	/**
	 * @return the receive
	 */
	public Boolean getAutoreceive() {
		return autoreceive;
	}

	/**
	 * @param receive
	 *            the receive to set
	 */
	public void setAutoreceive(final Boolean receive) {
		// Stores the argument as given, so passing null replaces the false default.
		this.autoreceive = receive;
	}

	/**
	 * @return the receivingStorePosition
	 */
	public StorePositionLight getReceivingStorePosition() {
		return receivingStorePosition;
	}

	/**
	 * @param receivingStorePosition
	 *            the receivingStorePosition to set
	 */
	public void setReceivingStorePosition(final StorePositionLight receivingStorePosition) {
		this.receivingStorePosition = receivingStorePosition;
	}

	/**
	 * @return the originCharge
	 */
	public ArticleChargeLight getOriginCharge() {
		return originCharge;
	}

	/**
	 * @param originCharge
	 *            the originCharge to set
	 */
	public void setOriginCharge(final ArticleChargeLight originCharge) {
		this.originCharge = originCharge;
	}

	/**
	 * @return the originPosition
	 */
	public StorePositionLight getOriginPosition() {
		return originPosition;
	}

	/**
	 * @param originPosition
	 *            the originPosition to set
	 */
	public void setOriginPosition(final StorePositionLight originPosition) {
		this.originPosition = originPosition;
	}

	@Override
	public StockTransactionRemarkComplete getRemark() {
		// Always null because a preparation holds no remark field, so callers must expect a
		// missing remark here.
		return null;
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
