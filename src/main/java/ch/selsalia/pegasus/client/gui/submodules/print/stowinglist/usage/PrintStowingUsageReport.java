/*
 * Opens the stowing usage print popup for the template node held by the transfer object. Execute
 * titles an InnerPopUp2 with the name of the PRINT_STOWING_USAGE submodule. It then creates the
 * usage component, keeps it as the insert and attaches it with setView. Last, it shows the popup
 * in the middle of the screen at the preferred smart size.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.stowinglist.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class PrintStowingUsageReport extends DtoSmartExternOpenTool<StowingListTemplateLight> {
    
    @Override
    public void execute(final Component comp) {
	Node<StowingListTemplateLight> currentNode = transferObject.getNode();
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.PRINT_STOWING_USAGE));
	PrintStowingUsageComponent r = new PrintStowingUsageComponent(currentNode);
	insert = r;
	setView(r, pop);
	pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
		this, comp);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	// Uses the same PRINT_STOWING_USAGE key as the popup title, so the access rights and the shown
	// name refer to one submodule.
	return StowingListAccess.getSubModuleDefinition(StowingListAccess.PRINT_STOWING_USAGE);
    }
}
