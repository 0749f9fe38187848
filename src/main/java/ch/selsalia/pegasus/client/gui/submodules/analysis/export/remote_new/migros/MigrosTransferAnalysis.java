/*
 * Opens the Migros transfer export. execute creates a popup titled from the ANALYSIS_MIGROS_EXPORT
 * sub-module, attaches a new MigrosTransferAnalysisComponent and centres it at the inherited
 * preferred size. The rights definition comes from the same ANALYSIS_MIGROS_EXPORT key. The
 * details variant uses the same data type but a separate key and component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.migros;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;

import java.awt.Component;

public class MigrosTransferAnalysis extends AnalysisSmartExternalOpenTool<MigrosDataComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MigrosAccess.ANALYSIS_MIGROS_EXPORT));
		// A fresh insert replaces the inherited field on each execute call, and it is bound to
		// this tool through the constructor argument.
		insert = new MigrosTransferAnalysisComponent(this);
		setView(insert, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return MigrosAccess.getSubModuleDefinition(MigrosAccess.ANALYSIS_MIGROS_EXPORT);
	}

}
