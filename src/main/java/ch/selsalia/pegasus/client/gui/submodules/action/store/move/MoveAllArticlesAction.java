/*
 * Opens the move-all-articles popup for the store node carried by this tool. execute titles the
 * popup with the submodule's name, builds the component on the transfer object's node and
 * registers it as the inserted view. It then shows the popup centred at the preferred smart-screen
 * size and asks the component to load its report types only once the popup is visible.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.move;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class MoveAllArticlesAction extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(StoreAccess.ACTION_STORE_MOVE_ALL_ARTICLES));
        MoveAllArticlesActionComponent r = new MoveAllArticlesActionComponent(transferObject.getNode());
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same StoreAccess key as the popup title, so rights and title refer to one
        // submodule.
        return StoreAccess.getSubModuleDefinition(StoreAccess.ACTION_STORE_MOVE_ALL_ARTICLES);
    }

}
