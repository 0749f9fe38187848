/*
 * Shows and edits the a la carte meal orders of a flight as a table, one row per order node under
 * the flight's alaCarteOrders child. setNode binds the table model to that list node, and
 * generateView builds one TableRowImpl per row model; each row creates its editors from the
 * order's field nodes, so edits go straight into the node tree. Added orders copy their values
 * from the last shown row or, in an empty table, take defaults from the flight's legs and the
 * spmlCabinClasses affix. Each added order also carries an insert index that the comparator uses
 * to keep unsaved rows in creation order after the saved ones. validateParagraph has every row
 * check its count, legs, cabin class and menu type, and returns one fatal message for each kind of
 * failure.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.AMenuTypeConverter;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.Converter;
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
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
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

import javax.swing.JComponent;

/**
 * The Class AlaCarteMenusDetailsPanel.
 * 
 */
public class AlaCarteMenusDetailsPanel extends TableDetailsPanel<FlightLight> implements LafListener {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node last passed to setNode. Its alaCarteOrders child backs the table, and its legs
     * child supplies the default leg when a row is added to an empty table, so it must be set
     * before the add button is used on an empty table.
     */
    private Node<FlightComplete> root;

    /**
     * Delete right for alaCarteOrders, refreshed in setNode from the provider. Each row reads it
     * once in its constructor, so it decides whether that row gets a delete button.
     */
    private boolean isDeletable = true;

    /**
     * Decides in setEnabled whether the panel may really be enabled, replacing the flag the caller
     * passes in.
     */
    private FlightEditableChecker checker;

    /**
     * Source of the INSERT_INDEX value for added orders. It is only incremented, so within one
     * panel each added order gets a larger index than the one before it, e.g. 0, then 1, then 2.
     */
    private int currentIndex = 0;

    /**
     * Instantiates a new ala carte menus details panel.
     * 
     * @param editor
     *            the editor
     * @param provider
     *            the provider
     */
    public AlaCarteMenusDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider, true, true, true, true);
        checker = new FlightEditableChecker();

        setTitleText(Words.AlaCarte);
        this.table.setProgress(1.0f);
        // The table is added to the view before the shape, which fixes their order in the view.
        addToView(this.table);
        addToView(this.shape);
    }

    /**
     * Nine columns in the order the row layout places its editors: predefined checkbox, leg,
     * class, menu, count, pax name, pax remark, seat and delete. All but pax name and remark have
     * equal min, preferred and max widths and xExpand 0. Those two start at width 0 with xExpand
     * 0.5 each, so they split any leftover width equally.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Checkbox width plus padding on both sides, e.g. a checkbox 16 wide and a cell padding of
        // 3 give a column 22 wide.
        int tc = CheckBox.getPreferredWidth() + table.getCellPadding() * 2;
        columns.add(new TableColumnInfo(Words.Predefined, "", null, null, "", tc, tc, tc));
        columns.get(0).setxExpand(0);

        columns.add(new TableColumnInfo(Words.Leg, "", null, null, "", 180, 180, 180));
        columns.get(1).setxExpand(0);

        columns.add(new TableColumnInfo(Words.Class, "", null, null, "", 125, 125, 125));
        columns.get(2).setxExpand(0);

        columns.add(new TableColumnInfo(Words.AlaCarte, "", null, null, "", 170, 170, 170));
        columns.get(3).setxExpand(0);

        columns.add(new TableColumnInfo(Words.Count, "", null, null, "", 60, 60, 60));
        columns.get(4).setxExpand(0);

        columns.add(new TableColumnInfo(Words.PaxName, "", null, null, "", 0, 0, 0));
        columns.get(5).setxExpand(0.5);

        columns.add(new TableColumnInfo(Words.PaxRemark, "", null, null, "", 0, 0, 0));
        columns.get(6).setxExpand(0.5);

        columns.add(new TableColumnInfo(Words.SeatNumber, "", null, null, "", 100, 100, 100));
        columns.get(7).setxExpand(0);

        // The delete column is sized the same way from the small delete button skin plus padding
        // on both sides.
        int delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        delWidth += 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", delWidth, delWidth, delWidth));
        columns.get(8).setxExpand(0);
        return columns;
    }

    /**
     * The comparator puts saved orders first, ordered by first leg, then cabin class, then menu
     * type. Orders not yet saved come last, in the order they were added. New rows also request
     * focus when they are added.
     */
    @Override
    public void configTable(Table2 table) {
        table.setProvider(provider);
        table.setComparator(new Comparator<TableRowImpl>() {
            @Override
            public int compare(TableRowImpl o1, TableRowImpl o2) {
                Node<AlaCarteMealOrderComplete> order1 = o1.getModel().getNode();
                Node<AlaCarteMealOrderComplete> order2 = o2.getModel().getNode();
                boolean firstWasNew = false;
                boolean secondWasNew = false;
                // An order counts as new while its ID child has no value.
                if (order1.getChildNamed(AlaCarteMealOrderComplete.ID_).getValue() == null) {
                    firstWasNew = true;
                }
                if (order2.getChildNamed(AlaCarteMealOrderComplete.ID_).getValue() == null) {
                    secondWasNew = true;
                }

                // Both orders are new, so they are ordered by the INSERT_INDEX set in
                // addButtonPressed. For example, indexes 3 and 5 give -2, so the row added earlier
                // stays above.
                if (firstWasNew && secondWasNew) {
                    Integer index1 = (Integer) order1.getChildNamed(DtoFieldConstants.INSERT_INDEX).getValue();
                    Integer index2 = (Integer) order2.getChildNamed(DtoFieldConstants.INSERT_INDEX).getValue();

                    return index1 - index2;
                }

                // A new order always sorts after a saved one, whichever side it is on.
                if (firstWasNew) {
                    return 1;
                }
                if (secondWasNew) {
                    return -1;
                }

                // Legs are compared only when both orders have at least one leg, using the first
                // leg of each. If either has none, or the first legs compare equal, the cabin
                // class decides.
                if (order1.getChildNamed(AlaCarteMealOrderComplete_.legs).getChildCount() > 0 &&
                        order2.getChildNamed(AlaCarteMealOrderComplete_.legs).getChildCount() > 0) {

                    FlightLegComplete leg1 = (FlightLegComplete) order1.getChildNamed(AlaCarteMealOrderComplete_.legs)
                            .getChildAt(0).getValue();
                    FlightLegComplete leg2 = (FlightLegComplete) order2.getChildNamed(AlaCarteMealOrderComplete_.legs)
                            .getChildAt(0).getValue();

                    int i = leg1.compareTo(leg2);
                    if (i != 0) {
                        return i;
                    }
                }
                CabinClassComplete paxClass1 = order1.getChildNamed(AlaCarteMealOrderComplete_.cabinClass).getValue();
                CabinClassComplete paxClass2 = order2.getChildNamed(AlaCarteMealOrderComplete_.cabinClass).getValue();

                // compareTo is called on the first cabin class, so saved orders that reach this
                // point must have one.
                int returnValue = paxClass1.compareTo(paxClass2);
                if (returnValue != 0) {
                    return returnValue;
                }
                AlaCarteMenuTypeComplete orderType1 = order1.getChildNamed(AlaCarteMealOrderComplete_.menuType)
                        .getValue();
                AlaCarteMenuTypeComplete orderType2 = order2.getChildNamed(AlaCarteMealOrderComplete_.menuType)
                        .getValue();
                // A missing menu type sorts after a present one, and two missing menu types
                // compare equal.
                if (orderType1 == null) {
                    returnValue = (orderType2 == null) ? 0 : 1;
                } else {
                    if (orderType2 == null) {
                        returnValue = -1;
                    } else {
                        returnValue = orderType1.compareTo(orderType2);
                    }
                }

                return returnValue;
            }
        });
        table.setRequestFocusOnAdd(true);

    }

    /**
     * Builds a new order DTO with default values and wraps it in a node. It tags the node with the
     * next insert index and appends it to the list node bound to the table model.
     */
    @Override
    public void addButtonPressed(int x, int y, Button source) {
        AlaCarteMealOrderComplete newAlaCarteOrder = new AlaCarteMealOrderComplete();
        // The last shown row is the template: its count (or 1 when empty), all its legs, its cabin
        // class and its menu type are copied. Because of the sort order, this is the most recently
        // added unsaved row if there is one, else the last saved row.
        if (table.getRowCount() > 0) {
            Table2RowModel m = table.getRows().get(table.getRowCount() - 1).getModel();
            if (m.getNode().getChildNamed(AlaCarteMealOrderComplete_.count).getValue() != null) {
                newAlaCarteOrder.setCount((Integer) m.getNode().getChildNamed(AlaCarteMealOrderComplete_.count)
                        .getValue());
            } else {
                newAlaCarteOrder.setCount(1);
            }
            // Only the leg values are copied into the new DTO's list; the template's leg nodes are
            // left untouched.
            if (m.getNode().getChildNamed(AlaCarteMealOrderComplete_.legs).getValue() != null) {
                Iterator<Node> it = m.getNode().getChildNamed(AlaCarteMealOrderComplete_.legs)
                        .getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<FlightLegComplete> n = it.next();
                    newAlaCarteOrder.getLegs().add(n.getValue());
                }
            }

            newAlaCarteOrder.setCabinClass((CabinClassComplete) m.getNode().getChildNamed(AlaCarteMealOrderComplete_.cabinClass).getValue());
            newAlaCarteOrder.setMenuType((AlaCarteMenuTypeComplete) m.getNode().getChildNamed(AlaCarteMealOrderComplete_.menuType).getValue());
        } else {
            // For an empty table the count is 1. The leg is the first one left after
            // LegToolkit.getFlightLegsWithoutDSorNS filters the flight's legs, and the cabin class
            // is the first entry of the spmlCabinClasses affix; each is set only if present. The
            // menu type stays null here, and the row's menuType branch later picks the first
            // option for the class.
            newAlaCarteOrder.setCount(1);
            Node legNode = root.getChildNamed(FlightComplete_.legs);
            Node<List<ALegComplete>> legs = legNode;
            Node<List<ALegComplete>> l = LegToolkit.getFlightLegsWithoutDSorNS(legs);
            if (l.getChildCount() > 0) {
                newAlaCarteOrder.getLegs().add((FlightLegComplete) l.getChildAt(0).getValue());
            }
            Node<?> spmls = NodeToolkit.getAffixNamed("spmlCabinClasses");
            if (spmls.getChildCount() > 0) {
                newAlaCarteOrder.setCabinClass((CabinClassComplete) spmls.getChildAt(0).getValue());
            }
        }

        // The DTO is converted to a node tree so the row can bind one editor to each field node.
        @SuppressWarnings("rawtypes")
        Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(newAlaCarteOrder, true, false);
        // INSERT_INDEX is added as an extra child for the comparator. The post-increment hands out
        // the current value and then raises it, so the first added row gets 0.
        Node<Integer> insertIndex = new Node<>();
        insertIndex.setValue(currentIndex++, 0L);
        insertIndex.setName(DtoFieldConstants.INSERT_INDEX);
        n.addChild(insertIndex, 0L);
        // The current time is passed as the change time stamp, as in the row's delete handler.
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    @Override
    public void childRemoved() {

    }

    /**
     * Each row model gets its own TableRowImpl, which builds its editors from the order node held
     * by the model.
     */
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        TableRowImpl rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    /**
     * Cabin class choices for the combo come from the alaCarteCabinClasses affix node, returned as
     * is.
     */
    private Node createPossibleCabinClassList() {
        return NodeToolkit.getAffixNamed("alaCarteCabinClasses");
    }

    /**
     * Menu types allowed for a cabin class are looked up in the map held by the alaCarteMenuTypes
     * affix node, and that list is converted to nodes. When the conversion yields null, an empty
     * node is returned, so callers always get a node whose child count they can read.
     */
    @SuppressWarnings("unchecked")
    private Node createPossibleMenuList(CabinClassComplete cabinClass) {
        Node<?> nodes = NodeToolkit.getAffixNamed("alaCarteMenuTypes");
        Map<CabinClassComplete, List<AlaCarteMenuTypeComplete>> types;
        types = (Map<CabinClassComplete, List<AlaCarteMenuTypeComplete>>) nodes.getValue();

        List<AlaCarteMenuTypeComplete> t = types.get(cabinClass);
        Node<List<AlaCarteMenuTypeComplete>> list = INodeCreator.getDefaultImpl().createNodes(t, false);

        if (list == null) {
            return new Node();
        }
        return list;
    }

    /**
     * There is expandable content only when the table exists and has at least one row.
     */
    @Override
    public boolean hasExpandableContent() {
        if (table != null) {
            return !table.getRows().isEmpty();
        }
        return false;
    }

    @Override
    public void setNode(Node<?> node) {
        // A FlightProviderRule built from the flight is installed only when the provider has no
        // extra rule yet and a node is given, so later calls keep the first rule.
        if (provider.getAdditionalRule() == null && node != null) {
            provider.setAdditionalRule(new FlightProviderRule(node
                    .getValue(FlightComplete.class)));
        }

        // isDeletable is refreshed before the table model changes, so rows built for the new list
        // read the current delete right.
        isDeletable = provider.isDeletable(FlightComplete_.alaCarteOrders);
        root = (Node<FlightComplete>) node;
        // A null node clears the table model; otherwise the table is bound to the flight's
        // alaCarteOrders list node.
        if (root != null) {
            Node<List<AlaCarteMealOrderComplete>> meals = root
                    .getChildNamed(FlightComplete_.alaCarteOrders);
            table.getModel().setNode(meals);
        } else {
            table.getModel().setNode(null);
        }
        // super.setNode runs last, after the table already holds the new list.
        super.setNode(node);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.table);
        return focusList;
    }

    /**
     * Validity only enables or disables the add button here.
     */
    @Override
    public void setValid(boolean b) {
        this.table.enableAddButton(b);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The checker combines root, the provider and the requested flag, and its result replaces
        // the caller's flag.
        boolean enabled = checker.canEditFlight(root, provider, isEnabled);
        super.setEnabled(enabled);
    }

    /**
     * Editor row for one order node. It builds one editor per field node, listens to the node and
     * its menuType child, and lays the editors out by the table's column widths. It also offers
     * the per-field checks that validateParagraph calls.
     */
    private class TableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener, LafListener,
            ItemListener {

        private static final long serialVersionUID = 1L;

        private StartEndLegComboBox legs;
        private RDComboBox mealCode;
        private RDComboBox cabinClass;
        private RDTextField count;
        private RDTextField paxName;
        private RDTextField paxRemark;
        private RDTextField seatNumber;
        private DeleteButton delete;
        private CheckBox predefined;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setLayout(new TableRowEditorLayout());
            // The delete button is created only when the panel allowed deleting at construction
            // time. Every other method checks delete for null.
            if (isDeletable) {
                delete = new DeleteButton();
                delete.addButtonListener(this);
                add(delete);
                delete.fadeIn();

            }

            // childAdded is called directly for each field so that editors are built for nodes
            // that already exist. Cabin class comes before menu type because the menu branch reads
            // the cabin class node, which the cabin class branch first resets from the order DTO.
            m.getNode().addNodeListener(this);
            childAdded(m.getNode(), m.getNode().getChildNamed(AlaCarteMealOrderComplete_.legs));
            childAdded(m.getNode(), m.getNode().getChildNamed(AlaCarteMealOrderComplete_.cabinClass));
            childAdded(m.getNode(), m.getNode().getChildNamed(AlaCarteMealOrderComplete_.menuType));
            childAdded(m.getNode(), m.getNode().getChildNamed(AlaCarteMealOrderComplete_.count));
            childAdded(m.getNode(), m.getNode().getChildNamed(AlaCarteMealOrderComplete_.paxName));
            childAdded(m.getNode(), m.getNode().getChildNamed(AlaCarteMealOrderComplete_.paxRemark));
            childAdded(m.getNode(), m.getNode().getChildNamed(AlaCarteMealOrderComplete_.seatNumber));

            // The row also listens on the menuType node; valueChanged then reapplies the row's
            // current enabled state.
            m.getNode().getChildNamed(AlaCarteMealOrderComplete_.menuType).addNodeListener(this);
            // The predefined checkbox is bound to its node, but setEnabled always keeps it
            // disabled.
            predefined = new CheckBox(model.getNode().getChildNamed(AlaCarteMealOrderComplete_.predefined));
            add(predefined);
            // The LAF font is applied once, now that the text fields exist.
            lafAttributeChanged("All attribues changed");

        }

        /**
         * Only the menu and cabin class combos are checked; a component inside either of them
         * counts as inner.
         */
        public boolean isInnerComponent(JComponent c) {
            if (mealCode.isInnerComponent(c)) {
                return true;
            }
            if (cabinClass.isInnerComponent(c)) {
                return true;
            }
            return false;
        }

        /**
         * Column numbers 2 to 8 map to the display text of leg, cabin class, menu, count, name,
         * remark and seat in that order. Any other number yields null.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
            case 2:
                return legs.createShownString((Node) null);
            case 3:
                return cabinClass.getStringValue();
            case 4:
                return mealCode.getStringValue();
            case 5:
                return count.getText();
            case 6:
                return paxName.getText();
            case 7:
                return paxRemark.getText();
            case 8:
                return seatNumber.getText();
            default:
                return null;
            }
        }

        /**
         * Focus for the row goes to its leg selector.
         */
        @Override
        public void requestFocusInWindowNow() {
            this.legs.requestFocusInWindowNow();
        }

        /**
         * Tab order follows the column order, with delete last and only when present.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.legs);
            CheckedListAdder.addToList(focusList, this.cabinClass);
            CheckedListAdder.addToList(focusList, this.mealCode);
            CheckedListAdder.addToList(focusList, this.count);
            CheckedListAdder.addToList(focusList, this.paxName);
            CheckedListAdder.addToList(focusList, this.paxRemark);
            CheckedListAdder.addToList(focusList, this.seatNumber);
            if (this.delete != null) {
                CheckedListAdder.addToList(focusList, this.delete);
            }
            return focusList;
        }

        /**
         * Every editor follows the flag except predefined, which is set disabled on every call.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            predefined.setEnabled(false);
            this.legs.setEnabled(isEnabled);
            this.cabinClass.setEnabled(isEnabled);
            this.mealCode.setEnabled(isEnabled);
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
            // Returns early when the row is already killed, so the editors are not killed twice
            // and their cleared references are not used.
            if (isKilled()) {
                return;
            }

            super.kill();

            // The menuType listener added in the constructor is removed before the editors go
            // away.
            model.getNode().getChildNamed(AlaCarteMealOrderComplete_.menuType).removeNodeListener(this);

            legs.kill();
            cabinClass.kill();
            mealCode.kill();
            count.kill();
            paxName.kill();
            paxRemark.kill();
            seatNumber.kill();

            if (delete != null) {
                delete.kill();
            }
            predefined.kill();

            // References are cleared after killing; lafAttributeChanged and the delete checks test
            // these fields for null.
            legs = null;
            mealCode = null;
            count = null;
            cabinClass = null;
            paxName = null;
            paxRemark = null;
            seatNumber = null;
            delete = null;
            predefined = null;

        }

        /**
         * Builds, adds and fades in the editor whose field name matches the child's name; children
         * with other names are ignored. The constructor calls it once for each field node.
         */
        public void childAdded(Node<?> source, Node<?> child) {
            if (child.getName().equals(AlaCarteMealOrderComplete_.legs.getFieldName())) {
                Node<List<ALegComplete>> legNodes = (Node<List<ALegComplete>>) child;
                // The leg selector binds to the order's leg list and offers the legs of the
                // editor's FlightLight. The override filters that offer through
                // LegToolkit.getFlightLegsWithoutDSorNS, the same filter used for the default leg
                // in addButtonPressed.
                this.legs = new StartEndLegComboBox(legNodes, editor.getModel().getNode()
                        .getChildNamed(FlightLight_.legs)) {
                    @Override
                    public Node<?> createSelectableList() {
                        Node<List<ALegComplete>> n = (Node<List<ALegComplete>>) super.createSelectableList();
                        return LegToolkit.getFlightLegsWithoutDSorNS(n);
                    }
                };
                this.add(this.legs);
                this.legs.fadeIn();
            } else if (child.getName().equals(AlaCarteMealOrderComplete_.menuType.getFieldName())) {
                // The menu options depend on the order's current cabin class, read from the model
                // node rather than from the cabin class combo.
                CabinClassComplete paxClass = (CabinClassComplete) model.getNode()
                        .getChildNamed(AlaCarteMealOrderComplete_.cabinClass).getValue();
                Node<List<AlaCarteMenuTypeComplete>> possibleValuesLogicNode = createPossibleMenuList(paxClass);
                @SuppressWarnings("rawtypes")
                Node node = child;
                AMenuTypeConverter viewConverter = ConverterRegistry.getConverter(AMenuTypeConverter.class);

                // A still-null menu type gets the first option written into the node before
                // binding, so a fresh order shows a menu at once, e.g. the first of three types
                // allowed for its class. With no options the value stays null and isMenuValid
                // fails later.
                if (node.getValue() == null) {
                    if (possibleValuesLogicNode.getChildCount() > 0) {
                        node.setValue(possibleValuesLogicNode.getChildAt(0).getValue(), 0);
                    }
                }

                mealCode = new RDComboBox(provider, (Converter) viewConverter);
                // The options are loaded before setNode, so they are in place when the node's
                // value is bound.
                mealCode.refreshPossibleValues(possibleValuesLogicNode);
                mealCode.setNode(node);
                add(mealCode);
                mealCode.fadeIn();
            } else if (child.getName().equals(AlaCarteMealOrderComplete_.count.getFieldName())) {
                this.count = new RDTextField(provider, TextFieldType.INT);
                this.count.setNode(child);
                this.add(count);
                this.count.fadeIn();
            } else if (child.getName().equals(AlaCarteMealOrderComplete_.cabinClass.getFieldName())) {
                Node<?> node = child;
                CabinClassConverter viewConverter = ConverterRegistry.getConverter(CabinClassConverter.class);
                cabinClass = new RDComboBox(provider, (Converter) viewConverter);
                cabinClass.refreshPossibleValues(createPossibleCabinClassList());

                // When the node has a parent, the parent's value is taken as the order DTO, and
                // the node is reset from its cabin class with setValueSilent before the combo is
                // bound.
                if (node.getParent() != null) {
                    AlaCarteMealOrderComplete o = (AlaCarteMealOrderComplete) node.getParent().getValue();
                    @SuppressWarnings({ "rawtypes", "unchecked" })
                    Node n = node;
                    n.setValueSilent(o.getCabinClass(), true, 0, null);
                }

                cabinClass.setNode(node);
                // The item listener makes a new class selection reload the menu options through
                // itemStateChanged. It is attached only when the combo exposes an editor.
                if (cabinClass.getEditor() != null) {
                    cabinClass.getEditor().addItemListener(this);
                }
                this.add(cabinClass);
                cabinClass.fadeIn();
            } else if (child.getName().equals(AlaCarteMealOrderComplete_.paxName.getFieldName())) {
                this.paxName = new RDTextField(provider);
                this.paxName.setNode(child);
                this.add(paxName);
                this.paxName.fadeIn();
            } else if (child.getName().equals(AlaCarteMealOrderComplete_.paxRemark.getFieldName())) {
                this.paxRemark = new RDTextField(provider);
                this.paxRemark.setNode(child);
                this.add(paxRemark);
                this.paxRemark.fadeIn();
            } else if (child.getName().equals(AlaCarteMealOrderComplete_.seatNumber.getFieldName())) {
                this.seatNumber = new RDTextField(provider);
                this.seatNumber.setNode(child);
                this.add(seatNumber);
                this.seatNumber.fadeIn();
            }
        }

        public void childRemoved(Node<?> source, Node<?> child) {

        }

        /**
         * Any value change on a watched node reapplies the current enabled state to every editor.
         */
        public void valueChanged(Node<?> node) {
            setEnabled(isEnabled());
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Delete removes this order's node from the list node of the parent model,
            // time-stamped with the current time.
            model.getParentModel().getNode().removeChild(model.getNode(), System.currentTimeMillis());
        }

        @Override
        public void lafAttributeChanged(String att) {
            // The font is built from the default_font, default_font_size and default_font_type
            // attributes and applied to the four text fields only. The null checks skip fields not
            // yet built or cleared by kill.
            Font f = AttributesConverter
                    .getFont4String(
                            LafLoader.getLafLoader().getAttribute("default_font"),
                            LafLoader.getLafLoader().getAttribute("default_font_size"),
                            LafLoader.getLafLoader().getAttribute("default_font_type"));
            if (count != null) {
                this.count.setFont(f);
            }
            if (paxName != null) {
                this.paxName.setFont(f);
            }
            if (seatNumber != null) {
                this.seatNumber.setFont(f);
            }
            if (paxRemark != null) {
                this.paxRemark.setFont(f);
            }
        }

        /**
         * Places the controls left to right using the table's column widths, indexes 0 to 8
         * matching getColumns. Each editor is inset by cellPadding on both sides and centred
         * vertically at its preferred height.
         */
        private class TableRowEditorLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int h = parent.getHeight();
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);

                // Predefined keeps its preferred size; only its x is padded.
                TableRowImpl.this.predefined.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.predefined
                        .getPreferredSize()
                        .getHeight()) / 2.0));
                TableRowImpl.this.predefined.setSize(TableRowImpl.this.predefined.getPreferredSize());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                // For example, with column 1 at width 180 and padding 3, the leg selector starts
                // at column 0's width plus 3 and is 174 wide. With a row height of 30 and a
                // preferred height of 20, its y is 5.
                TableRowImpl.this.legs.setLocation(currentX + TableRowImpl.this.cellPadding,
                        (int) ((h - TableRowImpl.this.legs.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.legs.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.legs.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.cabinClass.setLocation(currentX + TableRowImpl.this.cellPadding,
                        (int) ((h - TableRowImpl.this.cabinClass.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.cabinClass.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.cabinClass.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.mealCode.setLocation(currentX + TableRowImpl.this.cellPadding,
                        (int) ((h - TableRowImpl.this.mealCode.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.mealCode.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.mealCode.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.count.setLocation(currentX + TableRowImpl.this.cellPadding,
                        (int) ((h - TableRowImpl.this.count.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.count.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.count.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
                TableRowImpl.this.paxName.setLocation(currentX + TableRowImpl.this.cellPadding,
                        (int) ((h - TableRowImpl.this.paxName.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.paxName.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.paxName.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
                TableRowImpl.this.paxRemark.setLocation(currentX + TableRowImpl.this.cellPadding,
                        (int) ((h - TableRowImpl.this.paxRemark.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.paxRemark.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.paxRemark.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
                TableRowImpl.this.seatNumber.setLocation(currentX + TableRowImpl.this.cellPadding,
                        (int) ((h - TableRowImpl.this.seatNumber.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.seatNumber.setSize(w - 2 * TableRowImpl.this.cellPadding,
                        (int) TableRowImpl.this.seatNumber.getPreferredSize().getHeight());
                currentX += w;
                // The table's row controls start right after the seat number column.
                TableRowImpl.this.setControlsX(currentX);
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(8);
                // Delete is centred horizontally in column 8, e.g. a column 30 wide and a button
                // 20 wide put it at currentX plus 5.
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete
                            .setLocation(
                                    (int) (currentX + (w - TableRowImpl.this.delete.getPreferredSize().getWidth()) / 2.0),
                                    (int) ((h - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.delete.setSize(w - 2 * TableRowImpl.this.cellPadding,
                            (int) TableRowImpl.this.delete.getPreferredSize().getHeight());
                }
                currentX += w;
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters: the row asks for the default row height and width 0.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }
        }

        public void childrenAdded(Node<?> source, Node<?>... nodes) {
            // does nothing
        }

        public boolean isContentValid() {
            // The count must be set and above zero. Null, 0 or a negative value marks the count
            // field invalid and fails.
            Integer i = (Integer) model.getNode().getChildNamed(AlaCarteMealOrderComplete_.count).getValue();
            if (i != null && i > 0) {
                return true;
            }
            count.setInvalid();
            return false;
        }

        public boolean areLegsValid() {
            // Valid when the order has at least one leg and every leg equals some leg of the
            // flight held by the editor. For example, order legs A and B against flight legs A
            // only fail on B. On failure the leg selector is marked invalid.
            boolean valid = model.getNode().getChildNamed(AlaCarteMealOrderComplete_.legs).getChildCount() > 0;
            Iterator<Node> it = model.getNode().getChildNamed(AlaCarteMealOrderComplete_.legs)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                // iterate over item nodes
                Node<FlightLegComplete> n = it.next();
                boolean foundLeg = false;
                Iterator<Node> it2 = editor.getModel().getNode().getChildNamed(FlightLight_.legs)
                        .getFailSafeChildIterator();
                while (it2.hasNext()) {
                    Node<FlightLegComplete> n2 = it2.next();
                    // equals is called on the flight's leg value, so every leg node under the
                    // editor's flight must hold a value.
                    if (n2.getValue().equals(n.getValue())) {
                        foundLeg = true;
                    }
                }

                if (!foundLeg) {
                    valid = false;
                }
            }

            if (!valid) {
                legs.setInvalid();
            }
            return valid;
        }

        public boolean isClassValid() {
            // The cabin class is read as CabinClassComplete; a null value marks the cabin class
            // combo invalid.
            CabinClassComplete cabinClass = (CabinClassComplete) model.getNode().getChildNamed(AlaCarteMealOrderComplete_.cabinClass)
                    .getValue(CabinClassComplete.class);
            if (cabinClass == null) {
                this.cabinClass.setInvalid();
            }
            return cabinClass != null;
        }

        public boolean isMenuValid() {
            // The menu type is read as AlaCarteMenuTypeComplete; a null value marks the menu combo
            // invalid.
            AlaCarteMenuTypeComplete menuType = (AlaCarteMenuTypeComplete) model.getNode().getChildNamed(AlaCarteMealOrderComplete_.menuType)
                    .getValue(AlaCarteMenuTypeComplete.class);
            if (menuType == null) {
                mealCode.setInvalid();
            }
            return menuType != null;
        }

        public boolean isSwingOnly() {
            return true;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Only SELECTED events count. The selected item is a node whose value is the new cabin
            // class, and the menu combo's options are reloaded for it. The menu type node's
            // current value is not changed here.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (cabinClass.getEditor() != null && cabinClass.getEditor().getSelectedItem() != null) {
                    Node n = (Node) cabinClass.getEditor().getSelectedItem();
                    CabinClassComplete c = (CabinClassComplete) n.getValue();

                    Node<List<AlaCarteMenuTypeComplete>> possibleValuesLogicNode = createPossibleMenuList(c);
                    mealCode.refreshPossibleValues(possibleValuesLogicNode);
                }
            }
        }
    }

    @Override
    public void lafAttributeChanged(String att) {
        // Only forwards to the superclass; each row applies its own fonts.
        super.lafAttributeChanged(att);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Runs only when the table is writable; otherwise, or when there are no rows, the list
        // comes back empty.
        if (table.isWritable()) {
            boolean isValid = true;
            boolean areLegValid = true;
            boolean isClassValid = true;
            boolean isMenuValid = true;
            // Every check is called on every row, so each failing field gets marked. Each kind of
            // failure adds one FATAL message however many rows fail, e.g. two rows with count 0
            // give a single count message.
            for (Table2RowPanel p : table.getRows()) {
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
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ReviewALaCarteCount));
            }
            if (!areLegValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ReviewALaCarteLegs));
            }
            if (!isClassValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.ReviewALaCarteCabinClass));
            }
            if (!isMenuValid) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Ensure a alaCarte Menu Type is set"));
            }
        }
        return validationObjects;
    }

    /**
     * Has no effect for the panel itself; each row directs its own focus to its leg selector.
     */
    @Override
    public void requestFocusInWindowNow() {

    }
}
