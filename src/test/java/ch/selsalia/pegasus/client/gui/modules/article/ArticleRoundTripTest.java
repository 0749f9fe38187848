package ch.selsalia.pegasus.client.gui.modules.article;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The article screen's job: a new article is saved, the overview's search by article number (as
 * the screen runs it after closing an article) finds it, it opens again and is changed.
 */
class ArticleRoundTripTest {

    /**
     * JUnit creates this static temporary directory once for the class; it holds the spec file
     * written by the last test.
     */
    @TempDir
    static File folder;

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
        // createBasicArticle returns a holder whose value is the saved article; its id is what the
        // later steps match on.
        Long id = supply.createBasicArticle(article).getValue().getId();

        BasicArticleSearchConfiguration search = new BasicArticleSearchConfiguration();
        search.setNumber(4711);
        search.setSearchType(BasicArticleSearchTypeE.ARTICLE_NUMBER);
        // The results may also hold articles made by other tests, so the hit is picked by id; get
        // throws if none matches, failing the test.
        BasicArticleLight found = ServiceManagerRegistry.getService(SearchServiceManager.class).search(search).getResults()
                .stream().filter(a -> id.equals(a.getId())).findFirst().get();
        assertEquals(4711, found.getNumber().intValue());

        // The article is reopened from a reference built from the found id alone, as opening a
        // search hit would.
        BasicArticleComplete opened = supply.getBasicArticle(new BasicArticleReference(found.getId())).getValue();
        assertEquals("Orange Juice", opened.getName());
        opened.setName("Orange Juice 1l");
        supply.updateBasicArticle(opened);
        // The article is read back by its original id, so the assert sees what the update stored
        // rather than the local object.
        assertEquals("Orange Juice 1l", supply.getBasicArticle(new BasicArticleReference(id)).getValue().getName());
    }

    @Test
    void openedArticleKeepsItsStoredNutritionBase() throws Exception {
        // the system's default nutrition base is 1 kg, the article's own is 100 g
        SystemSettingsComplete settings = new SystemSettingsComplete();
        settings.setDefaultNutritionBaseAmount(1.0);
        settings.setDefaultNutritionBaseUnit(unit("kg"));
        // With 1 kg as the system default, a reload that applied defaults would show kg here
        // instead of the stored g.
        ScreenJobs.settingsAtHand(settings);
        BasicArticleComplete article = new BasicArticleComplete();
        article.setNumber(4712);
        article.setName("Butter");
        article.setNutritionBaseAmount(100.0);
        article.setNutritionBaseAmountUnit(unit("g"));
        Long id = ServiceManagerRegistry.getService(SupplyServiceManager.class).createBasicArticle(article).getValue().getId();

        // The node starts out holding only a reference. reloadDataBeforeOpening must replace it
        // with the complete article, which is read back with getValue(BasicArticleComplete.class).
        Node<?> opened = ScreenJobs.node(new BasicArticleReference(id));
        ScreenJobs.run(l -> new ArticleModuleDataHandler(0L, null).reloadDataBeforeOpening(opened, l, null));
        BasicArticleComplete edited = opened.getValue(BasicArticleComplete.class);
        assertEquals(100.0, edited.getNutritionBaseAmount());
        assertEquals("g", edited.getNutritionBaseAmountUnit().getShortName());
    }

    @Test
    void newArticleKeepsTheSpecFileChosenFromDisk() throws Exception {
        File sheet = new File(folder, "spec.pdf");
        // The content does not matter; the file only has to exist on disk.
        Files.write(sheet.toPath(), new byte[] { 1, 2, 3 });
        PegasusFileComplete file = new PegasusFileComplete();
        // Only the local file is set, as when a file has just been picked on disk and is not yet
        // stored.
        file.setLocalFile(sheet);
        SupplierConditionSpecificationComplete spec = new SupplierConditionSpecificationComplete();
        spec.setSpecFile(file);
        SupplierConditionBaseComplete supplier = new SupplierConditionBaseComplete();
        supplier.getSpecifications().add(spec);
        BasicArticleComplete article = new BasicArticleComplete();
        article.setNumber(4713);
        article.setName("Cream");
        article.getSuppliers().add(supplier);

        Node<BasicArticleComplete> node = ScreenJobs.node(article);
        ScreenJobs.run(l -> new ArticleModuleDataHandler(0L, null).createNewData(node, l, false, null));
        BasicArticleComplete saved = node.getValue(BasicArticleComplete.class);
        // After createNewData, the saved article's first supplier's first specification must still
        // have its spec file.
        assertNotNull(saved.getSuppliers().get(0).getSpecifications().get(0).getSpecFile());
    }

    /**
     * Builds a unit that carries only a short name, which is all the asserts compare.
     */
    private static UnitComplete unit(String shortName) {
        UnitComplete unit = new UnitComplete();
        unit.setShortName(shortName);
        return unit;
    }
}
