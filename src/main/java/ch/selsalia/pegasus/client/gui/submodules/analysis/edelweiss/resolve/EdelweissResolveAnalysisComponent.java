/*
 * Sends the selected Edelweiss data imports to the Edelweiss service to be resolved, instead of
 * building a report file. Each selected light item becomes a reference that carries only its id.
 * createReport loads those references through the base class, wraps them in a list and passes them
 * to resolveImport. The component adds no options, and its title is built from two translated
 * words.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.edelweiss.resolve;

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

public class EdelweissResolveAnalysisComponent extends DefaultServerSideAnalysisComponent<EdelweissDataImportLight, EdelweissDataImportReference> {

	private static final long serialVersionUID = 1L;

	public EdelweissResolveAnalysisComponent(AnalysisSmartExternalOpenTool<EdelweissDataImportLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	/**
	 * No option widgets are added, because resolving needs nothing beyond the selected items.
	 */
	@Override
	public void addOptionItems() {
	}

	@Override
	public String getTitleString() {
		return Words.Resolve;
	}

	@Override
	public String getTitleValue() {
		return Words.Edelweiss;
	}

	@Override
	public EdelweissDataImportReference createReference(EdelweissDataImportLight item) {
		return new EdelweissDataImportReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<EdelweissDataImportReference> references = this.loadItemReferences();
		EdelweissServiceManager edelweissServiceManager = ServiceManagerRegistry.getService(EdelweissServiceManager.class);
		// This call is the whole effect of the report, and its result is not read.
		edelweissServiceManager.resolveImport(new ListWrapper(references));
		// Resolving produces no file, so the caller gets null here rather than a file to open.
		return null;
	}

}
