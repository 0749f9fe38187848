/*
 * Opens the ABC analysis report popup for a store, titled with the EXPORT_STORE_ABC_ANALYSIS
 * submodule name and the same StoreAccess definition that getSubModuleDefinition returns for
 * rights checks. execute sets up the popup, places a PrintABCStoreComponent in it and shows it
 * centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.abc;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintABCStoreReport extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {

        INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(), false, true);
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(StoreAccess.EXPORT_STORE_ABC_ANALYSIS));
        PrintABCStoreComponent r = new PrintABCStoreComponent();
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        // Report types are loaded only once the component is in the shown popup.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Must match the submodule key used for the popup title in execute.
        return StoreAccess.getSubModuleDefinition(StoreAccess.EXPORT_STORE_ABC_ANALYSIS);
    }

}
