/*
 * Lets a user trigger a server-side check for new Pick n Pay orders from a popup with no options
 * and no search. The popup is repurposed: its preview button reads Continue and its OK button is
 * hidden. createReport calls the PickNPay service and queues either a no-changes message or a list
 * of warnings. It then reloads the current RetailModule screen and returns null, because no file
 * is produced.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.checkforupdates;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.retail.RetailModule;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class Check4UpdatesPickNPayDataComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	/**
	 * serial.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * Creates a new Check4UpdatesPickNPayDataComponent
	 * 
	 * @param defaultAnalysis
	 *            the {@link AnalysisSmartExternalOpenTool}
	 */
	public Check4UpdatesPickNPayDataComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis, false, false);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Renaming the preview button and hiding OK leaves Continue as the action the title text
		// tells the user to press.
		ip.setPreviewButtonText(Words.Continue);
		ip.hideOkButton();
	}

    @Override
    public void addOptionItems() {
        // NOP!
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.CheckForUpdates;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean useSearch() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleText() {
        return "Press Continue to check for new Orders posted by Pick n Pay";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FlightReference createReference(FlightLight item) {
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public void errorOccurred(ClientException exception) {
        super.errorOccurred(exception);
        // After an error the cancel button is enabled, so the user can still close the popup.
        this.popup.enableCancelButton(true);
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        ServiceReturnWithMessage<Boolean> serviceReturn = ServiceManagerRegistry
                .getService(PickNPayServiceManager.class).checkForUpdates();
        final Boolean changes = serviceReturn.getObject();

        // A false result shows the no-changes message in a 350 by 150 popup. The text is held in a
        // final local so the lambda can capture it.
        if (!changes) {
            final String t = Words.NoChangesFound;
            // Both popups are queued with SwingUtilities.invokeLater, so they are created on the
            // event dispatch thread whichever thread runs createReport.
            SwingUtilities.invokeLater(() ->
                InnerPopupFactory.showOkMessage(getTitleString(), t, null, Check4UpdatesPickNPayDataComponent.this, 350, 150));
        } else {
            // Otherwise each message string from the service becomes a WARNING entry, and the user
            // sees every message together in one validation popup.
            List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
            for (String warning : serviceReturn.getMessage()) {
                warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, warning));
            }
            SwingUtilities.invokeLater(() ->
                InnerPopupFactory.showScreenValidationPopup(warnings, "", Check4UpdatesPickNPayDataComponent.this));
        }

        // The reload runs on both branches. It assumes the main frame's current screen view is a
        // RetailModule; any other view makes the cast throw ClassCastException.
        RetailModule view = (RetailModule)this.externalOpenTool.getMainFrame().getCurrenScreen().getView();
        view.reloadData();

        return null;
    }

}
