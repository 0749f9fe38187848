/*
 * Builds the rights template for the customer module, the largest one here. It holds eight
 * sub-modules, add, delete and restore data rights, and a long run of field rights. Field rights
 * come from CustomerComplete_ and CustomerLight_ metamodel fields plus five locally declared
 * Boolean man-hour rights. getAccessDefinition wraps the shared MODULE_CUSTOMER constant in a new
 * module definition and fills its sub-module, data-right and field-right collections in turn.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class CustomerAccess extends Access<CustomerLight> {

	public static final AccessDefinitionComplete MODULE_CUSTOMER = new AccessDefinitionComplete("customer", "Customer");

	/**
	 * The sub-module constants are declared in a different order from the one in which
	 * getAccessDefinition adds them: this one is declared first but added fourth.
	 */
	public static final SubModuleAccessDefinition PRINT_CREW_MEMBERS = new SubModuleAccessDefinition("print_crew_members", SubModuleTypeE.PRINT, "Crew Members");
	/**
	 * Uses ANALYSIS_EXPORT, whereas the customer export below uses ANALYSIS_EXPORT_SIMPLE.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_CUSTOMER_CONTACT_LIST = new SubModuleAccessDefinition("analysis_customer_contact_list", SubModuleTypeE.ANALYSIS_EXPORT, "Contact List");
	public static final SubModuleAccessDefinition TOOL_CUSTOMER_SOB_CONFIGURATION = new SubModuleAccessDefinition("tool_customer_sob_configuration", SubModuleTypeE.TOOL, "Sob Config");
	public static final SubModuleAccessDefinition TOOL_CUSTOMER_CREW = new SubModuleAccessDefinition("tool_customer_crew", SubModuleTypeE.TOOL, "Crew");
	public static final SubModuleAccessDefinition ANALYSIS_CUSTOMER_EXPORT = new SubModuleAccessDefinition("analysis_customer_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Customer Export");
	/**
	 * The key writes deliveryslip as one word, while the constant name splits it.
	 */
	public static final SubModuleAccessDefinition TOOL_DELIVERY_SLIP_CONFIGURATION = new SubModuleAccessDefinition("tool_deliveryslip_configuration", SubModuleTypeE.TOOL, "Sheet Configuration");
	public static final SubModuleAccessDefinition TOOL_QUALITY_CONFIGURATION = new SubModuleAccessDefinition("tool_quality_configuration", SubModuleTypeE.TOOL, "Quality Configuration");
	/**
	 * Keyed tool_invoice_configuration with type TOOL, so its key follows the tool naming of its
	 * neighbours rather than the constant's EDW prefix.
	 */
	public static final SubModuleAccessDefinition EDW_INVOICE_CONFIGURATION = new SubModuleAccessDefinition("tool_invoice_configuration", SubModuleTypeE.TOOL, "Invoice Configuration");

	/**
	 * Five Boolean rights declared through the inherited field and simpleType helpers. Their keys
	 * share the manHourCosts prefix and differ only after the hyphen. Declaring a new constant
	 * alone adds nothing to the module definition: it must also be registered in
	 * getAccessDefinition.
	 */
	public static final DtoField<Boolean> MAN_HOURS_ADD = field("manHourCosts-add", simpleType(Boolean.class));
	public static final DtoField<Boolean> MAN_HOURS_REMOVE = field("manHourCosts-remove", simpleType(Boolean.class));
	public static final DtoField<Boolean> MAN_HOURS_DATE = field("manHourCosts-date", simpleType(Boolean.class));
	public static final DtoField<Boolean> MAN_HOURS_PRICE = field("manHourCosts-price", simpleType(Boolean.class));
	public static final DtoField<Boolean> MAN_HOURS_DEPARTMENT = field("manHourCosts-department", simpleType(Boolean.class));

	/**
	 * Each call creates a new module definition and new data-right and field-right entries. The
	 * sub-module entries come from the inherited getSubModuleDefinition, applied to the eight
	 * constants above.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete moduleDef = new ModuleDefinitionComplete(MODULE_CUSTOMER);

		// All eight sub-module constants declared above are added, with one call each. A constant
		// left out here would not appear in the module definition.
		moduleDef.getSubModules().add(getSubModuleDefinition(TOOL_CUSTOMER_SOB_CONFIGURATION));
		moduleDef.getSubModules().add(getSubModuleDefinition(TOOL_CUSTOMER_CREW));
		moduleDef.getSubModules().add(getSubModuleDefinition(ANALYSIS_CUSTOMER_EXPORT));

		moduleDef.getSubModules().add(getSubModuleDefinition(PRINT_CREW_MEMBERS));
		moduleDef.getSubModules().add(getSubModuleDefinition(ANALYSIS_CUSTOMER_CONTACT_LIST));

		moduleDef.getSubModules().add(getSubModuleDefinition(TOOL_DELIVERY_SLIP_CONFIGURATION));

		moduleDef.getSubModules().add(getSubModuleDefinition(TOOL_QUALITY_CONFIGURATION));

		moduleDef.getSubModules().add(getSubModuleDefinition(EDW_INVOICE_CONFIGURATION));

		// Three separate objects are created, each holding one access right. Reusing one object
		// and setting it again would leave all three references pointing at one object that holds
		// only the last value.
		DataRightDefinitionComplete add = new DataRightDefinitionComplete();
		add.setAccessRight(DataRightsE.ADD);
		moduleDef.getDataRights().add(add);

		DataRightDefinitionComplete del = new DataRightDefinitionComplete();
		del.setAccessRight(DataRightsE.DELETE);
		moduleDef.getDataRights().add(del);

		// Restore is registered after delete, and the dashboard module registers the same three
		// data rights in the same order.
		DataRightDefinitionComplete res = new DataRightDefinitionComplete();
		res.setAccessRight(DataRightsE.RESTORE);
		moduleDef.getDataRights().add(res);

		// Every entry in this run is built from a CustomerComplete_ field with the one-argument
		// constructor, except contacts.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.name));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.paymentDays));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.image));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.imageIcon));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.billingContact));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.paymentCurrency));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.accountConnection));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.code));
		// Contacts is the only customer field right passed true as a second argument.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.contacts, true));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.eligibleLocations));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.discountAllowed));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.discountDays));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.discountRate));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.predefineSealsForEquipments));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.excludeVAT));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.defaultLabel));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.defaultSpmlLabel));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceFormat));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.deliveryContact));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.showOtherCustomersProducts));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.vatNumber));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.information));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.useMultiPax));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceTaxTermsText));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoicePaymentTermsText));
		// Each invoice terms text is paired with an activated flag, and both halves of each pair
		// are registered as separate field rights.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceTaxTermsActivated));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoicePaymentTermsActivated));

		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.signatureFieldText));

		// The five man-hour rights come from the constants declared above rather than from a
		// metamodel class, and they are registered in declaration order.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(MAN_HOURS_ADD));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(MAN_HOURS_REMOVE));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(MAN_HOURS_DATE));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(MAN_HOURS_PRICE));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(MAN_HOURS_DEPARTMENT));

		// quality
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.showAllergenErrorLogAtBeginning));
		// The allergen entries are grouped by name into flag and count pairs: error log, code
		// index, and code index at the end, where the override flag comes first.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.allergenErrorLogCount));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.showAllergenCodeIndexAtBeginning));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.allergenCodeIndexCount));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.overrideDefaultAllergenCodeIndexAtTheEndCount));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.allergenCodeIndexAtTheEndCount));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.showProductCustomerNoOnAllergeInfoSheet));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.allergenInfoSheetByClassConfig));

		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.autoCheckoutCustomer));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.manMinutesOnComponentAreMandatory));

		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.showEmailOnInvoiceHeader));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.globalLocationNumber));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.pickNPayCustomer));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.showOtherCustomersHandlingCosts));

		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceShowDefaultAutoTax));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceDefaultAutoTax));

		// The invoice accounting flag is followed by three account number fields, one each for
		// food product, airport fee and handling cost.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceAccountingOnInvoice));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceFoodProductAccountNumber));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceAirportFeeAccountNumber));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerComplete_.invoiceHandlingCostAccountNumber));

		// From here the field rights switch to CustomerLight_, so these properties are named on
		// the light customer DTO that the class is typed with.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.showExpiryDatePerAdditionalOrder));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.customerProductNumberForLabelBarCode));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.useAdditionalOrderAmountForLabelCount));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.chooseDeliveryContactAtFlight));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.showSendDeliverySlipOptionAtFlight));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.useLotNumber));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.performTransactionReturnsCountData));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.calculateAdditionalOrderLabelCountFromProductPackSize));
		// Both the use flag and the expiry value itself are registered, each as its own
		// field-right entry.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.useCustomerSpecificDefaultExpiry));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.customerSpecificDefaultExpiry));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.defaultInvoiceSheet));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.notifyFlightOrderReceived));
		// The metamodel field is referenced exactly as spelled in CustomerLight_,
		// showLabelTextForAdditioinalOrders.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.showLabelTextForAdditioinalOrders));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.defaultPaletteSize));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.enableMinMaxPaxForService));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.useSpecialBarcode));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.chillTemperatureAtCCP0102));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.chillTemperatureAtCCP0102Time));

		// The override flag comes first, followed by the room temperature and exposure time fields
		// grouped with it by name.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.overrideOPRP05Parameter));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.oprp05RoomTemperature));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomerLight_.oprp05ExposureTime));

		// The method adds nothing conditionally, so each call adds the same sub-modules, data
		// rights and field rights in the same order.
		return moduleDef;
	}
}
