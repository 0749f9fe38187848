/*
 * Server-side analysis panel for inventory charges that adds no options and turns each inventory
 * into a reference. createReport collects those references through the inherited
 * loadItemReferences, wraps them in a list wrapper, asks the inventory report service for the
 * transactions charge report and returns the resulting file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.charges;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

public class InventoryChargeAnalysisComponent
		extends
		DefaultServerSideAnalysisComponent<InventoryLight, InventoryReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param externalOpenTool the external tool that triggered this panel
	 */
	public InventoryChargeAnalysisComponent(AnalysisSmartExternalOpenTool<InventoryLight> externalOpenTool) {
		super(externalOpenTool, false, true);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#addOptionItems()
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public InventoryReference createReference(InventoryLight item) {

		// The reference is built from the inventory id alone.
		return new InventoryReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {

		// loadItemReferences runs only when the report is requested, so the service receives the
		// references available at that moment; the service value is cast to the file type.
		return (PegasusFileComplete) ServiceManagerRegistry.<InventoryReportServiceManager>getService(InventoryReportServiceManager.class)
			.getInventoryTransactionsChargeReport(new ListWrapper(
				loadItemReferences())).getValue();
	}

}
