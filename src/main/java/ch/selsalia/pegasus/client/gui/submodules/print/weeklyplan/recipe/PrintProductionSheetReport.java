/*
 * Opens the production sheet print popup for the plan carried by this tool's transfer object. It
 * follows the same steps as the weekly plan print tool, with three differences. The popup is twice
 * the preferred width, access is keyed by PRINT_PRODUCTION_SHEETS, and no remoteObjectLoaded is
 * defined in this class.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.recipe;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WeeklyPlanAccess;

import java.awt.Component;

public class PrintProductionSheetReport extends DtoSmartExternOpenTool<WeeklyPlanLight> implements RemoteLoader {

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
		// The popup title is the submodule name looked up for PRINT_PRODUCTION_SHEETS.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(WeeklyPlanAccess.PRINT_PRODUCTION_SHEETS));
		pop.disablePreviewButton();

		ProxyNode<WeeklyPlanLight> node = new DTOProxyNode<WeeklyPlanLight>(this.transferObject.getDto());
		PrintProductionSheetComponent widget = new PrintProductionSheetComponent(node);
		this.insert = widget;
		setView(widget, pop);
		// Double width gives room for the day combo and the job table.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width * 2, this.preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		// Runs after showing; the constructor has already registered its own pre-show load of the
		// complete plan.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return WeeklyPlanAccess.getSubModuleDefinition(WeeklyPlanAccess.PRINT_PRODUCTION_SHEETS);
	}

}
