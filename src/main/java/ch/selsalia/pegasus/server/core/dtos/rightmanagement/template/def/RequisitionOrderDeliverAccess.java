/*
 * Builds the rights template for the requisition deliver module. It lists six sub-modules: two
 * deliver tools, a receive-reject tool, a print sheet and the close and cancel actions. Field
 * rights are one orderPositions parent, with article, quantity and receivingStore as children,
 * followed by three flat flags from ARequisitionOrderAccess. Each call returns a new definition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class RequisitionOrderDeliverAccess extends ARequisitionOrderAccess {

    public static final AccessDefinitionComplete MODULE_REQUISITION_DAILY_DELIVER = new AccessDefinitionComplete(
            "requisitionDailyDeliver", "Requisition Deliver Ops");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_REQUISITION_DAILY_DELIVER);
        d.getSubModules().add(getSubModuleDefinition(TOOL_REQUISITION_DELIVER_CB));
        d.getSubModules().add(getSubModuleDefinition(TOOL_REQUISITION_DELIVER_PB));
        // The receive-reject tool is part of the deliver template. The receive template below does
        // not list it.
        d.getSubModules().add(getSubModuleDefinition(TOOL_REQUISITION_RECEIVE_REJ_CB));
        d.getSubModules().add(getSubModuleDefinition(PRINT_REQUISITION_DELIVER_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_REQUISITION));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CANCEL_REQUISITION));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderComplete_.orderPositions, true));
        // get(0) is orderPositions only because it is the first field right added. The three flags
        // must stay after it, or the children would attach to a flag.
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.article));
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.quantity));
        d.getFieldRights().get(0).getSubElements()
                .add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.receivingStore));
        // The three flags use the one-argument constructor and get no children. The receive
        // template adds the same three, so both modules expose the same field rights.
        d.getFieldRights().add(new DataFieldDefinitionComplete(
                ARequisitionOrderAccess.CAN_OVERRIDE_DELIVER_THRESHOLD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(
                ARequisitionOrderAccess.CAN_OVERRIDE_RECEIVE_THRESHOLD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(
                ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE));

        return d;
    }
}
