/*
 * Supplies the panel content for the incident log details analysis. It maps each light incident
 * log row to a reference that carries only the row's id. It builds the report by passing the
 * references from the inherited loadItemReferences to the incident log service. No option items
 * are added, and export of all rows is turned off. The matching report tool constructs the panel
 * and hands itself in as the owning analysis.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.quality.incident;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisIncidentLogDetailsComponent extends
		DefaultServerSideAnalysisComponent<IncidentLogLight, IncidentLogReference> {

	/** Default. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param defaultAnalysis the default analyss
	 */
	public AnalysisIncidentLogDetailsComponent(AnalysisSmartExternalOpenTool<IncidentLogLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addOptionItems() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitleString() {
		return Words.IncidentLogDetails;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IncidentLogReference createReference(IncidentLogLight item) {
		// An incident log row with a null id produces a null reference rather than a reference
		// without an id, so callers must handle null.
		if (item.getId() != null) {
			return new IncidentLogReference(item.getId());
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canExportAll() {
		// False keeps the export-all choice off for incident log details.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		// All references are loaded before the service is looked up, and the report is built from
		// exactly this list in one request.
		List<IncidentLogReference> s = loadItemReferences();
		IncidentLogServiceManager service = ServiceManagerRegistry.getService(IncidentLogServiceManager.class);
		// The list travels inside a ListWrapper, and the value of the reply is cast to the file
		// type; a ServiceException from the service is passed on to the caller.
		return (PegasusFileComplete) service.createDetailsReport(new ListWrapper(s)).getValue();
	}

}
