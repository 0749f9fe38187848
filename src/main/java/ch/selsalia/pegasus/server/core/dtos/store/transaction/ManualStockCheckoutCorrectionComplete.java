/*
 * Carries a correction of a manual stock checkout between server and client. It is bound to XML
 * through JAXB field access and mapped by @DTO to the correction entity named there. Besides the
 * inherited transaction data, it holds the prior amount and unit, the checkout being corrected,
 * the correction kind, a read-only link to a checkout group and a stock-updated flag. The remark
 * getter is overridden to return null, so this type exposes no remark.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.ManualStockCheckoutCorrection")
public class ManualStockCheckoutCorrectionComplete extends StockTransactionComplete {

    /**
     * Marked read-only for the DTO mapping. It is held as a group reference rather than as a full
     * group object.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StockCheckoutGroupReference containingGroupCorrection;

    /**
     * Initialized to true. JAXB fills the fields only after running the no-argument constructor,
     * so a document without this attribute leaves it true, and only an explicit false overrides
     * it.
     */
    @XmlAttribute
    private Boolean stockUpdated = true;

    /**
     * Boxed with no default, so it stays null unless the XML attribute or the setter supplies a
     * value.
     */
    @XmlAttribute
    private Long amountOld;

    private UnitComplete unitOld;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ManualStockCheckoutComplete referencedTransaction;

    private StockCorrectionTypeE stockCorrection;
    
    public ManualStockCheckoutCorrectionComplete() {
    }

    public Boolean getStockUpdated() {
        return stockUpdated;
    }

    public void setStockUpdated(Boolean stockUpdated) {
        this.stockUpdated = stockUpdated;
    }

    public Long getAmountOld() {
        return amountOld;
    }

    public void setAmountOld(Long amountOld) {
        this.amountOld = amountOld;
    }

    public StockCheckoutGroupReference getContainingGroupCorrection() {
		return containingGroupCorrection;
	}

	public void setContainingGroupCorrection(StockCheckoutGroupReference containingGroupCorrection) {
		this.containingGroupCorrection = containingGroupCorrection;
	}

	public ManualStockCheckoutComplete getReferencedTransaction() {
		return referencedTransaction;
	}

	public void setReferencedTransaction(ManualStockCheckoutComplete referencedTransaction) {
		this.referencedTransaction = referencedTransaction;
	}

	/**
	 * Always returns null, whatever the parent type may hold. The class has no remark field or
	 * setter, so no remark can be attached to this correction through this type.
	 */
	@Override
    public StockTransactionRemarkComplete getRemark() {
        return null;
    }

    public UnitComplete getUnitOld() {
        return unitOld;
    }

    public void setUnitOld(UnitComplete unitOld) {
        this.unitOld = unitOld;
    }

    public StockCorrectionTypeE getStockCorrection() {
        return stockCorrection;
    }

    public void setStockCorrection(StockCorrectionTypeE stockCorrection) {
        this.stockCorrection = stockCorrection;
    }

}
