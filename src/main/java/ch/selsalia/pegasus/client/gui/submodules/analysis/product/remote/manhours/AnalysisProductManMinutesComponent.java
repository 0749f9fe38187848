/*
 * Produces the product man-minutes report on the server. addOptionItems places a
 * ProductManHourExportConfigurationPanel in the options area under the key "config". createReport
 * then takes product references from the inherited loadItemReferences, asks the panel for a
 * ProductManHourReportConfiguration, and sends both to
 * ProductReportServiceManager.createProductManMinutes, returning the file from the reply wrapper.
 * The config field ties the two calls together, so createReport relies on addOptionItems having
 * run.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.manhours;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.panels.ProductManHourExportConfigurationPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ProductManHourExportConfigrationPanelAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.List;

public class AnalysisProductManMinutesComponent
        extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;
    private ProductManHourExportConfigurationPanel config;

    /**
     * The parameter type restricts construction to an AnalysisProductManMinutesReport.
     */
    public AnalysisProductManMinutesComponent(AnalysisProductManMinutesReport productListAnalysis) {
        super(productListAnalysis);
    }

    @Override
    public void addOptionItems() {
        config = new ProductManHourExportConfigurationPanel();
        addOptionsItem(new ProductManHourExportConfigrationPanelAnalysisItem(config, "config"));
    }

    @Override
    public ProductReference createReference(ProductComplete item) {
        // The reference holds only the product id.
        return new ProductReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<ProductReference> references = loadItemReferences();
        // The configuration is built when the report is requested rather than when the options are
        // added.
        ProductManHourReportConfiguration reportConfig = config.createConfig();
        return ServiceManagerRegistry
                .getService(ProductReportServiceManager.class).createProductManMinutes(
                        new ListWrapper<ProductReference>(references), reportConfig).getValue();
    }
}
