/*
 * Supplies the option panel and report configuration for the customs-inventory analysis.
 * addOptionItems builds a date-time period, a cutoff timestamp and three check boxes, and
 * registers each under its own key. getReportConfiguration reads those same widgets back into a
 * CustomsInventoryAnalysisReportConfiguration. The export-format overrides turn off CSV, PDF and
 * the format choice, so the user picks no output format. The configuration sets only the period,
 * the cutoff and the three flags.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.inventory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimeChooserAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.CustomsInventoryAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class CustomsInventoryAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * All five option fields are assigned only in addOptionItems, and getReportConfiguration
     * dereferences each of them, so the items must be built before a configuration is requested.
     */
    private TitledDateTimePeriodChooser period;
    private TitledItem<DateTimeChooser> ignoreTransactionsBefore;
    private TitledItem<CheckBox> includeTransactionSheets;
    private TitledItem<CheckBox> includeIrregularities;
    private TitledItem<CheckBox> useFloatStores;

    public CustomsInventoryAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

        // The period starts with both start and end at the current time, so it is empty until the
        // user widens it.
        TimestampPeriodComplete p = new TimestampPeriodComplete();
        p.setStartTime(new Timestamp(System.currentTimeMillis()));
        p.setEndTime(new Timestamp(System.currentTimeMillis()));
        // A separate Timestamp gives the cutoff chooser its own node value, which also starts at
        // the current time.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        this.period = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false));
        this.ignoreTransactionsBefore = new TitledItem<DateTimeChooser>(new DateTimeChooser(INodeCreator.getDefaultImpl().getNode4DTO(ts, false, false)),
                Words.IgnoreTransactionsBefore, TitledItem.TitledItemOrientation.NORTH);
        this.includeIrregularities = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIrregularities, TitledItem.TitledItemOrientation.EAST);
        this.useFloatStores = new TitledItem<CheckBox>(new CheckBox(), Words.UseFloatStore, TitledItem.TitledItemOrientation.EAST);
        this.includeTransactionSheets = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTransactionsSheets, TitledItem.TitledItemOrientation.EAST);

        // Of the three check boxes, only this one is explicitly set checked; the other two keep
        // the initial state of a new CheckBox.
        this.includeTransactionSheets.getElement().setChecked(true);

        // Each widget is registered with its own key: "period", "ignoreTransactionsBefore",
        // "includeIrregularities", "includeTransactionSheets" and "useFloatStores".
        addOptionsItem(new DateTimePeriodEditorAnalysisItem(this.period, "period"));
        addOptionsItem(new DateTimeChooserAnalysisItem(this.ignoreTransactionsBefore, "ignoreTransactionsBefore"));
        addOptionsItem(new CheckBoxAnalysisItem(this.includeIrregularities, "includeIrregularities"));
        addOptionsItem(new CheckBoxAnalysisItem(this.includeTransactionSheets, "includeTransactionSheets"));
        addOptionsItem(new CheckBoxAnalysisItem(this.useFloatStores, "useFloatStores"));
    }

    @Override
    protected boolean includeCSVExportFormat() {
        return false;
    }

    @Override
    protected boolean includePDFExportFormat() {
        return false;
    }

    /**
     * Together with the two false format flags above, this means the dialog offers no
     * output-format selection for this analysis.
     */
    @Override
    public boolean chooseExportFormat() {
        return false;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        CustomsInventoryAnalysisReportConfiguration conf = new CustomsInventoryAnalysisReportConfiguration();
        // The period comes back as one TimestampPeriodComplete and is split into separate start
        // and end values on the configuration.
        TimestampPeriodComplete p = this.period.getTimePeriod();
        conf.setPeriodStartDate(p.getStartTime());
        conf.setPeriodEndDate(p.getEndTime());
        Timestamp ts = this.ignoreTransactionsBefore.getElement().getTimestamp();
        conf.setIgnoreTransactionsBefore(ts);
        // Each flag is read from its check box's current state, so the default-checked transaction
        // sheets flag stays true unless the user clears it.
        conf.setIncludeIrregularities(this.includeIrregularities.getElement().isChecked());
        conf.setIncludeTransactionSheets(this.includeTransactionSheets.getElement().isChecked());
        // The field useFloatStores feeds the setter setUseFloatStore.
        conf.setUseFloatStore(this.useFloatStores.getElement().isChecked());
        return conf;
    }
}
