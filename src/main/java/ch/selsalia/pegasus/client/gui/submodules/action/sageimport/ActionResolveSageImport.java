/*
 * Opens a popup for resolving the SageImportLight row picked in a table: the row's node and row
 * model come from the inherited rowTransferObject, are wrapped in an
 * ActionResolveSageImportComponent, and the popup is shown in the middle of the screen. The same
 * access constant names the popup and supplies the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sageimport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SageImportAccess;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;

import java.awt.Component;

public class ActionResolveSageImport extends RowSmartExternOpenTool<SageImportLight> {

    @Override
    public void execute(Component comp) {
	// Unchecked cast: the row's node is taken to carry SageImportLight values.
	Node<SageImportLight> currentNode = rowTransferObject.getNode();
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true,
		AppModulesUtils.getSubModuleName(SageImportAccess.ACTION_SAGE_IMPORT_RESOLVE));
	ActionResolveSageImportComponent component = new ActionResolveSageImportComponent(currentNode,
		rowTransferObject.getRowModel());
	// The component is kept in the inherited insert field as well as being handed to setView.
	this.insert = component;
	setView(component, pop);
	// The size comes from the inherited preferredSmartScreenPopupSize.
	pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
		this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return SageImportAccess.getSubModuleDefinition(SageImportAccess.ACTION_SAGE_IMPORT_RESOLVE);
    }

}
