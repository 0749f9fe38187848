/*
 * Editable table of fill-up product variants, where each row holds a validity start date, an end
 * date, a product search field and a delete button. Rows follow the child nodes of the table
 * model's node: the add button inserts a new variant node there, and a row's delete button removes
 * its own node. The model factory creates a TableRowImpl for each row. Rows are ordered by
 * SequenceNumberComparator, and every column has a fixed width except the product column, which
 * takes the spare width.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.SequenceNumberComparator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupFillUpProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupFillUpProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FillUpProductsTable extends Table2 {
    
    public FillUpProductsTable() {
        super(true, Words.Add, false, false);
        this.setTitleText(Words.FillUpProduct);
        this.setButtonHandler(new Table2ButtonHandler() {
            
            @Override
            public void childRemoved() {
            }
            
            @Override
            public void addButtonPressed(int childNo, int display, Button source) {
                // A new variant starts with a client id and a validity period that begins and ends
                // on today's date; no product is assigned here.
                LoadingGroupFillUpProductVariantComplete c = new LoadingGroupFillUpProductVariantComplete();
                c.setClientOId(ADTO.getNextId());
                c.setValidityDate(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
                    .currentTimeMillis())));
                c.setClientOId(ADTO.getNextId());
                
                Node<LoadingGroupFillUpProductVariantComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(c, true,
                    false);
                // The variant is added only as a child node of the model's node; no row component
                // is created here.
                FillUpProductsTable.this.getModel().getNode().addChild(n, 0L);
            }
        });
        
        this.setComparator(ComparatorRegistry.getComparator(SequenceNumberComparator.class));
        
        List<TableColumnInfo> columns = new ArrayList<>();
        
        // Both date columns share one width: the date width plus 30, plus the cell padding on each
        // side. For example, padding 4 and date width 100 give 138.
        int cw = 2 * getCellPadding() + TableColumnInfo.dateColumnWidth + 30;
        columns.add(new TableColumnInfo(0, 0, Words.StartDate, null, null, null, "", cw, cw, cw)); //$NON-NLS-1$
        columns.add(new TableColumnInfo(0, 0, Words.EndDate, null, null, null, "", cw, cw, cw)); //$NON-NLS-1$
        columns.add(new TableColumnInfo(1, 0, Words.Product, null, null, null, "")); //$NON-NLS-1$
        
        // The delete column is just wide enough for a medium delete button plus padding on both
        // sides.
        cw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(0, 0, Words.EmptyString, null, null, null, "", cw, cw, cw)); //$NON-NLS-1$
        
        // Only the product column expands, so any width beyond the fixed columns goes to it.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(1);
        columns.get(3).setxExpand(0);
        
        this.setModel(new Table2Model(columns, model -> {
            TableRowImpl im = new TableRowImpl(model);
            return im;
        }));
    }
    
    /**
     * One row per variant node. Each control edits a child of that node, so edits go straight into
     * the variant's node tree.
     */
    private class TableRowImpl extends Table2RowPanel {
        
        private SearchTextField2<ProductComplete> search;
        private DateChooser startDate;
        private DateChooser endDate;
        private DeleteButton delete;
        
        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setUseControlSkin(TableControlsType.ONE);
            // The date choosers are bound through a two-step path, from the variant's validity
            // period to its start or end date.
            this.startDate = new DateChooser(m.getNode().getChildNamed(new DtoField[]{LoadingGroupFillUpProductVariantComplete_.validityDate, PeriodComplete_.startDate}));
            this.endDate = new DateChooser(m.getNode().getChildNamed(new DtoField[]{LoadingGroupFillUpProductVariantComplete_.validityDate, PeriodComplete_.endDate}));
            this.search = SearchTextField2Factory.getProductSearchField(true, m.getNode().getChildNamed(LoadingGroupFillUpProductVariantComplete_.fillUpProduct));
            
            this.delete = new DeleteButton();
            this.delete.addButtonListener(new ButtonListener() {
                
                @Override
                public void buttonPressed(Button source, int childNo, int display) {
                    // Removes this row's node from the table's node, the same node the add button
                    // inserts into.
                    getModel().getParentModel().getNode().removeChild(getModel().getNode(), 0L);
                }
            });
            this.setLayout(new FillUpProductsTable.TableRowImpl.Layout());
            this.add(startDate);
            this.add(endDate);
            this.add(search);
            this.add(delete);
        }
        
        @Override
        public boolean isInnerComponent(Component c) {
            // The delete button is not counted as an inner component; only the two date choosers
            // and the search field are.
            boolean innerComponent = startDate.isInnerComponent(c);
            boolean innerComponent2 = endDate.isInnerComponent(c);
            boolean innerComponent3 = search.isInnerComponent(c);
            
            return innerComponent || innerComponent2 || innerComponent3;
        }
        
        private class Layout extends DefaultLayout {
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width is left at zero because each row is laid out from the table's column
                // widths; only the height is fixed.
                return new Dimension(0, getDefaultRowHeight());
            }
            
            @Override
            public void layoutContainer(Container parent) {
                // Each control starts at the running sum of the earlier column widths plus the
                // cell padding, is centred vertically, and is narrowed by the padding on both
                // sides. For example, widths 138, 138, 300, 40 with padding 4 put the start date
                // at 4, the end date at 142, the search field at 280 and the delete button at 580.
                int currentX = 0;
                int w = getModel().getParentModel().getColumnWidth(0);
                startDate.setLocation(FillUpProductsTable.this.getCellPadding(),
                    (int) ((parent.getHeight() - startDate.getPreferredSize().getHeight()) / 2d));
                startDate.setSize(w - (2 * FillUpProductsTable.this.getCellPadding()), (int) startDate.getPreferredSize().getHeight());
                currentX += w;
                
                w = getModel().getParentModel().getColumnWidth(1);
                endDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                    (int) ((parent.getHeight() - startDate.getPreferredSize().getHeight()) / 2d));
                endDate.setSize(w - (2 * FillUpProductsTable.this.getCellPadding()), (int) startDate.getPreferredSize().getHeight());
                currentX += w;
                
                w = getModel().getParentModel().getColumnWidth(2);
                search.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                    (int) ((parent.getHeight() - search.getPreferredSize().getHeight()) / 2d));
                search.setSize(w - (2 * FillUpProductsTable.this.getCellPadding()), (int) search.getPreferredSize().getHeight());
                currentX += w;
                
                w = getModel().getParentModel().getColumnWidth(3);
                // The controls area begins at the delete column's left edge, before the padding is
                // added.
                setControlsX(currentX);
                delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                    (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                // The delete button keeps its preferred size instead of taking the column width.
                delete.setSize(delete.getPreferredSize());
            }
            
        }
        
        @Override
        public Object getObject4Column(int column) {
            // No column yields a value object; every column returns null.
            return null;
        }
        
    }
}
