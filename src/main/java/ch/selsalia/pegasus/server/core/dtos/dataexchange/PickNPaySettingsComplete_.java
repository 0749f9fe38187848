/*
 * Lists one typed descriptor for each property of PickNPaySettingsComplete, created once as static
 * finals through the inherited factory calls, so other code can refer to those properties by
 * constant rather than by raw string.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Every string must equal the DTO field name and every type argument its Java type; nothing checks
 * this at compile time, so a change to the DTO needs the matching line here changed too.
 */
public final class PickNPaySettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are the two descriptors with no matching field in the body of
     * PickNPaySettingsComplete itself.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> usePickNPayInterface = field("usePickNPayInterface", simpleType(Boolean.class));
    public static final DtoField<Boolean> autoReceiveData = field("autoReceiveData", simpleType(Boolean.class));
    public static final DtoField<Boolean> useArticleImport = field("useArticleImport", simpleType(Boolean.class));
    public static final DtoField<Boolean> useOrdersImport = field("useOrdersImport", simpleType(Boolean.class));
    public static final DtoField<Boolean> useInvoiceExport = field("useInvoiceExport", simpleType(Boolean.class));
    public static final DtoField<Boolean> useInvoiceExceptionImport = field("useInvoiceExceptionImport", simpleType(Boolean.class));
    public static final DtoField<String> companyGlobalLocationNumber = field("companyGlobalLocationNumber", simpleType(String.class));
    public static final DtoField<String> defaultRetailName = field("defaultRetailName", simpleType(String.class));
    public static final DtoField<Boolean> useMinimalOrderAmountPerStore = field("useMinimalOrderAmountPerStore", simpleType(Boolean.class));
    public static final DtoField<Double> minimalOrderAmountPerStore = field("minimalOrderAmountPerStore", simpleType(Double.class));
    public static final DtoField<String> orderDirectory = field("orderDirectory", simpleType(String.class));
    public static final DtoField<String> invoiceDirectory = field("invoiceDirectory", simpleType(String.class));
    public static final DtoField<String> exceptionDirectory = field("exceptionDirectory", simpleType(String.class));
    public static final DtoField<String> directoryNumber = field("directoryNumber", simpleType(String.class));
    /**
     * The receive list is wrapped by collectionType around the SFTP settings element type, which
     * gives a descriptor typed as List<SFTPDataExchangeSettingsComplete>; every other property
     * here is single-valued.
     */
    public static final DtoField<List<SFTPDataExchangeSettingsComplete>> receiveDataExchangeSettingsList = field("receiveDataExchangeSettingsList", collectionType(List.class, simpleType(SFTPDataExchangeSettingsComplete.class)));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings", simpleType(TimerServiceSettingsComplete.class));
    /**
     * The enum mail type is described with simpleType, like any other single-valued property.
     */
    public static final DtoField<MailTypeE> mailType = field("mailType", simpleType(MailTypeE.class));

    /**
     * Private and empty, so no instance is ever made and only the static descriptors are used.
     */
    private PickNPaySettingsComplete_() {
    }
}
