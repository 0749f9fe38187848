/*
 * Opens the consume-all-articles popup for the store node carried by this tool. execute titles the
 * popup with the submodule's name and builds the component on the transfer object's node. It then
 * registers the component as the inserted view, shows the popup centred at the preferred
 * smart-screen size, and only after that asks the component to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.consume;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class ConsumeAllArticlesAction extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(StoreAccess.ACTION_STORE_CONSUME_ALL_ARTICLES));
        ConsumeAllArticlesActionComponent r = new ConsumeAllArticlesActionComponent(transferObject.getNode());
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same StoreAccess key as the popup title, so the rights check and the title both
        // refer to one submodule.
        return StoreAccess.getSubModuleDefinition(StoreAccess.ACTION_STORE_CONSUME_ALL_ARTICLES);
    }

}
