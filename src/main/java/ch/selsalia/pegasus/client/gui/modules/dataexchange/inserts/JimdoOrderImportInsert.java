/*
 * Settings screen for an order-import mail interface: it loads one settings DTO from the server,
 * wraps it in a node tree and binds each form field to a child node of that tree, so edits land in
 * the DTO. loadData runs the fetch as a ThreadSafeLoader task and must have set settings before
 * insertElements builds the form, since every field reads a child of that node. Two inner layouts
 * put a config panel and an exchange-history panel side by side, with the form in fixed 300-pixel
 * columns. A checkbox gates part of the form through setEnabled, the Save and Read buttons disable
 * the screen, show a loading animation and hand a task to ThreadSafeLoader, and kill releases
 * every component.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Acts as its own button listener: the interface checkbox, the Save button and the Read button all
 * report to buttonPressed, which tells them apart by reference.
 */
public class JimdoOrderImportInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right half of the screen; it only ever gets a title, since no child is added to it and
     * SendLayout places nothing else.
     */
    private BorderedInletPanel sendPanel;
    /**
     * Left half; every form field and both buttons are added here and positioned by ConfigLayout.
     */
    private BorderedInletPanel configPanel;

    /**
     * Its checked state decides in setEnabled whether one group of the fields below can be edited.
     */
    private TitledItem<CheckBox> useJimdoInterface;

    /**
     * These three follow the checkbox in setEnabled, while the address fields declared right after
     * them follow only the overall enabled flag.
     */
    private TitledItem<TextField> orderMailServer;
    private TitledItem<TextField> orderMailServerUser;
    private TitledItem<PasswordTextField> orderMailServerPassword;
    private TitledItem<TextField> stornoMailAddress;
    private TitledItem<TextField> orderMailAddress;
    private TitledItem<TextField> qrBCCMailAddress;
    private TitledItem<CheckBox> sendGuddInvoice;
    private TitledItem<CheckBox> sendQRCodeWithGuddInvoice;

    /**
     * Outgoing mail account fields; setEnabled ties them to the overall enabled flag alone, not to
     * the checkbox.
     */
    private TitledItem<TextField> sendMailServer;
    private TitledItem<TextField> sendMailServerUser;
    private TitledItem<PasswordTextField> sendMailServerPassword;

    private TitledItem<TextField> mailSender;
    private TitledItem<TextField> defaultFlightName;
    private TitledItem<SearchTextField2<CustomerLight>> customer;
    private TitledItem<SearchTextField2<StowingListTemplateLight>> stowingList;
    private TitledItem<TextField> jimdoMailAddress;
    private TitledItem<TextField> alertMessageAddress;
    private TitledItem<TextField> financeMailAddress;
    private TitledItem<TextField> productionMailAddress;
    /**
     * Subject and template pairs; each template is built in insertElements with its character
     * limit raised to Integer.MAX_VALUE.
     */
    private TitledItem<TextField> qrCodeMessageSubject;
    private TitledItem<TextField> qrCodeMessageTemplate;

    private TitledItem<TextField> qrCodeWithInvoiceMessageSubject;
    private TitledItem<TextField> qrCodeWithInvoiceMessageTemplate;
    private TitledItem<TextField> invoiceMessageSubject;
    private TitledItem<TextField> invoiceMessageTemplate;

    /**
     * Storno reply texts, also built with an unlimited character count.
     */
    private TitledItem<TextField> messageStornoOk;
    private TitledItem<TextField> messageStornoAlreadyPickedUp;
    private TitledItem<TextField> messageStornoNotPossibleTime;
    private TitledItem<TextField> messageStornoNotPossibleMailNumberError;

    /**
     * Handled in buttonPressed, where it disables the form, shows the animation and hands the save
     * task to the loader.
     */
    private TablePanelAddSaveButton saveButton;

    /**
     * Handled in buttonPressed, where it starts the read task the same way as Save but without
     * notifying the module.
     */
    private TablePanelAddSaveButton readButton;

    /**
     * Told started() right after the save task has been handed to the loader.
     */
    final DataExchangeModule module;


    /**
     * Node tree built from arisc in loadData; each field in insertElements is bound to one of its
     * children, so it must be set before the form is built.
     */
    protected Node<JimdoSettingsComplete> settings;
    /**
     * Settings DTO behind the node tree, either fetched from the server or freshly created when
     * none is stored.
     */
    protected JimdoSettingsComplete arisc;

    /**
     * Only keeps the module; the fields are built later in insertElements, once loadData has
     * produced the settings node.
     */
    public JimdoOrderImportInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    /**
     * Creates every field bound to its settings child node, wires the listeners and adds
     * everything to the two panels; it dereferences settings throughout, so it throws a
     * NullPointerException if settings is still null.
     */
    @Override
    public void insertElements() {
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);

        this.useJimdoInterface = new TitledItem<>(
                new CheckBox(this.settings.getChildNamed(JimdoSettingsComplete_.useJimdoInterface)), Words.EnableJimdoOrderInterface,
                TitledItemOrientation.EAST);
        // Listening to the checkbox lets a click reach the else branch of buttonPressed, which
        // reapplies setEnabled so the gated fields follow the new checked state.
        this.useJimdoInterface.getElement().addButtonListener(this);

        this.orderMailServer = new TitledItem<>(
                new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.orderMailServer)), Words.OrderMailServer, TitledItemOrientation.NORTH);
        this.orderMailServerUser = new TitledItem<>(
                new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.orderMailServerUser)), Words.OrderMailUser, TitledItemOrientation.NORTH);
        this.orderMailServerPassword = new TitledItem<>(
                new PasswordTextField(this.settings.getChildNamed(JimdoSettingsComplete_.orderMailServerPassword)), Words.OrderMailPasswords,
                TitledItemOrientation.NORTH);

        this.orderMailAddress = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.orderMailAddress)), Words.OrderMailAddress,
                TitledItemOrientation.NORTH);

        this.qrBCCMailAddress = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.qrBCCMailAddress)), Words.QrCodeBccAddress,
                TitledItemOrientation.NORTH);

        this.sendGuddInvoice = new TitledItem<>(new CheckBox(this.settings.getChildNamed(JimdoSettingsComplete_.sendInvoice)), Words.SendGuddInvoice,
                TitledItemOrientation.EAST);
        this.sendQRCodeWithGuddInvoice = new TitledItem<>(
                new CheckBox(this.settings.getChildNamed(JimdoSettingsComplete_.sendInvoiceWithQRCode)), Words.SendInvoiceWithQrCode,
                TitledItemOrientation.EAST);

        this.defaultFlightName = new TitledItem<>(
                new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.defaultFlightName)), Words.DefaultFlightName, TitledItemOrientation.NORTH);

        this.qrCodeMessageSubject = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.mailSubject)),
                Words.QrCodeMessageSubject, TitledItemOrientation.NORTH);
        // Built without a node so its character limit can be lifted to Integer.MAX_VALUE before
        // setNode binds it; the fields above take their node in the constructor and keep the
        // default limit.
        this.qrCodeMessageTemplate = new TitledItem<>(new TextField(), Words.QrCodeMessageTemplate, TitledItemOrientation.NORTH);
        this.qrCodeMessageTemplate.getElement().setMaxChar(Integer.MAX_VALUE);
        this.qrCodeMessageTemplate.getElement().setNode(this.settings.getChildNamed(JimdoSettingsComplete_.mailMessage));

        this.qrCodeWithInvoiceMessageSubject = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.qrWithInvoiceMailSubject)),
                Words.QrCodeWithInvoiceMessageSubject, TitledItemOrientation.NORTH);
        // Same pattern as the QR template: empty field, unlimited length, then bind to its child
        // node.
        this.qrCodeWithInvoiceMessageTemplate = new TitledItem<>(new TextField(), Words.QrCodeWithInvoiceMessageTemplate, TitledItemOrientation.NORTH);
        this.qrCodeWithInvoiceMessageTemplate.getElement().setMaxChar(Integer.MAX_VALUE);
        this.qrCodeWithInvoiceMessageTemplate.getElement()
                .setNode(this.settings.getChildNamed(JimdoSettingsComplete_.qrWithInvoiceMailMessage));

        this.invoiceMessageSubject = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.invoiceMailSubject)),
                Words.InvoiceMessageSubject, TitledItemOrientation.NORTH);
        // Same build, widen, then bind order as the two templates before it.
        this.invoiceMessageTemplate = new TitledItem<>(new TextField(), Words.InvoiceMessageTemplate, TitledItemOrientation.NORTH);
        this.invoiceMessageTemplate.getElement().setMaxChar(Integer.MAX_VALUE);
        this.invoiceMessageTemplate.getElement().setNode(this.settings.getChildNamed(JimdoSettingsComplete_.invoiceMailMessage));

        this.sendMailServer = new TitledItem<>(
                new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.sendMailServer)), Words.SendMailServer, TitledItemOrientation.NORTH);
        this.sendMailServerUser = new TitledItem<>(
                new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.sendMailServerUser)), Words.SendMailUser, TitledItemOrientation.NORTH);
        this.sendMailServerPassword = new TitledItem<>(
                new PasswordTextField(this.settings.getChildNamed(JimdoSettingsComplete_.sendMailServerPassword)), Words.SendMailPasswords,
                TitledItemOrientation.NORTH);

        this.mailSender = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.mailSenderAddress)), Words.MailSender,
                TitledItemOrientation.NORTH);

        this.productionMailAddress = new TitledItem<>(
                new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.productionMailAddress)), Words.ProductionMailAddress,
                TitledItemOrientation.NORTH);

        this.alertMessageAddress = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.alertMailAddress)), Words.AlertMailAddress,
                TitledItemOrientation.NORTH);

        this.customer = new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(false, this.settings.getChildNamed(JimdoSettingsComplete_.jimdoCustomer)),
                Words.JimdoCustomer, TitledItemOrientation.NORTH);
        this.stowingList = new TitledItem<>(
                SearchTextField2Factory.getStowingTemplateSearchField(true, this.settings.getChildNamed(JimdoSettingsComplete_.defaultAdHocStowing)),
                Words.DefaultStowingList, TitledItemOrientation.NORTH);
        this.jimdoMailAddress = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.jimdoSenderAddress)), Words.JimdoSenderMail,
                TitledItemOrientation.NORTH);
        this.stornoMailAddress = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.stornoMailAddress)), Words.StornoMail,
                TitledItemOrientation.NORTH);
        this.financeMailAddress = new TitledItem<>(new TextField(this.settings.getChildNamed(JimdoSettingsComplete_.financeMailAddress)), Words.FinanceMail,
                TitledItemOrientation.NORTH);
        // The four storno reply texts use the same build-then-bind pattern with an unlimited
        // length.
        this.messageStornoOk = new TitledItem<>(new TextField(), Words.StornoOkMessage,
                TitledItemOrientation.NORTH);
        this.messageStornoOk.getElement().setMaxChar(Integer.MAX_VALUE);
        this.messageStornoOk.getElement().setNode(this.settings.getChildNamed(JimdoSettingsComplete_.messageStornoOk));

        this.messageStornoAlreadyPickedUp = new TitledItem<>(new TextField(), Words.StornoAlreadyPickedUpMessage,
                TitledItemOrientation.NORTH);
        this.messageStornoAlreadyPickedUp.getElement().setMaxChar(Integer.MAX_VALUE);
        this.messageStornoAlreadyPickedUp.getElement()
                .setNode(this.settings.getChildNamed(JimdoSettingsComplete_.messageStornoAlreadyPickedUp));

        this.messageStornoNotPossibleTime = new TitledItem<>(new TextField(), Words.StornoToLateMessage,
                TitledItemOrientation.NORTH);
        this.messageStornoNotPossibleTime.getElement().setMaxChar(Integer.MAX_VALUE);
        this.messageStornoNotPossibleTime.getElement()
                .setNode(this.settings.getChildNamed(JimdoSettingsComplete_.messageStornoNotPossibleTime));

        this.messageStornoNotPossibleMailNumberError = new TitledItem<>(new TextField(), Words.StornoErrorOccuredMessage,
                TitledItemOrientation.NORTH);
        this.messageStornoNotPossibleMailNumberError.getElement().setMaxChar(Integer.MAX_VALUE);
        this.messageStornoNotPossibleMailNumberError.getElement()
                .setNode(this.settings.getChildNamed(JimdoSettingsComplete_.messageStornoNotPossibleMailNumberError));

        // Gets only a title and background; nothing is added to it in this class.
        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);

        // Both buttons report to this insert, so buttonPressed must compare the source against
        // these exact references.
        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);

        this.readButton = new TablePanelAddSaveButton();
        this.readButton.setText(Words.Read);
        this.readButton.addButtonListener(this);

        // Layout sizes the two panels and the animation, SendLayout and ConfigLayout handle their
        // contents.
        this.setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());
        this.configPanel.add(this.useJimdoInterface);
        this.configPanel.add(this.orderMailServer);
        this.configPanel.add(this.orderMailServerUser);
        this.configPanel.add(this.orderMailServerPassword);

        this.configPanel.add(this.defaultFlightName);
        this.configPanel.add(this.qrCodeMessageSubject);
        this.configPanel.add(this.qrCodeMessageTemplate);
        this.configPanel.add(this.qrCodeWithInvoiceMessageSubject);
        this.configPanel.add(this.qrCodeWithInvoiceMessageTemplate);
        this.configPanel.add(this.invoiceMessageSubject);
        this.configPanel.add(this.invoiceMessageTemplate);

        this.configPanel.add(this.mailSender);
        this.configPanel.add(this.alertMessageAddress);
        this.configPanel.add(this.jimdoMailAddress);
        this.configPanel.add(this.stornoMailAddress);
        this.configPanel.add(this.financeMailAddress);
        this.configPanel.add(this.messageStornoOk);
        this.configPanel.add(this.messageStornoAlreadyPickedUp);
        this.configPanel.add(this.messageStornoNotPossibleTime);
        this.configPanel.add(this.messageStornoNotPossibleMailNumberError);

        this.configPanel.add(this.orderMailAddress);
        this.configPanel.add(this.qrBCCMailAddress);

        this.configPanel.add(this.sendGuddInvoice);
        this.configPanel.add(this.sendQRCodeWithGuddInvoice);
        this.configPanel.add(this.sendMailServer);
        this.configPanel.add(this.sendMailServerUser);
        this.configPanel.add(this.sendMailServerPassword);
        this.configPanel.add(this.productionMailAddress);
        this.configPanel.add(this.customer);
        this.configPanel.add(this.stowingList);
        // Both buttons sit inside the config panel, pinned to its bottom edge by ConfigLayout.
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.readButton);
        // Added to the insert itself; Layout sizes these two and, when present, the animation.
        this.add(this.configPanel);
        this.add(this.sendPanel);

    }

    /**
     * Shows the loading overlay, creating it on first use; the text is only applied when the
     * animation is created, so a call while an overlay is still present keeps the earlier text.
     */
    private void ensureAnimation(final String string) {
        // An existing overlay is reused; only start, fadeIn and revalidate run again for it.
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(string);
            // Container z-order puts the child at index 0 on top, so the overlay is drawn over the
            // two panels added earlier.
            this.add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        // Revalidating runs Layout.layoutContainer, which centres the animation now that the field
        // is non-null.
        this.revalidate();
    }

    /**
     * Fetches the settings in an anonymous ThreadSafeExecutable run by ThreadSafeLoader; the task
     * writes arisc and settings on the outer insert and returns null as its Node result.
     */
    @Override
    public void loadData() {
        // The base load runs first, before the settings task is handed to the loader.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Its result is not kept; since it runs before the settings fetch, an exception
                // here ends the load before any settings are read.
                StaticEnumServiceManager.getAllTimeDurations();
                // If fetching stored settings throws, the exception is passed on to the
                // loader and this load ends there.
                JimdoOrderImportInsert.this.arisc = ServiceManagerRegistry
                        .getService(JimdoServiceManager.class).getSettings().getValue();
                // no stored settings available: start with fresh ones
                if (JimdoOrderImportInsert.this.arisc == null) {
                    // A new DTO gets a client-side id from ADTO.getNextId, like the timer settings
                    // built in createTimerService.
                    JimdoSettingsComplete s = new JimdoSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    JimdoOrderImportInsert.this.arisc = s;
                }
                // Runs for stored and fresh settings alike, so any timer configuration on the
                // fetched DTO is replaced by a new 30-second one before the node tree is built.
                JimdoOrderImportInsert.this.arisc.setTimerServiceSettings(createTimerService());
                // The tree is built only after the timer settings are attached, so it includes
                // them; this is the node every form field binds to.
                JimdoOrderImportInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(JimdoOrderImportInsert.this.arisc, false, false);

                // Its return value is dropped; an exception here still propagates, but only after
                // settings has already been assigned.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                // The loader gets no Node back; the outcome lives in the arisc and settings
                // fields.
                return null;
            }

            // Ties the task to this insert as its RemoteLoader.
            @Override
            public RemoteLoader getInvoker() {
                return JimdoOrderImportInsert.this;
            }

            // Every load started from this insert uses ID 0.
            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds a timer setting whose config is TimeDurationComplete(SECOND, 30.0); both the setting
     * and its duration get their own client id from ADTO.getNextId.
     */
    final TimerServiceSettingsComplete createTimerService() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.SECOND, Double.valueOf(30)));
        // The duration is a separate DTO, so it needs an id of its own as well.
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Fades the overlay out and drops the reference, so the next ensureAnimation builds a new one
     * with its own text; the revalidate lets Layout skip the animation branch.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * Applies the enabled flag to the form in two groups: some fields follow the flag and the
     * checkbox together, the rest follow the flag only.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Fields exist only after insertElements, so before insertion only the base class state
        // changes.
        if (this.isInserted) {
            this.useJimdoInterface.setEnabled(isEnabled);
            // Example: isEnabled true with the checkbox unchecked gives b false, so the order mail
            // server fields, default flight name, the message subjects and templates, mail sender,
            // alert address and customer are disabled, while the stowing list, buttons and
            // remaining fields stay enabled.
            boolean b = isEnabled && this.useJimdoInterface.getElement().isChecked();
            this.orderMailServer.setEnabled(b);
            this.orderMailServerUser.setEnabled(b);
            this.orderMailServerPassword.setEnabled(b);

            this.defaultFlightName.setEnabled(b);
            this.qrCodeMessageSubject.setEnabled(b);
            this.qrCodeMessageTemplate.setEnabled(b);

            this.qrCodeWithInvoiceMessageSubject.setEnabled(b);
            this.qrCodeWithInvoiceMessageTemplate.setEnabled(b);
            this.invoiceMessageSubject.setEnabled(b);
            this.invoiceMessageTemplate.setEnabled(b);

            this.mailSender.setEnabled(b);
            this.alertMessageAddress.setEnabled(b);
            this.customer.setEnabled(b);
            // From here on the fields follow isEnabled alone and ignore the checkbox.
            this.stowingList.setEnabled(isEnabled);
            this.saveButton.setEnabled(isEnabled);
            this.readButton.setEnabled(isEnabled);

            this.jimdoMailAddress.setEnabled(isEnabled);
            this.stornoMailAddress.setEnabled(isEnabled);
            this.financeMailAddress.setEnabled(isEnabled);
            this.messageStornoOk.setEnabled(isEnabled);
            this.messageStornoAlreadyPickedUp.setEnabled(isEnabled);
            this.messageStornoNotPossibleTime.setEnabled(isEnabled);
            this.messageStornoNotPossibleMailNumberError.setEnabled(isEnabled);

            this.orderMailAddress.setEnabled(isEnabled);
            this.qrBCCMailAddress.setEnabled(isEnabled);

            this.sendGuddInvoice.setEnabled(isEnabled);
            this.sendQRCodeWithGuddInvoice.setEnabled(isEnabled);

            this.sendMailServer.setEnabled(isEnabled);
            this.sendMailServerUser.setEnabled(isEnabled);
            this.sendMailServerPassword.setEnabled(isEnabled);

            this.productionMailAddress.setEnabled(isEnabled);
        }
    }

    /**
     * Tears down the components and clears every field reference; the isKilled check makes a
     * second call return at once.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Components are killed only when they were built; before insertion the fields are still
        // null.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();

            this.stowingList.kill();
            this.saveButton.kill();
            this.useJimdoInterface.kill();
            this.orderMailServer.kill();
            this.orderMailServerUser.kill();
            this.orderMailServerPassword.kill();

            this.defaultFlightName.kill();
            this.mailSender.kill();
            this.alertMessageAddress.kill();
            this.qrCodeMessageTemplate.kill();
            this.qrCodeMessageSubject.kill();

            this.qrCodeWithInvoiceMessageTemplate.kill();
            this.qrCodeWithInvoiceMessageSubject.kill();
            this.invoiceMessageTemplate.kill();
            this.invoiceMessageSubject.kill();
            this.customer.kill();

            this.jimdoMailAddress.kill();
            this.stornoMailAddress.kill();
            this.financeMailAddress.kill();

            this.messageStornoOk.kill();
            this.messageStornoAlreadyPickedUp.kill();
            this.messageStornoNotPossibleTime.kill();
            this.messageStornoNotPossibleMailNumberError.kill();

            this.orderMailAddress.kill();
            this.qrBCCMailAddress.kill();

            this.sendGuddInvoice.kill();
            this.sendQRCodeWithGuddInvoice.kill();

            this.sendMailServer.kill();
            this.sendMailServerUser.kill();
            this.sendMailServerPassword.kill();

            this.productionMailAddress.kill();
            this.readButton.kill();
        }

        // References are cleared whether or not insertion happened; for an insert that was never
        // shown they are already null.
        this.orderMailServer = null;
        this.orderMailServerUser = null;
        this.orderMailServerPassword = null;

        this.defaultFlightName = null;
        this.mailSender = null;
        this.alertMessageAddress = null;
        this.qrCodeMessageSubject = null;
        this.qrCodeMessageTemplate = null;
        this.qrCodeWithInvoiceMessageSubject = null;
        this.qrCodeWithInvoiceMessageTemplate = null;
        this.invoiceMessageSubject = null;
        this.invoiceMessageTemplate = null;
        this.customer = null;
        this.jimdoMailAddress = null;
        this.stornoMailAddress = null;
        this.financeMailAddress = null;

        this.messageStornoOk = null;
        this.messageStornoAlreadyPickedUp = null;
        this.messageStornoNotPossibleTime = null;
        this.messageStornoNotPossibleMailNumberError = null;

        this.orderMailAddress = null;
        this.qrBCCMailAddress = null;

        this.sendGuddInvoice = null;
        this.sendQRCodeWithGuddInvoice = null;

        this.sendMailServer = null;
        this.sendMailServerUser = null;
        this.sendMailServerPassword = null;

        this.productionMailAddress = null;
        this.sendPanel = null;
        this.configPanel = null;
        this.stowingList = null;
        this.saveButton = null;
        this.useJimdoInterface = null;
        this.readButton = null;
    }

    /**
     * No node is handed to the caller; the settings tree stays in the settings field.
     */
    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    /**
     * Fixed name, not taken from Words like the labels on the form.
     */
    @Override
    public String getInsertName() {
        return "Jimdo Interface";
    }

    /**
     * Top-level layout: centres the loading animation and splits the insert into two equal halves
     * with a 10-pixel border.
     */
    private class Layout extends DefaultLayout {

        /**
         * Preferred size is an empty Dimension; the insert takes whatever size its parent gives
         * it.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            // Centres on the preferred size: a parent width of 1030 and an animation width of 200
            // give x = (1030 - 200) / 2 = 415.
            if (JimdoOrderImportInsert.this.animation != null) {
                JimdoOrderImportInsert.this.animation.setLocation((int) (parent.getWidth() - JimdoOrderImportInsert.this.animation
                        .getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - JimdoOrderImportInsert.this.animation.getPreferredSize().getHeight()) / 2);
                JimdoOrderImportInsert.this.animation.setSize(JimdoOrderImportInsert.this.animation.getPreferredSize());
            }
            // The panels exist only after insertElements; before that only the animation is
            // placed.
            if (JimdoOrderImportInsert.this.isInserted) {
                JimdoOrderImportInsert.this.configPanel.setLocation(border, border);
                // Three borders come off the width (left, middle, right) and the rest is halved:
                // width 1030 gives (1030 - 30) / 2 = 500 per half, and height 800 gives 780.
                JimdoOrderImportInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
                // The send panel starts one border right of the config panel, at 10 + 500 + 10 =
                // 520, and copies its width so both halves match.
                JimdoOrderImportInsert.this.sendPanel.setLocation(JimdoOrderImportInsert.this.configPanel.getX() + JimdoOrderImportInsert.this.configPanel
                        .getWidth() + border, border);
                JimdoOrderImportInsert.this.sendPanel.setSize(JimdoOrderImportInsert.this.configPanel.getWidth(), parent.getHeight() - 2 * border);
            }
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
     * int, int)
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Dispatches by reference: Save and Read each disable the whole form, show the animation
        // and hand a task to ThreadSafeLoader; any other source, in this class the checkbox, only
        // re-runs setEnabled.
        if (source == this.saveButton) {
            // Disabling before the task is handed off blocks further edits and presses until the
            // form is enabled again.
            this.setEnabled(false);
            this.ensureAnimation(Words.SaveData);
            this.saveConfig();
            // started() is called straight after the task is handed to the loader, not from inside
            // the task.
            this.module.started();
        } else if (source == this.readButton) {
            // Unlike Save, Read builds its task inline and does not notify the module.
            ThreadSafeExecutable run = new ReadJimdoMailsTask(this);

            this.setEnabled(false);
            this.ensureAnimation(Words.Read);

            ThreadSafeLoader.run(run);

        } else {
            // Re-applies the current enabled state so the checkbox-gated fields follow the new
            // checked value.
            this.setEnabled(isEnabled());
        }

    }

    /**
     * Runs the save task through ThreadSafeLoader, the same way loadData runs its fetch.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new SaveJimdoSettingsTask(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Lays out only the panel title; the history panel has no other children.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Only the title is placed; the local border value is not used afterwards.
            JimdoOrderImportInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }
    }

    /**
     * Places the form in the config panel as a left column at x = border and a right column one
     * 300-pixel field plus a border further right, each row stacked under the one placed before
     * it. The statements must stay in this order, since each position reads bounds set earlier in
     * the same pass; reordering would read the previous layout's bounds.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // The title is laid out first because the first row is offset by getTitleHeight.
            JimdoOrderImportInsert.this.configPanel.layoutTitle(parent);
            int border = 10;

            // Example: a title height of 25 puts the checkbox at (10, 35).
            JimdoOrderImportInsert.this.useJimdoInterface.setLocation(border, border + JimdoOrderImportInsert.this.configPanel.getTitleHeight());
            JimdoOrderImportInsert.this.useJimdoInterface.setSize(JimdoOrderImportInsert.this.useJimdoInterface.getPreferredSize());

            // A double border separates the checkbox from the first field: with a checkbox height
            // of 20 the field starts at y = 35 + 20 + 20 = 75.
            JimdoOrderImportInsert.this.orderMailServer.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.useJimdoInterface
                    .getY() + JimdoOrderImportInsert.this.useJimdoInterface.getHeight() + 2 * border);
            // Text fields get a fixed width of 300 and their preferred height; the checkboxes keep
            // their full preferred size.
            JimdoOrderImportInsert.this.orderMailServer.setSize(300, (int) JimdoOrderImportInsert.this.orderMailServer.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.orderMailServerUser.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.orderMailServer
                    .getY() + JimdoOrderImportInsert.this.orderMailServer.getHeight() + border);
            JimdoOrderImportInsert.this.orderMailServerUser.setSize(300, (int) JimdoOrderImportInsert.this.orderMailServerUser.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.orderMailServerPassword
                    .setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.orderMailServerUser.getY() + JimdoOrderImportInsert.this.orderMailServerUser
                            .getHeight() + border);
            JimdoOrderImportInsert.this.orderMailServerPassword
                    .setSize(300, (int) JimdoOrderImportInsert.this.orderMailServerPassword.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.orderMailAddress
                    .setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.orderMailServerPassword.getY() + JimdoOrderImportInsert.this.orderMailServerPassword
                            .getHeight() + border);
            JimdoOrderImportInsert.this.orderMailAddress.setSize(300, (int) JimdoOrderImportInsert.this.orderMailAddress.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.stornoMailAddress
                    .setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.orderMailAddress.getY() + JimdoOrderImportInsert.this.orderMailAddress
                            .getHeight() + border);
            JimdoOrderImportInsert.this.stornoMailAddress.setSize(300, (int) JimdoOrderImportInsert.this.stornoMailAddress.getPreferredSize().getHeight());

            // The right column starts level with the order mail server, at x = 10 + 300 + 10 =
            // 320.
            JimdoOrderImportInsert.this.sendMailServer
                    .setLocation(JimdoOrderImportInsert.this.orderMailServer.getX() + JimdoOrderImportInsert.this.orderMailServer.getWidth() + border, JimdoOrderImportInsert.this.orderMailServer
                            .getY());
            JimdoOrderImportInsert.this.sendMailServer.setSize(300, (int) JimdoOrderImportInsert.this.sendMailServer.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.sendMailServerUser
                    .setLocation(JimdoOrderImportInsert.this.sendMailServer.getX(), JimdoOrderImportInsert.this.sendMailServer.getY() + JimdoOrderImportInsert.this.sendMailServer
                            .getHeight() + border);
            JimdoOrderImportInsert.this.sendMailServerUser.setSize(300, (int) JimdoOrderImportInsert.this.sendMailServerUser.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.sendMailServerPassword
                    .setLocation(JimdoOrderImportInsert.this.sendMailServer.getX(), JimdoOrderImportInsert.this.sendMailServerUser.getY() + JimdoOrderImportInsert.this.sendMailServerUser
                            .getHeight() + border);
            JimdoOrderImportInsert.this.sendMailServerPassword
                    .setSize(300, (int) JimdoOrderImportInsert.this.sendMailServerPassword.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.mailSender.setLocation(JimdoOrderImportInsert.this.sendMailServer.getX(), JimdoOrderImportInsert.this.sendMailServerPassword
                    .getY() + JimdoOrderImportInsert.this.sendMailServerPassword.getHeight() + border);
            JimdoOrderImportInsert.this.mailSender.setSize(300, (int) JimdoOrderImportInsert.this.mailSender.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.qrBCCMailAddress
                    .setLocation(JimdoOrderImportInsert.this.mailSender.getX(), JimdoOrderImportInsert.this.mailSender.getY() + JimdoOrderImportInsert.this.mailSender.getHeight() + border);
            JimdoOrderImportInsert.this.qrBCCMailAddress.setSize(300, (int) JimdoOrderImportInsert.this.qrBCCMailAddress.getPreferredSize().getHeight());

            // The two checkboxes stay in the right column, aligned on mailSender's x.
            JimdoOrderImportInsert.this.sendGuddInvoice.setLocation(JimdoOrderImportInsert.this.mailSender.getX(), JimdoOrderImportInsert.this.qrBCCMailAddress
                    .getY() + JimdoOrderImportInsert.this.qrBCCMailAddress.getHeight() + border);
            JimdoOrderImportInsert.this.sendGuddInvoice.setSize(JimdoOrderImportInsert.this.sendGuddInvoice.getPreferredSize());

            JimdoOrderImportInsert.this.sendQRCodeWithGuddInvoice.setLocation(JimdoOrderImportInsert.this.mailSender.getX(), JimdoOrderImportInsert.this.sendGuddInvoice
                    .getY() + JimdoOrderImportInsert.this.sendGuddInvoice.getHeight() + border);
            JimdoOrderImportInsert.this.sendQRCodeWithGuddInvoice
                    .setSize(JimdoOrderImportInsert.this.sendQRCodeWithGuddInvoice.getPreferredSize());

            // Continues the left column below the storno address with a double-border gap, opening
            // a new group of address fields.
            JimdoOrderImportInsert.this.jimdoMailAddress
                    .setLocation(JimdoOrderImportInsert.this.stornoMailAddress.getX(), JimdoOrderImportInsert.this.stornoMailAddress.getY() + JimdoOrderImportInsert.this.stornoMailAddress
                            .getHeight() + 2 * border);
            JimdoOrderImportInsert.this.jimdoMailAddress.setSize(300, (int) JimdoOrderImportInsert.this.jimdoMailAddress.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.productionMailAddress
                    .setLocation(JimdoOrderImportInsert.this.stornoMailAddress.getX(), JimdoOrderImportInsert.this.jimdoMailAddress.getY() + JimdoOrderImportInsert.this.jimdoMailAddress
                            .getHeight() + border);
            JimdoOrderImportInsert.this.productionMailAddress
                    .setSize(300, (int) JimdoOrderImportInsert.this.sendMailServerPassword.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.alertMessageAddress
                    .setLocation(JimdoOrderImportInsert.this.stornoMailAddress.getX(), JimdoOrderImportInsert.this.productionMailAddress.getY() + JimdoOrderImportInsert.this.productionMailAddress
                            .getHeight() + border);
            JimdoOrderImportInsert.this.alertMessageAddress.setSize(300, (int) JimdoOrderImportInsert.this.alertMessageAddress.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.financeMailAddress
                    .setLocation(JimdoOrderImportInsert.this.stornoMailAddress.getX(), JimdoOrderImportInsert.this.alertMessageAddress.getY() + JimdoOrderImportInsert.this.alertMessageAddress
                            .getHeight() + border);
            JimdoOrderImportInsert.this.financeMailAddress.setSize(300, (int) JimdoOrderImportInsert.this.financeMailAddress.getPreferredSize().getHeight());

            // Another double gap opens the group of default flight name, customer and stowing list
            // on the left column.
            JimdoOrderImportInsert.this.defaultFlightName.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.financeMailAddress
                    .getY() + JimdoOrderImportInsert.this.financeMailAddress.getHeight() + border * 2);
            JimdoOrderImportInsert.this.defaultFlightName.setSize(300, (int) JimdoOrderImportInsert.this.defaultFlightName.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.customer.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.defaultFlightName.getY()
                    + JimdoOrderImportInsert.this.defaultFlightName.getHeight() + border);
            JimdoOrderImportInsert.this.customer.setSize(300, (int) JimdoOrderImportInsert.this.customer.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.stowingList.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.customer.getY()
                    + JimdoOrderImportInsert.this.customer.getHeight() + border);
            JimdoOrderImportInsert.this.stowingList.setSize(300, (int) JimdoOrderImportInsert.this.stowingList.getPreferredSize().getHeight());

            // The message groups follow further down; each subject and template pair is set off
            // from the one above by a double border.
            JimdoOrderImportInsert.this.qrCodeMessageSubject.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.stowingList.getY()
                    + JimdoOrderImportInsert.this.stowingList.getHeight() + 2 * border);
            JimdoOrderImportInsert.this.qrCodeMessageSubject.setSize(300, (int) JimdoOrderImportInsert.this.qrCodeMessageSubject.getPreferredSize().getHeight());
            JimdoOrderImportInsert.this.qrCodeMessageTemplate.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.qrCodeMessageSubject
                    .getY() + JimdoOrderImportInsert.this.qrCodeMessageSubject.getHeight() + border);
            JimdoOrderImportInsert.this.qrCodeMessageTemplate.setSize(300, (int) JimdoOrderImportInsert.this.qrCodeMessageTemplate.getPreferredSize().getHeight());

            // The four storno messages form a second column beside the QR message pair, starting
            // level with its subject at x = 320.
            JimdoOrderImportInsert.this.messageStornoOk.setLocation(JimdoOrderImportInsert.this.qrCodeMessageSubject.getX() + JimdoOrderImportInsert.this.qrCodeMessageSubject
                    .getWidth() + border, JimdoOrderImportInsert.this.qrCodeMessageSubject.getY());
            JimdoOrderImportInsert.this.messageStornoOk.setSize(300, (int) JimdoOrderImportInsert.this.messageStornoOk.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.messageStornoAlreadyPickedUp
                    .setLocation(JimdoOrderImportInsert.this.messageStornoOk.getX(), JimdoOrderImportInsert.this.messageStornoOk.getY() + JimdoOrderImportInsert.this.messageStornoOk
                            .getHeight() + border);
            JimdoOrderImportInsert.this.messageStornoAlreadyPickedUp
                    .setSize(300, (int) JimdoOrderImportInsert.this.messageStornoAlreadyPickedUp.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.messageStornoNotPossibleTime
                    .setLocation(JimdoOrderImportInsert.this.messageStornoOk.getX(), JimdoOrderImportInsert.this.messageStornoAlreadyPickedUp.getY() + JimdoOrderImportInsert.this.messageStornoAlreadyPickedUp
                            .getHeight() + border);
            JimdoOrderImportInsert.this.messageStornoNotPossibleTime
                    .setSize(300, (int) JimdoOrderImportInsert.this.messageStornoNotPossibleTime.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.messageStornoNotPossibleMailNumberError
                    .setLocation(JimdoOrderImportInsert.this.messageStornoOk.getX(), JimdoOrderImportInsert.this.messageStornoNotPossibleTime.getY() + JimdoOrderImportInsert.this.messageStornoNotPossibleTime
                            .getHeight() + border);
            JimdoOrderImportInsert.this.messageStornoNotPossibleMailNumberError
                    .setSize(300, (int) JimdoOrderImportInsert.this.messageStornoNotPossibleMailNumberError.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageSubject
                    .setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.qrCodeMessageTemplate.getY() + JimdoOrderImportInsert.this.qrCodeMessageTemplate
                            .getHeight() + border * 2);
            JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageSubject
                    .setSize(300, (int) JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageSubject.getPreferredSize().getHeight());
            JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageTemplate.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageSubject
                    .getY() + JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageSubject.getHeight() + border);
            JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageTemplate
                    .setSize(300, (int) JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageTemplate.getPreferredSize().getHeight());

            JimdoOrderImportInsert.this.invoiceMessageSubject
                    .setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageTemplate.getY() + JimdoOrderImportInsert.this.qrCodeWithInvoiceMessageTemplate
                            .getHeight() + border * 2);
            JimdoOrderImportInsert.this.invoiceMessageSubject
                    .setSize(300, (int) JimdoOrderImportInsert.this.invoiceMessageSubject.getPreferredSize().getHeight());
            JimdoOrderImportInsert.this.invoiceMessageTemplate.setLocation(JimdoOrderImportInsert.this.useJimdoInterface.getX(), JimdoOrderImportInsert.this.invoiceMessageSubject
                    .getY() + JimdoOrderImportInsert.this.invoiceMessageSubject.getHeight() + border);
            JimdoOrderImportInsert.this.invoiceMessageTemplate.setSize(300, (int) JimdoOrderImportInsert.this.invoiceMessageTemplate.getPreferredSize().getHeight());

            // Buttons are anchored to the bottom edge rather than to the flow: a panel height of
            // 780 and a button height of 30 give y = 780 - (10 + 30) = 740.
            JimdoOrderImportInsert.this.saveButton.setLocation(border, (int) (parent.getHeight() - (border + JimdoOrderImportInsert.this.saveButton
                    .getPreferredSize().getHeight())));
            JimdoOrderImportInsert.this.saveButton.setSize(JimdoOrderImportInsert.this.saveButton.getPreferredSize());

            // Read sits one border right of Save and reuses Save's preferred height for its y, so
            // the top edges of both buttons line up.
            JimdoOrderImportInsert.this.readButton.setLocation(JimdoOrderImportInsert.this.saveButton.getX() + JimdoOrderImportInsert.this.saveButton
                    .getWidth() + border, (int) (parent.getHeight() - (border + JimdoOrderImportInsert.this.saveButton.getPreferredSize().getHeight())));
            JimdoOrderImportInsert.this.readButton.setSize(JimdoOrderImportInsert.this.readButton.getPreferredSize());
        }

        /**
         * Preferred size is empty here too; the panel's size comes from Layout.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }
    }

}
