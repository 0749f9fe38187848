/*
 * Checks the article swap data handler against the services behind ScreenJobs. The first test
 * creates a new import with createNewData and finds it with a search. It then reopens it by id
 * with reloadDataBeforeOpening and saves a rename with updateData. The second test builds the
 * entry details panel over one entry and reads its first table row column by column. Every handler
 * call runs inside ScreenJobs.run, which supplies the lambda's argument l.
 */
package ch.selsalia.pegasus.client.gui.modules.articleswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.articleswap.detail.ArticleSwapEntryDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleSwapDataImportSearchConfiguration;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class ArticleSwapModuleDataHandlerTest {

    /**
     * Only the first test uses the handler; the second builds its panel without it.
     */
    private final ArticleSwapModuleDataHandler handler = new ArticleSwapModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newSwapIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        ArticleSwapDataImportComplete item = handler.createEmptyNode().getValue(ArticleSwapDataImportComplete.class);
        item.setName("Juice swap");
        // A file id is set so the reload can show that this field is stored and returned with the
        // name.
        item.setFileId("f-17");
        Node<ArticleSwapDataImportComplete> node = ScreenJobs.node(item);
        // After createNewData returns, the node holds the stored item, which the next line reads.
        // A non-null id shows that the save went through.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        ArticleSwapDataImportComplete saved = node.getValue(ArticleSwapDataImportComplete.class);
        assertNotNull(saved.getId());
        // The search has no criteria, so the check asks only that the new id is among the results.
        List<ArticleSwapDataImportLight> found = ScreenJobs.search(new ArticleSwapDataImportSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is filled in. reloadDataBeforeOpening must load the complete import by that
        // id into the node, or the casts and checks below fail.
        ArticleSwapDataImportLight row = new ArticleSwapDataImportLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        ArticleSwapDataImportComplete again = (ArticleSwapDataImportComplete) opened.getValue(ArticleSwapDataImportComplete.class);
        assertEquals("Juice swap", again.getName());
        assertEquals("f-17", again.getFileId());
        again.setName("Juice swap 2");
        // updateData leaves its result in this fresh node, and the last assertion reads it from
        // there.
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Juice swap 2", ((ArticleSwapDataImportComplete) edited.getValue(ArticleSwapDataImportComplete.class)).getName());
    }

    /**
     * A row answers each column with the value that column shows, as sorting by a column reads it;
     * the swap's performed flag is left unset, as a new swap has it.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void aRowAnswersEachColumnWithItsOwnValue() throws Exception {
        // The login must come first, because the RDProvider below asks for the current user.
        ScreenJobs.loggedIn();
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        ArticleSwapEntryComplete entry = new ArticleSwapEntryComplete();
        entry.setValidateState(true);
        // The validity and old article values differ from every other column, so each assertion
        // can only match its own column.
        entry.setOldArticle(17);
        // The period supplies the start and end date columns; only the end, column 6, is checked.
        entry.setPeriod(new PeriodComplete(Date.valueOf("2026-03-01"), Date.valueOf("2026-03-31")));
        ArticleSwapDataImportComplete item = new ArticleSwapDataImportComplete();
        // This is the only entry, so it becomes row 0 of the panel's table.
        item.getArticleSwaps().add(entry);
        Node node = ScreenJobs.node(item);
        ArticleSwapEntryDetailsPanel panel = new ArticleSwapEntryDetailsPanel(
                new RowEditor<ArticleSwapDataImportLight>(new RowModel<ArticleSwapDataImportLight>(null, false, node)),
                new RDProvider(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                        ArticleSwapAccess.MODULE_ARTICLE_SWAP_DATA_IMPORT));
        // The table is filled from the node only at this point, so getRowAt(0) must come after it.
        panel.setNode(node);
        Table2RowPanel row = panel.table.getRowAt(0);
        // columns: validity, old and new article search, old and new article, start and end date
        assertEquals(true, row.getObject4Column(0));
        assertEquals(17, row.getObject4Column(3));
        // The expected value is read back from the entry's own period, so the check compares the
        // same date object instead of rebuilding it.
        assertEquals(entry.getPeriod().getEndDate(), row.getObject4Column(6));
    }
}
