/*
 * Base for asynchronous export popup inserts whose report configuration is a generic export
 * configuration. Subclasses only name the report type, and both constructors pass their arguments
 * unchanged to the asynchronous base.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.dtos.IDTO;

public abstract class AsyncSimpleExportPopupInsert<E extends IDTO> extends AsynchronusAnalysisPopupInsert<E> {

	private static final long serialVersionUID = 3302198136553318904L;

	public AsyncSimpleExportPopupInsert(AnalysisSmartExternalOpenTool<E> externalOpenTool) {
		super(externalOpenTool);
	}
	
	public AsyncSimpleExportPopupInsert(AnalysisSmartExternalOpenTool<E> defaultAnalysis, boolean isExportFormatChoosable, ReportTypeE reportType) {
		super(defaultAnalysis, isExportFormatChoosable, reportType);
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// A new configuration is built on each call from whatever getReportType returns at that
		// moment.
		return new GenericExportAnalysisReportConfiguration(getReportType());
	}
	
	/**
	 * Read every time a report configuration is built, so it must return the type of export this
	 * insert produces.
	 */
	public abstract GenericAnalysisReportType getReportType();

}
