/*
 * Checks that switching on the article consumption interface is saved even when no run schedule is
 * chosen. The insert loads asynchronously, so the test polls its history field until it is set. It
 * then sets the switch in the settings node, runs the save closure, and reads the stored settings
 * back from the article consumption service.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleConsumptionServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArticleConsumptionInsertTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /**
     * The interface switched on with no daily, weekly or monthly run chosen is still saved.
     */
    @Test
    void settingsAreSavedWithNoRunChosen() throws Exception {
        ArticleConsumptionInsert insert = new ArticleConsumptionInsert(null);
        insert.loadData();
        // Polls every 50 ms for at most 200 rounds, about ten seconds, because loadData returns
        // before history is filled.
        for (int i = 0; i < 200 && insert.history == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(insert.history, "the insert opened");

        insert.settings.getChildNamed(ArticleConsumptionSettingsComplete_.useArticleConsumptionInterface).setValue(true, 0);
        // The assertion reads the service right after this call, so it relies on this loadData
        // having finished the save by the time it returns.
        new ArticleConsumptionInsertClosure2(insert).loadData();

        assertEquals(Boolean.TRUE, ServiceManagerRegistry.getService(ArticleConsumptionServiceManager.class)
                .getArticleConsumptionSettings().getValue().getUseArticleConsumptionInterface());
    }
}
