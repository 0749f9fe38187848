/*
 * Opens a popup to check out the sales-on-board data of one flight. The DTO transfer object
 * supplies the flight node and its component, which is cast to ScreenTableView and passed to the
 * widget. After the popup is shown in the middle of the screen, loadReportTypes is called on the
 * widget.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sob.checkout.send;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class ActionCheckoutSOBTransactionData extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component c) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // null is passed as the first argument here, where the row-based tool passes the calling
        // component.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ACTION_CHECKOUT_SOB_DATA));
        // The transfer object's component must be a ScreenTableView, or this cast throws
        // ClassCastException.
        ActionCheckoutSOBTransactionDataComponent widget = new ActionCheckoutSOBTransactionDataComponent(transferObject.getNode(), (ScreenTableView) transferObject.getComp());
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, c, PopupType.NORMAL);
        // loadReportTypes is called only after the popup is shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ACTION_CHECKOUT_SOB_DATA);
    }

}
