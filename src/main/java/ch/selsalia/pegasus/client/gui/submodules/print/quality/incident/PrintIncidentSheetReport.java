/*
 * Opens the incident sheet print popup for the incident log this tool holds and passes the print
 * job's result back to it. execute wraps the tool's DTO in a proxy node and builds a
 * PrintIncidentSheetComponent, which it keeps in insert. It then shows the popup and loads the
 * report types. When the job finishes, remoteObjectLoaded forwards the result to that component
 * and leaves only OK active.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.quality.incident;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;

import java.awt.Component;

public class PrintIncidentSheetReport extends DtoSmartExternOpenTool<IncidentLogLight> implements RemoteLoader {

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
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(IncidentLogAccess.PRINT_INCIDENT_SHEET));
		// The component's setInnerPopUp enables the preview button again once the component is
		// attached.
		pop.disablePreviewButton();
		ProxyNode<IncidentLogLight> node = new DTOProxyNode<IncidentLogLight>(transferObject.getDto());
		PrintIncidentSheetComponent widget = new PrintIncidentSheetComponent(node);
		insert = widget;

		setView(widget, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		// Report types are loaded only after the popup is already on screen.
		widget.loadReportTypes();

	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// insert must already have been set by execute. After the result arrives, cancel is
		// disabled and OK enabled, so the finished popup is closed with OK.
		insert.remoteObjectLoaded(node);
		insert.getInnerPopUp().enableCancelButton(false);
		insert.getInnerPopUp().enableOKButton(true);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return IncidentLogAccess.getSubModuleDefinition(IncidentLogAccess.PRINT_INCIDENT_SHEET);
	}

}
