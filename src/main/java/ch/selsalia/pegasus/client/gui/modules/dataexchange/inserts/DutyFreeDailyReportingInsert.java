/*
 * Edits and runs the daily duty-free reporting data exchange. A left panel binds checkboxes, text
 * fields, a store search field and a mail receipt table to one settings node, and a right panel
 * shows an export history table with a send button. loadData fetches the stored settings through a
 * background loader, fills in missing timer and mail sub-objects, and wraps the result in the node
 * that insertElements binds every control to, so that node must be set before insertElements runs.
 * setEnabled lets the enabling checkbox gate most controls, and buttonPressed turns Save and Send
 * into background tasks behind a loading animation.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.RetailInMotionDailyReportingInterfaceLastUpdateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.MailTable;
import ch.selsalia.pegasus.client.gui.utils.tables.RetailInMotionDailyReportingInterfaceExportListTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDailyReportingExportComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.FixTimeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the enabling checkbox, the reset button and the save and send buttons,
 * so buttonPressed tells them apart by reference.
 */
public class DutyFreeDailyReportingInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<CheckBox> useRetailInMotionDailyReporting;

    private TitledItem<CheckBox> autoSendActive;

    private TitledItem<TextField> headerTemplate;

    private TitledItem<TextField> defaultMailSender;

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    /**
     * Shows the whole settings node through the last-update converter rather than a single field,
     * and is rebound after a reset so the new date is drawn.
     */
    TextLabel lastUpdates;

    RetailInMotionDailyReportingInterfaceExportListTable history;

    private TitledItem<TextField> sendRateHour;

    private TitledItem<TextField> sendRateMinute;

    TablePanelAddSaveButton sendButton;

    private TablePanelAddSaveButton saveButton;

    private TitledItem<SearchTextField2<StoreLight>> defaultStore;

    private TextButton resetLastSendDate;

    MailTable usersToInform;

    /**
     * Kept as the concrete module type so started() can be called on it once a send or save has
     * been launched.
     */
    final DataExchangeModule module;

    /**
     * Replaced by a fresh, empty view node on each load; the history table built in insertElements
     * shows this node.
     */
    protected Node<List<RetailInMotionDailyReportingExportComplete>> retailInMotionData;

    /**
     * Node tree around rimtesc; every config control and the receipt table bind to children of it,
     * reached by metamodel paths such as mailDataExchangeSettings then mailHeaderTemplate.
     */
    protected Node<RetailInMotionDailyReportingSettingsComplete> settings;

    /**
     * Settings DTO as fetched, or newly built when none is stored; loadData makes sure its timer
     * and mail sub-objects are non-null before wrapping it.
     */
    protected RetailInMotionDailyReportingSettingsComplete rimtesc;

    public DutyFreeDailyReportingInsert(DataExchangeModule dataExchangeModule) {
        super(dataExchangeModule);
        this.module = dataExchangeModule;
    }

    @Override
    public void insertElements() {
        configPanel = new BorderedInletPanel(true);
        configPanel.setTitleText(Words.Config);
        configPanel.setHasBackground(true);
        // Each control receives a child of settings, so settings must already be set here; a null
        // node fails on the first getChildNamed call.
        useRetailInMotionDailyReporting = new TitledItem<>(new CheckBox(settings
                .getChildNamed(RetailInMotionDailyReportingSettingsComplete_.useDailyReporting)),
                Words.EnableDutyFreeDailyReporting,
                TitledItem.TitledItemOrientation.EAST);
        // Checkbox clicks reach the last branch of buttonPressed, which re-applies setEnabled so
        // the dependent controls follow the new checked state.
        useRetailInMotionDailyReporting.getElement().addButtonListener(this);

        autoSendActive = new TitledItem<>(new CheckBox(settings
                .getChildNamed(RetailInMotionDailyReportingSettingsComplete_.autoSendData)),
                Words.AutoSendMail,
                TitledItem.TitledItemOrientation.EAST);
        headerTemplate = new TitledItem<>(new TextField(settings.getChildNamed(
                RetailInMotionDailyReportingSettingsComplete_.mailDataExchangeSettings,
                EMailDataExchangeSettingsComplete_.mailHeaderTemplate)),
                Words.HeaderTemplate,
                TitledItem.TitledItemOrientation.NORTH);
        defaultMailSender = new TitledItem<>(new TextField(settings
                .getChildNamed(RetailInMotionDailyReportingSettingsComplete_.mailDataExchangeSettings,
                        EMailDataExchangeSettingsComplete_.defaultMailSender)),
                Words.MailSender,
                TitledItem.TitledItemOrientation.NORTH);
        lastUpdates = new TextLabel(settings,
                ConverterRegistry.getConverter(RetailInMotionDailyReportingInterfaceLastUpdateConverter.class));

        // Hour and minute are INT fields bound to the hours and minutes of the timer config; with
        // the default from createDailyTimerService they start at 19 and 50.
        sendRateHour = new TitledItem<>(
                new TextField(settings.getChildNamed(
                        RetailInMotionDailyReportingSettingsComplete_.timerServiceSettings,
                        TimerServiceSettingsComplete_.timerServiceConfig,
                        FixTimeComplete_.hours), TextFieldType.INT),
                Words.DailySendAtHour,
                TitledItem.TitledItemOrientation.NORTH);
        sendRateMinute = new TitledItem<>(
                new TextField(settings.getChildNamed(
                        RetailInMotionDailyReportingSettingsComplete_.timerServiceSettings,
                        TimerServiceSettingsComplete_.timerServiceConfig,
                        FixTimeComplete_.minutes), TextFieldType.INT),
                Words.Minute,
                TitledItem.TitledItemOrientation.NORTH);
        defaultStore = new TitledItem<>(
                SearchTextField2Factory.getStoreSearchField(true,
                        settings.getChildNamed(
                                RetailInMotionDailyReportingSettingsComplete_.defaultStore)),
                Words.DefaultStore,
                TitledItem.TitledItemOrientation.NORTH);

        // The receipt table makes its own new rows: each is a receipt with an empty address and a
        // fresh client id, wrapped in a node.
        usersToInform = new MailTable() {

            @Override
            public Node createNewNode() {
                EMailReceiptComplete receipt = new EMailReceiptComplete();
                receipt.setClientOId(ADTO.getNextId());
                receipt.setMailAddress("");
                return INodeCreator.getDefaultImpl().getNode4DTO(receipt, true, false);
            }
        };

        // Bound to the receipt list inside the mail settings, which loadData creates when absent
        // so this path always has a parent.
        usersToInform.getModel().setNode(settings.getChildNamed(
                RetailInMotionDailyReportingSettingsComplete_.mailDataExchangeSettings,
                EMailDataExchangeSettingsComplete_.mailReceipts));

        history = new RetailInMotionDailyReportingInterfaceExportListTable();
        history.setNode(retailInMotionData);

        resetLastSendDate = new TextButton(Words.ResetLastSendDate);
        resetLastSendDate.setProgress(1);
        resetLastSendDate.addButtonListener(this);

        sendPanel = new BorderedInletPanel(true);
        sendPanel.setTitleText(Words.ExchangeHistory);
        sendPanel.setHasBackground(true);
        sendButton = new TablePanelAddSaveButton();
        sendButton.setText(Words.Send);
        sendButton.addButtonListener(this);
        saveButton = new TablePanelAddSaveButton();
        saveButton.setText(Words.Save);
        saveButton.addButtonListener(this);

        // Layouts are set before children are added; Layout splits the insert into two columns,
        // and SendLayout and ConfigLayout place each child by absolute coordinates.
        setLayout(new Layout());
        sendPanel.setLayout(new SendLayout());
        configPanel.setLayout(new ConfigLayout());

        // The order of these adds does not decide positions, since ConfigLayout places every child
        // explicitly.
        configPanel.add(useRetailInMotionDailyReporting);
        configPanel.add(autoSendActive);
        configPanel.add(headerTemplate);
        configPanel.add(defaultMailSender);
        configPanel.add(lastUpdates);
        configPanel.add(saveButton);
        configPanel.add(resetLastSendDate);
        configPanel.add(usersToInform);
        configPanel.add(sendRateHour);
        configPanel.add(sendRateMinute);
        configPanel.add(defaultStore);
        sendPanel.add(history);
        sendPanel.add(sendButton);
        add(configPanel);
        add(sendPanel);
    }

    /**
     * Builds the animation only when none exists, so the state text is set once per animation; a
     * second call while one is showing keeps the earlier text. Index 0 puts it first among the
     * children, which Swing paints on top of the panels, and revalidate lets Layout center it.
     */
    private void ensureAnimation(String state) {
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(state);
            add(animation, 0);
        }
        animation.start();
        animation.fadeIn();
        revalidate();
    }

    @Override
    public void loadData() {
        super.loadData();

        // The remote fetch and the node building run inside this executable handed to
        // ThreadSafeLoader rather than directly in loadData.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // A failure fetching the stored settings is passed on, so the insert does not
                // fall back to a new, empty settings object that a save would store.
                rimtesc = ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                        .getDailyReportingSettings().getValue();

                // A null value means no settings are stored yet; the new object gets a client id
                // from ADTO.getNextId() and then passes through the same defaulting steps as a
                // fetched one.
                if (rimtesc == null) {
                    RetailInMotionDailyReportingSettingsComplete newSettings = new RetailInMotionDailyReportingSettingsComplete();
                    newSettings.setClientOId(ADTO.getNextId());
                    rimtesc = newSettings;
                }

                // Runs on every load, whether the settings were fetched or newly created. Missing
                // timer settings are replaced by a new daily timer at 19:50, so the hour and
                // minute fields start from that default.
                if (rimtesc.getTimerServiceSettings() == null
                        || rimtesc.getTimerServiceSettings().getTimerServiceConfig() == null) {
                    rimtesc.setTimerServiceSettings(createDailyTimerService());
                }

                // Without this object the header template, mail sender and receipt paths used in
                // insertElements would have no parent to resolve through.
                if (rimtesc.getMailDataExchangeSettings() == null) {
                    EMailDataExchangeSettingsComplete mailSetting = new EMailDataExchangeSettingsComplete();
                    mailSetting.setClientOId(ADTO.getNextId());
                    rimtesc.setMailDataExchangeSettings(mailSetting);
                }

                // From here on the controls work through this node rather than through rimtesc
                // directly.
                settings = INodeCreator.getDefaultImpl().getNode4DTO(rimtesc, false, false);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();

                // An empty view node backs the history table; returning null hands no node back to
                // the loader.
                retailInMotionData = new ViewNode("data");
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Ties the background task to this insert as its RemoteLoader.
                return DutyFreeDailyReportingInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Creates the daily timer service.
     * 
     * @return the timer service settings complete
     */
    final TimerServiceSettingsComplete createDailyTimerService() {
        TimerServiceSettingsComplete timerSettings = new TimerServiceSettingsComplete();
        // The default schedule is 19:50; only the config object receives a client id on the next
        // line, the wrapping settings object gets none.
        timerSettings.setTimerServiceConfig(new DailyTimeComplete(19, 50));
        timerSettings.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return timerSettings;
    }

    /**
     * Hides the animation.
     */
    final void hideAnimation() {
        // Clearing the field makes the next ensureAnimation build a new animation with a new state
        // text and stops Layout from positioning it; with no animation this only revalidates.
        if (animation != null) {
            animation.fadeOut(true);
            animation = null;
        }
        revalidate();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Before insertElements the child fields are still null, so only the superclass state
        // changes.
        if (isInserted) {
            useRetailInMotionDailyReporting.setEnabled(isEnabled);
            // Most controls need both the insert enabled and the box checked; the checkbox itself,
            // the mail sender, the history table and the save button follow isEnabled alone.
            // Example: enabled with the box unchecked leaves send, auto-send, header, rates, last
            // update, reset, receipts and store disabled, while sender, history and save stay
            // usable.
            boolean sendEnabled = isEnabled && useRetailInMotionDailyReporting.getElement().isChecked();
            sendButton.setEnabled(sendEnabled);
            autoSendActive.setEnabled(sendEnabled);
            headerTemplate.setEnabled(sendEnabled);
            defaultMailSender.setEnabled(isEnabled);
            lastUpdates.setEnabled(sendEnabled);
            sendRateHour.setEnabled(sendEnabled);
            sendRateMinute.setEnabled(sendEnabled);
            history.setEnabled(isEnabled);
            saveButton.setEnabled(isEnabled);
            resetLastSendDate.setEnabled(sendEnabled);
            usersToInform.setEnabled(sendEnabled);
            defaultStore.setEnabled(sendEnabled);
        }
    }

    @Override
    public void kill() {
        // A second kill returns here, so no widget is killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Widgets are killed only if insertElements created them; the nulling below runs either
        // way and does no harm on fields never set.
        if (isInserted) {
            sendPanel.kill();
            configPanel.kill();
            autoSendActive.kill();
            history.kill();
            sendRateHour.kill();
            sendRateMinute.kill();
            headerTemplate.kill();
            defaultMailSender.kill();
            lastUpdates.kill();
            saveButton.kill();
            sendButton.kill();
            useRetailInMotionDailyReporting.kill();
            resetLastSendDate.kill();
            resetLastSendDate = null;
            usersToInform.kill();
            usersToInform = null;
            defaultStore.kill();
            defaultStore = null;
        }
        sendPanel = null;
        configPanel = null;
        sendButton = null;
        history = null;
        autoSendActive = null;
        lastUpdates = null;
        defaultMailSender = null;
        headerTemplate = null;
        saveButton = null;
        sendRateHour = null;
        sendRateMinute = null;
        useRetailInMotionDailyReporting = null;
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

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container contaier) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // Example: a parent 1010 by 700 gives a column width of (1010 - 30) / 2 = 490, config
            // at x 10 and send at x 510, both 680 high, leaving 10 pixels at each edge and between
            // them.
            int border = 10;

            // Centers the animation at its preferred size; a 200 pixel wide one in a 1010 wide
            // parent sits at x (1010 - 200) / 2 = 405.
            if (animation != null) {
                animation.setLocation(
                        (int) (parent.getWidth()
                                - animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight()
                                - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            if (isInserted) {
                configPanel.setLocation(border, border);
                configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);

                sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
                sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - 2 * border);
            }
        }

    }

    @Override
    public void buttonPressed(Button abstractButton, int clickCount, int modifiers) {
        // Send and save share the busy handling: everything is disabled first and module.started()
        // follows the launched task. When the error list is not empty, the insert is re-enabled
        // and returns before module.started().
        if (abstractButton == sendButton || abstractButton == saveButton) {
            setEnabled(false);
            if (abstractButton == sendButton) {
                ensureAnimation(Words.ExchangeDataWithRetailInMotion);
                processFiles();
            } else if (abstractButton == saveButton) {
                List<ScreenValidationObject> validateSystemConfig = validateDutyFreeConfig();
                if (!validateSystemConfig.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(validateSystemConfig,
                            Words.UnableToSave,
                            this);
                    setEnabled(true);
                    return;
                } else {
                    ensureAnimation(Words.SaveData);
                    saveConfig();
                }
            }
            module.started();

        } else if (abstractButton == resetLastSendDate) {
            // reset the last transaction date to the epoch
            settings.getChildNamed(RetailInMotionDailyReportingSettingsComplete_.mailDataExchangeSettings,
                    EMailDataExchangeSettingsComplete_.lastDataTransaction)
                    .setValue(new Timestamp(0), 0);
            // The epoch date is committed at once, without the Save button; rebinding the label
            // makes it redraw the reset date through its converter.
            settings.commit();
            lastUpdates.setNode(settings);
        } else {
            // The enabling checkbox lands here, and re-running setEnabled with the current state
            // refreshes the controls that depend on it.
            setEnabled(isEnabled());
        }
    }

    /**
     * Commits the affixed system settings node and returns the error list without adding to it, so
     * the list is empty and buttonPressed goes on to save.
     */
    private List<ScreenValidationObject> validateDutyFreeConfig() {
        List<ScreenValidationObject> errors = new ArrayList<>();
        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);
        return errors;
    }

    private void saveConfig() {
        // The save runs as its own executable class that receives this insert, so it can reach the
        // insert's fields and methods.
        ThreadSafeExecutable exe = new DutyFreeDailyReportingInsertClosure3(this);
        ThreadSafeLoader.run(exe);
    }

    private void processFiles() {
        // The send is launched the same way, with this insert passed for both constructor
        // arguments.
        ThreadSafeExecutable exe = new DutyFreeDailyReportingInsertClosure4(this, this);
        ThreadSafeLoader.run(exe);

    }

    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            sendPanel.layoutTitle(parent);
            int border = 10;
            history.setLocation(0, sendPanel.getTitleHeight());
            // Example: a panel 600 high with a 30 pixel title gives a history height of 600 - (10
            // + 30 + 100) = 460, from y 30 to 490; the send button is centered in the bottom area,
            // 10 pixels above the lower edge.
            history.setSize(parent.getWidth(), sendPanel.getHeight() - (border + sendPanel.getTitleHeight() + 100));
            sendButton.setLocation(
                    (int) (parent.getWidth() - sendButton.getPreferredSize().getWidth())
                            / 2,
                    (int) (parent.getHeight()
                            - (sendButton.getPreferredSize().getHeight() + border)));
            sendButton.setSize(sendButton.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(Container arg0) {
            // A zero preferred size leaves the panel size to Layout, which sets its bounds
            // directly.
            return new Dimension();
        }

    }

    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            configPanel.layoutTitle(parent);
            int border = 10;
            // Rows stack downward from below the title; each row's y comes from the previous row's
            // y plus height, so moving one control shifts every row beneath it.
            useRetailInMotionDailyReporting.setLocation(border, border + configPanel.getTitleHeight());
            useRetailInMotionDailyReporting.setSize(useRetailInMotionDailyReporting.getPreferredSize());
            // Auto-send sits directly under the checkbox with no gap; the rows after it add a 10
            // pixel border.
            autoSendActive.setLocation(border, useRetailInMotionDailyReporting.getY()
                    + useRetailInMotionDailyReporting.getHeight());
            autoSendActive.setSize(autoSendActive.getPreferredSize());
            headerTemplate.setLocation(border, autoSendActive.getY() + autoSendActive.getHeight() + border);
            headerTemplate.setSize(220,
                    (int) headerTemplate.getPreferredSize().getHeight());
            // The mail sender shares the header row, at x 10 + 220 + 10 = 240.
            defaultMailSender.setLocation(headerTemplate.getX() + headerTemplate.getWidth() + border,
                    headerTemplate.getY());
            defaultMailSender.setSize(220, (int) defaultMailSender.getPreferredSize().getHeight());

            defaultStore.setLocation(border, headerTemplate.getY() + headerTemplate.getHeight() + border);
            defaultStore.setSize(220, (int) defaultStore.getPreferredSize().getHeight());
            sendRateHour.setLocation(headerTemplate.getX(), defaultStore.getY() + defaultStore.getHeight() + border);
            sendRateHour.setSize(100, (int) sendRateHour.getPreferredSize().getHeight());
            // Minute sits beside hour at x 10 + 100 + 10 = 120.
            sendRateMinute.setLocation(sendRateHour.getX() + sendRateHour.getWidth() + border, sendRateHour.getY());
            sendRateMinute.setSize(100, (int) sendRateMinute.getPreferredSize().getHeight());

            lastUpdates.setLocation(border, sendRateMinute.getY() + sendRateMinute.getHeight()
                    + border);
            lastUpdates.setSize(lastUpdates.getPreferredSize());
            resetLastSendDate.setLocation(lastUpdates.getX() + lastUpdates.getWidth() + border, lastUpdates.getY());
            resetLastSendDate.setSize(resetLastSendDate.getPreferredSize());

            // The save button is placed from the parent's bottom edge, independent of the stacked
            // rows, centered horizontally 10 pixels above the bottom.
            saveButton.setLocation(
                    (int) (parent.getWidth() - saveButton.getPreferredSize().getWidth())
                            / 2,
                    (int) (parent.getHeight()
                            - (border + saveButton.getPreferredSize().getHeight())));
            saveButton.setSize(saveButton.getPreferredSize());
            usersToInform.setLocation(border, resetLastSendDate.getY() + resetLastSendDate.getHeight() + border);
            // The receipt table spans the width minus 10 on each side and is 150 high; on a 490
            // wide panel it is 470 wide.
            usersToInform.setSize(parent.getWidth() - 2 * usersToInform.getX(), 150);
        }

        @Override
        public Dimension preferredLayoutSize(Container arg0) {
            // A zero preferred size here too, since Layout sets the config panel's bounds.
            return new Dimension();
        }

    }

}
