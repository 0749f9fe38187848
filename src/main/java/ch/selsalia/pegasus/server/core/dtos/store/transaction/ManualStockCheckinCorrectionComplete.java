/*
 * Transfer object for a correction of a manual stock checkin. Alongside the
 * StockTransactionComplete data it holds the corrected checkin, the prior amount and unit, a
 * correction type, a stock-updated flag and a checkin group reference. JAXB binds it through its
 * fields. getRemark is overridden to return null in every case, so this type exposes no remark.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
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
		target = "ch.selsalia.pegasus.server.core.entities.store.transaction.ManualStockCheckinCorrection"
)
public class ManualStockCheckinCorrectionComplete extends StockTransactionComplete {

	/**
	 * Read-only and a proxy node in the metadata only; its setter stores whatever it is given.
	 */
	@DTOField(
			readonly = true
	)
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private StockCheckinGroupReference			containingGroupCorrection;

	/**
	 * Initialized to true at construction, so it reads true until something sets it; being a
	 * Boolean, it can still be set to null.
	 */
	@XmlAttribute
	private Boolean								stockUpdated	= true;

	/**
	 * A boxed Long written as an XML attribute, which stays null until set; it is paired with
	 * unitOld.
	 */
	@XmlAttribute
	private Long								amountOld;

	/**
	 * Carries no JAXB annotation, so under field access it is written as a child element.
	 */
	private UnitComplete						unitOld;

	/**
	 * Holds the full checkin DTO rather than a reference, and is marked as a proxy node for the
	 * client logic.
	 */
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private ManualStockCheckinComplete			referencedTransaction;

	/**
	 * A plain enum field with no DTO or JAXB annotation; it starts null.
	 */
	private StockCorrectionTypeE				stockCorrection;

	public ManualStockCheckinCorrectionComplete() {
		super();
	}

	/**
	 * @return the stockUpdated
	 */
	public Boolean getStockUpdated() {
		return this.stockUpdated;
	}

	/**
	 * @param stockUpdated the stockUpdated to set
	 */
	public void setStockUpdated(final Boolean stockUpdated) {
		this.stockUpdated = stockUpdated;
	}

	/**
	 * @return the amountOld
	 */
	public Long getAmountOld() {
		return this.amountOld;
	}

	/**
	 * @param amountOld the amountOld to set
	 */
	public void setAmountOld(final Long amountOld) {
		this.amountOld = amountOld;
	}

	@Override
	public StockTransactionRemarkComplete getRemark() {
		// Returns null without reading any state, and the class declares no remark field or
		// setter.
		return null;
	}

	/**
	 * @return the referencedTransaction
	 */
	public ManualStockCheckinComplete getReferencedTransaction() {
		return this.referencedTransaction;
	}

	/**
	 * @param referencedTransactionNew the referencedTransactionNew to set
	 */
	public void setReferencedTransaction(
			final ManualStockCheckinComplete referencedTransactionNew) {
		this.referencedTransaction = referencedTransactionNew;
	}

	/**
	 * @return the containingGroupCorrection
	 */
	public StockCheckinGroupReference getContainingGroupCorrection() {
		return this.containingGroupCorrection;
	}

	/**
	 * @param containingGroupCorrection the containingGroupCorrection to set
	 */
	public void setContainingGroupCorrection(
			final StockCheckinGroupReference containingGroupCorrection) {
		// Stored as passed: unlike setContainingGroup in ManualStockCheckinComplete, a full group
		// object is not reduced to a reference here.
		this.containingGroupCorrection = containingGroupCorrection;
	}

	/**
	 * @return the unitOld
	 */
	public UnitComplete getUnitOld() {
		return this.unitOld;
	}

	/**
	 * @param unitOld the unitOld to set
	 */
	public void setUnitOld(final UnitComplete unitOld) {
		this.unitOld = unitOld;
	}

	public StockCorrectionTypeE getStockCorrection() {
		return this.stockCorrection;
	}

	public void setStockCorrection(final StockCorrectionTypeE stockCorrection) {
		this.stockCorrection = stockCorrection;
	}

}
