/*
 * Opens the file-based flight forecast update as a popup on the current screen. execute builds the
 * popup, derives a rights provider from the flight or daily-ops screen that is open, and places an
 * UpdateFlightForecastFileBasedComponent in the popup. When the loaded result comes back,
 * remoteObjectLoaded forwards it to that component and leaves only OK enabled.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.modules.dailyops.FlightDailyOpsModule;
import ch.selsalia.pegasus.client.gui.modules.flight.FlightModule;
import ch.selsalia.pegasus.client.gui.utils.ScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

/**
 * open tool screen for the file based flight forecast update
 *
 * @see AnalysisSmartExternalOpenTool
 *
 */
public class UpdateFlightForecastFileBasedReport extends AnalysisSmartExternalOpenTool<FlightLight>
		implements RemoteLoader {

	/**
	 * reference to mainframe
	 */
	private MainFrame mainFrame;

	/**
	 * the insert shown in the popup
	 */
	protected PrintPopupInsert insert;

	/**
	 * @return returns reference to the mainframe
	 */
	@Override
	public MainFrame getMainFrame() {
		return mainFrame;
	}

	/**
	 * @param mainFrame sets reference to the mainframe
	 */
	@Override
	public void setMainFrame(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	/**
	 * executes the overlay of the external open tool
	 *
	 * @param comp the component that invoked this external open tool
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_UPDATE_FORECAST_FILE_BASED));
		pop.disablePreviewButton();
		// The rights come from the screen that is showing; for any other screen the provider stays
		// null.
		ScreenInsert view = mainFrame.getCurrenScreen().getView();
		RDProvider provider = null;
		if (view instanceof FlightDailyOpsModule dailyOpsView) {
			provider = new RDProvider(dailyOpsView.getCurrentAccessRight(dailyOpsView.getInvoker()), false);
		} else if (view instanceof FlightModule flightView) {
			provider = new RDProvider(flightView.getCurrentAccessRight(flightView.getInvoker()), false);
		}
		UpdateFlightForecastFileBasedComponent widget = new UpdateFlightForecastFileBasedComponent(provider);
		this.insert = widget;
		setView(widget, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// Called after the popup is visible; for this component the call has no effect.
		widget.loadReportTypes();
	}

	/**
	 * called when the remote object has finished loading.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Forwards the loaded node to the insert first, then disables Cancel and enables OK, so
		// after loading the popup can only be confirmed.
		this.insert.remoteObjectLoaded(node);
		this.insert.getInnerPopUp().enableCancelButton(false);
		this.insert.getInnerPopUp().enableOKButton(true);
	}

	/**
	 * @return the sub module definition of this tool
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_UPDATE_FORECAST_FILE_BASED);
	}
}
