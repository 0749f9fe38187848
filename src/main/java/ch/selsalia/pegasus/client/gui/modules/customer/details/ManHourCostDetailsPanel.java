/*
 * Edits a customer's per-department man-hour costs as a table, with one row for each child of the
 * customer's manHourCosts node. Each row binds a department combo box, a validity period editor, a
 * price field and a delete button to the fields of its cost node. The add button builds a new cost
 * for the first internal cost center no row uses yet, with a zero price in the system currency.
 * Its validity follows on from the last row's period, and the cost is added as a child node. The
 * row's delete button removes its node again. Provider rights decide whether adding and deleting
 * are allowed.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.DepartmentManHoursCostComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.DepartmentManHoursCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManHourCostDetailsPanel extends TableDetailsPanel<CustomerLight> {

    private static final long serialVersionUID = 1L;

    /**
     * One table row. Each control reads and writes a child of the row model's cost node, so edits
     * go straight into the node tree.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private RDComboBox department;

        private RDInputComboBox price;

        private TitledPeriodEditor period;

        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The combo offers the internal cost center affix list and edits the cost's department
            // child. The override name ties the control to the MAN_HOURS_DEPARTMENT right.
            department = new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class));
            department.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
            department.setOverrideName(CustomerAccess.MAN_HOURS_DEPARTMENT);
            department.setNode(m.getNode().getChildNamed(DepartmentManHoursCostComplete_.department));
            // The price is limited to at most three decimal places and bound to the manHourCost
            // child.
            price = new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
            price.setOverrideName(CustomerAccess.MAN_HOURS_PRICE);
            price.setNode(m.getNode().getChildNamed(DepartmentManHoursCostComplete_.manHourCost));
            price.setUseMaxKommaStellen(true);
            price.setMaxKommaStellen(3);
            delete = new DeleteButton();
            delete.addButtonListener(this);
            // The editor's start and end dates are bound to validity.startDate and
            // validity.endDate. This lets a later add press rewrite the previous row's end date
            // through the same nodes.
            period = new TitledPeriodEditor(null, null, false, provider, CustomerAccess.MAN_HOURS_DATE);
            period.enableInfinity(false, true);
            period.setStartDateNode(m.getNode().getChildNamed(DepartmentManHoursCostComplete_.validity,
                    PeriodComplete_.startDate));
            period.setEndDateNode(m.getNode().getChildNamed(DepartmentManHoursCostComplete_.validity,
                    PeriodComplete_.endDate));
            // Controls are placed by the inner Layout from column widths, not by add order.
            setLayout(new Layout());
            add(department);
            add(delete);
            add(price);
            add(period);
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            department.setEnabled(isEnabled);
            delete.setEnabled(isEnabled && canDelete);
            price.setEnabled(isEnabled);
            period.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            department.kill();
            department = null;
            price.kill();
            price = null;
            period.kill();
            period = null;
            delete.kill();
            delete = null;
        }

        @Override
        public java.util.List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, department);
            CheckedListAdder.addToList(focusList, period);
            CheckedListAdder.addToList(focusList, price);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }
        
        @Override
        public void buttonPressed(Button source, int x, int y) {
           model.getNode().getParent().removeChild(model.getNode(), 0);
        }

        /**
         * Lays the four controls side by side from the parent model's column widths.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width is 0 because the table columns decide the width. Only the height comes
                // from the default row height.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Columns are read in index order 0 to 3 as department, period, price and delete.
                // This must match the column order built in getColumns.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // Each control is inset by the cell padding and centred vertically. For example, a
                // 30-pixel row with a 20-pixel control gives y = (30 - 20) / 2 = 5.
                department.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - department
                        .getPreferredSize().getHeight()) / 2D));
                // The width is the column width minus padding on both sides. For example, a
                // 120-pixel column with 4-pixel padding leaves 112.
                department.setSize(w - (2 * getCellPadding()), (int) department.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                period.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - period.getPreferredSize().getHeight()) / 2D));
                period.setSize(w - (2 * getCellPadding()), (int) period.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                price.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2D));
                price.setSize(w - (2 * getCellPadding()), (int) price.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2D));
                // The delete button keeps its preferred size instead of stretching to the column.
                delete.setSize(delete.getPreferredSize());
            }

        }

    }

    /**
     * can this row be deleted?
     */
    private boolean canDelete;

    /**
     * Creates a new man hour cost panel for customers
     * 
     * @param editor
     *            editors access to this panel
     * @param provider
     *            the right management provider
     */
    public ManHourCostDetailsPanel(RowEditor<CustomerLight> editor, RDProvider provider) {
        // The third argument lets the base panel allow adding only with the MAN_HOURS_ADD right.
        super(editor, provider, provider.isWritable(CustomerAccess.MAN_HOURS_ADD));
        setTitleText(Words.TenderProcessCosts);
        canDelete = provider.isWritable(CustomerAccess.MAN_HOURS_REMOVE);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 30, 30, 30));
        // Validity holds a start and an end date, so it is twice the period column width.
        int tv = TableColumnInfo.periodColumnWidth * 2;
        columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", tv, tv, tv));
        // Price width is the base price width plus padding on both sides plus 20. With 4-pixel
        // padding that is priceColumnWidth + 28.
        tv = TableColumnInfo.priceColumnWidth + 2 * table.getCellPadding() + 20;
        columns.add(new TableColumnInfo(Words.ManHourCost, null, null, null, "", tv, tv, tv));
        // The delete column is just wide enough for a small delete button plus its padding.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1D);
        columns.get(1).setxExpand(0D);
        columns.get(2).setxExpand(0D);
        columns.get(3).setxExpand(0D);
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // The right check runs per control through each row's RD components, not through the
        // table. Focus moves to a newly added row.
        table.setProvider(null);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // This is the first internal cost center not used by any row. If every one is taken, it
        // may be null.
        InternalCostCenterComplete department = getFreeCosts();
        DepartmentManHoursCostComplete cost = new DepartmentManHoursCostComplete();
        cost.setDepartment(department);
        // The price starts at 0 in the currency from the system settings affix.
        cost.setManHourCost(new PriceComplete(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency(), 0D));
        // The last child in node order serves as the reference row for the new validity.
        Node<DepartmentManHoursCostComplete> latestData = table.getModel().getNode().getChildCount() > 0 ? table.getModel().getNode().getChildAt(table.getModel().getNode().getChildCount() - 1) : null;
        if (latestData != null) {
            Node<Date> latestDateStart = latestData.getChildNamed(DepartmentManHoursCostComplete_.validity,
                    PeriodComplete_.startDate);
            Node<Date> latestDateEnd = latestData.getChildNamed(DepartmentManHoursCostComplete_.validity,
                    PeriodComplete_.endDate);
            Date lastEnd = latestDateEnd.getValue();
            Date lastStart = latestDateStart.getValue();
            boolean isFuture = false;
            // An open-ended last row is cut differently depending on whether its start is still in
            // the future.
            if (lastStart.getTime() > System.currentTimeMillis()) {
                isFuture = true;
            }
            boolean wasInfinity = false;
            Date d;
            if (CalendarUtil.isInfinityDate(lastEnd)) {
                wasInfinity = true;
                // A future open-ended row is closed at its own start date, run through
                // PeriodComplete's end-date handling. The new row then follows right after it.
                if (isFuture) {
                    d = new Date(lastStart.getTime());
                    d = new PeriodComplete(null, d).getEndDate();
                    latestDateEnd.setValue(d, 0);
                } else {
                    // A current open-ended row is closed today. Today's date goes first through
                    // the start-date handling, then the end-date handling, and that end is written
                    // back to the previous row.
                    d = new Date(System.currentTimeMillis());
                    d = new PeriodComplete(d, null).getStartDate();
                    d = new PeriodComplete(null, d).getEndDate();
                    latestDateEnd.setValue(d, 0);
                }
                d = new PeriodComplete(null, d).getEndDate();
            } else {
                // A row with a fixed end is left unchanged, and the new row follows that end.
                d = lastEnd;
                d = new PeriodComplete(null, d).getEndDate();
            }
            // Adding 2 ms moves the new start just past the previous end, so the two periods do
            // not share that instant.
            d.setTime(d.getTime() + 2);
            PeriodComplete period = new PeriodComplete(d, d);
            // If the previous row was open-ended, the new row takes over the open end. Otherwise
            // the new period starts and ends at the same instant.
            if (wasInfinity) {
                period.setEndDate(CalendarUtil.getInfinityDate());
            }
            cost.setValidity(period);
        } else {
            // With no rows yet, the validity runs from now to now.
            cost.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
                    .currentTimeMillis())));
        }
        // The cost DTO is turned into a node tree so the new row's controls can bind to its
        // children.
        Node<DepartmentManHoursCostComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(cost, true, false);
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    @Override
    public void childRemoved() {
        // After a row's node is removed, the whole editor is revalidated.
        editor.validate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // Every row, including the header, gets the same TableRowImpl. The row controls use skin
        // ONE.
        Table2RowPanel rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    /**
     * gets the first internal cost center not yet used by a row
     * 
     * @return the free cost center, or null if there is none
     */
    public InternalCostCenterComplete getFreeCosts() {
        // Entries that are not internal cost centers count as found and are skipped. An internal
        // one is skipped when it equals the department value of any existing row.
        Node<List<InternalCostCenterComplete>> cc = NodeToolkit.getAffixList(InternalCostCenterComplete.class);
        Iterator<Node<?>> it = cc.getChilds();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<CostCenterComplete> c = (Node<CostCenterComplete>) it.next();
            boolean found = false;
            if (c.getValue() instanceof InternalCostCenterComplete) {
                for (Table2RowPanel p : table.getRows()) {
                    if (c.getValue().equals(
                            p.getModel().getNode().getChildNamed(DepartmentManHoursCostComplete_.department)
                                    .getValue())) {
                        found = true;
                    }
                }
            } else {
                found = true;
            }
            if (!found) {
                return (InternalCostCenterComplete) c.getValue();
            }
        }
        return null;
    }
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // This panel adds no validation messages of its own.
        return new ArrayList<>();
    }

    @Override
    public void setNode(Node<?> node) {
        // The base node is set first. Then the table model is pointed at the customer's
        // manHourCosts child, whose children become the rows.
        super.setNode(node);
        table.getModel().setNode(node.getChildNamed(CustomerComplete_.manHourCosts));
    }
}
