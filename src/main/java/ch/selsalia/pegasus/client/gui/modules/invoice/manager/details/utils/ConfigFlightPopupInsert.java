/*
 * Builds a popup panel in which the user gathers the entries of one invoice configuration, of one
 * of seven kinds chosen by InvoiceConfigType: flights, trade goods, service products, requisition
 * orders, purchase orders, products or handling costs. The constructor picks the filter controls,
 * table columns, row panel class and the child node the table shows by that kind, and reads the
 * invoice state from the parent or grandparent node to decide which controls may be used. The
 * reload button disables the panel, shows a loading animation and runs a background search that
 * adds each result not yet present as a child node; remoteObjectLoaded or errorOccurred then
 * remove the animation and enable the panel again. Row panels edit or delete the nodes directly,
 * so the node tree itself holds the outcome, and getValues only tells OK from cancel.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils;

import ch.selsalia.pegasus.client.converter.Airport2Converter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.LegListStringConverter;
import ch.selsalia.pegasus.client.converter.LocationsConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.PurchaseOrderInvoiceConverter;
import ch.selsalia.pegasus.client.converter.RequisitionOrderInvoiceConverter;
import ch.selsalia.pegasus.client.converter.ServiceProductConverter;
import ch.selsalia.pegasus.client.converter.TradeGoodsConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.invoice.InvoiceToolkit;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewFlightStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewModificationStateERenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.HandlingCostInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.ProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ProductInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.ProductInvoiceItemComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ProductInvoiceItemComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.PurchaseInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.RequisitionInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.TradeGoodInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.report.OrderInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.HandlingCostSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ServiceProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductInvoiceItemComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductInvoiceItemComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as ButtonListener for its own reload and clear buttons and as RemoteLoader, so the
 * background search can report back through remoteObjectLoaded and errorOccurred. The inner row
 * panels read the outer fields type, node and isOpen directly, so these must be set before the
 * table model creates its first row, which the constructor ensures by assigning them first.
 */
public class ConfigFlightPopupInsert extends PopUpInsert implements ButtonListener, RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * Items of the requisition date combo box. searchRequisitionOrder compares the selected item
     * by identity with SCHEDULED_DELIVERY_DATE to set the scheduled-delivery flag; DELIVER_DATE,
     * or no selection at all, leaves that flag false.
     */
    public enum DateSelectionType {
        SCHEDULED_DELIVERY_DATE, DELIVER_DATE;

        @Override
        public String toString() {
            // Supplies the display text of each constant from the Words labels. Both constants
            // have their own case, so the branch that returns the empty string is not reached by
            // any current constant.
            switch (this) {
                case SCHEDULED_DELIVERY_DATE:
                    return Words.ScheduledDeliveryDate;
                case DELIVER_DATE:
                    return Words.DeliveryDate;
                default:
                    return "";
            }
        }

    }

    /**
     * Fixed for the life of a popup. Every per-kind switch in the class branches on it: columns,
     * row panel class, table node, reload label, enable rules and the search routine. A constant
     * added later without a case falls through to each switch's default, which for the columns
     * means only the delete column and for the rows means TableRowImpl.
     */
    public enum InvoiceConfigType {
        FLIGHT, TRADEGOODS, SERVICEPRODUCT, REQUISITION, PURCHASE, PRODUCT, HANDLING_COSTS
    }

    /**
     * True only when the company's solar type flag is Boolean.TRUE, so a null flag counts as
     * false. When true, flight popups get no haul or category filter and use a three-column table
     * instead of seven.
     */
    private final boolean isSolarCompany;
    /**
     * Result of CompanyUtil.isNoPro on the system settings; for service product popups it decides
     * whether the hourly work filter exists. searchServiceProduct reads the flag again from the
     * settings for each result instead of using this field.
     */
    private final boolean isNoPro;

    /**
     * Heading label, created and added only for the flight kind; kill, setEnabled and both Layout
     * methods touch it only in that case.
     */
    private TextLabel title;
    private InvoiceConfigType type;
    private Table2 table;
    private TitledItem<SearchTextField> searchField;
    private TextButton searchButton;
    private TextButton removeAll;
    /**
     * Built only for non-solar flight popups. layoutContainer treats a non-null value as the sign
     * to place the flight state, haul and category filters in one row after the search field.
     */
    private TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>> haulPanel;
    /**
     * Holds the flight category nodes and, added after them, the plain string Words.All. Its
     * selected item can therefore be a Node, a FlightCategoryComplete or that string, and
     * searchFlight handles each case.
     */
    private TitledItem<ComboBox> category;
    /**
     * Flight state filter for every flight popup. searchFlight turns a string selection of
     * Words.All or Words.AllExceptPlanned, or a FlightStateE selection, into the state and
     * open-flights settings of the search.
     */
    private TitledItem<ComboBox> flightState;
    /**
     * Exists only for service product popups when isNoPro holds. Its three string items All,
     * HourlyWork and Normal become the filter values null, true and false in searchServiceProduct.
     */
    private TitledItem<ComboBox> hourlyWork;
    /**
     * Requisition-only checkbox. Its value is sent with the request and is also applied again to
     * each returned order on the client.
     */
    private TitledItem<CheckBox> onlyClosed;
    private TitledItem<ComboBox> dateType;

    /**
     * Non-null exactly while a loading animation is on screen; ensureAnimation and removeAnimation
     * keep this true, and layoutContainer centres the animation only then.
     */
    private LoadingAnimation animation;

    /**
     * Decides which stowage type searchFlight asks for; the other kinds never read it.
     */
    private InvoiceTypeE currentInvoiceType;
    /**
     * The configuration node this popup edits. For flights its parent is the invoice node; for
     * every other kind the invoice node is its grandparent. State, customer, period, delivery
     * airport and eligible locations are read from that invoice node.
     */
    private Node node;

    /**
     * Set once in the constructor from the invoice state and read by TableRowImpl to enable its
     * checkboxes. setEnabled works out a local value of its own and leaves this field as it was.
     */
    boolean isOpen = false;
    /**
     * Product-only airport search field bound to the configuration's deliveryAirport child; Layout
     * puts it below the table.
     */
    private TitledItem<SearchTextField2> deliveryAirport;

    /**
     * Builds all controls at once in a fixed order: filters by kind, table columns, table model
     * and row factory, search and clear buttons, the table's node, the open flag, and last the
     * children and enable state. The invoice node must already sit above n, one level up for
     * flights and two for the others, since the state lookups walk up without checking for null.
     */
    public ConfigFlightPopupInsert(final Node n, final InvoiceConfigType type, final InvoiceTypeE currentInvoiceType) {
        this.node = n;
        this.type = type;
        this.currentInvoiceType = currentInvoiceType;
        // Ten-pixel margin used by Layout for spacing and added into the preferred height.
        this.border = 10;

        // The system settings must already be held by the node affix store, because getValue and
        // getCompany are called on the result without any null check.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        this.isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
        this.isNoPro = CompanyUtil.isNoPro(settings);

        if (this.type == InvoiceConfigType.FLIGHT) {
            this.title = new TextLabel(Words.ChoiceInvoiceOptions);
            if (!this.isSolarCompany) {
                // The haul selector starts from an empty list of haul type nodes made by the
                // default node creator.
                MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(
                        INodeCreator.getDefaultImpl().createNodes(new ArrayList<HaulTypeComplete>(), false));
                this.haulPanel = new TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>>(
                        new MultiSelectionPanel<MultiHaulTypeSelectionComboBox>(haulCombo), Words.HaulType,
                        TitledItem.TitledItemOrientation.NORTH);
                this.category = new TitledItem<ComboBox>(new ComboBox(null,
                        NodeToolkit.getAffixList(FlightCategoryComplete.class),
                        ConverterRegistry.getConverter(FlightCategoryConverter.class), true), Words.Category,
                        TitledItem.TitledItemOrientation.NORTH);
                // Words.All is added after the category nodes as a plain string; choosing it
                // leaves the category of the flight search null.
                this.category.getElement().addItem(Words.All);
            }
            // Created for every flight popup, whether solar or not.
            this.flightState = new TitledItem<ComboBox>(ComboBoxFactory.getFlightStateComboBox(true), Words.FlightState,
                    TitledItem.TitledItemOrientation.NORTH);
        } else if (this.type == InvoiceConfigType.SERVICEPRODUCT && this.isNoPro) {
            // The three items map to no filter, hourly work only and normal only; All is selected
            // at the start, so a first search applies no hourly filter.
            this.hourlyWork = new TitledItem<ComboBox>(new ComboBox(), Words.HourlyWork,
                    TitledItem.TitledItemOrientation.NORTH);
            this.hourlyWork.getElement().addItem(Words.All);
            this.hourlyWork.getElement().addItem(Words.HourlyWork);
            this.hourlyWork.getElement().addItem(Words.Normal);
            this.hourlyWork.getElement().setSelectedItem(Words.All);
        }
        this.table = new Table2(false, "", false, false);
        // New rows scroll into view as searches add them. The sort column index 3 is the same for
        // every kind; for non-solar flights it is the destination column.
        this.table.setScrollDownOnAdd(true);
        this.table.setSortedColumn(3);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Width of a date column plus the cell padding on both sides; for example a date width of
        // 80 and a padding of 4 gives 88.
        int dWidth = TableColumnInfo.dateColumnWidth + 2 * this.table.getCellPadding();
        String searchFieldName = "";
        // Each kind defines its own data columns. Their order must match the matching row panel,
        // whose layout walks the column widths by index and whose getObject4Column answers by the
        // same index.
        switch (this.type) {
            case FLIGHT:
                searchFieldName = Words.Outbound;
                if (this.isSolarCompany) {
                    // Solar flight table: state, outbound and date, where only the outbound column
                    // takes a non-zero expand weight of 1.
                    columns.add(new TableColumnInfo(Words.State, null, null, null, "", 108, 108, 108));
                    columns.add(new TableColumnInfo(Words.Outbound, null, null, null, "", 30, 30, 30));
                    int tw = TableColumnInfo.dateTimeColumnWidth + 2 * this.table.getCellPadding();
                    columns.add(new TableColumnInfo(Words.Date, null, null, null, "", tw, tw, tw));
                    columns.get(0).setxExpand(0);
                    columns.get(1).setxExpand(1);
                    columns.get(2).setxExpand(0);
                } else {
                    // Seven columns whose indices 0 to 6 line up with TableRowImpl's InnerLayout
                    // and getObject4Column; the Invoiced column holds the five checkboxes and the
                    // info button.
                    columns.add(new TableColumnInfo(Words.State, null, null, null, "", 108, 108, 108));
                    columns.add(new TableColumnInfo(Words.Outbound, null, null, null, "", 30, 30, 30));
                    int tw = TableColumnInfo.dateTimeColumnWidth + 2 * this.table.getCellPadding();
                    columns.add(new TableColumnInfo(Words.Departure, null, null, null, "", tw, tw, tw));
                    tw = TableColumnInfo.locationWidth;
                    columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw, tw, tw));
                    columns.add(new TableColumnInfo(Words.Number, null, null, null, "", 30, 30, 30));
                    columns.add(new TableColumnInfo(Words.Loc, null, null, null, "", tw, tw, tw));
                    columns.add(new TableColumnInfo(Words.Invoiced, null, null, null, "", 235, 235, 235));

                    columns.get(0).setxExpand(0);
                    // The non-zero expand weights 0.4, 0.4 and 0.2 add up to 1 and stand in the
                    // ratio 2:2:1 for the outbound, destination and number columns.
                    columns.get(1).setxExpand(.4);
                    columns.get(2).setxExpand(0);
                    columns.get(3).setxExpand(.4);
                    columns.get(4).setxExpand(.2);
                    columns.get(5).setxExpand(0);
                    columns.get(6).setxExpand(0);
                }

                break;
            case TRADEGOODS:
                searchFieldName = Words.Outbound;
                // Trade goods are drawn by TableRowImpl too. Such rows have no destination or
                // number label, so their layout goes from column 3 straight to the delete column
                // at index 4.
                columns.add(new TableColumnInfo(Words.State, null, null, null, "", 100, 100, 100));
                columns.add(new TableColumnInfo(Words.TradeGood, null, null, null, "", 30, 30, 30));
                columns.add(new TableColumnInfo(Words.Date, null, null, null, "", 30, 30, 30));
                columns.add(new TableColumnInfo(Words.Loc, null, null, null, "", 60, 60, 60));

                columns.get(0).setxExpand(0);
                columns.get(1).setxExpand(.5);
                columns.get(2).setxExpand(.5);
                columns.get(3).setxExpand(0);
                break;
            case SERVICEPRODUCT:
                searchFieldName = Words.Outbound;
                // Five columns in the order TableRowImpl2 lays out its cells: state, number, name,
                // unit price and quantity; only the name column expands.
                columns.add(new TableColumnInfo(Words.State, null, null, null, "", TableColumnInfo.numberColumnWidth,
                        TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));
                columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "",
                        TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth,
                        TableColumnInfo.numberColumnWidth));
                columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 30, 30, 30));
                columns.add(new TableColumnInfo(Words.Up, null, null, null, "", TableColumnInfo.priceColumnWidth,
                        TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
                columns.add(new TableColumnInfo(Words.Qty, null, null, null, "", TableColumnInfo.priceColumnWidth,
                        TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
                columns.get(0).setxExpand(0);
                columns.get(1).setxExpand(0);
                columns.get(2).setxExpand(1);
                columns.get(3).setxExpand(0);
                columns.get(4).setxExpand(0);
                break;
            case REQUISITION:
                searchFieldName = Words.OrderNo;
                // Department and required-on date for TableRowImplRequisition; the department
                // column takes all the expand weight.
                columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 30, 30, 30));
                columns.add(new TableColumnInfo(Words.Date, null, null, null, "", dWidth, dWidth, dWidth));

                columns.get(0).setxExpand(1);
                columns.get(1).setxExpand(0);
                break;
            case PURCHASE:
                searchFieldName = Words.OrderNo;
                // Supplier and order date for TableRowImplPurchase, with the supplier column
                // expanding.
                columns.add(new TableColumnInfo(Words.Supplier, null, null, null, "", 30, 30, 30));
                columns.add(new TableColumnInfo(Words.Date, null, null, null, "", dWidth, dWidth, dWidth));

                columns.get(0).setxExpand(1);
                columns.get(1).setxExpand(0);
                break;
            case PRODUCT:
                searchFieldName = Words.Product;
                // Number, name, price and quantity for TableRowProduct; only the name column
                // expands.
                columns.add(new TableColumnInfo(Words.Number, null, null, null, "", 100, 100, 100));
                columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 30, 30, 30));
                columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 120, 120, 120));
                columns.add(new TableColumnInfo(Words.Qty, null, null, null, "", 90, 90, 90));

                columns.get(0).setxExpand(0);
                columns.get(1).setxExpand(1);
                columns.get(2).setxExpand(0);
                columns.get(3).setxExpand(0);
                break;
            case HANDLING_COSTS:
                searchFieldName = Words.HandlingCost;
                // Number, name and price for TableRowHandlingCost; there is no quantity column for
                // this kind.
                columns.add(new TableColumnInfo(Words.Number, null, null, null, "", 100, 100, 100));
                columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 30, 30, 30));
                columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 120, 120, 120));

                columns.get(0).setxExpand(0);
                columns.get(1).setxExpand(1);
                columns.get(2).setxExpand(0);
                break;
        }
        // Every kind ends with an untitled column as wide as a small delete button plus padding on
        // both sides. Each row panel puts its delete button at the start of this last column.
        int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + this.table.getCellPadding() * 2;
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
        columns.get(columns.size() - 1).setxExpand(0);
        // checkIfIsToAdd decides which child nodes become rows. For flights only configuration
        // nodes with at least one flight pass; every other kind accepts all children.
        Table2Model tModel = new Table2Model(columns, true) {
            @Override
            public boolean checkIfIsToAdd(final Node node) {
                switch (ConfigFlightPopupInsert.this.type) {
                    case FLIGHT:
                        // flight configurations without any flight are not shown
                        if (node.getValue() instanceof FlightInvoiceConfigurationComplete) {
                            if (((FlightInvoiceConfigurationComplete) node.getValue()).getFlights().isEmpty()) {
                                return false;
                            }
                            return true;
                        }
                        // Children of another type are rejected as well, because for flights the
                        // table shows n itself rather than one of its list children.
                        return false;
                    default:
                        return true;
                }
            }
        };
        // Picks the row panel class by kind. Flights and trade goods share TableRowImpl, which
        // then branches on the type of the node value; the return after the switch only runs for a
        // kind without a case.
        tModel.setViewFactory(model -> {
            switch (ConfigFlightPopupInsert.this.type) {
                case FLIGHT:
                    return new TableRowImpl(model);
                case TRADEGOODS:
                    return new TableRowImpl(model);
                case SERVICEPRODUCT:
                    return new TableRowImpl2(model);
                case REQUISITION:
                    return new TableRowImplRequisition(model);
                case PURCHASE:
                    return new TableRowImplPurchase(model);
                case PRODUCT:
                    return new TableRowProduct(model);
                case HANDLING_COSTS:
                    return new TableRowHandlingCost(model);
                default:
                    break;
            }
            return new TableRowImpl(model);
        });
        this.table.setModel(tModel);
        // The search field's title depends on the kind, for example the order number for
        // requisitions and purchases.
        this.searchField = new TitledItem<SearchTextField>(new SearchTextField(), searchFieldName,
                TitledItem.TitledItemOrientation.NORTH);
        this.searchField.setIgnorePrefWidth(true);
        // Created with empty text; the switch below sets the reload label for each kind.
        this.searchButton = new TextButton("");
        this.searchButton.addButtonListener(this);
        this.removeAll = new TextButton(Words.ClearAll);
        this.removeAll.addButtonListener(this);

        List<LocationComplete> locs = new ArrayList<LocationComplete>();
        locs.add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
        setLayout(new Layout());
        // Binds the table to the node of this kind and adds the kind-only controls. For flights
        // the table shows n itself, so flight searches add their results straight under n; every
        // other kind shows a named list child of n.
        switch (this.type) {
            case FLIGHT:
                this.searchButton.setText(Words.ReloadFlights);
                this.table.getModel().setNode(n);
                break;
            case TRADEGOODS:
                this.searchButton.setText(Words.ReloadTradeGoods);
                this.table.getModel().setNode(
                        n.getChildNamed(TradeGoodInvoiceConfigurationComplete_.tradeGoods));
                break;
            case SERVICEPRODUCT:
                this.searchButton.setText(Words.ReloadServiceProducts);
                this.table.getModel().setNode(
                        n.getChildNamed(ServiceProductInvoiceConfigurationComplete_.serviceProducts));
                break;
            case REQUISITION:
                this.searchButton.setText(Words.ReloadRequisitionOrders);
                this.table.getModel().setNode(
                        n.getChildNamed(RequisitionInvoiceConfigurationComplete_.requisitions));

                // These two controls exist only for requisitions; Layout relies on that when it
                // reads them in its requisition branch, and searchRequisitionOrder reads both
                // without null checks.
                this.onlyClosed = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyClosed,
                        TitledItem.TitledItemOrientation.EAST);
                this.dateType = new TitledItem<ComboBox>(new ComboBox(), Words.DateSelection,
                        TitledItem.TitledItemOrientation.NORTH);
                // DELIVER_DATE is added first and no selection is set here.
                this.dateType.getElement().addItem(DateSelectionType.DELIVER_DATE);
                this.dateType.getElement().addItem(DateSelectionType.SCHEDULED_DELIVERY_DATE);
                add(this.onlyClosed);
                add(this.dateType);
                break;
            case PURCHASE:
                this.searchButton.setText(Words.ReloadPurchaseOrders);
                this.table.getModel().setNode(
                        n.getChildNamed(PurchaseInvoiceConfigurationComplete_.purchaseOrders));

                break;
            case PRODUCT:
                this.searchButton.setText(Words.ReloadProducts);
                this.table.getModel().setNode(n.getChildNamed(ProductInvoiceConfigurationComplete_.products));
                // The converter is set on the deliveryAirport node before the airport search field
                // is created from it; the field edits that node of the configuration directly.
                Node delAirPort = n.getChildNamed(ProductInvoiceConfigurationComplete_.deliveryAirport);
                delAirPort.setConverter(Airport2Converter.class);
                this.deliveryAirport = new TitledItem<SearchTextField2>(
                        SearchTextField2Factory.getAirportSearchField(true, delAirPort), Words.DeliveryAirport,
                        TitledItem.TitledItemOrientation.NORTH);

                add(this.deliveryAirport);
                break;
            case HANDLING_COSTS:
                this.searchButton.setText(Words.ReloadHandlings);
                this.table.getModel().setNode(
                        n.getChildNamed(HandlingCostInvoiceConfigurationComplete_.handlingCosts));

                break;
        }

        // Sets the open flag. For flights the state sits on the parent and both CLOSED and
        // CANCELLED count as not open; for other kinds it sits on the grandparent and only CLOSED
        // does. Example: a CANCELLED invoice gives false for a flight popup but true for a product
        // popup, though setEnabled at the end still disables that product popup's search controls.
        if (this.type == InvoiceConfigType.FLIGHT) {
            Object stateValue = this.node.getParent().getChildNamed("state").getValue();
            this.isOpen = stateValue != InvoiceStateE.CLOSED && stateValue != InvoiceStateE.CANCELLED;
            // Solar flight popups add only the state filter and the title; the haul and category
            // filters exist only for the others.
            add(this.flightState);
            if (!this.isSolarCompany) {
                add(this.haulPanel);
                add(this.category);
                this.haulPanel.setEnabled(this.isOpen);
                this.category.setEnabled(this.isOpen);
            }
            add(this.title);
            this.flightState.setEnabled(this.isOpen);
        } else {
            this.isOpen = this.node.getParent().getParent().getChildNamed("state").getValue() != InvoiceStateE.CLOSED;
        }

        // These first enable calls are replaced by the setEnabled call at the end of the
        // constructor, which covers more invoice states.
        this.searchField.setEnabled(this.isOpen);
        this.searchButton.setEnabled(this.isOpen);

        if (this.hourlyWork != null) {
            add(this.hourlyWork);
        }

        // Children added earlier lie above later ones in Swing's z-order; the loading animation is
        // later inserted at index 0 so it lies above them all.
        add(this.table);
        add(this.searchField);
        add(this.searchButton);
        add(this.removeAll);
        // Every control exists now, so this applies the full enable rules once, including the rows
        // reached through the table, using the panel's current enabled flag.
        setEnabled(isEnabled());
    }

    /**
     * Shows the loading animation with the given message. A call while one is already shown does
     * nothing, so repeated loads never stack animations; index 0 places it above every other
     * child.
     */
    public void ensureAnimation(final String msg) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(msg);
            add(this.animation, 0);
            this.animation.start();
            this.animation.fadeIn();
        }
    }

    /**
     * Starts the fade out and clears the field at once. A later ensureAnimation therefore builds a
     * fresh animation even while the old one still fades, and layoutContainer stops positioning
     * the fading one.
     */
    public void removeAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
    }

    /**
     * Returns false, declining the request to take focus when the popup opens.
     */
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    /**
     * Focus order is search field, reload button, clear button, the hourly filter when it exists,
     * then the table's own focus components. The flight filters and the requisition and product
     * controls are not in this list.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        a.addAll(this.searchField.getFocusComponents());
        a.addAll(this.searchButton.getFocusComponents());
        a.addAll(this.removeAll.getFocusComponents());
        CheckedListAdder.addToList(a, this.hourlyWork);
        a.addAll(this.table.getFocusComponents());
        return a;
    }

    /**
     * Returns false, so Enter is not declared as a way to close this popup.
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Returns null on CANCEL and otherwise an array whose only slot is null. The chosen entries
     * are not passed here, because searches and row edits have already changed the node tree.
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) { return null; }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    /**
     * Repeat calls stop at the isKilled check. Each owned control is killed and its field cleared;
     * the cleared table and removeAll fields make a search that finishes later harmless, since
     * remoteObjectLoaded skips the table and setEnabled returns at once.
     */
    @Override
    public void kill() {
        if (isKilled()) { return; }
        super.kill();
        // The title exists only for flights, so only then is it killed.
        if (this.type == InvoiceConfigType.FLIGHT) {
            this.title.kill();
        }
        this.table.kill();
        this.table = null;
        if (this.deliveryAirport != null) {
            this.deliveryAirport.kill();
            this.deliveryAirport = null;
        }
        if (this.hourlyWork != null) {
            this.hourlyWork.kill();
            this.hourlyWork = null;
        }
        this.searchButton.kill();
        this.searchButton = null;
        this.removeAll.kill();
        this.removeAll = null;
        this.searchField.kill();
        this.searchField = null;
        if (this.haulPanel != null) {
            this.haulPanel.kill();
        }
        this.haulPanel = null;
        if (this.flightState != null) {
            this.flightState.kill();
        }
        this.flightState = null;
        if (this.category != null) {
            this.category.kill();
        }
        this.category = null;
        if (this.animation != null) {
            this.animation.kill();
            this.animation = null;
        }
        // The checkbox and date box exist only for requisitions, so both are null-checked before
        // being killed.
        if (this.onlyClosed != null) {
            this.onlyClosed.kill();
        }
        if (this.dateType != null) {
            this.dateType.kill();
        }
        this.onlyClosed = null;
        this.dateType = null;
        this.title = null;
    }

    /**
     * Places every control by hand in absolute pixels. Widths are fixed numbers except where a
     * control's preferred size is used.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = ConfigFlightPopupInsert.this.border;
            if (ConfigFlightPopupInsert.this.type == InvoiceConfigType.FLIGHT) {
                h += ConfigFlightPopupInsert.this.title.getPreferredSize().getHeight();
                h += ConfigFlightPopupInsert.this.border;
            }
            // Requisitions reserve one more button-high row plus half a margin for their date
            // selection row. With 24 pixel buttons: 10 + 24 + 5 + 24 + 5 + 200 = 268.
            if (ConfigFlightPopupInsert.this.type == InvoiceConfigType.REQUISITION) {
                h += ConfigFlightPopupInsert.this.searchButton.getPreferredSize().getHeight();
                h += ConfigFlightPopupInsert.this.border / 2;
            }
            h += ConfigFlightPopupInsert.this.searchButton.getPreferredSize().getHeight();
            h += ConfigFlightPopupInsert.this.border / 2;
            h += 200;
            return new Dimension(200, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Works from the top down: an optional header row chosen by kind sets ch1, the search
            // row starts at ch1 and the table fills the rest. ch1 stays 0 for kinds without a
            // header, so their search row starts at the top edge with no margin.
            int ch1 = 0;
            if (ConfigFlightPopupInsert.this.animation != null) {
                // Centres the animation: a 400 by 300 panel and a 100 by 40 animation put it at
                // (150, 130).
                ConfigFlightPopupInsert.this.animation.setLocation(
                        (int) ((parent.getWidth() - ConfigFlightPopupInsert.this.animation.getPreferredSize()
                                .getWidth()) / 2), (int) ((parent.getHeight() - ConfigFlightPopupInsert.this.animation
                                .getPreferredSize().getHeight()) / 2));
                ConfigFlightPopupInsert.this.animation.setSize(ConfigFlightPopupInsert.this.animation.getPreferredSize());
            }
            if (ConfigFlightPopupInsert.this.type == InvoiceConfigType.FLIGHT) {
                // The flight title spans the width minus a margin on each side, and ch1 becomes
                // its bottom plus one margin.
                ConfigFlightPopupInsert.this.title.setLocation(ConfigFlightPopupInsert.this.border,
                        ConfigFlightPopupInsert.this.border);
                ConfigFlightPopupInsert.this.title.setSize(parent.getWidth() - 2 * ConfigFlightPopupInsert.this.border,
                        (int) ConfigFlightPopupInsert.this.title.getPreferredSize().getHeight());
                ch1 = ConfigFlightPopupInsert.this.title.getY() + ConfigFlightPopupInsert.this.title.getHeight()
                        + ConfigFlightPopupInsert.this.border;
            } else if (ConfigFlightPopupInsert.this.type == InvoiceConfigType.REQUISITION) {
                // Requisitions put the date box, 180 pixels wide, at the top left and the checkbox
                // to its right.
                ConfigFlightPopupInsert.this.dateType.setLocation(ConfigFlightPopupInsert.this.border,
                        ConfigFlightPopupInsert.this.border);
                ConfigFlightPopupInsert.this.dateType.setSize(180,
                        (int) ConfigFlightPopupInsert.this.dateType.getPreferredSize().getHeight());
                // The checkbox is aligned to the bottom edge of the date box and then moved 5
                // pixels lower.
                ConfigFlightPopupInsert.this.onlyClosed.setLocation(ConfigFlightPopupInsert.this.dateType.getX()
                        + ConfigFlightPopupInsert.this.dateType.getWidth() + ConfigFlightPopupInsert.this.border,
                        (int) ((ConfigFlightPopupInsert.this.dateType.getY() + ConfigFlightPopupInsert.this.dateType
                                .getHeight()) - ConfigFlightPopupInsert.this.onlyClosed.getPreferredSize().getHeight())
                                + 5);
                ConfigFlightPopupInsert.this.onlyClosed.setSize(ConfigFlightPopupInsert.this.onlyClosed
                        .getPreferredSize());
                ch1 = ConfigFlightPopupInsert.this.dateType.getY() + ConfigFlightPopupInsert.this.dateType.getHeight()
                        + ConfigFlightPopupInsert.this.border;

            }

            // The search field is always 150 pixels wide at the left margin of the search row.
            ConfigFlightPopupInsert.this.searchField.setLocation(ConfigFlightPopupInsert.this.border, ch1);
            ConfigFlightPopupInsert.this.searchField.setSize(150,
                    (int) ConfigFlightPopupInsert.this.searchField.getPreferredSize().getHeight());
            int cx = ConfigFlightPopupInsert.this.searchField.getX()
                    + ConfigFlightPopupInsert.this.searchField.getWidth();
            // Only non-solar flight popups have haulPanel. Then the state filter, haul panel and
            // category follow the search field left to right, one margin apart, and cx moves past
            // each; otherwise cx stays at the search field's right edge.
            if (ConfigFlightPopupInsert.this.haulPanel != null) {
                ConfigFlightPopupInsert.this.flightState.setLocation(ConfigFlightPopupInsert.this.searchField.getX()
                        + ConfigFlightPopupInsert.this.searchField.getWidth() + ConfigFlightPopupInsert.this.border, ch1);
                ConfigFlightPopupInsert.this.flightState.setSize(120, (int) ConfigFlightPopupInsert.this.flightState
                        .getPreferredSize().getHeight());
                ConfigFlightPopupInsert.this.haulPanel.setLocation(ConfigFlightPopupInsert.this.flightState.getX()
                        + ConfigFlightPopupInsert.this.flightState.getWidth() + ConfigFlightPopupInsert.this.border, ch1);
                ConfigFlightPopupInsert.this.haulPanel.setSize(
                        (int) ConfigFlightPopupInsert.this.haulPanel.getPreferredSize().getWidth(),
                        (int) ConfigFlightPopupInsert.this.haulPanel.getPreferredSize().getHeight());
                cx = ConfigFlightPopupInsert.this.haulPanel.getX() + ConfigFlightPopupInsert.this.haulPanel.getWidth();
                ConfigFlightPopupInsert.this.category.setLocation(cx + ConfigFlightPopupInsert.this.border, ch1);
                ConfigFlightPopupInsert.this.category.setSize(120,
                        (int) ConfigFlightPopupInsert.this.category.getPreferredSize().getHeight());
                cx = ConfigFlightPopupInsert.this.category.getX() + ConfigFlightPopupInsert.this.category.getWidth();
            }
            // The buttons sit one margin right of cx and a fixed 22 pixels below the row top,
            // lower than the titled items of the same row, whose titles lie above their fields.
            ConfigFlightPopupInsert.this.searchButton
                    .setLocation(cx + ConfigFlightPopupInsert.this.border, ch1 + 22);
            ConfigFlightPopupInsert.this.searchButton.setSize(ConfigFlightPopupInsert.this.searchButton
                    .getPreferredSize());

            // The clear button follows the reload button 10 pixels to its right at the same
            // height.
            ConfigFlightPopupInsert.this.removeAll.setLocation(
                    ConfigFlightPopupInsert.this.searchButton.getX()
                    + ConfigFlightPopupInsert.this.searchButton.getWidth() + 10,
                    ConfigFlightPopupInsert.this.searchButton.getY());
            ConfigFlightPopupInsert.this.removeAll.setSize(ConfigFlightPopupInsert.this.removeAll.getPreferredSize());

            // The hourly filter goes 10 pixels right of the clear button, level with the top of
            // the search field.
            if (ConfigFlightPopupInsert.this.hourlyWork != null) {
                ConfigFlightPopupInsert.this.hourlyWork.setLocation(ConfigFlightPopupInsert.this.removeAll.getX()
                        + ConfigFlightPopupInsert.this.removeAll.getWidth() + 10,
                        ConfigFlightPopupInsert.this.searchField.getY());
                ConfigFlightPopupInsert.this.hourlyWork.setSize(ConfigFlightPopupInsert.this.hourlyWork
                        .getPreferredSize());
            }

            // The table spans the full width, starting half a margin below the search field.
            ConfigFlightPopupInsert.this.table.setLocation(
                    0,
                    ConfigFlightPopupInsert.this.searchField.getY()
                    + ConfigFlightPopupInsert.this.searchField.getHeight() + ConfigFlightPopupInsert.this.border
                    / 2);
            // Products leave room under the table for the delivery airport field, with 5 pixel
            // gaps above and below it. Example: panel height 600, table at y 60 and a 40 pixel
            // field give a table 600 - (60 + 5 + 40 + 5) = 490 high and the field at y 555.
            if (ConfigFlightPopupInsert.this.type == InvoiceConfigType.PRODUCT) {
                ConfigFlightPopupInsert.this.table.setSize(
                        parent.getWidth(),
                        (int) (parent.getHeight() - (ConfigFlightPopupInsert.this.table.getY() + 5
                                + ConfigFlightPopupInsert.this.deliveryAirport.getPreferredSize().getHeight() + 5)));
                ConfigFlightPopupInsert.this.deliveryAirport.setLocation(0, ConfigFlightPopupInsert.this.table.getY()
                        + ConfigFlightPopupInsert.this.table.getHeight() + 5);
                ConfigFlightPopupInsert.this.deliveryAirport.setSize(parent.getWidth(),
                        (int) ConfigFlightPopupInsert.this.deliveryAirport.getPreferredSize().getHeight());
            } else {
                // Other kinds let the table run down to one pixel above the panel's bottom edge.
                ConfigFlightPopupInsert.this.table.setSize(parent.getWidth(),
                        parent.getHeight() - (ConfigFlightPopupInsert.this.table.getY() + 1));
            }
        }
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Before the controls are built and after kill, removeAll is null, so such a panel is
        // never touched.
        if (this.removeAll == null) {
            return;
        }
        // the invoice state is either on the parent or on the grandparent node
        boolean isOpen = false;
        // The local isOpen shadows the field and excludes three states, CLOSED, CANCELLED and
        // CREDIT_NOTE, so a credit note invoice disables the filters and buttons even where the
        // constructor's field says open. The lookup moves to the grandparent only when the parent
        // has no state child at all.
        if (this.node.getParent().getChildNamed("state") == null) {
            isOpen = this.node.getParent().getParent().getChildNamed("state").getValue() != InvoiceStateE.CLOSED
                    && this.node.getParent().getParent().getChildNamed("state").getValue() != InvoiceStateE.CANCELLED
                    && this.node.getParent().getParent().getChildNamed("state").getValue() != InvoiceStateE.CREDIT_NOTE;
        } else {
            isOpen = this.node.getParent().getChildNamed("state").getValue() != InvoiceStateE.CLOSED
                    && this.node.getParent().getChildNamed("state").getValue() != InvoiceStateE.CANCELLED
                    && this.node.getParent().getChildNamed("state").getValue() != InvoiceStateE.CREDIT_NOTE;
        }
        // Flight filters exist only for flights, and the haul and category filters only when not
        // solar, matching what the constructor built.
        if (this.type == InvoiceConfigType.FLIGHT) {
            this.title.setEnabled(isEnabled && isOpen);
            if (!this.isSolarCompany) {
                this.haulPanel.setEnabled(isEnabled && isOpen);
                this.haulPanel.revalidate();
                this.category.setEnabled(isEnabled && isOpen);
            }
            this.flightState.setEnabled(isEnabled && isOpen);
        }
        // The table follows the panel flag alone; each row applies its own open rules on top of
        // it.
        this.table.setEnabled(isEnabled);
        // The search field, both buttons and the hourly filter need both the panel flag and an
        // open invoice.
        this.searchButton.setEnabled(isEnabled && isOpen);
        this.removeAll.setEnabled(isEnabled && isOpen);
        this.searchField.setEnabled(isEnabled && isOpen);
        if (this.hourlyWork != null) {
            this.hourlyWork.setEnabled(isEnabled && isOpen);
        }
    }

    /**
     * Row for one requisition order node: a label drawn by RequisitionOrderInvoiceConverter from
     * the whole order node, the required-on date, and a delete button.
     */
    private class TableRowImplRequisition extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private TextLabel department;
        private TextLabel date;
        private DeleteButton delete;

        public TableRowImplRequisition(final Table2RowModel m) {
            super(m);
            this.department = new TextLabel(m.getNode(),
                    ConverterRegistry.getConverter(RequisitionOrderInvoiceConverter.class));
            this.date = new TextLabel(m.getNode().getChildNamed(RequisitionOrderLight_.requiredOn),
                    ConverterRegistry.getConverter(DateConverter.class));
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);

            setLayout(new Layout());
            add(this.department);
            add(this.date);
            add(this.delete);
        }

        /**
         * Only the delete button of this row takes part in the focus order.
         */
        @Override
        public List<Component> getFocusComponents() {
            return this.delete.getFocusComponents();
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Removes this row's order node from its parent, the requisitions list node that the
            // table shows.
            if (source == this.delete) {
                getModel().getNode().getParent().removeChild(getModel().getNode(), 0);
            }
        }

        /**
         * Column 0 yields the requiredBy value and column 1 the requiredOn date; any other index,
         * the delete column included, yields null.
         */
        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
                case 0:
                    return getModel().getNode().getChildNamed(RequisitionOrderLight_.requiredBy).getValue();
                case 1:
                    return getModel().getNode().getChildNamed(RequisitionOrderLight_.requiredOn).getValue();
            }
            return null;
        }

        /**
         * Lays the cells out left to right using the parent model's column widths, each label
         * inset by the cell padding and centred vertically. Example: widths 300 and 88 with
         * padding 4 put the date label at x 304, 80 wide, and the delete button at x 392.
         */
        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                int currenX = 0;
                int w = TableRowImplRequisition.this.model.getParentModel().getColumnWidth(0);
                TableRowImplRequisition.this.department.setLocation(currenX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImplRequisition.this.department.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImplRequisition.this.department.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImplRequisition.this.department.getPreferredSize().getHeight());
                currenX += w;
                w = TableRowImplRequisition.this.model.getParentModel().getColumnWidth(1);
                TableRowImplRequisition.this.date.setLocation(currenX + getCellPadding(),
                        (int) ((parent.getHeight()
                                - TableRowImplRequisition.this.date.getPreferredSize().getHeight()) / 2.0));
                TableRowImplRequisition.this.date.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImplRequisition.this.date.getPreferredSize().getHeight());
                currenX += w;
                // Passes on the x where the trailing delete column starts.
                setControlsX(currenX);
                TableRowImplRequisition.this.delete.setLocation(currenX + getCellPadding(), (int) (parent.getHeight()
                        - TableRowImplRequisition.this.delete.getPreferredSize().getHeight()) / 2);
                TableRowImplRequisition.this.delete.setSize(TableRowImplRequisition.this.delete.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Rows always take the default row height; the width is left to the table.
                return new Dimension(0, getDefaultRowHeight());
            }
        }

    }

    /**
     * Same layout and behaviour as the requisition row, for a purchase order: a supplier label
     * from PurchaseOrderInvoiceConverter, the order date and a delete button.
     */
    private class TableRowImplPurchase extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private TextLabel supplier;
        private TextLabel date;
        private DeleteButton delete;

        public TableRowImplPurchase(final Table2RowModel m) {
            super(m);
            this.supplier = new TextLabel(m.getNode(),
                    ConverterRegistry.getConverter(PurchaseOrderInvoiceConverter.class));
            this.date = new TextLabel(m.getNode().getChildNamed(PurchaseOrderLight_.orderDate),
                    ConverterRegistry.getConverter(DateConverter.class));
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);

            setLayout(new Layout());
            add(this.supplier);
            add(this.date);
            add(this.delete);
        }

        @Override
        public List<Component> getFocusComponents() {
            return this.delete.getFocusComponents();
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == this.delete) {
                // Removes this purchase order node from the purchaseOrders list node that the
                // table shows.
                getModel().getNode().getParent().removeChild(getModel().getNode(), 0);
            }
        }

        @Override
        public Object getObject4Column(final int column) {
            // Column 0 yields the supplier value and column 1 the order date; every other index
            // yields null.
            switch (column) {
                case 0:
                    return getModel().getNode().getChildNamed(PurchaseOrderLight_.supplier).getValue();
                case 1:
                    return getModel().getNode().getChildNamed(PurchaseOrderLight_.orderDate).getValue();
            }
            return null;
        }

        private class Layout extends DefaultLayout {

            /**
             * Walks columns 0 and 1 exactly like the requisition row and places the delete button
             * at the start of column 2.
             */
            @Override
            public void layoutContainer(final Container parent) {
                int currenX = 0;
                int w = TableRowImplPurchase.this.model.getParentModel().getColumnWidth(0);
                TableRowImplPurchase.this.supplier.setLocation(currenX + getCellPadding(), (int) ((parent.getHeight() - TableRowImplPurchase.this.supplier
                        .getPreferredSize().getHeight()) / 2.0));
                TableRowImplPurchase.this.supplier.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImplPurchase.this.supplier.getPreferredSize().getHeight());
                currenX += w;
                w = TableRowImplPurchase.this.model.getParentModel().getColumnWidth(1);
                TableRowImplPurchase.this.date.setLocation(currenX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImplPurchase.this.date.getPreferredSize().getHeight()) / 2.0));
                TableRowImplPurchase.this.date.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImplPurchase.this.date.getPreferredSize().getHeight());
                currenX += w;
                setControlsX(currenX);
                TableRowImplPurchase.this.delete.setLocation(currenX + getCellPadding(), (int) (parent.getHeight() - TableRowImplPurchase.this.delete
                        .getPreferredSize().getHeight()) / 2);
                TableRowImplPurchase.this.delete.setSize(TableRowImplPurchase.this.delete.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }
        }

    }

    /**
     * Row for one service product invoice item. State, number, name and unit price come from the
     * item's serviceProduct and its current variant; quantity is an integer field on the item
     * itself and the row's only editable cell.
     */
    private class TableRowImpl2 extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private Component state;
        private TextLabel number;
        private TextLabel name;
        private TextLabel unitPrice;
        private TextField quantity;

        private DeleteButton delete;

        public TableRowImpl2(final Table2RowModel m) {
            super(m);
            // The state renderer is given the current variant's state value at construction time.
            this.state = new CellViewModificationStateERenderer((ModificationStateE) m
                    .getNode()
                    .getChildNamed(ServiceProductInvoiceItemComplete_.serviceProduct,
                            ServiceProductComplete_.currentVariant, ServiceProductVariantComplete_.state).getValue());
            this.number = new TextLabel(m.getNode().getChildNamed(
                    ServiceProductInvoiceItemComplete_.serviceProduct, ServiceProductComplete_.number),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            this.name = new TextLabel(m.getNode().getChildNamed(
                    ServiceProductInvoiceItemComplete_.serviceProduct, ServiceProductComplete_.currentVariant,
                    ServiceProductVariantComplete_.name));
            this.unitPrice = new TextLabel(m.getNode().getChildNamed(
                    ServiceProductInvoiceItemComplete_.serviceProduct, ServiceProductComplete_.currentVariant,
                    ServiceProductVariantComplete_.salesPrice), ConverterRegistry.getConverter(PriceConverter3.class));
            // Edits the item's quantity node; searchServiceProduct starts it at 1 and may later
            // overwrite it with a count from the server.
            this.quantity = new NumberTextField(m.getNode().getChildNamed(
                    ServiceProductInvoiceItemComplete_.quantity), TextFieldType.INT);
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);

            setLayout(new Layout());
            add(this.state);
            add(this.number);
            add(this.name);
            add(this.unitPrice);
            add(this.quantity);
            add(this.delete);
        }

        @Override
        public List<Component> getFocusComponents() {
            // Only the quantity field and the delete button join the focus order, in that order.
            List<Component>a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.quantity);
            CheckedListAdder.addToList(a, this.delete);
            return a;
        }

        @Override
        public Object getObject4Column(final int column) {
            // Columns 0 to 4 follow the header order. Column 0 reads the state through a
            // hyphenated child path, the others through the nodes bound to the labels and the
            // quantity field.
            switch (column) {
                case 0:
                    return this.model.getNode().getChildNamed("serviceProduct-currentVariant-state")
                    .getValue();
                case 1:
                    return this.number.getNode().getValue();
                case 2:
                    return this.name.getNode().getValue();
                case 3:
                    return this.unitPrice.getNode().getValue();
                case 4:
                    return this.quantity.getNode().getValue();
            }
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.state.setEnabled(isEnabled);
            this.number.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.unitPrice.setEnabled(isEnabled);
            this.quantity.setEnabled(isEnabled);
            this.delete.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // The state renderer is only removed from the row, not killed; the labels, the field
            // and the button are killed, then every reference is cleared.
            if (isKilled()) { return; }
            super.kill();
            remove(this.state);
            this.number.kill();
            this.name.kill();
            this.unitPrice.kill();
            this.quantity.kill();
            this.delete.kill();

            this.state = null;
            this.number = null;
            this.name = null;
            this.unitPrice = null;
            this.quantity = null;
            this.delete = null;

        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Removes this item node from its parent list node, the serviceProducts child that the
            // table shows.
            if (source == this.delete) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0);

            }
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowImpl2.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Walks columns 0 to 4 for the five cells, each inset by the cell padding and
                // centred vertically, then puts the delete button at its preferred size at the
                // start of column 5.
                int currentX = 0;
                int w = TableRowImpl2.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl2.this.state.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl2.this.state
                        .getPreferredSize().getHeight()) / 2.0));
                TableRowImpl2.this.state.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl2.this.state.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl2.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl2.this.number.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl2.this.number
                        .getPreferredSize().getHeight()) / 2.0));
                TableRowImpl2.this.number.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl2.this.number.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl2.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl2.this.name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl2.this.name
                        .getPreferredSize().getHeight()) / 2.0));
                TableRowImpl2.this.name.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl2.this.name.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl2.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl2.this.unitPrice.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl2.this.unitPrice.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl2.this.unitPrice.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl2.this.unitPrice.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl2.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl2.this.quantity.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl2.this.quantity
                        .getPreferredSize().getHeight()) / 2.0));
                TableRowImpl2.this.quantity.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl2.this.quantity.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl2.this.model.getParentModel().getColumnWidth(5);
                TableRowImpl2.this.delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl2.this.delete.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl2.this.delete.setSize(TableRowImpl2.this.delete.getPreferredSize());

            }
        }
    }

    /**
     * Product version of the service product row without a state column: number, name and sales
     * price of the product's current variant, plus an editable integer quantity on the item.
     */
    private class TableRowProduct extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private TextLabel number;
        private TextLabel name;
        private TextLabel unitPrice;
        private TextField quantity;

        private DeleteButton delete;

        public TableRowProduct(final Table2RowModel m) {
            super(m);
            this.number = new TextLabel(m.getNode().getChildNamed(ProductInvoiceItemComplete_.product, ProductComplete_.number),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            this.name = new TextLabel(m.getNode()
                    .getChildNamed(ProductInvoiceItemComplete_.product, ProductComplete_.currentVariant, ProductVariantLight_.name));
            this.unitPrice = new TextLabel(m.getNode()
                    .getChildNamed(ProductInvoiceItemComplete_.product, ProductComplete_.currentVariant, ProductVariantLight_.salesPrice),
                    ConverterRegistry.getConverter(PriceConverter3.class));
            this.quantity = new NumberTextField(m.getNode().getChildNamed(
                    ProductInvoiceItemComplete_.quantity), TextFieldType.INT);
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);

            setLayout(new Layout());
            add(this.number);
            add(this.name);
            add(this.unitPrice);
            add(this.quantity);
            add(this.delete);
        }

        /**
         * Returns the narrower ArrayList type, which Java allows for an overriding method;
         * quantity and delete are the focus components.
         */
        @Override
        public ArrayList<Component> getFocusComponents() {
            ArrayList<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.quantity);
            CheckedListAdder.addToList(a, this.delete);
            return a;
        }

        @Override
        public Object getObject4Column(final int column) {
            // Columns 0 to 3 give number, name, unit price and quantity, read from the nodes bound
            // to the cells; other indices give null.
            switch (column) {
                case 0:
                    return this.number.getNode().getValue();
                case 1:
                    return this.name.getNode().getValue();
                case 2:
                    return this.unitPrice.getNode().getValue();
                case 3:
                    return this.quantity.getNode().getValue();
            }
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.number.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.unitPrice.setEnabled(isEnabled);
            this.quantity.setEnabled(isEnabled);
            this.delete.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // Guarded by isKilled, then every label, the field and the button are killed and their
            // references cleared.
            if (isKilled()) { return; }
            super.kill();
            this.number.kill();
            this.name.kill();
            this.unitPrice.kill();
            this.quantity.kill();
            this.delete.kill();

            this.number = null;
            this.name = null;
            this.unitPrice = null;
            this.quantity = null;
            this.delete = null;

        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Removes this item node from the products list node the table shows.
            if (source == this.delete) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0);

            }
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowProduct.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Walks columns 0 to 3 for the four cells and puts the delete button at the start
                // of column 4.
                int currentX = 0;
                int w = TableRowProduct.this.model.getParentModel().getColumnWidth(0);
                TableRowProduct.this.number.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowProduct.this.number.getPreferredSize().getHeight()) / 2.0));
                TableRowProduct.this.number.setSize(w - 2 * getCellPadding(),
                        (int) TableRowProduct.this.number.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowProduct.this.model.getParentModel().getColumnWidth(1);
                TableRowProduct.this.name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowProduct.this.name.getPreferredSize().getHeight()) / 2.0));
                TableRowProduct.this.name.setSize(w - 2 * getCellPadding(),
                        (int) TableRowProduct.this.name.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowProduct.this.model.getParentModel().getColumnWidth(2);
                TableRowProduct.this.unitPrice.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowProduct.this.unitPrice.getPreferredSize().getHeight()) / 2.0));
                TableRowProduct.this.unitPrice.setSize(w - 2 * getCellPadding(),
                        (int) TableRowProduct.this.unitPrice.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowProduct.this.model.getParentModel().getColumnWidth(3);
                TableRowProduct.this.quantity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowProduct.this.quantity.getPreferredSize().getHeight()) / 2.0));
                TableRowProduct.this.quantity.setSize(w - 2 * getCellPadding(),
                        (int) TableRowProduct.this.quantity.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowProduct.this.model.getParentModel().getColumnWidth(4);
                TableRowProduct.this.delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowProduct.this.delete.getPreferredSize().getHeight()) / 2.0));
                TableRowProduct.this.delete.setSize(TableRowProduct.this.delete.getPreferredSize());

            }
        }
    }

    /**
     * Row for a handling cost node itself rather than a wrapping item: number, name of the current
     * variant and a price, with only a delete button to act on.
     */
    private class TableRowHandlingCost extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private TextLabel number;
        private TextLabel name;
        private TextLabel unitPrice;

        private DeleteButton delete;

        public TableRowHandlingCost(final Table2RowModel m) {
            super(m);
            this.number = new TextLabel(m.getNode().getChildNamed(HandlingCostComplete_.number),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            this.name = new TextLabel(m.getNode()
                    .getChildNamed(HandlingCostComplete_.currentVariant, HandlingCostVariantComplete_.name));
            // the displayed price is assembled from the absolute price calculation of the current variant
            PriceComplete price = new PriceComplete();
            // Both casts need the current variant's quantity to be an
            // AbsolutePriceCalculationComplete, since the price and currency are read through its
            // fields; searchHandlingCosts adds only handling costs of that kind.
            price.setPrice(((Double) m
                    .getNode()
                    .getChildNamed(HandlingCostComplete_.currentVariant, HandlingCostVariantComplete_.quantity,
                            AbsolutePriceCalculationComplete_.price).getValue()));
            price.setCurrency(((CurrencyComplete) m
                    .getNode()
                    .getChildNamed(HandlingCostComplete_.currentVariant, HandlingCostVariantComplete_.quantity,
                            AbsolutePriceCalculationComplete_.currency).getValue()));
            // The label is bound to a new node wrapping this PriceComplete, built once here,
            // rather than to the handling cost's own nodes.
            this.unitPrice = new TextLabel(INodeCreator.getDefaultImpl().getNode4DTO(price, false, false),
                    ConverterRegistry.getConverter(PriceConverter3.class));
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);

            setLayout(new Layout());
            add(this.number);
            add(this.name);
            add(this.unitPrice);
            add(this.delete);
        }

        @Override
        public ArrayList<Component> getFocusComponents() {
            ArrayList<Component> a = new ArrayList<Component>();
            // Only the delete button joins the focus order; the row has no editable field.
            CheckedListAdder.addToList(a, this.delete);
            return a;
        }

        @Override
        public Object getObject4Column(final int column) {
            // Column 2 returns the value of the wrapped PriceComplete node, not a bare number.
            switch (column) {
                case 0:
                    return this.number.getNode().getValue();
                case 1:
                    return this.name.getNode().getValue();
                case 2:
                    return this.unitPrice.getNode().getValue();
            }
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.number.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.unitPrice.setEnabled(isEnabled);
            this.delete.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (isKilled()) { return; }
            super.kill();
            this.number.kill();
            this.name.kill();
            this.unitPrice.kill();
            this.delete.kill();

            this.number = null;
            this.name = null;
            this.unitPrice = null;
            this.delete = null;

        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == this.delete) {
                // Removes this handling cost node from the handlingCosts list node the table
                // shows.
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0);

            }
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowHandlingCost.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Walks columns 0 to 2 for number, name and price and places the delete button at
                // the start of column 3.
                int currentX = 0;
                int w = TableRowHandlingCost.this.model.getParentModel().getColumnWidth(0);
                TableRowHandlingCost.this.number.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowHandlingCost.this.number.getPreferredSize().getHeight()) / 2.0));
                TableRowHandlingCost.this.number.setSize(w - 2 * getCellPadding(),
                        (int) TableRowHandlingCost.this.number.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowHandlingCost.this.model.getParentModel().getColumnWidth(1);
                TableRowHandlingCost.this.name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowHandlingCost.this.name.getPreferredSize().getHeight()) / 2.0));
                TableRowHandlingCost.this.name.setSize(w - 2 * getCellPadding(),
                        (int) TableRowHandlingCost.this.name.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowHandlingCost.this.model.getParentModel().getColumnWidth(2);
                TableRowHandlingCost.this.unitPrice.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowHandlingCost.this.unitPrice.getPreferredSize().getHeight()) / 2.0));
                TableRowHandlingCost.this.unitPrice.setSize(w - 2 * getCellPadding(),
                        (int) TableRowHandlingCost.this.unitPrice.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowHandlingCost.this.model.getParentModel().getColumnWidth(3);
                TableRowHandlingCost.this.delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowHandlingCost.this.delete.getPreferredSize().getHeight()) / 2.0));
                TableRowHandlingCost.this.delete.setSize(TableRowHandlingCost.this.delete.getPreferredSize());

            }
        }
    }

    /**
     * Row panel shared by flight configurations and trade goods, with a further branch for service
     * product nodes. Which labels exist depends on the type of the node value, so several fields
     * can be null and enable, kill and layout check most of them.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        /**
         * Either a flight state renderer or a modification state renderer, depending on the branch
         * taken in the constructor.
         */
        private Component flightState;
        private TextLabel outbound;
        private TextLabel departure;
        private TextLabel departureTo;
        private TextLabel location;
        private TextLabel number;
        /**
         * The five flag checkboxes are bound to the configuration's meals, standard, handling,
         * handlingFromStowing and additional children; they are all built together in the flight
         * branch or not at all.
         */
        private TitledItem<CheckBox> mealsF;
        private TitledItem<CheckBox> standardF;
        private TitledItem<CheckBox> handlingF;
        private TitledItem<CheckBox> additionalF;
        private TitledItem<CheckBox> handlingF_STW;

        private InfoButton cancelInfo;
        private DeleteButton delete;
        private boolean isCanceled = false;
        /**
         * First flight of the configuration. It stays null for trade goods, service products and a
         * configuration whose flights list is still empty.
         */
        private Node<FlightLight> flightNode;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            setLayout(new InnerLayout());
            boolean isOpen = false;
            // isOpen first holds whether the parent exists and has a state child, and is then
            // overwritten by the comparison against CLOSED, CANCELLED and CREDIT_NOTE.
            if (isOpen = ConfigFlightPopupInsert.this.node.getParent() != null
                    && ConfigFlightPopupInsert.this.node.getParent().getChildNamed("state") != null) {
                isOpen = ConfigFlightPopupInsert.this.node.getParent().getChildNamed("state").getValue() != InvoiceStateE.CLOSED
                        && ConfigFlightPopupInsert.this.node.getParent().getChildNamed("state").getValue() != InvoiceStateE.CANCELLED
                        && ConfigFlightPopupInsert.this.node.getParent().getChildNamed("state").getValue() != InvoiceStateE.CREDIT_NOTE;
            }
            // Whenever the parent gave false, for lack of a state or because of one of those three
            // states, the grandparent's state is tested the same way and its result decides.
            if (!isOpen) {
                if (isOpen = ConfigFlightPopupInsert.this.node.getParent().getParent() != null
                        && ConfigFlightPopupInsert.this.node.getParent().getParent().getChildNamed("state") != null) {
                    isOpen = ConfigFlightPopupInsert.this.node.getParent().getParent().getChildNamed("state").getValue() != InvoiceStateE.CLOSED
                            && ConfigFlightPopupInsert.this.node.getParent().getParent().getChildNamed("state")
                            .getValue() != InvoiceStateE.CANCELLED
                            && ConfigFlightPopupInsert.this.node.getParent().getParent().getChildNamed("state")
                            .getValue() != InvoiceStateE.CREDIT_NOTE;
                }
            }
            // Trade goods are shown from the node itself: TradeGoodsConverter text, sell date,
            // modification state and eligible locations. No destination, number or checkboxes are
            // built, which changes the column walk in InnerLayout.
            if (m.getNode().getValue() instanceof TradeGoodsLight) {
                this.outbound = new TextLabel(m.getNode(), ConverterRegistry.getConverter(TradeGoodsConverter.class));
                this.departure = new TextLabel(m.getNode().getChildNamed("sellDate"),
                        ConverterRegistry.getConverter(DateConverter.class));
                this.flightState = new CellViewModificationStateERenderer((ModificationStateE) m.getNode()
                        .getChildNamed("state").getValue());
                this.location = new TextLabel(m.getNode().getChildNamed("eligibleLocations"),
                        ConverterRegistry.getConverter(LocationsConverter.class));
            } else if (m.getNode().getValue() instanceof FlightInvoiceConfigurationComplete) {
                Node nm = m.getNode().getChildNamed(FlightInvoiceConfigurationComplete_.flights);

                // An empty flights node gets getAllChildAddEvents(null) before the count is
                // checked again. If it is still empty the row gets none of the flight cells,
                // though the table model already rejects such configurations.
                if (nm.getChildCount() == 0) {
                    nm.getAllChildAddEvents(null);
                }
                if (nm.getChildCount() > 0) {
                    // Only the first flight is shown, even when the configuration holds more than
                    // one.
                    this.flightNode = nm.getChildAt(0);
                    this.flightState = new CellViewFlightStateERenderer(this.flightNode.getValue());
                    this.outbound = new TextLabel(this.flightNode.getChildNamed(FlightLight_.outboundCode));
                    this.departure = new TextLabel(this.flightNode.getChildNamed(FlightLight_.std),
                            ConverterRegistry.getConverter(DateTimeConverter.class));
                    this.departureTo = new TextLabel(this.flightNode.getChildNamed(FlightLight_.legs),
                            ConverterRegistry.getConverter(LegListStringConverter.class));
                    this.number = new TextLabel(this.flightNode.getChildNamed(FlightLight_.trackingNumber),
                            ConverterRegistry.getConverter(IntegerConverter.class));
                    // Each checkbox edits a flag on the configuration node, not on the flight
                    // itself.
                    this.mealsF = new TitledItem<CheckBox>(new CheckBox(m.getNode().getChildNamed(
                            FlightInvoiceConfigurationComplete_.meals)), Words.M, TitledItem.TitledItemOrientation.WEST);
                    this.standardF = new TitledItem<CheckBox>(new CheckBox(m.getNode().getChildNamed(
                            FlightInvoiceConfigurationComplete_.standard)), Words.S2, TitledItem.TitledItemOrientation.WEST);
                    this.handlingF = new TitledItem<CheckBox>(new CheckBox(m.getNode().getChildNamed(
                            FlightInvoiceConfigurationComplete_.handling)), Words.H2, TitledItem.TitledItemOrientation.WEST);
                    this.handlingF_STW = new TitledItem<CheckBox>(new CheckBox(m.getNode().getChildNamed(
                            FlightInvoiceConfigurationComplete_.handlingFromStowing)), Words.Hs,
                            TitledItem.TitledItemOrientation.WEST);
                    this.additionalF = new TitledItem<CheckBox>(new CheckBox(m.getNode().getChildNamed(
                            FlightInvoiceConfigurationComplete_.additional)), Words.A3, TitledItem.TitledItemOrientation.WEST);
                    this.cancelInfo = new InfoButton();
                    // The info button shows the cancel text InvoiceToolkit builds from this flight
                    // and the system settings.
                    this.cancelInfo.installStringViewer(InvoiceToolkit.getCancelMessage(
                            this.flightNode.getValue(),
                            NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                            .getValue()));
                    this.location = new TextLabel(this.flightNode.getChildNamed(FlightLight_.eligibleLocations),
                            ConverterRegistry.getConverter(LocationsConverter.class));
                    FlightLight f = this.flightNode.getValue();
                    this.isCanceled = f.getFlightState() == FlightStateE.CANCELLED;
                }
            } else if (m.getNode().getValue() instanceof ServiceProductComplete) {
                // Service product values: ServiceProductConverter text, period, the current
                // variant's state, an empty destination label and eligible locations.
                this.outbound = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ServiceProductConverter.class));
                this.departure = new TextLabel(m.getNode().getChildNamed("period"),
                        ConverterRegistry.getConverter(PeriodConverter.class));
                this.flightState = new CellViewModificationStateERenderer((ModificationStateE) m.getNode()
                        .getChildNamed("currentVariant-state").getValue());
                this.departureTo = new TextLabel("");
                this.location = new TextLabel(m.getNode().getChildNamed("eligibleLocations"),
                        ConverterRegistry.getConverter(LocationsConverter.class));
            }
            // The delete button exists only for an open invoice; layout, enable and kill all
            // handle its absence.
            if (isOpen) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
            }

            // State, outbound, departure and location are added without a null check, so one of
            // the three branches must have built them.
            add(this.flightState);
            add(this.outbound);
            add(this.departure);

            if (this.departureTo != null) {
                add(this.departureTo);
            }

            add(this.location);
            if (this.mealsF != null) {
                add(this.mealsF);
            }
            if (this.standardF != null) {
                add(this.standardF);
            }
            if (this.handlingF != null) {
                add(this.handlingF);
            }
            if (this.handlingF_STW != null) {
                add(this.handlingF_STW);
            }
            if (this.additionalF != null) {
                add(this.additionalF);
            }
            if (this.cancelInfo != null) {
                add(this.cancelInfo);
            }
            if (this.number != null) {
                add(this.number);
            }
            if (this.delete != null) {
                add(this.delete);

            }
            // Runs the checkbox enable rules once, now that every child exists.
            setEnabled(true);
        }

        /**
         * Returns an empty list, so none of this row's controls join the focus order.
         */
        @Override
        public List<Component> getFocusComponents() {
            return new ArrayList<Component>();
        }

        @Override
        public Object getObject4Column(final int column) {
            // Branches on the popup kind rather than on the node type. For flights, columns 0 to 5
            // read the flight's fields or label texts and column 6, the checkbox column, gives
            // null; for trade goods column 0 gives null. Any other kind or index ends in null.
            switch (ConfigFlightPopupInsert.this.type) {
                case FLIGHT:
                    switch (column) {
                        case 0:
                            return this.flightNode.getChildNamed(FlightLight_.flightState).getValue();
                        case 1:
                            return this.flightNode.getChildNamed(FlightLight_.outboundCode).getValue();
                        case 2:
                            return this.flightNode.getChildNamed(FlightLight_.std).getValue();
                        case 3:
                            return this.departureTo.getText();
                        case 4:
                            return this.flightNode.getChildNamed(FlightLight_.trackingNumber).getValue();
                        case 5:
                            return this.location.getText();
                        case 6:
                            return null;
                    }
                    break;
                case TRADEGOODS:
                    switch (column) {
                        case 0:
                            return null;
                        case 1:
                            return this.model.getNode().getChildNamed("number").getValue();
                        case 2:
                            return this.model.getNode().getChildNamed("period-startDate").getValue();
                        case 3:
                            return this.location.getText();
                    }
                    break;
                case SERVICEPRODUCT:
                    switch (column) {
                        case 0:
                            return this.model.getNode().getChildNamed("state").getValue();
                        case 1:
                            return this.model.getNode().getChildNamed("number").getValue();
                        case 2:
                            return this.model.getNode().getChildNamed("std").getValue();
                        case 3:
                            return this.location.getText();

                    }
                    break;

            }
            return null;
        }

        @Override
        public void kill() {
            // Guarded by isKilled. The state component is killed only if it implements Killable;
            // then each label and control that was built is killed, and all references are
            // cleared.
            if (isKilled()) { return; }
            super.kill();
            if (this.flightState != null && this.flightState instanceof Killable) {
                ((Killable) this.flightState).kill();
            }
            this.flightState = null;
            this.outbound.kill();
            this.outbound = null;
            this.departure.kill();
            this.departure = null;
            if (this.departureTo != null) {
                this.departureTo.kill();
            }
            this.departureTo = null;
            this.location.kill();
            this.location = null;
            if (this.delete != null) {
                this.delete.kill();
            }
            this.delete = null;
            if (this.mealsF != null) {
                this.mealsF.kill();
            }
            this.mealsF = null;
            if (this.standardF != null) {
                this.standardF.kill();
            }
            this.standardF = null;
            if (this.handlingF != null) {
                this.handlingF.kill();
            }
            this.handlingF = null;
            if (this.handlingF_STW != null) {
                this.handlingF_STW.kill();
            }
            this.handlingF_STW = null;
            if (this.additionalF != null) {
                this.additionalF.kill();
            }
            this.additionalF = null;
            if (this.number != null) {
                this.number.kill();
            }
            this.number = null;
            if (this.cancelInfo != null) {
                this.cancelInfo.kill();
            }
            this.cancelInfo = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            if (this.flightState != null) {
                this.flightState.setEnabled(isEnabled);
            }
            this.outbound.setEnabled(isEnabled);
            if (this.number != null) {
                this.number.setEnabled(isEnabled);
            }
            if (this.departure != null) {
                this.departure.setEnabled(isEnabled);
            }
            if (this.delete != null) {
                this.delete.setEnabled(isEnabled);
            }
            this.location.setEnabled(isEnabled);
            // a part stays editable if it is not invoiced normally or if it is already selected
            boolean meal = this.flightNode != null
                    &&
                    !Boolean.TRUE.equals(this.flightNode.getChildNamed(FlightLight_.invoiceNormalMeal).getValue())
                    || (this.mealsF != null && this.mealsF.getElement().isChecked());
            // Java binds && before ||, so each flag reads as (flight present and not invoiced
            // normally) or (checkbox present and checked). Example: invoiceNormalStandard TRUE
            // with standard unchecked gives false and locks the box; once checked it stays enabled
            // and can be cleared.
            boolean standard = this.flightNode != null
                    &&
                    !Boolean.TRUE.equals(this.flightNode.getChildNamed(FlightLight_.invoiceNormalStandard).getValue())
                    || (this.standardF != null && this.standardF.getElement().isChecked());
            boolean handling = this.flightNode != null
                    &&
                    !Boolean.TRUE.equals(this.flightNode.getChildNamed(FlightLight_.invoiceNormalHandling).getValue())
                    || (this.handlingF != null && this.handlingF.getElement().isChecked());
            boolean handlingFromStowing = this.flightNode != null
                    &&
                    !Boolean.TRUE.equals(this.flightNode.getChildNamed(FlightLight_.invoiceNormalHandlingFromStowing)
                            .getValue()) || (this.handlingF_STW != null && this.handlingF_STW.getElement().isChecked());
            boolean additional = this.flightNode != null
                    &&
                    !Boolean.TRUE.equals(this.flightNode.getChildNamed(FlightLight_.invoiceNormalAdditional).getValue())
                    || (this.additionalF != null && this.additionalF.getElement().isChecked());
            // Each checkbox also needs the popup's isOpen field, fixed at construction, besides
            // the row's enabled flag.
            if (this.mealsF != null) {
                this.mealsF.setEnabled(isEnabled && ConfigFlightPopupInsert.this.isOpen && meal);
            }
            if (this.standardF != null) {
                this.standardF.setEnabled(isEnabled && ConfigFlightPopupInsert.this.isOpen && standard);
            }
            if (this.handlingF != null) {
                this.handlingF.setEnabled(isEnabled && ConfigFlightPopupInsert.this.isOpen && handling);
            }
            if (this.additionalF != null) {
                this.additionalF.setEnabled(isEnabled && ConfigFlightPopupInsert.this.isOpen && additional);
            }
            if (this.handlingF_STW != null) {
                this.handlingF_STW.setEnabled(isEnabled && ConfigFlightPopupInsert.this.isOpen && handlingFromStowing);
            }
            if (this.cancelInfo != null) {
                this.cancelInfo.setEnabled(isEnabled);
            }
            if (this.departureTo != null) {
                this.departureTo.setEnabled(isEnabled);
            }
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {

                // Walks the columns left to right. For a non-solar flight with eight columns:
                // state 0, outbound 1, departure 2, destination 3, number 4, location 5,
                // checkboxes 6, and the delete button at the start of column 7.
                int w = 0;
                int currentX = 0;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                // The state cell is skipped when no branch built a renderer, but its column width
                // is still consumed.
                if (TableRowImpl.this.flightState != null) {
                    TableRowImpl.this.flightState.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.flightState.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.flightState.setSize(w - 2 * getCellPadding(),
                            (int) TableRowImpl.this.flightState.getPreferredSize().getHeight());
                }

                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.outbound.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.outbound.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.outbound.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.outbound.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.departure.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.departure.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.departure.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.departure.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                // the column index of the following cells depends on which optional labels exist
                int index = 4;
                // Trade goods have no destination or number, so location takes column 3 and the
                // delete button goes to the start of column 4.
                if (TableRowImpl.this.departureTo != null) {
                    TableRowImpl.this.departureTo.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.departureTo.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.departureTo.setSize(w - 2 * getCellPadding(),
                            (int) TableRowImpl.this.departureTo.getPreferredSize().getHeight());
                    currentX += w;

                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                    index = 5;
                }

                if (TableRowImpl.this.number != null) {
                    TableRowImpl.this.number.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.number.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.number.setSize(w - 2 * getCellPadding(),
                            (int) TableRowImpl.this.number.getPreferredSize().getHeight());
                    currentX += w;

                    // After the number cell, index points past the location column.
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                }
                TableRowImpl.this.location.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.location.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.location.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.location.getPreferredSize().getHeight());
                currentX += w;

                // Reads the width that follows location: the checkbox column for flights, the
                // delete column otherwise; for rows without checkboxes the delete button sits at
                // currentX, the start of that column.
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                // The five checkboxes and the info button are chained inside one column, each
                // after the previous one plus the inner cell padding; all six exist whenever
                // mealsF does.
                if (TableRowImpl.this.mealsF != null) {
                    TableRowImpl.this.mealsF.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.mealsF.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.mealsF.setSize(TableRowImpl.this.mealsF.getPreferredSize());

                    TableRowImpl.this.standardF.setLocation(TableRowImpl.this.mealsF.getX()
                            + TableRowImpl.this.mealsF.getWidth() + getInnerCellPadding(),
                            TableRowImpl.this.mealsF.getY());
                    // Each chained checkbox is made one pixel wider than its preferred width.
                    TableRowImpl.this.standardF.setSize((int) (TableRowImpl.this.standardF.getPreferredSize()
                            .getWidth() + 1), (int) TableRowImpl.this.standardF.getPreferredSize().getHeight());

                    TableRowImpl.this.handlingF.setLocation(TableRowImpl.this.standardF.getX()
                            + TableRowImpl.this.standardF.getWidth() + getInnerCellPadding(),
                            TableRowImpl.this.standardF.getY());
                    TableRowImpl.this.handlingF.setSize((int) (TableRowImpl.this.handlingF.getPreferredSize()
                            .getWidth() + 1), (int) TableRowImpl.this.handlingF.getPreferredSize().getHeight());

                    TableRowImpl.this.handlingF_STW.setLocation(TableRowImpl.this.handlingF.getX()
                            + TableRowImpl.this.handlingF.getWidth() + getInnerCellPadding(),
                            TableRowImpl.this.handlingF.getY());
                    TableRowImpl.this.handlingF_STW.setSize((int) (TableRowImpl.this.handlingF_STW.getPreferredSize()
                            .getWidth() + 1), (int) TableRowImpl.this.handlingF_STW.getPreferredSize().getHeight());

                    TableRowImpl.this.additionalF.setLocation(TableRowImpl.this.handlingF_STW.getX()
                            + TableRowImpl.this.handlingF_STW.getWidth() + getInnerCellPadding(),
                            TableRowImpl.this.handlingF_STW.getY());
                    TableRowImpl.this.additionalF.setSize((int) (TableRowImpl.this.additionalF.getPreferredSize()
                            .getWidth() + 1), (int) TableRowImpl.this.additionalF.getPreferredSize().getHeight());

                    TableRowImpl.this.cancelInfo.setLocation(TableRowImpl.this.additionalF.getX()
                            + TableRowImpl.this.additionalF.getWidth() + getInnerCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.cancelInfo.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.cancelInfo.setSize(TableRowImpl.this.cancelInfo.getPreferredSize());
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                }

                // Passes on where the trailing control column begins, after the checkbox column
                // for flights.
                setControlsX(currentX);
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.delete
                            .getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }

            }
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Removes the configuration or trade goods node from its parent; unlike the other rows
            // it passes the current time in milliseconds as the second argument.
            if (source == this.delete) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
            }
        }
    }

    /**
     * The reload button starts a background search and the clear button empties the table's node;
     * any other source is ignored.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == this.searchButton) {
            // The panel is disabled first, so no second search or clear can start while this one
            // runs; remoteObjectLoaded or errorOccurred enable it again.
            setEnabled(false);
            ensureAnimation(Words.LoadData);
            // getInvoker below names this panel as the RemoteLoader the loader reports to.
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    // Runs the search of the popup kind. Results are written into the node tree as
                    // a side effect, so loadData always returns null.
                    switch (ConfigFlightPopupInsert.this.type) {
                        case FLIGHT:
                            searchFlight();
                            break;
                        case TRADEGOODS:
                            searchTradegoods();
                            break;
                        case SERVICEPRODUCT:
                            searchServiceProduct();
                            break;
                        case REQUISITION:
                            searchRequisitionOrder();
                            break;

                        case PURCHASE:
                            searchPurchaseOrder();
                            break;
                        case PRODUCT:
                            searchProduct();
                            break;
                        case HANDLING_COSTS:
                            searchHandlingCosts();
                            break;
                        default:
                            break;
                    }
                    return null;
                }

                // Queries invoicable requisition orders for the invoice period and adds those not
                // yet listed to the requisitions child.
                private void searchRequisitionOrder() throws ClientServerCallException {
                    Integer rqNo = null;
                    // Text that is not an integer, empty text included, leaves rqNo null, meaning
                    // no number filter; "1234" keeps only order number 1234.
                    try {
                        int i = Integer.valueOf(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                        rqNo = i;
                    } catch (NumberFormatException e) {}
                    // Period bounds are the invoice node's period-startDate and period-endDate
                    // children, cast to java.sql.Date.
                    PeriodComplete p = new PeriodComplete(
                            ((Date) ConfigFlightPopupInsert.this.node.getParent().getParent()
                                    .getChildNamed("period-startDate")
                                    .getValue()), (Date) ConfigFlightPopupInsert.this.node.getParent().getParent()
                                    .getChildNamed("period-endDate").getValue());
                    OrderInvoiceReportConfiguration configuration = new OrderInvoiceReportConfiguration();
                    configuration.setPeriod(p);
                    configuration.setIncludeRedirect(false);
                    configuration.setOnlyClosed(ConfigFlightPopupInsert.this.onlyClosed.getElement().isChecked());
                    // Compares by enum identity; only SCHEDULED_DELIVERY_DATE turns on the
                    // scheduled date, while DELIVER_DATE or no selection leaves it off.
                    configuration.setUseScheduleDeliveryDate(ConfigFlightPopupInsert.this.dateType.getElement()
                            .getSelectedItem() == DateSelectionType.SCHEDULED_DELIVERY_DATE);
                    List<RequisitionOrderComplete> ret = ServiceManagerRegistry.getService(OrderServiceManager.class)
                            .findInvoicableRequisitionOrders(configuration).getList();
                    Node nn = ConfigFlightPopupInsert.this.node
                            .getChildNamed(RequisitionInvoiceConfigurationComplete_.requisitions);
                    for (RequisitionOrderLight f : ret) {
                        // The closed filter is applied again on the client, so with the box ticked
                        // any order not in CLOSED state is dropped whatever the server returned.
                        if (ConfigFlightPopupInsert.this.onlyClosed.getElement().isChecked()
                                && f.getState() != OrderStateE.CLOSED) {
                            continue;
                        }
                        if (rqNo != null && rqNo.intValue() != f.getNumber().intValue()) {
                            continue;
                        }

                        // Linear duplicate check using equals of the order against each child
                        // value. With three orders listed and five results of which two match,
                        // three nodes are added.
                        Iterator<Node> it2 = nn.getChilds();
                        boolean found = false;
                        while (it2.hasNext()
                                && !found) {
                            Node n = it2.next();
                            if (n.getValue().equals(f)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            nn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(f, true, false), 0);
                        }
                    }
                }

                // Works like the requisition search but sends only the period; the number filter
                // is parsed after the server call.
                private void searchPurchaseOrder() throws ClientServerCallException {
                    PeriodComplete period = new PeriodComplete(
                            ((Date) ConfigFlightPopupInsert.this.node.getParent().getParent()
                                    .getChildNamed("period-startDate")
                                    .getValue()), (Date) ConfigFlightPopupInsert.this.node.getParent().getParent()
                                    .getChildNamed("period-endDate").getValue());
                    OrderInvoiceReportConfiguration configuration = new OrderInvoiceReportConfiguration();
                    configuration.setPeriod(period);
                    List<PurchaseOrderComplete> ret = ServiceManagerRegistry.getService(OrderServiceManager.class)
                            .findInvoicablePurchaseOrders(configuration).getList();
                    Integer rqNo = null;
                    try {
                        int i = Integer.valueOf(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                        rqNo = i;
                    } catch (NumberFormatException e) {}
                    Node nn = ConfigFlightPopupInsert.this.node
                            .getChildNamed(PurchaseInvoiceConfigurationComplete_.purchaseOrders);
                    for (PurchaseOrderLight f : ret) {
                        // Only CLOSED purchase orders are ever added; no control changes this.
                        if (f.getState() != OrderStateE.CLOSED) {
                            continue;
                        }
                        if (rqNo != null && f.getNumber().intValue() != rqNo.intValue()) {
                            continue;
                        }

                        Iterator<Node> it2 = nn.getChilds();
                        boolean found = false;
                        while (it2.hasNext()
                                && !found) {
                            Node n = it2.next();
                            if (n.getValue().equals(f)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            nn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(f, true, false), 0);
                        }
                    }
                }

                // Builds a FlightSearchConfiguration from the invoice node and the filter
                // controls, pages through the results, and adds one new flight configuration for
                // each flight not yet listed under node.
                private void searchFlight() throws ClientServerCallException {
                    FlightSearchConfiguration config = new FlightSearchConfiguration();
                    // Sales-on-board invoice types search sales-on-board stowage; NORMAL and
                    // MANUAL_CREDIT_NOTE search regular stowage.
                    switch (ConfigFlightPopupInsert.this.currentInvoiceType) {
                        case COMMISSION:
                        case COMPLEMENTARY:
                        case FREE_SOB:
                        case SOB_ONLY:
                            config.setStowageType(FlightSearchConfiguration.STOWAGE_TYPE_COLUMN.SALES_ON_BOARD);
                            break;
                        case MANUAL_CREDIT_NOTE:
                        case NORMAL:
                            config.setStowageType(FlightSearchConfiguration.STOWAGE_TYPE_COLUMN.REGULAR);
                            break;
                        // Any other invoice type leaves the stowage type unset.
                        default:
                            break;
                    }

                    config.setDeliveryAirport((AirportComplete) ConfigFlightPopupInsert.this.node.getParent()
                            .getChildNamed(InvoiceLight_.deliveryAirport).getValue());
                    config.setCustomer((CustomerLight) ConfigFlightPopupInsert.this.node.getParent()
                            .getChildNamed("customer").getValue());
                    // The raw search text is sent as the flight number, empty text included.
                    config.setFlightNumber(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                    config.setDayPeriod(new PeriodComplete((Date) ConfigFlightPopupInsert.this.node.getParent()
                            .getChildNamed("period-startDate").getValue(), (Date) ConfigFlightPopupInsert.this.node
                                    .getParent().getChildNamed("period-endDate").getValue()));
                    // Asks only for flights not yet invoiced; isFlightInvoiced below also skips
                    // flights already listed in this popup.
                    config.setIsInvoiced(false);

                    // The searched type comes from the invoice node's invoiceType child, not from
                    // currentInvoiceType.
                    config.setSearchedType((InvoiceTypeE) ConfigFlightPopupInsert.this.node.getParent()
                            .getChildNamed(InvoiceLight_.invoiceType).getValue());
                    // When the haul filter exists, the selected haul types are copied into a new
                    // list, left empty if nothing is selected, and isActivated decides whether
                    // flights without a haul type are included.
                    if (ConfigFlightPopupInsert.this.haulPanel != null) {
                        List<HaulTypeComplete> haulTypeList = new ArrayList<HaulTypeComplete>();
                        if (ConfigFlightPopupInsert.this.haulPanel.getElement().getSelectedObjects() != null) {
                            for (Object o : ConfigFlightPopupInsert.this.haulPanel.getElement().getSelectedObjects()) {
                                haulTypeList.add((HaulTypeComplete) o);
                            }
                        }
                        config.setHaulTypeList(haulTypeList);
                        config.setShowNullHaulTypes(ConfigFlightPopupInsert.this.haulPanel.getElement().isActivated());
                    }
                    if (ConfigFlightPopupInsert.this.category != null) {
                        FlightCategoryComplete cat = null;
                        // A Node selection is unwrapped and a bare category is used as is; the
                        // Words.All string passes neither test, so the category stays null.
                        if (ConfigFlightPopupInsert.this.category.getElement().getSelectedItem() instanceof Node) {
                            cat = ((Node<FlightCategoryComplete>) ConfigFlightPopupInsert.this.category.getElement()
                                    .getSelectedItem()).getValue();
                        }
                        if (ConfigFlightPopupInsert.this.category.getElement().getSelectedItem() instanceof FlightCategoryComplete) {
                            cat = (FlightCategoryComplete) ConfigFlightPopupInsert.this.category.getElement()
                                    .getSelectedItem();
                        }
                        config.setCategory(cat);
                    }
                    if (ConfigFlightPopupInsert.this.flightState != null
                            &&
                            ConfigFlightPopupInsert.this.flightState.getElement() != null
                            &&
                            ConfigFlightPopupInsert.this.flightState.getElement().getSelectedItem() != null) {
                        // Both Words.All and Words.AllExceptPlanned clear the state filter and ask
                        // for open flights only; any other string leaves the configuration
                        // unchanged.
                        if (ConfigFlightPopupInsert.this.flightState.getElement().getSelectedItem() instanceof String) {
                            if (ConfigFlightPopupInsert.this.flightState.getElement().getSelectedItem().equals(Words.All)) {
                                config.setFlightState(null);
                                config.setOnlyOpenFlights(true);
                            }
                            if (ConfigFlightPopupInsert.this.flightState.getElement().getSelectedItem()
                                    .equals(Words.AllExceptPlanned)) {
                                config.setFlightState(null);
                                config.setOnlyOpenFlights(true);
                            }
                        } else if (ConfigFlightPopupInsert.this.flightState.getElement().getSelectedItem() instanceof FlightStateE) {
                            // A concrete FlightStateE becomes the state filter, still with open
                            // flights only.
                            FlightStateE fs = (FlightStateE) ConfigFlightPopupInsert.this.flightState.getElement()
                                    .getSelectedItem();
                            config.setFlightState(fs);
                            config.setOnlyOpenFlights(true);
                        }
                    }
                    // Only the first of the invoice's eligible locations is searched, and at least
                    // one must exist, since getChildAt(0) is called without a check.
                    LocationComplete loc = (LocationComplete) ConfigFlightPopupInsert.this.node.getParent()
                            .getChildNamed("eligibleLocations").getChildAt(0).getValue();
                    List<LocationComplete> locations = new ArrayList<LocationComplete>();
                    locations.add(loc);
                    config.setLocations(locations);
                    try {

                        SearchResultIterator<FlightLight> flightSearch = new SearchResultIterator<FlightLight>(config);
                        // The iterator is built from the configuration and yields FlightLight
                        // results one at a time.
                        for (FlightLight flight : flightSearch) {
                            if (!isFlightInvoiced(flight, ConfigFlightPopupInsert.this.node)) {
                                FlightInvoiceConfigurationComplete flightConfig = new FlightInvoiceConfigurationComplete();
                                // Each new configuration gets a fresh client id from
                                // ADTO.getNextId.
                                flightConfig.setClientOId(ADTO.getNextId());
                                // For a cancelled flight a part is preset only if it is predefined
                                // for cancelled flights and not invoiced normally. Example:
                                // handling predefined true and invoiceNormalHandling false gives
                                // handling true; either flag the other way gives false.
                                if (flight.getFlightState() == FlightStateE.CANCELLED) {
                                    flightConfig.setHandling(flight.getPredefineInvoiceCanceledFlightHandling()
                                            && !flight.getInvoiceNormalHandling());
                                    flightConfig.setMeals(flight.getPredefineInvoiceCanceledFlightMeal()
                                            && !flight.getInvoiceNormalMeal());
                                    flightConfig.setStandard(flight.getPredefineInvoiceCanceledFlightStandard()
                                            && !flight.getInvoiceNormalStandard());
                                    flightConfig.setAdditional(flight.getPredefineInvoiceCanceledFlightAdditional()
                                            && !flight.getInvoiceNormalAdditional());
                                    flightConfig.setHandlingFromStowing(flight.getPredefineInvoiceCanceledFlightHandlingFromStowing()
                                            && !flight.getInvoiceNormalHandlingFromStowing());
                                } else {
                                    // For other flights each part not invoiced normally is preset,
                                    // so invoiceNormalMeal true gives meals false.
                                    flightConfig.setHandling(!flight.getInvoiceNormalHandling());
                                    flightConfig.setMeals(!flight.getInvoiceNormalMeal());
                                    flightConfig.setStandard(!flight.getInvoiceNormalStandard());
                                    flightConfig.setAdditional(!flight.getInvoiceNormalAdditional());
                                    flightConfig.setHandlingFromStowing(!flight.getInvoiceNormalHandlingFromStowing());
                                }

                                flightConfig.getFlights().add(flight);

                                // New configurations go straight under node, which is the table's
                                // node for flights, so they show up as rows once they pass
                                // checkIfIsToAdd.
                                ConfigFlightPopupInsert.this.node.addChild(
                                        INodeCreator.getDefaultImpl().getNode4DTO(flightConfig, true, false), 0);

                            }

                        }

                    } catch (ServiceException e) {

                        // Service errors are wrapped as ClientServerCallException and leave
                        // loadData.
                        throw new ClientServerCallException(e);
                    }
                }

                // Searches service products for the invoice's customer and period at the user's
                // current location, wraps each new one in an item with quantity 1, and for isNoPro
                // companies sets quantities from a server count.
                private void searchServiceProduct() throws ClientServerCallException {
                    ServiceProductSearchConfiguration config = new ServiceProductSearchConfiguration();
                    CustomerLight customer = (CustomerLight) ConfigFlightPopupInsert.this.node.getParent().getParent()
                            .getChildNamed("customer").getValue();
                    config.setCustomer(customer);
                    Boolean hourlyWorkFilter = null;
                    // Without the hourly filter, or with All, no hourly filter applies; HourlyWork
                    // keeps only hourly work products, and Normal, the only other item, keeps only
                    // the rest.
                    if (ConfigFlightPopupInsert.this.hourlyWork != null) {
                        if (ConfigFlightPopupInsert.this.hourlyWork.getElement().getSelectedItem().equals(Words.All)) {
                            hourlyWorkFilter = null;
                        } else if (ConfigFlightPopupInsert.this.hourlyWork.getElement().getSelectedItem()
                                .equals(Words.HourlyWork)) {
                            hourlyWorkFilter = true;
                        } else {
                            hourlyWorkFilter = false;
                        }
                    }
                    try {
                        // "42" sets number 42 and leaves the name unset; "abc" sets name "abc";
                        // empty text fails to parse, sets the name to "" and is turned into null
                        // just below.
                        int i = Integer.valueOf(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                        config.setNumber(i);
                    } catch (NumberFormatException e) {
                        config.setNumber(null);
                        config.setName(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                    }
                    if (config.getName() != null && config.getName().isEmpty()) {
                        config.setName(null);
                    }
                    PeriodComplete period = new PeriodComplete((Date) ConfigFlightPopupInsert.this.node.getParent()
                            .getParent().getChildNamed("period-startDate").getValue(),
                            (Date) ConfigFlightPopupInsert.this.node.getParent().getParent()
                            .getChildNamed("period-endDate").getValue());
                    config.setPeriod(period);

                    List<LocationComplete> locations = new ArrayList<LocationComplete>();
                    locations.add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                            .getValue());
                    config.setLocations(locations);
                    Node nn = ConfigFlightPopupInsert.this.node.getChildNamed("serviceProducts");
                    try {
                        SearchResultIterator<ServiceProductComplete> serviceSearch = new SearchResultIterator<ServiceProductComplete>(
                                config);
                        for (ServiceProductComplete f : serviceSearch) {
                            // Deleted service products are skipped.
                            if (Boolean.TRUE.equals(f.getIsDeleted())) {
                                continue;
                            }
                            // Boolean.equals compares the filter with the product's hourly flag; a
                            // null flag matches neither true nor false, so it is skipped whenever
                            // the filter is on.
                            if (hourlyWorkFilter != null && !hourlyWorkFilter.equals(f.getHourlyWork())) {
                                continue;
                            }
                            // Duplicates are found by comparing each listed item's serviceProduct
                            // child with the result.
                            Iterator<Node> it2 = nn.getChilds();
                            boolean found = false;
                            while (it2.hasNext()
                                    && !found) {
                                Node n = it2.next();
                                if (n.getChildNamed("serviceProduct").getValue().equals(f)) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                ServiceProductInvoiceItemComplete nf = new ServiceProductInvoiceItemComplete();
                                // The new item gets a client id, quantity 1, the product, and a
                                // link back to the configuration held by node.
                                nf.setClientOId(ADTO.getNextId());
                                nf.setQuantity(1);
                                nf.setServiceProduct(f);
                                nf.setInvoice((ServiceProductInvoiceConfigurationComplete) ConfigFlightPopupInsert.this.node
                                        .getValue());
                                nn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(nf, true, false), 0);
                            }
                            // Settings and isNoPro are read again for each product inside the
                            // loop.
                            SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                                    SystemSettingsComplete.class).getValue();
                            boolean isNoPro = CompanyUtil.isNoPro(settings);
                            if (isNoPro) {
                                // the quantity is calculated on the server for the invoice period
                                Double count = 1.0d;
                                // Any exception from the count call shows an error dialog on this
                                // panel and keeps the count at 1.0.
                                try {
                                    InvoiceLight invoice = (InvoiceLight) ConfigFlightPopupInsert.this.node.getParent()
                                            .getParent().getValue();
                                    count = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
                                            .calculateProductServiceCount(f, customer, period,
                                                    new InvoiceReference(invoice.getId())).getValue();
                                } catch (Exception e) {
                                    InnerPopupFactory.showErrorDialog(e.getMessage(), ConfigFlightPopupInsert.this);
                                }
                                // Every listed item for this product gets the count, newly added
                                // or already present, cut to an int: 2.7 becomes 2.
                                it2 = nn.getChilds();

                                while (it2.hasNext()) {
                                    Node n = it2.next();
                                    if (n.getChildNamed("serviceProduct").getValue().equals(f)) {
                                        n.getChildNamed(ServiceProductInvoiceItemComplete_.quantity).setValue(
                                                count.intValue(), 0);
                                    }
                                }
                            }
                        }
                    } catch (ServiceException e) {
                        throw new ClientServerCallException(e);
                    }
                }

                // Searches flight-type handling costs for the invoice's customer and period at the
                // current location, and adds each new one directly, without an item wrapper.
                private void searchHandlingCosts() throws ClientServerCallException {
                    HandlingCostSearchConfiguration config = new HandlingCostSearchConfiguration();
                    config.setType(HandlingCostTypeE.FLIGHT);
                    config.setCustomer((CustomerLight) ConfigFlightPopupInsert.this.node.getParent().getParent()
                            .getChildNamed("customer").getValue());
                    try {
                        // Same number-or-name rule as the service product search: a number goes to
                        // the number filter, other text to the name, empty text to no name.
                        int i = Integer.valueOf(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                        config.setNumber(i);
                    } catch (NumberFormatException e) {
                        config.setNumber(null);
                        config.setName(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                    }
                    if (config.getName() != null && config.getName().isEmpty()) {
                        config.setName(null);
                    }
                    config.setPeriod(new PeriodComplete((Date) ConfigFlightPopupInsert.this.node.getParent()
                            .getParent().getChildNamed("period-startDate").getValue(),
                            (Date) ConfigFlightPopupInsert.this.node.getParent().getParent()
                            .getChildNamed("period-endDate").getValue()));
                    List<LocationComplete> locations = new ArrayList<LocationComplete>();
                    locations.add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                            .getValue());
                    config.setLocations(locations);
                    Node nn = ConfigFlightPopupInsert.this.node
                            .getChildNamed(HandlingCostInvoiceConfigurationComplete_.handlingCosts);

                    try {
                        SearchResultIterator<HandlingCostComplete> serviceSearch = new SearchResultIterator<HandlingCostComplete>(
                                config);
                        for (HandlingCostComplete f : serviceSearch) {
                            if (Boolean.TRUE.equals(f.getIsDeleted())) {
                                continue;
                            }
                            // Only handling costs whose current variant quantity is an
                            // AbsolutePriceCalculationComplete are kept, because
                            // TableRowHandlingCost casts the price and currency found there.
                            if (!(f.getCurrentVariant().getQuantity() instanceof AbsolutePriceCalculationComplete)) {
                                continue;
                            }
                            // Handling costs already in the list are found by equals and skipped.
                            Iterator<Node> it2 = nn.getChilds();
                            boolean found = false;
                            while (it2.hasNext()
                                    && !found) {
                                Node n = it2.next();
                                if (n.getValue().equals(f)) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                nn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(f, true, true), 0);
                            }
                        }
                    } catch (ServiceException e) {
                        throw new ClientServerCallException(e);
                    }
                }

                // Same filters as the handling cost search without the type; each new, non-deleted
                // product is wrapped in a ProductInvoiceItemComplete with quantity 1.
                private void searchProduct() throws ClientServerCallException {
                    ProductSearchConfiguration config = new ProductSearchConfiguration();
                    config.setCustomer((CustomerLight) ConfigFlightPopupInsert.this.node.getParent().getParent()
                            .getChildNamed("customer").getValue());
                    try {
                        int i = Integer.valueOf(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                        config.setNumber(i);
                    } catch (NumberFormatException e) {
                        config.setNumber(null);
                        config.setName(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                    }
                    if (config.getName() != null && config.getName().isEmpty()) {
                        config.setName(null);
                    }
                    config.setPeriod(new PeriodComplete((Date) ConfigFlightPopupInsert.this.node.getParent()
                            .getParent().getChildNamed("period-startDate").getValue(),
                            (Date) ConfigFlightPopupInsert.this.node.getParent().getParent()
                            .getChildNamed("period-endDate").getValue()));
                    List<LocationComplete> locations = new ArrayList<LocationComplete>();
                    locations.add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                            .getValue());
                    config.setLocations(locations);
                    Node nn = ConfigFlightPopupInsert.this.node.getChildNamed(ProductInvoiceConfigurationComplete_.products);
                    try {
                        SearchResultIterator<ProductComplete> serviceSearch = new SearchResultIterator<ProductComplete>(config);
                        for (ProductComplete f : serviceSearch) {
                            if (Boolean.TRUE.equals(f.getIsDeleted())) {
                                continue;
                            }
                            Iterator<Node> it2 = nn.getChilds();
                            boolean found = false;
                            while (it2.hasNext()
                                    && !found) {
                                Node n = it2.next();
                                // Duplicates are found by comparing each item's product child with
                                // the result.
                                if (n.getChildNamed(ProductInvoiceItemComplete_.product).getValue().equals(f)) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                ProductInvoiceItemComplete nf = new ProductInvoiceItemComplete();
                                nf.setClientOId(ADTO.getNextId());
                                nf.setQuantity(1);
                                nf.setProduct(f);
                                nf.setInvoice((ProductInvoiceConfigurationComplete) ConfigFlightPopupInsert.this.node
                                        .getValue());
                                nn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(nf, true, false), 0);
                            }
                        }
                    } catch (ServiceException e) {
                        throw new ClientServerCallException(e);
                    }
                }

                // Searches trade goods by customer, current location, number or name and invoice
                // period, and adds each new, non-deleted one as a node of its own.
                private void searchTradegoods() throws ClientServerCallException {
                    TradeGoodsSearchConfiguration config = new TradeGoodsSearchConfiguration();
                    config.setCustomer((CustomerLight) ConfigFlightPopupInsert.this.node.getParent().getParent()
                            .getChildNamed("customer").getValue());
                    List<LocationComplete> locations = new ArrayList<LocationComplete>();
                    locations.add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                            .getValue());
                    config.setLocations(locations);
                    try {
                        int i = Integer.valueOf(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                        config.setNumber(i);
                    } catch (NumberFormatException e) {

                        // Text that is not a number sets only the name; the number of the
                        // configuration is not touched.
                        config.setName(ConfigFlightPopupInsert.this.searchField.getElement().getText());
                    }
                    if (config.getName() != null && config.getName().isEmpty()) {
                        config.setName(null);
                    }
                    config.setPeriod(new PeriodComplete((Date) ConfigFlightPopupInsert.this.node.getParent()
                            .getParent().getChildNamed("period-startDate").getValue(),
                            (Date) ConfigFlightPopupInsert.this.node.getParent().getParent()
                            .getChildNamed("period-endDate").getValue()));
                    try {
                        SearchResultIterator<TradeGoodsLight> tradeGoodsSearch = new SearchResultIterator<TradeGoodsLight>(
                                config);
                        // The tradeGoods list node is looked up by its literal name inside the try
                        // block.
                        Node nn = ConfigFlightPopupInsert.this.node.getChildNamed("tradeGoods");
                        for (TradeGoodsLight f : tradeGoodsSearch) {
                            if (Boolean.TRUE.equals(f.getIsDeleted())) {
                                continue;
                            }
                            Iterator<Node> it2 = nn.getChilds();
                            boolean found = false;
                            while (it2.hasNext()
                                    && !found) {
                                Node n = it2.next();
                                if (n.getValue().equals(f)) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                nn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(f, true, false), 0);
                            }
                        }
                    } catch (ServiceException e) {
                        throw new ClientServerCallException(e);
                    }
                }

                @Override
                public RemoteLoader getInvoker() {
                    // Names this panel as the RemoteLoader that receives the result or the error.
                    return ConfigFlightPopupInsert.this;
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            // Starts the search and returns at once; the panel stays disabled until the loader
            // reports back.
            ThreadSafeLoader.run(run);
        } else if (source == this.removeAll) {
            // Removes every child of the table's node; for flights that is node itself, so all its
            // children go, not only those shown as rows. The iterator comes from
            // getFailSafeChildIterator because children are removed during the walk.
            Iterator<Node> it = this.table.getModel().getNode().getFailSafeChildIterator();
            while (it.hasNext()) {
                this.table.getModel().getNode().removeChild(it.next(), 0);
            }
        }
    }

    /**
     * Checks only the given node's children: true as soon as one flight configuration among them
     * contains the flight by equals. Example: configurations holding flights A and B, asked for B,
     * return true at the second child.
     */
    protected boolean isFlightInvoiced(final FlightLight flight, final Node allInvoicedThings) {
        Iterator<Node<?>> it = allInvoicedThings.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> n = it.next();

            if (n.getValue() instanceof FlightInvoiceConfigurationComplete) {
                FlightInvoiceConfigurationComplete c = (FlightInvoiceConfigurationComplete) n.getValue();
                if (c.getFlights().contains(flight)) { return true; }
            }
        }
        return false;
    }

    /**
     * Called when the search ends; the node argument is the null that loadData returns and is not
     * read. After kill the animation and table are null and setEnabled returns early, so a late
     * call changes nothing.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        removeAnimation();
        setEnabled(true);
        if (this.table != null) {
            this.table.revalidate();
        }
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        // A failed search enables the controls again, as a finished one does, so it can be retried.
        removeAnimation();
        // Re-enables the panel before the base class handles the exception, so the panel is usable
        // again once that handling starts.
        setEnabled(true);
        super.errorOccurred(exception);
    }

}
