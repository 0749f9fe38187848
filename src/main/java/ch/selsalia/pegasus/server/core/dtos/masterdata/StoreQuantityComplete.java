/*
 * Holds a whole-number amount and its unit as an embedded JAXB DTO. It implements IStoreQuantity,
 * so calculator code can work with it and have it build new store quantities or plain quantities.
 * Instances come from the no-arg, value or copy constructor.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.StoreQuantity")
public class StoreQuantityComplete extends AEmbeddedDTO implements IStoreQuantity {

    /**
     * The annotation declares zero as the lowest amount, while the constructors and setAmount
     * store whatever value they are given, null included.
     */
    @DTOField(minValue = 0.0)
    @XmlAttribute
    private Long amount;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete unit;

    public StoreQuantityComplete() {
        super();
    }

    /**
     * Copy constructor
     *
     * @param q
     */
    public StoreQuantityComplete(final StoreQuantityComplete q) {
        this();
        // A null source leaves both fields null. Only references are copied, so the copy shares
        // the source's UnitComplete instance.
        if (q != null) {
            this.amount = q.getAmount();
            this.unit = q.getUnit();
        }
    }

    /**
     * Create a new StoreQuantityComplete
     *
     * @param amount
     * @param unit
     */
    public StoreQuantityComplete(final Long amount, final UnitComplete unit) {
        this();
        this.amount = amount;
        this.unit = unit;
    }

    /*
     * (non-Javadoc)
     *
     * @see ch.selsalia.pegasus.server.core.calculator.IStoreQuantity#getUnit()
     */
    @Override
    public UnitComplete getUnit() {
        return unit;
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit(final UnitComplete unit) {
        this.unit = unit;
    }

    /**
     * @return the amount
     */
    public Long getAmount() {
        return amount;
    }

    /**
     * The cast requires the IUnit to be a UnitComplete; any other implementation throws
     * ClassCastException. The long is boxed, so 12 becomes Long 12.
     */
    public IStoreQuantity newStoreQuantity(final long quantity, final IUnit unit) {
        return new StoreQuantityComplete(Long.valueOf(quantity), (UnitComplete) unit);
    }

    public IQuantity newQuantity(final double quantity, final IUnit unit) {
        return new QuantityComplete(Double.valueOf(quantity), (UnitComplete) unit);
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(final Long amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // Prints the amount, a space, then the unit's toString; a null field prints as null, so 5
        // with no unit gives "5 null".
        return amount + " " + unit;
    }

}
