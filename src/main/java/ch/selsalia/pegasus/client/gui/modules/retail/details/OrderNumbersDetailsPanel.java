/*
 * Shows and edits a flight's order numbers (customs document ids) as a table, one row per child
 * node of the flight's customsDocuments list. setNode has to run before the table shows anything:
 * it installs the provider rule, reads whether deletion is allowed, makes sure the list node holds
 * a list and binds the table model to that node. The add button appends a new document node to
 * that list, and a row's delete button, when present, removes the row's node from the list.
 * validateParagraph first drops entries with no id from the editor's node, then reports duplicate
 * ids and rows whose id is still missing.
 */
package ch.selsalia.pegasus.client.gui.modules.retail.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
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
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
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

    /**
     * Row view for one customs document: a text field bound to the document's id node, plus a
     * delete button only when the panel allowed deletion at the time the row was built.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, ItemListener {

        private static final long serialVersionUID = 1L;
        private RDTextField field;
        private DeleteButton delete;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            this.setLayout(new InnerLayout());
            field = new RDTextField(provider);
            field.setNode(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId));

            // isDeletable is read while the row is built; setNode updates it before binding the
            // table model, so rows created from that binding see the provider's answer.
            if (isDeletable) {
                delete = new DeleteButton();
                delete.addButtonListener(this);
                add(delete);
            }
            add(field);
        }

        /**
         * Checks the id node's value, not the field text: null or an empty string makes the row
         * invalid and marks the field.
         */
        public boolean validateRow() {
            if (this.model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId)
                    .getValue() == null
                    || ((String) this.model.getNode().getChildNamed(
                            CustomsDocumentComplete_.customsDocumentId).getValue())
                            .isEmpty()) {
                field.setInvalid();
                return false;
            }
            return true;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order is the id field first, then the delete button.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, field);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public Object getObject4Column(final int column) {
            // Column 0 reports the text currently in the field, column 1 (the delete column)
            // always reports 0, and any other index gives null.
            switch (column) {
            case 0:
                return field.getText();
            case 1:
                return 0;
            default:
                return null;
            }
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            field.setEnabled(isEnabled);
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
        }

        @Override
        public void requestFocusInWindowNow() {
            super.requestFocusInWindowNow();
            field.requestFocusInWindowNow();
        }

        @Override
        public void kill() {
            // Repeated kill calls return here, so the child components are killed only once before
            // their references are cleared.
            if (isKilled()) {
                return;
            }
            super.kill();

            field.kill();
            field = null;
            if (delete != null) {
                delete.kill();
            }
            delete = null;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Deletion works on the data: the document node is detached from its parent list node,
            // stamped with the current time.
            if (source == delete) {
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            }
        }

        private class InnerLayout extends DefaultLayout {

            public InnerLayout() {
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Only the height matters here; the horizontal size comes from the table's column
                // widths.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // The field fills column 0 minus the padding on both sides and is centred
                // vertically. Example: column width 200 and padding 4 give x = 4 and width 192; a
                // row height of 30 and a preferred field height of 20 give y = 5.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);

                int currentX = 0;
                TableRowImpl.this.field
                        .setLocation(
                                currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.field
                                        .getPreferredSize()
                                        .getHeight()) / 2.0));
                TableRowImpl.this.field.setSize(
                        w - 2 * +TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.field.getPreferredSize().getHeight());

                // The delete button, when present, starts at the left edge of column 1 plus the
                // padding and keeps its preferred size.
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete
                    .setLocation(
                            currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.delete
                                    .getPreferredSize()
                                    .getHeight()) / 2.0));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete
                            .getPreferredSize());
                }

            }
        }

        @Override
        public void itemStateChanged(final ItemEvent e) {
            // When an item becomes selected, the document's outbound child is cleared with
            // timestamp 0.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                this.getModel().getNode().getChildNamed(CustomsDocumentComplete_.outbound)
                        .setValue(null, 0);
            }
        }
    }

    private static final long serialVersionUID = 1L;

    /**
     * The flight node passed to setNode; setEnabled uses it to decide whether the flight can be
     * edited, and it is null until setNode runs.
     */
    private Node<FlightComplete> node;
    /**
     * Starts as true; setNode replaces it with the provider's answer for the customsDocuments
     * field.
     */
    private boolean isDeletable = true;
    private FlightEditableChecker checker = new FlightEditableChecker();

    public OrderNumbersDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
        super(editor, provider, true, true, true, true);
        this.setTitleText(Words.OrderNumbers);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        // The order number column grows with the panel, because it gets xExpand 1 below.
        columns.add(new TableColumnInfo(Words.OrderNo, null, null,
                null, "", 40, Integer.MAX_VALUE, 40));

        // Width of the delete column: the small delete button plus padding on both sides. Example:
        // a 20-pixel button with 4-pixel padding gives 28, and that value is passed three times,
        // so the column keeps a fixed width.
        int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);

        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setProvider(provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        // The new document receives a client-side id before it is wrapped in a node; that node is
        // then appended to the list node behind the table, stamped with the current time.
        CustomsDocumentComplete o = new CustomsDocumentComplete();
        o.setClientOId(ADTO.getNextId());
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        Table2RowPanel rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    @Override
    public boolean hasExpandableContent() {
        // Reports false while the table does not exist yet or has no rows.
        if (table != null) {
            return !table.getRows().isEmpty();
        }
        return false;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {

        // Reads the document list from the editor's model node, not from the node field set in
        // setNode.
        Node<List<CustomsDocumentComplete>> orderNumbers = editor.getModel()
                .getNode()
        .getChildNamed(FlightLight_.customsDocuments);

        // The loop removes children while it runs, so it walks the list with the fail-safe
        // iterator.
        Iterator<Node<?>> it = orderNumbers.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
            String value = n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
            if (value == null || value.isEmpty()) {
                // Entries whose id is null or empty are dropped before validation, stamped with
                // timestamp 0.
                orderNumbers.removeChild(n, 0);
            }
        }

        boolean isValid = true;
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // check for double entries
        Set<String> ids = new HashSet<String>();
        // Each id that has already been seen adds its own FATAL entry, so three rows sharing one
        // id produce two duplicate messages.
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;

            CustomsDocumentComplete doc = (CustomsDocumentComplete) pp.getModel().getNode()
                    .getValue(CustomsDocumentComplete.class);
            if (ids.contains(doc.getCustomsDocumentId())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureDocumentNumbersAreUnique));
            }
            ids.add(doc.getCustomsDocumentId());
            if (!pp.validateRow()) {
                isValid = false;
            }
        }
        // However many rows are invalid, only one FATAL message about missing ids is added.
        if (!isValid) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureCustomsDocsIdIsSet));
        }
        return validationObjects;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // The checker decides the final enabled state from the flight node, the provider and the
        // requested value, so a request to enable can still leave the panel disabled.
        boolean enabled = checker.canEditFlight(node, provider, isEnabled);
        super.setEnabled(enabled);
    }

    @Override
    public void setNode(final Node<?> node) {
        this.node = (Node<FlightComplete>) node;
        // The rule is installed only once, so a later setNode call with another flight keeps the
        // rule built from the first flight.
        if (provider.getAdditionalRule() == null) {
            provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }
        this.isDeletable = provider.isDeletable(FlightComplete_.customsDocuments);
        // Makes sure the list node holds an empty list rather than null before the table is bound
        // to it.
        if (node.getChildNamed(FlightComplete_.customsDocuments).getValue() == null) {
            node.getChildNamed(FlightComplete_.customsDocuments).setValue(
                    new ArrayList<>(), System.currentTimeMillis());
        }
        // The table model is bound to the list node before the parent panel receives the flight
        // node.
        table.getModel().setNode(node.getChildNamed(FlightComplete_.customsDocuments));
        super.setNode(node);
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes straight to the table rather than to the panel itself.
        table.requestFocusInWindowNow();
    }

    @Override
    public void switchState(final Button.ButtonState newState) {

    }

}
