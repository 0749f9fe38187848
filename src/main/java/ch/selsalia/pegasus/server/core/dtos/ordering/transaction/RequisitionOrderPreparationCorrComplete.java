/*
 * Correction counterpart of the preparation DTO, mapped by @DTO to the preparation-correction
 * entity. Unlike the preparation DTO, it extends the recipient transaction base, so it inherits a
 * batch, and it has no receiving store position. It keeps the origin charge and position, the
 * deprecated autoreceive flag and a read-only charge. JAXB binds these fields directly because of
 * field access.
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionPreparationCorr")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RequisitionOrderPreparationCorrComplete extends RequisitionOrderRecipientTransactionComplete {

	// charge from the store 
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField(nullable = false)
	private ArticleChargeLight originCharge;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight originPosition;
	
	@Deprecated
	@IgnoreField
	@XmlAttribute
	private Boolean autoreceive = false;
	
	/**
	 * Readonly for the DTO layer, though the setter below still assigns it in plain Java.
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
		// Accepts null as given.
		this.autoreceive = receive;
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
		// Always null because the correction has no remark field, so callers must handle a missing
		// remark.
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
