/*
 * Describes one inventory check-in: it extends the stock check-in DTO and adds a remark, a price
 * with its unit, an article charge, a correctStock flag, a link to the owning inventory and a
 * realDate timestamp. The @DTO annotation ties it to the InventoryCheckin entity class, and it
 * implements IStockInventoryComplete so code written against that interface can read and set the
 * inventory link and the remark. JAXB binds the fields directly; only correctStock becomes an XML
 * attribute, and the rest become elements.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryCheckin")
public class InventoryCheckinComplete extends StockCheckinComplete implements IStockInventoryComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryCheckinRemarkComplete remark;

    private PriceComplete price;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete priceUnit;

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleChargeLight charge;

    /**
     * Defaults to false for new objects, but as a Boolean it can be set to null, so callers
     * unboxing it need a null check.
     */
    @XmlAttribute
    private Boolean correctStock = false;

    /**
     * The setter below still changes this field freely; updatable = false is only metadata on the
     * field for whatever reads DTOField annotations.
     */
    @DTOField(updatable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventory;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp realDate;

    public Boolean getCorrectStock() {
        return correctStock;
    }

    public void setCorrectStock(Boolean correctStock) {
        this.correctStock = correctStock;
    }

    @Override
    public InventoryReference getInventory() {
        return inventory;
    }

    @Override
    public void setInventory(InventoryReference inventory) {
        this.inventory = inventory;
    }

    /**
     * Overrides an inherited getter and returns the inventory-specific remark type, a subclass of
     * StockCheckinRemarkComplete.
     */
    @Override
    public InventoryCheckinRemarkComplete getRemark() {
        return remark;
    }

    public void setRemark(InventoryCheckinRemarkComplete remark) {
        this.remark = remark;
    }

    public ArticleChargeLight getCharge() {
        return charge;
    }

    public void setCharge(ArticleChargeLight charge) {
        this.charge = charge;
    }

    public PriceComplete getPrice() {
        return price;
    }

    public void setPrice(PriceComplete price) {
        this.price = price;
    }

    public UnitComplete getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(UnitComplete priceUnit) {
        this.priceUnit = priceUnit;
    }

    public Timestamp getRealDate() {
        return realDate;
    }

    public void setRealDate(Timestamp realDate) {
        this.realDate = realDate;
    }
}
