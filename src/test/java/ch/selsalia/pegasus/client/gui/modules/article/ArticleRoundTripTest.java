package ch.selsalia.pegasus.client.gui.modules.article;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The article screen's job: a new article is saved, the overview's search by article number (as
 * the screen runs it after closing an article) finds it, it opens again and is changed.
 */
class ArticleRoundTripTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void savedArticleIsFoundOpenedAndChanged() throws Exception {
        SupplyServiceManager supply = ServiceManagerRegistry.getService(SupplyServiceManager.class);
        BasicArticleComplete article = new BasicArticleComplete();
        article.setNumber(4711);
        article.setName("Orange Juice");
        Long id = supply.createBasicArticle(article).getValue().getId();

        BasicArticleSearchConfiguration search = new BasicArticleSearchConfiguration();
        search.setNumber(4711);
        search.setSearchType(BasicArticleSearchTypeE.ARTICLE_NUMBER);
        BasicArticleLight found = ServiceManagerRegistry.getService(SearchServiceManager.class).search(search).getResults()
                .stream().filter(a -> id.equals(a.getId())).findFirst().get();
        assertEquals(4711, found.getNumber().intValue());

        BasicArticleComplete opened = supply.getBasicArticle(new BasicArticleReference(found.getId())).getValue();
        assertEquals("Orange Juice", opened.getName());
        opened.setName("Orange Juice 1l");
        supply.updateBasicArticle(opened);
        assertEquals("Orange Juice 1l", supply.getBasicArticle(new BasicArticleReference(id)).getValue().getName());
    }
}
