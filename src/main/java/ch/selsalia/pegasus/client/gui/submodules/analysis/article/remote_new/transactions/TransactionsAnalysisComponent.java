/*
 * Provides the option panel of the transactions analysis: a date-time period chooser plus two
 * checkboxes, one for including customer data and one for including irregularities. addOptionItems
 * creates the three controls and registers them in that order. getReportConfiguration later reads
 * their current state into a TransactionAnalysisReportConfiguration, storing the checkbox states
 * as flags and splitting the period into separate start and end timestamps. The fields are only
 * assigned in addOptionItems, so it must run before any configuration is requested.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.transactions;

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
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.TransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class TransactionsAnalysisComponent  extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The chooser is kept here so that the user's edited range, not the initial preset, is read
     * back.
     */
    private TitledDateTimePeriodChooser period;
    
    private TitledItem<CheckBox> includeCustomerData;
    
    private TitledItem<CheckBox> includeIrregularity;
    
    public TransactionsAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }
    
    @Override
    public void addOptionItems() {
        TimestampPeriodComplete p = new TimestampPeriodComplete();
        // Start and end come from two separate clock reads, so the initial range is empty or a few
        // milliseconds long, ending at about the time the options were built.
        p.setStartTime(new Timestamp(System.currentTimeMillis()));
        p.setEndTime(new Timestamp(System.currentTimeMillis()));
        period = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false));
        includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData, TitledItem.TitledItemOrientation.EAST);
        includeIrregularity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIrregularity, TitledItem.TitledItemOrientation.EAST);
        // The keys "period", "customerData" and "includeIrregularity" identify the items to the
        // inherited insert; the customer-data key differs from its field name.
        this.addOptionsItem(new DateTimePeriodEditorAnalysisItem(period, "period"));
        this.addOptionsItem(new CheckBoxAnalysisItem(includeCustomerData, "customerData"));
        this.addOptionsItem(new CheckBoxAnalysisItem(includeIrregularity, "includeIrregularity"));
    }
    
    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        TransactionAnalysisReportConfiguration conf = new TransactionAnalysisReportConfiguration();
        // Each flag takes the checkbox state at the moment the configuration is built, not at the
        // moment the options were created.
        conf.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
        conf.setIncludeIrregularity(includeIrregularity.getElement().isChecked());
        // The period is read once and then split, so start and end come from the same snapshot.
        // For example, a chosen range from 08:00 to 17:00 sets periodStartDate to the 08:00
        // timestamp and periodEndDate to the 17:00 one.
        TimestampPeriodComplete p = period.getTimePeriod();
        conf.setPeriodStartDate(p.getStartTime());
        conf.setPeriodEndDate(p.getEndTime());
        return conf;
    }
}
