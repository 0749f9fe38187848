/*
 * Opens the store transaction report dialog for the store held by the transfer object. execute
 * builds a popup titled with the submodule's name, places a PrintStoreTransactionsComponent in it,
 * keeps it as the insert, shows it centred on the screen and then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.transaction.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintStoreTransactionsReport extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        Node<StoreLight> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(StoreAccess.PRINT_STORE_TRANSACTIONS));
        PrintStoreTransactionsComponent r = new PrintStoreTransactionsComponent(currentNode);
        setView(r, pop);
        this.insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        // The report types are loaded only after the popup is shown, so the component is already
        // placed in its popup at that point.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Gives the submodule definition for the same StoreAccess entry that names the popup in
        // execute.
        return StoreAccess.getSubModuleDefinition(StoreAccess.PRINT_STORE_TRANSACTIONS);
    }

}
