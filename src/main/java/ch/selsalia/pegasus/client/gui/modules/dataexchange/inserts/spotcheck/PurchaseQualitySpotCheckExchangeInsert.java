/*
 * Edits and saves the purchase quality spot check settings on a two-panel screen and can trigger
 * spot check generation. loadData fetches or builds the settings DTO on a background thread and
 * wraps it in a node, and insertElements binds the checkboxes, text fields and mail receipt table
 * to children of that node. Save commits the node, rebuilds the receipt list from the table and
 * persists the settings, then starts or stops the daily timer service depending on the
 * useSpotCheck flag. Send hands its work to a separate executable. Both actions lock the insert
 * behind a loading animation until a background callback restores it, while setEnabled ties most
 * fields to the useSpotCheck checkbox.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.MailTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.PurchaseQualitySpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.PurchaseQualitySpotCheckSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own button listener, so the checkbox and both buttons all report to buttonPressed.
 */
public class PurchaseQualitySpotCheckExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Master switch. Its checked state decides whether the dependent fields, the table and the
     * Send button are enabled.
     */
    private TitledItem<CheckBox> useSpotCheck;

    private TitledItem<CheckBox> autoGenerate;

    private TitledItem<TextField> headerTemplate;

    private TitledItem<TextField> defaultMailSender;

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    /**
     * Package-private, unlike the other buttons. It sits alone in the send panel.
     */
    TablePanelAddSaveButton sendButton;

    private TablePanelAddSaveButton saveButton;

    /**
     * Editable list of receipt addresses. saveConfig reads its rows directly instead of relying
     * only on the bound node.
     */
    MailTable usersToInform;

    /**
     * Told when a background action starts and when it ends, on success and on failure alike.
     */
    final DataExchangeModule module;

    /**
     * Node tree every input binds to. It is built in loadData and rebuilt in saveConfig when spot
     * checks are switched off.
     */
    protected Node<PurchaseQualitySpotCheckSettingsComplete> settings;

    /**
     * DTO that loadData fills with either the stored settings or new ones. saveConfig works on a
     * local variable of the same name.
     */
    protected PurchaseQualitySpotCheckSettingsComplete rimtesc;

    public PurchaseQualitySpotCheckExchangeInsert(DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insertElements() {
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);
        // The checkbox edits the useSpotCheck child of the settings node directly, so a commit of
        // the node picks up its state.
        this.useSpotCheck = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(PurchaseQualitySpotCheckSettingsComplete_.useSpotCheck)), Words.EnableSpotCheck,
                TitledItem.TitledItemOrientation.EAST);
        // Clicks reach the else branch of buttonPressed, which re-applies setEnabled so the
        // dependent fields follow the box.
        this.useSpotCheck.getElement().addButtonListener(this);
        this.autoGenerate = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(PurchaseQualitySpotCheckSettingsComplete_.autoGenerate)), Words.AutoGenerateSpotChecks,
                TitledItem.TitledItemOrientation.EAST);
        // The DtoField array is a path into the nested mail settings. This only resolves because
        // loadData guarantees that mailDataExchangeSettings is never null.
        this.headerTemplate = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(new DtoField<?>[] {
                PurchaseQualitySpotCheckSettingsComplete_.mailDataExchangeSettings,
                EMailDataExchangeSettingsComplete_.mailHeaderTemplate })), Words.HeaderTemplate,
                TitledItem.TitledItemOrientation.NORTH);
        this.defaultMailSender = new TitledItem<TextField>(new TextField(this.settings
                .getChildNamed(new DtoField<?>[] { PurchaseQualitySpotCheckSettingsComplete_.mailDataExchangeSettings,
                        EMailDataExchangeSettingsComplete_.defaultMailSender })), Words.MailSender,
                TitledItem.TitledItemOrientation.NORTH);
        // Anonymous subclass that decides what a newly added row holds.
        this.usersToInform = new MailTable() {

            @Override
            @SuppressWarnings("rawtypes")
            public Node createNewNode() {
                // Each new row gets a new receipt with a fresh client id and an empty address. The
                // user fills in the address in the table.
                EMailReceiptComplete receipt = new EMailReceiptComplete();
                receipt.setClientOId(ADTO.getNextId());
                receipt.setMailAddress("");
                return INodeCreator.getDefaultImpl().getNode4DTO(receipt, true, false);
            }
        };
        // Binds the table to the mailReceipts list of the same nested mail settings.
        this.usersToInform.getModel().setNode(
                this.settings.getChildNamed(new DtoField<?>[] {
                        PurchaseQualitySpotCheckSettingsComplete_.mailDataExchangeSettings,
                        EMailDataExchangeSettingsComplete_.mailReceipts }));
        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);
        this.sendButton = new TablePanelAddSaveButton();
        this.sendButton.setText(Words.Send);
        this.sendButton.addButtonListener(this);
        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);
        // The outer layout places the two panels side by side. The inner layouts place each
        // panel's own children.
        this.setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());
        this.configPanel.add(this.useSpotCheck);
        this.configPanel.add(this.autoGenerate);
        this.configPanel.add(this.headerTemplate);
        this.configPanel.add(this.defaultMailSender);
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.usersToInform);
        this.sendPanel.add(this.sendButton);
        // Only two panels are added here. ensureAnimation later inserts the animation at index 0,
        // which in Swing paints it above both panels.
        this.add(this.configPanel);
        this.add(this.sendPanel);
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public Node getNode() {
        return null;
    }

    /**
     * Creates the animation only when none exists, so the text is applied only on creation. If an
     * animation is still present, the new text is not shown. The animation is then started and
     * faded in either way.
     */
    private void ensureAnimation(String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            this.add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        // Revalidating triggers Layout, which centres the animation while the field is non-null.
        this.revalidate();
    }

    /**
     * This loads the spot check settings on a background thread. A service failure is passed on to
     * the loader; when none are stored, fresh settings with a new client id are created. The
     * settings node must exist before insertElements runs, because every field binds to a child of
     * it.
     */
    @Override
    public void loadData() {
        super.loadData();
        // Passing this as owner and returning this as invoker means this insert's own RemoteLoader
        // callbacks receive the result.
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The service returns a wrapper whose value is null when no settings are stored.
                // That case is handled just below.
                PurchaseQualitySpotCheckExchangeInsert.this.rimtesc = ServiceManagerRegistry
                        .getService(SpotCheckServiceManager.class).getHACCPSettings().getValue();
                if (PurchaseQualitySpotCheckExchangeInsert.this.rimtesc == null) {
                    PurchaseQualitySpotCheckSettingsComplete newSettings = new PurchaseQualitySpotCheckSettingsComplete();
                    newSettings.setClientOId(ADTO.getNextId());
                    PurchaseQualitySpotCheckExchangeInsert.this.rimtesc = newSettings;
                }
                // Whatever timer settings were stored, the loaded DTO always gets a fresh daily
                // timer configuration from createDailyTimerService.
                PurchaseQualitySpotCheckExchangeInsert.this.rimtesc
                        .setTimerServiceSettings(PurchaseQualitySpotCheckExchangeInsert.this
                                .createDailyTimerService());
                // Filled in when absent, because the header, sender and receipt bindings all reach
                // through this object.
                if (PurchaseQualitySpotCheckExchangeInsert.this.rimtesc.getMailDataExchangeSettings() == null) {
                    EMailDataExchangeSettingsComplete mailSetting = new EMailDataExchangeSettingsComplete();
                    mailSetting.setClientOId(ADTO.getNextId());
                    PurchaseQualitySpotCheckExchangeInsert.this.rimtesc.setMailDataExchangeSettings(mailSetting);
                }
                // Wrapping happens on the background thread, so settings is ready when the loader
                // reports back and insertElements runs.
                PurchaseQualitySpotCheckExchangeInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(
                        PurchaseQualitySpotCheckExchangeInsert.this.rimtesc, false, false);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                // Returns null because the result is delivered through the fields set above, not
                // through the returned node.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PurchaseQualitySpotCheckExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds new timer settings whose DailyTimeComplete is created from the values 0 and 5. The
     * daily config gets its own client id. Each call returns a new object, so callers never share
     * one instance.
     */
    final TimerServiceSettingsComplete createDailyTimerService() {
        TimerServiceSettingsComplete timerSettings = new TimerServiceSettingsComplete();
        timerSettings.setTimerServiceConfig(new DailyTimeComplete(Integer.valueOf(0), Integer.valueOf(5)));
        timerSettings.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return timerSettings;
    }

    /**
     * Fades the animation out and drops the reference. The next ensureAnimation then creates a new
     * one, and Layout stops positioning it.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * The child widgets exist only after insertElements, which is why the isInserted guard is
     * needed here.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.useSpotCheck.setEnabled(isEnabled);
            // For example, with the insert enabled but the box unchecked, this is false. The Send
            // button, autoGenerate, the header template and the table are then disabled, while the
            // sender field and Save stay usable.
            boolean enableChildren = isEnabled && this.useSpotCheck.getElement().isChecked();
            this.sendButton.setEnabled(enableChildren);
            this.autoGenerate.setEnabled(enableChildren);
            this.headerTemplate.setEnabled(enableChildren);
            // The sender field and Save follow only the insert-level flag, not the checkbox, so
            // settings can be saved with spot checks turned off.
            this.defaultMailSender.setEnabled(isEnabled);
            this.saveButton.setEnabled(isEnabled);
            this.usersToInform.setEnabled(enableChildren);
        }
    }

    /**
     * The early return makes repeated calls harmless.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Children are killed only if they were built. Every reference is cleared afterwards
        // either way.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.autoGenerate.kill();
            this.headerTemplate.kill();
            this.defaultMailSender.kill();
            this.saveButton.kill();
            this.useSpotCheck.kill();
            this.usersToInform.kill();
            this.usersToInform = null;
        }
        this.sendPanel = null;
        this.configPanel = null;
        this.sendButton = null;
        this.autoGenerate = null;
        this.defaultMailSender = null;
        this.headerTemplate = null;
        this.saveButton = null;
        this.useSpotCheck = null;
    }

    @Override
    public String getInsertName() {
        return Words.RetailInmotion;
    }

    /**
     * Splits the insert into two equal columns with a 10-pixel margin, and centres the loading
     * animation when one is showing.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            if (PurchaseQualitySpotCheckExchangeInsert.this.animation != null) {
                PurchaseQualitySpotCheckExchangeInsert.this.animation.setLocation(
                        (int) (parent.getWidth() - PurchaseQualitySpotCheckExchangeInsert.this.animation
                                .getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - PurchaseQualitySpotCheckExchangeInsert.this.animation
                                .getPreferredSize().getHeight()) / 2);
                PurchaseQualitySpotCheckExchangeInsert.this.animation
                .setSize(PurchaseQualitySpotCheckExchangeInsert.this.animation
                        .getPreferredSize());
            }
            if (PurchaseQualitySpotCheckExchangeInsert.this.isInserted) {
                PurchaseQualitySpotCheckExchangeInsert.this.configPanel.setLocation(border, border);
                // For a parent 1000 wide and 600 high: config is (1000 - 30) / 2 = 485 wide and
                // 580 high at x = 10. The send panel starts at 10 + 485 + 10 = 505, which leaves a
                // 10-pixel right margin.
                PurchaseQualitySpotCheckExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2,
                        parent.getHeight() - 2 * border);
                PurchaseQualitySpotCheckExchangeInsert.this.sendPanel.setLocation(
                        PurchaseQualitySpotCheckExchangeInsert.this.configPanel.getX()
                        + PurchaseQualitySpotCheckExchangeInsert.this.configPanel.getWidth()
                        + border, border);
                PurchaseQualitySpotCheckExchangeInsert.this.sendPanel.setSize(
                        PurchaseQualitySpotCheckExchangeInsert.this.configPanel.getWidth(),
                        parent.getHeight() - 2 * border);
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // An empty preferred size means the surrounding container alone decides this insert's
            // size.
            return new Dimension();
        }
    }

    /**
     * Send and Save both disable the whole insert, show the loading animation and call
     * module.started(). Their callbacks re-enable the insert and call module.ended() whether the
     * task succeeds or fails. Any other button, such as the useSpotCheck box, just
     * re-applies setEnabled with the current state, so the dependent fields follow the checkbox.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Both action buttons share the locking, animation and module.started() path. Only the
        // task and the animation text differ.
        if (source == this.sendButton || source == this.saveButton) {
            // Disabling first keeps either button from being pressed again while a task is
            // running. The callbacks re-enable the insert.
            this.setEnabled(false);
            if (source == this.sendButton) {
                this.ensureAnimation("Generate Spot Check");
                this.processFiles();
            } else if (source == this.saveButton) {
                this.ensureAnimation(Words.SaveData);
                this.saveConfig();
            }
            this.module.started();
        } else {
            // Re-applies the current insert-level state, which recomputes the checkbox-dependent
            // fields without changing the overall enabled state.
            this.setEnabled(this.isEnabled());
        }
    }

    private void saveConfig() {
        final ThreadSafeExecutable run = new ThreadSafeExecutable() {
            @Override
            public Node<?> loadData() throws Exception {
                // Commit pushes the widget edits into the DTO, so getValue below returns the
                // edited settings.
                PurchaseQualitySpotCheckExchangeInsert.this.settings
                .commit(PurchaseQualitySpotCheckSettingsComplete.class);
                PurchaseQualitySpotCheckSettingsComplete rimtesc = PurchaseQualitySpotCheckExchangeInsert.this.settings
                        .getValue();
                // The exchange protocol is always forced to email before persisting.
                rimtesc.getMailDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.EMAIL);
                List<Table2RowPanel> tableRows = PurchaseQualitySpotCheckExchangeInsert.this.usersToInform.getRows();
                // The list is replaced, not appended to, so rows the user deleted drop out of the
                // saved receipts.
                rimtesc.getMailDataExchangeSettings().setMailReceipts(new ArrayList<EMailReceiptComplete>());
                for (Table2RowPanel row : tableRows) {
                    @SuppressWarnings({ "rawtypes", "unchecked" })
                    EMailReceiptComplete receipt = (EMailReceiptComplete) (row.getModel().getNode()).getValue();
                    // Duplicates are skipped by equals. For example, two rows holding equal
                    // receipts produce one entry.
                    if (!rimtesc.getMailDataExchangeSettings().getMailReceipts().contains(receipt)) {
                        rimtesc.getMailDataExchangeSettings().getMailReceipts().add(receipt);
                    }
                }
                // Boolean.TRUE.equals treats a null flag as off, so null takes the stop-timer
                // branch.
                if (Boolean.TRUE.equals(rimtesc.getUseSpotCheck())) {
                    rimtesc.setTimerServiceSettings(PurchaseQualitySpotCheckExchangeInsert.this
                            .createDailyTimerService());
                    // The timer settings are stored first, and the returned copy replaces the
                    // local one before the whole settings object is updated.
                    TimerServiceSettingsComplete timerSettings = ServiceManagerRegistry.getService(
                            SystemSettingsServiceManager.class).setTimerServiceData(rimtesc.getTimerServiceSettings())
                            .getValue();
                    rimtesc.setTimerServiceSettings(timerSettings);
                    // The service returns the stored settings, and the auto-generate flag passed
                    // to the timer manager below is read from this returned object.
                    rimtesc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                            .updateSettings(rimtesc).getValue();
                    // register the daily timer service for the spot check
                    ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                            .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.HACCP_PO_SPOT_CHECK,
                                    rimtesc.getAutoGenerate(), timerSettings, -1L);
                } else {
                    // stop timer
                    ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(
                            ServiceTypesForTimerService.HACCP_PO_SPOT_CHECK);
                    // With spot checks off, the timer is stopped before the settings are
                    // persisted.
                    rimtesc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                            .updateSettings(rimtesc).getValue();
                    // Only this branch rebuilds the node from the server's answer. The other
                    // branch keeps the committed node.
                    PurchaseQualitySpotCheckExchangeInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(rimtesc, false, false);
                    ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // A fresh loader rather than this insert, so the save results go only to these two
                // callbacks.
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // Success and failure run the same three restoring steps. The failure path
                        // additionally shows the exception to the user.
                        PurchaseQualitySpotCheckExchangeInsert.this.hideAnimation();
                        PurchaseQualitySpotCheckExchangeInsert.this.module.ended();
                        PurchaseQualitySpotCheckExchangeInsert.this.setEnabled(true);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        PurchaseQualitySpotCheckExchangeInsert.this.hideAnimation();
                        PurchaseQualitySpotCheckExchangeInsert.this.module.ended();
                        PurchaseQualitySpotCheckExchangeInsert.this.setEnabled(true);
                        InnerPopupFactory.showErrorDialog(exception, PurchaseQualitySpotCheckExchangeInsert.this);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Send runs through PurchaseQualitySpotCheckExchangeInsertClosure4, given this insert twice,
     * on the same loader used for save and load.
     */
    private void processFiles() {
        final ThreadSafeExecutable run = new PurchaseQualitySpotCheckExchangeInsertClosure4(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Centres the Send button horizontally with its bottom 10 pixels above the panel's bottom
     * edge.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            PurchaseQualitySpotCheckExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            // For a 485 by 580 panel and a 100 by 30 button: x = (485 - 100) / 2 = 192 and y = 580
            // - (30 + 10) = 540.
            PurchaseQualitySpotCheckExchangeInsert.this.sendButton.setLocation(
                    (int) (parent.getWidth() - PurchaseQualitySpotCheckExchangeInsert.this.sendButton
                            .getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (PurchaseQualitySpotCheckExchangeInsert.this.sendButton
                            .getPreferredSize().getHeight() + border)));
            PurchaseQualitySpotCheckExchangeInsert.this.sendButton
            .setSize(PurchaseQualitySpotCheckExchangeInsert.this.sendButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }
    }

    /**
     * Stacks the checkboxes under the panel title, puts the two text fields side by side, then the
     * table, with Save pinned to the bottom centre.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The title is laid out first because the first row is offset by its height.
            PurchaseQualitySpotCheckExchangeInsert.this.configPanel.layoutTitle(parent);
            int border = 10;
            PurchaseQualitySpotCheckExchangeInsert.this.useSpotCheck.setLocation(border,
                    border + PurchaseQualitySpotCheckExchangeInsert.this.configPanel.getTitleHeight());
            PurchaseQualitySpotCheckExchangeInsert.this.useSpotCheck.setSize(PurchaseQualitySpotCheckExchangeInsert.this.useSpotCheck.getPreferredSize());
            // The two checkboxes are stacked with no gap between them. A 10-pixel gap separates
            // the text fields below.
            PurchaseQualitySpotCheckExchangeInsert.this.autoGenerate.setLocation(border,
                    PurchaseQualitySpotCheckExchangeInsert.this.useSpotCheck.getY()
                    + PurchaseQualitySpotCheckExchangeInsert.this.useSpotCheck.getHeight());
            PurchaseQualitySpotCheckExchangeInsert.this.autoGenerate.setSize(PurchaseQualitySpotCheckExchangeInsert.this.autoGenerate.getPreferredSize());
            PurchaseQualitySpotCheckExchangeInsert.this.headerTemplate.setLocation(border, PurchaseQualitySpotCheckExchangeInsert.this.autoGenerate.getY()
                    + PurchaseQualitySpotCheckExchangeInsert.this.autoGenerate.getHeight() + border);
            // Both text fields have a fixed width of 220. The sender field starts at 10 + 220 + 10
            // = 240, beside the header template.
            PurchaseQualitySpotCheckExchangeInsert.this.headerTemplate.setSize(220,
                    (int) PurchaseQualitySpotCheckExchangeInsert.this.headerTemplate.getPreferredSize().getHeight());
            PurchaseQualitySpotCheckExchangeInsert.this.defaultMailSender.setLocation(PurchaseQualitySpotCheckExchangeInsert.this.headerTemplate.getX()
                    + PurchaseQualitySpotCheckExchangeInsert.this.headerTemplate.getWidth() + border, PurchaseQualitySpotCheckExchangeInsert.this.headerTemplate.getY());
            PurchaseQualitySpotCheckExchangeInsert.this.defaultMailSender.setSize(220,
                    (int) PurchaseQualitySpotCheckExchangeInsert.this.defaultMailSender.getPreferredSize()
                    .getHeight());
            PurchaseQualitySpotCheckExchangeInsert.this.saveButton.setLocation(
                    (int) (parent.getWidth() - PurchaseQualitySpotCheckExchangeInsert.this.saveButton
                            .getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + PurchaseQualitySpotCheckExchangeInsert.this.saveButton
                            .getPreferredSize().getHeight())));
            PurchaseQualitySpotCheckExchangeInsert.this.saveButton
            .setSize(PurchaseQualitySpotCheckExchangeInsert.this.saveButton.getPreferredSize());
            // The table sits 10 pixels below the sender field, which shares its row with the
            // header field.
            PurchaseQualitySpotCheckExchangeInsert.this.usersToInform.setLocation(border,
                    PurchaseQualitySpotCheckExchangeInsert.this.defaultMailSender.getY()
                    + PurchaseQualitySpotCheckExchangeInsert.this.defaultMailSender.getHeight() + border);
            // The width subtracts its x offset on both sides, so it is parent width minus 20. The
            // height is fixed at 150 and can overlap Save in a short panel.
            PurchaseQualitySpotCheckExchangeInsert.this.usersToInform.setSize(
                    parent.getWidth() - 2 * PurchaseQualitySpotCheckExchangeInsert.this.usersToInform.getX(), 150);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }
    }
}
