/*
 * Builds and drives a settings screen for automatic customs deadline checks inside the data
 * exchange module. loadData fetches the stored settings on a background loader. When none exist it
 * substitutes fresh settings and a default timer, then wraps the result in a Node whose children
 * are bound to the checkbox, text fields and user table that insertElements creates. The save
 * button commits the edited node, stores the timer and settings, and reschedules the timer
 * service; the check-all button asks the server to run the deadline check immediately. Both
 * actions disable the screen, show a loading animation and call module.started; their callbacks
 * hide the animation, call module.ended and re-enable the screen.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.CustomsDeadlineExchangeServiceManager;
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
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings insert whose fields are bound to children of the settings node, so edits go straight
 * into that node and are read back through commit. It listens to its own buttons and checkbox
 * through ButtonListener.
 */
public class CustomsDeadlineExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long			serialVersionUID	= 1L;
    /**
     * Right-hand panel that holds only the check-all button.
     */
    private BorderedInletPanel			sendPanel;
    /**
     * Left-hand panel holding the day fields, the auto-check checkbox, the recipients field, the
     * users table and the save button.
     */
    private BorderedInletPanel			configPanel;
    private TitledItem<CheckBox>		useAutoCheck;
    private TitledItem<TextField>		defaultDeadlineDays;
    private TitledItem<TextField>		defaultWarningDays;
    private TitledItem<TextField>		recipients;
    private HorizontalSeparator			sep1;
    /**
     * Package-private, like settings below, so the anonymous loaders and inner layouts can reach
     * it.
     */
    TablePanelAddSaveButton				checkButton;
    private TablePanelAddSaveButton		saveButton;
    private UserSearchTable				usersToInform;
    /**
     * Receives started before each background action and ended from that action's success or error
     * callback.
     */
    final DataExchangeModule				module;
    /**
     * Null until the background job started by loadData has finished. It is replaced again after
     * every successful save.
     */
    Node<CustomsDeadlineSettingsComplete>	settings;

    /**
     * The constructor only stores the module. The settings node and all components are created
     * later, by loadData and insertElements.
     */
    public CustomsDeadlineExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
        @SuppressWarnings("unused")
        ESpecsConfig config = new ESpecsConfig();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert
     * #insertElements()
     */
    @Override
    public void insertElements() {

        // Config Panel
        this.configPanel = new BorderedInletPanel(true);
        // Both panels get a title and background. Their layouts call layoutTitle and use
        // getTitleHeight, so the title space is reserved before any child is placed.
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);
        // Requires settings to be non-null: every field binds to a named child of the settings
        // node. It must therefore run only after the loadData job has assigned it.
        this.useAutoCheck = new TitledItem<CheckBox>(
                new CheckBox(this.settings.getChildNamed(CustomsDeadlineSettingsComplete_.useAutoCheck)),
                Words.AutoCheckCustomsDeadlines, TitledItem.TitledItemOrientation.EAST);
        // The checkbox reports to buttonPressed, which falls into its else branch and re-runs
        // setEnabled. Toggling it therefore enables or disables the dependent fields at once.
        this.useAutoCheck.getElement().addButtonListener(this);
        // TextFieldType.LONG is used for the two day counts, while the recipients field takes the
        // default type.
        this.defaultDeadlineDays = new TitledItem<TextField>(new TextField(
                this.settings.getChildNamed(CustomsDeadlineSettingsComplete_.defaultDeadlineDays), TextFieldType.LONG),
                Words.DefaultDeadlineDays, TitledItem.TitledItemOrientation.NORTH);
        this.defaultWarningDays = new TitledItem<TextField>(new TextField(
                this.settings.getChildNamed(CustomsDeadlineSettingsComplete_.defaultWarningDays), TextFieldType.LONG),
                Words.DefaultDeadlineWarningDays, TitledItem.TitledItemOrientation.NORTH);
        this.recipients = new TitledItem<TextField>(
                new TextField(this.settings.getChildNamed(CustomsDeadlineSettingsComplete_.mailRecipients)),
                Words.EmailRecipients, TitledItem.TitledItemOrientation.NORTH);
        this.sep1 = new HorizontalSeparator();
        this.usersToInform = new UserSearchTable();
        this.usersToInform.getModel().setNode(this.settings.getChildNamed(ESpecsSettingsComplete_.user));
        // Send Panel
        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);
        this.checkButton = new TablePanelAddSaveButton();
        this.checkButton.setText(Words.CheckAll);
        this.checkButton.addButtonListener(this);
        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);
        // Insert
        setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());
        this.configPanel.add(this.defaultDeadlineDays);
        this.configPanel.add(this.defaultWarningDays);
        this.configPanel.add(this.useAutoCheck);
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.sep1);
        this.configPanel.add(this.usersToInform);
        this.configPanel.add(this.recipients);
        this.sendPanel.add(this.checkButton);

        add(this.configPanel);
        add(this.sendPanel);
    }


    /**
     * Creates the animation only when none is showing, so the text passed here is applied only on
     * creation. Index 0 puts it first among the children, where Swing paints it above the panels.
     * hideAnimation nulls the field, so the next call builds a new one.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        revalidate();
    }


    /**
     * Loads the settings off the event thread. The insert itself is the invoker, so the completed
     * job is reported through the inherited RemoteLoader callbacks rather than through an
     * anonymous one.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // The time-duration and system-settings calls are made for their effect only;
                // their return values are not used in this method.
                StaticEnumServiceManager.getAllTimeDurations();
                SystemSettingsServiceManager systemService = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class);
                systemService.getSettings();
                // getValue is read without a null check on the wrapper. Only the wrapped DTO may
                // be null, and that case is handled below.
                CustomsDeadlineSettingsComplete esc = ServiceManagerRegistry.getService(CustomsDeadlineExchangeServiceManager.class)
                        .getCustomsDeadlineSettings().getValue();
                // An empty fetch is not shown as an error: the screen starts from fresh settings
                // with a new client id instead.
                if (esc == null) {
                    CustomsDeadlineSettingsComplete s = new CustomsDeadlineSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    esc = s;
                }
                // A timer is attached before the node is built, so the saved node always has a
                // deadline check timer to send to setTimerServiceData.
                if (esc.getDeadlineCheckTimer() == null) {
                    esc.setDeadlineCheckTimer(createTimerServiceTime());
                }
                // The job returns null; its result is this assignment to the settings field.
                CustomsDeadlineExchangeInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(esc, false, false);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return CustomsDeadlineExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds an unsaved timer with a DailyTimeComplete made from 20 and 50. Both the timer and its
     * config get separate client ids from ADTO.getNextId.
     */
    final TimerServiceSettingsComplete createTimerServiceTime() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(20, 50));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Fades the animation out and drops the reference, so the Layout stops positioning it. Calling
     * it when no animation exists only revalidates.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        revalidate();
    }


    /**
     * Nothing happens beyond the superclass until insertElements has run, because the components
     * do not exist before then. Only the checkbox and save button follow isEnabled directly. Every
     * other control also needs the checkbox ticked. For example, enabled and unchecked leaves only
     * those two active; disabled turns everything off.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.useAutoCheck.setEnabled(isEnabled);
            boolean b = isEnabled && this.useAutoCheck.getElement().isChecked();
            this.checkButton.setEnabled(b);
            this.defaultWarningDays.setEnabled(b);
            this.defaultDeadlineDays.setEnabled(b);
            this.sep1.setEnabled(b);
            this.saveButton.setEnabled(isEnabled);
            this.recipients.setEnabled(b);
            this.usersToInform.setEnabled(b);
        }
    }

    /**
     * The isKilled guard makes repeated calls return early. Components are killed only when
     * inserted, since otherwise they were never created. All references are then cleared, so no
     * method that touches them may run after kill.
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
            this.recipients.kill();
            this.checkButton.kill();
            this.saveButton.kill();
            this.sep1.kill();
            this.useAutoCheck.kill();
            this.usersToInform.kill();
            this.usersToInform = null;
            this.defaultDeadlineDays.kill();
            this.defaultDeadlineDays = null;
            this.defaultWarningDays.kill();
            this.defaultWarningDays = null;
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
        return Words.NoproExchange;
    }

    /**
     * Places the two panels side by side and centres the loading animation over the whole insert.
     * preferredLayoutSize returns an empty Dimension, so the parent decides the insert's size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }


        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            // animation
            if (CustomsDeadlineExchangeInsert.this.animation != null) {
                CustomsDeadlineExchangeInsert.this.animation
                .setLocation(
                        (int) (parent.getWidth() - CustomsDeadlineExchangeInsert.this.animation.getPreferredSize()
                                .getWidth()) / 2,
                                (int) (parent.getHeight() - CustomsDeadlineExchangeInsert.this.animation
                                        .getPreferredSize().getHeight()) / 2);
                CustomsDeadlineExchangeInsert.this.animation
                .setSize(CustomsDeadlineExchangeInsert.this.animation.getPreferredSize());
            }
            // panels
            if (CustomsDeadlineExchangeInsert.this.isInserted) {

                // Three 10 px gaps split the width. At 1000 x 600 the config panel sits at (10,
                // 10) with width (1000 - 30) / 2 = 485 and height 580. The send panel then starts
                // at 10 + 485 + 10 = 505 with the same size. Any odd pixel from the integer
                // division is left as extra right margin.
                CustomsDeadlineExchangeInsert.this.configPanel.setLocation(border, border);
                CustomsDeadlineExchangeInsert.this.configPanel
                .setSize((parent.getWidth() - (3 * border)) / 2, parent.getHeight() - (2 * border));
                CustomsDeadlineExchangeInsert.this.sendPanel.setLocation(
                        CustomsDeadlineExchangeInsert.this.configPanel.getX()
                        + CustomsDeadlineExchangeInsert.this.configPanel.getWidth() + border, border);
                CustomsDeadlineExchangeInsert.this.sendPanel.setSize(
                        CustomsDeadlineExchangeInsert.this.configPanel.getWidth(), parent.getHeight() - (2 * border));
            }
        }
    }


    /**
     * Both action buttons commit the node first, so the values typed into the fields reach the
     * settings before either job runs. The screen is disabled until a callback re-enables it.
     * module.started is skipped only on the validation-failure path, which re-enables immediately.
     * Any other source, such as the checkbox, only recomputes the enabled states.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == this.checkButton || source == this.saveButton) {
            this.settings.commit();
            setEnabled(false);
            if (source == this.checkButton) {
                ensureAnimation(Words.Exchange);
                processFiles(true);
            } else if (source == this.saveButton) {
                List<ScreenValidationObject> errors = validateESpecsConfig();
                if (errors.isEmpty()) {
                    ensureAnimation(Words.SaveData);
                    saveConfig();
                } else {
                    InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
                    setEnabled(true);
                    return;
                }
            }
            this.module.started();
        } else {
            setEnabled(isEnabled());
        }
    }


    /**
     * Always returns a new empty list, so the save branch in buttonPressed proceeds to saveConfig
     * every time.
     */
    private List<ScreenValidationObject> validateESpecsConfig() {
        return new ArrayList<ScreenValidationObject>();
    }


    /**
     * Runs the save in the background in this order: commit the node, ensure a timer exists, store
     * the timer, store the settings, then schedule the timer service with the stored timer and the
     * saved auto-check flag. The timer is stored first because its returned copy is what the
     * scheduling call receives.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // Commits the node as CustomsDeadlineSettingsComplete so that getValue below
                // yields the updated DTO.
                CustomsDeadlineExchangeInsert.this.settings.commit(CustomsDeadlineSettingsComplete.class);
                CustomsDeadlineSettingsComplete customsDeadlineSettings = CustomsDeadlineExchangeInsert.this.settings
                        .getValue();
                if (customsDeadlineSettings.getDeadlineCheckTimer() == null) {
                    customsDeadlineSettings
                    .setDeadlineCheckTimer(CustomsDeadlineExchangeInsert.this.createTimerServiceTime());
                }
                TimerServiceSettingsComplete checkerTs;

                checkerTs = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .setTimerServiceData(customsDeadlineSettings.getDeadlineCheckTimer()).getValue();
                customsDeadlineSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .updateSettings(customsDeadlineSettings).getValue();
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CUSTOMS_DEADLINE,
                        customsDeadlineSettings.getUseAutoCheck(), checkerTs, -1);

                // The node is rebuilt from the DTO returned by updateSettings, so later reads use
                // the server's copy.
                CustomsDeadlineExchangeInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(
                        customsDeadlineSettings, false, false);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Both outcomes hide the animation, re-enable the screen and call module.ended.
                // The error path shows the exception first, anchored on the insert.
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        hideAnimation();
                        CustomsDeadlineExchangeInsert.this.module.ended();
                        setEnabled(true);
                    }


                    @Override
                    public void errorOccurred(final ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, CustomsDeadlineExchangeInsert.this);
                        hideAnimation();
                        CustomsDeadlineExchangeInsert.this.setEnabled(true);
                        CustomsDeadlineExchangeInsert.this.module.ended();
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
     * Asks the server to run the customs deadline check once, independent of the timer. On success
     * a message is shown anchored on the check button.
     */
    private void processFiles(final boolean read) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ServiceManagerRegistry.getService(CustomsDeadlineExchangeServiceManager.class).checkCustomsDeadline();
                // A non-null ViewNode holding true is returned so that the job yields a result
                // object for remoteObjectLoaded.
                Node n = new ViewNode("");
                n.setValue(true, 0);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        hideAnimation();
                        CustomsDeadlineExchangeInsert.this.module.ended();
                        setEnabled(true);
                        InnerPopupFactory.showMessageDialog(Words.SuccessfullyProcessed,
                                CustomsDeadlineExchangeInsert.this.checkButton);
                    }


                    @Override
                    public void errorOccurred(final ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, Words.UnableToProcess,
                                CustomsDeadlineExchangeInsert.this.checkButton);
                        hideAnimation();
                        setEnabled(true);
                        CustomsDeadlineExchangeInsert.this.module.ended();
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
     * Centres the check button horizontally and lifts it by twice its height plus 20 px from the
     * bottom. For example, a 580 px panel and a 30 px button give y = 580 - (60 + 20) = 500.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            CustomsDeadlineExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            CustomsDeadlineExchangeInsert.this.checkButton.setLocation(

                    (int) (parent.getWidth() - CustomsDeadlineExchangeInsert.this.checkButton.getPreferredSize()
                            .getWidth()) / 2,
                            (int) (parent.getHeight() - (2.0 * CustomsDeadlineExchangeInsert.this.checkButton
                                    .getPreferredSize().getHeight() + 2 * border)));
            CustomsDeadlineExchangeInsert.this.checkButton
            .setSize(CustomsDeadlineExchangeInsert.this.checkButton.getPreferredSize());
        }


        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }


    /**
     * Stacks the controls from the top: checkbox, full-width separator, deadline days, warning
     * days and recipients. The separator is 1 px inset on each side, the day fields sit 5 px below
     * it, and the text fields are fixed at 200 px wide. The save button is centred 10 px above the
     * bottom edge, and the users table takes the space between them.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            CustomsDeadlineExchangeInsert.this.configPanel.layoutTitle(parent);
            int border = 10;
            CustomsDeadlineExchangeInsert.this.useAutoCheck.setLocation(border,
                    border + CustomsDeadlineExchangeInsert.this.configPanel.getTitleHeight());
            CustomsDeadlineExchangeInsert.this.useAutoCheck
            .setSize(CustomsDeadlineExchangeInsert.this.useAutoCheck.getPreferredSize());
            CustomsDeadlineExchangeInsert.this.sep1.setLocation(1, CustomsDeadlineExchangeInsert.this.useAutoCheck
                    .getY() + CustomsDeadlineExchangeInsert.this.useAutoCheck.getHeight() + 1);
            CustomsDeadlineExchangeInsert.this.sep1.setSize(parent.getWidth() - 2,
                    (int) CustomsDeadlineExchangeInsert.this.sep1.getPreferredSize().getHeight());
            CustomsDeadlineExchangeInsert.this.defaultDeadlineDays.setLocation(
                    CustomsDeadlineExchangeInsert.this.useAutoCheck.getX(), CustomsDeadlineExchangeInsert.this.sep1
                    .getY() + CustomsDeadlineExchangeInsert.this.sep1.getHeight() + (border / 2));
            CustomsDeadlineExchangeInsert.this.defaultDeadlineDays.setSize(200,
                    (int) CustomsDeadlineExchangeInsert.this.defaultDeadlineDays.getPreferredSize().getHeight());
            CustomsDeadlineExchangeInsert.this.defaultWarningDays.setLocation(border,
                    CustomsDeadlineExchangeInsert.this.defaultDeadlineDays.getY()
                    + CustomsDeadlineExchangeInsert.this.defaultDeadlineDays.getHeight() + border);
            CustomsDeadlineExchangeInsert.this.defaultWarningDays.setSize(200,
                    (int) CustomsDeadlineExchangeInsert.this.defaultWarningDays.getPreferredSize().getHeight());
            // recipients
            CustomsDeadlineExchangeInsert.this.recipients.setLocation(border,
                    CustomsDeadlineExchangeInsert.this.defaultWarningDays.getY()
                    + CustomsDeadlineExchangeInsert.this.defaultWarningDays.getHeight() + border);
            CustomsDeadlineExchangeInsert.this.recipients.setSize(200,
                    (int) CustomsDeadlineExchangeInsert.this.recipients.getPreferredSize().getHeight());

            // Save
            CustomsDeadlineExchangeInsert.this.saveButton.setLocation(

                    (int) (parent.getWidth() - CustomsDeadlineExchangeInsert.this.saveButton.getPreferredSize()
                            .getWidth()) / 2,
                            (int) (parent.getHeight() - (border + CustomsDeadlineExchangeInsert.this.saveButton
                                    .getPreferredSize().getHeight())));
            // The save button must be placed before the users table, because the table's height is
            // computed from the button's y. Example: a 580 px panel with a 30 px button gives y =
            // 580 - 40 = 540. A table starting at y = 200 then gets height 540 - 10 - 200 = 330.
            CustomsDeadlineExchangeInsert.this.saveButton
            .setSize(CustomsDeadlineExchangeInsert.this.saveButton.getPreferredSize());
            // users table
            CustomsDeadlineExchangeInsert.this.usersToInform.setLocation(border,
                    CustomsDeadlineExchangeInsert.this.recipients.getY()
                    + CustomsDeadlineExchangeInsert.this.recipients.getHeight() + border);
            // The users table fills the space down to 10 px above the save button. Its right
            // margin equals its x offset.
            CustomsDeadlineExchangeInsert.this.usersToInform
            .setSize(parent.getWidth() - 2 * CustomsDeadlineExchangeInsert.this.usersToInform.getX(),
                    CustomsDeadlineExchangeInsert.this.saveButton.getY() - border
                    - CustomsDeadlineExchangeInsert.this.usersToInform.getY());
        }


        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

}
