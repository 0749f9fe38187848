/*
 * Shows and edits the timing and order data of one flight inside a row editor: a delivery date and
 * an invoice date, plus a customer order number and, when product commission is on, a commission
 * sales person for companies that are not solar companies. The constructor decides from the system
 * settings which of these fields exist at all. setNode binds each field to a child of the flight
 * node tree and fills empty values with defaults first. setEnabled reads root, which setNode
 * assigns, so it relies on setNode having run. commitParagraph writes the delivery date back
 * before the base commit, and the inner Layout stacks the fields vertically.
 */
package ch.selsalia.pegasus.client.gui.modules.retail.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class TimeDetailsPanel extends DefaultDetailsPanel<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Read once in the constructor from the company's solar type; a null type counts as false. It
     * decides for the panel's whole life whether the order number and sales person fields are
     * created, bound, enabled and laid out.
     */
    private final boolean isSolarCompany;

    /**
     * The flight tree last passed to setNode; setEnabled uses it both for the editable check and
     * for the invoice-closed flag.
     */
    private Node<FlightComplete> root;

    private final FlightEditableChecker checker;

    private TitledItem<DateChooser> deliveryDate;
    /**
     * Stays null for solar companies, so every use outside the constructor is guarded by
     * isSolarCompany.
     */
    private TitledItem<RDTextField> customerOrderNumber;
    /**
     * Stays null unless the company is not solar and product commission is on, which is why other
     * methods null-check it instead of testing isSolarCompany.
     */
    private TitledItem<RDSearchComboBox> commissionSalesPerson;
    private TitledItem<DateChooser> invoiceDate;

    public TimeDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider);
        final SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        // A null solar type or a false one both leave isSolarCompany false.
        isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue().getCompany().getSolarCompanyType());
        this.checker = new FlightEditableChecker();
        setTitleText(Words.Details);
        setCustomLayouter(new Layout());
        // Both date choosers start without a node; setNode attaches their nodes later.
        this.deliveryDate = new TitledItem<DateChooser>(new DateChooser(null),
                Words.DeliveryDate, TitledItem.TitledItemOrientation.NORTH);
        this.invoiceDate = new TitledItem<DateChooser>(new DateChooser(null),
                Words.InvoiceDate, TitledItem.TitledItemOrientation.NORTH);
        if (!isSolarCompany) {
            this.customerOrderNumber = new TitledItem<RDTextField>(
                    new RDTextField(provider, TextFieldType.NORMAL),
                    Words.CustomerOrderNumber, TitledItem.TitledItemOrientation.NORTH);
            addToView(customerOrderNumber);
            // Only an explicit TRUE turns the commission field on; null counts as off.
            if (Boolean.TRUE.equals(settings.getProductCommissionActive())) {
                commissionSalesPerson = new TitledItem<RDSearchComboBox>(
                        new RDSearchComboBox(provider,
                                RDSearchComboBox.BoxSearchTypes.SALES_MAN), Words.SalesPerson,
                        TitledItem.TitledItemOrientation.NORTH);
                addToView(commissionSalesPerson);
            }
        }
        addToView(deliveryDate);
        addToView(invoiceDate);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // After the base class handles the button, the enabled state is worked out again so the
        // flight check and the invoice lock override what the button action left behind.
        super.buttonPressed(source, x, y);
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The panel as a whole and the child fields below follow the flight editable check.
        boolean enabled = checker
                .canEditFlight(root, provider, isEnabled);
        super.setEnabled(enabled);
        deliveryDate.setEnabled(enabled);
        if (!isSolarCompany) {
            customerOrderNumber.setEnabled(enabled);
            if (commissionSalesPerson != null) {
                commissionSalesPerson.setEnabled(enabled);
            }
        }
        // The invoice date has a second lock: it is disabled once the flight's invoice is closed,
        // even while the rest of the panel stays editable. A null FlightLight value or a null flag
        // counts as open.
        FlightLight value = root.getValue(FlightLight.class);
        boolean invoiceClosed = value != null ? Boolean.TRUE.equals(value.getIsInvoiceClosed()) : false;
        invoiceDate.setEnabled(enabled && !invoiceClosed);
    }

    @Override
    public void kill() {
        // Makes kill idempotent; a second call returns before touching fields that the first call
        // already set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        deliveryDate.kill();
        deliveryDate = null;
        if (!isSolarCompany) {
            customerOrderNumber.kill();
        }
        // Cleared in both branches; for solar companies it was already null.
        customerOrderNumber = null;
        if (commissionSalesPerson != null) {
            commissionSalesPerson.kill();
            commissionSalesPerson = null;
        }

        invoiceDate.kill();
        invoiceDate = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // Focus order is delivery date, invoice date, order number, sales person; the last two may
        // be null when they were never created.
        CheckedListAdder.addToList(focusList, deliveryDate);
        CheckedListAdder.addToList(focusList, invoiceDate);
        CheckedListAdder.addToList(focusList, customerOrderNumber);
        CheckedListAdder.addToList(focusList, commissionSalesPerson);
        return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Unchecked cast: callers must pass a tree whose value is a FlightComplete.
        this.root = (Node<FlightComplete>) node;
        // The provider rule is installed only once; a later setNode on the same provider keeps the
        // rule built from the first flight.
        if (provider.getAdditionalRule() == null) {
            provider.setAdditionalRule(new FlightProviderRule(node
                    .getValue(FlightComplete.class)));
        }
        // An empty real departure time is set to the current time, so the delivery date chooser is
        // never bound to an empty value.
        if (node.getChildNamed(FlightComplete_.realstd).getValue() == null) {
            node.getChildNamed(FlightComplete_.realstd).setValue(
                    new Timestamp(System.currentTimeMillis()), 0);
        }
        deliveryDate.getElement().setNode(
                node.getChildNamed(FlightComplete_.realstd));

        // The default invoice date is taken from the flight's std, so std must be set; for
        // example, std 14:30 on a given day gives an invoice date with the same milliseconds.
        Node<Date> invoiceDateNode = node
                .getChildNamed(FlightComplete_.defaultInvoiceDate);
        if (invoiceDateNode.getValue() == null) {
            invoiceDateNode.setValue(new Date(
                    node.getChildNamed(FlightComplete_.std)
                            .getValue().getTime()), 0);
        }
        invoiceDate.getElement().setNode(invoiceDateNode);

        if (!isSolarCompany) {
            Node<List<CustomsDocumentComplete>> orderNumbers = node
                    .getChildNamed(FlightLight_.customsDocuments);
            // Gives the customs document list a value before children are checked or added.
            if (orderNumbers.getValue() == null) {
                orderNumbers.setValue(new ArrayList<CustomsDocumentComplete>(),
                        System.currentTimeMillis());
            }
            // If the flight has no customs document yet, one is created with a fresh client id and
            // added, so the order number field always has a document to bind to.
            if (orderNumbers.getChildCount() == 0) {
                CustomsDocumentComplete documentComplete = new CustomsDocumentComplete();
                documentComplete.setClientOId(ADTO.getNextId());
                Node documentNode = INodeCreator.getDefaultImpl()
                        .getNode4DTO(
                                documentComplete, true, false);
                orderNumbers.addChild(documentNode,
                        System.currentTimeMillis());
            }
            // Only the first customs document is shown and edited.
            Node<CustomsDocumentComplete> doc = orderNumbers.getChildAt(0);
            customerOrderNumber.getElement().setNode(
                    doc.getChildNamed(CustomsDocumentComplete_.customsDocumentId));

            if (commissionSalesPerson != null) {
                commissionSalesPerson.getElement().setNode(
                        node.getChildNamed(FlightLight_.commissionSalesPerson));
            }
        }
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        // The chooser's node is read back as a Timestamp and written into realstd of the editor
        // model's node, and that child alone is committed, before the base class gathers the
        // committers it returns.
        Timestamp stdD = CalendarUtil.getTimestamp(deliveryDate.getElement()
                .getNode());
        editor.getModel().getNode().getChildNamed(FlightComplete_.realstd)
                .setValue(stdD, 0);
        editor.getModel().getNode().getChildNamed(FlightComplete_.realstd)
                .commit();
        return super.commitParagraph();
    }

    /**
     * Stacks the fields top to bottom: delivery date, invoice date, then the order number and
     * sales person when they exist.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // With, say, verticalBorder 5, inner_verticalBorder 3 and two date items 40 high each,
            // a solar company gets 5+3+40+3+40+5 = 96.
            int h = verticalBorder;
            h += inner_verticalBorder;
            h += deliveryDate.getPreferredSize().getHeight();

            h += inner_verticalBorder;
            h += invoiceDate.getPreferredSize().getHeight();

            if (!isSolarCompany) {
                h += inner_verticalBorder;
                h += customerOrderNumber.getPreferredSize().getHeight();
            }
            if (commissionSalesPerson != null) {
                h += inner_verticalBorder;
                h += commissionSalesPerson.getPreferredSize().getHeight();
            }
            h += verticalBorder;
            // The preferred width is fixed at 200 whatever the fields prefer.
            return new Dimension(200, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Date items keep their preferred size, while the text and combo fields below are
            // stretched to the parent's width.
            deliveryDate.setLocation(horizontalBorder, verticalBorder);
            deliveryDate.setSize(deliveryDate.getPreferredSize());

            invoiceDate.setLocation(horizontalBorder,
                    deliveryDate.getY()
                            + deliveryDate.getHeight()
                            + inner_verticalBorder);
            invoiceDate.setSize(invoiceDate.getPreferredSize());
            if (!isSolarCompany) {

                customerOrderNumber.setLocation(horizontalBorder,
                        invoiceDate.getY()
                                + invoiceDate.getHeight()
                                + inner_verticalBorder);
                // For example, a parent 300 wide with horizontalBorder 5 gives a field 290 wide.
                customerOrderNumber.setSize(parent.getWidth()
                        - (2 * horizontalBorder),
                        (int) customerOrderNumber.getPreferredSize()
                                .getHeight());
                if (commissionSalesPerson != null) {
                    commissionSalesPerson.setLocation(horizontalBorder,
                            customerOrderNumber.getY()
                                    + customerOrderNumber.getHeight()
                                    + inner_verticalBorder);
                    commissionSalesPerson.setSize(parent.getWidth()
                            - (2 * horizontalBorder),
                            (int) commissionSalesPerson.getPreferredSize()
                                    .getHeight());
                }
            }
        }

    }

}
