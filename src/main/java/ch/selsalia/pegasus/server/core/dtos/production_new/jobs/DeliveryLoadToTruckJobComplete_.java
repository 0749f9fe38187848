/*
 * Metamodel for DeliveryLoadToTruckJobComplete: static DtoField constants, one per property, each
 * pairing the property name with its type and created once at class initialisation. It does not
 * extend DeliveryJobComplete_, so the shared properties are declared again here and match that
 * class entry for entry up to flight. Only usedCharges and deliverCharge are specific to this job
 * type, and they mirror the two fields of DeliveryLoadToTruckJobComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.FlightDeliverChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.FlightPreparationChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class DeliveryLoadToTruckJobComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are typed as boxed Long, as in the other job metamodels.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));

    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));

    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

    /**
     * List-typed properties are described by collectionType(List.class, element descriptor), which
     * gives a handle typed as the generic list.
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
     * flight comes from the DeliveryJobComplete superclass and is the last property shared with
     * DeliveryPreparationJobComplete_.
     */
    public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

    /**
     * Here usedCharges holds FlightPreparationChargeComplete elements, while the property of the
     * same name in DeliveryPreparationJobComplete_ holds ProductChargePartComplete. The two
     * constants are therefore not interchangeable even though their names match.
     */
    public static final DtoField<List<FlightPreparationChargeComplete>> usedCharges = field("usedCharges", collectionType(List.class, simpleType(FlightPreparationChargeComplete.class)));

    /**
     * deliverCharge is a single FlightDeliverChargeComplete, so it is described with simpleType
     * rather than collectionType.
     */
    public static final DtoField<FlightDeliverChargeComplete> deliverCharge = field("deliverCharge", simpleType(FlightDeliverChargeComplete.class));

    /**
     * The private constructor stops instantiation of this class, which holds only constants.
     */
    private DeliveryLoadToTruckJobComplete_() {
        super();
    }

}
