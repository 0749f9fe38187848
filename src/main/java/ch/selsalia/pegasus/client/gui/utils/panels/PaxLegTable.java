/*
 * Shows an editable grid of passenger counts, with one row per seat configuration and one column
 * per leg after a fixed cabin-class column. The constructor builds the column headers. createNodes
 * then gives the model one row node per seat configuration, whose children are that configuration
 * followed by every leg. The model's row factory turns each row node into a TableRowImpl, which
 * creates one PaxEdit per leg, prefilled from the supplied map or from the configuration's seat
 * number. validatePaxTable and validateMaxPax check the entered counts, and getMap reads them back
 * into a leg to cabin class map shaped like the input.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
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
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaxLegTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Prefilled counts per leg and cabin class, read only while rows are built; when null, every
     * cell starts at the seat number of its configuration.
     */
    private Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> map = null;

    private List<Node<SeatConfigurationComplete>> clazzes;

    /**
     * Leg nodes in column order; getMap relies on this order matching the pax cells of each row,
     * since createNodes adds the legs to every row in the same order.
     */
    private List<Node<? extends ALegComplete>> legs;

    public PaxLegTable(final List<Node<SeatConfigurationComplete>> clazzes, final List<Node<? extends ALegComplete>> legs,
            final Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> map) {
        super(false, "", true, false);
        this.map = map;
        this.clazzes = clazzes;
        this.legs = legs;
        setDontUseScrollBar(15);
        // The first column holds the cabin class with size values of 80; each leg then gets a
        // column sized 30, headed with its 1-based position and its departure and arrival airport
        // codes, e.g. LEG 2 (AAA - BBB).
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Class2, null, null, null, "", 80, 80, 80));
        int count = 1;
        for (final Node<? extends ALegComplete> leg : legs) {
            String t = "LEG " + count + " (" + ((ALegComplete) leg.getValue()).getDepartureAirport().getCode() + " - "
                    + ((ALegComplete) leg.getValue()).getArrivalAirport().getCode() + ")";
            columns.add(new TableColumnInfo(t, null, null, null, "", 30, 30, 30));
            count++;
        }
        // Leg columns share all extra width equally and the class column takes none, so with three
        // legs each leg column gets a factor of 1/3; the empty check avoids dividing by zero when
        // there are no legs.
        double factor = 0d;
        if (!legs.isEmpty()) {
            factor = 1.0 / legs.size();
        }
        columns.get(0).setxExpand(0d);
        for (int i = 1; i < columns.size(); i++) {
            columns.get(i).setxExpand(factor);
        }
        setModel(new Table2Model(columns, (rowModel) -> new TableRowImpl(rowModel)));
        model.setNode(createNodes(clazzes, legs));

    }

    /**
     * Collects focus components column by column, so focus moves down one leg column through all
     * rows before the next. The counter runs once per table column including the class column but
     * indexes each row's pax cells, so pass 0 yields the first leg's cells and the last pass
     * yields nothing, because getFocusComponentsAt returns an empty list for out-of-range indexes.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        int c = 0;
        for (TableColumnInfo i : getModel().getColumns()) {
            for (Table2RowPanel p : getRows()) {
                final TableRowImpl pp = (TableRowImpl) p;
                a.addAll(pp.getFocusComponentsAt(c));
            }
            c++;
        }
        return a;
    }

    /**
     * Checks every row without stopping at the first failure, so each cell whose count exceeds its
     * seat number gets marked invalid.
     */
    public boolean validateMaxPax() {
        boolean isValid = true;
        for (Table2RowPanel p : getRows()) {
            final TableRowImpl pp = (TableRowImpl) p;
            if (!pp.validateMaxPax()) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Returns FATAL messages for two checks: any leg whose total across all cabin classes exceeds
     * the system-wide maximum, and any cell above the seat number of its configuration. An empty
     * list means the table passed.
     */
    public List<ScreenValidationObject> validatePaxTable() {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
        // Running total per leg, indexed by cell position; the list grows as the first row reaches
        // each column. For example, counts of 50 and 80 in two rows for the first leg give
        // legPaxCounts[0] = 130.
        List<Integer> legPaxCounts = new ArrayList<>();
        for (Table2RowPanel p : getRows()) {
            final TableRowImpl row = (TableRowImpl) p;
            int i = 0;
            for (PaxEdit cell : row.getFields()) {
                Integer legPaxCount;
                if (i >= legPaxCounts.size()) {
                    legPaxCount = 0;
                    legPaxCounts.add(legPaxCount);
                } else {
                    legPaxCount = legPaxCounts.get(i);
                }
                legPaxCount = legPaxCount + cell.getPaxCount();
                legPaxCounts.set(i, legPaxCount);
                i++;
            }
        }
        // The maximum comes from the system settings node found through NodeToolkit; one message
        // is added per leg over it, so two overfull legs give two identical messages.
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        for (Integer legPaxCount : legPaxCounts) {
            if (legPaxCount > s.getMaxNumPax()) {
                a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Entered Pax count is bigger than the Max Pax count (" + s.getMaxNumPax()
                        + ") for a Leg. "));
            }
        }
        // Also marks the offending cells as a side effect, but adds a single message however many
        // cells fail.
        if (!validateMaxPax()) {
            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Pax Count is smaller than Max Pax Count"));
        }
        return a;
    }

    /**
     * One table row for a seat configuration: a cabin-class label followed by one PaxEdit per leg,
     * in the order of the row node's children.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel cabinClass;

        private List<PaxEdit> paxes = new ArrayList<PaxEdit>();

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            setLayout(new Layout());
            int maxCount = 0;
            // Relies on the configuration child coming before the leg children, as createNodes
            // adds it first: cabinClass and maxCount must be set before any leg cell looks up its
            // prefill or shows its maximum.
            final Iterator<Node> it = m.getNode().getChilds();
            while (it.hasNext()) {
                final Node n = it.next();
                if (n.getValue() instanceof SeatConfigurationComplete) {
                    cabinClass = new TextLabel(n.getChildNamed(SeatConfigurationComplete_.cabinClass), ConverterRegistry
                            .getConverter(CabinClassConverter.class));
                    // Seat number of this configuration, used as each cell's default count and as
                    // the maximum shown after the slash.
                    maxCount = (Integer) n.getChildNamed(SeatConfigurationComplete_.number).getValue();
                    add(cabinClass);
                } else {
                    final TextField f = new NumberTextField(TextFieldType.INT);
                    f.setUserObject(n);
                    // Prefill falls back to the seat number when there is no map, no entry for
                    // this leg or no entry for this cabin class; with seat number 120 and no
                    // stored value, the field shows 120 and the label /120.
                    Integer i = maxCount;
                    if (PaxLegTable.this.map != null) {
                        final Map<CabinClassComplete, Integer> o = PaxLegTable.this.map.get(n.getValue());
                        if (o != null) {
                            i = o.get(cabinClass.getNode().getValue());
                        }
                    }
                    if (i == null) {
                        i = maxCount;
                    }
                    f.setText("" + i);
                    // The maximum is kept only as label text; getMaxCount parses it back by
                    // dropping the leading slash.
                    TextLabel l = new TextLabel("/" + maxCount);
                    PaxEdit p = new PaxEdit(f, l);
                    paxes.add(p);
                    add(p);
                }
            }
        }

        public List<PaxEdit> getFields() {
            return paxes;
        }

        public int getPaxCount() {
            int i = 0;
            for (PaxEdit pe : paxes) {
                i = i + pe.getPaxCount();
            }
            return i;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            for (PaxEdit f : paxes) {
                CheckedListAdder.addToList(a, f);
            }
            return a;
        }

        /**
         * Returns the focus components of the pax cell for one leg index, or an empty list when
         * the index lies outside this row's cells.
         */
        public List<Component> getFocusComponentsAt(final int column) {
            if (column < paxes.size() && column >= 0) {
                return paxes.get(column).getFocusComponents();
            }
            return new ArrayList<Component>();
        }

        @Override
        public Object getObject4Column(final int column) {
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            cabinClass.setEnabled(isEnabled);
            for (PaxEdit f : paxes) {
                f.setEnabled(isEnabled);
            }
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            cabinClass.kill();
            cabinClass = null;
            for (PaxEdit f : paxes) {
                f.kill();
            }
            paxes.clear();
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Places the class label in column 0 and each pax cell in the following columns, with
             * widths taken from the parent model. currentX advances by the previous column's width
             * before each cell, and every component is inset by the cell padding on both sides and
             * centred vertically. With widths 80 and 30 and padding 2, the first cell sits at x 82
             * with width 26.
             */
            @Override
            public void layoutContainer(final Container parent) {
                int w = 0;
                int currentX = 0;
                int currentCount = 0;
                w = model.getParentModel().getColumnWidth(currentCount);
                currentCount++;
                cabinClass.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - cabinClass.getPreferredSize().getHeight()) / 2d));
                cabinClass.setSize(w - 2 * getCellPadding(), (int) cabinClass.getPreferredSize().getHeight());
                for (PaxEdit f : paxes) {
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(currentCount);
                    currentCount++;
                    f.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - f.getPreferredSize().getHeight()) / 2d));
                    f.setSize(w - 2 * getCellPadding(), (int) f.getPreferredSize().getHeight());
                }
            }

        }

        public CabinClassComplete getCabinClass() {
            return (CabinClassComplete) cabinClass.getNode().getValue();
        }

        /**
         * Reads the raw text of the cell for leg index i and treats unparsable or empty text as 0
         * without reporting it; an index outside the cells makes List.get throw.
         */
        public Integer getNumber(final int i) {
            PaxEdit r = paxes.get(i);
            String t = r.enterField.getText();
            int v = 0;
            try {
                v = Integer.valueOf(t);
            } catch (final NumberFormatException e) {
                v = 0;
            }
            return v;
        }

        /**
         * Marks every cell whose entered count exceeds its seat number and reports whether none
         * did; a count equal to the maximum passes.
         */
        public boolean validateMaxPax() {
            boolean isValid = true;
            for (PaxEdit p : paxes) {
                if (p.getMaxCount() < p.getPaxCount()) {
                    p.setInvalid();
                    isValid = false;
                }
            }
            return isValid;
        }

    }

    /**
     * Editor cell pairing a numeric input field with a label showing the seat maximum as /n; focus
     * requests and invalid marking are passed on to the field.
     */
    private class PaxEdit extends JPanelKillable implements Focusable {

        private TextField enterField;

        private TextLabel maxCount;

        public PaxEdit(final TextField enterField, final TextLabel maxCount) {
            super();
            this.enterField = enterField;
            this.maxCount = maxCount;
            setOpaque(false);
            setLayout(new Layout2());
            add(this.enterField);
            add(this.maxCount);
        }

        public void setInvalid() {
            enterField.setInvalid();
        }

        @Override
        public List<Component> getFocusComponents() {
            return enterField.getFocusComponents();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
        }

        /**
         * Unparsable text, including an empty field, counts as 0 after the stack trace is printed.
         */
        public int getPaxCount() {
            String t = enterField.getText();
            int i = 0;
            try {
                i = Integer.valueOf(t);
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
            return i;
        }

        public int getMaxCount() {
            // Drops the first character of the label, the slash, so /120 yields 120.
            String t = maxCount.getText().substring(1, maxCount.getText().length());
            int i = 0;
            try {
                i = Integer.valueOf(t);
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
            return i;
        }

        @Override
        public Selectable getSelectDelegationComponent() {
            return null;
        }

        @Override
        public void requestFocusInWindowNow() {
            enterField.requestFocusInWindowNow();
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            enterField.kill();
            maxCount.kill();
            enterField = null;
            maxCount = null;
        }

        private class Layout2 extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return enterField.getPreferredSize();
            }

            /**
             * Gives the label its preferred width at the right and the field the remaining width
             * less a 3-pixel gap; the label then takes whatever width is left after its x
             * position.
             */
            @Override
            public void layoutContainer(final Container parent) {
                int w = (int) maxCount.getPreferredSize().getWidth();
                enterField.setLocation(0, (int) ((parent.getHeight() - enterField.getPreferredSize().getHeight()) / 2d));
                enterField.setSize(parent.getWidth() - (w + 3), (int) enterField.getPreferredSize().getHeight());
                maxCount.setLocation(enterField.getX() + enterField.getWidth() + 3,
                        (int) ((parent.getHeight() - maxCount.getPreferredSize().getHeight()) / 2d));
                maxCount.setSize(parent.getWidth() - maxCount.getX(), (int) maxCount.getPreferredSize().getHeight());
            }

        }

    }

    /**
     * Builds a root view node with one row node per seat configuration, each holding that
     * configuration node first and then every leg node in list order; TableRowImpl depends on this
     * child order.
     */
    private Node<?> createNodes(final List<Node<SeatConfigurationComplete>> clazzes, final List<Node<? extends ALegComplete>> legs) {
        final ViewNode<?> rootNode = new ViewNode("");
        for (final Node<SeatConfigurationComplete> c : clazzes) {
            final ViewNode<?> row = new ViewNode("");
            row.addChild(c, 0L);
            for (final Node<? extends ALegComplete> n : legs) {
                row.addChild(n, 0L);
            }
            rootNode.addChild(row, 0L);
        }
        return rootNode;
    }

    /**
     * Reads the table back into a map from leg to cabin class to entered count, using each leg's
     * position in legs as the cell index in every row. Counts come from getNumber, so unparsable
     * entries become 0; if the same leg value appears twice, both columns write into one inner map
     * and the later column wins.
     */
    public Map<? extends ALegComplete, Map<CabinClassComplete, Integer>> getMap() {
        final Map<ALegComplete, Map<CabinClassComplete, Integer>> ret = new HashMap<ALegComplete, Map<CabinClassComplete, Integer>>();
        int count = 0;
        for (final Node<? extends ALegComplete> l : legs) {
            final ALegComplete ll = l.getValue();
            Map<CabinClassComplete, Integer> scm = ret.get(ll);
            if (scm == null) {
                scm = new HashMap<CabinClassComplete, Integer>();
                ret.put(ll, scm);
            }
            for(Table2RowPanel p : getRows()) {
                TableRowImpl i = (TableRowImpl) p;
                final CabinClassComplete cc = i.getCabinClass();
                final Integer c = i.getNumber(count);
                scm.put(cc, c);
            }
            count++;
        }
        return ret;
    }

}
