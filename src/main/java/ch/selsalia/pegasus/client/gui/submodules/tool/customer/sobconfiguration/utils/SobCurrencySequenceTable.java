/*
 * Lists a customer's Sob currency configurations as reorderable rows, each holding a currency
 * combo box bound to a SobCurrencyComplete node, with arrow and delete controls. Rows are ordered
 * by their sequenceNumber through the registered sequence-number comparator. The add and remove
 * handlers rewrite that attribute and reorder the rows after each change. Selecting a row hands
 * its "variants" child node to the linked SobCurrencyConfigurationTable, and clearing the
 * selection hands it null, so both tables work on the selected row's node. validateTable reads
 * every row back through getData and checks the currencies and their exchange periods, returning
 * FATAL messages rather than throwing.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.SequenceNumberComparator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyComplete_;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyExchangeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SobCurrencySequenceTable extends Table2 implements Table2RowSelectionListener {
    
    private static final long serialVersionUID = 1L;
    /**
     * Detail table showing the exchange periods of the selected row; it is replaced on every
     * selection change.
     */
    private SobCurrencyConfigurationTable currencyTable;
    /**
     * Supplies the eligible locations copied into each new row; setCustomer must be called before
     * the add button is used, because addButtonPressed dereferences this field.
     */
    private CustomerLight customer;
    
    public SobCurrencySequenceTable(SobCurrencyConfigurationTable currencyTable) {
        super(true, Words.Add, true, true);
        this.currencyTable = currencyTable;
        setTitleText(Words.Currencies);
        setTableText(Words.CurrencySpecification);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                // Rewrites the sequenceNumber attribute across the rows, with 0 as the argument,
                // and then reorders, so that numbering and display agree after a removal; the add
                // handler repeats the same two steps.
                SobCurrencySequenceTable.this.writeNumber(SobCurrencyComplete_.sequenceNumber, 0);
                updateOrder();
            }
            
            @Override
            public void addButtonPressed(int x, int y, Button source) {
                SobCurrencyComplete c = new SobCurrencyComplete();
                // A new row gets a client-side id from ADTO.getNextId and a sequence number equal
                // to the current row count, so with three rows the new one gets 3, one past the
                // last index.
                c.setClientOId(ADTO.getNextId());
                c.setSequenceNumber(getRowCount());
                c.setEligibleLocations(customer.getEligibleLocations());
                Node<SobCurrencyComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
                // The node is added to the model's root node; the renumbering and updateOrder that
                // follow put it in place among the existing rows.
                getModel().getNode().addChild(n, 0L);
                SobCurrencySequenceTable.this.writeNumber(SobCurrencyComplete_.sequenceNumber, 0);
                updateOrder();
                
            }
        });
        setComparator(ComparatorRegistry.getComparator(SequenceNumberComparator.class));
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(0, 0, Words.Currency, null, null, null, "", 120, 120, 120));
        // The controls column is exactly wide enough for the cell and inner paddings on both
        // sides, two arrow buttons and one medium delete button, and it takes no extra space
        // (xExpand 0). The currency column starts at 120 but absorbs all extra width (xExpand 1).
        int tw = 2 * getCellPadding() + 2 * getInnerCellPadding() + 2 * ArrowButton.getPreferredWidth()
                + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(0, 0, Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        // Each row model gets a TableRowImpl panel; the table listens to its own model so that
        // selection changes reach tableRowSelected.
        setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));
        getModel().addTableSelectionListener(this);
    }
    
    public void setCustomer(CustomerLight customerDTO) {
        customer = customerDTO;
    }
    
    /**
     * Row panel holding one combo box for the row's currency, plus the sort and delete controls
     * that SortableTable2RowPanel lays out after column 0, sorted by sequenceNumber.
     */
    private class TableRowImpl extends SortableTable2RowPanel implements ButtonListener {
        
        private static final long serialVersionUID = 1L;
        private ComboBox currency;
        
        public TableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(TableControlsType.THREE);
            setSelectable(true);
            setSortAttributeName(SobCurrencyComplete_.sequenceNumber);
            setStartEndOffset(0, 1);
            
            // The combo box edits the row node's "currency" child directly, offers the
            // CurrencyComplete affix list and shows values through CurrencyConverter.
            currency = new ComboBox(m.getNode().getChildNamed(new String[]{"currency"}),
                    NodeToolkit.getAffixList(CurrencyComplete.class), ConverterRegistry.getConverter(CurrencyConverter.class));
            add(currency);
            setLayout(new Layout());
        }
        
        @Override
        public List<Component> getFocusComponents() {
            return new ArrayList<>();
        }
        
        @Override
        public Object getObject4Column(int column) {
            // Returns the row's sequenceNumber whatever the column index, so sorting on any column
            // follows the sequence.
            return model.getNode().getChildNamed(SobCurrencyComplete_.sequenceNumber).getValue();
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            currency.setEnabled(isEnabled);
        }
        
        @Override
        public void kill() {
            // The guard lets kill run twice; without it, a second call would dereference the
            // currency field after it has been set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            currency.kill();
            currency = null;
        }
        
        private class Layout extends DefaultLayout {
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }
            
            @Override
            public void layoutContainer(Container parent) {
                // The combo box fills column 0 minus the cell padding on each side and is centred
                // vertically; the sort controls start exactly where column 0 ends.
                int currentX = 0;
                int w = getModel().getParentModel().getColumnWidth(0);
                currency.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - currency.getPreferredSize().getHeight()) / 2));
                currency.setSize(w - 2 * getCellPadding(), (int) currency.getPreferredSize().getHeight());
                
                currentX += w;
                setControlsX(currentX);
                layoutSortButtons(currentX, parent.getHeight());
            }
        }
        
    }
    
    /**
     * Checks each row in order: a missing currency, a currency already seen in an earlier row, or
     * a first occurrence with no periods each add one FATAL entry. Only the first row of a
     * duplicated currency is checked for empty periods, while periods are validated for every row,
     * even one without a currency. An empty result means the table passed.
     */
    public List<ScreenValidationObject> validateTable() {
        List<ScreenValidationObject> result = new ArrayList<>();
        List<SobCurrencyComplete> sobCurrencies = getData();
        Set<CurrencyComplete> currencySet = new HashSet<>();
        for (SobCurrencyComplete c : sobCurrencies) {
            if (c.getCurrency() == null) {
                result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Currencies are set"));
            } else {
                if (currencySet.contains(c.getCurrency())) {
                    result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Duplicate Currency Configuration for "
                            + c.getCurrency().getCode()));
                } else {
                    if (c.getVariants().isEmpty()) {
                        result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Currency " + c.getCurrency().getCode()
                                + " should at least have one Period "));
                    }
                }
                // Duplicate detection relies on CurrencyComplete's equals and hashCode.
                currencySet.add(c.getCurrency());
            }
            result.addAll(validateSobCurrencyExchange(c.getVariants()));
        }
        return result;
    }
    
    /**
     * Validates one currency's exchange periods in two passes. The first pass checks each period
     * on its own and returns at once if it found anything, because the sort and comparisons below
     * dereference both dates. The second pass sorts the caller's list in place by start date and
     * requires each period to start exactly one calendar day after the previous one ends: if one
     * period ends on day 10, a next start on day 10 or earlier is an overlap, a start on day 12 is
     * a gap, and only day 11 passes.
     */
    public List<ScreenValidationObject> validateSobCurrencyExchange(List<SobCurrencyExchangeComplete> nodesGoHome) {
        List<ScreenValidationObject> result = new ArrayList<>();
        for (SobCurrencyExchangeComplete se : nodesGoHome) {
            if ((se.getValidityPeriod().getStartDate() == null) || (se.getValidityPeriod().getEndDate() == null)) {
                result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Validitydates need to be set"));
            } else if (TimeUtil.getDateWithMidnightTime(se.getValidityPeriod().getStartDate()).getTime() == TimeUtil
                    .getDateWithMidnightTime(se.getValidityPeriod().getEndDate()).getTime()) {
                // Start and end falling on the same calendar day count as a period that is too
                // short, whatever their times of day.
                result.add(new ScreenValidationObject(ValidationStateE.FATAL, "A Validityperiod needs to last at least one Day"));
            } else if (se.getValidityPeriod().getStartDate().getTime() > se.getValidityPeriod().getEndDate().getTime()) {
                // This compares raw timestamps, not midnight values, and is reached only when the
                // two dates lie on different days.
                result.add(new ScreenValidationObject(ValidationStateE.FATAL, "The Enddate should be after the Startdate"));
            }
        }
        if (!result.isEmpty()) {
            return result;
        }
        Collections.sort(nodesGoHome, new Comparator<SobCurrencyExchangeComplete>() {
            @Override
            public int compare(SobCurrencyExchangeComplete o1, SobCurrencyExchangeComplete o2) {
                return o1.getValidityPeriod().getStartDate().compareTo(o2.getValidityPeriod().getStartDate());
            }
        });
        SobCurrencyExchangeComplete lastSe = null;
        for (SobCurrencyExchangeComplete se : nodesGoHome) {
            
            if (lastSe != null) {
                // Both ends are normalised to midnight so that time of day does not affect overlap
                // or gap detection, and Calendar.add rolls over month ends, so the last day of a
                // month plus one becomes the 1st of the next.
                Calendar lastEnd = TimeUtil.createCalendar();
                lastEnd.setTime(TimeUtil.getDateWithMidnightTime(lastSe.getValidityPeriod().getEndDate()));
                Calendar thisStart = TimeUtil.createCalendar();
                thisStart.setTime(TimeUtil.getDateWithMidnightTime(se.getValidityPeriod().getStartDate()));
                if (lastEnd.getTimeInMillis() >= thisStart.getTimeInMillis()) {
                    result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Periods should not overlap"));
                } else {
                    lastEnd.add(Calendar.DATE, 1);
                    if (lastEnd.getTimeInMillis() != thisStart.getTimeInMillis()) {
                        result.add(new ScreenValidationObject(ValidationStateE.FATAL, "No Gaps should exist between Periods"));
                    }
                }
            }
            lastSe = se;
        }
        return result;
    }
    
    /**
     * Commits each row's node into its SobCurrencyComplete before reading it, so pending edits in
     * the row widgets are included; the list follows the order of getRows.
     */
    public List<SobCurrencyComplete> getData() {
        List<SobCurrencyComplete> currencies = new ArrayList<SobCurrencyComplete>();
        for (Table2RowPanel r : getRows()) {
            r.getModel().getNode().commit(SobCurrencyComplete.class);
            SobCurrencyComplete c = (SobCurrencyComplete) r.getModel().getNode().getValue(SobCurrencyComplete.class);
            currencies.add(c);
        }
        return currencies;
    }
    
    @Override
    public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
        // A null panel means the selection was cleared, so the detail table is emptied instead of
        // keeping the previous row's periods.
        if (panel != null) {
            currencyTable.setNode(panel.getModel().getNode().getChildNamed(new String[]{"variants"}));
        } else {
            currencyTable.setNode(null);
        }
    }
    
}
