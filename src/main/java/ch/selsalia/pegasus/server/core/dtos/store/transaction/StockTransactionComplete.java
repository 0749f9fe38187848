/*
 * Declares the abstract data-transfer form of a stock transaction, mapped to the StockTransaction
 * entity, which adds a timestamp, the acting user, a quantity and a free-text comment on top of
 * the identity inherited from StockTransactionReference. Concrete transaction kinds extend it. The
 * class-level annotations tell JAXB and the DTO framework which subclasses exist, so a value
 * declared as this type can be written and read as its real subtype. Field annotations carry the
 * mapping rules: which properties are read-only, which entity property a field targets, and how
 * each field is laid out in XML. The accessors are plain reads and writes with no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.OrderPositionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderMoveComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionStockCorrMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderSupplierTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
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
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockTransaction")
@DTOImplementations({
        // The DTO framework's implementation list names twelve subclasses, and each of them also
        // appears in the much longer @XmlSeeAlso list below; several classes appear only in that
        // XML list. @XmlSeeAlso adds the listed classes to any JAXB context built for this type. A
        // new subclass that must travel as XML therefore has to be added there, or JAXB will not
        // recognize it when marshalling or unmarshalling through this abstract type.
        StockCheckinComplete.class, StockCheckoutComplete.class, StockMovementComplete.class,
        StockInventoryComplete.class, OrderPositionTransactionComplete.class, AFlightStockTransactionComplete.class,
        PurchaseOrderPositionCorrectionComplete.class, ManualStockCheckinCorrectionComplete.class,
        ManualStockCheckoutCorrectionComplete.class, ManualIrregularityCorrectionComplete.class,
        ManualStockMovementCorrectionComplete.class, PurchaseOrderAcceptationComplete.class })
@XmlSeeAlso(value = {
        RequisitionOrderRejectionCorrComplete.class, FlightStockWasteMovementComplete.class,
        FlightStockCheckoutComplete.class, InventoryCorrectionComplete.class, RequisitionOrderPreparationComplete.class,
        StockInventoryComplete.class, ManualStockMovementCorrectionComplete.class,
        CirculationStockCheckinComplete.class, StockMovementComplete.class,
        FlightStockIrregularityCorrectionComplete.class, CirculationStockCheckoutComplete.class,
        FlightStockCheckinCorrectionComplete.class, FlightStockReturnMovementComplete.class,
        StockConsumptionComplete.class, RequisitionOrderRecipientTransactionComplete.class,
        RequisitionOrderRejectionComplete.class, StockCheckoutComplete.class,
        AFlightStockTransactionComplete.class, ManualStockCheckinCorrectionComplete.class,
        FlightStockOutMovementComplete.class, FlightStockCheckinComplete.class,
        FlightStockIrregularityMovementComplete.class, ManualStockCheckinComplete.class,
        ManualStockMovementComplete.class, RequisitionOrderAcceptationComplete.class,
        RequisitionOrderPositionMutationComplete.class, PurchaseOrderAcceptationComplete.class,
        ManualStockCheckoutComplete.class, FlightStockWasteCorrectionComplete.class,
        PurchaseOrderPositionCorrectionComplete.class, FlightStockOutCorrectionComplete.class,
        FlightStockReturnCorrectionComplete.class, RequisitionOrderTransactionComplete.class,
        PurchaseOrderTransactionComplete.class, RequisitionOrderMoveComplete.class,
        ManualIrregularityCorrectionComplete.class, RequisitionOrderPositionStockCorrMovementComplete.class,
        PurchaseOrderPositionMutationComplete.class, RequisitionOrderPreparationCorrComplete.class,
        FlightStockCheckoutCorrectionComplete.class, InventoryCheckinComplete.class,
        RequisitionOrderPositionStockMovementComplete.class, PurchaseOrderRecipientTransactionComplete.class,
        StockCheckinComplete.class, PurchaseOrderRejectionComplete.class,
        RequisitionOrderAcceptationCorrComplete.class, RequisitionOrderSupplierTransactionComplete.class,
        ManualStockCheckoutCorrectionComplete.class, OrderPositionTransactionComplete.class })
public abstract class StockTransactionComplete extends StockTransactionReference implements IStockTransactionComplete {

    // JAXB has no built-in binding for java.sql.Timestamp, so SqlTimestampAdapter converts the
    // value for XML. The field is flagged readonly for the DTO mapping, yet setDate still assigns
    // it without any check.
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @DTOField(readonly = true)
    private Timestamp date;

    // Its ClientLogicNodeMode marks it as a proxy node for the client-side logic, and like date it
    // is flagged readonly in the DTO mapping.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    private UserLight user;

    // Named amount here but mapped to the entity's quantity property through target, so renaming
    // either side must keep this link intact. nullable = false declares that a value is required,
    // though setAmount itself accepts null.
    @DTOField(target = "quantity", nullable = false)
    private StoreQuantityComplete amount;

    // The maximum length equals Integer.MAX_VALUE, so the DTO mapping sets no practical limit.
    // @XmlAttribute writes the comment as an attribute of the element, while the other fields
    // declared here become child elements under FIELD access.
    @DTOField(maxStringLength = 2147483647)
    @XmlAttribute
    private String comment;

    /**
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    // The getter and setter pairs below implement IStockTransactionComplete and simply return or
    // store the reference they are given, without copying or validation.
    @Override
    public Timestamp getDate() {
        return date;
    }

    @Override
    public UserLight getUser() {
        return user;
    }

    @Override
    public void setDate(final Timestamp date) {
        this.date = date;
    }

    @Override
    public void setUser(final UserLight user) {
        this.user = user;
    }

    /**
     * @return the amount
     */
    @Override
    public StoreQuantityComplete getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    @Override
    public void setAmount(final StoreQuantityComplete amount) {
        this.amount = amount;
    }

}
