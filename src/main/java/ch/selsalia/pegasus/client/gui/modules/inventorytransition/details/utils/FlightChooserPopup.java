/*
 * Edits a list of transition flights in a popup table, one row per node of the passed list node;
 * each row holds a date picker, a flight search field and a delete button. The add button inserts
 * a new flight node into the list node. The delete button removes the row's node from its parent.
 * Both paths then revalidate the popup and rebuild its focus cycle. The date chosen in a row is
 * handed to that row's flight search as an additional search field. getValues returns null, so the
 * flight choices are written through the nodes themselves, and validateContent fails while any row
 * has no flight.
 */
package ch.selsalia.pegasus.client.gui.modules.inventorytransition.details.utils;

import ch.selsalia.pegasus.client.converter.FlightNoWithStateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionFlightComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class FlightChooserPopup extends ScrollablePopupInsert {

    private static final long serialVersionUID = 1L;
    /**
     * kill releases this table and sets the field to null, so nothing may touch it after kill.
     */
    private Table2 table = new Table2(true, Words.TableAdd, false, false);

    public FlightChooserPopup(final ListNode<List<InventoryTransitionFlightComplete>, InventoryTransitionFlightComplete> flights) {
        this.table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                // The new DTO gets a fresh client id from ADTO.getNextId before it is wrapped in a
                // node and added as a child of the table's list node.
                InventoryTransitionFlightComplete e = new InventoryTransitionFlightComplete();

                e.setClientOId(ADTO.getNextId());
                Node<InventoryTransitionFlightComplete> p = INodeCreator.getDefaultImpl().getNode4DTO(e, true, false);
                FlightChooserPopup.this.table.getModel().getNode().addChild(p, 0);
                // Validating first lays out the new row, so the rebuilt focus cycle can include
                // its components.
                FlightChooserPopup.this.validate();
                FlightChooserPopup.this.popup.createFocusCycle();
            }

            @Override
            public void childRemoved() {
                FlightChooserPopup.this.validate();
                FlightChooserPopup.this.popup.createFocusCycle();
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The date column is fixed at the date chooser's preferred width plus padding on both
        // sides, with minimum, preferred and maximum all equal; the delete column is sized the
        // same way from the button.
        int tw = DateChooser.getPreferredWidth(this.table, false) + 2 * this.table.getCellPadding();
        columns.add(new TableColumnInfo(Words.Date, tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Flight, 120, 120, 120));

        tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * this.table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));
        // Only the flight column has an expand weight (1.0), so it takes all extra width while the
        // date and delete columns keep their fixed width.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(1.0);
        columns.get(2).setxExpand(0.0);

        // The model builds one TableRowImpl for each row model it creates.
        this.table.setModel(new Table2Model(columns, (model) -> {
            return new TableRowImpl(model);
        }));

        // The model is set before the node, and the node is the caller's list, so table edits
        // change that list directly.
        this.table.getModel().setNode(flights);
        this.getViewContainer().setLayout(new Layout());
        this.getViewContainer().add(this.table);

        // This goes through the override below, which also enables the table.
        setEnabled(true);
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.table.getFocusComponents();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.table.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The guard makes repeated kill calls do nothing, and avoids calling kill on the table
        // field after it has been set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.table.kill();
        this.table = null;
    }

    /**
     * The preferred size is 0 by 0, so the size comes from the popup; the table then fills the
     * whole view container.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            FlightChooserPopup.this.table.setLocation(0, 0);
            FlightChooserPopup.this.table.setSize(parent.getSize());
        }

    }

    /**
     * One editable row, bound to the InventoryTransitionFlightComplete node of its row model; it
     * listens to its own delete button.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private DateChooser dateChooser;

        private SearchTextField2<FlightLight> search;

        private DeleteButton deleted;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            setLayout(new RowLayout());

            // The date lives in a separate ViewNode and is not stored in the DTO. It defaults to
            // now. If the row already has a flight, it takes that flight's std instead, so an
            // existing row opens on its flight's date.
            Node<Timestamp> date = new ViewNode<>("");
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            if (m.getNode().getChildNamed(InventoryTransitionFlightComplete_.flight).getValue() != null) {
                ts = (Timestamp) m.getNode().getChildNamed(InventoryTransitionFlightComplete_.flight, FlightLight_.std).getValue();
            }
            date.setValue(ts, 0);

            this.dateChooser = new DateChooser();
            this.dateChooser.setNode(date);
            // Entry and view use the same FlightNoWithStateConverter, so typed text and shown text
            // share one format.
            this.search = SearchTextField2Factory.getFlightSearchField(true, m.getNode().getChildNamed(InventoryTransitionFlightComplete_.flight));
            this.search.setDefaultEntryConverter(ConverterRegistry.getConverter(FlightNoWithStateConverter.class));
            this.search.setDefaultViewConverter(ConverterRegistry.getConverter(FlightNoWithStateConverter.class));
            this.search.setNode(m.getNode().getChildNamed(InventoryTransitionFlightComplete_.flight));

            // The row's date node is passed to the search field, so flight lookups use the date
            // picked in this row.
            this.search.setAdditionalSearchField(date, true);
            this.deleted = new DeleteButton();
            this.deleted.addButtonListener(this);
            add(this.dateChooser);
            add(this.search);
            add(this.deleted);
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.dateChooser);
            CheckedListAdder.addToList(a, this.search);
            CheckedListAdder.addToList(a, this.deleted);
            return a;
        }

        @Override
        public Object getObject4Column(final int column) {
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.dateChooser.setEnabled(isEnabled);
            this.search.setEnabled(isEnabled);
            this.deleted.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            this.dateChooser.kill();
            this.search.kill();
            this.deleted.kill();
            this.dateChooser = null;
            this.search = null;
            this.deleted = null;
        }

        private class RowLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Only the height matters here: the default row height. The table sets the width.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Controls go left to right, and currentX grows by each column width. Each control
                // is inset by the cell padding and centred vertically. For example, with column 0
                // at 100 and padding 4, the date chooser sits at x=4 with width 92, and the search
                // field starts at x=104.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;

                TableRowImpl.this.dateChooser.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.dateChooser.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.dateChooser.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.dateChooser.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

                TableRowImpl.this.search.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.search.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.search.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.search.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);

                // Tells the row panel where the control (delete) column begins.
                TableRowImpl.this.setControlsX(currentX);

                TableRowImpl.this.deleted.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.deleted.getPreferredSize().getHeight()) / 2));
                // The delete button keeps its preferred size instead of stretching to the column.
                TableRowImpl.this.deleted.setSize(TableRowImpl.this.deleted.getPreferredSize());

            }
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == this.deleted) {
                // Removing the row's node from its parent list takes this flight out of the edited
                // list.
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
            }
        }

        /**
         * A row without a chosen flight marks its search field invalid and fails.
         */
        public boolean validateRow() {
            if (this.model.getNode().getChildNamed(InventoryTransitionFlightComplete_.flight).getValue() == null) {
                this.search.setInvalid();
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean validateContent() {
        boolean foundEmptyFlight = false;
        // The loop does not stop at the first failure, so every empty row gets marked invalid in
        // one pass.
        for (Table2RowPanel p : this.table.getRows()) {
            TableRowImpl ri = (TableRowImpl) p;
            boolean rb = ri.validateRow();
            if (!rb) {
                foundEmptyFlight = true;
            }
        }

        return !foundEmptyFlight;
    }

}
