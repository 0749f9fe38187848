/*
 * Produces the man-minutes report for the selected product catalogs by handing the work to the
 * server. addOptionItems creates the single configuration panel and registers it as an option
 * item. createReference reduces each selected catalog to a reference holding only its id.
 * createReport collects those references, builds the configuration from the panel and passes both
 * to the product report service, returning the resulting file; it relies on addOptionItems having
 * run first, because that is where config is set.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.manminutes;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.panels.ProductManHourExportConfigurationPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ProductManHourExportConfigrationPanelAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.List;

public class AnalysisProductManMinutesComponent
	extends
	DefaultServerSideAnalysisComponent<ProductCatalogLight, ProductCatalogReference> {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until addOptionItems runs; createReport reads it to build the report
	 * configuration.
	 */
	private ProductManHourExportConfigurationPanel config;

	public AnalysisProductManMinutesComponent(
		final AnalysisProductManMinutesReport productListAnalysis) {
		super(productListAnalysis);

	}

	@Override
	public void addOptionItems() {
		this.config = new ProductManHourExportConfigurationPanel();
		addOptionsItem(new ProductManHourExportConfigrationPanelAnalysisItem(
			this.config, "config"));
	}

	@Override
	public ProductCatalogReference createReference(ProductCatalogLight item) {
		// Only the id is copied, so the server receives a lightweight reference rather than the
		// catalog data itself.
		return new ProductCatalogReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<ProductCatalogReference> references = loadItemReferences();
		ProductManHourReportConfiguration reportConfig = this.config
			.createConfig();
		// The references travel inside a ListWrapper, and getValue unwraps the returned file; any
		// exception from the service propagates to the caller through the throws clause.
		return ServiceManagerRegistry
			.getService(ProductReportServiceManager.class)
			.createProductCatalogProductManMinutes(
				(new ListWrapper<ProductCatalogReference>(references)),
				reportConfig).getValue();
	}
}
