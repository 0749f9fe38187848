package ch.selsalia.pegasus.client.gui.submodules.action.article.calculate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceCalculationAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;

import java.awt.Component;

/**
 * Row action that asks for confirmation and then recalculates the standard article prices of the
 * selected price calculation row inside an inner popup.
 */
public class ActionCalculateArticlePrice extends RowSmartExternOpenTool<ArticlePriceCalculationLight> {

    /*
     *
     * This method is called, if the user presses a button within this Tool Kit.
     */
    @Override
    public void execute(Component comp) {

        // The row's node is cast unchecked; the component later reads its value as an
        // ArticlePriceCalculationLight and its name child, so the row must carry that type.
        Node<ArticlePriceCalculationLight> currentNode = this.rowTransferObject.getNode();
        // create an inner by using InnerPopUp
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticlePriceCalculationAccess.ACTION_CALCULATE_STANDARD_ARTICLE_PRICES));

        // now create the inner view, which is visible to the user
        // the currentNode is the node, which enters when the user opens
        // this tab. The RowModel holds the references, which are needed to
        // grant the remote access to this tool kit.
        ActionCalculateArticlePriceComponent component = new ActionCalculateArticlePriceComponent(currentNode, this.rowTransferObject.getRowModel());
        UserServiceManager um = ServiceManagerRegistry.getService(UserServiceManager.class);
        // The current user is handed over after construction, so the component's currentUser is
        // null until this line runs.
        component.setUser(um.getCurrentUser());

        // Link the component with this external open tool and the inner Popup.
        this.insert = component;
        // The component is stored in insert and linked before the popup is shown, so the tool
        // already refers to it when the popup opens.
        this.setView(component, pop);

        // show the popup
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width / 3 * 2, 200, this, comp);
    }

    /**
     * Uses the same access constant as the popup title, so the permission and the displayed name
     * stay matched.
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        /*
         * Define here, which sub module definition is concerned with this
         * handler.
         */
        return ArticlePriceCalculationAccess.getSubModuleDefinition(ArticlePriceCalculationAccess.ACTION_CALCULATE_STANDARD_ARTICLE_PRICES);
    }
}
