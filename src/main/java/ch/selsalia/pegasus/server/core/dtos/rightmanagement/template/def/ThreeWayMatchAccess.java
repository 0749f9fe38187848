/*
 * Builds the rights template for the three way match module. Static constants name the module, its
 * sub-modules and five Boolean pseudo-fields, and getAccessDefinition assembles them into a new
 * ModuleDefinitionComplete. That result lists nine sub-modules, the ADD, DELETE and RESTORE data
 * rights, and field rights taken partly from the ThreeWayMatchComplete_ metamodel and partly from
 * the Boolean fields declared here. Nothing is cached: each call builds a fresh definition around
 * the shared static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ThreeWayMatchAccess extends Access<ThreeWayMatchLight> {

    /**
     * Module key and title; this same constant instance is wrapped by every definition that
     * getAccessDefinition returns.
     */
    public static final AccessDefinitionComplete MODULE_THREE_WAY_MATCH = new AccessDefinitionComplete(
            "three_way_match", "Three Way Match");

    /**
     * Each sub-module pairs a lowercase key with a SubModuleTypeE and a label. Labels repeat
     * across types, for example Orders for both EXPORT and ANALYSIS_EXPORT, so only the key tells
     * such entries apart.
     */
    public static final SubModuleAccessDefinition ANALYSIS_THREE_WAY_MATCH_EXPORT = new SubModuleAccessDefinition(
            "analysis_threeewaymatch_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Threeway Match Export");

    public static final SubModuleAccessDefinition EXPORT_TWM_ORDERS = new SubModuleAccessDefinition(
            "export_twm_orders", SubModuleTypeE.EXPORT, "Orders");

    public static final SubModuleAccessDefinition EXPORT_TWM_INVOICES = new SubModuleAccessDefinition(
            "export_twm_invoices", SubModuleTypeE.EXPORT, "Invoice");

    public static final SubModuleAccessDefinition EXPORT_TWM_ORDER_INVOICE = new SubModuleAccessDefinition(
            "export_twm_order_invoice", SubModuleTypeE.EXPORT, "Orders & Invoices");

    public static final SubModuleAccessDefinition INFO_THREE_WAY_MATCH_CHANGELOG = new SubModuleAccessDefinition(
            "info_twm_changelog", SubModuleTypeE.INFO, "Changelog");

    public static final SubModuleAccessDefinition ANALYSIS_TWM_ORDER_PERIOD = new SubModuleAccessDefinition(
            "analysis_twm_order_period", SubModuleTypeE.ANALYSIS_EXPORT, "Orders");

    public static final SubModuleAccessDefinition ANALYSIS_TWM_INVOICE_PERIOD = new SubModuleAccessDefinition(
            "analysis_twm_invoice_period", SubModuleTypeE.ANALYSIS_EXPORT, "Invoices");

    public static final SubModuleAccessDefinition ANALYSIS_TWM_INVOICE_ARTICLE_VOLUME = new SubModuleAccessDefinition(
            "analysis_twm_invoice_article_volumes", SubModuleTypeE.ANALYSIS_EXPORT, "Invoice Article Volume");

    public static final SubModuleAccessDefinition ANALYSIS_TWM_ORDER_INVOICE_PERIOD = new SubModuleAccessDefinition(
            "analysis_twm_order_invoice_period", SubModuleTypeE.ANALYSIS_EXPORT, "Orders & Invoices");

    /**
     * Boolean rights declared through the inherited field helper rather than taken from the
     * metamodel, so they can be granted as field rights although their names are defined only in
     * this class.
     */
    public static final DtoField<Boolean> CAN_IMPORT = field("canImport", simpleType(Boolean.class));

    public static final DtoField<Boolean> CAN_REDRAFT_ACCEPTED = field("canRedraftAccepted", simpleType(Boolean.class));

    public static final DtoField<Boolean> ORDER_DATE = field("orderDate", simpleType(Boolean.class));

    public static final DtoField<Boolean> DELETE_INVOICE = field("deleteInvoice", simpleType(Boolean.class));

    public static final DtoField<Boolean> CANCEL_INVOICE = field("cancelInvoice", simpleType(Boolean.class));

    /**
     *
     * @return the module definition
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        // All nine sub-module constants declared above are added below, each once.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_THREE_WAY_MATCH);

        d.getSubModules().add(getSubModuleDefinition(EXPORT_TWM_INVOICES));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_TWM_ORDER_INVOICE));
        d.getSubModules().add(getSubModuleDefinition(INFO_THREE_WAY_MATCH_CHANGELOG));

        d.getSubModules().add(getSubModuleDefinition(EXPORT_TWM_ORDERS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_THREE_WAY_MATCH_EXPORT));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_TWM_INVOICE_ARTICLE_VOLUME));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_TWM_ORDER_PERIOD));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_TWM_INVOICE_PERIOD));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_TWM_ORDER_INVOICE_PERIOD));


        // Only these three data rights are defined; each is a bare DataRightDefinitionComplete
        // whose only setting here is its DataRightsE value.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);
        // Field rights form a flat list mixing metamodel fields and the Boolean pseudo-fields;
        // none receives sub-elements, unlike the nested entry in the trade goods template.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.period));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.state));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_IMPORT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.uploadedFile));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.invoices));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.suppliers));

        // The Boolean pseudo-fields are interleaved with the metamodel fields rather than grouped,
        // so their position in getFieldRights follows this call order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_REDRAFT_ACCEPTED));

        d.getFieldRights().add(new DataFieldDefinitionComplete(ORDER_DATE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(DELETE_INVOICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CANCEL_INVOICE));

        // The four date and bounds fields close the list, each added as a plain single-argument
        // entry.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.purchaseStartBounds));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.purchaseEndBounds));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.orderSearchStartDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ThreeWayMatchComplete_.orderSearchEndDate));

        // The caller gets the assembled definition directly; the static constants inside it are
        // shared with every other call.
        return d;
    }

}
