/*
 * Builds an editable table with one row per flight leg, showing the flight number, std time, leg
 * and a fixed Invoiced type, then one column per used cabin class and a delete button. Each row
 * reads its original flight, original leg and template leg from child nodes of the row node. For
 * every untyped pax figure of the original leg, it pairs the class's seat capacity from the
 * flight's active stowing list with the template leg's number and shows them in a FromToPanel. In
 * non-historic mode the editable target is a new node computed as capacity times a factor; in
 * historic mode it is the template leg's own number node. Column order is fixed once from the
 * sorted cabin classes and reused by every row's layout.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update.utils;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaxUpdaterTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Sorted in place by the constructor; the row layout walks this list, so its order must match
     * the cabin-class column order.
     */
    private List<CabinClassComplete> cabinClasses;

    /**
     * Column index of each cabin class, starting at 4 after the four fixed columns; three classes
     * map to 4, 5 and 6.
     */
    private Map<CabinClassComplete, Integer> cabinClassIndex = new HashMap<CabinClassComplete, Integer>();

    /**
     * When true, rows edit the template leg's pax number nodes directly instead of deriving new
     * numbers from seat capacity.
     */
    private boolean historic;

    /**
     * Single capacity multiplier, applied only when no per-class map is set.
     */
    private double factor;

    /**
     * Per-class capacity multipliers; null when the boolean constructor is used, which makes the
     * single factor apply. A class missing from the map falls back to 1.0, meaning full capacity.
     */
    private Map<CabinClassComplete, Double> classFactor;

    /**
     * Always non-historic; the fallback factor is 0, so if the map passed is null every derived
     * pax number becomes 0.
     */
    public PaxUpdaterTable(List<CabinClassComplete> usedCabinClasses, Map<CabinClassComplete, Double> factor) {
        this(usedCabinClasses, false, 0f);
        this.classFactor = factor;
    }

    public PaxUpdaterTable(List<CabinClassComplete> usedCabinClasses, boolean useHistoric, double factor) {
        super(false, "", false);
        this.historic = useHistoric;
        this.factor = factor;
        this.setRequestFocusOnAdd(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Flight, null, null, null, "", 70, 70, 70));
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth + 5,
                TableColumnInfo.dateTimeColumnWidth + 5, TableColumnInfo.dateTimeColumnWidth + 5));
        columns.add(new TableColumnInfo(Words.Leg, null, null, null, "", 70, 70, 70));
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 50, 50, 50));
        // Sorts the caller's list in place and keeps a reference to it, so the same list object
        // drives the column order here and the row layout later.
        Collections.sort(usedCabinClasses);
        this.cabinClasses = usedCabinClasses;
        int j = 4;
        // Equal expand share per cabin-class column, e.g. 1/3 each for three classes; for an empty
        // list the value is never used because the loop below does not run.
        double d = 1d / usedCabinClasses.size();
        for (CabinClassComplete cc : usedCabinClasses) {
            cabinClassIndex.put(cc, j++);
            columns.add(new TableColumnInfo(cc.getCode(), null, null, null, "", 100, 100, 100));
        }
        // The delete column is exactly the medium delete button width plus the cell padding on
        // both sides.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.get(0).setxExpand(0d);
        columns.get(1).setxExpand(0d);
        columns.get(2).setxExpand(0d);
        columns.get(3).setxExpand(0d);
        // Runs over the cabin-class columns only, stopping before the trailing delete column,
        // which stays fixed.
        for (int i = 4; columns.size() - 1 > i; i++) {
            columns.get(i).setxExpand(d);
        }
        columns.get(columns.size() - 1).setxExpand(0d);
        // Every row of the model gets a TableRowImpl built from its row model.
        setModel(new Table2Model(columns, rowModel -> new TableRowImpl(rowModel)));
    }

    /**
     * One leg row: labels for the fixed columns, one FromToPanel per cabin class that has both a
     * capacity and a template number, and a delete button.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel flightNo;

        private TextLabel dateField;

        private TextLabel leg;

        private TextLabel type;

        private List<FromToPanel> paxList = new ArrayList<PaxUpdaterTable.TableRowImpl.FromToPanel>();

        private Map<CabinClassComplete, FromToPanel> paxMap = new HashMap<CabinClassComplete, FromToPanel>();

        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The row node must provide the original flight, original leg and template leg
            // children used below.
            Node<FlightLight> orgFlight = m.getNode().getChildNamed(DtoFieldConstants.orgFlight);
            Node<FlightLegComplete> orgLeg = m.getNode().getChildNamed(DtoFieldConstants.orgLeg);
            m.getNode().getChildNamed(DtoFieldConstants.templateFlight);
            Node<FlightLegComplete> templateLeg = m.getNode().getChildNamed(DtoFieldConstants.templateLeg);
            flightNo = new TextLabel(orgFlight.getChildNamed(FlightLight_.outboundCode));
            dateField = new TextLabel(orgFlight.getChildNamed(FlightLight_.std),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            leg = new TextLabel(orgLeg, ConverterRegistry.getConverter(LegInfoConverter.class));
            type = new TextLabel(Words.Invoiced);
            setLayout(new Layout());

            // Only figures with no pax figure type get a panel, and only when both a seat capacity
            // and a template number exist for their class; other class columns stay empty.
            Iterator<Node<?>> it = orgLeg.getChildNamed(FlightLegComplete_.paxFigures).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<PaxFigureComplete> figure = (Node<PaxFigureComplete>) it.next();
                if (figure.getValue().getPaxFigureType() == null) {
                    Node<Integer> orgNumber = figure.getChildNamed(PaxFigureComplete_.number);
                    Node<Integer> maxPax = getMaxPaxForClass(orgFlight, figure.getChildNamed(PaxFigureComplete_.cabinClass));
                    Node<Integer> newNumber = getPaxForClass(templateLeg, figure.getChildNamed(PaxFigureComplete_.cabinClass));

                    if (maxPax != null) {

                        if (newNumber != null) {
                            if (!historic) {
                                // derive the new pax number from the seat capacity scaled by the (per class) factor
                                Node oldParent = maxPax.getParent();
                                // A new node is created from the template's value and attached
                                // further down as SECOND_NUMBER under the seat configuration node
                                // that owns maxPax, so the text field edits that node rather than
                                // the template leg's number node.
                                newNumber = INodeCreator.getDefaultImpl().getNode4DTO(newNumber.getValue(), false, false);
                                double usedFactor = 1d;
                                if (classFactor != null) {
                                    Double classFactorValue = classFactor.get(figure.getValue().getCabinClass());
                                    usedFactor = classFactorValue != null ? classFactorValue : 1d;
                                } else {
                                    usedFactor = factor;
                                }
                                // The cast truncates toward zero: 150 seats with factor 0.85 gives
                                // 127.5, stored as 127.
                                newNumber.setValue((int) (maxPax.getValue() * usedFactor), 0L);
                                newNumber.setName(DtoFieldConstants.SECOND_NUMBER);
                                oldParent.addChild(newNumber, 0L);
                            }

                            FromToPanel d = new FromToPanel(maxPax, orgNumber, newNumber,
                                    figure.getChildNamed(PaxFigureComplete_.cabinClass));
                            paxList.add(d);
                            // Keyed by cabin class value; a second figure for the same class
                            // replaces the entry, so only the last panel for that class is
                            // positioned by the layout.
                            paxMap.put(figure.getChildNamed(PaxFigureComplete_.cabinClass).getValue(), d);
                            add(d);
                        }
                    }
                }
            }

            delete = new DeleteButton();
            delete.addButtonListener(this);

            add(flightNo);
            add(dateField);
            add(leg);
            add(type);
            add(delete);
        }

        /**
         * Returns the number node of the first pax figure on the leg whose cabin class equals the
         * given one, matching on class alone regardless of figure type. Returns null if the leg
         * has no pax figures child or no figure matches.
         */
        private Node<Integer> getPaxForClass(Node<FlightLegComplete> leg, Node<CabinClassComplete> cabinClass) {

            Node<List<PaxFigureComplete>> paxfigures = leg.getChildNamed(FlightLegComplete_.paxFigures);
            if (paxfigures != null) {
                Iterator<Node<?>> it = paxfigures.getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<PaxFigureComplete> p = (Node<PaxFigureComplete>) it.next();
                    if (p.getChildNamed(PaxFigureComplete_.cabinClass).getValue().equals(cabinClass.getValue())) {
                        return p.getChildNamed(PaxFigureComplete_.number);
                    }
                }
            }
            return null;
        }

        /**
         * Takes the flight node and follows activeStowingList then seatConfigurations to find the
         * configuration for the given cabin class. Returns its number node, or null when no
         * configuration matches.
         */
        private Node<Integer> getMaxPaxForClass(Node<FlightLight> leg, Node<CabinClassComplete> cabinClass) {
            Iterator<Node<?>> it = leg.getChildNamed(new DtoField[]{FlightLight_.activeStowingList, StowingListLight_.seatConfigurations})
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<SeatConfigurationComplete> p = (Node<SeatConfigurationComplete>) it.next();
                if (p.getChildNamed(SeatConfigurationComplete_.cabinClass).getValue().equals(cabinClass.getValue())) {
                    // Copies the DTO's number into the child node before returning it, so the
                    // panel shows and scales the DTO value.
                    p.getChildNamed(SeatConfigurationComplete_.number).setValue(p.getValue().getNumber(), 0L);
                    return p.getChildNamed(SeatConfigurationComplete_.number);
                }
            }
            return null;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        /**
         * Row layout that places each component inside its column's bounds.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Columns are placed left to right by accumulating the model's column widths; each
                // component is inset by the cell padding on both sides and centered vertically.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                flightNo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flightNo.getPreferredSize().getHeight()) / 2d));
                flightNo.setSize(w - 2 * getCellPadding(), (int) flightNo.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                dateField.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - dateField.getPreferredSize().getHeight()) / 2d));
                dateField.setSize(w - 2 * getCellPadding(), (int) dateField.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                leg.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - leg.getPreferredSize().getHeight()) / 2d));
                leg.setSize(w - 2 * getCellPadding(), (int) leg.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2d));
                type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());

                int currentIndex = 4;
                // Walks the same sorted list that defined the columns, so the class at position i
                // lands in column 4 + i.
                for (CabinClassComplete cc : cabinClasses) {
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(currentIndex);
                    FromToPanel cpf = paxMap.get(cc);
                    if (cpf != null) {
                        cpf.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - cpf.getPreferredSize().getHeight()) / 2d));
                        cpf.setSize(w - 2 * getCellPadding(), (int) cpf.getPreferredSize().getHeight());
                    }
                    currentIndex++;
                }

                currentX += w;
                // After the loop, currentIndex points at the delete column.
                w = model.getParentModel().getColumnWidth(currentIndex);
                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                // The button keeps its preferred size instead of stretching to the column width.
                delete.setSize(delete.getPreferredSize());

            }

        }

        /**
         * Cell for one cabin class: a read-only label with capacity and original number on the
         * left, and an integer field bound to the target node on the right.
         */
        private class FromToPanel extends JPanelFadable {

            private static final long serialVersionUID = 1L;

            private TextLabel fromField;

            private TextField toField;

            private Node<CabinClassComplete> cabinClass;

            public FromToPanel(Node<Integer> maxPax, Node<Integer> from, Node<Integer> to, Node<CabinClassComplete> cabinClass) {
                String t = "";
                // The maxFromTo phrase is filled with the class capacity and the original pax
                // number.
                t += Phrase.getPhrase(Phrase.maxFromTo, new Object[]{maxPax.getValue(), from.getValue()});
                fromField = new TextLabel(t);
                toField = new TextField(to, TextFieldType.INT);
                this.cabinClass = cabinClass;

                setLayout(new InnerLayout());
                add(fromField);
                add(toField);
            }

            private class InnerLayout extends DefaultLayout {

                @Override
                public Dimension preferredLayoutSize(Container parent) {
                    return new Dimension(0, (int) fromField.getPreferredSize().getHeight());
                }

                @Override
                public void layoutContainer(Container parent) {
                    // Splits the width, less 4 pixels, into two halves with a 2 pixel gap: a 100
                    // pixel panel gives two 48 pixel parts, with the field starting at x=50.
                    int w = parent.getWidth() - 4;
                    w = w / 2;

                    fromField.setLocation(0, 0);
                    fromField.setSize(w, (int) fromField.getPreferredSize().getHeight());
                    toField.setLocation(fromField.getX() + fromField.getWidth() + 2, 0);
                    toField.setSize(w, (int) toField.getPreferredSize().getHeight());
                }

            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                // Deleting removes the row's node from its parent node.
                getModel().getNode().getParent().removeChild(getModel().getNode(), 0L);
            }
        }

    }
}
