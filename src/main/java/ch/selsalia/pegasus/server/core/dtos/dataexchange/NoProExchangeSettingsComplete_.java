/*
 * Publishes one typed descriptor per property of NoProExchangeSettingsComplete, built through the
 * inherited field, simpleType and collectionType factory calls, so other code can name DTO
 * properties through constants instead of raw strings. All descriptors are static finals created
 * in declaration order when the class is first initialised, and the class cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Each string repeats a field name of the DTO and each type argument repeats its Java type; the
 * compiler checks neither link, so renaming or retyping a DTO field without updating the matching
 * line here leaves the two out of step.
 */
public final class NoProExchangeSettingsComplete_ extends DtoModelFactory {

    /**
     * These two descriptors have no matching field declared in the body of
     * NoProExchangeSettingsComplete itself, unlike every other line below.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> useNoProExchange = field("useNoProExchange", simpleType(Boolean.class));
    public static final DtoField<SupplierLight> noProAsSupplier = field("noProAsSupplier", simpleType(SupplierLight.class));
    public static final DtoField<CustomerLight> noProAsCustomer = field("noProAsCustomer", simpleType(CustomerLight.class));
    public static final DtoField<SFTPDataExchangeSettingsComplete> dataExchangeSettings = field("dataExchangeSettings", simpleType(SFTPDataExchangeSettingsComplete.class));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsDaily = field("timerServiceSettingsDaily", simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsHourly = field("timerServiceSettingsHourly", simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsUpdate = field("timerServiceSettingsUpdate", simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<StowingListTemplateLight> defaultStowingList = field("defaultStowingList", simpleType(StowingListTemplateLight.class));
    public static final DtoField<Boolean> autoExchangeData = field("autoExchangeData", simpleType(Boolean.class));
    /**
     * The user list is the only collection property, so it alone is described with collectionType
     * wrapping the UserLight element type, which gives a DtoField typed as List<UserLight>.
     */
    public static final DtoField<List<UserLight>> user = field("user", collectionType(List.class, simpleType(UserLight.class)));
    public static final DtoField<CostCenterComplete> noProAsDepartment = field("noProAsDepartment", simpleType(CostCenterComplete.class));
    public static final DtoField<StoreLight> noProStore = field("noProStore", simpleType(StoreLight.class));
    public static final DtoField<StoreLight> productionStore = field("productionStore", simpleType(StoreLight.class));
    public static final DtoField<Boolean> readMasterData = field("readMasterData", simpleType(Boolean.class));
    public static final DtoField<Boolean> readFlights = field("readFlights", simpleType(Boolean.class));
    public static final DtoField<Boolean> readMaterialManagement = field("readMaterialManagement", simpleType(Boolean.class));
    public static final DtoField<Boolean> writeMasterData = field("writeMasterData", simpleType(Boolean.class));
    public static final DtoField<Boolean> writeFlights = field("writeFlights", simpleType(Boolean.class));
    public static final DtoField<Boolean> writeMaterialManagement = field("writeMaterialManagement", simpleType(Boolean.class));
    /**
     * Describes lastFlightUpdate as a plain Timestamp; neither its readonly flag nor its XML
     * adapter is recorded in this descriptor.
     */
    public static final DtoField<Timestamp> lastFlightUpdate = field("lastFlightUpdate", simpleType(Timestamp.class));

    /**
     * Private and empty, so the class serves only as a holder for its static constants.
     */
    private NoProExchangeSettingsComplete_() {
    }
}
