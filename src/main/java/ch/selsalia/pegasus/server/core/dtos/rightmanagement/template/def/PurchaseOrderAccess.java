/*
 * Defines the access-right template for the purchase order module: a module key, the sub-modules
 * (prints, analyses, actions, an info view) with their string keys, SubModuleTypeE kinds and
 * labels, and extra price or Boolean fields that serve as grantable flags. getAccessDefinition
 * combines these with constants that are not declared here and so come from the supertypes. It
 * returns one ModuleDefinitionComplete holding sub-module definitions, an ADD data right and a
 * tree of field rights. The only shared state is the static constants, which the builder reads
 * each time it creates a new definition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.TransportCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * The unqualified constants used in getAccessDefinition but not declared here, and the field and
 * simpleType helpers, resolve through APurchaseOrderAccess and its own supertypes.
 */
public class PurchaseOrderAccess extends APurchaseOrderAccess {

    /**
     * Root key and label of the module; getAccessDefinition passes it to the
     * ModuleDefinitionComplete constructor, so every sub-module and field right built there sits
     * under this key.
     */
    public static final AccessDefinitionComplete MODULE_PURCHASE = new AccessDefinitionComplete("purchase",
            "Purchase Order");

    /**
     * Each sub-module is a string key, a SubModuleTypeE kind and a label, the label being either
     * literal text or an i18n Words entry as here; the key string, not the constant name, is the
     * identifier.
     */
    public static final SubModuleAccessDefinition ANALYSIS_TRANSGOURMET_ORDER_IMPORT = new SubModuleAccessDefinition(
            "analysis_transgourmet_order_import", SubModuleTypeE.ANALYSIS_ACTION, Words.ImportTransgourmetPurchase);

    public static final SubModuleAccessDefinition PRINT_PURCHASE_ORDER = new SubModuleAccessDefinition(
            "print_purchaseorder", SubModuleTypeE.PRINT, "Order Sheet");

    public static final SubModuleAccessDefinition ATTACH_DOCUMENT_SCAN = new SubModuleAccessDefinition(
            "print_attach_document_scan", SubModuleTypeE.ACTION, "Attach Document");

    public static final SubModuleAccessDefinition PRINT_ARTICLE_LABELS = new SubModuleAccessDefinition(
            "print_article_labels", SubModuleTypeE.PRINT, "Article Labels");

    /**
     * Key and label differ here ("purchasepositions" against "Daily Ops Sheet"), so look up this
     * sub-module by its key, not by the text shown.
     */
    public static final SubModuleAccessDefinition PRINT_PURCHASE_POSITIONS = new SubModuleAccessDefinition(
            "print_purchasepositions", SubModuleTypeE.ANALYSIS_PRINT, "Daily Ops Sheet");

    public static final SubModuleAccessDefinition ACTION_CORRECT_ORDER = new SubModuleAccessDefinition(
            "action_correct_order", SubModuleTypeE.ANALYSIS_ACTION, "Correction");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_OPEN_POSITIONS = new SubModuleAccessDefinition(
            "analysis_purchaseorder_openpositions", SubModuleTypeE.ANALYSIS_EXPORT, "Open Positions");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_DOCUMENT_DOWNLOAD = new SubModuleAccessDefinition(
            "analysis_purchaseorder_document_download", SubModuleTypeE.ANALYSIS_EXPORT, "Documents");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED = new SubModuleAccessDefinition(
            "analysis_purchaseorder_ordered_received", SubModuleTypeE.ANALYSIS_EXPORT, "Ordered/Received Analysis");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_POSITIONS_DETAILS = new SubModuleAccessDefinition(
            "analysis_purchaseorder_positions_details", SubModuleTypeE.ANALYSIS_EXPORT, "Position Details");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_ALLERGEN_CHECK = new SubModuleAccessDefinition(
            "analysis_purchaseorder_allergen_check", SubModuleTypeE.ANALYSIS_EXPORT, "Allergen Check");

    /**
     * The only sub-module in this class typed ANALYSIS_EXPORT_SIMPLE; the other exports use
     * ANALYSIS_EXPORT.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_EXPORT = new SubModuleAccessDefinition(
            "analysis_purchaseorder_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, Words.AnalysisPurchaseOrderExport);

    public static final SubModuleAccessDefinition INFO_PURCHASE_CHANGELOG = new SubModuleAccessDefinition(
            "info_purchase_changelog", SubModuleTypeE.INFO, "Changelog");

    public static final SubModuleAccessDefinition PRINT_PURCHASE_LABELS = new SubModuleAccessDefinition(
            "print_purchase_labels", SubModuleTypeE.ANALYSIS_PRINT, "Labels");

    public static final SubModuleAccessDefinition PRINT_PO_REQUISITION_RECEIVE_SHEET = new SubModuleAccessDefinition(
            "print_po_requisition_receivesheet", SubModuleTypeE.PRINT, "RQ Receive Worksheet");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST = new SubModuleAccessDefinition(
            "analysis_purchaseorder_receive_list", SubModuleTypeE.ANALYSIS_PRINT, "Receive List");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_POSITION_CHECK = new SubModuleAccessDefinition(
            "analysis_purchaseorder_position_check", SubModuleTypeE.ANALYSIS_EXPORT, "Position Check");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_HACCP_CHECK = new SubModuleAccessDefinition(
            "analysis_purchaseorder_haccp_check", SubModuleTypeE.ANALYSIS_EXPORT, "HACCP Check");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_OPRP_CHECK = new SubModuleAccessDefinition(
            "analysis_purchaseorder_oprp_check", SubModuleTypeE.ANALYSIS_EXPORT, "OPRP Check");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_DELIVERY_COST = new SubModuleAccessDefinition(
            "analysis_purchaseorder_delivery_cost", SubModuleTypeE.ANALYSIS_EXPORT, "Delivery Cost");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_PROPOSAL_REPORT = new SubModuleAccessDefinition(
            "analysis_purchaseproposal_report", SubModuleTypeE.ANALYSIS_EXPORT, "Purchase Proposal");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_HALAL_CHECK = new SubModuleAccessDefinition(
            "analysis_purchaseorder_halal_check", SubModuleTypeE.ANALYSIS_EXPORT, "Halal Check");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_KPI = new SubModuleAccessDefinition(
            "analysis_purchaseorder_kpi", SubModuleTypeE.ANALYSIS_EXPORT, "SCM KPI");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_APPROVAL_OVERRIDES = new SubModuleAccessDefinition(
            "analysis_purchase_approval_overrides", SubModuleTypeE.ANALYSIS_ACTION, "Purchase Approval Overrides"
    );

    /**
     * The three daily ops prints share the ANALYSIS_PRINT kind and differ only in key and label.
     */
    public static final SubModuleAccessDefinition PRINT_PURCHASE_DAILY_OPS_CACP = new SubModuleAccessDefinition(
            "print_purchase_daily_ops_cacp", SubModuleTypeE.ANALYSIS_PRINT, "Daily Ops CACP");

    public static final SubModuleAccessDefinition PRINT_PURCHASE_DAILY_OPS_HACCP = new SubModuleAccessDefinition(
            "print_purchase_daily_ops_haccp", SubModuleTypeE.ANALYSIS_PRINT, "Daily Ops HACCP");

    public static final SubModuleAccessDefinition PRINT_PURCHASE_DAILY_OPS_OPRP = new SubModuleAccessDefinition(
            "print_purchase_daily_ops_oprp", SubModuleTypeE.ANALYSIS_PRINT, "Daily Ops OPRP");

    /**
     * The only field flag here typed as PriceComplete rather than Boolean; it is still registered
     * as a plain field right in getAccessDefinition.
     */
    public static DtoField<PriceComplete> EDIT_ORDER_PRICE = field("editOrderPrice", simpleType(PriceComplete.class));

    /**
     * Boolean flags declared as DtoFields, so they are granted through the same field-right list
     * as the metamodel fields of the purchase order DTOs; this class only registers them and never
     * reads their values.
     */
    public static final DtoField<Boolean> CHECKIN_TO_ANY_STORE = field("checkin_to_any_store",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> MOVE_ANY_ARTICLE = field("move_any_article", simpleType(Boolean.class));

    public static final DtoField<Boolean> ALLERGEN_SPOT_CHECK = field("allergen_spot_check", simpleType(Boolean.class));

    public static final DtoField<Boolean> HACCP_CHECK = field("haccp_check", simpleType(Boolean.class));

    public static final DtoField<Boolean> HALAL_CHECK = field("halal_check", simpleType(Boolean.class));

    public static final DtoField<Boolean> EDIT_DOCUMENT = field("edit_document", simpleType(Boolean.class));

    /**
     * Three separate KPI flags (two hl levels and receive), each registered on its own, so each
     * can be granted independently.
     */
    public static final DtoField<Boolean> SCM_KPI_HL1 = field("scm_kpi_hl_1", simpleType(Boolean.class));

    public static final DtoField<Boolean> SCM_KPI_HL2 = field("scm_kpi_hl_2", simpleType(Boolean.class));

    public static final DtoField<Boolean> SCM_KPI_RECEIVE = field("scm_kpi_receive", simpleType(Boolean.class));

    public static final DtoField<Boolean> CHANGE_SCAN_DOCUMENT = field("change_scan_document",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> IGNORE_SCAN_DOCUMENT = field("ignore_scan_document",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> CAN_APPROVE_ALL_ORDERS = field("can_approve_all_orders",
            simpleType(Boolean.class));

    /**
     * Each call builds a new definition, filling three lists in turn: sub-modules, data rights,
     * then field rights. The order of adds fixes the list order, and the get(6), get(7) and get(8)
     * calls below rely on it.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PURCHASE);

        // Sub-modules are appended in this order, which differs from the order they are declared
        // in. Every sub-module constant declared in this class appears exactly once. Six more
        // (TOOL_PURCHASE_RECEIVE, PRINT_PURCHASE_RECEIVE_SHEET, PRINT_PURCHASE_CHANGES,
        // ACTION_CLOSE_PURCHASE, ACTION_CANCEL_PURCHASE, ACTION_APPROVE_ORDER) come from the
        // supertypes.
        d.getSubModules().add(getSubModuleDefinition(TOOL_PURCHASE_RECEIVE));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_ORDER));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_TRANSGOURMET_ORDER_IMPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_RECEIVE_SHEET));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_POSITIONS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_CHANGES));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_OPEN_POSITIONS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_POSITIONS_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_PURCHASE));
        d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_LABELS));
        d.getSubModules().add(getSubModuleDefinition(INFO_PURCHASE_CHANGELOG));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CANCEL_PURCHASE));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_LABELS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PO_REQUISITION_RECEIVE_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_ALLERGEN_CHECK));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_POSITION_CHECK));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_HACCP_CHECK));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_OPRP_CHECK));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_DAILY_OPS_CACP));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_DAILY_OPS_HACCP));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_HALAL_CHECK));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_KPI));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_APPROVAL_OVERRIDES));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_DOCUMENT_DOWNLOAD));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_DAILY_OPS_OPRP));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_DELIVERY_COST));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_PROPOSAL_REPORT));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CORRECT_ORDER));
        d.getSubModules().add(getSubModuleDefinition(ATTACH_DOCUMENT_SCAN));
        d.getSubModules().add(getSubModuleDefinition(ACTION_APPROVE_ORDER));

        // ADD is the only data right this method adds; the new DataRightDefinitionComplete gets
        // just its access right set before it is attached.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // If the field-right list starts empty, deliveryDate lands at index 0 and the next five at
        // 1 to 5. That is what puts orderPositions at index 6.
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.deliveryDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.orderDeliveryWindow));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.deliveryAddress));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.deliveryTerm));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.remark));
        // orderPositions is index 6, so the get(6) calls below add its nested entries. Adding or
        // removing a top-level field right above this line would shift the index and attach the
        // sub-elements to a different entry.
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.orderPositions, true));
        d.getFieldRights().get(6).getSubElements().add(new DataFieldDefinitionComplete(PurchaseOrderPositionComplete_.article));
        d.getFieldRights().get(6).getSubElements().add(new DataFieldDefinitionComplete(PurchaseOrderPositionComplete_.comment));
        d.getFieldRights().get(6).getSubElements().add(new DataFieldDefinitionComplete(PurchaseOrderPositionComplete_.quantity));
        d.getFieldRights().get(6).getSubElements().add(new DataFieldDefinitionComplete(PurchaseOrderPositionComplete_.supplierCondition));
        d.getFieldRights().get(6).getSubElements()
                .add(new DataFieldDefinitionComplete(SupplierConditionComplete_.packingQuantities));
        d.getFieldRights().get(6).getSubElements().add(new DataFieldDefinitionComplete(PurchaseOrderPositionComplete_.supplierPrice));
        // Sub-elements go into the nested list of entry 6, not the top-level list, so
        // customsDocuments becomes index 7, matching get(7). The trace so far is 0 to 5 plain
        // fields, 6 positions, 7 customs documents.
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.customsDocuments, true));
        d.getFieldRights().get(7).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentType));
        d.getFieldRights().get(7).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentId));
        d.getFieldRights().get(7).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customOffice));
        // transportCosts becomes index 8 for the get(8) calls. Everything after this only appends
        // to the end, which leaves indexes 6 to 8 unchanged.
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.transportCosts, true));
        d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(TransportCostComplete_.transportCostType));
        d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(TransportCostComplete_.costs));
        // From here each entry is flat; no sub-elements are added to any of them. Flag fields from
        // the supertypes (SEND, PRINT, IGNORE_THRESHOLD and others) alternate with metamodel
        // fields of PurchaseOrderComplete_ and PurchaseOrderLight_.
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.footer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SEND));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IGNORE_THRESHOLD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CHANGE_AMOUNT_ANYWAY));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_POSITION_ANYWAY));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CHANGE_UPDATE_CHARGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderLight_.orderPricingState));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderLight_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_CLOSED_ORDER));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_ORDER_WITHOUT_TEMPLATE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderLight_.reorder));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_UPDATE_CHARGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.orderDate));
        // Registers the price-typed flag declared in this class next to the order date and the tax
        // zone fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_ORDER_PRICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.useTaxZone));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.taxZone));
        // From this entry on, each Boolean flag declared in this class is registered, up to
        // CAN_APPROVE_ALL_ORDERS at the end.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CHECKIN_TO_ANY_STORE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderLight_.customerOwnedOnly));
        d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_ANY_ARTICLE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ALLERGEN_SPOT_CHECK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(HACCP_CHECK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(HALAL_CHECK));

        // IGNORE_ORDER_AMOUNT_THRESHOLD comes from the supertypes and is a separate constant from
        // IGNORE_THRESHOLD, registered earlier.
        d.getFieldRights().add(new DataFieldDefinitionComplete(IGNORE_ORDER_AMOUNT_THRESHOLD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_DOCUMENT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_HL1));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_HL2));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_RECEIVE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CHANGE_SCAN_DOCUMENT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IGNORE_SCAN_DOCUMENT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderLight_.customerOwnedOnly));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_APPROVE_ALL_ORDERS));

        // Nothing is cached, so each caller receives its own top-level ModuleDefinitionComplete.
        return d;
    }

}
