/*
 * Creates a service product through the supply service manager, checks that the overview's search
 * lists it with its number, rereads it by reference to check the hourly work flag, then renumbers
 * it and rereads it once more.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.search.ServiceProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The service product screen's job: a new service product is saved, found by the overview's
 * search, opened again with its number and changed.
 */
class ServiceProductRoundTripTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void savedServiceProductIsFoundOpenedAndChanged() throws Exception {
        SupplyServiceManager supply = ServiceManagerRegistry.getService(SupplyServiceManager.class);
        ServiceProductComplete product = new ServiceProductComplete();
        product.setNumber(1);
        product.setHourlyWork(true);
        Long id = supply.createServiceProduct(product).getValue().getId();

        assertTrue(ServiceManagerRegistry.getService(SearchServiceManager.class).search(new ServiceProductSearchConfiguration())
                .getResults().stream().anyMatch(p -> id.equals(p.getId()) && Integer.valueOf(1).equals(p.getNumber())));

        ServiceProductComplete opened = supply.getServiceProduct(new ServiceProductReference(id)).getValue();
        assertEquals(Boolean.TRUE, opened.getHourlyWork());
        opened.setNumber(2);
        supply.updateServiceProduct(opened);
        assertEquals(2, supply.getServiceProduct(new ServiceProductReference(id)).getValue().getNumber());
    }
}
