/*
 * Carries a correction of a manual stock movement, bound to XML through JAXB field access and
 * mapped by @DTO to the movement correction entity. It mirrors the checkout correction DTO field
 * for field: the prior amount and unit, the correction kind, a stock-updated flag starting true, a
 * read-only group link and the corrected transaction. Here the corrected transaction is a manual
 * stock movement. As in the checkout correction, getRemark is overridden to return null. Unlike
 * ManualStockMovementComplete, its group setter stores whatever it is given without reducing a
 * full group to a reference.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.ManualStockMovementCorrection")
public class ManualStockMovementCorrectionComplete extends StockTransactionComplete {

    @DTOField(readonly=true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StockMovementGroupReference containingMovementCorrection;
    
    /**
     * Initialized to true, and a document that omits the attribute keeps that value after
     * unmarshalling. Only an explicit false turns it off.
     */
    @XmlAttribute
    private Boolean stockUpdated = true;

    /**
     * Boxed with no default, so it is null until set by the setter or the XML attribute.
     */
    @XmlAttribute
    private Long amountOld;

    private UnitComplete unitOld;

    /**
     * Holds the full manual movement DTO rather than a reference, so with field access a
     * marshalled correction also carries the movement it corrects.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ManualStockMovementComplete referencedTransaction;

    private StockCorrectionTypeE stockCorrection;
    
    public ManualStockMovementCorrectionComplete() {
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

    /**
     * Always null, and there is no remark field or setter in this class.
     */
    @Override
    public StockTransactionRemarkComplete getRemark() {
        return null;
    }

    public ManualStockMovementComplete getReferencedTransaction() {
        return referencedTransaction;
    }

    public void setReferencedTransaction(ManualStockMovementComplete referencedTransaction) {
        this.referencedTransaction = referencedTransaction;
    }

    public StockMovementGroupReference getContainingMovementCorrection() {
        return containingMovementCorrection;
    }
    /**
     * Stores the given reference as is, including a complete group object, unlike
     * setContainingMovement in the movement DTO.
     */
    public void setContainingMovementCorrection(StockMovementGroupReference containingMovementCorrection) {
        this.containingMovementCorrection = containingMovementCorrection;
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
