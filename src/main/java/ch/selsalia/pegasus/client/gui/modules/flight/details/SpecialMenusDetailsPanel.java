/*
 * Shows a flight's special meal orders as an editable table, one row per order, and checks them
 * before the screen is saved. setNode binds the table model to the flight's spmlOrders list node,
 * and the table builds a TableRowImpl for each order node through generateView. Each row builds
 * one editor per child node of its order (legs, cabin class, meal code, space, count, passenger
 * fields) and lays them out along the column widths from getColumns. addButtonPressed creates a
 * new order DTO, filled in from the last row or from flight defaults, and appends its node to the
 * table model's node. validateParagraph asks every row for its checks and turns the failures into
 * FATAL validation objects. setNode has to run before the add button is used, because an empty
 * table takes its default leg from root.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.AMenuTypeConverter;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DeliverySpaceConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.StartEndLegComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Table details panel over FlightLight rows. It also reacts to look-and-feel attribute changes.
 */
public class SpecialMenusDetailsPanel extends TableDetailsPanel<FlightLight> implements LafListener {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The flight node passed to setNode, or null when no flight is bound. addButtonPressed reads
     * its legs, and setEnabled hands it to the editable checker.
     */
    private Node<FlightComplete> root;

    /**
     * Each TableRowImpl constructor reads this to decide whether to create a delete button.
     * setNode refreshes it from the provider's right on spmlOrders before the table model gets the
     * order list, so rows built from that list see the current right.
     */
    private boolean isDeletable = true;

    private FlightEditableChecker checker = new FlightEditableChecker();

    /**
     * Counter written into each new order's INSERT_INDEX child so the comparator keeps unsaved
     * rows in creation order. It only grows, and nothing in this class resets it.
     */
    private int currentIndex;

    /**
     * Ctor
     *
     * @param editor
     * @param provider
     */
    public SpecialMenusDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
        super(editor, provider, true, true, true, true);
        this.setTitleText(Words.SpecialMeals);
    }

    /**
     * Returns ten columns in the same left-to-right order that TableRowEditorLayout uses. The add
     * flag is not used. Every column has a fixed width and xExpand 0, except pax name and pax
     * remark: their width is 0 and each has xExpand 0.5, so the two share the leftover width
     * equally.
     */
    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        int index = 0;
        // The predefined column is the checkbox width plus cell padding on both sides. For
        // example, a checkbox 16 wide with padding 3 gives 22.
        int delWidth = CheckBox.getPreferredWidth() + 2 * this.table.getCellPadding();
        columns.add(new TableColumnInfo(Words.Predefined, "", null, null, "", delWidth, delWidth, delWidth));
        // The post-increment ties each setxExpand call to the column just added.
        columns.get(index++).setxExpand(0.0d);
        // delWidth is reused here for the delete button's MEDIUM width. Padding is added to it
        // only just before the last column is created.
        delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.Leg, "", null, null, "", 180, 180, 180));
        columns.get(index++).setxExpand(0.0d);
        columns.add(new TableColumnInfo(Words.Class, "", null, null, "", 125, 125, 125));
        columns.get(index++).setxExpand(0.0d);
        columns.add(new TableColumnInfo(Words.MealCode, "", null, null, "", 120, 120, 120));
        columns.get(index++).setxExpand(0.0d);
        columns.add(new TableColumnInfo(Words.Space, "", null, null, "", 270, 270, 270));
        columns.get(index++).setxExpand(0.0d);
        columns.add(new TableColumnInfo(Words.Count, "", null, null, "", 60, 60, 60));
        columns.get(index++).setxExpand(0.0d);
        columns.add(new TableColumnInfo(Words.PaxName, "", null, null, "", 0, 0, 0));
        columns.get(index++).setxExpand(0.5d);
        columns.add(new TableColumnInfo(Words.PaxRemark, "", null, null, "", 0, 0, 0));
        columns.get(index++).setxExpand(0.5d);
        columns.add(new TableColumnInfo(Words.SeatNumber, "", null, null, "", 100, 100, 100));
        columns.get(index++).setxExpand(0.0d);
        delWidth += 2 * this.table.getCellPadding();
        // The last column has an empty header and holds the delete button. Its width is the button
        // width plus padding on both sides.
        columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", delWidth, delWidth, delWidth));
        columns.get(index++).setxExpand(0.0d);
        return columns;
    }

    /**
     * Besides the provider and the row order, this turns on focus-on-add. A new row then gets
     * focus through its requestFocusInWindowNow, which targets the leg combo.
     */
    @Override
    public void configTable(final Table2 table) {
        table.setProvider(this.provider);
        // Saved orders (non-null ID) sort before unsaved ones. Unsaved orders sort among
        // themselves by INSERT_INDEX, ascending. Everything else is ordered by first leg, then
        // cabin class, then menu type.
        table.setComparator(new Comparator<TableRowImpl>() {

            @SuppressWarnings("unchecked")
            @Override
            public int compare(final TableRowImpl o1, final TableRowImpl o2) {
                Node<SpecialMealOrderComplete> order1 = o1.getModel().getNode();
                Node<SpecialMealOrderComplete> order2 = o2.getModel().getNode();
                boolean firstWasNew = false;
                boolean secondWasNew = false;
                // A null ID means the order has not been persisted yet.
                if (order1.getChildNamed(SpecialMealOrderComplete.ID_).getValue() == null) {
                    firstWasNew = true;
                }
                if (order2.getChildNamed(SpecialMealOrderComplete.ID_).getValue() == null) {
                    secondWasNew = true;
                }
                // Both rows are new: INSERT_INDEX values 3 and 5 give 3 - 5 = -2, so the order
                // added earlier comes first. If either node has no INSERT_INDEX child, the
                // comparison falls through to the leg comparison below.
                if (firstWasNew && secondWasNew) {
                    if (order1.getChildNamed(DtoFieldConstants.INSERT_INDEX) != null
                            && order2.getChildNamed(DtoFieldConstants.INSERT_INDEX) != null) {
                        Integer t = (Integer) order1.getChildNamed(DtoFieldConstants.INSERT_INDEX).getValue();
                        Integer t2 = (Integer) order2.getChildNamed(DtoFieldConstants.INSERT_INDEX).getValue();
                        return t - t2;
                    }
                } else if (firstWasNew) {
                    return 1;
                } else if (secondWasNew) {
                    return -1;
                }

                // Legs only take part when both orders have at least one leg. In that case the
                // first entry of each legs list is compared.
                if (order1.getChildNamed(SpecialMealOrderComplete_.legs).getChildCount() > 0
                        && order2.getChildNamed(SpecialMealOrderComplete_.legs).getChildCount() > 0) {
                    FlightLegComplete l1 =
                            (FlightLegComplete) order1.getChildNamed(SpecialMealOrderComplete_.legs).getChildAt(0).getValue();
                    FlightLegComplete l2 =
                            (FlightLegComplete) order2.getChildNamed(SpecialMealOrderComplete_.legs).getChildAt(0).getValue();
                    int i = l1.compareTo(l2);
                    if (i != 0) {
                        return i;
                    }
                }
                // Ties on leg, or orders without legs, are decided by cabin class and then by menu
                // type.
                CabinClassComplete c1 = order1.getChildNamed(SpecialMealOrderComplete_.cabinClass).getValue();
                CabinClassComplete c2 = order2.getChildNamed(SpecialMealOrderComplete_.cabinClass).getValue();

                int i = c1.compareTo(c2);
                if (i != 0) {
                    return i;
                }
                SpecialMenuTypeComplete t1 = order1.getChildNamed(SpecialMealOrderComplete_.menuType).getValue();
                SpecialMenuTypeComplete t2 = order2.getChildNamed(SpecialMealOrderComplete_.menuType).getValue();

                i = t1.compareTo(t2);

                return i;
            }
        });
        table.setRequestFocusOnAdd(true);
    }

    /**
     * Builds the DTO for a new order and appends it to the table model's list node, which is how
     * the new row appears. When rows already exist, count, legs, cabin class and menu type are
     * copied from the last listed row so similar entries need fewer edits. Otherwise it uses count
     * 1, the first filtered flight leg and the first allowed cabin class.
     */
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {

        SpecialMealOrderComplete newSpecialMeal = new SpecialMealOrderComplete();

        if (this.table.getRowCount() > 0) {
            @SuppressWarnings("unchecked")
            Table2RowModel m = this.table.getRows().get(this.table.getRowCount() - 1).getModel();
            // A last row with no count yields 1 rather than a null count.
            if (m.getNode().getChildNamed(SpecialMealOrderComplete_.count).getValue() != null) {
                newSpecialMeal.setCount(
                        (Integer) m.getNode().getChildNamed(SpecialMealOrderComplete_.count).getValue());
            } else {
                newSpecialMeal.setCount(1);
            }

            // The leg values are added one by one to the new DTO's own legs list, so the two
            // orders do not share a list object.
            if (m.getNode().getChildNamed(SpecialMealOrderComplete_.legs).getValue() != null) {
                @SuppressWarnings("unchecked")
                Iterator<Node> it =
                        m.getNode().getChildNamed(SpecialMealOrderComplete_.legs).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<FlightLegComplete> n = it.next();
                    newSpecialMeal.getLegs().add(n.getValue());
                }
            }

            newSpecialMeal.setCabinClass((CabinClassComplete) m.getNode()
                    .getChildNamed(SpecialMealOrderComplete_.cabinClass).getValue());
            newSpecialMeal.setMenuType((SpecialMenuTypeComplete) m.getNode()
                    .getChildNamed(SpecialMealOrderComplete_.menuType).getValue());

        } else {
            // Empty table: the defaults come from root, so setNode must already have bound a
            // flight.
            newSpecialMeal.setCount(1);

            Node legNode = this.root.getChildNamed(FlightComplete_.legs);
            @SuppressWarnings("unchecked")
            Node<List<ALegComplete>> legs = legNode;
            // Uses the same LegToolkit filter as the rows' leg combo, so the default leg is always
            // one the combo can offer.
            Node<List<ALegComplete>> l =
                    LegToolkit.getFlightLegsWithoutDSorNS(legs);
            if (l.getChildCount() > 0) {
                newSpecialMeal.getLegs().add((FlightLegComplete) l.getChildAt(0).getValue());
            }

            // The same affix node feeds the cabin class combo through
            // createPossibleCabinClassList. Its first entry is the default class. If the affix is
            // empty, no class is set and isClassValid will flag the row.
            Node<?> spmls = NodeToolkit.getAffixNamed("spmlCabinClasses");
            if (spmls.getChildCount() > 0) {
                newSpecialMeal.setCabinClass((CabinClassComplete) spmls.getChildAt(0).getValue());
            }
        }

        // Turns the DTO into a node tree. An INSERT_INDEX child is then put at position 0 with the
        // counter's value before the increment: the first add gets 0, the next 1.
        Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(newSpecialMeal, true, false);
        Node<Integer> insertIndex = new Node();
        insertIndex.setValue(this.currentIndex++, 0);
        insertIndex.setName(DtoFieldConstants.INSERT_INDEX);
        n.addChild(insertIndex, 0);
        this.table.getModel().getNode().addChild(n, System.currentTimeMillis());

    }

    @Override
    public void childRemoved() {
    }

    /**
     * Every row, header included, is a TableRowImpl. isHeader is not looked at.
     */
    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        TableRowImpl rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    @SuppressWarnings("rawtypes")
    private Node createPossibleCabinClassList() {
        return NodeToolkit.getAffixNamed("spmlCabinClasses");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Node createPossibleMenuList(final CabinClassComplete cabinClass) {
        Node<?> n = NodeToolkit.getAffixNamed("spmlMenuTypes");
        Map<CabinClassComplete, List<SpecialMenuTypeComplete>> types =
                (Map<CabinClassComplete, List<SpecialMenuTypeComplete>>) n.getValue();
        // The lookup depends on CabinClassComplete's equals and hashCode matching the map keys. A
        // null or unknown class finds no list.
        List<SpecialMenuTypeComplete> t = types.get(cabinClass);
        Node<List<SpecialMenuTypeComplete>> list =
                INodeCreator.getDefaultImpl().createNodes(t, false);
        if (list == null) {
            return new Node();
        }
        return list;
    }

    // --------------- helper class

    private class TableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener, LafListener,
            ItemListener {

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 1L;

        /**
         * Each editor below is bound to one child node of this row's order node. childAdded
         * creates them and kill sets them back to null.
         */
        private StartEndLegComboBox legs;

        /**
         * Bound to the order's predefined child. setEnabled always disables it, so the user can
         * see it but not change it.
         */
        private CheckBox predefinedSkin;

        private RDComboBox mealCode;

        private RDComboBox cabinClass;

        private RDComboBox space;

        private RDTextField count;

        private RDTextField paxName;

        private RDTextField paxRemark;

        private RDTextField seatNumber;

        /**
         * Exists only when the panel was deletable when this row was built. Otherwise it stays
         * null, which is why every use checks for null.
         */
        private DeleteButton delete;

        /**
         * Ctor
         *
         * @param m
         */
        @SuppressWarnings("unchecked")
        public TableRowImpl(final Table2RowModel m) {
            // The layout is installed first, and the delete button and checkbox are added before
            // the field editors.
            super(m);
            this.setLayout(new TableRowEditorLayout());
            if (SpecialMenusDetailsPanel.this.isDeletable) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
                this.add(this.delete);
                this.delete.fadeIn();
            }
            this.predefinedSkin =
                    new CheckBox(this.model.getNode().getChildNamed(SpecialMealOrderComplete_.predefined));
            this.add(this.predefinedSkin);

            // Listening on the order node makes valueChanged re-apply the enabled state whenever
            // the order changes.
            m.getNode().addNodeListener(this);
            // childAdded is called by hand for each child that already exists, which builds the
            // editors. menuType is handled before cabinClass, so mealCode already exists if the
            // item listener registered in the cabin-class branch fires.
            this.childAdded(m.getNode(), m.getNode().getChildNamed(SpecialMealOrderComplete_.legs));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(SpecialMealOrderComplete_.menuType));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(SpecialMealOrderComplete_.count));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(SpecialMealOrderComplete_.cabinClass));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(SpecialMealOrderComplete_.paxName));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(SpecialMealOrderComplete_.paxRemark));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(SpecialMealOrderComplete_.seatNumber));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(SpecialMealOrderComplete_.stowingPosition));
            // A second listener on the menu type node, so a change of meal code re-runs
            // setEnabled. That call enables space only for additional menu types.
            m.getNode().getChildNamed(SpecialMealOrderComplete_.menuType).addNodeListener(this);

            // Applies the current look-and-feel fonts once, after the text fields exist. The
            // argument is only a label and is not read.
            this.lafAttributeChanged("All attribues changed");

        }

        @SuppressWarnings("unchecked")
        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
                case 1:
                    return this.legs.createShownString((Node) null);
                case 2:
                    return this.cabinClass.getStringValue();
                case 3:
                    return this.mealCode.getStringValue();
                case 5:
                    return this.count.getText();
                case 6:
                    return this.paxName.getText();
                case 7:
                    return this.paxRemark.getText();
                case 8:
                    return this.seatNumber.getText();
                default:
                    return null;
            }
        }

        @Override
        public void requestFocusInWindowNow() {
            // New rows get focus on the leg combo, the first editable field.
            this.legs.requestFocusInWindowNow();
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.predefinedSkin);
            CheckedListAdder.addToList(a, this.legs);
            CheckedListAdder.addToList(a, this.cabinClass);
            CheckedListAdder.addToList(a, this.mealCode);
            CheckedListAdder.addToList(a, this.space);
            CheckedListAdder.addToList(a, this.count);
            CheckedListAdder.addToList(a, this.paxName);
            CheckedListAdder.addToList(a, this.paxRemark);
            CheckedListAdder.addToList(a, this.seatNumber);
            if (this.delete != null) {
                CheckedListAdder.addToList(a, this.delete);
            }
            return a;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            if (this.predefinedSkin != null) {
                this.predefinedSkin.setEnabled(false);
            }
            this.legs.setEnabled(isEnabled);
            this.cabinClass.setEnabled(isEnabled);
            this.mealCode.setEnabled(isEnabled);

            Node<SpecialMenuTypeComplete> n =
                    this.model.getNode().getChildNamed(SpecialMealOrderComplete_.menuType);
            boolean isAdditional = false;
            if (n != null && n.getValue() != null) {
                if (n.getValue().getAdditional()) {
                    isAdditional = true;
                }
            }

            this.space.setEnabled(isEnabled && isAdditional);
            this.count.setEnabled(isEnabled);
            this.paxName.setEnabled(isEnabled);
            this.paxRemark.setEnabled(isEnabled);
            this.seatNumber.setEnabled(isEnabled);
            if (this.delete != null) {
                this.delete.setEnabled(isEnabled);
            }
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.model.getNode().getChildNamed(SpecialMealOrderComplete_.menuType).removeNodeListener(this);
            if (this.predefinedSkin != null) {
                this.predefinedSkin.kill();
            }
            this.legs.kill();
            this.cabinClass.kill();
            this.mealCode.kill();
            this.space.kill();
            this.count.kill();
            this.paxName.kill();

            this.paxRemark.kill();

            this.seatNumber.kill();
            if (this.delete != null) {
                this.delete.kill();
            }
            this.legs = null;
            this.mealCode = null;
            this.count = null;
            this.cabinClass = null;
            this.space = null;
            this.paxName = null;
            this.paxRemark = null;
            this.seatNumber = null;
            this.delete = null;
            this.predefinedSkin = null;
        }

        @SuppressWarnings("unchecked")
        public void childAdded(final Node<?> source, final Node<?> child) {

            if (child.getName().equals(SpecialMealOrderComplete_.legs.getFieldName())) {
                Node<List<ALegComplete>> legNode = (Node<List<ALegComplete>>) child;
                // The choices come from the flight legs of the editor's FlightLight model. The
                // anonymous subclass filters them through the same LegToolkit rule that
                // addButtonPressed uses.
                this.legs = new StartEndLegComboBox(legNode,
                        SpecialMenusDetailsPanel.this.editor.getModel().getNode().getChildNamed(FlightLight_.legs)) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public Node<?> createSelectableList() {
                        Node<List<ALegComplete>> n = (Node<List<ALegComplete>>) super.createSelectableList();
                        return LegToolkit.getFlightLegsWithoutDSorNS(n);
                    }
                };
                this.add(this.legs);
                this.legs.fadeIn();
            } else if (child.getName().equals(SpecialMealOrderComplete_.menuType.getFieldName())) {
                // Reads the order's current cabin class value so that the meal codes offered are
                // only those allowed for that class.
                CabinClassComplete c = (CabinClassComplete) model.getNode().getChildNamed(
                        AlaCarteMealOrderComplete_.cabinClass).getValue();
                Node<List<SpecialMenuTypeComplete>> possibleValuesLogicNode =
                        SpecialMenusDetailsPanel.this.createPossibleMenuList(c);
                Node node = child;
                AMenuTypeConverter viewConverter = ConverterRegistry.getConverter(AMenuTypeConverter.class);
                // An order without a menu type gets the first allowed one written into its node
                // before binding, so new rows start with a meal code. With no allowed types it
                // stays null and isMenuValid flags it.
                if (node.getValue() == null && possibleValuesLogicNode.getChildCount() > 0) {
                    node.setValue(possibleValuesLogicNode.getChildAt(0).getValue(), 0);
                }
                this.mealCode =
                        new RDComboBox(SpecialMenusDetailsPanel.this.provider, (Converter) viewConverter);
                this.mealCode.refreshPossibleValues(possibleValuesLogicNode);
                this.mealCode.setNode(node);
                this.add(this.mealCode);
                this.mealCode.fadeIn();
            } else if (child.getName().equals(SpecialMealOrderComplete_.stowingPosition.getFieldName())) {
                // Delivery space choices come from the affix that DefaultServiceManager names for
                // SpecialMealOrderComplete. updateInserts repeats this same lookup to refresh
                // them.
                Node<List<DeliverySpaceComplete>> possibleValuesLogicNode =
                        (Node<List<DeliverySpaceComplete>>) NodeToolkit.getAffixNamed(ServiceManagerRegistry
                                .getService(DefaultServiceManager.class).getAffixNameForClass(
                                        SpecialMealOrderComplete.class));
                Node<?> node = child;
                DeliverySpaceConverter viewConverter = ConverterRegistry.getConverter(DeliverySpaceConverter.class);
                this.space = new RDComboBox(SpecialMenusDetailsPanel.this.provider, (Converter) viewConverter);
                this.space.refreshPossibleValues(possibleValuesLogicNode);
                this.space.setNode(node);
                this.add(space);
                this.space.fadeIn();
            } else if (child.getName().equals(SpecialMealOrderComplete_.count.getFieldName())) {
                // An INT text field, so count takes integers. isContentValid then requires a value
                // above zero.
                this.count =
                        new RDTextField(SpecialMenusDetailsPanel.this.provider, TextFieldType.INT);
                this.count.setNode(child);
                this.add(this.count);
                this.count.fadeIn();
            } else if (child.getName().equals(SpecialMealOrderComplete_.cabinClass.getFieldName())) {
                Node<?> node = child;
                CabinClassConverter viewConverter = ConverterRegistry.getConverter(CabinClassConverter.class);
                this.cabinClass = new RDComboBox(SpecialMenusDetailsPanel.this.provider, (Converter) viewConverter);
                this.cabinClass.refreshPossibleValues(SpecialMenusDetailsPanel.this.createPossibleCabinClassList());
                // Before binding, the cabin class node is set silently from the parent order DTO's
                // getCabinClass. This only happens when the node has a parent.
                if (node.getParent() != null) {
                    SpecialMealOrderComplete o = (SpecialMealOrderComplete) node.getParent().getValue();
                    @SuppressWarnings("rawtypes")
                    Node n = node;
                    n.setValueSilent(o.getCabinClass(), true, 0, null);
                }
                this.cabinClass.setNode(node);
                // A selection in the class editor refreshes the meal code choices through
                // itemStateChanged. The listener is only attached if the combo has an editor.
                if (this.cabinClass.getEditor() != null) {
                    this.cabinClass.getEditor().addItemListener(this);
                }
                this.add(this.cabinClass);
                this.cabinClass.fadeIn();
            } else if (child.getName().equals(SpecialMealOrderComplete_.paxName.getFieldName())) {
                this.paxName =
                        new RDTextField(SpecialMenusDetailsPanel.this.provider);
                this.paxName.setNode(child);
                this.add(this.paxName);
                this.paxName.fadeIn();
            } else if (child.getName().equals(SpecialMealOrderComplete_.paxRemark.getFieldName())) {
                this.paxRemark =
                        new RDTextField(SpecialMenusDetailsPanel.this.provider);
                this.paxRemark.setNode(child);
                this.add(this.paxRemark);
                this.paxRemark.fadeIn();
            } else if (child.getName().equals(SpecialMealOrderComplete_.seatNumber.getFieldName())) {
                this.seatNumber =
                        new RDTextField(SpecialMenusDetailsPanel.this.provider);
                this.seatNumber.setNode(child);
                this.add(this.seatNumber);
                this.seatNumber.fadeIn();
            }
        }

        public void childRemoved(final Node<?> source, final Node<?> child) {
        }

        /**
         * Called for changes on the order node and on its menu type node. It re-applies the
         * current enabled state so space follows the additional flag. It is skipped after kill,
         * because the editors are null by then.
         */
        public void valueChanged(final Node<?> node) {
            if (!isKilled()) {
                this.setEnabled(isEnabled());
            }
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            this.model.getParentModel().getNode().removeChild(this.model.getNode(), System.currentTimeMillis());
        }

        @Override
        public void lafAttributeChanged(final String att) {
            // TEXTFIELD
            Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("default_font_type"));
            if (this.count != null) {
                this.count.setFont(f);
            }
            if (this.paxName != null) {
                this.paxName.setFont(f);
            }
            if (this.paxRemark != null) {
                this.paxRemark.setFont(f);
            }
            if (this.seatNumber != null) {
                this.seatNumber.setFont(f);
            }
        }

        // ***************** LAYOUT *********************

        private class TableRowEditorLayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;
                int h = parent.getHeight();
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int index = 0;
                if (TableRowImpl.this.predefinedSkin != null) {
                    // The checkbox is centred horizontally in column 0: x = (w - preferred width)
                    // / 2.
                    TableRowImpl.this.predefinedSkin.setLocation(((int) (w
                            - TableRowImpl.this.predefinedSkin.getPreferredSize()
                                    .getWidth())
                            / 2),
                            (int) (h - TableRowImpl.this.predefinedSkin.getPreferredSize().getHeight()) / 2);
                    TableRowImpl.this.predefinedSkin.setSize(w - 2
                            * TableRowImpl.this.cellPadding,
                            (int) TableRowImpl.this.predefinedSkin.getPreferredSize().getHeight());

                    index = 1;
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                } else {
                    currentX = 0;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                }

                TableRowImpl.this.legs.setLocation(TableRowImpl.this.cellPadding + currentX,
                        (int) (h - TableRowImpl.this.legs.getPreferredSize().getHeight()) / 2);
                TableRowImpl.this.legs.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.legs.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                TableRowImpl.this.cabinClass.setLocation(TableRowImpl.this.cellPadding + currentX,
                        (int) (h - TableRowImpl.this.cabinClass
                                .getPreferredSize()
                                .getHeight())
                                / 2);
                TableRowImpl.this.cabinClass.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.cabinClass.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                TableRowImpl.this.mealCode.setLocation(TableRowImpl.this.cellPadding + currentX,
                        (int) (h - TableRowImpl.this.mealCode
                                .getPreferredSize()
                                .getHeight())
                                / 2);
                TableRowImpl.this.mealCode.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.mealCode.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                TableRowImpl.this.space.setLocation(TableRowImpl.this.cellPadding + currentX,
                        (int) (h - TableRowImpl.this.space.getPreferredSize().getHeight())
                                / 2);
                TableRowImpl.this.space.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.space.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                TableRowImpl.this.count.setLocation(TableRowImpl.this.cellPadding + currentX,
                        (int) (h - TableRowImpl.this.count.getPreferredSize().getHeight())
                                / 2);
                TableRowImpl.this.count.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.count.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                TableRowImpl.this.paxName.setLocation(TableRowImpl.this.cellPadding + currentX,
                        (int) (h - TableRowImpl.this.paxName.getPreferredSize().getHeight())
                                / 2);
                TableRowImpl.this.paxName.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.paxName.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                TableRowImpl.this.paxRemark.setLocation(TableRowImpl.this.cellPadding + currentX,
                        (int) (h - TableRowImpl.this.paxRemark
                                .getPreferredSize()
                                .getHeight())
                                / 2);
                TableRowImpl.this.paxRemark.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.paxRemark.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                TableRowImpl.this.seatNumber.setLocation(TableRowImpl.this.cellPadding + currentX,
                        (int) (h - TableRowImpl.this.seatNumber
                                .getPreferredSize()
                                .getHeight())
                                / 2);
                TableRowImpl.this.seatNumber.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.seatNumber.getPreferredSize().getHeight());
                currentX += w;

                // Tells the row base class where the controls column starts, which is the right
                // edge of the seat number column.
                TableRowImpl.this.setControlsX(currentX);
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                if (TableRowImpl.this.delete != null) {
                    // The delete button is centred horizontally in the last column, the same way
                    // as the checkbox.
                    TableRowImpl.this.delete.setLocation((int) (currentX + (w
                            - TableRowImpl.this.delete.getPreferredSize()
                                    .getWidth())
                            / 2),
                            (int) (h - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2);
                    TableRowImpl.this.delete.setSize(w - 2
                            * TableRowImpl.this.cellPadding,
                            (int) TableRowImpl.this.delete.getPreferredSize().getHeight());
                }

                currentX += w;
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

        }

        public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
        }

        /**
         * The count must be non-null and positive. For example, 0 or an empty field marks the
         * count field invalid and returns false.
         */
        public boolean isContentValid() {
            Integer i = (Integer) this.model.getNode().getChildNamed(SpecialMealOrderComplete_.count).getValue();
            if (i == null || i <= 0) {
                this.count.setInvalid();
                return false;
            }
            return true;
        }

        /**
         * An order needs at least one leg, and each of its legs must equal a leg of the edited
         * flight. For example, legs [A] against flight legs [A, B] is valid, and no legs or [C] is
         * not. On failure the leg combo is marked invalid.
         */
        public boolean areLegsValid() {
            if (this.model.getNode() == null) {
                return false;
            }
            Node spmlLegs = this.model.getNode().getChildNamed(SpecialMealOrderComplete_.legs);
            if (spmlLegs == null) {
                return false;
            }

            Node flightLeg =
                    SpecialMenusDetailsPanel.this.editor.getModel().getNode().getChildNamed(FlightLight_.legs);
            if (flightLeg == null) {
                return false;
            }

            // b starts as "has at least one leg", and the loop below can only clear it.
            boolean b = spmlLegs.getChildCount() > 0;
            @SuppressWarnings("unchecked")
            Iterator<Node> it = spmlLegs.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<FlightLegComplete> n = it.next();
                boolean foundLeg = false;
                @SuppressWarnings("unchecked")
                Iterator<Node> it2 = flightLeg.getFailSafeChildIterator();
                while (it2.hasNext()) {
                    Node<FlightLegComplete> n2 = it2.next();
                    // Matching uses the leg DTOs' equals. The inner loop keeps going after a
                    // match, but one match is enough to keep foundLeg true.
                    if (n2.getValue().equals(n.getValue())) {
                        foundLeg = true;
                    }
                }
                if (!foundLeg) {
                    b = false;
                }
            }

            if (!b) {
                this.legs.setInvalid();
            }

            return b;
        }

        /**
         * A missing cabin class marks the class combo invalid and returns false.
         */
        public boolean isClassValid() {
            CabinClassComplete cc = (CabinClassComplete) this.model.getNode().getChildNamed(SpecialMealOrderComplete_.cabinClass)
                    .getValue(CabinClassComplete.class);
            if (cc == null) {
                this.cabinClass.setInvalid();
            }
            return cc != null;
        }

        /**
         * A missing menu type marks the meal code combo invalid and returns false.
         */
        public boolean isMenuValid() {
            SpecialMenuTypeComplete menuType = (SpecialMenuTypeComplete) this.model.getNode().getChildNamed(
                    SpecialMealOrderComplete_.menuType).getValue(SpecialMenuTypeComplete.class);
            if (menuType == null) {
                this.mealCode.setInvalid();
            }
            return menuType != null;
        }

        public boolean isSwingOnly() {
            return true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void itemStateChanged(final ItemEvent e) {
            // 1 is ItemEvent.SELECTED, so only new selections refresh the meal codes. Deselection
            // events are ignored.
            if (e.getStateChange() == 1) {
                if (this.cabinClass.getEditor() != null && this.cabinClass.getEditor().getSelectedItem() != null) {
                    CabinClassComplete c =
                            ((Node<CabinClassComplete>) this.cabinClass.getEditor().getSelectedItem())
                                    .getValue();
                    Node<List<SpecialMenuTypeComplete>> possibleValuesLogicNode =
                            SpecialMenusDetailsPanel.this.createPossibleMenuList(c);
                    // Only the choice list changes here. The order's current menu type value is
                    // left as it is.
                    this.mealCode.refreshPossibleValues(possibleValuesLogicNode);
                }
            }
        }

        /**
         * Reloads the delivery space choices from the affix, for example after the available
         * spaces have changed. Rows with no space editor are skipped.
         */
        public void updateInserts() {
            if (this.space != null) {
                Node<List<DeliverySpaceComplete>> possibleValuesLogicNode =
                        (Node<List<DeliverySpaceComplete>>) NodeToolkit.getAffixNamed(ServiceManagerRegistry
                                .getService(DefaultServiceManager.class).getAffixNameForClass(
                                        SpecialMealOrderComplete.class));
                this.space.refreshPossibleValues(possibleValuesLogicNode);
            }
        }
    }

    @Override
    public void lafAttributeChanged(final String att) {
        super.lafAttributeChanged(att);
    }

    // ***************** Overrides *********************

    @Override
    public boolean hasExpandableContent() {
        if (this.table != null) {
            return !this.table.getRows().isEmpty();
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(final Node<?> node) {
        if (this.provider.getAdditionalRule() == null && node != null) {
            this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }
        this.isDeletable = this.provider.isDeletable(FlightComplete_.spmlOrders);

        this.root = (Node<FlightComplete>) node;
        if (this.root != null) {
            Node<List<SpecialMealOrderComplete>> meals = this.root.getChildNamed(FlightComplete_.spmlOrders);
            this.table.getModel().setNode(meals);
        } else {
            // A null node clears the table model, so no order rows remain.
            this.table.getModel().setNode(null);
        }
        super.setNode(node);
    }

    @Override
    public void setValid(final boolean b) {
        this.table.enableAddButton(b);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        boolean b = this.checker.canEditFlight(this.root, this.provider, isEnabled);
        super.setEnabled(b);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (this.table.isWritable()) {
            boolean isValid = true;
            boolean areLegValid = true;
            boolean isClassValid = true;
            boolean isMenuValid = true;
            // The cast relies on generateView making every row a TableRowImpl.
            for (Table2RowPanel p : this.table.getRows()) {
                TableRowImpl r = (TableRowImpl) p;
                if (!r.isContentValid()) {
                    isValid = false;
                }
                if (!r.areLegsValid()) {
                    areLegValid = false;
                }
                if (!r.isClassValid()) {
                    isClassValid = false;
                }
                if (!r.isMenuValid()) {
                    isMenuValid = false;
                }
            }
            if (!isValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.ReviewSpmlPaxCount));
            }
            if (!areLegValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.ReviewSpmlLegs));
            }
            if (!isClassValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.ReviewSpmlCabinClass));
            }
            if (!isMenuValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Ensure a alaCarte Menu Type is set"));
            }

        }

        return validationObjects;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * Refreshes the delivery space choices in every row currently in the table.
     */
    public void updateInserts() {
        for (Table2RowPanel rowPanel : this.table.getRows()) {
            TableRowImpl rowPanelImpl = (TableRowImpl) rowPanel;
            rowPanelImpl.updateInserts();
        }
    }
}
