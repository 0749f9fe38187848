/*
 * Opens the product man hour export popup for the product catalog node carried by the transfer
 * object. execute titles the shared inner popup with the PRINT_PRODUCT_MAN_HOURS submodule name,
 * wraps the node in an ExportProductManHoursComponent, registers it as view and insert, shows it
 * centred at the preferred smart screen size and then calls loadReportTypes.
 * getSubModuleDefinition returns the definition for that same key, keeping the title and the
 * definition in step.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.manhours;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class ExportProductManHoursReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

    @Override
    public void execute(final Component comp) {
        Node<ProductCatalogLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductCatalogAccess.PRINT_PRODUCT_MAN_HOURS));
        ExportProductManHoursComponent r = new ExportProductManHoursComponent(currentNode);
        setView(r, pop);
        this.insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.PRINT_PRODUCT_MAN_HOURS);
    }

}
