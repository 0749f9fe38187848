/*
 * Shows the tax rates of the current handling cost variant as table rows. Each row holds a combo
 * box choosing from the global TaxRateComplete affix list, a label with the rate, and a delete
 * button when the provider grants delete rights. Adding a row appends the first affix rate that no
 * row uses yet. After each add or removal the add button is enabled only while fewer rows exist
 * than affix entries. The delete and write rights are read once in the constructor and used by
 * every row through the outer instance.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TaxAmountConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantTableDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaxesDetailsPanel extends VariantBasedStateDependantTableDetailsPanel<HandlingCostVariantComplete, HandlingCostComplete> {
    
    
    private static final long serialVersionUID = 1L;
    
    /**
     * This is taken once from the provider for the taxRates field; each TableRowImpl reads it when
     * deciding whether to build a delete button.
     */
    private boolean isDeletable;

    /**
     * This is also fixed at construction; rows combine it with setEnabled to decide whether the
     * tax type combo is editable.
     */
    private boolean isWritable;

    
    public TaxesDetailsPanel(RowEditor<HandlingCostComplete> editor, RDProvider provider) {
        super(editor, provider, true);
        setTitleText(Words.Taxes);
        isDeletable = provider.isDeletable(HandlingCostVariantComplete_.taxRates);
        isWritable = provider.isWritable(HandlingCostVariantComplete_.taxRates);
    }
    
    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.TaxType, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Value, null, null, null, "", 30, 30, 30));

        
        // fixed-width column holding the row controls
        int dw = table.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
        // The expansion weights are 0.5, 0.25 and 0.0. The controls column has weight zero, so it
        // keeps the width dw computed above.
        columns.get(0).setxExpand(0.5d);
        columns.get(1).setxExpand(0.25d);
        columns.get(2).setxExpand(0.0d);
        return columns;
    }
    
    @Override
    public void configTable(Table2 table) {
        // This binds the table to the variant's taxRates field and applies the provider's rights
        // to it.
        table.setOverrideName(HandlingCostVariantComplete_.taxRates);
        table.setProvider(provider);
        table.setRequestFocusOnAdd(true);
    }
    
    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // getFreeTaxRate returns null once every affix rate has a row. hasFreeTaxRates, called
        // after each add and each removal, disables the button when that point is reached.
        TaxRateComplete freeTaxRate = getFreeTaxRate();
        Node<?> taxRateNode = INodeCreator.getDefaultImpl().getNode4DTO(freeTaxRate, true, true);
        table.getModel().getNode().addChild(taxRateNode, System.currentTimeMillis());
        // With three affix rates, adding the third row makes the counts equal and disables the
        // button.
        table.enableAddButton(hasFreeTaxRates());
        editor.revalidate();
    }
    
    @Override
    public void childRemoved() {
        // A removal drops the row count below the affix count, so the button is enabled again.
        table.enableAddButton(hasFreeTaxRates());
        editor.revalidate();
    }
    
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        TableRowImpl rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }
    
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return HandlingCostVariantComplete_.state;
    }
    
    private boolean hasFreeTaxRates() {
        Node<List<TaxRateComplete>> affixNode = NodeToolkit.getAffixList(TaxRateComplete.class);
        // Only counts are compared. For example, four affix rates and two rows give true, and four
        // and four give false.
        if (affixNode.getChildCount() == table.getRowCount()) {
            return false;
        }
        return true;
    }
    
    // returns the first tax rate not yet used by a row, or null if all are used
    private TaxRateComplete getFreeTaxRate() {
        // For each affix rate in order, the code scans the rows with equals and returns the first
        // rate that matches none. With affix [A, B, C] and rows [A, C], A is matched, B is not, so
        // B is returned.
        Node<List<TaxRateComplete>> affixNode = NodeToolkit.getAffixList(TaxRateComplete.class);
        Iterator<Node<?>> it = affixNode.getChilds();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<TaxRateComplete> candidateNode = (Node<TaxRateComplete>) it.next();
            Iterator<Table2RowPanel> it2 = table.getRows().iterator();
            boolean found = false;
            while (it2.hasNext() && !found) {
                @SuppressWarnings("unchecked")
                Node<TaxRateComplete> rowNode = (Node<TaxRateComplete>) it2.next().getModel().getNode();
                if (candidateNode.getValue().equals(rowNode.getValue())) {
                    found = true;
                }
            }
            if (!found) {
                return candidateNode.getValue();
            }
        }
        return null;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The unchecked cast requires the argument to be a variant node. The table model is then
        // bound to its taxRates child.
        this.variantNode = (Node<HandlingCostVariantComplete>) node;
        table.getModel().setNode(node.getChildNamed(HandlingCostVariantComplete_.taxRates));
        
    }
    
    
    /**
     * Each row listens to its own node so the rate label can be rebound whenever the row's value
     * changes.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {
        
        private static final long serialVersionUID = 1L;
        
        private ComboBox taxType;
        
        private TextLabel value;
        
        private DeleteButton deleteButton;
        
        public TableRowImpl(Table2RowModel m) {
            super(m);
            setLayout(new InnerLayout());
            
            // The combo edits the row node itself. It offers the affix list as choices and uses
            // TaxRateConverter for display.
            taxType = new ComboBox(m.getNode(), NodeToolkit.getAffixList(TaxRateComplete.class), ConverterRegistry
                    .getConverter(TaxRateConverter.class));
            // The label shows the row's rate child through TaxAmountConverter. valueChanged
            // rebinds it later.
            value = new TextLabel(m.getNode().getChildNamed(TaxRateComplete_.rate), ConverterRegistry
                    .getConverter(TaxAmountConverter.class));
            m.getNode().addNodeListener(this);
            // Without delete rights deleteButton stays null, and every later use checks for that.
            if (isDeletable) {
                deleteButton = new DeleteButton();
                deleteButton.addButtonListener(this);
                deleteButton.setProgress(1.0f);
                add(deleteButton);
            }
            taxType.setProgress(1.0f);
            value.setProgress(1.0f);
            add(taxType);
            add(value);
            
        }
        
        @Override
        public Object getObject4Column(int column) {
            // Column 0 gives the combo text and column 1 the label text. The controls column and
            // any other index give null.
            switch (column) {
                case 0:
                    return taxType.getStringValue();
                case 1:
                    return value.getText();
                default:
                    break;
            }
            return null;
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            // The tax type also needs write rights, while the label and delete button follow
            // isEnabled alone.
            taxType.setEnabled(isEnabled && isWritable);
            value.setEnabled(isEnabled);
            if (deleteButton != null) {
                deleteButton.setEnabled(isEnabled);
            }
        }
        
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            // The focus order is the combo's components, then the delete button; the label takes
            // no focus.
            a.addAll(taxType.getFocusComponents());
            CheckedListAdder.addToList(a, deleteButton);
            return a;
        }
        
        @Override
        public void requestFocusInWindowNow() {
            taxType.requestFocusInWindowNow();
        }
        
        @Override
        public void kill() {
            // Repeated calls return early. Removing the listener stops valueChanged from reaching
            // fields that are nulled below.
            if (isKilled()) {
                return;
            }
            super.kill();
            model.getNode().removeNodeListener(this);
            taxType.kill();
            taxType = null;
            value.kill();
            value = null;
            if (deleteButton != null) {
                deleteButton.kill();
            }
            deleteButton = null;
        }
        
        private class InnerLayout extends DefaultLayout {
            
            @Override
            public void layoutContainer(Container parent) {
                // Columns are placed left to right with a running x. Each widget is inset by the
                // cell padding on both sides and centred vertically. With widths 200 and 100,
                // padding 4, row height 30 and a combo height of 22, the combo lands at (4, 4)
                // with size 192x22. The label starts at x 204, and the controls start at x 300.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                taxType.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - taxType.getPreferredSize().getHeight()) / 2d));
                taxType.setSize(w - 2 * getCellPadding(), (int) taxType.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                value.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - value.getPreferredSize().getHeight()) / 2d));
                value.setSize(w - 2 * getCellPadding(), (int) value.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                setControlsX(currentX);
                if (deleteButton != null) {
                    deleteButton.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2d));
                    deleteButton.setSize(deleteButton.getPreferredSize());
                }
                
            }
            
            /**
             * @see javax.swing.LayoutManager#preferredLayoutSize(java.awt.Container)
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width is 0 because the table's column widths drive the horizontal layout;
                // only the row height matters.
                return new Dimension(0, getDefaultRowHeight());
            }
        }
        
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == deleteButton) {
                // This removes this row's node from the taxRates list node it belongs to.
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            }
            
        }
        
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
        public void valueChanged(Node<?> node) {
            // value is null after kill, so a late notification is ignored. Otherwise the label is
            // rebound to the current rate child, looked up by name.
            if (value != null) {
                value.setNode(model.getNode().getChildNamed(new String[] { "rate" })); //$NON-NLS-1$
            }
        }
        
        @Override
        public boolean isSwingOnly() {
            return true;
        }
    }
    
    
}
