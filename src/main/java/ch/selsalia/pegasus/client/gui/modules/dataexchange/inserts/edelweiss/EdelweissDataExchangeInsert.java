/*
 * Builds and runs the settings screen for the Edelweiss and LimeFlight data exchange. loadData
 * fetches or creates the EdelweissSettingsComplete DTO on a background loader, replaces its
 * timer-service settings with newly built objects and wraps the DTO in the settings node tree.
 * insertElements needs that tree: it binds a checkbox, combo box, text field or table to each
 * child and places them in a scrollable config panel beside a history panel of manual trigger
 * buttons. buttonPressed sends the save button to a background save closure and each trigger
 * button to processFiles with a ServiceTypesForTimerService value, shows one shared loading
 * animation and tells the owning module that work started. setEnabled disables most controls
 * unless one of the two interface checkboxes is ticked, kill releases every widget, and four inner
 * layouts place components by absolute coordinates, each usually chained off the one above it.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import java.util.List;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.PaxFigureTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.CabinClassNameMappingTable;
import ch.selsalia.pegasus.client.gui.utils.tables.EdelweissClassMappingTable;
import ch.selsalia.pegasus.client.gui.utils.tables.EdelweissImportSheetListTable;
import ch.selsalia.pegasus.client.gui.utils.tables.EdelweissOverCateringTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * A DefaultDataInsert that also listens to its own buttons and checkboxes. Each control registers
 * this object through addButtonListener, and buttonPressed tells the sources apart by comparing
 * references against the fields. Most fields stay null until insertElements runs and are nulled
 * again by kill, which is why setEnabled, kill and Layout check isInserted before touching them.
 */
public class EdelweissDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

	/**
	 * Node tree over the EdelweissSettingsComplete DTO, assigned on the loader thread inside
	 * loadData. Every settings widget is constructed on one of its children, looked up through
	 * getChildNamed with an attribute from EdelweissSettingsComplete_, so the widgets and this
	 * tree share the same child nodes.
	 */
	protected Node<EdelweissSettingsComplete> settings;

	/**
	 * Right-hand bordered panel, fixed by Layout at 300 px wide. It holds the history table and
	 * the manual receive and notify buttons, which SendLayout arranges.
	 */
	private BorderedInletPanel sendPanel;
	/**
	 * Left-hand bordered panel that takes the remaining width; ScrollPaneLayout draws its title
	 * and puts scrollPane directly beneath it.
	 */
	private BorderedInletPanel configPanel;
	/**
	 * Scrolls contentPane. The pane and both of its scrollbars take the same look-and-feel
	 * background color as the content.
	 */
	private ScrollPane scrollPane;

	/**
	 * Holds every settings widget plus the save button. ConfigLayout positions each child and
	 * reports the total height the scroll pane scrolls over.
	 */
	private JPanelKillable contentPane;

	/**
	 * Customer search field built by SearchTextField2Factory on the flightCustomer child of
	 * settings.
	 */
	private TitledItem<SearchTextField2<CustomerLight>> customerField;
	/**
	 * Bound to useEdelweissInterface. Together with useEdelweissLimeFlightSync it decides in
	 * setEnabled whether the dependent controls are enabled. Both register this insert as
	 * listener, so ticking either one runs buttonPressed, whose final branch re-applies
	 * setEnabled.
	 */
	private TitledItem<CheckBox> useEdelweissSync;
	private TitledItem<CheckBox> useEdelweissLimeFlightSync;
	/**
	 * Bound to autoReceiveDataFromLimeFlight and labelled with the 3d text. ConfigLayout places it
	 * as the heading of the 3d block, above the 3d import, notify and pax-type items.
	 */
	private TitledItem<CheckBox> autoReceiveLimeFlight;
	/**
	 * The six autoReceiveLM_* checkboxes each bind to the settings child of the same name. Each
	 * heads one block of indented import, notify and pax-type controls in ConfigLayout.
	 */
	private TitledItem<CheckBox> autoReceiveLM_2D_15h;
	private TitledItem<CheckBox> autoReceiveLM_2D_20h;
	private TitledItem<CheckBox> autoReceiveLM_1D_15h;
	private TitledItem<CheckBox> autoReceiveLM_1D_20h;
	private TitledItem<CheckBox> autoReceiveLM_0D_20h;
	private TitledItem<CheckBox> autoReceiveLM_0D_08h;
	/**
	 * Daily notification checkboxes bound to the notify* children of the same names. notify3d is
	 * the only one placed in the 3d block; the others sit in the matching dated blocks.
	 */
	private TitledItem<CheckBox> notify3d;
	private TitledItem<CheckBox> notify2d20h;
	private TitledItem<CheckBox> notify2d15h;
	private TitledItem<CheckBox> notify1d20h;
	private TitledItem<CheckBox> notify1d15h;
	private TitledItem<CheckBox> notify0d20h;
	private TitledItem<CheckBox> notify0d08h;
	/**
	 * Text fields bound to paxChangeLogNotificationAddress and paxChangeLogSenderAddress; the
	 * field names differ from the child names.
	 */
	private TitledItem<TextField> notificationAddresses;
	private TitledItem<TextField> senderAddress;
	/**
	 * Seven notifyHcc* checkboxes, each bound to the same-named child; notificationHccAddresses
	 * below binds paxChangeLogNotificationHccAddress.
	 */
	private TitledItem<CheckBox> notifyHcc3d;
	private TitledItem<CheckBox> notifyHcc2d20h;
	private TitledItem<CheckBox> notifyHcc2d15h;
	private TitledItem<CheckBox> notifyHcc1d20h;
	private TitledItem<CheckBox> notifyHcc1d15h;
	private TitledItem<CheckBox> notifyHcc0d20h;
	private TitledItem<CheckBox> notifyHcc0d08h;
	/**
	 * Bound to notifyFinalChangeLog0d08h and notifyFinalChangeLog0d20h. ConfigLayout places each
	 * in the 0d block of the same time, just before that block's pax-type combo.
	 */
	private TitledItem<CheckBox> notifyFinalChangeLog0d08h;
	private TitledItem<CheckBox> notifyFinalChangeLog0d20h;
	private TitledItem<TextField> notificationHccAddresses;
	private TitledItem<TextField> finalChangeLogNotificationAddress;
	/**
	 * Bound to errorNotificationAddress; fatJsonAddresses binds the fatJsonMailAddress child.
	 */
	private TitledItem<TextField> errorNotificationAddress;
	private TitledItem<TextField> fatJsonAddresses;
	/**
	 * Bound to showLimeFlightColumns and indented under the LimeFlight interface checkbox in
	 * ConfigLayout.
	 */
	private TitledItem<CheckBox> showLimeFlightColumns;
	/**
	 * Daily import checkboxes come in SPML and pax pairs per slot. Each pax checkbox has its own
	 * *_pax_type combo box that lists PaxFigureTypeComplete entries.
	 */
	private TitledItem<CheckBox> importSPML_daily_2d_15h;
	private TitledItem<CheckBox> importPax_daily_2d_15h;
	private TitledItem<ComboBox> importPax_daily_2d_15h_pax_type;
	private TitledItem<CheckBox> importSPML_daily_2d_20h;
	private TitledItem<CheckBox> importPax_daily_2d_20h;
	private TitledItem<ComboBox> importPax_daily_2d_20h_pax_type;
	private TitledItem<CheckBox> importSPML_daily_1d_15h;
	private TitledItem<CheckBox> importPax_daily_1d_15h;
	private TitledItem<ComboBox> importPax_daily_1d_15h_pax_type;
	private TitledItem<CheckBox> importSPML_daily_1d_20h;
	private TitledItem<CheckBox> importPax_daily_1d_20h;
	private TitledItem<ComboBox> importPax_daily_1d_20h_pax_type;
	private TitledItem<CheckBox> importSPML_daily_0d_20h;
	private TitledItem<CheckBox> importPax_daily_0d_20h;
	private TitledItem<ComboBox> importPax_daily_0d_20h_pax_type;
	private TitledItem<CheckBox> importSPML_daily_0d_08h;
	private TitledItem<CheckBox> importPax_daily_0d_08h;
	private TitledItem<ComboBox> importPax_daily_0d_08h_pax_type;
	/**
	 * The 3d slot's pax import, SPML import and pax-type controls. They sit under
	 * autoReceiveLimeFlight rather than under one of the autoReceiveLM_* headings.
	 */
	private TitledItem<CheckBox> importPax_daily_3d;
	private TitledItem<CheckBox> importSPML_daily_3d;
	private TitledItem<ComboBox> importPax_daily_3d_pax_type;
	/**
	 * Bound to updatePaxFromLimeFlight, updateStowingListFromLimeFlight and
	 * updateFlightScheduleFromLimeFlight in that order. The field names say process while the
	 * bound children say update.
	 */
	private TitledItem<CheckBox> processPaxFromLimeFlight;
	private TitledItem<CheckBox> processStowingListFromLimeFlight;
	private TitledItem<CheckBox> processFlightScheduleFromLimeFlight;
	/**
	 * Feature checkboxes for menu information and the three partner APIs. ConfigLayout places each
	 * partner API checkbox directly above its path field.
	 */
	private TitledItem<CheckBox> useMenuInformation;
	private TitledItem<CheckBox> useMealOrderPartnerAPI;
	private TitledItem<CheckBox> useTravelClassPartnerAPI;
	private TitledItem<CheckBox> useFooItemTypesPartnerAPI;
	/**
	 * LimeFlight path fields. Each binds to the settings child of the same or nearly the same
	 * name, and ConfigLayout stretches each to the content width minus both borders.
	 */
	private TitledItem<TextField> limeFlightPartnerAPIFlightPath;
	private TitledItem<TextField> travelClassesParnerAPIPath;
	private TitledItem<TextField> foodItemTypesPartnerAPIPath;
	private TitledItem<TextField> mealOrderAmountsPartnerAPIPath;
	private TitledItem<TextField> limeFlightMasterTravelClassPath;
	private TitledItem<TextField> limeFlightStowingListMappingPath;
	private TitledItem<TextField> limeMasterDataSpecialMealTypePath;
	/**
	 * Cabin-class combo boxes. They list CabinClassComplete entries from NodeToolkit.getAffixList,
	 * render them with CabinClassConverter and are laid out in 150 px cells.
	 */
	private TitledItem<ComboBox> crewClass;
	private TitledItem<CheckBox> autoInsertZeroBusinessPax;
	/**
	 * Pax-type combos for booked and flown figures. The writeBookedPax and writeFlownPax
	 * checkboxes bind to writeBookedPaxType and writeFlowPaxType and sit to the left of these
	 * combos.
	 */
	private TitledItem<ComboBox> bookedPaxType;
	/**
	 * Table whose model node is the cabinClassNameMapping child; ConfigLayout gives it a fixed
	 * height of 300 px.
	 */
	private CabinClassNameMappingTable cabinClassNameMappingTable;
	private TitledItem<ComboBox> cockpitCrew;
	private TitledItem<ComboBox> ecoClass;
	private TitledItem<ComboBox> ecoPremiumClass;
	private TitledItem<ComboBox> ecoPremiumNewClass;
	/**
	 * INT text field over flightUpdateFutureDays. insertElements seeds that child with 30 when it
	 * has no value yet.
	 */
	private TitledItem<TextField> flightUpdateInFutureDays;
	/**
	 * LONG text field over flightUpdateOffsetMinutes. insertElements seeds that child with 0 when
	 * it has no value yet.
	 */
	private TitledItem<TextField> flightUpdateOffsetMinutes;
	private TitledItem<ComboBox> flownPaxType;
	/**
	 * Unlike the daily pax-type combos, this one gets its PaxFigureTypeComplete options from
	 * getAffixList rather than getAffixClass.
	 */
	private TitledItem<ComboBox> importPax_quad_pax_type;
	/**
	 * importSPMLQuad* checkboxes, one per quad time frame, each bound to the same-named child and
	 * laid out inside its own quad block.
	 */
	private TitledItem<CheckBox> importSPMLQuad23h;
	private TitledItem<CheckBox> importSPMLQuad2h;
	private TitledItem<CheckBox> importSPMLQuad45min;
	private TitledItem<CheckBox> importSPMLQuad4h;
	private TitledItem<CheckBox> importSPMLQuad6h;
	private TitledItem<CheckBox> importSPMLQuad8h;
	/**
	 * Section label placed below sep1 and above the LimeFlight path fields.
	 */
	private TextLabel limeFlightCredentials;
	/**
	 * Class-mapping table whose model node is the mapping child; it sits between the over-catering
	 * table and the cabin-class name table.
	 */
	private EdelweissClassMappingTable mappingTable;
	/**
	 * Bound to merge6hQuadWith4hQuadForNotification and merge8hQuadWith6hQuadForNotification. The
	 * first is laid out inside the 4h block and the second inside the 6h block.
	 */
	private TitledItem<CheckBox> merge6hQuadWith4hQuadForNotification;
	private TitledItem<CheckBox> merge8hQuadWith6hQuadForNotification;
	private TitledItem<CheckBox> mergeCrewClasses;
	/**
	 * notifyQuad* checkboxes. The 23h, 8h, 6h, 4h, 2h and 45min ones head the quad blocks, while
	 * the 2d, 1d and 0d ones sit inside the dated daily blocks.
	 */
	private TitledItem<CheckBox> notifyQuad0d08h;
	private TitledItem<CheckBox> notifyQuad0d20h;
	private TitledItem<CheckBox> notifyQuad1d15h;
	private TitledItem<CheckBox> notifyQuad1d20h;
	private TitledItem<CheckBox> notifyQuad23h;
	private TitledItem<CheckBox> notifyQuad2d15h;
	private TitledItem<CheckBox> notifyQuad2d20h;
	private TitledItem<CheckBox> notifyQuad2h;
	private TitledItem<CheckBox> notifyQuad45min;
	private TitledItem<CheckBox> notifyQuad4h;
	private TitledItem<CheckBox> notifyQuad6h;
	private TitledItem<CheckBox> notifyQuad8h;
	/**
	 * Bound to openPlannedFlights; ConfigLayout places it after useMenuInformation.
	 */
	private TitledItem<CheckBox> openPlannedFlgihts;
	/**
	 * Table over the overCatering child. setEnabled enables it only while useOverCatering is
	 * ticked as well as b being true.
	 */
	private EdelweissOverCateringTable overCateringTable;
	private TitledItem<CheckBox> overflowEcoToEcoPremium;
	/**
	 * Bound to paged. Its title is the literal text Paged rather than a Words entry.
	 */
	private TitledItem<CheckBox> paged;
	/**
	 * Bound to quadNotificationAddress and laid out 200 px wide below the quad pax-type combo.
	 */
	private TitledItem<TextField> quadNotificationAddress;
	/**
	 * sendChangelogAfterQuad* checkboxes, one per quad time frame, each the last item in its quad
	 * block.
	 */
	private TitledItem<CheckBox> sendChangelogAfterQuad23h;
	private TitledItem<CheckBox> sendChangelogAfterQuad2h;
	private TitledItem<CheckBox> sendChangelogAfterQuad45min;
	private TitledItem<CheckBox> sendChangelogAfterQuad4h;
	private TitledItem<CheckBox> sendChangelogAfterQuad6h;
	private TitledItem<CheckBox> sendChangelogAfterQuad8h;
	/**
	 * Bound to sendQuadCopy and indented directly under useQuadNotification.
	 */
	private TitledItem<CheckBox> sendQuadCopy;
	/**
	 * Separator between the token field and the options label.
	 */
	private HorizontalSeparator sep3;
	/**
	 * updateBeforeQuad* checkboxes, bound to the same-named children; each sits between the SPML
	 * import and the changelog item of its quad block.
	 */
	private TitledItem<CheckBox> updateBeforeQuad23h;
	private TitledItem<CheckBox> updateBeforeQuad2h;
	private TitledItem<CheckBox> updateBeforeQuad45min;
	private TitledItem<CheckBox> updateBeforeQuad4h;
	private TitledItem<CheckBox> updateBeforeQuad6h;
	private TitledItem<CheckBox> updateBeforeQuad8h;
	/**
	 * Option checkboxes listed under the options label. useMultiLegMode binds
	 * useAirportForLegSelection and useFlightDayMatching binds useFlightDayMatch.
	 */
	private TitledItem<CheckBox> useFlightDayMatching;
	private TitledItem<CheckBox> useMultiLegMode;
	private TitledItem<CheckBox> useOptimizedFlightUpdate;
	/**
	 * Bound to useOverCatering. It registers this insert as listener so that a click re-runs
	 * setEnabled and the over-catering table follows its state.
	 */
	private TitledItem<CheckBox> useOverCatering;
	private TitledItem<CheckBox> useQuadNotification;
	/**
	 * Bound to writeBookedPaxType; writeFlownPax below binds writeFlowPaxType. Both show the same
	 * WritePax title and are told apart only by the combo next to them.
	 */
	private TitledItem<CheckBox> writeBookedPax;
	private TitledItem<CheckBox> writeFlownPax;

	/**
	 * Builds every widget on the settings node, registers this insert as listener where a click
	 * must trigger work or re-enable controls, installs the four layouts and adds the components
	 * to their containers. It dereferences settings from the first combo on, so it depends on
	 * loadData having assigned that node. It also gives a value-less flightUpdateOffsetMinutes or
	 * flightUpdateFutureDays a default before binding their fields.
	 */
	@Override
	public void insertElements() {
		// Initialize JPanel Config Panels
		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);
		this.contentPane = new JPanelKillable();
		// The background color is the look-and-feel attribute inner_panel_background_color
		// converted by AttributesConverter. The scroll pane reuses it so that the area around the
		// content matches.
		this.contentPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
		this.scrollPane = new ScrollPane();
		this.scrollPane.setBackground(
				AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
		// The scrollbars copy the scroll pane background that was set just above, so all three
		// surfaces share one color.
		this.scrollPane.getHorizontalScrollBar().setBackground(this.scrollPane.getBackground());
		this.scrollPane.getVerticalScrollBar().setBackground(this.scrollPane.getBackground());
		// contentPane becomes the viewport view, so the preferred height that ConfigLayout reports
		// for it decides how far the pane scrolls.
		this.scrollPane.setViewportView(this.contentPane);

		// sep1 separates the notification addresses from the LimeFlight paths, and sep3 separates
		// the paths from the options section.
		this.sep1 = new HorizontalSeparator();
		this.sep3 = new HorizontalSeparator();
		this.limeFlightCredentials = new TextLabel(Words.LimeFlightCredentials);
		this.options = new TextLabel(Words.Options);

		/*
		 * crew
		 */
		this.crewClass = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.crewClass), NodeToolkit
						.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
				Words.CrewClass, TitledItemOrientation.NORTH);
		// Like crewClass, each cabin-class combo lists CabinClassComplete options from
		// NodeToolkit.getAffixList, converts them for display with CabinClassConverter and shows
		// its title above the box.
		this.businessClass = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.businessClass), NodeToolkit
						.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
				Words.BusinessClass, TitledItemOrientation.NORTH);
		this.ecoClass = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.ecoClass), NodeToolkit
						.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
				Words.EcoClass, TitledItemOrientation.NORTH);
		this.ecoPremiumClass = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.ecoPremiumClass), NodeToolkit
						.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
				Words.EcoPremiumClass, TitledItemOrientation.NORTH);
		this.ecoPremiumNewClass = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.ecoPremiumClassNew), NodeToolkit
						.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
				Words.EcoPremiumClassNew, TitledItemOrientation.NORTH);
		// cabinCrew and cockpitCrew reuse the cabin-class list, so both are chosen from the same
		// CabinClassComplete entries as the passenger classes.
		this.cabinCrew = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.cabinCrew), NodeToolkit
						.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
				Words.CabinCrew, TitledItemOrientation.NORTH);
		this.cockpitCrew = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.cockpitCrew), NodeToolkit
						.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
				Words.CockpitCrew, TitledItemOrientation.NORTH);

		/*
		 * General
		 */
		this.writeBookedPax = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.writeBookedPaxType)),
				Words.WritePax, TitledItemOrientation.NORTH);
		// Pax-type combos use getAffixClass(PaxFigureTypeComplete.class), PaxFigureTypeConverter
		// and a trailing true argument that the cabin-class combos do not pass.
		this.bookedPaxType = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.bookedPaxType), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.BookedPaxType, TitledItemOrientation.NORTH);
		// Binds writeFlowPaxType and reuses the WritePax title of the booked-pax checkbox.
		this.writeFlownPax = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.writeFlowPaxType)),
				Words.WritePax, TitledItemOrientation.NORTH);
		this.flownPaxType = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.flownPaxType), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.FlownPaxType, TitledItemOrientation.NORTH);

		// Checkboxes put their titles EAST, to the right of the box, while text fields and combos
		// put theirs NORTH, above the field.
		this.useEdelweissSync = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useEdelweissInterface)), Words.EnableEdelweiss,
				TitledItemOrientation.EAST);
		// Registering here makes a click reach buttonPressed, whose final branch re-applies
		// setEnabled, so the dependent controls follow the new checked state at once.
		this.useEdelweissSync.getElement().addButtonListener(this);

		this.useEdelweissLimeFlightSync = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useLimeFlightInterface)),
				Words.EnableLimeFlight, TitledItemOrientation.EAST);
		// The LimeFlight interface checkbox counts equally: either of the two ticked is enough to
		// enable the dependent controls.
		this.useEdelweissLimeFlightSync.getElement().addButtonListener(this);

		this.showLimeFlightColumns = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.showLimeFlightColumns)),
				Words.ShowLmColumnsInFlightModule, TitledItemOrientation.EAST);

		// This checkbox and the six autoReceiveLM_* ones bind to the settings children of matching
		// names; only their Words titles name the slot they cover.
		this.autoReceiveLimeFlight = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.autoReceiveDataFromLimeFlight)),
				Words.LmAutoReceive3d, TitledItemOrientation.EAST);
		this.autoReceiveLM_2D_15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.autoReceiveLM_2D_15h)), Words.LmAutoReceive2dAt1500h,
				TitledItemOrientation.EAST);
		this.autoReceiveLM_2D_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.autoReceiveLM_2D_20h)), Words.LmAutoReceive2dAt2000h,
				TitledItemOrientation.EAST);
		this.autoReceiveLM_1D_15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.autoReceiveLM_1D_15h)), Words.LmAutoReceive1dAt1500h,
				TitledItemOrientation.EAST);
		this.autoReceiveLM_1D_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.autoReceiveLM_1D_20h)), Words.LmAutoReceive1dAt2000h,
				TitledItemOrientation.EAST);
		this.autoReceiveLM_0D_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.autoReceiveLM_0D_20h)), Words.LmAutoReceive0dAt2000h,
				TitledItemOrientation.EAST);
		this.autoReceiveLM_0D_08h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.autoReceiveLM_0D_08h)), Words.LmAutoReceive0dAt0800h,
				TitledItemOrientation.EAST);

		// Import checkboxes are built in pairs per slot, SPML first and pax second, each on the
		// same-named child.
		this.importSPML_daily_2d_15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPML_daily_2d_15h)),
				Words.ImportSpml2dAt1500h, TitledItemOrientation.EAST);
		this.importPax_daily_2d_15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_2d_15h)), Words.ImportPax2dAt1500h,
				TitledItemOrientation.EAST);
		this.importSPML_daily_2d_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPML_daily_2d_20h)),
				Words.ImportSpml2dAt2000h, TitledItemOrientation.EAST);
		this.importPax_daily_2d_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_2d_20h)), Words.ImportPax2dAt2000h,
				TitledItemOrientation.EAST);
		this.importSPML_daily_1d_15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPML_daily_1d_15h)),
				Words.ImportSpml1dAt1500h, TitledItemOrientation.EAST);
		this.importPax_daily_1d_15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_1d_15h)), Words.ImportPax1dAt1500h,
				TitledItemOrientation.EAST);
		this.importSPML_daily_1d_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPML_daily_1d_20h)),
				Words.ImportSpml1dAt2000h, TitledItemOrientation.EAST);
		this.importPax_daily_1d_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_1d_20h)), Words.ImportPax1dAt2000h,
				TitledItemOrientation.EAST);
		this.importSPML_daily_0d_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPML_daily_0d_20h)),
				Words.ImportSpml0d2000h, TitledItemOrientation.EAST);
		this.importPax_daily_0d_20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_0d_20h)), Words.ImportPax0d2000h,
				TitledItemOrientation.EAST);
		this.importSPML_daily_0d_08h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPML_daily_0d_08h)),
				Words.ImportSpml0dAt0800h, TitledItemOrientation.EAST);
		this.importPax_daily_0d_08h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_0d_08h)), Words.ImportPax0dAt0800h,
				TitledItemOrientation.EAST);

		// The 3d pax and SPML import checkboxes. In setEnabled and ConfigLayout they belong with
		// autoReceiveLimeFlight.
		this.importPax_daily_3d = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_3d)), Words.ImportPax3d,
				TitledItemOrientation.EAST);
		this.importSPML_daily_3d = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPML_daily_3d)), Words.ImportSpml3d,
				TitledItemOrientation.EAST);

		// Each daily pax checkbox gets its own pax-type combo. All of them share the PaxType
		// title, so only ConfigLayout's placement under the matching slot tells them apart on
		// screen.
		this.importPax_daily_2d_15h_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_2d_15h_pax_type), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);
		this.importPax_daily_2d_20h_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_2d_20h_pax_type), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);
		this.importPax_daily_1d_15h_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_1d_15h_pax_type), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);
		this.importPax_daily_1d_20h_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_1d_20h_pax_type), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);
		this.importPax_daily_0d_20h_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_0d_20h_pax_type), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);
		this.importPax_daily_0d_08h_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_0d_08h_pax_type), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);
		this.importPax_daily_3d_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_3d_pax_type), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);
		// The quad pax-type combo differs from the daily ones only in using getAffixList for its
		// options.
		this.importPax_quad_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_quad_pax_type), NodeToolkit
						.getAffixList(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);

		// Notification checkboxes per daily slot. Only the 3d title mentions a pre-order time; the
		// rest are named after their slot.
		this.notify3d = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notify3d)),
				Words.Notify3dAt0500hPreOrder, TitledItemOrientation.EAST);
		this.notify2d20h = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notify2d20h)),
				Words.Notify2dAt2000h, TitledItemOrientation.EAST);
		this.notify2d15h = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notify2d15h)),
				Words.Notify2dAt1500h, TitledItemOrientation.EAST);
		this.notify1d20h = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notify1d20h)),
				Words.Notify1dAt2000h, TitledItemOrientation.EAST);
		this.notify1d15h = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notify1d15h)),
				Words.Notify1dAt1500h, TitledItemOrientation.EAST);
		this.notify0d20h = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notify0d20h)),
				Words.Notify0dAt2000h, TitledItemOrientation.EAST);
		this.notify0d08h = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notify0d08h)),
				Words.Notify0dAt0800h, TitledItemOrientation.EAST);
		// The address and sender fields for the pax change log bind to children whose names differ
		// from the field names.
		this.notificationAddresses = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.paxChangeLogNotificationAddress)),
				Words.NotificationAddresses, TitledItemOrientation.NORTH);
		this.senderAddress = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.paxChangeLogSenderAddress)),
				Words.NotificationSenderAddress, TitledItemOrientation.NORTH);

		// Final change-log notification for the two 0d slots, plus its own address field below.
		this.notifyFinalChangeLog0d08h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyFinalChangeLog0d08h)),
				Words.NotifyFinalChangeLog0dAt0800h, TitledItemOrientation.EAST);
		this.notifyFinalChangeLog0d20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyFinalChangeLog0d20h)),
				Words.NotifyFinalChangeLog0dAt2000h, TitledItemOrientation.EAST);
		this.finalChangeLogNotificationAddress = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.finalChangeLogNotificationAddress)),
				Words.FinalChangelogNotificationAddresses, TitledItemOrientation.NORTH);

		// Hcc notification checkboxes, one per daily slot, each on the same-named child.
		this.notifyHcc3d = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyHcc3d)), Words.NotifyHcc3dAt0500hPreOrder,
				TitledItemOrientation.EAST);
		this.notifyHcc2d20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyHcc2d20h)), Words.NotifyHcc2dAt2000hPreOrder,
				TitledItemOrientation.EAST);
		this.notifyHcc2d15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyHcc2d15h)), Words.NotifyHcc2dAt1500hPreOrder,
				TitledItemOrientation.EAST);
		this.notifyHcc1d20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyHcc1d20h)), Words.NotifyHcc1dAt2000hPreOrder,
				TitledItemOrientation.EAST);
		this.notifyHcc1d15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyHcc1d15h)), Words.NotifyHcc1dAt1500hPreOrder,
				TitledItemOrientation.EAST);
		this.notifyHcc0d20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyHcc0d20h)), Words.NotifyHcc0dAt2000hPreOrder,
				TitledItemOrientation.EAST);
		this.notifyHcc0d08h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyHcc0d08h)), Words.NotifyHcc0dAt0800hPreOrder,
				TitledItemOrientation.EAST);

		// Address field for the Hcc notifications, bound to paxChangeLogNotificationHccAddress.
		this.notificationHccAddresses = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.paxChangeLogNotificationHccAddress)),
				Words.NotificationHccAddresses, TitledItemOrientation.NORTH);

		// Address field for error notifications, bound to the errorNotificationAddress child.
		this.errorNotificationAddress = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.errorNotificationAddress)),
				Words.ErrorNotificationAddresses, TitledItemOrientation.NORTH);

		// Bound to fatJsonMailAddress; the field is named fatJsonAddresses.
		this.fatJsonAddresses = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.fatJsonMailAddress)), Words.FatJsonAddress,
				TitledItemOrientation.NORTH);

		// The three LimeFlight update checkboxes bind to update* children although the fields are
		// named process*.
		this.processPaxFromLimeFlight = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updatePaxFromLimeFlight)),
				Words.UpdatePaxFromLimeFlight, TitledItemOrientation.EAST);

		this.processStowingListFromLimeFlight = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateStowingListFromLimeFlight)),
				Words.UpdateStowingListFromLimeFlight, TitledItemOrientation.EAST);

		this.processFlightScheduleFromLimeFlight = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateFlightScheduleFromLimeFlight)),
				Words.UpdateFlightScheduleFromLimeFlight, TitledItemOrientation.EAST);

		// Menu information and partner API checkboxes. useFooItemTypesPartnerAPI binds the child
		// of the same name.
		this.useMenuInformation = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useMenuInformation)), Words.UseMenuInformation,
				TitledItemOrientation.EAST);

		this.useMealOrderPartnerAPI = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useMealOrderPartnerAPI)),
				Words.UseMealOrderPartnerAPI, TitledItemOrientation.EAST);

		this.useTravelClassPartnerAPI = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useTravelClassPartnerAPI)),
				Words.UseTravelClassPartnerAPI, TitledItemOrientation.EAST);

		this.useFooItemTypesPartnerAPI = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useFooItemTypesPartnerAPI)),
				Words.UseFooItemTypesPartnerAPI, TitledItemOrientation.EAST);

		// Token field bound to limeFlightToken. It is a plain TextField like the paths and is laid
		// out last in the paths section.
		this.limeFlightToken = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.limeFlightToken)), Words.LimeFlightToken,
				TitledItemOrientation.NORTH);
		// Path fields bound to the LimeFlight path children. The field and child names differ, for
		// example limeFlightMasterTravelClassPath binds limeMasterDataTravelClassesPath.
		this.limeFlightMasterTravelClassPath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.limeMasterDataTravelClassesPath)),
				Words.PaxClassMasterPath, TitledItemOrientation.NORTH);
		this.limeFlightPartnerAPIFlightPath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.limeFlightPartnerAPIFlightPath)),
				Words.LimeFlightPartnerAPIFlightPath, TitledItemOrientation.NORTH);
		this.travelClassesParnerAPIPath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.travelClassesParnerAPIPath)),
				Words.TravelClassesPartnerAPIPath, TitledItemOrientation.NORTH);
		this.foodItemTypesPartnerAPIPath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.foodItemTypesPartnerAPIPath)),
				Words.FoodItemTypesPartnerAPIPath, TitledItemOrientation.NORTH);
		this.mealOrderAmountsPartnerAPIPath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.mealOrderAmountsPartnerAPIPath)),
				Words.MealOrderAmountsPartnerAPIPath, TitledItemOrientation.NORTH);

		this.limeFlightStowingListMappingPath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.limeFlightStowingListMappingPath)),
				Words.LimeFlightStowingListPath, TitledItemOrientation.NORTH);
		this.limeMasterDataSpecialMealTypePath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.limeMasterDataSpecialMealTypePath)),
				Words.FoodTypeMasterPath, TitledItemOrientation.NORTH)
				;
		this.mealOrderAmountPath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.mealOrderAmountPath)), Words.MealOrderPath,
				TitledItemOrientation.NORTH)
				;
		this.menuInformationPath = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.menuInformationPath)), Words.MenuInformationPath,
				TitledItemOrientation.NORTH);

		// getCustomerSearchField receives true and the flightCustomer child, and the resulting
		// search field is wrapped in a TitledItem like the other inputs.
		this.customerField = new TitledItem<>(
				SearchTextField2Factory.getCustomerSearchField(true, settings.getChildNamed(EdelweissSettingsComplete_.flightCustomer)),
				Words.Customer, TitledItemOrientation.NORTH);

		this.openPlannedFlgihts = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.openPlannedFlights)), Words.OpenPlannedFlights,
				TitledItemOrientation.EAST);

		// Over-catering checkbox on the useOverCatering child.
		this.useOverCatering = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useOverCatering)),
				Words.UseOverCatering, TitledItemOrientation.EAST);
		// The listener lets a click re-run setEnabled, which enables or disables overCateringTable
		// to match this box.
		this.useOverCatering.getElement().addButtonListener(this);

		// Tables take their node through their model's setNode rather than through a constructor
		// argument.
		this.overCateringTable = new EdelweissOverCateringTable();
		this.overCateringTable.getModel().setNode(settings.getChildNamed(EdelweissSettingsComplete_.overCatering));

		this.cabinClassNameMappingTable = new CabinClassNameMappingTable();
		this.cabinClassNameMappingTable.getModel().setNode(settings.getChildNamed(EdelweissSettingsComplete_.cabinClassNameMapping));

		// default to no offset when nothing is configured yet
		Node<Long> childNamed = settings.getChildNamed(EdelweissSettingsComplete_.flightUpdateOffsetMinutes);
		// A null offset is seeded with 0 before the LONG field is bound, so the field starts from
		// a number. An existing value, including a stored 0, is left as it is.
		if (childNamed.getValue() == null) {
			childNamed.setValue(Long.valueOf(0), 0L);
		}
		this.flightUpdateOffsetMinutes = new TitledItem<>(new TextField(childNamed, TextFieldType.LONG),
				Words.FlightUpdateMinutesOffset, TitledItemOrientation.NORTH);

		// default to 30 days when nothing is configured yet
		Node<Integer> maxDays = settings.getChildNamed(EdelweissSettingsComplete_.flightUpdateFutureDays);
		// The same seeding applies to the look-ahead window. A fresh settings DTO shows 30 in the
		// field, while a stored 14 stays 14.
		if (maxDays.getValue() == null) {
			maxDays.setValue(Integer.valueOf(30), 0L);
		}
		this.flightUpdateInFutureDays = new TitledItem<>(new TextField(maxDays, TextFieldType.INT), Words.MaxDaysIncluded,
				TitledItemOrientation.NORTH);

		// Class-mapping table over the mapping child, bound through its model like the other
		// tables.
		this.mappingTable = new EdelweissClassMappingTable();
		this.mappingTable.getModel().setNode(settings.getChildNamed(EdelweissSettingsComplete_.mapping));

		this.useFlightDayMatching = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useFlightDayMatch)),
				Words.UseFlightDayMatching, TitledItemOrientation.EAST);
		// The field name says multi-leg while the bound child is useAirportForLegSelection.
		this.useMultiLegMode = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useAirportForLegSelection)), Words.UseMultiLegImport,
				TitledItemOrientation.EAST);
		this.mergeCrewClasses = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.mergeCrewClasses)),
				Words.MergeCrewClass, TitledItemOrientation.EAST);
		this.overflowEcoToEcoPremium = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.overflowEcoToEcoPremium)),
				Words.OverflowEcoToEcoPremium, TitledItemOrientation.EAST);
		this.useOptimizedFlightUpdate = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useOptimizedFlightUpdate)),
				Words.UseOptimizedFlightUpdate, TitledItemOrientation.EAST);
		// The only title here given as a literal string instead of a Words entry.
		this.paged = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.paged)), "Paged",
				TitledItemOrientation.EAST);

		this.autoInsertZeroBusinessPax = new TitledItem<>(new CheckBox(
				settings.getChildNamed(EdelweissSettingsComplete_.autoInsertZeroBusinessPax)),
				Words.AutoInsertZeroCClassIfNeeded, TitledItemOrientation.EAST);

		/*
		 * importPanel
		 */
		this.history = new EdelweissImportSheetListTable();
		// The history table gets edelweissData, the empty ViewNode named data created in loadData,
		// through setNode on the table itself rather than on its model.
		this.history.setNode(this.edelweissData);
		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);

		// The 3d receive button is built apart from the six dated ones below. All seven register
		// this insert and are matched by identity in buttonPressed.
		this.receiveButtonLimeFlight3days = new TablePanelAddSaveButton();
		this.receiveButtonLimeFlight3days.setText(Words.Lm3d);
		this.receiveButtonLimeFlight3days.addButtonListener(this);

		// Six dated receive buttons. Their titles come from Words, and each maps to its own
		// service type in buttonPressed.
		this.receiveButtonLimeFlight2days15h = new TablePanelAddSaveButton();
		this.receiveButtonLimeFlight2days20h = new TablePanelAddSaveButton();
		this.receiveButtonLimeFlight1days15h = new TablePanelAddSaveButton();
		this.receiveButtonLimeFlight1days20h = new TablePanelAddSaveButton();
		this.receiveButtonLimeFlight0days08h = new TablePanelAddSaveButton();
		this.receiveButtonLimeFlight0days20h = new TablePanelAddSaveButton();

		this.receiveButtonLimeFlight2days15h.setText(Words.Lm2d1500h);
		this.receiveButtonLimeFlight2days20h.setText(Words.Lm2d2000h);
		this.receiveButtonLimeFlight1days15h.setText(Words.Lm1d1500h);
		this.receiveButtonLimeFlight1days20h.setText(Words.Lm1d2000h);
		this.receiveButtonLimeFlight0days08h.setText(Words.Lm0d0800h);
		this.receiveButtonLimeFlight0days20h.setText(Words.Lm0d2000h);

		this.receiveButtonLimeFlight2days15h.addButtonListener(this);
		this.receiveButtonLimeFlight2days20h.addButtonListener(this);
		this.receiveButtonLimeFlight1days15h.addButtonListener(this);
		this.receiveButtonLimeFlight1days20h.addButtonListener(this);
		this.receiveButtonLimeFlight0days08h.addButtonListener(this);
		this.receiveButtonLimeFlight0days20h.addButtonListener(this);

		// Quad notification master checkbox, followed by one block of notify, SPML import,
		// update-before and changelog checkboxes per time frame.
		this.useQuadNotification = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useQuadNotification)),
				Words.Use1stQuadNotification, TitledItemOrientation.EAST);
		this.notifyQuad8h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad8h)), Words.Notify1stQuad8h,
				TitledItemOrientation.EAST);
		this.importSPMLQuad8h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPMLQuad8h)),
				Words.ImportSpml1stQuad8h, TitledItemOrientation.EAST);
		this.updateBeforeQuad8h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateBeforeQuad8h)),
				Words.ReadLimeFlightUpdateBefore1stQuad8h, TitledItemOrientation.EAST);
		this.sendChangelogAfterQuad8h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.sendChangelogAfterQuad8h)),
				Words.SendChangelogAfter1stQuad8h, TitledItemOrientation.EAST);

		this.notifyQuad6h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad6h)), Words.Notify1stQuad6h,
				TitledItemOrientation.EAST);
		this.importSPMLQuad6h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPMLQuad6h)),
				Words.ImportSpml1stQuad6h, TitledItemOrientation.EAST);
		this.updateBeforeQuad6h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateBeforeQuad6h)),
				Words.ReadLimeFlightUpdateBefore1stQuad6h, TitledItemOrientation.EAST);
		// The two merge checkboxes spell out the CheckBox type argument where the others use the
		// diamond; the result is the same.
		this.merge8hQuadWith6hQuadForNotification = new TitledItem<CheckBox>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.merge8hQuadWith6hQuadForNotification)),
				Words.Merge8hUpdateWith6hForNotification, TitledItemOrientation.EAST);

		this.sendChangelogAfterQuad6h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.sendChangelogAfterQuad6h)),
				Words.SendChangelogAfter1stQuad6h, TitledItemOrientation.EAST);

		this.notifyQuad4h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad4h)), Words.Notify1stQuad4h,
				TitledItemOrientation.EAST);
		this.importSPMLQuad4h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPMLQuad4h)),
				Words.ImportSpml1stQuad4h, TitledItemOrientation.EAST);
		this.updateBeforeQuad4h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateBeforeQuad4h)),
				Words.ReadLimeFlightUpdateBefore1stQuad4h, TitledItemOrientation.EAST);
		this.merge6hQuadWith4hQuadForNotification = new TitledItem<CheckBox>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.merge6hQuadWith4hQuadForNotification)),
				Words.Merge6hUpdateWith4hForNotification, TitledItemOrientation.EAST);

		this.sendChangelogAfterQuad4h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.sendChangelogAfterQuad4h)),
				Words.SendChangelogAfter1stQuad4h, TitledItemOrientation.EAST);

		this.notifyQuad2h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad2h)), Words.Notify1stQuad2h,
				TitledItemOrientation.EAST);
		this.importSPMLQuad2h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPMLQuad2h)),
				Words.ImportSpml1stQuad2h, TitledItemOrientation.EAST);
		this.updateBeforeQuad2h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateBeforeQuad2h)),
				Words.ReadLimeFlightUpdateBefore1stQuad2h, TitledItemOrientation.EAST);
		this.sendChangelogAfterQuad2h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.sendChangelogAfterQuad2h)),
				Words.SendChangelogAfter1stQuad2h, TitledItemOrientation.EAST);

		this.notifyQuad45min = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad45min)),
				Words.Notify1stQuad45min, TitledItemOrientation.EAST);
		this.importSPMLQuad45min = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPMLQuad45min)),
				Words.ImportSpml1stQuad45min, TitledItemOrientation.EAST);
		this.updateBeforeQuad45min = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateBeforeQuad45min)),
				Words.ReadLimeFlightUpdateBefore1stQuad45min, TitledItemOrientation.EAST);
		this.sendChangelogAfterQuad45min = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.sendChangelogAfterQuad45min)),
				Words.SendChangelogAfter1stQuad45min, TitledItemOrientation.EAST);

		// Copy option and address field for quad messages, laid out just under
		// useQuadNotification.
		this.sendQuadCopy = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.sendQuadCopy)),
				Words.Send1stQuadMessageCopy, TitledItemOrientation.EAST);
		this.quadNotificationAddress = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.quadNotificationAddress)),
				Words.Value1stQuadNotificationAddress, TitledItemOrientation.NORTH);

		// The 23h quad block. ConfigLayout places it before the 8h block even though it is built
		// after the others.
		this.notifyQuad23h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad23h)), Words.Notify1stQuad23h,
				TitledItemOrientation.EAST);
		this.importSPMLQuad23h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPMLQuad23h)),
				Words.ImportSpml1stQuad23h, TitledItemOrientation.EAST);
		this.updateBeforeQuad23h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateBeforeQuad23h)),
				Words.ReadLimeFlightUpdateBefore1stQuad23h, TitledItemOrientation.EAST);
		this.sendChangelogAfterQuad23h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.sendChangelogAfterQuad23h)),
				Words.SendChangelogAfter1stQuad23h, TitledItemOrientation.EAST);

		// Quad notify checkboxes for the daily slots. ConfigLayout places each inside its dated
		// block, not in the quad section.
		this.notifyQuad2d20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad2d20h)), Words.Notify1stquad2d20h,
				TitledItemOrientation.EAST);
		this.notifyQuad2d15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad2d15h)), Words.Notify1stquad2d15h,
				TitledItemOrientation.EAST);
		this.notifyQuad1d20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad1d20h)), Words.Notify1stquad1d20h,
				TitledItemOrientation.EAST);
		this.notifyQuad1d15h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad1d15h)), Words.Notify1stquad1d15h,
				TitledItemOrientation.EAST);
		this.notifyQuad0d20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad0d20h)), Words.Notify1stquad0d20h,
				TitledItemOrientation.EAST);
		this.notifyQuad0d08h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyQuad0d08h)), Words.Notify1stquad0d08h,
				TitledItemOrientation.EAST);

		// Manual quad buttons. Their captions are literal strings, unlike the Words captions of
		// the receive buttons.
		this.notifyButton1stQuad8h = new TablePanelAddSaveButton();
		this.notifyButton1stQuad6h = new TablePanelAddSaveButton();
		this.notifyButton1stQuad4h = new TablePanelAddSaveButton();
		this.notifyButton1stQuad2h = new TablePanelAddSaveButton();
		this.notifyButton1stQuad45min = new TablePanelAddSaveButton();
		// Button that asks processFiles for the list of upcoming flight updates by passing no
		// service type.
		this.showUpdateList = new TablePanelAddSaveButton();

		this.notifyButton1stQuad8h.setText("1st Quad 8h");
		this.notifyButton1stQuad6h.setText("1st Quad 6h");
		this.notifyButton1stQuad4h.setText("1st Quad 4h");
		this.notifyButton1stQuad2h.setText("1st Quad 2h");
		this.notifyButton1stQuad45min.setText("1st Quad 45min");

		this.showUpdateList.setText(Words.ShowUpcomingFlightUpdatesTitle);

		this.notifyButton1stQuad8h.addButtonListener(this);
		this.notifyButton1stQuad6h.addButtonListener(this);
		this.notifyButton1stQuad4h.addButtonListener(this);
		this.notifyButton1stQuad2h.addButtonListener(this);
		this.notifyButton1stQuad45min.addButtonListener(this);

		this.showUpdateList.addButtonListener(this);

		// The save button lives on contentPane, not on sendPanel; ConfigLayout centres it at the
		// bottom of the content.
		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);

		// Layouts are installed before the components are added. Each layout addresses fields by
		// name instead of iterating children, so a component added without a matching entry in its
		// layout keeps its initial zero size.
		this.setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.contentPane.setLayout(new ConfigLayout());
		this.configPanel.setLayout(new ScrollPaneLayout());
		// The order of adding to contentPane only sets stacking order; every position comes from
		// ConfigLayout.
		this.contentPane.add(this.useEdelweissSync);
		this.contentPane.add(this.useEdelweissLimeFlightSync);
		this.contentPane.add(this.autoReceiveLimeFlight);

		this.contentPane.add(this.useQuadNotification);
		this.contentPane.add(this.notifyQuad8h);
		this.contentPane.add(this.updateBeforeQuad8h);
		this.contentPane.add(this.sendChangelogAfterQuad8h);
		this.contentPane.add(this.notifyQuad6h);
		this.contentPane.add(this.updateBeforeQuad6h);
		this.contentPane.add(this.merge8hQuadWith6hQuadForNotification);
		this.contentPane.add(this.merge6hQuadWith4hQuadForNotification);
		this.contentPane.add(this.sendChangelogAfterQuad6h);
		this.contentPane.add(this.notifyQuad4h);
		this.contentPane.add(this.updateBeforeQuad4h);
		this.contentPane.add(this.sendChangelogAfterQuad4h);
		this.contentPane.add(this.notifyQuad2h);
		this.contentPane.add(this.updateBeforeQuad2h);
		this.contentPane.add(this.sendChangelogAfterQuad2h);
		this.contentPane.add(this.notifyQuad45min);
		this.contentPane.add(this.updateBeforeQuad45min);
		this.contentPane.add(this.sendChangelogAfterQuad45min);
		this.contentPane.add(this.importSPMLQuad8h);
		this.contentPane.add(this.importSPMLQuad6h);
		this.contentPane.add(this.importSPMLQuad4h);
		this.contentPane.add(this.importSPMLQuad2h);
		this.contentPane.add(this.importSPMLQuad45min);

		this.contentPane.add(this.autoReceiveLM_2D_15h);
		this.contentPane.add(this.autoReceiveLM_2D_20h);
		this.contentPane.add(this.autoReceiveLM_1D_15h);
		this.contentPane.add(this.autoReceiveLM_1D_20h);
		this.contentPane.add(this.autoReceiveLM_0D_20h);
		this.contentPane.add(this.autoReceiveLM_0D_08h);

		this.contentPane.add(this.importSPML_daily_2d_15h);
		this.contentPane.add(this.importPax_daily_2d_15h);
		this.contentPane.add(this.importSPML_daily_2d_20h);
		this.contentPane.add(this.importPax_daily_2d_20h);
		this.contentPane.add(this.importSPML_daily_1d_15h);
		this.contentPane.add(this.importPax_daily_1d_15h);
		this.contentPane.add(this.importSPML_daily_1d_20h);
		this.contentPane.add(this.importPax_daily_1d_20h);
		this.contentPane.add(this.importSPML_daily_0d_20h);
		this.contentPane.add(this.importPax_daily_0d_20h);
		this.contentPane.add(this.importSPML_daily_0d_08h);
		this.contentPane.add(this.importPax_daily_0d_08h);

		this.contentPane.add(this.showLimeFlightColumns);

		this.contentPane.add(this.notifyHcc3d);
		this.contentPane.add(this.notifyHcc2d20h);
		this.contentPane.add(this.notifyHcc2d15h);
		this.contentPane.add(this.notifyHcc1d20h);
		this.contentPane.add(this.notifyHcc1d15h);
		this.contentPane.add(this.notifyHcc0d20h);
		this.contentPane.add(this.notifyHcc0d08h);
		this.contentPane.add(this.notificationHccAddresses);
		this.contentPane.add(this.errorNotificationAddress);
		this.contentPane.add(this.fatJsonAddresses);

		this.contentPane.add(this.importPax_daily_2d_15h_pax_type);
		this.contentPane.add(this.importPax_daily_2d_20h_pax_type);
		this.contentPane.add(this.importPax_daily_1d_15h_pax_type);
		this.contentPane.add(this.importPax_daily_1d_20h_pax_type);
		this.contentPane.add(this.importPax_daily_0d_20h_pax_type);
		this.contentPane.add(this.importPax_daily_0d_08h_pax_type);
		this.contentPane.add(this.importPax_daily_3d_pax_type);
		this.contentPane.add(this.importPax_quad_pax_type);

		this.contentPane.add(this.customerField);

		this.contentPane.add(this.importPax_daily_3d);
		this.contentPane.add(this.importSPML_daily_3d);

		this.contentPane.add(this.notify3d);
		this.contentPane.add(this.notify2d20h);
		this.contentPane.add(this.notify2d15h);
		this.contentPane.add(this.notify1d20h);
		this.contentPane.add(this.notify1d15h);
		this.contentPane.add(this.notify0d20h);
		this.contentPane.add(this.notify0d08h);
		this.contentPane.add(this.notificationAddresses);
		this.contentPane.add(this.senderAddress);
		this.contentPane.add(this.notifyFinalChangeLog0d08h);
		this.contentPane.add(this.notifyFinalChangeLog0d20h);
		this.contentPane.add(this.finalChangeLogNotificationAddress);

		this.contentPane.add(this.processPaxFromLimeFlight);
		this.contentPane.add(this.processStowingListFromLimeFlight);
		this.contentPane.add(this.processFlightScheduleFromLimeFlight);
		this.contentPane.add(this.useMenuInformation);
		this.contentPane.add(this.useMealOrderPartnerAPI);
		this.contentPane.add(this.useTravelClassPartnerAPI);
		this.contentPane.add(this.useFooItemTypesPartnerAPI);
		this.contentPane.add(this.limeFlightToken);
		this.contentPane.add(this.limeFlightMasterTravelClassPath);
		this.contentPane.add(this.limeFlightPartnerAPIFlightPath);
		this.contentPane.add(this.travelClassesParnerAPIPath);
		this.contentPane.add(this.foodItemTypesPartnerAPIPath);
		this.contentPane.add(this.mealOrderAmountsPartnerAPIPath);
		this.contentPane.add(this.limeFlightStowingListMappingPath);
		this.contentPane.add(this.limeMasterDataSpecialMealTypePath);
		this.contentPane.add(this.mealOrderAmountPath);
		this.contentPane.add(this.menuInformationPath);
		this.contentPane.add(this.saveButton);

		this.contentPane.add(this.useFlightDayMatching);
		this.contentPane.add(this.useMultiLegMode);
		this.contentPane.add(this.mergeCrewClasses);
		this.contentPane.add(this.overflowEcoToEcoPremium);
		this.contentPane.add(this.useOptimizedFlightUpdate);
		this.contentPane.add(this.paged);

		this.contentPane.add(this.autoInsertZeroBusinessPax);

		this.contentPane.add(this.flightUpdateOffsetMinutes);
		this.contentPane.add(this.flightUpdateInFutureDays);
		this.contentPane.add(this.writeFlownPax);
		this.contentPane.add(this.flownPaxType);
		this.contentPane.add(this.writeBookedPax);
		this.contentPane.add(this.bookedPaxType);
		this.contentPane.add(this.crewClass);
		this.contentPane.add(this.businessClass);
		this.contentPane.add(this.ecoClass);
		this.contentPane.add(this.ecoPremiumNewClass);
		this.contentPane.add(this.ecoPremiumClass);
		this.contentPane.add(this.cabinCrew);
		this.contentPane.add(this.cockpitCrew);

		this.contentPane.add(this.sep1);

		this.contentPane.add(this.sep3);
		this.contentPane.add(this.limeFlightCredentials);
		this.contentPane.add(this.options);
		this.contentPane.add(this.openPlannedFlgihts);

		this.contentPane.add(mappingTable);

		this.contentPane.add(useOverCatering);
		this.contentPane.add(overCateringTable);
		this.contentPane.add(cabinClassNameMappingTable);

		this.contentPane.add(this.sendQuadCopy);
		this.contentPane.add(this.quadNotificationAddress);
		this.contentPane.add(this.notifyQuad23h);
		this.contentPane.add(this.importSPMLQuad23h);
		this.contentPane.add(this.updateBeforeQuad23h);
		this.contentPane.add(this.sendChangelogAfterQuad23h);

		this.contentPane.add(this.notifyQuad2d20h);
		this.contentPane.add(this.notifyQuad2d15h);

		this.contentPane.add(this.notifyQuad1d20h);
		this.contentPane.add(this.notifyQuad1d15h);

		this.contentPane.add(this.notifyQuad0d20h);
		this.contentPane.add(this.notifyQuad0d08h);

		// configPanel holds only the scroll pane, while sendPanel holds the history table and all
		// trigger buttons.
		this.configPanel.add(this.scrollPane);
		this.sendPanel.add(this.history);

		this.sendPanel.add(this.receiveButtonLimeFlight3days);
		this.sendPanel.add(this.receiveButtonLimeFlight2days20h);
		this.sendPanel.add(this.receiveButtonLimeFlight2days15h);
		this.sendPanel.add(this.receiveButtonLimeFlight1days20h);
		this.sendPanel.add(this.receiveButtonLimeFlight1days15h);
		this.sendPanel.add(this.receiveButtonLimeFlight0days20h);
		this.sendPanel.add(this.receiveButtonLimeFlight0days08h);

		this.sendPanel.add(this.notifyButton1stQuad8h);
		this.sendPanel.add(this.notifyButton1stQuad6h);
		this.sendPanel.add(this.notifyButton1stQuad4h);
		this.sendPanel.add(this.notifyButton1stQuad2h);
		this.sendPanel.add(this.notifyButton1stQuad45min);

		this.sendPanel.add(this.showUpdateList);

		// Both panels go on the insert itself, where Layout splits the width between them.
		this.add(this.configPanel);
		this.add(this.sendPanel);
	}
	/**
	 * DTO obtained or created on the loader thread in loadData; settings is built from it after
	 * its timer settings are replaced.
	 */
	protected EdelweissSettingsComplete edsc;
	/**
	 * Bound to mealOrderAmountPath and laid out in the paths section after the special-meal-type
	 * path.
	 */
	private TitledItem<TextField> mealOrderAmountPath;
	
	/**
	 * Creates the loading animation on first use, sets its hint text and adds it at index 0 so
	 * Swing paints it in front of the panels. Later calls reuse the existing instance, so the hint
	 * they pass is not applied. Every call starts and fades in the animation, then revalidates so
	 * Layout centres it. processFiles calls this after buttonPressed already has, which only
	 * restarts the animation still showing the first hint.
	 */
	private void ensureAnimation(String hint) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(hint);
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		revalidate();
	}
	
	/**
	 * List node named data, created empty on the loader thread; insertElements gives it to the
	 * history table.
	 */
	Node<List<EdelweissDataImportLight>> edelweissData;
	
	/**
	 * Runs the superclass load and then hands a ThreadSafeExecutable to ThreadSafeLoader. The
	 * executable warms master-data caches, obtains or creates the settings DTO, overwrites its
	 * timer settings, builds the settings node and creates the history node. It returns null, so
	 * its results reach the insert only through the fields it assigns.
	 */
	@Override
	public void loadData() {
		super.loadData();
		
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				// preload cached master data
				StaticEnumServiceManager.getAllTimeDurations();
				// The getAllCached results for cabin classes, pax figure types, haul types and
				// flight levels are not kept here; the calls are made for what they load, each
				// with false as second argument.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllCached(CabinClassComplete.class, false);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllCached(PaxFigureTypeComplete.class, false);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllCached(HaulTypeComplete.class, false);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllCached(FlightLevelComplete.class, false);
				
				// getSettings returns a wrapper whose value is null when no Edelweiss settings
				// exist yet.
				edsc = ServiceManagerRegistry.getService(EdelweissServiceManager.class)
					.getSettings().getValue();
				
				// Without stored settings, a fresh DTO is created and given a client id from
				// ADTO.getNextId so that the new object carries an id of its own.
				if (edsc == null) {
					EdelweissSettingsComplete s = new EdelweissSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					edsc = s;
				}
				
				// Every load replaces all eight timer-service settings, whatever the stored DTO
				// held: daily times built from (4, 0), (8, 0), (20, 0), (15, 0), (20, 0), (15, 0)
				// and (20, 0), plus a 5-minute interval for the quad update.
				edsc.setTimerServiceLimeFlightSettings(createTimerServiceLimeFlight());
				
				edsc.setTsLimeFlight_0days_08h(createTimerServiceLimeFlight0d8h());
				edsc.setTsLimeFlight_0days_20h(createTimerServiceLimeFlight0d20h());
				
				edsc.setTsLimeFlight_1days_15h(createTimerServiceLimeFlight1d15h());
				edsc.setTsLimeFlight_1days_20h(createTimerServiceLimeFlight1d20());
				
				edsc.setTsLimeFlight_2days_15h(createTimerServiceLimeFlight2d15h());
				edsc.setTsLimeFlight_2days_20h(createTimerServiceLimeFlight2d20h());
				
				edsc.setTsUpdate_quad(createTimerServiceQuadUpdate());
				
				// The node is built only after the timer settings have been replaced, so the tree
				// wraps the replaced objects. Both flags are passed as false.
				settings = INodeCreator.getDefaultImpl().getNode4DTO(edsc, false, false);
				
				// The system settings are requested and the result is not kept;
				// validateEdelweissConfig later reaches them through NodeToolkit.getAffixClass.
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.getSettings();
				
				// A new empty ViewNode on every load; insertElements hands it to the history
				// table.
				edelweissData = new ViewNode<List<EdelweissDataImportLight>>("data");
				// Returning null passes no node back through the loader; the fields assigned above
				// carry the results.
				return null;
			}
			
			
			
			// Returns this insert as the RemoteLoader the executable belongs to.
			@Override
			public RemoteLoader getInvoker() {
				return EdelweissDataExchangeInsert.this;
			}
			
			
			
			// The executable always reports id 0.
			@Override
			public long getID() {
				return 0;
			}
		};
		// The executable is handed to ThreadSafeLoader here rather than run inline.
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * Fades out the animation and drops the reference, so the next ensureAnimation builds a fresh
	 * one with its own hint. revalidate runs even when no animation was showing.
	 */
	final void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		revalidate();
	}
	
	/**
	 * Applies the panel's enabled state and derives b, the state for everything that depends on an
	 * interface being switched on. For example, isEnabled true with only the LimeFlight box ticked
	 * gives b true, and isEnabled false gives b false whatever is ticked. Before insertElements
	 * has run only the superclass state changes.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (isInserted) {
			useEdelweissSync.setEnabled(isEnabled);
			useEdelweissLimeFlightSync.setEnabled(isEnabled);
			
			// b is recomputed from the live checkbox state on every call, which is how a click on
			// either interface box takes effect through buttonPressed.
			boolean b = isEnabled && (useEdelweissSync.getElement().isChecked()
				|| useEdelweissLimeFlightSync.getElement().isChecked());
			
			receiveButtonLimeFlight3days.setEnabled(b);
			
			receiveButtonLimeFlight2days20h.setEnabled(b);
			receiveButtonLimeFlight2days15h.setEnabled(b);
			
			receiveButtonLimeFlight1days20h.setEnabled(b);
			receiveButtonLimeFlight1days15h.setEnabled(b);
			
			receiveButtonLimeFlight0days20h.setEnabled(b);
			receiveButtonLimeFlight0days08h.setEnabled(b);
			
			showLimeFlightColumns.setEnabled(b);
			
			importPax_daily_3d.setEnabled(b);
			importSPML_daily_3d.setEnabled(b);
			autoReceiveLimeFlight.setEnabled(b);
			
			notifyHcc3d.setEnabled(b);
			notifyHcc2d20h.setEnabled(b);
			notifyHcc2d15h.setEnabled(b);
			notifyHcc1d20h.setEnabled(b);
			notifyHcc1d15h.setEnabled(b);
			notifyHcc0d20h.setEnabled(b);
			notifyHcc0d08h.setEnabled(b);
			notificationHccAddresses.setEnabled(b);
			errorNotificationAddress.setEnabled(b);
			fatJsonAddresses.setEnabled(b);
			
			importSPMLQuad8h.setEnabled(b);
			importSPMLQuad6h.setEnabled(b);
			importSPMLQuad4h.setEnabled(b);
			importSPMLQuad2h.setEnabled(b);
			importSPMLQuad45min.setEnabled(b);
			
			autoReceiveLM_2D_15h.setEnabled(b);
			autoReceiveLM_2D_20h.setEnabled(b);
			
			autoReceiveLM_1D_15h.setEnabled(b);
			autoReceiveLM_1D_20h.setEnabled(b);
			
			autoReceiveLM_0D_20h.setEnabled(b);
			autoReceiveLM_0D_08h.setEnabled(b);
			
			importSPML_daily_2d_15h.setEnabled(b);
			importPax_daily_2d_15h.setEnabled(b);
			
			importSPML_daily_2d_20h.setEnabled(b);
			importPax_daily_2d_20h.setEnabled(b);
			
			importSPML_daily_1d_15h.setEnabled(b);
			importPax_daily_1d_15h.setEnabled(b);
			
			importSPML_daily_1d_20h.setEnabled(b);
			importPax_daily_1d_20h.setEnabled(b);
			
			importSPML_daily_0d_20h.setEnabled(b);
			importPax_daily_0d_20h.setEnabled(b);
			
			importSPML_daily_0d_08h.setEnabled(b);
			importPax_daily_0d_08h.setEnabled(b);
			
			customerField.setEnabled(b);
			
			notifyFinalChangeLog0d08h.setEnabled(b);
			notifyFinalChangeLog0d20h.setEnabled(b);
			finalChangeLogNotificationAddress.setEnabled(b);
			
			notify3d.setEnabled(b);
			notify2d20h.setEnabled(b);
			notify2d15h.setEnabled(b);
			notify1d20h.setEnabled(b);
			notify1d15h.setEnabled(b);
			notify0d20h.setEnabled(b);
			notify0d08h.setEnabled(b);
			notificationAddresses.setEnabled(b);
			senderAddress.setEnabled(b);
			
			importPax_daily_2d_15h_pax_type.setEnabled(b);
			importPax_daily_2d_20h_pax_type.setEnabled(b);
			
			importPax_daily_1d_15h_pax_type.setEnabled(b);
			importPax_daily_1d_20h_pax_type.setEnabled(b);
			
			importPax_daily_0d_20h_pax_type.setEnabled(b);
			importPax_daily_0d_08h_pax_type.setEnabled(b);
			
			importPax_quad_pax_type.setEnabled(b);
			importPax_daily_3d_pax_type.setEnabled(b);
			
			processPaxFromLimeFlight.setEnabled(b);
			
			limeFlightToken.setEnabled(b);
			mealOrderAmountPath.setEnabled(b);
			menuInformationPath.setEnabled(b);
			limeFlightMasterTravelClassPath.setEnabled(b);
			
			limeFlightPartnerAPIFlightPath.setEnabled(b);
			travelClassesParnerAPIPath.setEnabled(b);
			foodItemTypesPartnerAPIPath.setEnabled(b);
			mealOrderAmountsPartnerAPIPath.setEnabled(b);
			limeFlightStowingListMappingPath.setEnabled(b);
			
			limeMasterDataSpecialMealTypePath.setEnabled(b);
			processStowingListFromLimeFlight.setEnabled(b);
			processFlightScheduleFromLimeFlight.setEnabled(b);
			useMenuInformation.setEnabled(b);
			useMealOrderPartnerAPI.setEnabled(b);
			useTravelClassPartnerAPI.setEnabled(b);
			useFooItemTypesPartnerAPI.setEnabled(b);
			
			flightUpdateOffsetMinutes.setEnabled(b);
			flightUpdateInFutureDays.setEnabled(b);
			
			useOverCatering.setEnabled(b);
			// The table also needs useOverCatering ticked: b true with that box clear leaves the
			// table disabled.
			overCateringTable.setEnabled(b && useOverCatering.getElement().isChecked());
			
			cabinClassNameMappingTable.setEnabled(b);
			
			writeFlownPax.setEnabled(b);
			flownPaxType.setEnabled(b);
			
			writeBookedPax.setEnabled(b);
			bookedPaxType.setEnabled(b);
			
			// history and saveButton follow isEnabled rather than b, so they stay usable while
			// both interfaces are switched off.
			history.setEnabled(isEnabled);
			
			saveButton.setEnabled(isEnabled);
			
			useFlightDayMatching.setEnabled(b);
			useMultiLegMode.setEnabled(b);
			mergeCrewClasses.setEnabled(b);
			overflowEcoToEcoPremium.setEnabled(b);
			useOptimizedFlightUpdate.setEnabled(b);
			paged.setEnabled(b);
			
			autoInsertZeroBusinessPax.setEnabled(b);
			openPlannedFlgihts.setEnabled(b);
			
			mappingTable.setEnabled(b);
			ecoClass.setEnabled(b);
			ecoPremiumClass.setEnabled(b);
			ecoPremiumNewClass.setEnabled(b);
			cabinCrew.setEnabled(b);
			cockpitCrew.setEnabled(b);
			businessClass.setEnabled(b);
			crewClass.setEnabled(b);
			
			useQuadNotification.setEnabled(b);
			
			notifyQuad8h.setEnabled(b);
			updateBeforeQuad8h.setEnabled(b);
			sendChangelogAfterQuad8h.setEnabled(b);
			
			notifyQuad6h.setEnabled(b);
			updateBeforeQuad6h.setEnabled(b);
			merge8hQuadWith6hQuadForNotification.setEnabled(b);
			merge6hQuadWith4hQuadForNotification.setEnabled(b);
			sendChangelogAfterQuad6h.setEnabled(b);
			
			notifyQuad4h.setEnabled(b);
			updateBeforeQuad4h.setEnabled(b);
			sendChangelogAfterQuad4h.setEnabled(b);
			
			notifyQuad2h.setEnabled(b);
			updateBeforeQuad2h.setEnabled(b);
			sendChangelogAfterQuad2h.setEnabled(b);
			
			notifyQuad45min.setEnabled(b);
			updateBeforeQuad45min.setEnabled(b);
			sendChangelogAfterQuad45min.setEnabled(b);
			
			notifyButton1stQuad8h.setEnabled(b);
			notifyButton1stQuad6h.setEnabled(b);
			notifyButton1stQuad4h.setEnabled(b);
			notifyButton1stQuad2h.setEnabled(b);
			notifyButton1stQuad45min.setEnabled(b);
			showUpdateList.setEnabled(b);
			sendQuadCopy.setEnabled(b);
			quadNotificationAddress.setEnabled(b);
			
			notifyQuad23h.setEnabled(b);
			importSPMLQuad23h.setEnabled(b);
			updateBeforeQuad23h.setEnabled(b);
			sendChangelogAfterQuad23h.setEnabled(b);
			
			notifyQuad2d20h.setEnabled(b);
			notifyQuad2d15h.setEnabled(b);
			
			notifyQuad1d20h.setEnabled(b);
			notifyQuad1d15h.setEnabled(b);
			
			notifyQuad0d20h.setEnabled(b);
			notifyQuad0d08h.setEnabled(b);
		}
	}

    private TitledItem<TextField> menuInformationPath;

    private TextLabel options;

    /**
     * Returns no node; the settings tree is kept in the settings field instead.
     */
    @Override
    public Node getNode() {
        return null;
    }

    /**
     * Returns at once if already killed, so a second call does nothing. Otherwise it kills the
     * superclass first and then, when widgets exist, kills each widget and clears its reference.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Widgets exist only after insertElements, so they are killed only in that case.
        if (isInserted) {
            sendPanel.kill();
            configPanel.kill();
            scrollPane.kill();
            receiveButtonLimeFlight2days20h.kill();
            receiveButtonLimeFlight2days15h.kill();
            receiveButtonLimeFlight1days20h.kill();
            receiveButtonLimeFlight1days15h.kill();
            receiveButtonLimeFlight0days20h.kill();
            receiveButtonLimeFlight0days08h.kill();
            showLimeFlightColumns.kill();
            customerField.kill();
            importPax_daily_3d.kill();
            importSPML_daily_3d.kill();
            autoReceiveLimeFlight.kill();
            autoReceiveLM_2D_15h.kill();
            autoReceiveLM_2D_20h.kill();
            autoReceiveLM_1D_15h.kill();
            autoReceiveLM_1D_20h.kill();
            autoReceiveLM_0D_20h.kill();
            autoReceiveLM_0D_08h.kill();
            importSPML_daily_2d_15h.kill();
            importPax_daily_2d_15h.kill();
            importSPML_daily_2d_20h.kill();
            importPax_daily_2d_20h.kill();
            importSPML_daily_1d_15h.kill();
            importPax_daily_1d_15h.kill();
            importSPML_daily_1d_20h.kill();
            importPax_daily_1d_20h.kill();
            importSPML_daily_0d_20h.kill();
            importPax_daily_0d_20h.kill();
            importSPML_daily_0d_08h.kill();
            importPax_daily_0d_08h.kill();
            notifyFinalChangeLog0d08h.kill();
            notifyFinalChangeLog0d20h.kill();
            finalChangeLogNotificationAddress.kill();
            notify3d.kill();
            notify2d20h.kill();
            notify2d15h.kill();
            notify1d20h.kill();
            notify1d15h.kill();
            notify0d20h.kill();
            notify0d08h.kill();
            notificationAddresses.kill();
            senderAddress.kill();
            importPax_daily_2d_15h_pax_type.kill();
            importPax_daily_2d_20h_pax_type.kill();
            importPax_daily_1d_15h_pax_type.kill();
            importPax_daily_1d_20h_pax_type.kill();
            importPax_daily_0d_20h_pax_type.kill();
            importPax_daily_0d_08h_pax_type.kill();
            importPax_quad_pax_type.kill();
            importPax_daily_3d_pax_type.kill();
            processStowingListFromLimeFlight.kill();
            processPaxFromLimeFlight.kill();
            processFlightScheduleFromLimeFlight.kill();
            useMenuInformation.kill();
            useMealOrderPartnerAPI.kill();
            useTravelClassPartnerAPI.kill();
            useFooItemTypesPartnerAPI.kill();
            importSPMLQuad8h.kill();
            importSPMLQuad6h.kill();
            importSPMLQuad4h.kill();
            importSPMLQuad2h.kill();
            importSPMLQuad45min.kill();
            limeFlightToken.kill();
            mealOrderAmountPath.kill();
            menuInformationPath.kill();
            limeFlightMasterTravelClassPath.kill();
            limeFlightPartnerAPIFlightPath.kill();
            travelClassesParnerAPIPath.kill();
            foodItemTypesPartnerAPIPath.kill();
            mealOrderAmountsPartnerAPIPath.kill();
            limeFlightStowingListMappingPath.kill();
            limeMasterDataSpecialMealTypePath.kill();
            flightUpdateOffsetMinutes.kill();
            flightUpdateInFutureDays.kill();
            history.kill();
            writeFlownPax.kill();
            flownPaxType.kill();
            writeBookedPax.kill();
            bookedPaxType.kill();
            openPlannedFlgihts.kill();
            mappingTable.kill();
            saveButton.kill();
            useEdelweissSync.kill();
            useOverCatering.kill();
            overCateringTable.kill();
            cabinClassNameMappingTable.kill();
            // Some references are nulled right after their kill; the others are cleared in the
            // block that follows.
            useOverCatering = null;
            overCateringTable = null;
            cabinClassNameMappingTable = null;
            useEdelweissLimeFlightSync.kill();
            useEdelweissLimeFlightSync = null;
            useFlightDayMatching.kill();
            useFlightDayMatching = null;
            useMultiLegMode.kill();
            useMultiLegMode = null;
            mergeCrewClasses.kill();
            mergeCrewClasses = null;
            overflowEcoToEcoPremium.kill();
            overflowEcoToEcoPremium = null;
            useOptimizedFlightUpdate.kill();
            useOptimizedFlightUpdate = null;
            paged.kill();
            paged = null;
            autoInsertZeroBusinessPax.kill();
            autoInsertZeroBusinessPax = null;
            sep1.kill();
            sep3.kill();
            ecoClass.kill();
            ecoPremiumClass.kill();
            ecoPremiumNewClass.kill();
            cockpitCrew.kill();
            cabinCrew.kill();
            businessClass.kill();
            crewClass.kill();
            notifyHcc3d.kill();
            notifyHcc2d20h.kill();
            notifyHcc2d15h.kill();
            notifyHcc1d20h.kill();
            notifyHcc1d15h.kill();
            notifyHcc0d20h.kill();
            notifyHcc0d08h.kill();
            notificationHccAddresses.kill();
            errorNotificationAddress.kill();
            fatJsonAddresses.kill();
            useQuadNotification.kill();
            notifyQuad8h.kill();
            updateBeforeQuad8h.kill();
            sendChangelogAfterQuad8h.kill();
            notifyQuad6h.kill();
            updateBeforeQuad6h.kill();
            merge8hQuadWith6hQuadForNotification.kill();
            merge6hQuadWith4hQuadForNotification.kill();
            sendChangelogAfterQuad6h.kill();
            notifyQuad4h.kill();
            updateBeforeQuad4h.kill();
            sendChangelogAfterQuad4h.kill();
            notifyQuad2h.kill();
            updateBeforeQuad2h.kill();
            sendChangelogAfterQuad2h.kill();
            notifyQuad45min.kill();
            updateBeforeQuad45min.kill();
            sendChangelogAfterQuad45min.kill();
            notifyButton1stQuad8h.kill();
            notifyButton1stQuad6h.kill();
            notifyButton1stQuad4h.kill();
            notifyButton1stQuad2h.kill();
            notifyButton1stQuad45min.kill();
            showUpdateList.kill();
            sendQuadCopy.kill();
            quadNotificationAddress.kill();
            notifyQuad23h.kill();
            importSPMLQuad23h.kill();
            updateBeforeQuad23h.kill();
            sendChangelogAfterQuad23h.kill();
            notifyQuad2d20h.kill();
            notifyQuad2d15h.kill();
            notifyQuad1d20h.kill();
            notifyQuad1d15h.kill();
            notifyQuad0d20h.kill();
            notifyQuad0d08h.kill();
            notifyQuad2d20h = null;
            notifyQuad2d15h = null;
            notifyQuad1d20h = null;
            notifyQuad1d15h = null;
            notifyQuad0d20h = null;
            notifyQuad0d08h = null;
            sendQuadCopy = null;
            quadNotificationAddress = null;
            notifyQuad23h = null;
            importSPMLQuad23h = null;
            updateBeforeQuad23h = null;
            sendChangelogAfterQuad23h = null;
            useQuadNotification = null;
            notifyQuad8h = null;
            updateBeforeQuad8h = null;
            sendChangelogAfterQuad8h = null;
            notifyQuad6h = null;
            updateBeforeQuad6h = null;
            merge8hQuadWith6hQuadForNotification = null;
            merge6hQuadWith4hQuadForNotification = null;
            sendChangelogAfterQuad6h = null;
            notifyQuad4h = null;
            updateBeforeQuad4h = null;
            sendChangelogAfterQuad4h = null;
            notifyQuad2h = null;
            updateBeforeQuad2h = null;
            sendChangelogAfterQuad2h = null;
            notifyQuad45min = null;
            updateBeforeQuad45min = null;
            sendChangelogAfterQuad45min = null;
            notifyButton1stQuad8h = null;
            notifyButton1stQuad6h = null;
            notifyButton1stQuad4h = null;
            notifyButton1stQuad2h = null;
            notifyButton1stQuad45min = null;
            showUpdateList = null;
            ecoClass = null;
            ecoPremiumClass = null;
            ecoPremiumNewClass = null;
            cockpitCrew = null;
            cabinCrew = null;
            businessClass = null;
            crewClass = null;
            showLimeFlightColumns = null;
            importPax_daily_3d = null;
            importSPML_daily_3d = null;
            customerField = null;
            notifyFinalChangeLog0d08h = null;
            notifyFinalChangeLog0d20h = null;
            finalChangeLogNotificationAddress = null;
            notifyHcc3d = null;
            notifyHcc2d20h = null;
            notifyHcc2d15h = null;
            notifyHcc1d20h = null;
            notifyHcc1d15h = null;
            notifyHcc0d20h = null;
            notifyHcc0d08h = null;
            notificationHccAddresses = null;
            errorNotificationAddress = null;
            fatJsonAddresses = null;
            importSPMLQuad8h = null;
            importSPMLQuad6h = null;
            importSPMLQuad4h = null;
            importSPMLQuad2h = null;
            importSPMLQuad45min = null;
            importPax_daily_2d_15h_pax_type = null;
            importPax_daily_2d_20h_pax_type = null;
            importPax_quad_pax_type = null;
            importPax_daily_1d_15h_pax_type = null;
            importPax_daily_1d_20h_pax_type = null;
            importPax_daily_0d_20h_pax_type = null;
            importPax_daily_0d_08h_pax_type = null;
            importPax_daily_3d_pax_type = null;
            notify3d = null;
            notify2d20h = null;
            notify2d15h = null;
            notify1d20h = null;
            notify1d15h = null;
            notify0d20h = null;
            notify0d08h = null;
            notificationAddresses = null;
            senderAddress = null;
            limeFlightCredentials.kill();
            options.kill();
            sep1 = null;
            sep3 = null;
            writeFlownPax = null;
            flownPaxType = null;
            writeBookedPax = null;
            bookedPaxType = null;
            limeFlightCredentials = null;
            options = null;
            flightUpdateOffsetMinutes = null;
            flightUpdateInFutureDays = null;
            scrollPane = null;
            openPlannedFlgihts = null;
            mappingTable = null;
            autoReceiveLimeFlight = null;
            autoReceiveLM_2D_15h = null;
            autoReceiveLM_2D_20h = null;
            autoReceiveLM_1D_15h = null;
            autoReceiveLM_1D_20h = null;
            autoReceiveLM_0D_20h = null;
            autoReceiveLM_0D_08h = null;
            importSPML_daily_2d_15h = null;
            importPax_daily_2d_15h = null;
            importSPML_daily_2d_20h = null;
            importPax_daily_2d_20h = null;
            importSPML_daily_1d_15h = null;
            importPax_daily_1d_15h = null;
            importSPML_daily_1d_20h = null;
            importPax_daily_1d_20h = null;
            importSPML_daily_0d_20h = null;
            importPax_daily_0d_20h = null;
            importSPML_daily_0d_08h = null;
            importPax_daily_0d_08h = null;
            processPaxFromLimeFlight = null;
            processStowingListFromLimeFlight = null;
            processFlightScheduleFromLimeFlight = null;
            useMenuInformation = null;
            useMealOrderPartnerAPI = null;
            useTravelClassPartnerAPI = null;
            useFooItemTypesPartnerAPI = null;
            limeFlightToken = null;
            mealOrderAmountPath = null;
            menuInformationPath = null;
            limeFlightMasterTravelClassPath = null;
            limeFlightPartnerAPIFlightPath = null;
            travelClassesParnerAPIPath = null;
            foodItemTypesPartnerAPIPath = null;
            mealOrderAmountsPartnerAPIPath = null;
            limeFlightStowingListMappingPath = null;
            limeMasterDataSpecialMealTypePath = null;
        }
        // These references are cleared outside the isInserted check, so they are cleared even when
        // insertElements never ran.
        sendPanel = null;
        configPanel = null;
        receiveButtonLimeFlight3days = null;
        receiveButtonLimeFlight2days20h = null;
        receiveButtonLimeFlight2days15h = null;
        receiveButtonLimeFlight1days20h = null;
        receiveButtonLimeFlight1days15h = null;
        receiveButtonLimeFlight0days20h = null;
        receiveButtonLimeFlight0days08h = null;
        history = null;
        saveButton = null;
        useEdelweissSync = null;
    }

    /**
     * Returns null instead of a list; the save path runs its own check in validateEdelweissConfig.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    /**
     * Name reported for this insert, taken from Words.Edelweiss.
     */
    @Override
    public String getInsertName() {
        return Words.Edelweiss;
    }




    /**
     * Owning module. buttonPressed calls its started() after launching each background exchange.
     */
    final DataExchangeModule module;

    /**
     * Hands the module to DefaultDataInsert and keeps it for started() calls; no widgets are built
     * here.
     */
    public EdelweissDataExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    /**
     * Elements
     */
    EdelweissImportSheetListTable history;

    /**
     * The 3d receive button, kept apart from the six dated ones below.
     */
    TablePanelAddSaveButton receiveButtonLimeFlight3days;

    /**
     * Dated LimeFlight receive buttons, each mapped in buttonPressed to the service type of its
     * slot.
     */
    private TablePanelAddSaveButton receiveButtonLimeFlight2days15h;
    private TablePanelAddSaveButton receiveButtonLimeFlight2days20h;
    private TablePanelAddSaveButton receiveButtonLimeFlight1days15h;
    private TablePanelAddSaveButton receiveButtonLimeFlight1days20h;
    private TablePanelAddSaveButton receiveButtonLimeFlight0days08h;
    private TablePanelAddSaveButton receiveButtonLimeFlight0days20h;

    /**
     * Manual quad buttons; all five lead to the same service type in buttonPressed.
     */
    private TablePanelAddSaveButton notifyButton1stQuad8h;
    private TablePanelAddSaveButton notifyButton1stQuad6h;
    private TablePanelAddSaveButton notifyButton1stQuad4h;
    private TablePanelAddSaveButton notifyButton1stQuad2h;
    private TablePanelAddSaveButton notifyButton1stQuad45min;

    /**
     * Button that runs processFiles with no service type to show the upcoming flight updates.
     */
    private TablePanelAddSaveButton showUpdateList;

    /**
     * Save button placed on contentPane and centred by ConfigLayout.
     */
    private TablePanelAddSaveButton saveButton;

    /**
     * Dispatches by comparing source with each button field by reference; x and y are not used.
     * Every exchange button disables the panel, shows the animation, starts processFiles with its
     * service type and tells the module it started. Any other source, which covers the interface
     * and over-catering checkboxes, re-applies the current enabled state.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {

        // Save validates first. On errors it shows them in an error dialog and re-enables the
        // panel; otherwise it shows the animation and starts saveConfig without disabling the
        // panel here.
        if (source == this.saveButton) {
            List<ScreenValidationObject> errors = validateEdelweissConfig();
            if (!errors.isEmpty()) {
                InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
                setEnabled(true);
                return;
            }
            ensureAnimation(Words.SaveData);
            saveConfig();
        } else if (source == this.receiveButtonLimeFlight3days) {
            // Disabling first greys out the trigger buttons before the background exchange is
            // started, so a second click cannot start another one on top of it.
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight2days15h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight2days20h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight1days15h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight1days20h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight0days08h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight0days20h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H);
            this.module.started();

        } else if (source == this.notifyButton1stQuad8h) {
            // All five quad buttons pass EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD, so
            // processFiles is not told which of them was clicked.
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();
        } else if (source == this.notifyButton1stQuad6h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();
        } else if (source == this.notifyButton1stQuad4h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();
        } else if (source == this.notifyButton1stQuad2h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();
        } else if (source == this.notifyButton1stQuad45min) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();

        } else if (source == this.showUpdateList) {
            // A null service type goes through processFiles to EdelweissDataExchangeInsertClosure3
            // as its service.
            setEnabled(false);
            ensureAnimation(Words.ShowUpcomingFlightUpdates);
            processFiles(null);

            this.module.started();
        } else {
            // Passing isEnabled() recomputes b from the checkboxes' current state without changing
            // the panel's own state.
            setEnabled(this.isEnabled());
        }

    }

    /**
     * Commits the system-settings node found by NodeToolkit.getAffixClass and returns a new list.
     * No entries are added here, so the list comes back empty and the save goes ahead.
     */
    private List<ScreenValidationObject> validateEdelweissConfig() {
        List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();

        // The local settings variable shadows the field of the same name; it holds the
        // system-settings node, not the Edelweiss one.
        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);

        return errors;
    }

    /**
     * Runs EdelweissDataExchangeInsertClosure2 with this insert through ThreadSafeLoader.
     */
    private void saveConfig() {
        ThreadSafeLoader.run(new EdelweissDataExchangeInsertClosure2(this));
    }

    /**
     * Builds a timer setting with its own client id and a DailyTimeComplete config made from (4,
     * 0), which also gets a client id. The six builders below repeat this pattern with other hour
     * values.
     */
    private TimerServiceSettingsComplete createTimerServiceLimeFlight() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(4, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Daily config from (8, 0), used for the 0d 08h slot.
     */
    private TimerServiceSettingsComplete createTimerServiceLimeFlight0d8h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(8, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Daily config from (20, 0), used for the 0d 20h slot.
     */
    private TimerServiceSettingsComplete createTimerServiceLimeFlight0d20h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(20, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Daily config from (15, 0), used for the 1d 15h slot.
     */
    private TimerServiceSettingsComplete createTimerServiceLimeFlight1d15h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(15, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Daily config from (20, 0), used for the 1d 20h slot.
     */
    private TimerServiceSettingsComplete createTimerServiceLimeFlight1d20() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(20, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Daily config from (15, 0), used for the 2d 15h slot.
     */
    private TimerServiceSettingsComplete createTimerServiceLimeFlight2d15h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(15, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Daily config from (20, 0), used for the 2d 20h slot.
     */
    private TimerServiceSettingsComplete createTimerServiceLimeFlight2d20h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(20, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Unlike the daily builders, this one uses a TimeDurationComplete of 5.0 minutes as its config
     * and also sets the interval rate to 5.0 minutes on the setting itself. The duration config
     * gets no client id here.
     */
    private TimerServiceSettingsComplete createTimerServiceQuadUpdate() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 5.0));
        ts.setIntervallRateUnit(TimeUnitE.MINUTE);
        ts.setIntervallRateValue(5.0);
        return ts;
    }

    /**
     * Shows the animation with the reading hint, which is applied only if no animation exists yet.
     * It then runs EdelweissDataExchangeInsertClosure3 with this insert in both of the first two
     * arguments and the service type, which is null for the update list.
     */
    private void processFiles(final ServiceTypesForTimerService service) {
        ensureAnimation(Words.ReadingFromEdelweiss);
        ThreadSafeLoader.run(new EdelweissDataExchangeInsertClosure3(this, this, service));
    }

    /**
     *
     * LAYOUT
     *
     *
     */
    private class Layout extends DefaultLayout {

        /**
         * Reports a zero size; this layout only places the panels and asks for no room.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        /**
         * Centres the animation when there is one and, once the widgets exist, splits the width.
         * configPanel starts at x = 10 and is parentWidth - 330 wide, and sendPanel is 300 wide
         * after a 10 px gap. Example: a 1200 x 800 parent gives configPanel 870 x 780 at (10, 10)
         * and sendPanel 300 x 780 at (890, 10), leaving 10 px on the right.
         */
        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            if (EdelweissDataExchangeInsert.this.animation != null) {
                // Centring halves the spare space with integer division: a 200 px wide animation
                // in a 1200 px parent lands at x = 500.
                EdelweissDataExchangeInsert.this.animation.setLocation((int) (parent.getWidth() - EdelweissDataExchangeInsert.this.animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - EdelweissDataExchangeInsert.this.animation.getPreferredSize().getHeight()) / 2);
                EdelweissDataExchangeInsert.this.animation.setSize(EdelweissDataExchangeInsert.this.animation.getPreferredSize());
            }

            // The panels are null before insertElements, so they are placed only while inserted.
            if (EdelweissDataExchangeInsert.this.isInserted) {
                EdelweissDataExchangeInsert.this.configPanel.setLocation(border, border);
                EdelweissDataExchangeInsert.this.configPanel.setSize(parent.getWidth() - 3 * border - 300, parent.getHeight() - 2 * border);
                EdelweissDataExchangeInsert.this.sendPanel.setLocation(
                        EdelweissDataExchangeInsert.this.configPanel.getX() + EdelweissDataExchangeInsert.this.configPanel.getWidth() + border, border);
                EdelweissDataExchangeInsert.this.sendPanel.setSize(300, parent.getHeight() - 2 * border);
            }
        }

    }

    /**
     * Places the history table under sendPanel's title and the trigger buttons beneath it in rows
     * of at most two, each button at its preferred size.
     */
    private class SendLayout extends DefaultLayout {

        /**
         * The table takes the panel height less the title, a 10 px border and a fixed 400 px kept
         * for the buttons. Example: panel height 800 and title height 30 give a 360 px table
         * starting at y = 30, and the first button at y = 30 + 360 + 20 = 410.
         */
        @Override
        public void layoutContainer(final Container parent) {
            EdelweissDataExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            EdelweissDataExchangeInsert.this.history.setLocation(0, EdelweissDataExchangeInsert.this.sendPanel.getTitleHeight());
            EdelweissDataExchangeInsert.this.history.setSize(parent.getWidth(), EdelweissDataExchangeInsert.this.sendPanel.getHeight()
                    - (border + EdelweissDataExchangeInsert.this.sendPanel.getTitleHeight() + 400));

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days.setLocation(border, EdelweissDataExchangeInsert.this.history.getY()
                    + EdelweissDataExchangeInsert.this.history.getHeight() + 2 * border);
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days
                    .getPreferredSize());

            // Each left-hand button starts a new row 10 px below the previous row, and its partner
            // sits 10 px to its right on the same y.
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.setLocation(border, EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days
                    .getY() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days.getHeight() + border);
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h.setLocation(
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.getX() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.getY());
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h
                    .getPreferredSize());

            // Row tops are read from the right-hand button of the row above, which shares its y,
            // so these statements must keep their order.
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.setLocation(border, EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h
                    .getY() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h.getHeight() + border);
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days15h.setLocation(
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.getX() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.getY());
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days15h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days15h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.setLocation(border, EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h
                    .getY() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.getHeight() + border);
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h.setLocation(
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.getX() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.getY());
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h
                    .getPreferredSize());

            // Quad buttons pair up as 8h with 6h and 4h with 2h; 45min and the update-list button
            // each take a row of their own.
            EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.setLocation(border, EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h.getY()
                    + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.setLocation(
                    EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.getX() + EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.getY());
            EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.setLocation(border, EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.getY()
                    + EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.setLocation(
                    EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.getX() + EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.getY());
            EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.setLocation(border, EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.getY()
                    + EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.getPreferredSize());

            EdelweissDataExchangeInsert.this.showUpdateList.setLocation(border, EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.getY()
                    + EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.getHeight() + border);
            EdelweissDataExchangeInsert.this.showUpdateList.setSize(EdelweissDataExchangeInsert.this.showUpdateList.getPreferredSize());

        }

        /**
         * Reports a zero size, like Layout.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            return new Dimension();
        }

    }

    /**
     * Token field, laid out last in the full-width paths section.
     */
    private TitledItem<TextField> limeFlightToken;

    /**
     * Cabin-class combo on the businessClass child, placed third in the class row.
     */
    private TitledItem<ComboBox> businessClass;

    /**
     * Positions every settings widget in one column chain. Each widget's y is the previous
     * widget's y plus its height, with 10 px gaps between groups and x = 20 for items indented
     * under a heading checkbox. Because each step reads bounds set earlier in the same pass, the
     * statements must stay in top-to-bottom order, and a widget moved here must also be moved in
     * preferredLayoutSize.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;

            // Top of the column: the two interface checkboxes at x = 10, then the LimeFlight
            // columns option indented under them.
            EdelweissDataExchangeInsert.this.useEdelweissSync.setLocation(border, border);
            EdelweissDataExchangeInsert.this.useEdelweissSync.setSize(EdelweissDataExchangeInsert.this.useEdelweissSync.getPreferredSize());

            EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.setLocation(border, EdelweissDataExchangeInsert.this.useEdelweissSync.getY() + EdelweissDataExchangeInsert.this.useEdelweissSync.getHeight());
            EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.setSize(EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.getPreferredSize());

            EdelweissDataExchangeInsert.this.showLimeFlightColumns.setLocation(border * 2, EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.getY() + EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.getHeight());
            EdelweissDataExchangeInsert.this.showLimeFlightColumns.setSize(EdelweissDataExchangeInsert.this.showLimeFlightColumns.getPreferredSize());

            // 3d block: heading at x = 10, then its import, notify, Hcc and pax-type items at x =
            // 20 directly below with no extra gap.
            EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.setLocation(border, EdelweissDataExchangeInsert.this.showLimeFlightColumns.getY() + EdelweissDataExchangeInsert.this.showLimeFlightColumns.getHeight());
            EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.setSize(EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_3d.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.getY() + EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_3d.setSize(EdelweissDataExchangeInsert.this.importPax_daily_3d.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_3d.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_3d.getY() + EdelweissDataExchangeInsert.this.importPax_daily_3d.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_3d.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_3d.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify3d.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_3d.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_3d.getHeight());
            EdelweissDataExchangeInsert.this.notify3d.setSize(EdelweissDataExchangeInsert.this.notify3d.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc3d.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify3d.getY() + EdelweissDataExchangeInsert.this.notify3d.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc3d.setSize(EdelweissDataExchangeInsert.this.notifyHcc3d.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc3d.getY() + EdelweissDataExchangeInsert.this.notifyHcc3d.getHeight());
            // Pax-type combos are fixed at 200 px wide and keep their preferred height.
            EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.getPreferredSize().getHeight());

            // Each dated block starts 10 px below the previous block's pax-type combo and repeats
            // the same sequence: auto-receive heading, SPML, pax, notify, Hcc notify, quad notify
            // and pax type.
            EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.getY() + EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify2d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.getHeight());
            EdelweissDataExchangeInsert.this.notify2d15h.setSize(EdelweissDataExchangeInsert.this.notify2d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc2d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify2d15h.getY() + EdelweissDataExchangeInsert.this.notify2d15h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc2d15h.setSize(EdelweissDataExchangeInsert.this.notifyHcc2d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad2d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc2d15h.getY() + EdelweissDataExchangeInsert.this.notifyHcc2d15h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad2d15h.setSize(EdelweissDataExchangeInsert.this.notifyQuad2d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad2d15h.getY() + EdelweissDataExchangeInsert.this.notifyQuad2d15h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify2d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.getHeight());
            EdelweissDataExchangeInsert.this.notify2d20h.setSize(EdelweissDataExchangeInsert.this.notify2d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc2d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify2d20h.getY() + EdelweissDataExchangeInsert.this.notify2d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc2d20h.setSize(EdelweissDataExchangeInsert.this.notifyHcc2d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad2d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc2d20h.getY() + EdelweissDataExchangeInsert.this.notifyHcc2d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad2d20h.setSize(EdelweissDataExchangeInsert.this.notifyQuad2d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad2d20h.getY() + EdelweissDataExchangeInsert.this.notifyQuad2d20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify1d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.getHeight());
            EdelweissDataExchangeInsert.this.notify1d15h.setSize(EdelweissDataExchangeInsert.this.notify1d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc1d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify1d15h.getY() + EdelweissDataExchangeInsert.this.notify1d15h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc1d15h.setSize(EdelweissDataExchangeInsert.this.notifyHcc1d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad1d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc1d15h.getY() + EdelweissDataExchangeInsert.this.notifyHcc1d15h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad1d15h.setSize(EdelweissDataExchangeInsert.this.notifyQuad1d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad1d15h.getY() + EdelweissDataExchangeInsert.this.notifyQuad1d15h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify1d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.getHeight());
            EdelweissDataExchangeInsert.this.notify1d20h.setSize(EdelweissDataExchangeInsert.this.notify1d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc1d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify1d20h.getY() + EdelweissDataExchangeInsert.this.notify1d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc1d20h.setSize(EdelweissDataExchangeInsert.this.notifyHcc1d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad1d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc1d20h.getY() + EdelweissDataExchangeInsert.this.notifyHcc1d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad1d20h.setSize(EdelweissDataExchangeInsert.this.notifyQuad1d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad1d20h.getY() + EdelweissDataExchangeInsert.this.notifyQuad1d20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify0d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.getHeight());
            EdelweissDataExchangeInsert.this.notify0d20h.setSize(EdelweissDataExchangeInsert.this.notify0d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc0d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify0d20h.getY() + EdelweissDataExchangeInsert.this.notify0d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc0d20h.setSize(EdelweissDataExchangeInsert.this.notifyHcc0d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad0d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc0d20h.getY() + EdelweissDataExchangeInsert.this.notifyHcc0d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad0d20h.setSize(EdelweissDataExchangeInsert.this.notifyQuad0d20h.getPreferredSize());

            // The 0d 20h block also carries its final change-log checkbox before the pax type; the
            // 0d 08h block does the same with its 08h counterpart.
            EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad0d20h.getY() + EdelweissDataExchangeInsert.this.notifyQuad0d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.setSize(EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.getY()
                    + EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify0d08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.getHeight());
            EdelweissDataExchangeInsert.this.notify0d08h.setSize(EdelweissDataExchangeInsert.this.notify0d08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc0d08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify0d08h.getY() + EdelweissDataExchangeInsert.this.notify0d08h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc0d08h.setSize(EdelweissDataExchangeInsert.this.notifyHcc0d08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad0d08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc0d08h.getY() + EdelweissDataExchangeInsert.this.notifyHcc0d08h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad0d08h.setSize(EdelweissDataExchangeInsert.this.notifyQuad0d08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad0d08h.getY() + EdelweissDataExchangeInsert.this.notifyQuad0d08h.getHeight());
            EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.setSize(EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.getY()
                    + EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.getPreferredSize().getHeight());

            // After the daily blocks comes the quad section: master checkbox, copy option, pax
            // type and address, the last two 200 px wide.
            EdelweissDataExchangeInsert.this.useQuadNotification.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.useQuadNotification.setSize(EdelweissDataExchangeInsert.this.useQuadNotification.getPreferredSize());

            EdelweissDataExchangeInsert.this.sendQuadCopy.setLocation(border * 2, EdelweissDataExchangeInsert.this.useQuadNotification.getY() + EdelweissDataExchangeInsert.this.useQuadNotification.getHeight());
            EdelweissDataExchangeInsert.this.sendQuadCopy.setSize(EdelweissDataExchangeInsert.this.sendQuadCopy.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_quad_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.sendQuadCopy.getY() + EdelweissDataExchangeInsert.this.sendQuadCopy.getHeight());
            EdelweissDataExchangeInsert.this.importPax_quad_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_quad_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.quadNotificationAddress.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_quad_pax_type.getY() + EdelweissDataExchangeInsert.this.importPax_quad_pax_type.getHeight());
            EdelweissDataExchangeInsert.this.quadNotificationAddress.setSize(200, (int) EdelweissDataExchangeInsert.this.quadNotificationAddress.getPreferredSize().getHeight());

            // Quad time-frame blocks are 400 px wide and separated by 10 px: 23h first, then 8h,
            // 6h, 4h, 2h and 45min, each holding notify, SPML import, update-before and changelog
            // items.
            EdelweissDataExchangeInsert.this.notifyQuad23h.setLocation(border * 2, EdelweissDataExchangeInsert.this.quadNotificationAddress.getY() + EdelweissDataExchangeInsert.this.quadNotificationAddress.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad23h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad23h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad23h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad23h.getY() + EdelweissDataExchangeInsert.this.notifyQuad23h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad23h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad23h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad23h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad23h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad23h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad23h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad23h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.setLocation(border * 2, EdelweissDataExchangeInsert.this.updateBeforeQuad23h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad23h.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad8h
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad8h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad8h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad8h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad8h.getY() + EdelweissDataExchangeInsert.this.notifyQuad8h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad8h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad8h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad8h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad8h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad8h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad8h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad8h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.setLocation(border * 2, EdelweissDataExchangeInsert.this.updateBeforeQuad8h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad8h.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad6h
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad6h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad6h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad6h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad6h.getY() + EdelweissDataExchangeInsert.this.notifyQuad6h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad6h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad6h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad6h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad6h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad6h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad6h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad6h.getPreferredSize().getHeight());

            // The 8h-with-6h merge item sits in the 6h block, and the 6h-with-4h one in the 4h
            // block.
            EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.setLocation(border * 2,
                    EdelweissDataExchangeInsert.this.updateBeforeQuad6h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad6h.getHeight());
            EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.setSize(400, (int) EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.setLocation(border * 2, EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.getY()
                    + EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad4h
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad4h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad4h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad4h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad4h.getY() + EdelweissDataExchangeInsert.this.notifyQuad4h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad4h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad4h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad4h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad4h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad4h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad4h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad4h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.setLocation(border * 2,
                    EdelweissDataExchangeInsert.this.updateBeforeQuad4h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad4h.getHeight());
            EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.setSize(400, (int) EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.setLocation(border * 2, EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.getY()
                    + EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad2h
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad2h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad2h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad2h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad2h.getY() + EdelweissDataExchangeInsert.this.notifyQuad2h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad2h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad2h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad2h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad2h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad2h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad2h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad2h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.setLocation(border * 2, EdelweissDataExchangeInsert.this.updateBeforeQuad2h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad2h.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad45min
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad45min.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad45min.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad45min.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad45min.getY() + EdelweissDataExchangeInsert.this.notifyQuad45min.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad45min.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad45min.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad45min.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad45min.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad45min.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad45min.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad45min.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.setLocation(border * 2, EdelweissDataExchangeInsert.this.updateBeforeQuad45min.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad45min.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.getPreferredSize().getHeight());

            // Address fields, 400 px wide, each 10 px below the previous one, ending with the
            // customer field.
            EdelweissDataExchangeInsert.this.notificationAddresses.setLocation(border * 2,
                    EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.getHeight() + border);
            EdelweissDataExchangeInsert.this.notificationAddresses.setSize(400, (int) EdelweissDataExchangeInsert.this.notificationAddresses.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notificationHccAddresses.setLocation(border * 2, EdelweissDataExchangeInsert.this.notificationAddresses.getY() + EdelweissDataExchangeInsert.this.notificationAddresses.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.notificationHccAddresses.setSize(400, (int) EdelweissDataExchangeInsert.this.notificationHccAddresses.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.errorNotificationAddress.setLocation(border * 2, EdelweissDataExchangeInsert.this.notificationHccAddresses.getY() + EdelweissDataExchangeInsert.this.notificationHccAddresses.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.errorNotificationAddress.setSize(400,
                    (int) EdelweissDataExchangeInsert.this.errorNotificationAddress.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.fatJsonAddresses.setLocation(border * 2, EdelweissDataExchangeInsert.this.errorNotificationAddress.getY() + EdelweissDataExchangeInsert.this.errorNotificationAddress.getHeight() + border);
            EdelweissDataExchangeInsert.this.fatJsonAddresses.setSize(400,
                    (int) EdelweissDataExchangeInsert.this.fatJsonAddresses.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.setLocation(border * 2, EdelweissDataExchangeInsert.this.fatJsonAddresses.getY() + EdelweissDataExchangeInsert.this.fatJsonAddresses.getHeight() + border);
            EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.setSize(400,
                    (int) EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.senderAddress.setLocation(border * 2, EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.getY()
                    + EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.getHeight() + border);
            EdelweissDataExchangeInsert.this.senderAddress.setSize(400, (int) EdelweissDataExchangeInsert.this.senderAddress.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.customerField.setLocation(border * 2, EdelweissDataExchangeInsert.this.senderAddress.getY() + EdelweissDataExchangeInsert.this.senderAddress.getHeight() + border);
            EdelweissDataExchangeInsert.this.customerField.setSize(400, (int) EdelweissDataExchangeInsert.this.customerField.getPreferredSize().getHeight());

            // sep1 spans the full width less both borders, and so do the path fields below it: on
            // a 900 px content pane each is 880 px wide.
            EdelweissDataExchangeInsert.this.sep1.setLocation(border, EdelweissDataExchangeInsert.this.customerField.getY() + EdelweissDataExchangeInsert.this.customerField.getHeight() + border);
            EdelweissDataExchangeInsert.this.sep1.setSize(parent.getWidth() - 2 * border, (int) EdelweissDataExchangeInsert.this.sep1.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeFlightCredentials.setLocation(border, EdelweissDataExchangeInsert.this.sep1.getY() + EdelweissDataExchangeInsert.this.sep1.getHeight() + border);
            EdelweissDataExchangeInsert.this.limeFlightCredentials.setSize(EdelweissDataExchangeInsert.this.limeFlightCredentials.getPreferredSize());

            EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightCredentials.getY() + EdelweissDataExchangeInsert.this.limeFlightCredentials.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.getPreferredSize().getHeight());

            // Each partner API checkbox sits directly above its path field at its preferred size.
            EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.getY()
                    + EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.getHeight() + border);
            EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.setSize(EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.getPreferredSize());

            EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.setLocation(border, EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.getY() + EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.setLocation(border, EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.getY()
                    + EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.getHeight() + border);
            EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.setSize(EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.getPreferredSize());

            EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.setLocation(border, EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.getY()
                    + EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.getHeight() + border);
            EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.setLocation(border, EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.getY()
                    + EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.getHeight() + border);
            EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.setSize(EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.getPreferredSize());

            EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.setLocation(border, EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.getY() + EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.setLocation(border, EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.getY()
                    + EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.getHeight() + border);
            EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.getY()
                    + EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.getY()
                    + EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.mealOrderAmountPath.setLocation(border, EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.getY()
                    + EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.mealOrderAmountPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.mealOrderAmountPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.menuInformationPath.setLocation(border, EdelweissDataExchangeInsert.this.mealOrderAmountPath.getY() + EdelweissDataExchangeInsert.this.mealOrderAmountPath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.menuInformationPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.menuInformationPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeFlightToken.setLocation(border, EdelweissDataExchangeInsert.this.menuInformationPath.getY() + EdelweissDataExchangeInsert.this.menuInformationPath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.limeFlightToken.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeFlightToken.getPreferredSize().getHeight());

            // sep3 and the options label close the paths section.
            EdelweissDataExchangeInsert.this.sep3.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightToken.getY() + EdelweissDataExchangeInsert.this.limeFlightToken.getHeight() + border);
            EdelweissDataExchangeInsert.this.sep3.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.sep3.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.options.setLocation(border, EdelweissDataExchangeInsert.this.sep3.getY() + EdelweissDataExchangeInsert.this.sep3.getHeight() + border);
            EdelweissDataExchangeInsert.this.options.setSize(EdelweissDataExchangeInsert.this.options.getPreferredSize());

            // Option checkboxes are stacked 10 px apart, except that useMultiLegMode gets a 20 px
            // gap above it.
            EdelweissDataExchangeInsert.this.paged.setLocation(border, EdelweissDataExchangeInsert.this.options.getY() + EdelweissDataExchangeInsert.this.options.getHeight() + border);
            EdelweissDataExchangeInsert.this.paged.setSize(EdelweissDataExchangeInsert.this.paged.getPreferredSize());

            EdelweissDataExchangeInsert.this.useFlightDayMatching.setLocation(border, EdelweissDataExchangeInsert.this.paged.getY() + EdelweissDataExchangeInsert.this.paged.getHeight() + border);
            EdelweissDataExchangeInsert.this.useFlightDayMatching.setSize(EdelweissDataExchangeInsert.this.useFlightDayMatching.getPreferredSize());

            EdelweissDataExchangeInsert.this.useMultiLegMode.setLocation(border, EdelweissDataExchangeInsert.this.useFlightDayMatching.getY() + EdelweissDataExchangeInsert.this.useFlightDayMatching.getHeight() + border * 2);
            EdelweissDataExchangeInsert.this.useMultiLegMode.setSize(EdelweissDataExchangeInsert.this.useMultiLegMode.getPreferredSize());

            EdelweissDataExchangeInsert.this.mergeCrewClasses.setLocation(border, EdelweissDataExchangeInsert.this.useMultiLegMode.getY() + EdelweissDataExchangeInsert.this.useMultiLegMode.getHeight() + border);
            EdelweissDataExchangeInsert.this.mergeCrewClasses.setSize(EdelweissDataExchangeInsert.this.mergeCrewClasses.getPreferredSize());

            EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.setLocation(border, EdelweissDataExchangeInsert.this.mergeCrewClasses.getY() + EdelweissDataExchangeInsert.this.mergeCrewClasses.getHeight() + border);
            EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.setSize(EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.getPreferredSize());

            EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.setLocation(border, EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.getY() + EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.setSize(EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.getPreferredSize());

            EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.setLocation(border, EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.getY() + EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.setSize(EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.getPreferredSize());

            EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.setLocation(border, EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.getY()
                    + EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.getHeight() + border);
            EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.setSize(EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.getPreferredSize());

            EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.setLocation(border, EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.getY()
                    + EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.getHeight() + border);
            EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.setSize(EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.getPreferredSize());

            EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.setLocation(border, EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.getY()
                    + EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.getHeight() + border);
            EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.setSize(EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.getPreferredSize());

            EdelweissDataExchangeInsert.this.useMenuInformation.setLocation(border, EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.getY()
                    + EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.getHeight() + border);
            EdelweissDataExchangeInsert.this.useMenuInformation.setSize(EdelweissDataExchangeInsert.this.useMenuInformation.getPreferredSize());

            EdelweissDataExchangeInsert.this.openPlannedFlgihts.setLocation(border, EdelweissDataExchangeInsert.this.useMenuInformation.getY() + EdelweissDataExchangeInsert.this.useMenuInformation.getHeight() + border);
            EdelweissDataExchangeInsert.this.openPlannedFlgihts.setSize(EdelweissDataExchangeInsert.this.openPlannedFlgihts.getPreferredSize());

            // Over-catering checkbox, then the three tables, each fixed at 300 px high.
            EdelweissDataExchangeInsert.this.useOverCatering.setLocation(border, EdelweissDataExchangeInsert.this.openPlannedFlgihts.getY() + EdelweissDataExchangeInsert.this.openPlannedFlgihts.getHeight() + border);
            EdelweissDataExchangeInsert.this.useOverCatering.setSize(EdelweissDataExchangeInsert.this.useOverCatering.getPreferredSize());

            EdelweissDataExchangeInsert.this.overCateringTable.setLocation(border, EdelweissDataExchangeInsert.this.useOverCatering.getY() + EdelweissDataExchangeInsert.this.useOverCatering.getHeight() + border);
            // Table width is parentWidth - (x + border); with x = 10 on a 900 px pane that gives
            // 880 px.
            EdelweissDataExchangeInsert.this.overCateringTable.setSize(parent.getWidth() - (EdelweissDataExchangeInsert.this.overCateringTable.getX() + border), 300);

            EdelweissDataExchangeInsert.this.mappingTable.setLocation(border, EdelweissDataExchangeInsert.this.overCateringTable.getHeight() + EdelweissDataExchangeInsert.this.overCateringTable.getY() + border);
            EdelweissDataExchangeInsert.this.mappingTable.setSize(parent.getWidth() - (EdelweissDataExchangeInsert.this.mappingTable.getX() + border), 300);

            EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.setLocation(border, EdelweissDataExchangeInsert.this.mappingTable.getHeight() + EdelweissDataExchangeInsert.this.mappingTable.getY() + border);
            EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.setSize(parent.getWidth() - (EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getX() + border), 300);

            // Cabin-class combos share one row of 150 px cells spaced 10 px apart: crew, eco,
            // business, eco premium, eco premium new. Each reads its y from the cabin-class name
            // table, not from its left neighbour.
            EdelweissDataExchangeInsert.this.crewClass.setLocation(border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getY() + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight() + border);
            EdelweissDataExchangeInsert.this.crewClass.setSize(150, (int) EdelweissDataExchangeInsert.this.crewClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.ecoClass.setLocation(EdelweissDataExchangeInsert.this.crewClass.getX() + EdelweissDataExchangeInsert.this.crewClass.getWidth() + border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getY()
                    + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight() + border);
            EdelweissDataExchangeInsert.this.ecoClass.setSize(150, (int) EdelweissDataExchangeInsert.this.ecoClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.businessClass.setLocation(EdelweissDataExchangeInsert.this.ecoClass.getX() + EdelweissDataExchangeInsert.this.ecoClass.getWidth() + border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getY()
                    + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight() + border);
            EdelweissDataExchangeInsert.this.businessClass.setSize(150, (int) EdelweissDataExchangeInsert.this.businessClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.ecoPremiumClass.setLocation(EdelweissDataExchangeInsert.this.businessClass.getX() + EdelweissDataExchangeInsert.this.businessClass.getWidth() + border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable
                    .getY()
                    + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.ecoPremiumClass.setSize(150, (int) EdelweissDataExchangeInsert.this.ecoPremiumClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.ecoPremiumNewClass.setLocation(EdelweissDataExchangeInsert.this.ecoPremiumClass.getX() + EdelweissDataExchangeInsert.this.ecoPremiumClass.getWidth() + border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable
                    .getY()
                    + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.ecoPremiumNewClass.setSize(150, (int) EdelweissDataExchangeInsert.this.ecoPremiumNewClass.getPreferredSize().getHeight());

            // cabinCrew and cockpitCrew form the next row, placed below ecoPremiumClass.
            EdelweissDataExchangeInsert.this.cabinCrew.setLocation(border, EdelweissDataExchangeInsert.this.ecoPremiumClass.getY() + EdelweissDataExchangeInsert.this.ecoPremiumClass.getHeight() + border);
            EdelweissDataExchangeInsert.this.cabinCrew.setSize(150, (int) EdelweissDataExchangeInsert.this.cabinCrew.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.cockpitCrew.setLocation(EdelweissDataExchangeInsert.this.cabinCrew.getX() + EdelweissDataExchangeInsert.this.cabinCrew.getWidth() + border, EdelweissDataExchangeInsert.this.ecoPremiumClass.getY()
                    + EdelweissDataExchangeInsert.this.ecoPremiumClass.getHeight() + border);
            EdelweissDataExchangeInsert.this.cockpitCrew.setSize(150, (int) EdelweissDataExchangeInsert.this.cockpitCrew.getPreferredSize().getHeight());

            // The flight-update offset and look-ahead fields share a row. Booked and flown pax
            // follow, each pairing a checkbox with a 150 px combo to its right.
            EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.setLocation(border, EdelweissDataExchangeInsert.this.cockpitCrew.getY() + EdelweissDataExchangeInsert.this.cockpitCrew.getHeight() + border);
            EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.setSize(150, (int) EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.flightUpdateInFutureDays.setLocation(EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getX() + EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getWidth() + border,
                    EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getY());
            EdelweissDataExchangeInsert.this.flightUpdateInFutureDays.setSize(150, (int) EdelweissDataExchangeInsert.this.flightUpdateInFutureDays.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.writeBookedPax.setLocation(border, EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getY() + EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getHeight() + border);
            EdelweissDataExchangeInsert.this.writeBookedPax.setSize(EdelweissDataExchangeInsert.this.writeBookedPax.getPreferredSize());

            EdelweissDataExchangeInsert.this.bookedPaxType.setLocation(EdelweissDataExchangeInsert.this.writeBookedPax.getX() + EdelweissDataExchangeInsert.this.writeBookedPax.getWidth() + border, EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getY()
                    + EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getHeight() + border);
            EdelweissDataExchangeInsert.this.bookedPaxType.setSize(150, (int) EdelweissDataExchangeInsert.this.bookedPaxType.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.writeFlownPax.setLocation(border, EdelweissDataExchangeInsert.this.bookedPaxType.getY() + EdelweissDataExchangeInsert.this.bookedPaxType.getHeight() + border);
            EdelweissDataExchangeInsert.this.writeFlownPax.setSize(EdelweissDataExchangeInsert.this.writeFlownPax.getPreferredSize());

            EdelweissDataExchangeInsert.this.flownPaxType.setLocation(EdelweissDataExchangeInsert.this.writeFlownPax.getX() + EdelweissDataExchangeInsert.this.writeFlownPax.getWidth() + border, EdelweissDataExchangeInsert.this.bookedPaxType.getY()
                    + EdelweissDataExchangeInsert.this.bookedPaxType.getHeight() + border);
            EdelweissDataExchangeInsert.this.flownPaxType.setSize(150, (int) EdelweissDataExchangeInsert.this.flownPaxType.getPreferredSize().getHeight());

            // The save button is centred horizontally and pinned 10 px above the bottom of the
            // content pane, independent of the chain. Example: a 900 px width and a 100 px wide
            // button give x = 400.
            EdelweissDataExchangeInsert.this.saveButton.setLocation((int) (parent.getWidth() - EdelweissDataExchangeInsert.this.saveButton.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight()
                    - (border + EdelweissDataExchangeInsert.this.saveButton.getPreferredSize().getHeight())));
            EdelweissDataExchangeInsert.this.saveButton.setSize(EdelweissDataExchangeInsert.this.saveButton.getPreferredSize());

        }

    

		/**
		 * Estimates the column height by summing preferred heights and gaps in roughly the order
		 * the chain uses, and returns width 0 with that height. The scroll pane scrolls over this
		 * estimate rather than over the bounds set in layoutContainer.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {

			final int border = 10;
			// h is an int, so each += of a double height is truncated by the compound assignment:
			// h = 10 plus a 23.6 px checkbox becomes 33.
			int h = border;
			// LIME PUSH
			h += useEdelweissSync.getPreferredSize().getHeight();
			h += useEdelweissLimeFlightSync.getPreferredSize().getHeight();
			h += showLimeFlightColumns.getPreferredSize().getHeight();
			// LIME PULL
			h += autoReceiveLimeFlight.getPreferredSize().getHeight();
			// The LimeFlight pull block: a gap, then each auto-receive heading with its own 10 px
			// gap, then every daily import checkbox without gaps.
			h += border;
			h += autoReceiveLM_2D_15h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_2D_20h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_1D_15h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_1D_20h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_0D_20h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_0D_08h.getPreferredSize().getHeight() + border;
			h += importSPML_daily_2d_15h.getPreferredSize().getHeight();
			h += importPax_daily_2d_15h.getPreferredSize().getHeight();
			h += importSPML_daily_2d_20h.getPreferredSize().getHeight();
			h += importPax_daily_2d_20h.getPreferredSize().getHeight();
			h += importSPML_daily_1d_15h.getPreferredSize().getHeight();
			h += importPax_daily_1d_15h.getPreferredSize().getHeight();
			h += importSPML_daily_1d_20h.getPreferredSize().getHeight();
			h += importPax_daily_1d_20h.getPreferredSize().getHeight();
			h += importSPML_daily_0d_20h.getPreferredSize().getHeight();
			h += importPax_daily_0d_20h.getPreferredSize().getHeight();
			h += importSPML_daily_0d_08h.getPreferredSize().getHeight();
			h += importPax_daily_0d_08h.getPreferredSize().getHeight();
			// MAIL
			h += notify3d.getPreferredSize().getHeight();
			h += notify2d15h.getPreferredSize().getHeight();
			h += notify2d20h.getPreferredSize().getHeight();
			h += notify1d15h.getPreferredSize().getHeight();
			h += notify1d20h.getPreferredSize().getHeight();
			h += notify0d08h.getPreferredSize().getHeight();
			h += notify0d20h.getPreferredSize().getHeight() + border;
			h += notifyQuad2d20h.getPreferredSize().getHeight();
			h += notifyQuad2d15h.getPreferredSize().getHeight();
			h += notifyQuad1d20h.getPreferredSize().getHeight();
			h += notifyQuad1d15h.getPreferredSize().getHeight();
			h += notifyQuad0d20h.getPreferredSize().getHeight();
			h += notifyQuad0d08h.getPreferredSize().getHeight();
			h += notifyHcc3d.getPreferredSize().getHeight();
			h += notifyHcc2d20h.getPreferredSize().getHeight();
			h += notifyHcc2d15h.getPreferredSize().getHeight();
			h += notifyHcc1d20h.getPreferredSize().getHeight();
			h += notifyHcc1d15h.getPreferredSize().getHeight();
			h += notifyHcc0d20h.getPreferredSize().getHeight();
			h += notifyHcc0d08h.getPreferredSize().getHeight();
			h += notifyFinalChangeLog0d20h.getPreferredSize().getHeight();
			h += notifyFinalChangeLog0d08h.getPreferredSize().getHeight();
			h += notificationHccAddresses.getPreferredSize().getHeight() + border;
			h += errorNotificationAddress.getPreferredSize().getHeight() + border;
			h += fatJsonAddresses.getPreferredSize().getHeight() + border;
			h += finalChangeLogNotificationAddress.getPreferredSize().getHeight() + border;
			h += useQuadNotification.getPreferredSize().getHeight() + border;
			h += sendQuadCopy.getPreferredSize().getHeight() + border;
			h += quadNotificationAddress.getPreferredSize().getHeight() + border;
			// SPML TIMEFRAMES
			h += notifyQuad23h.getPreferredSize().getHeight() + border;
			h += importSPMLQuad23h.getPreferredSize().getHeight() + border;
			h += updateBeforeQuad23h.getPreferredSize().getHeight() + border;
			h += sendChangelogAfterQuad23h.getPreferredSize().getHeight() + border;

			// Quad blocks: from 6h on, each heading adds a 10 px gap, matching the gaps between
			// blocks in layoutContainer.
			h += notifyQuad8h.getPreferredSize().getHeight();
			h += importSPMLQuad8h.getPreferredSize().getHeight();
			h += updateBeforeQuad8h.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad8h.getPreferredSize().getHeight();

			h += notifyQuad6h.getPreferredSize().getHeight() + border;
			h += importSPMLQuad6h.getPreferredSize().getHeight();
			h += updateBeforeQuad6h.getPreferredSize().getHeight();
			h += merge6hQuadWith4hQuadForNotification.getPreferredSize().getHeight();
			h += merge6hQuadWith4hQuadForNotification.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad6h.getPreferredSize().getHeight();

			h += notifyQuad4h.getPreferredSize().getHeight() + border;
			h += importSPMLQuad4h.getPreferredSize().getHeight();
			h += updateBeforeQuad4h.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad4h.getPreferredSize().getHeight();

			h += notifyQuad2h.getPreferredSize().getHeight() + border;
			h += importSPMLQuad2h.getPreferredSize().getHeight();
			h += updateBeforeQuad2h.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad2h.getPreferredSize().getHeight();

			h += notifyQuad45min.getPreferredSize().getHeight() + border;
			h += importSPMLQuad45min.getPreferredSize().getHeight();
			h += updateBeforeQuad45min.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad45min.getPreferredSize().getHeight();

			h += notificationAddresses.getPreferredSize().getHeight() + border;

			h += customerField.getPreferredSize().getHeight() + border;
			h += senderAddress.getPreferredSize().getHeight() + border;

			// Pax-type combos, each followed by a 10 px gap.
			h += importPax_daily_2d_15h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_2d_20h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_quad_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_1d_15h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_1d_20h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_0d_20h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_0d_08h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_3d_pax_type.getPreferredSize().getHeight() + border;

			// Paths section: each entry adds a 10 px gap and the item's preferred height.
			h += border;

			h += sep1.getPreferredSize().getHeight();

			h += border;
			h += limeFlightCredentials.getPreferredSize().getHeight();

			h += border;
			h += limeFlightMasterTravelClassPath.getPreferredSize().getHeight();

			h += border;
			h += limeFlightPartnerAPIFlightPath.getPreferredSize().getHeight();

			h += border;
			h += useMealOrderPartnerAPI.getPreferredSize().getHeight();

			h += border;
			h += useTravelClassPartnerAPI.getPreferredSize().getHeight();

			h += border;
			h += useFooItemTypesPartnerAPI.getPreferredSize().getHeight();

			h += border;
			h += travelClassesParnerAPIPath.getPreferredSize().getHeight();

			h += border;
			h += foodItemTypesPartnerAPIPath.getPreferredSize().getHeight();

			h += border;
			h += mealOrderAmountsPartnerAPIPath.getPreferredSize().getHeight();

			h += border;
			h += limeFlightStowingListMappingPath.getPreferredSize().getHeight();

			h += border;
			h += limeMasterDataSpecialMealTypePath.getPreferredSize().getHeight();

			h += border;
			h += mealOrderAmountPath.getPreferredSize().getHeight();

			h += border;
			h += menuInformationPath.getPreferredSize().getHeight();

			h += border;
			h += limeFlightToken.getPreferredSize().getHeight();

			h += border;
			h += sep3.getPreferredSize().getHeight();
			h += border;
			h += options.getPreferredSize().getHeight();

			h += border;
			h += paged.getPreferredSize().getHeight();

			h += border;
			h += useFlightDayMatching.getPreferredSize().getHeight();

			h += border;
			h += useMultiLegMode.getPreferredSize().getHeight();

			h += border;
			h += mergeCrewClasses.getPreferredSize().getHeight();

			h += border;
			h += overflowEcoToEcoPremium.getPreferredSize().getHeight();

			h += border;
			h += useOptimizedFlightUpdate.getPreferredSize().getHeight();

			h += border;
			h += autoInsertZeroBusinessPax.getPreferredSize().getHeight();

			h += border;
			h += processPaxFromLimeFlight.getPreferredSize().getHeight();

			h += border;
			h += processStowingListFromLimeFlight.getPreferredSize().getHeight();

			h += border;
			h += processFlightScheduleFromLimeFlight.getPreferredSize().getHeight();

			h += border;
			h += useMenuInformation.getPreferredSize().getHeight();

			h += border;
			h += useOverCatering.getPreferredSize().getHeight();

			// Three fixed 300 px entries stand for the over-catering, mapping and cabin-class name
			// tables, which layoutContainer sizes to that height.
			h += border;
			h += 300;

			h += border;
			h += 300;

			h += openPlannedFlgihts.getPreferredSize().getHeight();

			h += border;
			h += 300;

			h += border;
			h += crewClass.getPreferredSize().getHeight();

			h += border;
			h += cabinCrew.getPreferredSize().getHeight();

			h += border;
			h += saveButton.getPreferredSize().getHeight();

			// A further 200 px of slack ends the estimate.
			h += border;
			h += 200;

			// Only the height is computed; the width is reported as 0.
			return new Dimension(0, h);

		}
}
	/**
	 * Cabin-crew combo on the cabinCrew child, placed first in the second class row.
	 */
	private TitledItem<ComboBox> cabinCrew;
	/**
	 * Separator below the customer field, killed and cleared in kill.
	 */
	private HorizontalSeparator sep1;

    // Places the title of the config panel and sizes the scroll pane beneath it.
    private class ScrollPaneLayout extends DefaultLayout {

        /**
         * Reports a zero size; the config panel gets its size from Layout.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension preferredSize = new Dimension(); 

            return preferredSize;
        }


        /**
         * Lays out the panel title, then insets the scroll pane by 1 px on the left, right and
         * bottom beneath it. Example: a 600 x 500 panel with a 25 px title gives the scroll pane
         * 598 x 474 at (1, 25).
         */
        @Override
        public void layoutContainer(Container parent) {
            configPanel.layoutTitle(parent);
            scrollPane.setLocation(1, configPanel.getTitleHeight());
            scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - (configPanel.getTitleHeight() + 1));
        }

    }
}
