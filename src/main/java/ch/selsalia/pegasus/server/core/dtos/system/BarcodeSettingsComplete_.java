/*
 * Declares a typed, string-keyed description of the fields of BarcodeSettingsComplete. Each public
 * constant pairs a field name with its Java type through the field and simpleType factories
 * inherited from DtoModelFactory. The constants are created once, in declaration order, when the
 * class is initialized. Since the class can't be instantiated, they are used only statically, for
 * example BarcodeSettingsComplete_.useDayPrice. After clientOId and id, the list follows the DTO's
 * fields one for one and in the same order.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;

/**
 * Final plus a private constructor keeps this a holder of constants only; no subclass or instance
 * can exist.
 */
public final class BarcodeSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not among the fields BarcodeSettingsComplete declares itself; every
     * metamodel in this package begins with these two, typed Long.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The string must equal the DTO field name exactly. The compiler does not compare them, so a
     * typo or a DTO rename leaves this constant naming a field that no longer matches. The generic
     * type must also agree with the class passed to simpleType.
     */
    public static final DtoField<Boolean> useCustomsDocuments = field("useCustomsDocuments",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> useLabelCount = field("useLabelCount", simpleType(Boolean.class));

    public static final DtoField<Boolean> useDayPrice = field("useDayPrice", simpleType(Boolean.class));

    public static final DtoField<Boolean> useRemoteChargeBarcode = field("useRemoteChargeBarcode",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> usePurchaseQualityBulkCheck = field("usePurchaseQualityBulkCheck",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> allowedDeliverySlipSkip = field("allowedDeliverySlipSkip",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> useCamForPurchaseQualityReceive = field("useCamForPurchaseQualityReceive",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> scanDeliverySlipForPurchaseOrderAtStart = field(
            "scanDeliverySlipForPurchaseOrderAtStart", simpleType(Boolean.class));

    public static final DtoField<String> mobileDeployUser = field("mobileDeployUser", simpleType(String.class));

    public static final DtoField<String> mobileDeployPassword = field("mobileDeployPassword", simpleType(String.class));

    public static final DtoField<String> mobileDeployBaseUrl = field("mobileDeployBaseUrl", simpleType(String.class));

    public static final DtoField<Integer> mobileDeployBaseUrlPort = field("mobileDeployBaseUrlPort",
            simpleType(Integer.class));

    public static final DtoField<String> masterResolveServers = field("masterResolveServers", simpleType(String.class));

    public static final DtoField<String> fileGatewayUser = field("fileGatewayUser", simpleType(String.class));

    /**
     * Capital W, matching the DTO field fileGateWayPassword, while the neighbouring
     * fileGatewayUser and fileGatewayBaseUrl use a lower-case w.
     */
    public static final DtoField<String> fileGateWayPassword = field("fileGateWayPassword", simpleType(String.class));

    public static final DtoField<String> fileGatewayBaseUrl = field("fileGatewayBaseUrl", simpleType(String.class));

    public static final DtoField<Integer> fileGatewayBaseUrlPort = field("fileGatewayBaseUrlPort",
            simpleType(Integer.class));

    public static final DtoField<String> fileGateWayFolder = field("fileGateWayFolder", simpleType(String.class));

    public static final DtoField<Integer> fileGatewayDefaultRetries = field("fileGatewayDefaultRetries",
            simpleType(Integer.class));

    public static final DtoField<Boolean> showDepartmentInPurchaseReceiveMobileApp = field(
            "showDepartmentInPurchaseReceiveMobileApp", simpleType(Boolean.class));

    public static final DtoField<Boolean> laserProbeForPurchaseQualityAllowed = field(
            "laserProbeForPurchaseQualityAllowed", simpleType(Boolean.class));

    public static final DtoField<Boolean> punctureProbeForPurchaseQualityAllowed = field(
            "punctureProbeForPurchaseQualityAllowed", simpleType(Boolean.class));

    public static final DtoField<Boolean> manuallyProbeForPurchaseQualityAllowed = field(
            "manuallyProbeForPurchaseQualityAllowed", simpleType(Boolean.class));

    public static final DtoField<Integer> requisitionCreatorThresholdMinutes = field(
            "requisitionCreatorThresholdMinutes", simpleType(Integer.class));

    public static final DtoField<Integer> requisitionCreatorDefaultRequiredDays = field(
            "requisitionCreatorDefaultRequiredDays", simpleType(Integer.class));

    /**
     * Typed as java.sql.Time through simpleType, the same factory used for the Boolean, Integer
     * and String fields; the SqlTimeAdapter that the DTO uses for XML plays no part here.
     */
    public static final DtoField<Time> requisitionCreatorDefaultRequiredTime = field(
            "requisitionCreatorDefaultRequiredTime", simpleType(Time.class));

    public static final DtoField<Boolean> requisitionCreatorSendNotification = field(
            "requisitionCreatorSendNotification", simpleType(Boolean.class));

    public static final DtoField<String> requisitionCreatorNotificationAddresses = field(
            "requisitionCreatorNotificationAddresses", simpleType(String.class));

    public static final DtoField<Boolean> useUserStoreAccessRights = field("useUserStoreAccessRights",
            simpleType(Boolean.class));

    /**
     * Only the field's type is recorded; the false initial value of the matching DTO field is not
     * part of this description.
     */
    public static final DtoField<Boolean> closeOrderWithAllDeliveredForOpenPositions = field(
            "closeOrderWithAllDeliveredForOpenPositions", simpleType(Boolean.class));

    public static final DtoField<Boolean> createNewRequisitionForOpenPositions = field(
            "createNewRequisitionForOpenPositions", simpleType(Boolean.class));

    public static final DtoField<Boolean> useProductRecipeCharges = field("useProductRecipeCharges",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> showChargeNumbers = field("showChargeNumbers", simpleType(Boolean.class));

    public static final DtoField<Boolean> useArticleEanCode = field("useArticleEanCode", simpleType(Boolean.class));

    /**
     * Private and empty, so nothing outside can create an instance.
     */
    private BarcodeSettingsComplete_() {
    }

}
