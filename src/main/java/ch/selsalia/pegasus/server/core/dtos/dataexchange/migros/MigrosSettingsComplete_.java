/*
 * Provides static, typed descriptors for each property of MigrosSettingsComplete, each pairing a
 * property name string with its Java type. Any code that needs to name a property can use these
 * descriptors instead of a raw string. Each descriptor comes from static factory methods inherited
 * from DtoModelFactory and is built once, in declaration order, when the class is initialized. No
 * instance can be created.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * The holder is final and its constructor is private, so it serves only as a namespace for its
 * constants.
 */
public final class MigrosSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id come first and are not among the fields declared in MigrosSettingsComplete
     * itself. Every entry after them matches one of that class's own fields by name.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Each name string must match its property exactly. A typo compiles without error and only
     * breaks where the descriptor is resolved, so renaming a field in MigrosSettingsComplete means
     * editing the matching string here.
     */
    public static final DtoField<Boolean> useMigrosInterface = field("useMigrosInterface", simpleType(Boolean.class));
    public static final DtoField<Boolean> autoTransferActive = field("autoTransferActive", simpleType(Boolean.class));
    public static final DtoField<Boolean> notifyNewOrder = field("notifyNewOrder", simpleType(Boolean.class));
    public static final DtoField<Boolean> notifyNewInvoiceAvis = field("notifyNewInvoiceAvis", simpleType(Boolean.class));
    public static final DtoField<String> notificationAddresses = field("notificationAddresses", simpleType(String.class));
    public static final DtoField<String> notificationSenderAddress = field("notificationSenderAddress", simpleType(String.class));
    public static final DtoField<String> errorNotificationAddresses = field("errorNotificationAddresses", simpleType(String.class));
    public static final DtoField<Boolean> sendOrderAvisDirectly = field("sendOrderAvisDirectly", simpleType(Boolean.class));
    public static final DtoField<Boolean> sendOrderAvisAtFlightChecked = field("sendOrderAvisAtFlightChecked", simpleType(Boolean.class));
    public static final DtoField<Boolean> sendOrderAvisManually = field("sendOrderAvisManually", simpleType(Boolean.class));
    public static final DtoField<Boolean> sendInvoiceDirectly = field("sendInvoiceDirectly", simpleType(Boolean.class));
    public static final DtoField<Boolean> sendInvoiceAtEvening = field("sendInvoiceAtEvening", simpleType(Boolean.class));
    public static final DtoField<Boolean> sendInvoiceManually = field("sendInvoiceManually", simpleType(Boolean.class));
    public static final DtoField<Boolean> testMode = field("testMode", simpleType(Boolean.class));
    /**
     * Nested DTO references such as this one use simpleType just like the scalar properties. Only
     * list-valued properties are built with collectionType.
     */
    public static final DtoField<ReportFileComplete> deliverySlipStyleSheet = field("deliverySlipStyleSheet", simpleType(ReportFileComplete.class));
    public static final DtoField<CustomsDocumentTypeComplete> customsDocumentOrderType = field("customsDocumentOrderType", simpleType(CustomsDocumentTypeComplete.class));
    /**
     * The element type is given by the inner simpleType descriptor, and the outer List.class gives
     * the container. For example, dataExchangeSettings is described as a List of
     * SFTPDataExchangeSettingsComplete.
     */
    public static final DtoField<List<SFTPDataExchangeSettingsComplete>> dataExchangeSettings = field("dataExchangeSettings", collectionType(List.class, simpleType(SFTPDataExchangeSettingsComplete.class)));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings", simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<TimerServiceSettingsComplete> invoiceTimerServiceSettings = field("invoiceTimerServiceSettings", simpleType(TimerServiceSettingsComplete.class));
    /**
     * The unit mappings list is described the same way, with MigrosUnitMappingComplete as its
     * element type.
     */
    public static final DtoField<List<MigrosUnitMappingComplete>> unitMappings = field("unitMappings", collectionType(List.class, simpleType(MigrosUnitMappingComplete.class)));
    public static final DtoField<StowingListTemplateLight> defaultAdHocStowing = field("defaultAdHocStowing", simpleType(StowingListTemplateLight.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<String> defaultAdHocFlightCode = field("defaultAdHocFlightCode", simpleType(String.class));
    public static final DtoField<String> pathArticleExport = field("pathArticleExport", simpleType(String.class));
    public static final DtoField<String> pathOrderImport = field("pathOrderImport", simpleType(String.class));
    public static final DtoField<String> pathOrderAvisExport = field("pathOrderAvisExport", simpleType(String.class));
    public static final DtoField<String> pathInvoiceExport = field("pathInvoiceExport", simpleType(String.class));
    public static final DtoField<String> pathInvoiceAvisImport = field("pathInvoiceAvisImport", simpleType(String.class));
    public static final DtoField<String> pathInvoiceCreditNoteExport = field("pathInvoiceCreditNoteExport", simpleType(String.class));
    public static final DtoField<String> companyName = field("companyName", simpleType(String.class));
    public static final DtoField<String> partnerNo = field("partnerNo", simpleType(String.class));
    public static final DtoField<String> kreditorNo = field("kreditorNo", simpleType(String.class));
    public static final DtoField<String> companyID = field("companyID", simpleType(String.class));
    public static final DtoField<String> gln = field("gln", simpleType(String.class));
    public static final DtoField<String> uid = field("uid", simpleType(String.class));
    public static final DtoField<String> street = field("street", simpleType(String.class));
    public static final DtoField<String> city = field("city", simpleType(String.class));
    public static final DtoField<String> plz = field("plz", simpleType(String.class));
    public static final DtoField<String> country = field("country", simpleType(String.class));

    /**
     * Blocks instantiation, so only the static fields are used.
     */
    private MigrosSettingsComplete_() {
    }
}
