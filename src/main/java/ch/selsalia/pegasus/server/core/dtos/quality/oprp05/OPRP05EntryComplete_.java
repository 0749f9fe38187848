/*
 * Defines typed DtoField descriptors for each property of OPRP05EntryComplete, built through the
 * inherited field, simpleType and collectionType helpers. Only clientOId and id come before the
 * entry's own fields; there are no delete-related constants because the entry DTO extends ADTO
 * rather than ADeletableDTO. The constants load once, in the order they are declared.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Final with a private constructor, so it serves only as a holder of static descriptors.
 */
public final class OPRP05EntryComplete_ extends DtoModelFactory {

    /**
     * These two describe properties that OPRP05EntryComplete does not declare itself.
     */
    public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));
    public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
    public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<java.lang.Boolean> useArticle = field("useArticle",
            simpleType(java.lang.Boolean.class));
    /**
     * A list descriptor whose element type is OPRP05BatchComplete, the same type used on the DTO's
     * batches field.
     */
    public static final DtoField<List<OPRP05BatchComplete>> batches = field("batches",
            collectionType(List.class, simpleType(OPRP05BatchComplete.class)));
    public static final DtoField<List<ProductComplete>> products = field("products",
            collectionType(List.class, simpleType(ProductComplete.class)));
    public static final DtoField<java.lang.String> cabinClass = field("cabinClass",
            simpleType(java.lang.String.class));
    /**
     * Kept in step with the deprecated customerString field on the DTO; the descriptor itself
     * carries no deprecation marker.
     */
    public static final DtoField<java.lang.String> customerString = field("customerString",
            simpleType(java.lang.String.class));
    public static final DtoField<java.lang.Integer> flightNumber = field("flightNumber",
            simpleType(java.lang.Integer.class));
    public static final DtoField<java.lang.String> flightNumbersString = field("flightNumbersString",
            simpleType(java.lang.String.class));
    public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
    /**
     * Listed here even though the DTO field is marked with the project's IgnoreField annotation.
     */
    public static final DtoField<java.lang.Boolean> produced = field("produced",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<UserLight> notProducedUser = field("notProducedUser", simpleType(UserLight.class));
    /**
     * Typed as java.sql.Timestamp; the XML adapter on the DTO field plays no part in this
     * descriptor.
     */
    public static final DtoField<java.sql.Timestamp> notProducedDate = field("notProducedDate",
            simpleType(java.sql.Timestamp.class));
    public static final DtoField<java.lang.Boolean> workspaceCleaned = field("workspaceCleaned",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<UserLight> workspaceCleanedUser = field("workspaceCleanedUser",
            simpleType(UserLight.class));
    public static final DtoField<java.sql.Timestamp> workspaceCleanedDate = field("workspaceCleanedDate",
            simpleType(java.sql.Timestamp.class));
    public static final DtoField<java.lang.Boolean> complete = field("complete",
            simpleType(java.lang.Boolean.class));

    /**
     * Prevents instantiation.
     */
    private OPRP05EntryComplete_() {}

}
