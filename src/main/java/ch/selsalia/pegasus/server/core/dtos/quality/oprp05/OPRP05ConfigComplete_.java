/*
 * Describes each property of OPRP05ConfigComplete as a typed DtoField constant so other code can
 * name a property in a type-checked way instead of by a bare string. Each constant is built
 * through the inherited factory helpers: field pairs the property name with a type descriptor,
 * simpleType wraps a single class, and collectionType wraps a container class around an element
 * descriptor. The constants are static final, so they are created once, in declaration order, when
 * the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Final with a private constructor, so it is used only through its static constants and never
 * instantiated or subclassed.
 */
public final class OPRP05ConfigComplete_ extends DtoModelFactory {

    /**
     * The first five constants describe properties that OPRP05ConfigComplete does not declare
     * itself; the remaining ones follow its own fields.
     */
    public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(
            java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    /**
     * The name string is the only link to the DTO field, and the compiler does not check it, so a
     * field rename in OPRP05ConfigComplete must be copied here by hand.
     */
    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.Boolean> active = field("active", simpleType(java.lang.Boolean.class));
    /**
     * Treated as a single simple type even though PeriodComplete is a compound object; the
     * descriptor does not break it into nested properties.
     */
    public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
    /**
     * Collection properties nest descriptors: List.class is the container, and simpleType(Boolean)
     * describes each element, giving DtoField<List<Boolean>>.
     */
    public static final DtoField<List<java.lang.Boolean>> operationDays = field("operationDays", collectionType(
            List.class, simpleType(java.lang.Boolean.class)));
    public static final DtoField<java.lang.Integer> productionDays = field("productionDays", simpleType(
            java.lang.Integer.class));
    public static final DtoField<FlightCategoryComplete> flightCategory = field("flightCategory",
            simpleType(FlightCategoryComplete.class));
    public static final DtoField<InternalCostCenterComplete> department = field("department",
            simpleType(InternalCostCenterComplete.class));
    public static final DtoField<java.lang.Boolean> useDefaultDepartment = field("useDefaultDepartment",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> usePreProcessDepartment = field("usePreProcessDepartment",
            simpleType(java.lang.Boolean.class));
    /**
     * Wrapped across three lines only for length; it follows the same field and simpleType pattern
     * as the other Boolean flags.
     */
    public static final DtoField<java.lang.Boolean> oprp05MergeProductsByIngredients = field(
            "oprp05MergeProductsByIngredients",
            simpleType(java.lang.Boolean.class));
    /**
     * The element type here is CabinClassComplete, matching the list element declared on the DTO.
     */
    public static final DtoField<List<CabinClassComplete>> cabinClasses = field("cabinClasses", collectionType(
            List.class, simpleType(CabinClassComplete.class)));
    public static final DtoField<java.lang.Boolean> halal = field("halal", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> includeSPML = field("includeSPML",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> includeAdditional = field("includeAdditional",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> includeAlaCarte = field("includeAlaCarte",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> includeRegularProduct = field("includeRegularProduct",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> includeStandards = field("includeStandards",
            simpleType(java.lang.Boolean.class));
    /**
     * Customer elements are described as CustomerLight, the same type the DTO list holds, not a
     * complete customer type.
     */
    public static final DtoField<List<CustomerLight>> customers = field("customers", collectionType(
            List.class, simpleType(CustomerLight.class)));
    public static final DtoField<java.lang.Boolean> allCustomers = field("allCustomers",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> useSpotCheckMail = field("useSpotCheckMail",
            simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> spotCheckMail = field("spotCheckMail",
            simpleType(java.lang.String.class));

    /**
     * Blocks instantiation, since the class carries only static descriptors.
     */
    private OPRP05ConfigComplete_() {}

}
