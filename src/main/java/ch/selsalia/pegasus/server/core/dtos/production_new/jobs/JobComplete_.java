/*
 * Declares a typed, name-based handle for each field of JobComplete, so other code can refer to a
 * field through a constant instead of a bare string. Each constant is built once at class load by
 * DtoModelFactory's field, which pairs the field name with a description of its type. The class is
 * final with a private constructor and exists only to hold these constants.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class JobComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in JobComplete itself; they name state it gets from its
     * superclasses, and every metamodel in this package starts with the same two.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Each string is the exact name of the matching field in JobComplete, so a rename there has to
     * be repeated here.
     */
    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));
    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));
    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));
    /**
     * Collection fields use collectionType(List.class, element) so that both the container and the
     * element type are recorded; the generic type of the constant has to agree with that pair.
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

    private JobComplete_() {
    }

}
