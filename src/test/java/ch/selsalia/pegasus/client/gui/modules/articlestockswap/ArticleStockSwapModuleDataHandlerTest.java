/*
 * Checks the stock swap data handler against the services behind ScreenJobs. The first test
 * creates a new import with createNewData and finds it with a search. It then reopens it by id
 * with reloadDataBeforeOpening and saves a rename with updateData. The second test builds the
 * entry details panel over one entry and reads the first table row column by column. Every handler
 * call runs inside ScreenJobs.run, which supplies the lambda's argument l.
 */
package ch.selsalia.pegasus.client.gui.modules.articlestockswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.articlestockswap.detail.ArticleStockSwapEntryDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleStockSwapDataImportSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class ArticleStockSwapModuleDataHandlerTest {

    /**
     * Only the first test uses the handler; the second builds its panel without it.
     */
    private final ArticleStockSwapModuleDataHandler handler = new ArticleStockSwapModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newStockSwapIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        ArticleStockSwapDataImportComplete item = handler.createEmptyNode().getValue(ArticleStockSwapDataImportComplete.class);
        item.setName("Water stock swap");
        // The flag is set to false so the reload below can show that it survived the save.
        item.setStockLoaded(false);
        Node<ArticleStockSwapDataImportComplete> node = ScreenJobs.node(item);
        // After createNewData returns, the node holds the stored item, and the next lines read it
        // back from there. A non-null id shows that the save went through.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        ArticleStockSwapDataImportComplete saved = node.getValue(ArticleStockSwapDataImportComplete.class);
        assertNotNull(saved.getId());
        // The search has no criteria, so other imports may come back as well. The check therefore
        // asks only that the new id is among them, not that it is the only one.
        List<ArticleStockSwapDataImportLight> found = ScreenJobs.search(new ArticleStockSwapDataImportSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is filled in, as on an overview row. reloadDataBeforeOpening must fetch the
        // complete import by that id and put it into the node, or the name check below fails.
        ArticleStockSwapDataImportLight row = new ArticleStockSwapDataImportLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        ArticleStockSwapDataImportComplete again = (ArticleStockSwapDataImportComplete) opened.getValue(ArticleStockSwapDataImportComplete.class);
        assertEquals("Water stock swap", again.getName());
        assertEquals(false, again.getStockLoaded());
        again.setName("Water stock swap 2");
        // The edited item goes into a fresh node. updateData leaves the saved result in that node,
        // which the last assertion reads.
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Water stock swap 2", ((ArticleStockSwapDataImportComplete) edited.getValue(ArticleStockSwapDataImportComplete.class)).getName());
    }

    /** A row answers each column with the value that column shows, as sorting by a column reads it. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void aRowAnswersEachColumnWithItsOwnValue() throws Exception {
        // The login must come first, because the RDProvider below asks for the current user.
        ScreenJobs.loggedIn();
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        ArticleStockSwapEntryComplete entry = new ArticleStockSwapEntryComplete();
        entry.setValidateState(true);
        // Each field gets a value no other column shows, so each assertion can only pass on its
        // own column. Validity true is column 0, article 17 is column 3, and the difference "-3"
        // is column 7.
        entry.setOldArticle(17);
        entry.setArticleDiffQuantity("-3");
        ArticleStockSwapDataImportComplete item = new ArticleStockSwapDataImportComplete();
        // This is the item's only entry, so it becomes row 0 once the panel has the node.
        item.getArticleStockSwaps().add(entry);
        Node node = ScreenJobs.node(item);
        // The row editor wraps a row model over the same node. The RDProvider joins the current
        // user with the module's access right.
        ArticleStockSwapEntryDetailsPanel panel = new ArticleStockSwapEntryDetailsPanel(
                new RowEditor<ArticleStockSwapDataImportLight>(new RowModel<ArticleStockSwapDataImportLight>(null, false, node)),
                new RDProvider(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                        ArticleStockSwapAccess.MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT));
        // The panel's table is filled only here, from the node's entries; getRowAt(0) relies on
        // that.
        panel.setNode(node);
        Table2RowPanel row = panel.table.getRowAt(0);
        // columns: validity, old and new article search, old and new article, old and new sum, difference
        assertEquals(true, row.getObject4Column(0));
        assertEquals(17, row.getObject4Column(3));
        assertEquals("-3", row.getObject4Column(7));
    }
}
