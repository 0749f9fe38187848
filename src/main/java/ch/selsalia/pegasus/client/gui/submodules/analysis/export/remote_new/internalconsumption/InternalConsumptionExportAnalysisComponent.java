/*
 * Supplies the body of the internal consumption export popup. The inherited asynchronous export
 * insert does the work. This subclass only passes the opening tool up and names the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.internalconsumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class InternalConsumptionExportAnalysisComponent extends AsyncSimpleExportPopupInsert<InternalConsumptionLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The tool must be typed to InternalConsumptionLight, the same row type as this insert.
	 */
	public InternalConsumptionExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<InternalConsumptionLight> subProv) {
		super(subProv);
	}

	/**
	 * No extra option items are added for this report.
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.InternalConsumption;
	}

}
