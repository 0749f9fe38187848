/*
 * Shows and edits a flight's passenger counts as a grid with one row per cabin class and one
 * column per leg that the system settings let into the pax table. setNode builds the columns and
 * then replays the legs' add events through childAdded, which walks down from leg to paxFigures
 * list to figure, filters figures by the selected pax figure type and attaches them as fields to
 * their cabin class row. Rows listen to each figure's number and forward edits to
 * PaxTableChangeListeners, and updatePax pushes numbers back in. isTableValid checks the fields,
 * the meal orders against counts and the per-leg totals against the configured maximum.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Grid panel that tracks the flight's leg and pax nodes as a NodeListener, so kill must unhook
 * every node it registered with.
 */
public class PaxTable4 extends JPanelKillable implements NodeListener, Focusable {

    private static final long serialVersionUID = 1L;

    private final Table2 table;

    /**
     * Leg nodes accepted in childAdded because their leg is a catering leg; child events whose
     * source is one of these are treated as the second level.
     */
    private final List<Node> legsNodes = new ArrayList<Node>();

    /**
     * The paxFigures list nodes this panel listens to; child events whose source is one of these
     * carry single pax figures.
     */
    private final List<Node> paxNodes = new ArrayList<Node>();

    private Node<List<ALegComplete>> legs;

    private Node<FlightComplete> flightNode;

    private List<PaxTableChangeListener> paxTableListeners = new ArrayList<PaxTableChangeListener>();

    private MutableFocusContainerListener focusCycleCreator;

    /**
     * Filter for incoming figures and edit events: when null, only figures without a pax figure
     * type are shown; otherwise only figures of this type.
     */
    private PaxFigureTypeComplete selectedPaxFigureType;

    private final RDProvider provider;

    private Container superPanel;

    /**
     * The table is created at once, but it gets columns and rows only when setNode is called.
     */
    public PaxTable4(final RDProvider provider) {
        setOpaque(false);
        this.provider = provider;
        table = new Table2(false, "", false, false, "");
        table.setProvider(provider);
        table.setOverrideName("editpax");
        table.setDontUseScrollBar(15);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // A killed table is left alone, so disabling the panel after kill does not touch disposed
        // children.
        if (!table.isKilled()) {
            table.setEnabled(isEnabled);
        }
    }

    /**
     * Finds the row for the cabin class and sets max on every field of that row; nothing happens
     * if no row exists yet for the class.
     */
    public void setPaxMax(final CabinClassComplete clazz, final ILegComplete leg, final int max) {
        TableRow effectedRow = getRow4Class(clazz, table.getRows());
        if (effectedRow != null) {
            effectedRow.setMaxPax(leg, max);
        }
    }

    /**
     * Rebuilds the whole grid for a flight node: resets the table, derives the columns from the
     * legs, installs the model and then replays the leg events that create the rows.
     */
    public void setNode(final Node node) {

        // set the Flight Node to the MutableRightDependantProvider
        if (provider != null && provider.getAdditionalRule() == null) {
            provider.setAdditionalRule(new FlightProviderRule((FlightComplete) node.getValue(FlightComplete.class)));
        }

        flightNode = node;

        Node<List<ALegComplete>> childNamed = (Node) flightNode.getChildNamed(FlightLight_.legs);
        legs = childNamed;
        // Clearing old rows and model state first keeps rows from a previous flight out of the new
        // grid.
        table.resetTable();
        if (table.getModel() != null) {
            table.getModel().resetModel();
        }

        // provide sort!!
        table.setComparator(new Comparator<TableRow>() {
            @Override
            public int compare(final TableRow o1, final TableRow o2) {
                return o1.selectedClass.getCode().compareTo(o2.selectedClass.getCode());
            }
        });

        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // First pass only counts visible legs, because the width share of each leg column depends
        // on that count.
        Iterator<Node<?>> it = legs.getChilds();
        int legCount = 0;
        while (it.hasNext()) {
            Node<ALegComplete> leg = (Node<ALegComplete>) it.next();
            boolean useLeg = LegToolkit.showLegInPaxTable(leg.getValue(), settings);
            if (useLeg) {
                legCount++;
            }
        }
        double scale1 = 0.1;
        double scale2 = 0.9;
        // With one or two legs the class column gets 30% of the width and the legs share 70%; with
        // more legs the split is 10% and 90%.
        if (legCount <= 2) {
            scale1 = 0.3;
            scale2 = 0.7;
        }
        columns.add(new TableColumnInfo(scale1, 0f, Words.Class, null, null, null, "", 60, 60, 60));
        // Legs are sorted before the second pass so column order follows LegColumnComparator; the
        // figure fields are sorted with LegComp in TableRow.addNode so they line up with these
        // columns.
        legs.sortChilds((Comparator) ComparatorRegistry.getComparator(LegColumnComparator.class));
        // Example: three visible legs give 0.9 / 3 = 0.3 per leg column; two legs give 0.7 / 2 =
        // 0.35.
        double legScale = scale2 / legCount;
        legCount = 0;
        // nameCount counts every leg, hidden ones too, so the shown legs keep their position in
        // the labels: legs A (shown), B (hidden), C (shown) give "Leg 1" and "Leg 3".
        int nameCount = 0;
        it = legs.getChilds();
        while (it.hasNext()) {
            Node<ALegComplete> leg = (Node<ALegComplete>) it.next();
            boolean useLeg = LegToolkit.showLegInPaxTable(leg.getValue(), settings);
            if (useLeg) {
                String cName = Words.Leg + " " + (nameCount + 1);
                // The label names the other airport when the leg starts or ends at the home base,
                // and both airports otherwise.
                if (leg.getValue().getArrivalAirport().equals(settings.getHomeBase())) {
                    cName += " (" + WordsToolkit.toLowerCase(Words.From) + " "
                            + leg.getValue().getDepartureAirport().getCode() + ")";
                } else if (leg.getValue().getDepartureAirport().equals(settings.getHomeBase())) {
                    cName += " (" + WordsToolkit.toLowerCase(Words.To) + " "
                            + leg.getValue().getArrivalAirport().getCode() + ")";
                } else {
                    cName += " (" + leg.getValue().getDepartureAirport().getCode() + " - "
                            + leg.getValue().getArrivalAirport().getCode() + ")";
                }

                columns.add(new TableColumnInfo(legScale, 0f, cName, null, null, null, "", 50, 50, 50));
                legCount++;
            }
            nameCount++;
        }
        // Rows the model creates itself get no cabin class, so isEffectedClass never matches them
        // and childAdded creates its own rows.
        table.setModel(new Table2Model(columns, model -> new TableRow(model, null)));
        // Must run after setModel, because childAdded reads table.getModel() when it creates rows
        // for the replayed figures.
        legs.getAllChildAddEventsFor(this);

        table.setSortedColumn(0);
        table.setSortDirection(false);
        // The sort column and direction are set, but users may not change the sort.
        table.setSortable(false);

        if (focusCycleCreator != null) {
            // The field set has been rebuilt, so the focus cycle is told to refresh.
            focusCycleCreator.focusCycleChanged(null);
        }

        this.setLayout(new PaxTableLayout());
        table.getModel().updateColumnWiths();
        this.add(table, 0);
    }

    public void addPaxTableListener(final PaxTableChangeListener listener) {
        paxTableListeners.add(listener);
    }

    public void removePaxTableListener(final PaxTableChangeListener listener) {
        paxTableListeners.remove(listener);
    }

    /**
     * Listeners are called in the order they were added, on the caller's thread.
     */
    protected void firePaxTableChange(final PaxFigureComplete figure, final int number) {
        for (PaxTableChangeListener l : paxTableListeners) {
            l.paxChanged(figure, number);
        }
    }

    public void setValid(final boolean valid) {
        // The validity flag only enables or disables the table's add button.
        table.enableAddButton(valid);
    }

    /**
     * @return the superPanel
     */
    public Container getSuperPanel() {
        return superPanel;
    }

    /**
     * @param superPanel
     *            the superPanel to set
     */
    public void setSuperPanel(final Container superPanel) {
        this.superPanel = superPanel;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable#kill()
     */
    @Override
    public void kill() {
        // A second kill returns here at once, so listeners are not removed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (table != null) {
            table.kill();
        }
        if (getParent() != null) {
            getParent().remove(this);
        }

        // Listeners are removed from the leg tree, the flight tree and each tracked node, and then
        // the tracking lists are cleared.
        if (legs != null) {
            legs.removeAllListenersRecursivley();
        }

        if (flightNode != null) {
            flightNode.removeAllListenersRecursivley();
        }

        if (legsNodes != null) {
            for (Node n : legsNodes) {
                n.removeAllListenersRecursivley();
            }
            legsNodes.clear();
        }
        if (paxNodes != null) {
            for (Node n : paxNodes) {
                n.removeAllListenersRecursivley();
            }
            paxNodes.clear();
        }
    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {

    }

    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {
        if (source == legs) {
            ALegComplete leg = (ALegComplete) child.getValue();
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                    SystemSettingsComplete.class).getValue();
            boolean rejected = false;
            // Every leg under the flight is cast to FlightLegComplete; a leg of another type would
            // throw a ClassCastException here.
            FlightLegComplete flightLeg = (FlightLegComplete) leg;
            // Only catering legs are tracked; the call passes the leg itself as source, so it
            // takes the second branch with the leg's paxFigures list.
            if (flightLeg.getCateringLeg()) {
                legsNodes.add(child);
                childAdded(child, child.getChildNamed(FlightLegComplete_.paxFigures));
            } else {
                rejected = true;
            }
            if (rejected) {
                // For a non-catering leg every pax figure number is set to zero and no rows are
                // created for it.
                for (PaxFigureComplete pf : flightLeg.getPaxFigures()) {
                    pf.setNumber(0);
                }
            }
        } else if (legsNodes.contains(source)) {
            // Only the child named "paxFigures" is tracked; the replayed add events for its
            // existing figures come back with this list as source.
            if (child.getName().equals("paxFigures")) {
                paxNodes.add(child);
                child.addNodeListener(this);
                child.getAllChildAddEventsFor(this);
            }
        } else if (paxNodes.contains(source)) {
            Node<PaxFigureTypeComplete> currentPaxType = child.getChildNamed(PaxFigureComplete_.paxFigureType);
            // Type filter: with a selected type, figures of another type or without a type are
            // skipped; with none, only figures without a type pass.
            if (selectedPaxFigureType != null) {
                if (currentPaxType == null || !selectedPaxFigureType.equals(currentPaxType.getValue())) {
                    return;
                }
            } else if (currentPaxType != null && currentPaxType.getValue() != null) {
                return;
            }

            Node<CabinClassComplete> cc = child.getChildNamed(PaxFigureComplete_.cabinClass);
            if (cc != null && table != null) {
                TableRow row = getRow4Class(cc.getValue(), table.getRows());
                // One row per cabin class: the first figure of a class creates the row, and later
                // figures of that class on other legs only add fields.
                if (row == null) {
                    // row not created yet Create Node to fill us up!
                    Table2RowModel rowModel = new Table2RowModel(child, table.getModel(), false);
                    PaxFigureComplete childValue = child.getValue(PaxFigureComplete.class);
                    // A figure node without a value gets no row, so the figure is dropped.
                    if (childValue != null) {
                        row = new TableRow(rowModel, childValue.getCabinClass());
                        table.addRow(row);
                    }
                }
                if (row != null) {
                    row.addNode((Node<PaxFigureComplete>) child);
                }
                // The model is told of the new row or field every time a figure passes the filter.
                table.getModel().rowAddedFromOutside(null);
            }
        }
    }

    /**
     * Linear search through the rows using the cabin class equals; returns null when no row
     * matches.
     */
    private TableRow getRow4Class(final CabinClassComplete dto, final List<Table2RowPanel> rows) {
        for (Table2RowPanel p : rows) {
            TableRow row = (TableRow) p;
            if (row.isEffectedClass(dto)) {
                return row;
            }
        }
        return null;
    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {
        // The removed node is mapped back to its row panel, and the row is removed only when such
        // a row exists.
        TableRow row = (TableRow) table.getRowPanel4Node(child);
        if (row != null) {
            table.removeRow(row, true);
            table.getModel().rowRemovedFromOutside(null);
        }
        // The outer panel is revalidated so its layout reacts to the removed row.
        if (superPanel != null) {
            superPanel.validate();
        }
    }

    @Override
    public void valueChanged(final Node<?> node) {

    }

    /**
     * Sums the meal counts of special meal and à la carte orders whose cabin class and leg list
     * match the figure's cabin class and leg.
     */
    private int getSpmlAndAlaCarteAmount(final Node<PaxFigureComplete> figures) {
        int mealCount = 0;
        Node<CabinClassComplete> cabinClass = figures.getChildNamed(PaxFigureComplete_.cabinClass);
        Node<FlightLegComplete> leg = figures.getChildNamed(PaxFigureComplete_.leg);

        try {
            Node<List<SpecialMealOrderComplete>> orders = flightNode.getChildNamed(FlightComplete_.spmlOrders);

            Iterator<Node<?>> it = orders.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<SpecialMealOrderComplete> order = (Node<SpecialMealOrderComplete>) it.next();
                try {
                    // Special meal orders whose menu type is marked additional are not counted,
                    // and neither are orders whose menu type cannot be read without an exception
                    // or error.
                    if (Boolean.TRUE.equals(order.getChildNamed(new DtoField[] { SpecialMealOrderComplete_.menuType,
                            SpecialMenuTypeComplete_.additional }).getValue())) {
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                } catch (Error e) {
                    continue;
                }
                if (order.getChildNamed(SpecialMealOrderComplete_.cabinClass).getValue() != null
                        && order.getChildNamed(SpecialMealOrderComplete_.cabinClass).getValue().equals(
                                cabinClass.getValue())) {
                    Node<List<FlightLegComplete>> orderLegs = order.getChildNamed(SpecialMealOrderComplete_.legs);
                    Iterator<Node<?>> it2 = orderLegs.getFailSafeChildIterator();
                    while (it2.hasNext()) {
                        Node<FlightLegComplete> orderLeg = (Node<FlightLegComplete>) it2.next();
                        // An order counts once for each of its legs that equals the figure's leg.
                        if (orderLeg.getValue() != null && orderLeg.getValue().equals(leg.getValue())) {
                            mealCount += order.getChildNamed(SpecialMealOrderComplete_.count).getValue();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // alacarte
            Node<List<AlaCarteMealOrderComplete>> orders = flightNode.getChildNamed(FlightComplete_.alaCarteOrders);
            Iterator<Node<?>> it = orders.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<AlaCarteMealOrderComplete> order = (Node<AlaCarteMealOrderComplete>) it.next();
                if (order.getChildNamed(AlaCarteMealOrderComplete_.cabinClass).getValue() != null
                        && order.getChildNamed(AlaCarteMealOrderComplete_.cabinClass).getValue().equals(
                                cabinClass.getValue())) {
                    Node<List<FlightLegComplete>> orderLegs = order.getChildNamed(SpecialMealOrderComplete_.legs);
                    Iterator<Node<?>> it2 = orderLegs.getFailSafeChildIterator();
                    while (it2.hasNext()) {
                        Node<FlightLegComplete> orderLeg = (Node<FlightLegComplete>) it2.next();
                        if (orderLeg.getValue() != null && orderLeg.getValue().equals(leg.getValue())) {
                            mealCount += order.getChildNamed(AlaCarteMealOrderComplete_.count).getValue();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mealCount;
    }

    /**
     * Returns an empty list when the table is not writable; otherwise one FATAL entry for each
     * invalid row, for each untyped figure with too many meal orders and for each leg whose total
     * passes the maximum.
     */
    public List<ScreenValidationObject> isTableValid() {
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
        if (table.isWritable()) {
            for (Table2RowPanel p : table.getRows()) {
                TableRow tableRow = (TableRow) p;
                if (!tableRow.isRowValid()) {
                    validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.ReviewFlightPax));
                }
            }
            // Holds the per-leg totals, indexed by field position, which matches the leg column
            // order because fields are kept sorted.
            List<Integer> legPaxCounts = new ArrayList<Integer>();
            for (Table2RowPanel p : table.getRows()) {
                TableRow row = (TableRow) p;
                int i = 0;
                for (PaxField cell : row.getFields()) {
                    int spmlMeals = getSpmlAndAlaCarteAmount(cell.getFigureNode());
                    Integer legPaxCount;
                    if (i >= legPaxCounts.size()) {
                        legPaxCount = Integer.valueOf(0);
                        legPaxCounts.add(legPaxCount);
                    } else {
                        legPaxCount = legPaxCounts.get(i);
                    }
                    // Example: rows Y [50, 40] and C [10, 5] give totals [60, 45].
                    legPaxCount = Integer.valueOf(legPaxCount.intValue() + cell.getPaxCount());
                    legPaxCounts.set(i, legPaxCount);
                    i++;
                    // Example: 3 pax with 5 matching meal orders give -2, so a figure without a
                    // pax type gets a FATAL entry; typed figures are not reported here.
                    if (cell.getPaxCount() - spmlMeals < 0) {
                        PaxFigureTypeComplete type = cell.getFigureNode()
                                .getChildNamed(PaxFigureComplete_.paxFigureType).getValue();
                        if (type == null) {
                            Node<CabinClassComplete> ccNode = cell.getFigureNode().getChildNamed(
                                    PaxFigureComplete_.cabinClass);
                            Node<FlightLegComplete> legNode = cell.getFigureNode().getChildNamed(
                                    PaxFigureComplete_.leg);
                            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    "Review Pax Count of " + ccNode.getValue().getCode() + " on leg "
                                    + legNode.getValue() + " (Pax Type = "
                                    + (type != null ? type.getCode() : "invoiced") + "): too many SPML and alaCarte Orders"));
                        }
                    }
                }
            }
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                    SystemSettingsComplete.class).getValue();
            for (Integer legPaxCount : legPaxCounts) {
                // The check is strict: a total equal to getMaxNumPax passes.
                if (legPaxCount.intValue() > settings.getMaxNumPax()) {
                    validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Phrase.getPhrase(Phrase.tooMuchPaxesEntered, settings.getMaxNumPax())));
                }
            }

        }
        return validations;
    }

    /**
     * One row per cabin class; it owns one PaxField per leg figure and listens to each figure's
     * number node.
     */
    private class TableRow extends Table2RowPanel implements NodeListener {

        private static final long serialVersionUID = 1L;

        /**
         * Null for rows made by the table model factory, so isEffectedClass never matches them.
         */
        private final CabinClassComplete selectedClass;

        private TextLabel className;

        private final List<PaxField> fields = new ArrayList<PaxField>();

        /**
         * Figure nodes in the order they were added; updatePax searches them by leg.
         */
        private final ArrayList<Node<PaxFigureComplete>> nodes = new ArrayList<Node<PaxFigureComplete>>();

        public TableRow(final Table2RowModel m, final CabinClassComplete dto) {
            super(m);
            this.selectedClass = dto;
            setLayout(new RowLayout());
            setProgress(1f);

            // The class label is bound to the cabin class child of the row model's node, which is
            // the first figure of the class.
            Node node = model.getNode().getChildNamed(PaxFigureComplete_.cabinClass);
            this.className = new TextLabel(node, (Converter) new CabinClassConverter());
            this.className.setProgress(1f);
            this.add(this.className);
        }

        public List<PaxField> getFields() {
            return fields;
        }

        public void setMaxPax(final ILegComplete leg, final int max) {
            for (PaxField f : fields) {
                f.setMaxPax(max);
            }
        }

        @Override
        public Object getObject4Column(final int column) {
            // Column 0 returns the class sequence number when there is one, and otherwise the
            // label text.
            switch (column) {
            case 0:
                if (selectedClass != null && selectedClass.getSequenceNumber() != null) {
                    return selectedClass.getSequenceNumber();
                }
                return this.className.getText();

            default:
                return null;
            }

        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            // The label is killed, the field listeners are removed and the fields are killed
            // before the panel itself.
            this.className.kill();
            nodes.clear();
            for (PaxField f : fields) {
                f.getNode().removeNodeListener(this);
                f.kill();
            }
            fields.clear();
            super.kill();
            className = null;
        }

        public void addNode(final Node<PaxFigureComplete> node) {
            nodes.add(node);
            Node<Integer> numberNode = node.getChildNamed(PaxFigureComplete_.number);
            // Each figure gets its own edit field that is registered with the row and added to the
            // panel.
            PaxField paxField = new PaxField(node, PaxTable4.this.provider);
            fields.add(paxField);
            add(paxField);

            // Listening to the number node lets valueChanged report user edits to the table's
            // listeners.
            if (numberNode != null) {
                numberNode.addNodeListener(this);
            }
            // Re-sorting after each add keeps field i under leg column i + 1, as RowLayout and
            // getComponentForLeg expect.
            Collections.sort(fields, ComparatorRegistry.getComparator(LegComp.class));
            validate();
        }

        public boolean isEffectedClass(final CabinClassComplete testObject) {
            // Returns false when selectedClass is null, since equals with a null argument returns
            // false.
            return testObject.equals(selectedClass);
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = new ArrayList<Component>();
            for (PaxField f : fields) {
                // CheckedListAdder decides which parts of each field end up in the list.
                CheckedListAdder.addToList(components, f);
            }
            return components;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);

            this.className.setEnabled(isEnabled);
            for (PaxField f : fields) {
                f.setEnabled(isEnabled);
            }
        }

        private class RowLayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                int w = parent.getWidth();
                int currentX = 0;
                // Column widths come from the table model, so row cells line up with the header;
                // the parent's width is not used.
                w = model.getParentModel().getColumnWidth(0);
                // Each cell is indented by the cell padding and centered vertically: row height 30
                // with a preferred height of 20 gives y = 5.
                className.setLocation(currentX + table.getCellPadding(),
                        (int) ((parent.getHeight() - className.getPreferredSize().getHeight()) / 2d));
                className.setSize(w - 2 * table.getCellPadding(), (int) className.getPreferredSize().getHeight());
                currentX += w;

                int i = 1;
                for (PaxField f : fields) {
                    w = model.getParentModel().getColumnWidth(i);
                    f.setLocation(currentX + table.getCellPadding(),
                            (int) ((parent.getHeight() - f.getPreferredSize().getHeight()) / 2d));
                    f.setSize(w - 2 * table.getCellPadding(), (int) f.getPreferredSize().getHeight());
                    currentX += w;
                    i++;
                }
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Only the height counts; the width is set by the column layout.
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        @Override
        public boolean isRowValid() {
            boolean isValidate = true;
            // All fields are checked even after one fails; the row is valid only if every field
            // is.
            for (PaxField f : fields) {
                if (!f.isFieldValid()) {
                    isValidate = false;
                }
            }
            return isValidate;
        }

        /**
         * Out-of-range indices give an empty list, so rows with fewer fields than there are leg
         * columns add nothing.
         */
        public List<Component> getComponentForLeg(final int i) {
            if (i >= 0 && i < fields.size()) {
                return fields.get(i).getFocusComponent();
            }
            return new ArrayList<Component>();
        }

        @Override
        public void valueChanged(final Node<?> node) {

            // the node holds the pax number, its parent holds the PaxFigureComplete
            if (!isEnabled()) {
                return;
            }

            if (!(node.getParent().getValue() instanceof PaxFigureComplete)) {
                return;
            }

            PaxFigureComplete figure = (PaxFigureComplete) node.getParent().getValue();

            // The same type filter as in childAdded decides whether the change is passed on to the
            // listeners.
            if (selectedPaxFigureType != null && selectedPaxFigureType.equals(figure.getPaxFigureType())
                    || selectedPaxFigureType == null && figure.getPaxFigureType() == null) {
                Integer value = (Integer) node.getValue();
                // A cleared number is reported as zero.
                if (value == null) {
                    value = Integer.valueOf(0);
                }
                firePaxTableChange((PaxFigureComplete) node.getParent().getValue(), value.intValue());
            }
        }

        @Override
        public void childAdded(final Node<?> source, final Node<?> child) {

        }

        @Override
        public void childrenAdded(final Node<?> source, final Node<?>... nodes) {

        }

        @Override
        public void childRemoved(final Node<?> source, final Node<?> child) {

        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#isSwingOnly()
         */
        @Override
        public boolean isSwingOnly() {
            return true;
        }

        /**
         * Only the first figure whose leg equals the given figure's leg is updated; the row is
         * passed in the listener array of the silent set.
         */
        public void updatePax(final PaxFigureComplete paxFigure, final int number) {
            for (Node<PaxFigureComplete> f : nodes) {
                if (f.getValue().getLeg().equals(paxFigure.getLeg())) {
                    f.getChildNamed(PaxFigureComplete_.number).setValueSilent(number, false, 0,
                            new NodeListener[] { this });
                    return;
                }
            }

        }

    }

    /**
     * The table fills the whole panel, and the panel's preferred size is the table's.
     */
    private class PaxTableLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return table.getPreferredSize();
        }

    }

    /**
     * Focus order goes by column: every row's field for leg 1, then every row's field for leg 2,
     * and so on; column 0 is the class label and is skipped.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        if (table.getModel() != null) {
            for (int i = 1; i < table.getModel().getColumnCount(); i++) {
                for (Table2RowPanel p : table.getRows()) {
                    TableRow row = (TableRow) p;
                    List<Component> legComponents = row.getComponentForLeg(i - 1);
                    if (legComponents != null) {
                        components.addAll(legComponents);
                    }
                }
            }
        }
        return components;
    }

    public Table2 getTable() {
        return table;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        table.setVisibleContainer(pane);
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        // Returns null: no component gets the selection passed on to it.
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        table.requestFocusInWindowNow();
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#isSwingOnly()
     */
    @Override
    public boolean isSwingOnly() {
        return true;
    }

    /**
     * @return the focusCycleCreator
     */
    public MutableFocusContainerListener getFocusCycleCreator() {
        return this.focusCycleCreator;
    }

    /**
     * @param focusCycleCreator
     *            the focusCycleCreator to set
     */
    public void setFocusCycleCreator(final MutableFocusContainerListener focusCycleCreator) {
        this.focusCycleCreator = focusCycleCreator;
    }

    /**
     * @return the selectedPaxFigureType
     */
    public PaxFigureTypeComplete getSelectedPaxFigureType() {
        return selectedPaxFigureType;
    }

    /**
     * @param selectedPaxFigureType
     *            the selectedPaxFigureType to set
     */
    public void setSelectedPaxFigureType(final PaxFigureTypeComplete selectedPaxFigureType) {
        // Changing the type after setNode does not refilter rows already built; it only affects
        // later figures and edit events.
        this.selectedPaxFigureType = selectedPaxFigureType;
    }

    // indirect listener
    /**
     * @param paxFigure
     * @param number
     */
    public void updatePax(final PaxFigureComplete paxFigure, final int number) {
        // Finds the row by the figure's cabin class; a figure with no row for its class is
        // ignored.
        TableRow row = getRow4Class(paxFigure.getCabinClass(), table.getRows());
        if (row != null) {
            row.updatePax(paxFigure, number);
        }
    }

}
