/*
 * Builds the article nutrition report on the server from the articles of the owning analysis tool.
 * There are no option controls, so the report depends only on which articles are selected. The
 * title and value strings label the dialog with the nutrition and article words. createReport
 * gathers every article the inherited iterator yields and sends them in one call to the supply
 * report service, returning the file it produces.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.nutrition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleNutritionAnalysisComponent extends
        DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    public ArticleNutritionAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    /**
     * Left empty because this analysis has no options to show.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
        return Words.Nutrition;
    }

    @Override
    public String getTitleValue() {
        return Words.Article;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {
        // Only the article id is carried over into the reference.
        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<BasicArticleReference> references = new ArrayList<>();
        Iterator<BasicArticleLight> s = getIterator();
        // Each BasicArticleLight is added directly as a reference, which compiles only because it
        // is a BasicArticleReference. An empty selection sends an empty list.
        while (s.hasNext()) {
            references.add(s.next());
        }
        // A failure in the service call propagates out of createReport through its throws
        // Exception clause.
        return ServiceManagerRegistry.getService(SupplyReportServiceManager.class).createArticleNutritionReport(new ListWrapper<>(references)).getValue();

    }
}
