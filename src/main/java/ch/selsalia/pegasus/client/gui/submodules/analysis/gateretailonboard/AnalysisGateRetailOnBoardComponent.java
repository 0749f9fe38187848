/*
 * Supplies the details view for gate retail onboard imports inside an analysis popup and turns its
 * items into a data export. The shared server-side analysis base does the work; this class adds a
 * title, an identity mapping from item to reference and a report step. createReport loads the item
 * references through the base and sends them in one list to the gate retail onboard service.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.gateretailonboard;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.GateRetailOnboardServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisGateRetailOnBoardComponent extends
		DefaultServerSideAnalysisComponent<GateRetailOnboardImportLight, GateRetailOnboardImportReference> {

	private static final long serialVersionUID = 1L;

	public AnalysisGateRetailOnBoardComponent(AnalysisSmartExternalOpenTool<GateRetailOnboardImportLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// intentionally blank
	}

	@Override
	public String getTitleString() {
		return Words.DETAILS;
	}

	@Override
	public GateRetailOnboardImportReference createReference(GateRetailOnboardImportLight item) {
		// The light item is returned as its own reference. This compiles only because the light
		// type can be used as the reference type, and no copy or lookup is made.
		return item;
	}

	@Override
	public boolean canExportAll() {
		// Export of all items is turned off for this view.
		return false;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<GateRetailOnboardImportReference> references = this.loadItemReferences();
		return ServiceManagerRegistry
				.getService(GateRetailOnboardServiceManager.class).createDataExport(new ListWrapper(references));
	}

}
