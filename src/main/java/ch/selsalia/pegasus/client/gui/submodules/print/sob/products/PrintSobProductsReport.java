/*
 * Opens the products report print popup for the flight held by the transfer object. execute takes
 * the flight, sets up the shared InnerPopUp2 with the submodule name for
 * SalesOnBoardAccess.PRINT_FLIGHT_SOB_PRODUCTS, and puts a new PrintSobProductsComponent into it.
 * It then shows the popup in the screen middle and loads the report types into the component.
 * getSubModuleDefinition returns the definition for that same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.products;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

/**
 * Opens the print popup for the sales on board products report.
 */
public class PrintSobProductsReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        FlightLight dto = transferObject.getDto();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.PRINT_FLIGHT_SOB_PRODUCTS));
        PrintSobProductsComponent component = new PrintSobProductsComponent(dto);
        // The new component is kept in the inherited insert field as well as being set as the
        // view.
        insert = component;
        setView(component, pop);
        // The popup is sized from the inherited preferredSmartScreenPopupSize and centred on the
        // screen.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been set up and shown.
        component.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.PRINT_FLIGHT_SOB_PRODUCTS);
    }
}
