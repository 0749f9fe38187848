/*
 * Supplies the options and the report configuration for the store-transactions analysis popup.
 * addOptionItems must run first: it creates the period chooser and the customer-data checkbox and
 * registers them as option items under the keys "period" and "customerData".
 * getReportConfiguration reads those same two fields, so calling it earlier would find them null.
 * The configuration it returns carries the checkbox state and the chosen start and end timestamps.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.StoreTransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class TransactionsAnalysisComponent extends AsynchronusAnalysisPopupInsert<StoreLight> {

	private static final long serialVersionUID = 1L;

	private TitledDateTimePeriodChooser period;
	private TitledItem<CheckBox> includeCustomerData;

	public TransactionsAnalysisComponent(AnalysisSmartExternalOpenTool<StoreLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		// Start and end both default to the current moment, so the period has zero length until
		// the user edits it.
		TimestampPeriodComplete p = new TimestampPeriodComplete();
		p.setStartTime(new Timestamp(System.currentTimeMillis()));
		p.setEndTime(new Timestamp(System.currentTimeMillis()));
		period = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false));
		includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData,
				TitledItem.TitledItemOrientation.EAST);

		addOptionsItem(new DateTimePeriodEditorAnalysisItem(period, "period"));
		addOptionsItem(new CheckBoxAnalysisItem(includeCustomerData, "customerData"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		StoreTransactionAnalysisReportConfiguration conf = new StoreTransactionAnalysisReportConfiguration();
		// The checkbox is read when the report is requested, so its value is the user's last
		// choice.
		conf.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
		// The period is taken from the chooser when the report is requested, and its start and end
		// are copied into the configuration separately.
		TimestampPeriodComplete p = period.getTimePeriod();
		conf.setPeriodStartDate(p.getStartTime());
		conf.setPeriodEndDate(p.getEndTime());
		return conf;
	}
}
