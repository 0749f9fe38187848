/*
 * Builds a settings screen inside the data exchange module for the automatic article halal-state
 * check. The screen has two panels: the left one binds a checkbox, a recipient text field and a
 * user table to a settings node, and the right one holds a button that runs the check on demand.
 * loadData fetches the stored settings on a background loader, or creates new ones with a default
 * timer, and wraps them in the node that insertElements later binds widgets to. Pressing save or
 * check commits that node, disables the screen, shows a loading animation and calls
 * module.started(). The job's callbacks then hide the animation, call module.ended() and re-enable
 * the screen.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.UserSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.HalalCertificationStateExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.ArticleHalalStateSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.ArticleHalalStateSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own checkbox and both buttons through one buttonPressed, and passes itself as the
 * RemoteLoader of the initial settings load.
 */
public class HalalCertificationStateExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right-hand panel; holds only checkButton and is arranged by SendLayout.
     */
    private BorderedInletPanel sendPanel;

    /**
     * Left-hand panel with the checkbox, separator, recipients field, user table and save button,
     * arranged by ConfigLayout.
     */
    private BorderedInletPanel configPanel;

    /**
     * Bound to the useAutoCheck child of settings; its checked state decides in setEnabled which
     * other controls are usable.
     */
    private TitledItem<CheckBox> useAutoCheck;

    /**
     * Bound to the mailRecipients child of settings, so typed text reaches the DTO only when the
     * node is committed.
     */
    private TitledItem<TextField> recipients;

    private HorizontalSeparator sep1;

    /**
     * Starts an immediate server-side check through processFiles, independent of the timer.
     */
    private TablePanelAddSaveButton checkButton;

    /**
     * Persists the settings through saveConfig; unlike the other controls it stays enabled
     * whenever the insert is enabled, whatever the checkbox says.
     */
    private TablePanelAddSaveButton saveButton;

    private UserSearchTable usersToInform;

    /**
     * Owner that is told started() when a job begins and ended() when its callback finishes.
     */
    private final DataExchangeModule module;

    /**
     * Node wrapping the settings DTO; set by loadData, replaced after each successful save, and
     * committed before its value is read.
     */
    private Node<ArticleHalalStateSettingsComplete> settings;

    public HalalCertificationStateExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
        new ESpecsConfig();
    }

    /**
     * Every bound widget reads a child of settings here, so loadData must have set the node first,
     * or this throws a NullPointerException.
     */
    @Override
    public void insertElements() {
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);

        this.useAutoCheck =
                new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(ArticleHalalStateSettingsComplete_.useAutoCheck)),
                        Words.AutoCheckArticleHalalState, TitledItem.TitledItemOrientation.EAST);
        // Each toggle reaches buttonPressed's else branch, which re-applies setEnabled so the
        // dependent controls follow the new checkbox state.
        this.useAutoCheck.getElement().addButtonListener(this);
        this.recipients =
                new TitledItem<TextField>(
                        new TextField(this.settings.getChildNamed(ArticleHalalStateSettingsComplete_.mailRecipients)), Words.EmailRecipients,
                        TitledItem.TitledItemOrientation.NORTH);
        this.sep1 = new HorizontalSeparator();
        this.usersToInform = new UserSearchTable();
        // The table model gets a child of the same settings node, so table edits are part of what
        // buttonPressed commits.
        this.usersToInform.getModel().setNode(this.settings.getChildNamed(ESpecsSettingsComplete_.user));

        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);

        this.checkButton = new TablePanelAddSaveButton();
        this.checkButton.setText(Words.CheckAll);
        this.checkButton.addButtonListener(this);

        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);

        // Layout places the two panels side by side; each panel gets its own layout for its
        // children.
        this.setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());

        this.configPanel.setLayout(new ConfigLayout());
        this.configPanel.add(this.useAutoCheck);

        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.sep1);
        this.configPanel.add(this.usersToInform);
        this.configPanel.add(this.recipients);

        this.sendPanel.add(this.checkButton);
        // Both panels are direct children of the insert; the loading animation is added later at
        // index 0, which Swing paints in front of them.
        this.add(this.configPanel);
        this.add(this.sendPanel);

    }

    /**
     * The text is applied only when a new animation is created; hideAnimation clears the field, so
     * each job after a hide gets a fresh animation with its own text.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            // Index 0 keeps the animation in front of the panels, and Layout centres it.
            this.add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        // Revalidating makes Layout run so the new animation gets a position and size.
        this.revalidate();
    }

    /**
     * Runs the settings fetch on a background loader with this insert as invoker, so the result
     * reaches the insert's own RemoteLoader callbacks.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                StaticEnumServiceManager.getAllTimeDurations();
                ((SystemSettingsServiceManager) ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)).getSettings();
                ArticleHalalStateSettingsComplete esc = null;
                // A failing fetch is swallowed so the screen still opens, falling through to the
                // defaults below.
                try {
                    esc = ((HalalCertificationStateExchangeServiceManager) ServiceManagerRegistry.getService(HalalCertificationStateExchangeServiceManager.class))
                            .getHalalCertificationSettings().getValue();
                } catch (Exception e) {
                    // no stored settings available, defaults are created below
                }
                // With no stored settings, a new DTO gets a fresh client-side id from
                // ADTO.getNextId, so it can be tracked before the server assigns an id.
                if (esc == null) {
                    ArticleHalalStateSettingsComplete s = new ArticleHalalStateSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    esc = s;
                }
                // Guarantees a timer exists before the node is built, so saveConfig always has
                // timer data to send.
                if (esc.getHalalStateTimer() == null) {
                    esc.setHalalStateTimer(HalalCertificationStateExchangeInsert.this.createTimerServiceTime());
                }
                // The node is assigned from the background job; insertElements binds its widgets
                // to this node.
                settings = INodeCreator.getDefaultImpl().getNode4DTO(esc, false, false);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return HalalCertificationStateExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Builds a timer settings DTO whose config is a DailyTimeComplete made from (20, 30); each
     * call draws new ids, so two calls never share one.
     */
    private TimerServiceSettingsComplete createTimerServiceTime() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(20, 30));
        // The nested config needs its own client id, separate from the outer DTO's id drawn above.
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Fades the animation out and drops the reference so the next ensureAnimation builds a new
     * one; with no animation it only revalidates.
     */
    private void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        // Revalidating lets Layout run without the old animation.
        this.revalidate();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The widget fields exist only after insertElements, so before insertion only the
        // superclass state changes.
        if (this.isInserted) {
            this.useAutoCheck.setEnabled(isEnabled);
            // Example: insert enabled and box unchecked gives b false, so the check button,
            // separator, recipients and user table are disabled while the checkbox and save button
            // stay usable to tick the box and save; insert disabled disables everything.
            boolean b = isEnabled && this.useAutoCheck.getElement().isChecked();

            this.checkButton.setEnabled(b);
            this.sep1.setEnabled(b);
            this.saveButton.setEnabled(isEnabled);
            this.recipients.setEnabled(b);
            this.usersToInform.setEnabled(b);
        }
    }

    @Override
    public void kill() {
        // A repeat call returns at once, so children are never killed twice.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Children are killed only when inserted, because otherwise they were never created; the
        // references below are cleared in both cases.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.recipients.kill();
            this.checkButton.kill();
            this.saveButton.kill();
            this.sep1.kill();
            this.useAutoCheck.kill();
            this.usersToInform.kill();
            this.usersToInform = null;
        }
        this.sendPanel = null;
        this.configPanel = null;
        this.checkButton = null;
        this.saveButton = null;
        this.sep1 = null;
        this.useAutoCheck = null;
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
        return Words.ArticleHalalCertification;
    }

    /**
     * Centres the loading animation when present and splits the insert into two equal columns for
     * the panels.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // An empty preferred size means the insert's size comes entirely from its parent.
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            final int border = 10;

            // Example: parent 800x600 and animation 200x100 place the animation at (300, 250).
            if (HalalCertificationStateExchangeInsert.this.animation != null) {
                HalalCertificationStateExchangeInsert.this.animation.setLocation(
                        (int) (parent.getWidth() - HalalCertificationStateExchangeInsert.this.animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - HalalCertificationStateExchangeInsert.this.animation.getPreferredSize().getHeight()) / 2);
                HalalCertificationStateExchangeInsert.this.animation
                        .setSize(HalalCertificationStateExchangeInsert.this.animation.getPreferredSize());
            }

            // The panels are positioned only after insertion, when they exist.
            if (HalalCertificationStateExchangeInsert.this.isInserted) {
                HalalCertificationStateExchangeInsert.this.configPanel.setLocation(border, border);
                // Example: parent 1000x600 with border 10 gives each panel (1000 - 30) / 2 = 485
                // by 580.
                HalalCertificationStateExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2
                        * border);

                // Continuing the example, sendPanel starts at x = 10 + 485 + 10 = 505 and ends at
                // 990, leaving the same 10 px on the right.
                HalalCertificationStateExchangeInsert.this.sendPanel.setLocation(HalalCertificationStateExchangeInsert.this.configPanel.getX()
                        + HalalCertificationStateExchangeInsert.this.configPanel.getWidth() + border, border);
                HalalCertificationStateExchangeInsert.this.sendPanel.setSize(HalalCertificationStateExchangeInsert.this.configPanel.getWidth(),
                        parent.getHeight() - 2 * border);
            }
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Both buttons commit the node first so widget edits are in the DTO before the job reads
        // it, then disable the screen until a callback re-enables it.
        if ((source == this.checkButton) || (source == this.saveButton)) {
            this.settings.commit();
            this.setEnabled(false);
            if (source == this.checkButton) {
                this.ensureAnimation(Words.Exchange);
                this.processFiles(true);
            } else if (source == this.saveButton) {
                // A non-empty error list shows a dialog, re-enables the screen and returns before
                // module.started(), so the module never sees a job that did not start.
                List<ScreenValidationObject> a = this.validateHalalConfig();
                if (!a.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
                    this.setEnabled(true);
                    return;
                }
                this.ensureAnimation(Words.SaveData);
                this.saveConfig();
            }
            // Paired with module.ended() in every success and error callback of the two jobs.
            this.module.started();
        } else {
            // Any other source, here the checkbox, re-applies the current enabled state so
            // dependent controls refresh.
            this.setEnabled(this.isEnabled());
        }
    }

    private List<ScreenValidationObject> validateHalalConfig() {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();

        return a;
    }

    /**
     * Saves on a background loader with its own RemoteLoader. The order is: commit, ensure a timer
     * exists, store the timer, store the settings, then reconfigure the timer service, and finally
     * rebind the node.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The typed commit moves the widget values into the DTO read on the next line.
                HalalCertificationStateExchangeInsert.this.settings.commit(ArticleHalalStateSettingsComplete.class);
                ArticleHalalStateSettingsComplete halalSettings = HalalCertificationStateExchangeInsert.this.settings.getValue();
                if (halalSettings.getHalalStateTimer() == null) {
                    halalSettings.setHalalStateTimer(HalalCertificationStateExchangeInsert.this.createTimerServiceTime());
                }

                // The timer is stored first; the returned copy, not the local one, is what the
                // timer service receives below.
                TimerServiceSettingsComplete checkerTs =
                        ((SystemSettingsServiceManager) ServiceManagerRegistry.getService(SystemSettingsServiceManager.class))
                                .setTimerServiceData(halalSettings.getHalalStateTimer()).getValue();
                // The settings returned by the server replace the local ones, so the timer service
                // gets the saved useAutoCheck flag together with checkerTs, and the node is
                // rebuilt from the saved state.
                halalSettings =
                        ((SystemSettingsServiceManager) ServiceManagerRegistry.getService(SystemSettingsServiceManager.class))
                                .updateSettings(halalSettings).getValue();
                ((TimerServiceServiceManager) ServiceManagerRegistry.getService(TimerServiceServiceManager.class))
                        .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.HALAL_CERTIFICATION, halalSettings.getUseAutoCheck(),
                                checkerTs, -1);
                // The node creator hands back the node already registered for these settings (same
                // client id or id) with its children refreshed from the saved DTO, so the widgets
                // stay bound to it.
                HalalCertificationStateExchangeInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(halalSettings, false, false);

                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        // Success only undoes the save state: the animation is hidden, the module
                        // is told the job ended, and the screen is enabled again.
                        HalalCertificationStateExchangeInsert.this.hideAnimation();
                        HalalCertificationStateExchangeInsert.this.module.ended();
                        HalalCertificationStateExchangeInsert.this.setEnabled(true);

                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        // The error path shows the exception and then performs the same cleanup,
                        // so a failed save never leaves the screen disabled.
                        InnerPopupFactory.showErrorDialog(exception, HalalCertificationStateExchangeInsert.this);
                        HalalCertificationStateExchangeInsert.this.hideAnimation();
                        HalalCertificationStateExchangeInsert.this.setEnabled(true);
                        HalalCertificationStateExchangeInsert.this.module.ended();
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
     * Runs the server-side halal-state check on a background loader and reports success or failure
     * anchored at the check button.
     */
    private void processFiles(final boolean read) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ((HalalCertificationStateExchangeServiceManager) ServiceManagerRegistry
                        .getService(HalalCertificationStateExchangeServiceManager.class)).checkArticleHalalState();
                // Returns a ViewNode rather than null; the success callback does not read its
                // contents.
                Node n = new ViewNode("");
                n.setValue(true, 0);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        HalalCertificationStateExchangeInsert.this.hideAnimation();
                        HalalCertificationStateExchangeInsert.this.module.ended();
                        HalalCertificationStateExchangeInsert.this.setEnabled(true);
                        // The success message is shown after the screen is re-enabled, next to the
                        // button that started the check.
                        InnerPopupFactory.showMessageDialog(Words.SuccessfullyProcessed, HalalCertificationStateExchangeInsert.this.checkButton);

                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        // Failures show the exception with an UnableToProcess title, then undo the
                        // disabled state and animation like the success path.
                        InnerPopupFactory.showErrorDialog(exception, Words.UnableToProcess, HalalCertificationStateExchangeInsert.this.checkButton);
                        HalalCertificationStateExchangeInsert.this.hideAnimation();
                        HalalCertificationStateExchangeInsert.this.setEnabled(true);
                        HalalCertificationStateExchangeInsert.this.module.ended();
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
     * Draws the panel title and centres the check button horizontally near the bottom of
     * sendPanel.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {

            HalalCertificationStateExchangeInsert.this.sendPanel.layoutTitle(parent);
            final int border = 10;

            // Example: parent height 580 and button height 30 give y = 580 - (60 + 20) = 500, so
            // the button spans 500 to 530, leaving 50 px below it.
            HalalCertificationStateExchangeInsert.this.checkButton.setLocation(
                    (int) (parent.getWidth() - HalalCertificationStateExchangeInsert.this.checkButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (2. * HalalCertificationStateExchangeInsert.this.checkButton.getPreferredSize().getHeight() + 2
                            * border)));

            HalalCertificationStateExchangeInsert.this.checkButton.setSize(HalalCertificationStateExchangeInsert.this.checkButton
                    .getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * Stacks the checkbox, separator, recipients field and user table from the top, pins the save
     * button to the bottom centre, and lets the table fill the gap between them.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {

            // The title is laid out first because the checkbox position below depends on
            // getTitleHeight.
            HalalCertificationStateExchangeInsert.this.configPanel.layoutTitle(parent);
            final int border = 10;

            HalalCertificationStateExchangeInsert.this.useAutoCheck.setLocation(border, border
                    + HalalCertificationStateExchangeInsert.this.configPanel.getTitleHeight());

            HalalCertificationStateExchangeInsert.this.useAutoCheck.setSize(HalalCertificationStateExchangeInsert.this.useAutoCheck
                    .getPreferredSize());

            // The separator starts 1 px under the checkbox and spans the panel width minus 1 px on
            // each side.
            HalalCertificationStateExchangeInsert.this.sep1.setLocation(1, HalalCertificationStateExchangeInsert.this.useAutoCheck.getY()
                    + HalalCertificationStateExchangeInsert.this.useAutoCheck.getHeight() + 1);

            HalalCertificationStateExchangeInsert.this.sep1.setSize(parent.getWidth() - 2,
                    (int) HalalCertificationStateExchangeInsert.this.sep1.getPreferredSize().getHeight());

            HalalCertificationStateExchangeInsert.this.recipients.setLocation(border, HalalCertificationStateExchangeInsert.this.sep1.getY()
                    + HalalCertificationStateExchangeInsert.this.sep1.getHeight() + border);
            // The recipients field has a fixed width of 200 px, whatever the panel's width.
            HalalCertificationStateExchangeInsert.this.recipients.setSize(200,
                    (int) HalalCertificationStateExchangeInsert.this.recipients.getPreferredSize().getHeight());

            // The save button is placed before the table because the table's height is measured
            // from its y; with height 580 and a 30 px button, y = 580 - 40 = 540.
            HalalCertificationStateExchangeInsert.this.saveButton.setLocation(
                    (int) (parent.getWidth() - HalalCertificationStateExchangeInsert.this.saveButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + HalalCertificationStateExchangeInsert.this.saveButton.getPreferredSize().getHeight())));

            HalalCertificationStateExchangeInsert.this.saveButton.setSize(HalalCertificationStateExchangeInsert.this.saveButton
                    .getPreferredSize());

            // The table starts 10 px below the recipients field; for example, with y = 120 and the
            // save button at 540, its height is 540 - 10 - 120 = 410.
            HalalCertificationStateExchangeInsert.this.usersToInform.setLocation(border,
                    HalalCertificationStateExchangeInsert.this.recipients.getY()
                            + HalalCertificationStateExchangeInsert.this.recipients.getHeight() + border);

            // The user table fills the space down to 10 px above the save button; its width keeps the same 10 px margin on
            // the right as on the left.
            HalalCertificationStateExchangeInsert.this.usersToInform.setSize(
                    parent.getWidth() - 2 * HalalCertificationStateExchangeInsert.this.usersToInform.getX(),
                    HalalCertificationStateExchangeInsert.this.saveButton.getY() - border
                            - HalalCertificationStateExchangeInsert.this.usersToInform.getY());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

}
