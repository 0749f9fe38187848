/*
 * Builds the rights template for the daily purchase receive module. The sub-module constants,
 * CAN_UPDATE_CHARGE and getSubModuleDefinition are not declared here, so they come from
 * APurchaseOrderAccess or its parents. The field rights form a two-level tree: three purchase
 * order collections, each with its own child fields, followed by one flat entry. A new definition
 * is built on every call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.TransportCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class PurchaseOrderReceiveAccess extends APurchaseOrderAccess {

    public static final AccessDefinitionComplete MODULE_PURCHASE_DAILY_RECEIVE = new AccessDefinitionComplete(
            "purchase_dailyreceive", "Purchase Ops");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PURCHASE_DAILY_RECEIVE);
        d.getSubModules().add(getSubModuleDefinition(TOOL_PURCHASE_RECEIVE));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PURCHASE_RECEIVE_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_PURCHASE));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CANCEL_PURCHASE));
        // The get(0), get(1) and get(2) calls below pick parents by position. They work only while
        // the new definition's field-right list holds just what this method adds, in this order;
        // moving or inserting a top-level add would hang child fields under the wrong parent.
        // Every entry that receives children is built with the second argument true.
        d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.orderPositions, true));
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(PurchaseOrderPositionComplete_.article));
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(PurchaseOrderPositionComplete_.comment));
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(PurchaseOrderPositionComplete_.quantity));
        // This is the second top-level add, so get(1) refers to it. It holds customs document
        // type, id and office.
        d.getFieldRights()
                .add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.customsDocuments, true));
        d.getFieldRights().get(1).getSubElements()
                .add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentType));
        d.getFieldRights().get(1).getSubElements()
                .add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentId));
        d.getFieldRights().get(1).getSubElements()
                .add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customOffice));
        // This is the third top-level add, so get(2) refers to it. It holds the transport cost
        // type and costs.
        d.getFieldRights()
                .add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.transportCosts, true));
        d.getFieldRights().get(2).getSubElements()
                .add(new DataFieldDefinitionComplete(TransportCostComplete_.transportCostType));
        d.getFieldRights().get(2).getSubElements()
                .add(new DataFieldDefinitionComplete(TransportCostComplete_.costs));
        // Added last and without children, so it becomes index 3 and leaves the indices used above
        // unchanged.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_UPDATE_CHARGE));

        return d;
    }

}
