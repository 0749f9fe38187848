/*
 * Lists typed metamodel constants for the purchase-order position preview DTO, each coupling a
 * property name with a simpleType descriptor created once when the class initialises.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

/**
 * Final and given only a private constructor, so it serves purely as a namespace for the constants
 * below.
 */
public final class PurchaseOrderPositionPreviewComplete_ extends DtoModelFactory {

    private PurchaseOrderPositionPreviewComplete_() {
    }


    /**
     * The name strings are not compiler-checked against the DTO, so a renamed property must be
     * renamed here as well.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Here order is typed PurchaseOrderPreviewComplete, not PurchaseOrderComplete as in
     * PurchaseOrderPositionLight_, so the two order constants are not interchangeable although
     * they share the name.
     */
    public static final DtoField<PurchaseOrderPreviewComplete> order = field("order", simpleType(PurchaseOrderPreviewComplete.class));
    public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
    public static final DtoField<PriceComplete> supplierPrice = field("supplierPrice", simpleType(PriceComplete.class));
    public static final DtoField<UnitComplete> priceUnit = field("priceUnit", simpleType(UnitComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    public static final DtoField<SupplierConditionComplete> supplierCondition = field("supplierCondition", simpleType(SupplierConditionComplete.class));
    public static final DtoField<ArticlePriceContractEntryLight> contractEntry = field("contractEntry", simpleType(ArticlePriceContractEntryLight.class));
    public static final DtoField<Integer> articleLabelCount = field("articleLabelCount", simpleType(Integer.class));
    public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));
}
