/*
 * Checks the Pick n Pay service for new orders, tells the user the outcome and reloads the current
 * Pick n Pay screen. The work happens in createReport. It calls the service, then queues either a
 * "no changes" message or a warning list onto the Swing event thread. It then reloads the open
 * module view and returns null, so no file is produced. The popup is adapted so that Continue
 * starts the step, and the cancel button is re-enabled after an error.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.checkforupdates;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.picknpay.PickNPayModule;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class Check4UpdatesPickNPayDataComponent extends DefaultServerSideAnalysisComponent<PickNPayTransferComplete, PickNPayTransferReference> {

	private static final long serialVersionUID = 1L;

	public Check4UpdatesPickNPayDataComponent(AnalysisSmartExternalOpenTool<PickNPayTransferComplete> defaultAnalysis) {
		super(defaultAnalysis, false, false);
	}
	
	@Override
	public void setInnerPopUp(InnerPopUp2 ipp) {
		super.setInnerPopUp(ipp);
		ipp.setPreviewButtonText(Words.Continue);
		ipp.hideOkButton();
	}

	@Override
	public void addOptionItems() {

	}

	@Override
	public String getTitleString() {
		return Words.CheckForUpdates;
	}

	@Override
	public boolean useSearch() {
		return false;
	}


	@Override
	public String getTitleText() {
		return "Press Continue to check for new Orders posted by Pick n Pay";
	}

	@Override
	public PickNPayTransferReference createReference(PickNPayTransferComplete item) {
		// Items without an id get no reference and are left out.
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
	public void errorOccurred(ClientException exception) {
		super.errorOccurred(exception);
		// Re-enables cancel after a failure so the user can still close the popup.
		popup.enableCancelButton(true);
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		PickNPayServiceManager service = ServiceManagerRegistry.getService(PickNPayServiceManager.class);
		ServiceReturnWithMessage<Boolean> serviceReturn = service.checkForUpdates();
		
		final Boolean changes = serviceReturn.getObject();
		// A false result means no new orders and shows a plain OK message. A true result turns the
		// service's messages into warnings.
		if(!changes) {
			// Kept in a final local because the lambda below captures it.
			final String t = Words.NoChangesFound;
			
			// invokeLater builds the popup on the event thread whichever thread runs createReport;
			// the reload below runs before the popup appears.
			SwingUtilities.invokeLater(() -> {
				InnerPopupFactory.showOkMessage(
					getTitleString(),
					t,
					null,
					Check4UpdatesPickNPayDataComponent.this,
					350,
					150);
			});
		} else {
			List<ScreenValidationObject> warnings = new ArrayList<>();

			// Each message string becomes one WARNING entry, so three messages give a popup with
			// three warnings.
			for(String warning : serviceReturn.getMessage()) {
				warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, warning));
			}
			
			SwingUtilities.invokeLater(() -> {
				InnerPopupFactory.showScreenValidationPopup(
					warnings,
					"",
					Check4UpdatesPickNPayDataComponent.this);
			});
		}

		// Assumes the current screen's view is a PickNPayModule; any other view fails with a
		// ClassCastException. Runs in both branches, so the list refreshes even when nothing
		// changed.
		PickNPayModule view = (PickNPayModule) this.externalOpenTool.getMainFrame().getCurrenScreen().getView();
		view.reloadData();
		
		// Returns null because this step only triggers the check and produces no file.
		return null;
	}

}
