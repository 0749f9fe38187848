/*
 * Shows and saves the allergen spot-check settings, and starts a spot-check export from a
 * data-exchange module screen. loadData fetches the settings on a worker thread, fills in any
 * missing mail or timer parts, and wraps the result in the settings node. insertElements then
 * binds the checkboxes, text fields and recipient table to children of that node, so it needs
 * loadData to have run first. The Save and Send buttons disable the screen, show a loading
 * animation and hand work to ThreadSafeLoader. The save path persists settings and then either
 * schedules or stops the ALLERGEN_SPOT_CHECK timer service, depending on the useSpotCheck flag.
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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PurchaseAllergenSpotCheckExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Checkbox bound to useSpotCheck; its state decides whether the dependent controls are enabled
     * in setEnabled.
     */
    private TitledItem<CheckBox> useSpotCheck;

    private TitledItem<CheckBox> autoGenerate;

    private TitledItem<TextField> headerTemplate;

    private TitledItem<TextField> defaultMailSender;

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    /**
     * Package-private like usersToInform and module, so it can be reached outside this class
     * within the package.
     */
    TablePanelAddSaveButton sendButton;

    private TablePanelAddSaveButton saveButton;

    /**
     * Editable recipient table bound to the mailReceipts child list; saveConfig reads its rows
     * back when saving.
     */
    MailTable usersToInform;

    final DataExchangeModule module;

    /**
     * Node tree over rimtesc that the UI controls edit; commit writes those edits back into the
     * DTO before any service call.
     */
    protected Node<AllergenSpotCheckSettingsComplete> settings;

    /**
     * Raw settings DTO loaded by loadData, or a new one created there when loading yields nothing.
     */
    protected AllergenSpotCheckSettingsComplete rimtesc;

    public PurchaseAllergenSpotCheckExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {
        // configPanel holds every editable setting plus Save; sendPanel holds only the Send
        // button.
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);
        // Every getChildNamed call below dereferences settings, so this method fails if loadData
        // has not assigned it yet.
        this.useSpotCheck = new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(
                AllergenSpotCheckSettingsComplete_.useSpotCheck)), Words.EnableSpotCheck,
                TitledItem.TitledItemOrientation.EAST);
        // Registered so a toggle reaches buttonPressed, which re-runs setEnabled to enable or
        // disable the dependent controls.
        this.useSpotCheck.getElement().addButtonListener(this);
        this.autoGenerate = new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(
                AllergenSpotCheckSettingsComplete_.autoGenerate)), Words.AutoGenerateSpotChecks,
                TitledItem.TitledItemOrientation.EAST);
        // Both text fields bind two levels deep through mailDataExchangeSettings; loadData
        // guarantees that object is non-null for this reason.
        this.headerTemplate = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(new DtoField[] {
                AllergenSpotCheckSettingsComplete_.mailDataExchangeSettings,
                EMailDataExchangeSettingsComplete_.mailHeaderTemplate })), Words.HeaderTemplate,
                TitledItem.TitledItemOrientation.NORTH);
        this.defaultMailSender = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(new DtoField[] {
                AllergenSpotCheckSettingsComplete_.mailDataExchangeSettings,
                EMailDataExchangeSettingsComplete_.defaultMailSender })), Words.MailSender,
                TitledItem.TitledItemOrientation.NORTH);

        // New rows get a fresh client-side id and an empty address so they can be edited in place
        // before saving.
        this.usersToInform = new MailTable() {
            @Override
            public Node createNewNode() {
                EMailReceiptComplete receipt = new EMailReceiptComplete();
                receipt.setClientOId(ADTO.getNextId());
                receipt.setMailAddress("");
                return INodeCreator.getDefaultImpl().getNode4DTO(receipt, true, false);
            }
        };
        this.usersToInform
                .getModel()
                .setNode(
                        this.settings.getChildNamed(new DtoField[] { AllergenSpotCheckSettingsComplete_.mailDataExchangeSettings,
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

        // Three separate layouts: the insert splits into two halves, and each panel positions its
        // own children.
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
        this.add(this.configPanel);
        this.add(this.sendPanel);

    }

    /**
     * Fades out and drops the animation so the next ensureAnimation builds a new one; revalidate
     * re-runs Layout, which skips the animation once it is null.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * Reuses an existing animation and only builds, labels and inserts a new one at index 0 when
     * none exists, so the status text is set only on creation.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            this.add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        this.revalidate();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs on a worker thread with this insert as the RemoteLoader, so completion and errors
        // are reported back through this class.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // An exception is passed on to the loader; if the server has no settings,
                // the next block supplies a new settings object.
                PurchaseAllergenSpotCheckExchangeInsert.this.rimtesc = ServiceManagerRegistry
                        .getService(SpotCheckServiceManager.class).getAllergenSettings().getValue();
                if (PurchaseAllergenSpotCheckExchangeInsert.this.rimtesc == null) {
                    AllergenSpotCheckSettingsComplete s = new AllergenSpotCheckSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    PurchaseAllergenSpotCheckExchangeInsert.this.rimtesc = s;
                }
                // The timer settings are always replaced with a new daily configuration, whatever
                // the loaded settings held.
                PurchaseAllergenSpotCheckExchangeInsert.this.rimtesc
                        .setTimerServiceSettings(PurchaseAllergenSpotCheckExchangeInsert.this.createDailyTimerService());

                // Makes sure the mail settings exist, because insertElements binds fields through
                // this child.
                if (PurchaseAllergenSpotCheckExchangeInsert.this.rimtesc.getMailDataExchangeSettings() == null) {
                    EMailDataExchangeSettingsComplete mailSetting = new EMailDataExchangeSettingsComplete();
                    mailSetting.setClientOId(ADTO.getNextId());
                    PurchaseAllergenSpotCheckExchangeInsert.this.rimtesc.setMailDataExchangeSettings(mailSetting);
                }
                // The node is rebuilt from the DTO on every load, so the controls edit the most
                // recently loaded state.
                PurchaseAllergenSpotCheckExchangeInsert.this.settings = INodeCreator
                        .getDefaultImpl().getNode4DTO(PurchaseAllergenSpotCheckExchangeInsert.this.rimtesc, false,
                                false);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettings();
                // Returns no node; this method only exists to fill rimtesc and settings.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PurchaseAllergenSpotCheckExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Builds a new timer settings object each call, with a DailyTimeComplete(0, 10) config that
     * gets its own client id; saveConfig also calls it.
     */
    final TimerServiceSettingsComplete createDailyTimerService() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setTimerServiceConfig(new DailyTimeComplete(0, 10));
        s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return s;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The child controls exist only after insertElements, so nothing is touched before
        // insertion.
        if (isInserted) {
            this.useSpotCheck.setEnabled(isEnabled);
            // Send, auto-generate, header template and recipients also need the spot-check box
            // ticked, for example enabled true but box clear gives b false; mail sender and Save
            // follow isEnabled alone.
            boolean b = isEnabled && this.useSpotCheck.getElement().isChecked();
            this.sendButton.setEnabled(b);
            this.autoGenerate.setEnabled(b);
            this.headerTemplate.setEnabled(b);
            this.defaultMailSender.setEnabled(isEnabled);
            this.saveButton.setEnabled(isEnabled);
            this.usersToInform.setEnabled(b);
        }
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise call kill on fields already set to
        // null.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Child kills run only if the children were created; the field nulling below runs either
        // way, which is harmless on fields that were never set.
        if (isInserted) {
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
    public Node getNode() {
        // Returns no node and no validation objects; this insert keeps its state in settings
        // instead.
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public String getInsertName() {
        return Words.RetailInmotion;
    }

    /**
     * Splits the insert into two equal columns and centres the loading animation over them.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Returns an empty size, so this layout does not ask the parent for any space of its
            // own.
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            if (PurchaseAllergenSpotCheckExchangeInsert.this.animation != null) {
                // Centres the animation; for example a 1000x600 insert and a 200x100 animation put
                // it at (400, 250).
                PurchaseAllergenSpotCheckExchangeInsert.this.animation.setLocation(
                        (int) (parent.getWidth() - PurchaseAllergenSpotCheckExchangeInsert.this.animation
                                .getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - PurchaseAllergenSpotCheckExchangeInsert.this.animation
                                .getPreferredSize().getHeight()) / 2);
                PurchaseAllergenSpotCheckExchangeInsert.this.animation
                        .setSize(PurchaseAllergenSpotCheckExchangeInsert.this.animation.getPreferredSize());
            }

            if (PurchaseAllergenSpotCheckExchangeInsert.this.isInserted) {
                PurchaseAllergenSpotCheckExchangeInsert.this.configPanel.setLocation(border, border);
                // Width example: a 1000-pixel parent gives (1000 - 30) / 2 = 485, leaving 10-pixel
                // gaps on the left, in the middle and on the right.
                PurchaseAllergenSpotCheckExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2,
                        parent.getHeight() - 2 * border);

                // sendPanel starts after configPanel plus one border, so with the example above it
                // sits at x = 10 + 485 + 10 = 505 and also ends 10 pixels from the right edge.
                PurchaseAllergenSpotCheckExchangeInsert.this.sendPanel.setLocation(
                        PurchaseAllergenSpotCheckExchangeInsert.this.configPanel.getX()
                                + PurchaseAllergenSpotCheckExchangeInsert.this.configPanel.getWidth() + border, border);
                PurchaseAllergenSpotCheckExchangeInsert.this.sendPanel.setSize(
                        PurchaseAllergenSpotCheckExchangeInsert.this.configPanel.getWidth(), parent.getHeight() - 2
                                * border);
            }
        }

    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Both actions disable the whole insert first so nothing can be edited while the worker
        // runs, then tell the module that work has started.
        if (source == this.sendButton || source == this.saveButton) {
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
            this.setEnabled(this.isEnabled());
        }
    }

    /**
     * Runs with its own RemoteLoader instead of this insert, so success and failure both hide the
     * animation, end the module's work and re-enable the screen.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {

                // Pushes the UI edits into the DTO; everything below reads the committed value.
                PurchaseAllergenSpotCheckExchangeInsert.this.settings.commit(AllergenSpotCheckSettingsComplete.class);

                AllergenSpotCheckSettingsComplete rimtesc = PurchaseAllergenSpotCheckExchangeInsert.this.settings
                        .getValue();
                // The protocol is always forced to EMAIL on save.
                rimtesc.getMailDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.EMAIL);
                List<Table2RowPanel> uTIFList = PurchaseAllergenSpotCheckExchangeInsert.this.usersToInform.getRows();
                // Rebuilds the recipient list from the table rows and skips entries already
                // present, as judged by contains, so rows A, B, A become A, B.
                rimtesc.getMailDataExchangeSettings().setMailReceipts(new ArrayList<EMailReceiptComplete>());
                for (Table2RowPanel utif : uTIFList) {
                    EMailReceiptComplete l = (EMailReceiptComplete) (utif.getModel().getNode()).getValue();
                    if (!rimtesc.getMailDataExchangeSettings().getMailReceipts().contains(l)) {
                        rimtesc.getMailDataExchangeSettings().getMailReceipts().add(l);
                    }
                }
                // A null useSpotCheck counts as false here, so it takes the stop-timer branch.
                if (Boolean.TRUE.equals(rimtesc.getUseSpotCheck())) {
                    // A new daily timer config is stored through setTimerServiceData first; the
                    // returned object replaces the local one so updateSettings saves it.
                    rimtesc.setTimerServiceSettings(PurchaseAllergenSpotCheckExchangeInsert.this
                            .createDailyTimerService());
                    TimerServiceSettingsComplete ts = ServiceManagerRegistry
                            .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                            rimtesc.getTimerServiceSettings()).getValue();
                    rimtesc.setTimerServiceSettings(ts);
                    // The timer is then managed with the saved timer data and the autoGenerate
                    // flag; the settings node is not rebuilt in this branch.
                    rimtesc = ServiceManagerRegistry
                            .getService(SystemSettingsServiceManager.class).updateSettings(rimtesc).getValue();
                    ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                            .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ALLERGEN_SPOT_CHECK,
                                    rimtesc.getAutoGenerate(), ts, -1);
                } else {
                    ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                            .stopTimerService(ServiceTypesForTimerService.ALLERGEN_SPOT_CHECK);
                    // Stops the timer before saving; this branch then rebuilds settings from the
                    // returned DTO and reloads system settings uncached.
                    rimtesc = ServiceManagerRegistry
                            .getService(SystemSettingsServiceManager.class).updateSettings(rimtesc).getValue();
                    PurchaseAllergenSpotCheckExchangeInsert.this.settings = INodeCreator.getDefaultImpl()
                            .getNode4DTO(rimtesc, false, false);
                    ServiceManagerRegistry
                            .getService(SystemSettingsServiceManager.class).getSettingsUnCached();
                }
                // Returns no node; the invoker below only reacts to success or failure.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        PurchaseAllergenSpotCheckExchangeInsert.this.hideAnimation();
                        PurchaseAllergenSpotCheckExchangeInsert.this.module.ended();
                        PurchaseAllergenSpotCheckExchangeInsert.this.setEnabled(true);
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        PurchaseAllergenSpotCheckExchangeInsert.this.hideAnimation();
                        PurchaseAllergenSpotCheckExchangeInsert.this.module.ended();
                        PurchaseAllergenSpotCheckExchangeInsert.this.setEnabled(true);
                        InnerPopupFactory.showErrorDialog(exception, PurchaseAllergenSpotCheckExchangeInsert.this);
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
     * Commits the UI edits, then commits the allergen settings fetched fresh from the service and
     * starts the export; completion is reported through this insert as RemoteLoader.
     */
    private void processFiles() {
        ThreadSafeLoader.run(new AllergenSpotCheckLoader(this, this));
    }

    /**
     * Places only the Send button, centred horizontally and one border above the bottom edge.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            PurchaseAllergenSpotCheckExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            // Example: a 485x580 panel and a 100x30 button give x = (485 - 100) / 2 = 192 and y =
            // 580 - (30 + 10) = 540.
            PurchaseAllergenSpotCheckExchangeInsert.this.sendButton.setLocation(
                    (int) (parent.getWidth() - PurchaseAllergenSpotCheckExchangeInsert.this.sendButton.getPreferredSize()
                            .getWidth()) / 2,
                    (int) (parent.getHeight() - (PurchaseAllergenSpotCheckExchangeInsert.this.sendButton
                            .getPreferredSize().getHeight() + border)));
            PurchaseAllergenSpotCheckExchangeInsert.this.sendButton
                    .setSize(PurchaseAllergenSpotCheckExchangeInsert.this.sendButton.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * Stacks the two checkboxes under the panel title, puts the two text fields side by side below
     * them, then the recipient table, with Save centred at the bottom.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            PurchaseAllergenSpotCheckExchangeInsert.this.configPanel.layoutTitle(parent);
            int border = 10;
            // layoutTitle runs first so getTitleHeight is correct when it offsets the first row
            // below the title.
            PurchaseAllergenSpotCheckExchangeInsert.this.useSpotCheck.setLocation(border, border
                    + PurchaseAllergenSpotCheckExchangeInsert.this.configPanel.getTitleHeight());
            PurchaseAllergenSpotCheckExchangeInsert.this.useSpotCheck
                    .setSize(PurchaseAllergenSpotCheckExchangeInsert.this.useSpotCheck.getPreferredSize());
            // No border between the two checkboxes, so they sit directly one under the other.
            PurchaseAllergenSpotCheckExchangeInsert.this.autoGenerate.setLocation(border,
                    PurchaseAllergenSpotCheckExchangeInsert.this.useSpotCheck.getY()
                            + PurchaseAllergenSpotCheckExchangeInsert.this.useSpotCheck.getHeight());
            PurchaseAllergenSpotCheckExchangeInsert.this.autoGenerate
                    .setSize(PurchaseAllergenSpotCheckExchangeInsert.this.autoGenerate.getPreferredSize());
            PurchaseAllergenSpotCheckExchangeInsert.this.headerTemplate.setLocation(border,
                    PurchaseAllergenSpotCheckExchangeInsert.this.autoGenerate.getY()
                            + PurchaseAllergenSpotCheckExchangeInsert.this.autoGenerate.getHeight() + border);
            // Both text fields are fixed at 220 pixels wide; the mail sender starts at
            // headerTemplate x + 220 + 10 on the same row.
            PurchaseAllergenSpotCheckExchangeInsert.this.headerTemplate.setSize(220,
                    (int) PurchaseAllergenSpotCheckExchangeInsert.this.headerTemplate.getPreferredSize().getHeight());
            PurchaseAllergenSpotCheckExchangeInsert.this.defaultMailSender.setLocation(
                    PurchaseAllergenSpotCheckExchangeInsert.this.headerTemplate.getX()
                            + PurchaseAllergenSpotCheckExchangeInsert.this.headerTemplate.getWidth() + border,
                    PurchaseAllergenSpotCheckExchangeInsert.this.headerTemplate.getY());
            PurchaseAllergenSpotCheckExchangeInsert.this.defaultMailSender.setSize(220,
                    (int) PurchaseAllergenSpotCheckExchangeInsert.this.defaultMailSender.getPreferredSize().getHeight());
            PurchaseAllergenSpotCheckExchangeInsert.this.saveButton.setLocation(
                    (int) (parent.getWidth() - PurchaseAllergenSpotCheckExchangeInsert.this.saveButton
                            .getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + PurchaseAllergenSpotCheckExchangeInsert.this.saveButton
                            .getPreferredSize().getHeight())));
            PurchaseAllergenSpotCheckExchangeInsert.this.saveButton
                    .setSize(PurchaseAllergenSpotCheckExchangeInsert.this.saveButton.getPreferredSize());
            // The table starts one border below the text-field row.
            PurchaseAllergenSpotCheckExchangeInsert.this.usersToInform.setLocation(border,
                    PurchaseAllergenSpotCheckExchangeInsert.this.defaultMailSender.getY()
                            + PurchaseAllergenSpotCheckExchangeInsert.this.defaultMailSender.getHeight() + border);
            // The width keeps the same margin on both sides, for example 485 - 2 * 10 = 465. The
            // height is fixed at 150, so Save can overlap the table when the panel is short.
            PurchaseAllergenSpotCheckExchangeInsert.this.usersToInform.setSize(parent.getWidth() - 2
                    * PurchaseAllergenSpotCheckExchangeInsert.this.usersToInform.getX(), 150);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

}
