/*
 * Builds the server-side purchase price change report for a set of articles over a period the user
 * chooses. When the option items are added, the component creates a period editor that starts on
 * today's date for both ends. It registers that editor under the key "period". When the report is
 * requested, it gathers every article from the inherited iterator and reads the editor's current
 * period. It sends both to the supply report service and returns the file that comes back.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchasechangelog;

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

public class ArticlePurchasePriceChangesAnalysisComponent
        extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    /**
     * This is assigned only in addOptionItems, so that method must have run before createReport
     * reads it.
     */
    private TitledPeriodEditor period;

    public ArticlePurchasePriceChangesAnalysisComponent(
            AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
        // Start and end are each set from the current time, so the default period is a single day,
        // for example today to today. The user widens it in the editor.
        PeriodComplete periodComplete = new PeriodComplete();
        periodComplete.setStartDate(new Date(System.currentTimeMillis()));
        periodComplete.setEndDate(new Date(System.currentTimeMillis()));
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false), null);
        addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.ArticleCharges;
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
        // Each article is added directly to the reference list. This compiles only because
        // BasicArticleLight is assignable to BasicArticleReference. An empty iterator still sends
        // an empty list to the service.
        Iterator<BasicArticleLight> iterator = this.getIterator();
        while (iterator.hasNext()) {
            references.add(iterator.next());
        }
        // The period is read when the report is built, so it reflects whatever the user last
        // entered in the editor, not the default.
        PeriodComplete periodComplete = period.getPeriod();
        // Any exception from the service call propagates out of createReport. Only the wrapped
        // value of the result is returned.
        return ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                .createArticlePurchasePriceChangesLog(new ListWrapper<>(references), periodComplete).getValue();
    }
}
