/*
 * Reuses the charge-based delivery screen, but reports itself as not charge based and takes its
 * title from the position-based delivery access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.positionbased;

import ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased.RequisitionDeliveryScreenCBSubModule;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

public class RequisitionDeliveryScreenPBSubModule extends RequisitionDeliveryScreenCBSubModule {

	private static final long serialVersionUID = 1L;

	@Override
    public boolean isChargeBased() {
        // Returning false here is what lets the inherited screen logic take its position-based
        // path.
        return false;
    }

	@Override
	public String getScreenTitle() {
		return RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_PB.getDisplayName();
	}


}
