/*
 * Produces the article man-hours report as a file built on the server. The component supplies the
 * two title words, ManHours and Article, and adds no extra option items. createReport reads every
 * article from getIterator, puts them in one list and sends that list to the supply report service
 * in a single call. The result comes back wrapped and is unwrapped into the report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.manhours;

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

public class AnalysisArticleManHourReportComponent
    extends
    DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisArticleManHourReportComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
        return Words.ManHours;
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
        // The list keeps the order in which getIterator yields the articles. With no articles the
        // loop never runs and an empty list is still sent to the server.
        List<BasicArticleReference> references = new ArrayList<BasicArticleReference>();
        Iterator<BasicArticleLight> iterator = getIterator();
        while (iterator.hasNext()) {
            // The light article is added as it is, which compiles only because BasicArticleLight
            // is assignable to BasicArticleReference.
            references.add(iterator.next());

        }

        // The service is looked up by its interface class and the report is taken from the call's
        // result with getValue. The cast assumes that value is a PegasusFileComplete, and any
        // failure in the remote call leaves createReport as an exception.
        return (PegasusFileComplete) (ServiceManagerRegistry.getService(SupplyReportServiceManager.class)).createArticleManHoursReport(
                new ListWrapper(references)).getValue();
    }

}
