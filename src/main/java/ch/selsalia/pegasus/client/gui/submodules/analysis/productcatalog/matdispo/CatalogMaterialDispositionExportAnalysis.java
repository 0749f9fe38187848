/*
 * Opens the material disposition export for product catalogs in a popup. execute prepares the
 * shared inner popup titled with the submodule name and creates the export component with this
 * tool as its owner. It stores that component as the insert, sets it as the view and shows it
 * centered at the preferred size. getSubModuleDefinition uses the same access key, so the title
 * and the returned rights definition match.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class CatalogMaterialDispositionExportAnalysis extends AnalysisSmartExternalOpenTool<ProductCatalogLight> {

        @Override
        public void execute(Component comp) {
                InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
                pop.setAttributes(comp, true, true,
                        AppModulesUtils.getSubModuleName(ProductCatalogAccess.ANALYSIS_MATERIAL_DISPOSITION));
                CatalogMaterialDispositionExportAnalysisComponent r = new CatalogMaterialDispositionExportAnalysisComponent(
                        this);
                // Every execute call replaces the stored insert with the newly built component.
                this.insert = r;
                setView(r, pop);
                pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                        this.preferredSmartScreenPopupSize.height, this, comp);
        }

        @Override
		public SubModuleDefinitionComplete getSubModuleDefinition() {
			return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.ANALYSIS_MATERIAL_DISPOSITION);
		}
}
