/*
 * Requests the server-side requisition details report for selected articles over a period the user
 * picks. When the option items are added, the component creates a period editor preset to today
 * for both ends and registers it under the key "period". When the report is built, every article
 * from the inherited iterator is collected into a list. That list is wrapped and sent, along with
 * the editor's current period, to the supply report service, whose returned file value is the
 * result.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.requisition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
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

public class ArticleRequisitionAnalysisComponent
        extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    /**
     * The field is filled only in addOptionItems, so calling createReport before it would leave
     * the editor unset.
     */
    private TitledPeriodEditor period;

    public ArticleRequisitionAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
        // Start and end each take the current time, so the default covers one day, for example
        // today to today, until the user edits it.
        PeriodComplete periodComplete = new PeriodComplete();
        periodComplete.setStartDate(new Date(System.currentTimeMillis()));
        periodComplete.setEndDate(new Date(System.currentTimeMillis()));
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false), null);
        addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.Requisitions;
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
        // Each item is added as is, which works because BasicArticleLight is assignable to
        // BasicArticleReference. An empty selection still reaches the service as an empty list.
        Iterator<BasicArticleLight> iterator = this.getIterator();
        while (iterator.hasNext()) {
            references.add(iterator.next());
        }
        // The editor is read at report time, so the user's latest period is the one sent.
        PeriodComplete periodComplete = period.getPeriod();
        // Exceptions from the service call propagate to the caller. Only the result's value is
        // returned.
        return ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                .createArticleRequisitionDetailsReport(new ListWrapper<>(references), periodComplete).getValue();
    }
}
