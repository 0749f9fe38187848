/*
 * Export panel for the Your Bar Mate product catalog analysis. It adds no options of its own and
 * relies on the inherited asynchronous export, supplying only the report type it returns.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.ybm;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class YourBarMateProductCatalogAnalysisComponent
		extends AsyncSimpleExportPopupInsert<ProductCatalogLight> {

	private static final long serialVersionUID = 1L;

	public YourBarMateProductCatalogAnalysisComponent(AnalysisSmartExternalOpenTool<ProductCatalogLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		// The only report-specific value this panel gives to the inherited export.
		return GenericAnalysisReportType.ProductCatalogYourBarMate;
	}
}
