/*
 * Supplies the option panel for the supplier revenue analysis. addOptionItems creates one period
 * editor and registers it. Later, getReportConfiguration reads that editor to fill a
 * SupplierRevenueAnalysisReportConfiguration with a start and end date. getReportConfiguration
 * dereferences the period field that addOptionItems assigns, so addOptionItems must run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.revenue;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.SupplierRevenueAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.sql.Date;

public class SupplierRevenueAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

	private static final long serialVersionUID = 1L;

	private TitledPeriodEditor period;

	public SupplierRevenueAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {

		// Both dates take the current time, so the default period starts and ends at the moment
		// the options are built.
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));

		// The editor works on a node wrapped around the DTO, and the chosen dates are read back
		// through getPeriod instead of from p.
		this.period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);

		// The key "period" names this option; the slow mover component registers its period under
		// "dueDate" instead.
		this.addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		SupplierRevenueAnalysisReportConfiguration conf = new SupplierRevenueAnalysisReportConfiguration();

		// The dates are read when the report is requested, so any edits made after the popup
		// opened are included.
		PeriodComplete p = period.getPeriod();
		conf.setPeriodStartDate(p.getStartDate());
		conf.setPeriodEndDate(p.getEndDate());
		return conf;
	}

}
