/*
 * Describes the invoice creator module on InvoiceLight: it has no sub-modules, only the ADD data
 * right, and eight field rights. getAccessDefinition builds a new ModuleDefinitionComplete from
 * the module constant on each call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

/**
 * Right template for the invoice creator module on InvoiceLight.
 */
public class InvoiceCreatorAccess extends Access<InvoiceLight> {

    public static final AccessDefinitionComplete MODULE_INVOICE_CREATOR = new AccessDefinitionComplete("invoice_creator",
            "Invoice Creator");

    /**
     * Unlike InvoiceAccess, this adds no DELETE right and no sub-modules. The resulting definition
     * therefore holds a single data right, ADD, plus the field rights below.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_INVOICE_CREATOR);

        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // Six field rights from InvoiceLight_, then two from InvoiceComplete_, each group in
        // alphabetical order. Every field name here also appears among InvoiceAccess's field
        // rights.
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.invoiceDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.paymentRemark));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceLight_.period));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.excludeVAT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InvoiceComplete_.hint));
        return d;
    }

}
