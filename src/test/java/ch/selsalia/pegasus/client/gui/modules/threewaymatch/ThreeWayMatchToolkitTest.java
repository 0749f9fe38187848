/*
 * Checks how ThreeWayMatchToolkit.updateTWMStates sets invoice, order and supplier states for a
 * match built from plain DTOs. The helpers nest them as order in entry, entry in supplier, and
 * supplier in match. The class-wide setup sets the tolerance of 5.0 that the amounts below are
 * chosen around.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The states a match's invoices, orders and suppliers get from the review tolerance (5 %). */
class ThreeWayMatchToolkitTest {

    @BeforeAll
    static void settings() throws Exception {
        ScreenJobs.standIn();
        // The amounts in the tests are chosen around this value of 5.0.
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached().getValue()
                .setOrderReviewSumTreshold(5.0);
    }

    @Test
    void invoiceWithinToleranceOfItsOrderIsAcceptedAndTheSupplierCompleted() {
        // Invoiced 100, real cost 100 and booked 104: the booked amount is 4 off, inside a
        // tolerance of 5 on 100. The expected result is an accepted invoice, an approved order and
        // a completed supplier.
        TWMSupplierComplete supplier = supplier(entry(100.0, order(100.0, 104.0)));
        ThreeWayMatchToolkit.updateTWMStates(match(supplier));
        TWMEntryComplete entry = supplier.getEntries().get(0);
        assertEquals(TWMInvoiceStateE.ACCEPT, entry.getInvoice().getState());
        assertEquals(OrderReviewStateE.APPROVED, entry.getOrders().get(0).getOrder().getReviewState());
        assertEquals(TWMSupplierStateE.COMPLETED, supplier.getState());
    }

    @Test
    void bookedAmountOutsideToleranceOrNoOrderFailsTheSupplier() {
        // The booked amount of 106 is 6 off the 100, outside the tolerance, and the assertions
        // expect VALUE_DIFFERENCE.
        TWMEntryComplete off = entry(100.0, order(100.0, 106.0));
        // No orders are passed, so the entry's order list is empty and the invoice is expected to
        // get NO_ORDER.
        TWMEntryComplete none = entry(50.0);
        TWMSupplierComplete supplier = supplier(off, none);
        ThreeWayMatchToolkit.updateTWMStates(match(supplier));
        assertEquals(TWMInvoiceStateE.VALUE_DIFFERENCE, off.getInvoice().getState());
        assertEquals(TWMInvoiceStateE.NO_ORDER, none.getInvoice().getState());
        // Each of the two entries fails on its own, and either failure is enough for the supplier
        // to be expected as FAILED.
        assertEquals(TWMSupplierStateE.FAILED, supplier.getState());
    }

    @Test
    void invoiceAcceptedAnywayKeepsItsStateAndTheSupplierPasses() {
        TWMEntryComplete entry = entry(100.0);
        // The state is set before the update, so the assertion that it is still NO_ORDER shows the
        // update left an invoice marked accept-anyway unchanged.
        entry.getInvoice().setAcceptAnyway(true);
        entry.getInvoice().setState(TWMInvoiceStateE.NO_ORDER);
        TWMSupplierComplete supplier = supplier(entry);
        ThreeWayMatchToolkit.updateTWMStates(match(supplier));
        assertEquals(TWMInvoiceStateE.NO_ORDER, entry.getInvoice().getState());
        // The supplier is expected to complete even though its only invoice has no order, because
        // that invoice was accepted anyway.
        assertEquals(TWMSupplierStateE.COMPLETED, supplier.getState());
    }

    /**
     * The real cost goes on the purchase order and the booked amount on the match order. Both
     * prices have a null first argument.
     */
    private static TWMOrderComplete order(double realCost, double booked) {
        PurchaseOrderLight purchaseOrder = new PurchaseOrderLight();
        purchaseOrder.setRealCost(new PriceComplete(null, realCost));
        TWMOrderComplete order = new TWMOrderComplete();
        order.setOrder(purchaseOrder);
        order.setPrice(new PriceComplete(null, booked));
        return order;
    }

    /**
     * The varargs can be empty, which gives an entry without orders. List.of throws a
     * NullPointerException if any order passed in is null.
     */
    private static TWMEntryComplete entry(double invoiced, TWMOrderComplete... orders) {
        TWMInvoiceImportComplete invoice = new TWMInvoiceImportComplete();
        invoice.setPrice(new PriceComplete(null, invoiced));
        TWMEntryComplete entry = new TWMEntryComplete();
        entry.setInvoice(invoice);
        entry.getOrders().addAll(java.util.List.of(orders));
        return entry;
    }

    /**
     * Keeps the entries in the order given, so index 0 in the first test is the only entry.
     */
    private static TWMSupplierComplete supplier(TWMEntryComplete... entries) {
        TWMSupplierComplete supplier = new TWMSupplierComplete();
        for (TWMEntryComplete e : entries) {
            supplier.getEntries().add(e);
        }
        return supplier;
    }

    /**
     * Each match holds exactly one supplier.
     */
    private static ThreeWayMatchComplete match(TWMSupplierComplete supplier) {
        ThreeWayMatchComplete match = new ThreeWayMatchComplete();
        match.getSuppliers().add(supplier);
        return match;
    }
}
