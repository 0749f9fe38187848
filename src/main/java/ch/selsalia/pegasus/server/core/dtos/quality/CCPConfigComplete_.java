/*
 * Declares one static, typed descriptor for each property of CCPConfigComplete, each created once
 * at class initialisation by the inherited field, simpleType and collectionType factories. A
 * descriptor pairs a property name with its Java type, so code that refers to a property through
 * it gets a compile-time type instead of a bare string. The class is final and cannot be
 * instantiated, so only its static fields are used.
 */
package ch.selsalia.pegasus.server.core.dtos.quality;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Typed field descriptors for CCPConfigComplete, one per property. The name strings must match
 * the DTO field names by hand, because the compiler does not check them. The first five entries
 * are not declared in CCPConfigComplete itself.
 */
@SuppressWarnings("null")
public final class CCPConfigComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * From here the entries follow the DTO's own field declaration order, so a new DTO field can
     * be matched by position when its descriptor is added.
     */
    public static final DtoField<String> name = field("name", simpleType(String.class));
    /**
     * List.class is a raw type, so the element type is passed separately as a nested simpleType;
     * the declared DtoField type carries the full generic List<CustomerLight>.
     */
    public static final DtoField<List<CustomerLight>> customers = field("customers", collectionType(List.class, simpleType(CustomerLight.class)));
    public static final DtoField<Boolean> allCustomers = field("allCustomers", simpleType(Boolean.class));
    public static final DtoField<List<Boolean>> operationDays = field("operationDays", collectionType(List.class, simpleType(Boolean.class)));
    /**
     * Nested DTO types such as PeriodComplete use simpleType just like scalars; only customers and
     * operationDays go through collectionType.
     */
    public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
    public static final DtoField<Integer> productionDays = field("productionDays", simpleType(Integer.class));
    public static final DtoField<PreparationGroupComplete> preparationGroup = field("preparationGroup", simpleType(PreparationGroupComplete.class));
    public static final DtoField<FlightCategoryComplete> flightCategory = field("flightCategory", simpleType(FlightCategoryComplete.class));
    public static final DtoField<InternalCostCenterComplete> department = field("department", simpleType(InternalCostCenterComplete.class));
    public static final DtoField<Boolean> useDefaultDepartment = field("useDefaultDepartment", simpleType(Boolean.class));
    public static final DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));
    /**
     * The four recipe level descriptors share one type, so passing the wrong one where a
     * RecipeCategoryReference descriptor is expected still compiles.
     */
    public static final DtoField<RecipeCategoryReference> recipeMainCat = field("recipeMainCat", simpleType(RecipeCategoryReference.class));
    public static final DtoField<RecipeCategoryReference> recipeGroup = field("recipeGroup", simpleType(RecipeCategoryReference.class));
    public static final DtoField<RecipeCategoryReference> recipeSubGroup = field("recipeSubGroup", simpleType(RecipeCategoryReference.class));
    public static final DtoField<RecipeCategoryReference> recipeSubSubGroup = field("recipeSubSubGroup", simpleType(RecipeCategoryReference.class));
    public static final DtoField<Boolean> directlyInProduct = field("directlyInProduct", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeSPML = field("includeSPML", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeAdditional = field("includeAdditional", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeAlaCarte = field("includeAlaCarte", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeRegularProduct = field("includeRegularProduct", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeStandards = field("includeStandards", simpleType(Boolean.class));
    
    /**
     * Private and empty, so no instance can be created; the descriptors are reached only as static
     * fields.
     */
    private CCPConfigComplete_() {
    }
}
