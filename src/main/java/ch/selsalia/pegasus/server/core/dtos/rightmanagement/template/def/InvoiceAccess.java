/*
 * Describes the rights that can be granted on the invoice module: the module, seven sub-modules,
 * the add and delete data rights, and 29 field rights. The sub-modules cover analysis exports, an
 * export, an info download and a print. getAccessDefinition builds a new ModuleDefinitionComplete
 * from these static constants on each call, adding sub-modules, then data rights, then field
 * rights. The field rights combine attributes of InvoiceLight_ and InvoiceComplete_ with four
 * Boolean fields declared in this class.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Right template for the invoice manager module on InvoiceLight.
 */
public class InvoiceAccess extends Access<InvoiceLight> {

    /**
     * Key and label of the invoice module. InvoiceCreatorAccess declares its own module, with key
     * invoice_creator, over the same InvoiceLight type.
     */
    public static final AccessDefinitionComplete MODULE_INVOICE = new AccessDefinitionComplete("invoice",
            "Invoice");

    /**
     * This is the first of four ANALYSIS_EXPORT sub-modules. Each key starts with
     * analysis_invoice_ and differs only in its suffix.
     */
    public static final SubModuleAccessDefinition ANALYSIS_INVOICE_ASSIGNMENT = new SubModuleAccessDefinition(
            "analysis_invoice_assignment", SubModuleTypeE.ANALYSIS_EXPORT, "Invoice Assignment");

    public static final SubModuleAccessDefinition ANALYSIS_INVOICE_EXPORT = new SubModuleAccessDefinition(
            "analysis_invoice_export", SubModuleTypeE.ANALYSIS_EXPORT, "Invoice Export");

    public static final SubModuleAccessDefinition ANALYSIS_INVOICE_MONTHLY_SUMMARY = new SubModuleAccessDefinition(
            "analysis_invoice_monthly_summary", SubModuleTypeE.ANALYSIS_EXPORT, "Invoice Monthly Summary");

    public static final SubModuleAccessDefinition ANALYSIS_INVOICE_SUMMARY = new SubModuleAccessDefinition(
            "analysis_invoice_summary", SubModuleTypeE.ANALYSIS_EXPORT, "Invoice Summary");

    /**
     * The remaining three sub-modules each have a different type (EXPORT, INFO and PRINT), and
     * each key begins with the matching prefix.
     */
    public static final SubModuleAccessDefinition EXPORT_INVOICE = new SubModuleAccessDefinition(
            "export_invoice", SubModuleTypeE.EXPORT, "Invoice");

    public static final SubModuleAccessDefinition INFO_HISTORIC_INVOICE_DOWNLOAD = new SubModuleAccessDefinition(
            "info_historic_invoice_download", SubModuleTypeE.INFO, "Historic Invoice Download");

    public static final SubModuleAccessDefinition PRINT_INVOICE = new SubModuleAccessDefinition(
            "print_invoice", SubModuleTypeE.PRINT, "Invoice");

    /**
     * Four Boolean rights declared through the inherited field helper rather than taken from the
     * invoice metamodel classes. Each one must also be added in getAccessDefinition to belong to
     * the module, as all four are, at the end of the field rights.
     */
    public static final DtoField<Boolean> CAN_CHANGE_CLOSED_INVOICE_DATE = field("canChangeClosedInvoiceDate", simpleType(Boolean.class));
    public static final DtoField<Boolean> CAN_CHANGE_CREDIT_NOTE_INVOICE_DATE = field("canChangeCreditNoteInvoiceDate", simpleType(Boolean.class));
    public static final DtoField<Boolean> FINALIZE = field("finalize", simpleType(Boolean.class));
    public static final DtoField<Boolean> PRINT = field("print", simpleType(Boolean.class));

    /**
     * Assembles the invoice module definition. The seven sub-modules are added in declaration
     * order, each through the inherited getSubModuleDefinition.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_INVOICE);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INVOICE_ASSIGNMENT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INVOICE_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INVOICE_MONTHLY_SUMMARY));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INVOICE_SUMMARY));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_INVOICE));
        d.getSubModules().add(getSubModuleDefinition(INFO_HISTORIC_INVOICE_DOWNLOAD));
        d.getSubModules().add(getSubModuleDefinition(PRINT_INVOICE));

        // ADD and DELETE are the only data rights; each has its own DataRightDefinitionComplete
        // with only the access right set.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        // Thirteen field rights from InvoiceLight_, in alphabetical order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.creationDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.customerInvoiceNumber));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.deliveryAirport));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.hint));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.invoiceDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.invoiceType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.paid));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.paymentRemark));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.period));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.state));
        // Twelve field rights from InvoiceComplete_, again in alphabetical order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.configurations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.excludeAirportTax));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.excludeVAT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.groupByProductType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.groupExportByCabinClass));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.groupForClass));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.invoiceExports));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.invoiceReports));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.referencedInvoice));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.sheetConfigurationByDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.splitFood));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.usedContact));
        // The locally declared Boolean fields come last, which brings the total to 13 + 12 + 4 =
        // 29 field rights.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_CHANGE_CLOSED_INVOICE_DATE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_CHANGE_CREDIT_NOTE_INVOICE_DATE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FINALIZE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT));
        return d;
    }

}
