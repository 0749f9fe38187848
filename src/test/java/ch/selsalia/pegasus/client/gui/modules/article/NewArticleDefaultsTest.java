package ch.selsalia.pegasus.client.gui.modules.article;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CompanyNameE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A new article on the article screen takes its defaults from the system settings: FCP companies
 * count in pieces and create no transactions, others count in the weight unit; the packaging
 * starts with one piece and one of the weight unit's sub unit.
 */
class NewArticleDefaultsTest {

    private static final UnitComplete PIECE = unit("pc", null);

    private static final UnitComplete GRAM = unit("g", null);

    private static final UnitComplete KILOGRAM = unit("kg", GRAM);

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
        // as Main installs it at start
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    @Test
    void fcpCountsInPiecesAndCreatesNoTransactions() {
        BasicArticleComplete article = newArticle(CompanyNameE.FCP);
        assertSame(PIECE, article.getBaseUnit());
        assertFalse(article.getCanCreateTransactions());
        List<PackagingQuantityComplete> packaging = article.getPackingQuantitiesVariants().get(0).getPackingQuantities();
        assertEquals(2, packaging.size());
        assertSame(PIECE, packaging.get(0).getUnit());
        assertEquals(0, packaging.get(0).getSequenceNumber());
        assertSame(GRAM, packaging.get(1).getUnit());
        assertEquals(1, packaging.get(1).getSequenceNumber());
    }

    @Test
    void otherCompaniesCountInTheWeightUnit() {
        BasicArticleComplete article = newArticle(CompanyNameE.SCK);
        assertSame(KILOGRAM, article.getBaseUnit());
        assertSame(KILOGRAM, article.getNutritionBaseAmountUnit());
        assertTrue(article.getCanCreateTransactions());
        assertSame(PIECE, article.getMainStoreUnit());
    }

    private static BasicArticleComplete newArticle(CompanyNameE company) {
        SystemSettingsComplete settings = new SystemSettingsComplete();
        settings.setCompanyName(company);
        settings.setPieceUnit(PIECE);
        settings.setDefaultCustomsPenaltyUnit(KILOGRAM);
        Node<SystemSettingsComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
        node.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SystemSettingsComplete.class));
        NodeToolkit.addAffix(node);
        return new ArticleModuleDataHandler(0L, null).createEmptyNode().getValue();
    }

    private static UnitComplete unit(String shortName, UnitComplete subUnit) {
        UnitComplete unit = new UnitComplete();
        unit.setShortName(shortName);
        unit.setSubUnit(subUnit);
        return unit;
    }
}
