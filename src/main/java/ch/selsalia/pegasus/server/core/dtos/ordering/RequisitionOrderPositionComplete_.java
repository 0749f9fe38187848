/*
 * Static metamodel for RequisitionOrderPositionComplete: one typed DtoField constant per property,
 * created at class initialization from the property name and a type descriptor built by the
 * inherited simpleType and collectionType helpers. The class only holds these constants and cannot
 * be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class RequisitionOrderPositionComplete_ extends DtoModelFactory {

    private RequisitionOrderPositionComplete_() {
    }

    /**
     * The constants up to comment name properties that RequisitionOrderPositionComplete does not
     * declare itself; from transactions on, they follow its own fields in declaration order. Each
     * string must match the property name exactly, since nothing here checks it against the class.
     */
    public static final DtoField<Long> clientOId = field("clientOId",
            simpleType(Long.class)
    );

    public static final DtoField<Long> id = field("id",
            simpleType(Long.class)
    );

    public static final DtoField<BasicArticleLight> article = field("article",
            simpleType(BasicArticleLight.class)
    );

    /**
     * quantity and the prepared, delivered and rejected amounts all share the type
     * StoreQuantityComplete, so the generic type alone does not tell them apart; the constant has
     * to be picked by name.
     */
    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class)
    );

    public static final DtoField<OrderStateE> state = field("state",
            simpleType(OrderStateE.class)
    );

    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber",
            simpleType(Integer.class)
    );

    public static final DtoField<StoreQuantityComplete> preparedAmount = field("preparedAmount",
            simpleType(StoreQuantityComplete.class)
    );

    public static final DtoField<StoreQuantityComplete> deliveredAmount = field("deliveredAmount",
            simpleType(StoreQuantityComplete.class)
    );

    public static final DtoField<StoreQuantityComplete> rejectedAmount = field("rejectedAmount",
            simpleType(StoreQuantityComplete.class)
    );

    public static final DtoField<Boolean> useCommentAsName = field("useCommentAsName",
            simpleType(Boolean.class)
    );

    public static final DtoField<String> comment = field("comment",
            simpleType(String.class)
    );

    /**
     * collectionType wraps the transaction element type in List, giving the handle the type
     * List<RequisitionOrderTransactionComplete> that matches the field.
     */
    public static final DtoField<List<RequisitionOrderTransactionComplete>> transactions = field("transactions",
            collectionType(List.class, simpleType(RequisitionOrderTransactionComplete.class))
    );

    /**
     * Listed even though the field is excluded from XML; the metamodel follows the Java fields,
     * not their JAXB mapping.
     */
    public static final DtoField<RequisitionOrderComplete> order = field("order",
            simpleType(RequisitionOrderComplete.class)
    );

    public static final DtoField<StorePositionLight> receivingStore = field("receivingStore",
            simpleType(StorePositionLight.class)
    );

    public static final DtoField<List<OrderPositionBatchComplete>> associatedBatches = field("associatedBatches",
            collectionType(List.class, simpleType(OrderPositionBatchComplete.class))
    );

    /**
     * Only the types are described here; the PLACED default of the two state fields is not part of
     * the metamodel.
     */
    public static final DtoField<OrderStateE> deliverState = field("deliverState",
            simpleType(OrderStateE.class)
    );

    public static final DtoField<OrderStateE> receiveState = field("receiveState",
            simpleType(OrderStateE.class)
    );

    public static final DtoField<Boolean> notDelivered = field("notDelivered",
            simpleType(Boolean.class)
    );

    public static final DtoField<String> notDeliveredMessage = field("notDeliveredMessage",
            simpleType(String.class)
    );

    public static final DtoField<Boolean> allDelivered = field("allDelivered",
            simpleType(Boolean.class)
    );

    public static final DtoField<String> allDeliveredMessage = field("allDeliveredMessage",
            simpleType(String.class)
    );

    public static final DtoField<Timestamp> notDeliveredDate = field("notDeliveredDate",
            simpleType(Timestamp.class)
    );

    public static final DtoField<UserLight> notDeliveredUser = field("notDeliveredUser",
            simpleType(UserLight.class)
    );

    public static final DtoField<Timestamp> allDeliveredDate = field("allDeliveredDate",
            simpleType(Timestamp.class)
    );

    public static final DtoField<UserLight> allDeliveredUser = field("allDeliveredUser",
            simpleType(UserLight.class)
    );

    public static final DtoField<Boolean> includesMultipleConversions = field("includesMultipleConversions",
            simpleType(Boolean.class)
    );

    public static final DtoField<Boolean> orderUnitConversionValidity = field("orderUnitConversionValidity",
            simpleType(Boolean.class)
    );

    public static final DtoField<String> conversionWarnings = field("conversionWarnings",
            simpleType(String.class)
    );

    /**
     * Last constant. A new field in RequisitionOrderPositionComplete needs a matching constant
     * with the same name and type to be reachable through this metamodel.
     */
    public static final DtoField<Integer> deliverSequenceNumber = field("deliverSequenceNumber",
            simpleType(Integer.class)
    );

}
