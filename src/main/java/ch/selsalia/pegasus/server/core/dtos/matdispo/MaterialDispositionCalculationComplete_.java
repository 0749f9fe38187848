/*
 * Declares a static, typed field descriptor for every property of
 * MaterialDispositionCalculationComplete, so code can refer to a property by a constant rather
 * than a bare string. Each constant is built once at class load through the inherited field
 * helper, pairing the property name with its type: simpleType for single values and
 * collectionType(List.class, ...) for lists, which keeps the element type in the DtoField generic.
 * The first nine constants repeat those of MaterialDispositionCalculationLight_ one for one, and
 * the rest match the fields declared in the complete DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; only its
 * static constants can be reached.
 */
public final class MaterialDispositionCalculationComplete_ extends DtoModelFactory {

    private MaterialDispositionCalculationComplete_() {
    }

    /**
     * The name string and the generic type are written by hand beside the DTO's field, so a
     * renamed or retyped field still compiles here, and only the string records which field is
     * meant.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> calculationDate = field("calculationDate", simpleType(Timestamp.class));

    /**
     * Enum and composite properties such as matDispoState and period are also declared with
     * simpleType; only the list properties use collectionType.
     */
    public static final DtoField<MatDispoCalculationStateE> matDispoState = field("matDispoState",
            simpleType(MatDispoCalculationStateE.class));

    public static final DtoField<TimestampPeriodComplete> period = field("period",
            simpleType(TimestampPeriodComplete.class));

    public static final DtoField<Boolean> calculated = field("calculated", simpleType(Boolean.class));

    /**
     * List.class is the container type and the inner simpleType the element type; the constant's
     * declared type List<HaulTypeComplete> has to be kept in step with both by hand.
     */
    public static final DtoField<List<HaulTypeComplete>> haulTypes = field("haulTypes",
            collectionType(List.class, simpleType(HaulTypeComplete.class)));

    public static final DtoField<Boolean> useHaulType = field("useHaulType", simpleType(Boolean.class));

    public static final DtoField<Boolean> excludeCanceledFlights = field("excludeCanceledFlights",
            simpleType(Boolean.class));

    public static final DtoField<List<FlightLight>> flights = field("flights",
            collectionType(List.class, simpleType(FlightLight.class)));

    public static final DtoField<Date> productDueDate = field("productDueDate", simpleType(Date.class));

    public static final DtoField<Boolean> includeActualStock = field("includeActualStock", simpleType(Boolean.class));

    public static final DtoField<Boolean> bondedState = field("bondedState", simpleType(Boolean.class));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    public static final DtoField<Boolean> filterProduct = field("filterProduct", simpleType(Boolean.class));

    public static final DtoField<Boolean> filterGroup = field("filterGroup", simpleType(Boolean.class));

    public static final DtoField<Boolean> filterComponent = field("filterComponent", simpleType(Boolean.class));

    public static final DtoField<Boolean> filterStowingListArticle = field("filterStowingListArticle",
            simpleType(Boolean.class));

    public static final DtoField<List<CostCenterComplete>> filterCostCenters = field("filterCostCenters",
            collectionType(List.class, simpleType(CostCenterComplete.class)));

    public static final DtoField<Boolean> articleFromProductsOnly = field("articleFromProductsOnly",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> articleFromStowingListOnly = field("articleFromStowingListOnly",
            simpleType(Boolean.class));

    public static final DtoField<List<MatDispoDataExportComplete>> exportHistory = field(
            "exportHistory", collectionType(List.class, simpleType(MatDispoDataExportComplete.class)));

    public static final DtoField<List<ProductForMatDispoCountComplete>> productForMatDispoCount = field(
            "productForMatDispoCount",
            collectionType(List.class, simpleType(ProductForMatDispoCountComplete.class)));

    public static final DtoField<List<MatDispoWarningsComplete>> matDispoWarnings = field("matDispoWarnings",
            collectionType(List.class, simpleType(MatDispoWarningsComplete.class)));

}
