package ch.selsalia.pegasus.client.gui.modules.retail;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

class RetailJobTest {

    @Test
    void aRetailDeliveryNeedsTheRetailStowingListTemplateOfTheSettings() {
        FlightComplete delivery = new FlightComplete();
        delivery.setStd(Timestamp.valueOf("2026-12-18 07:30:00"));
        Node<FlightComplete> node = ScreenJobs.node(delivery);
        Exception refused = assertThrows(Exception.class,
                () -> ScreenJobs.run(l -> new RetailModuleDataHandler(0, null).createNewData(node, l, false, null)));
        String message = String.valueOf(refused.getMessage()) + refused.getCause();
        assertTrue(message.contains("Stowing List Template in Master Data Settings Retail must be set"), message);
    }
}
