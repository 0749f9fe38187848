/*
 * Opens the product fact sheet print dialog for the product catalog node carried by the transfer
 * object. execute titles the shared inner popup with the fact sheet submodule name, places a
 * PrintProductCatalogProductFactSheetComponent in it, registers that component as view and insert,
 * shows the popup centred at the preferred smart screen size, and only then asks the component to
 * load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.factsheet.pdf;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintProductCatalogProductFactSheetReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

    @Override
    public void execute(final Component comp) {
        Node<ProductCatalogLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET));
        PrintProductCatalogProductFactSheetComponent r = new PrintProductCatalogProductFactSheetComponent(currentNode);
        setView(r, pop);
        this.insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same PRINT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET key that titles the popup in execute
        // selects the definition returned here, so the title and the definition always refer to
        // one submodule.
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET);
    }

}
