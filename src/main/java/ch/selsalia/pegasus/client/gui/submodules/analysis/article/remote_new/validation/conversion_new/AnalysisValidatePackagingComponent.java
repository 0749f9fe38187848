/*
 * Builds a packaging validation report for the selected articles. The server-side analysis base
 * gathers the articles, createReference turns each one into an id-only reference, and createReport
 * sends them in a BasicArticleReportConfiguration to
 * StoreReportServiceManager.getChargePackagingValidationSheet. This class has the same simple name
 * as the one in the conversion package, so the package that is imported decides which class gets
 * built.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.validation.conversion_new;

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
     * Returns an empty array for every PopupAction, because there are no option fields to return.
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
        // Only the article id is carried into the reference.
        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        BasicArticleReportConfiguration config = new BasicArticleReportConfiguration();
        // The references from loadItemReferences make up the whole configuration.
        config.setRefrences(loadItemReferences());
        // Unlike the conversion package's class, this calls getChargePackagingValidationSheet; any
        // exception it throws passes out of createReport.
        return ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                .getChargePackagingValidationSheet(config).getValue();
    }

}
