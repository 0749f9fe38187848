/*
 * Supplies the options and the report configuration for the store transaction analysis.
 * addOptionItems builds a period chooser and a customer-data checkbox, keeps both in fields and
 * registers each as an option item. getReportConfiguration later reads those fields into a
 * StoreTransactionAnalysisReportConfiguration, so addOptionItems must have run before it or the
 * fields are still null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions;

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
		TimestampPeriodComplete p = new TimestampPeriodComplete();
		// Start and end both default to the current moment, taken from two separate clock reads,
		// so the initial period is empty or only a few milliseconds long.
		p.setStartTime(new Timestamp(System.currentTimeMillis()));
		p.setEndTime(new Timestamp(System.currentTimeMillis()));
		period = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(p,
				false, false));
		includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.INCLUDE_CUSTOMER_DATA,
				TitledItem.TitledItemOrientation.EAST);
		// The items are registered period first, then the checkbox, under the keys "period" and
		// "customerData".
		addOptionsItem(new DateTimePeriodEditorAnalysisItem(period, "period"));
		addOptionsItem(new CheckBoxAnalysisItem(includeCustomerData, "customerData"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		StoreTransactionAnalysisReportConfiguration conf = new StoreTransactionAnalysisReportConfiguration();
		conf.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
		// The period is read back from the chooser only when the configuration is built, so edits
		// made after the popup opens are what the report receives.
		TimestampPeriodComplete p = period.getTimePeriod();
		conf.setPeriodStartDate(p.getStartTime());
		conf.setPeriodEndDate(p.getEndTime());
		return conf;
	}

}
