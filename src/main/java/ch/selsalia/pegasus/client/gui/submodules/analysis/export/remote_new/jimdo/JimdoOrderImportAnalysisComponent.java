/*
 * Export popup content for Jimdo order imports, with no option controls and the JimdooOrder report
 * type; all other export behaviour comes from AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.jimdo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class JimdoOrderImportAnalysisComponent extends AsyncSimpleExportPopupInsert<JimdoOrderImportLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * subProv is the tool that opens this popup; JimdoOrderImportAnalysis passes itself here.
	 */
	public JimdoOrderImportAnalysisComponent(AnalysisSmartExternalOpenTool<JimdoOrderImportLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	/**
	 * Returns the constant as it is spelled in GenericAnalysisReportType, JimdooOrder.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {

		return GenericAnalysisReportType.JimdooOrder;
	}

}
