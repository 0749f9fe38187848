/*
 * Checks three retail behaviours. Creating a delivery that has only a departure time fails with a
 * message about the retail stowing list template setting. A product ordered with quantity 0 makes
 * the products panel return the count-must-be-greater-than-zero word as its only validation
 * message. The module's search turns an order number entered after a delivery number into a search
 * by customs document id. Only the second test logs in and loads the view settings, and only the
 * third calls ScreenJobs.standIn.
 */
package ch.selsalia.pegasus.client.gui.modules.retail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.retail.details.ProductsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class RetailJobTest {

    @Test
    void aRetailDeliveryNeedsTheRetailStowingListTemplateOfTheSettings() {
        FlightComplete delivery = new FlightComplete();
        delivery.setStd(Timestamp.valueOf("2026-12-18 07:30:00"));
        Node<FlightComplete> node = ScreenJobs.node(delivery);
        // Any Exception passes, because the refusal may come from ScreenJobs.run itself or from a
        // wrapped failure.
        Exception refused = assertThrows(Exception.class,
                () -> ScreenJobs.run(l -> new RetailModuleDataHandler(0, null).createNewData(node, l, false, null)));
        // The message and the cause's string form are joined because the text may sit in either;
        // String.valueOf turns a null message into the text null instead of throwing.
        String message = String.valueOf(refused.getMessage()) + refused.getCause();
        assertTrue(message.contains("Stowing List Template in Master Data Settings Retail must be set"), message);
    }

    /** A product ordered with a count of zero is flagged before the delivery is saved. */
    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void aProductWithCountZeroIsFlagged() throws Exception {
        ScreenJobs.loggedIn();
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        // The delivery starts from the handler's empty node, so it carries the handler's defaults
        // before the times are set.
        FlightComplete delivery = new RetailModuleDataHandler(0, null).createEmptyNode().getValue();
        delivery.setStd(Timestamp.valueOf("2026-12-18 07:30:00"));
        delivery.setSta(Timestamp.valueOf("2026-12-18 09:30:00"));
        AdditionalOrderComplete order = new AdditionalOrderComplete();
        ProductComplete product = new ProductComplete();
        ProductVariantLight variant = new ProductVariantLight();
        variant.setName("Sandwich");
        product.setCurrentVariant(variant);
        order.setProduct(product);
        // Quantity 0 is the case under test; the product's current variant has the name Sandwich.
        order.setQuantity(0);
        delivery.getAdditionalOrders().add(order);
        Node<FlightComplete> node = ScreenJobs.node(delivery);
        // The raw Node cast lets the FlightComplete node go into a RowModel typed for FlightLight.
        ProductsDetailsPanel panel = new ProductsDetailsPanel(new RowEditor<FlightLight>(new RowModel<FlightLight>(null, false, (Node) node)),
                new RDProvider(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                        RetailAccess.MODULE_RETAIL));
        panel.setNode(node);
        // Comparing whole lists means the zero-count message must be the only validation message.
        assertEquals(List.of(Words.CountMustBeGreaterThanOOrRemoved),
                panel.validateParagraph().stream().map(ScreenValidationObject::getMessage).toList());
    }

    /** With the delivery and the order number both filled in, the search looks for that order number. */
    @Test
    void theOrderNumberIsSearchedNextToADeliveryNumber() {
        ScreenJobs.standIn();
        RetailModule retail = new RetailModule();
        // The first call enters the delivery number D17 and is made only for its effect on the
        // module; its returned configuration is discarded.
        retail.getModuleSearchParameters("flight_number", "D17", false, false, new JLabel());
        // The second call fills flight_order_number. With the delivery number already given, the
        // search type becomes CUSTOMS_DOCUMENT_ID and 4711 is carried as the document id.
        FlightSearchConfiguration c = (FlightSearchConfiguration) retail.getModuleSearchParameters("flight_order_number",
                "4711", false, false, new JLabel());
        assertEquals(FlightSearchTypeE.CUSTOMS_DOCUMENT_ID, c.getSearchFlightType());
        assertEquals("4711", c.getCustomsDocumentId());
    }
}
