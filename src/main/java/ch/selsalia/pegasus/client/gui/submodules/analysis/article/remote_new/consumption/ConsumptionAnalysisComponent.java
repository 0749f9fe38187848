/*
 * Gathers a period and a full-load flag for the article consumption analysis. It packs them,
 * together with the article selection when no search configuration exists, into a
 * ConsumptionAnalysisReportConfiguration for the inherited asynchronous insert. addOptionItems
 * creates both controls and must run before getReportConfiguration reads them, or that call throws
 * a NullPointerException.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.consumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ConsumptionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ConsumptionAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

	private static final long serialVersionUID = 1L;
	private TitledPeriodEditor period;
	/**
	 * The checkbox has its title on the east side, and its checked state is copied straight into
	 * the configuration.
	 */
	private TitledItem<CheckBox> includeFullLoad;

	public ConsumptionAnalysisComponent(final AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
		super(subProv, false, true, null, true);
	}

	@Override
	public void addOptionItems() {
		final PeriodComplete p = new PeriodComplete();
		// Both dates default to today, so the initial period covers a single day.
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		this.period = new TitledPeriodEditor(
				INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
		this.includeFullLoad = new TitledItem<>(new CheckBox(), Words.IncludeFullLoad,
				TitledItem.TitledItemOrientation.EAST);
		this.addOptionsItem(new PeriodEditorAnalysisItem(this.period, "period"));
		this.addOptionsItem(new CheckBoxAnalysisItem(this.includeFullLoad, "includeFullLoad"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		final ConsumptionAnalysisReportConfiguration conf = new ConsumptionAnalysisReportConfiguration();
		// Used only for the null check below.
		final ASearchConfiguration<BasicArticleLight, ?> searchConfiguration = this.getSearchConfiguration();

		// without a search configuration the selected article numbers are used
		if (searchConfiguration == null) {
			// When a search configuration exists, neither the article selection nor useNumbers is
			// set here.
			conf.setArticleSelection(this.getNumbers());
			conf.setUseNumbers(true);
		}
		final PeriodComplete p = this.period.getPeriod();
		// Start and end are copied separately from the editor's current period rather than passing
		// the period object itself.
		conf.setPeriodStartDate(p.getStartDate());
		conf.setPeriodEndDate(p.getEndDate());

		// An unticked box gives false, so full loads are left out unless the user ticks it.
		conf.setIncludeFullLoad(this.includeFullLoad.getElement().isChecked());

		return conf;
	}
}
