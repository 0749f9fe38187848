/*
 * Opens the allergen-error-log tool for a product catalog. It passes the transfer object's node to
 * a PrintCatalogAllergenErrorLogComponent, shows that component in a popup centred on the screen
 * and titled with the submodule name, and then loads its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.errorlog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintCatalogAllergenErrorLogReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

	@Override
	public void execute(Component comp) {
		// The node itself is passed on, not just its value, because the component reads the
		// catalog through it both for its title and when the report job runs.
		Node<ProductCatalogLight> currentNode = this.transferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductCatalogAccess.PRINT_CATALOG_ALLERGEN_ERROR_LOG));

		PrintCatalogAllergenErrorLogComponent r = new PrintCatalogAllergenErrorLogComponent(currentNode);
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are requested only once the view is set and the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.PRINT_CATALOG_ALLERGEN_ERROR_LOG);
	}

}
