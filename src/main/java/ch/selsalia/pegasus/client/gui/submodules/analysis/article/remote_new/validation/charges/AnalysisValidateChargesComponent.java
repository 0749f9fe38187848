/*
 * Builds the charge packaging validation report for a set of articles. The server-side analysis
 * base gathers the selected articles, createReference turns each one into an id-only reference,
 * and createReport sends those references to StoreReportServiceManager, which returns the
 * generated file. There are no option items and no popup values, so only the article selection
 * shapes the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.validation.charges;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.BasicArticleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AnalysisValidateChargesComponent
        extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisValidateChargesComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.ValidateArticlePackaging;
    }

    @Override
    public String getTitleValue() {
        return Words.All;
    }

    /**
     * The base setup runs first, so the popup is already initialised when the preview button is
     * enabled on it.
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    /**
     * Returns an empty array whatever PopupAction closed the popup, because there are no option
     * fields to read back.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Returning false keeps the Enter key from closing this popup.
        return false;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {
        // Only the id is copied into the reference, so nothing else from the light article reaches
        // the server.
        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        BasicArticleReportConfiguration config = new BasicArticleReportConfiguration();
        // The references from loadItemReferences are the only setting on this configuration, with
        // no other filter.
        config.setRefrences(loadItemReferences());
        // Any exception from the service call passes straight out of createReport; getValue takes
        // the file from the returned wrapper.
        return ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                .createChargePackagingValidationSheet(config).getValue();
    }

}
