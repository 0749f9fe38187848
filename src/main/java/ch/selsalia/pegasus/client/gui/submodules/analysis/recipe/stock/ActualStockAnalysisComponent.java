/*
 * Supplies the settings for an asynchronous recipe charge stock analysis. It adds no option items
 * and builds no report request itself. The report is described only by a generic export
 * configuration whose type is RecipeChargeStock, returned from getReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.stock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;

public class ActualStockAnalysisComponent extends AsynchronusAnalysisPopupInsert<RecipeComplete> {
	private static final long serialVersionUID = 1L;

	public ActualStockAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeComplete> subProv) {
		super(subProv);
	}


	/**
	 * Left empty, so the analysis offers no extra inputs.
	 */
	@Override
	public void addOptionItems() {
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// Each call builds a new configuration, and only the report type is set on it.
		GenericExportAnalysisReportConfiguration conf = new GenericExportAnalysisReportConfiguration();
		conf.setReportType(GenericAnalysisReportType.RecipeChargeStock);
		return conf;
	}
}
