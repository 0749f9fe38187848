/*
 * Opens the weekly plan print popup for the plan carried by this tool's transfer object. execute
 * prepares the shared inner popup, wraps the plan in a proxy node, creates
 * PrintWeeklyPlanComponent and stores it as insert, shows it, and then loads the report types.
 * When a load result arrives, remoteObjectLoaded passes it to that component and switches the
 * popup buttons. The right to use this tool is keyed by PRINT_WEEKLY_PLAN_SHEET.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.plan;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WeeklyPlanAccess;

import java.awt.Component;

public class PrintWeeklyPlanReport extends DtoSmartExternOpenTool<WeeklyPlanLight> implements RemoteLoader {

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
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(WeeklyPlanAccess.PRINT_WEEKLY_PLAN_SHEET));
		// Disabled before setView; the component's setInnerPopUp enables it again once it is
		// attached.
		pop.disablePreviewButton();
		
		ProxyNode<WeeklyPlanLight> node = new DTOProxyNode<WeeklyPlanLight>(this.transferObject.getDto());
		PrintWeeklyPlanComponent widget = new PrintWeeklyPlanComponent(node);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		// Report types load only after the popup is shown and the widget is attached.
		widget.loadReportTypes();
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// insert is set in execute, so this needs execute to have run first.
		this.insert.remoteObjectLoaded(node);
		// After a result arrives, Cancel is disabled and OK enabled.
		this.insert.getInnerPopUp().enableCancelButton(false);
		this.insert.getInnerPopUp().enableOKButton(true);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return WeeklyPlanAccess.getSubModuleDefinition(WeeklyPlanAccess.PRINT_WEEKLY_PLAN_SHEET);
	}

}
