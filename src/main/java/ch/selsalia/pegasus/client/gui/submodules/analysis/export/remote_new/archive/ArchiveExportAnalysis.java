/*
 * Opens the archive export in a popup and names the rights submodule behind it. The execute method
 * takes a popup from InnerPopUp2, titles it with the access constant's display name, wraps this
 * tool in an ArchiveExportAnalysisComponent, sets that component as the view and shows it centred.
 * getSubModuleDefinition looks up the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.archive;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArchiveAccess;

import java.awt.Component;

public class ArchiveExportAnalysis extends
		AnalysisSmartExternalOpenTool<ArchiveLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, ArchiveAccess.ANALYSIS_ARCHIVE_EXPORT.getDisplayName());
		ArchiveExportAnalysisComponent r = new ArchiveExportAnalysisComponent(this);
		// insert gets the new component before setView and showPopUpWithinScreenMiddle run, so the
		// field is already set when the popup opens.
		insert = r;
		this.setView(r, pop);
		// Size is taken from the inherited preferredSmartScreenPopupSize, not computed here.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Same ANALYSIS_ARCHIVE_EXPORT constant as the title; changing one without the other would
		// split the label from the rights check.
		return ArchiveAccess.getSubModuleDefinition(ArchiveAccess.ANALYSIS_ARCHIVE_EXPORT);
	}
}
