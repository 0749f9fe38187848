/*
 * Builds a settings screen with a left configuration panel bound to a tree of settings nodes, and
 * a right panel holding an import history table and a receive button. loadData runs a background
 * task that fetches the settings DTO and fills in defaults: two SFTP entries when the receive list
 * is empty, empty password objects and fresh timer settings. It then wraps the DTO as the node in
 * settings and creates an empty history node. insertElements reads settings and
 * retailInMotionData, both assigned only by that task, so it must run after the task has finished.
 * Presses of buttons and the master checkbox all arrive in buttonPressed, while setEnabled gates
 * most controls on the master checkbox, kill tears children down and three private layouts place
 * everything by absolute coordinates.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.RetailInMotionLastUpdateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.SFTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tables.RetailInMotionImportSheetListTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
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
 * Registers itself as ButtonListener on its own master checkbox, the reset button and both
 * table-panel buttons in insertElements, so every press is routed through buttonPressed.
 */
public class RetailInMotionFlightDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right-hand panel holding the history table and the receive button; SendLayout positions its
     * contents.
     */
    private BorderedInletPanel sendPanel;
    /**
     * Left-hand panel holding every settings control plus the save and reset buttons; ConfigLayout
     * positions its contents.
     */
    private BorderedInletPanel configPanel;

    /**
     * Master checkbox: setEnabled ANDs its checked state into the enabled flag of most other
     * controls, and toggling it reaches buttonPressed's final branch, which re-applies that
     * gating.
     */
    private TitledItem<CheckBox> useRetailInMotionSync;
    private TitledItem<CheckBox> autoReceiveActive;
    private TitledItem<TextField> companyID;
    /**
     * Holds one SFTPDataExchangeSettingsPanel tab per entry of the receive settings list, built in
     * insertElements in list order.
     */
    private TabbedItem<SFTPDataExchangeSettingsPanel> ftpConfigurations;
    private TitledItem<CheckBox> useFlightDayMatching;
    private TitledItem<CheckBox> useProductSupplierNoMatching;
    private TitledItem<CheckBox> useProductNameMatching;
    private TitledItem<CheckBox> addUnmatchedTransactionToAdHocFlight;
    private TitledItem<CheckBox> useStandardProducts;
    private TitledItem<SearchTextField2<StowingListTemplateLight>> defaultAdHoc;
    private TitledItem<TextField> adHocDefaultFlightCode;
    private TitledItem<CheckBox> performTransactionsImmediately;
    private TitledItem<CheckBox> useTopUpMode;
    private TitledItem<CheckBox> enableCorrections;
    private TitledItem<CheckBox> autoTriggerFlightStockTransactions;
    private TitledItem<CheckBox> sendErrorNotification;
    private TitledItem<TextField> notificationAddress;

    /**
     * Empty view node named "data", created at the end of the background load and bound to the
     * history table.
     */
    Node<List<RetailInMotionDataImportLight>> retailInMotionData;

    /**
     * Label bound to the whole settings node rather than to one child; buttonPressed rebinds it
     * after resetting the receive timestamps so it renders the new values.
     */
    TextLabel lastUpdates;
    RetailInMotionImportSheetListTable history;
    TablePanelAddSaveButton receiveButton;
    private TablePanelAddSaveButton saveButton;

    private TextButton resetLastReceiveDate;

    /**
     * Kept so buttonPressed can call started() after dispatching a save or receive.
     */
    final DataExchangeModule module;

    /**
     * Node tree wrapping rimsc; each control binds to one child of it, selected through the
     * generated RetailInMotionSettingsComplete_ constants.
     */
    protected Node<RetailInMotionSettingsComplete> settings;

    /**
     * Settings DTO fetched or newly created by the background load and then wrapped into settings.
     */
    protected RetailInMotionSettingsComplete rimsc;

    /**
     * Only stores the module; no controls exist until insertElements runs.
     */
    public RetailInMotionFlightDataExchangeInsert(DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    /**
     * Each control takes its own child node of settings, so edits land in that node tree; a child
     * name missing from the DTO would surface here when getChildNamed is called.
     */
    @Override
    public void insertElements() {

        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);

        this.useRetailInMotionSync = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(RetailInMotionSettingsComplete_.useRetailInMotionInterface)),
                Words.EnableRetailInMotion, TitledItem.TitledItemOrientation.EAST);
        // Listening on the master checkbox lets a toggle flow into buttonPressed, whose final
        // branch recomputes which controls are enabled.
        this.useRetailInMotionSync.getElement().addButtonListener(this);

        this.autoReceiveActive = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(RetailInMotionSettingsComplete_.autoReceiveData)),
                Words.AutoReceive, TitledItem.TitledItemOrientation.EAST);

        // Anonymous subclass whose only change is to leave updateFocusCycle empty.
        this.ftpConfigurations = new TabbedItem<SFTPDataExchangeSettingsPanel>() {

            private static final long serialVersionUID = 1L;

            @Override
            public void updateFocusCycle() {
                // no focus cycle handling
            }
        };
        // Tab captions count up from 1 in iteration order, so the two default entries created by
        // loadData for an empty list appear as "Config 1" and "Config 2".
        int count = 1;
        Iterator<Node<?>> it = this.settings
                .getChildNamed(RetailInMotionSettingsComplete_.receiveDataExchangeSettingsList)
                .getFailSafeChildIterator();
        while (it.hasNext()) {
            // Unchecked cast: every child of the receive settings list node is treated as wrapping
            // an SFTPDataExchangeSettingsComplete, matching the list type filled in loadData.
            Node<SFTPDataExchangeSettingsComplete> setting = (Node<SFTPDataExchangeSettingsComplete>) it.next();
            SFTPDataExchangeSettingsPanel panel = new SFTPDataExchangeSettingsPanel();
            panel.setNode(setting);
            // The post-increment uses the current count for the caption and then advances it for
            // the next tab.
            this.ftpConfigurations.addView(panel, new TabButton("Config " + count++));
        }

        this.companyID = new TitledItem<TextField>(
                new TextField(this.settings.getChildNamed(RetailInMotionSettingsComplete_.companyID)),
                Words.RetailInMotionCompanyId, TitledItem.TitledItemOrientation.NORTH);

        // The converter turns the complete settings node into the label text.
        this.lastUpdates = new TextLabel(this.settings,
                ConverterRegistry.getConverter(RetailInMotionLastUpdateConverter.class));

        this.enableCorrections = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(RetailInMotionSettingsComplete_.enableCorrections)), Words.EnableCorrections,
                TitledItem.TitledItemOrientation.EAST);

        this.autoTriggerFlightStockTransactions = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(RetailInMotionSettingsComplete_.autoTriggerFlightStockTransactions)),
                Words.AutoTriggerFlightUpdate, TitledItem.TitledItemOrientation.EAST);

        this.useStandardProducts = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(RetailInMotionSettingsComplete_.stowItemsAsStandards)),
                Words.UseStandardProducts, TitledItem.TitledItemOrientation.EAST);

        this.useFlightDayMatching = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(RetailInMotionSettingsComplete_.useFlightDayMatch)),
                Words.UseFlightDayMatching, TitledItem.TitledItemOrientation.EAST);

        this.useProductSupplierNoMatching = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(RetailInMotionSettingsComplete_.useSupplierNoMatch)),
                Words.UseProductSupplierNoMatching, TitledItem.TitledItemOrientation.EAST);

        this.useProductNameMatching = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(RetailInMotionSettingsComplete_.useProductNameMatch)),
                Words.UseProductNameMatching, TitledItem.TitledItemOrientation.EAST);

        this.addUnmatchedTransactionToAdHocFlight = new TitledItem<CheckBox>(
                new CheckBox(this.settings
                        .getChildNamed(RetailInMotionSettingsComplete_.addUnmatchedTransactionToAdHocFlight)),
                Words.AddUnmatchedTransactionToAdhocFlight, TitledItem.TitledItemOrientation.EAST);

        this.performTransactionsImmediately = new TitledItem<CheckBox>(
                new CheckBox(this.settings
                        .getChildNamed(RetailInMotionSettingsComplete_.performTransactionsImmediately)),
                Words.PerformTransactionsImmediately, TitledItem.TitledItemOrientation.EAST);

        this.useTopUpMode = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(RetailInMotionSettingsComplete_.topUpMode)), Words.TopUpMode,
                TitledItem.TitledItemOrientation.EAST);

        this.adHocDefaultFlightCode = new TitledItem<TextField>(
                new TextField(this.settings.getChildNamed(RetailInMotionSettingsComplete_.defaultAdHocFlightCode)),
                Words.DefaultAdhocFlightCodePrefix, TitledItem.TitledItemOrientation.NORTH);
        // The factory builds a stowing-template search field bound directly to the
        // defaultAdHocStowing child.
        this.defaultAdHoc = new TitledItem<SearchTextField2<StowingListTemplateLight>>(
                SearchTextField2Factory.getStowingTemplateSearchField(true,
                        this.settings.getChildNamed(RetailInMotionSettingsComplete_.defaultAdHocStowing)),
                Words.DefualtAdhocStowing, TitledItem.TitledItemOrientation.NORTH);

        this.sendErrorNotification = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(RetailInMotionSettingsComplete_.sendErrorNotification)),
                Words.SendErrorNotification, TitledItem.TitledItemOrientation.EAST);

        this.notificationAddress = new TitledItem<TextField>(
                new TextField(this.settings.getChildNamed(RetailInMotionSettingsComplete_.notificationAddress)),
                Words.NotificationAddress, TitledItem.TitledItemOrientation.NORTH);

        // Binds the table to the node created during loading; before that load completes the field
        // is null.
        this.history = new RetailInMotionImportSheetListTable();
        this.history.setNode(this.retailInMotionData);
        this.resetLastReceiveDate = new TextButton(Words.ResetLastReceiveDate);
        this.resetLastReceiveDate.setProgress(1.0f);
        this.resetLastReceiveDate.addButtonListener(this);

        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);

        this.receiveButton = new TablePanelAddSaveButton();
        this.receiveButton.setText(Words.Receive);
        this.receiveButton.addButtonListener(this);
        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);

        // Each container gets its own layout: Layout for the whole insert, SendLayout for the
        // history panel and ConfigLayout for the settings panel.
        this.setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());

        // Positions come from ConfigLayout's chained coordinates, not from the order of these add
        // calls, which place components in a different sequence than they appear on screen.
        this.configPanel.add(this.useRetailInMotionSync);
        this.configPanel.add(this.autoReceiveActive);
        this.configPanel.add(this.companyID);
        this.configPanel.add(this.ftpConfigurations);
        this.configPanel.add(this.lastUpdates);
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.resetLastReceiveDate);
        this.configPanel.add(this.useFlightDayMatching);
        this.configPanel.add(this.enableCorrections);
        this.configPanel.add(this.autoTriggerFlightStockTransactions);
        this.configPanel.add(this.useProductSupplierNoMatching);
        this.configPanel.add(this.useProductNameMatching);
        this.configPanel.add(this.addUnmatchedTransactionToAdHocFlight);
        this.configPanel.add(this.defaultAdHoc);
        this.configPanel.add(this.adHocDefaultFlightCode);
        this.configPanel.add(this.useStandardProducts);
        this.configPanel.add(this.performTransactionsImmediately);
        this.configPanel.add(this.useTopUpMode);
        this.configPanel.add(this.sendErrorNotification);
        this.configPanel.add(this.notificationAddress);

        this.sendPanel.add(this.history);
        this.sendPanel.add(this.receiveButton);

        // Layout places these two side by side with equal width.
        this.add(this.configPanel);
        this.add(this.sendPanel);
    }

    /**
     * Creates the animation only when none exists, so the text argument is applied only at
     * creation and a reused animation keeps its earlier text; index 0 puts it above the panels in
     * the z-order.
     */
    private void ensureAnimation(String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            this.add(this.animation, 0);
        }
        // Start and fade-in happen on every call, whether the animation was just created or
        // reused; revalidate makes Layout centre it.
        this.animation.start();
        this.animation.fadeIn();
        this.revalidate();
    }

    /**
     * After the superclass load, all fetching and default-filling happens inside the executable
     * handed to ThreadSafeLoader, which reports back to this insert through getInvoker.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                StaticEnumServiceManager.getAllTimeDurations();
                // getValue unwraps the returned settings holder; the null case is handled just
                // below.
                RetailInMotionFlightDataExchangeInsert.this.rimsc = ServiceManagerRegistry
                        .getService(RetailInMotionServiceManager.class).getRetailInMotionSettings().getValue();
                // The service call above may return a settings object with no value; then rimsc
                // stays null here and a fresh settings object with a new client id is created, so
                // the screen always has something to bind to.
                if (RetailInMotionFlightDataExchangeInsert.this.rimsc == null) {
                    RetailInMotionSettingsComplete s = new RetailInMotionSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    RetailInMotionFlightDataExchangeInsert.this.rimsc = s;
                }
                // An empty receive list gets two fresh SFTP entries, each with its own client id
                // and a last transaction time of epoch zero, so the tab panel shows two
                // configurations from the start.
                if (RetailInMotionFlightDataExchangeInsert.this.rimsc.getReceiveDataExchangeSettingsList().isEmpty()) {
                    SFTPDataExchangeSettingsComplete s = new SFTPDataExchangeSettingsComplete();
                    s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
                    s.setLastDataTransaction(new Timestamp(0L));
                    RetailInMotionFlightDataExchangeInsert.this.rimsc.getReceiveDataExchangeSettingsList().add(s);
                    s = new SFTPDataExchangeSettingsComplete();
                    s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
                    s.setLastDataTransaction(new Timestamp(0L));
                    RetailInMotionFlightDataExchangeInsert.this.rimsc.getReceiveDataExchangeSettingsList().add(s);
                }
                // Every entry, loaded or newly created, ends up with a non-null password object
                // before the node tree is built from the DTO.
                for (SFTPDataExchangeSettingsComplete ftpList : RetailInMotionFlightDataExchangeInsert.this.rimsc
                        .getReceiveDataExchangeSettingsList()) {
                    if (ftpList.getLoginPwd() == null) {
                        ftpList.setLoginPwd(new EncryptedStringComplete());
                    }
                }
                // The timer settings are replaced on every load by the values from
                // createTimerService, whatever the fetched DTO held.
                RetailInMotionFlightDataExchangeInsert.this.rimsc
                        .setTimerServiceSettings(RetailInMotionFlightDataExchangeInsert.this.createTimerService());
                // The DTO is wrapped only after all defaults are filled in, so the nodes include
                // the added entries, passwords and timer settings.
                RetailInMotionFlightDataExchangeInsert.this.settings = INodeCreator.getDefaultImpl()
                        .getNode4DTO(RetailInMotionFlightDataExchangeInsert.this.rimsc, false, false);

                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettings();

                // History starts as an empty node; the table shows no rows until something fills
                // this node.
                RetailInMotionFlightDataExchangeInsert.this.retailInMotionData = new ViewNode("data");
                // Returning null hands no node back to the loader; the results live in the fields
                // assigned above.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return RetailInMotionFlightDataExchangeInsert.this;
            }

            // Fixed identifier 0 for this load task.
            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Fresh timer settings with a new client id: a timer config duration of 20 minutes and an
     * interval rate of 60 with unit MINUTE.
     */
    final TimerServiceSettingsComplete createTimerService() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setClientOId(ADTO.getNextId());
        s.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 20D));
        s.setIntervallRateUnit(TimeUnitE.MINUTE);
        s.setIntervallRateValue(60D);
        return s;
    }

    /**
     * Fades the animation out and drops the reference, so the next ensureAnimation builds a new
     * one and applies its text; revalidate runs even when no animation existed.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * Children are touched only after insertion, because before insertElements these fields are
     * still null.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);

        if (this.isInserted) {

            this.useRetailInMotionSync.setEnabled(isEnabled);

            // b is the combined gate: with the insert enabled but the master box unchecked, b is
            // false, so receive, reset and all settings fields are disabled, while the master box,
            // the history table and the save button stay enabled because they follow isEnabled
            // alone.
            boolean b = isEnabled && this.useRetailInMotionSync.getElement().isChecked();

            this.receiveButton.setEnabled(b);
            this.autoReceiveActive.setEnabled(b);
            this.ftpConfigurations.setEnabled(b);
            this.companyID.setEnabled(b);

            this.useFlightDayMatching.setEnabled(b);
            this.enableCorrections.setEnabled(b);
            this.autoTriggerFlightStockTransactions.setEnabled(b);
            this.useProductSupplierNoMatching.setEnabled(b);
            this.useProductNameMatching.setEnabled(b);
            this.defaultAdHoc.setEnabled(b);
            this.adHocDefaultFlightCode.setEnabled(b);
            this.useStandardProducts.setEnabled(b);
            this.sendErrorNotification.setEnabled(b);
            this.notificationAddress.setEnabled(b);
            this.lastUpdates.setEnabled(b);
            this.history.setEnabled(isEnabled);

            this.saveButton.setEnabled(isEnabled);
            this.resetLastReceiveDate.setEnabled(b);
            this.addUnmatchedTransactionToAdHocFlight.setEnabled(b);
            this.performTransactionsImmediately.setEnabled(b);
            this.useTopUpMode.setEnabled(b);
        }
    }

    /**
     * Returns early when already killed, so a second call kills nothing twice; child kills run
     * only if the controls were inserted, while the fields below are nulled in both cases.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Some fields are nulled inside this branch right after their kill, the rest after the
        // branch; all of them end up null once the branch has run.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();

            this.ftpConfigurations.kill();
            this.autoReceiveActive.kill();
            this.history.kill();
            this.adHocDefaultFlightCode.kill();
            this.adHocDefaultFlightCode = null;
            this.addUnmatchedTransactionToAdHocFlight.kill();
            this.addUnmatchedTransactionToAdHocFlight = null;
            this.sendErrorNotification.kill();
            this.notificationAddress.kill();
            this.sendErrorNotification = null;
            this.notificationAddress = null;
            this.useStandardProducts.kill();
            this.useStandardProducts = null;
            this.defaultAdHoc.kill();
            this.defaultAdHoc = null;
            this.companyID.kill();
            this.lastUpdates.kill();

            this.saveButton.kill();
            this.receiveButton.kill();
            this.useRetailInMotionSync.kill();
            this.resetLastReceiveDate.kill();
            this.resetLastReceiveDate = null;
            this.useFlightDayMatching.kill();
            this.useFlightDayMatching = null;
            this.enableCorrections.kill();
            this.enableCorrections = null;
            this.autoTriggerFlightStockTransactions.kill();
            this.autoTriggerFlightStockTransactions = null;
            this.useProductSupplierNoMatching.kill();
            this.useProductSupplierNoMatching = null;
            this.useProductNameMatching.kill();
            this.useProductNameMatching = null;
            this.performTransactionsImmediately.kill();
            this.performTransactionsImmediately = null;
            this.useTopUpMode.kill();
            this.useTopUpMode = null;
        }
        this.sendPanel = null;
        this.configPanel = null;
        this.receiveButton = null;

        this.ftpConfigurations = null;
        this.history = null;
        this.autoReceiveActive = null;
        this.lastUpdates = null;
        this.companyID = null;
        this.saveButton = null;
        this.useRetailInMotionSync = null;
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
     * The insert's display name comes from the Words i18n table.
     */
    @Override
    public String getInsertName() {
        return Words.RetailInmotion;
    }

    /**
     * Lays out the whole insert: centres the loading animation if present, then splits the width
     * into two equal panels with a 10-pixel border.
     */
    @SuppressWarnings("synthetic-access")
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // An empty preferred size leaves the insert's size to whatever its parent assigns.
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            // Centres the animation: with an 800x600 parent and a 200x100 preferred size it lands
            // at (300, 250); the int cast applies to the difference before the integer division by
            // 2.
            if (RetailInMotionFlightDataExchangeInsert.this.animation != null) {
                RetailInMotionFlightDataExchangeInsert.this.animation.setLocation(
                        (int) (parent.getWidth()
                                - RetailInMotionFlightDataExchangeInsert.this.animation.getPreferredSize().getWidth())
                                / 2,
                        (int) (parent.getHeight()
                                - RetailInMotionFlightDataExchangeInsert.this.animation.getPreferredSize().getHeight())
                                / 2);
                RetailInMotionFlightDataExchangeInsert.this.animation.setSize(
                        RetailInMotionFlightDataExchangeInsert.this.animation.getPreferredSize());
            }
            // Panels exist only after insertElements, so they are placed only once inserted.
            if (RetailInMotionFlightDataExchangeInsert.this.isInserted) {

                RetailInMotionFlightDataExchangeInsert.this.configPanel.setLocation(border, border);
                // Two panels and three borders share the width: a 1030-pixel parent gives each
                // panel (1030 - 30) / 2 = 500, with the config panel at x 10 and height reduced by
                // 20 for top and bottom borders.
                RetailInMotionFlightDataExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2,
                        parent.getHeight() - 2 * border);

                // The send panel starts one border right of the config panel, at 10 + 500 + 10 =
                // 520 in the example, and copies its width so both halves match.
                RetailInMotionFlightDataExchangeInsert.this.sendPanel.setLocation(
                        RetailInMotionFlightDataExchangeInsert.this.configPanel.getX()
                                + RetailInMotionFlightDataExchangeInsert.this.configPanel.getWidth() + border,
                        border);
                RetailInMotionFlightDataExchangeInsert.this.sendPanel
                        .setSize(RetailInMotionFlightDataExchangeInsert.this.configPanel.getWidth(),
                                parent.getHeight() - 2 * border);
            }
        }

    }

    /**
     * Save and receive first disable the whole screen; this method does not re-enable it on their
     * success paths, only on a failed save validation.
     */
    @Override
    public void buttonPressed(Button button, int x, int y) {
        if (button == this.receiveButton || button == this.saveButton) {
            this.setEnabled(false);
            if (button == this.receiveButton) {
                this.ensureAnimation(Words.ExchangeDataWithRetailInMotion);
                // Receive shows the exchange animation and dispatches processFiles without any
                // validation.
                this.processFiles();
            } else if (button == this.saveButton) {

                List<ScreenValidationObject> validationErrors = this.validateRetailinMotionConfig();
                // On validation errors the dialog is shown, the screen is re-enabled and the
                // method returns before any animation, save or module notification.
                if (!validationErrors.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(validationErrors, Words.UnableToSave, this);
                    this.setEnabled(true);
                    return;
                }

                this.ensureAnimation(Words.SaveData);
                this.saveConfig();
            }
            // Runs right after the save or receive work has been handed off, not after that work
            // completes.
            this.module.started();
        } else if (button == this.resetLastReceiveDate) {

            Iterator<Node<?>> it = this.settings
                    .getChildNamed(RetailInMotionSettingsComplete_.receiveDataExchangeSettingsList)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<SFTPDataExchangeSettingsComplete> n = (Node<SFTPDataExchangeSettingsComplete>) it.next();
                // Each SFTP entry's last transaction time goes back to epoch zero through its
                // node, so the change is visible to bound controls before the commit.
                n.getChildNamed(SFTPDataExchangeSettingsComplete_.lastDataTransaction).setValue(new Timestamp(0L), 0L);
            }
            // The commit applies the node edits, and rebinding lastUpdates makes the label render
            // the reset timestamps.
            this.settings.commit();
            this.lastUpdates.setNode(this.settings);
        } else {
            this.setEnabled(this.isEnabled());
        }
    }

    private List<ScreenValidationObject> validateRetailinMotionConfig() {
        List<ScreenValidationObject> validationErrors = new ArrayList<ScreenValidationObject>();

        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);

        return validationErrors;
    }

    /**
     * Saving runs in a ThreadSafeExecutable built around this insert and started through
     * ThreadSafeLoader, the same mechanism loadData uses.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new RetailInMotionFlightDataExchangeInsertClosure3(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Receiving likewise runs in an executable on ThreadSafeLoader; this insert is passed to its
     * constructor twice.
     */
    private void processFiles() {
        ThreadSafeExecutable run = new RetailInMotionFlightDataExchangeInsertClosure4(this, this);
        ThreadSafeLoader.run(run);

    }

    /**
     * Lays out the history panel: the title first, then the table under it, then the receive
     * button centred near the bottom.
     */
    @SuppressWarnings("synthetic-access")
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Title layout must run first, because the table's y position and height both read
            // getTitleHeight.
            RetailInMotionFlightDataExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            RetailInMotionFlightDataExchangeInsert.this.history
                    .setLocation(0, RetailInMotionFlightDataExchangeInsert.this.sendPanel.getTitleHeight());
            // The table height subtracts the title, a 10-pixel border and 100 pixels reserved for
            // the button area: a 600-pixel panel with a 30-pixel title gives 600 - (10 + 30 + 100)
            // = 460, spanning y 30 to 490.
            RetailInMotionFlightDataExchangeInsert.this.history.setSize(parent.getWidth(),
                    RetailInMotionFlightDataExchangeInsert.this.sendPanel.getHeight()
                            - (border + RetailInMotionFlightDataExchangeInsert.this.sendPanel.getTitleHeight() + 100));
            // The button is centred horizontally and sits one border above the bottom edge: a
            // 40-pixel-high button in a 600-pixel panel gets y = 600 - (40 + 10) = 550.
            RetailInMotionFlightDataExchangeInsert.this.receiveButton.setLocation(
                    (int) (parent.getWidth()
                            - RetailInMotionFlightDataExchangeInsert.this.receiveButton.getPreferredSize().getWidth())
                            / 2,
                    (int) (parent.getHeight() - (RetailInMotionFlightDataExchangeInsert.this.receiveButton
                            .getPreferredSize().getHeight() + border)));
            RetailInMotionFlightDataExchangeInsert.this.receiveButton
                    .setSize(RetailInMotionFlightDataExchangeInsert.this.receiveButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

    }

    /**
     * Lays out the settings panel as one vertical stack where each row's y is read from the row
     * placed just before it, so moving or removing a row means updating the chain of references.
     */
    @SuppressWarnings("synthetic-access")
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            // Title layout comes first because the first row's y depends on getTitleHeight.
            RetailInMotionFlightDataExchangeInsert.this.configPanel.layoutTitle(parent);
            int border = 10;

            //@formatter:off
            RetailInMotionFlightDataExchangeInsert.this.useRetailInMotionSync.setLocation(border, border + RetailInMotionFlightDataExchangeInsert.this.configPanel.getTitleHeight());
            RetailInMotionFlightDataExchangeInsert.this.useRetailInMotionSync.setSize(RetailInMotionFlightDataExchangeInsert.this.useRetailInMotionSync.getPreferredSize());

            // Auto-receive sits directly under the master checkbox with no gap: a 30-pixel title
            // puts the master box at y 40, and a 20-pixel-high master row puts this one at y 60.
            RetailInMotionFlightDataExchangeInsert.this.autoReceiveActive
            .setLocation(border, RetailInMotionFlightDataExchangeInsert.this.useRetailInMotionSync.getY() + RetailInMotionFlightDataExchangeInsert.this.useRetailInMotionSync.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.autoReceiveActive.setSize(RetailInMotionFlightDataExchangeInsert.this.autoReceiveActive.getPreferredSize());
            
            // The company id field follows after one border gap, y 60 + 20 + 10 = 90 in the
            // example, and gets a fixed width of 220 with its preferred height.
            RetailInMotionFlightDataExchangeInsert.this.companyID
            .setLocation(border, RetailInMotionFlightDataExchangeInsert.this.autoReceiveActive.getY() + RetailInMotionFlightDataExchangeInsert.this.autoReceiveActive.getHeight() + border);
            RetailInMotionFlightDataExchangeInsert.this.companyID.setSize(220, (int) RetailInMotionFlightDataExchangeInsert.this.companyID.getPreferredSize().getHeight());
            
            // The SFTP tab panel spans the panel width minus both borders and takes its preferred
            // height.
            RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations
            .setLocation(border, RetailInMotionFlightDataExchangeInsert.this.companyID.getY() + RetailInMotionFlightDataExchangeInsert.this.companyID.getHeight() + border);
            RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.setSize(parent.getWidth()-2*border, (int) RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getPreferredSize().getHeight());
            
            // A double-border gap separates the tabs from the checkbox rows; every following row
            // aligns its x with the tab panel, which is border.
            RetailInMotionFlightDataExchangeInsert.this.enableCorrections
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getY() + RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getHeight()+2*border);
            RetailInMotionFlightDataExchangeInsert.this.enableCorrections.setSize(RetailInMotionFlightDataExchangeInsert.this.enableCorrections.getPreferredSize());
            
            // The checkbox rows from here down stack with no gap, each at the previous row's y
            // plus height, in an order that differs from the add order in insertElements.
            RetailInMotionFlightDataExchangeInsert.this.autoTriggerFlightStockTransactions
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.enableCorrections.getY() + RetailInMotionFlightDataExchangeInsert.this.enableCorrections.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.autoTriggerFlightStockTransactions.setSize(RetailInMotionFlightDataExchangeInsert.this.autoTriggerFlightStockTransactions.getPreferredSize());
            
            RetailInMotionFlightDataExchangeInsert.this.useFlightDayMatching
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.autoTriggerFlightStockTransactions.getY() + RetailInMotionFlightDataExchangeInsert.this.autoTriggerFlightStockTransactions.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.useFlightDayMatching.setSize(RetailInMotionFlightDataExchangeInsert.this.useFlightDayMatching.getPreferredSize());
            
            RetailInMotionFlightDataExchangeInsert.this.useProductSupplierNoMatching
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.useFlightDayMatching.getY() + RetailInMotionFlightDataExchangeInsert.this.useFlightDayMatching.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.useProductSupplierNoMatching.setSize(RetailInMotionFlightDataExchangeInsert.this.useProductSupplierNoMatching.getPreferredSize());
            
            RetailInMotionFlightDataExchangeInsert.this.useProductNameMatching
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.useProductSupplierNoMatching.getY() + RetailInMotionFlightDataExchangeInsert.this.useProductSupplierNoMatching.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.useProductNameMatching.setSize(RetailInMotionFlightDataExchangeInsert.this.useProductNameMatching.getPreferredSize());
            
            RetailInMotionFlightDataExchangeInsert.this.addUnmatchedTransactionToAdHocFlight
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.useProductNameMatching.getY() + RetailInMotionFlightDataExchangeInsert.this.useProductNameMatching.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.addUnmatchedTransactionToAdHocFlight.setSize(RetailInMotionFlightDataExchangeInsert.this.addUnmatchedTransactionToAdHocFlight.getPreferredSize());
            
            RetailInMotionFlightDataExchangeInsert.this.useStandardProducts
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.addUnmatchedTransactionToAdHocFlight.getY() + RetailInMotionFlightDataExchangeInsert.this.addUnmatchedTransactionToAdHocFlight.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.useStandardProducts.setSize(RetailInMotionFlightDataExchangeInsert.this.useStandardProducts.getPreferredSize());
            
            RetailInMotionFlightDataExchangeInsert.this.performTransactionsImmediately
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.useStandardProducts.getY() + RetailInMotionFlightDataExchangeInsert.this.useStandardProducts.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.performTransactionsImmediately.setSize(RetailInMotionFlightDataExchangeInsert.this.performTransactionsImmediately.getPreferredSize());
            
            // Top-up mode, error notification, notification address and default ad-hoc stowing
            // each start one border below the previous row and are 400 pixels wide.
            RetailInMotionFlightDataExchangeInsert.this.useTopUpMode
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.performTransactionsImmediately.getY() + RetailInMotionFlightDataExchangeInsert.this.performTransactionsImmediately.getHeight()+border);
            RetailInMotionFlightDataExchangeInsert.this.useTopUpMode.setSize(400, (int) RetailInMotionFlightDataExchangeInsert.this.useTopUpMode.getPreferredSize().getHeight());
            
            RetailInMotionFlightDataExchangeInsert.this.sendErrorNotification
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.useTopUpMode.getY() + RetailInMotionFlightDataExchangeInsert.this.useTopUpMode.getHeight()+border);
            RetailInMotionFlightDataExchangeInsert.this.sendErrorNotification.setSize(RetailInMotionFlightDataExchangeInsert.this.sendErrorNotification.getPreferredSize());
            RetailInMotionFlightDataExchangeInsert.this.notificationAddress
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.sendErrorNotification.getY() + RetailInMotionFlightDataExchangeInsert.this.sendErrorNotification.getHeight()+border);
            RetailInMotionFlightDataExchangeInsert.this.notificationAddress.setSize(400, (int) RetailInMotionFlightDataExchangeInsert.this.notificationAddress.getPreferredSize().getHeight());

            RetailInMotionFlightDataExchangeInsert.this.defaultAdHoc
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.notificationAddress.getY() + RetailInMotionFlightDataExchangeInsert.this.notificationAddress.getHeight()+border);
            RetailInMotionFlightDataExchangeInsert.this.defaultAdHoc.setSize(400, (int) RetailInMotionFlightDataExchangeInsert.this.defaultAdHoc.getPreferredSize().getHeight());

            // The ad-hoc flight code prefix field follows the stowing field with no gap.
            RetailInMotionFlightDataExchangeInsert.this.adHocDefaultFlightCode
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.ftpConfigurations.getX(), RetailInMotionFlightDataExchangeInsert.this.defaultAdHoc.getY() + RetailInMotionFlightDataExchangeInsert.this.defaultAdHoc.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.adHocDefaultFlightCode.setSize(400, (int) RetailInMotionFlightDataExchangeInsert.this.adHocDefaultFlightCode.getPreferredSize().getHeight());

            // The last-update label starts at the left border under the ad-hoc fields, and the
            // reset button sits on the same row one border to its right.
            RetailInMotionFlightDataExchangeInsert.this.lastUpdates
            .setLocation(border, RetailInMotionFlightDataExchangeInsert.this.adHocDefaultFlightCode.getY() + RetailInMotionFlightDataExchangeInsert.this.adHocDefaultFlightCode.getHeight());
            RetailInMotionFlightDataExchangeInsert.this.lastUpdates.setSize(RetailInMotionFlightDataExchangeInsert.this.lastUpdates.getPreferredSize());
            
            RetailInMotionFlightDataExchangeInsert.this.resetLastReceiveDate
            .setLocation(RetailInMotionFlightDataExchangeInsert.this.lastUpdates.getX() + RetailInMotionFlightDataExchangeInsert.this.lastUpdates.getWidth() + border, RetailInMotionFlightDataExchangeInsert.this.lastUpdates.getY());
            RetailInMotionFlightDataExchangeInsert.this.resetLastReceiveDate.setSize(RetailInMotionFlightDataExchangeInsert.this.resetLastReceiveDate.getPreferredSize());
            
            // The save button is not part of the chain: it is centred horizontally and anchored
            // one border above the panel's bottom, so a tall stack can overlap it.
            RetailInMotionFlightDataExchangeInsert.this.saveButton
            .setLocation((int) (parent.getWidth() - RetailInMotionFlightDataExchangeInsert.this.saveButton.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - (border +RetailInMotionFlightDataExchangeInsert.this.saveButton.getPreferredSize().getHeight())));
            RetailInMotionFlightDataExchangeInsert.this.saveButton.setSize(RetailInMotionFlightDataExchangeInsert.this.saveButton.getPreferredSize());
            //@formatter:on
        }

        /**
         * The empty preferred size leaves the panel's size to Layout, which sets it explicitly.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }
    }
}
