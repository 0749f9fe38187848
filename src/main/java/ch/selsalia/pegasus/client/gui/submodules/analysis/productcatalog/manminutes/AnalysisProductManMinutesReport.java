/*
 * Opens the man-minutes analysis in a popup. execute prepares the shared inner popup with the
 * submodule's display name and builds a component owned by this tool. It records that component as
 * the tool's insert, sets it as the view and shows it centered at the preferred size.
 * getSubModuleDefinition returns the rights definition for the same access key used for the popup
 * title, so title and definition always refer to the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.manminutes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class AnalysisProductManMinutesReport extends AnalysisSmartExternalOpenTool<ProductCatalogLight> {

        @Override
        public void execute(Component comp) {
                InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
                pop.setAttributes(comp, true, true, AppModulesUtils
                        .getSubModuleName(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_MAN_MINUTES));
                AnalysisProductManMinutesComponent r = new AnalysisProductManMinutesComponent(this);
                // Each run creates a fresh component and replaces the previous insert with it.
                insert = r;
                setView(r, pop);
                pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                        this, comp);
        }

        @Override
        public SubModuleDefinitionComplete getSubModuleDefinition() {
                return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_MAN_MINUTES);
        }
}
