/*
 * Resolves a set of Pick n Pay transfers through the server-side service. createReport collects
 * item references with loadItemReferences, wraps them in a ListWrapper and calls resolveItems. It
 * returns null, so no file is produced. The progress text and title both show the Resolve wording.
 * createReference keys each transfer by id, and export-all is disabled.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.resolve;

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

/**
 * Analysis to manage the operation of solving PickNPayTransfers.
 */
public class ResolvePickNPayDataComponent extends DefaultServerSideAnalysisComponent<PickNPayTransferComplete, PickNPayTransferReference> {

	private static final long serialVersionUID = 1L;

	public ResolvePickNPayDataComponent(AnalysisSmartExternalOpenTool<PickNPayTransferComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// nothing
	}

	@Override
	protected String getProgressText() {
		// Shares its wording with the title, so the progress indicator reads the same as the
		// popup.
		return Words.Resolve;
	}

	@Override
	public String getTitleString() {
		return Words.Resolve;
	}

	@Override
	public PickNPayTransferReference createReference(final PickNPayTransferComplete item) {
		// A transfer without an id has no reference and is not passed on to resolve.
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

		// Only these references are sent, so resolving acts on the id-bearing transfers that
		// loadItemReferences gathers.
		List<PickNPayTransferReference> s = loadItemReferences();
		final PickNPayServiceManager service = ServiceManagerRegistry.getService(PickNPayServiceManager.class);
		service.resolveItems(new ListWrapper(s)).getList();

		// Returns null because resolving produces no file to open or export.
		return null;
	}

}
