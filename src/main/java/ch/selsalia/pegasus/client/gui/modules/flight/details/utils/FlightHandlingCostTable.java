/*
 * Shows and edits a flight's handling-cost configurations as table rows. Each row binds a
 * handling-cost search box and an integer count field to child nodes of one configuration node.
 * Each row also has edit, remark and, when allowed, delete buttons. validateTable flags rows with
 * no handling cost or with a repeated one, and addButtonPressed appends a new configuration node
 * to the same child list the table is bound to. Each row listens to its handling-cost node and
 * rebuilds its info text when the node changes or a popup closes.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.HandlingCostTable;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RemarkButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.HandlingCostToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class FlightHandlingCostTable extends HandlingCostTable<FlightComplete> {

    private static final long serialVersionUID = 1L;

    public FlightHandlingCostTable(RDProvider provider, boolean withTitle) {
        // The last two superclass arguments are passed as false and null; their meaning is defined
        // in HandlingCostTable.
        super(provider, withTitle, false, null);
    }

    @Override
    public DtoField[] getAttributeName() {
        // addButtonPressed resolves this same path to append new configuration nodes, so rows and
        // additions stay on one child list.
        return new DtoField[] { FlightComplete_.flightHandlingCostConfiguration };
    }

    @Override
    public Table2RowPanel getRowPanel(Table2RowModel model) {
        return new TableRowImpl(model);
    }

    @Override
    public List<ScreenValidationObject> validateTable(boolean withText) {
        List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
        if (getTable().isWritable()) {
            boolean valid = true;
            // HashSet.add returns false for a handling cost already seen, so duplicates depend on
            // HandlingCostComplete's equals and hashCode. For rows A, B, A only the third row is
            // flagged. Unset rows add null, so a second unset row is flagged twice, once for each
            // check.
            Set<HandlingCostComplete> handlingCost = new HashSet<HandlingCostComplete>();
            for (Table2RowPanel p : getTable().getRows()) {
                // Every row is built by getRowPanel, so each one is a TableRowImpl.
                TableRowImpl pp = (TableRowImpl) p;
                if (!pp.isElementSet()) {
                    valid = false;
                    pp.setInValid();
                }
                if (!handlingCost.add((HandlingCostComplete) p.getModel().getNode()
                        .getChildNamed(FlightHandlingCostConfigurationComplete_.handlingCost).getValue())) {
                    valid = false;
                    pp.setInValid();
                }
            }
            if (!valid && withText) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.ReviewHandlingCostSetAndUnique));
            }
        }
        return o;
    }

    @Override
    public void addButtonPressed() {
        // A new configuration starts with amount 1 and a fresh client id, and is linked to the
        // flight held in the table's node.
        FlightHandlingCostConfigurationComplete c = new FlightHandlingCostConfigurationComplete();
        c.setAmount(1);
        c.setClientOId(ADTO.getNextId());
        c.setFlight((FlightReference) node.getValue(FlightLight.class));
        Node<FlightHandlingCostConfigurationComplete> n =
                INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
        // The child is added with the current time as its timestamp. revalidate and the parent's
        // validate then lay out the new row.
        this.node.getChildNamed(getAttributeName()).addChild(n, System.currentTimeMillis());
        revalidate();
        getParent().validate();

    }

    @Override
    public List<TableColumnInfo> getColumns() {
        ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Count), null, null, null, "", 120, 120, 120));

        // The control column holds three buttons sized like a small delete button, two inner
        // paddings between them and a cell padding on each side. For example, a button width of
        // 20, an inner padding of 2 and a cell padding of 4 give 60 + 4 + 8 = 72.
        int tw = (3 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)) + (2 * getTable().getInnerCellPadding())
                + 2 * getTable().getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only the type column takes extra width; the count and control columns keep their fixed
        // widths.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);

        return columns;
    }

    /**
     * One row per configuration node. It is a button listener for its own buttons, a node listener
     * on its handling-cost child and a popup listener for the special-price popup.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener,
            InnerPopUpListener2 {

        private static final long serialVersionUID = 1L;
        private RDSearchComboBox name;
        private RDTextField count;
        private EditButton edit;
        private DeleteButton delete;
        private InfoButton infoButton;
        /**
         * Read once at construction from the editHandlingPrice right. The edit button only gets a
         * listener when this is true, and setEnabled also gates the button on it.
         */
        private final boolean isPriceEditable;
        private RemarkButton remarkButton;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            isPriceEditable = m.getParentModel().getTable().getProvider().isWritable("editHandlingPrice");
            name = new RDSearchComboBox(m.getParentModel().getTable().getProvider(), RDSearchComboBox.BoxSearchTypes.HANDLINGCOST);
            name.setOverrideName("flightHandlingCostConfiguration");
            name.setNode(m.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.handlingCost));
            // The editor may be null, in which case no additional search field is set.
            if (name.getEditor() != null) {
                name.getEditor().setAdditionalSearchField(new Object[] { FlightHandlingCostTable.this.customer, false });
            }
            name.setProgress(1.0f);
            infoButton = new InfoButton(Words.HandlingCostInfo);
            // The info text combines the selected handling cost with the configuration's special
            // price; valueChanged rebuilds it later.
            infoButton.installStringViewer(HandlingCostToolkit.getHandlingCostInfoString(
                    (HandlingCostComplete) model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.handlingCost).getValue(),
                    (PriceComplete) model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.specialPrice).getValue()));
            setLayout(new InnerLayout());
            // The delete button is created only without a provider or when deletion is allowed, so
            // delete may stay null in every later use.
            if (m.getParentModel().getTable().getProvider() == null
                    || m.getParentModel().getTable().getProvider().isDeletable("flightHandlingCostConfiguration")) {
                delete = new DeleteButton();
                delete.addButtonListener(this);
                add(delete);
            }
            remarkButton = new RemarkButton(false);
            remarkButton.addButtonListener(this);
            // The edit button is always added, but pressing it does nothing unless the listener
            // was registered above.
            edit = new EditButton();
            if (isPriceEditable) {
                edit.addButtonListener(this);
            }
            add(edit);

            count = new RDTextField(m.getParentModel().getTable().getProvider(), TextFieldType.INT);
            count.setOverrideName("flightHandlingCostConfiguration");
            count.setNode(m.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.amount));
            // Refreshes the info text whenever the handling cost changes; kill removes this
            // listener.
            model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.handlingCost).addNodeListener(this);

            add(name);
            add(infoButton);
            add(count);
            add(remarkButton);
        }

        @Override
        public Object getObject4Column(int column) {
            // Only column 0 yields a value, the search box's text; every other column returns
            // null.
            switch (column) {
            case 0:
                return name.getText();
            }
            return null;
        }

        @Override
        public void requestFocusInWindowNow() {
            if (this.name != null) {
                this.name.requestFocusInWindowNow();
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            name.setEnabled(isEnabled);
            count.setEnabled(isEnabled);
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
            infoButton.setEnabled(isEnabled);
            // The write right for remarks is read from the provider on each call, not cached like
            // isPriceEditable.
            boolean editable =
                    model.getParentModel().getTable().getProvider().isWritable("flightHandlingCostConfiguration");
            edit.setEnabled(isPriceEditable && isEnabled);
            remarkButton.setEnabled(isEnabled && editable);
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order is name, count, edit, remark, delete; delete is null when the row has no
            // delete button.
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, name);
            CheckedListAdder.addToList(a, count);
            CheckedListAdder.addToList(a, edit);
            CheckedListAdder.addToList(a, remarkButton);
            CheckedListAdder.addToList(a, delete);
            return a;
        }

        @Override
        public void kill() {
            // The guard makes a repeated kill a no-op. The listener is removed before the parts
            // are released, and infoButton is set to null, so a late valueChanged call skips the
            // refresh.
            if (this.isKilled()) {
                return;
            }
            model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.handlingCost).removeNodeListener(this);
            super.kill();
            name.kill();
            name = null;
            infoButton.kill();
            infoButton = null;
            count.kill();
            count = null;
            if (edit != null) {
                edit.kill();
            }
            edit = null;
            if (remarkButton != null) {
                remarkButton.kill();
            }
            remarkButton = null;
            if (delete != null) {
                delete.kill();
            }
            delete = null;
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Column 0 holds the search box followed by the info button. The box width is the
                // column width minus three cell paddings and the button width. For example, w =
                // 200, padding 4 and a 20-wide button give a 168-wide box at x = 4 and the button
                // at 176, leaving 4 at the end. Each control is centred vertically as (row height
                // minus preferred height) / 2.
                int currentX = 0;
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                name.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2D));
                name.setSize(
                        (int) (w - (3 * TableRowImpl.this.getCellPadding() + infoButton.getPreferredSize().getWidth())),
                        (int) name.getPreferredSize().getHeight());

                infoButton.setLocation(
                        name.getX() + name.getWidth() + FlightHandlingCostTable.this.getTable().getCellPadding(),
                        (int) ((parent.getHeight() - infoButton.getPreferredSize().getHeight()) / 2D));
                infoButton.setSize(infoButton.getPreferredSize());

                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
 
                // The count field fills column 1, inset by one cell padding on each side.
                count.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2D));
                count.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) count.getPreferredSize().getHeight());

                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(2);
                // Passes the start x of the control column to the row. The buttons follow left to
                // right: edit, remark, then delete if present, separated by the inner cell
                // padding.
                TableRowImpl.this.setControlsX(currentX);
                edit.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - edit.getPreferredSize().getHeight()) / 2D));
                edit.setSize(edit.getPreferredSize());
                remarkButton.setLocation(
                        edit.getX() + edit.getWidth() + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - remarkButton.getPreferredSize().getHeight()) / 2D));
                remarkButton.setSize(remarkButton.getPreferredSize());
                if (delete != null) {
                    delete.setLocation(
                            remarkButton.getX() + remarkButton.getWidth() + TableRowImpl.this.getInnerCellPadding(),
                            (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2D));
                    delete.setSize(delete.getPreferredSize());
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Preferred width is 0 because widths come from the parent model's columns; only
                // the height matters.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (delete == source) {
                // Removes this configuration node from its parent list with the current time as
                // the timestamp.
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            } else if (edit == source) {
                // The special-price popup opens only once a handling cost is selected. Closing it
                // calls popUpClosed, which refreshes the info text with any new special price.
                if (name.isItemSelected()) {
                    InnerPopupFactory.showSpecialPricePopup(source, model.getNode(), x, y, this, false, isPriceEditable, false);
                }
            } else if (remarkButton == source) {
                // The remark popup edits the configuration's remark child node directly.
                InnerPopupFactory.showEnterMessagePopup(Words.HandlingCostRemark, null, remarkButton,
                        model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.remark), x, y);
            }
        }

        /**
         * Returns false when the node, its handling-cost child or that child's value is missing.
         */
        public boolean isElementSet() {
            if (model.getNode() != null) {
                if (model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.handlingCost) != null) {
                    return model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.handlingCost).getValue() != null;
                }
            }
            return false;
        }

        public void setInValid() {
            name.setInvalid();
        }

        @Override
        public void valueChanged(Node<?> node) {
            if (infoButton != null) {
                infoButton.installStringViewer(HandlingCostToolkit.getHandlingCostInfoString(
                        (HandlingCostComplete) model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.handlingCost).getValue(),
                        (PriceComplete) model.getNode().getChildNamed(FlightHandlingCostConfigurationComplete_.specialPrice).getValue()));
            }
        }

        /**
         * Child events on the handling-cost node do not affect the row.
         */
        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        @Override
        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
            valueChanged(null);
        }
    }
}
