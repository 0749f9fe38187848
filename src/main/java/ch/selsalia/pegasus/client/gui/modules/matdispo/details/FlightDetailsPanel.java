/*
 * Builds a panel where the user searches flights by flight number, customer and departure period,
 * collects the results as rows of a table, and exports them as spreadsheet rows for stowing. The
 * Add button packs the inputs into a FlightSearchConfiguration and runs a FlightSearchTask through
 * ThreadSafeLoader while the owning module shows its busy animation. Each table row is a child
 * node of the table's root ViewNode and holds one flight value. getFlightRows then writes the
 * search parameters, a header row and one row per flight. It first swaps each row's value for the
 * complete flight fetched from the flight service, and its later passes read that complete flight.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.PaxFigureStringConverter;
import ch.selsalia.pegasus.client.converter.PaxFigureTypeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.matdispo.MatDispoOldModule;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.utils.ExcelRow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The FlightDetailsPanel - Represents a list of selected flights and their
 * "stowing" details.
 * 
 * Offers an Excel-Export Method that creates the rows of an ExcelSheet for
 * Stowing.
 * 
 */
public class FlightDetailsPanel extends SplitView implements ButtonListener {

    private static final long serialVersionUID = 1L;
    private TitledItem<SearchTextField> numberSearch;
    private TitledItem<SearchComboBox> customerSearch;
    private TitledItem<CheckBox> includePlannedFlights;
    TitledDateTimePeriodChooser periodEditor;
    TextButton search;
    private TextButton clearAll;
    private HorizontalSeparator sep1;
    /**
     * Owning module; the search handler turns its busy animation on before starting the background
     * search.
     */
    MatDispoOldModule matDispo;
    TitledItem<CheckBox> excludeCancelledFlights;

    /**
     * When true, getFlightRows fetches each complete flight and adds one column per cabin class
     * and menu type pair found in special meal and à la carte orders.
     */
    private boolean includeSPMLS = true;
    /**
     * Gates both the editability of defaultLoad (see setEnabled) and whether getDefaultLoad
     * returns a value or -1.
     */
    private CheckBox activateDefaultLoad;
    /**
     * Two nested titles: the inner one puts a percent sign east of the number field, and the outer
     * one puts the caption north of that pair.
     */
    private TitledItem<TitledItem<NumberTextField>> defaultLoad;
    /**
     * The root node's children are the flights the user has added, and every export and lookup in
     * this class walks them in table order.
     */
    Table2 table;

    public FlightDetailsPanel(MatDispoOldModule matDispo) {
        this.matDispo = matDispo;
        this.numberSearch = new TitledItem<SearchTextField>(new SearchTextField(), Words.FlightNo2,
                TitledItem.TitledItemOrientation.NORTH);
        this.customerSearch = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getCustomerSearchField(true),
                Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);
        // The int product 30*24*60*60 = 2,592,000 fits in an int, and multiplying by the long
        // literal 1000 gives 2,592,000,000 ms (30 days), which would overflow an int.
        long aMonth = 30 * 24 * 60 * 60 * 1000l;
        // The default search window runs from now to 30 days ahead.
        TimestampPeriodComplete p = new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()),
                new Timestamp(System.currentTimeMillis() + aMonth));
        Node<TimestampPeriodComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        this.periodEditor = new TitledDateTimePeriodChooser(n);
        this.search = new TextButton(Words.Add);
        this.clearAll = new TextButton(Words.ClearAll);
        this.sep1 = new HorizontalSeparator();
        this.activateDefaultLoad = new CheckBox();
        this.activateDefaultLoad.addButtonListener(this);
        this.defaultLoad = new TitledItem<TitledItem<NumberTextField>>(new TitledItem<NumberTextField>(
                new NumberTextField(
                        TextFieldType.DOUBLE), Words.PercentageSign, TitledItem.TitledItemOrientation.EAST),
                Words.DefaultLoad,
                TitledItem.TitledItemOrientation.NORTH);
        // Starts at 100 percent, the same value getDefaultLoad falls back to when the text does
        // not parse.
        this.defaultLoad.getElement().getElement().setText("100");
        this.excludeCancelledFlights = new TitledItem<CheckBox>(new CheckBox(), Words.ExcludeCanceledFlights,
                TitledItem.TitledItemOrientation.EAST);
        this.excludeCancelledFlights.getElement().setChecked(true);
        table = new Table2(false, "", false, false);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.FlightNumber, null, null, null, "", 80, 80, 80));
        // The date column is the shared date-time width plus the cell padding on both sides, so
        // the converted timestamp is not clipped.
        int tw = TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.PaxType, null, null, null, "", 90, 90, 90));
        columns.add(new TableColumnInfo(Words.Pax, null, null, null, "", 30, 30, 30));
        // The last column is just wide enough for a medium delete button plus the outer and inner
        // cell padding.
        tw = 2 * table.getCellPadding() + table.getInnerCellPadding()
                + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0d);
        columns.get(1).setxExpand(0d);
        columns.get(2).setxExpand(0d);
        // Only the Pax column takes a nonzero expand weight, so it absorbs any extra table width
        // while the others keep their fixed widths.
        columns.get(3).setxExpand(1d);
        columns.get(4).setxExpand(0d);
        // Each row model the table creates is rendered by a TableRowImpl.
        table.setModel(new Table2Model(columns, (m) -> new TableRowImpl(m)));
        table.getModel().setNode(new ViewNode("flights"));
        this.search.addButtonListener(this);
        this.clearAll.addButtonListener(this);
        // Layout places every child at absolute coordinates, so the add order below does not
        // affect positions.
        setLayout(new Layout());
        add(this.numberSearch);
        add(this.excludeCancelledFlights);
        add(this.customerSearch);
        add(this.activateDefaultLoad);
        add(this.defaultLoad);
        add(this.periodEditor);
        add(this.search);
        add(this.clearAll);
        add(sep1);
        add(table);
    }

    /**
     * Intentionally empty: the collected flights stay until Clear all or a row's delete button
     * removes them.
     */
    @Override
    public void resetData() {
    }

    /**
     * Reads each row node's value as a FlightLight in table order. Because getFlightRows passes a
     * FlightComplete where a FlightLight is expected, this also works after that method has
     * replaced the node values.
     */
    public List<FlightLight> getFlightList() {
        List<FlightLight> flights = new ArrayList<FlightLight>();
        Iterator<Node> it = table.getModel().getNode().getChilds();
        while (it.hasNext()) {
            Node n = it.next();
            FlightLight l = (FlightLight) n.getValue(FlightLight.class);
            flights.add(l);
        }
        return flights;
    }

    /**
     * Exports the selection as spreadsheet rows: a parameter block, one header row and one data
     * row per flight. The header row gets its dynamic columns from two index maps built over all
     * flights, and each flight row writes into the columns those maps assign. Server errors from
     * fetching a complete flight propagate as ClientServerCallException.
     */
    public List<ExcelRow> getFlightRows() throws ClientServerCallException {
        List<ExcelRow> flights = new ArrayList<ExcelRow>();
        ExcelRow h = new ExcelRow();
        h.setHeader(true);
        h.addCell(Words.FlightParameters);
        flights.add(h);

        // The customer row appears only when the combo box has a selection, so the parameter block
        // has four or five rows.
        if (customerSearch.getElement().isItemSelected()) {
            ExcelRow custeomer = new ExcelRow();
            custeomer.addCell(Words.Customer);
            custeomer.addCell(((CustomerLight) customerSearch.getElement().getNode().getValue()).getName());
            flights.add(custeomer);
        }

        DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
        ExcelRow time = new ExcelRow();
        time.addCell(Words.PeriodFrom);
        time.addCell(c.convert(this.periodEditor.getTimePeriod().getStartTime(), null));
        flights.add(time);

        ExcelRow time2 = new ExcelRow();
        time2.addCell(Words.PeriodTo2);
        time2.addCell(c.convert(this.periodEditor.getTimePeriod().getEndTime(), null));
        flights.add(time2);

        ExcelRow excludeFlights = new ExcelRow();
        excludeFlights.addCell(Words.ExcludeCanceledFlights);
        excludeFlights.addCell(excludeCancelledFlights.getElement().isChecked());
        flights.add(excludeFlights);

        // The header row is added to the list now but its leg columns are set further down. The
        // list holds the same object, so those later cells still appear in the export.
        ExcelRow f = new ExcelRow();
        f.setHeader(true);
        f.addCell(Words.OutboundCode);
        f.addCell(Words.InboundCode);
        f.addCell(Words.Std);
        f.addCell(Words.Sta);
        f.addCell(Words.Stowing);
        flights.add(f);

        // Maps a catering-leg ordinal to each cabin class's starting column. Each class owns two
        // adjacent columns per leg: the pax count and the seat maximum.
        Map<Integer, Map<CabinClassComplete, Integer>> index = new HashMap<>();
        // Maps a catering-leg ordinal to the single column of each cabin class and menu type pair.
        // Special meal and à la carte counts share these columns.
        Map<Integer, Map<Tuple<CabinClassComplete, AMenuTypeComplete>, Integer>> indexSPML = new HashMap<>();
        List<CabinClassComplete> cabinClasses = new ArrayList<>();
        List<Tuple<CabinClassComplete, AMenuTypeComplete>> spmlClasses = new ArrayList<>();
        // Collects distinct cabin classes that have a pax figure with no figure type on any
        // catering leg of any flight. Typed figures never get a column.
        Set<CabinClassComplete> ic = new HashSet<>();
        Set<Tuple<CabinClassComplete, AMenuTypeComplete>> spmlIndex = new HashSet<>();
        Iterator<Node> it = table.getModel().getNode().getChilds();
        while (it.hasNext()) {
            Node n = it.next();
            FlightLight l = (FlightLight) n.getValue(FlightLight.class);
            for (FlightLegComplete leg : l.getLegs()) {
                if (leg.getCateringLeg()) {
                    for (PaxFigureComplete fig : leg.getPaxFigures()) {
                        if (fig.getPaxFigureType() == null) {
                            ic.add(fig.getCabinClass());
                        }
                    }
                }
            }
            // From here on the row node holds a FlightComplete, and the meal-column pass and the
            // row pass below cast the node value to that type.
            if (includeSPMLS) {
                FlightComplete flightComplete = ServiceManagerRegistry.getService(FlightServiceManager.class)
                    .getFlight(
                    new FlightReference(l.getId())).getValue();
                // the row node now holds the complete flight, which the passes below read
                n.setValue(flightComplete, 0L);
                for (SpecialMealOrderComplete o : flightComplete.getSpmlOrders()) {
                    spmlIndex.add(new Tuple<CabinClassComplete, AMenuTypeComplete>(o.getCabinClass(), o.getMenuType()));
                }
                for (AlaCarteMealOrderComplete a : flightComplete.getAlaCarteOrders()) {
                    spmlIndex.add(new Tuple<CabinClassComplete, AMenuTypeComplete>(a.getCabinClass(), a.getMenuType()));
                }
            }
        }

        // Cabin classes are sorted by their natural order so the leg columns come out in a stable
        // order. The meal pairs keep the hash set's iteration order.
        cabinClasses.addAll(ic);
        Collections.sort(cabinClasses);
        spmlClasses.addAll(spmlIndex);
        // Columns 0 to 4 hold the fixed flight fields, so dynamic columns start at index 5.
        int lc = 5;
        // For each cabin class, maxLeg becomes the largest number of catering legs on any single
        // flight that carry a plain figure of that class. That number sets how many leg column
        // pairs the class gets.
        for (CabinClassComplete cc : cabinClasses) {
            int maxLeg = 0;
            it = table.getModel().getNode().getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                FlightLight l = (FlightLight) n.getValue(FlightLight.class);
                int max = 0;
                for (FlightLegComplete leg : l.getLegs()) {
                    if (leg.getCateringLeg()) {
                        boolean found = false;
                        for (PaxFigureComplete px : leg.getPaxFigures()) {
                            if (px.getPaxFigureType() == null && px.getCabinClass().equals(cc)) {
                                found = true;
                            }
                        }
                        if (found) {
                            max++;
                        }
                    }
                }
                if (max > maxLeg) {
                    maxLeg = max;
                }
            }

            // Example: if class C occurs on up to two legs and sorts before Y, which occurs on
            // one, C gets columns 5-6 and 7-8, Y gets 9-10, and lc ends at 11.
            for (int i = 0; i < maxLeg; i++) {
                Map<CabinClassComplete, Integer> m = index.get(i);
                if (m == null) {
                    m = new HashMap<>();
                    index.put(i, m);
                }
                m.put(cc, lc);
                // The row is padded with empty cells up to lc + 1 first, because List.set only
                // replaces existing entries and would fail past the end.
                f.fillRow(lc + 2, "");
                f.getCells().set(lc, "Leg " + (i + 1) + " " + cc.getCode());
                f.getCells().set(lc + 1, "Leg " + (i + 1) + " Max " + cc.getCode());
                lc++;
                lc++;
            }
        }

        // Meal pairs get one column per leg after all cabin class columns. The leg count is taken
        // from plain pax figures of the pair's cabin class, not from the orders themselves.
        for (Tuple<CabinClassComplete, AMenuTypeComplete> cc : spmlClasses) {
            int maxLeg = 0;
            it = table.getModel().getNode().getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                FlightComplete l = (FlightComplete) n.getValue(FlightComplete.class);
                int max = 0;

                for (FlightLegComplete leg : l.getLegs()) {
                    if (leg.getCateringLeg()) {
                        boolean found = false;
                        for (PaxFigureComplete px : leg.getPaxFigures()) {
                            if (px.getPaxFigureType() == null && px.getCabinClass().equals(cc.getS())) {
                                found = true;
                            }
                        }
                        if (found) {
                            max++;
                        }
                    }
                }
                if (max > maxLeg) {
                    maxLeg = max;
                }
            }

            for (int i = 0; i < maxLeg; i++) {
                Map<Tuple<CabinClassComplete, AMenuTypeComplete>, Integer> m = indexSPML.get(i);
                if (m == null) {
                    m = new HashMap<>();
                    indexSPML.put(i, m);
                }
                m.put(cc, lc);
                f.fillRow(lc + 1, "");
                // Labels read like "Leg 1 C V", with the cabin class code followed by the menu
                // type code.
                f.getCells().set(lc, "Leg " + (i + 1) + " " + cc.getS().getCode() + " " + cc.getT().getCode());
                lc++;
            }
        }

        // One data row per flight, in table order, reading the complete flight stored during the
        // first pass.
        it = table.getModel().getNode().getChilds();
        while (it.hasNext()) {
            Node n = it.next();
            FlightComplete l = (FlightComplete) n.getValue(FlightComplete.class);
            ExcelRow r = new ExcelRow();
            r.addCell(l.getOutboundCode());
            r.addCell(l.getInboundCode());
            r.addCell(l.getStd());
            r.addCell(l.getSta());
            // The fifth fixed cell is the name of the flight's active stowing list, matching the
            // Stowing header.
            r.addCell(l.getActiveStowingList().getName());

            // The flight's leg list is sorted in place, so the catering-leg ordinals here and in
            // getLegNo are counted in the same sorted order.
            Collections.sort(l.getLegs());
            // Ordinal of the current catering leg. It advances once per catering leg whether or
            // not that leg has a figure for a given class.
            int clc = 0;
            for (FlightLegComplete leg : l.getLegs()) {
                if (leg.getCateringLeg()) {
                    for (PaxFigureComplete px : leg.getPaxFigures()) {
                        if (px.getPaxFigureType() == null) {
                            // An ordinal with no header column gets an empty map, so the lookup
                            // below misses and the figure is not written.
                            Map<CabinClassComplete, Integer> ti = index.get(clc);
                            if (ti == null) {
                                ti = new HashMap<>();
                                index.put(clc, ti);
                            }
                            // A null column means the header has no column for this class at this
                            // ordinal, and the figure is skipped.
                            Integer ci = ti.get(px.getCabinClass());
                            if (ci != null) {
                                r.fillRow(ci + 2, "");
                                r.getCells().set(ci, px.getNumber());
                                // The column after the count gets the seat number of the class
                                // from the flight's active stowing list, or 0 if the list has
                                // none.
                                r.getCells().set(ci + 1, getMaxPax(l, px.getCabinClass()));
                            }
                        }
                    }
                    clc++;
                }
            }

            // Each special meal order is written to every leg it lists. getLegNo turns the leg
            // into the catering ordinal used by indexSPML. Two orders with the same pair and leg
            // write the same cell, so the later count replaces the earlier.
            for (SpecialMealOrderComplete spml : l.getSpmlOrders()) {
                for (FlightLegComplete leg : spml.getLegs()) {
                    Map<Tuple<CabinClassComplete, AMenuTypeComplete>, Integer> i = indexSPML.get(getLegNo(leg, l));
                    if (i != null) {
                        Integer ai = i.get(new Tuple<CabinClassComplete, AMenuTypeComplete>(spml.getCabinClass(), spml
                                .getMenuType()));
                        if (ai != null) {
                            r.fillRow(ai + 1, "");
                            r.getCells().set(ai, spml.getCount());
                        }
                    }
                }
            }

            // À la carte orders write into the same pair columns as special meals, so for a
            // matching cabin class, menu type and leg they replace a special meal count written
            // above.
            for (AlaCarteMealOrderComplete spml : l.getAlaCarteOrders()) {
                for (FlightLegComplete leg : spml.getLegs()) {
                    // The meal order's leg is turned into a catering-leg ordinal, as for special meals.
                    Map<Tuple<CabinClassComplete, AMenuTypeComplete>, Integer> i = indexSPML.get(getLegNo(leg, l));
                    if (i != null) {
                        Integer ai = i.get(new Tuple<CabinClassComplete, AMenuTypeComplete>(spml.getCabinClass(), spml
                                .getMenuType()));
                        if (ai != null) {
                            r.fillRow(ai + 1, "");
                            r.getCells().set(ai, spml.getCount());
                        }
                    }
                }
            }

            flights.add(r);
        }

        return flights;

    }

    /**
     * Counts the catering legs that come before the given leg in the flight's list. Example: legs
     * [A catering, B not catering, C catering] give 0 for A, 1 for B and 1 for C. A leg that is
     * not found returns the total catering count, here 2. Legs are matched with equals.
     */
    private Integer getLegNo(FlightLegComplete leg, FlightComplete l) {
        int i = 0;
        for (FlightLegComplete legg : l.getLegs()) {
            if (legg.equals(leg)) {
                return i;
            }
            if (Boolean.TRUE.equals(legg.getCateringLeg())) {
                i++;
            }
        }
        return i;
    }

    /**
     * Returns the seat number of the first seat configuration in the active stowing list whose
     * cabin class equals cc. Returns 0 when no configuration matches.
     */
    private int getMaxPax(FlightLight flight, CabinClassComplete cc) {
        for (SeatConfigurationComplete sc : flight.getActiveStowingList().getSeatConfigurations()) {
            if (sc.getCabinClass().equals(cc)) {
                return sc.getNumber();
            }
        }
        return 0;
    }

    /**
     * Returns -1 when the default load is switched off. Otherwise the field text is parsed as a
     * double: "85.5" gives 85.5, and text that does not parse, including an empty field, gives
     * 100.0.
     */
    public double getDefaultLoad() {
        if (this.activateDefaultLoad.isChecked()) {
            String d = this.defaultLoad.getElement().getElement().getText();
            Double dd = null;
            try {
                dd = Double.valueOf(d);
            } catch (NumberFormatException e) {
                dd = 100.0;
            }
            return (dd);
        }
        return -1;
    }

    /**
     * Cascades the state to every child. The default-load field is enabled only when the panel is
     * enabled and its check box is ticked.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.numberSearch.setEnabled(isEnabled);
        this.excludeCancelledFlights.setEnabled(isEnabled);
        this.customerSearch.setEnabled(isEnabled);
        this.activateDefaultLoad.setEnabled(isEnabled);
        // Toggling the check box calls this method again (see buttonPressed), so the field follows
        // the box.
        this.defaultLoad.setEnabled(isEnabled && this.activateDefaultLoad.isChecked());
        this.periodEditor.setEnabled(isEnabled);
        this.search.setEnabled(isEnabled);
        this.clearAll.setEnabled(isEnabled);
        this.sep1.setEnabled(isEnabled);
        this.table.setEnabled(isEnabled);
    }

    /**
     * The isKilled guard makes a second call return early instead of calling kill on fields that
     * the first call set to null.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.numberSearch.kill();
        this.numberSearch = null;
        this.excludeCancelledFlights.kill();
        this.excludeCancelledFlights = null;
        this.customerSearch.kill();
        this.customerSearch = null;
        this.activateDefaultLoad.kill();
        this.activateDefaultLoad = null;
        this.defaultLoad.kill();
        this.defaultLoad = null;
        this.periodEditor.kill();
        this.periodEditor = null;
        this.search.kill();
        this.search = null;
        this.clearAll.kill();
        this.clearAll = null;
        this.sep1.kill();
        this.sep1 = null;
        this.table.kill();
        this.table = null;

    }

    /**
     * Gathers the panel's inputs, buttons and table in this order. The separator is left out.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        CheckedListAdder.addToList(components, this.numberSearch);
        CheckedListAdder.addToList(components, this.customerSearch);
        CheckedListAdder.addToList(components, this.defaultLoad);
        CheckedListAdder.addToList(components, this.activateDefaultLoad);
        CheckedListAdder.addToList(components, this.periodEditor);
        CheckedListAdder.addToList(components, this.excludeCancelledFlights);
        CheckedListAdder.addToList(components, this.search);
        CheckedListAdder.addToList(components, this.clearAll);
        CheckedListAdder.addToList(components, this.table);
        return components;
    }

    /**
     * Positions children absolutely. Each component's position is computed from ones already
     * placed, so the statement order matters. The preferred size is reported as zero, so the
     * parent decides the panel's size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // First row: flight number and customer at y = 10, each 150 wide with 10 pixels
            // between.
            numberSearch.setLocation(10, 10);
            numberSearch.setSize(150, (int) numberSearch.getPreferredSize()
                    .getHeight());
            customerSearch.setLocation(numberSearch.getX()
                    + numberSearch.getWidth() + 10, numberSearch.getY());
            customerSearch.setSize(150, (int) customerSearch.getPreferredSize()
                    .getHeight());
            // The check box sits right of the customer field, with its bottom 2 pixels above the
            // customer field's bottom edge.
            activateDefaultLoad.setLocation((customerSearch.getX()
                    + customerSearch.getWidth() + 10),
                    (int) (customerSearch.getY() + customerSearch.getHeight()
                            - (activateDefaultLoad.getPreferredSize()
                                    .getHeight() + 2)));
            activateDefaultLoad.setSize(activateDefaultLoad.getPreferredSize());
            defaultLoad.setLocation(activateDefaultLoad.getX()
                    + activateDefaultLoad.getWidth() + 3, customerSearch.getY());
            defaultLoad.setSize(100, (int) defaultLoad.getPreferredSize()
                    .getHeight());
            // The period chooser goes 10 pixels below the first row, and the exclude box is
            // bottom-aligned with it to its right.
            periodEditor.setLocation(10, numberSearch.getY()
                    + numberSearch.getHeight()
                    + 10);
            periodEditor.setSize(periodEditor.getPreferredSize());
            excludeCancelledFlights.setLocation(periodEditor.getX()
                    + periodEditor.getWidth() + 10, (int) (periodEditor.getY()
                    + periodEditor.getHeight() - excludeCancelledFlights.getPreferredSize()
                    .getHeight()));
            excludeCancelledFlights.setSize(excludeCancelledFlights.getPreferredSize());
            search.setLocation(10, periodEditor.getY()
                    + periodEditor.getHeight()
                    + 10);
            search.setSize(search.getPreferredSize());
            clearAll.setLocation(search.getX() + search.getWidth() + 10,
                    search.getY());
            clearAll.setSize(clearAll.getPreferredSize());
            // The separator and table span the full width minus a 1-pixel margin each side. The
            // table takes all remaining height minus 3 pixels at the bottom.
            sep1.setLocation(1, search.getY() + search.getHeight() + 10);
            sep1.setSize(parent.getWidth() - 2,
                    (int) sep1.getPreferredSize().getHeight());
            table.setLocation(1, sep1.getY() + 1);
            table.setSize(parent.getWidth() - 2, parent.getHeight()
                    - (table.getY() + 3));

        }

    }

    /**
     * Renders one flight row. Four labels are bound to child nodes of the row's flight node and
     * formatted by registered converters, and a delete button removes the row's node from the
     * table's root.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private TextLabel flightNo;
        private TextLabel flightDate;
        private TextLabel paxType;
        private TextLabel paxFigures;
        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(TableControlsType.ONE);
            // Child nodes are looked up by property name, so the labels show the outbound code and
            // the STD of the row's flight.
            this.flightNo = new TextLabel(m.getNode().getChildNamed(new String[]{"outboundCode"}),
                    ConverterRegistry.getConverter(StringConverter.class));
            this.flightDate = new TextLabel(m.getNode().getChildNamed(new String[]{"std"}),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            this.paxType = new TextLabel(m.getNode().getChildNamed(FlightLight_.selectedPaxType),
                    ConverterRegistry.getConverter(PaxFigureTypeConverter.class));
            // The whole legs list is handed to the pax-figure converter, which renders it as the
            // text shown in the Pax column.
            this.paxFigures = new TextLabel(m.getNode().getChildNamed(new String[]{"legs"}),
                    ConverterRegistry.getConverter(PaxFigureStringConverter.class));
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);
            setLayout(new Layout());
            add(flightDate);
            add(flightNo);
            add(paxType);
            add(paxFigures);
            add(delete);

        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            this.flightDate.kill();
            this.flightNo.kill();
            this.paxFigures.kill();
            this.delete.kill();
            this.paxType.kill();
            this.flightDate = null;
            this.flightNo = null;
            this.paxFigures = null;
            this.delete = null;
            this.paxType = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            return delete.getFocusComponents();
        }

        /**
         * Columns 0 to 2 return the underlying node values, column 3 returns the rendered pax
         * text, and the delete column returns null.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed(new String[]{"outboundCode"}).getValue();
                case 1:
                    return model.getNode().getChildNamed(new String[]{"std"}).getValue();
                case 2:
                    return model.getNode().getChildNamed(FlightLight_.selectedPaxType).getValue();
                case 3:
                    return paxFigures.getText();
            }
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.flightDate.setEnabled(isEnabled);
            this.flightNo.setEnabled(isEnabled);
            this.paxFigures.setEnabled(isEnabled);
            this.delete.setEnabled(isEnabled);
            this.paxType.setEnabled(isEnabled);
        }

        /**
         * Places each control in its column using the widths of the parent table model, inset by
         * the cell padding and centred vertically. Example: with column 0 at 80 and padding p, the
         * flight number sits at x = p with width 80 - 2p, and the date starts at 80 + p.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                flightNo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flightNo
                        .getPreferredSize().getHeight()) / 2d));
                flightNo.setSize(w - 2 * getCellPadding(), (int) flightNo.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                flightDate.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flightDate
                        .getPreferredSize().getHeight()) / 2d));
                flightDate.setSize(w - 2 * getCellPadding(), (int) flightDate.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                paxType.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - paxType
                        .getPreferredSize().getHeight()) / 2d));
                paxType.setSize(w - 2 * getCellPadding(), (int) paxType.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                paxFigures.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - paxFigures
                        .getPreferredSize().getHeight()) / 2d));
                paxFigures.setSize(w - 2 * getCellPadding(), (int) paxFigures.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(4);
                delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete
                        .getPreferredSize().getHeight()) / 2d));
                // The delete button keeps its preferred size instead of stretching to the column
                // width.
                delete.setSize(delete.getPreferredSize());
            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (delete == source) {
                // Removing the row's node from the table's root drops the flight from every later
                // export and lookup.
                FlightDetailsPanel.this.table.getModel().getNode().removeChild(model.getNode(), 0);
            }
        }
    }

    /**
     * Compares each row's node value with the given flight using equals, and returns true at the
     * first match.
     */
    final boolean containsFlight(FlightLight l) {
        for (Table2RowPanel p : table.getRows()) {
            if (p.getModel().getNode().getValue().equals(l)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the panel's three buttons: Clear all, Add (search) and the default-load check box.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == clearAll) {
            // After removing all children, the model gets a fresh root node named like the one
            // created in the constructor.
            table.getModel().getNode().removeAllChilds();
            table.getModel().setNode(new ViewNode("flights"));
        } else if (source == search) {
            // The search runs on departure time only (stdOnly) within the chosen period, filtered
            // by the entered flight number and the selected customer.
            FlightSearchConfiguration c = new FlightSearchConfiguration();
            c.setCustomer((CustomerLight) customerSearch.getElement().getNode().getValue());
            c.setFlightNumber(numberSearch.getElement().getText());
            TimestampPeriodComplete stamp = this.periodEditor.getTimePeriod();
            c.setDayTimePeriod(stamp);
            c.setFlightStdSta(FlightSearchConfiguration.FLIGHT_STD_STA.stdOnly);
            this.matDispo.showAnimation(true);
            // The search runs through ThreadSafeLoader with this panel passed twice to the task,
            // after the module's animation is turned on.
            ThreadSafeExecutable run = new FlightSearchTask(this, this, c);
            ThreadSafeLoader.run(run);
        } else if (source == activateDefaultLoad) {
            // Re-applies the current enabled state so the default-load field becomes editable or
            // locked to match the check box.
            setEnabled(isEnabled());
        }
    }

}
