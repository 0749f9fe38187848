/*
 * Runs server-side text stripping on the selected document scans, and no file comes back. The base
 * component gathers the chosen DocumentScanLight items and reduces each one to an id reference.
 * createReport then passes those references to the document scan service's stripText call. This
 * component, unlike the other analyses, returns null from createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.documentscan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DocumentScanServiceManager;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class DocumentScanPDFStripperAnalysisComponent
		extends DefaultServerSideAnalysisComponent<DocumentScanLight, DocumentScanReference> {

	private static final long serialVersionUID = 1L;

	public DocumentScanPDFStripperAnalysisComponent(AnalysisSmartExternalOpenTool<DocumentScanLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {

	}

	@Override
	public String getTitleString() {
		return Words.Resolve;
	}

	@Override
	public String getTitleValue() {
		return Words.DocumentScan;
	}

	@Override
	public DocumentScanReference createReference(DocumentScanLight item) {
		// The reference carries only the scan id, so the server works on its own stored scan for
		// that id.
		return new DocumentScanReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		// The reference list goes to the server as is, with no filtering; an empty selection sends
		// an empty wrapper.
		List<DocumentScanReference> references = loadItemReferences();

		// execute resolve...
		ServiceManagerRegistry.getService(DocumentScanServiceManager.class)
				.stripText(new ListWrapper<DocumentScanReference>(references));

		// no report file is produced
		return null;
	}

}
