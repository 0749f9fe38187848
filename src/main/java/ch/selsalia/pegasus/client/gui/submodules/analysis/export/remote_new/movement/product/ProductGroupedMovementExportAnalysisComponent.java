/*
 * Export panel for grouped product stock movements, created by both the CB and the PB product
 * tools in this package. It hands the owning tool to AsyncSimpleExportPopupInsert and only fixes
 * which report type is produced.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ProductGroupedMovementExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ProductStockMovementGroupLight> {

	private static final long serialVersionUID = 1L;

	/**
	 *
	 * Constructor with paramater.
	 *
	 * @param subProv
	 */
	public ProductGroupedMovementExportAnalysisComponent( AnalysisSmartExternalOpenTool<ProductStockMovementGroupLight> subProv ) {
		super( subProv );
	}

	/**
	 * Left empty, so the panel shows only the options the base class builds itself.
	 */
	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		// This report type tells the inherited export logic which generic analysis report to
		// request.
		return GenericAnalysisReportType.ProductGroupedMovement;
	}
}
