/*
 * Shows a schedule variant's substitution exceptions as an editable table, where each row holds a
 * number, a from date, an arrow and a to date, followed by three row controls. setNode binds the
 * panel to a variant node, and the table's model to that node's substitutions child. The add
 * button reads that stored node, so setNode must run before any row is added. New rows are added
 * as child nodes of the substitutions node, and removing a row rewrites the "number" attribute.
 * Editing is switched off unless the editor's meal plan, when present, is in the DRAFT state.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.NumberComparator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel whose whole view is a single Table2 of substitution rows, laid out to fill the
 * panel.
 */
public class SubstitutionsDetailsPanel extends DefaultDetailsPanel {
    
    private static final long serialVersionUID = 1L;
    private Table2 table;
    /**
     * Variant node from the last setNode call; addButtonPressed dereferences it, so it must be set
     * before the add button is used.
     */
    private Node<CateringServiceScheduleVariantComplete> currentNode;
    
    public SubstitutionsDetailsPanel(RowEditor editor) {
        super(editor, null);
        setTitleText(Words.SubstitutionsExceptions);
        table = new Table2(true, Words.AddException);
        table.setDontUseScrollBar(15);
        table.setComparator(ComparatorRegistry.getComparator(NumberComparator.class));
        table.setButtonHandler(new Table2ButtonHandler() {
            
            @Override
            public void childRemoved() {
                // After a row is removed, asks the table to rewrite the "number" attribute
                // starting at 1, then revalidates the editor so the layout reflects the shorter
                // table.
                table.writeNumber("number", 1);
                SubstitutionsDetailsPanel.this.editor.revalidate();
            }
            
            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // Adding is refused with an error popup while the variant has no rotation strategy
                // value; nothing is created in that case.
                if (currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).getValue() == null) {
                    InnerPopupFactory.showErrorDialog("Cycle Strategy must be defined before adding Substitutions", source);
                } else {
                    // A new substitution gets a client-side id from ADTO.getNextId and the next
                    // number, e.g. with 2 rows it gets 3. Its period starts and ends on the
                    // current date.
                    CateringServiceSubstitutionComplete c = new CateringServiceSubstitutionComplete();
                    c.setClientOId(ADTO.getNextId());
                    c.setNumber(table.getRowCount() + 1);
                    c.setPeriod(new PeriodComplete());
                    c.getPeriod().setStartDate(new Date(System.currentTimeMillis()));
                    c.getPeriod().setEndDate(new Date(System.currentTimeMillis()));
                    Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
                    // The row appears by adding the new DTO's node to the substitutions node the
                    // table model is bound to, keyed with the current time.
                    table.getModel().getNode().addChild(n, System.currentTimeMillis());
                    SubstitutionsDetailsPanel.this.editor.revalidate();
                    // The focus cycle is rebuilt so that the new row's date choosers can be
                    // reached with the keyboard.
                    SubstitutionsDetailsPanel.this.editor.createFocusCycle();
                }
            }
        });
        
        List<TableColumnInfo> columns = new ArrayList<>();
        
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", 30, 30, 30));
        // The arrow column is the icon's width plus cell padding on both sides, e.g. a 16 px icon
        // and 4 px padding give 24 px.
        int tw = ArrowConnectorIcon.getPreferredWidth() + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", 30, 30, 30));
        // The controls column fits three small delete-sized buttons with inner padding between
        // them and cell padding at both ends, e.g. 20 px buttons, 2 px inner and 4 px outer
        // padding give 4+60+4+4 = 72 px. This matches the THREE controls skin the rows use.
        tw = table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) * 3 + 2 * table.getInnerCellPadding() + table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        
        // Only the two date columns take extra width, sharing it equally at 0.45 each; the number,
        // arrow and controls columns keep their fixed widths.
        columns.get(0).setxExpand(0.00);
        columns.get(1).setxExpand(0.45);
        columns.get(2).setxExpand(0.00);
        columns.get(3).setxExpand(0.45);
        columns.get(4).setxExpand(0.00);
        
        // Each row the model needs is built as a TableRowImpl.
        table.setModel(new Table2Model(columns, table -> new TableRowImpl(table)));
        
        this.setCustomLayouter(new Layout());
        
        addToView(table);
    }
    
    @Override
    public void setNode(Node node) {
        // The superclass is updated first, then the node is stored for the add handler, then the
        // table is rebound to the variant's substitutions child.
        super.setNode(node);
        currentNode = node;
        table.getModel().setNode(currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.substitutions));
    }
    
    /**
     * Button state changes are ignored by this panel.
     */
    @Override
    public void switchState(Button.ButtonState newState) {
        
    }
    
    @Override
    public void kill() {
        // Guard makes kill idempotent; after the first call the table is killed and the reference
        // cleared, so later calls return early.
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<>();
        CheckedListAdder.addToList(a, table);
        return a;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // The incoming flag is kept as is when no meal plan is set; otherwise it survives only for
        // a draft plan, e.g. true with a non-draft plan becomes false.
        boolean shouldEnable = isEnabled;
        
        // only draft meal plans may be edited
        MealPlanLight mp = (MealPlanLight) editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
        if (mp != null) {
            shouldEnable = mp.getState() == ModificationStateE.DRAFT && shouldEnable;
        }
        
        super.setEnabled(shouldEnable);
        // The table is enabled separately so that its rows and buttons follow the same decision as
        // the panel.
        table.setEnabled(shouldEnable);
    }
    
    @Override
    public void requestFocusInWindowNow() {
        
    }
    
    /**
     * The table fills the whole panel. The preferred size takes only the table's height and leaves
     * the width to the parent.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), parent.getHeight());
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, (int) table.getPreferredSize().getHeight());
        }
    }
    
    /**
     * One table row, bound to a single substitution node through the row model.
     */
    private class TableRowImpl extends SortableTable2RowPanel {
        
        private static final long serialVersionUID = 1L;
        private TextLabel no;
        private DateChooser fromW;
        private ArrowConnectorIcon connector;
        private DateChooser toW;
        
        public TableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
            // Sorting within the table is done by the substitution's number attribute.
            setSortAttributeName(CateringServiceSubstitutionComplete_.number);
            setStartEndOffset(1, 0);
            no = new TextLabel(m.getNode().getChildNamed(CateringServiceSubstitutionComplete_.number), ConverterRegistry.getConverter(IntegerConverter.class));
            // The field path walks from the substitution to its period and then to the period's
            // start date, so the chooser edits that nested value directly; the to chooser does the
            // same for the end date.
            fromW = new DateChooser(m.getNode().getChildNamed(new DtoField[]{CateringServiceSubstitutionComplete_.period, PeriodComplete_.startDate}));
            connector = new ArrowConnectorIcon();
            toW = new DateChooser(m.getNode().getChildNamed(new DtoField[]{CateringServiceSubstitutionComplete_.period, PeriodComplete_.endDate}));
            
            fromW.setProgress(1.0f);
            toW.setProgress(1.0f);
            
            setLayout(new Layout());
            
            add(no);
            add(fromW);
            add(connector);
            add(toW);
        }
        
        @Override
        public void requestFocusInWindowNow() {
            // Focus requests on a row go to its from date.
            fromW.requestFocusInWindowNow();
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            no.setEnabled(isEnabled);
            fromW.setEnabled(isEnabled);
            connector.setEnabled(isEnabled);
            toW.setEnabled(isEnabled);
        }
        
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<>();
            // Tab order within a row is from date, then to date, then the inherited row controls.
            a.addAll(fromW.getFocusComponents());
            a.addAll(toW.getFocusComponents());
            a.addAll(super.getFocusComponents());
            return a;
        }
        
        @Override
        public void kill() {
            // Same idempotent guard as the panel; each child widget is killed and then dropped.
            if (isKilled()) {
                return;
            }
            super.kill();
            no.kill();
            no = null;
            fromW.kill();
            fromW = null;
            connector.kill();
            connector = null;
            toW.kill();
            toW = null;
        }
        
        private class Layout extends DefaultLayout {
            
            @Override
            public void layoutContainer(Container parent) {
                // Walks the columns from left to right, adding each column width from the parent
                // table model to currentX, so the widgets line up with the header widths. Each
                // widget is centred vertically, e.g. a row 30 px high with a 20 px widget puts it
                // at y = 5.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                no.setLocation(getCellPadding(), (int) ((parent.getHeight() - no.getPreferredSize().getHeight()) / 2.0));
                no.setSize(no.getPreferredSize());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(1);
                fromW.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - fromW.getPreferredSize().getHeight()) / 2.0));
                // Date choosers fill their column minus cell padding on both sides, e.g. a 200 px
                // column with 4 px padding gives 192 px.
                fromW.setSize(w - 2 * getCellPadding(), (int) fromW.getPreferredSize().getHeight());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(2);
                connector.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - connector.getPreferredSize().getHeight()) / 2.0));
                connector.setSize(connector.getPreferredSize());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(3);
                toW.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - toW.getPreferredSize().getHeight()) / 2.0));
                toW.setSize(w - 2 * getCellPadding(), (int) toW.getPreferredSize().getHeight());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(4);
                // The row controls and sort buttons start at the left edge of the fifth column.
                setControlsX(currentX);
                layoutSortButtons(currentX, parent.getHeight());
                
            }
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Rows have a fixed default height; width is left to the table.
                return new Dimension(0, getDefaultRowHeight());
            }
            
        }
        
    }
}
