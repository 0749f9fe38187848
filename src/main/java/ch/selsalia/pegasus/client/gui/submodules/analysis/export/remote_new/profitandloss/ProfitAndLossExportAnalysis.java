/*
 * Opens the profit and loss export analysis in a popup anchored to the given component, and names
 * its governing submodule definition. execute fetches the popup, titles it with the submodule's
 * name, creates the option component, stores it, attaches the view and then shows the popup
 * centred at the preferred size. The same ANALYSIS_PROFIT_AND_LOSS_EXPORT key picks both the popup
 * title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.profitandloss;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProfitAndLossAccess;

import java.awt.Component;

public class ProfitAndLossExportAnalysis extends AnalysisSmartExternalOpenTool<ProfitAndLossLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProfitAndLossAccess.ANALYSIS_PROFIT_AND_LOSS_EXPORT));
		ProfitAndLossExportAnalysisComponent r = new ProfitAndLossExportAnalysisComponent(this);
		// The component goes into the inherited insert field before the view is attached and the
		// popup is shown.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProfitAndLossAccess.getSubModuleDefinition(ProfitAndLossAccess.ANALYSIS_PROFIT_AND_LOSS_EXPORT);
	}

}
