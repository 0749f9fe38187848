/*
 * Configures the customs-deadline analysis, which has no options of its own beyond the output
 * format. It lets the user choose the format, offers CSV and withholds PDF. getFileEnding and
 * getReportConfiguration both read the format radio buttons, so the chosen file ending and the
 * requested format follow the same selection.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.deadline;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.CustomsDeadlineAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class CustomsDeadlineAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    public CustomsDeadlineAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    protected boolean includeCSVExportFormat() {
        return true;
    }
    

    @Override
    protected boolean includePDFExportFormat() {
        return false;
    }

    @Override
    public boolean chooseExportFormat() {
        return true;
    }

    // CSV exports are saved as .txt, everything else as .xlsx
    @Override
    public String getFileEnding() {
        // If csvRadioButton was never created, the null check falls through to ".xlsx" rather than
        // failing.
        return (csvRadioButton != null && csvRadioButton.getElement().isChecked()) ? ".txt" : ".xlsx";
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        CustomsDeadlineAnalysisReportConfiguration conf = new CustomsDeadlineAnalysisReportConfiguration();
        // Only a checked Excel button yields XLSX; any other state, including CSV selected, yields
        // CSV.
        conf.setOutputFormat((excelRadioButton.getElement().isChecked() ? ReportingOutputFormatE.XLSX : ReportingOutputFormatE.CSV));
        return conf;
    }

}
