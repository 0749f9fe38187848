/*
 * Produces a detailed export file for Pick n Pay transfers. createReport takes the item references
 * from loadItemReferences, wraps them in a ListWrapper and passes them to the service's
 * createDetailedExport. It returns the value of the result as the report file. createReference
 * maps each transfer to a reference by id. Export-all is disabled, so the export works from the
 * loaded references.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisPickNPayDetailsComponent extends
		DefaultServerSideAnalysisComponent<PickNPayTransferComplete, PickNPayTransferReference> {

	private static final long serialVersionUID = 1L;

	public AnalysisPickNPayDetailsComponent(AnalysisSmartExternalOpenTool<PickNPayTransferComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {

	}

	@Override
	public String getTitleString() {
		return Words.Details;
	}

	@Override
	public PickNPayTransferReference createReference(PickNPayTransferComplete item) {
		// Transfers without an id yield null and get no reference.
		if (item.getId() != null) {
			return new PickNPayTransferReference(item.getId());
		}
		return null;
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		// The references sent to the server come from here, not the full transfer objects.
		List<PickNPayTransferReference> s = loadItemReferences();
		PickNPayServiceManager service = ServiceManagerRegistry.getService(PickNPayServiceManager.class);
		// The returned file is whatever the service builds from these references.
		return service.createDetailedExport(new ListWrapper<>(s)).getValue();
	}

}
