/*
 * Row action that opens a centred inner pop-up for resolving the selected three-way-match record.
 * execute takes the row's node and row model from rowTransferObject and titles the shared
 * InnerPopUp2 with the sub-module name for ACTION_RESOLVE_DATA. It then builds an
 * ActionResolveTWMComponent, keeps it in insert, hands it to setView and shows the pop-up at
 * preferredSmartScreenPopupSize. getSubModuleDefinition uses the same ACTION_RESOLVE_DATA key for
 * the rights check.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.gudd;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddThreeWayMatchAccess;

import java.awt.Component;

public class ActionResolveGuddTWM extends RowSmartExternOpenTool<GuddThreeWayMatchLight> {

	@Override
	public void execute(Component comp) {
		Node<GuddThreeWayMatchLight> currentNode = rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(GuddThreeWayMatchAccess.ACTION_RESOLVE_DATA));
		ActionResolveTWMComponent r = new ActionResolveTWMComponent(currentNode, rowTransferObject.getRowModel());
		insert = r;
		super.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GuddThreeWayMatchAccess.getSubModuleDefinition(GuddThreeWayMatchAccess.ACTION_RESOLVE_DATA);
	}

}
