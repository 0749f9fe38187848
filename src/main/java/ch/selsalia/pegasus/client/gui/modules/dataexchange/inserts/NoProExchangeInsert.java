/*
 * Shows and edits the settings for the NoPro data exchange, and starts exchange jobs from two
 * panels placed side by side. loadData fetches the settings DTO from NoProExchangeServiceManager.
 * It fills in a missing settings object, SFTP settings, password holder or daily timer, then wraps
 * the result in the Node held in settings. insertElements binds each checkbox, search field, combo
 * box, label, table and the SFTP panel to a child of that node, so that node has to exist first.
 * Every job button commits the node, disables the screen, shows a LoadingAnimation, calls
 * started() on the module and runs its work through ThreadSafeLoader. setEnabled makes most
 * controls follow the useNoProSync checkbox, and kill releases the controls and clears their
 * fields.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.NoProExchangeLastUpdateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tables.UserSearchTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The insert is its own ButtonListener. Every button and the useNoProSync checkbox report to
 * buttonPressed, which tells the sources apart by reference identity, so each listened-to control
 * must be stored in its field before it can fire.
 */
public class NoProExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right-hand panel holding the send, receive, daily update and the two initial stock buttons;
     * SendLayout places them.
     */
    private BorderedInletPanel sendPanel;
    /**
     * Left-hand panel holding every setting control and the save button; ConfigLayout places them.
     */
    private BorderedInletPanel configPanel;

    /**
     * Master switch for the exchange. When it is unchecked, setEnabled disables almost every other
     * control. Its listener sends each toggle to buttonPressed, which re-applies those rules.
     */
    private TitledItem<CheckBox> useNoProSync;

    private TitledItem<CheckBox> autoExchangeActive;

    /**
     * This and the five read/write checkboxes below are package-visible, and each is bound to the
     * settings child with the matching name.
     */
    TitledItem<CheckBox> readMasterData;

    TitledItem<CheckBox> readFlights;

    TitledItem<CheckBox> readMaterialManagement;

    TitledItem<CheckBox> writeMasterData;

    TitledItem<CheckBox> writeFlights;

    TitledItem<CheckBox> writeMaterialManagement;

    private TitledItem<SearchTextField2<SupplierLight>> noProAsSupplier;

    private TitledItem<SearchTextField2<CustomerLight>> noProAsCustomer;

    private TitledItem<ComboBox> noProAsDepartment;

    private TitledItem<SearchTextField2<StoreLight>> noProStore;

    private TitledItem<SearchTextField2<StoreLight>> productionStore;

    private TitledItem<SearchTextField2<StowingListTemplateLight>> noProStowing;

    /**
     * Tab container with a single SFTPDataExchangeSettingsPanel, bound to the dataExchangeSettings
     * child of settings.
     */
    private TabbedItem<SFTPDataExchangeSettingsPanel> ftpConfigurations;

    private HorizontalSeparator sep1;

    /**
     * Bound to the whole settings node rather than one child, and turned into text by
     * NoProExchangeLastUpdateConverter. buttonPressed rebinds it after the last receive date is
     * reset so it shows the new value.
     */
    TextLabel lastUpdates;

    TitledItem<TextLabel> lastFlightUpdate;

    /**
     * setEnabled enables this only while a last flight update timestamp is set.
     */
    TextButton resetLastFlightUpdate;

    TablePanelAddSaveButton sendButton;

    TablePanelAddSaveButton receiveButton;

    TablePanelAddSaveButton updateDaily;

    /**
     * setEnabled keeps this enabled whenever the insert is enabled, even while the exchange
     * checkbox is off.
     */
    private TablePanelAddSaveButton saveButton;

    private TablePanelAddSaveButton exportInitialStockButton;
    private TablePanelAddSaveButton importInitialStockButton;

    private TextButton resetLastReceiveDate;

    /**
     * Table whose model is bound to a user list child of settings.
     */
    private UserSearchTable usersToInform;

    /**
     * Module whose started() is called each time a background action begins.
     */
    final DataExchangeModule module;

    /**
     * Node that wraps the settings DTO. Its only assignment here is inside loadData's executable.
     * Every bound control reads and writes through its children, and commit() is called on it
     * before jobs run.
     */
    Node<NoProExchangeSettingsComplete> settings;

    /**
     * Set from SystemSettingsServiceManager while loadData's executable runs.
     */
    SystemSettingsComplete systemSettings;

    /**
     * Keeps the module for later started() calls. The controls are not built here but in
     * insertElements.
     */
    public NoProExchangeInsert(DataExchangeModule module) {
        super(module);
        this.module = module;
        @SuppressWarnings("unused")
        ESpecsConfig config = new ESpecsConfig();
    }

    /**
     * Builds every control bound to a child of settings. settings must already hold the node
     * created by loadData, or the first getChildNamed call throws a NullPointerException. Layouts
     * are set and children are added only after all controls exist.
     */
    @Override
    public void insertElements() {

        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);

        this.useNoProSync = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(NoProExchangeSettingsComplete_.useNoProExchange)), Words.UseNoproExchange,
                TitledItem.TitledItemOrientation.EAST);
        // Of the checkboxes, only the master one has a listener, so its toggles reach the last
        // branch of buttonPressed and re-run setEnabled.
        this.useNoProSync.getElement().addButtonListener(this);

        this.autoExchangeActive = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(NoProExchangeSettingsComplete_.autoExchangeData)), Words.AutoExchange,
                TitledItem.TitledItemOrientation.EAST);

        this.lastUpdates = new TextLabel(this.settings, ConverterRegistry.getConverter(NoProExchangeLastUpdateConverter.class));
        this.lastFlightUpdate = new TitledItem<TextLabel>(new TextLabel(this.settings.getChildNamed(
                NoProExchangeSettingsComplete_.lastFlightUpdate), ConverterRegistry.getConverter(DateTimeConverter.class)),
                Words.LastFlightUpdate, TitledItem.TitledItemOrientation.WEST);
        this.resetLastFlightUpdate = new TextButton(Words.Reset + " " + Words.LastFlightUpdate);
        this.resetLastFlightUpdate.setProgress(1);
        this.resetLastFlightUpdate.addButtonListener(this);

        this.noProAsSupplier = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(true,
                this.settings
                        .getChildNamed(NoProExchangeSettingsComplete_.noProAsSupplier)), Words.NoproAsSupplier,
                TitledItem.TitledItemOrientation.NORTH);

        this.noProAsCustomer = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(true,
                this.settings
                        .getChildNamed(NoProExchangeSettingsComplete_.noProAsCustomer)), Words.NoproAsCustomer,
                TitledItem.TitledItemOrientation.NORTH);

        this.noProStore = new TitledItem<SearchTextField2<StoreLight>>(SearchTextField2Factory.getStoreSearchField(true,
                this.settings
                        .getChildNamed(NoProExchangeSettingsComplete_.noProStore)), Words.NoproStore, TitledItem.TitledItemOrientation.NORTH);

        this.productionStore = new TitledItem<SearchTextField2<StoreLight>>(SearchTextField2Factory.getStoreSearchField(true,
                this.settings
                        .getChildNamed(NoProExchangeSettingsComplete_.productionStore)), Words.ProductionStore,
                TitledItem.TitledItemOrientation.NORTH);

        // The choices come from NodeToolkit's list for InternalCostCenterComplete. loadData asks
        // MasterDataServiceManager for all cached entries of that class before this node is built,
        // and CostCenterConverter renders each entry.
        this.noProAsDepartment = new TitledItem<ComboBox>(new ComboBox(this.settings
                .getChildNamed(NoProExchangeSettingsComplete_.noProAsDepartment), NodeToolkit
                .getAffixList(InternalCostCenterComplete.class), ConverterRegistry.getConverter(CostCenterConverter.class)),
                Words.NoproAsDepartment, TitledItem.TitledItemOrientation.NORTH);

        this.noProStowing = new TitledItem<SearchTextField2<StowingListTemplateLight>>(SearchTextField2Factory
                .getStowingTemplateSearchField(true, this.settings
                        .getChildNamed(NoProExchangeSettingsComplete_.defaultStowingList)), Words.NoproStowingList,
                TitledItem.TitledItemOrientation.NORTH);

        this.readMasterData = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(NoProExchangeSettingsComplete_.readMasterData)), Words.ReadMasterData,
                TitledItem.TitledItemOrientation.EAST);
        this.readFlights = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(NoProExchangeSettingsComplete_.readFlights)), Words.ReadFlights,
                TitledItem.TitledItemOrientation.EAST);
        this.readMaterialManagement = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(NoProExchangeSettingsComplete_.readMaterialManagement)),
                Words.ReadMaterialManagement, TitledItem.TitledItemOrientation.EAST);
        this.writeMasterData = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(NoProExchangeSettingsComplete_.writeMasterData)), Words.WriteMasterData,
                TitledItem.TitledItemOrientation.EAST);
        this.writeFlights = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(NoProExchangeSettingsComplete_.writeFlights)), Words.WriteFlights,
                TitledItem.TitledItemOrientation.EAST);
        this.writeMaterialManagement = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(NoProExchangeSettingsComplete_.writeMaterialManagement)),
                Words.WriteMaterialManagement, TitledItem.TitledItemOrientation.EAST);

        this.sep1 = new HorizontalSeparator();

        // Anonymous subclass whose updateFocusCycle is left empty, so it does nothing to the focus
        // cycle.
        this.ftpConfigurations = new TabbedItem<SFTPDataExchangeSettingsPanel>() {

            private static final long serialVersionUID = 1L;

            @Override
            public void updateFocusCycle() {
            }
        };
        // Never null at this point, because loadData creates SFTP settings when the DTO has none.
        Node<SFTPDataExchangeSettingsComplete> setting = this.settings
                .getChildNamed(NoProExchangeSettingsComplete_.dataExchangeSettings);
        SFTPDataExchangeSettingsPanel panel = new SFTPDataExchangeSettingsPanel();
        panel.setNode(setting);
        this.ftpConfigurations.addView(panel, new TabButton("Config 1"));

        this.usersToInform = new UserSearchTable();
        // The user table's model takes a list child of the settings node, looked up through the
        // generated ESpecsSettingsComplete_ name.
        this.usersToInform.getModel().setNode(this.settings.getChildNamed(ESpecsSettingsComplete_.user));

        this.resetLastReceiveDate = new TextButton(Words.ResetLastReceiveDate);
        this.resetLastReceiveDate.setProgress(1);
        this.resetLastReceiveDate.addButtonListener(this);

        // Second panel, titled with the exchange history text, which holds the job buttons.
        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);

        this.sendButton = new TablePanelAddSaveButton();
        this.sendButton.setText(Words.Send);
        this.sendButton.addButtonListener(this);

        this.receiveButton = new TablePanelAddSaveButton();
        this.receiveButton.setText(Words.Receive);
        this.receiveButton.addButtonListener(this);

        this.updateDaily = new TablePanelAddSaveButton();
        this.updateDaily.setText(Words.UpdateDaily);
        this.updateDaily.addButtonListener(this);

        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);

        this.exportInitialStockButton = new TablePanelAddSaveButton();
        this.exportInitialStockButton.setText(Words.ExportInitialStock);
        this.exportInitialStockButton.addButtonListener(this);

        this.importInitialStockButton = new TablePanelAddSaveButton();
        this.importInitialStockButton.setText(Words.ImportInitialStock);
        this.importInitialStockButton.addButtonListener(this);

        // The main layout places the two panels and the animation. The two panel layouts set each
        // child's bounds by hand, so the order in which children are added below does not set
        // their positions.
        setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());

        this.configPanel.add(this.ftpConfigurations);
        this.configPanel.add(this.noProAsSupplier);
        this.configPanel.add(this.noProAsCustomer);
        this.configPanel.add(this.noProStowing);
        this.configPanel.add(this.useNoProSync);
        this.configPanel.add(this.autoExchangeActive);
        this.configPanel.add(this.lastUpdates);
        this.configPanel.add(this.lastFlightUpdate);
        this.configPanel.add(this.resetLastFlightUpdate);
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.sep1);
        this.configPanel.add(this.resetLastReceiveDate);
        this.configPanel.add(this.usersToInform);
        this.configPanel.add(this.readMasterData);
        this.configPanel.add(this.readFlights);
        this.configPanel.add(this.readMaterialManagement);
        this.configPanel.add(this.readFlights);
        this.configPanel.add(this.writeMasterData);
        this.configPanel.add(this.writeFlights);
        this.configPanel.add(this.writeMaterialManagement);
        this.configPanel.add(this.writeFlights);
        this.configPanel.add(this.noProStore);
        this.configPanel.add(this.productionStore);
        this.configPanel.add(this.noProAsDepartment);

        this.sendPanel.add(this.sendButton);
        this.sendPanel.add(this.receiveButton);
        this.sendPanel.add(this.updateDaily);
        this.sendPanel.add(this.exportInitialStockButton);
        this.sendPanel.add(this.importInitialStockButton);

        // The animation is not added here. ensureAnimation later inserts it at index 0, ahead of
        // these two panels.
        add(this.configPanel);
        add(this.sendPanel);
    }

    /**
     * Creates the overlay only when none exists, so the text is applied only to a new animation;
     * one still on screen keeps its earlier text. Every call restarts the animation and fades it
     * in.
     */
    private void ensureAnimation(String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            // Index 0 puts the animation first in the container's child order, which AWT paints
            // above the two panels.
            add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        // revalidate makes Layout run again so the new or restarted animation is centered.
        revalidate();
    }

    /**
     * Runs the superclass load, then passes an executable to ThreadSafeLoader. The executable
     * fetches the settings, fills in any missing parts and stores the wrapped node in settings.
     * Its loadData returns null, so the result reaches the insert only through that field.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StaticEnumServiceManager.getAllTimeDurations();
                // The system settings are kept in the outer field. The time durations and the
                // cached cost centers on the lines around this one are requested, but their
                // results are not stored here.
                NoProExchangeInsert.this.systemSettings = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettings().getValue();
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(InternalCostCenterComplete.class);
                NoProExchangeSettingsComplete esc = ServiceManagerRegistry
                        .getService(NoProExchangeServiceManager.class).getNoProSettings().getValue();
                // No stored settings yet: a new DTO with a client-side id from ADTO.getNextId is
                // used instead, so the steps below and the screen never see null.
                if (esc == null) {
                    NoProExchangeSettingsComplete s = new NoProExchangeSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    esc = s;
                }
                // A missing SFTP settings object is created with its own id and an empty
                // EncryptedStringComplete. An existing one that lacks a password holder gets an
                // empty holder. Either way the SFTP panel has a password value to bind.
                if (esc.getDataExchangeSettings() == null) {
                    SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
                    c.setLoginPwd(new EncryptedStringComplete());
                    c.setClientOId(ADTO.getNextId());
                    esc.setDataExchangeSettings(c);
                } else if (esc.getDataExchangeSettings().getLoginPwd() == null) {
                    esc.getDataExchangeSettings().setLoginPwd(new EncryptedStringComplete());
                }

                // Default daily timer: a 10-minute TimeDurationComplete plus an interval rate of
                // 10 minutes. The unit and value are set separately so that both forms agree.
                if (esc.getTimerServiceSettingsDaily() == null) {
                    TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    s.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 10D));
                    s.setIntervallRateUnit(TimeUnitE.MINUTE);
                    s.setIntervallRateValue(10D);
                    esc.setTimerServiceSettingsDaily(s);
                }

                // wrap
                NoProExchangeInsert.this.settings = INodeCreator.getDefaultImpl()
                        .getNode4DTO(esc, false, false);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Returns this insert as the RemoteLoader that ThreadSafeLoader works with.
                return NoProExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
    }

    /**
     * Fades the overlay out and drops the reference, so the next ensureAnimation builds a fresh
     * one. With no animation it only revalidates. It is package-visible so other classes in this
     * package can end the busy state.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        revalidate();
    }

    /**
     * Touches the child controls only after insertElements has run, because before that they are
     * null. Most controls use b = isEnabled && master checkbox checked. For example, with the
     * insert enabled but the box unchecked, b is false: only the checkbox and the save button stay
     * enabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.useNoProSync.setEnabled(isEnabled);
            boolean b = isEnabled && this.useNoProSync.getElement().isChecked();
            this.sendButton.setEnabled(b);
            this.receiveButton.setEnabled(b);
            this.updateDaily.setEnabled(b);
            this.autoExchangeActive.setEnabled(b);
            this.ftpConfigurations.setEnabled(b);
            this.lastUpdates.setEnabled(b);
            this.lastFlightUpdate.setEnabled(b);
            // Also needs a last flight update. This reads the DTO value, which
            // updateLastFlightUpdate writes along with the node child. With b true and no
            // timestamp, the reset button stays disabled.
            this.resetLastFlightUpdate.setEnabled(b
                    && this.settings.getValue().getLastFlightUpdate() != null);
            this.sep1.setEnabled(b);

            // Uses isEnabled, not b, so the configuration can still be saved while the exchange is
            // switched off.
            this.saveButton.setEnabled(isEnabled);

            this.resetLastReceiveDate.setEnabled(b);
            this.noProAsCustomer.setEnabled(b);
            this.noProStowing.setEnabled(b);
            this.noProAsSupplier.setEnabled(b);
            this.readMasterData.setEnabled(b);
            this.readFlights.setEnabled(b);
            this.readMaterialManagement.setEnabled(b);
            this.readFlights.setEnabled(b);
            this.writeMasterData.setEnabled(b);
            this.writeFlights.setEnabled(b);
            this.writeMaterialManagement.setEnabled(b);
            this.writeFlights.setEnabled(b);
            this.noProAsDepartment.setEnabled(b);
            this.noProStore.setEnabled(b);
            this.productionStore.setEnabled(b);
            this.importInitialStockButton.setEnabled(b);
            this.exportInitialStockButton.setEnabled(b);

            this.usersToInform.setEnabled(b);
        }
    }

    /**
     * A second call returns at once. super.kill runs first. Controls built by insertElements are
     * killed only if it ran, while the fields cleared after the if block are set to null in every
     * case.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }

        super.kill();
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.autoExchangeActive.kill();
            this.sendButton.kill();
            this.receiveButton.kill();
            this.updateDaily.kill();
            this.ftpConfigurations.kill();
            this.lastUpdates.kill();
            this.lastFlightUpdate.kill();
            this.resetLastFlightUpdate.kill();
            this.saveButton.kill();
            this.sep1.kill();
            this.useNoProSync.kill();

            this.resetLastReceiveDate.kill();
            // Each of these controls is killed and its field cleared right away. The read/write
            // checkboxes, stores, department box and stock buttons are cleared as a group after
            // all of them are killed.
            this.resetLastReceiveDate = null;
            this.usersToInform.kill();
            this.usersToInform = null;
            this.noProAsSupplier.kill();
            this.noProAsSupplier = null;
            this.noProAsCustomer.kill();
            this.noProAsCustomer = null;

            this.noProStowing.kill();
            this.noProStowing = null;

            this.readMasterData.kill();
            this.readFlights.kill();
            this.readMaterialManagement.kill();
            this.writeMasterData.kill();
            this.writeMaterialManagement.kill();
            this.writeFlights.kill();
            this.noProStore.kill();
            this.productionStore.kill();
            this.noProAsDepartment.kill();
            this.importInitialStockButton.kill();
            this.exportInitialStockButton.kill();

            this.readMasterData = null;
            this.readMaterialManagement = null;
            this.readFlights = null;
            this.writeMasterData = null;
            this.writeMaterialManagement = null;
            this.writeFlights = null;
            this.noProAsDepartment = null;
            this.noProStore = null;
            this.productionStore = null;
            this.importInitialStockButton = null;
            this.exportInitialStockButton = null;
        }
        // These assignments sit outside the isInserted branch, so the references are dropped even
        // when the controls were never built.
        this.sendPanel = null;
        this.configPanel = null;
        this.ftpConfigurations = null;
        this.sendButton = null;
        this.receiveButton = null;
        this.updateDaily = null;
        this.autoExchangeActive = null;
        this.lastUpdates = null;
        this.lastFlightUpdate = null;
        this.resetLastFlightUpdate = null;
        this.saveButton = null;
        this.sep1 = null;
        this.useNoProSync = null;
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    /**
     * Top-level layout: two equal columns with a 10-pixel border, plus the centered animation when
     * one is shown.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Reports an empty preferred size; the insert takes whatever size its parent gives it.
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            // Centers the animation at its preferred size. For example, a parent 1000 wide and an
            // animation 200 wide give x = (1000 - 200) / 2 = 400.
            if (NoProExchangeInsert.this.animation != null) {
                NoProExchangeInsert.this.animation
                        .setLocation(
                                (int) (parent.getWidth() - NoProExchangeInsert.this.animation.getPreferredSize().getWidth()) / 2,
                                (int) (parent.getHeight() - NoProExchangeInsert.this.animation.getPreferredSize().getHeight()) / 2);
                NoProExchangeInsert.this.animation.setSize(NoProExchangeInsert.this.animation.getPreferredSize());
            }

            // The panels are placed only once inserted, because before insertElements they are
            // null.
            if (NoProExchangeInsert.this.isInserted) {
                NoProExchangeInsert.this.configPanel.setLocation(border, border);
                // Each column is (width - 3 * border) / 2 wide. For width 1000 and height 600, the
                // config panel sits at (10, 10) with size 485 x 580. The send panel starts at 10 +
                // 485 + 10 = 505 with the same size and ends at 990, which leaves a 10-pixel right
                // margin.
                NoProExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);

                NoProExchangeInsert.this.sendPanel.setLocation(NoProExchangeInsert.this.configPanel.getX()
                        + NoProExchangeInsert.this.configPanel.getWidth() + border, border);
                NoProExchangeInsert.this.sendPanel.setSize(NoProExchangeInsert.this.configPanel.getWidth(),
                        parent.getHeight() - 2 * border);
            }
        }
    }

    /**
     * Splits sources into three groups. The job buttons commit, disable and start a background
     * job. The last-flight reset disables and starts a background job without committing. The last
     * receive reset is done at once on this thread. Any other source only re-applies the enable
     * rules.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.sendButton || source == this.receiveButton || source == this.saveButton
                || source == this.exportInitialStockButton || source == this.importInitialStockButton
                || source == this.updateDaily) {
            // The commit pushes the bound controls' edits into the node before any job reads it.
            this.settings.commit();
            // Disabling the whole insert blocks more clicks while the job runs. Within this method
            // only the failed save validation below enables it again.
            setEnabled(false);
            if (source == this.sendButton) {
                ensureAnimation(Words.ExchangeData);
                processFiles(false);
            } else if (source == this.receiveButton) {
                ensureAnimation(Words.Exchange);
                processFiles(true);
            } else if (source == this.saveButton) {
                // Validation runs before the animation, so a failed save shows the error dialog
                // and re-enables the screen without showing the overlay.
                List<ScreenValidationObject> a = validateESpecsConfig();
                if (!a.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
                    setEnabled(true);
                    return;
                }

                ensureAnimation(Words.SaveData);
                saveConfig();
            } else if (source == this.updateDaily) {
                ensureAnimation(Words.ExchangeData);
                processUpdate();
            } else {
                // The remaining sources here are the two initial stock buttons. The import button
                // passes true and the export button passes false.
                ensureAnimation(Words.Exchange);
                processInitialStock(source == this.importInitialStockButton);
            }
            // The module is told after the job has been handed to ThreadSafeLoader.
            this.module.started();
        } else if (source == this.resetLastFlightUpdate) {
            // Unlike the job buttons, nothing is committed here, and started() is called before
            // the reset job is queued.
            setEnabled(false);
            ensureAnimation(Words.Resetting);
            this.module.started();
            resetLastFlightUpdate();
        } else if (source == this.resetLastReceiveDate) {
            // Sets the SFTP settings' lastDataTransaction to a Timestamp of zero milliseconds
            // after the epoch, commits, and rebinds the label so it shows the new value. There is
            // no animation or disabling.
            this.settings.getChildNamed(NoProExchangeSettingsComplete_.dataExchangeSettings,
                    SFTPDataExchangeSettingsComplete_.lastDataTransaction).setValue(new Timestamp(0L), 0);
            this.settings.commit();
            this.lastUpdates.setNode(this.settings);
        } else {
            // Among the listeners registered in insertElements, only the useNoProSync checkbox
            // reaches this branch. Re-applying the current state makes the dependent controls
            // follow the checkbox.
            setEnabled(isEnabled());
        }
    }

    private void resetLastFlightUpdate() {
        // Runs NoProExchangeInsertClosure3 on ThreadSafeLoader, built with this insert passed for
        // both arguments.
        ThreadSafeLoader.run(new NoProExchangeInsertClosure3(this, this));
    }

    /**
     * Writes the timestamp to the node child, which the bound label shows, and to the DTO field,
     * which setEnabled reads when deciding whether the reset button is enabled.
     */
    final void updateLastFlightUpdate(Timestamp timestamp) {
        this.settings.getChildNamed(NoProExchangeSettingsComplete_.lastFlightUpdate).setValue(timestamp, 0);
        this.settings.getValue().setLastFlightUpdate(timestamp);
    }

    private void processUpdate() {
        // Runs NoProExchangeInsertClosure4 on ThreadSafeLoader, with this insert passed for both
        // arguments.
        ThreadSafeExecutable run = new NoProExchangeInsertClosure4(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Commits the shared SystemSettingsComplete node from NodeToolkit and returns a new list that
     * nothing fills. The save branch in buttonPressed therefore goes on to saveConfig.
     */
    private List<ScreenValidationObject> validateESpecsConfig() {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();

        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);
        return a;
    }

    /**
     * Builds timer settings with a fresh client id. A DailyTimeComplete(1, 30) with its own id is
     * attached only when CompanyUtil.isNoPro holds for the current system settings; otherwise the
     * timer config stays unset.
     */
    final TimerServiceSettingsComplete createTimerServiceUpdate() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        if (CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue())) {
            ts.setTimerServiceConfig(new DailyTimeComplete(1, 30));
            ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        }
        return ts;
    }

    /**
     * Unlike the update variant, this always attaches a config: DailyTimeComplete(0, 30) when
     * CompanyUtil.isNoPro holds, and (22, 5) otherwise. The id is assigned after the branch, so
     * both cases get one.
     */
    final TimerServiceSettingsComplete createTimerServiceDaily() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        if (CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue())) {
            ts.setTimerServiceConfig(new DailyTimeComplete(0, 30));
        } else {
            ts.setTimerServiceConfig(new DailyTimeComplete(22, 5));
        }
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Fixed 20-minute duration with a matching 20-minute interval rate, whatever the system
     * settings.
     */
    final TimerServiceSettingsComplete createTimerServiceHourly() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 20D));
        ts.setIntervallRateUnit(TimeUnitE.MINUTE);
        ts.setIntervallRateValue(20D);
        return ts;
    }

    private void saveConfig() {
        // Runs NoProExchangeInsertClosure5 on ThreadSafeLoader, built with this insert.
        ThreadSafeExecutable run = new NoProExchangeInsertClosure5(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * read is true for the import button and false for export; it is passed on to
     * NoProExchangeInsertClosure6.
     */
    private void processInitialStock(boolean read) {
        ThreadSafeExecutable run = new NoProExchangeInsertClosure6(this, this, read);
        ThreadSafeLoader.run(run);
    }

    /**
     * read is true for the receive button and false for send; it is passed on to
     * NoProExchangeInsertClosure7.
     */
    private void processFiles(boolean read) {
        ThreadSafeExecutable run = new NoProExchangeInsertClosure7(this, this, read);
        ThreadSafeLoader.run(run);
    }

    @Override
    public String getInsertName() {
        return Words.NoproExchange;
    }

    /**
     * Stacks the job buttons upward from the bottom of the send panel. For a panel 400 high and
     * buttons 30 high: send sits at y = 400 - (30 + 10) = 360 and receive at y = 400 - (60 + 20) =
     * 320. Export sits at 320 - 40 = 280 and import at 280 - 40 = 240. Daily update sits 10 pixels
     * right of send.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The title is laid out first; the buttons are placed from the bottom edge, so they do
            // not depend on its height.
            NoProExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            NoProExchangeInsert.this.receiveButton.setLocation(
                    (int) (parent.getWidth() - NoProExchangeInsert.this.receiveButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (2 * NoProExchangeInsert.this.receiveButton.getPreferredSize().getHeight() + 2
                            * border)));
            NoProExchangeInsert.this.receiveButton.setSize(NoProExchangeInsert.this.receiveButton.getPreferredSize());

            NoProExchangeInsert.this.sendButton
                    .setLocation((int) (parent.getWidth() - NoProExchangeInsert.this.sendButton.getPreferredSize().getWidth()) / 2,
                            (int) (parent.getHeight() - (NoProExchangeInsert.this.sendButton.getPreferredSize().getHeight() + border)));
            NoProExchangeInsert.this.sendButton.setSize(NoProExchangeInsert.this.sendButton.getPreferredSize());

            NoProExchangeInsert.this.updateDaily.setLocation(NoProExchangeInsert.this.sendButton.getX()
                    + NoProExchangeInsert.this.sendButton.getWidth() + border, NoProExchangeInsert.this.sendButton.getY());
            NoProExchangeInsert.this.updateDaily.setSize(NoProExchangeInsert.this.updateDaily.getPreferredSize());

            NoProExchangeInsert.this.exportInitialStockButton.setLocation(NoProExchangeInsert.this.receiveButton.getX(), (int) (NoProExchangeInsert.this.receiveButton.getY() - (NoProExchangeInsert.this.exportInitialStockButton.getPreferredSize().getHeight() + border)));
            NoProExchangeInsert.this.exportInitialStockButton.setSize(NoProExchangeInsert.this.exportInitialStockButton.getPreferredSize());

            // Import takes send's x and export takes receive's x. Each one's y is the button below
            // it minus its own height and the border.
            NoProExchangeInsert.this.importInitialStockButton.setLocation(NoProExchangeInsert.this.sendButton.getX(), (int) (NoProExchangeInsert.this.exportInitialStockButton.getY() - (NoProExchangeInsert.this.importInitialStockButton.getPreferredSize().getHeight() + border)));
            NoProExchangeInsert.this.importInitialStockButton.setSize(NoProExchangeInsert.this.importInitialStockButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container arg0) {
            return new Dimension();
        }
    }

    /**
     * Builds one top-down column in the config panel. Each control's y is the previous control's
     * bottom plus a gap. The gap is 0 below the master checkbox and below the SFTP tabs, 5 around
     * the reset rows, and 10 elsewhere. The save button is pinned to the bottom center apart from
     * the column.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            NoProExchangeInsert.this.configPanel.layoutTitle(parent);
            int border = 10;

            // The column starts below the title height that layoutTitle set up for the panel.
            NoProExchangeInsert.this.useNoProSync.setLocation(border, border
                    + NoProExchangeInsert.this.configPanel.getTitleHeight());
            NoProExchangeInsert.this.useNoProSync.setSize(NoProExchangeInsert.this.useNoProSync.getPreferredSize());

            NoProExchangeInsert.this.autoExchangeActive.setLocation(border, NoProExchangeInsert.this.useNoProSync.getY()
                    + NoProExchangeInsert.this.useNoProSync.getHeight());
            NoProExchangeInsert.this.autoExchangeActive
                    .setSize(NoProExchangeInsert.this.autoExchangeActive.getPreferredSize());

            NoProExchangeInsert.this.ftpConfigurations.setLocation(border, NoProExchangeInsert.this.autoExchangeActive.getY()
                    + NoProExchangeInsert.this.autoExchangeActive.getHeight() + border);
            NoProExchangeInsert.this.ftpConfigurations.setSize(parent.getWidth() - 2 * border, (int) NoProExchangeInsert.this.ftpConfigurations.getPreferredSize().getHeight());

            NoProExchangeInsert.this.lastUpdates.setLocation(border, NoProExchangeInsert.this.ftpConfigurations.getY()
                    + NoProExchangeInsert.this.ftpConfigurations.getHeight());
            NoProExchangeInsert.this.lastUpdates.setSize(parent.getWidth() - 2 * border, (int) NoProExchangeInsert.this.lastUpdates.getPreferredSize().getHeight());

            NoProExchangeInsert.this.resetLastReceiveDate.setLocation(border,
                    NoProExchangeInsert.this.lastUpdates.getY() + NoProExchangeInsert.this.lastUpdates.getHeight() + 5);
            NoProExchangeInsert.this.resetLastReceiveDate.setSize(NoProExchangeInsert.this.resetLastReceiveDate
                    .getPreferredSize());

            NoProExchangeInsert.this.lastFlightUpdate.setLocation(border, NoProExchangeInsert.this.resetLastReceiveDate.getY()
                    + NoProExchangeInsert.this.resetLastReceiveDate.getHeight() + 5);
            NoProExchangeInsert.this.lastFlightUpdate.setSize(parent.getWidth() - 2 * border, (int) NoProExchangeInsert.this.lastFlightUpdate.getPreferredSize().getHeight());

            NoProExchangeInsert.this.resetLastFlightUpdate
                    .setLocation(border, NoProExchangeInsert.this.lastFlightUpdate.getY()
                            + NoProExchangeInsert.this.lastFlightUpdate.getHeight() + 5);
            NoProExchangeInsert.this.resetLastFlightUpdate.setSize(NoProExchangeInsert.this.resetLastFlightUpdate
                    .getPreferredSize());

            // The separator ignores the border, spanning from x = 1 to one pixel short of the
            // right edge.
            NoProExchangeInsert.this.sep1.setLocation(1, NoProExchangeInsert.this.resetLastFlightUpdate.getY()
                    + NoProExchangeInsert.this.resetLastFlightUpdate.getHeight() + 1);
            NoProExchangeInsert.this.sep1.setSize(parent.getWidth() - 2, (int) NoProExchangeInsert.this.sep1.getPreferredSize()
                    .getHeight());

            NoProExchangeInsert.this.readMasterData.setLocation(border, NoProExchangeInsert.this.sep1.getY()
                    + NoProExchangeInsert.this.sep1.getHeight() + border);
            NoProExchangeInsert.this.readMasterData.setSize(NoProExchangeInsert.this.readMasterData.getPreferredSize());
            // border / 2 is integer division: 10 / 2 = 5 pixels between the read/write checkboxes.
            NoProExchangeInsert.this.readFlights.setLocation(NoProExchangeInsert.this.readMasterData.getX(),
                    NoProExchangeInsert.this.readMasterData.getY() + NoProExchangeInsert.this.readMasterData.getHeight()
                            + border / 2);
            NoProExchangeInsert.this.readFlights.setSize(NoProExchangeInsert.this.readFlights.getPreferredSize());
            NoProExchangeInsert.this.readMaterialManagement.setLocation(NoProExchangeInsert.this.readMasterData.getX(),
                    NoProExchangeInsert.this.readFlights.getY() + NoProExchangeInsert.this.readFlights.getHeight() + border / 2);
            NoProExchangeInsert.this.readMaterialManagement.setSize(NoProExchangeInsert.this.readMaterialManagement
                    .getPreferredSize());
            NoProExchangeInsert.this.writeMasterData.setLocation(NoProExchangeInsert.this.readMasterData.getX(),
                    NoProExchangeInsert.this.readMaterialManagement.getY()
                            + NoProExchangeInsert.this.readMaterialManagement.getHeight() + border / 2);
            NoProExchangeInsert.this.writeMasterData.setSize(NoProExchangeInsert.this.writeMasterData.getPreferredSize());
            NoProExchangeInsert.this.writeFlights.setLocation(NoProExchangeInsert.this.readMasterData.getX(),
                    NoProExchangeInsert.this.writeMasterData.getY() + NoProExchangeInsert.this.writeMasterData.getHeight()
                            + border / 2);
            NoProExchangeInsert.this.writeFlights.setSize(NoProExchangeInsert.this.writeFlights.getPreferredSize());
            NoProExchangeInsert.this.writeMaterialManagement.setLocation(NoProExchangeInsert.this.readMasterData.getX(),
                    NoProExchangeInsert.this.writeFlights.getY() + NoProExchangeInsert.this.writeFlights.getHeight() + border / 2);
            NoProExchangeInsert.this.writeMaterialManagement.setSize(NoProExchangeInsert.this.writeMaterialManagement
                    .getPreferredSize());

            NoProExchangeInsert.this.noProAsSupplier.setLocation(border, NoProExchangeInsert.this.writeMaterialManagement.getY()
                    + NoProExchangeInsert.this.writeMaterialManagement.getHeight() + border);
            // The search fields and the department box get a fixed width of 200 and their
            // preferred height.
            NoProExchangeInsert.this.noProAsSupplier.setSize(200,
                    (int) NoProExchangeInsert.this.noProAsSupplier.getPreferredSize().getHeight());

            NoProExchangeInsert.this.noProAsCustomer.setLocation(border,
                    NoProExchangeInsert.this.noProAsSupplier.getY() + NoProExchangeInsert.this.noProAsSupplier.getHeight()
                            + border);
            NoProExchangeInsert.this.noProAsCustomer.setSize(200,
                    (int) NoProExchangeInsert.this.noProAsCustomer.getPreferredSize().getHeight());

            NoProExchangeInsert.this.noProStowing.setLocation(border,
                    NoProExchangeInsert.this.noProAsCustomer.getY() + NoProExchangeInsert.this.noProAsCustomer.getHeight()
                            + border);
            NoProExchangeInsert.this.noProStowing.setSize(200,
                    (int) NoProExchangeInsert.this.noProStowing.getPreferredSize().getHeight());

            NoProExchangeInsert.this.noProAsDepartment.setLocation(border,
                    NoProExchangeInsert.this.noProStowing.getY() + NoProExchangeInsert.this.noProStowing.getHeight() + border);
            NoProExchangeInsert.this.noProAsDepartment.setSize(200,
                    (int) NoProExchangeInsert.this.noProAsDepartment.getPreferredSize().getHeight());

            NoProExchangeInsert.this.noProStore.setLocation(border,
                    NoProExchangeInsert.this.noProAsDepartment.getY() + NoProExchangeInsert.this.noProAsDepartment.getHeight()
                            + border);
            NoProExchangeInsert.this.noProStore.setSize(200,
                    (int) NoProExchangeInsert.this.noProStore.getPreferredSize().getHeight());

            NoProExchangeInsert.this.productionStore.setLocation(border,
                    NoProExchangeInsert.this.noProStore.getY() + NoProExchangeInsert.this.noProStore.getHeight() + border);
            NoProExchangeInsert.this.productionStore.setSize(200,
                    (int) NoProExchangeInsert.this.productionStore.getPreferredSize().getHeight());

            // Centered horizontally and placed one border above the bottom. For a panel 400 wide
            // and a button 100 x 30 high, the button sits at (150, 600 - 40) in a panel 600 high.
            NoProExchangeInsert.this.saveButton.setLocation(
                    (int) (parent.getWidth() - NoProExchangeInsert.this.saveButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + NoProExchangeInsert.this.saveButton.getPreferredSize().getHeight())));
            NoProExchangeInsert.this.saveButton.setSize(NoProExchangeInsert.this.saveButton.getPreferredSize());

            NoProExchangeInsert.this.usersToInform.setLocation(border,
                    NoProExchangeInsert.this.productionStore.getY() + NoProExchangeInsert.this.productionStore.getHeight()
                            + border);
            // Fills what is left: the width minus the left inset on both sides, and the height
            // from its top down to the panel's bottom. For example, a 485 x 580 panel with the
            // table at y = 450 gives a 465 x 130 table.
            NoProExchangeInsert.this.usersToInform.setSize(parent.getWidth() - 2 * NoProExchangeInsert.this.usersToInform.getX(),
                    parent.getHeight() - NoProExchangeInsert.this.usersToInform.getY());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }
    }
}
