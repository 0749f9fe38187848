/*
 * Produces a server-side detail report for selected Edelweiss data imports. The base component
 * collects the chosen EdelweissDataImportLight items and maps each one through createReference to
 * an id-only reference. createReport sends the reference list to the Edelweiss service's
 * createDetailReport and returns the file it receives. The component offers no extra options, so
 * the list alone decides the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.edelweiss.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class EdelweissDetailAnalysisComponent
		extends DefaultServerSideAnalysisComponent<EdelweissDataImportLight, EdelweissDataImportReference> {

	private static final long serialVersionUID = 1L;

	public EdelweissDetailAnalysisComponent(AnalysisSmartExternalOpenTool<EdelweissDataImportLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {

	}

	@Override
	public String getTitleString() {
		return Words.ImportData;
	}

	@Override
	public String getTitleValue() {
		return Words.Edelweiss;
	}

	@Override
	public EdelweissDataImportReference createReference(EdelweissDataImportLight item) {
		// Only the import id is passed on, so the server loads the import details from that id.
		return new EdelweissDataImportReference(item.getId());
	}

	@Override
	@SuppressWarnings("unchecked")
	public PegasusFileComplete createReport() throws ServiceException {
		// The references come from the base component, already mapped through createReference
		// above.
		List<EdelweissDataImportReference> references = loadItemReferences();
		// The raw ListWrapper here is the reason the unchecked warning is suppressed; the service
		// result value is cast to PegasusFileComplete and returned to the caller.
		return (PegasusFileComplete) (ServiceManagerRegistry.getService(EdelweissServiceManager.class)).createDetailReport(new ListWrapper(references)).getValue();
	}

}
