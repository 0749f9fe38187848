/*
 * Abstract base for corrections of count transactions. It holds the store counted, the inventory
 * the count belongs to, the real date of the count, mobile-app flags, and a delta quantity with
 * its unit. Only the recipe and product subclasses named in the annotations can be instantiated.
 * JAXB binds the private fields directly: references to other DTOs become child elements, while
 * the scalar flags, state and delta become attributes. No accessor validates or converts, and each
 * returns exactly what was set, including null.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductionCountTransactionCorrection")
@DTOImplementations({ RecipeCountTransactionCorrectionComplete.class,
        ProductCountTransactionCorrectionComplete.class })
@XmlSeeAlso({ RecipeCountTransactionCorrectionComplete.class, ProductCountTransactionCorrectionComplete.class })
public abstract class ProductionCountTransactionCorrectionComplete extends ProductionTransactionCorrectionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight originStore;

    // realDate goes through SqlTimestampAdapter when marshalled and unmarshalled, instead of
    // JAXB's default bean mapping.
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp realDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventory;

    // The Boolean wrappers give each flag three states: true, false and unset. An unset flag is
    // left out of the XML attributes.
    @XmlAttribute
    private Boolean setToZeroByPartly;

    @XmlAttribute
    private Boolean mobileAppCount;

    @XmlAttribute
    private String mobileAppState;

    // deltaQty and deltaUnit are separate fields, and nothing here keeps them set together.
    @XmlAttribute
    private Long deltaQty;

    // Like the other references, deltaUnit carries the PROXYNODE mode, while the attribute fields
    // carry none.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete deltaUnit;

    public Timestamp getRealDate() {
        return this.realDate;
    }

    public void setRealDate(Timestamp realDate) {
        this.realDate = realDate;
    }

    public Boolean getSetToZeroByPartly() {
        return this.setToZeroByPartly;
    }

    public void setSetToZeroByPartly(Boolean setToZeroByPartly) {
        this.setToZeroByPartly = setToZeroByPartly;
    }

    public Boolean getMobileAppCount() {
        return this.mobileAppCount;
    }

    public void setMobileAppCount(Boolean mobileAppCount) {
        this.mobileAppCount = mobileAppCount;
    }

    public String getMobileAppState() {
        return this.mobileAppState;
    }

    public void setMobileAppState(String mobileAppState) {
        this.mobileAppState = mobileAppState;
    }

    public Long getDeltaQty() {
        return this.deltaQty;
    }

    public void setDeltaQty(Long deltaQty) {
        this.deltaQty = deltaQty;
    }

    public StorePositionLight getOriginStore() {
        return this.originStore;
    }

    public void setOriginStore(StorePositionLight originStore) {
        this.originStore = originStore;
    }

    public InventoryReference getInventory() {
        return this.inventory;
    }

    public void setInventory(InventoryReference inventory) {
        this.inventory = inventory;
    }

    public UnitComplete getDeltaUnit() {
        return this.deltaUnit;
    }

    public void setDeltaUnit(UnitComplete deltaUnit) {
        this.deltaUnit = deltaUnit;
    }
}
