/*
 * Opens a popup for printing the supplier specification of the article held in the transfer
 * object's node, and names the access definition that governs it. execute titles the shared inner
 * popup with the submodule's name, wraps the node in a print component, installs that component as
 * the popup view, and shows the popup centred at the preferred size. Only after the popup is up
 * does it ask the component to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.spec;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleSupplierSpecificationReport extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        Node<BasicArticleLight> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_ARTICLE_SUPPLIER_SPECS));

        PrintArticleSupplierSpecificationComponent r = new PrintArticleSupplierSpecificationComponent(currentNode);
        // The component is also stored in the inherited insert field, not only set as the view.
        insert = r;
        setView(r, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);

        // Report types are loaded last, once the component already sits inside the visible popup.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_ARTICLE_SUPPLIER_SPECS);
    }

}
