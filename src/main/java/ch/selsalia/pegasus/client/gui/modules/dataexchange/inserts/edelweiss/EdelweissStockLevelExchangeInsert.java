/*
 * Builds a data-exchange screen for stock level settings. The left panel holds the configuration
 * inputs, bound to a settings node, and the right panel holds an exchange history table. loadData
 * fetches the stored settings on a background thread, fills in missing transfer settings and fixed
 * timer schedules, and wraps the result in a node that insertElements then binds every input
 * component to. Save and Send both commit that node, lock the screen behind a loading animation
 * and hand the work to the exchange service on a background thread. Their callbacks, on success
 * and on failure, hide the animation, re-enable the screen and close the module's started/ended pair.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.converter.EdelweissStockLevelExchangeLastUpdateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.panels.FTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.EdelweissStockLevelExportSheetListTable;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissStockLevelExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissStockLevelExportComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own button listener, so the active checkbox, Save and Send all reach buttonPressed,
 * which tells them apart by reference.
 */
public class EdelweissStockLevelExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right-hand panel holding the history table and the Send button; its children are placed by
     * SendLayout.
     */
    private BorderedInletPanel sendPanel;

    /**
     * Left-hand panel holding every settings input and the Save button; its children are placed by
     * ConfigLayout.
     */
    private BorderedInletPanel configPanel;

    /**
     * Its checked state decides, in setEnabled, whether the transfer, customer, notification and
     * store inputs can be edited.
     */
    private TitledItem<CheckBox> active;

    /**
     * Bound only to the sendDataExchangeSettings child; the second transfer settings object
     * prepared in loadData has no input on this screen.
     */
    private FTPDataExchangeSettingsPanel ftpPanel;

    private StoreSearchTable excludedStores;

    /**
     * Shows the whole settings node through a converter rather than a single child field.
     */
    TextLabel lastUpdates;

    private TitledItem<SearchTextField2<CustomerLight>> customer;

    private TitledItem<CheckBox> appendData;

    private TitledItem<TextField> notificationAddress;

    /**
     * Empty view node created in loadData and shown by the history table; no code in this class
     * puts entries into it.
     */
    Node<List<EdelweissStockLevelExportComplete>> stockLevelData;

    EdelweissStockLevelExportSheetListTable history;

    TablePanelAddSaveButton sendButton;

    private TablePanelAddSaveButton saveButton;

    /**
     * Kept as a DataExchangeModule so started and ended can be called around each background
     * action.
     */
    final DataExchangeModule module;

    /**
     * Shared by every bound component, the Save task and the Send task; it stays null until
     * loadData's background task has assigned it.
     */
    Node<EdelweissStockLevelExchangeSettingsComplete> settings;

    public EdelweissStockLevelExchangeInsert(final DataExchangeModule parent) {
        super(parent);
        this.module = parent;
    }

    /**
     * Builds both panels and binds each input to a child of the settings node, so edits stay in
     * the node until buttonPressed calls commit. It reads settings and stockLevelData, so loadData
     * must have assigned both before this runs.
     */
    @Override
    public void insertElements() {
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);

        this.active = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(EdelweissStockLevelExchangeSettingsComplete_.active)), Words.Active, TitledItem.TitledItemOrientation.EAST);
        // Listening on the checkbox lets each toggle reach buttonPressed, which re-runs setEnabled
        // so the dependent inputs lock or unlock at once.
        this.active.getElement().addButtonListener(this);

        this.ftpPanel = new FTPDataExchangeSettingsPanel();
        this.ftpPanel.setNode(this.settings.getChildNamed(EdelweissStockLevelExchangeSettingsComplete_.sendDataExchangeSettings));
        this.lastUpdates = new TextLabel(this.settings, ConverterRegistry.getConverter(EdelweissStockLevelExchangeLastUpdateConverter.class));
        this.excludedStores = new StoreSearchTable(true, true, "Excluded Main Stores");
        this.excludedStores.setNode(this.settings.getChildNamed(EdelweissStockLevelExchangeSettingsComplete_.excludeStores));

        this.customer = new TitledItem<SearchTextField2<CustomerLight>>(
                SearchTextField2Factory.getCustomerSearchField(true, this.settings
                        .getChildNamed(EdelweissStockLevelExchangeSettingsComplete_.customer)), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);

        this.appendData = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(EdelweissStockLevelExchangeSettingsComplete_.appendData)), Words.AppendData, TitledItem.TitledItemOrientation.EAST);
        this.notificationAddress = new TitledItem<TextField>(new TextField(this.settings
                .getChildNamed(EdelweissStockLevelExchangeSettingsComplete_.notificationMailAddress)), Words.NotificationAddress,
                TitledItem.TitledItemOrientation.EAST);

        this.history = new EdelweissStockLevelExportSheetListTable();
        this.history.setNode(this.stockLevelData);

        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);

        this.sendButton = new TablePanelAddSaveButton();
        this.sendButton.setText(Words.Send);
        this.sendButton.addButtonListener(this);
        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);


        // The outer layout places the two panels side by side; each panel gets its own layout for
        // its children.
        setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());

        // Add order only sets the child order; positions come from ConfigLayout, which stacks the
        // items in a different order.
        this.configPanel.add(this.ftpPanel);
        this.configPanel.add(this.active);
        this.configPanel.add(this.lastUpdates);
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.customer);
        this.configPanel.add(this.appendData);
        this.configPanel.add(this.notificationAddress);
        this.configPanel.add(this.excludedStores);
        this.sendPanel.add(this.history);
        this.sendPanel.add(this.sendButton);

        add(this.configPanel);
        add(this.sendPanel);

    }

    /**
     * Creates the animation only when none exists, so its text is set just once per animation.
     * hideAnimation clears the field, so the next Save or Send builds a new one with its own text.
     * Adding at index 0 puts it first in the Swing child list, which paints it above both panels.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        // revalidate makes Layout run again, and Layout centers the animation at its preferred
        // size.
        revalidate();
    }

    @Override
    public void loadData() {
        // Superclass loading runs first; then the settings are fetched and prepared off the event
        // thread.
        super.loadData();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The results of these two service calls are not kept here.
                StaticEnumServiceManager.getAllTimeDurations();
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();

                // Only a missing stored value leaves esc null and falls through to fresh defaults;
                // an exception from the settings call is passed on to the error callback.
                EdelweissStockLevelExchangeSettingsComplete esc = ServiceManagerRegistry.getService(
                        EdelweissStockLevelExchangeServiceManager.class).getSettings().getValue();

                if (esc == null) {
                    // New DTOs get a client-side id from ADTO.getNextId, as every object created
                    // in this class does.
                    EdelweissStockLevelExchangeSettingsComplete s = new EdelweissStockLevelExchangeSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    esc = s;

                }
                // The transfer settings object and its password are made non-null, so the FTP
                // panel always binds to a complete object chain, even on a first-time setup.
                if (esc.getSendDataExchangeSettings() == null) {
                    SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
                    c.setClientOId(ADTO.getNextId());
                    esc.setSendDataExchangeSettings(c);
                }
                if (esc.getSendDataExchangeSettings().getLoginPwd() == null) {
                    esc.getSendDataExchangeSettings().setLoginPwd(new EncryptedStringComplete());
                }

                // The same filling for the 26th transfer settings, which no component on this
                // screen edits.
                if (esc.getSendDataExchangeSettings26th() == null) {
                    SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
                    c.setClientOId(ADTO.getNextId());
                    esc.setSendDataExchangeSettings26th(c);
                }
                if (esc.getSendDataExchangeSettings26th().getLoginPwd() == null) {
                    esc.getSendDataExchangeSettings26th().setLoginPwd(new EncryptedStringComplete());
                }

                // Timer settings are replaced on every load, whatever was stored, so the settings
                // saved from this screen always carry the weekly and monthly schedules built by
                // the two factory methods.
                esc.setSendTimerServiceSettings(createWeeklyTimerService());
                esc.setSendTimerServiceSettings26th(createMonthlyTimerService());

                // The cast is unchecked because getNode4DTO returns a general node for the DTO.
                EdelweissStockLevelExchangeInsert.this.settings = INodeCreator
                        .getDefaultImpl().getNode4DTO(esc, false, false);
                // A fresh empty node on every load, so the history table always starts empty.
                EdelweissStockLevelExchangeInsert.this.stockLevelData = new ViewNode<List<EdelweissStockLevelExportComplete>>("data");

                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Returning the insert makes it the receiver of this task's completion and error
                // callbacks.
                return EdelweissStockLevelExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds a weekly schedule on WEDNESDAY with the time values 23, 40 and 0. Both the settings
     * object and its nested config get their own client id.
     */
    final TimerServiceSettingsComplete createWeeklyTimerService() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setClientOId(ADTO.getNextId());
        s.setTimerServiceConfig(new DayOfWeekTimeComplete(DayOfWeekE.WEDNESDAY, Integer.valueOf(23), Integer.valueOf(40), Integer
                .valueOf(0)));
        s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return s;
    }

    /**
     * fadeOut receives true and the field is cleared at once, so ensureAnimation creates a new
     * animation next time. A null field is skipped, so calling this twice only revalidates.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        revalidate();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Components are null before insertElements and after kill, so they are only touched while
        // inserted.
        if (this.isInserted) {
            this.active.setEnabled(enabled);
            // Example: enabled is true but active is unchecked, so b is false. The transfer
            // inputs, customer, append flag, notification address, last-update label, store table
            // and Send lock, while history and Save stay usable, which lets the inactive state
            // itself be saved.
            boolean b = enabled && this.active.getElement().isChecked();
            this.sendButton.setEnabled(b);
            this.ftpPanel.setEnabled(b);
            this.appendData.setEnabled(b);
            this.notificationAddress.setEnabled(b);
            this.customer.setEnabled(b);
            this.lastUpdates.setEnabled(b);
            // History and Save follow only the screen state, not the active flag.
            this.history.setEnabled(enabled);
            this.saveButton.setEnabled(enabled);
            // The store table takes setEditable rather than setEnabled, so it stays visible but
            // read-only when b is false.
            this.excludedStores.setEditable(b);
        }
    }

    @Override
    public void kill() {
        // Returns at once on a second call, so children are never killed twice.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Children exist only after insertElements, so they are killed only then; the fields are
        // nulled in either case.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.sendButton.kill();
            this.ftpPanel.kill();
            this.history.kill();
            this.lastUpdates.kill();
            this.saveButton.kill();
            this.active.kill();
            this.customer.kill();
            this.appendData.kill();
            this.notificationAddress.kill();
            this.excludedStores.kill();
        }
        this.sendPanel = null;
        this.configPanel = null;
        this.ftpPanel = null;
        this.sendButton = null;
        this.history = null;
        this.lastUpdates = null;
        this.saveButton = null;
        this.active = null;
        this.customer = null;
        this.appendData = null;
        this.notificationAddress = null;
        this.excludedStores = null;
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
        return "EDW Stock Level Exchange";
    }

    /**
     * Places the two panels side by side with equal widths and a 10-pixel border around and
     * between them. It also centers the loading animation whenever one exists.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            if (EdelweissStockLevelExchangeInsert.this.animation != null) {
                // Example: a 1000 by 700 insert and an animation preferring 200 by 100 give the
                // location (400, 300).
                EdelweissStockLevelExchangeInsert.this.animation.setLocation((int) (parent.getWidth() - EdelweissStockLevelExchangeInsert.this.animation
                        .getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - EdelweissStockLevelExchangeInsert.this.animation
                                .getPreferredSize().getHeight()) / 2);
                EdelweissStockLevelExchangeInsert.this.animation.setSize(EdelweissStockLevelExchangeInsert.this.animation
                        .getPreferredSize());
            }
            // Panels are positioned only while inserted, because they are null otherwise; the
            // animation is handled either way.
            if (EdelweissStockLevelExchangeInsert.this.isInserted) {
                EdelweissStockLevelExchangeInsert.this.configPanel.setLocation(border, border);
                // Example: a width of 1000 gives (1000 - 30) / 2 = 485 per panel. The config panel
                // sits at x 10 and the send panel at 10 + 485 + 10 = 505, ending at 990; a height
                // of 700 gives each panel 680.
                EdelweissStockLevelExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2
                        * border);
                EdelweissStockLevelExchangeInsert.this.sendPanel.setLocation(EdelweissStockLevelExchangeInsert.this.configPanel.getX()
                        + EdelweissStockLevelExchangeInsert.this.configPanel.getWidth() + border, border);
                EdelweissStockLevelExchangeInsert.this.sendPanel.setSize(EdelweissStockLevelExchangeInsert.this.configPanel.getWidth(),
                        parent.getHeight() - 2 * border);
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Returns an empty size; the panels get their size only from layoutContainer and the
            // parent's current bounds.
            return new Dimension();
        }

    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {

        if (source != this.sendButton && source != this.saveButton) {
            // Re-applies the current state so the dependent inputs follow the checkbox's new
            // value.
            setEnabled(isEnabled());
        } else {
            // Commit comes first, so the edits held by bound components are in the node before
            // either background task reads it.
            this.settings.commit();
            // Locks the whole screen until a callback calls setEnabled(true).
            setEnabled(false);
            if (source == this.sendButton) {
                ensureAnimation(Words.ExchangeDataWithEdelweiss);
                processFiles(false);
            } else if (source == this.saveButton) {
                // A non-empty list shows the errors, re-enables the screen and returns before the
                // animation or module.started are touched.
                List<ScreenValidationObject> errors = validateESpecsConfig();
                if (!errors.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
                    setEnabled(true);
                    return;
                }
                ensureAnimation(Words.SaveData);
                saveConfig();
            }
            // Pairs with the ended call in the callbacks of processFiles and saveConfig.
            this.module.started();
        }
    }

    private List<ScreenValidationObject> validateESpecsConfig() {
        return new ArrayList<ScreenValidationObject>();
    }

    private void saveConfig() {
        ThreadSafeLoader.run(new EdelweissStockLevelExchangeInsertClosure2(this));
    }

    /**
     * Builds the monthly schedule on DAY_26 with the time values 1, 30 and 0, again giving both
     * objects fresh client ids.
     */
    final TimerServiceSettingsComplete createMonthlyTimerService() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setClientOId(ADTO.getNextId());
        s.setTimerServiceConfig(new DayOfMonthTimeComplete(DayOfMonthE.DAY_26, Integer.valueOf(1), Integer.valueOf(30), Integer.valueOf(0)));
        s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return s;
    }

    private void processFiles(final boolean read) {
        ThreadSafeLoader.run(new EdelweissStockLevelExchangeInsertClosure3(this, this));
    }

    /**
     * Fills the send panel's width with the history table below the title and centers Send at the
     * bottom.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            EdelweissStockLevelExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            EdelweissStockLevelExchangeInsert.this.history.setLocation(0, EdelweissStockLevelExchangeInsert.this.sendPanel
                    .getTitleHeight());
            // Example: a panel height of 600 and a title height of 30 leave 600 - (10 + 30 + 100)
            // = 460 for the table, keeping a band below it for the button.
            EdelweissStockLevelExchangeInsert.this.history.setSize(parent.getWidth(), EdelweissStockLevelExchangeInsert.this.sendPanel
                    .getHeight() - (border + EdelweissStockLevelExchangeInsert.this.sendPanel.getTitleHeight() + 100));
            // The button's bottom edge sits 10 pixels above the parent's bottom, and it is
            // centered horizontally at its preferred size.
            EdelweissStockLevelExchangeInsert.this.sendButton.setLocation((int) (parent.getWidth() - EdelweissStockLevelExchangeInsert.this.sendButton
                    .getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - (EdelweissStockLevelExchangeInsert.this.sendButton
                            .getPreferredSize().getHeight() + border)));
            EdelweissStockLevelExchangeInsert.this.sendButton
                    .setSize(EdelweissStockLevelExchangeInsert.this.sendButton.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * Stacks the config inputs from top to bottom. Each one is placed at the previous one's y plus
     * its height, so a change in one item's height shifts everything below it.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            EdelweissStockLevelExchangeInsert.this.configPanel.layoutTitle(parent);
            int border = 10;
            // The first row starts below the panel title, with a 10-pixel inset on both axes.
            EdelweissStockLevelExchangeInsert.this.active.setLocation(border, border
                    + EdelweissStockLevelExchangeInsert.this.configPanel.getTitleHeight());
            EdelweissStockLevelExchangeInsert.this.active.setSize(EdelweissStockLevelExchangeInsert.this.active.getPreferredSize());
            EdelweissStockLevelExchangeInsert.this.ftpPanel.setLocation(border, EdelweissStockLevelExchangeInsert.this.active.getY()
                    + EdelweissStockLevelExchangeInsert.this.active.getHeight() + border);
            // The FTP panel gets a fixed width of 450 and only its preferred height.
            EdelweissStockLevelExchangeInsert.this.ftpPanel.setSize(450, (int) EdelweissStockLevelExchangeInsert.this.ftpPanel
                    .getPreferredSize().getHeight());
            // There is no gap between the FTP panel and the label; the customer, append and
            // notification rows use 5-pixel gaps, and the store table uses 10.
            EdelweissStockLevelExchangeInsert.this.lastUpdates.setLocation(border, EdelweissStockLevelExchangeInsert.this.ftpPanel.getY()
                    + EdelweissStockLevelExchangeInsert.this.ftpPanel.getHeight());
            EdelweissStockLevelExchangeInsert.this.lastUpdates.setSize(parent.getWidth() - (2 * border), (int) EdelweissStockLevelExchangeInsert.this.lastUpdates
                    .getPreferredSize().getHeight());
            EdelweissStockLevelExchangeInsert.this.customer.setLocation(border, EdelweissStockLevelExchangeInsert.this.lastUpdates.getY()
                    + EdelweissStockLevelExchangeInsert.this.lastUpdates.getHeight() + 5);
            EdelweissStockLevelExchangeInsert.this.customer.setSize(parent.getWidth() - (2 * border), (int) EdelweissStockLevelExchangeInsert.this.customer
                    .getPreferredSize().getHeight());
            EdelweissStockLevelExchangeInsert.this.appendData.setLocation(border, EdelweissStockLevelExchangeInsert.this.customer.getY()
                    + EdelweissStockLevelExchangeInsert.this.customer.getHeight() + 5);
            EdelweissStockLevelExchangeInsert.this.appendData.setSize(EdelweissStockLevelExchangeInsert.this.appendData.getPreferredSize());
            EdelweissStockLevelExchangeInsert.this.notificationAddress.setLocation(border, EdelweissStockLevelExchangeInsert.this.appendData
                    .getY()
                    + EdelweissStockLevelExchangeInsert.this.appendData.getHeight() + 5);
            EdelweissStockLevelExchangeInsert.this.notificationAddress.setSize(EdelweissStockLevelExchangeInsert.this.notificationAddress
                    .getPreferredSize());
            EdelweissStockLevelExchangeInsert.this.excludedStores.setLocation(border, EdelweissStockLevelExchangeInsert.this.notificationAddress
                    .getY()
                    + EdelweissStockLevelExchangeInsert.this.notificationAddress.getHeight() + 10);
            // The store table is fixed at 300 by 300, whatever the panel's size.
            EdelweissStockLevelExchangeInsert.this.excludedStores.setSize(300, 300);
            // Save is centered at the bottom with a 10-pixel margin, the same way Send is placed
            // in its panel.
            EdelweissStockLevelExchangeInsert.this.saveButton.setLocation((int) (parent.getWidth() - EdelweissStockLevelExchangeInsert.this.saveButton
                    .getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - (border + EdelweissStockLevelExchangeInsert.this.saveButton
                            .getPreferredSize().getHeight())));
            EdelweissStockLevelExchangeInsert.this.saveButton
                    .setSize(EdelweissStockLevelExchangeInsert.this.saveButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

}
