/*
 * Supplies the content of the delivery-cost export popup. It adds no option items and picks its
 * report only through getReportType, which returns GenericAnalysisReportType.PurchaseDeliveryCost;
 * everything else comes from AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.deliverycosts;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class PurchaseDeliveryCostExportAnalysisComponent extends AsyncSimpleExportPopupInsert<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	public PurchaseDeliveryCostExportAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		// no option items for delivery cost export
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.PurchaseDeliveryCost;
	}
}
