/*
 * Builds a screen for exchanging Edelweiss transaction data, with two side-by-side panels. The
 * left panel edits the exchange settings: the active flag, the SFTP send settings, a last-update
 * label, the customer, the append flag and a save button. The right panel shows the exchange
 * history table and a send button. loadData fetches or defaults the settings on a background
 * loader and wraps them in the settings node, plus an empty history node. insertElements binds
 * every widget to those two nodes, so it needs them set first. Save and send each disable the
 * screen, show an animation, and bracket their background work with module.started and
 * module.ended.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.converter.EdelweissTransactionExchangeLastUpdateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.tables.EdelweissTransactionExportSheetListTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissTransactionExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissTransactionExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissTransactionExportComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class EdelweissTransactionExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    private TitledItem<CheckBox> active;

    private FTPDataExchangeSettingsPanel ftpPanel;

    /**
     * Shows the whole settings node through a converter rather than one child; saveConfig rebinds
     * it to the node rebuilt from the server's reply.
     */
    TextLabel lastUpdates;

    private TitledItem<SearchTextField2<CustomerLight>> customer;

    private TitledItem<CheckBox> appendData;

    /**
     * View node created empty under the name "data" in loadData; the history table is bound to it.
     */
    Node<List<EdelweissTransactionExportComplete>> stockLevelData;

    EdelweissTransactionExportSheetListTable history;

    TablePanelAddSaveButton sendButton;

    private TablePanelAddSaveButton saveButton;

    /**
     * Told when a save or send starts and when it ends; each started call is paired with an ended
     * call from the matching callback.
     */
    final DataExchangeModule module;

    /**
     * Replaced by loadData and again by saveConfig with a node built from the server's stored
     * copy; insertElements dereferences it, so it must be set before widgets are built.
     */
    Node<EdelweissTransactionExchangeSettingsComplete> settings;

    public EdelweissTransactionExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertElements() {
        configPanel = new BorderedInletPanel(true);
        configPanel.setTitleText(Words.Config);
        configPanel.setHasBackground(true);

        // Registering this insert as listener routes checkbox toggles to the else branch of
        // buttonPressed, which reapplies setEnabled so the dependent widgets follow the new active
        // state.
        active = new TitledItem<CheckBox>(new CheckBox(settings
                .getChildNamed(EdelweissTransactionExchangeSettingsComplete_.active)), Words.Active,
                TitledItem.TitledItemOrientation.EAST);
        active.getElement().addButtonListener(this);

        ftpPanel = new FTPDataExchangeSettingsPanel();
        // loadData guarantees this child and its loginPwd are non-null, so the panel always gets a
        // full SFTP settings object.
        ftpPanel.setNode(settings
                .getChildNamed(EdelweissTransactionExchangeSettingsComplete_.sendDataExchangeSettings));
        lastUpdates = new TextLabel(settings, ConverterRegistry
                .getConverter(EdelweissTransactionExchangeLastUpdateConverter.class));
        customer = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory
                .getCustomerSearchField(true, 
                		settings.getChildNamed(EdelweissTransactionExchangeSettingsComplete_.customer)), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);
        appendData = new TitledItem<CheckBox>(new CheckBox(settings
                .getChildNamed(EdelweissTransactionExchangeSettingsComplete_.append)),
                Words.AppendData, TitledItem.TitledItemOrientation.EAST);

        history = new EdelweissTransactionExportSheetListTable();
        history.setNode(stockLevelData);

        sendPanel = new BorderedInletPanel(true);
        sendPanel.setTitleText(Words.ExchangeHistory);
        sendPanel.setHasBackground(true);

        sendButton = new TablePanelAddSaveButton();
        sendButton.setText(Words.Send);
        sendButton.addButtonListener(this);
        saveButton = new TablePanelAddSaveButton();
        saveButton.setText(Words.Save);
        saveButton.addButtonListener(this);

        // Layouts are set before children are added; they locate children through the fields, not
        // through add order.
        setLayout(new Layout());
        sendPanel.setLayout(new SendLayout());
        configPanel.setLayout(new ConfigLayout());

        configPanel.add(ftpPanel);
        configPanel.add(active);
        configPanel.add(lastUpdates);
        configPanel.add(saveButton);
        configPanel.add(customer);
        configPanel.add(appendData);
        sendPanel.add(history);
        sendPanel.add(sendButton);

        add(configPanel);
        add(sendPanel);
    }

    /**
     * Creates the animation lazily and adds it at index 0, which Swing paints above later
     * siblings. Its text is set only on creation, but hideAnimation drops the reference, so each
     * save or send gets a fresh animation with its own text.
     */
    private void ensureAnimation(final String text) {
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(text);
            add(animation, 0);
        }
        animation.start();
        animation.fadeIn();
        this.revalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadData() {
        super.loadData();

        // Passing this and returning this from getInvoker sends the result, which is always null,
        // to the insert's own RemoteLoader callbacks.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StaticEnumServiceManager.getAllTimeDurations();
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettings();
                // A failure while reading stored settings is passed on to the invoker; only
                // missing settings lead to fresh defaults.
                EdelweissTransactionExchangeSettingsComplete esc = ServiceManagerRegistry
                        .getService(EdelweissTransactionExchangeServiceManager.class)
                        .getSettings().getValue();
                // No stored settings: start from a new DTO with a client-side id from
                // ADTO.getNextId.
                if (esc == null) {
                    EdelweissTransactionExchangeSettingsComplete s = new EdelweissTransactionExchangeSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    esc = s;
                }
                // Fills in missing nested objects so the FTP panel's bound children exist even for
                // fresh or partial settings.
                if (esc.getSendDataExchangeSettings() == null) {
                    SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
                    c.setClientOId(ADTO.getNextId());
                    esc.setSendDataExchangeSettings(c);
                }

                if (esc.getSendDataExchangeSettings().getLoginPwd() == null) {
                    esc.getSendDataExchangeSettings().setLoginPwd(new EncryptedStringComplete());
                }
                // The send timer is always replaced with a fresh daily schedule, whatever was
                // stored.
                esc.setSendTimerServiceSettings(createTimerService());

                settings = INodeCreator.getDefaultImpl().getNode4DTO(esc, false, false);

                // Nothing here fills the history node; it starts with no value.
                stockLevelData = new ViewNode<List<EdelweissTransactionExportComplete>>("data");
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return EdelweissTransactionExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Each call yields a new object with a new client id, so each save hands the server a new
     * timer settings object.
     */
    final TimerServiceSettingsComplete createTimerService() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setClientOId(ADTO.getNextId());
        // daily run at 01:45:00
        s.setTimerServiceConfig(new DailyTimeComplete(1, 45, 0));
        return s;
    }

    /**
     * Drops the reference after fading out so the next ensureAnimation builds a new one; it is a
     * no-op on the animation when none is shown.
     */
    final void hideAnimation() {
        if (animation != null) {
            animation.fadeOut(true);
            animation = null;
        }
        this.revalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (isInserted) {
            active.setEnabled(isEnabled);
            boolean b = isEnabled && active.getElement().isChecked();
            sendButton.setEnabled(b);
            ftpPanel.setEnabled(b);
            appendData.setEnabled(b);
            customer.setEnabled(b);
            lastUpdates.setEnabled(b);
            history.setEnabled(isEnabled);
            saveButton.setEnabled(isEnabled);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // Returns early if already killed. Widgets are killed only if they were inserted, but the
        // fields are nulled in both cases.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (isInserted) {
            sendPanel.kill();
            configPanel.kill();
            sendButton.kill();
            ftpPanel.kill();
            history.kill();
            lastUpdates.kill();
            saveButton.kill();
            active.kill();
            customer.kill();
            appendData.kill();
        }
        sendPanel = null;
        configPanel = null;
        ftpPanel = null;
        sendButton = null;
        history = null;
        lastUpdates = null;
        saveButton = null;
        active = null;
        customer = null;
        appendData = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node getNode() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getInsertName() {
        return "EDW Transaction Exchange";
    }

    /**
     * Splits the insert into two equal columns. Example: 1000 by 600 gives a config panel at x 10
     * of width (1000 - 30) / 2 = 485 and a send panel at x 505 of width 485, both 580 high,
     * leaving a 10-pixel border everywhere.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            final int border = 10;

            // Centres the animation at its preferred size whenever one is shown.
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize()
                        .getWidth()) / 2, (int) (parent.getHeight() - animation
                        .getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }

            if (isInserted) {
                configPanel.setLocation(border, border);
                configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2
                        * border);
                sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
                sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - 2 * border);
            }
        }

    }

    /**
     * Edits are committed before the screen is disabled, so save and send both read the latest
     * widget values from the node.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == sendButton || source == saveButton) {
            settings.commit();
            setEnabled(false);
            if (source == sendButton) {
                ensureAnimation(Words.ExchangeDataWithEdelweiss);
                processFiles(false);
            } else if (source == saveButton) {
                // On validation errors the method returns before module.started, which keeps
                // started and ended calls paired.
                List<ScreenValidationObject> a = validateESpecsConfig();
                if (!a.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
                    setEnabled(true);
                    return;
                } else {
                    ensureAnimation(Words.SaveData);
                    saveConfig();
                }
            }
            this.module.started();
        } else {
            // Any other source, in practice the active checkbox, just reapplies the current
            // enabled state to update the dependent widgets.
            this.setEnabled(this.isEnabled());
        }

    }

    private List<ScreenValidationObject> validateESpecsConfig() {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();

        return a;
    }

    /**
     * Runs on the background loader. It commits, forces SFTP as the protocol, and stores a fresh
     * timer schedule first, so updateSettings receives the server's copy of the timer. It then
     * saves the settings and registers the EDW timer with the active flag. Finally it rebuilds the
     * settings node from the stored value.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                settings.commit(EdelweissTransactionExchangeSettingsComplete.class);
                EdelweissTransactionExchangeSettingsComplete value = settings.getValue();
                value.getSendDataExchangeSettings().setDataExchangeProtocol(
                        DataTransferProtocolE.SFTP);

                // Overwrites any timer on the node with a new daily schedule before storing it.
                value.setSendTimerServiceSettings(createTimerService());

                TimerServiceSettingsComplete sendTS = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .setTimerServiceData(value.getSendTimerServiceSettings()).getValue();
                value.setSendTimerServiceSettings(sendTS);
                value = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .updateSettings(value).getValue();

                ServiceManagerRegistry
                        .getService(TimerServiceServiceManager.class)
                        .manageAllTimerServiceWithInterval(
                                ServiceTypesForTimerService.EDW_TRANSACTION_EXCHANGE,
                                value.getActive(), sendTS, -1L);
                settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
                // Only lastUpdates and history are rebound to the rebuilt and existing nodes here.
                lastUpdates.setNode(settings);
                history.setNode(stockLevelData);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Both callbacks hide the animation, end the module's work and re-enable the
                // screen; on error a dialog is shown first.
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        hideAnimation();
                        module.ended();
                        setEnabled(true);
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, EdelweissTransactionExchangeInsert.this);
                        hideAnimation();
                        module.ended();
                        setEnabled(true);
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
     * Runs the send work on the background loader through a separate executable built around this
     * insert.
     */
    private void processFiles(final boolean read) {
        ThreadSafeExecutable run = new EdelweissTransactionExchangeInsertClosure3(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * The history table fills the width from below the title down to 100 pixels plus the border
     * above the panel bottom. Example: panel height 580 and title 30 give a table height of 580 -
     * (10 + 30 + 100) = 440. The button is centred horizontally, 10 pixels above the bottom.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            sendPanel.layoutTitle(parent);
            final int border = 10;
            history.setLocation(0, sendPanel.getTitleHeight());
            history.setSize(parent.getWidth(), sendPanel.getHeight()
                    - (border + sendPanel.getTitleHeight() + 100));
            sendButton.setLocation(
                    (int) (parent.getWidth() - sendButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (sendButton.getPreferredSize().getHeight() + border)));
            sendButton.setSize(sendButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container arg0) {
            return new Dimension();
        }
    }

    /**
     * Stacks the widgets vertically from below the title: active, FTP panel, last update,
     * customer, append. Each sits directly under the previous one, with gaps of 10 or 5. The save
     * button is centred 10 pixels above the bottom.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            configPanel.layoutTitle(parent);
            final int border = 10;
            active.setLocation(border, border + configPanel.getTitleHeight());
            active.setSize(active.getPreferredSize());
            ftpPanel.setLocation(border, active.getY() + active.getHeight() + border);
            // The FTP panel gets a fixed 450-pixel width with its preferred height, unlike the
            // full-width rows below it.
            ftpPanel.setSize(450, (int) ftpPanel.getPreferredSize().getHeight());
            lastUpdates.setLocation(border, ftpPanel.getY() + ftpPanel.getHeight());
            lastUpdates.setSize(parent.getWidth() - 2 * border, (int) lastUpdates
                    .getPreferredSize().getHeight());

            customer.setLocation(border, lastUpdates.getY() + lastUpdates.getHeight() + 5);
            customer.setSize(parent.getWidth() - 2 * border, (int) customer.getPreferredSize()
                    .getHeight());
            appendData.setLocation(border, customer.getY() + customer.getHeight() + 5);
            appendData.setSize(appendData.getPreferredSize());
            saveButton.setLocation(
                    (int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + saveButton.getPreferredSize()
                            .getHeight())));
            saveButton.setSize(saveButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

}
