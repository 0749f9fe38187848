/*
 * Builds the rights template for the requisition receive module. It has the same field-right tree
 * as the deliver template: orderPositions with article, quantity and receivingStore, then the
 * three ARequisitionOrderAccess flags. Its sub-modules are fewer: the prep tool, close, print and
 * cancel. A new definition is built on every call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class RequisitionOrderReceiveAccess extends ARequisitionOrderAccess {

    public static final AccessDefinitionComplete MODULE_REQUISITION_DAILY_RECEIVE = new AccessDefinitionComplete(
            "requisitionDailyReceive", "Requisition Receive Ops");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_REQUISITION_DAILY_RECEIVE);
        d.getSubModules().add(getSubModuleDefinition(TOOL_REQUISITION_RECEIVE_PREP_CB));
        // Close is added before the print sheet here, while the deliver template adds print first.
        // Sub-modules go into the list in the order of these calls.
        d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_REQUISITION));
        d.getSubModules().add(getSubModuleDefinition(PRINT_REQUISITION_RECEIVE_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CANCEL_REQUISITION));
        // This must remain the first field right, because get(0) below relies on its position to
        // attach the three child fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderComplete_.orderPositions, true));
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.article));
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.quantity));
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.receivingStore));
        // Both threshold overrides, for delivery as well as receipt, are also granted through this
        // module, not only through the deliver one.
        d.getFieldRights().add(new DataFieldDefinitionComplete(
                ARequisitionOrderAccess.CAN_OVERRIDE_DELIVER_THRESHOLD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(
                ARequisitionOrderAccess.CAN_OVERRIDE_RECEIVE_THRESHOLD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(
                ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE));
        return d;
    }
}
