/*
 * Supplies the options and report configuration for the customs-documents analysis. addOptionItems
 * creates a period editor whose start and end are both today and registers it under the key
 * "period". setEnabled keeps that editor disabled whatever state is requested, so the period stays
 * at its initial value. getReportConfiguration copies the editor's start and end into a new period
 * on a CustomsDocumentsAnalysisReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.documents;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.CustomsDocumentsAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.sql.Date;

public class CustomsDocumentsAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    
    /**
     * Created in addOptionItems; both setEnabled and getReportConfiguration dereference it, so it
     * must exist before either is called.
     */
    private TitledPeriodEditor periodEditor;
    
    public CustomsDocumentsAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        PeriodComplete p = new PeriodComplete();
        // Start and end both take the current time, so the initial period covers a single day.
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        periodEditor = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
        addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
    }

    // the period editor always stays disabled
    @Override
    public void setEnabled(boolean enabled) {
        // The editor is disabled after the super call, so it ends disabled whatever
        // super.setEnabled does to it.
        super.setEnabled(enabled);
        periodEditor.setEnabled(false);
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        CustomsDocumentsAnalysisReportConfiguration conf = new CustomsDocumentsAnalysisReportConfiguration();
        // Each end is rebuilt as a new java.sql.Date from its millisecond time, so the
        // configuration holds its own date objects rather than those returned by the editor.
        PeriodComplete ts = new PeriodComplete(new Date(this.periodEditor.getStartDate().getTime()), new Date(this.periodEditor.getEndDate().getTime()));
        conf.setPeriod(ts);  
        return conf;
    }

}
