/*
 * Opens the article loading sheet print popup for one flight. It takes an inner popup titled with
 * the submodule's name and places a PrintArticleLoadingSheetComponent in it. The popup is shown
 * centred on screen at the preferred smart-screen size. getSubModuleDefinition ties the tool to
 * the matching flight access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.articlepacklist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintArticleLoadingSheetReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Unlike the other flight print tools, no anchor component is passed here, only the two
		// flags and the title.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_ARTICLE_LOADING_SHEET));
		
		// The component gets the whole transfer object rather than its node, and is stored in
		// insert as well as set as the popup view.
		final PrintArticleLoadingSheetComponent widget = new PrintArticleLoadingSheetComponent(transferObject);
		this.insert = widget;
		this.setView(widget, pop);

		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only after the popup has been shown.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_ARTICLE_LOADING_SHEET);
	}

}
