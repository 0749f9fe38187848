/*
 * Supplies the body of the material-disposition export popup. It hands the opening tool to the
 * shared asynchronous export insert, contributes no extra option items and always reports the
 * MatDispoCalculation report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class MatDispoExportAnalysisComponent extends AsyncSimpleExportPopupInsert<MaterialDispositionCalculationLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The tool must be typed on MaterialDispositionCalculationLight, so only an opener for the
	 * same data type can own this insert.
	 */
	public MatDispoExportAnalysisComponent(AnalysisSmartExternalOpenTool<MaterialDispositionCalculationLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.MatDispoCalculation;
	}

}
