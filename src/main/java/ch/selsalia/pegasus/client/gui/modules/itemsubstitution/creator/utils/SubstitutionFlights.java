/*
 * Builds a flight search filter panel with flight number, state, haul type, period and customer
 * inputs, Search and Clear buttons, and a flight table. The period and customer inputs are bound
 * to children of a node that wraps a FlightSearchConfiguration whose day period starts and ends at
 * construction time. The panel registers itself as the listener of both buttons. Its layout puts
 * the inputs and buttons in one row, left to right, and fills the rest of the panel with the
 * table.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.creator.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.tables.FlightSearchTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;

public class SubstitutionFlights extends BorderedInletPanel implements ButtonListener {

    private static final long serialVersionUID = 1L;
    private TitledItem<SearchTextField> flightNo;
    private TitledItem<ComboBox> flightState;
    private TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>> haulType;
    private TitledPeriodEditor period;
    private TitledItem<SearchTextField2<CustomerLight>> customer;
    private TextButton addButton;
    private TextButton clearButton;
    private TitledItem<Table2> flightTable;
    private Node<FlightSearchConfiguration> node;

    public SubstitutionFlights() {
        super(true);
        this.setHasBackground(true);
        this.setTitleText(Words.Flights);

        FlightSearchConfiguration conf = new FlightSearchConfiguration();
        // Both ends of the period use the same current instant, so the default range is the single
        // day the panel was built.
        conf.setDayPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(
                System.currentTimeMillis())));
        node = INodeCreator.getDefaultImpl().getNode4DTO(conf, false, false);

        flightNo = new TitledItem<SearchTextField>(new SearchTextField(), Words.FlightNumber,
                TitledItem.TitledItemOrientation.NORTH);
        flightState = new TitledItem<ComboBox>(ComboBoxFactory.getFlightStateComboBox(true), Words.State,
                TitledItem.TitledItemOrientation.NORTH);
        MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(INodeCreator
                .getDefaultImpl().createNodes(new ArrayList(), false));
        haulType = new TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>>(new MultiSelectionPanel<MultiHaulTypeSelectionComboBox>(
                haulCombo), Words.HaulType, TitledItem.TitledItemOrientation.NORTH);
        // The child names address the start and end of the day period set above. The customer
        // field below is bound in the same way, through the "customer" child.
        period = new TitledPeriodEditor(node.getChildNamed("dayPeriod-startDate"),
                node.getChildNamed("dayPeriod-endDate"), true, null);
        customer = new TitledItem<SearchTextField2<CustomerLight>>(
                SearchTextField2Factory.getCustomerSearchField(true, node.getChildNamed("customer")), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);
        addButton = new TextButton(Words.Search);
        clearButton = new TextButton(Words.Clear);
        // Both buttons report to the same buttonPressed method, which receives the pressing button
        // as source.
        addButton.addButtonListener(this);
        clearButton.addButtonListener(this);
        flightTable = new TitledItem<Table2>(new FlightSearchTable(), Words.Flights,
                TitledItem.TitledItemOrientation.NORTH);
        flightTable.setIgnorePrefHeight(true);

        this.setLayout(new Layout());
        add(flightNo);
        add(flightState);
        add(haulType);
        add(period);
        add(customer);
        add(addButton);
        add(clearButton);
        add(flightTable);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Reports 0x0, so the panel's size comes from its parent's layout, not from its
            // children.
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            SubstitutionFlights.this.layoutTitle(parent);
            // The row of inputs starts 5 px below the title.
            int y = SubstitutionFlights.this.getTitleHeight() + 5;
            int currentX = 0;
            int border = 10;
            // Each item starts at the previous item's right edge plus the 10 px border. With
            // widths of 100 this gives x = 10, 120, 230, 340, 450, 560 and 670.
            currentX = layoutItem(border, y, 100, border, flightNo);
            currentX = layoutItem(currentX, y, 100, border, flightState);
            currentX = layoutItem(currentX, y, 100, border, haulType);
            currentX = layoutItem(currentX, y, 100, border, period);
            currentX = layoutItem(currentX, y, 100, border, customer);
            // The buttons are not TitledItems and have no title above them, so they sit 23 px
            // lower than the titled inputs in the same row.
            currentX = layoutItem(currentX, y + 23, 100, border, addButton);
            currentX = layoutItem(currentX, y + 23, 100, border, clearButton);
            // The table's top is taken from flightNo's bottom edge alone, plus the border. Taller
            // items in the row are not considered.
            flightTable.setLocation(border, flightNo.getY() + flightNo.getHeight() + border);
            // The table is inset by the border on every side. For example, a 900x600 parent with
            // the table at y 80 gives a size of 880 by 600 - 90 = 510. A parent shorter than y +
            // border yields a negative height.
            flightTable.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (flightTable.getY() + border));
        }
    }

    /**
     * Places comp at the given point and returns where the next item starts. A non-zero prefWidth
     * fixes the width and keeps the preferred height, while 0 uses the full preferred size. For
     * example, currentX 120, width 100 and border 10 return 230.
     */
    private int layoutItem(int currentX, int currentY, int prefWidth, int border, Component comp) {
        comp.setLocation(currentX, currentY);
        if (prefWidth != 0) {
            comp.setSize(prefWidth, (int) comp.getPreferredSize().getHeight());
        } else {
            comp.setSize(comp.getPreferredSize());
        }
        return comp.getX() + comp.getWidth() + border;
    }
}
