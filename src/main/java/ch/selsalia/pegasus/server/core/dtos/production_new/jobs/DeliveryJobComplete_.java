/*
 * Metamodel for the abstract DeliveryJobComplete: one static, typed DtoField constant per
 * property, built when the class is initialised through the inherited field, simpleType and
 * collectionType helpers. Every entry up to quantityString appears again, in the same order, in
 * the metamodels of both delivery subclasses and of ArticlePreparationJobComplete. flight is the
 * one property that DeliveryJobComplete declares itself. Adding a shared property here means
 * adding it to those sibling metamodels as well, because they extend DtoModelFactory directly and
 * do not inherit from this class.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class DeliveryJobComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));

    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));

    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

    /**
     * assignedUsers and associatedTargets are lists, each described by collectionType over
     * List.class with a simpleType element descriptor.
     */
    public static final DtoField<List<UserLight>> assignedUsers = field("assignedUsers", collectionType(List.class, simpleType(UserLight.class)));

    public static final DtoField<String> notes = field("notes", simpleType(String.class));

    /**
     * jobDone uses the boxed Boolean type, so the descriptor's type is Boolean, not the primitive
     * boolean.
     */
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
     * flight matches both the field name in DeliveryJobComplete and its FlightLight type.
     */
    public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private DeliveryJobComplete_() {
        super();
    }

}
