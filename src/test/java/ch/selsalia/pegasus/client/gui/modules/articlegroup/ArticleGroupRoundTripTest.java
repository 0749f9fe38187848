package ch.selsalia.pegasus.client.gui.modules.articlegroup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.articlegroup.ArticleGroupServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The article group screen's job: a new group is saved, found by the overview's search, opened
 * again with what was entered, changed and saved again.
 */
class ArticleGroupRoundTripTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void savedGroupIsFoundOpenedAndChanged() throws Exception {
        ArticleGroupServiceManager groups = ServiceManagerRegistry.getService(ArticleGroupServiceManager.class);
        ArticleGroupComplete group = new ArticleGroupComplete();
        group.setName("Snacks");
        group.setNotificationAddress("snacks@localhost");
        // The id of the saved group is what the search results and later reads are matched on.
        Long id = groups.createArticleGroup(group).getValue().getId();

        // The search runs with a fresh configuration that has nothing set. Other groups may be
        // returned too.
        SearchResult<ArticleGroupLight> found = ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new ArticleGroupSearchConfiguration());
        assertTrue(found.getResults().stream().anyMatch(g -> id.equals(g.getId())));

        // The group is opened from its light search hit rather than from the id. get throws if the
        // hit is missing, failing the test.
        ArticleGroupLight light = found.getResults().stream().filter(g -> id.equals(g.getId())).findFirst().get();
        ArticleGroupComplete opened = groups.getArticleGroup(light).getValue();
        assertEquals("Snacks", opened.getName());
        assertEquals("snacks@localhost", opened.getNotificationAddress());

        opened.setName("Snacks and Drinks");
        groups.updateArticleGroup(opened);
        // Reading again through the same light hit, whose id is unchanged, shows what the update
        // stored.
        assertEquals("Snacks and Drinks", groups.getArticleGroup(light).getValue().getName());
    }
}
