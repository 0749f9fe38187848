/*
 * Builds the detailed Migros export popup. It follows the same sequence as the plain Migros
 * transfer tool: fetch a popup, set its title, attach a newly built insert, then show it centred
 * at the preferred size. It differs only in its sub-module key and its component. Because both
 * tools use MigrosDataComplete, the detail insert's constructor accepts this tool.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.migros.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;

import java.awt.Component;

/**
 * Opens the detailed Migros export; the popup title and the rights lookup share the
 * ANALYSIS_MIGROS_DETAILS key.
 */
public class MigrosTransferDetailsAnalysis extends AnalysisSmartExternalOpenTool<MigrosDataComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MigrosAccess.ANALYSIS_MIGROS_DETAILS));
		// Assigning insert before setView matters because setView receives the field's current
		// value; each call also replaces the prior insert.
		insert = new MigrosTransferDetailsAnalysisComponent(this);
		setView(insert, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return MigrosAccess.getSubModuleDefinition(MigrosAccess.ANALYSIS_MIGROS_DETAILS);
	}

}
