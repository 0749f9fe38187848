/*
 * Metamodel for RecipeProductionJobComplete: static DtoField constants naming each of its
 * properties together with a type descriptor from the inherited field, simpleType and
 * collectionType helpers. It repeats every constant of ProductionJobComplete_ line for line and
 * appends the three properties this subtype declares: producedCharge, recipe and replacesProduct.
 * Because the shared constants are redeclared here rather than inherited, a change to a shared
 * property has to be made here, in ProductionJobComplete_ and in ProductProductionJobComplete_
 * alike.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.RecipeChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Final with a private constructor, so it only holds constants, created once as the class loads.
 * It cannot extend ProductionJobComplete_ to reuse the shared ones, since that class is final too.
 */
public final class RecipeProductionJobComplete_ extends DtoModelFactory {

    /**
     * Private and empty, so no instance of this holder is ever created.
     */
    private RecipeProductionJobComplete_() {
    }

    /**
     * These constants, through quantityString, describe properties that come from above
     * ProductionJobComplete in the job's class chain.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));
    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));
    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));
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
     * The constants from usedArticleCharges to wasteQuantityUnit match the fields of
     * ProductionJobComplete in name and declaration order.
     */
    public static final DtoField<List<ArticleChargePartComplete>> usedArticleCharges = field("usedArticleCharges", collectionType(List.class, simpleType(ArticleChargePartComplete.class)));
    /**
     * Consumption is recorded in two separate lists, one of article charge parts and one of recipe
     * charge parts, each with its own element type inside collectionType.
     */
    public static final DtoField<List<RecipeChargePartComplete>> usedRecipeCharges = field("usedRecipeCharges", collectionType(List.class, simpleType(RecipeChargePartComplete.class)));
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
    public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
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
     * Same name as the product job's producedCharge constant but typed RecipeChargeComplete,
     * matching this subtype's field. The two constants are declared separately and carry different
     * types.
     */
    public static final DtoField<RecipeChargeComplete> producedCharge = field("producedCharge", simpleType(RecipeChargeComplete.class));
    public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));
    /**
     * Typed with the wrapper Boolean, matching the nullable field, so it describes a flag that can
     * be null as well as true or false.
     */
    public static final DtoField<Boolean> replacesProduct = field("replacesProduct", simpleType(Boolean.class));

}
