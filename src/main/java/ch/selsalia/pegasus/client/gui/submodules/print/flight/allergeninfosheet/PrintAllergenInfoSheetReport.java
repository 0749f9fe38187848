/*
 * Opens the allergen info sheet popup for the flight node carried by the transfer object. execute
 * builds a rights provider from the current user's kitchen-ops access, sets up an inner popup
 * titled with the submodule name, and creates the sheet component, which it registers as both
 * insert and view. It then shows the popup centred at the preferred size and only afterwards loads
 * the report types into the sheet. getSubModuleDefinition links this tool to the same
 * print-allergen-info-sheet submodule that titles the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.allergeninfosheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenOpsAccess;

import java.awt.Component;

public class PrintAllergenInfoSheetReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        Node<FlightLight> currentNode = transferObject.getNode();
        // Rights come from the kitchen-ops module, and the sheet checks "printedDetailedAIS"
        // against them before allowing detailed reports.
        ModuleAccessRightComplete access = HUDToolkit.getCurrentAccessRight(KitchenOpsAccess.MODULE_KITCHEN_OPS,
                ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getCurrentUser());
        RDProvider provider = new RDProvider(access, false);
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_ALLERGEN_INFO_SHEET));
        PrintAllergenInfoSheetComponent sheet = new PrintAllergenInfoSheetComponent(provider, currentNode);
        // The sheet is stored as the insert and then bound to the popup as its view before the
        // popup is shown.
        this.insert = sheet;
        this.setView(sheet, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is on screen.
        sheet.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_ALLERGEN_INFO_SHEET);
    }
}
