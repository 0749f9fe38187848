/*
 * Opens the label production sheet print popup for the weekly plan in the transfer object and
 * reacts when its print job has finished. execute sets up the popup, wraps the plan DTO in a proxy
 * node, hands it to PrintWeeklyPlanLabelProductionComponent and shows the popup.
 * remoteObjectLoaded passes the result on to that component and changes the buttons. Access rights
 * come from the PRINT_LABEL_PRODUCTION_SHEETS submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.label;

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

public class PrintWeeklyPlanLabelProductionReport extends DtoSmartExternOpenTool<WeeklyPlanLight> implements RemoteLoader {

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
	pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(WeeklyPlanAccess.PRINT_LABEL_PRODUCTION_SHEETS));
	// Preview starts off here; the component's setInnerPopUp override switches it on when that
	// popup is passed to it.
	pop.disablePreviewButton();
	ProxyNode<WeeklyPlanLight> node = new DTOProxyNode<WeeklyPlanLight>(this.transferObject.getDto());
	PrintWeeklyPlanLabelProductionComponent widget = new PrintWeeklyPlanLabelProductionComponent(node);

	// Kept in insert so that remoteObjectLoaded reaches the same component, which means execute
	// must run before that callback.
	this.insert = widget;
	setView(widget, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	// Report types are loaded only after the popup is visible.
	widget.loadReportTypes();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	this.insert.remoteObjectLoaded(node);
	// After a result, cancel is off and OK is on, so the popup can only be closed by confirming.
	this.insert.getInnerPopUp().enableCancelButton(false);
	this.insert.getInnerPopUp().enableOKButton(true);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return WeeklyPlanAccess.getSubModuleDefinition(WeeklyPlanAccess.PRINT_LABEL_PRODUCTION_SHEETS);
    }
}
