/*
 * Supplies the option panel for the supplier-cost analysis: one due-date picker that starts on the
 * current date. When the report is requested, the chosen date becomes the due date of a
 * BasicArticleSupplierAnalysisReportConfiguration. addOptionItems must run before
 * getReportConfiguration, because the dueDate field is only created there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.suppliercost;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.BasicArticleSupplierAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class BasicArticleSupplierCostAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * This is null until addOptionItems runs; getReportConfiguration reads the user's current
     * selection from it.
     */
    private TitledItem<DateChooser> dueDate;

    public BasicArticleSupplierCostAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // The current system time is wrapped through the default node creator, so the chooser
        // starts on the date on which the options were built.
        dueDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Date(System.currentTimeMillis()), false, false)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // The chooser is registered under the key "dueDate" so that the inherited insert lists it
        // among its option items.
        this.addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        BasicArticleSupplierAnalysisReportConfiguration conf = new BasicArticleSupplierAnalysisReportConfiguration();
        // The selection is rebuilt as a java.sql.Date from its millisecond time, so the
        // configuration always receives an SQL date, whatever date type the chooser returns.
        conf.setDueDate(new Date(dueDate.getElement().getSelectedDate().getTime()));
        return conf;
    }

}
