/*
 * Opens the wagon label print popup for the flight held in the tool's transfer object. execute
 * prepares the popup, wraps the flight DTO in a proxy node, builds PrintWagonLabelComponent on
 * that node, shows the popup centred on screen and only then starts loading report types. When the
 * print job finishes, remoteObjectLoaded forwards the result to that same component and switches
 * the popup buttons.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.wagon;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintWagonLabelReport extends DtoSmartExternOpenTool<FlightLight> implements RemoteLoader {

	private MainFrame mainFrame;

	@Override
	public MainFrame getMainFrame() {
		return this.mainFrame;
	}

	@Override
	public void setMainFrame(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_WAGON_LABEL));
		// Preview starts disabled here, and PrintWagonLabelComponent turns it back on when it
		// receives the popup.
		pop.disablePreviewButton();
		ProxyNode<FlightLight> node = new DTOProxyNode<FlightLight>(this.transferObject.getDto());
		PrintWagonLabelComponent widget = new PrintWagonLabelComponent(node);
		// Kept in insert so that remoteObjectLoaded can reach the widget and its popup later.
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only after the widget is attached and the popup is visible.
		widget.loadReportTypes();
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		this.insert.remoteObjectLoaded(node);
		// Once a result arrives, cancel is turned off and only OK stays active.
		this.insert.getInnerPopUp().enableCancelButton(false);
		this.insert.getInnerPopUp().enableOKButton(true);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_WAGON_LABEL);
	}

}
