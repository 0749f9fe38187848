/*
 * Edits the list of customs document numbers attached to a flight as a table with one text field
 * per document, plus an optional delete button. setNode stores the flight node, reads whether
 * documents may be deleted, and makes sure the customsDocuments list exists and holds at least one
 * document, typed by the "Transport No." document type if one is found. It then hands the list
 * node to the table model, which builds a TableRowImpl per child. The add button appends an empty
 * document node, and a row's delete button removes its node from the parent list.
 * validateParagraph first drops documents with blank ids and then checks the remaining rows for
 * duplicate or missing ids. setEnabled relies on the node stored by setNode, so setNode must come
 * first.
 */
package ch.selsalia.pegasus.client.gui.modules.wag.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.WAGEditableChecker;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrderNumbersDetailsPanel extends TableDetailsPanel<FlightLight> {

    private static final long          serialVersionUID = 1L;

    /**
     * Kept only for the editability check in setEnabled; it stays null until setNode runs.
     */
    private Node<FlightComplete>       node;

    /**
     * Read by each row's constructor, so it must be set before the table model gets its node,
     * which setNode does.
     */
    private boolean                    isDeletable      = true;

    private WAGEditableChecker         checker           = new WAGEditableChecker();

    public OrderNumbersDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider, true, true, true, true);
        this.setTitleText(Words.TransportDeliveryNumber);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The number column has a minimum of 40, no maximum and a preferred width of 40, and with
        // xExpand 1.0 it takes all spare width.
        columns.add(new TableColumnInfo(Words.Number, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        // The delete column has a fixed width equal to a small delete button plus cell padding on
        // both sides; for example, padding 4 and a button of 20 give 28 for its minimum, maximum
        // and preferred width.
        int tw = (2 * this.table.getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0d);
        columns.get(1).setxExpand(0.0d);
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setProvider(this.provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // Each added document gets a fresh client id but no document type, unlike the first
        // document created in setNode; adding its node to the list node makes the table show a new
        // row.
        CustomsDocumentComplete o = new CustomsDocumentComplete();
        o.setClientOId(ADTO.getNextId());
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
        this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    @Override
    public void childRemoved() {

    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        Table2RowPanel rowPanel = new TableRowImpl(model);
        // Rows use the ONE control skin.
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    @Override
    public boolean hasExpandableContent() {
        // Reports expandable content only when the table exists and holds at least one row.
        if (this.table != null) {
            return !this.table.getRows().isEmpty();
        } else {
            return false;
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        Node<List<CustomsDocumentComplete>> orderNumbers = this.editor.getModel().getNode()
                        .getChildNamed(FlightLight_.customsDocuments);
        // The fail-safe iterator allows children to be removed while looping, so documents with a
        // null or empty id are dropped silently before the rows are checked instead of being
        // reported.
        Iterator<Node<?>> it = orderNumbers.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
            String value = n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
            if ((value == null) || value.isEmpty()) {
                orderNumbers.removeChild(n, 0);
            }
        }
        boolean isValid = true;
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        Set<String> ids = new HashSet<>();
        for (Table2RowPanel p : this.table.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            CustomsDocumentComplete doc = (CustomsDocumentComplete) pp.getModel().getNode().getValue(CustomsDocumentComplete.class);
            // Each repeat of an id adds its own message, so an id that appears three times yields
            // two duplicate messages.
            if (ids.contains(doc.getCustomsDocumentId())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDocumentNumbersAreUnique));
            }
            ids.add(doc.getCustomsDocumentId());

            // Every failing row marks its own field invalid, but only one EnsureCustomsDocsIdIsSet
            // message is added in total.
            if (!pp.validateRow()) {
                isValid = false;
            }
        }
        if (!isValid) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomsDocsIdIsSet));
        }
        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The requested state is passed through WAGEditableChecker together with the flight node
        // and provider, so the panel may stay disabled even when enabling is asked for.
        boolean enabled = checker.canEditFlight(this.node, this.provider, isEnabled);
        super.setEnabled(enabled);
    }

    @Override
    public void setNode(Node<?> node) {
        // The unchecked cast requires the node's value to be a FlightComplete.
        this.node = (Node<FlightComplete>) node;
        if (this.provider.getAdditionalRule() == null) {
            this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }
        this.isDeletable = this.provider.isDeletable(FlightComplete_.customsDocuments);
        Node<List<CustomsDocumentComplete>> orderNumbers = node.getChildNamed(FlightComplete_.customsDocuments);
        // A null list is replaced by an empty ArrayList so that child nodes can be added below it.
        if (orderNumbers.getValue() == null) {
            orderNumbers.setValue(new ArrayList(), System.currentTimeMillis());
        }
        // Guarantees at least one row; every type named exactly "Transport No." is tried, so the
        // last match wins, and with no match the type stays null.
        if (orderNumbers.getChildCount() == 0) {
            CustomsDocumentComplete documentComplete = new CustomsDocumentComplete();
            documentComplete.setClientOId(ADTO.getNextId());
            Iterator<Node<?>> it = NodeToolkit.getAffixClass(CustomsDocumentTypeComplete.class).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<CustomsDocumentTypeComplete> type = (Node<CustomsDocumentTypeComplete>) it.next();
                if (type.getValue().getName().equals("Transport No.")) {
                    documentComplete.setCustomsDocumentType(type.getValue());
                }
            }
            Node n = INodeCreator.getDefaultImpl().getNode4DTO(documentComplete, true, false);
            orderNumbers.addChild(n, System.currentTimeMillis());
        }
        // The table model gets the list node before super.setNode runs.
        this.table.getModel().setNode(orderNumbers);
        super.setNode(node);
    }

    @Override
    public void requestFocusInWindowNow() {
        this.table.requestFocusInWindowNow();
    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    private class TableRowImpl extends Table2RowPanel implements ButtonListener, ItemListener {

        private static final long serialVersionUID = 1L;

        private RDTextField       field;

        private DeleteButton      delete;

        /**
         * The text field writes into the document's customsDocumentId; the delete button is
         * created only when deletion is allowed, so delete may be null in every other method.
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setLayout(new InnerLayout());
            this.field = new RDTextField(OrderNumbersDetailsPanel.this.provider);
            this.field.setNode(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId));
            if (OrderNumbersDetailsPanel.this.isDeletable) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
                this.add(this.delete);
            }

            this.add(this.field);
        }

        /**
         * A null or empty id is invalid and marks the field; an id made only of spaces passes.
         */
        public boolean validateRow() {
            if ((this.model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue() == null)
                            || ((String) this.model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue()).isEmpty()) {
                this.field.setInvalid();
                return false;
            }
            return true;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.field);
            CheckedListAdder.addToList(focusList, this.delete);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 0 reports the field's text and column 1 a constant 0; any other column gives
            // null.
            switch (column) {
                case 0:
                    return this.field.getText();
                case 1:
                    return 0;
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            this.field.setEnabled(isEnabled);
            if (this.delete != null) {
                this.delete.setEnabled(isEnabled);
            }
        }

        @Override
        public void requestFocusInWindowNow() {
            super.requestFocusInWindowNow();
            this.field.requestFocusInWindowNow();
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            // Runs only once; delete is null-checked because rows built without delete rights
            // never create it.
            super.kill();
            this.field.kill();
            this.field = null;
            if (this.delete != null) {
                this.delete.kill();
            }
            this.delete = null;
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.delete) {
                // Removing the document node from its parent list is what removes this row from
                // the table.
                this.model.getNode().getParent().removeChild(this.model.getNode(),
                                System.currentTimeMillis());
            }
        }

        private class InnerLayout extends DefaultLayout {
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width is left at 0 because column widths come from the parent model; only
                // the row height matters.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // calculate x and y Positon for the fields to look good together
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                // The field is centred vertically; for example, a row height of 30 and a field
                // height of 20 give y = 5.
                TableRowImpl.this.field.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.field.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.field.setSize(w - (2 * TableRowImpl.this.getCellPadding()), (int) TableRowImpl.this.field.getPreferredSize().getHeight());
                currentX += w;

                // Column 1 starts where column 0 ends, and the delete button is placed one cell
                // padding into it at its preferred size.
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }
            }
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Only a selection clears the document's outbound child; a deselection leaves it
            // unchanged.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                this.getModel().getNode().getChildNamed(CustomsDocumentComplete_.outbound).setValue(null, 0);
            }
        }

    }

}
