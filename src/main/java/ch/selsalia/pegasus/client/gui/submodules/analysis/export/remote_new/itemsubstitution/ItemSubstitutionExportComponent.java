/*
 * Export popup content for item substitutions: it adds no option controls of its own and names the
 * ItemSubstitution report type, leaving the rest of the export flow to
 * AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.itemsubstitution;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ItemSubstitutionExportComponent extends AsyncSimpleExportPopupInsert<ItemSubstitutionLight> {

	private static final long serialVersionUID = 1L;

	public ItemSubstitutionExportComponent(AnalysisSmartExternalOpenTool<ItemSubstitutionLight> subProv) {
		super(subProv);
	}

	/**
	 * Empty, so this export adds no option items to the popup.
	 */
	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {

		return GenericAnalysisReportType.ItemSubstitution;
	}

}
