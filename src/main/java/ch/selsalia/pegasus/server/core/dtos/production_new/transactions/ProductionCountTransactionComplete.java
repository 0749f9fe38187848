/*
 * Abstract base for count transaction DTOs, holding a store position, an inventory, a real date, a
 * deltaQty with a deltaUnit and several flags, on top of what ProductionTransactionComplete
 * supplies. Field-based access makes JAXB bind every field directly. The scalar fields are written
 * as XML attributes, and the object references are written as child elements. Each accessor only
 * reads or assigns its field, so nulls pass through unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductionCountTransaction")
@DTOImplementations({ RecipeCountTransactionComplete.class, ProductCountTransactionComplete.class })
@XmlSeeAlso({ RecipeCountTransactionComplete.class, ProductCountTransactionComplete.class })
public abstract class ProductionCountTransactionComplete extends ProductionTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight originStore;

    // JAXB has no built-in binding for java.sql.Timestamp, so SqlTimestampAdapter converts the
    // value for marshalling and unmarshalling.
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp realDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventory;

    // Attribute mapping works only for simple values. With a null wrapper JAXB writes no attribute
    // at all, and a missing attribute reads back as null.
    @XmlAttribute
    private Boolean setToZeroByPartly;

    @XmlAttribute
    private Boolean mobileAppCount;

    @XmlAttribute
    private String mobileAppState;

    @XmlAttribute
    private Long deltaQty;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete deltaUnit;

    @XmlAttribute
    private Boolean updateStock;

    public Timestamp getRealDate() {
        return this.realDate;
    }

    public void setRealDate(final Timestamp realDate) {
        this.realDate = realDate;
    }

    // Returns the Boolean wrapper, so a caller that unboxes it to boolean gets a
    // NullPointerException when the flag was never set.
    public Boolean getSetToZeroByPartly() {
        return this.setToZeroByPartly;
    }

    public void setSetToZeroByPartly(final Boolean setToZeroByPartly) {
        this.setToZeroByPartly = setToZeroByPartly;
    }

    public Boolean getMobileAppCount() {
        return this.mobileAppCount;
    }

    public void setMobileAppCount(final Boolean mobileAppCount) {
        this.mobileAppCount = mobileAppCount;
    }

    public String getMobileAppState() {
        return this.mobileAppState;
    }

    public void setMobileAppState(final String mobileAppState) {
        this.mobileAppState = mobileAppState;
    }

    // Returns a Long that may be null; unboxing it to long without a check throws.
    public Long getDeltaQty() {
        return this.deltaQty;
    }

    public void setDeltaQty(final Long deltaQty) {
        this.deltaQty = deltaQty;
    }

    public StorePositionLight getOriginStore() {
        return this.originStore;
    }

    public void setOriginStore(final StorePositionLight originStore) {
        this.originStore = originStore;
    }

    public InventoryReference getInventory() {
        return this.inventory;
    }

    public void setInventory(final InventoryReference inventory) {
        this.inventory = inventory;
    }

    public UnitComplete getDeltaUnit() {
        return this.deltaUnit;
    }

    public void setDeltaUnit(final UnitComplete deltaUnit) {
        this.deltaUnit = deltaUnit;
    }

    public Boolean getUpdateStock() {
        return this.updateStock;
    }

    public void setUpdateStock(final Boolean updateStock) {
        this.updateStock = updateStock;
    }

}
