/*
 * Supplies the body of the inventory transition output popup. It mirrors the transition export
 * insert with the same row type. Only the report type returned here differs.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventorytransition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class InventoryTransitionOutputAnalysisComponent extends AsyncSimpleExportPopupInsert<InventoryTransitionLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The opening tool is passed up to the inherited insert unchanged.
	 */
	public InventoryTransitionOutputAnalysisComponent(
			AnalysisSmartExternalOpenTool<InventoryTransitionLight> subProv) {
		super(subProv);
	}

	/**
	 * No extra option items are added for this report.
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.InventoryTransitionOutput;
	}

}
