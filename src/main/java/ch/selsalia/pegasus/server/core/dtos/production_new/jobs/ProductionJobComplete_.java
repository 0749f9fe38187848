/*
 * Metamodel for the abstract ProductionJobComplete: static DtoField constants that pair each
 * property name with a type descriptor built from the inherited field, simpleType and
 * collectionType helpers. Code can refer to a property of any production job through these
 * constants instead of spelling the name as a string. It holds the properties both concrete jobs
 * share and none that only one of them declares, so producedCharge, whose type differs between
 * them, is absent.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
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
 * Final with a private constructor, so it only serves as a holder of constants, initialised once
 * when the class loads.
 */
public final class ProductionJobComplete_ extends DtoModelFactory {

    private ProductionJobComplete_() {
    }

    /**
     * Properties through quantityString are not declared in ProductionJobComplete itself but come
     * with its superclass, and they reappear unchanged in both subtype metamodels.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));
    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));
    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));
    /**
     * For lists the element descriptor is nested inside collectionType(List.class, ...), which
     * keeps both the List container and the UserLight element type on record for the typed
     * DtoField<List<UserLight>>.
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
     * From here on the names are exactly those of the fields ProductionJobComplete declares, in
     * declaration order. A field added or renamed there needs the matching change here and in both
     * subtype metamodels, which repeat these lines.
     */
    public static final DtoField<List<ArticleChargePartComplete>> usedArticleCharges = field("usedArticleCharges", collectionType(List.class, simpleType(ArticleChargePartComplete.class)));
    public static final DtoField<List<RecipeChargePartComplete>> usedRecipeCharges = field("usedRecipeCharges", collectionType(List.class, simpleType(RecipeChargePartComplete.class)));
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
    public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
    /**
     * Forecast, the three corrections and waste each appear as a Double amount followed by its
     * UnitComplete unit, matching the nullable wrapper types of the DTO fields.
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
    /**
     * The list ends at wasteQuantityUnit with no producedCharge constant at this level, because
     * the subtypes declare that property with different charge types.
     */
    public static final DtoField<UnitComplete> wasteQuantityUnit = field("wasteQuantityUnit", simpleType(UnitComplete.class));

}
