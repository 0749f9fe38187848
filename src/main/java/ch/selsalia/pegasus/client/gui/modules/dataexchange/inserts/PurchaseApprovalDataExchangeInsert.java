/*
 * Builds and runs the settings screen for purchase approval inside the data-exchange module, with
 * a configuration panel on the left and a panel holding a receive button on the right. loadData
 * fetches the stored settings on a background loader, fills in missing defaults and wraps them in
 * settingsNode. insertElements then binds each widget to a named child of that node, so it relies
 * on loadData having set settingsNode first. Both buttons and the approval checkbox report to
 * buttonPressed, which disables the screen, shows a loading animation and hands the save or
 * receive work to a background task. Three nested layouts place every component by hand, and kill
 * tears down the widgets and drops their references.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.PurchaseApprovalEntryTable;
import ch.selsalia.pegasus.client.gui.utils.tables.PurchaseApprovalOverrideTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ButtonListener, so every registered button and checkbox event arrives in
 * buttonPressed, which tells them apart by identity.
 */
public class PurchaseApprovalDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right-hand panel, titled with the exchange-history word; its only child is checkButton,
     * which SendLayout places.
     */
    private BorderedInletPanel sendPanel;

    /**
     * Left-hand panel holding all configuration widgets and the save button, positioned by
     * ConfigLayout.
     */
    private BorderedInletPanel configPanel;

    /**
     * Master switch; in setEnabled its checked state decides whether every other config widget and
     * the receive button can be used.
     */
    private TitledItem<CheckBox> usePurchaseApproval;

    private TitledItem<PurchaseApprovalEntryTable> approvalPrice;

    /**
     * Bound to the exceptions child of the settings node and given the steps child as its list of
     * available entries, so its rows can refer to the price steps.
     */
    private TitledItem<PurchaseApprovalOverrideTable> approvalOverrides;

    private TitledItem<TextField> defaultOverDueTime;

    private TitledItem<TextField> defaultRemindMinutes;

    private TitledItem<CheckBox> sendNotifications;

    private TitledItem<TextField> nightlyWindowStart;

    private TitledItem<TextField> nightlyWindowStop;

    private TitledItem<CheckBox> autoSendPurchaseOrderToSupplier;

    private TitledItem<CheckBox> autoCloseOrderWhenRejected;

    private TitledItem<TextField> styleSheetName;

    /**
     * Receive button; unlike the other widgets it has package visibility.
     */
    TablePanelAddSaveButton checkButton;

    private TablePanelAddSaveButton saveButton;

    /**
     * Told through started() once a save or receive has been handed off to the background.
     */
    final DataExchangeModule module;

    /**
     * Node view of purchaseSettings built in loadData; each widget in insertElements is bound to
     * one of its named children, and validatePurchaseRelease commits it back.
     */
    protected Node<PurchaseApprovalSettingsComplete> settingsNode;

    /**
     * Settings object fetched in loadData, or a new one with a fresh client id when the service
     * returns none.
     */
    protected PurchaseApprovalSettingsComplete purchaseSettings;

    public PurchaseApprovalDataExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    /**
     * Creates the widgets, binds them to children of settingsNode, attaches the layouts and adds
     * everything; settingsNode must already be set, because each binding calls getChildNamed on
     * it.
     */
    @Override
    public void insertElements() {

        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);
        // Registering this insert as listener makes a click on the checkbox reach the else branch
        // of buttonPressed, which re-applies the enabled state to the dependent widgets.
        this.usePurchaseApproval = new TitledItem<>(
                new CheckBox(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.usePurchaseApproval)), Words.UsePurchaseReleaseProcess,
                TitledItem.TitledItemOrientation.EAST);
        this.usePurchaseApproval.getElement().addButtonListener(this);
        this.approvalPrice = new TitledItem<>(new PurchaseApprovalEntryTable(), Words.ApprovalPriceSteps, TitledItem.TitledItemOrientation.NORTH);
        this.approvalPrice.setIgnorePrefHeight(true);
        // The price-step table edits the steps child directly; the override table below reads the
        // same child only as its list of choices.
        this.approvalPrice.getElement()
                .setNode(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.steps));
        this.approvalOverrides = new TitledItem<>(new PurchaseApprovalOverrideTable(), "Purchase Approval Overrides", TitledItem.TitledItemOrientation.NORTH);
        this.approvalOverrides.setIgnorePrefHeight(true);
        this.approvalOverrides.getElement()
                .setAvailableEntriesNode(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.steps));
        this.approvalOverrides.getElement()
                .setNode(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.exceptions));

        // DAYTIME fields edit time-of-day values, matching the SQL times filled in as defaults by
        // loadData.
        this.defaultOverDueTime = new TitledItem<>(
                new TextField(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.defaultOverdueTime), TextFieldType.DAYTIME),
                Words.DefaultOverdueTimeAtOrderDate, TitledItem.TitledItemOrientation.NORTH);
        // INT field for the reminder offset in minutes, defaulted to 120 when the stored value is
        // null.
        this.defaultRemindMinutes = new TitledItem<>(new TextField(
                this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.defaultRemindMinutes), TextFieldType.INT),
                Words.DefaultReminderMinutesFromOrderDateAndOverdueTime, TitledItem.TitledItemOrientation.NORTH);

        this.sendNotifications = new TitledItem<>(
                new CheckBox(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.sendNotifications)), Words.SendNotification,
                TitledItem.TitledItemOrientation.EAST);

        this.nightlyWindowStart = new TitledItem<>(
                new TextField(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.nightlyWindowStart), TextFieldType.DAYTIME),
                Words.NightlyWindowStart, TitledItem.TitledItemOrientation.NORTH);
        this.nightlyWindowStop = new TitledItem<>(
                new TextField(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.nightlyWindowStop), TextFieldType.DAYTIME),
                Words.NightlyWindowEnd, TitledItem.TitledItemOrientation.NORTH);

        this.autoSendPurchaseOrderToSupplier = new TitledItem<>(
                new CheckBox(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.autoSendPurchaseOrderToSupplier)),
                Words.AutoSendPurchaseOrderToSupplierAfterApproval, TitledItem.TitledItemOrientation.EAST);
        this.autoCloseOrderWhenRejected = new TitledItem<>(
                new CheckBox(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.autoCloseOrderWhenRejected)),
                Words.AutoCloseOrderWhenRejected, TitledItem.TitledItemOrientation.EAST);

        this.styleSheetName = new TitledItem<>(new TextField(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.styleSheetName)),
                Words.OrderStyleSheetName, TitledItem.TitledItemOrientation.NORTH);

        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);

        // Labelled with the Receive word; a click starts processFiles via buttonPressed.
        this.checkButton = new TablePanelAddSaveButton();
        this.checkButton.setText(Words.Receive);
        this.checkButton.addButtonListener(this);

        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);

        // Each container gets its own layout: Layout splits the screen, SendLayout places the
        // receive button, ConfigLayout stacks the config widgets.
        setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());

        // Positions come from ConfigLayout, not from the order of these add calls; the order only
        // fixes the child order within the panel.
        this.configPanel.add(this.usePurchaseApproval);
        this.configPanel.add(this.approvalPrice);
        this.configPanel.add(this.approvalOverrides);
        this.configPanel.add(this.defaultOverDueTime);
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.defaultRemindMinutes);
        this.configPanel.add(this.sendNotifications);
        this.configPanel.add(this.nightlyWindowStart);
        this.configPanel.add(this.nightlyWindowStop);
        this.configPanel.add(this.autoSendPurchaseOrderToSupplier);
        this.configPanel.add(this.autoCloseOrderWhenRejected);
        this.configPanel.add(this.styleSheetName);
        this.sendPanel.add(this.checkButton);

        add(this.configPanel);
        add(this.sendPanel);
    }

    /**
     * Shows the loading animation, creating it only when none exists; the text is set only at
     * creation, so an animation that already exists keeps its earlier text.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            // Index 0 puts the animation at the top of the Swing z-order, so it paints over the
            // two panels; Layout centres it.
            add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        revalidate();
    }

    /**
     * Calls the inherited loadData, then runs the fetch on ThreadSafeLoader with this insert as
     * invoker; the executable's work is its side effects on purchaseSettings and settingsNode, and
     * it returns null.
     */
    @Override
    public void loadData() {
        super.loadData();
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StaticEnumServiceManager.getAllTimeDurations();
                // A failed fetch is passed on to the loader, so a fresh settings object never
                // stands in for stored settings that could not be read.
                PurchaseApprovalDataExchangeInsert.this.purchaseSettings = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getPurchaseReleaseSettings().getValue();
                // No stored settings: a new object with the next client id is used, and the
                // default checks below then fill its time and reminder fields.
                if (PurchaseApprovalDataExchangeInsert.this.purchaseSettings == null) {
                    final PurchaseApprovalSettingsComplete s = new PurchaseApprovalSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    PurchaseApprovalDataExchangeInsert.this.purchaseSettings = s;
                }
                // Each default is applied only when the field is null, so stored values win; for
                // example a missing window start becomes 20:00:00 and a missing stop becomes
                // 05:00:00, a window that crosses midnight.
                if (PurchaseApprovalDataExchangeInsert.this.purchaseSettings.getNightlyWindowStart() == null) {
                    PurchaseApprovalDataExchangeInsert.this.purchaseSettings
                            .setNightlyWindowStart(DateUtil.getSQLTime(20, 0, 0));
                }
                if (PurchaseApprovalDataExchangeInsert.this.purchaseSettings.getNightlyWindowStop() == null) {
                    PurchaseApprovalDataExchangeInsert.this.purchaseSettings
                            .setNightlyWindowStop(DateUtil.getSQLTime(5, 0, 0));
                }
                // Overdue time defaults to 16:00:00 and the reminder offset to 120 minutes when
                // absent.
                if (PurchaseApprovalDataExchangeInsert.this.purchaseSettings.getDefaultOverdueTime() == null) {
                    PurchaseApprovalDataExchangeInsert.this.purchaseSettings.setDefaultOverdueTime(DateUtil.getSQLTime(16, 0, 0));
                }
                if (PurchaseApprovalDataExchangeInsert.this.purchaseSettings.getDefaultRemindMinutes() == null) {
                    PurchaseApprovalDataExchangeInsert.this.purchaseSettings.setDefaultRemindMinutes(120);
                }

                // Timer settings are replaced on every load with the fixed ten-minute setup from
                // createTimerService, whatever was stored.
                PurchaseApprovalDataExchangeInsert.this.purchaseSettings.setTimerServiceSettings(createTimerService());

                // The node is built after all defaults and the timer are set, so the widgets bound
                // to it see the filled-in values.
                PurchaseApprovalDataExchangeInsert.this.settingsNode = INodeCreator.getDefaultImpl()
                        .getNode4DTO(PurchaseApprovalDataExchangeInsert.this.purchaseSettings, false, false);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PurchaseApprovalDataExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
    }

    /**
     * Builds timer settings with a fresh client id and a ten-minute interval, given both as a
     * TimeDurationComplete and as a separate unit and value pair.
     */
    final TimerServiceSettingsComplete createTimerService() {
        final TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setClientOId(ADTO.getNextId());
        s.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, Double.valueOf(10)));
        s.setIntervallRateUnit(TimeUnitE.MINUTE);
        s.setIntervallRateValue(10.0);
        return s;
    }

    /**
     * Fades the animation out and drops the reference, so the next ensureAnimation builds a new
     * one with new text; revalidates even when there was none.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * Widgets exist only once isInserted is true, so the per-widget states are applied only then;
     * before that just the inherited state changes.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.usePurchaseApproval.setEnabled(isEnabled);
            // Dependent widgets need both the screen enabled and the checkbox ticked, e.g.
            // isEnabled true with the box unticked gives false for all of them.
            final boolean childrenEnabled = isEnabled && this.usePurchaseApproval.getElement().isChecked();
            this.approvalPrice.setEnabled(childrenEnabled);
            this.approvalOverrides.setEnabled(childrenEnabled);
            this.defaultOverDueTime.setEnabled(childrenEnabled);
            this.defaultRemindMinutes.setEnabled(childrenEnabled);
            this.sendNotifications.setEnabled(childrenEnabled);
            this.nightlyWindowStart.setEnabled(childrenEnabled);
            this.nightlyWindowStop.setEnabled(childrenEnabled);
            this.autoSendPurchaseOrderToSupplier.setEnabled(childrenEnabled);
            this.autoCloseOrderWhenRejected.setEnabled(childrenEnabled);
            this.styleSheetName.setEnabled(childrenEnabled);
            // The receive button follows the checkbox like the config widgets.
            this.checkButton.setEnabled(childrenEnabled);
            // Save follows only the screen state, so a configuration with the checkbox unticked
            // can still be saved.
            this.saveButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // A second kill returns at once, so children are never killed twice.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Children are killed only when they were created by insertElements; the fields are nulled
        // below either way.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.approvalPrice.kill();
            this.approvalOverrides.kill();
            this.defaultOverDueTime.kill();
            this.defaultRemindMinutes.kill();
            this.sendNotifications.kill();
            this.nightlyWindowStart.kill();
            this.nightlyWindowStop.kill();
            this.autoSendPurchaseOrderToSupplier.kill();
            this.autoCloseOrderWhenRejected.kill();
            this.styleSheetName.kill();
            this.saveButton.kill();
            this.checkButton.kill();
            this.usePurchaseApproval.kill();
        }
        this.sendPanel = null;
        this.configPanel = null;
        this.checkButton = null;
        this.approvalPrice = null;
        this.approvalOverrides = null;
        this.defaultOverDueTime = null;
        this.defaultRemindMinutes = null;
        this.sendNotifications = null;
        this.nightlyWindowStart = null;
        this.nightlyWindowStop = null;
        this.saveButton = null;
        this.usePurchaseApproval = null;
        this.autoSendPurchaseOrderToSupplier = null;
        this.autoCloseOrderWhenRejected = null;
        this.styleSheetName = null;
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public String getInsertName() {
        return "Purchase Approval Process";
    }

    /**
     * Splits the insert into two equal columns with a 10 pixel border and centres the loading
     * animation over them.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Reports an empty preferred size, so the size comes from the parent.
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            final int border = 10;
            // Centres the animation, e.g. a 1000 by 700 parent and a 200 by 100 animation give
            // location (400, 300).
            if (PurchaseApprovalDataExchangeInsert.this.animation != null) {
                PurchaseApprovalDataExchangeInsert.this.animation
                        .setLocation((int) (parent.getWidth() - PurchaseApprovalDataExchangeInsert.this.animation.getPreferredSize().getWidth()) / 2, (int) (parent
                                .getHeight() - PurchaseApprovalDataExchangeInsert.this.animation.getPreferredSize().getHeight()) / 2);
                PurchaseApprovalDataExchangeInsert.this.animation.setSize(PurchaseApprovalDataExchangeInsert.this.animation.getPreferredSize());
            }
            if (PurchaseApprovalDataExchangeInsert.this.isInserted) {
                PurchaseApprovalDataExchangeInsert.this.configPanel.setLocation(border, border);
                // Left column width is (W - 3 * 10) / 2 with height H - 20, e.g. W = 1000 and H =
                // 700 give 485 by 680 at (10, 10).
                PurchaseApprovalDataExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, (parent.getHeight() - 2 * border));
                // The right column starts one border after the left, at x = 10 + 485 + 10 = 505
                // for the example above, and takes the same width, ending at 990 and leaving a 10
                // pixel margin.
                PurchaseApprovalDataExchangeInsert.this.sendPanel.setLocation(
                        PurchaseApprovalDataExchangeInsert.this.configPanel.getX() + PurchaseApprovalDataExchangeInsert.this.configPanel.getWidth() + border,
                        border);
                PurchaseApprovalDataExchangeInsert.this.sendPanel.setSize(PurchaseApprovalDataExchangeInsert.this.configPanel.getWidth(), parent.getHeight()
                        - 2 * border);
            }
        }
    }

    /**
     * Handles clicks from both buttons and the approval checkbox; any other source only re-applies
     * the enabled state.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if ((source == this.checkButton) || (source == this.saveButton)) {
            // The screen is disabled before the background work starts, so neither button can be
            // pressed again while it runs.
            setEnabled(false);
            if (source == this.checkButton) {
                ensureAnimation(Words.ExchangeDataWithRetailInMotion);
                processFiles();
            } else if (source == this.saveButton) {
                final List<ScreenValidationObject> errors = validatePurchaseRelease();
                // On validation errors the dialog is shown, the screen re-enabled and the method
                // returns before any animation or module.started call.
                if (!errors.isEmpty()) {
                    InnerPopupFactory
                            .showErrorDialog(errors, Words.UnableToSave, this);
                    setEnabled(true);
                    return;
                }
                ensureAnimation(Words.SaveData);
                saveConfig();
            }
            // Reached for both buttons once their background task has been handed off.
            this.module.started();
        } else {
            // Re-applying the current enabled state lets setEnabled read the new checkbox state
            // and switch the dependent widgets.
            setEnabled(isEnabled());
        }
    }

    /**
     * Commits the settings node with the settings class and returns the override table's errors;
     * an empty list lets the save proceed.
     */
    private List<ScreenValidationObject> validatePurchaseRelease() {
        final List<ScreenValidationObject> errors = new ArrayList<>();
        // The commit happens before the table is validated, on every save click, even one that
        // then fails validation.
        this.settingsNode.commit(PurchaseApprovalSettingsComplete.class);
        errors.addAll(this.approvalOverrides.getElement().validateTable());
        return errors;
    }

    /**
     * Hands the save to a separate ThreadSafeExecutable built around this insert and runs it
     * through ThreadSafeLoader.
     */
    private void saveConfig() {
        final ThreadSafeExecutable run = new PurchaseApprovalDataExchangeInsertClosure2(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Looks up the affix name registered for the settings class, removes that affix from
     * NodeToolkit and only then asks the service for the cached settings again; exceptions are
     * passed to the caller.
     */
    final void refreshPurchaseApprovalSettingsCache() throws Exception {
        final String affixName = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getAffixNameForClass(PurchaseApprovalSettingsComplete.class);
        NodeToolkit.removeAffixNamed(affixName);
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getPurchaseReleaseSettingsCached();
    }

    /**
     * Receive work runs in its own ThreadSafeExecutable, which is given this insert twice, then
     * run through ThreadSafeLoader.
     */
    private void processFiles() {
        final ThreadSafeExecutable run = new PurchaseApprovalDataExchangeInsertClosure3(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Lays out the right-hand panel: its title, then the receive button centred horizontally near
     * the bottom.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            PurchaseApprovalDataExchangeInsert.this.sendPanel.layoutTitle(parent);

            final int border = 10;
            // x is (width - button width) / 2 and the bottom edge sits 10 pixels above the
            // panel's, e.g. a 485 by 680 panel and a 100 by 30 button give (192, 640).
            PurchaseApprovalDataExchangeInsert.this.checkButton.setLocation((int) (parent.getWidth() - PurchaseApprovalDataExchangeInsert.this.checkButton
                    .getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (PurchaseApprovalDataExchangeInsert.this.checkButton.getPreferredSize().getHeight() + border)));
            PurchaseApprovalDataExchangeInsert.this.checkButton.setSize(PurchaseApprovalDataExchangeInsert.this.checkButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * Stacks the config widgets in one column at x = 10 below the panel title and pins the save
     * button to the bottom centre.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            PurchaseApprovalDataExchangeInsert.this.configPanel.layoutTitle(parent);

            final int border = 10;
            // The first widget starts one border below the title height that layoutTitle accounts
            // for.
            PurchaseApprovalDataExchangeInsert.this.usePurchaseApproval.setLocation(border, border + PurchaseApprovalDataExchangeInsert.this.configPanel
                    .getTitleHeight());
            PurchaseApprovalDataExchangeInsert.this.usePurchaseApproval.setSize(PurchaseApprovalDataExchangeInsert.this.usePurchaseApproval
                    .getPreferredSize());

            // The price table follows the checkbox with no gap and is given a fixed 500 by 300
            // size, regardless of the panel size.
            PurchaseApprovalDataExchangeInsert.this.approvalPrice.setLocation(border, PurchaseApprovalDataExchangeInsert.this.usePurchaseApproval.getY()
                    + PurchaseApprovalDataExchangeInsert.this.usePurchaseApproval.getHeight());
            PurchaseApprovalDataExchangeInsert.this.approvalPrice.setSize(500, 300);

            PurchaseApprovalDataExchangeInsert.this.defaultOverDueTime.setLocation(border, PurchaseApprovalDataExchangeInsert.this.approvalPrice.getY()
                    + PurchaseApprovalDataExchangeInsert.this.approvalPrice.getHeight() + border);
            PurchaseApprovalDataExchangeInsert.this.defaultOverDueTime.setSize(PurchaseApprovalDataExchangeInsert.this.defaultOverDueTime.getPreferredSize());

            PurchaseApprovalDataExchangeInsert.this.defaultRemindMinutes.setLocation(border,
                    PurchaseApprovalDataExchangeInsert.this.defaultOverDueTime.getY() + PurchaseApprovalDataExchangeInsert.this.defaultOverDueTime.getHeight()
                            + border);
            PurchaseApprovalDataExchangeInsert.this.defaultRemindMinutes.setSize(PurchaseApprovalDataExchangeInsert.this.defaultRemindMinutes
                    .getPreferredSize());

            // A double border (20 pixels) separates the notification checkbox from the fields
            // above; the two window fields below follow it with no gap.
            PurchaseApprovalDataExchangeInsert.this.sendNotifications.setLocation(
                    border,
                    PurchaseApprovalDataExchangeInsert.this.defaultRemindMinutes.getY()
                            + PurchaseApprovalDataExchangeInsert.this.defaultRemindMinutes.getHeight() + 2 * border);
            PurchaseApprovalDataExchangeInsert.this.sendNotifications.setSize(PurchaseApprovalDataExchangeInsert.this.sendNotifications.getPreferredSize());

            PurchaseApprovalDataExchangeInsert.this.nightlyWindowStart.setLocation(border, PurchaseApprovalDataExchangeInsert.this.sendNotifications.getY()
                    + PurchaseApprovalDataExchangeInsert.this.sendNotifications.getHeight());
            PurchaseApprovalDataExchangeInsert.this.nightlyWindowStart.setSize(PurchaseApprovalDataExchangeInsert.this.nightlyWindowStart.getPreferredSize());

            PurchaseApprovalDataExchangeInsert.this.nightlyWindowStop.setLocation(border, PurchaseApprovalDataExchangeInsert.this.nightlyWindowStart.getY()
                    + PurchaseApprovalDataExchangeInsert.this.nightlyWindowStart.getHeight());
            PurchaseApprovalDataExchangeInsert.this.nightlyWindowStop.setSize(PurchaseApprovalDataExchangeInsert.this.nightlyWindowStop.getPreferredSize());

            PurchaseApprovalDataExchangeInsert.this.autoSendPurchaseOrderToSupplier.setLocation(border,
                    PurchaseApprovalDataExchangeInsert.this.nightlyWindowStop.getY() + PurchaseApprovalDataExchangeInsert.this.nightlyWindowStop.getHeight()
                            + border);
            PurchaseApprovalDataExchangeInsert.this.autoSendPurchaseOrderToSupplier
                    .setSize(PurchaseApprovalDataExchangeInsert.this.autoSendPurchaseOrderToSupplier.getPreferredSize());

            PurchaseApprovalDataExchangeInsert.this.autoCloseOrderWhenRejected.setLocation(border,
                    PurchaseApprovalDataExchangeInsert.this.autoSendPurchaseOrderToSupplier.getY()
                            + PurchaseApprovalDataExchangeInsert.this.autoSendPurchaseOrderToSupplier.getHeight() + border);
            PurchaseApprovalDataExchangeInsert.this.autoCloseOrderWhenRejected.setSize(PurchaseApprovalDataExchangeInsert.this.autoCloseOrderWhenRejected
                    .getPreferredSize());

            PurchaseApprovalDataExchangeInsert.this.styleSheetName.setLocation(
                    border,
                    PurchaseApprovalDataExchangeInsert.this.autoCloseOrderWhenRejected.getY()
                            + PurchaseApprovalDataExchangeInsert.this.autoCloseOrderWhenRejected.getHeight() + border);
            // The style sheet field gets a fixed width of 300 and its preferred height.
            PurchaseApprovalDataExchangeInsert.this.styleSheetName.setSize(300, (int) PurchaseApprovalDataExchangeInsert.this.styleSheetName.getPreferredSize()
                    .getHeight());

            // Centred horizontally with its bottom 10 pixels above the panel's edge, the same rule
            // SendLayout uses for the receive button.
            PurchaseApprovalDataExchangeInsert.this.saveButton.setLocation((int) (parent.getWidth() - PurchaseApprovalDataExchangeInsert.this.saveButton
                    .getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + PurchaseApprovalDataExchangeInsert.this.saveButton.getPreferredSize().getHeight())));
            PurchaseApprovalDataExchangeInsert.this.saveButton.setSize(PurchaseApprovalDataExchangeInsert.this.saveButton.getPreferredSize());
        }

        /**
         * Empty preferred size, like the other two layouts.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }
}
