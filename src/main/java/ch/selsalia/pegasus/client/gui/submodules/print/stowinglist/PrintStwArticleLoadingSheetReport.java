/*
 * Opens the article loading sheet print dialog for the stowing list template in transferObject.
 * execute builds a print component around the template and stores it in insert. It sets that
 * component as the popup's view, shows the popup centred at the preferred smart-screen size, and
 * only then has the component load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.stowinglist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class PrintStwArticleLoadingSheetReport extends DtoSmartExternOpenTool<StowingListTemplateComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the display name of the same access entry that getSubModuleDefinition
        // uses for the rights definition.
        pop.setAttributes(null, true, true, StowingListAccess.PRINT_ARTICLE_LOADING_SHEET.getDisplayName());
        PrintStwArticleLoadingSheetComponent widget = new PrintStwArticleLoadingSheetComponent(transferObject);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
        // Runs after showPopUpWithinScreenMiddle, so the report types go into a widget that is
        // already in the shown popup.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(StowingListAccess.PRINT_ARTICLE_LOADING_SHEET);
    }
}
