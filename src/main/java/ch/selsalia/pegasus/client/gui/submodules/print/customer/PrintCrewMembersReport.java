/*
 * Opens the crew members print popup for the customer in the current row. When a component is
 * given, it configures the shared inner popup under the crew members submodule name and places a
 * PrintCrewMembersComponent for the row's customer node in it. It then shows the popup centred at
 * the tool's preferred size and loads the report types. The same submodule constant also yields
 * the rights definition returned by getSubModuleDefinition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.customer;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Component;

public class PrintCrewMembersReport extends RowSmartExternOpenTool<CustomerLight> {

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool#execute(java.awt.Component)
     */
    @Override
    public void execute(Component comp) {
        // Nothing is shown when no component is given, so the popup always has an owner and an
        // anchor.
        if (comp != null) {
            InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
            pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(CustomerAccess.PRINT_CREW_MEMBERS));
            PrintCrewMembersComponent r = new PrintCrewMembersComponent(this.rowTransferObject.getNode());
            this.setView(r, pop);
            pop.showPopUpWithinScreenMiddle(
                    this.preferredSmartScreenPopupSize.width,
                    this.preferredSmartScreenPopupSize.height,
                    this,
                    comp,
                    PopupType.NORMAL);
            // Report types are loaded only after the popup has been shown.
            r.loadReportTypes();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return CustomerAccess.getSubModuleDefinition(CustomerAccess.PRINT_CREW_MEMBERS);
    }

}
