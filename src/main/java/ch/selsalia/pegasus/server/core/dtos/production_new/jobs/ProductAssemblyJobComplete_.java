/*
 * Typed field-name constants for ProductAssemblyJobComplete, built once at class load through
 * DtoModelFactory.field and held in a final, non-instantiable class. Because JobComplete_ is
 * final, its constants cannot be inherited here, so every JobComplete field is declared again
 * before the two fields this subclass adds.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart3Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.RecipeChargePart2Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ProductAssemblyJobComplete_ extends DtoModelFactory {

    /**
     * The block from clientOId to quantityString must stay identical to JobComplete_ in names and
     * types and follows JobComplete's field order; a field added to or renamed in JobComplete has
     * to be reflected both there and here.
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
     * The two assembly-specific fields record List as the container and the charge-part class as
     * the element type, matching both the generic type of the constant and the declared field in
     * ProductAssemblyJobComplete.
     */
    public static final DtoField<List<ArticleChargePart3Complete>> usedArticleParts = field("usedArticleParts", collectionType(List.class, simpleType(ArticleChargePart3Complete.class)));
    public static final DtoField<List<RecipeChargePart2Complete>> usedRecipeParts = field("usedRecipeParts", collectionType(List.class, simpleType(RecipeChargePart2Complete.class)));

    /**
     * Private constructor: the class exists only for its static constants.
     */
    private ProductAssemblyJobComplete_() {
    }

}
