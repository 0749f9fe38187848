/*
 * Export popup content for label layouts with no option controls and the LabelLayout report type;
 * unlike the usage component beside it, it adds no due date and keeps the inherited report
 * configuration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.labellayout;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class LabelLayoutExportAnalysisComponent extends AsyncSimpleExportPopupInsert<LabelLayoutComplete> {

	private static final long serialVersionUID = 1L;

	public LabelLayoutExportAnalysisComponent(AnalysisSmartExternalOpenTool<LabelLayoutComplete> subProv) {
		super(subProv);
	}

	/**
	 * Empty, so no option items are added.
	 */
	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {

		return GenericAnalysisReportType.LabelLayout;
	}

}
