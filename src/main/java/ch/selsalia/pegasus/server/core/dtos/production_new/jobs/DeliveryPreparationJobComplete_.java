/*
 * Metamodel for DeliveryPreparationJobComplete that gives each property a static, typed DtoField
 * handle, built once at class initialisation from the inherited field, simpleType and
 * collectionType helpers. As a separate DtoModelFactory subclass, it repeats every shared property
 * of DeliveryJobComplete_ in the same order instead of inheriting them. Only the final two
 * constants, usedCharges and preparationCharge, are particular to this job, and they match the
 * fields that DeliveryPreparationJobComplete declares.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.FlightPreparationChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ProductChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class DeliveryPreparationJobComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are boxed Long descriptors, matching the other job metamodels.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));

    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));

    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

    /**
     * assignedUsers is a List of UserLight, described by wrapping the element descriptor in
     * collectionType with List.class.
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
     * flight is the property that DeliveryJobComplete adds to JobComplete, and it is shared with
     * DeliveryLoadToTruckJobComplete_.
     */
    public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

    /**
     * This has the same name as usedCharges in DeliveryLoadToTruckJobComplete_ but a different
     * element type, ProductChargePartComplete, so code that reads this handle gets that list type.
     */
    public static final DtoField<List<ProductChargePartComplete>> usedCharges = field("usedCharges", collectionType(List.class, simpleType(ProductChargePartComplete.class)));

    /**
     * preparationCharge is a FlightPreparationChargeComplete, the type that
     * DeliveryLoadToTruckJobComplete_ uses for its usedCharges elements.
     */
    public static final DtoField<FlightPreparationChargeComplete> preparationCharge = field("preparationCharge", simpleType(FlightPreparationChargeComplete.class));

    /**
     * The private constructor prevents instances of this class, which holds only constants.
     */
    private DeliveryPreparationJobComplete_() {
        super();
    }

}
