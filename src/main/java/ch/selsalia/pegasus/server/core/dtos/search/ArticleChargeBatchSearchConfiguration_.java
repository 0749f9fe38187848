/*
 * Declares one typed, static DtoField descriptor per search criterion of
 * ArticleChargeBatchSearchConfiguration. Each is built once at class load through the inherited
 * field, simpleType and collectionType factories. Each descriptor pairs a property name string
 * with its Java type. Most of those strings repeat a field name of
 * ArticleChargeBatchSearchConfiguration, and their declared types match its fields. A rename or
 * type change there has to be repeated here to keep the two in step.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleChargeBatchSearchConfiguration_ extends DtoModelFactory {

    /**
     * The only collection-typed descriptor: collectionType wraps simpleType(LocationComplete) in
     * List, which gives the DtoField a List<LocationComplete> type.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
            simpleType(LocationComplete.class)));

    /**
     * Reference criteria are described with simpleType of their DTO class, just as strings and
     * numbers are; only locations uses collectionType.
     */
    public static final DtoField<StoreLight> currentStore = field("currentStore", simpleType(StoreLight.class));

    public static final DtoField<String> articleChargeNumber = field("articleChargeNumber", simpleType(String.class));

    public static final DtoField<StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));

    public static final DtoField<String> storePositionName = field("storePositionName", simpleType(String.class));

    public static final DtoField<String> articleName = field("articleName", simpleType(String.class));

    public static final DtoField<Integer> articleNumber = field("articleNumber", simpleType(Integer.class));

    public static final DtoField<String> customerArticleNumber = field("customerArticleNumber", simpleType(String.class));

    public static final DtoField<String> supplierArticleNumber = field("supplierArticleNumber", simpleType(String.class));

    public static final DtoField<InventoryReference> inventory = field("inventory", simpleType(InventoryReference.class));

    public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

    public static final DtoField<ArticleCategoryReference> mainCategory = field("mainCategory", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> mainGroup = field("mainGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> subGroup = field("subGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<Boolean> bonded = field("bonded", simpleType(Boolean.class));

    public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));

    public static final DtoField<Boolean> hideCountedArticles = field("hideCountedArticles", simpleType(Boolean.class));

    /**
     * The name string must match the field exactly, including its long spelling, for the
     * descriptor to line up with the DTO property.
     */
    public static final DtoField<Boolean> onlyArticleWithTransactionsAllowed = field("onlyArticleWithTransactionsAllowed",
            simpleType(Boolean.class));

    /**
     * Private constructor: the class only exposes static descriptors and cannot be instantiated.
     */
    private ArticleChargeBatchSearchConfiguration_() {
    }

}
