/*
 * Opens the article loading sheet print popup for the stowing list template held in the inherited
 * transfer object, and names the submodule right that controls access to it. execute sets up a
 * fresh inner popup titled with the submodule name, shows the component centred at the
 * smart-screen size, and only then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.stowinglist.loading;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class PrintStwArticleLoadingSheetReport extends
		DtoSmartExternOpenTool<StowingListTemplateLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils
				.getSubModuleName(StowingListAccess.PRINT_ARTICLE_LOADING_SHEET));
		PrintStwArticleLoadingSheetComponent widget = new PrintStwArticleLoadingSheetComponent(transferObject);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		// Report types load after the popup is shown, once the component has been inserted and
		// attached.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess
				.getSubModuleDefinition(StowingListAccess.PRINT_ARTICLE_LOADING_SHEET);
	}

}
