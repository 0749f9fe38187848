package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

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

public class EdelweissDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

	protected Node<EdelweissSettingsComplete> settings;

	private BorderedInletPanel sendPanel;
	private BorderedInletPanel configPanel;
	private ScrollPane scrollPane;

	private JPanelKillable contentPane;

	private TitledItem<SearchTextField2<CustomerLight>> customerField;
	private TitledItem<CheckBox> useEdelweissSync;
	private TitledItem<CheckBox> useEdelweissLimeFlightSync;
	private TitledItem<CheckBox> autoReceiveLimeFlight;
	private TitledItem<CheckBox> autoReceiveLM_2D_15h;
	private TitledItem<CheckBox> autoReceiveLM_2D_20h;
	private TitledItem<CheckBox> autoReceiveLM_1D_15h;
	private TitledItem<CheckBox> autoReceiveLM_1D_20h;
	private TitledItem<CheckBox> autoReceiveLM_0D_20h;
	private TitledItem<CheckBox> autoReceiveLM_0D_08h;
	private TitledItem<CheckBox> notify3d;
	private TitledItem<CheckBox> notify2d20h;
	private TitledItem<CheckBox> notify2d15h;
	private TitledItem<CheckBox> notify1d20h;
	private TitledItem<CheckBox> notify1d15h;
	private TitledItem<CheckBox> notify0d20h;
	private TitledItem<CheckBox> notify0d08h;
	private TitledItem<TextField> notificationAddresses;
	private TitledItem<TextField> senderAddress;
	private TitledItem<CheckBox> notifyHcc3d;
	private TitledItem<CheckBox> notifyHcc2d20h;
	private TitledItem<CheckBox> notifyHcc2d15h;
	private TitledItem<CheckBox> notifyHcc1d20h;
	private TitledItem<CheckBox> notifyHcc1d15h;
	private TitledItem<CheckBox> notifyHcc0d20h;
	private TitledItem<CheckBox> notifyHcc0d08h;
	private TitledItem<CheckBox> notifyFinalChangeLog0d08h;
	private TitledItem<CheckBox> notifyFinalChangeLog0d20h;
	private TitledItem<TextField> notificationHccAddresses;
	private TitledItem<TextField> finalChangeLogNotificationAddress;
	private TitledItem<TextField> errorNotificationAddress;
	private TitledItem<TextField> fatJsonAddresses;
	private TitledItem<CheckBox> showLimeFlightColumns;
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
	private TitledItem<CheckBox> importPax_daily_3d;
	private TitledItem<CheckBox> importSPML_daily_3d;
	private TitledItem<ComboBox> importPax_daily_3d_pax_type;
	private TitledItem<CheckBox> processPaxFromLimeFlight;
	private TitledItem<CheckBox> processStowingListFromLimeFlight;
	private TitledItem<CheckBox> processFlightScheduleFromLimeFlight;
	private TitledItem<CheckBox> useMenuInformation;
	private TitledItem<CheckBox> useMealOrderPartnerAPI;
	private TitledItem<CheckBox> useTravelClassPartnerAPI;
	private TitledItem<CheckBox> useFooItemTypesPartnerAPI;
	private TitledItem<TextField> limeFlightPartnerAPIFlightPath;
	private TitledItem<TextField> travelClassesParnerAPIPath;
	private TitledItem<TextField> foodItemTypesPartnerAPIPath;
	private TitledItem<TextField> mealOrderAmountsPartnerAPIPath;
	private TitledItem<TextField> limeFlightMasterTravelClassPath;
	private TitledItem<TextField> limeFlightStowingListMappingPath;
	private TitledItem<TextField> limeMasterDataSpecialMealTypePath;
	private TitledItem<ComboBox> crewClass;

	@Override
	public void insertElements() {
		// Initialize JPanel Config Panels
		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);
		this.contentPane = new JPanelKillable();
		this.contentPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
		this.scrollPane = new ScrollPane();
		this.scrollPane.setBackground(
				AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
		this.scrollPane.getHorizontalScrollBar().setBackground(this.scrollPane.getBackground());
		this.scrollPane.getVerticalScrollBar().setBackground(this.scrollPane.getBackground());
		this.scrollPane.setViewportView(this.contentPane);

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
		this.bookedPaxType = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.bookedPaxType), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.BookedPaxType, TitledItemOrientation.NORTH);
		this.writeFlownPax = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.writeFlowPaxType)),
				Words.WritePax, TitledItemOrientation.NORTH);
		this.flownPaxType = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.flownPaxType), NodeToolkit
						.getAffixClass(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.FlownPaxType, TitledItemOrientation.NORTH);

		this.useEdelweissSync = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useEdelweissInterface)), Words.EnableEdelweiss,
				TitledItemOrientation.EAST);
		this.useEdelweissSync.getElement().addButtonListener(this);

		this.useEdelweissLimeFlightSync = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useLimeFlightInterface)),
				Words.EnableLimeFlight, TitledItemOrientation.EAST);
		this.useEdelweissSync.getElement().addButtonListener(this);

		this.showLimeFlightColumns = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.showLimeFlightColumns)),
				Words.ShowLmColumnsInFlightModule, TitledItemOrientation.EAST);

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

		this.importPax_daily_3d = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_daily_3d)), Words.ImportPax3d,
				TitledItemOrientation.EAST);
		this.importSPML_daily_3d = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.importSPML_daily_3d)), Words.ImportSpml3d,
				TitledItemOrientation.EAST);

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
		this.importPax_quad_pax_type = new TitledItem<>(
				new ComboBox(settings.getChildNamed(EdelweissSettingsComplete_.importPax_quad_pax_type), NodeToolkit
						.getAffixList(PaxFigureTypeComplete.class), ConverterRegistry.getConverter(PaxFigureTypeConverter.class), true),
				Words.PaxType, TitledItemOrientation.NORTH);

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
		this.notificationAddresses = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.paxChangeLogNotificationAddress)),
				Words.NotificationAddresses, TitledItemOrientation.NORTH);
		this.senderAddress = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.paxChangeLogSenderAddress)),
				Words.NotificationSenderAddress, TitledItemOrientation.NORTH);

		this.notifyFinalChangeLog0d08h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyFinalChangeLog0d08h)),
				Words.NotifyFinalChangeLog0dAt0800h, TitledItemOrientation.EAST);
		this.notifyFinalChangeLog0d20h = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.notifyFinalChangeLog0d20h)),
				Words.NotifyFinalChangeLog0dAt2000h, TitledItemOrientation.EAST);
		this.finalChangeLogNotificationAddress = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.finalChangeLogNotificationAddress)),
				Words.FinalChangelogNotificationAddresses, TitledItemOrientation.NORTH);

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

		this.notificationHccAddresses = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.paxChangeLogNotificationHccAddress)),
				Words.NotificationHccAddresses, TitledItemOrientation.NORTH);

		this.errorNotificationAddress = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.errorNotificationAddress)),
				Words.ErrorNotificationAddresses, TitledItemOrientation.NORTH);

		this.fatJsonAddresses = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.fatJsonMailAddress)), Words.FatJsonAddress,
				TitledItemOrientation.NORTH);

		this.processPaxFromLimeFlight = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updatePaxFromLimeFlight)),
				Words.UpdatePaxFromLimeFlight, TitledItemOrientation.EAST);

		this.processStowingListFromLimeFlight = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateStowingListFromLimeFlight)),
				Words.UpdateStowingListFromLimeFlight, TitledItemOrientation.EAST);

		this.processFlightScheduleFromLimeFlight = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.updateFlightScheduleFromLimeFlight)),
				Words.UpdateFlightScheduleFromLimeFlight, TitledItemOrientation.EAST);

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

		this.limeFlightToken = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.limeFlightToken)), Words.LimeFlightToken,
				TitledItemOrientation.NORTH);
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

		this.customerField = new TitledItem<>(
				SearchTextField2Factory.getCustomerSearchField(true, settings.getChildNamed(EdelweissSettingsComplete_.flightCustomer)),
				Words.Customer, TitledItemOrientation.NORTH);

		this.openPlannedFlgihts = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.openPlannedFlights)), Words.OpenPlannedFlights,
				TitledItemOrientation.EAST);

		this.useOverCatering = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useOverCatering)),
				Words.UseOverCatering, TitledItemOrientation.EAST);
		this.useOverCatering.getElement().addButtonListener(this);

		this.overCateringTable = new EdelweissOverCateringTable();
		this.overCateringTable.getModel().setNode(settings.getChildNamed(EdelweissSettingsComplete_.overCatering));

		this.cabinClassNameMappingTable = new CabinClassNameMappingTable();
		this.cabinClassNameMappingTable.getModel().setNode(settings.getChildNamed(EdelweissSettingsComplete_.cabinClassNameMapping));

		// default to no offset when nothing is configured yet
		Node<Long> childNamed = settings.getChildNamed(EdelweissSettingsComplete_.flightUpdateOffsetMinutes);
		if (childNamed.getValue() == null) {
			childNamed.setValue(Long.valueOf(0), 0L);
		}
		this.flightUpdateOffsetMinutes = new TitledItem<>(new TextField(childNamed, TextFieldType.LONG),
				Words.FlightUpdateMinutesOffset, TitledItemOrientation.NORTH);

		// default to 30 days when nothing is configured yet
		Node<Integer> maxDays = settings.getChildNamed(EdelweissSettingsComplete_.flightUpdateFutureDays);
		if (maxDays.getValue() == null) {
			maxDays.setValue(Integer.valueOf(30), 0L);
		}
		this.flightUpdateInFutureDays = new TitledItem<>(new TextField(maxDays, TextFieldType.INT), Words.MaxDaysIncluded,
				TitledItemOrientation.NORTH);

		this.mappingTable = new EdelweissClassMappingTable();
		this.mappingTable.getModel().setNode(settings.getChildNamed(EdelweissSettingsComplete_.mapping));

		this.useFlightDayMatching = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.useFlightDayMatch)),
				Words.UseFlightDayMatching, TitledItemOrientation.EAST);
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
		this.paged = new TitledItem<>(new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.paged)), "Paged",
				TitledItemOrientation.EAST);

		this.autoInsertZeroBusinessPax = new TitledItem<>(new CheckBox(
				settings.getChildNamed(EdelweissSettingsComplete_.autoInsertZeroBusinessPax)),
				Words.AutoInsertZeroCClassIfNeeded, TitledItemOrientation.EAST);

		/*
		 * importPanel
		 */
		this.history = new EdelweissImportSheetListTable();
		this.history.setNode(this.edelweissData);
		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);

		this.receiveButtonLimeFlight3days = new TablePanelAddSaveButton();
		this.receiveButtonLimeFlight3days.setText(Words.Lm3d);
		this.receiveButtonLimeFlight3days.addButtonListener(this);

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

		this.sendQuadCopy = new TitledItem<>(
				new CheckBox(settings.getChildNamed(EdelweissSettingsComplete_.sendQuadCopy)),
				Words.Send1stQuadMessageCopy, TitledItemOrientation.EAST);
		this.quadNotificationAddress = new TitledItem<>(
				new TextField(settings.getChildNamed(EdelweissSettingsComplete_.quadNotificationAddress)),
				Words.Value1stQuadNotificationAddress, TitledItemOrientation.NORTH);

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

		this.notifyButton1stQuad8h = new TablePanelAddSaveButton();
		this.notifyButton1stQuad6h = new TablePanelAddSaveButton();
		this.notifyButton1stQuad4h = new TablePanelAddSaveButton();
		this.notifyButton1stQuad2h = new TablePanelAddSaveButton();
		this.notifyButton1stQuad45min = new TablePanelAddSaveButton();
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

		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);

		this.setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.contentPane.setLayout(new ConfigLayout());
		this.configPanel.setLayout(new ScrollPaneLayout());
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

		this.add(this.configPanel);
		this.add(this.sendPanel);
	}

}
