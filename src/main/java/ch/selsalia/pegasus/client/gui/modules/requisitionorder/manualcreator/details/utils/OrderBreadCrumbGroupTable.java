/*
 * Supplies the group table for the manual requisition-order breadcrumb, where each row shows one
 * order's delivering department next to an edit button. The breadcrumb framework asks getColumns
 * for two columns and getGroupTableRow for a row panel per model: a header panel, or a
 * TableRowImpl that reads the order's deliveredBy child from its node. Pressing edit opens an
 * OrderConfigPopup on the row's node inside the shared inner popup, and closing that popup clears
 * the invalid mark that validateRow may have set. The table reports no add button, no title and no
 * group comparator.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrderBreadCrumbGroupTable extends BreadCrumbGroupTable {

    private static final long serialVersionUID = 1L;

    /**
     * The last base-class argument is always null here; buttonText is forwarded unchanged, and
     * OrderBreadCrumbPanel passes null for it.
     */
    public OrderBreadCrumbGroupTable(IDataHandler dataHandler, BreadCrumbPanel master, String buttonText) {
        super(dataHandler, master, buttonText, null);
    }

    @Override
    public Table2RowPanel getGroupTableRow(Table2RowModel model, boolean isHeader) {
        if (isHeader) {
            return new Table2HeaderPanel(model, 7);
        } else {
            // Data rows use the ONE controls skin, whose x position the row layout sets through
            // setControlsX to the start of column 1.
            Table2RowPanel p = new TableRowImpl(model);
            p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            return p;
        }
    }

    @Override
    public boolean hasAddButton() {
        return false;
    }

    @Override
    public boolean hasTitle() {
        return false;
    }

    /**
     * Left empty because hasAddButton reports false for this table.
     */
    @Override
    public void addButtonPressed() {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Column 0 shows the delivering department and is given 40 for all three width values, but
        // setxExpand(1.0) below lets it take any spare width.
        columns.add(new TableColumnInfo(Words.DeliveredByDepartment, null, null, null, "", 40, 40, 40));
        // Column 1 is just wide enough for a small edit button plus cell padding on both sides,
        // e.g. padding 3 and button width 24 give 3 * 2 + 24 = 30.
        int tw = getTable().getCellPadding() * 2 + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only column 0 expands, so extra table width goes to the department text while the button
        // column keeps exactly tw.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        return columns;
    }

    @Override
    public Comparator<?> getGroupComparator() {
        return null;
    }

    @Override
    public Converter<Object, String> getTitleConverter() {
        // The group title comes from OrdersColumnTitleConverter, which ignores its input and
        // returns the Orders word.
        return ConverterRegistry.getConverter(OrdersColumnTitleConverter.class);
    }

    @Override
    public int getSortingIndex() {
        return 0;
    }

    /**
     * One row per requisition order node: a read-only cost-center label and an edit button. The
     * row listens to its own button and to the popup that button opens.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, InnerPopUpListener2 {

        private static final long serialVersionUID = 1L;

        /**
         * Shows deliveredBy through the cost-center converter; validateRow marks it invalid and
         * popUpClosed clears that mark.
         */
        private TextLabel departmentSearch;

        private EditButton edit;

        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            this.setSelectable(true);
            this.departmentSearch = new TextLabel(rowModel.getNode().getChildNamed(RequisitionOrderComplete_.deliveredBy), ConverterRegistry.getConverter(CostCenterConverter.class));
            this.edit = new EditButton();
            this.setLayout(new Layout());
            this.edit.addButtonListener(this);
            this.add(this.departmentSearch);
            this.add(this.edit);
        }

        @Override
        public void kill() {
            // Guards against a second kill; the children are killed after super.kill and then
            // dropped so the row no longer references them.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.departmentSearch.kill();
            this.edit.kill();
            this.departmentSearch = null;
            this.edit = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Only the edit button contributes focus components; the department label is not in
            // the list.
            return this.edit.getFocusComponents();
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 0 returns the raw deliveredBy value, not the converted text; column 1 and any
            // other index return null because the button column carries no data.
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed(RequisitionOrderComplete_.deliveredBy).getValue();
                case 1:
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            this.departmentSearch.setEnabled(isEnabled);
            this.edit.setEnabled(isEnabled);
        }

        /**
         * Places the children using the column widths of the parent table model, so the label and
         * button line up with the header columns.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // A width of 0 leaves the width to the table; only the default row height is
                // requested.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int columnWidth = model.getParentModel().getColumnWidth(0);
                // The label is inset by the cell padding and centered vertically, e.g. a 30-pixel
                // row and a 16-pixel label give y = (30 - 16) / 2 = 7.
                departmentSearch.setLocation(getCellPadding(), (int) ((parent.getHeight() - departmentSearch.getPreferredSize().getHeight()) / 2.0));
                // Width is column 0 minus padding on both sides, e.g. 200 - 2 * 3 = 194; height
                // stays at the label's preferred height.
                departmentSearch.setSize(columnWidth - 2 * getCellPadding(), (int) departmentSearch.getPreferredSize().getHeight());
                currentX += columnWidth;
                columnWidth = model.getParentModel().getColumnWidth(1);
                // Tells the row's control skin where the button column starts, which is the full
                // width of column 0.
                setControlsX(currentX);
                edit.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - edit.getPreferredSize().getHeight()) / 2.0));
                edit.setSize(edit.getPreferredSize());
            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Only the edit button reacts. The shared InnerPopUp2 gets an OrderConfigPopup whose
            // fields are built on this row's order node, and this row is registered as the close
            // listener.
            if (source == edit) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, "Requisition Order Details");
                popUp.setView(new OrderConfigPopup(model.getNode()));
                popUp.showPopUp(x, y, -1, -1, this, source);
            }

        }

        @Override
        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
            // Clears any invalid mark from validateRow after the user has had the chance to edit
            // the order.
            this.departmentSearch.setValid();
        }

        /**
         * A row is valid only when the order has exactly one eligible location; zero or several
         * locations fail and flag the department label invalid before the result is returned.
         */
        public boolean validateRow() {
            boolean valid = true;
            if (this.model.getNode().getChildNamed(RequisitionOrderComplete_.eligibleLocations).getChildCount() != 1) {
                valid = false;
            }
            if (!valid) {
                departmentSearch.setInvalid();
            }
            return valid;
        }

    }
}
