/*
 * Metamodel for ArticlePreparationJobComplete: public constants, one per property, each naming the
 * property as a string and carrying its Java type. Code can then refer to properties through typed
 * DtoField handles instead of raw names. All of them are created once, when the class is
 * initialised, through the inherited field, simpleType and collectionType helpers. The entries
 * before productionJob match those in DeliveryJobComplete_ name for name and in the same order.
 * The last two mirror the fields declared in ArticlePreparationJobComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart2Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArticlePreparationJobComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));

    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));

    public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

    /**
     * List-valued properties wrap an element descriptor in collectionType with List.class as the
     * container, so the handle is typed as List of UserLight rather than a raw List.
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
     * productionJob and articleParts are the two fields that ArticlePreparationJobComplete
     * declares itself, and these name strings match those field names exactly.
     */
    public static final DtoField<ProductionJobComplete> productionJob = field("productionJob", simpleType(ProductionJobComplete.class));

    public static final DtoField<List<ArticleChargePart2Complete>> articleParts = field("articleParts", collectionType(List.class, simpleType(ArticleChargePart2Complete.class)));

    /**
     * The private constructor prevents instances, so only the static constants are ever used.
     */
    private ArticlePreparationJobComplete_() {
        super();
    }

}
