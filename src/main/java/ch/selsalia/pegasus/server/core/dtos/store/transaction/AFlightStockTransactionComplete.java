/*
 * Serves as the abstract base for flight-related stock transactions. It adds the flight, the
 * actual store position, a remark, an article charge and an externally managed flag to the fields
 * of StockTransactionComplete. It is never instantiated itself: twelve concrete subclasses are
 * registered for JAXB through @XmlSeeAlso, so a value typed as this base can be marshalled as its
 * real subclass, and they are listed again in @DTOImplementations. XML uses field access, so the
 * private fields, not the getters, define the XML shape.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Both annotations name the same twelve classes in different orders. A new subclass has to be
 * added to each list to be known in both places.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.AFlightStockTransaction")
@DTOImplementations({ FlightStockCheckoutComplete.class,
                      FlightStockWasteCorrectionComplete.class, FlightStockCheckoutCorrectionComplete.class,
                      FlightStockReturnCorrectionComplete.class, FlightStockReturnMovementComplete.class,
                      FlightStockWasteMovementComplete.class, FlightStockIrregularityMovementComplete.class,
                      FlightStockIrregularityCorrectionComplete.class, FlightStockOutMovementComplete.class,
                      FlightStockOutCorrectionComplete.class, FlightStockCheckinComplete.class,
                      FlightStockCheckinCorrectionComplete.class })
@XmlSeeAlso({ FlightStockCheckoutComplete.class, FlightStockOutMovementComplete.class,
              FlightStockWasteCorrectionComplete.class, FlightStockReturnMovementComplete.class,
              FlightStockCheckoutCorrectionComplete.class, FlightStockOutCorrectionComplete.class,
              FlightStockCheckinComplete.class, FlightStockIrregularityMovementComplete.class,
              FlightStockReturnCorrectionComplete.class, FlightStockWasteMovementComplete.class,
              FlightStockIrregularityCorrectionComplete.class, FlightStockCheckinCorrectionComplete.class, })
public abstract class AFlightStockTransactionComplete extends StockTransactionComplete
        implements IFlightStockTransactionComplete {

    // Flight, position, remark and charge are all read-only proxy nodes, yet their setters still
    // assign without any check.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    private FlightLight flight;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    private StorePositionLight realStorePosition;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    private StockTransactionRemarkComplete remark;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    private ArticleChargeLight charge;

    // Written as an XML attribute rather than a child element. Being a Boolean it can also be
    // null, so callers have to treat null separately from false.
    @XmlAttribute
    private Boolean managedExternal;

    // Overrides a supertype method, so a call to getFlight on any subclass instance returns this
    // field unless that subclass overrides it again.
    @Override
    public FlightLight getFlight() {
        return this.flight;
    }

    public void setFlight(final FlightLight flight) {
        this.flight = flight;
    }

    // Returns the StockTransactionRemarkComplete stored here to callers that go through the
    // supertype method.
    @Override
    public StockTransactionRemarkComplete getRemark() {
        return this.remark;
    }

    public void setRemark(final StockTransactionRemarkComplete remark) {
        this.remark = remark;
    }

    public StorePositionLight getRealStorePosition() {
        return this.realStorePosition;
    }

    public void setRealStorePosition(final StorePositionLight realStorePosition) {
        this.realStorePosition = realStorePosition;
    }

    public ArticleChargeLight getCharge() {
        return this.charge;
    }

    public void setCharge(final ArticleChargeLight charge) {
        this.charge = charge;
    }

    public Boolean getManagedExternal() {
        return this.managedExternal;
    }

    public void setManagedExternal(final Boolean managedExternal) {
        this.managedExternal = managedExternal;
    }

}
