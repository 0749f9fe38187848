/*
 * Shows a customer's headquarters contact and its other contacts as rows of one table, with name,
 * function and an optional delete button per row. setNode builds a separate view list that holds
 * the headquarters node first, then listens to the customer's contacts node and copies each
 * contact into that list through childAdded and childRemoved. Adding creates a contact prefilled
 * with the headquarters address and puts it in the contacts node, and the listener then shows it.
 * Deleting a row clears the customer's billing contact when it points at that contact, then
 * removes the contact from the contacts node.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.utils.ContactNameConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsDetailsPanel extends TableDetailsPanel<CustomerLight> implements NodeListener {

    /**
     * svuid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read by every row's constructor: a row gets a delete button only while this is true and its
     * node's parent is a ListNode.
     */
    private boolean isDeletable = true;

    public ContactsDetailsPanel(RowEditor<CustomerLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Contacts);
        setOpaque(false);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 60, 60, 60));
        columns.add(new TableColumnInfo(Words.Function, null, null, null, "", 30, 30, 30));
        // The delete column is exactly wide enough for a small delete button plus padding on both
        // sides, e.g. padding 4 and button width 20 give 28.
        int aW = table.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", aW, aW, aW));
        // The name and function columns split any spare width equally, while the delete column
        // keeps its fixed width.
        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0.0);
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setRequestFocusOnAdd(true);
        // Binds the table to the customer's contacts field by name.
        table.setOverrideName(CustomerComplete_.contacts);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // The new contact copies the address fields from the headquarters node, so it starts at
        // the headquarters address, and the personal fields start as empty strings rather than
        // null.
        @SuppressWarnings("unchecked")
        Node<ContactComplete> hqNode = (Node<ContactComplete>) editor.getModel().getNode()
                .getChildNamed(CustomerComplete_.headQuarters);
        ContactComplete hq = new ContactComplete();
        hq.setCity(hqNode.getChildNamed(ContactComplete_.city).getValue());
        hq.setCountry(hqNode.getChildNamed(ContactComplete_.country).getValue());
        hq.setEmail("");
        hq.setFax(hqNode.getChildNamed(ContactComplete_.fax).getValue());
        hq.setFirstName("");
        hq.setFunction("");
        hq.setLastName("");
        hq.setMobile("");
        hq.setProvince(hqNode.getChildNamed(ContactComplete_.province).getValue());
        hq.setSitaCode("");
        hq.setStation("");
        hq.setStreet(hqNode.getChildNamed(ContactComplete_.street).getValue());
        hq.setStreetNumber(hqNode.getChildNamed(ContactComplete_.streetNumber).getValue());
        hq.setTel("");
        hq.setTitle("");
        hq.setZipCode(hqNode.getChildNamed(ContactComplete_.zipCode).getValue());
        hq.setClientOId(System.currentTimeMillis());
        // Adding to the contacts node fires childAdded on this panel, which puts the new node into
        // the table's view list.
        Node<?> newChild = INodeCreator.getDefaultImpl().getNode4DTO(hq, true, false);
        editor.getModel().getNode().getChildNamed(CustomerComplete_.contacts)
                .addChild(newChild, System.currentTimeMillis());
        // Relayout and revalidate so the new row gets space and the editor resizes around the
        // taller table.
        table.relayoutRequested();
        editor.revalidate();
    }

    @Override
    public void childRemoved() {
        editor.revalidate();
        table.relayoutRequested();
    }

    @SuppressWarnings({ "deprecation", "unchecked" })
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // The same row class serves header and data rows, so isHeader is not used.
        TableRowImpl rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void setNode(Node<?> node) {
        // The table shows the view list, not the contacts node itself, so the headquarters row can
        // sit beside the contacts without becoming one of them.
        table.getModel().setNode(createList(node));
        // The listener is registered before the loop, so contacts added later are picked up as
        // well; the loop then replays childAdded for the contacts already present.
        node.getChildNamed(CustomerComplete_.contacts).addNodeListener(this);
        Node<?> contacts = node.getChildNamed(CustomerComplete_.contacts);
        Iterator<Node<?>> it = contacts.getChilds();
        while (it.hasNext()) {
            Node<?> contact = it.next();
            childAdded(contacts, contact);
        }
    }

    private Node<?> createList(Node<?> n) {
        ViewNode<?> list = new ViewNode<>("ContactList");
        // The headquarters node is added first, before any contact is copied in.
        list.addChild(n.getChildNamed(CustomerComplete_.headQuarters), 0L);
        return list;
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
        // Events from other nodes are ignored, and the contains check keeps a contact from being
        // listed twice when both the replay in setNode and a later event report it.
        if (source.getName().equals(CustomerComplete_.contacts.getFieldName())
                && !table.getModel().getNode().contains(child)) {
            table.getModel().getNode().addChild(child, 0L);
        }
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
        // Only removals from the contacts node are mirrored into the view list.
        if (source.getName().equals(CustomerComplete_.contacts.getFieldName())) {
            table.getModel().getNode().removeChild(child, 0L);
        }
    }

    /**
     * Each row's labels are built from the contact's own child nodes, so this panel does nothing
     * when a value changes.
     */
    @Override
    public void valueChanged(Node<?> node) {

    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... children) {

    }

    /**
     * One table row for a contact: name and function labels, plus a delete button when the contact
     * may be removed.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        /**
         * svuid.
         */
        private static final long serialVersionUID = 1L;

        private TextLabel name;
        private TextLabel function;
        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setSelectable(true);
            // The name label converts the contact node with ContactNameConverter and is also
            // handed the first-name and last-name nodes.
            name = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ContactNameConverter.class));
            name.addNodeToTextLabel(model.getNode().getChildNamed(ContactComplete_.firstName));
            name.addNodeToTextLabel(model.getNode().getChildNamed(ContactComplete_.lastName));

            // Rows that do not qualify get no control skin, so they show no control area.
            if (model.getNode().getParent() instanceof ListNode && isDeletable) {
                delete = new DeleteButton();
                delete.addButtonListener(this);
            } else {
                setUseControlSkin(TableControlsType.NONE);
            }

            function = new TextLabel(model.getNode().getChildNamed(ContactComplete_.function),
                    ConverterRegistry.getConverter(StringConverter.class));

            setLayout(new InnerLayout());
            add(name);
            add(function);
            if (delete != null) {
                add(delete);
            }
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 2 is the delete button and has no value, so it and any higher index return
            // null.
            switch (column) {
            case 0:
                return name.getText();
            case 1:
                return function.getText();
            default:
                return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            name.setEnabled(isEnabled);
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
            function.setEnabled(isEnabled);
        }

        @Override
        public List<Component> getFocusComponents() {
            // The delete field is null on rows without a button, and it is passed to
            // CheckedListAdder rather than to add.
            List<Component> focusList = new ArrayList<Component>();
            focusList.add(this);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            requestFocusInWindow();
        }

        @Override
        public void kill() {
            // A second call returns at once, because the fields below have already been set to
            // null.
            if (isKilled()) {
                return;
            }
            super.kill();
            name.kill();
            function.kill();
            if (delete != null) {
                delete.kill();
            }
            name = null;
            function = null;
            delete = null;
        }

        /*
         * (non-Javadoc)
         * @see
         * ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons
         * .Button, int, int)
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // One timestamp is used to clear the billing contact; the removal takes a fresh one.
            long currentID = System.currentTimeMillis();
            Object billingContact = editor.getModel().getNode().getChildNamed(CustomerComplete_.billingContact)
                    .getValue();
            // The billing contact is compared with this row's contact value, and it is cleared
            // before the contact leaves the contacts node.
            if (billingContact != null && billingContact.equals(model.getNode().getValue())) {
                editor.getModel().getNode().getChildNamed(CustomerComplete_.billingContact)
                        .setValue(null, currentID);

            }
            // Removing from the contacts node fires childRemoved on the panel, which takes the
            // row's node out of the view list.
            editor.getModel().getNode().getChildNamed(CustomerComplete_.contacts)
                    .removeChild(model.getNode(), System.currentTimeMillis());
            table.getButtonHandler().childRemoved();
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Lays out the columns from left to right, each component inset by the cell
                // padding on both sides and centred vertically. For example, with column width 200
                // and padding 5, the name sits at x 5 with width 190, and the function column
                // starts at x 200.
                int currentX = 0;

                int w = model.getParentModel().getColumnWidth(0);
                name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
                name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                function.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - function.getPreferredSize().getHeight()) / 2d));
                function.setSize(w - 2 * getCellPadding(), (int) function.getPreferredSize().getHeight());
                currentX += w;

                // The control area starts right after the two text columns.
                setControlsX(currentX);

                if (delete != null) {
                    delete.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                    delete.setSize(delete.getPreferredSize());
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here, as the fixed default row height; column widths
                // come from the parent model.
                return new Dimension(0, table.getDefaultRowHeight());
            }

        }

    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus requests are passed on to the table.
        table.requestFocusInWindowNow();
    }

    /**
     * Always returns true.
     */
    public boolean isSwingOnly() {
        return true;
    }
}
