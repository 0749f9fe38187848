/*
 * Opens the detailed product SOB analysis in a centred popup sized to the preferred smart-screen
 * size. The popup hosts an AnalysisProductSobDetailsComponent, which is also stored as the current
 * insert. The popup title comes from the same access entry that getSubModuleDefinition returns.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.sob;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductSobReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

	public AnalysisProductSobReport() {
		super();
	}

	@Override
	public void execute(Component comp) {
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

		// No anchor component is passed when setting the attributes. The clicked component is
		// supplied only when showing the popup, together with the NORMAL popup type.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_SOB_DETAILED));

		final AnalysisProductSobDetailsComponent widget = new AnalysisProductSobDetailsComponent(this);
		this.insert = widget;

		setView(widget, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_SOB_DETAILED);
	}

}
