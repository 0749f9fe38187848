/*
 * Runs a file-based flight forecast import inside a popup: the user picks an import kind from a
 * combo box, presses OK or Preview, chooses a file, and a background job imports it. The combo
 * offers only the kinds that match the current user's flight sub-module rights. startLoading hides
 * the inputs and starts the job from getJob, which either imports locally or uploads the file and
 * asks the import service to process it. When the job ends, the printed flag is set, so the next
 * OK goes to the superclass handling instead of starting another import.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.modules.importer.FlightForecastImporter;
import ch.selsalia.pegasus.client.gui.table.commiter.ClientFileTransferListener;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.importer.DataImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelToolkitException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateFlightForecastFileBasedComponent extends DefaultScrollablePrintPopup2<FlightLight>
		implements ClientFileTransferListener {

	/**
	 * Import kinds offered in the combo box; toString supplies the localized label the combo shows
	 * for each constant.
	 */
	private enum ForecastType {
		FILE_PAX, FILE_PAX_MAX_PAX, FILE_PAX_ORDERS;

		@Override
		public String toString() {
			switch (this) {
			case FILE_PAX:
				return Words.ForeCastPax;
			case FILE_PAX_MAX_PAX:
				return Words.ForeCastMaxPax;
			case FILE_PAX_ORDERS:
				return Words.ForeCastOrders;
			default:
				// Not reachable with the three constants above; it keeps the switch total for the
				// compiler.
				return "";
			}
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * File picked in startLoading and read by the job; it stays null when the chooser returns no
	 * file, and the job then reports a cancelled import.
	 */
	private File fileName;

	private TitledItem<ComboBox> forecastType;

	private TextLabel period;

	private TextLabel infoLabel;

	/**
	 * Rights provider handed in by the opening tool; the job asks it whether en-route restrictions
	 * may be ignored.
	 */
	private RDProvider provider;

	public UpdateFlightForecastFileBasedComponent(RDProvider provider) {
		super(true, false, false, false, null);
		this.provider = provider;
		getViewContainer().setLayout(new Layout());
		period = new TextLabel(Words.SelectForeCastTypeAndPressPreview);
		forecastType = new TitledItem<ComboBox>(new ComboBox(), Words.ForecastType,
				TitledItem.TitledItemOrientation.NORTH);
		forecastType.getElement().addItemListener(this);
		infoLabel = new TextLabel();

		UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
				.getCurrentUser();
		ModuleAccessRightComplete rights = HUDToolkit.getCurrentAccessRight(FlightAccess.MODULE_FLIGHT, user);
		boolean maxPaxAllowed = false;
		boolean paxAllowed = false;
		boolean preOrdersAllowed = false;
		// A flag is set only when one of the user's sub-modules has the matching invoking name, so
		// the combo can hold zero to three entries.
		for (SubModuleAccessRightComplete sm : rights.getSubModules()) {
			if (sm.getModule().getInvokingName().equals(AFlightAccess.ANALYSIS_UPDATE_MAX_PAX.getIdentifier())) {
				maxPaxAllowed = true;
			} else if (sm.getModule().getInvokingName()
					.equals(AFlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED.getIdentifier())) {
				paxAllowed = true;
			} else if (sm.getModule().getInvokingName().equals(AFlightAccess.ANALYSIS_UPDATE_PRE_ORDERS.getIdentifier())) {
				preOrdersAllowed = true;
			}
		}
		// Entries are added in the fixed order max pax, pax, orders, whatever order the rights
		// come in.
		if (maxPaxAllowed) {
			forecastType.getElement().addItem(ForecastType.FILE_PAX_MAX_PAX);
		}
		if (paxAllowed) {
			forecastType.getElement().addItem(ForecastType.FILE_PAX);
		}
		if (preOrdersAllowed) {
			forecastType.getElement().addItem(ForecastType.FILE_PAX_ORDERS);
		}

		getViewContainer().add(period);
		getViewContainer().add(forecastType);
		getViewContainer().add(infoLabel);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		super.itemStateChanged(e);
		// Only a SELECTED event from the forecast combo refreshes the hint; each change fires one
		// DESELECTED and one SELECTED event, and the DESELECTED one is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED && e.getSource() == forecastType.getElement()) {
			configInfoLabel();
		}
	}

	private void configInfoLabel() {
		ForecastType currentType = (ForecastType) forecastType.getElement().getSelectedItem();
		switch (currentType) {
		case FILE_PAX:
		case FILE_PAX_MAX_PAX:
			// Both pax kinds clear the hint, so a hint left by the orders kind does not stay
			// visible.
			infoLabel.setText("");
			break;
		case FILE_PAX_ORDERS:
			infoLabel.setText(Words.EnsureExcelRowsAreSortedByDateAndLeg);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the selected kind before the inputs are hidden, switches the view to the busy
	 * animation, and then blocks on the file chooser before the job is queued.
	 */
	private void startLoading() {
		ForecastType currentType = (ForecastType) forecastType.getElement().getSelectedItem();
		if (currentType == null) {
			return;
		}
		this.removeInheritedComponents();
		this.ensureAnimation(Words.SelectData);
		popup.disablePreviewButton();
		this.reportTypesLoaded = true;
		switch (currentType) {
		case FILE_PAX:
		case FILE_PAX_MAX_PAX:
		case FILE_PAX_ORDERS:
			// The flag is raised only while the chooser dialog is open and is cleared right after
			// it returns.
			MainFrame.isTempRelease = true;
			fileName = FileChooserUtil.loadFile();
			MainFrame.isTempRelease = false;
			// Queued even when the chooser returned null; the job itself handles the missing file.
			ThreadSafeLoader.run(getJob());
			break;
		default:
			break;
		}

	}

	@Override
	public void loadReportTypes() {
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		// After an import has run, OK means close, so the superclass handles it; before that, OK
		// and Preview both start the import.
		if (this.printed) {
			super.enterPressed(isOK);
		} else if (isOK == PopupAction.OK_BACKGROUND || isOK == PopupAction.OK_FOREGROUND
				|| isOK == PopupAction.PREVIEW) {
			startLoading();
		} else {
			super.enterPressed(isOK);
		}
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		return super.getFocusComponents();
	}

	@Override
	protected String getProgressText() {
		return Words.UpdatePaxForecast;
	}

	@Override
	public String getTitleString() {
		return Words.Flight;
	}

	@Override
	public String getTitleValue() {
		return Words.Flights;
	}

	/**
	 * Preview is enabled here because the Preview action is one of the actions that start the
	 * import.
	 */
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * Only visibility is toggled; the components stay in the container, so the Layout keeps
	 * positioning them even while hidden.
	 */
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (period != null) {
			period.setVisible(true);
		}
		if (forecastType != null) {
			forecastType.setVisible(true);
		}
		if (infoLabel != null) {
			infoLabel.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (period != null) {
			period.setVisible(false);
		}
		if (forecastType != null) {
			forecastType.setVisible(false);
		}

		if (infoLabel != null) {
			infoLabel.setVisible(false);
		}
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	/**
	 * kill all sub components
	 */
	@Override
	public void kill() {
		// The guard makes a second kill a no-op; nulling the fields afterwards makes the Layout
		// and the show/hide methods skip them.
		if (isKilled()) {
			return;
		}
		super.kill();

		if (period != null) {
			period.kill();
		}
		period = null;
		if (forecastType != null) {
			forecastType.kill();
		}
		forecastType = null;
		if (infoLabel != null) {
			infoLabel.kill();
		}
		infoLabel = null;
	}

	/**
	 * Stacks the hint text, the forecast combo and the info label below the inherited components,
	 * with a border gap between them.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Example: inherited height 40 and border 5 put the hint at y 45; a 20 px hint moves y
			// to 70, and a 30 px combo puts the info label at 105.
			int y = layoutInheritedComponents(parent);

			y += border;
			if (period != null) {
				period.setLocation(border, y);
				period.setSize(period.getPreferredSize());
				y = period.getY() + period.getHeight() + border;
			}

			if (forecastType != null) {
				forecastType.setLocation(border, y);
				// The combo and the info label take the full width less both borders; the hint
				// keeps its preferred width.
				forecastType.setSize(parent.getWidth() - 2 * border,
						(int) forecastType.getPreferredSize().getHeight());
				y = forecastType.getY() + forecastType.getHeight() + border;
			}

			if (infoLabel != null) {
				infoLabel.setLocation(border, y);
				infoLabel.setSize(parent.getWidth() - 2 * border, (int) infoLabel.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			if (period != null) {
				h += period.getPreferredSize().getHeight();
				h += border;
			}

			if (forecastType != null) {
				h += forecastType.getPreferredSize().getHeight();
				h += border;
			}
			if (infoLabel != null) {
				h += infoLabel.getPreferredSize().getHeight();
				h += border;
			}
			// Width 0 leaves the width to the parent; with the numbers above the height is 40 plus
			// 20, 30 and 20 plus three borders of 5, which gives 125.
			return new Dimension(0, h);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ThreadSafeExecutable getJob() {
		// Built fresh for each import and run through ThreadSafeLoader; loadData first locks the
		// popup buttons so no second import can start while this one runs.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				UpdateFlightForecastFileBasedComponent.this.ensureAnimation(Words.ProcessFile);
				UpdateFlightForecastFileBasedComponent.this.removeInheritedComponents();
				UpdateFlightForecastFileBasedComponent.this.popup.disablePreviewButton();
				UpdateFlightForecastFileBasedComponent.this.popup.enableOKButton(false);
				UpdateFlightForecastFileBasedComponent.this.popup.enableCancelButton(false);
				if (fileName != null) {
					File f = fileName;
					boolean ignoreEnRouteRestriction = provider
							.isWritable(AFlightAccess.IGNORE_EN_ROUTE_RESTRICTIONS);
					List<String> warnings = null;
					// The kind is read again from the combo, so it is the selection that was
					// current when the job started.
					ForecastType type = (ForecastType) forecastType.getElement().getSelectedItem();
					switch (type) {
					case FILE_PAX:
						// Pax forecasts are imported on the client; every validation object the
						// importer returns becomes a warning text.
						try {
							List<ScreenValidationObject> errors = new ArrayList<>();
							errors.addAll(
									new FlightForecastImporter().importFlightForecast(f, animation, ignoreEnRouteRestriction));
							warnings = new ArrayList<>();
							for (ScreenValidationObject o : errors) {
								warnings.add(o.getMessage());
							}
						} catch (ExcelToolkitException e) {
							// On an unreadable workbook the popup is reduced to a single Close
							// button, and the error is also added to the warning list shown below.
							if (warnings == null) {
								warnings = new ArrayList<>();
							}
							e.printStackTrace();
							UpdateFlightForecastFileBasedComponent.this.removeAnimation(false, true);
							UpdateFlightForecastFileBasedComponent.this
									.showMessage(Words.UnableToImportData + ": " + e.getMessage());
							if (UpdateFlightForecastFileBasedComponent.this.popup != null) {
								UpdateFlightForecastFileBasedComponent.this.popup.hideCancelButton();
								UpdateFlightForecastFileBasedComponent.this.popup.disablePreviewButton();
								// just provide close button to user to close this widget
								UpdateFlightForecastFileBasedComponent.this.popup.setOkButtonText(Words.Close);
								UpdateFlightForecastFileBasedComponent.this.printed = true;
								warnings.add(Words.UnableToImportData + ": " + e.getMessage());
							}
						}
						break;
					case FILE_PAX_MAX_PAX:
						// Uploads the file with this component as transfer listener, so an upload
						// error reaches exceptionOccurred; the server then imports using the
						// uploaded file reference.
						FileCommitter c = new FileCommitter(f);
						c.commit(UpdateFlightForecastFileBasedComponent.this);

						PegasusFileComplete file = c.getRemoteRef();
						ServiceManagerRegistry.getService(DataImportServiceManager.class)
								.importFlightMaxPax(file, ignoreEnRouteRestriction);
						// The max-pax import returns no messages, so the list is left empty and no
						// warning dialog opens.
						warnings = new ArrayList<>();
						break;
					case FILE_PAX_ORDERS:
						c = new FileCommitter(f);
						c.commit(UpdateFlightForecastFileBasedComponent.this);

						file = c.getRemoteRef();
						// Pre-orders are imported on the server, and its returned list is shown as
						// the warnings.
						warnings = ServiceManagerRegistry
								.getService(DataImportServiceManager.class)
										.importFlightPreOrders(file, ignoreEnRouteRestriction).getList();
						break;
					default:
						break;
					}
					// Every collected message is shown as FATAL in a single warning dialog.
					if (warnings != null && !warnings.isEmpty()) {
						InnerPopupFactory.showWarningDialog(
								ScreenValidationObject.createList(warnings, ScreenValidationObject.ValidationStateE.FATAL),
								Words.UnableToImportData, UpdateFlightForecastFileBasedComponent.this);
					}
				} else {
					UpdateFlightForecastFileBasedComponent.this.removeAnimation(false, true);
					UpdateFlightForecastFileBasedComponent.this.showMessage(Words.DataImportCancelled + ": no file selected");
					if (UpdateFlightForecastFileBasedComponent.this.popup != null) {
						UpdateFlightForecastFileBasedComponent.this.popup.hideCancelButton();
						UpdateFlightForecastFileBasedComponent.this.popup.disablePreviewButton();
						// just provide close button to user to close this widget
						UpdateFlightForecastFileBasedComponent.this.popup.setOkButtonText(Words.Close);
						UpdateFlightForecastFileBasedComponent.this.printed = true;
					}
				}

				// Set on every path, so the next OK closes the popup; the returned node only
				// signals completion with the value true.
				UpdateFlightForecastFileBasedComponent.this.printed = true;
				Node<Boolean> result = new Node<>();
				result.setValue(true, 0L);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return UpdateFlightForecastFileBasedComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		return run;
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return null;
	}

	@Override
	public void insertElements() {
		// Restores this component's Layout before building the components through
		// createComponents.
		this.getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public boolean validateContent() {
		return true;
	}

	@Override
	public void statusChanged(File file, FileTransferState state) {
	}

	@Override
	public void exceptionOccurred(Exception exception) {
		// Called by FileCommitter on a failed upload; only a fixed text is shown, and the
		// exception itself is not displayed.
		InnerPopupFactory.showErrorDialog(
				ScreenValidationObject.createMessageString(ScreenValidationObject.createList(
						new ScreenValidationObject[] { new ScreenValidationObject(
								ScreenValidationObject.ValidationStateE.FATAL, "File upload failed") })),
				this);
	}

	@Override
	public void fileUploaded(File file, PegasusFileComplete ref) {
	}

	@Override
	public void fileDownloaded(File file) {
	}
}
