/*
 * Provides the export popup insert shared by the CB and PB product grouped checkout tools. It
 * forwards the owning tool to AsyncSimpleExportPopupInsert and chooses the report that gets
 * exported.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ProductGroupedCheckoutDetailsExportAnalysisComponent extends
        AsyncSimpleExportPopupInsert<ProductStockCheckoutGroupLight> {

	private static final long serialVersionUID = 1L;

	public ProductGroupedCheckoutDetailsExportAnalysisComponent(
	        AnalysisSmartExternalOpenTool<ProductStockCheckoutGroupLight> subProv) {
		super(subProv);

	}

	/**
	 * Empty override, so this insert contributes no option items.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Both product tools build this insert, so both export ProductStockCheckoutDetails.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.ProductStockCheckoutDetails;
	}

}
