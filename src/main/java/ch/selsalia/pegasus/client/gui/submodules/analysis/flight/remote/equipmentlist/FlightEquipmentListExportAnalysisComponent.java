/*
 * Builds an equipment list on the server for chosen flights. Each FlightLight becomes a
 * FlightReference by its id, loadItemReferences gathers these references, and createReport sends
 * them in a ListWrapper to the flight report service. It returns the file the service produces. No
 * options are offered and exporting all flights is refused.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.equipmentlist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class FlightEquipmentListExportAnalysisComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	private static final long serialVersionUID = 1L;

	public FlightEquipmentListExportAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {

	}

	@Override
	public String getTitleString() {
		return Words.PrintEquipmentList;
	}

	@Override
	public FlightReference createReference(FlightLight item) {
		// A flight without an id gives null instead of a reference.
		if (item.getId() != null) {
			return new FlightReference(item.getId());
		}
		return null;
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		// The gathered list is passed to the service unchanged.
		List<FlightReference> flights = loadItemReferences();
		// The service manager is looked up in the registry on every call. Its result is unwrapped
		// with getValue, and a ServiceException from the call goes to the caller.
		return ServiceManagerRegistry
				.getService(FlightReportServiceManager.class)
				.getEquipmentList(new ListWrapper<>(flights)).getValue();
	}

}
