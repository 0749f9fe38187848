package ch.selsalia.pegasus.client.gui.modules.articleswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleSwapDataImportSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class ArticleSwapModuleDataHandlerTest {

    private final ArticleSwapModuleDataHandler handler = new ArticleSwapModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newSwapIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        ArticleSwapDataImportComplete item = handler.createEmptyNode().getValue(ArticleSwapDataImportComplete.class);
        item.setName("Juice swap");
        item.setFileId("f-17");
        Node<ArticleSwapDataImportComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        ArticleSwapDataImportComplete saved = node.getValue(ArticleSwapDataImportComplete.class);
        assertNotNull(saved.getId());
        List<ArticleSwapDataImportLight> found = ScreenJobs.search(new ArticleSwapDataImportSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        ArticleSwapDataImportLight row = new ArticleSwapDataImportLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        ArticleSwapDataImportComplete again = (ArticleSwapDataImportComplete) opened.getValue(ArticleSwapDataImportComplete.class);
        assertEquals("Juice swap", again.getName());
        assertEquals("f-17", again.getFileId());
        again.setName("Juice swap 2");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Juice swap 2", ((ArticleSwapDataImportComplete) edited.getValue(ArticleSwapDataImportComplete.class)).getName());
    }
}
