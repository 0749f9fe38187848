/*
 * Opens the stowing list export popup for the node held by the transfer object. execute sets up
 * the inner popup with the export submodule's name and creates an ExportStowingListComponent for
 * the node. It registers the component as both the popup's view and this tool's insert, shows the
 * popup centred at the preferred smart-screen size, and only then loads the report types.
 * getSubModuleDefinition supplies the export submodule's definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.stowinglist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class ExportStowingListReport extends DtoSmartExternOpenTool<StowingListTemplateLight> {
	
	@Override
	public void execute(Component comp) {
		Node<StowingListTemplateLight> currentNode = transferObject.getNode();
		
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.EXPORT_STOWING_LIST));
		
		ExportStowingListComponent r = new ExportStowingListComponent(currentNode);
		setView(r, pop);
		
		this.insert = r;
		
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		
		// Report types are loaded after the popup is shown, once the component has been attached
		// to the popup by setView.
		r.loadReportTypes();
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return MealPlanAccess.getSubModuleDefinition(StowingListAccess.EXPORT_STOWING_LIST);
	}
	
}
