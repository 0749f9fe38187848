/*
 * Builds a two-column settings screen for an external data exchange: a scrolled left panel edits a
 * settings DTO, and a right panel holds a transfer history table with receive and send-invoice
 * buttons. loadData fetches the DTO on a loader thread, fills in defaults and wraps it in the Node
 * tree kept in settings. insertElements then binds each widget to a named child of that tree, so
 * it needs loadData to have set settings first. Button presses disable the insert, show a loading
 * overlay and queue save, receive or send-invoice work on ThreadSafeLoader, while setEnabled ties
 * most controls to a master enable checkbox. kill releases the widgets and nulls the fields.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.MigrosLastUpdateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.SFTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tables.MigrosExchangeListTable;
import ch.selsalia.pegasus.client.gui.utils.tables.MigrosUnitMappingTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The insert is also the listener for its own buttons, and buttonPressed tells them apart by
 * object identity against the fields below.
 */
public class MigrosExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right-hand panel with the history table and the receive and send-invoice buttons, arranged
     * by SendLayout.
     */
    private BorderedInletPanel sendPanel;

    /**
     * Left-hand panel holding every settings widget; it is the viewport of scrollPane, and
     * ConfigLayout's preferred height decides how far it scrolls.
     */
    private BorderedInletPanel configPanel;

    private ScrollPane scrollPane;

    /**
     * Bound to the unitMappings child node; ConfigLayout gives it a fixed width of 400 and height
     * of 150.
     */
    private MigrosUnitMappingTable mappings;

    private MigrosExchangeListTable historyTable;

    /**
     * Master enable checkbox: in setEnabled its checked state decides whether almost every other
     * control is usable.
     */
    private TitledItem<CheckBox> useMigrosExchange;

    private TitledItem<CheckBox> autoTransferActive;

    private TitledItem<CheckBox> sendOrderAvisDirectly;

    private TitledItem<CheckBox> sendInvoiceDirectly;

    private TitledItem<CheckBox> sendOrderAvisAtFlightChecked;

    private TitledItem<CheckBox> sendOrderAvisManually;

    private TitledItem<CheckBox> sendInvoiceAtEvening;

    private TitledItem<CheckBox> sendInvoiceManually;

    private TitledItem<CheckBox> notifyOrder;

    private TitledItem<CheckBox> notifyInvoiceAvis;

    private TitledItem<TextField> notificationAddresses;

    private TitledItem<TextField> notificationSenderAddress;

    private TitledItem<TextField> errorNotificationAddresses;

    private TitledItem<SearchComboBox> deliverySlipSheet;

    private TitledItem<ComboBox> orderNoCustomDocuType;

    private TitledItem<TextField> companyName;

    private TitledItem<TextField> partnerNo;

    private TitledItem<TextField> kreditorNo;

    private TitledItem<TextField> companyID;

    private TitledItem<TextField> gln;

    private TitledItem<TextField> uid;

    private TitledItem<TextField> street;

    private TitledItem<TextField> city;

    private TitledItem<TextField> plz;

    private TitledItem<TextField> country;

    private TitledItem<CheckBox> testMode;

    private TitledItem<TextField> pathArticleExport;

    private TitledItem<TextField> pathOrderImport;

    private TitledItem<TextField> pathOrderAvisExport;

    private TitledItem<TextField> pathInvoiceExport;

    private TitledItem<TextField> pathInvoiceAvisImport;

    private TitledItem<TextField> pathInvoiceCreditNoteExport;

    /**
     * Holds one tab per SFTP settings entry in the dataExchangeSettings list, labelled Config 1,
     * Config 2 and so on in list order.
     */
    private TabbedItem<SFTPDataExchangeSettingsPanel> ftpConfigurations;

    private TitledItem<SearchTextField2<StowingListTemplateLight>> defaultAdHoc;

    private TitledItem<SearchTextField2<CustomerLight>> defaultCustomer;

    private TitledItem<TextField> adHocDefaultFlightCode;

    /**
     * Bound to the whole settings node and rendered through a converter; it is rebound after a
     * reset of the receive dates so the new values show.
     */
    TextLabel lastUpdates;

    /**
     * Starts a receive run; package-private, unlike most widget fields.
     */
    TablePanelAddSaveButton transferButton;

    TablePanelAddSaveButton sendInvoiceButton;

    private TablePanelAddSaveButton saveButton;

    /**
     * Sets the last data transaction of every SFTP entry back to Timestamp(0).
     */
    private TextButton resetLastReceiveDate;

    /**
     * Owning module; buttonPressed calls its started() after an action has been queued.
     */
    final DataExchangeModule module;

    /**
     * Node tree built from rimsc in loadData; widgets read and write through its children, and the
     * reset action commits it.
     */
    protected Node<MigrosSettingsComplete> settings;

    /**
     * Settings DTO fetched from the exchange service manager, with defaults added before it is
     * turned into settings.
     */
    protected MigrosSettingsComplete rimsc;

    /**
     * The module is kept in a field of its own, besides going to the superclass, because
     * buttonPressed calls module.started().
     */
    public MigrosExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    /**
     * Creates each widget bound to a child of settings, installs the three layouts and adds
     * everything to the panels. settings must already be set by loadData; while it is still null
     * the first getChildNamed call throws a NullPointerException.
     */
    @Override
    public void insertElements() {
        configPanel = new BorderedInletPanel(true);
        configPanel.setTitleText(Words.Config);
        configPanel.setHasBackground(true);

        // The scroll pane and both of its scrollbars get the inner panel background colour from
        // the look-and-feel attributes, so the bars match the pane.
        scrollPane = new ScrollPane();
        scrollPane
                .setBackground(AttributesConverter.getColor4String(LafLoader
                        .getLafLoader().getAttribute(
                                "inner_panel_background_color")));
        scrollPane.getHorizontalScrollBar().setBackground(
                scrollPane.getBackground());
        scrollPane.getVerticalScrollBar().setBackground(
                scrollPane.getBackground());

        useMigrosExchange = new TitledItem<CheckBox>(
                new CheckBox(settings
                        .getChildNamed(MigrosSettingsComplete_.useMigrosInterface)),
                Words.EnableMigrosExchange, TitledItem.TitledItemOrientation.EAST);
        // Among the checkboxes only the master one registers this insert as listener; its presses
        // reach the last branch of buttonPressed, which reapplies setEnabled so the dependent
        // controls follow the new checked state.
        useMigrosExchange.getElement().addButtonListener(this);

        autoTransferActive = new TitledItem<CheckBox>(
                new CheckBox(settings
                        .getChildNamed(MigrosSettingsComplete_.autoTransferActive)),
                Words.AutoTransferActive, TitledItem.TitledItemOrientation.EAST);

        notifyOrder = new TitledItem<CheckBox>(
                new CheckBox(settings.getChildNamed(MigrosSettingsComplete_.notifyNewOrder)),
                Words.NotifyNewOrder, TitledItem.TitledItemOrientation.EAST);

        notifyInvoiceAvis = new TitledItem<CheckBox>(
                new CheckBox(settings.getChildNamed(MigrosSettingsComplete_.notifyNewInvoiceAvis)),
                Words.NotifyNewInvoiceAvis, TitledItem.TitledItemOrientation.EAST);

        notificationAddresses = new TitledItem<TextField>(
                new TextField(settings.getChildNamed(MigrosSettingsComplete_.notificationAddresses)),
                Words.NotificationAddresses, TitledItem.TitledItemOrientation.NORTH);

        pathArticleExport = new TitledItem<TextField>(
                new TextField(settings.getChildNamed(MigrosSettingsComplete_.pathArticleExport)),
                Words.PathArticleExport, TitledItem.TitledItemOrientation.NORTH);

        pathOrderImport = new TitledItem<TextField>(
                new TextField(settings.getChildNamed(MigrosSettingsComplete_.pathOrderImport)),
                Words.PathOrderImport, TitledItem.TitledItemOrientation.NORTH);

        pathOrderAvisExport = new TitledItem<TextField>(
                new TextField(settings.getChildNamed(MigrosSettingsComplete_.pathOrderAvisExport)),
                Words.PathOrderAvisExport, TitledItem.TitledItemOrientation.NORTH);

        pathInvoiceExport = new TitledItem<TextField>(
                new TextField(settings.getChildNamed(MigrosSettingsComplete_.pathInvoiceExport)),
                Words.PathInvoiceExport, TitledItem.TitledItemOrientation.NORTH);

        pathInvoiceAvisImport = new TitledItem<TextField>(
                new TextField(settings.getChildNamed(MigrosSettingsComplete_.pathInvoiceAvisImport)),
                Words.PathInvoiceAvisImport, TitledItem.TitledItemOrientation.NORTH);

        pathInvoiceCreditNoteExport = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.pathInvoiceCreditNoteExport)),
                Words.PathCreditNoteExport, TitledItem.TitledItemOrientation.NORTH);

        companyName = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.companyName)), Words.CompanyName,
                TitledItem.TitledItemOrientation.NORTH);

        partnerNo = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.partnerNo)), Words.PartnerNo,
                TitledItem.TitledItemOrientation.NORTH);

        kreditorNo = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.kreditorNo)), Words.KreditorenNo,
                TitledItem.TitledItemOrientation.NORTH);

        companyID = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.companyID)), Words.CompanyID,
                TitledItem.TitledItemOrientation.NORTH);

        sendOrderAvisDirectly = new TitledItem<CheckBox>(
                new CheckBox(settings.getChildNamed(MigrosSettingsComplete_.sendOrderAvisDirectly)),
                Words.SendOrderAvisDirectly, TitledItem.TitledItemOrientation.EAST);

        sendInvoiceDirectly = new TitledItem<CheckBox>(
                new CheckBox(settings.getChildNamed(MigrosSettingsComplete_.sendInvoiceDirectly)),
                Words.SendInvoiceDirectly, TitledItem.TitledItemOrientation.EAST);

        sendOrderAvisAtFlightChecked = new TitledItem<CheckBox>(
                new CheckBox(settings
                        .getChildNamed(MigrosSettingsComplete_.sendOrderAvisAtFlightChecked)),
                Words.SendOrderAvisAtFlightCheck, TitledItem.TitledItemOrientation.EAST);

        sendOrderAvisManually = new TitledItem<CheckBox>(
                new CheckBox(settings.getChildNamed(MigrosSettingsComplete_.sendOrderAvisManually)),
                Words.SendOrderAvisManually, TitledItem.TitledItemOrientation.EAST);

        sendInvoiceAtEvening = new TitledItem<CheckBox>(new CheckBox(
                settings.getChildNamed(MigrosSettingsComplete_.sendInvoiceAtEvening)),
                Words.SendInvoiceAtEvening, TitledItem.TitledItemOrientation.EAST);

        sendInvoiceManually = new TitledItem<CheckBox>(new CheckBox(
                settings.getChildNamed(MigrosSettingsComplete_.sendInvoiceManually)),
                Words.SendInvoiceManually, TitledItem.TitledItemOrientation.EAST);

        mappings = new MigrosUnitMappingTable();
        mappings.setTitleText(Words.UnitMapping);
        // The table model works on the unitMappings list node of settings itself.
        mappings.getModel().setNode(settings.getChildNamed(MigrosSettingsComplete_.unitMappings));

        notificationSenderAddress = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.notificationSenderAddress)),
                Words.NotificationSender, TitledItem.TitledItemOrientation.NORTH);

        errorNotificationAddresses = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.errorNotificationAddresses)),
                Words.ErrorNotificationAddresses, TitledItem.TitledItemOrientation.NORTH);

        deliverySlipSheet = new TitledItem<SearchComboBox>(SearchComboBoxFactory
                .getDeliverySlipLayoutSearchBox(true,
                        settings.getChildNamed(MigrosSettingsComplete_.deliverySlipStyleSheet)),
                Words.DeliverySlipStyleSheet, TitledItem.TitledItemOrientation.NORTH);

        // Bound to customsDocumentOrderType, with null as second argument, the customs document
        // type converter for display, and true as last flag.
        orderNoCustomDocuType = new TitledItem<ComboBox>(new ComboBox(settings
                .getChildNamed(MigrosSettingsComplete_.customsDocumentOrderType),
                null,
                ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class), true),
                Words.OrderDocType,
                TitledItem.TitledItemOrientation.NORTH);

        // The choice list is filled after construction, from NodeToolkit's affix list for the
        // customs document type class.
        orderNoCustomDocuType.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class));

        testMode = new TitledItem<CheckBox>(
                new CheckBox(settings.getChildNamed(MigrosSettingsComplete_.testMode)),
                Words.TestMode, TitledItem.TitledItemOrientation.EAST);

        gln = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.gln)), Words.Gln,
                TitledItem.TitledItemOrientation.NORTH);

        uid = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.uid)), Words.Uid,
                TitledItem.TitledItemOrientation.NORTH);

        street = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.street)), Words.Street,
                TitledItem.TitledItemOrientation.NORTH);

        city = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.city)), Words.City,
                TitledItem.TitledItemOrientation.NORTH);

        plz = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.plz)), Words.Plz,
                TitledItem.TitledItemOrientation.NORTH);

        country = new TitledItem<TextField>(new TextField(settings
                .getChildNamed(MigrosSettingsComplete_.country)), Words.Country,
                TitledItem.TitledItemOrientation.NORTH);

        // The empty updateFocusCycle override is the only change from a plain TabbedItem.
        ftpConfigurations = new TabbedItem<SFTPDataExchangeSettingsPanel>() {
            private static final long serialVersionUID = 1L;

            @Override
            public void updateFocusCycle() {
            }
        };
        // count numbers the tabs from 1; the postfix increment labels the first tab Config 1 and
        // the second Config 2.
        int count = 1;
        // loadData adds two entries when the server list is empty, so this loop builds at least
        // one tab, and two in that empty case.
        Iterator<Node<?>> it = settings
                .getChildNamed(MigrosSettingsComplete_.dataExchangeSettings)
                .getFailSafeChildIterator();
        while (it.hasNext()) {
            // Each child is cast unchecked to an SFTP settings node and gets its own panel bound
            // to it.
            Node<SFTPDataExchangeSettingsComplete> setting = (Node<SFTPDataExchangeSettingsComplete>) it
                    .next();
            SFTPDataExchangeSettingsPanel panel = new SFTPDataExchangeSettingsPanel();
            panel.setNode(setting);
            ftpConfigurations.addView(panel, new TabButton("Config " + count++));
        }

        // Takes the whole settings node rather than one child; the converter turns that node into
        // the label text.
        lastUpdates = new TextLabel(settings, ConverterRegistry.getConverter(MigrosLastUpdateConverter.class));

        adHocDefaultFlightCode = new TitledItem<TextField>(
                new TextField(settings.getChildNamed(MigrosSettingsComplete_.defaultAdHocFlightCode)),
                Words.DefaultAdhocFlightCodePrefix, TitledItem.TitledItemOrientation.NORTH);

        defaultAdHoc = new TitledItem<SearchTextField2<StowingListTemplateLight>>(
                SearchTextField2Factory.getStowingTemplateSearchField(true,
                        settings.getChildNamed(MigrosSettingsComplete_.defaultAdHocStowing)),
                Words.DefualtAdhocStowing, TitledItem.TitledItemOrientation.NORTH);

        defaultCustomer = new TitledItem<SearchTextField2<CustomerLight>>(
                SearchTextField2Factory.getCustomerSearchField(true,
                        settings.getChildNamed(MigrosSettingsComplete_.customer)), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);

        historyTable = new MigrosExchangeListTable();
        // The history table gets its own view node, separate from the settings tree.
        historyTable.setNode(new ViewNode("TransferHistory"));

        resetLastReceiveDate = new TextButton(Words.ResetLastReceiveDate);
        // The reset button's progress is set to 1.0f before it is added.
        resetLastReceiveDate.setProgress(1.0f);
        resetLastReceiveDate.addButtonListener(this);

        sendPanel = new BorderedInletPanel(true);
        sendPanel.setTitleText(Words.Actions);
        sendPanel.setHasBackground(true);

        transferButton = new TablePanelAddSaveButton();
        transferButton.setText(Words.Receive);
        transferButton.addButtonListener(this);

        sendInvoiceButton = new TablePanelAddSaveButton();
        sendInvoiceButton.setText(Words.SendInvoice);
        sendInvoiceButton.addButtonListener(this);

        saveButton = new TablePanelAddSaveButton();
        saveButton.setText(Words.Save);
        saveButton.addButtonListener(this);

        // The insert's own Layout places only scrollPane, sendPanel and the loading overlay; the
        // other two layouts handle the panel contents.
        setLayout(new Layout());
        sendPanel.setLayout(new SendLayout());
        configPanel.setLayout(new ConfigLayout());
        configPanel.add(useMigrosExchange);
        configPanel.add(autoTransferActive);
        configPanel.add(defaultCustomer);
        configPanel.add(ftpConfigurations);
        configPanel.add(lastUpdates);
        configPanel.add(saveButton);
        configPanel.add(resetLastReceiveDate);
        configPanel.add(defaultAdHoc);
        configPanel.add(adHocDefaultFlightCode);
        configPanel.add(notificationAddresses);
        configPanel.add(notifyOrder);
        configPanel.add(notifyInvoiceAvis);
        configPanel.add(pathArticleExport);
        configPanel.add(pathOrderImport);
        configPanel.add(pathOrderAvisExport);
        configPanel.add(pathInvoiceExport);
        configPanel.add(pathInvoiceAvisImport);
        configPanel.add(pathInvoiceCreditNoteExport);
        configPanel.add(mappings);
        configPanel.add(companyName);
        configPanel.add(partnerNo);
        configPanel.add(kreditorNo);
        configPanel.add(companyID);
        configPanel.add(notificationSenderAddress);
        configPanel.add(errorNotificationAddresses);
        configPanel.add(deliverySlipSheet);
        configPanel.add(uid);
        configPanel.add(testMode);
        configPanel.add(gln);
        configPanel.add(orderNoCustomDocuType);
        configPanel.add(sendInvoiceDirectly);
        configPanel.add(sendOrderAvisDirectly);
        configPanel.add(sendOrderAvisAtFlightChecked);
        configPanel.add(sendOrderAvisManually);
        configPanel.add(sendInvoiceAtEvening);
        configPanel.add(sendInvoiceManually);
        configPanel.add(street);
        configPanel.add(city);
        configPanel.add(plz);
        configPanel.add(country);

        sendPanel.add(historyTable);
        sendPanel.add(transferButton);
        sendPanel.add(sendInvoiceButton);
        // configPanel goes into the scroll pane rather than straight into the insert, so
        // ConfigLayout.preferredLayoutSize gives the scrollable height.
        scrollPane.setViewportView(configPanel);
        add(scrollPane);
        add(sendPanel);
    }

    /**
     * The overlay is created only when none exists, so the text is set only on creation; a call
     * while one is shown keeps the old text but restarts it and fades it in again. Adding it at
     * index 0 puts it first in the AWT z-order, so it paints over both panels. revalidate lets
     * Layout centre it.
     */
    private void ensureAnimation(final String text) {
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(text);
            add(animation, 0);
        }
        animation.start();
        animation.fadeIn();
        revalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadData() {
        // The superclass load runs before the background task is queued.
        super.loadData();

        // This task runs on a loader thread and returns null; its effect is what it stores in the
        // rimsc and settings fields.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Return value discarded; only the call itself matters here.
                StaticEnumServiceManager.getAllTimeDurations();
                rimsc = ServiceManagerRegistry
                        .getService(MigrosExchangeServiceManager.class).getSettings()
                        .getValue();
                // An empty list gets two new SFTP entries, each with the next client id and a last
                // transaction of Timestamp(0), the epoch instant, so two config tabs appear.
                if (rimsc.getDataExchangeSettings().isEmpty()) {
                    SFTPDataExchangeSettingsComplete s = new SFTPDataExchangeSettingsComplete();
                    s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
                    s.setLastDataTransaction(new Timestamp(0));
                    rimsc.getDataExchangeSettings().add(s);
                    s = new SFTPDataExchangeSettingsComplete();
                    s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
                    s.setLastDataTransaction(new Timestamp(0));
                    rimsc.getDataExchangeSettings().add(s);
                }
                // Entries with a null password get an empty EncryptedStringComplete, so none of
                // them goes into the node tree with a null password.
                for (SFTPDataExchangeSettingsComplete ftpList : rimsc.getDataExchangeSettings()) {
                    if (ftpList.getLoginPwd() == null) {
                        ftpList.setLoginPwd(new EncryptedStringComplete());
                    }
                }
                // Both timer settings are replaced with fresh defaults on every load, whatever the
                // service returned for them.
                rimsc.setTimerServiceSettings(createTimerService());
                rimsc.setInvoiceTimerServiceSettings(createInvoiceTimerService());
                // The node is built only after all defaults are in place, so the added entries,
                // passwords and timers are part of the tree that insertElements binds to.
                settings = INodeCreator.getDefaultImpl()
                        .getNode4DTO(rimsc, false, false);
                // The results of this fetch and of the cached customs document type fetch below
                // are discarded as well.
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .getSettings();
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class)
                        .getAllCached(CustomsDocumentTypeComplete.class);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The insert itself is the RemoteLoader for this task.
                return MigrosExchangeInsert.this;
            }

            @Override
            public long getID() {
                // Fixed id 0 for this task.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @SuppressWarnings("boxing")
    final TimerServiceSettingsComplete createTimerService() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setClientOId(ADTO.getNextId());
        s.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 0d));
        s.setIntervallRateUnit(TimeUnitE.MINUTE);
        s.setIntervallRateValue(5d);
        return s;
    }

    @SuppressWarnings("boxing")
    final TimerServiceSettingsComplete createInvoiceTimerService() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setTimerServiceConfig(new DailyTimeComplete(20, 0));
        s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return s;
    }

    /**
     * Fades the overlay out and drops the reference, so the next ensureAnimation creates a new one
     * with new text; when no overlay exists it only revalidates.
     */
    final void hideAnimation() {
        if (animation != null) {
            animation.fadeOut(true);
            animation = null;
        }
        revalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // The superclass is updated first; the widget fields are null until insertElements runs,
        // so they are only touched when isInserted is set.
        super.setEnabled(isEnabled);
        if (isInserted) {
            useMigrosExchange.setEnabled(isEnabled);
            // b is true only when the insert is enabled and the master box is checked; for
            // example, enabled with the box unchecked gives b false, and only the checkbox and
            // save button stay usable.
            boolean b = isEnabled && useMigrosExchange.getElement().isChecked();
            transferButton.setEnabled(b);
            sendInvoiceButton.setEnabled(b);
            autoTransferActive.setEnabled(b);
            ftpConfigurations.setEnabled(b);
            defaultCustomer.setEnabled(b);
            defaultAdHoc.setEnabled(b);
            adHocDefaultFlightCode.setEnabled(b);
            lastUpdates.setEnabled(b);
            // Save follows isEnabled alone, so the settings can also be saved with the exchange
            // switched off.
            saveButton.setEnabled(isEnabled);
            resetLastReceiveDate.setEnabled(b);
            notificationAddresses.setEnabled(b);
            notifyInvoiceAvis.setEnabled(b);
            notifyOrder.setEnabled(b);
            sendInvoiceDirectly.setEnabled(b);
            sendOrderAvisAtFlightChecked.setEnabled(b);
            sendOrderAvisManually.setEnabled(b);
            sendInvoiceAtEvening.setEnabled(b);
            sendInvoiceManually.setEnabled(b);
            sendOrderAvisDirectly.setEnabled(b);
            companyName.setEnabled(b);
            partnerNo.setEnabled(b);
            kreditorNo.setEnabled(b);
            companyID.setEnabled(b);
            pathArticleExport.setEnabled(b);
            pathOrderImport.setEnabled(b);
            pathOrderAvisExport.setEnabled(b);
            pathInvoiceExport.setEnabled(b);
            pathInvoiceAvisImport.setEnabled(b);
            pathInvoiceCreditNoteExport.setEnabled(b);
            orderNoCustomDocuType.setEnabled(b);
            street.setEnabled(b);
            city.setEnabled(b);
            plz.setEnabled(b);
            country.setEnabled(b);
            mappings.setEnabled(b);
            notificationSenderAddress.setEnabled(b);
            errorNotificationAddresses.setEnabled(b);
            deliverySlipSheet.setEnabled(b);
            gln.setEnabled(b);
            testMode.setEnabled(b);
            uid.setEnabled(b);
            historyTable.setEnabled(b);
        }
    }

    @Override
    public void kill() {
        // A second call returns here, so the kill calls below run at most once.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Widgets exist only after insertElements; without it only the null assignments after this
        // block run.
        if (isInserted) {
            sendPanel.kill();
            configPanel.kill();
            ftpConfigurations.kill();
            autoTransferActive.kill();

            adHocDefaultFlightCode.kill();
            adHocDefaultFlightCode = null;

            defaultCustomer.kill();
            defaultCustomer = null;

            defaultAdHoc.kill();
            defaultAdHoc = null;

            lastUpdates.kill();
            saveButton.kill();
            transferButton.kill();
            sendInvoiceButton.kill();

            useMigrosExchange.kill();

            orderNoCustomDocuType.kill();
            orderNoCustomDocuType = null;

            sendInvoiceDirectly.kill();
            sendOrderAvisAtFlightChecked.kill();
            sendOrderAvisManually.kill();
            sendInvoiceAtEvening.kill();
            sendInvoiceManually.kill();
            sendOrderAvisDirectly.kill();

            street.kill();
            city.kill();
            plz.kill();
            country.kill();
            street = null;
            city = null;
            plz = null;
            country = null;

            resetLastReceiveDate.kill();
            resetLastReceiveDate = null;

            notifyOrder.kill();
            notifyOrder = null;

            notifyInvoiceAvis.kill();
            notifyInvoiceAvis = null;

            notificationAddresses.kill();
            notificationAddresses = null;

            companyName.kill();
            partnerNo.kill();
            kreditorNo.kill();
            companyID.kill();

            pathArticleExport.kill();
            pathOrderImport.kill();
            pathOrderAvisExport.kill();
            pathInvoiceExport.kill();
            pathInvoiceAvisImport.kill();
            pathInvoiceCreditNoteExport.kill();

            mappings.kill();
            mappings = null;
            companyName = null;
            partnerNo = null;
            kreditorNo = null;
            companyID = null;
            pathArticleExport = null;
            pathOrderImport = null;
            pathOrderAvisExport = null;
            pathInvoiceExport = null;
            pathInvoiceAvisImport = null;
            pathInvoiceCreditNoteExport = null;
            
            notificationSenderAddress.kill();
            errorNotificationAddresses.kill();
            deliverySlipSheet.kill();
            notificationSenderAddress = null;
            errorNotificationAddresses = null;
            deliverySlipSheet = null;

            testMode.kill();
            uid.kill();
            gln.kill();
            testMode = null;
            uid = null;
            gln = null;

            sendInvoiceDirectly = null;
            sendOrderAvisAtFlightChecked = null;
            sendOrderAvisManually = null;
            sendInvoiceAtEvening = null;
            sendInvoiceManually = null;
            sendOrderAvisDirectly = null;
            historyTable.kill();

        }
        // These fields are nulled whether or not anything was inserted.
        historyTable = null;
        sendPanel = null;
        configPanel = null;
        transferButton = null;
        sendInvoiceButton = null;
        ftpConfigurations = null;
        autoTransferActive = null;
        lastUpdates = null;
        saveButton = null;
        useMigrosExchange = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node getNode() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public String getInsertName() {
        return "Migros Exchange";
    }

    /**
     * Places the loading overlay and the two equal halves of the insert.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Returns an empty Dimension; the parent sets the insert's size.
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            // With a 1030 by 700 parent, scrollPane sits at (10, 10) with width (1030 - 30) / 2 =
            // 500 and height 700 - 20 = 680; sendPanel sits at x = 10 + 500 + 10 = 520 with the
            // same size, leaving 10 on the right.
            int border = 10;
            // The overlay is centred at its preferred size: 200 by 100 in an 800 by 600 parent
            // lands at (300, 250). The int cast comes before the division, so the halving is
            // integer division.
            if (animation != null) {
                animation.setLocation(
                        (int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            // Before insertElements scrollPane and sendPanel are null, so only the overlay is
            // placed.
            if (isInserted) {
                scrollPane.setLocation(border, border);
                scrollPane.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight()
                        - 2 * border);
                sendPanel.setLocation(scrollPane.getX() + scrollPane.getWidth() + border, border);
                sendPanel.setSize(scrollPane.getWidth(), parent.getHeight() - 2 * border);
            }
        }

    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // The three action buttons first disable the whole insert so no second action starts while
        // one is queued; this method re-enables it only on the validation error path.
        if (source == transferButton || source == saveButton || source == sendInvoiceButton) {
            setEnabled(false);
            if (source == transferButton) {
                ensureAnimation("Exchange with Migros");
                processFiles();
            } else if (source == saveButton) {
                // On errors a dialog shows and the insert is re-enabled before returning, so
                // nothing is saved and module.started() is not called.
                List<ScreenValidationObject> errors = validateRetailinMotionConfig();
                if (!errors.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
                    setEnabled(true);
                    return;
                }
                ensureAnimation(Words.SaveData);
                saveConfig();
            } else if (source == sendInvoiceButton) {
                ensureAnimation("Check for Invoice to send to Migros");
                sendInvoice();
            }
            // Reached once one of the three actions is queued; its background work may still be
            // running.
            module.started();
        } else if (source == resetLastReceiveDate) {
            // Every SFTP entry's lastDataTransaction becomes Timestamp(0), with 0 as second
            // argument to setValue; then the settings node is committed and lastUpdates rebound to
            // it. No service call is made in this branch.
            Iterator<Node<?>> it = settings
                    .getChildNamed(MigrosSettingsComplete_.dataExchangeSettings)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<SFTPDataExchangeSettingsComplete> n = (Node<SFTPDataExchangeSettingsComplete>) it
                        .next();
                n.getChildNamed(SFTPDataExchangeSettingsComplete_.lastDataTransaction).setValue(
                        new Timestamp(0), 0);
            }
            settings.commit();
            lastUpdates.setNode(settings);
        } else {
            // Among the buttons registered in insertElements only the master checkbox reaches this
            // branch; reapplying the current enabled state recomputes b, so the dependent controls
            // follow the new checked state.
            setEnabled(isEnabled());
        }
    }

    /**
     * Builds the error list that the save path checks, after committing the system settings node
     * NodeToolkit holds for SystemSettingsComplete. The local settings shadows the field and is
     * that system settings node, not the exchange settings.
     */
    private List<ScreenValidationObject> validateRetailinMotionConfig() {
        List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();
        Node<SystemSettingsComplete> settings = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);
        return errors;
    }

    /**
     * The save work sits in a separate closure class queued on ThreadSafeLoader, so this method
     * returns at once.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new MigrosExchangeInsertClosure3(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * The receive closure gets this insert as both constructor arguments and is queued like the
     * save task.
     */
    private void processFiles() {
        ThreadSafeExecutable run = new MigrosExchangeInsertClosure4(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * The send-invoice closure is built and queued the same way as the receive closure.
     */
    private void sendInvoice() {
        ThreadSafeExecutable run = new MigrosExchangeInsertClosure5(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Lays out the right-hand panel: history table on top, the two action buttons in a row along
     * the bottom.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            sendPanel.layoutTitle(parent);
            // With parent height 600 and button height 30, both buttons sit at y = 600 - (30 + 10)
            // = 560, with sendInvoiceButton 10 to the right of transferButton. The table starts 10
            // below the title and fills the full width; its height is 600 - (titleHeight + 10 + 30
            // + 20), so it ends at 550, 10 above the buttons.
            int border = 10;
            transferButton.setLocation(border, (int) (parent.getHeight() - (transferButton
                    .getPreferredSize().getHeight() + border)));
            transferButton.setSize(transferButton.getPreferredSize());

            sendInvoiceButton.setLocation(transferButton.getX()
                    + transferButton.getWidth() + border, (int) (parent.getHeight() - (sendInvoiceButton
                            .getPreferredSize().getHeight() + border)));
            sendInvoiceButton.setSize(sendInvoiceButton.getPreferredSize());
            historyTable.setLocation(0, sendPanel.getTitleHeight() + border);
            historyTable.setSize(parent.getWidth(), parent.getHeight()
                    - (historyTable.getY() + transferButton.getHeight() + 2 * border));
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Returns an empty Dimension; sendPanel gets its size from Layout.
            return new Dimension();
        }

    }

    /**
     * Stacks the settings widgets top to bottom, each placed at the previous one's y plus its
     * height.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Border 10 separates groups, and border / 2 = 5 separates the path fields. Checkboxes
            // take their preferred size; text and search items get a fixed width of 400 at
            // preferred height, and ftpConfigurations spans the parent width minus 20. Moving a
            // widget means changing the next one's anchor and the matching term in
            // preferredLayoutSize.
            configPanel.layoutTitle(parent);
            int border = 10;
            useMigrosExchange.setLocation(border, border + configPanel.getTitleHeight());
            useMigrosExchange.setSize(useMigrosExchange.getPreferredSize());

            autoTransferActive.setLocation(border, useMigrosExchange.getY()
                    + useMigrosExchange.getHeight());
            autoTransferActive.setSize(autoTransferActive.getPreferredSize());

            ftpConfigurations.setLocation(border, autoTransferActive.getY()
                    + autoTransferActive.getHeight() + border);
            ftpConfigurations.setSize(parent.getWidth() - 2 * border, (int) ftpConfigurations
                    .getPreferredSize().getHeight());

            sendInvoiceDirectly.setLocation(border, ftpConfigurations.getY()
                    + ftpConfigurations.getHeight() + border);
            sendInvoiceDirectly.setSize(sendInvoiceDirectly.getPreferredSize());
            
            sendInvoiceAtEvening.setLocation(border, sendInvoiceDirectly.getY()
                    + sendInvoiceDirectly.getHeight());
            sendInvoiceAtEvening.setSize(sendInvoiceAtEvening.getPreferredSize());
            
            sendInvoiceManually.setLocation(border, sendInvoiceAtEvening.getY()
                    + sendInvoiceAtEvening.getHeight());
            sendInvoiceManually.setSize(sendInvoiceManually.getPreferredSize());
            
            sendOrderAvisDirectly.setLocation(border, sendInvoiceManually.getY()
                    + sendInvoiceManually.getHeight());
            sendOrderAvisDirectly.setSize(sendOrderAvisDirectly.getPreferredSize());

            sendOrderAvisAtFlightChecked.setLocation(border, sendOrderAvisDirectly.getY()
                    + sendOrderAvisDirectly.getHeight());
            sendOrderAvisAtFlightChecked.setSize(sendOrderAvisAtFlightChecked.getPreferredSize());
            
            sendOrderAvisManually.setLocation(border, sendOrderAvisAtFlightChecked.getY()
                    + sendOrderAvisAtFlightChecked.getHeight());
            sendOrderAvisManually.setSize(sendOrderAvisManually.getPreferredSize());

            // The path fields start at ftpConfigurations' x, which is border, so they line up with
            // the checkboxes placed at border.
            pathArticleExport.setLocation(ftpConfigurations.getX(), sendOrderAvisManually.getY()
                    + sendOrderAvisManually.getHeight() + border);
            pathArticleExport.setSize(400, (int) pathArticleExport.getPreferredSize().getHeight());

            pathOrderImport.setLocation(ftpConfigurations.getX(), pathArticleExport.getY()
                    + pathArticleExport.getHeight() + border / 2);
            pathOrderImport.setSize(400, (int) pathOrderImport.getPreferredSize().getHeight());

            pathOrderAvisExport.setLocation(ftpConfigurations.getX(), pathOrderImport.getY()
                    + pathOrderImport.getHeight() + border / 2);
            pathOrderAvisExport.setSize(400, (int) pathOrderAvisExport.getPreferredSize()
                    .getHeight());

            pathInvoiceExport.setLocation(ftpConfigurations.getX(), pathOrderAvisExport.getY()
                    + pathOrderAvisExport.getHeight() + border / 2);
            pathInvoiceExport.setSize(400, (int) pathInvoiceExport.getPreferredSize().getHeight());

            pathInvoiceAvisImport.setLocation(ftpConfigurations.getX(), pathInvoiceExport.getY()
                    + pathInvoiceExport.getHeight() + border / 2);
            pathInvoiceAvisImport.setSize(400, (int) pathInvoiceAvisImport.getPreferredSize()
                    .getHeight());

            pathInvoiceCreditNoteExport.setLocation(ftpConfigurations.getX(), pathInvoiceAvisImport
                    .getY()
                    + pathInvoiceAvisImport.getHeight() + border / 2);
            pathInvoiceCreditNoteExport.setSize(400, (int) pathInvoiceCreditNoteExport
                    .getPreferredSize().getHeight());

            defaultAdHoc.setLocation(ftpConfigurations.getX(), pathInvoiceCreditNoteExport.getY()
                    + pathInvoiceCreditNoteExport.getHeight() + border);
            defaultAdHoc.setSize(400, (int) defaultAdHoc.getPreferredSize().getHeight());

            adHocDefaultFlightCode.setLocation(ftpConfigurations.getX(), defaultAdHoc.getY()
                    + defaultAdHoc.getHeight());
            adHocDefaultFlightCode.setSize(400, (int) adHocDefaultFlightCode.getPreferredSize()
                    .getHeight());

            defaultCustomer.setLocation(ftpConfigurations.getX(), adHocDefaultFlightCode.getY()
                    + adHocDefaultFlightCode.getHeight());
            defaultCustomer.setSize(400, (int) defaultCustomer.getPreferredSize().getHeight());

            deliverySlipSheet.setLocation(ftpConfigurations.getX(), defaultCustomer.getY()
                    + defaultCustomer.getHeight());
            deliverySlipSheet.setSize(400, (int) deliverySlipSheet.getPreferredSize().getHeight());

            orderNoCustomDocuType.setLocation(ftpConfigurations.getX(), deliverySlipSheet.getY()
                    + deliverySlipSheet.getHeight());
            orderNoCustomDocuType
                    .setSize(400, (int) orderNoCustomDocuType.getPreferredSize().getHeight());
            
            notifyOrder.setLocation(border, orderNoCustomDocuType.getY()
                    + orderNoCustomDocuType.getHeight() + border);
            notifyOrder.setSize(notifyOrder.getPreferredSize());
            
            notifyInvoiceAvis.setLocation(border, notifyOrder.getY()
                    + notifyOrder.getHeight());
            notifyInvoiceAvis.setSize(notifyInvoiceAvis.getPreferredSize());

            notificationAddresses.setLocation(ftpConfigurations.getX(), notifyInvoiceAvis.getY()
                    + notifyInvoiceAvis.getHeight());
            notificationAddresses.setSize(400,
                    (int) notificationAddresses.getPreferredSize().getHeight());
            
            errorNotificationAddresses.setLocation(ftpConfigurations.getX(), notificationAddresses.getY() 
                    + notificationAddresses.getHeight());
            errorNotificationAddresses.setSize(400,
                    (int) errorNotificationAddresses.getPreferredSize().getHeight());
            
            notificationSenderAddress.setLocation(ftpConfigurations.getX(), errorNotificationAddresses.getY() 
                    + errorNotificationAddresses.getHeight());
            notificationSenderAddress.setSize(400,
                    (int) notificationSenderAddress.getPreferredSize().getHeight());

            companyName.setLocation(ftpConfigurations.getX(), notificationSenderAddress.getY()
                    + notificationSenderAddress.getHeight() + border);
            companyName.setSize(400, (int) companyName.getPreferredSize().getHeight());

            partnerNo.setLocation(ftpConfigurations.getX(), companyName.getY()
                    + companyName.getHeight());
            partnerNo.setSize(400, (int) partnerNo.getPreferredSize().getHeight());

            kreditorNo.setLocation(ftpConfigurations.getX(), partnerNo.getY()
                    + partnerNo.getHeight());
            kreditorNo.setSize(400, (int) kreditorNo.getPreferredSize().getHeight());

            companyID.setLocation(ftpConfigurations.getX(), kreditorNo.getY()
                    + kreditorNo.getHeight());
            companyID.setSize(400, (int) companyID.getPreferredSize().getHeight());

            gln.setLocation(ftpConfigurations.getX(), companyID.getY() + companyID.getHeight());
            gln.setSize(400, (int) gln.getPreferredSize().getHeight());

            uid.setLocation(ftpConfigurations.getX(), gln.getY() + gln.getHeight());
            uid.setSize(400, (int) uid.getPreferredSize().getHeight());

            street.setLocation(ftpConfigurations.getX(), uid.getY() + uid.getHeight());
            street.setSize(400, (int) street.getPreferredSize().getHeight());

            city.setLocation(ftpConfigurations.getX(), street.getY() + street.getHeight());
            city.setSize(400, (int) city.getPreferredSize().getHeight());

            plz.setLocation(ftpConfigurations.getX(), city.getY() + city.getHeight());
            plz.setSize(400, (int) plz.getPreferredSize().getHeight());

            country.setLocation(ftpConfigurations.getX(), plz.getY() + plz.getHeight());
            country.setSize(400, (int) country.getPreferredSize().getHeight());

            testMode.setLocation(ftpConfigurations.getX(), country.getY() + country.getHeight()
                    + border);
            testMode.setSize(testMode.getPreferredSize());

            mappings.setLocation(ftpConfigurations.getX(), testMode.getY() + testMode.getHeight()
                    + border);
            // The fixed height of 150 matches the h += 150 term in preferredLayoutSize.
            mappings.setSize(400, 150);

            // lastUpdates and the reset button share one row, with the button 10 to the right of
            // the label's right edge.
            lastUpdates.setLocation(border, mappings.getY() + mappings.getHeight() + border);
            lastUpdates.setSize(lastUpdates.getPreferredSize());

            resetLastReceiveDate.setLocation(lastUpdates.getX() + lastUpdates.getWidth() + border,
                    lastUpdates.getY());
            resetLastReceiveDate.setSize(resetLastReceiveDate.getPreferredSize());

            // Save is centred: with parent width 450 and button width 100, x = (450 - 100) / 2 =
            // 175, 10 below the reset row.
            saveButton.setLocation(
                    (int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
                    resetLastReceiveDate.getY() + resetLastReceiveDate.getHeight() + border);
            saveButton.setSize(saveButton.getPreferredSize());
        }

        /**
         * Adds up the same rows and gaps as layoutContainer so the scroll pane knows the full
         * height; the width is fixed at 450. Each row's double height is added and cut to int at
         * once, so fractions are dropped one row at a time; for example, a title 20 high plus
         * border gives 30 before the first checkbox.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = configPanel.getTitleHeight();
            int border = 10;
            h += border;
            h = (int) (h + useMigrosExchange.getPreferredSize().getHeight());
            h = (int) (h + autoTransferActive.getPreferredSize().getHeight());
            h += border;
            h = (int) (h + ftpConfigurations.getPreferredSize().getHeight());
            h += border;
            h = (int) (h + sendOrderAvisDirectly.getPreferredSize().getHeight());
            h = (int) (h + sendOrderAvisAtFlightChecked.getPreferredSize().getHeight());
            h = (int) (h + sendOrderAvisManually.getPreferredSize().getHeight());
            h = (int) (h + sendInvoiceDirectly.getPreferredSize().getHeight());
            h = (int) (h + sendInvoiceAtEvening.getPreferredSize().getHeight());
            h = (int) (h + sendInvoiceManually.getPreferredSize().getHeight());
            h += border;
            // Each path field adds its height plus border / 2 = 5, matching the 5-pixel gaps
            // between the path fields in layoutContainer.
            h = (int) (h + (pathArticleExport.getPreferredSize().getHeight() + border / 2));
            h = (int) (h + (pathOrderImport.getPreferredSize().getHeight() + border / 2));
            h = (int) (h + (pathOrderAvisExport.getPreferredSize().getHeight() + border / 2));
            h = (int) (h + (pathInvoiceExport.getPreferredSize().getHeight() + border / 2));
            h = (int) (h + (pathInvoiceAvisImport.getPreferredSize().getHeight() + border / 2));
            h = (int) (h + (pathInvoiceCreditNoteExport.getPreferredSize().getHeight() + border / 2));
            h = (int) (h + defaultAdHoc.getPreferredSize().getHeight());
            h = (int) (h + adHocDefaultFlightCode.getPreferredSize().getHeight());
            h = (int) (h + defaultCustomer.getPreferredSize().getHeight());
            h = (int) (h + deliverySlipSheet.getPreferredSize().getHeight());
            h = (int) (h + orderNoCustomDocuType.getPreferredSize().getHeight());
            h += border;
            h = (int) (h + notifyOrder.getPreferredSize().getHeight());
            h = (int) (h + notifyInvoiceAvis.getPreferredSize().getHeight());
            h = (int) (h + notificationAddresses.getPreferredSize().getHeight());
            h = (int) (h + errorNotificationAddresses.getPreferredSize().getHeight());
            h = (int) (h + notificationSenderAddress.getPreferredSize().getHeight());
            
            h += border;
            h = (int) (h + companyName.getPreferredSize().getHeight());
            h = (int) (h + partnerNo.getPreferredSize().getHeight());
            h = (int) (h + kreditorNo.getPreferredSize().getHeight());
            h = (int) (h + companyID.getPreferredSize().getHeight());
            h = (int) (h + uid.getPreferredSize().getHeight());
            h = (int) (h + gln.getPreferredSize().getHeight());
            h = (int) (h + street.getPreferredSize().getHeight());
            h = (int) (h + city.getPreferredSize().getHeight());
            h = (int) (h + plz.getPreferredSize().getHeight());
            h = (int) (h + country.getPreferredSize().getHeight());
            h += border;
            h = (int) (h + testMode.getPreferredSize().getHeight());
            h += border;
            // Height of the mappings table, fixed in layoutContainer.
            h += 150;
            h += border;
            h = (int) (h + lastUpdates.getPreferredSize().getHeight());
            h += border;
            h = (int) (h + saveButton.getPreferredSize().getHeight());

            h += border;
            return new Dimension(450, h);
        }

    }

}
