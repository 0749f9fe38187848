/*
 * Shows the interpolation steps of a recipe as a table inside a popup and lets the user edit them;
 * each row maps an upper bound quantity to a resulting quantity. The steps node is the shared
 * model: the table lists its children, and the row fields write straight into them, so getValues
 * carries no data beyond a non-null array on confirm. Adding or removing a step renumbers every
 * row's sequenceNumber from 0 in table order and then reorders the table. Each row's read-only
 * "from" label finds the step whose sequence number is one lower and listens to that step's upper
 * bound. Write access comes from the provider for the given override name, or is granted when no
 * provider is given.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StepQuantityPopUpInsert extends PopUpInsert {
    
    private static final long serialVersionUID = 1L;
    
    private Table2 table;
    
    /**
     * Parent node whose children are the step nodes; rows are built from it and new steps are
     * appended to it.
     */
    private Node steps;
    
    /**
     * Units offered for the resulting quantity; its first child is the default unit of a step
     * created when the list is empty.
     */
    private Node recipeUnits;
    
    /**
     * Wraps the yield units so they can be offered for the upper bound; its first child is the
     * default upper-bound unit.
     */
    private ViewNode allUnits;
    
    private DecimalFormat format;
    
    /**
     * Decided once in the constructor; when false, rows get no delete button and the add button is
     * not focused.
     */
    private boolean isEditable;
    
    private RDProvider provider;
    
    private String override;
    
    public StepQuantityPopUpInsert(Node steps, Node prodUnitList, List<Node> yieldUnit, RDProvider provider,
            String overrideName) {
        // Without a provider there is nothing to check, so the popup is editable.
        if (provider != null) {
            this.isEditable = provider.isWritable(overrideName);
        } else {
            this.isEditable = true;
        }
        this.provider = provider;
        this.override = overrideName;
        this.format = FormatterRegistry.getDecimalFormat(Words.ExtendedPricePattern);
        recipeUnits = prodUnitList;
        allUnits = new ViewNode("allUnits");
        allUnits.addChildren(yieldUnit);
        setOpaque(false);
        
        this.steps = steps;
        // Table2 receives the same provider and override name so that its add control follows the
        // same write right as the row fields.
        table = new Table2(true, Words.AddStep);
        table.setUseWriteAccessRight(true);
        table.setOverrideName(overrideName);
        table.setProvider(provider);
        table.setButtonHandler(new Table2ButtonHandler() {
            
            // Runs after a step is removed: renumbering closes the gap, so the next row's "from"
            // label still finds the step one below it instead of falling back to "0".
            @Override
            public void childRemoved() {
                ensureSequenceNumber();
                popup.createFocusCycle();
                table.relayoutRequested();
            }
            
            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // The last child of steps is taken as the template, which is child order, not
                // necessarily the lowest or highest sequence number.
                Node<InterpolationStepComplete> lastStep = null;
                if (StepQuantityPopUpInsert.this.steps.getChildCount() > 0) {
                    lastStep = StepQuantityPopUpInsert.this.steps
                            .getChildAt(StepQuantityPopUpInsert.this.steps.getChildCount() - 1);
                }
                InterpolationStepComplete step = new InterpolationStepComplete();
                QuantityComplete upQuant = new QuantityComplete();
                QuantityComplete resQuant = new QuantityComplete();
                // Continues from the last step by one in the same units, e.g. a last step with
                // upper bound 10 and result 4 yields a new step with upper bound 11 and result 4 +
                // 1 = 5.
                if (lastStep != null) {
                    upQuant.setQuantity(
                            (Double) lastStep.getChildNamed(new String[]{"upperBound-quantity"}).getValue() + 1);
                    upQuant.setUnit((UnitComplete) lastStep.getChildNamed(new String[]{"upperBound-unit"}).getValue());
                    resQuant.setQuantity(
                            (Double) lastStep.getChildNamed(new String[]{"resultingQuantity-quantity"}).getValue() + 1);
                    resQuant.setUnit(
                            (UnitComplete) lastStep.getChildNamed(new String[]{"resultingQuantity-unit"}).getValue());
                } else {
                    // With no steps yet the first one starts at 1 in the first yield unit and
                    // results in 0 of the first recipe unit; both unit lists must have at least
                    // one entry here.
                    upQuant.setQuantity(1d);
                    upQuant.setUnit((UnitComplete) allUnits.getChildAt(0).getValue());
                    resQuant.setQuantity(0d);
                    resQuant.setUnit((UnitComplete) recipeUnits.getChildAt(0).getValue());
                }
                step.setUpperBound(upQuant);
                step.setResultingQuantity(resQuant);
                // Row count places the new step after all existing ones; ensureSequenceNumber
                // below then rewrites every number anyway.
                step.setSequenceNumber(table.getRowCount());
                Node n = INodeCreator.getDefaultImpl().getNode4DTO(step, true, false);
                // The current time is passed as the change id, as in the other node updates in
                // this class.
                steps.addChild(n, System.currentTimeMillis());
                ensureSequenceNumber();
                // The focus cycle and layout must be rebuilt after the row exists, otherwise the
                // new row's fields are not reachable by keyboard and getRowPanel4Node may not find
                // its panel.
                popup.createFocusCycle();
                table.relayoutRequested();
                // The panel can be null if the table has not created a row for the node; focus is
                // then left where it was.
                Table2RowPanel p = table.getRowPanel4Node(n);
                if (p != null) {
                    p.requestFocusInWindowNow();
                }
            }
        });
        // StepComparator decides the row order that updateOrder applies and that
        // ensureSequenceNumber numbers in.
        table.setComparator(ComparatorRegistry.getComparator(StepComparator.class));
        // The last column is exactly wide enough for a small delete button with cell padding on
        // both sides.
        int delSpace = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getCellPadding();
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Step, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", delSpace, delSpace, delSpace));
        
        // Only the From, To and Amount columns grow, taking 24%, 40% and 36% of any extra width
        // (summing to 1); label, arrow, equals and delete columns keep their fixed width.
        columns.get(0).setxExpand(0d);
        columns.get(1).setxExpand(0.24d);
        columns.get(2).setxExpand(0d);
        columns.get(3).setxExpand(0.4d);
        columns.get(4).setxExpand(0d);
        columns.get(5).setxExpand(0.36d);
        columns.get(6).setxExpand(0d);
        // Every step node gets its own TableRowImpl, which binds its widgets to that node.
        table.setModel(new Table2Model(columns, (model) -> {
            return new TableRowImpl(model);
        }));
        // Setting the node fills the table; updateOrder then sorts the rows with the comparator.
        table.getModel().setNode(steps);
        table.updateOrder();
        
        setLayout(new StepQuantityPopUpInsert.Layout());
        add(table);
    }
    
    /**
     * Writes 0, 1, 2, ... into the sequenceNumber of the rows in their current table order, so
     * numbers stay contiguous after adds and deletes.
     */
    private void ensureSequenceNumber() {
        int count = 0;
        // One change id is shared by every sequence number written in this pass.
        long currentId = System.currentTimeMillis();
        for (Table2RowPanel p : table.getRows()) {
            p.getModel().getNode().getChildNamed(new String[]{"sequenceNumber"}).setValue(count++, currentId);
        }
        // Reorders after renumbering because the comparator may depend on the new numbers.
        table.updateOrder();
    }
    
    @Override
    public void kill() {
        // A second call returns early; the table is already killed and set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;
    }
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel returns null; any other action returns a one-element array, since the edits
        // already live in the steps node.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        // Delegates to each row; with the current rows this always ends with false, because
        // TableRowImpl reports no inner components.
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            if (pp.isInnerComponent(c)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean tryToGrabFocus() {
        // Only focuses the add button when editable and the table has one; returning false lets
        // the caller pick another target.
        if (isEditable && table.getAddButton() != null) {
            table.getAddButton().requestFocusInWindow();
            return true;
        }
        return false;
    }
    
    private class Layout extends DefaultLayout {
        
        /**
         * The table always fills the whole popup area.
         */
        @Override
        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), parent.getHeight());
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return parent.getPreferredSize();
        }
    }
    
    /**
     * One table row for a single step node, bound to its sequenceNumber, upperBound and
     * resultingQuantity children; it also listens to the previous step's upper bound to keep its
     * "from" label current.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {
        
        private static final long serialVersionUID = 1L;
        
        private TextLabel step;
        
        private TextLabel from;
        
        private ArrowConnectorIcon arrow;
        
        private RDInputComboBox toField;
        
        private TextLabel equals;
        
        private RDInputComboBox resultingField;
        
        private DeleteButton delete;
        
        /**
         * Upper bound node of the previous step currently being listened to, or null; kept so the
         * listeners can be removed on the next lookup and on kill.
         */
        private Node upperBoundNode;
        
        public TableRowImpl(Table2RowModel m) {
            super(m);
            ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class);
            ConverterRegistry.getConverter(UnitConverter.class);
            Converter intConverter = ConverterRegistry.getConverter(IntegerPlusPlusConverter.class);
            
            // Shows the step's sequence number through the registry's IntegerPlusPlusConverter.
            step = new TextLabel(model.getNode().getChildNamed(new String[]{"sequenceNumber"}), intConverter);
            
            Converter fromConverter = new Converter() {
                
                @Override
                public Class getParameterClass() {
                    return null;
                }
                
                // Builds the "from" text out of the previous step's upper bound rather than the
                // value passed in, so the label shows where this step's range begins.
                @Override
                public Object convert(Object o, Node currentNode, Object... param) {
                    Node<Integer> seqNr = model.getNode().getChildNamed(new String[]{"sequenceNumber"});
                    // The previous step has sequence number one lower; for the first step this is
                    // -1, which matches no step.
                    int nIndex = seqNr.getValue() - 1;
                    Node<QuantityComplete> quant = getAmount4Sequence(nIndex);
                    // No previous step, e.g. for sequence 0, shows "0" as the start of the range.
                    if (quant == null || quant.getValue() == null) {
                        return "0";
                    }
                    // Produces "> " plus the formatted quantity, followed by the unit's short name
                    // when a unit is set.
                    String t = "> " + format.format(quant.getChildNamed(new String[]{"quantity"}).getValue());
                    Node<UnitComplete> unit = quant.getChildNamed(new String[]{"unit"});
                    // The shortName child node is preferred; the DTO's short name is used when the
                    // unit node has no such child.
                    if (unit != null && unit.getValue() != null) {
                        Node<String> unS = unit.getChildNamed(new String[]{"shortName"});
                        if (unS != null) {
                            t += " " + unS.getValue();
                        } else {
                            t += " " + unit.getValue().getShortName();
                        }
                    }
                    return t;
                }
            };
            
            from = new TextLabel(m.getNode(), fromConverter);
            
            arrow = new ArrowConnectorIcon();
            // Edits the upper bound of this step, choosing among the yield units.
            toField = new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
            toField.setOverrideName(override);
            toField.setNode(m.getNode().getChildNamed(new String[]{"upperBound"}));
            toField.setPossibleUnits(allUnits);
            
            equals = new TextLabel("=");
            
            // Edits the resulting quantity with units taken from the recipe units.
            resultingField = new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            resultingField.setOverrideName(override);
            resultingField.setNode(m.getNode().getChildNamed(new String[]{"resultingQuantity"}));
            resultingField.setPossibleUnits(recipeUnits);
            
            setLayout(new StepQuantityPopUpInsert.TableRowImpl.TableRowImplLayouter());
            // The delete button is only created for editable popups, so every later use of delete
            // checks for null.
            if (isEditable) {
                
                delete = new DeleteButton();
                delete.addButtonListener(this);
                add(delete);
            }
            toField.setProgress(1.0f);
            resultingField.setProgress(1.0f);
            from.setProgress(1.0f);
            add(step);
            add(from);
            add(arrow);
            add(toField);
            add(equals);
            add(resultingField);
        }
        
        @Override
        public Object getObject4Column(int column) {
            return null;
        }
        
        // returns the upper bound of the step with the given sequence number and listens to its changes
        public Node getAmount4Sequence(int nr) {
            // Detaches from the previously tracked bound, which may belong to a different step now.
            if (upperBoundNode != null) {
                upperBoundNode.getChildNamed(new String[]{"quantity"}).removeNodeListener(this);
                upperBoundNode.getChildNamed(new String[]{"unit"}).removeNodeListener(this);
                upperBoundNode = null;
            }
            // Searches all sibling steps, that is the children of the steps node, by sequence
            // number rather than by position.
            Iterator<Node> it = model.getNode().getParent().getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                final Node<Integer> seqNr = n.getChildNamed(new String[]{"sequenceNumber"});
                // Compares the unboxed sequence number, so a step whose sequenceNumber node holds
                // no value cannot take part here.
                if (seqNr.getValue() == nr) {
                    final Node d = n.getChildNamed(new String[]{"upperBound"});
                    // Removing before adding keeps the row from registering twice when the same
                    // bound is looked up again on each label refresh.
                    d.getChildNamed(new String[]{"quantity"}).removeNodeListener(this);
                    d.getChildNamed(new String[]{"unit"}).removeNodeListener(this);
                    d.getChildNamed(new String[]{"quantity"}).addNodeListener(this);
                    d.getChildNamed(new String[]{"unit"}).addNodeListener(this);
                    // Remembered so the next lookup, or kill, can detach from it.
                    upperBoundNode = d;
                    return d;
                }
            }
            // No step with that number, e.g. -1 for the first row; the converter then shows "0".
            return null;
        }
        
        @Override
        public boolean isInnerComponent(Component c) {
            return false;
        }
        
        /**
         * Passes the state to every child widget, skipping delete when the row was built
         * read-only.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            step.setEnabled(isEnabled);
            from.setEnabled(isEnabled);
            arrow.setEnabled(isEnabled);
            toField.setEnabled(isEnabled);
            equals.setEnabled(isEnabled);
            resultingField.setEnabled(isEnabled);
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
        }
        
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            // Detaches from the previous step's bound so that a killed row no longer receives its
            // change events.
            if (upperBoundNode != null) {
                upperBoundNode.getChildNamed(new String[]{"quantity"}).removeNodeListener(this);
                upperBoundNode.getChildNamed(new String[]{"unit"}).removeNodeListener(this);
            }
            step.kill();
            from.kill();
            arrow.kill();
            toField.kill();
            equals.kill();
            resultingField.kill();
            if (delete != null) {
                delete.kill();
            }
            step = null;
            from = null;
            arrow = null;
            toField = null;
            equals = null;
            resultingField = null;
            delete = null;
        }
        
        @Override
        public void requestFocusInWindowNow() {
            // New rows, focused right after the add button is pressed, land on the upper bound
            // field.
            toField.requestFocusInWindowNow();
        }
        
        /**
         * Keyboard order within a row is upper bound, resulting quantity, then delete.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, toField);
            CheckedListAdder.addToList(a, resultingField);
            CheckedListAdder.addToList(a, delete);
            return a;
        }
        
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Removes this step's node from the steps node; the row reacts through the table
            // rather than here.
            if (source == delete) {
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            }
        }
        
        private class TableRowImplLayouter extends DefaultLayout {
            
            @Override
            public void layoutContainer(Container parent) {
                // Walks the columns left to right, adding each column width to currentX so every
                // widget starts in its own column.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                step.setLocation((int) ((w - step.getPreferredSize().getWidth()) / 2),
                        (int) ((parent.getHeight() - step.getPreferredSize().getHeight()) / 2));
                step.setSize(step.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                int amountWidth = 0;
                // From, To and Amount are inset by one cell padding; From and Amount shrink by two
                // paddings, To by four, e.g. a 100 px column with padding 3 gives To a width of
                // 100 - 12 = 88.
                from.setLocation((currentX + table.getCellPadding()),
                        (int) ((parent.getPreferredSize().getHeight() - from.getPreferredSize().getHeight()) / 2));
                from.setSize((w - 2 * table.getCellPadding()), (int) from.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                arrow.setLocation((currentX + (int) ((w - arrow.getPreferredSize().getWidth()) / 2.0)),
                        (int) ((parent.getHeight() - arrow.getPreferredSize().getHeight()) / 2));
                arrow.setSize(arrow.getPreferredSize());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(3);
                amountWidth = w - 4 * table.getCellPadding();
                
                toField.setLocation((currentX + table.getCellPadding()),
                        (int) ((parent.getHeight() - toField.getPreferredSize().getHeight()) / 2));
                toField.setSize(amountWidth, (int) toField.getPreferredSize().getHeight());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(4);
                equals.setLocation((currentX + (int) (w - equals.getPreferredSize().getWidth()) / 2),
                        (int) ((parent.getHeight() - equals.getPreferredSize().getHeight()) / 2));
                equals.setSize(equals.getPreferredSize());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(5);
                resultingField.setLocation((currentX + table.getCellPadding()),
                        (int) ((parent.getHeight() - resultingField.getPreferredSize().getHeight()) / 2));
                resultingField.setSize((w - 2 * table.getCellPadding()),
                        (int) resultingField.getPreferredSize().getHeight());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(6);
                // Read-only rows leave the last column empty.
                if (delete != null) {
                    delete.setLocation((currentX + (int) (w - delete.getPreferredSize().getWidth()) / 2),
                            (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
                    delete.setSize(delete.getPreferredSize());
                }
                
            }
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width 0 because column widths come from the table model; only the row height is
                // requested.
                return new Dimension(0, getDefaultRowHeight());
            }
            
        }
        
        /**
         * Called when the tracked previous bound's quantity or unit changes; updateString re-runs
         * the from converter, which repeats the lookup and keeps following whichever step now
         * holds the number one lower.
         */
        public void valueChanged(Node<?> node) {
            from.updateString();
            
        }
        
        public void childAdded(Node<?> source, Node<?> child) {
            
        }
        
        public void childRemoved(Node<?> source, Node<?> child) {
            
        }
        
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
            
        }
        
        public boolean isSwingOnly() {
            return true;
        }
    }
    
    @Override
    public List<Component> getFocusComponents() {
        return table.getFocusComponents();
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
}
