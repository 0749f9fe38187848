/*
 * Checks the trade goods module in two ways: the data handler's create, search, reopen and update
 * cycle, and the products panel's footer total. The footer test reads the panel's private "costs"
 * field by reflection. Because that total is loaded in the background, the test polls it until it
 * shows the expected sum or the attempts run out.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.modules.tradegoods.details.ProductsDetailsPanel2;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TradeGoodsAccess;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodProductComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

import org.junit.jupiter.api.Test;

class TradeGoodsModuleDataHandlerTest {

    /**
     * Used only by the cycle test; the footer test builds its own panel.
     */
    private final TradeGoodsModuleDataHandler handler = new TradeGoodsModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newTradeGoodsAreSavedForTheUsersLocationFoundOpenedAndSavedAgain() throws Exception {
        TradeGoodsComplete item = new TradeGoodsComplete();
        item.setSellName("Duty free trolley");
        // The order remark is the field that is changed and checked again after the update.
        item.setOrderRemark("two boxes");
        Node<TradeGoodsComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        TradeGoodsComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // The test sets no locations, so the single ScreenJobs.HOME entry has to come from
        // creation.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<TradeGoodsLight> found = ScreenJobs.search(new TradeGoodsSearchConfiguration());
        // Matches by id, because the search can return other trade goods as well.
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // A row holding only the id must be filled with the full record by
        // reloadDataBeforeOpening.
        TradeGoodsLight row = new TradeGoodsLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        TradeGoodsComplete again = (TradeGoodsComplete) opened.getValue();
        assertEquals("Duty free trolley", again.getSellName());
        assertEquals("two boxes", again.getOrderRemark());
        again.setOrderRemark("three boxes");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("three boxes", ((TradeGoodsComplete) edited.getValue()).getOrderRemark());
    }

    /** The footer of the products shows the sum of the rows' costs. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void theProductsFooterShowsTheSumOfTheRowCosts() throws Exception {
        // The panel below is given the current user from UserServiceManager, so a logged-in
        // session must exist before it is built.
        ScreenJobs.loggedIn();
        // The view settings are fetched before the panel is created.
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        TradeGoodsComplete item = new TradeGoodsComplete();
        // Two product rows with costs 2.5 and 4.0, so the footer is expected to show 2.5 + 4.0 =
        // 6.5.
        for (double cost : new double[] { 2.5, 4.0 }) {
            TradeGoodProductComplete row = new TradeGoodProductComplete();
            row.setCost(new PriceComplete(null, cost));
            item.getTradeGoodProducts().add(row);
        }
        Node node = ScreenJobs.node(item);
        // The panel gets a row editor over the same node and a rights provider for the trade goods
        // module and the current user.
        ProductsDetailsPanel2 panel = new ProductsDetailsPanel2(new RowEditor<TradeGoodsLight>(new RowModel<TradeGoodsLight>(null, false, node)),
                new RDProvider(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                        TradeGoodsAccess.MODULE_TRADE_GOODS));
        panel.setNode(node);
        // getDeclaredField names the private field directly, so renaming "costs" makes this line
        // throw NoSuchFieldException.
        Field footer = ProductsDetailsPanel2.class.getDeclaredField("costs");
        footer.setAccessible(true);
        ReloadablePriceView total = (ReloadablePriceView) footer.get(panel);
        // the loader sums in the background, so the footer is read until it shows the sum
        Object sum = null;
        // Polls up to 100 times with 100 ms between reads, so about ten seconds at most, and stops
        // as soon as 6.5 is read.
        for (int i = 0; i < 100 && !Objects.equals(6.5, sum); i++) {
            Thread.sleep(100);
            Node<?> shown = total.getNode();
            // A missing node or value counts as not loaded yet and leaves sum null, so the loop
            // keeps waiting.
            sum = shown == null || shown.getValue() == null ? null : ((PriceComplete) shown.getValue()).getPrice();
        }
        // Fails with the last value read if the total never reached 6.5 within the attempts.
        assertEquals(6.5, sum);
    }
}
