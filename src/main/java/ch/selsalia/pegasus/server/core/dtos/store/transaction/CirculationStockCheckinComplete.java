/*
 * Describes a stock check-in tied to an inventory. It adds an inventory remark, the inventory
 * reference, a separate realDate and an article charge to StockCheckinComplete. getInventory,
 * setInventory and getRemark fulfil supertype contracts, while the rest are plain accessors, and
 * fields are bound directly for XML.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.CirculationStockCheckin")
public class CirculationStockCheckinComplete extends StockCheckinComplete implements IStockInventoryComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryRemarkComplete remark;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventory;

    /**
     * Converted for XML through SqlTimestampAdapter instead of the default binding. It holds a
     * value separate from the inherited date property listed in the metamodel.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp realDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleChargeLight charge;

    /**
     * Overrides getRemark with the inventory remark type, so callers going through the supertype
     * receive the InventoryRemarkComplete stored here.
     */
    @Override
    public InventoryRemarkComplete getRemark() {
        return this.remark;
    }

    public void setRemark(final InventoryRemarkComplete remark) {
        this.remark = remark;
    }

    @Override
    public InventoryReference getInventory() {
        return this.inventory;
    }

    @Override
    public void setInventory(final InventoryReference inventory) {
        this.inventory = inventory;
    }

    public Timestamp getRealDate() {
        return this.realDate;
    }

    public void setRealDate(final Timestamp realDate) {
        this.realDate = realDate;
    }

    public ArticleChargeLight getCharge() {
        return this.charge;
    }

    public void setCharge(final ArticleChargeLight charge) {
        this.charge = charge;
    }

}
