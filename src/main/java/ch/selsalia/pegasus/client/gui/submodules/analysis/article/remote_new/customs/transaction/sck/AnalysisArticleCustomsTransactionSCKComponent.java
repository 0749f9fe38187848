/*
 * Builds the option panel and the report request for the SCK variant of the customs transactions
 * analysis. addOptionItems offers just two options: a period chooser and an irregularity checkbox.
 * getReportConfiguration reads both into a TransactionAnalysisReportConfiguration tagged with the
 * CustomsTransactionSCK report type. Both fields are null until addOptionItems runs, so that call
 * must come before getReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.transaction.sck;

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
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ABasicArticleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.TransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class AnalysisArticleCustomsTransactionSCKComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    private TitledDateTimePeriodChooser period;

    private TitledItem<CheckBox> includeIrregularity;

    public AnalysisArticleCustomsTransactionSCKComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert#addOptionItems()
     */
    @Override
    public void addOptionItems() {

        // The default period reads the clock twice, so start and end are equal or a few
        // milliseconds apart until the user widens the range.
        TimestampPeriodComplete p = new TimestampPeriodComplete();
        p.setStartTime(new Timestamp(System.currentTimeMillis()));
        p.setEndTime(new Timestamp(System.currentTimeMillis()));

        period = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false));
        includeIrregularity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIrregularity,
                TitledItem.TitledItemOrientation.EAST);

        addOptionsItem(new DateTimePeriodEditorAnalysisItem(period, "period"));
        addOptionsItem(new CheckBoxAnalysisItem(includeIrregularity, "includeIrregularity"));

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert#getReportConfiguration()
     */
    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        TransactionAnalysisReportConfiguration conf = new TransactionAnalysisReportConfiguration();
        // The non-SCK component uses a dedicated configuration class. This one uses
        // TransactionAnalysisReportConfiguration instead, and this report type is what selects the
        // SCK customs transactions report.
        conf.setReportType(ABasicArticleReportConfiguration.BasicArticleAnalysisReportType.CustomsTransactionSCK);
        conf.setIncludeIrregularity(includeIrregularity.getElement().isChecked());
        // The period is read when the configuration is built, so it reflects the chooser's current
        // start and end.
        TimestampPeriodComplete p = period.getTimePeriod();

        // Only the irregularity flag and the period bounds are sent. No output format and no store
        // or flight options are set here.
        conf.setPeriodStartDate(p.getStartTime());
        conf.setPeriodEndDate(p.getEndTime());
        return conf;
    }

}
