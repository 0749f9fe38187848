/*
 * Describes the properties of ProductProductionJobComplete as static DtoField constants. Each
 * constant pairs a property name string with a type descriptor built by the inherited helpers
 * field, simpleType and collectionType. The class keeps no state beyond these constants, which are
 * created once when the class loads, and it cannot be instantiated. Code can therefore refer to a
 * property as ProductProductionJobComplete_.jobName and the like instead of by a bare string. The
 * list repeats ProductionJobComplete_ and adds only producedCharge.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.RecipeChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Final with a private constructor, so it serves purely as a namespace of constants. Keep the name
 * strings identical to the DTO's field names, as the ones declared in ProductionJobComplete are,
 * or a constant and its field no longer line up by name.
 */
public final class ProductProductionJobComplete_ extends DtoModelFactory {

    /**
     * Empty and private, so nothing else can create an instance, and none is needed because every
     * member is static.
     */
    private ProductProductionJobComplete_() {
    }

    /**
     * This constant and those up to quantityString have no field in ProductionJobComplete itself.
     * They name properties the job gets from further up its class chain.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));
    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));
    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));
    /**
     * Collection properties wrap the element descriptor in collectionType(List.class, ...), so the
     * DtoField's generic type is List<UserLight> while the element type UserLight is recorded as
     * well.
     */
    public static final DtoField<List<UserLight>> assignedUsers = field("assignedUsers", collectionType(List.class, simpleType(UserLight.class)));
    public static final DtoField<String> notes = field("notes", simpleType(String.class));
    public static final DtoField<Boolean> jobDone = field("jobDone", simpleType(Boolean.class));
    public static final DtoField<List<ProductionTargetComplete>> associatedTargets = field("associatedTargets", collectionType(List.class, simpleType(ProductionTargetComplete.class)));
    public static final DtoField<UserLight> jobStartUser = field("jobStartUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> jobStart = field("jobStart", simpleType(Timestamp.class));
    public static final DtoField<UserLight> jobEndUser = field("jobEndUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> jobEnd = field("jobEnd", simpleType(Timestamp.class));
    public static final DtoField<String> jobName = field("jobName", simpleType(String.class));
    public static final DtoField<String> jobItemNumber = field("jobItemNumber", simpleType(String.class));
    public static final DtoField<String> jobTypeString = field("jobTypeString", simpleType(String.class));
    public static final DtoField<String> jobScheduleString = field("jobScheduleString", simpleType(String.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<String> quantityString = field("quantityString", simpleType(String.class));
    /**
     * From here to wasteQuantityUnit the names match the fields ProductionJobComplete declares, in
     * the same order.
     */
    public static final DtoField<List<ArticleChargePartComplete>> usedArticleCharges = field("usedArticleCharges", collectionType(List.class, simpleType(ArticleChargePartComplete.class)));
    public static final DtoField<List<RecipeChargePartComplete>> usedRecipeCharges = field("usedRecipeCharges", collectionType(List.class, simpleType(RecipeChargePartComplete.class)));
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
    public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
    /**
     * Amounts and their units are separate properties: forecastQuantity is a nullable Double and
     * forecastQuantityUnit is its UnitComplete. The same pairing repeats for the three correction
     * slots and for waste, and neither constant of a pair refers to the other.
     */
    public static final DtoField<Double> forecastQuantity = field("forecastQuantity", simpleType(Double.class));
    public static final DtoField<UnitComplete> forecastQuantityUnit = field("forecastQuantityUnit", simpleType(UnitComplete.class));
    public static final DtoField<Double> correctionQuantity = field("correctionQuantity", simpleType(Double.class));
    public static final DtoField<UnitComplete> correctionQuantityUnit = field("correctionQuantityUnit", simpleType(UnitComplete.class));
    public static final DtoField<Double> correctionQuantity2 = field("correctionQuantity2", simpleType(Double.class));
    public static final DtoField<UnitComplete> correctionQuantityUnit2 = field("correctionQuantityUnit2", simpleType(UnitComplete.class));
    public static final DtoField<Double> correctionQuantity3 = field("correctionQuantity3", simpleType(Double.class));
    public static final DtoField<UnitComplete> correctionQuantityUnit3 = field("correctionQuantityUnit3", simpleType(UnitComplete.class));
    public static final DtoField<Double> wasteQuantity = field("wasteQuantity", simpleType(Double.class));
    public static final DtoField<UnitComplete> wasteQuantityUnit = field("wasteQuantityUnit", simpleType(UnitComplete.class));
    /**
     * Only this subtype's metamodel has producedCharge here, typed ProductChargeComplete. The
     * recipe job's metamodel declares the same name with RecipeChargeComplete, so the constant
     * from one subtype's class cannot stand in for the other's.
     */
    public static final DtoField<ProductChargeComplete> producedCharge = field("producedCharge", simpleType(ProductChargeComplete.class));

}
