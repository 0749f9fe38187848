/*
 * Produces the product price restore file as a server-side analysis. The component offers no
 * options. createReport asks ProductReportServiceManager for the restore file without passing any
 * product, period or flag, so the result does not depend on what the component iterates over. The
 * title methods and createReference follow the same pattern as the detailed price list component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.restore;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AnalysisProductPriceRestoreComponent extends
        DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisProductPriceRestoreComponent(final AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * Registers no option items, so createReport has no settings to read.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
        return Words.PriceRestore;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public ProductReference createReference(final ProductComplete item) {
        // The reference is built from the product id alone.
        return new ProductReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // getValue unwraps the service reply into the file that is returned. Any failure of the
        // service call propagates as the declared Exception.
        PegasusFileComplete file =
                ServiceManagerRegistry.getService(ProductReportServiceManager.class).generateProductRestoreFile()
                        .getValue();
        return file;
    }

}
