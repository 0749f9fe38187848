/*
 * Shows a flight schedule's additional order templates as an editable, sortable table, with one
 * TableRowImpl per template node. setNode binds the table model to the schedule node's
 * additionalOrders child, and addButtonPressed appends new template nodes under it. Each row binds
 * its editors straight to child nodes of its template, so edits land in the node tree rather than
 * in local copies. The isWritable flag comes from the RDProvider at construction and gates every
 * row editor in setEnabled. The row Layout places its editors by column index, so the column order
 * in getColumns and the order in layoutContainer must stay in step.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.columnsorter.TableRowPanelComparator;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DefaultUpliftDetailsPanel extends StateDependantTableDetailsPanel<FlightScheduleLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Set once in the constructor and read by every row's setEnabled; while false, every row
     * editor stays disabled whatever enabled state the table requests.
     */
    private boolean isWritable = false;

    public DefaultUpliftDetailsPanel(final RowEditor<FlightScheduleLight> editor, final RDProvider readdependant) {
        super(editor, readdependant, true, true, true, true);
        setTitleText(Words.DefaultUplift);
        // Write access is checked on the additionalOrders field, which is the child list this
        // table edits, not on the schedule as a whole.
        this.isWritable = readdependant.isWritable(FlightScheduleComplete_.additionalOrders);
    }

    @Override
    public List<TableColumnInfo> getColumns() {
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Leg, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.CabinClassShort, null, null, null, "", 40, 40, 40));
        // The header text of the fourth column switches on CompanyUtil.isFPB for the inherited
        // settings; the bound field stays defaultPosition either way.
        columns.add(new TableColumnInfo(CompanyUtil.isFPB(settings) ? Words.DeliveryNo : Words.Position, null, null,
                null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Count), null, null, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.LabelText, null, null, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.LabelColor, null, null, null, "", 120, 120, 120));

        columns.add(new TableColumnInfo(Words.SpecialPrice, null, null, null, "", 180, 180, 180));
        columns.add(new TableColumnInfo(Words.PrintSingleLabels, null, null, null, "", 40, 40, 40));

        // Width of the trailing controls column: two cell paddings, 40, and the preferred width of
        // a small delete button. For example, padding 3 and a 20-pixel button give 6 + 40 + 20 =
        // 66.
        int tw = 2 * this.table.getCellPadding() + 40 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // The five columns weighted 0.2 add up to 1.0; the columns set to 0.0 take no weight.
        columns.get(0).setxExpand(0.2);
        columns.get(1).setxExpand(0.2);
        columns.get(2).setxExpand(0.2);
        columns.get(3).setxExpand(0.2);
        columns.get(4).setxExpand(0.0);
        columns.get(5).setxExpand(0.2);
        columns.get(6).setxExpand(0.0);
        columns.get(7).setxExpand(0.0);
        columns.get(8).setxExpand(0.0);
        columns.get(9).setxExpand(0.0);
        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setUseWriteAccessRight(true);
        table.setComparator(ComparatorRegistry.getComparator(TableRowPanelComparator.class));
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        AdditionalOrderTemplateComplete t = new AdditionalOrderTemplateComplete();
        t.setClientOId(ADTO.getNextId());
        // Quantity starts at 0 rather than null, so the new row already passes the quantity check
        // in isRowValid; it still fails validation until a product is chosen.
        t.setQuantity(0);
        t.setSequenceNumber(this.table.getRowCount());
        // The print-single-labels default comes from the system settings, not from the panel.
        t.setPrintSingleLabels(settings.getPrintAdditionalOnSeparateLabel());
        Node<AdditionalOrderTemplateComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(t, true, false);
        this.table.getModel().getNode().addChild(n, 0l);
    }

    @Override
    public void childRemoved() {
        this.table.writeNumber(AdditionalOrderTemplateComplete_.sequenceNumber, 0);
        this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        Table2RowPanel rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
        return rowPanel;
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return FlightScheduleLight_.state;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        boolean foundInvalidLine = false;
        for (Table2RowPanel rowPanel : table.getRows()) {
            // The cast holds because generateView creates every row as a TableRowImpl.
            final TableRowImpl rowImpl = (TableRowImpl) rowPanel;
            if (!rowImpl.isRowValid()) {
                foundInvalidLine = true;
            }
        }
        if (foundInvalidLine) {
            List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureDefaultUpliftQtyIsSet));
            return validationObjects;
        }
        return super.validateParagraph();
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        this.table.getModel().setNode(node.getChildNamed(FlightScheduleComplete_.additionalOrders));
        this.table.updateOrder();
    }

    /**
     * One table row editing one AdditionalOrderTemplateComplete node. Every editor reads and
     * writes a child of the row model's node.
     */
    private class TableRowImpl extends SortableTable2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private SearchTextField2<ProductComplete> product;
        private ComboBox cabinClass;
        private ComboBox legs;
        private TextField position;
        private TextField count;
        private TextField labelText;
        private ComboBox labelColor;
        private CheckBox hasSpecialPrice;
        /**
         * Edits the price and currency children of the template's specialPrice together; it is
         * enabled only while hasSpecialPrice is checked.
         */
        private InputComboBox specialPrice;
        private CheckBox printSingleLabels;

        public TableRowImpl(final Table2RowModel m) {
            super(m, true, true);
            // A stored product value is taken to be a ProductReference and is swapped for the full
            // ProductComplete fetched from the supply service. The old values are removed, the new
            // one is set, and the node is updated, all before the search field binds to that
            // child. If the call fails, the stack trace is printed and the reference stays in
            // place.
            if (m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.product).getValue() != null) {
                ProductComplete psm = null;
                try {
                    psm = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getProductByReference(
                                    (ProductReference) m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.product).getValue())
                            .getValue();
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.product).removeExistingValues();
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.product).setValue(psm, 0l);
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.product).updateNode();
                } catch (ClientServerCallException e) {
                    e.printStackTrace();
                }
            }
            this.setStartEndOffset(0, 1);

            // Ties this row's order to the sequenceNumber that addButtonPressed and childRemoved
            // maintain.
            this.setSortAttributeName(AdditionalOrderTemplateComplete_.sequenceNumber);
            this.product = SearchTextField2Factory.getProductSearchField(true,
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.product));
            this.product.setNode(m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.product));
            // The product search is narrowed by the schedule's period start and end dates and by
            // its customer. These values are read once, when the row is created.
            this.product.setAdditionalSearchField(
                    DefaultUpliftDetailsPanel.this.editor.getModel().getNode()
                            .getChildNamed(FlightScheduleComplete_.period, PeriodComplete_.startDate).getValue(),
                    DefaultUpliftDetailsPanel.this.editor.getModel().getNode()
                            .getChildNamed(FlightScheduleComplete_.period, PeriodComplete_.endDate).getValue(),
                    DefaultUpliftDetailsPanel.this.editor.getModel().getNode()
                            .getChildNamed(FlightScheduleComplete_.customer).getValue());

            // The leg choices are the schedule's own legs child, shown through LegInfoConverter;
            // the selection is stored in the template's leg child.
            this.legs = new ComboBox(
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.leg),
                    DefaultUpliftDetailsPanel.this.editor.getModel().getNode()
                            .getChildNamed(FlightScheduleComplete_.legs),
                    ConverterRegistry.getConverter(LegInfoConverter.class));

            // Cabin classes and label colors both come from global affix lists, not from the
            // schedule.
            this.cabinClass = new ComboBox(m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.cabinClass),
                    NodeToolkit.getAffixList(CabinClassComplete.class),
                    ConverterRegistry.getConverter(CabinClassConverter.class));
            this.position = new TextField(
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.defaultPosition));
            // Integer-only input bound to quantity, which isRowValid checks for null.
            this.count = new NumberTextField(m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.quantity),
                    TextFieldType.INT);
            this.labelText = new TextField(
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.labelText));
            this.labelColor = new ComboBox(m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.labelColor),
                    NodeToolkit.getAffixList(ColorComplete.class),
                    ConverterRegistry.getConverter(ColorConverter.class));
            this.printSingleLabels = new CheckBox(
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.printSingleLabels));
            this.hasSpecialPrice = new CheckBox(
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.hasSpecialPrice));
            // The row listens to its own checkbox so that a toggle can re-run setEnabled and
            // switch specialPrice on or off.
            hasSpecialPrice.addButtonListener(this);
            this.specialPrice = new InputComboBox(
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.specialPrice,
                            PriceComplete_.price),
                    m.getNode().getChildNamed(AdditionalOrderTemplateComplete_.specialPrice,
                            PriceComplete_.currency),
                    InputComboBox.InputComboBoxType.PRICE_DOUBLE);

            // The order in which components are added has no effect on placement; Layout positions
            // each one by column index.
            this.setLayout(new Layout());
            this.add(product);
            this.add(legs);
            this.add(cabinClass);
            this.add(position);
            this.add(count);
            this.add(labelText);
            this.add(labelColor);
            this.add(printSingleLabels);
            this.add(hasSpecialPrice);
            this.add(specialPrice);
        }

        @Override
        public boolean isRowValid() {
            if (model.getNode()
                    .getChildNamed(AdditionalOrderTemplateComplete_.product).getValue() == null) {
                return false;
            }
            if (model.getNode().getChildNamed(AdditionalOrderTemplateComplete_.quantity).getValue() == null) {
                return false;
            }
            return true;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // The superclass handles its own buttons first; only the special-price checkbox gets
            // the extra handling here.
            super.buttonPressed(source, x, y);
            if (source == hasSpecialPrice) {
                // Re-applying the current enabled state recomputes specialPrice from the checkbox
                // without changing the other editors.
                setEnabled(isEnabled());
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, product);
            CheckedListAdder.addToList(focusList, legs);
            CheckedListAdder.addToList(focusList, cabinClass);
            CheckedListAdder.addToList(focusList, position);
            CheckedListAdder.addToList(focusList, count);
            CheckedListAdder.addToList(focusList, labelText);
            CheckedListAdder.addToList(focusList, labelColor);
            CheckedListAdder.addToList(focusList, hasSpecialPrice);
            CheckedListAdder.addToList(focusList, specialPrice);
            CheckedListAdder.addToList(focusList, printSingleLabels);
            focusList.addAll(super.getFocusComponents());
            return focusList;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled && isWritable);
            product.setEnabled(isEnabled && isWritable);
            legs.setEnabled(isEnabled && isWritable);
            cabinClass.setEnabled(isEnabled && isWritable);
            position.setEnabled(isEnabled && isWritable);
            count.setEnabled(isEnabled && isWritable);
            labelColor.setEnabled(isEnabled && isWritable);
            printSingleLabels.setEnabled(isEnabled && isWritable);
            labelText.setEnabled(isEnabled && isWritable);

            hasSpecialPrice.setEnabled(isEnabled && isWritable);
            specialPrice.setEnabled(isEnabled && isWritable && hasSpecialPrice.isChecked());
        }

        @Override
        public void kill() {
            // Guards against a second kill, which would otherwise call kill on editor fields that
            // are already null.
            if (this.isKilled()) {
                return;
            }
            // The superclass is killed first; then each editor is killed and its reference
            // dropped.
            super.kill();
            product.kill();
            product = null;
            legs.kill();
            legs = null;
            cabinClass.kill();
            cabinClass = null;
            position.kill();
            position = null;
            count.kill();
            count = null;
            labelText.kill();
            labelText = null;
            labelColor.kill();
            labelColor = null;
            hasSpecialPrice.kill();
            hasSpecialPrice = null;
            specialPrice.kill();
            specialPrice = null;
            printSingleLabels.kill();
            printSingleLabels = null;
        }

        /**
         * Lays out the row editors horizontally, following the table's column widths.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Asks only for the default row height; the width of 0 leaves the row width to the
                // parent.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Walks the columns from left to right, adding each column width to currentX. Each
                // editor starts one cell padding into its column, is vertically centered, and is
                // two paddings narrower than the column. For example, width 100, padding 3 and row
                // height 24 with a preferred height of 20 give x = currentX + 3, width 94 and y =
                // 2.
                int currentX = 0;
                int w = 0;
                w = model.getParentModel().getColumnWidth(0);
                product.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - product.getPreferredSize().getHeight()) / 2.0));
                product.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) product.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                legs.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - legs.getPreferredSize().getHeight()) / 2.0));
                legs.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) legs.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                cabinClass.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - cabinClass.getPreferredSize().getHeight()) / 2.0));
                cabinClass.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) cabinClass.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                position.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - position.getPreferredSize().getHeight()) / 2.0));
                position.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) position.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(4);
                count.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2.0));
                count.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) count.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(5);
                labelText.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - labelText.getPreferredSize().getHeight()) / 2.0));
                labelText.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) labelText.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(6);
                labelColor.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - labelColor.getPreferredSize().getHeight()) / 2.0));
                labelColor.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) labelColor.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(7);
                // Column 7 holds two controls. The checkbox keeps its preferred size, and the
                // price field follows it after the inner padding and fills the rest. For example,
                // w = 180, padding 3, inner padding 2 and a 16-pixel checkbox give a price width
                // of 180 - (6 + 2 + 16) = 156, ending exactly one padding before the column edge.
                hasSpecialPrice.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - hasSpecialPrice.getPreferredSize().getHeight()) / 2.0));
                hasSpecialPrice.setSize(hasSpecialPrice.getPreferredSize());
                specialPrice.setLocation(
                        hasSpecialPrice.getX() + hasSpecialPrice.getWidth()
                                + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - specialPrice.getPreferredSize().getHeight()) / 2.0));
                specialPrice.setSize(
                        (int) (w - (2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.getInnerCellPadding() + hasSpecialPrice
                                .getPreferredSize().getWidth())),
                        (int) specialPrice.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(8);
                printSingleLabels.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - printSingleLabels.getPreferredSize().getHeight()) / 2.0));
                printSingleLabels.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) printSingleLabels.getPreferredSize().getHeight());

                // currentX is now the left edge of column 9, where the row controls and sort
                // buttons are placed.
                currentX += w;
                w = model.getParentModel().getColumnWidth(9);
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.layoutSortButtons(currentX, parent.getHeight());
            }
        }

    }

}
