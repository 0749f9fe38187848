/*
 * Runs one reporting search over the committed filter bar and returns every kind of result in one
 * mixed list. It first writes the bar's state, airport, haul type, category and number into the
 * shared FlightSearchConfiguration. It then adds flights, trade goods, purchase orders and
 * requisition orders, in that order, for each checkbox that is ticked. The list goes into a
 * ViewNode, and getInvoker supplies a SearchResultLoader that puts each entry into the flight
 * table and releases the bar.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert.util;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.report.OrderInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class SearchExecutable extends ThreadSafeExecutable {

    final ReportingFilterChainTable table;

    SearchExecutable(final ReportingFilterChainTable table, Object caller) {
        super(caller);
        Objects.requireNonNull(table);
        this.table = table;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The commit must come first, because the period and customer entered in the bar reach the
        // DTO only through this node; without it the searches below would use stale dates and
        // customer.
        this.table.node.commit(); // commit to dto
        Node rets = new ViewNode("");

        List results = new ArrayList<>();

        FlightSearchConfiguration f = this.table.node.getValue();
        // A concrete state filters on that state alone. The three "All" variants clear the state
        // and use the open or cancelled flags instead. The "All" branch clears the
        // ignore-cancelled flag.
        if (this.table.state.getElement().getSelectedItem() instanceof FlightStateE) {
            f.setFlightState((FlightStateE) this.table.state.getElement().getSelectedItem());
            f.setOnlyOpenFlights(false);
            f.setIgnoreCancelledFlights(false);
        } else if (Words.All.equals(this.table.state.getElement().getSelectedItem())) {
            f.setFlightState(null);
            f.setOnlyOpenFlights(false);
            f.setIgnoreCancelledFlights(false);
        } else if (Words.AllExceptPlanned.equals(this.table.state.getElement().getSelectedItem())) {
            f.setFlightState(null);
            f.setOnlyOpenFlights(true);
            f.setIgnoreCancelledFlights(false);
        } else if (Words.AllExceptPlannedAndCancelled.equals(this.table.state.getElement().getSelectedItem())) {
            f.setFlightState(null);
            f.setOnlyOpenFlights(true);
            f.setIgnoreCancelledFlights(true);
        }
        // The airport node is detached from the configuration, so its value has to be copied in
        // here or the airport filter would be lost.
        f.setDeliveryAirport(this.table.deliveryAirport.getElement().getNode().getValue());
        // Builds a timestamp period from the day period's start and end dates. Both dates are read
        // unconditionally here, and buttonPressed has already run the period's validation before
        // starting the search.
        f.setDayTimePeriod(
                new TimestampPeriodComplete(new Timestamp(f.getDayPeriod().getStartDate().getTime()), new Timestamp(f.getDayPeriod().getEndDate().getTime())));

        if (this.table.flights.getElement().isChecked()) {

            // With the haul type panel activated, the selection becomes an explicit list, using an
            // empty list when getSelectedObjects returns null. The single haul type is also
            // cleared and showNullHaulTypes is set. When the panel is not activated, the list is
            // reset to null and showNullHaulTypes to false.
            if (this.table.haulType.getElement().isActivated()) {
                List<HaulTypeComplete> types = new ArrayList<>();
                Object[] oo = this.table.haulType.getElement().getSelectedObjects();
                if (oo != null) {
                    for (Object o : this.table.haulType.getElement().getSelectedObjects()) {
                        types.add((HaulTypeComplete) o);
                    }
                }
                f.setHaulTypeList(types);
                f.setShowNullHaulTypes(true);
                f.setHaulType(null);
            } else {
                f.setHaulTypeList(null);
                f.setShowNullHaulTypes(false);
            }

            // The combo may hold category nodes, plain category DTOs or the Words.All string. Only
            // the first two give a category; anything else, including All, leaves cat null and so
            // clears the filter.
            FlightCategoryComplete cat = null;
            if (this.table.flightCategory.getElement().getSelectedItem() instanceof Node) {
                cat = ((Node<FlightCategoryComplete>) this.table.flightCategory.getElement().getSelectedItem()).getValue();
            } else if (this.table.flightCategory.getElement().getSelectedItem() instanceof FlightCategoryComplete) {
                cat = (FlightCategoryComplete) this.table.flightCategory.getElement().getSelectedItem();
            }

            f.setCategory(cat);
            f.setFlightStdSta(FlightSearchConfiguration.FLIGHT_STD_STA.staStd);

            f.setFlightNumber(this.table.number.getElement().getText());

            // FLIGHTS
            SearchResultIterator<FlightLight> sri = new SearchResultIterator<>((ASearchConfiguration) f);
            while (sri.hasNext()) {
                results.add(sri.next());
            }
        }

        if (this.table.tradeGoods.getElement().isChecked()) {
            // The number field does double duty for trade goods. For example, "123" parses and
            // sets number 123, while "AB12", or an empty field, throws NumberFormatException,
            // which sets number to null and uses the raw text as the name.
            TradeGoodsSearchConfiguration t = new TradeGoodsSearchConfiguration();
            try {
                t.setNumber(Integer.valueOf(this.table.number.getElement().getText()));
            } catch (NumberFormatException e) {
                t.setNumber(null);
                t.setName(this.table.number.getElement().getText());
            }
            t.setCustomer(f.getCustomer());

            // Integer.MAX_VALUE sets numResults as high as an int can go, so the result count is
            // not capped at a smaller number.
            t.setNumResults(Integer.MAX_VALUE);

            t.setPeriod(f.getDayPeriod());

            // TRADE GOODS
            SearchResultIterator<TradeGoodsLight> sri = new SearchResultIterator<>((ASearchConfiguration) t);
            while (sri.hasNext()) {
                results.add(sri.next());
            }
        }

        // Purchase orders are fetched for the day period only. The supplier filter is applied on
        // the client: with a supplier chosen, orders whose supplier is not equal to it are
        // removed, and with none chosen every order stays.
        if (this.table.purchase.getElement().isChecked()) {
            OrderInvoiceReportConfiguration configuration = new OrderInvoiceReportConfiguration();
            configuration.setPeriod(f.getDayPeriod());
            configuration.setUseScheduleDeliveryDate(false);
            configuration.setOnlyClosed(false);
            List<PurchaseOrderComplete> requisitions = ServiceManagerRegistry
                    .getService(OrderServiceManager.class)
                    .findPurchaseOrders(configuration)
                    .getList();
            SupplierLight supplierSearch = this.table.getSearchSupplier();
            requisitions.removeIf(o -> supplierSearch != null && !supplierSearch.equals(o.getSupplier()));
            results.addAll(requisitions);
        }
        // Requisition orders get the same period settings but no supplier filter, so every one the
        // service returns for the period is added.
        if (this.table.requisitions.getElement().isChecked()) {
            OrderInvoiceReportConfiguration configuration = new OrderInvoiceReportConfiguration();
            configuration.setPeriod(f.getDayPeriod());
            configuration.setOnlyClosed(false);
            configuration.setUseScheduleDeliveryDate(false);
            List<RequisitionOrderComplete> purchaseOrders = ServiceManagerRegistry.getService(OrderServiceManager.class)
                    .findRequisitionOrders(configuration).getList();

            results.addAll(purchaseOrders);
        }

        // The value is a single mixed list of flights, trade goods, purchase orders and
        // requisition orders, and SearchResultLoader expects exactly this list shape.
        rets.setValue(results, 0L);

        return rets;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new SearchResultLoader(this);
    }

    @Override
    public long getID() {
        return 0L;
    }

}
