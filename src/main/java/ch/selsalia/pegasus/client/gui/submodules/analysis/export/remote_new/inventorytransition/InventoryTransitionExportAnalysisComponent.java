/*
 * Supplies the body of the inventory transition export popup. The inherited asynchronous insert
 * does the export. This subclass only forwards the tool and fixes the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventorytransition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class InventoryTransitionExportAnalysisComponent extends AsyncSimpleExportPopupInsert<InventoryTransitionLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The tool's row type must match InventoryTransitionLight.
	 */
	public InventoryTransitionExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<InventoryTransitionLight> subProv) {
		super(subProv);
	}

	/**
	 * No additional option items are added for this report.
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.InventoryTransition;
	}

}
