/*
 * Checks that a check-out from a main store is allowed when the user's own rights for that store
 * allow checkout from the main store. The user's default store configuration is new and has
 * nothing set. Both movement restriction switches in the settings are on.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import org.junit.jupiter.api.Test;

class StoreToolkitTest {

    /** A user's rights for a store decide what may leave that store, over the default rights. */
    @Test
    void theStoresOwnRightsDecideACheckOutFromIt() {
        StoreLight store = new StoreLight();
        store.setId(3L);
        // The store is marked as a main store, the case that the checkout flag set below covers.
        store.setMainStore(true);
        LocationStoreAccessRightComplete storeRights = new LocationStoreAccessRightComplete();
        // The rights point at the same store object, which also carries id 3.
        storeRights.setStore(store);
        storeRights.setCanCheckoutFromMainStore(true);
        UserComplete user = new UserComplete();
        // The default configuration is new with nothing set, so the store's own rights are what
        // allow the check-out.
        user.setDefaultStoreConfiguration(new LocationStoreAccessRightComplete());
        user.getStoreConfigurations().add(storeRights);
        SystemSettingsComplete settings = new SystemSettingsComplete();
        settings.setAccessRightsForMovementRestrictionsActive(true);
        settings.setStoreAccessRightsForMovementRestrictionsActive(true);

        assertTrue(StoreToolkit.isAllowed(store, TransactionType.CHECK_OUT, user, settings));
    }
}
