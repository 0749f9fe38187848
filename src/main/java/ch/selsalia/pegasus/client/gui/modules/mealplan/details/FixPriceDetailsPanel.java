/*
 * Edits a meal plan's fixed prices in Swing: a "use fix prices" checkbox bound to the plan's
 * fixPriceUsed child node, and a table whose rows edit the ServiceFixPriceComplete children of its
 * fixPrices node. setNode binds both to the meal plan node and registers this panel as that node's
 * listener. Any value change re-runs setNode, which recomputes which parts are enabled from the
 * draft state and the checkbox. Each row binds its own widgets to child nodes of its fix price and
 * lays them out with the column widths from getColumns. validateParagraph uses the rows' cycle
 * text and class/leg/cycle keys to reject bad or duplicate entries.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan.details;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.SPMLFixPricePopupInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiTaxesComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ServiceFixPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ServiceFixPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.util.MealCycleToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FixPriceDetailsPanel extends StateDependantTableDetailsPanel<MealPlanLight> implements NodeListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Bound in setNode; this panel listens to its button, so toggling it reaches buttonPressed and
     * re-evaluates enabling.
     */
    private TitledItem<RDCheckBox> isFixCosts;
    
    /**
     * The meal plan node currently listened to; kept so the listener can be removed when the node
     * changes or the panel is killed.
     */
    private Node<MealPlanLight> node;
    
    public FixPriceDetailsPanel(RowEditor<MealPlanLight> editor, RDProvider provider) {
        super(editor, provider, true, true, true, true);
        setTitleText(Words.FixPrices);
        this.isFixCosts = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UseFixPrices,
                TitledItem.TitledItemOrientation.WEST);
        this.isFixCosts.getElement().setOverrideName(MealPlanLight_.fixPriceUsed);
        this.isFixCosts.setIgnorePrefWidth(true);
        // Routes clicks on the checkbox to buttonPressed below.
        this.isFixCosts.getElement().addButtonListener(this);
        addToView(this.isFixCosts);
    }
    
    /**
     * Asked once per row in the TableRowImpl constructor, so a row's delete button exists only if
     * deletion of fixPrices was allowed when the row was built.
     */
    private boolean isDeletable() {
        return provider.isDeletable(MealPlanLight_.fixPrices);
    }
    
    @Override
    public List<TableColumnInfo> getColumns() {
        // Eight columns whose order must match TableRowImpl.Layout and getObject4Column: class,
        // leg, customer number, cycle, price, taxes, spml, delete.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.CabinClassShort, null, null, null, "", 120, 120, 120));
        columns.add(new TableColumnInfo(Words.Leg, null, null, null, "", 180, 180, 180));
        columns.add(new TableColumnInfo(Words.CustomerNumber, 40, 40, 40));
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Cycle), null, null, null, "", 80, 80, 80));
        // Price column fits the price/unit combo plus padding on both sides, e.g. padding 4 and
        // combo width 150 give 158.
        int tw = 2 * table.getCellPadding()
                + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Taxes, null, null, null, "", 160, 160, 160));
        // The spml column gets 25 pixels beyond the small edit button and its padding.
        tw = 2 * table.getCellPadding() + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 25;
        columns.add(new TableColumnInfo(Words.Spml, null, null, null, "", tw, tw, tw));
        tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the customer number and cycle columns get a nonzero expand factor, 0.5 each; all
        // others stay at 0.
        columns.get(0).setxExpand(0.0d);
        columns.get(1).setxExpand(0.0d);
        columns.get(2).setxExpand(0.5d);
        columns.get(3).setxExpand(0.5d);
        columns.get(4).setxExpand(0.0d);
        columns.get(5).setxExpand(0.0d);
        columns.get(6).setxExpand(0.0d);
        columns.get(7).setxExpand(0.0d);
        return columns;
    }
    
    @Override
    public void configTable(Table2 table) {
        // Ties the table to the fixPrices field and to the same rights provider as the panel's own
        // fields.
        table.setOverrideName(MealPlanLight_.fixPrices);
        table.setProvider(this.provider);
        table.setRequestFocusOnAdd(true);
    }
    
    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // Builds a new fix price with a fresh client id and a price of 0.0 in the system settings
        // currency, wraps it in a node and appends it to the fixPrices node with the current time;
        // the click position and source are not used.
        ServiceFixPriceComplete f = new ServiceFixPriceComplete();
        f.setClientOId(ADTO.getNextId());
        PriceComplete pc = new PriceComplete();
        pc.setPrice(0.0d);
        pc.setClientOId(pc.getNextId());
        pc.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                .getCurrency());
        f.setPrice(pc);
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
        this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }
    
    @Override
    public void childRemoved() {
        // Revalidates the editor so the layout no longer reserves space for a removed row.
        editor.revalidate();
    }
    
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // isHeader is not used, so every row view is a TableRowImpl; updateAirports and
        // validateParagraph rely on that for their casts.
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }
    
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // Names the state field that the state-dependent behaviour reads.
        return MealPlanComplete_.state;
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The superclass handling runs first; only the checkbox's editor then triggers
        // ensureFixCost.
        super.buttonPressed(source, x, y);
        if (source == isFixCosts.getElement().getEditor()) {
            ensureFixCost();
        }
    }
    
    @Override
    public void requestFocusInWindowNow() {
        isFixCosts.requestFocusInWindowNow();
    }
    
    @Override
    public void switchState(Button.ButtonState newState) {
    }
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Validation runs only when fix prices are used and the table is writable; otherwise the
        // list is empty.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (isFixCosts.getElement().isChecked() && table.isWritable()) {
            boolean cycleError = false;
            boolean combinationError = false;
            // Used as a set of "class - leg - cycle" keys; only the key matters.
            HashMap<String, String> map = new HashMap<String, String>();
            for (Table2RowPanel p : table.getRows()) {
                TableRowImpl pp = (TableRowImpl) p;
                // Rows with characters other than digits, commas and hyphens in their cycle fail
                // here, but still go on to the key check.
                if (!pp.isCycleValid()) {
                    cycleError = true;
                }
                List<String> s = pp.getConfig();
                // A row whose cycle yields no numbers counts as a missing cycle.
                if (s.isEmpty()) {
                    pp.invalidateCycle();
                    cycleError = true;
                } else {
                    for (String ss : s) {
                        // Example: row one has class C, leg A, cycle "1,2" and row two has C, A,
                        // "2"; both yield "C - A - 2", so only row two's cycle is marked invalid
                        // and the combination error is raised.
                        if (map.get(ss) != null) {
                            combinationError = true;
                            pp.invalidateCycle();
                        } else {
                            map.put(ss, ss);
                        }
                    }
                }
            }
            // At most two messages come back, each FATAL, however many rows fail.
            if (cycleError) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnterAllCyclesLike));
            }
            if (combinationError) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.CombinationOfPaxLegCycleMustBeUnique));
            }
        }
        return validationObjects;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Three cases: enabled, checked and draft enables the table; enabled and checked but not
        // draft calls setLocked(false) and leaves the table's enabled flag as it was; anything
        // else disables the table.
        boolean isDraft = isStateDraft();
        boolean enabled = isEnabled && isDraft && isFixCosts.getElement().isChecked();
        
        if (isEnabled && isFixCosts.getElement().isChecked()) {
            if (isDraft) {
                table.setEnabled(enabled);
            } else {
                table.setLocked(isDraft);
            }
        } else {
            table.setEnabled(enabled);
        }
        // The checkbox itself is editable only while the panel is enabled and the plan is a draft,
        // whatever its own value.
        isFixCosts.setEnabled(isEnabled && isDraft);
    }
    
    @Override
    public void kill() {
        // Guards against a second kill; the listener is removed before the checkbox is dropped.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (node != null) {
            node.removeNodeListener(this);
        }
        isFixCosts.kill();
        isFixCosts = null;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // Focus runs from the checkbox into the table.
        CheckedListAdder.addToList(focusList, isFixCosts);
        CheckedListAdder.addToList(focusList, table);
        
        return focusList;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        // The node must not be null, since its children are read below.
        super.setNode(node);
        // Removing the listener from the previous node first keeps listeners from stacking; when
        // valueChanged passes the same node, it is removed and added again.
        if (this.node != null) {
            this.node.removeNodeListener(this);
        }
        // The table model is bound to the fixPrices child and the checkbox to the fixPriceUsed
        // child of the new node.
        table.getModel().setNode(node.getChildNamed(MealPlanLight_.fixPrices));
        isFixCosts.getElement().setNode(node.getChildNamed(MealPlanLight_.fixPriceUsed));
        node.addNodeListener(this);
        // The unchecked cast assumes the node holds a MealPlanLight.
        this.node = (Node<MealPlanLight>) node;
        ensureFixCost();
    }
    
    private void ensureFixCost() {
        // Recomputes enabling as if the panel were enabled, so the result depends only on the
        // draft state and the checkbox.
        setEnabled(true);
    }
    
    @Override
    public void layoutContainer(Container parent) {
        // The checkbox sits at the border offsets at its preferred size; the table starts at x 0
        // below it and fills the rest, e.g. border 5 and checkbox height 20 put the table at y 30,
        // and a parent height of 200 leaves it 170.
        isFixCosts.setLocation(horizontalBorder, verticalBorder);
        isFixCosts.setSize((int) isFixCosts.getPreferredSize().getWidth(),
                (int) isFixCosts.getPreferredSize().getHeight());
        table.setLocation(0, isFixCosts.getY() + isFixCosts.getHeight() + verticalBorder);
        table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
    }
    
    @Override
    public Dimension calculatePreferredSize() {
        // Width 0 leaves the width to the container; height is three borders plus checkbox and
        // table, e.g. 5+20+5+100+5 = 135. The compound += narrows each double height to int,
        // dropping fractions.
        int h = verticalBorder;
        h += isFixCosts.getPreferredSize().getHeight();
        h += verticalBorder;
        h += table.getPreferredSize().getHeight();
        h += verticalBorder;
        return new Dimension(0, h);
    }
    
    /**
     * One table row per fix price node; each widget is bound to a child node of the row's node,
     * and this panel's provider and table are used for rights and enabling.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {
        
        private static final long serialVersionUID = 1L;
        
        private RDComboBox paxClass;
        
        private RDComboBox leg;
        
        /**
         * Free cycle text, checked by isCycleValid and turned into numbers by getConfig.
         */
        private RDTextField cycle;
        
        private InfoButton cycleInfo;
        
        private RDInputComboBox price;
        
        private EditButton spmls;
        
        /**
         * Null when deletion was not allowed at construction; every use checks for that.
         */
        private DeleteButton delete;
        
        private RDTextField customerInvoiceNumber;
        
        private RDMultiTaxesComboBox taxes;
        
        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Only rows created while fixPrices may be deleted get a delete button.
            if (isDeletable()) {
                delete = new DeleteButton();
                delete.addButtonListener(this);
            }
            paxClass = new RDComboBox(provider, ConverterRegistry.getConverter(CabinClassConverter.class));
            paxClass.setNode(m.getNode().getChildNamed(ServiceFixPriceComplete_.paxClass));
            // Cabin class choices come from the global CabinClassComplete list.
            paxClass.refreshPossibleValues(NodeToolkit.getAffixList(CabinClassComplete.class));
            
            leg = new RDComboBox(provider, ConverterRegistry.getConverter(LegInfoConverter.class));
            leg.setNode(m.getNode().getChildNamed(ServiceFixPriceComplete_.leg));
            // Leg choices come from the legs of the meal plan being edited, read from the editor's
            // model node.
            leg.refreshPossibleValues(editor.getModel().getNode().getChildNamed(MealPlanLight_.legs));
            customerInvoiceNumber = new RDTextField(provider);
            customerInvoiceNumber.setNode(m.getNode().getChildNamed(ServiceFixPriceComplete_.customerInvoiceNumber));
            cycle = new RDTextField(provider);
            cycle.setNode(m.getNode().getChildNamed(ServiceFixPriceComplete_.cycle));
            cycleInfo = new InfoButton(SizedSkin1Field.SkinSize.MEDIUM);
            // The info button shows the text describing the cycle syntax.
            cycleInfo.installStringViewer(ProductToolkit.getCycleDescriptionString());
            price = new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            price.setNode(m.getNode().getChildNamed(ServiceFixPriceComplete_.price));
            // The price's unit choices are the known currencies.
            price.setPossibleUnits(NodeToolkit.getAffixList(CurrencyComplete.class));
            taxes = new RDMultiTaxesComboBox(provider);
            taxes.setNode(m.getNode().getChildNamed(ServiceFixPriceComplete_.taxRates));
            spmls = new EditButton();
            spmls.addButtonListener(this);
            // Adding order does not set position; Layout places each widget by column.
            setLayout(new Layout());
            add(paxClass);
            add(leg);
            add(customerInvoiceNumber);
            add(cycle);
            add(cycleInfo);
            add(price);
            add(taxes);
            add(spmls);
            if (delete != null) {
                add(delete);
            }
        }
        
        /**
         * Called by validateParagraph for rows with no cycle numbers or a duplicate key.
         */
        public void invalidateCycle() {
            cycle.setInvalid();
        }
        
        public List<String> getConfig() {
            // Builds one key per cycle number from the converted class and leg text; e.g. class
            // "C", leg "A" and cycle numbers [1, 3] give "C - A - 1" and "C - A - 3". No numbers
            // gives an empty list.
            Converter c = ConverterRegistry.getConverter(CabinClassConverter.class);
            String tt = (String) c.convert(paxClass.getNode().getValue(), paxClass.getNode());
            c = ConverterRegistry.getConverter(LegInfoConverter.class);
            tt += " - " + c.convert(leg.getNode().getValue(), leg.getNode());
            List<Integer> i = MealCycleToolkit.getIntegerForString(cycle.getText());
            List<String> t = new ArrayList<String>();
            for (Integer ii : i) {
                String ttt = tt + " - " + ii;
                t.add(ttt);
            }
            return t;
        }
        
        public boolean isCycleValid() {
            boolean isValid = true;
            String t = cycle.getText();
            // Null text passes here; e.g. "1,2-4" passes, while "1; 2" fails on the semicolon and
            // the space. An empty cycle passes here and is caught in validateParagraph through
            // getConfig.
            if (t != null && t.matches(".*[^0123456789,\\-].*")) {
                isValid = false;
                cycle.setInvalid();
            }
            return isValid;
        }
        
        @Override
        public void kill() {
            // Guards against a second kill, then kills each child widget and drops its reference;
            // delete may already be null.
            if (isKilled()) {
                return;
            }
            super.kill();
            paxClass.kill();
            paxClass = null;
            leg.kill();
            leg = null;
            customerInvoiceNumber.kill();
            customerInvoiceNumber = null;
            cycle.kill();
            cycle = null;
            cycleInfo.kill();
            cycleInfo = null;
            price.kill();
            price = null;
            taxes.kill();
            taxes = null;
            spmls.kill();
            spmls = null;
            if (delete != null) {
                delete.kill();
            }
            delete = null;
        }
        
        @Override
        public List<Component> getFocusComponents() {
            // Focus follows column order; the cycle info button is left out.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, paxClass);
            CheckedListAdder.addToList(focusList, leg);
            CheckedListAdder.addToList(focusList, customerInvoiceNumber);
            CheckedListAdder.addToList(focusList, cycle);
            CheckedListAdder.addToList(focusList, price);
            CheckedListAdder.addToList(focusList, taxes);
            CheckedListAdder.addToList(focusList, spmls);
            CheckedListAdder.addToList(focusList, delete);
            
            return focusList;
        }
        
        /**
         * Column 4 (price) returns the price value. The taxes, spml and delete columns give null.
         */
        @Override
        public Object getObject4Column(int column) {
            // Columns 0 and 1 give the cabin class code and the leg's departure airport rather
            // than whole objects.
            switch (column) {
            case 0:
                return model.getNode().getChildNamed(
                        ServiceFixPriceComplete_.paxClass, CabinClassComplete_.code).getValue();
            case 1:
                return model.getNode().getChildNamed(
                        ServiceFixPriceComplete_.leg, ALegComplete_.departureAirport).getValue();
            case 2:
                return model.getNode().getChildNamed(
                        ServiceFixPriceComplete_.customerInvoiceNumber).getValue();
            case 3:
                return model.getNode().getChildNamed(ServiceFixPriceComplete_.cycle).getValue();
            case 4:
                return model.getNode().getChildNamed(
                        ServiceFixPriceComplete_.price, PriceComplete_.price).getValue();
            case 5:
                return null;
            default:
                return null;
            }
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            // Editable widgets follow the argument, while the cycle info and SPML buttons follow
            // the table's own enabled state.
            paxClass.setEnabled(isEnabled);
            leg.setEnabled(isEnabled);
            customerInvoiceNumber.setEnabled(isEnabled);
            cycle.setEnabled(isEnabled);
            cycleInfo.setEnabled(table.isEnabled());
            price.setEnabled(isEnabled);
            taxes.setEnabled(isEnabled);
            spmls.setEnabled(table.isEnabled());
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
        }
        
        /**
         * Places each widget inside its column using the column widths of the parent table model,
         * in getColumns order.
         */
        private class Layout extends DefaultLayout {
            
            private Layout() {
            }
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width 0; the height is the table's default row height.
                return new Dimension(0, getDefaultRowHeight());
            }
            
            @Override
            public void layoutContainer(Container parent) {
                // currentX is the start of the current column; each cell is inset by the cell
                // padding on both sides and centred vertically, e.g. column 0 width 120 and
                // padding 4 put paxClass at x 4 with width 112 and start the leg column at 120.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                paxClass.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - paxClass.getPreferredSize().getHeight()) / 2));
                paxClass.setSize(w - 2 * getCellPadding(), (int) paxClass.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                leg.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - leg.getPreferredSize()
                        .getHeight()) / 2);
                leg.setSize(w - 2 * getCellPadding(), (int) leg.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                customerInvoiceNumber.setLocation(
                        currentX + getCellPadding(),
                        (int) (parent.getHeight() - customerInvoiceNumber.getPreferredSize()
                                .getHeight()) / 2);
                customerInvoiceNumber.setSize(w - 2 * getCellPadding(),
                        (int) customerInvoiceNumber.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                cycle.setLocation(currentX + getCellPadding(),
                        (int) (parent.getHeight() - cycle.getPreferredSize().getHeight()) / 2);
                // The cycle field shares its column with the info button, e.g. width 80, padding
                // 4, inner padding 2 and button width 20 leave the field 50 wide with the button
                // at its right edge plus 2.
                cycle.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + cycleInfo
                        .getPreferredSize().getWidth())), (int) cycle.getPreferredSize().getHeight());
                cycleInfo.setLocation(cycle.getX() + cycle.getWidth() + getInnerCellPadding(),
                        (int) (parent.getHeight() - cycleInfo.getPreferredSize().getHeight()) / 2);
                cycleInfo.setSize(cycleInfo.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(4);
                price.setLocation(currentX + getCellPadding(),
                        (int) (parent.getHeight() - price.getPreferredSize().getHeight()) / 2);
                price.setSize(w - 2 * getCellPadding(), (int) price.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(5);
                taxes.setLocation(currentX + getCellPadding(),
                        (int) (parent.getHeight() - taxes.getPreferredSize().getHeight()) / 2);
                taxes.setSize(w - 2 * getCellPadding(), (int) taxes.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(6);
                // The SPML button is centred horizontally in its column without padding.
                spmls.setLocation((int) (currentX + (w - spmls.getPreferredSize().getWidth()) / 2),
                        (int) (parent.getHeight() - spmls.getPreferredSize().getHeight()) / 2);
                spmls.setSize(spmls.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(7);
                // The controls area starts at the last column; the delete button, if any, sits
                // there after the cell padding.
                setControlsX(currentX);
                if (delete != null) {
                    delete.setLocation(currentX + getCellPadding(),
                            (int) (parent.getHeight() - delete.getPreferredSize().getHeight()) / 2);
                    delete.setSize(delete.getPreferredSize());
                }
            }
        }
        
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Delete removes this row's fix price node from its parent list with the current time.
            if (source == delete) {
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            } else if (source == spmls) {
                // The SPML button opens a frameless 450 by 300 popup at the click position,
                // editing the row's spmls child; editing there follows table.isEditable().
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, Words.EditSpmlFixPrices);
                popUp.setView(new SPMLFixPricePopupInsert(model.getNode().getChildNamed(ServiceFixPriceComplete_.spmls),
                        provider, table.isEditable()));
                popUp.showPopUp(x, y, 450, 300, null, source, PopupType.FRAMELESS);
            }
        }
        
        public void updateAirport() {
            // With an editor present the leg choices are cleared and reloaded from the child named
            // "plegs"; otherwise only the rendered text is refreshed.
            if (leg.getEditor() != null) {
                leg.getEditor().removeAllItems();
                leg.getEditor()
                        .refreshPossibleValues(editor.getModel().getNode().getChildNamed("plegs"));
            } else if (leg.getRenderer() != null) {
                leg.getRenderer().updateString();
            }
        }
    }
    
    @Override
    public void valueChanged(Node<?> node) {
        // Any value change on the meal plan node rebinds everything to the same node and
        // recomputes enabling.
        setNode(this.node);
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
    public boolean isSwingOnly() {
        return true;
    }
    
    public void updateAirports() {
        // Refreshes the leg choices or text on every row.
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl i = (TableRowImpl) p;
            i.updateAirport();
        }
    }
}
