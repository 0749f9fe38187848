/*
 * Metamodel for RetailInMotionSettingsComplete: each public static final DtoField pairs a property
 * name with a type descriptor through the inherited field helper, using simpleType for single
 * values and collectionType with List.class for lists. The constants follow the fields of the
 * class they describe almost one for one, so a property added to or renamed there needs a matching
 * change here.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RetailInMotionSettingsComplete_ extends DtoModelFactory {


    /**
     * clientOId and id are not declared in RetailInMotionSettingsComplete itself; they come first
     * here, as in every metamodel of this package.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> useRetailInMotionInterface = field("useRetailInMotionInterface",
            simpleType(Boolean.class));
    public static final DtoField<String> companyID = field("companyID", simpleType(String.class));

    /*
     * Common Settings.
     */
    public static final DtoField<List<SFTPDataExchangeSettingsComplete>> receiveDataExchangeSettingsList = field("receiveDataExchangeSettingsList",
            collectionType(List.class, simpleType(SFTPDataExchangeSettingsComplete.class)));
    /**
     * A nested settings object is described with simpleType just like a Boolean; only the two list
     * properties, receiveDataExchangeSettingsList and user, use collectionType, which also records
     * the element class.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<Boolean> autoReceiveData = field("autoReceiveData", simpleType(Boolean.class));

    /*
     * Mail Settings.
     */

    /**
     * Enables the user to choose between [Neo]Mailer and E-mail.
     */
    public static final DtoField<MailTypeE> mailType = field("mailType", simpleType(MailTypeE.class));

    /**
     * A list of recipients of a daily report.
     */
    public static final DtoField<List<UserLight>> user = field("user",
            collectionType(List.class, simpleType(UserLight.class)));

    public static final DtoField<Boolean> useFlightDayMatch = field("useFlightDayMatch", simpleType(Boolean.class));

    public static final DtoField<Boolean> useSupplierNoMatch = field("useSupplierNoMatch", simpleType(Boolean.class));

    public static final DtoField<Boolean> useProductNameMatch = field("useProductNameMatch", simpleType(Boolean.class));

    public static final DtoField<Boolean> addUnmatchedTransactionToAdHocFlight = field("addUnmatchedTransactionToAdHocFlight",
            simpleType(Boolean.class));

    /**
     * The field it describes carries a ClientLogicNodeMode annotation, but that annotation is not
     * reflected here; the descriptor is a plain simpleType.
     */
    public static final DtoField<StowingListTemplateLight> defaultAdHocStowing = field("defaultAdHocStowing", simpleType(StowingListTemplateLight.class));

    public static final DtoField<Boolean> autoTriggerFlightStockTransactions = field("autoTriggerFlightStockTransactions", simpleType(Boolean.class));

    public static final DtoField<String> defaultAdHocFlightCode = field("defaultAdHocFlightCode", simpleType(String.class));

    public static final DtoField<Boolean> enableCorrections = field("enableCorrections", simpleType(Boolean.class));

    public static final DtoField<Boolean> stowItemsAsStandards = field("stowItemsAsStandards", simpleType(Boolean.class));

    public static final DtoField<Boolean> performTransactionsImmediately = field("performTransactionsImmediately", simpleType(Boolean.class));

    /**
     * topUpMode, sendErrorNotification and notificationAddress are listed in the same order in
     * which the described class declares them.
     */
    public static final DtoField<Boolean> topUpMode = field("topUpMode", simpleType(Boolean.class));

    public static final DtoField<Boolean> sendErrorNotification = field("sendErrorNotification", simpleType(Boolean.class));

    public static final DtoField<String> notificationAddress = field("notificationAddress", simpleType(String.class));

    // instantiation not allowed:
    private RetailInMotionSettingsComplete_() { }
}
