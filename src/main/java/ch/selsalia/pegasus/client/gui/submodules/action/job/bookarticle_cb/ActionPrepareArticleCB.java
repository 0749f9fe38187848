/*
 * Opens the charge-based article preparation popup for the job in the selected row. execute takes
 * the row's job node and row model from rowTransferObject, titles a shared InnerPopUp2 with the
 * name of the ACTION_PREPARE_ARTICLE_CB submodule, installs an ActionPrepareArticleComponent as
 * its view and shows it. getSubModuleDefinition ties this tool to that same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.job.bookarticle_cb;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;

import java.awt.Component;

public class ActionPrepareArticleCB extends RowSmartExternOpenTool<JobComplete> {

	@Override
	public void execute(Component comp) {
		Node<JobComplete> currentNode = rowTransferObject.getNode();
		
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(JobAccess.ACTION_PREPARE_ARTICLE_CB));
		// The row model is handed over so the component can refresh the row view once the save
		// finishes.
		ActionPrepareArticleComponent r = new ActionPrepareArticleComponent(currentNode, rowTransferObject.getRowModel());
		setView(r, pop);
		// Centred on screen at a 900 by 370 size, wider than the position-based variant.
		pop.showPopUpWithinScreenMiddle(900, 370, this, comp, PopupType.NORMAL);			
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return JobAccess.getSubModuleDefinition(JobAccess.ACTION_PREPARE_ARTICLE_CB);
	}
	
}
