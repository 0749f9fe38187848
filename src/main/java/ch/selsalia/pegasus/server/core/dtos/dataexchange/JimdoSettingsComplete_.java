/*
 * Declares one public constant for each property of JimdoSettingsComplete, plus clientOId and id.
 * Each constant is a DtoField typed with the property's Java type and is built by the inherited
 * field and simpleType factory calls. Code can then name a settings property through a typed
 * constant instead of a bare string. The constants are created once, in declaration order, when
 * the class is initialized.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class JimdoSettingsComplete_ extends DtoModelFactory {

    /**
     * Private, so no instance can be made; every member is a static constant.
     */
    private JimdoSettingsComplete_() {
    }

    /**
     * clientOId and id have no field in the body of JimdoSettingsComplete, yet they are listed
     * here ahead of its declared properties.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Each string literal must spell the matching field name of JimdoSettingsComplete exactly, for
     * example useJimdoInterface. The compiler does not check the string, so renaming the field
     * there leaves this name out of step until it is changed here as well.
     */
    public static final DtoField<Boolean> useJimdoInterface = field("useJimdoInterface", simpleType(Boolean.class));

    public static final DtoField<String> orderMailServer = field("orderMailServer", simpleType(String.class));

    public static final DtoField<String> orderMailServerUser = field("orderMailServerUser", simpleType(String.class));

    public static final DtoField<String> orderMailServerPassword = field("orderMailServerPassword",
            simpleType(String.class));

    public static final DtoField<String> orderMailAddress = field("orderMailAddress", simpleType(String.class));

    public static final DtoField<String> stornoMailAddress = field("stornoMailAddress", simpleType(String.class));

    public static final DtoField<String> qrBCCMailAddress = field("qrBCCMailAddress", simpleType(String.class));

    public static final DtoField<Boolean> sendInvoice = field("sendInvoice", simpleType(Boolean.class));

    public static final DtoField<Boolean> sendInvoiceWithQRCode = field("sendInvoiceWithQRCode",
            simpleType(Boolean.class));

    public static final DtoField<String> invoiceMailSubject = field("invoiceMailSubject", simpleType(String.class));

    public static final DtoField<String> invoiceMailMessage = field("invoiceMailMessage", simpleType(String.class));

    public static final DtoField<String> qrWithInvoiceMailSubject = field("qrWithInvoiceMailSubject",
            simpleType(String.class));

    public static final DtoField<String> qrWithInvoiceMailMessage = field("qrWithInvoiceMailMessage",
            simpleType(String.class));

    public static final DtoField<String> sendMailServer = field("sendMailServer", simpleType(String.class));

    public static final DtoField<String> sendMailServerUser = field("sendMailServerUser", simpleType(String.class));

    public static final DtoField<String> sendMailServerPassword = field("sendMailServerPassword",
            simpleType(String.class));

    public static final DtoField<String> mailSenderAddress = field("mailSenderAddress", simpleType(String.class));

    public static final DtoField<String> jimdoSenderAddress = field("jimdoSenderAddress", simpleType(String.class));

    public static final DtoField<String> defaultFlightName = field("defaultFlightName", simpleType(String.class));

    public static final DtoField<String> mailSubject = field("mailSubject", simpleType(String.class));

    public static final DtoField<String> mailMessage = field("mailMessage", simpleType(String.class));

    /**
     * Reference-typed properties, such as this light template, jimdoCustomer and
     * timerServiceSettings, are described with simpleType exactly like String or Boolean
     * properties.
     */
    public static final DtoField<StowingListTemplateLight> defaultAdHocStowing = field("defaultAdHocStowing",
            simpleType(StowingListTemplateLight.class));

    public static final DtoField<CustomerLight> jimdoCustomer = field("jimdoCustomer",
            simpleType(CustomerLight.class));

    public static final DtoField<String> alertMailAddress = field("alertMailAddress", simpleType(String.class));

    public static final DtoField<String> financeMailAddress = field("financeMailAddress", simpleType(String.class));

    public static final DtoField<String> productionMailAddress = field("productionMailAddress",
            simpleType(String.class));

    public static final DtoField<String> messageStornoOk = field("messageStornoOk", simpleType(String.class));

    /**
     * The constants follow the field order of JimdoSettingsComplete, which places
     * messageStornoAlreadyPickedUp between messageStornoOk and messageStornoNotPossibleTime.
     */
    public static final DtoField<String> messageStornoAlreadyPickedUp = field("messageStornoAlreadyPickedUp",
            simpleType(String.class));

    public static final DtoField<String> messageStornoNotPossibleTime = field("messageStornoNotPossibleTime",
            simpleType(String.class));

    public static final DtoField<String> messageStornoNotPossibleMailNumberError = field(
            "messageStornoNotPossibleMailNumberError", simpleType(String.class));

    /**
     * The generic type here is the nested timer settings DTO, matching the field's declared type
     * in JimdoSettingsComplete.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));

}
