/*
 * Supplies the body of the inventory export popup. All export behaviour is inherited; this
 * subclass only fixes the row type and the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class InventoryExportAnalysisComponent extends AsyncSimpleExportPopupInsert<InventoryLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The opening tool is handed to the inherited insert unchanged.
	 */
	public InventoryExportAnalysisComponent(AnalysisSmartExternalOpenTool<InventoryLight> subProv) {
		super(subProv);
	}

	/**
	 * This report has no extra options.
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.Inventory;
	}

}
