/*
 * Option panel for the product catalog export, which only supplies the report type ProductCatalog
 * and adds no options of its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.productcatalog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ProductCatalogExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ProductCatalogLight> {

	private static final long serialVersionUID = 1L;

	public ProductCatalogExportAnalysisComponent(AnalysisSmartExternalOpenTool<ProductCatalogLight> subProv) {
		super(subProv);
	}

	/**
	 * Adds nothing; because getReportConfiguration is not overridden here, the inherited one is
	 * used.
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.ProductCatalog;
	}

}
