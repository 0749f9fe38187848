/*
 * Builds the payment-settings part of a customer detail view and binds each editor to a child of
 * the customer node. Editors are created and added in the constructor, bound in setNode, and
 * positioned by the inner absolute layout. setEnabled derives the discount fields' state and the
 * allowed-customers button's state from node values and checkbox states, and button clicks rerun
 * it. The panel listens to the contacts node so the billing contact choices follow single adds and
 * removes. Editors for the other-customers options and the invoice number format exist only when
 * the company is not a solar company; they stay null otherwise, and every method checks the same
 * flag.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details;

import ch.selsalia.pegasus.client.converter.BankConnectionConverter;
import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.customer.details.utils.CustomerEditorPopup;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.utils.ContactNameConverter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInvoiceNoFormatField;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDNumericStepper;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaymentDetailsPanel extends DefaultDetailsPanel<CustomerLight> implements NodeListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    /**
     * Read from the company settings during field initialisation, before the constructor body
     * runs, so it is fixed for the panel's life; a null setting counts as false.
     */
    private final boolean isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());

    // Common col
    private TitledItem<RDNumericStepper> terms;
    /**
     * Shows the days unit directly to the right of the terms stepper, bottom-aligned with it by
     * the layout.
     */
    private TextLabel termsPostfix;
    private TitledItem<RDComboBox> currency;
    private TitledItem<RDComboBox> billingContact;
    /**
     * Rebuilt on every createContactView call; holds the headquarters node plus all contact nodes
     * and is kept in step by childAdded and childRemoved.
     */
    private Node<?> contactsList;
    /**
     * Remembers which contacts node this panel is registered on, so the next createContactView can
     * unregister from it first.
     */
    private Node<?> contactsNode;
    private TitledItem<RDComboBox> accountConnection;
    private TitledItem<RDTextField> accountInformation;
    /**
     * Unlike its neighbours this checkbox is not wrapped in a TitledItem, so buttonPressed
     * compares the click source with its editor directly.
     */
    private RDCheckBox discountAllowed;
    private TitledItem<RDNumericStepper> discountDays;
    private TitledItem<RDTextField> discountValue;
    private TextLabel percentage;
    private TitledItem<RDCheckBox> excludeVAT;

    private TitledItem<RDCheckBox> useOtherCustomersProducts;
    private TitledItem<RDCheckBox> useOtherCustomersHandlings;
    private TitledItem<RDCheckBox> showEmailOnInvoiceHeader;
    /**
     * Stays null for solar companies; validateParagraph checks for null before using it.
     */
    private TitledItem<RDInvoiceNoFormatField> invoiceFormatEditor;
    private EditButton allowedCustomersButton;
    private TitledItem<RDTextField> vatNumber;

    public PaymentDetailsPanel(RowEditor<CustomerLight> editor, RDProvider provider) {
        super(editor, provider);
        setOpaque(false);
        setTitleText(Words.PaymentSettings);
        setCustomLayouter(new Layout());
        // Common Block
        terms = new TitledItem<RDNumericStepper>(new RDNumericStepper(provider, 3), Words.Terms,
                TitledItemOrientation.NORTH);
        termsPostfix = new TextLabel(Words.Days);
        currency = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(CurrencyConverter.class)), Words.Currency,
                TitledItemOrientation.NORTH);
        billingContact = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(ContactNameConverter.class)), Words.Contact,
                TitledItemOrientation.NORTH);
        accountConnection = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(BankConnectionConverter.class)), Words.BankConnection,
                TitledItemOrientation.NORTH);
        accountInformation = new TitledItem<RDTextField>(new RDTextField(provider), Words.AccountInformation,
                TitledItemOrientation.NORTH);
        this.discountAllowed = new RDCheckBox(provider);
        // Clicking this box reruns setEnabled, which turns the discount days and rate fields on or
        // off.
        this.discountAllowed.addButtonListener(this);
        this.discountDays = new TitledItem<RDNumericStepper>(new RDNumericStepper(provider, 3), Words.DiscountDays,
                TitledItemOrientation.NORTH);
        this.discountValue = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DOUBLE),
                Words.DiscountValue, TitledItemOrientation.NORTH);
        this.percentage = new TextLabel("%");
        this.excludeVAT = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ExcludeVat,
                TitledItemOrientation.EAST);
        // Only for non-solar companies
        if (!isSolarCompany) {
            useOtherCustomersProducts = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
                    Words.UseOtherCustomersProducts, TitledItemOrientation.EAST);
            // Both other-customers boxes report clicks to this panel so the allowed-customers
            // button can be re-enabled or disabled.
            useOtherCustomersProducts.getElement().addButtonListener(this);
            useOtherCustomersHandlings = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
                    Words.UseOtherCustomersHandling, TitledItemOrientation.EAST);
            useOtherCustomersHandlings.getElement().addButtonListener(this);
            allowedCustomersButton = new EditButton();
            allowedCustomersButton.addButtonListener(this);
            invoiceFormatEditor = new TitledItem<RDInvoiceNoFormatField>(new RDInvoiceNoFormatField(provider),
                    Words.InvoiceNumberFormat, TitledItemOrientation.NORTH);
        }
        this.vatNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.VatNumber,
                TitledItemOrientation.NORTH);
        showEmailOnInvoiceHeader = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
                Words.ShowEmailOnInvoiceHeader, TitledItemOrientation.EAST);
        // Every field built above is added here, and the non-solar ones only under the same flag,
        // so the Layout never meets a component that was not added.
        addToView(terms);
        addToView(termsPostfix);
        addToView(currency);
        addToView(billingContact);
        addToView(accountConnection);
        addToView(accountInformation);
        addToView(discountAllowed);
        addToView(discountDays);
        addToView(discountValue);
        addToView(percentage);
        addToView(excludeVAT);

        if (!isSolarCompany) {
            addToView(useOtherCustomersProducts);
            addToView(allowedCustomersButton);
            addToView(useOtherCustomersHandlings);
            addToView(invoiceFormatEditor);
        }
        addToView(vatNumber);
        addToView(showEmailOnInvoiceHeader);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        // Each editor is pointed at the matching child of the customer node; the combo boxes first
        // get their list of choices refreshed, then their node.
        terms.getElement().setNode(node.getChildNamed(CustomerComplete_.paymentDays));
        currency.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CurrencyComplete.class));
        currency.getElement().setNode(node.getChildNamed(CustomerComplete_.paymentCurrency));
        // Builds a new contact list from the current editor model node and moves the contacts
        // listener onto the current contacts node.
        billingContact.getElement().refreshPossibleValues(createContactView());
        billingContact.getElement().setNode(node.getChildNamed(CustomerComplete_.billingContact));
        accountConnection.getElement().refreshPossibleValues(NodeToolkit.getAffixList(BankConnectionComplete.class));
        accountConnection.getElement().setNode(node.getChildNamed(CustomerComplete_.accountConnection));
        accountInformation.getElement().setNode(node.getChildNamed(CustomerComplete_.information));
        discountAllowed.setNode(node.getChildNamed(CustomerComplete_.discountAllowed));
        discountDays.getElement().setNode(node.getChildNamed(CustomerComplete_.discountDays));
        discountValue.getElement().setNode(node.getChildNamed(CustomerComplete_.discountRate));
        excludeVAT.getElement().setNode(node.getChildNamed(CustomerComplete_.excludeVAT));
        if (!isSolarCompany) {
            useOtherCustomersHandlings.getElement().setNode(
                    node.getChildNamed(CustomerLight_.showOtherCustomersHandlingCosts));
            useOtherCustomersProducts.getElement().setNode(
                    node.getChildNamed(CustomerComplete_.showOtherCustomersProducts));
            invoiceFormatEditor.getElement().setNode(node.getChildNamed(CustomerComplete_.invoiceFormat));
        }
        // For a new row the invoice format child gets the system default invoice number format;
        // this runs for solar companies too, even though they have no editor for it.
        if (editor.getModel().isAddRow()) {
            SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue();
            Node<String> in = node.getChildNamed(CustomerComplete_.invoiceFormat);
            in.setValue(s.getDefaultInvoiceNoFormat(), 0);
        }
        vatNumber.getElement().setNode(node.getChildNamed(CustomerComplete_.vatNumber));
        showEmailOnInvoiceHeader.getElement().setNode(node.getChildNamed(CustomerComplete_.showEmailOnInvoiceHeader));
    }

    /**
     * Returns true only when the discountAllowed child exists, holds a non-null value and that
     * value is Boolean true; it reads the editor model's node, not the node handed to setNode.
     */
    private boolean ensureDiscountState() {
        if (editor.getModel().getNode().getChildNamed(CustomerComplete_.discountAllowed) != null
                && editor.getModel().getNode().getChildNamed(CustomerComplete_.discountAllowed).getValue() != null
                && (Boolean) editor.getModel().getNode().getChildNamed(CustomerComplete_.discountAllowed).getValue()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private Node<?> createContactView() {
        // A fresh ViewNode replaces the previous list, so the combo box gets a new list object
        // each time setNode runs.
        contactsList = new ViewNode("");
        Iterator<Node> it = editor.getModel().getNode().getChildNamed(CustomerComplete_.contacts).getChilds();
        while (it.hasNext()) {
            Node nn = it.next();
            contactsList.addChild(nn, 0);
        }
        // The headquarters node is added after all contacts, so it is among the billing contact
        // choices alongside them.
        contactsList.addChild(editor.getModel().getNode().getChildNamed(CustomerComplete_.headQuarters), 0);
        // The contacts node keeps this panel as a listener until the next call or kill removes it,
        // which keeps the combo box list in step with the contacts.
        if (contactsNode != null) {
            contactsNode.removeNodeListener(this);
        }
        contactsNode = editor.getModel().getNode().getChildNamed(CustomerComplete_.contacts);
        contactsNode.addNodeListener(this);
        return contactsList;
    }

    @Override
    public void switchState(ButtonState newState) {
        // nothing to do

    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus list takes the common fields first and the non-solar ones last, including
        // those that are null for solar companies.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, terms);
        CheckedListAdder.addToList(focusList, currency);
        CheckedListAdder.addToList(focusList, billingContact);
        CheckedListAdder.addToList(focusList, accountConnection);
        CheckedListAdder.addToList(focusList, accountInformation);
        CheckedListAdder.addToList(focusList, discountAllowed);
        CheckedListAdder.addToList(focusList, discountDays);
        CheckedListAdder.addToList(focusList, discountValue);
        CheckedListAdder.addToList(focusList, excludeVAT);
        CheckedListAdder.addToList(focusList, vatNumber);
        CheckedListAdder.addToList(focusList, useOtherCustomersProducts);
        CheckedListAdder.addToList(focusList, useOtherCustomersHandlings);
        CheckedListAdder.addToList(focusList, showEmailOnInvoiceHeader);
        CheckedListAdder.addToList(focusList, invoiceFormatEditor);
        CheckedListAdder.addToList(focusList, allowedCustomersButton);
        return focusList;
    }

    @Override
    public void kill() {
        // A second kill returns at once, so the null assignments below cannot lead to calls on
        // released fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        terms.kill();
        termsPostfix.kill();
        currency.kill();
        billingContact.kill();
        accountConnection.kill();
        accountInformation.kill();
        vatNumber.kill();
        discountAllowed.kill();
        discountDays.kill();
        discountValue.kill();
        excludeVAT.kill();
        if (!isSolarCompany) {
            useOtherCustomersProducts.kill();
            useOtherCustomersHandlings.kill();
            allowedCustomersButton.kill();
            invoiceFormatEditor.kill();
        }
        showEmailOnInvoiceHeader.kill();

        // Each link of the chain is checked so that kill also works when the model or its node is
        // already gone; the listener is taken off whatever contacts node the model holds now.
        if (editor != null && editor.getModel() != null && editor.getModel().getNode() != null
                && editor.getModel().getNode().getChildNamed(CustomerComplete_.contacts) != null) {
            editor.getModel().getNode().getChildNamed(CustomerComplete_.contacts).removeNodeListener(this);
        }

        // Clearing the references releases the components; any later call to setEnabled or setNode
        // on this panel would fail.
        terms = null;
        termsPostfix = null;
        currency = null;
        billingContact = null;
        accountConnection = null;
        accountInformation = null;
        vatNumber = null;
        discountAllowed = null;
        discountDays = null;
        discountValue = null;
        excludeVAT = null;
        useOtherCustomersProducts = null;
        invoiceFormatEditor = null;
        allowedCustomersButton = null;
        showEmailOnInvoiceHeader = null;
        useOtherCustomersHandlings = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        terms.setEnabled(isEnabled);
        termsPostfix.setEnabled(isEnabled);
        currency.setEnabled(isEnabled);
        billingContact.setEnabled(isEnabled);
        accountConnection.setEnabled(isEnabled);
        accountInformation.setEnabled(isEnabled);
        discountAllowed.setEnabled(isEnabled);
        showEmailOnInvoiceHeader.setEnabled(isEnabled);
        // Discount days and rate need both the panel and the discount flag enabled. Example: panel
        // enabled but the discountAllowed value null gives false, so both stay disabled; panel
        // disabled gives false whatever the flag says.
        boolean discountAllowed = ensureDiscountState();
        discountAllowed = discountAllowed && isEnabled;
        discountDays.setEnabled(discountAllowed);
        discountValue.setEnabled(discountAllowed);
        excludeVAT.setEnabled(isEnabled);
        vatNumber.setEnabled(isEnabled);
        if (!isSolarCompany) {
            useOtherCustomersProducts.setEnabled(isEnabled);
            // The allowed-customers button only makes sense when at least one of the
            // other-customers options is on. Both boxes trigger a recheck when they are clicked.
            allowedCustomersButton
                    .setEnabled((useOtherCustomersProducts.getElement().isChecked() || useOtherCustomersHandlings
                            .getElement().isChecked()) && isEnabled);
            // Enabling the handlings box does not depend on its own checked state, only the button
            // does.
            useOtherCustomersHandlings.setEnabled(isEnabled);
            invoiceFormatEditor.setEnabled(isEnabled);
        }
    }

    /**
     * Places each component by hand in rows from top to bottom, each row's y taken from the bottom
     * of the row above plus a border; the first rows are split into two half-width columns.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Half-width column size. Example: width 500 and horizontalBorder 10 give (500 - 40 -
            // 10) / 2 = 225.
            int aMinWidth = parent.getWidth() - 4 * horizontalBorder;
            aMinWidth = aMinWidth - horizontalBorder;
            aMinWidth = aMinWidth / 2;
            // Row width used by the VAT number row; it leaves room for the border on the right.
            int w = parent.getWidth() - 3 * horizontalBorder;

            ///// COMMON BLOCK
            terms.setLocation(horizontalBorder, verticalBorder);
            // The terms stepper is narrowed by the postfix width plus a 5 px gap, so stepper and
            // postfix together fill the left column.
            terms.setSize((int) (aMinWidth - (termsPostfix.getPreferredSize().getWidth() + 5.0)),
                    (int) terms.getPreferredSize().getHeight());

            // Bottom-aligns the days label with the stepper by subtracting the label height from
            // the stepper's bottom edge.
            termsPostfix.setLocation((terms.getX() + terms.getWidth() + 5),
                    (int) (terms.getY() + terms.getHeight() - termsPostfix.getPreferredSize().getHeight()));
            termsPostfix.setSize(termsPostfix.getPreferredSize());

            // Currency starts the right column on the same top row, after the postfix and one
            // border.
            currency.setLocation((termsPostfix.getX() + termsPostfix.getWidth() + horizontalBorder), verticalBorder);
            currency.setSize(aMinWidth, (int) currency.getPreferredSize().getHeight());

            billingContact.setLocation(horizontalBorder, currency.getY() + currency.getHeight() + inner_verticalBorder);
            billingContact.setSize(aMinWidth, (int) billingContact.getPreferredSize().getHeight());

            accountConnection.setLocation(horizontalBorder, billingContact.getHeight() + billingContact.getY()
                    + inner_verticalBorder);
            // Bank connection and account information use a fixed 250 px width rather than the
            // column width.
            accountConnection.setSize(250, (int) accountConnection.getPreferredSize().getHeight());

            accountInformation.setLocation(horizontalBorder, accountConnection.getHeight() + accountConnection.getY()
                    + inner_verticalBorder);
            accountInformation.setSize(250, (int) accountInformation.getPreferredSize().getHeight());

            // The days stepper is moved right by the checkbox width plus 5 px, so the checkbox
            // sits in front of it on the same row.
            discountDays.setLocation((int) (horizontalBorder + discountAllowed.getPreferredSize().getWidth() + 5.0),
                    accountInformation.getY() + accountInformation.getHeight() + inner_verticalBorder);
            discountDays.setSize(discountDays.getPreferredSize());

            // The checkbox is placed 17 px above the stepper's bottom edge, so it lines up with
            // the stepper's input rather than its title.
            discountAllowed.setLocation(horizontalBorder, (discountDays.getY() + discountDays.getHeight()) - 17);
            discountAllowed.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) discountAllowed.getPreferredSize().getHeight());

            // The discount rate sits right of the days stepper on the same y, and the percent sign
            // follows 3 px after it, 21 px above its bottom.
            discountValue.setLocation(discountDays.getX() + discountDays.getWidth() + inner_horizontalBorder,
                    discountDays.getY());
            discountValue.setSize(discountValue.getPreferredSize());

            percentage.setLocation(discountValue.getX() + discountValue.getWidth() + 3, discountValue.getY()
                    + discountValue.getHeight() - 21);
            percentage.setSize(percentage.getPreferredSize());

            vatNumber.setLocation(horizontalBorder, discountDays.getY() + discountDays.getHeight() + verticalBorder);
            // The VAT number field takes the row width minus the VAT checkbox width. Example: w
            // 470 and a 120 px checkbox give a 350 px field.
            vatNumber.setSize((int) (w - excludeVAT.getPreferredSize().getWidth()),
                    (int) vatNumber.getPreferredSize().getHeight());

            // The exclude-VAT box sits right of the VAT number, 25 px lower, to match the field
            // below its title.
            excludeVAT.setLocation(vatNumber.getX() + vatNumber.getWidth() + horizontalBorder, vatNumber.getY() + 25);
            excludeVAT.setSize(excludeVAT.getPreferredSize());

            // cy holds the bottom of the last placed row; the non-solar block moves it down so the
            // email option always follows the lowest row.
            int cy = vatNumber.getY() + vatNumber.getHeight();
            if (!isSolarCompany) {
                useOtherCustomersProducts.setLocation(horizontalBorder, cy + verticalBorder);
                useOtherCustomersProducts.setSize(useOtherCustomersProducts.getPreferredSize());

                useOtherCustomersHandlings.setLocation(horizontalBorder, useOtherCustomersProducts.getY()
                        + useOtherCustomersProducts.getHeight() + inner_verticalBorder);
                useOtherCustomersHandlings.setSize(useOtherCustomersHandlings.getPreferredSize());

                // customers list button
                allowedCustomersButton.setLocation(
                        (int) (parent.getWidth() - allowedCustomersButton.getPreferredSize().getWidth())
                                - inner_horizontalBorder, useOtherCustomersProducts.getY());
                allowedCustomersButton.setSize(allowedCustomersButton.getPreferredSize());

                cy = useOtherCustomersHandlings.getY() + useOtherCustomersHandlings.getHeight();
            }
            // show email on invoice header
            showEmailOnInvoiceHeader.setLocation(horizontalBorder, cy + inner_verticalBorder);
            showEmailOnInvoiceHeader.setSize(showEmailOnInvoiceHeader.getPreferredSize());
            if (!isSolarCompany) {

                // The invoice format editor spans the full width below the email option.
                invoiceFormatEditor.setLocation(horizontalBorder, showEmailOnInvoiceHeader.getY()
                        + showEmailOnInvoiceHeader.getHeight() + inner_verticalBorder);
                invoiceFormatEditor.setSize(parent.getWidth() - 2 * horizontalBorder,
                        (int) invoiceFormatEditor.getPreferredSize().getHeight());
            }

        }

        /**
         * Returns only a height, with width 0, summed row by row in the same order as
         * layoutContainer. Components that share a row are counted once: terms stands for
         * currency, discountDays for the discount checkbox and rate, vatNumber for exclude-VAT.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {

            int h = verticalBorder;

            h = (int) (h + terms.getPreferredSize().getHeight());
            h = h + inner_verticalBorder;

            h = (int) (h + accountConnection.getPreferredSize().getHeight());
            h = h + inner_verticalBorder;

            h = (int) (h + accountInformation.getPreferredSize().getHeight());
            h = h + inner_verticalBorder;

            h = (int) (h + billingContact.getPreferredSize().getHeight());
            h = h + verticalBorder;

            h = (int) (h + discountDays.getPreferredSize().getHeight());
            h = h + verticalBorder;

            h = (int) (h + vatNumber.getPreferredSize().getHeight());

            // Only half a border is added here, before the optional other-customers rows.
            h = h + (verticalBorder / 2);
            if (!isSolarCompany) {
                h = (int) (h + useOtherCustomersProducts.getPreferredSize().getHeight());
                h = h + inner_verticalBorder;

                h = (int) (h + useOtherCustomersHandlings.getPreferredSize().getHeight());
                h = h + verticalBorder;
            }

            h = (int) (h + showEmailOnInvoiceHeader.getPreferredSize().getHeight());

            if (!isSolarCompany) {
                h = h + inner_verticalBorder;

                h = (int) (h + invoiceFormatEditor.getPreferredSize().getHeight());

            }
            // A final border below the last row completes the height.
            h = h + verticalBorder;
            return new Dimension(0, h);
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The superclass handles the click first; the branches below add this panel's own
        // reactions.
        super.buttonPressed(source, x, y);
        if (source == discountAllowed.getEditor()) {
            // Reruns setEnabled with the current state so the discount fields follow the checkbox,
            // then reports the focus cycle change because the set of enabled focus targets may
            // have changed.
            setEnabled(isEnabled());
            fireFocusCycleChanged(this);
        } else if (source == allowedCustomersButton) {
            // Opens a 300 by 300 frameless popup at the click point. It edits the
            // showOtherCustomersList child directly, with the current customer DTO passed to it,
            // and reports its closing to this panel.
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.Customers);
            popUp.setView(new CustomerEditorPopup((Node<List<CustomerLight>>) editor.getModel().getNode()
                    .getChildNamed(CustomerComplete_.showOtherCustomersList),
                    editor.getModel().getDTO(CustomerLight.class)));
            popUp.showPopUp(x, y, 300, 300, this, source, PopupType.FRAMELESS);
        } else if (source == useOtherCustomersProducts.getElement().getEditor()
                || source == useOtherCustomersHandlings.getElement().getEditor()) {
            // Only the allowed-customers button depends on these boxes, and setEnabled recomputes
            // it.
            setEnabled(isEnabled());
        }
    }

    /**
     * Mirrors a contact added to the contacts node into the billing contact list.
     */
    public void childAdded(Node<?> source, Node<?> child) {
        contactsList.addChild(child, 0);
    }

    /**
     * Mirrors a removed contact out of the billing contact list.
     */
    public void childRemoved(Node<?> source, Node<?> child) {
        contactsList.removeChild(child, 0);
    }

    /**
     * Bulk additions and value changes are not mirrored; only single adds and removes update the
     * list.
     */
    public void childrenAdded(Node<?> source, Node<?>... nodes) {}

    public void valueChanged(Node<?> node) {}

    @Override
    public void requestFocusInWindowNow() {}

    public boolean isSwingOnly() {
        return true;
    }

    /**
     * Nothing happens on close, because the popup was given the customers list node itself.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {}

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // When the invoice format editor exists and is writable, its format check is returned
        // instead of the superclass validation, not combined with it.
        if (invoiceFormatEditor != null && invoiceFormatEditor.getElement().isWritable()) {
            return invoiceFormatEditor.getElement().getEditor().validateFormat();
        }
        return super.validateParagraph();
    }
}
