/*
 * Opens the print popup for the empty positions of one store. execute wraps the transfer DTO in a
 * node and titles the shared inner popup with the PRINT_STORE_EMPTY_POSITION submodule name. It
 * attaches a PrintEmptyStorePositionComponent, shows the popup centred, and loads report types
 * only after the view is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.position;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintEmptyStorePositionReport extends DtoSmartExternOpenTool<StoreLight> {

	public PrintEmptyStorePositionReport() {
		super();
	}

	@Override
	public void execute(Component comp) {
		Node<StoreLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.PRINT_STORE_EMPTY_POSITION));
		PrintEmptyStorePositionComponent r = new PrintEmptyStorePositionComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same StoreAccess constant as the title in execute, so the title and the right
		// checked agree.
		return StoreAccess.getSubModuleDefinition(StoreAccess.PRINT_STORE_EMPTY_POSITION);
	}

}
