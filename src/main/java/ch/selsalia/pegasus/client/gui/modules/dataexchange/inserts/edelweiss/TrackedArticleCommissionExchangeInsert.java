/*
 * Shows and edits the tracked article commission exchange settings in a data-exchange module.
 * loadData fetches the settings DTO, or creates one, attaches a new daily timer config and wraps
 * the DTO in the settings node that insertElements binds a checkbox, three address fields and a
 * last-updates label to. insertElements therefore depends on loadData having set that node.
 * Pressing save or send disables the form, shows a loading animation, starts the module and hands
 * the work to SaveConfigExecutable or TrackedArticleCommissionExchangeInsertClosure3. The save
 * callbacks reverse those steps through hideAnimation, module.ended and setEnabled(true).
 * setEnabled ties most controls to the checkbox, and three inner layouts place the two panels side
 * by side.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.converter.TrackedCommissionExchangeSettingsLastUpdateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TrackedArticleCommissionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TrackedArticleCommissionExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives both button presses and checkbox toggles through buttonPressed.
 */
public class TrackedArticleCommissionExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    private TitledItem<CheckBox> useTrackedCommissionExchange;
    private TitledItem<TextField> notificationAddresses;
    private TitledItem<TextField> errorNotificationAddress;
    private TitledItem<TextField> notificationSenderAddress;

    /**
     * Package-visible so SaveConfigExecutable can rebind it to the freshly saved DTO.
     */
    TextLabel lastUpdates;

    /**
     * Package-visible because TrackedArticleCommissionExchangeInsertClosure3x1 anchors its dialogs
     * to it.
     */
    TablePanelAddSaveButton sendButton;

    private TablePanelAddSaveButton saveButton;

    /**
     * Started in buttonPressed once work is launched. The completion callbacks end it.
     */
    final DataExchangeModule module;

    /**
     * Built in loadData from rimsisc. Its children back the form widgets, and SaveConfigExecutable
     * commits it before saving.
     */
    protected Node<TrackedArticleCommissionExchangeSettingsComplete> settings;

    /**
     * The DTO behind settings. It is set in loadData, either from the server or freshly created.
     */
    protected TrackedArticleCommissionExchangeSettingsComplete rimsisc;

    public TrackedArticleCommissionExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {
        // Runs only after loadData has set settings, because every form widget below is bound to
        // one of its children.
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);

        this.useTrackedCommissionExchange = new TitledItem<>(new CheckBox(
                this.settings.getChildNamed(TrackedArticleCommissionExchangeSettingsComplete_.useTrackedArticleCommission)),
                Words.UseTrackedCommissionExchange,
                TitledItem.TitledItemOrientation.EAST);
        // With this listener, toggling the checkbox reaches buttonPressed, whose else branch
        // re-applies setEnabled so the dependent fields follow the new checkbox state.
        this.useTrackedCommissionExchange.getElement().addButtonListener(this);

        this.notificationAddresses = new TitledItem<>(new TextField(
                this.settings.getChildNamed(TrackedArticleCommissionExchangeSettingsComplete_.notificationAddresses)),
                Words.NotificationAddresses,
                TitledItem.TitledItemOrientation.NORTH);

        this.errorNotificationAddress = new TitledItem<>(new TextField(
                this.settings.getChildNamed(TrackedArticleCommissionExchangeSettingsComplete_.errorNotificationAddress)),
                Words.ErrorNotificationAddress,
                TitledItem.TitledItemOrientation.NORTH);

        this.notificationSenderAddress = new TitledItem<>(new TextField(
                this.settings.getChildNamed(TrackedArticleCommissionExchangeSettingsComplete_.notificationSenderAddress)),
                Words.NotificationSenderAddress,
                TitledItem.TitledItemOrientation.NORTH);

        // Unlike the fields, the label is bound to the whole settings node and formats it through
        // the last-update converter.
        this.lastUpdates = new TextLabel(this.settings,
                ConverterRegistry.getConverter(TrackedCommissionExchangeSettingsLastUpdateConverter.class));

        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);

        this.sendButton = new TablePanelAddSaveButton();
        this.sendButton.setText(Words.Send);
        this.sendButton.addButtonListener(this);

        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);

        // Each container gets its layout before children are added, and the inner layouts position
        // the components added below.
        this.setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());

        this.configPanel.add(this.useTrackedCommissionExchange);
        this.configPanel.add(this.notificationAddresses);
        this.configPanel.add(this.errorNotificationAddress);
        this.configPanel.add(this.notificationSenderAddress);
        this.configPanel.add(this.lastUpdates);
        this.configPanel.add(this.saveButton);
        this.sendPanel.add(this.sendButton);
        this.add(this.configPanel);
        this.add(this.sendPanel);
    }

    /**
     * Creates the animation only when none exists, so the text is set only at creation; a later
     * call while one is showing keeps the old text. Index 0 puts it first in the Swing z-order, so
     * it paints above both panels. Each call restarts and fades it in, and the revalidate lets
     * Layout centre it.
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
        // The insert itself is the RemoteLoader, so its own callbacks handle the result once this
        // work is done.
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The results of these two calls and of the system settings fetch below are not
                // kept here; only the settings DTO and node are stored.
                StaticEnumServiceManager.getAllTimeDurations();
                UnitToolkit.loadUnits();
                // A failing fetch is passed on to the loader's error path. Only a fetch that
                // returns no value leaves rimsisc null, and the null check below supplies a fresh DTO.
                TrackedArticleCommissionExchangeInsert.this.rimsisc = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getTrackedArticleCommissionSettings()
                        .getValue();

                // A new DTO gets a fresh client id from ADTO.getNextId, the same way the timer
                // objects do.
                if (TrackedArticleCommissionExchangeInsert.this.rimsisc == null) {
                    final TrackedArticleCommissionExchangeSettingsComplete s = new TrackedArticleCommissionExchangeSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    TrackedArticleCommissionExchangeInsert.this.rimsisc = s;
                }
                // Even a DTO loaded from the server gets a new daily timer config here, replacing
                // whatever it carried.
                TrackedArticleCommissionExchangeInsert.this.rimsisc
                        .setTimerServiceSettings(createDailyTimerService());

                TrackedArticleCommissionExchangeInsert.this.settings = INodeCreator.getDefaultImpl()
                        .getNode4DTO(
                                TrackedArticleCommissionExchangeInsert.this.rimsisc, false, false);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return TrackedArticleCommissionExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds a timer config whose schedule is a DayOfMonthTimeComplete set to DayOfMonthE.LAST.
     * The outer object and the schedule each draw their own client id, so each call yields two new
     * ids. It is used by loadData and by SaveConfigExecutable on every save.
     */
    final TimerServiceSettingsComplete createDailyTimerService() {
        final TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DayOfMonthTimeComplete(DayOfMonthE.LAST));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Dropping the reference after the fade-out makes the next ensureAnimation create a new
     * animation with its own text. When no animation is showing, a call only revalidates.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * The checkbox and the save button follow isEnabled alone. The send button, the address fields
     * and the label also need the checkbox ticked. Example: setEnabled(true) with the box unticked
     * enables the checkbox and save, and leaves send, the three fields and the label disabled.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Guarded by isInserted because the widgets exist only after insertElements.
        if (this.isInserted) {
            this.useTrackedCommissionExchange.setEnabled(isEnabled);
            final boolean b = isEnabled && this.useTrackedCommissionExchange.getElement().isChecked();
            this.sendButton.setEnabled(b);
            this.notificationAddresses.setEnabled(b);
            this.errorNotificationAddress.setEnabled(b);
            this.notificationSenderAddress.setEnabled(b);
            this.lastUpdates.setEnabled(b);
            this.saveButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Returns early on a repeated call, so children are killed at most once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // The child components are killed only if insertElements created them, but the references
        // are cleared in every case.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.notificationAddresses.kill();
            this.errorNotificationAddress.kill();
            this.notificationSenderAddress.kill();
            this.lastUpdates.kill();
            this.saveButton.kill();
            this.useTrackedCommissionExchange.kill();
        }
        this.sendPanel = null;
        this.configPanel = null;
        this.sendButton = null;
        this.lastUpdates = null;
        this.notificationAddresses = null;
        this.errorNotificationAddress = null;
        this.notificationSenderAddress = null;
        this.saveButton = null;
        this.useTrackedCommissionExchange = null;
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
        return "Tracked Commission Prices";
    }

    /**
     * Places the configuration panel on the left and the send panel on the right at equal widths,
     * with 10 px borders, and centres the animation. Example: an 830×600 parent gives config
     * (10,10) 400×580 and send (420,10) 400×580. A 200×100 animation lands at (315,250).
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            final int border = 10;
            if (TrackedArticleCommissionExchangeInsert.this.animation != null) {
                TrackedArticleCommissionExchangeInsert.this.animation.setLocation(
                        (int) (parent.getWidth()
                                - TrackedArticleCommissionExchangeInsert.this.animation
                                        .getPreferredSize().getWidth())
                                / 2,
                        (int) (parent.getHeight()
                                - TrackedArticleCommissionExchangeInsert.this.animation
                                        .getPreferredSize().getHeight())
                                / 2);
                TrackedArticleCommissionExchangeInsert.this.animation
                        .setSize(TrackedArticleCommissionExchangeInsert.this.animation.getPreferredSize());
            }
            // The panels exist only after insertElements, so before that only the animation is
            // laid out.
            if (isInserted) {
                TrackedArticleCommissionExchangeInsert.this.configPanel.setLocation(border, border);
                TrackedArticleCommissionExchangeInsert.this.configPanel.setSize(
                        (parent.getWidth() - 3 * border)
                                / 2,
                        parent.getHeight() - 2 * border);

                TrackedArticleCommissionExchangeInsert.this.sendPanel.setLocation(
                        TrackedArticleCommissionExchangeInsert.this.configPanel.getX()
                                + TrackedArticleCommissionExchangeInsert.this.configPanel.getWidth()
                                + border,
                        border);
                TrackedArticleCommissionExchangeInsert.this.sendPanel
                        .setSize(TrackedArticleCommissionExchangeInsert.this.configPanel.getWidth(),
                                parent.getHeight() - 2 * border);

            }
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // The form is disabled before any work starts, so neither button can be pressed again
        // while a task runs.
        if (source == this.sendButton || source == this.saveButton) {
            this.setEnabled(false);

            if (source == this.sendButton) {
                this.ensureAnimation("Check for tracked commission price changes");
                this.processFiles();
            } else if (source == this.saveButton) {
                // A non-empty validation list shows the errors, re-enables the form and returns
                // before the animation or module.started, so the module is started only when a
                // save is really launched.
                final List<ScreenValidationObject> a = this.validateRetailinMotionConfig();
                if (!a.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
                    this.setEnabled(true);
                    return;
                }
                this.ensureAnimation(Words.SaveData);
                this.saveConfig();
            }
            this.module.started();
        } else {
            // Any other source, in practice the checkbox, re-applies the current enabled state so
            // the dependent fields track the checkbox.
            this.setEnabled(this.isEnabled());
        }
    }

    /**
     * Commits the affixed SystemSettingsComplete node and returns the list. buttonPressed treats
     * any entry in it as a reason not to save.
     */
    private List<ScreenValidationObject> validateRetailinMotionConfig() {
        final List<ScreenValidationObject> a = new ArrayList<>();

        final Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);
        return a;
    }

    private void saveConfig() {
        // The save's completion handling lives in SaveConfigExecutable's invoker, which hides the
        // animation and re-enables the form.
        final ThreadSafeExecutable run = new SaveConfigExecutable(this);
        ThreadSafeLoader.run(run);
    }

    private void processFiles() {
        final ThreadSafeExecutable run = new TrackedArticleCommissionExchangeInsertClosure3(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Lays out the send panel's title, then centres the send button horizontally and puts it 10 px
     * above the bottom. Example: a 400×580 panel and a 120×30 button give (140,540).
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            TrackedArticleCommissionExchangeInsert.this.sendPanel.layoutTitle(parent);
            final int border = 10;
            TrackedArticleCommissionExchangeInsert.this.sendButton.setLocation(
                    (int) (parent.getWidth()
                            - TrackedArticleCommissionExchangeInsert.this.sendButton
                                    .getPreferredSize().getWidth())
                            / 2,
                    (int) (parent.getHeight() -
                            (TrackedArticleCommissionExchangeInsert.this.sendButton
                                    .getPreferredSize().getHeight() + border)));

            TrackedArticleCommissionExchangeInsert.this.sendButton
                    .setSize(TrackedArticleCommissionExchangeInsert.this.sendButton
                            .getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container arg0) {
            return new Dimension();
        }

    }

    /**
     * Stacks the controls under the panel title at x = 10, starting 10 px below the title. The
     * three address fields get a fixed width of 300 and their preferred height. A 10 px gap
     * follows only the checkbox and the error-address field; the error-address field and the label
     * sit directly below the field above them. The save button is centred 10 px above the bottom,
     * like the send button.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            TrackedArticleCommissionExchangeInsert.this.configPanel.layoutTitle(parent);
            final int border = 10;
            TrackedArticleCommissionExchangeInsert.this.useTrackedCommissionExchange.setLocation(border,
                    border + TrackedArticleCommissionExchangeInsert.this.configPanel.getTitleHeight());
            TrackedArticleCommissionExchangeInsert.this.useTrackedCommissionExchange
                    .setSize(TrackedArticleCommissionExchangeInsert.this.useTrackedCommissionExchange
                            .getPreferredSize());

            TrackedArticleCommissionExchangeInsert.this.notificationAddresses.setLocation(border,
                    TrackedArticleCommissionExchangeInsert.this.useTrackedCommissionExchange.getY()
                            + TrackedArticleCommissionExchangeInsert.this.useTrackedCommissionExchange.getHeight()
                            + border);

            TrackedArticleCommissionExchangeInsert.this.notificationAddresses.setSize(300,
                    (int) TrackedArticleCommissionExchangeInsert.this.notificationAddresses.getPreferredSize()
                            .getHeight());

            TrackedArticleCommissionExchangeInsert.this.errorNotificationAddress.setLocation(border,
                    TrackedArticleCommissionExchangeInsert.this.notificationAddresses.getY()
                            + TrackedArticleCommissionExchangeInsert.this.notificationAddresses.getHeight());

            TrackedArticleCommissionExchangeInsert.this.errorNotificationAddress.setSize(300,
                    (int) TrackedArticleCommissionExchangeInsert.this.errorNotificationAddress.getPreferredSize()
                            .getHeight());

            TrackedArticleCommissionExchangeInsert.this.notificationSenderAddress.setLocation(border,
                    TrackedArticleCommissionExchangeInsert.this.errorNotificationAddress.getY()
                            + TrackedArticleCommissionExchangeInsert.this.errorNotificationAddress.getHeight()
                            + border);

            TrackedArticleCommissionExchangeInsert.this.notificationSenderAddress.setSize(300,
                    (int) TrackedArticleCommissionExchangeInsert.this.notificationSenderAddress.getPreferredSize()
                            .getHeight());

            TrackedArticleCommissionExchangeInsert.this.lastUpdates.setLocation(border,
                    TrackedArticleCommissionExchangeInsert.this.notificationSenderAddress.getY()
                            + TrackedArticleCommissionExchangeInsert.this.notificationSenderAddress.getHeight());

            TrackedArticleCommissionExchangeInsert.this.lastUpdates
                    .setSize(TrackedArticleCommissionExchangeInsert.this.lastUpdates.getPreferredSize());

            TrackedArticleCommissionExchangeInsert.this.saveButton.setLocation(
                    (int) (parent.getWidth()
                            - TrackedArticleCommissionExchangeInsert.this.saveButton
                                    .getPreferredSize().getWidth())
                            / 2,
                    (int) (parent.getHeight() -
                            (border + TrackedArticleCommissionExchangeInsert.this.saveButton
                                    .getPreferredSize().getHeight())));

            TrackedArticleCommissionExchangeInsert.this.saveButton
                    .setSize(TrackedArticleCommissionExchangeInsert.this.saveButton
                            .getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

}
