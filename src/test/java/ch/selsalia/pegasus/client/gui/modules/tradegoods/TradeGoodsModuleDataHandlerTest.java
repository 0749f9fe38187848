package ch.selsalia.pegasus.client.gui.modules.tradegoods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;

import java.util.List;

import org.junit.jupiter.api.Test;

class TradeGoodsModuleDataHandlerTest {

    private final TradeGoodsModuleDataHandler handler = new TradeGoodsModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newTradeGoodsAreSavedForTheUsersLocationFoundOpenedAndSavedAgain() throws Exception {
        TradeGoodsComplete item = new TradeGoodsComplete();
        item.setSellName("Duty free trolley");
        item.setOrderRemark("two boxes");
        Node<TradeGoodsComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        TradeGoodsComplete saved = (TradeGoodsComplete) node.getValue();
        assertNotNull(saved.getId());
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<TradeGoodsLight> found = ScreenJobs.search(new TradeGoodsSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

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
}
