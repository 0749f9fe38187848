package ch.selsalia.pegasus.client.gui.submodules.action.article.nutrition.approve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

/**
 * Row action that opens a popup to approve the nutrition data of the selected basic article.
 */
public class ActionNutritionApprove extends RowSmartExternOpenTool<BasicArticleLight> {

    /**
     * This method is called, if the user presses a button within this Tool Kit.
     */
    @Override
    public void execute(Component comp) {
        // Unchecked cast of the row node; the row must hold a BasicArticleLight.
        Node<BasicArticleLight> currentNode = this.rowTransferObject.getNode();
        // create an inner by using InnerPopUp
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name from the same access constant returned by
        // getSubModuleDefinition.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_APPROVE));

        // now create the inner view, which is visible to the user
        // the currentNode is the node, which enters when the user opens
        // this tab. The RowModel holds the references, which are needed to
        // grant the remote access to this tool kit.
        ActionNutritionApproveComponent component = new ActionNutritionApproveComponent(currentNode, this.rowTransferObject.getRowModel());

        // Link the component with this external open tool and the inner Popup.
        this.setView(component, pop);

        // show the popup, then load the data
        pop.showPopUpWithinScreenMiddle(300, 370, this, comp, PopupType.NORMAL);
        // Data loading starts only after the popup is shown, so the component is already visible
        // while it loads; this differs from the price action, whose component loads nothing up
        // front.
        component.loadData();
    }

    /**
     * This is a handy utility method to get the definition of this submodule
     * easier. Nevertheless the definition can be obtained by accessing the
     * static variable respectively static final variable of the corresponding
     * template Access class.
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        /*
         * Define here, which sub module definition is concerned with this
         * handler.
         */
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_APPROVE);
    }

}
