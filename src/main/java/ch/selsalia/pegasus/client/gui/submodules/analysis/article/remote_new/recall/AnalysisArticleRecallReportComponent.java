/*
 * Produces the server-side recall report for the chosen articles over a user-selected period. When
 * the option items are added, the component makes a period editor that defaults to today for both
 * start and end, and registers it under the key "period". On report creation, it collects every
 * article from the inherited iterator and passes the list to the store report service. It sends
 * the editor's current period with that list, and the resulting file's value is returned.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.recall;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalysisArticleRecallReportComponent
        extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    /**
     * This is set only by addOptionItems, so createReport depends on that method having been
     * called first.
     */
    private TitledPeriodEditor period;

    public AnalysisArticleRecallReportComponent(
            AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
        // Both dates come from the current time, giving a one-day default such as today to today.
        // The editor lets the user change it.
        PeriodComplete periodComplete = new PeriodComplete();
        periodComplete.setStartDate(new Date(System.currentTimeMillis()));
        periodComplete.setEndDate(new Date(System.currentTimeMillis()));
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false), null);
        addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.Recall;
    }

    @Override
    public String getTitleValue() {
        return Words.Article;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {
        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<BasicArticleReference> references = new ArrayList<BasicArticleReference>();
        Iterator<BasicArticleLight> iterator = this.getIterator();
        // Articles go straight into the reference list, which the compiler accepts because
        // BasicArticleLight is assignable to BasicArticleReference. No articles means an empty
        // list is sent.
        while (iterator.hasNext()) {
            references.add(iterator.next());
        }
        // The period is read inline at call time, so the user's latest edit is used. Service
        // exceptions are not caught here.
        return ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                .createArticleRecallReport(new ListWrapper<>(references), period.getPeriod()).getValue();
    }
}
