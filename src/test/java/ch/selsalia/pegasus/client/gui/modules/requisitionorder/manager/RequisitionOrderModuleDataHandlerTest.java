/*
 * Tests the requisition order data handler and its positions panel. The position helper builds a
 * position with fixed article and shelf ids and an amount in pieces, and the order helper wraps
 * positions with a remark. The tests show that a position with amount 0 is dropped on create and
 * that an order with no other position is not created. They also show that a saved order can be
 * found, reopened and updated. Finally, a panel row shows the ordered amount in the Ordered
 * column.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.OrderPositionsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class RequisitionOrderModuleDataHandlerTest {

    /**
     * Built with 0 and null and shared by the steps of each test.
     */
    private final RequisitionOrderModuleDataHandler handler = new RequisitionOrderModuleDataHandler(0, null);

    /**
     * The ids 9041 and 9042 are set only on light objects; nothing in this class saves an article
     * or shelf with those ids first.
     */
    private static RequisitionOrderPositionComplete position(long amount) {
        BasicArticleLight article = new BasicArticleLight();
        article.setId(9041L);
        StorePositionLight shelf = new StorePositionLight();
        shelf.setId(9042L);
        RequisitionOrderPositionComplete p = new RequisitionOrderPositionComplete();
        p.setArticle(article);
        // The amount counts units named Piece with short form pc; the tests use 0 for a position
        // the handler drops.
        p.setQuantity(new StoreQuantityComplete(amount, new UnitComplete("Piece", "pc")));
        p.setReceivingStore(shelf);
        return p;
    }

    private static RequisitionOrderComplete order(RequisitionOrderPositionComplete... positions) {
        RequisitionOrderComplete order = new RequisitionOrderComplete();
        order.setRemark("For gate 5");
        // The positions are added to the order's own position list.
        order.getOrderPositions().addAll(List.of(positions));
        return order;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newOrderKeepsItsCountedPositionsIsFoundOpenedAndSavedAgain() throws Exception {
        // Positions of 6 and 0 pieces go in, so the asserted size of 1 and amount of 6 show which
        // position survived.
        Node<RequisitionOrderComplete> node = ScreenJobs.node(order(position(6), position(0)));
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        RequisitionOrderComplete saved = node.getValue(RequisitionOrderComplete.class);
        assertNotNull(saved.getId());
        // the position of amount 0 is dropped, the other one points back at its order
        assertEquals(1, saved.getOrderPositions().size());
        assertEquals(6L, saved.getOrderPositions().get(0).getQuantity().getAmount());
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<RequisitionOrderLight> found = ScreenJobs.search(new RequisitionOrderSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id goes into the light row, so the remark read back below must come from
        // reloadDataBeforeOpening.
        RequisitionOrderLight row = new RequisitionOrderLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        RequisitionOrderComplete again = (RequisitionOrderComplete) opened.getValue(RequisitionOrderComplete.class);
        assertEquals("For gate 5", again.getRemark());
        again.setRemark("For gate 6");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("For gate 6", ((RequisitionOrderComplete) edited.getValue(RequisitionOrderComplete.class)).getRemark());
    }

    @Test
    void orderWithoutACountedPositionIsNotCreated() throws Exception {
        Node<RequisitionOrderComplete> node = ScreenJobs.node(order(position(0)));
        // With only a position of amount 0, the run returns null and the node's order still has no
        // id, so nothing was saved.
        assertNull(ScreenJobs.run(l -> handler.createNewData(node, l, false, null)));
        assertNull(node.getValue(RequisitionOrderComplete.class).getId());
    }

    /** A saved position's row answers the ordered amount it shows for the Ordered column. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void aRowAnswersItsOrderedAmountForTheOrderedColumn() throws Exception {
        // Login and an uncached read of the view settings come before the panel is built, and the
        // panel is given the current user and the requisition module's rights.
        ScreenJobs.loggedIn();
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        RequisitionOrderPositionComplete p = position(6);
        // A complete article replaces the light one from the helper, and the receiving store is
        // cleared.
        p.setArticle(new BasicArticleComplete());
        p.setReceivingStore(null);
        p.setState(OrderStateE.PLACED);
        // ready, received and rejected differ from the 6 ordered
        UnitComplete piece = new UnitComplete("Piece", "pc");
        // The amounts 2, 1 and 0 differ from each other and from the ordered 6, so reading the
        // wrong column would show another number.
        p.setPreparedAmount(new StoreQuantityComplete(2L, piece));
        p.setDeliveredAmount(new StoreQuantityComplete(1L, piece));
        p.setRejectedAmount(new StoreQuantityComplete(0L, piece));
        RequisitionOrderComplete order = order(p);
        order.setRequiredOn(Date.valueOf("2026-03-02"));
        // The position points back at the order that carries the required date.
        p.setOrder(order);
        Node node = ScreenJobs.node(order);
        OrderPositionsDetailsPanel panel = new OrderPositionsDetailsPanel(
                new RowEditor<RequisitionOrderLight>(new RowModel<RequisitionOrderLight>(null, false, node)),
                new RDProvider(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                        RequisitionOrderAccess.MODULE_REQUISITION));
        panel.setNode(node);
        // Row 0 holds the order's only position.
        Table2RowPanel row = panel.table.getRowAt(0);
        // The column is found by its upper-cased Ordered title instead of a fixed index, so
        // reordering the columns does not break the test; indexOf gives -1 if no column has that
        // title.
        List<String> columns = panel.getColumns(false).stream().map(c -> c.getColumnName()).toList();
        // The ordered 6 is shown as 6.0 pc: the amount with one decimal, followed by the unit's
        // short form.
        assertEquals("6.0 pc", row.getObject4Column(columns.indexOf(WordsToolkit.toUpperCase(Words.Ordered))));
    }
}
