/*
 * Opens the CCP0102 measurement sheet print dialog for the DTO held by the transfer object. The
 * DTO is wrapped in a DTOProxyNode and given to a PrintCCP0102SheetComponent, which is kept as the
 * tool's insert and shown in a centred inner popup. The class also acts as a RemoteLoader: a
 * loaded node is forwarded to that component and the popup buttons are switched.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.quality.ccp;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;

import java.awt.Component;

public class PrintCCP0102SheetReport extends DtoSmartExternOpenTool<CCP0102MeasurementLight> implements RemoteLoader {

	/**
	 * Held only so getMainFrame can return what setMainFrame stored.
	 */
	private MainFrame mainFrame;

	@Override
	public MainFrame getMainFrame() {
		return mainFrame;
	}

	@Override
	public void setMainFrame(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// No parent component is passed here, while comp is still passed when the popup is shown.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_SHEET));
		// The preview button is disabled before the view is set.
		pop.disablePreviewButton();
		ProxyNode<CCP0102MeasurementLight> node = new DTOProxyNode<CCP0102MeasurementLight>(transferObject.getDto());
		PrintCCP0102SheetComponent widget = new PrintCCP0102SheetComponent(node);
		this.insert = widget;

		setView(widget, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp,
				PopupType.NORMAL);
		widget.loadReportTypes();
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// After the component gets the loaded node, cancel is turned off and OK on, so OK is the
		// remaining way to close the dialog.
		insert.remoteObjectLoaded(node);
		insert.getInnerPopUp().enableCancelButton(false);
		insert.getInnerPopUp().enableOKButton(true);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return CCP0102MeasurementAccess.getSubModuleDefinition(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_SHEET);
	}

}
