/*
 * Opens the truck barcode print popup for the truck carried by this tool's transfer object.
 * execute builds an InnerPopUp2 titled with the PRINT_TRUCK_BARCODE submodule name and wraps the
 * truck node in a PrintTruckBarcodeComponent. It stores that component as insert, shows it centred
 * at the preferred smart-screen size, and then loads the report types. getSubModuleDefinition ties
 * the tool to the same TruckAccess constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.truck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TruckAccess;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;

import java.awt.Component;

@SuppressWarnings("synthetic-access")
public class PrintTruckBarcodeReport extends DtoSmartExternOpenTool<TruckComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(TruckAccess.PRINT_TRUCK_BARCODE));
        @SuppressWarnings("hiding")
        PrintTruckBarcodeComponent widget = new PrintTruckBarcodeComponent(transferObject.getNode());
        // The widget is kept in insert and passed to setView before the popup is shown, so the
        // popup opens with this view.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded last, after the widget is attached to a visible popup.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same PRINT_TRUCK_BARCODE constant as the popup title, so the name and the
        // access definition match.
        return TruckAccess.getSubModuleDefinition(TruckAccess.PRINT_TRUCK_BARCODE);
    }
}
