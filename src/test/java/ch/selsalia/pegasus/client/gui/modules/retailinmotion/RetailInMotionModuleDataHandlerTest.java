/*
 * Runs a retail-in-motion data import through its data handler, which is built with 1 and null.
 * One test passes the shared round trip the delivery date attribute and two dates a day apart. The
 * other saves an empty import without a delivery date, reopens it and expects its delivery date to
 * be the day it was created.
 */
package ch.selsalia.pegasus.client.gui.modules.retailinmotion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RetailInMotionDataImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete_;

import java.sql.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RetailInMotionModuleDataHandlerTest {

    @BeforeAll
    static void pointAtStandIn() throws Exception {
        // ScreenJobs.loggedIn runs once before both tests.
        ScreenJobs.loggedIn();
    }

    @Test
    void importIsSavedFoundOpenedAndChanged() throws Exception {
        ScreenJobs.roundTrip(new RetailInMotionModuleDataHandler(1, null),
                SearchAlgorithmRegistry.getSearchAlgorithm(RetailInMotionDataImportSearchAlgorithm.class),
                RetailInMotionDataImportComplete_.deliveryDate, Date.valueOf("2026-05-04"), Date.valueOf("2026-05-05"));
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void importWithoutDeliveryDateOpensWithItsCreationDay() throws Exception {
        RetailInMotionModuleDataHandler handler = new RetailInMotionModuleDataHandler(1, null);
        Node<RetailInMotionDataImportComplete> node = handler.createEmptyNode();
        // The node returned by run holds the saved import, including its creation time.
        RetailInMotionDataImportComplete saved = (RetailInMotionDataImportComplete) ScreenJobs
                .run(loader -> handler.createNewData(node, loader, false, null)).getValue();

        // The saved import itself, still without a delivery date, is the row that gets reopened.
        Node row = ScreenJobs.node(saved);
        RetailInMotionDataImportComplete open = (RetailInMotionDataImportComplete) ScreenJobs
                .run(loader -> handler.reloadDataBeforeOpening(row, loader, null)).getValue();
        // Both sides are compared as java.sql.Date strings in year-month-day form, so only the day
        // counts and the time of creation is ignored.
        assertEquals(new Date(saved.getCreationTime().getTime()).toString(), open.getDeliveryDate().toString());
    }
}
