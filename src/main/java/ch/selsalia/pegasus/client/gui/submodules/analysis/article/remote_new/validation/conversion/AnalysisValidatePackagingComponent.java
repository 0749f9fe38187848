/*
 * Builds the article packaging validation report. The server-side analysis base collects the
 * selected articles, createReference reduces each one to an id-only reference, and createReport
 * wraps those references in a BasicArticleReportConfiguration and asks StoreReportServiceManager
 * for the article packaging validation sheet. There are no option items or popup values, so only
 * the article selection shapes the result.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.validation.conversion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.BasicArticleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AnalysisValidatePackagingComponent
        extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisValidatePackagingComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.ValidateArticlePackaging;
    }

    /**
     * Returns an empty array for every PopupAction, since the popup has no fields to read back.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {
        // Only the article id goes into the reference.
        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        BasicArticleReportConfiguration config = new BasicArticleReportConfiguration();
        // The references from loadItemReferences are the only setting the server receives.
        config.setRefrences(loadItemReferences());
        // Service exceptions propagate out of createReport; getValue takes the file from the
        // returned wrapper.
        return ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                .createArticlePackagingValidationSheet(config).getValue();
    }

}
