/*
 * Holds one static, typed DtoField descriptor for each property of a purchase order position,
 * built with the field, simpleType and collectionType helpers inherited from DtoModelFactory. Each
 * constant pairs the property's name string with its Java type, so code can name a property
 * through a constant whose generic type matches the field rather than through a bare string. The
 * names cover the fields declared in PurchaseOrderPositionLight and the transactions list of
 * PurchaseOrderPositionComplete. They also cover further properties that neither of those two
 * classes declares itself. The class is final with a private constructor, so it is used only
 * through its static fields.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.allergen.AllergenCheckHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.halal.HalalCheckHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class PurchaseOrderPositionComplete_ extends DtoModelFactory {

    /**
     * Private so no instance can be created; every member of this class is a static field.
     */
    private PurchaseOrderPositionComplete_() {
    }

    /**
     * clientOId, id, article, quantity, state, sequenceNumber, the three amount fields,
     * useCommentAsName and comment are not declared in PurchaseOrderPositionLight or
     * PurchaseOrderPositionComplete. sequenceNumber is still read there through getSequenceNumber.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

    public static final DtoField<StoreQuantityComplete> quantity =
            field("quantity", simpleType(StoreQuantityComplete.class));

    public static final DtoField<OrderStateE> state = field("state", simpleType(OrderStateE.class));

    /**
     * The property PurchaseOrderPositionLight.compareTo sorts positions by.
     */
    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

    public static final DtoField<StoreQuantityComplete> preparedAmount =
            field("preparedAmount", simpleType(StoreQuantityComplete.class));

    public static final DtoField<StoreQuantityComplete> deliveredAmount =
            field("deliveredAmount", simpleType(StoreQuantityComplete.class));

    public static final DtoField<StoreQuantityComplete> rejectedAmount =
            field("rejectedAmount", simpleType(StoreQuantityComplete.class));

    public static final DtoField<Boolean> useCommentAsName = field("useCommentAsName", simpleType(Boolean.class));

    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    /**
     * Listed here even though PurchaseOrderPositionLight marks the field XmlTransient, so leaving
     * a field out of XML does not leave it out of this model.
     */
    public static final DtoField<PurchaseOrderComplete> order =
            field("order", simpleType(PurchaseOrderComplete.class));

    /**
     * beforeMarshal fills this from order.getId(), and both properties are listed so either can be
     * addressed.
     */
    public static final DtoField<Long> orderId = field("orderId", simpleType(Long.class));

    /**
     * The string is the Java field name deliveryDate, not the XML element name
     * purchaseOrderPositionDeliveryDate. The strings here track field names rather than XML names.
     */
    public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));

    public static final DtoField<PriceComplete> supplierPrice =
            field("supplierPrice", simpleType(PriceComplete.class));

    public static final DtoField<UnitComplete> priceUnit = field("priceUnit", simpleType(UnitComplete.class));

    public static final DtoField<OrderReviewStateE> reviewState =
            field("reviewState", simpleType(OrderReviewStateE.class));

    public static final DtoField<SupplierConditionComplete> supplierCondition =
            field("supplierCondition", simpleType(SupplierConditionComplete.class));

    public static final DtoField<ArticlePriceContractEntryLight> contractEntry =
            field("contractEntry", simpleType(ArticlePriceContractEntryLight.class));

    /**
     * The raw List.class is passed with a separate element descriptor because generic element
     * types are erased at runtime, so List<CustomsDocumentComplete>.class cannot be written.
     */
    public static final DtoField<List<CustomsDocumentComplete>> customsDocuments =
            field("customsDocuments",
                    collectionType(List.class, simpleType(CustomsDocumentComplete.class)));

    public static final DtoField<List<TransportCostComplete>> transportCosts =
            field("transportCosts",
                    collectionType(List.class, simpleType(TransportCostComplete.class)));

    public static final DtoField<StoreReference> targetStore =
            field("targetStore", simpleType(StoreReference.class));

    public static final DtoField<InternalCostCenterComplete> department =
            field("department", simpleType(InternalCostCenterComplete.class));

    /**
     * orderUnitConversionValidity and conversionWarnings carry IgnoreField in the DTO yet still
     * have descriptors here.
     */
    public static final DtoField<Boolean> orderUnitConversionValidity =
            field("orderUnitConversionValidity", simpleType(Boolean.class));

    public static final DtoField<String> conversionWarnings =
            field("conversionWarnings", simpleType(String.class));

    /**
     * The matching DTO field starts at 1.
     */
    public static final DtoField<Integer> articleLabelCount =
            field("articleLabelCount", simpleType(Integer.class));

    public static final DtoField<String> remark = field("remark", simpleType(String.class));

    public static final DtoField<Boolean> allergenChecked =
            field("allergenChecked", simpleType(Boolean.class));

    /**
     * The DTO names this allergenStatus while the halal counterpart is halalCheckStatus. Each
     * string keeps its field's exact name.
     */
    public static final DtoField<Boolean> allergenStatus =
            field("allergenStatus", simpleType(Boolean.class));

    public static final DtoField<String> allergenCheckComment =
            field("allergenCheckComment", simpleType(String.class));

    public static final DtoField<UserLight> allergenCheckUser =
            field("allergenCheckUser", simpleType(UserLight.class));

    /**
     * Uses java.sql.Timestamp, the same type the field declares, as do the other check and
     * not-delivered dates.
     */
    public static final DtoField<Timestamp> allergenCheckDate =
            field("allergenCheckDate", simpleType(Timestamp.class));

    public static final DtoField<AllergenSpotCheckReviewEntryComplete> allergenSpotCheckReviewEntry =
            field("allergenSpotCheckReviewEntry",
                    simpleType(AllergenSpotCheckReviewEntryComplete.class));

    public static final DtoField<Boolean> halalChecked =
            field("halalChecked", simpleType(Boolean.class));

    public static final DtoField<Boolean> halalCheckStatus =
            field("halalCheckStatus", simpleType(Boolean.class));

    public static final DtoField<String> halalCheckComment =
            field("halalCheckComment", simpleType(String.class));

    public static final DtoField<UserLight> halalCheckUser =
            field("halalCheckUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> halalCheckDate =
            field("halalCheckDate", simpleType(Timestamp.class));

    public static final DtoField<HalalSpotCheckReviewEntryComplete> halalSpotCheckReviewEntry =
            field("halalSpotCheckReviewEntry",
                    simpleType(HalalSpotCheckReviewEntryComplete.class));

    /**
     * Only the list and element types are described here; the DTO constructor is what starts both
     * history lists empty.
     */
    public static final DtoField<List<AllergenCheckHistoryComplete>> allergenCheckHistory =
            field("allergenCheckHistory",
                    collectionType(List.class, simpleType(AllergenCheckHistoryComplete.class)));

    public static final DtoField<List<HalalCheckHistoryComplete>> halalCheckHistory =
            field("halalCheckHistory",
                    collectionType(List.class, simpleType(HalalCheckHistoryComplete.class)));

    public static final DtoField<Boolean> notDelivered =
            field("notDelivered", simpleType(Boolean.class));

    public static final DtoField<String> notDeliveredMessage =
            field("notDeliveredMessage", simpleType(String.class));

    public static final DtoField<Timestamp> notDeliveredDate =
            field("notDeliveredDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> notDeliveredUser =
            field("notDeliveredUser", simpleType(UserLight.class));

    /**
     * Declared only in PurchaseOrderPositionComplete; the light class has no transactions field.
     */
    public static final DtoField<List<PurchaseOrderTransactionComplete>> transactions =
            field("transactions",
                    collectionType(List.class, simpleType(PurchaseOrderTransactionComplete.class)));

}
