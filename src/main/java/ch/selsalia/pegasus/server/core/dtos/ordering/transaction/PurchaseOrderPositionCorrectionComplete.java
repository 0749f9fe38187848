/*
 * Carries one correction to an earlier checkin of a purchase order position, mapped to the checkin
 * correction entity and serialized to XML through its fields. It records the earlier amount and
 * unit, a correction type with a message, a label count and whether stock was updated. Getters and
 * setters pass values straight through. getRemark always returns null, so this transaction type
 * never exposes a remark.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCorrectionTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.PurchaseOrderPositionCheckinCorrection")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseOrderPositionCorrectionComplete extends PurchaseOrderTransactionComplete {

    /**
     * Defaults to true, so a correction built without setting it reports the stock as already
     * updated.
     */
    @XmlAttribute
    private Boolean stockUpdated = true;

    /**
     * Not an XML attribute, unlike its message, so it is written as a child element.
     */
    private StockCorrectionTypeE stockCorrection;

    @XmlAttribute
    private String stockCorrectionMessage;

    /**
     * Defaults to 0, matching the acceptance DTO's label count default.
     */
    @XmlAttribute
    private Integer labelCount = 0;

    /**
     * Defaults to 0L; together with unitOld it holds the quantity before the correction.
     */
    @XmlAttribute
    private Long amountOld = 0L;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete unitOld;

    /**
     * Always null, and there is neither a remark field nor a setter, so a remark cannot be
     * attached to a correction through this class.
     */
    @Override
    public StockTransactionRemarkComplete getRemark() {
        return null;
    }

    /**
     * @return the labelCount
     */
    public Integer getLabelCount() {
        return labelCount;
    }

    /**
     * @param labelCount the labelCount to set
     */
    public void setLabelCount(Integer labelCount) {
        this.labelCount = labelCount;
    }

    /**
     * @return the amountOld
     */
    public Long getAmountOld() {
        return amountOld;
    }

    /**
     * @param amountOld the amountOld to set
     */
    public void setAmountOld(Long amountOld) {
        this.amountOld = amountOld;
    }

    /**
     * @return the unitOld
     */
    public UnitComplete getUnitOld() {
        return unitOld;
    }

    /**
     * @param unitOld the unitOld to set
     */
    public void setUnitOld(UnitComplete unitOld) {
        this.unitOld = unitOld;
    }

    /**
     * @return the stockUpdated
     */
    public Boolean getStockUpdated() {
        return stockUpdated;
    }

    /**
     * @param stockUpdated the stockUpdated to set
     */
    public void setStockUpdated(Boolean stockUpdated) {
        this.stockUpdated = stockUpdated;
    }

    /**
     * @return the stockCorrection
     */
    public StockCorrectionTypeE getStockCorrection() {
        return stockCorrection;
    }

    /**
     * @param stockCorrection the stockCorrection to set
     */
    public void setStockCorrection(StockCorrectionTypeE stockCorrection) {
        this.stockCorrection = stockCorrection;
    }

    /**
     * @return the stockCorrectionMessage
     */
    public String getStockCorrectionMessage() {
        return stockCorrectionMessage;
    }

    /**
     * @param stockCorrectionMessage the stockCorrectionMessage to set
     */
    public void setStockCorrectionMessage(String stockCorrectionMessage) {
        this.stockCorrectionMessage = stockCorrectionMessage;
    }

}
