/*
 * Builds the option panel and the report request for the customs transactions analysis.
 * addOptionItems creates a date-time period chooser and five checkboxes, and registers each one
 * with a string key. getReportConfiguration later reads their state into a
 * CustomsTransactionAnalysisReportConfiguration. Export is offered as CSV or Excel but not PDF,
 * and the checked radio button sets both the output format and the file ending. The option fields
 * stay null until addOptionItems runs, so that call must come before getReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.transaction;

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
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.CustomsTransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class CustomsTransactionsAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Created in addOptionItems and read through getTimePeriod each time a configuration is built.
     */
    private TitledDateTimePeriodChooser period;

    private TitledItem<CheckBox> includeOnlyMainStore;

    private TitledItem<CheckBox> showMovementStoresSplit;

    private TitledItem<CheckBox> includeIrregularity;

    private TitledItem<CheckBox> includeFlightData;

    private TitledItem<CheckBox> excludeFlightTransactions;

    public CustomsTransactionsAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert#addOptionItems()
     */
    @Override
    public void addOptionItems() {

        // The default period reads the clock twice, so start and end are equal or a few
        // milliseconds apart. The range starts out empty until the user edits it.
        TimestampPeriodComplete p = new TimestampPeriodComplete();
        p.setStartTime(new Timestamp(System.currentTimeMillis()));
        p.setEndTime(new Timestamp(System.currentTimeMillis()));

        // The period DTO is wrapped in a node by the default node creator before the chooser can
        // edit it.
        period = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false));
        includeOnlyMainStore = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyMainStores,
                TitledItem.TitledItemOrientation.EAST);
        showMovementStoresSplit = new TitledItem<CheckBox>(new CheckBox(), Words.ShowMovementStoresSplitted,
                TitledItem.TitledItemOrientation.EAST);
        includeIrregularity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIrregularity,
                TitledItem.TitledItemOrientation.EAST);
        includeFlightData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeFlightData,
                TitledItem.TitledItemOrientation.EAST);
        excludeFlightTransactions = new TitledItem<CheckBox>(new CheckBox(), Words.ExcludeFlightTransactions,
                TitledItem.TitledItemOrientation.EAST);

        // Items are registered in this order: the period first, then the five checkboxes.
        addOptionsItem(new DateTimePeriodEditorAnalysisItem(period, "period"));
        // The item keys do not match the configuration setters. For example, onlyMainStore feeds
        // setIncludeOnlyMainStores and showMovementStoresSplit feeds setSplitStoreForMovement, so
        // look up the mapping in getReportConfiguration.
        addOptionsItem(new CheckBoxAnalysisItem(includeOnlyMainStore, "onlyMainStore"));
        addOptionsItem(new CheckBoxAnalysisItem(showMovementStoresSplit, "showMovementStoresSplit"));
        addOptionsItem(new CheckBoxAnalysisItem(includeIrregularity, "includeIrregularity"));
        addOptionsItem(new CheckBoxAnalysisItem(includeFlightData, "includeFlightData"));
        addOptionsItem(new CheckBoxAnalysisItem(excludeFlightTransactions, "excludeFlightTransactions"));

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert#includeCSVExportFormat()
     */
    @Override
    protected boolean includeCSVExportFormat() {
        return true;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert#includePDFExportFormat()
     */
    @Override
    protected boolean includePDFExportFormat() {
        // With CSV included and PDF excluded, CSV and Excel are the only formats that
        // getFileEnding and getReportConfiguration have to handle.
        return false;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert#chooseExportFormat()
     */
    @Override
    public boolean chooseExportFormat() {
        return true;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert#getFileEnding()
     */
    @Override
    public String getFileEnding() {
        // Returns .txt only when the CSV radio button exists and is checked. If the button is null
        // or Excel is selected, the result is .xlsx, which means CSV output is saved with a .txt
        // ending.
        return (csvRadioButton != null && csvRadioButton.getElement().isChecked()) ? ".txt" : ".xlsx";
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert#getReportConfiguration()
     */
    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        CustomsTransactionAnalysisReportConfiguration conf = new CustomsTransactionAnalysisReportConfiguration();
        conf.setIncludeOnlyMainStores(includeOnlyMainStore.getElement().isChecked());
        conf.setSplitStoreForMovement(showMovementStoresSplit.getElement().isChecked());
        conf.setIncludeIrregularity(includeIrregularity.getElement().isChecked());
        conf.setIncludeFlightData(includeFlightData.getElement().isChecked());
        conf.setExcludeFlightTransactions(excludeFlightTransactions.getElement().isChecked());
        // The output format is taken from the Excel button. XLSX applies when Excel is checked and
        // CSV otherwise, which matches the .txt ending that getFileEnding gives for a checked CSV
        // button.
        conf.setOutputFormat(excelRadioButton.getElement().isChecked() ? ReportingOutputFormatE.XLSX
                : ReportingOutputFormatE.CSV);
        // The period is read at the moment the configuration is built, so it includes every edit
        // made in the chooser up to then.
        TimestampPeriodComplete p = period.getTimePeriod();

        conf.setPeriodStartDate(p.getStartTime());
        conf.setPeriodEndDate(p.getEndTime());

        return conf;
    }

}
