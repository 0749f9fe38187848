/*
 * Opens the "process start" action for a table row. execute takes the row's job node and row model
 * from rowTransferObject and wraps them in an ActionJobStartComponent. It attaches that component
 * to the inner popup through setView and shows the popup centred at 300 by 370.
 * getSubModuleDefinition uses the same JobAccess.ACTION_PROCESS_START key that supplies the popup
 * title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.job.start;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;

import java.awt.Component;

public class ActionJobStart extends RowSmartExternOpenTool<JobComplete> {

	@Override
	public void execute(Component comp) {

		Node<JobComplete> currentNode = rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(JobAccess.ACTION_PROCESS_START));

		ActionJobStartComponent r = new ActionJobStartComponent(currentNode, this.rowTransferObject.getRowModel());
		// setView runs before showPopUpWithinScreenMiddle, so the component is attached to pop
		// when it appears.
		this.setView(r, pop);

		pop.showPopUpWithinScreenMiddle(300, 370, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return JobAccess.getSubModuleDefinition(JobAccess.ACTION_PROCESS_START);
	}

}
