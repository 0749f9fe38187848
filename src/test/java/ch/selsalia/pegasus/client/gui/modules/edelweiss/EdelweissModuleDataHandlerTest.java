package ch.selsalia.pegasus.client.gui.modules.edelweiss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.Await;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;

import java.sql.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** An Edelweiss import is stamped with the current location, saved, found, opened and changed. */
class EdelweissModuleDataHandlerTest {

    @BeforeAll
    static void pointAtStandIn() throws Exception {
        Await.clientStarted();
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void importIsSavedFoundOpenedAndChanged() throws Exception {
        EdelweissModuleDataHandler handler = new EdelweissModuleDataHandler(1, null);
        Node<EdelweissDataImportComplete> node = handler.createEmptyNode();
        node.getValue().setDeliveryDate(Date.valueOf("2026-05-04"));
        node.getValue().setImportValidity(true);
        Await created = new Await();
        handler.createNewData(node, created, false, null);
        EdelweissDataImportComplete saved = (EdelweissDataImportComplete) created.result().getValue();
        assertNotNull(saved.getId());
        assertNotNull(saved.getCreationTime());
        assertEquals(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue(),
                saved.getLocation());

        EdelweissDataImportLight found = null;
        for (Object o : ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new EdelweissDataImportSearchConfiguration()).getResults()) {
            if (saved.getId().equals(((EdelweissDataImportLight) o).getId())) {
                found = (EdelweissDataImportLight) o;
            }
        }
        assertNotNull(found, "the overview's search finds the saved import");

        Node row = new Node();
        row.setValue(found, 0);
        Await opened = new Await();
        assertTrue(handler.reloadDataBeforeOpening(row, opened, null));
        EdelweissDataImportComplete open = (EdelweissDataImportComplete) opened.result().getValue();
        assertEquals(Date.valueOf("2026-05-04"), open.getDeliveryDate());
        assertEquals(Boolean.TRUE, open.getImportValidity());

        open.setDeliveryDate(Date.valueOf("2026-05-05"));
        Await updated = new Await();
        handler.updateData(row, updated, null);
        updated.result();
        Await reopened = new Await();
        handler.reloadDataBeforeOpening(row, reopened, null);
        assertEquals(Date.valueOf("2026-05-05"),
                ((EdelweissDataImportComplete) reopened.result().getValue()).getDeliveryDate());
    }
}
