/*
 * Supplies the option panel for the monthly inventory analysis and turns the chosen period into a
 * report configuration. addOptionItems builds the only option, a titled period editor, and
 * registers it under the key "period". getReportConfiguration later reads that editor's start and
 * end dates back. The period field is assigned only in addOptionItems, so getReportConfiguration
 * depends on that method having run first. CSV and PDF formats are switched off, and
 * chooseExportFormat answers false.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.monthly;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.CustomsMonthlyInventoryAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.sql.Date;

public class CustomsMonthlyInventoryAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned in addOptionItems and read back in getReportConfiguration.
     */
    private TitledPeriodEditor period;

    public CustomsMonthlyInventoryAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        PeriodComplete p = new PeriodComplete();
        // Start and end both default to the current time, so the initial period is a single day
        // until the user changes it.
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        // The editor wraps a node built from the DTO p, so its initial values are the two dates
        // set above.
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), true, null);
        addOptionsItem(new PeriodEditorAnalysisItem(period, "period")); //$NON-NLS-1$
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
     * Returning false here, together with the two format overrides above, leaves neither CSV nor
     * PDF on offer.
     */
    @Override
    public boolean chooseExportFormat() {
        return false;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        CustomsMonthlyInventoryAnalysisReportConfiguration conf = new CustomsMonthlyInventoryAnalysisReportConfiguration();
        // Only the start and end dates are copied; if the user never edits the period, both equal
        // the date set in addOptionItems.
        PeriodComplete p = period.getPeriod();
        conf.setPeriodStartDate(p.getStartDate());
        conf.setPeriodEndDate(p.getEndDate());
        return conf;
    }

}
