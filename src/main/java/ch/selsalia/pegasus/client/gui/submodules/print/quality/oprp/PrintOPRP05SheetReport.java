/*
 * Opens the OPRP05 sheet print popup for the measurement this tool holds and passes the print
 * job's result back to it. execute wraps the tool's DTO in a proxy node and builds a
 * PrintOPRP05SheetComponent, which fixes its report type at construction. It keeps that component
 * in insert, shows the popup and then loads the report types. When the job finishes,
 * remoteObjectLoaded forwards the result to that component and leaves only OK active.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.quality.oprp;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05MeasurementAccess;

import java.awt.Component;

public class PrintOPRP05SheetReport extends DtoSmartExternOpenTool<OPRP05MeasurementLight> implements RemoteLoader {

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
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(OPRP05MeasurementAccess.PRINT_OPRP_MEASUREMENT_SHEET));
		// The component's setInnerPopUp enables the preview button again after it is attached.
		pop.disablePreviewButton();
		ProxyNode<OPRP05MeasurementLight> node = new DTOProxyNode<OPRP05MeasurementLight>(transferObject.getDto());
		PrintOPRP05SheetComponent widget = new PrintOPRP05SheetComponent(node);
		insert = widget;

		setView(widget, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only once the popup is showing.
		widget.loadReportTypes();

	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Depends on execute having set insert. After the result arrives, cancel is disabled and
		// OK enabled, so the user closes the finished popup with OK.
		insert.remoteObjectLoaded(node);
		insert.getInnerPopUp().enableCancelButton(false);
		insert.getInnerPopUp().enableOKButton(true);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return OPRP05MeasurementAccess.getSubModuleDefinition(OPRP05MeasurementAccess.PRINT_OPRP_MEASUREMENT_SHEET);
	}

}
