/*
 * Describes a stock checkout tied to an inventory, mirroring the circulation check-in but without
 * a charge and with its own article field. It adds an inventory remark, the inventory reference
 * and realDate to StockCheckoutComplete. It overrides the article, remark and inventory accessors
 * so they read and write fields held here.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.CirculationStockCheckout")
public class CirculationStockCheckoutComplete extends StockCheckoutComplete implements IStockInventoryComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryRemarkComplete remark;

    @IgnoreField
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight article;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventory;

    /**
     * Bound to XML through SqlTimestampAdapter, as in the check-in class.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp realDate;

    @Override
    public BasicArticleLight getArticle() {
        return this.article;
    }

    @Override
    public void setArticle(final BasicArticleLight article) {
        this.article = article;
    }

    /**
     * Returns the inventory remark type stored here through the overridden supertype method.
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

}
