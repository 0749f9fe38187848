/*
 * Runs one server-side operation over many flights in a batch. The operations include reloading
 * the stowing list, updating flights, updating returns counts, exporting sales-on-board data,
 * reloading flight data, reopening flights, reverting transactions and recalculating Retail in
 * Motion transactions. Flights found in the paged search table on the left are moved into a queue
 * table. A show method picks the operation and fades in its option checkboxes. Start launches
 * worker threads that claim unclaimed queue rows under a lock and run each row's task against the
 * server services, then move the row node to the finished table, where it is coloured by its
 * result. Stop clears the running flag, and workers hand out no more rows after their current one.
 */
package ch.selsalia.pegasus.client.gui.modules.flighttools;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemView;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewBooleanRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewFlightStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.custom.CellViewReturnsCountStateERenderer;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ExceptionHandler;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.StowingToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightToolsAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

/**
 * Listens to its own Start, Stop and footer buttons; the row classes below handle the buttons
 * inside the table rows.
 */
public class UpdateStowingListInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Left-hand paged flight search. The arrow in each SearchTableRow adds its flight node to the
	 * queue table's root node.
	 */
	PageableTable2 searchTable;

	/**
	 * Holds the rows waiting to be processed. getNextRunnable scans it under the instance lock,
	 * and each row's task removes its own node when it finishes.
	 */
	Table2 queueTable;

	/**
	 * Receives each processed node. FinishRow colours the row by the node's result child.
	 */
	private Table2 finishedTable;

	/**
	 * Operation mode flags. Each show method other than showCalculateRetailinMotion sets one of
	 * the seven flags below and clears the other six. calculateRim is set only by
	 * showCalculateRetailinMotion and is cleared by none of the shown methods. QueuedTableRow
	 * reads these flags when each row runs, not when it is queued, so switching mode during a run
	 * changes how the remaining rows are handled.
	 */
	private boolean calculateRim;

	private boolean updateFlightOnly;

	private boolean reloadStwFromFS;

	private boolean updateRCOnly;

	private boolean reloadSobData;

	private boolean reloadFlightData;

	private boolean setFlightsBackToOpen;

	private boolean revertTransactions;

	/**
	 * Option checkboxes for the modes. A show method fades in only the options of its own mode.
	 * setEnabled enables an option only while its mode is active and the user holds the matching
	 * right.
	 */
	private TitledItem<CheckBox> toAutoCheckout;

	private TitledItem<CheckBox> onlyPerformTransactions;

	private TitledItem<CheckBox> setInOutFixed;

	private TitledItem<CheckBox> recalculateStowing;

	private TitledItem<CheckBox> useDefaultStowingListAnyway;

	private TitledItem<CheckBox> completeRC;

	private TitledItem<CheckBox> revalidateRC;

	private TitledItem<CheckBox> ignoreTransactions;

	private TitledItem<CheckBox> anonymous;

	/**
	 * Built only when the user may update invoiced flights, so every use checks it for null. Its
	 * tick is passed to the server update calls as the invoiced-update flag.
	 */
	private TitledItem<CheckBox> updateInvoiced;

	private TextButton start;

	private TextButton stop;

	private TextButton addAllButton;

	private TextButton addAllOnSiteButton;

	/**
	 * Its flights are processed by UpdateStowingListInsertClosure2 on the loader thread.
	 */
	private TextButton readInFlights;

	private TextButton getTemplate;

	/**
	 * Built in fillFilterChain and registered as the state filter.
	 */
	private ComboBox stateCombo;

	/**
	 * Filter ids given to the filter chain in fillFilterChain and matched with equals in
	 * filterValueChanged. An id and its branch there must stay in step.
	 */
	protected String FILTER_CHECKOUT = "checkout";

	protected String FILTER_NOT_INVOICED = "invoiced";

	protected String FILTER_INVOICED = "notInvoiced";

	protected String FILTER_SEARCH_FLIGHT_NUMBER = "FlightNo";

	protected String FILTER_STATE = "State";

	protected String FILTER_PERIOD = "Period";

	/**
	 * Period filter editor. It commits its value when focus is lost.
	 */
	protected TitledPeriodEditor periodeditor;

	protected String FILTER_CUSTOMER = "Customer";

	protected String FILTER_STOWING_LIST = "StowingList";

	protected String FILTER_HAUL_TYPE = "HaulType";

	/**
	 * Current filter values, kept across filterValueChanged calls so that each new search
	 * configuration combines every filter reported so far. A null value means that filter is off.
	 */
	private String currentFlightNo;

	private FlightStateE currentFlightState;

	private PeriodComplete currentPeriod;

	private CustomerLight currentCustomer;

	private Boolean currentCheckoutState;

	/**
	 * Set together with currentFlightState from the state combo's text entries: All clears both,
	 * and the "except" entries turn them on.
	 */
	private boolean onlyOpenFlights;

	private boolean ignoreCancelledFlights;

	private StowingListTemplateLight currentStowingList;

	private List<Thread> works = new ArrayList<>();

	/**
	 * Number of workers requested; each addThread call raises it by one. After every processed
	 * row, a worker compares it with currentThreadCount.
	 */
	private AtomicInteger targetThreadCount = new AtomicInteger();

	/**
	 * Number of workers started. It rises after start() and falls when a worker leaves its loop or
	 * drops its next row.
	 */
	private AtomicInteger currentThreadCount = new AtomicInteger();

	/**
	 * Written on the Swing event thread by Start, Stop and kill, and read by the worker threads,
	 * which is why it is volatile. When false, getNextRunnable hands out nothing.
	 */
	private volatile boolean isRunning;

	/**
	 * Source of the user's write rights, consulted in the constructor and on every setEnabled
	 * call.
	 */
	private RDProvider provider;

	/**
	 * Keeps insertElements from building the components twice.
	 */
	private boolean inserted;

	private Boolean currentInvoiced;

	/**
	 * Read by createThreadControl, so it must be set before insertElements runs.
	 */
	private boolean canUpdateInvoiced;

	private MultiSelectionPanel<MultiHaulTypeSelectionComboBox> haulPanel;

	/**
	 * Haul types chosen in the multi-selection filter. Null sends no haul restriction.
	 */
	private List<HaulTypeComplete> haulType;

	/**
	 * Set only when the haul filter reports a Boolean, and passed on as showNullHaulTypes. It
	 * stays null until then.
	 */
	private Boolean haultypeActivated;

	/**
	 * The right check comes first because createThreadControl uses it to decide whether to build
	 * updateInvoiced. hideAll then leaves every mode except calculateRim off and fades out the
	 * options, so Start and Stop begin disabled.
	 */
	public UpdateStowingListInsert(FlightToolsModule module, RDProvider provider) {
		super(module);
		this.provider = provider;
		canUpdateInvoiced = provider.isWritable(FlightToolsAccess.FLIGHT_UPDATE_INVOICED_FLIGHT);
		insertElements();
		hideAll();
	}

	/**
	 * Clears every mode flag except calculateRim and fades out each option whose fader reports
	 * faded. The show methods fade an option in only when isFaded is false, so the two checks pair
	 * up. The final setEnabled call reapplies the rights and mode rules.
	 */
	public void hideAll() {
		updateFlightOnly = false;
		reloadStwFromFS = false;
		updateRCOnly = false;
		reloadSobData = false;
		reloadFlightData = false;
		setFlightsBackToOpen = false;
		revertTransactions = false;
		if (toAutoCheckout.getFader().isFaded()) {
			toAutoCheckout.fadeOut(false);
		}
		if (onlyPerformTransactions.getFader().isFaded()) {
			onlyPerformTransactions.fadeOut(false);
		}
		if (setInOutFixed.getFader().isFaded()) {
			setInOutFixed.fadeOut(false);
		}
		if (recalculateStowing.getFader().isFaded()) {
			recalculateStowing.fadeOut(false);
		}
		if (completeRC.getFader().isFaded()) {
			completeRC.fadeOut(false);
		}
		if (revalidateRC.getFader().isFaded()) {
			revalidateRC.fadeOut(false);
		}
		if (ignoreTransactions.getFader().isFaded()) {
			ignoreTransactions.fadeOut(false);
		}
		if (anonymous.getFader().isFaded()) {
			anonymous.fadeOut(false);
		}
		if (useDefaultStowingListAnyway.getFader().isFaded()) {
			useDefaultStowingListAnyway.fadeOut(false);
		}
		if (updateInvoiced != null && updateInvoiced.getFader().isFaded()) {
			updateInvoiced.fadeOut(false);
		}
		setEnabled(isEnabled());
	}

	/**
	 * Resets through hideAll and then selects the Retail in Motion calculation. No option checkbox
	 * belongs to this mode, so all options stay faded out.
	 */
	public void showCalculateRetailinMotion() {
		hideAll();
		calculateRim = true;
		setEnabled(isEnabled());
	}

	
	/**
	 * Unlike the other show methods, it fades nothing, so options shown for the previous mode stay
	 * visible. setEnabled still disables them, because none of their mode flags is set.
	 */
	public void showRevertTransaction() {
		updateFlightOnly = false;
		reloadStwFromFS = false;
		updateRCOnly = false;
		reloadSobData = false;
		reloadFlightData = false;
		setFlightsBackToOpen = false;
		revertTransactions = true;
		setEnabled(isEnabled());
	}
	
	/**
	 * Fades in completeRC, revalidateRC and updateInvoiced (when present), and fades out the
	 * flight-only and reload options.
	 */
	public void showUpdateRCOnly() {
		updateFlightOnly = false;
		reloadStwFromFS = false;
		updateRCOnly = true;
		reloadSobData = false;
		reloadFlightData = false;
		setFlightsBackToOpen = false;
		revertTransactions = false;
		if (toAutoCheckout.getFader().isFaded()) {
			toAutoCheckout.fadeOut(false);
		}
		if (onlyPerformTransactions.getFader().isFaded()) {
			onlyPerformTransactions.fadeOut(false);
		}
		if (setInOutFixed.getFader().isFaded()) {
			setInOutFixed.fadeOut(false);
		}
		if (recalculateStowing.getFader().isFaded()) {
			recalculateStowing.fadeOut(false);
		}
		if (!completeRC.getFader().isFaded()) {
			completeRC.fadeIn();
		}
		if (!revalidateRC.getFader().isFaded()) {
			revalidateRC.fadeIn();
		}
		if (ignoreTransactions.getFader().isFaded()) {
			ignoreTransactions.fadeOut(false);
		}
		if (anonymous.getFader().isFaded()) {
			anonymous.fadeOut(false);
		}
		if (useDefaultStowingListAnyway.getFader().isFaded()) {
			useDefaultStowingListAnyway.fadeOut(false);
		}
		if (updateInvoiced != null && !updateInvoiced.getFader().isFaded()) {
			updateInvoiced.fadeIn();
		}
		setEnabled(isEnabled());
	}

	/**
	 * Selects reopening of flights. No option applies to it, so every option, updateInvoiced
	 * included, is faded out.
	 */
	public void showUpdateFlightState() {
		updateFlightOnly = false;
		reloadStwFromFS = false;
		updateRCOnly = false;
		reloadSobData = false;
		reloadFlightData = false;
		setFlightsBackToOpen = true;
		revertTransactions = false;
		if (toAutoCheckout.getFader().isFaded()) {
			toAutoCheckout.fadeOut(false);
		}
		if (onlyPerformTransactions.getFader().isFaded()) {
			onlyPerformTransactions.fadeOut(false);
		}
		if (setInOutFixed.getFader().isFaded()) {
			setInOutFixed.fadeOut(false);
		}
		if (recalculateStowing.getFader().isFaded()) {
			recalculateStowing.fadeOut(false);
		}
		if (ignoreTransactions.getFader().isFaded()) {
			ignoreTransactions.fadeOut(false);
		}
		if (anonymous.getFader().isFaded()) {
			anonymous.fadeOut(false);
		}
		if (completeRC.getFader().isFaded()) {
			completeRC.fadeOut(false);
		}
		if (revalidateRC.getFader().isFaded()) {
			revalidateRC.fadeOut(false);
		}
		if (useDefaultStowingListAnyway.getFader().isFaded()) {
			useDefaultStowingListAnyway.fadeOut(false);
		}
		if (updateInvoiced != null && updateInvoiced.getFader().isFaded()) {
			updateInvoiced.fadeOut(false);
		}
		setEnabled(isEnabled());

	}

	/**
	 * Fades in the six flight-only options and updateInvoiced, and fades out the returns-count and
	 * reload options.
	 */
	public void showUpdateFlightOnly() {
		updateFlightOnly = true;
		reloadStwFromFS = false;
		updateRCOnly = false;
		reloadSobData = false;
		reloadFlightData = false;
		setFlightsBackToOpen = false;
		revertTransactions = false;
		if (!toAutoCheckout.getFader().isFaded()) {
			toAutoCheckout.fadeIn();
		}
		if (!onlyPerformTransactions.getFader().isFaded()) {
			onlyPerformTransactions.fadeIn();
		}
		if (!setInOutFixed.getFader().isFaded()) {
			setInOutFixed.fadeIn();
		}
		if (!recalculateStowing.getFader().isFaded()) {
			recalculateStowing.fadeIn();
		}
		if (!ignoreTransactions.getFader().isFaded()) {
			ignoreTransactions.fadeIn();
		}
		if (!anonymous.getFader().isFaded()) {
			anonymous.fadeIn();
		}
		if (completeRC.getFader().isFaded()) {
			completeRC.fadeOut(false);
		}
		if (revalidateRC.getFader().isFaded()) {
			revalidateRC.fadeOut(false);
		}
		if (useDefaultStowingListAnyway.getFader().isFaded()) {
			useDefaultStowingListAnyway.fadeOut(false);
		}
		if (updateInvoiced != null && !updateInvoiced.getFader().isFaded()) {
			updateInvoiced.fadeIn();
		}
		setEnabled(isEnabled());

	}

	/**
	 * Selects the sales-on-board export. No option applies to it, so all options are faded out.
	 */
	public void showSendSobData() {
		updateFlightOnly = false;
		reloadStwFromFS = false;
		updateRCOnly = false;
		reloadSobData = true;
		reloadFlightData = false;
		setFlightsBackToOpen = false;
		revertTransactions = false;
		if (toAutoCheckout.getFader().isFaded()) {
			toAutoCheckout.fadeOut(false);
		}
		if (onlyPerformTransactions.getFader().isFaded()) {
			onlyPerformTransactions.fadeOut(false);
		}
		if (setInOutFixed.getFader().isFaded()) {
			setInOutFixed.fadeOut(false);
		}
		if (recalculateStowing.getFader().isFaded()) {
			recalculateStowing.fadeOut(false);
		}
		if (ignoreTransactions.getFader().isFaded()) {
			ignoreTransactions.fadeOut(false);
		}
		if (anonymous.getFader().isFaded()) {
			anonymous.fadeOut(false);
		}
		if (completeRC.getFader().isFaded()) {
			completeRC.fadeOut(false);
		}
		if (revalidateRC.getFader().isFaded()) {
			revalidateRC.fadeOut(false);
		}
		if (useDefaultStowingListAnyway.getFader().isFaded()) {
			useDefaultStowingListAnyway.fadeOut(false);
		}
		if (updateInvoiced != null && updateInvoiced.getFader().isFaded()) {
			updateInvoiced.fadeOut(false);
		}
		setEnabled(isEnabled());
	}

	/**
	 * Selects the flight data reload. No option applies to it, so all options are faded out.
	 */
	public void showUpdateFlightData() {
		updateFlightOnly = false;
		reloadStwFromFS = false;
		updateRCOnly = false;
		reloadSobData = false;
		reloadFlightData = true;
		setFlightsBackToOpen = false;
		revertTransactions = false;
		if (toAutoCheckout.getFader().isFaded()) {
			toAutoCheckout.fadeOut(false);
		}
		if (onlyPerformTransactions.getFader().isFaded()) {
			onlyPerformTransactions.fadeOut(false);
		}
		if (setInOutFixed.getFader().isFaded()) {
			setInOutFixed.fadeOut(false);
		}
		if (recalculateStowing.getFader().isFaded()) {
			recalculateStowing.fadeOut(false);
		}
		if (ignoreTransactions.getFader().isFaded()) {
			ignoreTransactions.fadeOut(false);
		}
		if (anonymous.getFader().isFaded()) {
			anonymous.fadeOut(false);
		}
		if (completeRC.getFader().isFaded()) {
			completeRC.fadeOut(false);
		}
		if (revalidateRC.getFader().isFaded()) {
			revalidateRC.fadeOut(false);
		}
		if (useDefaultStowingListAnyway.getFader().isFaded()) {
			useDefaultStowingListAnyway.fadeOut(false);
		}
		if (updateInvoiced != null && updateInvoiced.getFader().isFaded()) {
			updateInvoiced.fadeOut(false);
		}
		setEnabled(isEnabled());
	}

	/**
	 * Shows only useDefaultStowingListAnyway and updateInvoiced, which are the options the stowing
	 * list reload reads.
	 */
	public void showReload() {
		updateFlightOnly = false;
		reloadStwFromFS = true;
		updateRCOnly = false;
		reloadSobData = false;
		reloadFlightData = false;
		setFlightsBackToOpen = false;
		revertTransactions = false;
		if (toAutoCheckout.getFader().isFaded()) {
			toAutoCheckout.fadeOut(false);
		}
		if (onlyPerformTransactions.getFader().isFaded()) {
			onlyPerformTransactions.fadeOut(false);
		}
		if (setInOutFixed.getFader().isFaded()) {
			setInOutFixed.fadeOut(false);
		}
		if (recalculateStowing.getFader().isFaded()) {
			recalculateStowing.fadeOut(false);
		}
		if (ignoreTransactions.getFader().isFaded()) {
			ignoreTransactions.fadeOut(false);
		}
		if (anonymous.getFader().isFaded()) {
			anonymous.fadeOut(false);
		}
		if (completeRC.getFader().isFaded()) {
			completeRC.fadeOut(false);
		}
		if (revalidateRC.getFader().isFaded()) {
			revalidateRC.fadeOut(false);
		}
		if (!useDefaultStowingListAnyway.getFader().isFaded()) {
			useDefaultStowingListAnyway.fadeIn();
		}
		if (updateInvoiced != null && !updateInvoiced.getFader().isFaded()) {
			updateInvoiced.fadeIn();
		}
		setEnabled(isEnabled());
	}

	/**
	 * Synchronized on the insert so that two workers never claim the same row; a claim is the
	 * ON_RUNNING child added to the row node. Returns null when stopped, when the queue is empty,
	 * when every row already carries the marker, or when the scan throws, for example because the
	 * queue changed under the loop. Callers treat null as "nothing to do right now". Example: with
	 * row A claimed and row B free, it marks B and returns B's task.
	 */
	private synchronized Runnable getNextRunnable() {
		if (!isRunning) {
			return null;
		}
		try {
			if (queueTable.getRowCount() > 0) {
				for (int c = 0; c < queueTable.getRowCount(); c++) {
					QueuedTableRow qr = (QueuedTableRow) queueTable.getRowAt(c);
					if (qr.getModel().getNode().getChildNamed(DtoFieldConstants.ON_RUNNING) == null) {
						// Disabling greys the row out. TableRowImplDef.setEnabled also keeps it
						// disabled once the marker exists, so its delete button cannot remove a
						// row a worker owns.
						qr.setEnabled(false);
						// mark the row as taken so no other worker thread picks it up
						Node n = qr.getModel().getNode().getChildNamed(DtoFieldConstants.ON_RUNNING);
						if (n == null) {
							n = new ViewNode(DtoFieldConstants.ON_RUNNING.getFieldName());
							n.setName(DtoFieldConstants.ON_RUNNING);
							n.setPermanent(true);
							qr.getModel().getNode().addChild(n, 0L);
						}
						// The task is returned rather than run here, so the long server calls
						// happen outside the lock.
						return qr.getRunnable();
					}
				}
				return null;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Each call adds one worker, so pressing Start again while workers are running adds parallel
	 * workers. The target count is raised before the thread starts, and the current count only
	 * after start() returns.
	 */
	private void addThread() {
		targetThreadCount.incrementAndGet();
		Thread t = new Thread(() -> {
			try {
				// The outer loop keeps polling while isRunning is set, so rows queued after Start
				// are still picked up. The inner loop processes available rows one after another.
				while (isRunning) {
					Runnable r = getNextRunnable();
					while (r != null) {
						r.run();
						// stop this worker if more threads run than requested
						if (targetThreadCount.get() < currentThreadCount.get()) {
							r = null;
							currentThreadCount.decrementAndGet();
							continue;
						}
						r = getNextRunnable();
					}
				}
				// Leaving the loop always ends in this exception. Each stopped worker therefore
				// goes through the catch, which prints the trace and shows the message in an error
				// dialog on the event thread.
				currentThreadCount.decrementAndGet();
				throw new IllegalStateException("Stowing Update stopped (State change to not running)");
			} catch (Throwable e) {
				e.printStackTrace();
				// Errors that are not Exceptions are only printed, because the dialog call takes
				// an Exception.
				if (e instanceof Exception) {
					SwingUtilities.invokeLater(() -> InnerPopupFactory.showErrorDialog((Exception) e,
							"Error occurred while updating Stowing List", this));
				}
			}
		});
		t.start();
		currentThreadCount.incrementAndGet();
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == start) {
			// Start requires a selected mode. Without one, the dialog says where to choose it and
			// no worker is started.
			if (!ensureReportSelected()) {
				return;
			}
			isRunning = true;
			addThread();
		} else if (source == stop) {
			// Stop only clears the flag. Workers finish the row they are running, and
			// getNextRunnable then returns null.
			isRunning = false;
		} else if (source == addAllOnSiteButton) {
			// Presses each visible row's arrow in code, so only the rows on the current page are
			// queued.
			for (Table2RowPanel p : searchTable.getRows()) {
				SearchTableRow sr = (SearchTableRow) p;
				sr.buttonPressed(sr.move, 0, 0);
			}
		} else if (source == addAllButton) {
			// Disables the panel and shows the loading animation, then hands the work to
			// UpdateStowingListInsertClosure through ThreadSafeLoader.
			searchTable.showLoadingAnimation(Words.ReadFlights);
			this.setEnabled(false);
			ThreadSafeExecutable run = new UpdateStowingListInsertClosure(this);
			ThreadSafeLoader.run(run);
		} else if (source == getTemplate) {
			// The panel is disabled during the copy. A missing template shows an error dialog;
			// otherwise the temporary copy is opened in the desktop's default application. The
			// setEnabled(true) after the try also re-enables the panel when copying or opening
			// throws IOException.
			this.setEnabled(false);
			try {
				File f = downloadFile();
				if (f == null) {
					InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
				}
				setEnabled(true);
				if (f != null) {
					Desktop.getDesktop().open(f);
				}
			} catch (IOException e1) {
				InnerPopupFactory.showErrorDialog(e1, this);
			}
			setEnabled(true);
		} else if (source == readInFlights) {
			searchTable.showLoadingAnimation(Words.ReadFlights);
			this.setEnabled(false);
			ThreadSafeExecutable run = new UpdateStowingListInsertClosure2(this);
			ThreadSafeLoader.run(run);
		} else {
			// Any other source only reapplies the enable rules.
			setEnabled(isEnabled());
		}
	}

	/**
	 * Copies the bundled template into a new temp file so the desktop application can open it. It
	 * returns null, leaving no temp file behind, when the resource is missing.
	 */
	private File downloadFile() throws IOException {
		URL url = createURL();
		if (url == null) {
			return null;
		}
		File tempFile = File.createTempFile("ImporterFile_", ".xlsx");
		FileUtils.copyURLToFile(url, tempFile);
		return tempFile;
	}

	/**
	 * Looks up the template by an absolute classpath path through ImporterItemView's class.
	 * getResource returns null when the resource is absent, and downloadFile turns that into a
	 * null file.
	 */
	private URL createURL() throws MalformedURLException {
		return ImporterItemView.class.getResource("/importtemplates/FlightTools.xlsx");
	}

	/**
	 * Passes when at least one mode flag is set, calculateRim included.
	 */
	private boolean ensureReportSelected() {
		if (!calculateRim && !updateFlightOnly && !reloadStwFromFS && !updateRCOnly && !reloadSobData
			&& !reloadFlightData && !setFlightsBackToOpen && !revertTransactions) {
			InnerPopupFactory.showErrorDialog("Please select Update Type first (Combo Box on the upper left corner)", this);
			return false;
		}
		return true;
	}

	@Override
	public void insertElements() {
		if (inserted) {
			return;
		}
		this.setLayout(new Layout());
		createThreadControl();
		createSearchTable();
		createQueueTable();
		createFinishTable();
		inserted = true;
	}

	/**
	 * Builds Start, Stop and the option checkboxes, makes each option's fader permanent and adds
	 * everything to the panel. updateInvoiced is built only when the user holds the invoiced
	 * right.
	 */
	private void createThreadControl() {
		this.setLayout(new Layout());
		start = new TextButton(Words.Start);
		stop = new TextButton(Words.Stop);
		start.addButtonListener(this);
		stop.addButtonListener(this);
		toAutoCheckout = new TitledItem<CheckBox>(new CheckBox(), Words.EnsureAutoCheckoutIsActive,
				TitledItem.TitledItemOrientation.EAST);
		onlyPerformTransactions = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyTransactionUpdate,
				TitledItem.TitledItemOrientation.EAST);
		setInOutFixed = new TitledItem<CheckBox>(new CheckBox(), Words.DisableRegularTransactionOnlyIrAllowed,
				TitledItem.TitledItemOrientation.EAST);
		recalculateStowing = new TitledItem<CheckBox>(new CheckBox(), Words.RecalculateStowingList,
				TitledItem.TitledItemOrientation.EAST);
		useDefaultStowingListAnyway = new TitledItem<CheckBox>(new CheckBox(), Words.UseDefaultStowingListAnyway,
				TitledItem.TitledItemOrientation.EAST);
		completeRC = new TitledItem<CheckBox>(new CheckBox(), Words.CompleteRc, TitledItem.TitledItemOrientation.EAST);
		revalidateRC = new TitledItem<CheckBox>(new CheckBox(), Words.RevalidateRc, TitledItem.TitledItemOrientation.EAST);
		ignoreTransactions = new TitledItem<CheckBox>(new CheckBox(), Words.IgnoreTransactions,
				TitledItem.TitledItemOrientation.EAST);
		anonymous = new TitledItem<CheckBox>(new CheckBox(), Words.Anonymous, TitledItem.TitledItemOrientation.EAST);
		if (canUpdateInvoiced) {
			updateInvoiced = new TitledItem<CheckBox>(new CheckBox(), Words.UpdateInvoiced,
					TitledItem.TitledItemOrientation.EAST);
			updateInvoiced.getFader().setPermanent(true);
			add(updateInvoiced);
		}
		this.toAutoCheckout.getFader().setPermanent(true);
		this.onlyPerformTransactions.getFader().setPermanent(true);
		this.setInOutFixed.getFader().setPermanent(true);
		this.recalculateStowing.getFader().setPermanent(true);
		this.useDefaultStowingListAnyway.getFader().setPermanent(true);
		this.completeRC.getFader().setPermanent(true);
		this.revalidateRC.getFader().setPermanent(true);
		this.ignoreTransactions.getFader().setPermanent(true);
		this.anonymous.getFader().setPermanent(true);
		add(start);
		add(stop);
		add(toAutoCheckout);
		add(onlyPerformTransactions);
		add(setInOutFixed);
		add(ignoreTransactions);
		add(anonymous);
		add(recalculateStowing);
		add(useDefaultStowingListAnyway);
		add(completeRC);
		add(revalidateRC);
		setEnabled(isEnabled());
	}

	/**
	 * Seven columns in the order TableRowImplDef lays them out and getObject4Column reports them:
	 * state, outbound, STD, stowing list, returns count, auto checkout and the row button. Only
	 * the stowing column, index 3, takes extra width.
	 */
	private void createQueueTable() {
		queueTable = new Table2(false, "", true, true, "Queue");
		List<TableColumnInfo> columns = new ArrayList<>();
		// The STD width is the date-time width plus padding on both sides. With a cell padding of
		// 4, it is dateTimeColumnWidth + 8.
		int tw = TableColumnInfo.dateTimeColumnWidth + 2 * queueTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", 108, 108, 108));
		columns.add(new TableColumnInfo(Words.Outbound, null, null, null, "", 180, 180, 180));
		columns.add(new TableColumnInfo(Words.Std, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Stowing, null, null, null, "", 120, 120, 120));
		columns.add(new TableColumnInfo(Words.Rc, null, null, null, "", 60, 60, 60));
		// The auto-checkout column uses the search table's padding, which is one reason
		// searchTable must already exist here.
		tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * searchTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.AutoCheckoutShort, null, null, null, "", tw, tw, tw));
		tw = ArrowButton.getPreferredWidth() + 2 * queueTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(1);
		columns.get(4).setxExpand(0);
		columns.get(5).setxExpand(0);
		columns.get(6).setxExpand(0);
		// Each row model becomes a QueuedTableRow, whose delete button removes the row and whose
		// task does the work.
		queueTable.setModel(new Table2Model(columns, 
				(Table2RowModel m) ->
			new QueuedTableRow(m, Table2RowPanel.TableControlsType.ONE)));
		// Rows are added and removed as children of this root node by SearchTableRow,
		// QueuedTableRow and the tasks.
		queueTable.getModel().setNode(new ViewNode("Queue"));
		queueTable.setSortedColumn(0);
		add(queueTable);
	}

	/**
	 * Same columns as the queue table, but here the STD column, index 2, takes the extra width.
	 * Rows become FinishRow panels, coloured by their result.
	 */
	private void createFinishTable() {
		finishedTable = new Table2(false, "", true, true, "Updated Flights");
		List<TableColumnInfo> columns = new ArrayList<>();
		int tw = TableColumnInfo.dateTimeColumnWidth + 2 * finishedTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", 108, 108, 108));
		columns.add(new TableColumnInfo(Words.Outbound, null, null, null, "", 180, 180, 180));
		columns.add(new TableColumnInfo(Words.Std, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Stowing, null, null, null, "", 120, 120, 120));
		columns.add(new TableColumnInfo(Words.Rc, null, null, null, "", 60, 60, 60));
		tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * searchTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.AutoCheckoutShort, null, null, null, "", tw, tw, tw));
		tw = ArrowButton.getPreferredWidth() + 2 * finishedTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(1);
		columns.get(3).setxExpand(0);
		columns.get(4).setxExpand(0);
		columns.get(5).setxExpand(0);
		columns.get(6).setxExpand(0);
		finishedTable.setModel(new Table2Model(columns,
				(Table2RowModel m) -> 
		new FinishRow(m, Table2RowPanel.TableControlsType.ONE)));
		finishedTable.getModel().setNode(new ViewNode("Finished"));
		finishedTable.setSortedColumn(0);
		add(finishedTable);

	}

	/**
	 * Subclasses PageableTable2 to search through FlightSearchAlgorithm, turn filter changes into
	 * a FlightSearchConfiguration and define the filter chain. Four footer buttons are handled by
	 * buttonPressed, and a default search runs straight away.
	 */
	private void createSearchTable() {
		searchTable = new PageableTable2("Search Flights", true, true, true) {

			@Override
			public SearchAlgorithm getSearchAlgorithm() {
				return SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class);
			}

			@SuppressWarnings("unchecked")
			@Override
			public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
				if (FILTER_SEARCH_FLIGHT_NUMBER.equals(id)) {
					currentFlightNo = (String) value;
				} else if (FILTER_STATE.equals(id)) {
					// A FlightStateE filters by that single state. The text entries set the state
					// to null plus flags: AllExceptPlannedAndCancelled turns on both
					// onlyOpenFlights and ignoreCancelledFlights, and All clears both. Any other
					// text changes nothing.
					if (value instanceof FlightStateE) {
						currentFlightState = (FlightStateE) value;
						onlyOpenFlights = false;
						ignoreCancelledFlights = false;
					} else if (value instanceof String) {
						if (Words.All.equals(value)) {
							currentFlightState = null;
							onlyOpenFlights = false;
							ignoreCancelledFlights = false;
						} else if (Words.AllExceptPlanned.equals(value)) {
							currentFlightState = null;
							onlyOpenFlights = true;
							ignoreCancelledFlights = false;
						} else if (Words.AllExceptPlannedAndCancelled.equals(value)) {
							currentFlightState = null;
							onlyOpenFlights = true;
							ignoreCancelledFlights = true;
						}
					}
				} else if (FILTER_PERIOD.equals(id)) {
					if (value instanceof TitledPeriodEditor) {
						// An editor value is copied into a new PeriodComplete from the editor's
						// current start and end dates.
						currentPeriod = new PeriodComplete(((TitledPeriodEditor) value).getStartDate(),
								((TitledPeriodEditor) value).getEndDate());
					} else if (value instanceof PeriodComplete) {
						currentPeriod = ((PeriodComplete) value);
					}
				} else if (FILTER_CUSTOMER.equals(id)) {
					if (value instanceof CustomerLight) {
						currentCustomer = (CustomerLight) value;
					} else if (value instanceof Node) {
						// The customer field may report the node that wraps the customer, in which
						// case its value is unwrapped.
						currentCustomer = (CustomerLight) ((Node) value).getValue();
					}
				} else if (FILTER_CHECKOUT.equals(id)) {
					if (value instanceof String) {
						String t = (String) value;
						// All, Yes and NoAnswer map to null (no filter), true and false. These are
						// the three items added to checkoutCombo in fillFilterChain.
						if (t.equals(Words.All)) {
							currentCheckoutState = null;
						} else if (t.equals(Words.Yes)) {
							currentCheckoutState = true;
						} else if (t.equals(Words.NoAnswer)) {
							currentCheckoutState = false;
						}
					}
				} else if (FILTER_STOWING_LIST.equals(id)) {
					if (value instanceof StowingListTemplateLight) {
						currentStowingList = (StowingListTemplateLight) value;
					} else {
						currentStowingList = null;
					}
				} else if (FILTER_INVOICED.equals(id)) {
					if (value instanceof Boolean) {
						// Ticked requests invoiced flights only; unticked sends null. Both
						// invoiced boxes write the same field, so the last change wins.
						currentInvoiced = ((Boolean) value).booleanValue() ? Boolean.TRUE : null;
					}
				} else if (FILTER_NOT_INVOICED.equals(id)) {
					if (value instanceof Boolean) {
						// Ticking this box requests flights that are not invoiced; unticking it
						// clears the filter.
						currentInvoiced = ((Boolean) value).booleanValue() ? Boolean.FALSE : null;
					}
				}
				else if (FILTER_HAUL_TYPE.equals(id)) {
					if (value instanceof Object[]) {
						// Each selected item is cast to HaulTypeComplete, so the multi-selection
						// must report only haul types. A Boolean goes to haultypeActivated and
						// keeps the current list.
						haulType = new ArrayList<>();
						for (Object a : (Object[]) value) {
							haulType.add((HaulTypeComplete) a);
						}
					} else if (value instanceof Boolean) {
						haultypeActivated = (Boolean) value;
					} else {
						haulType = null;
					}
				}
				// A new configuration is built on each call, so no earlier search object is
				// changed.
				FlightSearchConfiguration c = new FlightSearchConfiguration();
				c.setFlightNumber(currentFlightNo);
				c.setFlightState(currentFlightState);
				c.setOnlyOpenFlights(onlyOpenFlights);
				c.setIgnoreCancelledFlights(ignoreCancelledFlights);
				c.setStowingListTemplate(currentStowingList);
				c.setIsInvoiced(currentInvoiced);
				c.setHaulTypeList(haulType);
				c.setShowNullHaulTypes(haultypeActivated);
				// The stored period is copied into the configuration. If no period was ever
				// reported, the search covers today only, with both ends set to the current date.
				if (currentPeriod != null) {
					c.setDayPeriod(new PeriodComplete(currentPeriod.getStartDate(), currentPeriod.getEndDate()));
				} else {
					c.setDayPeriod(
							new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
				}
				c.setCustomer(currentCustomer);
				c.setAutoCheckout(currentCheckoutState);
				// Pagination counts from 1 and the configuration from 0, so page 3 becomes 2. A
				// reported page of 0 would give -1, which is raised to 0.
				c.setPageNumber(pagination.getCurrentPage() - 1);
				if (c.getPageNumber() < 0) {
					c.setPageNumber(0);
				}
				return c;
			}

			@Override
			public void fillFilterChain() {
				stateCombo = ComboBoxFactory.getFlightStateComboBox(true);
				ComboBox checkoutCombo = new ComboBox();
				checkoutCombo.addItem(Words.All);
				checkoutCombo.addItem(Words.Yes);
				checkoutCombo.addItem(Words.NoAnswer);
				filterChain.addSeachField(FILTER_SEARCH_FLIGHT_NUMBER, Words.FlightNumber);
				filterChain.addSelectionCombo(FILTER_STATE, Words.State, stateCombo);
				filterChain.addSelectionCombo(FILTER_CHECKOUT, Words.AutoCheckoutFlight, checkoutCombo);
				filterChain.addCheckBox(FILTER_INVOICED, Words.InvoicedOnly, false);
				filterChain.addCheckBox(FILTER_NOT_INVOICED, Words.NotInvoicedOnly, false);
				PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
				periodeditor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true);
				periodeditor.setCommitOnFocusLost(true);
				filterChain.addCustomerSearchField(FILTER_CUSTOMER);
				filterChain.addStowingListTemplateField(FILTER_STOWING_LIST);
				MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(
						INodeCreator.getDefaultImpl().createNodes(new ArrayList<HaulTypeComplete>(), false));
				haulPanel = new MultiSelectionPanel<MultiHaulTypeSelectionComboBox>(haulCombo);
				haulPanel.setShouldPersist(true);
				filterChain.addMultiSelection(haulPanel, FILTER_HAUL_TYPE, Words.HaulType);
				filterChain.addSearchButton();
			}
		};
		searchTable.setTitleText(Words.SearchFlights);
		List<TableColumnInfo> columns = new ArrayList<>();
		int tw = TableColumnInfo.dateTimeColumnWidth + 2 * searchTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", 108, 108, 108));
		columns.add(new TableColumnInfo(Words.Outbound, null, null, null, "", 180, 180, 180));
		columns.add(new TableColumnInfo(Words.Std, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Stowing, null, null, null, "", 120, 120, 120));
		columns.add(new TableColumnInfo(Words.Rc, null, null, null, "", 60, 60, 60));
		tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * searchTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.AutoCheckoutShort, null, null, null, "", tw, tw, tw));
		tw = ArrowButton.getPreferredWidth() + 2 * searchTable.getCellPadding();
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(1);
		columns.get(4).setxExpand(0);
		columns.get(5).setxExpand(0);
		columns.get(6).setxExpand(0);
		// Search rows carry the arrow button that queues their flight.
		searchTable.setModel(new Table2Model(columns,
				(Table2RowModel m) ->
			new SearchTableRow(m, Table2RowPanel.TableControlsType.ONE)));
		// Footer buttons. buttonPressed tells them apart by identity.
		addAllOnSiteButton = new TextButton("Add shown Flights");
		addAllOnSiteButton.addButtonListener(this);
		searchTable.addFooterButton(addAllOnSiteButton);
		addAllButton = new TextButton("Add ALL Flights");
		addAllButton.addButtonListener(this);
		searchTable.addFooterButtonSecond(addAllButton);
		readInFlights = new TextButton("Read Flight from Excel");
		readInFlights.addButtonListener(this);
		searchTable.addFooterButtonThird(readInFlights);
		getTemplate = new TextButton("Download Template");
		getTemplate.addButtonListener(this);
		searchTable.addFooterButtonFourth(getTemplate);
		searchTable.getModel().setNode(new ViewNode("Flights"));
		searchTable.setSortedColumn(0);
		add(searchTable);
		// Runs the first search while the insert is still being built.
		searchTable.invokeDefaultSearch();
	}

	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				StaticEnumServiceManager.getAllFlightStateE();
				ServiceManagerRegistry
					.getService(MasterDataServiceManager.class).getAllCached(PaxFigureTypeComplete.class);
				ServiceManagerRegistry
					.getService(MasterDataServiceManager.class).getAllCached(HaulTypeComplete.class);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return UpdateStowingListInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}


	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (searchTable != null) {
			toAutoCheckout.setEnabled(isEnabled && provider.isWritable("flightupdate_flightonly_autocheckout")
				&& updateFlightOnly);
			onlyPerformTransactions
				.setEnabled(isEnabled && provider.isWritable("flightupdate_flightonly_transactions") && updateFlightOnly);
			setInOutFixed
				.setEnabled(isEnabled && provider.isWritable("flightupdate_flightonly_transactions") && updateFlightOnly);
			recalculateStowing.setEnabled(
				isEnabled && provider.isWritable("flightupdate_flightonly_forcerecalculate") && updateFlightOnly);
			ignoreTransactions.setEnabled(isEnabled
				&& provider.isWritable(FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_ONLY_IGNORE_TRANSACTIONS) && updateFlightOnly);
			anonymous.setEnabled(
				isEnabled && provider.isWritable(FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_ONLY_ANONYMOUS) && updateFlightOnly);
			completeRC.setEnabled(isEnabled && provider.isWritable("flightupdate_rconly_complete") && updateRCOnly);
			revalidateRC.setEnabled(isEnabled && provider.isWritable("flightupdate_rconly_revalidate") && updateRCOnly);
			useDefaultStowingListAnyway
				.setEnabled(isEnabled && provider.isWritable("flightupdate_stw_use_default") && reloadStwFromFS);
			// ss is true when some mode is selected. Without one, Start and Stop stay disabled,
			// matching the check in ensureReportSelected.
			boolean ss = calculateRim || updateFlightOnly || updateRCOnly || reloadStwFromFS || reloadFlightData
				|| reloadSobData || setFlightsBackToOpen || revertTransactions;
			start.setEnabled(isEnabled && ss);
			stop.setEnabled(isEnabled && ss);
			// updateInvoiced follows only the panel state, because its right was already checked
			// when it was built.
			if (updateInvoiced != null) {
				updateInvoiced.setEnabled(isEnabled);
			}
			searchTable.setEnabled(isEnabled);
		}
	}

	@Override
	public String getInsertName() {
		return "Stowing List Update";
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		isRunning = false;
		useDefaultStowingListAnyway.kill();
		recalculateStowing.kill();
		completeRC.kill();
		revalidateRC.kill();
		start.kill();
		stop.kill();
		addAllOnSiteButton.kill();
		readInFlights.kill();
		getTemplate.kill();
		searchTable.kill();
		queueTable.kill();
		finishedTable.kill();
		toAutoCheckout.kill();
		onlyPerformTransactions.kill();
		setInOutFixed.kill();
		addAllButton.kill();
		ignoreTransactions.kill();
		anonymous.kill();
		if (updateInvoiced != null) {
			updateInvoiced.kill();
		}
		recalculateStowing = null;
		completeRC = null;
		revalidateRC = null;
		useDefaultStowingListAnyway = null;
		start = null;
		stop = null;
		addAllOnSiteButton = null;
		readInFlights = null;
		getTemplate = null;
		searchTable = null;
		queueTable = null;
		finishedTable = null;
		toAutoCheckout = null;
		onlyPerformTransactions = null;
		setInOutFixed = null;
		addAllButton = null;
		ignoreTransactions = null;
		anonymous = null;
		updateInvoiced = null;
	}

	/**
	 * The search table takes the left half of the panel. The right half has Start and Stop in the
	 * top row, the option columns to the right of Stop, and the queue and finished tables below.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred size is empty, so the panel takes whatever size its parent gives it.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			int border = 10;
			// Centres the loading animation at its preferred size.
			if (animation != null) {
				animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}
			if (isInserted) {
				searchTable.setLocation(border, border);
				// With a 1000 by 800 parent and a border of 10, the search table is 485 wide
				// ((1000 - 30) / 2) and 780 high. x is then 510, so Start sits at 520.
				searchTable.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
				int x = parent.getWidth() / 2 + border;
				start.setLocation(x + border, border);
				start.setSize(start.getPreferredSize());
				stop.setLocation(start.getX() + start.getWidth() + border, border);
				stop.setSize(stop.getPreferredSize());
				if (updateInvoiced != null) {
					// updateInvoiced sits under Start, one border below it.
					updateInvoiced.setLocation(start.getX(), start.getY() + start.getHeight() + border);
					updateInvoiced.setSize(updateInvoiced.getPreferredSize());
				}

				toAutoCheckout.setLocation(stop.getX() + stop.getWidth() + border, stop.getY());
				toAutoCheckout.setSize(toAutoCheckout.getPreferredSize());

				onlyPerformTransactions.setLocation(toAutoCheckout.getX(), toAutoCheckout.getY() + toAutoCheckout.getHeight()
					+ border);
				onlyPerformTransactions.setSize(onlyPerformTransactions.getPreferredSize());

				setInOutFixed.setLocation(toAutoCheckout.getX(), onlyPerformTransactions.getY()
					+ onlyPerformTransactions.getHeight() + border);
				setInOutFixed.setSize(setInOutFixed.getPreferredSize());

				recalculateStowing.setLocation(toAutoCheckout.getX(), setInOutFixed.getY() + setInOutFixed.getHeight() + border);
				recalculateStowing.setSize(recalculateStowing.getPreferredSize());

				ignoreTransactions.setLocation(toAutoCheckout.getX(), recalculateStowing.getY() + recalculateStowing.getHeight()
					+ border);
				ignoreTransactions.setSize(ignoreTransactions.getPreferredSize());

				anonymous.setLocation(toAutoCheckout.getX(), ignoreTransactions.getY() + ignoreTransactions.getHeight()
					+ border);
				anonymous.setSize(anonymous.getPreferredSize());

				// completeRC and useDefaultStowingListAnyway start at the same spot as
				// toAutoCheckout. They can share it because the show methods fade in only the
				// options of the chosen mode.
				completeRC.setLocation(stop.getX() + stop.getWidth() + border, stop.getY());
				completeRC.setSize(completeRC.getPreferredSize());
				revalidateRC.setLocation(completeRC.getX(), completeRC.getY() + completeRC.getHeight() + border);
				revalidateRC.setSize(revalidateRC.getPreferredSize());
				useDefaultStowingListAnyway.setLocation(stop.getX() + stop.getWidth() + border, stop.getY());
				useDefaultStowingListAnyway.setSize(useDefaultStowingListAnyway.getPreferredSize());
				// The queue starts below anonymous, the last of the flight-only stack, even while
				// that stack is faded out, so the tables do not move when the mode changes. Its
				// bottom is one border above half the parent height. For example, y = 300 in an
				// 800-high parent gives a height of 400 - 310 = 90.
				queueTable.setLocation(x, anonymous.getY() + anonymous.getHeight() + border * 2);
				queueTable.setSize(parent.getWidth() - (queueTable.getX() + border), parent.getHeight() / 2
					- (queueTable.getY() + border));
				// The finished table fills the rest, down to one border above the bottom.
				finishedTable.setLocation(x, queueTable.getY() + queueTable.getHeight() + border);
				finishedTable.setSize(parent.getWidth() - (finishedTable.getX() + border),
					parent.getHeight() - (finishedTable.getY() + border));
			}
		}
	}

	/**
	 * Search row whose arrow button queues its flight.
	 */
	private class SearchTableRow extends TableRowImplDef implements ButtonListener {

		private static final long serialVersionUID = 1L;

		/**
		 * Also pressed in code by the insert's "Add shown Flights" button.
		 */
		private ArrowButton move;

		public SearchTableRow(Table2RowModel m, TableControlsType controlSkin) {
			super(m);
			setUseControlSkin(controlSkin);
		}

		@Override
		public void createLatestItem() {
			this.move = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Right);
			this.move.addButtonListener(this);
		}

		@Override
		public JComponent getLatestItem() {
			return move;
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == move) {
				// Adds the same node object to the queue's root, so the queued row shows this
				// flight's node and the task later updates it.
				queueTable.getModel().getNode().addChild(this.getModel().getNode(), 0L);
			}
		}
	}

	/**
	 * Queue row. Its delete button removes it from the queue, and getRunnable supplies the work a
	 * worker runs for its flight.
	 */
	private class QueuedTableRow extends TableRowImplDef implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private DeleteButton move;

		public QueuedTableRow(Table2RowModel m, TableControlsType controlSkin) {
			super(m);
			setUseControlSkin(controlSkin);
		}


		/**
		 * The returned task runs on a worker thread. It adds a Result child to the row node and
		 * takes one branch chosen by the mode flags as they are at run time, with the stowing list
		 * reload checked first and the Retail in Motion calculation last. It records true on
		 * success or false when an exception escapes, then moves the node from the queue to the
		 * finished table. A flight without an id is marked true with no server call.
		 */
		public Runnable getRunnable() {
			return () -> {
				FlightLight f = (FlightLight) getModel().getNode().getValue();
				// The result node is added before any work, so it exists even when the task fails.
				ViewNode res = new ViewNode("Result");
				res.setPermanent(true);
				getModel().getNode().addChild(res, 0L);
				if (f.getId() == null) {
					res.setValue(true, 0L);
				} else {
					try {
						List<String> warnings = new ArrayList<>();
						if (reloadStwFromFS) {
							// Falls back to false when the option or its checkbox is missing.
							boolean useDefaultStw = useDefaultStowingListAnyway != null
								&& useDefaultStowingListAnyway.getElement() != null ? (useDefaultStowingListAnyway.getElement()
									.isChecked())
									: false;
							FlightComplete fc = ServiceManagerRegistry
								.getService(FlightServiceManager.class).getFlight(new FlightReference(f.getId())).getValue();
							// The reload runs only when the server flight explicitly allows it.
							// Null or false skips it quietly, and the row still ends as true.
							if (Boolean.TRUE.equals(fc.getAllowStowingListReload())) {
								boolean update = updateInvoiced != null && updateInvoiced.getElement().isChecked();
								StowingToolkit.reloadStowingListFromFlightSchedule(fc, fc.getActiveStowingList(), warnings,
									update, useDefaultStw);
								switch (f.getFlightState()) {
								case CANCELLED:
								case CLOSED:
								case DISPATCHED:
								case EN_ROUTE:
									fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
										.getFlight(new FlightReference(f.getId())).getValue();
									break;
								default:
									break;
								}
							}
						} else if (updateFlightOnly) {
							FlightComplete fc = null;
							// Recalculation is skipped for PLANNED flights even when ticked. The
							// full flight is fetched at most once, and the following steps reuse
							// it.
							if (recalculateStowing.getElement().isChecked() && f.getFlightState() != FlightStateE.PLANNED) {
								fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
									.recalculateFlight(new FlightReference(f.getId())).getValue();
							}
							if (toAutoCheckout.getElement().isChecked()) {
								if (fc == null) {
									fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
										.getFlight(new FlightReference(f.getId())).getValue();
								}
								// Only the local copy changes here. It reaches the server through
								// one of the update calls below.
								fc.setAutoCheckout(true);
							}
							if (setInOutFixed.getElement().isChecked()) {
								if (fc == null) {
									fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
										.getFlight(new FlightReference(f.getId())).getValue();
								}
								fc.setInBoundFixed(true);
								fc.setOutBoundFixed(true);
								// The update receives the updateInvoiced tick and the
								// ignoreTransactions and anonymous ticks.
								boolean update = updateInvoiced != null && updateInvoiced.getElement().isChecked();
								fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
									.update(fc, new ListWrapper<String>(warnings), update, false,
										ignoreTransactions.getElement().isChecked(), anonymous.getElement().isChecked())
									.getObject();
								// From here on, f is the updated flight the server returned. The
								// last step and the warning dialog use it.
								f = fc;
							}
							// With onlyPerformTransactions ticked, only the stock checkouts run.
							// Otherwise the flight is saved once more through update.
							if (onlyPerformTransactions.getElement().isChecked()) {
								ServiceManagerRegistry.getService(FlightServiceManager.class)
									.performStockCheckouts(new FlightReference(f.getId()), true);
							} else {
								if (fc == null) {
									fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
										.getFlight(new FlightReference(f.getId())).getValue();
								}
								boolean update = updateInvoiced != null && updateInvoiced.getElement().isChecked();
								fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
									.update(fc, new ListWrapper<String>(warnings), update, false,
										ignoreTransactions.getElement().isChecked(), anonymous.getElement().isChecked())
									.getObject();
							}
						} else if (updateRCOnly) {
							// Flights in NOT_COUNTED are processed only when completeRC is ticked.
							// Of the rest, only CANCELLED, CLOSED and DISPATCHED flights are
							// updated; the others pass through unchanged and end as true.
							if (f.getReturnsCountState() != ReturnsCountStateE.NOT_COUNTED
								|| completeRC.getElement().isChecked()) {
								switch (f.getFlightState()) {
								case CANCELLED:
								case CLOSED:
								case DISPATCHED:
									ReturnsCountFlightComplete rc = 
									ServiceManagerRegistry.getService(FlightServiceManager.class)
										.getCountItems(new FlightReference(f.getId()),
											new ReturnsCountParameterConfig(null, f.getUpliftCount()))
										.getValue();
									if (!rc.getReturnsCountDepartments().isEmpty()) {
										if (completeRC.getElement().isChecked()) {
											// Each returns-count department is put back into the
											// departments map with the value true.
											for (CostCenterComplete d : rc.getReturnsCountDepartments()) {
												rc.getDepartments().remove(d);
												rc.getDepartments().put(d, true);
											}
										}
										boolean update = updateInvoiced != null && updateInvoiced.getElement().isChecked();
										StowingToolkit.revalidateReturnsCount(rc);
										ReturnsCountFlightComplete nrc = 
										ServiceManagerRegistry.getService(FlightServiceManager.class)
											.updateCountItems(rc, false, update).getValue();
										// The row node is refilled with the flight the update
										// returned, so the row shows the new state.
										getModel().getNode().removeExistingValues();
										getModel().getNode().setValue(nrc.getFlight(), 0L);
										getModel().getNode().updateNode();
										// revalidateRC also runs the stock checkouts for the
										// updated flight.
										if (revalidateRC.getElement().isChecked()) {
											ServiceManagerRegistry.getService(FlightServiceManager.class)
												.performStockCheckouts(new FlightReference(nrc.getFlight().getId()), true);
										}
									} else {
										// The row still ends as true, but the warning dialog shows
										// this message.
										warnings.add("Unable to update Returns Count. No Department set. Flight not updated");
									}
									break;
								default:
									break;
								}
							}
						} else if (reloadSobData) {
							ServiceManagerRegistry.getService(SalesOnBoardServiceManager.class)
								.exportFlightData(new FlightReference(f.getId()));
						} else if (reloadFlightData) {
							f = ServiceManagerRegistry.getService(FlightServiceManager.class)
								.reloadFlightData(new FlightReference(f.getId())).getValue();
							// The node is refreshed only while the row still has a model and node.
							if (getModel() != null && getModel().getNode() != null) {
								getModel().getNode().removeExistingValues();
								getModel().getNode().setValue(f, 0L);
								getModel().getNode().updateNode();
							}
						} else if (setFlightsBackToOpen) {
							// In this mode and the next two, a server failure becomes a warning,
							// so the row still ends as true. The row node is refreshed only on
							// success.
							try {
								f = ServiceManagerRegistry.getService(FlightServiceManager.class)
									.setFlightBackOpen(new FlightReference(f.getId())).getValue();
									getModel().getNode().removeExistingValues();
									getModel().getNode().setValue(f, 0L);
									getModel().getNode().updateNode();
							}catch(Exception e) {
								warnings.add(e.getMessage());
							}
						} else if (revertTransactions) {
							try {
								f = ServiceManagerRegistry.getService(FlightServiceManager.class)
									.revertAndRecalculateTransaction(new FlightReference(f.getId())).getValue();
									getModel().getNode().removeExistingValues();
									getModel().getNode().setValue(f, 0L);
									getModel().getNode().updateNode();
							}catch(Exception e) {
								warnings.add(e.getMessage());
							}
						}
						else if (calculateRim) {
							try {
								f = ServiceManagerRegistry
									.getService(RetailInMotionServiceManager.class)
									.updateRetailinMotionTransaction(new FlightReference(f.getId())).getValue();
									getModel().getNode().removeExistingValues();
									getModel().getNode().setValue(f, 0L);
									getModel().getNode().updateNode();
							}catch(Exception e) {
								warnings.add(e.getMessage());
							}
						}
						if (!warnings.isEmpty()) {
							// Takes a final copy of f for the lambda. The dialog runs on the event
							// thread and names the flight by outbound code and STD, formatted by
							// the date-time converter.
							FlightLight fl = f;
							SwingUtilities.invokeLater(() -> {
								DateTimeConverter con = ConverterRegistry
									.getConverter(DateTimeConverter.class);
								InnerPopupFactory.showWarningDialog(ScreenValidationObject.createList(warnings),
									"Please review current Flight " + fl.getOutboundCode() + " @ "
										+ con.convert(fl.getStd(), null, new Object[0]),
									UpdateStowingListInsert.this);
							});
						}
						// Reached only when no exception escaped, including when the mode
						// collected warnings.
						res.setValue(true, 0L);
					} catch (Exception e) {
						// A failure is printed, mailed through the exception handler together with
						// the current user and the flight, shown in an error dialog anchored on
						// this row, and recorded as false.
						e.printStackTrace();
						boolean fixingFailed = true;
						if (fixingFailed) {
							ExceptionHandler.getHandler().sendMail(e, ServiceManagerRegistry
								.getService(UserServiceManager.class).getCurrentUser(),
								"Unable to update Stowing List of Flight " + f);
							InnerPopupFactory.showErrorDialog(e, this);
						} else {
							InnerPopupFactory.showErrorDialog(e, UpdateStowingListInsert.this);
						}
						res.setValue(false, 0L);
					}
				}
				// Runs after success and failure alike, so every claimed row leaves the queue and
				// appears in the finished table.
				Node node = getModel().getNode();
				queueTable.getModel().getNode().removeChild(node, 0l);
				finishedTable.getModel().getNode().addChild(node, 0l);
			};
		}

		@Override
		public void createLatestItem() {
			this.move = new DeleteButton();
			this.move.addButtonListener(this);

		}

		@Override
		public JComponent getLatestItem() {
			return move;
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Removes the row whichever button fired, since only the delete button is registered.
			// A row being processed is disabled, which locks this button.
			queueTable.getModel().getNode().removeChild(this.getModel().getNode(), 0L);

		}
	}

	/**
	 * Finished row whose text colour shows the result: green when the RESULT child's value is
	 * Boolean.TRUE, and red when that value is false or null or the child is missing. The colour
	 * is fixed when the panel is built.
	 */
	private class FinishRow extends TableRowImplDef {

		private static final long serialVersionUID = 1L;

		/**
		 * Fills the button column and has no listener attached.
		 */
		private CheckBox move;

		public FinishRow(Table2RowModel m, TableControlsType controlSkin) {
			super(m);
			setUseControlSkin(controlSkin);
			boolean updated = false;
			if (m.getNode() != null && m.getNode().getChildNamed(DtoFieldConstants.RESULT) != null) {
				updated = Boolean.TRUE.equals(m.getNode().getChildNamed(DtoFieldConstants.RESULT).getValue());
			}
			Color color;
			if (updated) {
				color = Color.green;
			} else {
				color = Color.red;
			}
			setTextColor(color);
		}

		@Override
		public void createLatestItem() {
			this.move = new CheckBox();
		}

		@Override
		public JComponent getLatestItem() {
			return move;
		}

	}

	/**
	 * Row panel shared by the three tables. It builds one component per column from the flight
	 * node and lays them out by the table's column widths. Subclasses supply the component for the
	 * last column.
	 */
	private abstract class TableRowImplDef extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private CellViewFlightStateERenderer state;

		private TextLabel outBound;

		private TextLabel std;

		private TextLabel stowing;

		private CellViewReturnsCountStateERenderer stateRenderer;

		private CellViewBooleanRenderer booleanRenderer;

		public TableRowImplDef(Table2RowModel m) {
			super(m);
			this.state = new CellViewFlightStateERenderer((FlightLight) m.getNode().getValue());
			this.outBound = new TextLabel(m.getNode().getChildNamed(FlightLight_.outboundCode));
			this.std = new TextLabel(m.getNode().getChildNamed(FlightLight_.std),
				ConverterRegistry.getConverter(DateTimeConverter.class));
			this.stowing = new TextLabel(m.getNode()
				.getChildNamed(new DtoField[]{FlightLight_.activeStowingList, StowingListLight_.name}));
			// A null autoCheckout value is shown as false.
			this.booleanRenderer = new CellViewBooleanRenderer(
				Boolean.valueOf(Boolean.TRUE.equals(m.getNode().getChildNamed(FlightLight_.autoCheckout).getValue())), true);
			this.stateRenderer = new CellViewReturnsCountStateERenderer(
				(ReturnsCountStateE) m.getNode().getChildNamed(FlightLight_.returnsCountState).getValue(),
				(FlightLight) m.getNode().getValue());
			// Called from this constructor, before the subclass's own field initialisers run. The
			// subclasses' button fields have no initialiser, so the component set here survives.
			// Giving them one, even null, would overwrite it after this call, and getLatestItem
			// would then return null.
			this.createLatestItem();
			this.setLayout(new Layout());
			this.add(this.state);
			this.add(this.outBound);
			this.add(this.booleanRenderer);
			this.add(this.std);
			this.add(this.stowing);
			this.add(this.stateRenderer);
			this.add(this.getLatestItem());
		}

		/**
		 * Only the three text labels change colour; the renderers and the button keep theirs.
		 */
		public void setTextColor(Color color) {
			this.outBound.setForeground(color);
			this.std.setForeground(color);
			this.stowing.setForeground(color);
		}

		public abstract void createLatestItem();

		public abstract JComponent getLatestItem();

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return model.getNode().getChildNamed(FlightLight_.flightState).getValue();
			case 1:
				return model.getNode().getChildNamed(FlightLight_.outboundCode).getValue();
			case 2:
				return model.getNode().getChildNamed(FlightLight_.std).getValue();
			case 3:
				return model.getNode()
					.getChildNamed(new DtoField[]{FlightLight_.activeStowingList, StowingListLight_.name}).getValue();
			case 4:
				return model.getNode().getChildNamed(FlightLight_.returnsCountState).getValue();
			case 5:
				return model.getNode().getChildNamed(FlightLight_.autoCheckout).getValue();
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			if (isKilled()) {
				return;
			}
			isEnabled = isEnabled && getModel().getNode().getChildNamed(DtoFieldConstants.ON_RUNNING) == null;
			super.setEnabled(isEnabled);
			state.setEnabled(isEnabled);
			outBound.setEnabled(isEnabled);
			std.setEnabled(isEnabled);
			stowing.setEnabled(isEnabled);
			booleanRenderer.setEnabled(isEnabled);
			stateRenderer.setEnabled(isEnabled);
			getLatestItem().setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			// state is cleared below, so this check stops a repeated pass over components that are
			// already gone.
			if (state == null) {
				return;
			}
			state.kill();
			state = null;
			outBound.kill();
			outBound = null;
			std.kill();
			std = null;
			stowing.kill();
			stowing = null;
			booleanRenderer.kill();
			booleanRenderer = null;
			stateRenderer.kill();
			stateRenderer = null;
			// The last-column component is killed only when it supports Killable.
			if (getLatestItem() instanceof Killable) {
				((Killable) getLatestItem()).kill();
			}
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Rows take the table's default row height.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int w;
				int currentX = 0;
				w = model.getParentModel().getColumnWidth(0);
				state.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - state.getPreferredSize()
					.getHeight()) / 2));
				state.setSize(w - 2 * getCellPadding(), (int) state.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				outBound.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - outBound.getPreferredSize()
					.getHeight()) / 2));
				outBound.setSize(w - 2 * getCellPadding(), (int) outBound.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				std.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - std.getPreferredSize().getHeight()) / 2));
				std.setSize(w - 2 * getCellPadding(), (int) std.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(3);
				stowing.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - stowing.getPreferredSize().getHeight()) / 2));
				stowing.setSize(w - 2 * getCellPadding(), (int) stowing.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(4);
				stateRenderer.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - stateRenderer.getPreferredSize().getHeight()) / 2));
				stateRenderer.setSize(w - 2 * getCellPadding(), (int) stateRenderer.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(5);
				booleanRenderer.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - booleanRenderer.getPreferredSize().getHeight()) / 2));
				booleanRenderer.setSize(w - 2 * getCellPadding(),
					(int) booleanRenderer.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(6);
				// The button column's x is handed to setControlsX, and the button keeps its
				// preferred size.
				setControlsX(currentX);
				getLatestItem().setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - getLatestItem().getPreferredSize().getHeight()) / 2));
				getLatestItem().setSize(getLatestItem().getPreferredSize());
			}
		}

	}

}
