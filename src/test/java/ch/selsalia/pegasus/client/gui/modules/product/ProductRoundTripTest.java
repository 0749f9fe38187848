/*
 * Calls the supply and search services directly, without a screen handler. The test creates a
 * product, picks it out of an unfiltered product search by id, reads it back, then updates it and
 * reads it once more. Every service comes from ServiceManagerRegistry, and StandInSettings.apply()
 * runs once before any of those lookups.
 */
package ch.selsalia.pegasus.client.gui.modules.product;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The product screen's job: a new product is saved, found by the overview's search, opened again
 * with what was entered and changed.
 */
class ProductRoundTripTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void savedProductIsFoundOpenedAndChanged() throws Exception {
        SupplyServiceManager supply = ServiceManagerRegistry.getService(SupplyServiceManager.class);
        ProductComplete product = new ProductComplete();
        product.setNumber(100);
        product.setSalesOnBoard(true);
        // The id is taken from the value returned by createProduct, not from product, so the
        // search and both reads use the id the service assigned.
        Long id = supply.createProduct(product).getValue().getId();

        ProductSearchConfiguration search = new ProductSearchConfiguration();
        // The empty configuration leaves the search unnarrowed, and the results are then filtered
        // by id. If the new product is not among them, get() fails the test with
        // NoSuchElementException.
        ProductComplete found = ServiceManagerRegistry.getService(SearchServiceManager.class).search(search).getResults()
                .stream().filter(p -> id.equals(p.getId())).findFirst().get();
        // Reopening goes through a ProductReference built from the found row's id, and the same
        // search configuration is passed along.
        ProductComplete opened = supply.getProduct(new ProductReference(found.getId()), search).getValue();
        assertEquals(100, opened.getNumber());
        assertEquals(Boolean.TRUE, opened.getSalesOnBoard());

        opened.setNumber(101);
        supply.updateProduct(opened);
        // The last read uses the id from creation, so 101 must have been written to that same
        // record.
        assertEquals(101, supply.getProduct(new ProductReference(id), search).getValue().getNumber());
    }
}
