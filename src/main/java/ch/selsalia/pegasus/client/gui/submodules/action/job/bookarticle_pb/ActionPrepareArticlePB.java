/*
 * Opens the position-based article preparation popup for the job in the selected row. execute
 * gives the row's job node and row model to an ActionPrepareArticleComponent, shows it in a shared
 * InnerPopUp2 titled after the ACTION_PREPARE_ARTICLE_PB submodule, and getSubModuleDefinition
 * returns that same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.job.bookarticle_pb;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;

import java.awt.Component;

public class ActionPrepareArticlePB extends RowSmartExternOpenTool<JobComplete> {

	@Override
	public void execute(Component comp) {
		Node<JobComplete> currentNode = rowTransferObject.getNode();
		
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(JobAccess.ACTION_PREPARE_ARTICLE_PB));
		ActionPrepareArticleComponent r = new ActionPrepareArticleComponent(currentNode, rowTransferObject.getRowModel());
		setView(r, pop);
		// Shown centred on screen at 600 by 370, narrower than the charge-based popup.
		pop.showPopUpWithinScreenMiddle(600, 370, this, comp, PopupType.NORMAL);		
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return JobAccess.getSubModuleDefinition(JobAccess.ACTION_PREPARE_ARTICLE_PB);
	}
	
}
