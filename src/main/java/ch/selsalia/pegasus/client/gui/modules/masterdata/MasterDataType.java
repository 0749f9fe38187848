/*
 * Lists the master-data kinds this package works with and maps each constant to a readable label
 * through toString. The label is chosen by one switch over this. Three cases take their text from
 * Words fields and the rest return string literals. A constant with no case falls back to its own
 * identifier. Code that relies on toString, for example to fill a list or menu, gets these labels,
 * while name(), valueOf() and ordinal() still work on the identifiers and their declaration order.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata;

import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * With no access modifier, only classes in this package can refer to the type. There are no fields
 * or constructor, so each constant carries nothing beyond its name and ordinal, and its label
 * exists only in toString.
 */
enum MasterDataType {
    /**
     * values() and ordinal() follow this declaration order, so inserting or moving a constant
     * shifts the ordinal of every constant after it; anything that stores or compares ordinals
     * would then resolve to different constants.
     */
    EQUIPMENTINSERTTYPE,
    SERVICE_TYPE,
    CURRENCYS,
    AIRPORTS,
    CHECKOUTDESTINATIONS,
    TAXZONES,
    SPML,

    ORDER_WINDOW,
    STORE,
    CUSTOMSDOCTYPE,
    DERLIVERYTERMS,
    INTERNALCOSTCENTER,
    EXTERNALCOSTCENTER,
    BANK_CONNECTION,
    DISCOUNT_TYPE,
    CABINCLASS,
    ALLERGENSCONTENTCHARACTERISTICS,
    ADDITIVECONTENTCHARACTERISTICS,
    OTHERCONTENTCHARACTERISTICS,
    LABELCOLOR,
    MANUALSTOCKCHECKINREMARK,
    MANUALSTOCKCHECKOUTREMARK,
    MANUALSTOCKMOVEMENTREMARK,
    ORDERMUTATIONREMARK,
    ORDERRECEIVINGREMARK,
    ORDERREJECTIONREMARK,
    RECIPECATEGORY,
    ARTICLECATEGORY,
    PRODUCTCATEGORY,
    SALESPRICE,
    PRODUCTION_SCALING_TYPES,

    CONSUMPTIONREMARK,
    CORRECTIONCHECKINREMARK,
    CORRECTIONREMARK,
    AIRCRAFTTYPE,
    TRUCK_TYPE,
    SAGE_ACCOUNT_TYPE,
    ARTICLEPURCHASEFACTOR,
    EQUIPMENTSYSTEM,
    UNIT_SYSTEM,
    TAX_RATES,
    STOWAGE_POSITION_TYPES,
    EQUIPMENT_TYPES,
    PRINTCONFIGURATION,
    MEAL_TYPES,
    CREDIT_CARD_TYPES,
    SOB_ACCESS_LEVEL,
    INVOICE_HINT,
    ALA_CARTE,
    SETTINGS_ADMIN,
    SETTINGS_DEFAULTVALUES,
    SETTINGS_VIEW,
    SETTINGS_FLIGHT,
    SETTINGS_INVOICE,
    SETTINGS_SCM,
    HAUL_TYPES,
    MONEY_TYPES,
    TRANSPORT_COST_TYPES,
    PAX_FIGURE_TYPE,
    LANGUAGECODE,
    ORDER_TYPE,
    FLIGHT_CATALOG_SETTINGS,
    PRODUCT_TYPES,
    FLIGHT_CATEGORY,
    PAX_MEAL_TYPE,
    SUPPLIER_CERTIFICATIONS,
    ARTICLE_MEMBER_SHIP_TYPES,
    NUTRITION_CATEGORIES,
    NUTRITION_TYPES,
    PASSWORD_SECURITY_LEVEL,
    PREPARATION_GROUP,
    ARTICLE_PROCESSING_TYPE,
    COUNTRY,
    ARTICLE_ORIGIN,
    MEAL_REMARK,
    RETAIL,
    RECIPE_PRODUCT_GROUP,
    PRODUCT_COMMISSION,
    BEEKEEPER_SETTINGS,
    KITCHEN_FORECAST_RECIPE_MOBILE_SETTINGS,
    CHANGE_NOTIFICATION,
    LOG_SETTINGS_FOR_CHANGED_OBJECTS,
    KITCHEN_READY_TIME,
    SUPPLIER_STORE_TEMPLATE,
    BAR_CODE_SETTINGS,
    VENDOR_TYPE,
    HALAL_CERTIFICATION_TYPE,
    HOLIDAY_PLAN_TYPE,
    HOLIDAY_PLAN,
    PRODUCT_GROUP_TYPE,
    RESTAURANT_SETTINGS,
    WEEKLY_PLAN_SETTINGS,
	LABEL_TAGS,
	FLIGHT_LEVEL,
	TROLLEY_SCAN_SETTINGS,
	MIGROS_STORE,
	DUTY_FREE_SETTINGS,
	KNIFE_TRACKING_SETTINGS,
	TRANSGOURMET_SETTINGS,
	QUALITY_SETTINGS,
	SOLAR_COMPANY_SETTINGS,
	SETTINGS_RECIPE_RESERVE,
	/**
	 * NOPRO_EXCHANGE has no case in toString, so it reaches the default branch and is displayed as
	 * its identifier, NOPRO_EXCHANGE, not as a spaced label.
	 */
	NOPRO_EXCHANGE,
	BLE_PRINTER_CONFIG,
	THERMOMETER_CONFIG,
	MOBILE_DEVICE_SETTINGS,
	INCIDENT_LOG_ERROR_TYPE,
    SETTINGS_CHARGE_LABEL_PRINT,
    /**
     * The semicolon ends the constant list so the method body can follow. A constant added here
     * also needs a case in toString, or it is shown as its raw identifier, as NOPRO_EXCHANGE is.
     */
    SETTINGS_PO_DOCUMENT_SCAN;

    /**
     * Overrides Enum.toString, which would otherwise return name(). The result is display text
     * only: valueOf expects the identifier, so passing a label back in, for example
     * valueOf("Insert Types"), throws IllegalArgumentException, and code that needs a round trip
     * must use name() instead.
     */
    @Override
    public String toString() {
        // Every case returns at once, so no case falls through into the next label, and the order
        // of the cases has no effect on the result; each constant is looked up by identity alone.
        switch (this) {
            case EQUIPMENTINSERTTYPE:
                return "Insert Types";
            case SERVICE_TYPE:
                return "Service Types";
            // Worked example: CURRENCYS.toString() returns "Currencies" while CURRENCYS.name()
            // stays "CURRENCYS"; editing this literal changes only what the user sees, not the
            // identifier that valueOf and name() use.
            case CURRENCYS:
                return "Currencies";
            case AIRPORTS:
                return "Airports";
            case CHECKOUTDESTINATIONS:
                return "Checkout Destinations";
            case TAXZONES:
                return "Tax Zones";
            case SPML:
                return "SPML Menus";
            case ORDER_WINDOW:
                return "Delivery Window";
            case STORE:
                return "Stores";
            case CUSTOMSDOCTYPE:
                return "Customs Document Type";
            // A label need not echo its identifier: DERLIVERYTERMS shows "Inco Terms", and
            // ORDER_WINDOW above shows "Delivery Window", so searching the displayed text will not
            // find the constant by name.
            case DERLIVERYTERMS:
                return "Inco Terms";
            case INTERNALCOSTCENTER:
                return "Internal Departments";
            case EXTERNALCOSTCENTER:
                return "External Departments";
            case BANK_CONNECTION:
                return "Bank Connections";
            case DISCOUNT_TYPE:
                return "Discount Type";
            case CABINCLASS:
                return "Cabin Classes";
            case ALLERGENSCONTENTCHARACTERISTICS:
                return "Allergens Content Characteristics";
            case ADDITIVECONTENTCHARACTERISTICS:
                return "Additive Content Characteristics";
            case OTHERCONTENTCHARACTERISTICS:
                return "Other Content Characteristics";
            case LABELCOLOR:
                return "Label Colors";
            case MANUALSTOCKCHECKINREMARK:
                return "Manual Stock Checkin Remarks";
            case MANUALSTOCKCHECKOUTREMARK:
                return "Manual Stock Checkout Remarks";
            case MANUALSTOCKMOVEMENTREMARK:
                return "Manual Stock Movement Remarks";
            case ORDERMUTATIONREMARK:
                return "Order Position Mutation Remarks";
            case ORDERRECEIVINGREMARK:
                return "Order Receiving Remarks";
            case ORDERREJECTIONREMARK:
                return "Order Rejection Remarks";
            case RECIPECATEGORY:
                return "Recipe Categories";
            case ARTICLECATEGORY:
                return "Article Categories";
            case PRODUCTCATEGORY:
                return "Product Categories";
            case SALESPRICE:
                return "Product Sales Price Factors";
            case PRODUCTION_SCALING_TYPES:
                return "Production Scaling Types";
            case CONSUMPTIONREMARK:
                return "Consumption Remarks";
            case CORRECTIONCHECKINREMARK:
                return "Correction Checking Remarks";
            case CORRECTIONREMARK:
                return "Stock Correction Remarks";
            case AIRCRAFTTYPE:
                return "Aircraft Type";
            case TRUCK_TYPE:
                return "Truck Type";
            case SAGE_ACCOUNT_TYPE:
                return "Sage Account Type";
            case ARTICLEPURCHASEFACTOR:
                return "Article Price Factor";
            case EQUIPMENTSYSTEM:
                return "Equipment System";
            case UNIT_SYSTEM:
                return "Unit System";
            case TAX_RATES:
                return "Taxes";
            case STOWAGE_POSITION_TYPES:
                return "Stowage Position Type";
            case EQUIPMENT_TYPES:
                return "Equipment Type";
            case PRINTCONFIGURATION:
                return "Printer Configuration";
            case MEAL_TYPES:
                return "Meal Types";
            case CREDIT_CARD_TYPES:
                return "Credit Card Types";
            case SOB_ACCESS_LEVEL:
                return "SoB Access Level";
            case INVOICE_HINT:
                return "Invoice Hint";
            case ALA_CARTE:
                return "a la Carte Menus";
            case SETTINGS_ADMIN:
                return "Settings Administrative";
            case SETTINGS_DEFAULTVALUES:
                return "Settings default values";
            case SETTINGS_VIEW:
                return "Settings View";
            case SETTINGS_FLIGHT:
                return "Settings Flight";
            case SETTINGS_INVOICE:
                return "Settings Invoice";
            case SETTINGS_SCM:
                return "Settings Supply Chain";
            case HAUL_TYPES:
                return "Haul Types";
            case MONEY_TYPES:
                return "Money Types";
            case TRANSPORT_COST_TYPES:
                return "Transport Cost Type";
            case PAX_FIGURE_TYPE:
                return "Pax Figure Type";
            case LANGUAGECODE:
                return "Language Code";
            case ORDER_TYPE:
                return "Order Type";
            // FLIGHT_CATALOG_SETTINGS is displayed as "Settings Allergen Info Sheet", another case
            // where identifier and label differ.
            case FLIGHT_CATALOG_SETTINGS:
                return "Settings Allergen Info Sheet";
            // The label is the value of the field Words.ProductTypes rather than a literal, so the
            // shown text follows whatever that field holds and can change there without touching
            // this enum.
            case PRODUCT_TYPES:
                return Words.ProductTypes;
            case FLIGHT_CATEGORY:
                return "Flight Category";
            case PAX_MEAL_TYPE:
                return "Pax Meal Type";
            case SUPPLIER_CERTIFICATIONS:
                return "Supplier Certifications";
            case ARTICLE_MEMBER_SHIP_TYPES:
                return "Article Member Ship Type";
            case NUTRITION_CATEGORIES:
                return "Nutrition Categories";
            case NUTRITION_TYPES:
                return "Nutrition Types";
            case PASSWORD_SECURITY_LEVEL:
                return "Password Security Level";
            case PREPARATION_GROUP:
                return "Preparation Group";
            case ARTICLE_PROCESSING_TYPE:
                return "Article Processing Type";
            case COUNTRY:
            	return "Country";
            case ARTICLE_ORIGIN:
            	return "Article Origin";
            case MEAL_REMARK:
                return "Meal Remark";
            case RETAIL:
                return "Settings Retail";
            case RECIPE_PRODUCT_GROUP:
                return "Recipe Product Group";
            case PRODUCT_COMMISSION:
                return "Product Commission";
            case BEEKEEPER_SETTINGS:
                return "Settings BeeKeeper";
            case KITCHEN_FORECAST_RECIPE_MOBILE_SETTINGS:
                return "Settings Mobile Recipe Forecast";
            case CHANGE_NOTIFICATION:
                return "Settings Change Notification";
            case LOG_SETTINGS_FOR_CHANGED_OBJECTS:
                return "Log Settings for Changed Objects";
            case KITCHEN_READY_TIME:
                return "Settings Kitchen Ready Time";
            case SUPPLIER_STORE_TEMPLATE:
                return "Supplier/Store Template";
            case BAR_CODE_SETTINGS:
                return "Settings Barcode";
            case VENDOR_TYPE:
                return "Vendor Type";
            case HALAL_CERTIFICATION_TYPE:
                return "Halal Certification Type";
            case HOLIDAY_PLAN_TYPE:
                return "Holiday Plan Type";
            case HOLIDAY_PLAN:
                return "Holiday Plan";
            case PRODUCT_GROUP_TYPE:
                return "Product Group Type";
            case RESTAURANT_SETTINGS:
                return "Settings Restaurant";
            case WEEKLY_PLAN_SETTINGS:
                return "Settings Weekly Plan";
			case LABEL_TAGS:
				return "Label Tags";
			case FLIGHT_LEVEL:
				return "Flight Level";
			case TROLLEY_SCAN_SETTINGS:
				return "Trolley Scan Settings";
			case MIGROS_STORE:
				return "Migros Stores";
			case DUTY_FREE_SETTINGS:
				return "Settings Duty Free";
			case KNIFE_TRACKING_SETTINGS:
				return "Settings Knife Tracking";
			case TRANSGOURMET_SETTINGS:
				// Like PRODUCT_TYPES, this label is read from a Words field instead of a literal.
				return Words.SettingsTransgourmet;
			case QUALITY_SETTINGS:
				return "Settings Quality";
			case SOLAR_COMPANY_SETTINGS:
				return "Settings Solar Company";
			case SETTINGS_RECIPE_RESERVE:
				return "Settings Recipe Reserve";
			case BLE_PRINTER_CONFIG:
				return "BLE Printer Configuration";
			case THERMOMETER_CONFIG:
				return "Thermometer Config";
			case MOBILE_DEVICE_SETTINGS:
				// Also read from a Words field, so the displayed text is defined outside this
				// enum.
				return Words.MobileDeviceSettings;
			case INCIDENT_LOG_ERROR_TYPE:
				return "Incident Log Error Types";
			case SETTINGS_CHARGE_LABEL_PRINT:
				return "Settings Charge Label Print";
			case SETTINGS_PO_DOCUMENT_SCAN:
				return "Settings Purchase Document Scan";
            // Among the current constants, only NOPRO_EXCHANGE reaches this branch. Enum.toString
            // returns name(), so the result is the identifier itself. Java requires a return on
            // every path, and a switch over an enum without default would not satisfy that.
            default:
                return super.toString();
        }
    }
}
