/*
 * Popup body that asks the server whether article master data has updates and reports the answer
 * to the user. setInnerPopUp relabels the preview button Continue and hides OK. createReport does
 * the check: it calls PickNPayServiceManager, queues an OK message with the result on the Swing
 * event thread, and reloads the PickNPayModule on the current screen. A failure re-enables Cancel
 * so the popup can still be closed.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.articledata;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.picknpay.PickNPayModule;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import javax.swing.SwingUtilities;

public class CheckArticlePickNPayDataComponent extends
		DefaultServerSideAnalysisComponent<PickNPayTransferComplete, PickNPayTransferReference> {

	private static final long serialVersionUID = 1L;

	public CheckArticlePickNPayDataComponent(AnalysisSmartExternalOpenTool<PickNPayTransferComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {

	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Continue matches the instruction shown by getTitleText.
		ip.setPreviewButtonText(Words.Continue);
		ip.hideOkButton();
	}

	@Override
	public String getTitleString() {
		return Words.CheckForUpdates;
	}

	@Override
	public String getTitleText() {
		return "Press Continue to validate Article Master Data by Pick n Pay";
	}

	@Override
	public boolean useSearch() {
		return false;
	}

	@Override
	public void errorOccurred(ClientException exception) {
		super.errorOccurred(exception);
		// Cancel is enabled again after the base error handling, so the user can close the popup
		// after a failed check.
		popup.enableCancelButton(true);
	}

	@Override
	public PickNPayTransferReference createReference(PickNPayTransferComplete item) {
		// An item without an id has no reference, so null is returned.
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
		PickNPayServiceManager service = ServiceManagerRegistry.getService(PickNPayServiceManager.class);
		// The result is held in a primitive boolean and selects the message directly: true gives
		// the found-changes text, false the no-changes text.
		boolean changes = service.checkForArticleMasterDataUpdate();
		final String t = changes ? Words.FoundChangesSeePickNPayList : Words.NoChangesFound;
		// The message is scheduled on the Swing event thread, so it may appear after createReport
		// has returned. t is final so the anonymous Runnable can capture it.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				InnerPopupFactory.showOkMessage(getTitleString(), t, null, CheckArticlePickNPayDataComponent.this, 350, 150);
			}
		});
		// The cast requires the current screen's view to be a PickNPayModule, or a
		// ClassCastException is thrown. reloadData runs whether or not changes were found.
		PickNPayModule view = (PickNPayModule) this.externalOpenTool.getMainFrame().getCurrenScreen().getView();
		view.reloadData();
		// No file is produced, so null is returned.
		return null;
	}

}
