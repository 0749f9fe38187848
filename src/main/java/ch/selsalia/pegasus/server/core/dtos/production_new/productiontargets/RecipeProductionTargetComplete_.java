/*
 * Static metamodel for RecipeProductionTargetComplete, with one DtoField constant for each field
 * the DTO carries, inherited ones included. The constants are built through the field, simpleType
 * and collectionType helpers of DtoModelFactory. Each constant pairs the field name string with
 * its Java type, so a DtoField<T> fixes the value type T for that field.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RecipeProductionTargetComplete_ extends DtoModelFactory {

    /**
     * Private and empty, so the class is never instantiated and only its static constants are
     * used.
     */
    private RecipeProductionTargetComplete_() {
    }

    /**
     * Inherited identifiers come first. The string passed to field repeats the constant name, and
     * both must keep matching the DTO field if that field is renamed.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class ));

    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));

    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));

    public static final DtoField<Boolean> jobDone = field("jobDone", simpleType(Boolean.class));

    public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

    public static final DtoField<UserLight> jobStartUser = field("jobStartUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> jobStart = field("jobStart", simpleType(Timestamp.class ));

    public static final DtoField<UserLight> jobEndUser = field("jobEndUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> jobEnd = field("jobEnd", simpleType(Timestamp.class ));

    /**
     * product is inherited from the production target base, while recipe below is the one field
     * RecipeProductionTargetComplete declares itself.
     */
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));

}
