/*
 * Saves a restaurant through RestaurantServiceManagerImpl and loads it back by id alone, checking
 * that the stored name comes back; StandInSettings.apply() runs once before the test.
 */
package ch.selsalia.pegasus.client.services.impl.restaurant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RestaurantRoundTripTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void savedRestaurantLoadsBack() throws Exception {
        RestaurantServiceManagerImpl manager = new RestaurantServiceManagerImpl();
        RestaurantComplete restaurant = new RestaurantComplete();
        restaurant.setName("Gate 5 Lounge");
        RestaurantComplete saved = manager.create(restaurant).getValue();
        assertNotNull(saved.getId());

        // A fresh object carrying only the saved id is the reference, so the asserted name must
        // come from the load and not from the saved copy.
        RestaurantComplete reference = new RestaurantComplete();
        reference.setId(saved.getId());
        assertEquals("Gate 5 Lounge", manager.getRestaurant(reference).getValue().getName());
    }
}
