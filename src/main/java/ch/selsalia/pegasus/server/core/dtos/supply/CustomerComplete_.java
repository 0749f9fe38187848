/*
 * Declares the static metamodel for the customer DTO: one public constant per DTO property, each a
 * typed DtoField built by the inherited field factory from a property name string and a type
 * descriptor. Scalar properties use simpleType with a wrapper or DTO class. List and set
 * properties use collectionType, which pairs the raw container class with a nested simpleType for
 * the element. All constants are static finals, so their initializers run once, top to bottom,
 * when the class is first initialized. No state changes afterwards, and callers only read the
 * constants.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardRangeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;
import java.util.Set;

/**
 * The warning suppression covers every initializer below: List.class and Set.class are raw class
 * literals that cannot carry an element type. So each generic field type such as
 * DtoField<List<LocationComplete>> rests on the nested simpleType argument, not on the compiler.
 */
@SuppressWarnings("unchecked")
public final class CustomerComplete_ extends DtoModelFactory {

	/**
	 * Each constant repeats its own Java name as the string passed to field, so a rename has to
	 * change both the identifier and the string to keep them in step.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Deletion state is spread over three properties: a java.sql.Timestamp, a UserReference and a
	 * Boolean. Nothing here ties them together, so any agreement between them is kept by the code
	 * that fills the DTO.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * A collection descriptor nests the element descriptor inside the container one: List as
	 * container, LocationComplete as element.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	/**
	 * The three report properties share the ReportFileComplete descriptor type and differ only by
	 * their name strings, so the type alone cannot tell them apart.
	 */
	public static final DtoField<ReportFileComplete> defaultLabel = field("defaultLabel",
			simpleType(ReportFileComplete.class));

	public static final DtoField<ReportFileComplete> defaultSpmlLabel = field("defaultSpmlLabel",
			simpleType(ReportFileComplete.class));

	public static final DtoField<ReportFileComplete> defaultInvoiceSheet = field("defaultInvoiceSheet",
			simpleType(ReportFileComplete.class));

	/**
	 * Both image properties use PegasusFileComplete, the same file DTO type, again told apart only
	 * by name.
	 */
	public static final DtoField<PegasusFileComplete> image = field("image", simpleType(PegasusFileComplete.class));

	public static final DtoField<PegasusFileComplete> imageIcon = field("imageIcon",
			simpleType(PegasusFileComplete.class));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	/**
	 * Both values are declared as Double, including the one whose name ends in Time, so the type
	 * says nothing about its unit.
	 */
	public static final DtoField<Double> chillTemperatureAtCCP0102 = field("chillTemperatureAtCCP0102",
			simpleType(Double.class));

	public static final DtoField<Double> chillTemperatureAtCCP0102Time = field("chillTemperatureAtCCP0102Time",
			simpleType(Double.class));

	/**
	 * A Boolean override flag sits next to its two parameters. The room temperature is typed as
	 * String while the exposure time is a Double, so the two values are read and checked
	 * differently.
	 */
	public static final DtoField<Boolean> overrideOPRP05Parameter = field("overrideOPRP05Parameter",
			simpleType(Boolean.class));

	public static final DtoField<String> oprp05RoomTemperature = field("oprp05RoomTemperature",
			simpleType(String.class));

	public static final DtoField<Double> oprp05ExposureTime = field("oprp05ExposureTime", simpleType(Double.class));

	/**
	 * The following run of settings are Boolean wrappers rather than primitive boolean, since a
	 * generic type argument such as DtoField<Boolean> must be a reference type.
	 */
	public static final DtoField<Boolean> customerProductNumberForLabelBarCode = field(
			"customerProductNumberForLabelBarCode", simpleType(Boolean.class));

	public static final DtoField<Boolean> useAdditionalOrderAmountForLabelCount = field(
			"useAdditionalOrderAmountForLabelCount", simpleType(Boolean.class));

	public static final DtoField<Boolean> notifyFlightOrderReceived = field("notifyFlightOrderReceived",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> enableMinMaxPaxForService = field("enableMinMaxPaxForService",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> showExpiryDatePerAdditionalOrder = field("showExpiryDatePerAdditionalOrder",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> chooseDeliveryContactAtFlight = field("chooseDeliveryContactAtFlight",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> showSendDeliverySlipOptionAtFlight = field(
			"showSendDeliverySlipOptionAtFlight", simpleType(Boolean.class));

	public static final DtoField<Boolean> predefineSealsForEquipments = field("predefineSealsForEquipments",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> excludeVAT = field("excludeVAT", simpleType(Boolean.class));

	public static final DtoField<Boolean> showOtherCustomersProducts = field("showOtherCustomersProducts",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> showOtherCustomersHandlingCosts = field("showOtherCustomersHandlingCosts",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> useMultiPax = field("useMultiPax", simpleType(Boolean.class));

	/**
	 * Each invoice terms text has its own Boolean activation flag declared just after, giving two
	 * independent text and flag pairs.
	 */
	public static final DtoField<String> invoiceTaxTermsText = field("invoiceTaxTermsText", simpleType(String.class));

	public static final DtoField<String> invoicePaymentTermsText = field("invoicePaymentTermsText",
			simpleType(String.class));

	public static final DtoField<Boolean> invoiceTaxTermsActivated = field("invoiceTaxTermsActivated",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> invoicePaymentTermsActivated = field("invoicePaymentTermsActivated",
			simpleType(Boolean.class));

	/**
	 * The same relation is modelled twice: a Set of Long ids, where duplicates collapse, and a
	 * List of CustomerLight objects, which keeps order and allows repeats.
	 */
	public static final DtoField<Set<Long>> showOtherCustomersListToSave = field("showOtherCustomersListToSave",
			collectionType(Set.class, simpleType(Long.class)));

	public static final DtoField<List<CustomerLight>> showOtherCustomersList = field("showOtherCustomersList",
			collectionType(List.class, simpleType(CustomerLight.class)));

	public static final DtoField<Boolean> autoCheckoutCustomer = field("autoCheckoutCustomer",
			simpleType(Boolean.class));

	/**
	 * Contacts appear both as a list and as single ContactComplete properties, and the billing
	 * contact is also exposed as a bare Long id beside the object.
	 */
	public static final DtoField<List<ContactComplete>> contacts = field("contacts",
			collectionType(List.class, simpleType(ContactComplete.class)));

	public static final DtoField<ContactComplete> billingContact = field("billingContact",
			simpleType(ContactComplete.class));

	public static final DtoField<Long> billingContactId = field("billingContactId", simpleType(Long.class));

	public static final DtoField<ContactComplete> headQuarters = field("headQuarters",
			simpleType(ContactComplete.class));

	public static final DtoField<Boolean> manMinutesOnComponentAreMandatory = field("manMinutesOnComponentAreMandatory",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> pickNPayCustomer = field("pickNPayCustomer", simpleType(Boolean.class));

	public static final DtoField<Boolean> invoiceShowDefaultAutoTax = field("invoiceShowDefaultAutoTax",
			simpleType(Boolean.class));

	/**
	 * The default automatic tax is a full TaxRateComplete DTO, paired with the Boolean display
	 * flag declared just before it.
	 */
	public static final DtoField<TaxRateComplete> invoiceDefaultAutoTax = field("invoiceDefaultAutoTax",
			simpleType(TaxRateComplete.class));

	public static final DtoField<Boolean> invoiceAccountingOnInvoice = field("invoiceAccountingOnInvoice",
			simpleType(Boolean.class));

	/**
	 * The three account numbers are typed as String, so they are carried as text with no numeric
	 * conversion.
	 */
	public static final DtoField<String> invoiceFoodProductAccountNumber = field("invoiceFoodProductAccountNumber",
			simpleType(String.class));

	public static final DtoField<String> invoiceAirportFeeAccountNumber = field("invoiceAirportFeeAccountNumber",
			simpleType(String.class));

	public static final DtoField<String> invoiceHandlingCostAccountNumber = field("invoiceHandlingCostAccountNumber",
			simpleType(String.class));

	public static final DtoField<Boolean> useLotNumber = field("useLotNumber", simpleType(Boolean.class));

	public static final DtoField<Boolean> performTransactionReturnsCountData = field(
			"performTransactionReturnsCountData", simpleType(Boolean.class));

	public static final DtoField<Boolean> calculateAdditionalOrderLabelCountFromProductPackSize = field(
			"calculateAdditionalOrderLabelCountFromProductPackSize", simpleType(Boolean.class));

	/**
	 * A Boolean switch followed by the Integer value it names; the metamodel itself does not link
	 * the two.
	 */
	public static final DtoField<Boolean> useCustomerSpecificDefaultExpiry = field("useCustomerSpecificDefaultExpiry",
			simpleType(Boolean.class));

	public static final DtoField<Integer> customerSpecificDefaultExpiry = field("customerSpecificDefaultExpiry",
			simpleType(Integer.class));

	public static final DtoField<Boolean> showLabelTextForAdditioinalOrders = field("showLabelTextForAdditioinalOrders",
			simpleType(Boolean.class));

	public static final DtoField<Integer> defaultPaletteSize = field("defaultPaletteSize", simpleType(Integer.class));

	public static final DtoField<Boolean> useSpecialBarcode = field("useSpecialBarcode", simpleType(Boolean.class));

	/**
	 * Man hour costs are a list of DepartmentManHoursCostComplete elements, using the same nested
	 * collection pattern as the other lists.
	 */
	public static final DtoField<List<DepartmentManHoursCostComplete>> manHourCosts = field("manHourCosts",
			collectionType(List.class, simpleType(DepartmentManHoursCostComplete.class)));

	/**
	 * As with billing, the delivery contact has both an object property and a separate Long id
	 * property.
	 */
	public static final DtoField<ContactComplete> deliveryContact = field("deliveryContact",
			simpleType(ContactComplete.class));

	public static final DtoField<Long> deliveryContactId = field("deliveryContactId", simpleType(Long.class));

	public static final DtoField<Integer> paymentDays = field("paymentDays", simpleType(Integer.class));

	public static final DtoField<CurrencyComplete> paymentCurrency = field("paymentCurrency",
			simpleType(CurrencyComplete.class));

	/**
	 * The discount settings form a trio: a Boolean allowance, an Integer count of days and a
	 * Double rate.
	 */
	public static final DtoField<Boolean> discountAllowed = field("discountAllowed", simpleType(Boolean.class));

	public static final DtoField<Integer> discountDays = field("discountDays", simpleType(Integer.class));

	public static final DtoField<Double> discountRate = field("discountRate", simpleType(Double.class));

	public static final DtoField<BankConnectionComplete> accountConnection = field("accountConnection",
			simpleType(BankConnectionComplete.class));

	/**
	 * Credit card ranges, SOB currencies and crew members are each a List of their own complete
	 * DTO type.
	 */
	public static final DtoField<List<CreditCardRangeComplete>> creditCardRanges = field("creditCardRanges",
			collectionType(List.class, simpleType(CreditCardRangeComplete.class)));

	public static final DtoField<List<SobCurrencyComplete>> sobCurrencies = field("sobCurrencies",
			collectionType(List.class, simpleType(SobCurrencyComplete.class)));

	public static final DtoField<List<CrewMemberComplete>> crewMembers = field("crewMembers",
			collectionType(List.class, simpleType(CrewMemberComplete.class)));

	/**
	 * The crew discount and the two commissions are plain Doubles, with no range or unit set at
	 * this level.
	 */
	public static final DtoField<Double> crewSoBDiscount = field("crewSoBDiscount", simpleType(Double.class));

	public static final DtoField<Double> crewCommission = field("crewCommission", simpleType(Double.class));

	public static final DtoField<Double> airlineCommission = field("airlineCommission", simpleType(Double.class));

	public static final DtoField<String> sobCrewText = field("sobCrewText", simpleType(String.class));

	/**
	 * The invoice format is typed as String rather than an enum, so this descriptor places no
	 * limit on its values.
	 */
	public static final DtoField<String> invoiceFormat = field("invoiceFormat", simpleType(String.class));

	public static final DtoField<String> vatNumber = field("vatNumber", simpleType(String.class));

	public static final DtoField<String> information = field("information", simpleType(String.class));

	/**
	 * Each signature field text is its own String property, one per caption variant.
	 */
	public static final DtoField<String> signatureFieldText = field("signatureFieldText", simpleType(String.class));

	public static final DtoField<String> signatureFieldCheckerText = field("signatureFieldCheckerText",
			simpleType(String.class));

	public static final DtoField<String> signatureFieldDSText = field("signatureFieldDSText", simpleType(String.class));

	public static final DtoField<String> signatureFieldAISText = field("signatureFieldAISText",
			simpleType(String.class));

	public static final DtoField<Boolean> showAdditionalDelivery = field("showAdditionalDelivery",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> showAdditionalUplift = field("showAdditionalUplift",
			simpleType(Boolean.class));

	/**
	 * Load boxes are a list of DeliverySlipBoxConfigComplete, stored under a property name that
	 * differs from its element type's name.
	 */
	public static final DtoField<List<DeliverySlipBoxConfigComplete>> loadBoxes = field("loadBoxes",
			collectionType(List.class, simpleType(DeliverySlipBoxConfigComplete.class)));

	/**
	 * The allergen settings come in pairs of a Boolean display flag and an Integer count.
	 */
	public static final DtoField<Boolean> showAllergenErrorLogAtBeginning = field("showAllergenErrorLogAtBeginning",
			simpleType(Boolean.class));

	public static final DtoField<Integer> allergenErrorLogCount = field("allergenErrorLogCount",
			simpleType(Integer.class));

	public static final DtoField<Boolean> showAllergenCodeIndexAtBeginning = field("showAllergenCodeIndexAtBeginning",
			simpleType(Boolean.class));

	public static final DtoField<Integer> allergenCodeIndexCount = field("allergenCodeIndexCount",
			simpleType(Integer.class));

	/**
	 * This override flag is followed by the Integer count it refers to, repeating the flag and
	 * value pattern.
	 */
	public static final DtoField<Boolean> overrideDefaultAllergenCodeIndexAtTheEndCount = field(
			"overrideDefaultAllergenCodeIndexAtTheEndCount", simpleType(Boolean.class));

	public static final DtoField<Integer> allergenCodeIndexAtTheEndCount = field("allergenCodeIndexAtTheEndCount",
			simpleType(Integer.class));

	public static final DtoField<Boolean> showProductCustomerNoOnAllergeInfoSheet = field(
			"showProductCustomerNoOnAllergeInfoSheet", simpleType(Boolean.class));

	/**
	 * Per-class allergen info sheet settings are a List of
	 * AllergenInfoSheetCustomerConfigurationComplete elements.
	 */
	public static final DtoField<List<AllergenInfoSheetCustomerConfigurationComplete>> allergenInfoSheetByClassConfig = field(
			"allergenInfoSheetByClassConfig",
			collectionType(List.class, simpleType(AllergenInfoSheetCustomerConfigurationComplete.class)));

	/**
	 * The update maximum count is an Integer wrapper, so it is a reference type like every other
	 * scalar here.
	 */
	public static final DtoField<Integer> updateMaxCount = field("updateMaxCount", simpleType(Integer.class));

	public static final DtoField<Boolean> showEmailOnInvoiceHeader = field("showEmailOnInvoiceHeader",
			simpleType(Boolean.class));

	/**
	 * The global location number is held as a String, so its digits are kept as text rather than
	 * parsed.
	 */
	public static final DtoField<String> globalLocationNumber = field("globalLocationNumber", simpleType(String.class));

	/**
	 * The private constructor blocks instantiation, so the class is used only through its static
	 * constants.
	 */
	private CustomerComplete_() {
	}

}
