/*
 * Builds a settings screen for a spot-check mail exchange, with a configuration panel and a send
 * panel. The configuration panel holds checkboxes, two text fields and a recipient table, each
 * bound to a child of the settings Node. loadData fetches the settings DTO on a background loader
 * and fills in missing parts. It then wraps the DTO in that Node, which insertElements reads, so
 * insertElements must run only after loadData has set settings. The save and send buttons disable
 * the insert, show a loading animation and call module.started(). They then hand the work to
 * closure objects run by ThreadSafeLoader, whose callbacks end the module and re-enable the
 * screen.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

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
import ch.selsalia.pegasus.client.gui.utils.tables.MailTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class CCP0102MeasurementSpotCheckExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Checkbox bound to the useSpotCheck boolean child; in setEnabled its checked state gates most
     * other controls.
     */
    private TitledItem<CheckBox> useSpotCheck;
    private TitledItem<CheckBox> autoGenerate;
    private TitledItem<CheckBox> runSpotCheckSameDay;

    private TitledItem<TextField> headerTemplate;
    private TitledItem<TextField> defaultMailSender;

    /**
     * Right-hand panel, which holds only the send button.
     */
    private BorderedInletPanel sendPanel;
    private BorderedInletPanel configPanel;

    TablePanelAddSaveButton sendButton;
    private TablePanelAddSaveButton saveButton;

    /**
     * Recipient table bound to the mailReceipts child of the mail settings; new rows come from the
     * createNewNode override in insertElements.
     */
    MailTable usersToInform;

    /**
     * Kept so started() and ended() can be signalled around background work; package visibility
     * lets the completion callback class reach it through the insert.
     */
    final DataExchangeModule module;

    /**
     * Node view of rimtesc, set by the loader in loadData; every widget created in insertElements
     * binds to one of its children, so it must be non-null before insertElements runs.
     */
    protected Node<CCP0102SpotCheckSettingsComplete> settings;

    /**
     * Settings DTO as loaded from the server, or a fresh one when the server returns none.
     */
    protected CCP0102SpotCheckSettingsComplete rimtesc;

    /**
     * Passes the module to the base insert and keeps its own reference for the started/ended
     * calls.
     */
    public CCP0102MeasurementSpotCheckExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {

        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);

        // Each checkbox edits the boolean child named by the generated metamodel constant, so
        // ticking it changes the settings Node directly.
        this.useSpotCheck = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(CCP0102SpotCheckSettingsComplete_.useSpotCheck)),
                Words.EnableSpotCheck,
                TitledItem.TitledItemOrientation.EAST);
        // Only this checkbox reports to buttonPressed, where its toggle falls into the else branch
        // and re-applies setEnabled, so the dependent controls follow its state.
        this.useSpotCheck.getElement().addButtonListener(this);

        this.autoGenerate = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(CCP0102SpotCheckSettingsComplete_.autoGenerate)),
                Words.AutoGenerateSpotChecks,
                TitledItem.TitledItemOrientation.EAST);

        this.runSpotCheckSameDay = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(CCP0102SpotCheckSettingsComplete_.runSpotCheckSameDay)),
                Words.RunSpotCheckSameDay,
                TitledItem.TitledItemOrientation.EAST);

        // Uses a two-step child path through mailDataExchangeSettings, which resolves only because
        // loadData guarantees that object is non-null.
        this.headerTemplate = new TitledItem<TextField>(
                new TextField(this.settings.getChildNamed(
                        CCP0102SpotCheckSettingsComplete_.mailDataExchangeSettings,
                        EMailDataExchangeSettingsComplete_.mailHeaderTemplate)),
                Words.HeaderTemplate,
                TitledItem.TitledItemOrientation.NORTH);

        this.defaultMailSender = new TitledItem<TextField>(
                new TextField(this.settings.getChildNamed(
                        CCP0102SpotCheckSettingsComplete_.mailDataExchangeSettings,
                        EMailDataExchangeSettingsComplete_.defaultMailSender)),
                Words.MailSender,
                TitledItem.TitledItemOrientation.NORTH);

        // Anonymous table whose createNewNode supplies the DTO behind each added row.
        this.usersToInform = new MailTable() {

            @SuppressWarnings("unchecked")
            @Override
            public Node createNewNode() {
                EMailReceiptComplete receipt = new EMailReceiptComplete();
                // Each new receipt gets its own client id from ADTO and starts with an empty
                // address for the user to fill in.
                receipt.setClientOId(ADTO.getNextId());
                receipt.setMailAddress("");
                return INodeCreator.getDefaultImpl().getNode4DTO(receipt, true, false);
            }
        };
        // The table edits the receipts list inside the settings Node, so added rows become part of
        // the same settings object.
        this.usersToInform.getModel().setNode(this.settings.getChildNamed(
                CCP0102SpotCheckSettingsComplete_.mailDataExchangeSettings,
                EMailDataExchangeSettingsComplete_.mailReceipts));
        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);

        this.sendButton = new TablePanelAddSaveButton();
        this.sendButton.setText(Words.Send);
        this.sendButton.addButtonListener(this);

        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);

        // The outer layout splits the insert into two halves, and each panel gets a layout that
        // places its children at absolute positions.
        this.setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());

        this.configPanel.add(this.useSpotCheck);
        this.configPanel.add(this.autoGenerate);
        this.configPanel.add(this.runSpotCheckSameDay);
        this.configPanel.add(this.headerTemplate);
        this.configPanel.add(this.defaultMailSender);
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.usersToInform);

        this.sendPanel.add(this.sendButton);

        this.add(this.configPanel);
        this.add(this.sendPanel);
    }

    /**
     * @param title String that will be displayed
     */
    private void ensureAnimation(final String title) {
        // The animation is created once and kept until hideAnimation clears it, so the title is
        // applied only on creation; a second call before hideAnimation keeps the first title.
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(title);
            // Index 0 puts the animation at the front of the Swing z-order, so it paints above
            // both panels.
            this.add(this.animation, 0);
        }
        // Start and fade-in run on every call, and revalidate lets Layout re-centre the animation.
        this.animation.start();
        this.animation.fadeIn();
        this.revalidate();
    }

    @Override
    public void loadData() {
        // Runs the base class load first, then queues the settings fetch on the shared thread-safe
        // loader.
        super.loadData();

        // The executable reports back to this insert through getInvoker, so results and errors
        // arrive at this object's RemoteLoader callbacks.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // A failure while loading is passed on; only missing settings lead to a fresh
                // object being created below.
                CCP0102MeasurementSpotCheckExchangeInsert.this.rimtesc =
                        ServiceManagerRegistry.getService(
                                SpotCheckServiceManager.class).getCCP0102Settings()
                                .getValue();
                // When the server has no settings, a blank DTO with a fresh client id stands in,
                // so the screen still has something to bind to.
                if (CCP0102MeasurementSpotCheckExchangeInsert.this.rimtesc == null) {
                    CCP0102SpotCheckSettingsComplete newSettings = new CCP0102SpotCheckSettingsComplete();
                    newSettings.setClientOId(ADTO.getNextId());

                    CCP0102MeasurementSpotCheckExchangeInsert.this.rimtesc = newSettings;
                }

                // The timer settings are replaced on every load, whether or not the loaded DTO
                // already had some, so the saved timer is always the daily one built by
                // createDailyTimerService.
                CCP0102MeasurementSpotCheckExchangeInsert.this.rimtesc.
                        setTimerServiceSettings(createDailyTimerService());
                // Ensures the nested mail settings exist; without them the two-level getChildNamed
                // paths for the header template, sender and receipts would have nothing to
                // resolve.
                if (CCP0102MeasurementSpotCheckExchangeInsert.this.rimtesc.getMailDataExchangeSettings() == null) {
                    EMailDataExchangeSettingsComplete mailSetting = new EMailDataExchangeSettingsComplete();
                    mailSetting.setClientOId(ADTO.getNextId());
                    CCP0102MeasurementSpotCheckExchangeInsert.this.rimtesc.setMailDataExchangeSettings(mailSetting);
                }

                // The Node is built only after all defaults are filled in, so the widgets see the
                // completed DTO.
                CCP0102MeasurementSpotCheckExchangeInsert.this.settings =
                        INodeCreator.getDefaultImpl()
                        .getNode4DTO(CCP0102MeasurementSpotCheckExchangeInsert.this.rimtesc, false, false);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettings();
                // The loaded data reaches the insert through the rimtesc and settings fields, not
                // through this return value.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return CCP0102MeasurementSpotCheckExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Builds fresh timer settings holding a DailyTimeComplete config. Only the config is given a
     * client id here; the outer timer settings object gets none in this method.
     */
    final TimerServiceSettingsComplete createDailyTimerService() {
        TimerServiceSettingsComplete timerSettings = new TimerServiceSettingsComplete();
        timerSettings.setTimerServiceConfig(new DailyTimeComplete(0, 20));
        timerSettings.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return timerSettings;
    }

    /**
     * Hides the animation
     */
    final void hideAnimation() {
        // Safe to call when no animation is shown. Clearing the field after fadeOut means the next
        // ensureAnimation builds a new animation with its own title.
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Widgets exist only between insertElements and kill, so before insertion only the base
        // class state changes.
        if (this.isInserted) {
            this.useSpotCheck.setEnabled(isEnabled);
            // Example: with isEnabled true and the checkbox unticked, the send button,
            // autoGenerate, runSpotCheckSameDay, header template and recipient table are disabled.
            // The sender field and save button stay enabled.
            final boolean controlsEnabled = isEnabled && this.useSpotCheck.getElement().isChecked();

            this.sendButton.setEnabled(controlsEnabled);

            this.autoGenerate.setEnabled(controlsEnabled);
            this.runSpotCheckSameDay.setEnabled(controlsEnabled);
            this.headerTemplate.setEnabled(controlsEnabled);
            // The sender field and save button follow isEnabled alone, so settings can still be
            // saved while spot checks are switched off.
            this.defaultMailSender.setEnabled(isEnabled);
            this.saveButton.setEnabled(isEnabled);
            this.usersToInform.setEnabled(controlsEnabled);

        }
    }

    @Override
    public void kill() {
        // Makes a second kill a no-op, because the fields below are already null after the first
        // call.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Children are killed only if they were created; the references below are cleared in
        // either case.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.autoGenerate.kill();
            this.runSpotCheckSameDay.kill();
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
        this.runSpotCheckSameDay = null;
        this.defaultMailSender = null;
        this.headerTemplate = null;
        this.saveButton = null;
        this.useSpotCheck = null;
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
        return Words.RetailInmotion;
    }

    // LAYOUT

    private class Layout extends DefaultLayout {
        /*
         * (non-Javadoc)
         *
         * @see java.awt.LayoutManager2#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(final Container parent) {
            // A 10-pixel margin at the edges and between the two panels.
            final int border = 10;

            // Centres the animation. Example: in an 800x600 parent with a 200x100 animation, it is
            // placed at (300, 250) at its preferred size.
            if (CCP0102MeasurementSpotCheckExchangeInsert.this.animation != null) {
                CCP0102MeasurementSpotCheckExchangeInsert.this.animation
                        .setLocation((int) (parent.getWidth() - CCP0102MeasurementSpotCheckExchangeInsert.this.animation
                                .getPreferredSize().getWidth())
                                / 2,
                                (int) (parent.getHeight() - CCP0102MeasurementSpotCheckExchangeInsert.this.animation
                                        .getPreferredSize().getHeight())
                                        / 2);
                CCP0102MeasurementSpotCheckExchangeInsert.this.animation
                        .setSize(CCP0102MeasurementSpotCheckExchangeInsert.this.animation.getPreferredSize());
            }

            // Panels exist only after insertion, so before that only the animation is placed.
            if (CCP0102MeasurementSpotCheckExchangeInsert.this.isInserted) {

                CCP0102MeasurementSpotCheckExchangeInsert.this.configPanel.setLocation(border, border);
                // Two equal columns share the width left after three margins. Example: in an
                // 800x600 parent the config panel sits at (10, 10) with size 385x580.
                CCP0102MeasurementSpotCheckExchangeInsert.this.configPanel.setSize((parent.getWidth() - (3 * border))
                        / 2,
                        parent.getHeight() - (2 * border));

                // The send panel starts one margin to the right of the config panel and copies its
                // width. Continuing the example, it sits at x 405, which leaves a 10-pixel right
                // margin at 790.
                CCP0102MeasurementSpotCheckExchangeInsert.this.sendPanel
                        .setLocation(CCP0102MeasurementSpotCheckExchangeInsert.this.configPanel.getX()
                                + CCP0102MeasurementSpotCheckExchangeInsert.this.configPanel.getWidth() + border,
                                border);
                CCP0102MeasurementSpotCheckExchangeInsert.this.sendPanel.setSize(CCP0102MeasurementSpotCheckExchangeInsert.this.configPanel.getWidth(),
                        parent.getHeight() - (2 * border));
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.LayoutManager2#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Returns an empty size, so the parent does not take a preferred size from these
            // children.
            return new Dimension();
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Save and send share one sequence: disable the whole insert, show the animation, start
        // the background task, then signal the module. The completion callbacks undo these steps
        // in reverse.
        if (source == this.sendButton || source == this.saveButton) {
            this.setEnabled(false);
            if (source == this.sendButton) {
                this.ensureAnimation("Generate Spot Check");
                this.processFiles();
            } else if (source == this.saveButton) {
                this.ensureAnimation(Words.SaveData);
                this.saveConfig();
            }
            // Called after the task has been queued; the save task's callbacks call ended() on
            // success or error.
            this.module.started();
        } else {
            // Only the useSpotCheck checkbox reaches this branch. Re-applying the current enabled
            // state makes the dependent controls follow the new checkbox value.
            this.setEnabled(this.isEnabled());
        }
    }

    private void saveConfig() {
        // The save work is run by the closure class, which receives this insert.
        ThreadSafeExecutable run = new CCP0102MeasurementSpotCheckExchangeInsertClosure3(this);
        ThreadSafeLoader.run(run);

    }

    private void processFiles() {
        // The send work is run by the closure class, which receives this insert in both arguments.
        ThreadSafeExecutable run = new CCP0102MeasurementSpotCheckExchangeInsertClosure4(this, this);
        ThreadSafeLoader.run(run);
    }

    // LAYOUT
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // The title is laid out first; the button is then placed against the panel's full
            // size.
            CCP0102MeasurementSpotCheckExchangeInsert.this.sendPanel.layoutTitle(parent);

            final int border = 10;
            // Centred horizontally with its bottom one margin above the panel edge. Example: a
            // 385x580 panel with a 100x30 button gives (142, 540); the cast applies before the
            // integer halving, so 285 / 2 gives 142.
            CCP0102MeasurementSpotCheckExchangeInsert.this.sendButton
                    .setLocation((int) (parent.getWidth() - CCP0102MeasurementSpotCheckExchangeInsert.this.sendButton
                            .getPreferredSize().getWidth())
                            / 2,
                            (int) (parent.getHeight() - (CCP0102MeasurementSpotCheckExchangeInsert.this.sendButton
                                    .getPreferredSize()
                                    .getHeight() + border)));
            CCP0102MeasurementSpotCheckExchangeInsert.this.sendButton
                    .setSize(CCP0102MeasurementSpotCheckExchangeInsert.this.sendButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    // LAYOUT
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Rows start below the panel title, and each one sits directly under the previous
            // widget at its preferred size.
            CCP0102MeasurementSpotCheckExchangeInsert.this.configPanel.layoutTitle(parent);

            final int border = 10;
            CCP0102MeasurementSpotCheckExchangeInsert.this.useSpotCheck
                    .setLocation(border, border + CCP0102MeasurementSpotCheckExchangeInsert.this.configPanel.getTitleHeight());
            CCP0102MeasurementSpotCheckExchangeInsert.this.useSpotCheck.setSize(CCP0102MeasurementSpotCheckExchangeInsert.this.useSpotCheck
                    .getPreferredSize());

            CCP0102MeasurementSpotCheckExchangeInsert.this.autoGenerate.setLocation(border,
                    CCP0102MeasurementSpotCheckExchangeInsert.this.useSpotCheck.getY() + CCP0102MeasurementSpotCheckExchangeInsert.this.useSpotCheck.getHeight());
            CCP0102MeasurementSpotCheckExchangeInsert.this.autoGenerate.setSize(CCP0102MeasurementSpotCheckExchangeInsert.this.autoGenerate.getPreferredSize());

            CCP0102MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.setLocation(border,
                    CCP0102MeasurementSpotCheckExchangeInsert.this.autoGenerate.getY() + CCP0102MeasurementSpotCheckExchangeInsert.this.autoGenerate.getHeight());
            CCP0102MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.setSize(CCP0102MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.getPreferredSize());

            // An extra margin separates the checkbox rows from the text fields.
            CCP0102MeasurementSpotCheckExchangeInsert.this.headerTemplate
                    .setLocation(border, CCP0102MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.getY()
                            + CCP0102MeasurementSpotCheckExchangeInsert.this.runSpotCheckSameDay.getHeight() + border);
            // Both text fields have a fixed width of 220. The sender field sits on the same row
            // one margin to the right, at x 10 + 220 + 10 = 240.
            CCP0102MeasurementSpotCheckExchangeInsert.this.headerTemplate.setSize(220,
                    (int) CCP0102MeasurementSpotCheckExchangeInsert.this.headerTemplate.getPreferredSize().getHeight());

            CCP0102MeasurementSpotCheckExchangeInsert.this.defaultMailSender
                    .setLocation(CCP0102MeasurementSpotCheckExchangeInsert.this.headerTemplate.getX() + CCP0102MeasurementSpotCheckExchangeInsert.this.headerTemplate.getWidth()
                            + border, CCP0102MeasurementSpotCheckExchangeInsert.this.headerTemplate.getY());
            CCP0102MeasurementSpotCheckExchangeInsert.this.defaultMailSender.setSize(220, (int) CCP0102MeasurementSpotCheckExchangeInsert.this.defaultMailSender
                    .getPreferredSize().getHeight());

            // Centred horizontally at the bottom, one margin above the panel edge, the same way as
            // the send button.
            CCP0102MeasurementSpotCheckExchangeInsert.this.saveButton
                    .setLocation((int) (parent.getWidth() - CCP0102MeasurementSpotCheckExchangeInsert.this.saveButton
                            .getPreferredSize().getWidth())
                            / 2,
                            (int) (parent.getHeight() - (border
                                    + CCP0102MeasurementSpotCheckExchangeInsert.this.saveButton.getPreferredSize().getHeight())));
            CCP0102MeasurementSpotCheckExchangeInsert.this.saveButton.setSize(CCP0102MeasurementSpotCheckExchangeInsert.this.saveButton.getPreferredSize());

            // The table sits one margin below the text field row and spans the width minus its
            // left inset on both sides. Example: a panel 385 wide gives width 365 and a fixed
            // height of 150.
            CCP0102MeasurementSpotCheckExchangeInsert.this.usersToInform
                    .setLocation(border, CCP0102MeasurementSpotCheckExchangeInsert.this.defaultMailSender.getY() + CCP0102MeasurementSpotCheckExchangeInsert.this.defaultMailSender.getHeight() + border);
            CCP0102MeasurementSpotCheckExchangeInsert.this.usersToInform
                    .setSize(parent.getWidth() - 2 * CCP0102MeasurementSpotCheckExchangeInsert.this.usersToInform.getX(), 150);

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

}
