/*
 * Shows a pageable table of product variants filtered by one sales price factor, with number,
 * name, validity and factor columns, inside a scrollable print popup insert. The constructor
 * builds the table and preselects the first factor from the affix list. It then runs the default
 * search. Later combo changes go through filterValueChanged, which stores the chosen factor in
 * searchCriteria2 and builds a ProductVariantSearchConfiguration with it and the current page.
 * startPrinting only hides the popup, and getValues returns an empty array.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.factorusage;

import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.SalesPriceFactorConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.ColumnBuilder;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.BasicArticlePrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductVariantSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintProductSalesPriceFactorsComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private PageableTable2 table;
    private final boolean isLoadingLatest = true;
    /**
     * Id under which fillFilterChain registers the factor combo; filterValueChanged compares
     * incoming ids against it to know the factor filter changed.
     */
    private static final String SALESPRICEFACTOR_TYPE = "SALESPRICEFACTOR_TYPE";
    /**
     * Currently selected factor, written by the constructor and by filterValueChanged and read
     * when each search configuration is built; null passes no factor to the configuration.
     */
    private SalesPriceFactorComplete searchCriteria2 = null;

    public PrintProductSalesPriceFactorsComponent() {
        super(true, false);
        // createInners assigns table, so every table call below must come after it or it would hit
        // a null field.
        getViewContainer().setLayout(new Layout());
        createComponents();
        createInners();
        // Initial sort is on column 0, the product number, because the column builder adds that
        // column first.
        table.setSortedColumn(0);
        table.setSortDirection(true);
        table.getModel().setNode(new ViewNode("products"));
        // preselect the first available sales price factor as filter
        if (NodeToolkit.getAffixList(SalesPriceFactorComplete.class).getChildCount() > 0) {
            // Only the value of child 0 is taken; with an empty list the criterion stays null.
            searchCriteria2 = (SalesPriceFactorComplete) NodeToolkit.getAffixList(SalesPriceFactorComplete.class).getChildAt(0).getValue();
        }
        // Runs after the preselection so the first page is already filtered by that factor.
        table.invokeDefaultSearch();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return new BasicArticlePrintConfigurationComplete();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        // popup is only usable after super.setInnerPopUp has run, hence this order.
        popup.enableCancelButton(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (table != null) {
            // The table is hidden, not removed, so isInnerComponent and the layout can still reach
            // it.
            table.setVisible(false);
        }
    }

    private void createInners() {
        // Anonymous subclass that wires in the product variant search, the factor filter handling
        // and the filter combo.
        table = new PageableTable2("", true, true, false) {
            private static final long serialVersionUID = 1L;

            @Override
            public SearchAlgorithm getSearchAlgorithm() {
                return SearchAlgorithmRegistry.getSearchAlgorithm(ProductVariantSearchAlgorithm.class);
            }

            @Override
            public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
                // Only the factor filter id updates the criterion; a null id or another id leaves
                // it unchanged but still yields a fresh configuration.
                if (id != null) {
                    if (id.equals(SALESPRICEFACTOR_TYPE)) {
                        // A value that is not a Node, or a Node whose value is not a
                        // SalesPriceFactorComplete, clears the filter to null.
                        if (value instanceof Node) {
                            Node n = (Node) value;
                            if (n.getValue() instanceof SalesPriceFactorComplete) {
                                searchCriteria2 = (SalesPriceFactorComplete) n.getValue();
                            } else {
                                searchCriteria2 = null;
                            }
                        } else {
                            searchCriteria2 = null;
                        }
                    }
                }
                ProductVariantSearchConfiguration c = new ProductVariantSearchConfiguration();
                c.setNumResults(numberOfShownResults);
                c.setSortDirection(SortDirection.ASCENDING);
                c.setPriceFactor(searchCriteria2);
                // Pagination counts from 1 and the configuration from 0, so page 1 becomes 0; a
                // current page of 0 would give -1, which the check below raises to 0.
                c.setPageNumber(pagination.getCurrentPage() - 1);
                if (c.getPageNumber() < 0) {
                    c.setPageNumber(0);
                }
                return c;
            }

            @Override
            public void fillFilterChain() {
                ComboBox box;
                // The combo lists the same affix list the constructor preselected from and renders
                // entries through the sales price factor converter.
                box = new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(SalesPriceFactorComplete.class), ConverterRegistry.getConverter(SalesPriceFactorConverter.class));
                filterChain.addSelectionCombo(SALESPRICEFACTOR_TYPE, "Sales Price Factor Type", box);
                filterChain.setDefault_comboBoxWidth(280);
            }

        };
        // Column order here is number, name, validity, factor, and InnerLayout reads widths by
        // these indices 0 to 3, so both must change together.
        ColumnBuilder builder = new ColumnBuilder();
        builder.addColumnWithNumberWidth(Words.NoNumber);
        builder.addColumn(1.0, Words.Name, 40);
        builder.addColumn(Words.Validity, TableColumnInfo.periodColumnWidth + 3);
        builder.addColumn(Words.Factor, 80);
        // Each row model gets its own TableRowImpl, which builds its labels from that row's node.
        table.setModel(new Table2Model(builder.getColumns(), m -> {
            return new TableRowImpl(m);
        }));

        getViewContainer().add(table);
    }

    @Override
    public String getTitleString() {
        return "REPORT TYPE";
    }

    @Override
    protected String getFinishedText() {
        return "Printing Sales Price Factor Usage is not yet supported";
    }

    @Override
    protected String getProgressText() {
        return "Load Product Data";
    }

    @Override
    public String getTitleValue() {
        return "Product Sales Price Factor Usage";
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        popup.hidePopUp();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        if (super.isInnerComponent(c)) {
            return true;
        }
        if (table.isInnerComponent(c)) {
            return true;
        }
        return false;
    }

    /**
     * Row panel holding four labels bound to child nodes of the row's product variant node, placed
     * by InnerLayout according to the table's column widths.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;
        private TextLabel no;
        private TextLabel name;
        private TextLabel period;
        private TextLabel factor;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            no = new TextLabel(m.getNode().getChildNamed("product-number"), ConverterRegistry.getConverter(IntegerConverter.class));
            name = new TextLabel(m.getNode().getChildNamed("name"), ConverterRegistry.getConverter(StringConverter.class));
            period = new TextLabel(m.getNode().getChildNamed("validityPeriod"), ConverterRegistry.getConverter(PeriodConverter.class));
            // The factor is reached through a two-step field path, first selectedFactor on the
            // variant and then factor on it, and is shown with two decimals.
            factor = new TextLabel(m.getNode().getChildNamed(new DtoField[]{ProductVariantLight_.selectedFactor, ProductPriceFactorComplete_.factor}), ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class));
            setLayout(new InnerLayout());
            // Add order does not decide placement, because InnerLayout sets every label's location
            // by column index.
            add(no);
            add(name);
            add(factor);
            add(period);
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        /**
         * Only columns 0 and 1 supply values, read from the same child nodes the labels show;
         * validity and factor give null.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed("product-number").getValue();
                case 1:
                    return model.getNode().getChildNamed("name").getValue();
            }
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            no.setEnabled(isEnabled);
            name.setEnabled(isEnabled);
            factor.setEnabled(isEnabled);
            period.setEnabled(true);
        }

        @Override
        public void kill() {
            // Returns early on a repeated kill, because the labels are nulled below and a second
            // pass would dereference null.
            if (isKilled()) {
                return;
            }
            super.kill();
            no.kill();
            name.kill();
            factor.kill();
            period.kill();
            no = null;
            name = null;
            factor = null;
            period = null;
        }

        /**
         * Lays out the four labels as one row, with each one in its table column.
         */
        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width is left at 0; only the row height is specified.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Each label starts at the running x plus padding and is centred vertically, so a
                // row 24 high with a label 16 high gives y = 4; its width is the column width
                // minus padding on both sides, and x then advances by the full column width.
                int currentX = 0;
                int w = getModel().getParentModel().getColumnWidth(0);
                no.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - no.getPreferredSize().getHeight()) / 2d));
                no.setSize(w - (2 * getCellPadding()), (int) no.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);
                name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
                name.setSize(w - (2 * getCellPadding()), (int) name.getPreferredSize().getHeight());
                currentX += w;
                // Period goes into column 2 and factor into column 3, matching the builder order
                // rather than the order the labels were added.
                w = getModel().getParentModel().getColumnWidth(2);
                period.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - period.getPreferredSize().getHeight()) / 2d));
                period.setSize(w - (2 * getCellPadding()), (int) period.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(3);
                factor.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - factor.getPreferredSize().getHeight()) / 2d));
                factor.setSize(w - (2 * getCellPadding()), (int) factor.getPreferredSize().getHeight());
            }

        }

    }

    /**
     * Layout of the view container, with the inherited components stacked at the top and the table
     * below them.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The table starts one border below the inherited components and fills the rest, so it
            // is parent height minus (cy + border) high and parent width minus two borders wide.
            int cy = layoutInheritedComponents(parent);
            cy += border;
            if (table != null) {
                table.setLocation(border, cy);
                table.setSize(parent.getWidth() - (2 * border), parent.getHeight() - (cy + border));
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height counts only the inherited components plus one border; the table
            // takes whatever height is left.
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }

    }

}
