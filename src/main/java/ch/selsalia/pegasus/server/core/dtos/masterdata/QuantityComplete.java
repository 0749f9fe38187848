/*
 * A value object that holds a Double amount and a UnitComplete, and implements IQuantity. Its
 * factory methods let calculator code create new quantities or store quantities without naming the
 * concrete classes. The @DTO target is the Quantity entity, where the field named quantity maps to
 * amount, and the unit is marked as a proxy node.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.calculator.IQuantity;
import ch.selsalia.pegasus.server.core.calculator.IStoreQuantity;
import ch.selsalia.pegasus.server.core.calculator.IUnit;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Quantity")
public class QuantityComplete extends AEmbeddedDTO implements IQuantity {

    /**
     * The Java field is called quantity, but the DTO mapping targets the entity property amount,
     * and getAmount exposes the same value under that name.
     */
    @DTOField(target = "amount")
    @XmlAttribute
    private Double quantity;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete unit;

    public QuantityComplete() {
    }

    /**
     * Copies the values from another QuantityComplete. A null argument leaves both fields null
     * instead of throwing. The unit reference is shared, not duplicated, so both quantities point
     * to the same UnitComplete.
     */
    public QuantityComplete(final QuantityComplete q) {
        this();
        if (q != null) {
            this.quantity = q.getQuantity();
            this.unit = q.getUnit();
        }
    }

    /**
     * Converts a store quantity by calling doubleValue on its amount, and carries over the same
     * unit reference. A null argument gives an empty quantity.
     */
    public QuantityComplete(final StoreQuantityComplete q) {
        this();
        if (q != null) {
            this.quantity = q.getAmount().doubleValue();
            this.unit = q.getUnit();
        }
    }

    public QuantityComplete(final Double amount, final UnitComplete unit) {
        this();
        this.quantity = amount;
        this.unit = unit;
    }

    public Double getQuantity() {
        return this.quantity;
    }

    public Double getAmount() {
        return getQuantity();
    }

    @Override
    public UnitComplete getUnit() {
        return this.unit;
    }

    /**
     * The IUnit argument is cast to UnitComplete, so passing another IUnit implementation throws
     * ClassCastException, and null passes through.
     */
    public IQuantity newQuantity(final Double quantity, final IUnit unit) {
        return new QuantityComplete(quantity, (UnitComplete) unit);
    }

    /**
     * Boxes the primitive long with Long.valueOf and applies the same UnitComplete cast as
     * newQuantity.
     */
    public IStoreQuantity newStoreQuantity(final long quantity, final IUnit unit) {
        return new StoreQuantityComplete(Long.valueOf(quantity), (UnitComplete) unit);
    }

    public void setQuantity(final Double quantity) {
        this.quantity = quantity;
    }

    public void setUnit(final UnitComplete unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Joins the amount and the unit's toString with a single space. For example, quantity 2.5
        // with no unit gives "2.5 null".
        return this.quantity + " " + this.unit;
    }

}
