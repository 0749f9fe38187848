/*
 * Provides a two-column panel for setting up and triggering an SFTP exchange of purchase PDFs. The
 * left column edits the stored settings (active flag, transfer login, customer) and saves them,
 * and the right column shows an exchange history table and a send button. loadData fetches the
 * settings on a background loader, fills in missing parts and wraps them in a node, and
 * insertElements binds the editors to that node, so loadData's job must finish before
 * insertElements runs. Pressing save or send commits the node, disables the panel, shows a loading
 * animation and starts a background job, whose callback hides the animation, re-enables the panel
 * and calls module.ended() to pair the module.started() made on the press.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.converter.EdelweissPurchasePDFExchangeLastUpdateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.tables.EdelweissPurchasePDFExportSheetListTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissPurchasePDFExchangeServiceManager;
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
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissStockLevelExportComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own button listener for the active checkbox, the save button and the send button,
 * and as the RemoteLoader for the initial settings load.
 */
public class EdelweissPurchasePDFExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1;

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    /**
     * Checkbox bound to the settings' active flag; its state also decides whether the transfer
     * fields and the send button are enabled.
     */
    private TitledItem<CheckBox> active;

    private FTPDataExchangeSettingsPanel ftpPanel;

    /**
     * Displays the whole settings node through EdelweissPurchasePDFExchangeLastUpdateConverter;
     * saveConfig rebinds it to the new node after each save.
     */
    TextLabel lastUpdates;

    private TitledItem<SearchTextField2<CustomerLight>> customer;

    /**
     * Empty ViewNode created in loadData and shown by the history table; saveConfig hands the same
     * node back to the table.
     */
    Node<List<EdelweissStockLevelExportComplete>> stockLevelData;

    EdelweissPurchasePDFExportSheetListTable history;

    /**
     * Package-private because the send job's callback anchors its result dialogs to this button.
     */
    TablePanelAddSaveButton sendButton;

    private TablePanelAddSaveButton saveButton;

    /**
     * Receives started() when a save or send begins; the save callbacks and the send callback call
     * ended() when the job finishes, on success or on error.
     */
    final DataExchangeModule module;

    /**
     * Node wrapping the settings DTO; it is null until loadData's background job assigns it, and
     * after each save it is replaced with a node built from the server's reply.
     */
    Node<EdelweissPurchasePDFExchangeSettingsComplete> settings;

    /**
     * Creates a new EdelweissPurchasePDFExchangeInsert object.
     */
    public EdelweissPurchasePDFExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {
        // Dereferences settings and stockLevelData, so it must only run after loadData's job has
        // assigned them.
        configPanel = new BorderedInletPanel(true);
        configPanel.setTitleText(Words.Config);
        configPanel.setHasBackground(true);
        active = new TitledItem<CheckBox>(new CheckBox(settings
                .getChildNamed(EdelweissPurchasePDFExchangeSettingsComplete_.active)), Words.Active,
                TitledItem.TitledItemOrientation.EAST);
        // The panel listens to the checkbox, so toggling it re-runs setEnabled and updates the
        // dependent fields.
        active.getElement().addButtonListener(this);

        ftpPanel = new FTPDataExchangeSettingsPanel();
        ftpPanel.setNode(settings
                .getChildNamed(EdelweissPurchasePDFExchangeSettingsComplete_.sendDataExchangeSettings));
        // Bound to the whole settings node rather than to a child; the converter builds the
        // displayed text from it.
        lastUpdates = new TextLabel(settings,
                ConverterRegistry.getConverter(EdelweissPurchasePDFExchangeLastUpdateConverter.class));

        customer = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(true,
                settings.getChildNamed(EdelweissPurchasePDFExchangeSettingsComplete_.customer)), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);
        history = new EdelweissPurchasePDFExportSheetListTable();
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

        // The outer Layout places both panels side by side, and each panel has its own layout for
        // its children.
        setLayout(new Layout());
        sendPanel.setLayout(new SendLayout());
        configPanel.setLayout(new ConfigLayout());
        configPanel.add(ftpPanel);
        configPanel.add(active);
        configPanel.add(lastUpdates);
        configPanel.add(saveButton);
        configPanel.add(customer);

        sendPanel.add(history);
        sendPanel.add(sendButton);

        add(configPanel);
        add(sendPanel);
    }

    /**
     * Creates the loading animation only when none exists and adds it at index 0, which Swing
     * paints above the other children; every call restarts it and fades it in, and revalidate lets
     * Layout centre it.
     */
    private void ensureAnimation(final String text) {
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(text);
            add(animation, 0);
        }
        animation.start();
        animation.fadeIn();
        revalidate();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Passing this makes the insert the RemoteLoader for the job, and getInvoker returns it as
        // well; the job only builds the nodes and returns null.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The results of these two calls are not kept here.
                StaticEnumServiceManager.getAllTimeDurations();
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettings();
                // A failure to read the stored settings is passed on to the loader; only missing
                // settings lead to defaults.
                EdelweissPurchasePDFExchangeSettingsComplete esc = ServiceManagerRegistry
                        .getService(EdelweissPurchasePDFExchangeServiceManager.class).getSettings().getValue();
                // fall back to fresh settings when the server has none
                if (esc == null) {
                    // Each newly created DTO in this class gets a client-side id from
                    // ADTO.getNextId().
                    EdelweissPurchasePDFExchangeSettingsComplete s = new EdelweissPurchasePDFExchangeSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    esc = s;
                }
                // Settings without transfer settings get an empty
                // SFTPDataExchangeSettingsComplete, so the FTP panel is bound to a real child.
                if (esc.getSendDataExchangeSettings() == null) {
                    SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
                    c.setClientOId(ADTO.getNextId());
                    esc.setSendDataExchangeSettings(c);
                }
                // After this step getLoginPwd() is non-null, even when no password was stored.
                if (esc.getSendDataExchangeSettings().getLoginPwd() == null) {
                    esc.getSendDataExchangeSettings().setLoginPwd(new EncryptedStringComplete());
                }
                // The loaded timer settings are always replaced with a fresh default from
                // createTimerServiceConfig; saveConfig does the same before storing.
                esc.setSendTimerServiceSettings(createTimerServiceConfig());
                settings = INodeCreator.getDefaultImpl().getNode4DTO(esc, false, false);
                // Starts empty; no code in this class loads history rows into it.
                stockLevelData = new ViewNode("data");
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return EdelweissPurchasePDFExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds a new timer settings DTO whose daily time is DailyTimeComplete(0, 45, 00); both
     * objects get fresh client ids, so each call yields new, unsaved objects.
     */
    final TimerServiceSettingsComplete createTimerServiceConfig() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setClientOId(ADTO.getNextId());
        s.setTimerServiceConfig(new DailyTimeComplete(0, 45, 00));
        s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return s;
    }

    /**
     * Fades the animation out and drops the reference, so the next ensureAnimation creates a new
     * one; a second call in a row only revalidates.
     */
    final void hideAnimation() {
        if (animation != null) {
            animation.fadeOut(true);
            animation = null;
        }
        revalidate();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The child fields exist only after insertElements, so before that only the superclass
        // state changes.
        if (isInserted) {
            active.setEnabled(isEnabled);
            // The transfer panel, customer field, last-update label and send button need both the
            // panel enabled and the checkbox ticked; for example, enabled with the box unticked
            // leaves only the checkbox, history and save button usable.
            boolean b = isEnabled && active.getElement().isChecked();
            sendButton.setEnabled(b);
            ftpPanel.setEnabled(b);
            customer.setEnabled(b);
            lastUpdates.setEnabled(b);
            history.setEnabled(isEnabled);
            saveButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // A second kill returns at once.
        if (isKilled() == true) {
            return;
        }
        super.kill();
        // Children are killed only if insertElements created them; the references are cleared in
        // either case.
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
        return "EDW Purchase PDF Exchange";
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Lays out two equal columns with 10-pixel gaps: for a 1010x600 parent the config
            // panel sits at (10,10) sized 490x580, and the send panel at (510,10) with the same
            // size.
            int border = 10;
            // When an animation exists, it is centred at its preferred size.
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            if (isInserted) {
                configPanel.setLocation(border, border);
                configPanel.setSize((parent.getWidth() - 3 * border) / 2, (parent.getHeight() - (2 * border)));
                sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
                sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - (2 * border));
            }
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Only save and send start jobs; any other source is the active checkbox, whose change is
        // applied by re-running setEnabled with the current state.
        if ((source == sendButton) || (source == saveButton)) {
            // Commits the editors' input into the node before either job reads it.
            settings.commit();
            setEnabled(false);

            if (source == sendButton) {
                ensureAnimation(Words.ExchangeDataWithEdelweiss);
                processFiles(false);
            } else if (source == saveButton) {
                // Validation errors cancel the save: the dialog lists them and the panel is
                // re-enabled without starting a job or calling module.started().
                List<ScreenValidationObject> a = validateESpecsConfig();
                if (a.isEmpty() == false) {
                    InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
                    setEnabled(true);
                    return;
                }
                ensureAnimation(Words.SaveData);
                saveConfig();
            }
            // Reached for a send and for a valid save; the job callbacks call module.ended().
            module.started();
        } else {
            setEnabled(isEnabled());
        }
    }

    private List<ScreenValidationObject> validateESpecsConfig() {
        return new ArrayList<ScreenValidationObject>();
    }

    private void saveConfig() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {
            @Override
            public Node<?> loadData() throws Exception {
                // Commits into the DTO class before getValue() reads the edited settings.
                settings.commit(EdelweissPurchasePDFExchangeSettingsComplete.class);
                EdelweissPurchasePDFExchangeSettingsComplete value =
                        settings.getValue();
                // The protocol is always set to SFTP before storing, whatever value was loaded.
                value.getSendDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
                value.setSendTimerServiceSettings(createTimerServiceConfig());
                // The timer settings are stored first, so the copy the server returns can be put
                // into the settings and handed to the timer service.
                TimerServiceSettingsComplete sendTS = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                                value.getSendTimerServiceSettings()).getValue();
                value.setSendTimerServiceSettings(sendTS);
                value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .updateSettings(value).getValue();
                // Passes the saved active flag and the stored timer settings to the timer service
                // for this exchange type, with -1 as the last argument.
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                        .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_PURCHASE_PDF_EXCHANGE,
                                value.getActive(), sendTS, -1);
                // The node is rebuilt from the server's reply, and lastUpdates and history are
                // rebound to the new state.
                settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
                lastUpdates.setNode(settings);
                history.setNode(stockLevelData);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Both outcomes hide the animation, end the module's activity and re-enable the
                // panel; an error also shows a dialog first.
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        hideAnimation();
                        module.ended();
                        setEnabled(true);
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, EdelweissPurchasePDFExchangeInsert.this);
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

    private void processFiles(boolean read) {
        // Runs the send job on the loader and passes this insert as both constructor arguments.
        ThreadSafeExecutable run = new EdelweissPurchasePDFExchangeInsertClosure3(this, this);
        ThreadSafeLoader.run(run);
    }

    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // History fills the width below the title and leaves 10 plus 100 pixels at the bottom:
            // for a 580-high panel with a 30-pixel title it is 440 high, and the send button is
            // centred 10 pixels above the bottom edge.
            sendPanel.layoutTitle(parent);
            int border = 10;
            history.setLocation(0, sendPanel.getTitleHeight());
            history.setSize(parent.getWidth(), sendPanel.getHeight() - (border + sendPanel.getTitleHeight() + 100));

            sendButton.setLocation((int) (parent.getWidth() - sendButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (sendButton.getPreferredSize().getHeight() + border)));
            sendButton.setSize(sendButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container arg0) {
            return new Dimension();
        }
    }

    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            configPanel.layoutTitle(parent);
            int border = 10;

            // Children stack downward from the title: the checkbox, the transfer panel fixed at
            // 450 wide, the last-update label directly under it, and the customer field 5 pixels
            // lower; the save button is centred 10 pixels above the bottom.
            active.setLocation(border, border + configPanel.getTitleHeight());
            active.setSize(active.getPreferredSize());

            ftpPanel.setLocation(border, active.getY() + active.getHeight() + border);
            ftpPanel.setSize(450, (int) ftpPanel.getPreferredSize().getHeight());
            lastUpdates.setLocation(border, ftpPanel.getY() + ftpPanel.getHeight());
            lastUpdates.setSize(parent.getWidth() - (2 * border), (int) lastUpdates.getPreferredSize().getHeight());

            customer.setLocation(border, lastUpdates.getY() + lastUpdates.getHeight() + 5);
            customer.setSize(parent.getWidth() - (2 * border), (int) customer.getPreferredSize().getHeight());
            saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
            saveButton.setSize(saveButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }
    }

}
