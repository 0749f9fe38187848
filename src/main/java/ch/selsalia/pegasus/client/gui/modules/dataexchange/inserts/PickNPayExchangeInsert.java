/*
 * Edits and drives the settings for one partner data exchange and shows a history of its
 * transfers. loadData runs a background step that fetches the settings DTO, fills in missing
 * defaults (a new DTO, two SFTP receive entries, password holders, a 20‑minute timer) and wraps it
 * in the node tree kept in settings. insertElements then binds each checkbox, text field and tab
 * to a child of that tree, so it needs settings and pickNPayData to be assigned first. The three
 * inner layouts place the config panel on the left and the history and action panel on the right.
 * buttonPressed sends each button to an upload, save, reset or re-enable path, and setEnabled lets
 * the master checkbox gate most controls.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.PickNPayLastUpdateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.SFTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tables.PickNPayTransferSheetListTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PickNPayExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right-hand panel: holds the history table and the exchange action buttons, and is laid out
     * by SendLayout.
     */
    private BorderedInletPanel sendPanel;

    /**
     * Left-hand panel: holds every settings control, laid out by ConfigLayout, which places each
     * child through its field rather than by the order it was added.
     */
    private BorderedInletPanel configPanel;

    /**
     * Master switch. setEnabled enables nearly every other control only while this box is checked,
     * and pressing it reaches the final else branch of buttonPressed, which re-runs that gating.
     */
    private TitledItem<CheckBox> usePickNPayInterface;

    private TitledItem<CheckBox> autoSendReceiveData;

    private TitledItem<CheckBox> useArticleImport;

    private TitledItem<CheckBox> useOrdersImport;

    private TitledItem<CheckBox> useInvoiceExport;

    private TitledItem<CheckBox> useInvoiceExceptionImport;

    private TitledItem<TextField> defaultRetailName;

    private TitledItem<CheckBox> useMinimalOrderAmount;

    /**
     * Bound to minimalOrderAmountPerStore with TextFieldType.DOUBLE, so it edits a numeric value
     * rather than free text.
     */
    private TitledItem<TextField> minimalOrderAmount;

    private TitledItem<TextField> companyGLN;

    private TitledItem<TextField> orderDirectory;

    private TitledItem<TextField> invoiceDirectory;

    private TitledItem<TextField> exceptionsDirectory;

    private TitledItem<TextField> directoryNumber;

    /**
     * Holds one SFTP settings panel per entry of the receive list, each in its own numbered tab.
     */
    private TabbedItem<SFTPDataExchangeSettingsPanel> ftpConfigurations;

    /**
     * Bound through the two-step path timerServiceSettings → intervallRateValue. loadData makes
     * sure the timer settings exist, so this path has a target.
     */
    TitledItem<NumberTextField> receiveRate;

    /**
     * Time unit that goes with receiveRate, chosen from a list that has no seconds entry.
     */
    ComboBox receiveRateUnit;

    /**
     * View node created fresh by each background load and given to the history table as its data.
     */
    Node<List<PickNPayTransferComplete>> pickNPayData;

    /**
     * Label over the whole settings node. Its text comes from the registered last-update
     * converter, and the reset action rebinds it so the text is refreshed.
     */
    TextLabel lastUpdates;

    PickNPayTransferSheetListTable history;

    private TablePanelAddSaveButton createArticleCostUpload;

    private TablePanelAddSaveButton receiveArticleImport;

    private TablePanelAddSaveButton receiveOrdersImport;

    private TablePanelAddSaveButton sendInvoiceUpload;

    private TablePanelAddSaveButton receiveInvoiceExceptionImport;

    private TablePanelAddSaveButton saveButton;

    private TextButton resetLastReceiveDate;

    /**
     * Kept so buttonPressed can call started() on it after an upload has been launched.
     */
    final DataExchangeModule module;

    /**
     * Hands the module both to the base insert and to the module field used by buttonPressed.
     */
    public PickNPayExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    /**
     * Builds every control over the settings node. Each getChildNamed call links a widget to one
     * DTO field, so settings must already be loaded or these calls fail on a null node. The
     * controls are then wired to this listener, and the panels and their layouts are put together.
     */
    @Override
    public void insertElements() {
        configPanel = new BorderedInletPanel(true);
        configPanel.setTitleText(Words.Config);
        configPanel.setHasBackground(true);
        usePickNPayInterface = new TitledItem(new CheckBox(
                settings.getChildNamed(PickNPaySettingsComplete_.usePickNPayInterface)),
                Words.UsePickNPayInterface, TitledItem.TitledItemOrientation.EAST);
        autoSendReceiveData = new TitledItem(new CheckBox(
                settings.getChildNamed(PickNPaySettingsComplete_.autoReceiveData)), Words.AutoReceive,
                TitledItem.TitledItemOrientation.EAST);
        useArticleImport = new TitledItem(
                new CheckBox(settings.getChildNamed(PickNPaySettingsComplete_.useArticleImport)),
                Words.UseArticleImport, TitledItem.TitledItemOrientation.EAST);
        useOrdersImport = new TitledItem(
                new CheckBox(settings.getChildNamed(PickNPaySettingsComplete_.useOrdersImport)),
                Words.UseOrdersImport, TitledItem.TitledItemOrientation.EAST);
        useInvoiceExport = new TitledItem(
                new CheckBox(settings.getChildNamed(PickNPaySettingsComplete_.useInvoiceExport)),
                Words.UseInvoiceExport, TitledItem.TitledItemOrientation.EAST);
        useInvoiceExceptionImport = new TitledItem(new CheckBox(
                settings.getChildNamed(PickNPaySettingsComplete_.useInvoiceExceptionImport)),
                Words.UseInvoiceExceptionImport, TitledItem.TitledItemOrientation.EAST);
        defaultRetailName = new TitledItem(
                new TextField(settings.getChildNamed(PickNPaySettingsComplete_.defaultRetailName),
                        TextFieldType.NORMAL), Words.DefaultRetailName, TitledItem.TitledItemOrientation.NORTH);
        companyGLN = new TitledItem(new TextField(
                settings.getChildNamed(PickNPaySettingsComplete_.companyGlobalLocationNumber),
                TextFieldType.NORMAL), Words.CompanyGln, TitledItem.TitledItemOrientation.NORTH);
        orderDirectory = new TitledItem(
                new TextField(settings.getChildNamed(PickNPaySettingsComplete_.orderDirectory),
                        TextFieldType.NORMAL), Words.OrderDirectory, TitledItem.TitledItemOrientation.NORTH);
        invoiceDirectory = new TitledItem(
                new TextField(settings.getChildNamed(PickNPaySettingsComplete_.invoiceDirectory),
                        TextFieldType.NORMAL), Words.InvoiceDirectory, TitledItem.TitledItemOrientation.NORTH);
        exceptionsDirectory = new TitledItem(
                new TextField(settings.getChildNamed(PickNPaySettingsComplete_.exceptionDirectory),
                        TextFieldType.NORMAL), Words.ExceptionDirectory, TitledItem.TitledItemOrientation.NORTH);
        directoryNumber = new TitledItem(
                new TextField(settings.getChildNamed(PickNPaySettingsComplete_.directoryNumber),
                        TextFieldType.NORMAL), Words.DirectoryNumber, TitledItem.TitledItemOrientation.NORTH);
        useMinimalOrderAmount = new TitledItem(new CheckBox(
                settings.getChildNamed(PickNPaySettingsComplete_.useMinimalOrderAmountPerStore)),
                Words.UseMinimalOrderAmount, TitledItem.TitledItemOrientation.EAST);
        minimalOrderAmount = new TitledItem(
                new TextField(settings.getChildNamed(PickNPaySettingsComplete_.minimalOrderAmountPerStore), TextFieldType.DOUBLE),
                Words.MinimalOrderAmount, TitledItem.TitledItemOrientation.NORTH);
        ftpConfigurations = new TabbedItem<SFTPDataExchangeSettingsPanel>() {
            private static final long serialVersionUID = 1L;

            @Override
            public void updateFocusCycle() {
            }
        };
        // Numbers the tab labels from 1. With the two default entries that loadData adds to an
        // empty list, the tabs read "Config 1" and "Config 2".
        int count = 1;

        // Walks the child nodes of the receive list. Each child is cast unchecked to an SFTP
        // settings node and bound to a new panel.
        Iterator<Node<?>> it = settings.getChildNamed(PickNPaySettingsComplete_.receiveDataExchangeSettingsList).getFailSafeChildIterator();

        while (it.hasNext()) {
            Node<SFTPDataExchangeSettingsComplete> setting =
                    (Node<SFTPDataExchangeSettingsComplete>) it.next();
            SFTPDataExchangeSettingsPanel panel = new SFTPDataExchangeSettingsPanel();
            panel.setNode(setting);
            ftpConfigurations.addView(panel, new TabButton("Config " + (count++)));
        }

        receiveRate = new TitledItem(
                new NumberTextField((Node<Double>) settings.getChildNamed(new DtoField[] {
                        PickNPaySettingsComplete_.timerServiceSettings, TimerServiceSettingsComplete_.intervallRateValue }),
                        TextFieldType.DOUBLE), Words.ReceiveRate, TitledItem.TitledItemOrientation.NORTH);
        // The unit node is taken through the same two-step timer path as receiveRate.
        receiveRateUnit = ComboBoxFactory.getTimeDurationComboBoxWithoutSeconds((Node<TimeUnitE>) settings.getChildNamed(new DtoField[] {
                PickNPaySettingsComplete_.timerServiceSettings, TimerServiceSettingsComplete_.intervallRateUnit }), false);
        // Looks the same path up again and selects its current value only when the node exists, so
        // the combo box starts on the stored unit.
        if (settings.getChildNamed(new DtoField[] { PickNPaySettingsComplete_.timerServiceSettings,
                TimerServiceSettingsComplete_.intervallRateUnit }) != null) {
            receiveRateUnit.setSelectedItem(settings.getChildNamed(new DtoField[] {
                    PickNPaySettingsComplete_.timerServiceSettings, TimerServiceSettingsComplete_.intervallRateUnit }).getValue());
        }
        lastUpdates = new TextLabel(settings, ConverterRegistry.getConverter(PickNPayLastUpdateConverter.class));
        history = new PickNPayTransferSheetListTable();
        // Raw cast, because the table's setNode does not take this list-node generic type.
        history.setNode((Node) pickNPayData);
        resetLastReceiveDate = new TextButton(Words.ResetLastReceiveDate);
        resetLastReceiveDate.setProgress(1);
        // The reset button reports to buttonPressed, which zeroes the last-transaction time of
        // every SFTP entry.
        resetLastReceiveDate.addButtonListener(this);
        sendPanel = new BorderedInletPanel(true);
        sendPanel.setTitleText(Words.ExchangeHistory);
        sendPanel.setHasBackground(true);
        createArticleCostUpload = new TablePanelAddSaveButton();
        createArticleCostUpload.setText(Words.CreatePriceUpload);
        createArticleCostUpload.addButtonListener(this);
        receiveArticleImport = new TablePanelAddSaveButton();
        receiveArticleImport.setText(Words.ReceiveArticleData);
        receiveArticleImport.addButtonListener(this);
        receiveOrdersImport = new TablePanelAddSaveButton();
        receiveOrdersImport.setText(Words.ReceiveOrderData);
        receiveOrdersImport.addButtonListener(this);
        sendInvoiceUpload = new TablePanelAddSaveButton();
        sendInvoiceUpload.setText(Words.SendInvoiceData);
        sendInvoiceUpload.addButtonListener(this);
        receiveInvoiceExceptionImport = new TablePanelAddSaveButton();
        receiveInvoiceExceptionImport.setText(Words.ReceiveInvoiceExceptionData);
        receiveInvoiceExceptionImport.addButtonListener(this);
        saveButton = new TablePanelAddSaveButton();
        saveButton.setText(Words.Save);
        saveButton.addButtonListener(this);
        // Layouts are set on the insert and on both panels before the children are added. Each
        // layout positions children by field, so it does not depend on the order of the add calls.
        setLayout(new Layout());
        // Registered so that ticking or clearing the master box goes through buttonPressed and
        // updates which controls are enabled.
        usePickNPayInterface.getElement().addButtonListener(this);
        sendPanel.setLayout(new SendLayout());
        configPanel.setLayout(new ConfigLayout());
        configPanel.add(usePickNPayInterface);
        configPanel.add(autoSendReceiveData);
        configPanel.add(useArticleImport);
        configPanel.add(useOrdersImport);
        configPanel.add(useInvoiceExport);
        configPanel.add(useInvoiceExceptionImport);
        configPanel.add(defaultRetailName);
        configPanel.add(companyGLN);
        configPanel.add(orderDirectory);
        configPanel.add(invoiceDirectory);
        configPanel.add(exceptionsDirectory);
        configPanel.add(directoryNumber);
        configPanel.add(ftpConfigurations);
        configPanel.add(receiveRate);
        configPanel.add(receiveRateUnit);
        configPanel.add(lastUpdates);
        configPanel.add(saveButton);
        configPanel.add(resetLastReceiveDate);

        sendPanel.add(history);
        sendPanel.add(createArticleCostUpload);
        sendPanel.add(receiveArticleImport);
        sendPanel.add(receiveOrdersImport);
        sendPanel.add(sendInvoiceUpload);
        sendPanel.add(receiveInvoiceExceptionImport);
        // Added after the send panel's children, yet ConfigLayout still places these two below
        // directoryNumber because it positions them by field.
        configPanel.add(minimalOrderAmount);
        configPanel.add(useMinimalOrderAmount);
        add(configPanel);
        add(sendPanel);
    }

    /**
     * Node tree over edsc. It is assigned inside the background load and read by insertElements,
     * the reset action and the label converter.
     */
    protected Node<PickNPaySettingsComplete> settings;

    /**
     * Creates the loading animation only when none exists, sets its text at that moment and
     * inserts it at index 0 so AWT paints it above the panels. A later call while an animation is
     * still present only restarts and fades it in and keeps the first text. A new text needs
     * hideAnimation to clear the field first.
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

    /**
     * Raw settings DTO as fetched or created by the background load. The settings node is built
     * from it once all defaults are filled in.
     */
    protected PickNPaySettingsComplete edsc;

    /**
     * Runs the base load, then hands a ThreadSafeExecutable to ThreadSafeLoader. That executable,
     * not this method, assigns edsc, settings and pickNPayData.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StaticEnumServiceManager.getAllTimeDurations();
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class, false);
                // If fetching the settings throws, the exception is passed on to the loader and
                // this load ends there.
                edsc = ServiceManagerRegistry.getService(PickNPayServiceManager.class)
                        .getSettings().getValue();

                // No settings are stored yet, so a new DTO is created with a fresh client id and
                // the defaults below fill it in.
                if (edsc == null) {
                    PickNPaySettingsComplete s = new PickNPaySettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    edsc = s;
                }

                // An empty receive list gets two SFTP entries with the same defaults: last
                // transaction at Timestamp(0), the epoch, maxRetry 0 and timeWait 1000 × 60 =
                // 60,000.
                if (edsc.getReceiveDataExchangeSettingsList().isEmpty()) {
                    SFTPDataExchangeSettingsComplete s = new SFTPDataExchangeSettingsComplete();
                    s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
                    s.setLastDataTransaction(new Timestamp(0));
                    s.setMaxRetry(0);
                    s.setTimeWait(1000L * 60);
                    edsc.getReceiveDataExchangeSettingsList().add(s);

                    s = new SFTPDataExchangeSettingsComplete();
                    s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
                    s.setLastDataTransaction(new Timestamp(0));
                    s.setMaxRetry(0);
                    s.setTimeWait(1000L * 60);
                    edsc.getReceiveDataExchangeSettingsList().add(s);
                }

                // Any entry without a login password gets an empty EncryptedStringComplete, so
                // every entry carries a password object before the node tree is built.
                for (SFTPDataExchangeSettingsComplete ftpList : edsc.getReceiveDataExchangeSettingsList()) {
                    if (ftpList.getLoginPwd() == null) {
                        ftpList.setLoginPwd(new EncryptedStringComplete());
                    }
                }

                // With no timer settings, a default of 20 minutes is written both as the
                // TimeDurationComplete and as the separate unit and value fields that receiveRate
                // and receiveRateUnit edit, so the two forms agree.
                if (edsc.getTimerServiceSettings() == null) {
                    TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    s.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 20d));
                    s.setIntervallRateUnit(TimeUnitE.MINUTE);
                    s.setIntervallRateValue(20d);
                    edsc.setTimerServiceSettings(s);
                }

                // Built only after all the defaults above, so the node tree contains the added
                // SFTP entries and timer settings that insertElements binds to.
                settings = INodeCreator.getDefaultImpl().getNode4DTO(edsc, false, false);

                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettings();
                // A new view node named "data" on each load. insertElements hands it to the
                // history table.
                pickNPayData = (Node<List<PickNPayTransferComplete>>) new ViewNode("data");
                // No node is returned, because all results reach the insert through the fields
                // assigned above.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The insert itself is the invoker handed to the loader for this load.
                return PickNPayExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Fades the animation out and clears the field so the next ensureAnimation builds a new one
     * with its own text. With no animation present it only revalidates.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * Gates the children only once they exist, which isInserted signals. b combines the requested
     * state with the master checkbox. Example: enabling the insert while the master box is clear
     * enables the master box, the history table and the save button, and leaves every other
     * control disabled.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.usePickNPayInterface.setEnabled(isEnabled);
            boolean b = isEnabled && this.usePickNPayInterface.getElement().isChecked();
            this.autoSendReceiveData.setEnabled(b);
            this.useArticleImport.setEnabled(b);
            this.useInvoiceExceptionImport.setEnabled(b);
            this.useInvoiceExport.setEnabled(b);
            this.useOrdersImport.setEnabled(b);
            this.minimalOrderAmount.setEnabled(b);
            this.useMinimalOrderAmount.setEnabled(b);
            this.createArticleCostUpload.setEnabled(b);
            this.receiveArticleImport.setEnabled(b);
            this.receiveOrdersImport.setEnabled(b);
            this.sendInvoiceUpload.setEnabled(b);
            this.receiveInvoiceExceptionImport.setEnabled(b);
            this.defaultRetailName.setEnabled(b);
            this.companyGLN.setEnabled(b);
            this.orderDirectory.setEnabled(b);
            this.invoiceDirectory.setEnabled(b);
            this.exceptionsDirectory.setEnabled(b);
            this.directoryNumber.setEnabled(b);
            this.ftpConfigurations.setEnabled(b);
            this.receiveRate.setEnabled(b);
            this.receiveRateUnit.setEnabled(b);
            this.lastUpdates.setEnabled(b);
            this.history.setEnabled(isEnabled);
            this.saveButton.setEnabled(isEnabled);
            this.resetLastReceiveDate.setEnabled(b);
        }
    }

    /**
     * Returns at once if the insert is already killed, so repeated calls do nothing. Children are
     * killed and cleared only when inserted, since before that their fields are null. The panels,
     * tabs, history, rate controls, label and save button are cleared in every case.
     */
    @Override
    public void kill() {
        if (isKilled()) { return; }
        super.kill();
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.ftpConfigurations.kill();
            this.usePickNPayInterface.kill();
            this.autoSendReceiveData.kill();
            this.useArticleImport.kill();
            this.useInvoiceExceptionImport.kill();
            this.useInvoiceExport.kill();
            this.useOrdersImport.kill();
            this.defaultRetailName.kill();
            this.minimalOrderAmount.kill();
            this.useMinimalOrderAmount.kill();
            this.companyGLN.kill();
            this.orderDirectory.kill();
            this.invoiceDirectory.kill();
            this.exceptionsDirectory.kill();
            this.directoryNumber.kill();
            this.createArticleCostUpload.kill();
            this.receiveArticleImport.kill();
            this.receiveOrdersImport.kill();
            this.sendInvoiceUpload.kill();
            this.receiveInvoiceExceptionImport.kill();
            this.history.kill();
            this.receiveRate.kill();
            this.receiveRateUnit.kill();
            this.lastUpdates.kill();
            this.saveButton.kill();
            this.resetLastReceiveDate.kill();

            this.resetLastReceiveDate = null;
            this.usePickNPayInterface = null;
            this.autoSendReceiveData = null;
            this.useArticleImport = null;
            this.useInvoiceExceptionImport = null;
            this.useInvoiceExport = null;
            this.useOrdersImport = null;
            this.createArticleCostUpload = null;
            this.receiveArticleImport = null;
            this.receiveOrdersImport = null;
            this.sendInvoiceUpload = null;
            this.defaultRetailName = null;
            this.minimalOrderAmount = null;
            this.useMinimalOrderAmount = null;
            this.companyGLN = null;
            this.orderDirectory = null;
            this.invoiceDirectory = null;
            this.exceptionsDirectory = null;
            this.directoryNumber = null;
            this.receiveInvoiceExceptionImport = null;
        }
        this.sendPanel = null;
        this.configPanel = null;
        this.ftpConfigurations = null;
        this.history = null;
        this.receiveRate = null;
        this.receiveRateUnit = null;
        this.lastUpdates = null;
        this.saveButton = null;
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    /**
     * The localized name of this insert as shown by the module.
     */
    @Override
    public String getInsertName() {
        return Words.PickNPay;
    }

    /**
     * Splits the insert into two equal columns with 10 px margins and centres any loading
     * animation at its preferred size. Example: in a 1000×600 parent the config panel sits at
     * (10,10) with size 485×580, where (1000−30)/2 = 485. The send panel starts at x = 10+485+10 =
     * 505 with the same size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // An empty preferred size, so the size comes entirely from the parent container.
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            if (PickNPayExchangeInsert.this.animation != null) {
                PickNPayExchangeInsert.this.animation.setLocation(
                        (int) (parent.getWidth() - PickNPayExchangeInsert.this.animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - PickNPayExchangeInsert.this.animation.getPreferredSize().getHeight()) / 2);
                PickNPayExchangeInsert.this.animation.setSize(PickNPayExchangeInsert.this.animation.getPreferredSize());
            }
            // The panels exist only after insertElements, so they are positioned only once
            // inserted.
            if (PickNPayExchangeInsert.this.isInserted) {
                PickNPayExchangeInsert.this.configPanel.setLocation(border, border);
                PickNPayExchangeInsert.this.configPanel.setSize((parent.getWidth() - (3 * border)) / 2, parent.getHeight() - (2 * border));

                PickNPayExchangeInsert.this.sendPanel
                        .setLocation(PickNPayExchangeInsert.this.configPanel.getX() + PickNPayExchangeInsert.this.configPanel.getWidth() + border,
                                border);
                PickNPayExchangeInsert.this.sendPanel.setSize(PickNPayExchangeInsert.this.configPanel.getWidth(),
                        parent.getHeight() - (2 * border));
            }
        }
    }

    /**
     * Routes each press by identity. Upload disables the insert, shows the animation, starts the
     * upload closure and notifies the module. Save checks validateConfig and shows an error popup
     * if it reports problems, otherwise it starts saving. Reset zeroes the last-transaction times.
     * Any other source, such as the master checkbox, only re-applies the enabled state.
     */
    @Override
    public void buttonPressed(final Button b, final int row, final int col) {
        if (b == this.createArticleCostUpload) {
            // Disables the controls before the upload starts, so the same action is not started
            // again while it runs.
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithPickNPay);
            processUpload();
            module.started();
        } else if (b == this.saveButton) {
            List<ScreenValidationObject> a = validateConfig();
            if (!a.isEmpty()) {
                InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
                setEnabled(true);
                return;
            }
            ensureAnimation(Words.SaveData);
            saveConfig();
        } else if (b == this.resetLastReceiveDate) {
            // Sets lastDataTransaction to Timestamp(0) on every SFTP entry of the receive list,
            // then commits the node tree so the change is kept.
            Iterator<Node<?>> it = settings.getChildNamed(PickNPaySettingsComplete_.receiveDataExchangeSettingsList).getFailSafeChildIterator();

            while (it.hasNext()) {
                Node<SFTPDataExchangeSettingsComplete> n = (Node<SFTPDataExchangeSettingsComplete>) it.next();
                n.getChildNamed(SFTPDataExchangeSettingsComplete_.lastDataTransaction).setValue(new Timestamp(0), 0l);
            }
            settings.commit();
            // Rebinding the label to the same node makes its converter produce the text again, now
            // showing the reset times.
            lastUpdates.setNode(settings);
        } else {
            // Re-reads the master checkbox through setEnabled, so toggling it enables or disables
            // the dependent controls at once.
            setEnabled(isEnabled());
        }
    }

    /**
     * Commits the system settings node that NodeToolkit holds for SystemSettingsComplete and
     * returns the list it created. The local settings variable hides the exchange settings field
     * of the same name.
     */
    private List<ScreenValidationObject> validateConfig() {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);
        return a;
    }

    /**
     * Saving runs in PickNPayExchangeInsertClosure3 through ThreadSafeLoader, with this insert
     * passed in.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new PickNPayExchangeInsertClosure3(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Lays out the history panel below its title. The table fills the width and stops 100 px plus
     * one border above the bottom, leaving room for the upload button in the lower-left corner.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            PickNPayExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            PickNPayExchangeInsert.this.history.setLocation(0, PickNPayExchangeInsert.this.sendPanel.getTitleHeight());
            PickNPayExchangeInsert.this.history
                    .setSize(parent.getWidth(), PickNPayExchangeInsert.this.sendPanel.getHeight() - (border + PickNPayExchangeInsert.this.sendPanel
                            .getTitleHeight() + 100));
            // Places the upload button one border in from the left and its preferred height plus
            // 10 px above the bottom edge.
            PickNPayExchangeInsert.this.createArticleCostUpload.setLocation(border, (int) (parent.getHeight()
                    - (PickNPayExchangeInsert.this.createArticleCostUpload.getPreferredSize().getHeight() + border)));
            PickNPayExchangeInsert.this.createArticleCostUpload.setSize(PickNPayExchangeInsert.this.createArticleCostUpload.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * Stacks the settings controls top-down under the panel title. Each control is positioned from
     * the y and height of the one placed just before it, so every control must be sized before the
     * next one reads it, and reordering these steps moves everything below. The text fields are
     * 200 px wide, and some pairs share a row.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            PickNPayExchangeInsert.this.configPanel.layoutTitle(parent);

            int border = 10;
            PickNPayExchangeInsert.this.usePickNPayInterface.setLocation(border, border + PickNPayExchangeInsert.this.configPanel.getTitleHeight());
            PickNPayExchangeInsert.this.usePickNPayInterface.setSize(PickNPayExchangeInsert.this.usePickNPayInterface.getPreferredSize());
            PickNPayExchangeInsert.this.autoSendReceiveData.setLocation(border,
                    PickNPayExchangeInsert.this.usePickNPayInterface.getY() + PickNPayExchangeInsert.this.usePickNPayInterface.getHeight());
            PickNPayExchangeInsert.this.autoSendReceiveData.setSize(PickNPayExchangeInsert.this.autoSendReceiveData.getPreferredSize());

            // The SFTP tabs take the full width minus both margins and their preferred height,
            // with a border gap above and below.
            PickNPayExchangeInsert.this.ftpConfigurations.setLocation(border,
                    PickNPayExchangeInsert.this.autoSendReceiveData.getY() + PickNPayExchangeInsert.this.autoSendReceiveData.getHeight() + border);
            PickNPayExchangeInsert.this.ftpConfigurations.setSize(parent.getWidth() - (2 * border),
                    (int) PickNPayExchangeInsert.this.ftpConfigurations.getPreferredSize().getHeight());

            PickNPayExchangeInsert.this.useArticleImport.setLocation(border,
                    PickNPayExchangeInsert.this.ftpConfigurations.getY() + PickNPayExchangeInsert.this.ftpConfigurations.getHeight() + border);
            PickNPayExchangeInsert.this.useArticleImport.setSize(PickNPayExchangeInsert.this.useArticleImport.getPreferredSize());

            PickNPayExchangeInsert.this.useOrdersImport.setLocation(border,
                    PickNPayExchangeInsert.this.useArticleImport.getY() + PickNPayExchangeInsert.this.useArticleImport.getHeight());
            PickNPayExchangeInsert.this.useOrdersImport.setSize(PickNPayExchangeInsert.this.useOrdersImport.getPreferredSize());

            PickNPayExchangeInsert.this.useInvoiceExport.setLocation(border,
                    PickNPayExchangeInsert.this.useOrdersImport.getY() + PickNPayExchangeInsert.this.useOrdersImport.getHeight());
            PickNPayExchangeInsert.this.useInvoiceExport.setSize(PickNPayExchangeInsert.this.useInvoiceExport.getPreferredSize());

            PickNPayExchangeInsert.this.useInvoiceExceptionImport.setLocation(border,
                    PickNPayExchangeInsert.this.useInvoiceExport.getY() + PickNPayExchangeInsert.this.useInvoiceExport.getHeight());
            PickNPayExchangeInsert.this.useInvoiceExceptionImport.setSize(PickNPayExchangeInsert.this.useInvoiceExceptionImport.getPreferredSize());

            PickNPayExchangeInsert.this.defaultRetailName.setLocation(PickNPayExchangeInsert.this.useInvoiceExceptionImport.getX(),
                    PickNPayExchangeInsert.this.useInvoiceExceptionImport.getY() + PickNPayExchangeInsert.this.useInvoiceExceptionImport.getHeight());
            PickNPayExchangeInsert.this.defaultRetailName.setSize(200,
                    (int) PickNPayExchangeInsert.this.defaultRetailName.getPreferredSize().getHeight());

            PickNPayExchangeInsert.this.orderDirectory.setLocation(PickNPayExchangeInsert.this.useInvoiceExceptionImport.getX(),
                    PickNPayExchangeInsert.this.defaultRetailName.getY() + PickNPayExchangeInsert.this.defaultRetailName.getHeight());
            PickNPayExchangeInsert.this.orderDirectory.setSize(200, (int) PickNPayExchangeInsert.this.orderDirectory.getPreferredSize().getHeight());
            // invoiceDirectory sits on the same row as orderDirectory, one border to its right.
            PickNPayExchangeInsert.this.invoiceDirectory.setLocation(PickNPayExchangeInsert.this.orderDirectory.getX()
                    + PickNPayExchangeInsert.this.orderDirectory.getWidth() + border, PickNPayExchangeInsert.this.orderDirectory.getY());
            PickNPayExchangeInsert.this.invoiceDirectory.setSize(200, (int) PickNPayExchangeInsert.this.invoiceDirectory.getPreferredSize().getHeight());
            PickNPayExchangeInsert.this.exceptionsDirectory.setLocation(PickNPayExchangeInsert.this.useInvoiceExceptionImport.getX(),
                    PickNPayExchangeInsert.this.invoiceDirectory.getY() + PickNPayExchangeInsert.this.invoiceDirectory.getHeight());
            PickNPayExchangeInsert.this.exceptionsDirectory.setSize(200, (int) PickNPayExchangeInsert.this.exceptionsDirectory.getPreferredSize()
                    .getHeight());
            PickNPayExchangeInsert.this.directoryNumber.setLocation(PickNPayExchangeInsert.this.useInvoiceExceptionImport.getX(),
                    PickNPayExchangeInsert.this.exceptionsDirectory.getY() + PickNPayExchangeInsert.this.exceptionsDirectory.getHeight());
            PickNPayExchangeInsert.this.directoryNumber.setSize(200,
                    (int) PickNPayExchangeInsert.this.directoryNumber.getPreferredSize().getHeight());
            // companyGLN shares the row of directoryNumber in the same way.
            PickNPayExchangeInsert.this.companyGLN.setLocation(PickNPayExchangeInsert.this.directoryNumber.getX()
                    + PickNPayExchangeInsert.this.directoryNumber.getWidth() + border, PickNPayExchangeInsert.this.directoryNumber.getY());
            PickNPayExchangeInsert.this.companyGLN.setSize(200, (int) PickNPayExchangeInsert.this.companyGLN.getPreferredSize().getHeight());
            PickNPayExchangeInsert.this.useMinimalOrderAmount.setLocation(PickNPayExchangeInsert.this.directoryNumber.getX(),
                    PickNPayExchangeInsert.this.directoryNumber.getY() + PickNPayExchangeInsert.this.directoryNumber.getHeight() + border);
            PickNPayExchangeInsert.this.useMinimalOrderAmount.setSize(PickNPayExchangeInsert.this.useMinimalOrderAmount.getPreferredSize());
            PickNPayExchangeInsert.this.minimalOrderAmount.setLocation(PickNPayExchangeInsert.this.directoryNumber.getX(),
                    PickNPayExchangeInsert.this.useMinimalOrderAmount.getY() + PickNPayExchangeInsert.this.useMinimalOrderAmount.getHeight());
            PickNPayExchangeInsert.this.minimalOrderAmount.setSize(200,
                    (int) PickNPayExchangeInsert.this.minimalOrderAmount.getPreferredSize().getHeight());

            // The rate field is 100 px wide and starts a border below the minimal order amount.
            PickNPayExchangeInsert.this.receiveRate.setLocation(PickNPayExchangeInsert.this.useInvoiceExceptionImport.getX(),
                    PickNPayExchangeInsert.this.minimalOrderAmount.getY() + PickNPayExchangeInsert.this.minimalOrderAmount.getHeight() + border);
            PickNPayExchangeInsert.this.receiveRate.setSize(100, (int) PickNPayExchangeInsert.this.receiveRate.getPreferredSize().getHeight());
            // Bottom-aligns the 75 px unit combo box with the rate field, which has its title
            // above it. Example: a rate item at y=300 with height 40 and a combo box 25 px high
            // gives y = 300 + 40 − 25 = 315, 5 px to the right of the field.
            PickNPayExchangeInsert.this.receiveRateUnit.setLocation(
                    PickNPayExchangeInsert.this.receiveRate.getX() + PickNPayExchangeInsert.this.receiveRate.getWidth() + 5,
                    (int) (PickNPayExchangeInsert.this.receiveRate.getY() + PickNPayExchangeInsert.this.receiveRate.getHeight() - PickNPayExchangeInsert.this.receiveRateUnit
                            .getPreferredSize().getHeight()));
            PickNPayExchangeInsert.this.receiveRateUnit.setSize(75,
                    (int) PickNPayExchangeInsert.this.receiveRateUnit.getPreferredSize().getHeight());

            PickNPayExchangeInsert.this.lastUpdates.setLocation(border,
                    PickNPayExchangeInsert.this.receiveRateUnit.getY() + PickNPayExchangeInsert.this.receiveRateUnit.getHeight());
            PickNPayExchangeInsert.this.lastUpdates.setSize(PickNPayExchangeInsert.this.lastUpdates.getPreferredSize());

            // The reset button sits right of the last-update label on the same row.
            PickNPayExchangeInsert.this.resetLastReceiveDate.setLocation(
                    PickNPayExchangeInsert.this.lastUpdates.getX() + PickNPayExchangeInsert.this.lastUpdates.getWidth() + border,
                    PickNPayExchangeInsert.this.lastUpdates.getY());
            PickNPayExchangeInsert.this.resetLastReceiveDate.setSize(PickNPayExchangeInsert.this.resetLastReceiveDate.getPreferredSize());

            // Centres the save button horizontally, one border above the bottom. Example: a 485 px
            // wide panel and a 100 px button give x = (485 − 100) / 2 = 192.
            PickNPayExchangeInsert.this.saveButton.setLocation(
                    (int) (parent.getWidth() - PickNPayExchangeInsert.this.saveButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + PickNPayExchangeInsert.this.saveButton.getPreferredSize().getHeight())));
            PickNPayExchangeInsert.this.saveButton.setSize(PickNPayExchangeInsert.this.saveButton.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * The upload runs in PickNPayExchangeInsertClosure4 through ThreadSafeLoader, with this insert
     * passed as both of its arguments.
     */
    private void processUpload() {
        ThreadSafeExecutable run = new PickNPayExchangeInsertClosure4(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Fills each of the four directory-related fields that is null with the value a freshly
     * constructed DTO holds for it. Fields that are already set keep their values. The same
     * instance is changed in place and returned.
     */
    final PickNPaySettingsComplete setDefaultValues(final PickNPaySettingsComplete pnpsc) {
        if (pnpsc.getDirectoryNumber() == null) {
            pnpsc.setDirectoryNumber(new PickNPaySettingsComplete().getDirectoryNumber());
        }
        if (pnpsc.getOrderDirectory() == null) {
            pnpsc.setOrderDirectory(new PickNPaySettingsComplete().getOrderDirectory());
        }
        if (pnpsc.getInvoiceDirectory() == null) {
            pnpsc.setInvoiceDirectory(new PickNPaySettingsComplete().getInvoiceDirectory());
        }
        if (pnpsc.getExceptionDirectory() == null) {
            pnpsc.setExceptionDirectory(new PickNPaySettingsComplete().getExceptionDirectory());
        }
        return pnpsc;
    }

}
