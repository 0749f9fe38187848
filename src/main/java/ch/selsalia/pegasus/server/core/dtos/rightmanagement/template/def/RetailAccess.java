/*
 * Builds the rights template of the Retail module on top of AFlightAccess, whose flight constants
 * (TOOL_LABEL_PUBLISHER, EDIT_PAX, REDIRECT and others used here without a declaration) come from
 * that superclass. getAccessDefinition creates a ModuleDefinitionComplete from MODULE_RETAIL,
 * grants only the add data right, registers the retail print, action and analysis sub-modules plus
 * the inherited flight analyses, then lists field rights on flight data. Two field rights get
 * nested sub-elements that are reached by list position, so the order of the field-right adds is
 * part of what the code relies on.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class RetailAccess extends AFlightAccess {

    public static final AccessDefinitionComplete MODULE_RETAIL = new AccessDefinitionComplete("retail", "Retail");
    /**
     * The three analysis constants share SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE and differ only in
     * key and text; the SALES constant names carry keys that begin with analysis_retail.
     */
    public static final SubModuleAccessDefinition ANALYSIS_SALES_EXPORT = new SubModuleAccessDefinition("analysis_retail_export",
        SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Retail Export");
    public static final SubModuleAccessDefinition ANALYSIS_SALES_REPORT = new SubModuleAccessDefinition("analysis_retail_report",
        SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Sales Report");
    public static final SubModuleAccessDefinition ANALYSIS_SALES_MAN_COMMISSION_EXPORT = new SubModuleAccessDefinition("analysis_retail_salesman_commission_export",
        SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Commission");

    /**
     * Invoice handling is split into one print entry and three ACTION entries, so close, send and
     * cancel are separate sub-modules that can each be granted on their own.
     */
    public static final SubModuleAccessDefinition PRINT_RETAIL_INVOICE = new SubModuleAccessDefinition("print_retail_invoice", SubModuleTypeE.PRINT,
        "Invoice");
    public static final SubModuleAccessDefinition ACTION_CLOSE_RETAIL_INVOICE = new SubModuleAccessDefinition("action_close_invoice",
        SubModuleTypeE.ACTION, "Close Invoice");
    public static final SubModuleAccessDefinition ACTION_SEND_RETAIL_INVOICE = new SubModuleAccessDefinition("action_send_invoice", SubModuleTypeE.ACTION,
        "Send Invoice");
    public static final SubModuleAccessDefinition ACTION_CANCEL_RETAIL_INVOICE = new SubModuleAccessDefinition("action_cancel_invoice",
        SubModuleTypeE.ACTION, "Cancel Invoice");
    public static final SubModuleAccessDefinition PRINT_RETAIL_DELIVERY_SLIP = new SubModuleAccessDefinition("print_retail_deliveryslip",
        SubModuleTypeE.PRINT, "Delivery Slip");
    /**
     * Despite its PRINT name this entry is registered with SubModuleTypeE.INFO, and its key has no
     * retail prefix.
     */
    public static final SubModuleAccessDefinition PRINT_RETAIL_INVOICE_LIST = new SubModuleAccessDefinition("print_invoice_list", SubModuleTypeE.INFO,
        "Invoice History");
    /**
     * The only ANALYSIS_ACTION entry of this module.
     */
    public static final SubModuleAccessDefinition CHECK_FOR_NEW_ORDERS = new SubModuleAccessDefinition("check_for_new_orders",
        SubModuleTypeE.ANALYSIS_ACTION, "Check for new Orders");
    public static final SubModuleAccessDefinition PRINT_RETAIL_TRANSACTIONS = new SubModuleAccessDefinition("print_retail_transactions",
        SubModuleTypeE.PRINT, "Transactions");
    public static final SubModuleAccessDefinition PRINT_RETAIL_MATERIAL_DISPOSITION = new SubModuleAccessDefinition("print_retail_mat_dispo",
        SubModuleTypeE.PRINT, "Mat Dispo");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RETAIL);

        // Only the add data right is granted; unlike the Restaurant, Retail inMotion and Safety
        // Stock templates there is no delete or restore right here.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // TOOL_LABEL_PUBLISHER and the ANALYSIS_ constants near the end of this block are not
        // declared in this class, so they come from AFlightAccess.
        d.getSubModules().add(getSubModuleDefinition(TOOL_LABEL_PUBLISHER));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RETAIL_MATERIAL_DISPOSITION));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RETAIL_TRANSACTIONS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RETAIL_DELIVERY_SLIP));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SALES_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SALES_REPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RETAIL_INVOICE));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_RETAIL_INVOICE));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CANCEL_RETAIL_INVOICE));
        d.getSubModules().add(getSubModuleDefinition(ACTION_SEND_RETAIL_INVOICE));

        d.getSubModules().add(getSubModuleDefinition(PRINT_RETAIL_INVOICE_LIST));
        d.getSubModules().add(getSubModuleDefinition(CHECK_FOR_NEW_ORDERS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SALES_MAN_COMMISSION_EXPORT));

        // These five flight-level analyses are appended after all retail-specific entries.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_LOADING));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_MATERIAL_DISPOSITION));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DAILY_OPS_PLAN));

        // Field-right positions matter below: flightState is 0, crewRemark 1, activeStowingList 2
        // and EDIT_PAX 3, so additionalOrders lands at 4 and customsDocuments at 5.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightState));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.crewRemark));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.activeStowingList));

        // EDIT_PAX is an inherited constant rather than a FlightComplete_ member, yet it is
        // wrapped the same way as the metamodel fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_PAX));
        // The extra argument true is passed for both entries that receive sub-elements below.
        // get(4) addresses this entry only by position, so adding or removing a field right above
        // it would attach product, quantity, sequenceNumber and passengerName to the wrong entry.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.additionalOrders, true));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.product));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.quantity));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.sequenceNumber));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.passengerName));
        // Added sixth, so get(5) reaches it; its five sub-elements come from the
        // CustomsDocumentComplete_ metamodel, not from FlightComplete_.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.customsDocuments, true));
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentType));
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentId));
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.comment));
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.outbound));
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customOffice));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.labelLayout));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_EDIT_INVOICED_FLIGHT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.realstd));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.realsta));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.outboundCode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.inboundCode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sta));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.std));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliverySlipSheet));
        // Marked with true like the two nested entries above, but no sub-elements are added to it
        // here.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightHandlingCostConfiguration, true));

        // REDIRECT, PRINT_DIALOG, PRINT_COST_DELIVERY_SLIP, EDIT_ADDITIONAL_PRICE,
        // EDIT_HANDLING_PRICE and PREDEFINE_INVOICE are inherited constants, mixed into the same
        // list as the metamodel fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(REDIRECT));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.eligibleLocations));

        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_DIALOG));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_COST_DELIVERY_SLIP));

        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_ADDITIONAL_PRICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_HANDLING_PRICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.haulType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.autoCheckout));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_EDIT_CLOSED_INVOICE_FLIGHT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.invoiceRemark));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PREDEFINE_INVOICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.category));
        // shortFlightCode here and kitchenReadyTime below are taken from the FlightLight_
        // metamodel, while the other flight fields use FlightComplete_.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.shortFlightCode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.returnDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.commissionSalesPerson));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.kitchenReadyTime));

        // Every call returns a newly built definition; nothing is kept in a static field.
        return d;
    }

}
