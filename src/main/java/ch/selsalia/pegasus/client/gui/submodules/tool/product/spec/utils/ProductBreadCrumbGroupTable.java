/*
 * Shows the groups of a product specification as one level of a breadcrumb table. Each row shows
 * one group's number, its name or master-data type, and buttons to move, delete and configure the
 * group. Group order comes from each group node's "number" child, which the code keeps 1-based:
 * adding uses count+1, the arrow buttons swap numbers with the neighbouring row, and each removal
 * calls writeNumbers. Editing depends on the shared isClosed flag, which setNode sets from the
 * master panel, and on write access to SPECIFICATION_GROUP from the provider. The rows read both
 * values each time they enable their controls.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.ProductGroupTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.GroupComparator;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.ProductBreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductGroupTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProductBreadCrumbGroupTable extends BreadCrumbGroupTable {

    private static final long serialVersionUID = 1L;
    /**
     * True when the master panel reports that the specification can't be edited. It stays false
     * until setNode first runs, and it is read by hasAddButton and by every row.
     */
    private boolean isClosed;

    /**
     * The node argument is neither stored nor passed on; only dataHandler, master, buttonText and
     * provider reach the superclass.
     */
    public ProductBreadCrumbGroupTable(IDataHandler dataHandler, BreadCrumbPanel master,
            String buttonText, Node node, RDProvider provider) {
        super(dataHandler, master, buttonText, provider);
    }

    @Override
    public void addButtonPressed() {
        // create new group with next correct number
        SimpleProductComponentGroupComplete group = new SimpleProductComponentGroupComplete();
        // Gives the unsaved group a client-side id taken from ADTO.getNextId.
        group.setClientOId(ADTO.getNextId());
        // The number is the current child count plus one, so with groups numbered 1 to 3 the new
        // one gets 4 and sorts last; this relies on the existing numbers running from 1 without
        // gaps.
        group.setNumber(table.getModel().getNode().getChildCount() + 1);
        // create node, add, reorganize layout

        final Node n = INodeCreator.getDefaultImpl().getNode4DTO(group, true, false);
        // Focus-on-add is switched on only around this addChild, so only the row created for the
        // new node takes focus; resetting it keeps later additions from taking focus.
        table.setRequestFocusOnAdd(true);
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
        table.setRequestFocusOnAdd(false);
        // Validates the table so the new row is laid out at once.
        table.validate();
    }

    public ProductBreadCrumbPanel getProductMaster() {
        // The cast assumes the master passed to the constructor is a ProductBreadCrumbPanel; any
        // other panel throws ClassCastException here and in setNode.
        return (ProductBreadCrumbPanel) master;
    }

    @Override
    public boolean hasAddButton() {
        // The add button is offered only when the specification is open and the user may write
        // groups. Before setNode runs, isClosed is false, so only the access right decides.
        boolean editGroup = provider.isWritable(ProductAccess.SPECIFICATION_GROUP);
        return (!isClosed && editGroup);
    }

    @Override
    public void setNode(Node node) {
        super.setNode(node);
        // Recomputed on every node change, after super.setNode, so the add button and every row's
        // setEnabled use the state of the newly shown node.
        isClosed = !((ProductBreadCrumbPanel) master).canEditSpecification();
        if (isClosed) {
            showAddButton(false);
        } else {
            showAddButton(true);
        }
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public void childRemoved() {
        // Removing a group changes the product total, so the master recalculates it first; the
        // numbers are then rewritten and the table revalidated.
        master.recalucalteTotalPrice(true);
        writeNumbers();
        table.validate();
    }

    @Override
    public int getSortingIndex() {
        return 0;
    }

    @Override
    public List<TableColumnInfo> getColumns() {
        // Width of the controls column: three medium delete-button widths stand in for up, down
        // and delete, plus a config button, three cell paddings and two inner paddings. With
        // buttons 20 wide, cell padding 4 and inner padding 2, that is 60+12+4+20 = 96.
        int wd = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) * 3 +
                3 * table.getCellPadding() + 2 * table.getInnerCellPadding() +
                ConfigButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.GroupName, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", wd, wd, wd));

        // Only the name column has xExpand 1.0, so it takes any extra width, while the number and
        // controls columns keep their given sizes.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(1.0);
        columns.get(2).setxExpand(0.0);
        return columns;
    }

    @Override
    public Table2RowPanel getGroupTableRow(Table2RowModel model, boolean isHeader) {
        // isHeader is ignored, so the same row type is built in both cases.
        return new GroupTableRow(model);
    }

    /**
     * Row for one group node, which also listens to its own buttons. Exactly one of name and
     * groupType is created, and the other methods check which one is non-null.
     */
    private class GroupTableRow extends Table2RowPanel implements ButtonListener {

        // the number in the group
        private TextLabel number;
        // the name of the group
        private TextField name;
        // the type of the group
        private ComboBox groupType;
        // the button for down
        private ArrowButton downButton;
        // the button for up
        private ArrowButton upButton;
        // the delete button
        private DeleteButton deleteButton;
        // the config button
        private ConfigButton config;
        private static final long serialVersionUID = 1L;

        public GroupTableRow(Table2RowModel m) {
            super(m);
            setSelectable(true);
            number = new TextLabel(m.getNode().getChildNamed(new String[]{"number"}),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            // The combo box is used only when both the system setting and the selected variant's
            // flag are Boolean.TRUE; a null flag counts as false, and then a free-text name field
            // is used.
            if (Boolean.TRUE.equals(settings.getUseMasterDataForProductGroupNames()) && Boolean.TRUE.equals(getProductMaster().getSelectedVariant().getValue().getUseMasterDataForProductGroupTypes())) {
                groupType = new ComboBox(
                        m.getNode().getChildNamed(SimpleProductComponentGroupComplete_.groupType),
                        NodeToolkit.getAffixList(ProductGroupTypeComplete.class),
                        ConverterRegistry.getConverter(ProductGroupTypeConverter.class));
            } else {
                name = new TextField(m.getNode().getChildNamed(new String[]{"name"}));
                name.setSelectionDelegate(this);
            }
            downButton = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Down);
            upButton = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Up);
            config = new ConfigButton(SizedSkin1Field.SkinSize.SMALL);
            downButton.addButtonListener(this);
            upButton.addButtonListener(this);
            upButton.setProgress(1f);
            downButton.setProgress(1f);
            deleteButton = new DeleteButton();
            deleteButton.addButtonListener(this);
            setUseControlSkin(TableControlsType.THREE);
            config.addButtonListener(this);
            number.setProgress(1f);

            // The custom layout places every child by the parent's column widths rather than by
            // add order.
            setLayout(new MasterRowPanelLayout());
            add(number);
            if (groupType != null) {
                add(groupType);
            }

            if (name != null) {
                add(name);
            }

            add(upButton);
            add(downButton);
            add(deleteButton);
            add(config);
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 0 gives the number text. Column 1 gives the name text, or the selected type's
            // toString, or null if no type is selected. Any other column gives null.
            switch (column) {
            case 0:
                return number.getText();
            case 1:
                if (name != null) {
                    return name.getText();
                } else {
                    Object selected = groupType.getSelectedItem();
                    return selected != null ? selected.toString() : null;
                }
            }
            return null;
        }

        @Override
        public Component getFocusDelegationComponent() {
            if (name != null) {
                return name;
            }
            if (groupType != null) {
                return groupType;
            }
            return null;
        }

        @Override
        public void requestFocusInWindowNow() {
            if (name != null) {
                name.requestFocusInWindowNow();
            }
            if (groupType != null) {
                groupType.requestFocusInWindowNow();
            }
        }

        @Override
        public void kill() {
            // Makes kill idempotent; without this guard, a second call would hit the fields nulled
            // below.
            if (isKilled()) {
                return;
            }
            super.kill();
            number.kill();
            if (name != null) {
                name.kill();
            }
            if (groupType != null) {
                groupType.kill();
            }
            downButton.kill();
            upButton.kill();
            deleteButton.kill();
            config.kill();
            number = null;
            name = null;
            groupType = null;
            downButton = null;
            upButton = null;
            deleteButton = null;
            config = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Reads isClosed and the write right fresh on each call. Name and delete also need the
            // write right, while the type combo box only needs an open specification. Number and
            // config follow isEnabled alone, so the config popup stays reachable on a closed
            // specification and receives isClosed.
            boolean isClosed = ProductBreadCrumbGroupTable.this.isClosed;
            boolean editGroup = provider.isWritable(ProductAccess.SPECIFICATION_GROUP);
            number.setEnabled(isEnabled);
            if (name != null) {
                name.setEnabled(isEnabled && !isClosed && editGroup);
            }
            if (groupType != null) {
                groupType.setEnabled(isEnabled && !isClosed);
            }
            // When the row is enabled and open, the arrows depend on the row's position; otherwise
            // both are disabled.
            if (isEnabled && !isClosed) {
                ensureArrowButtonState();
            } else {
                upButton.setEnabled(isEnabled && !isClosed);
                downButton.setEnabled(isEnabled && !isClosed);
            }
            deleteButton.setEnabled(isEnabled && !isClosed && editGroup);
            config.setEnabled(isEnabled);
        }

        @Override
        public void updateRowOrder() {
            ensureArrowButtonState();
        }

        private void ensureArrowButtonState() {
            // The position is the group's number; a null number becomes 0. With 3 rows, number 1
            // disables up, number 3 disables down, and number 2 leaves both enabled.
            Object number = model.getNode().getChildNamed(new String[]{"number"}).getValue();
            int index = number != null ? (Integer) number : 0;
            int max = table.getRowCount();
            boolean up = true;
            boolean down = true;
            if (index == 1) {
                up = false;
            }
            if (index == max) {
                down = false;
            }
            boolean isClosed = ProductBreadCrumbGroupTable.this.isClosed;
            upButton.setEnabled(up && !isClosed);
            downButton.setEnabled(down && !isClosed);
        }

        private void moveUp() {
            // Unboxing throws NullPointerException if the number is null; the first row returns
            // without changes.
            int i = (Integer) model.getNode().getChildNamed(new String[]{"number"}).getValue();
            if (i == 1) {
                return;
            }
            // Turns the 1-based number into a 0-based row index and takes the row above. For
            // number 3 the index is 2 and the neighbour is row 1, which is expected to hold number
            // 2. This assumes rows are displayed in number order.
            int index = i - 1;
            int oppositeIndex = index - 1;
            GroupTableRow p = (GroupTableRow) model.getParentModel().getTable().getRowAt(oppositeIndex);
            try {
                int oppositeNumber = (Integer) p.getModel().getNode().getChildNamed(new String[]{"number"}).getValue();
                // This row's number goes down by one and the neighbour's goes up by one. Any
                // exception is swallowed, and the order update below still runs.
                i--;
                oppositeNumber++;
                // same ID for both nodes
                long id = System.currentTimeMillis();
                model.getNode().getChildNamed(new String[]{"number"}).setValue(i, id);
                p.getModel().getNode().getChildNamed(new String[]{"number"}).setValue(oppositeNumber, id);
            } catch (Exception e) {
                // nop
            }
            // After the swap, the table's order is updated and a relayout is requested so the rows
            // appear in their new positions.
            model.getParentModel().getTable().updateOrder();
            model.getParentModel().getTable().relayoutRequested();
        }

        private void moveDown() {
            int i = (Integer) model.getNode().getChildNamed(new String[]{"number"}).getValue();
            // The last row, whose number equals the row count, cannot move down. For number 2 of
            // 3, the index is 1 and the neighbour is row 2.
            int max = model.getParentModel().getTable().getRowCount();
            if (i == max) {
                return;
            }
            int index = i - 1;
            int oppositeIndex = index + 1;

            GroupTableRow p = (GroupTableRow) model.getParentModel().getTable().getRowAt(oppositeIndex);
            try {
                int oppositeNumber = (Integer) p.getModel().getNode().getChildNamed(new String[]{"number"}).getValue();
                i++;
                oppositeNumber--;
                // same ID for both nodes
                long id = System.currentTimeMillis();
                model.getNode().getChildNamed(new String[]{"number"}).setValue(i, id);
                p.getModel().getNode().getChildNamed(new String[]{"number"}).setValue(oppositeNumber, id);
            } catch (Exception e) {
                // nop
            }
            model.getParentModel().getTable().updateOrder();
            model.getParentModel().getTable().relayoutRequested();
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == deleteButton) {
                // The master is told about the removal while the node is still attached. Only then
                // is the node removed and the remaining numbers rewritten.
                master.groupRemoved(this);
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
                writeNumbers();
            } else if (source == downButton) {
                moveDown();
            } else if (source == upButton) {
                moveUp();
            } else if (source == config) {
                showConfigPopup(x, y);
            }
        }

        private void showConfigPopup(int x, int y) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            // The popup is anchored to the config button and has only its confirming button.
            popUp.setAttributes(this.config, false, false, "Config Product Group");
            popUp.hideCancelButton();
            // create the content model
            // show or not show in catalog
            // a comment
            // use a image or not
            boolean isClosed = ProductBreadCrumbGroupTable.this.isClosed;
            // The popup view edits the group node's catalog, comment, image, label and allergen
            // children directly; isClosed is passed in so the view knows the specification state.
            popUp.setView(new GroupConfigPopupInsert(
                    provider,
                    model.getNode(),
                    model.getNode().getChildNamed(new String[]{"showInCatalog"}),
                    model.getNode().getChildNamed(new String[]{"comment"}),
                    model.getNode().getChildNamed(new String[]{"useImage"}),
                    model.getNode().getChildNamed(new String[]{"image"}),
                    model.getNode().getChildNamed(new String[]{"labeled"}),
                    model.getNode().getChildNamed(SimpleProductComponentGroupComplete_.showAllergens),
                    isClosed));
            // Shown at the click position given to buttonPressed, anchored to the config button.
            popUp.showPopUp(x, y, 700, -1, null, this.config, PopupType.NORMAL);
            ((GroupConfigPopupInsert) popUp.getView()).revalidate();
            ((GroupConfigPopupInsert) popUp.getView()).invalidate();
            ((GroupConfigPopupInsert) popUp.getView()).validate();
        }

        @Override
        public List<Component> getFocusComponents() {
            // The list is filled only when the row has a name field, so rows with a type combo box
            // return an empty list. The arrow buttons are included only while enabled.
            List<Component> components = new ArrayList<Component>();
            if (name != null) {
                CheckedListAdder.addToList(components, name);
                CheckedListAdder.addToList(components, groupType);
                if (upButton.isEnabled()) {
                    CheckedListAdder.addToList(components, upButton);
                }
                if (downButton.isEnabled()) {
                    CheckedListAdder.addToList(components, downButton);
                }
                CheckedListAdder.addToList(components, deleteButton);
                CheckedListAdder.addToList(components, config);
            }
            return components;
        }

        /**
         * Places the cells by the parent model's column widths and centres each child vertically.
         */
        private class MasterRowPanelLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                // Vertical centring: with a row height of 30 and a preferred height of 16, y =
                // (30-16)/2 = 7.
                number.setLocation(getCellPadding(), (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2.0));
                number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());
                currentX += w;

                w = getModel().getParentModel().getColumnWidth(1);
                if (name != null) {
                    name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
                    name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
                }
                if (groupType != null) {
                    groupType.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - groupType.getPreferredSize().getHeight()) / 2.0));
                    groupType.setSize(w - 2 * getCellPadding(), (int) groupType.getPreferredSize().getHeight());
                }

                currentX += w;
                w = getModel().getParentModel().getColumnWidth(2);

                // Records where the controls area starts for this row.
                setControlsX(currentX);
                // Controls run left to right as config, up, down and delete. Inner padding
                // separates the first three, and a full cell padding comes before delete, which
                // matches the width reserved in getColumns.
                config.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - config.getPreferredSize().getHeight()) / 2.0));
                config.setSize(config.getPreferredSize());
                upButton.setLocation(config.getX() + config.getWidth() + getInnerCellPadding(), (int) ((parent.getHeight() - upButton.getPreferredSize().getHeight()) / 2.0));
                upButton.setSize(upButton.getPreferredSize());
                downButton.setLocation(upButton.getX() + upButton.getWidth() + getInnerCellPadding(), upButton.getY());
                downButton.setSize(downButton.getPreferredSize());
                deleteButton.setLocation(downButton.getX() + downButton.getWidth() + getCellPadding(), downButton.getY());
                deleteButton.setSize(deleteButton.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here; the row width comes from the column widths.
                return new Dimension(0, getDefaultRowHeight());
            }
        }

    }

    @Override
    public Comparator<?> getGroupComparator() {
        return ComparatorRegistry.getComparator(GroupComparator.class);
    }

    @Override
    public Converter getTitleConverter() {
        // Titles use the same converter as ProductBreadCrumbNavigator, so the breadcrumb trail and
        // the group table label nodes the same way.
        return ConverterRegistry.getConverter(ProductNavigatorConverter.class);
    }

}
