/*
 * Static metamodel for AllergenInfoSheetExchangeSettingsComplete. Each constant is a typed
 * DtoField built by the inherited field helper from a property name and a type descriptor, so
 * other code can refer to DTO properties with their type instead of a raw string. The names are
 * plain strings that repeat the DTO's field names, so renaming a field there means renaming the
 * string here too.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AllergenInfoSheetExchangeSettingsComplete_ extends DtoModelFactory {

    /**
     * This and id have no matching field declared in AllergenInfoSheetExchangeSettingsComplete
     * itself, unlike every other constant here.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> useAllergenInfoSheetExchange = field("useAllergenInfoSheetExchange", simpleType(Boolean.class));

    public static final DtoField<TimerServiceSettingsComplete> mondayTimerSettings = field("mondayTimerSettings", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> thursdayTimerSettings = field("thursdayTimerSettings", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> mondayTimerSettingsRecheck = field("mondayTimerSettingsRecheck", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> thursdayTimerSettingsRecheck = field("thursdayTimerSettingsRecheck", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<Boolean> sendErrorReport = field("sendErrorReport", simpleType(Boolean.class));

    public static final DtoField<String> errorReportTargets = field("errorReportTargets", simpleType(String.class));

    /**
     * The only collection-typed constant: collectionType wraps the CustomerLight element
     * descriptor in a List descriptor, matching the DTO's reportedCustomers list.
     */
    public static final DtoField<List<CustomerLight>> reportedCustomers = field("reportedCustomers", collectionType(List.class, simpleType(CustomerLight.class)));

    public static final DtoField<Boolean> separateReportByCustomer = field("separateReportByCustomer", simpleType(Boolean.class));

    public static final DtoField<String> mailTargets = field("mailTargets", simpleType(String.class));

    public static final DtoField<Boolean> usedArchivedAllergenInfoSheet = field("usedArchivedAllergenInfoSheet", simpleType(Boolean.class));

    public static final DtoField<ReportFileComplete> styleSheet = field("styleSheet", simpleType(ReportFileComplete.class));

    public static final DtoField<Boolean> reportByDay = field("reportByDay", simpleType(Boolean.class));

    /**
     * The private constructor prevents instantiation; the class only holds its static constants.
     */
    private AllergenInfoSheetExchangeSettingsComplete_() {
    }

}
