/*
 * Opens the knife transaction export in a popup and supplies its submodule definition. Each
 * execute call fetches the popup from InnerPopUp2.getInnerPopUp, builds a new component bound to
 * this tool, keeps it as the current insert and shows the popup centred relative to comp.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.knifetransaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTransactionAccess;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;

import java.awt.Component;

public class KnifeTransactionExportAnalysis extends AnalysisSmartExternalOpenTool<KnifeTransactionComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title comes from the knife transaction export submodule name, the same constant
		// getSubModuleDefinition uses.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(KnifeTransactionAccess.ANALYSIS_KNIFE_TRANSACTION_EXPORT));
		KnifeTransactionExportAnalysisComponent component = new KnifeTransactionExportAnalysisComponent(this);
		this.insert = component;
		setView(component, pop);
		// Width and height are cast to int, so any fractional part of the preferred size is
		// dropped.
		pop.showPopUpWithinScreenMiddle((int) this.preferredSmartScreenPopupSize.getWidth(),
				(int) this.preferredSmartScreenPopupSize.getHeight(), this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return KnifeTransactionAccess
				.getSubModuleDefinition(KnifeTransactionAccess.ANALYSIS_KNIFE_TRANSACTION_EXPORT);
	}
	
}
