/*
 * Builds new articles on the article screen from hand-made system settings and checks the defaults
 * filled in. It also checks how a packaging node tells its listeners about a removal. newArticle
 * wraps the settings in a node, names it with the affix name for SystemSettingsComplete, and
 * registers it through NodeToolkit.addAffix before asking the handler for an empty article. The
 * shared unit constants let the tests compare units by identity with assertSame.
 */
package ch.selsalia.pegasus.client.gui.modules.article;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CompanyNameE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.ArrayList;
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

    /**
     * KILOGRAM has GRAM as its sub unit, and that sub unit becomes the second packaging row.
     */
    private static final UnitComplete KILOGRAM = unit("kg", GRAM);

    /**
     * This must run before any test, because newArticle and the node tests call
     * INodeCreator.getDefaultImpl.
     */
    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
        // as Main installs it at start
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    /**
     * FCP uses the piece unit as its base unit. The packaging gets two rows: the piece unit
     * numbered 0, then gram numbered 1, taken from kilogram's sub unit.
     */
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
        // The main store unit stays the piece unit even though the base unit is kilogram.
        assertSame(PIECE, article.getMainStoreUnit());
    }

    @Test
    void deletingAPackagingRowTellsEveryListener() {
        Node<?> article = INodeCreator.getDefaultImpl().getNode4DTO(newArticle(CompanyNameE.SCK), false, false);
        // The packaging list sits under the packingQuantities child of the article's first
        // packaging variant.
        Node<?> packaging = article.getChildNamed(BasicArticleComplete_.packingQuantitiesVariants).getChildAt(0)
                .getChildNamed(PackagingQuantityBaseComplete_.packingQuantities);
        // the first listener leaves the list when told, as a rebuilt table panel does
        packaging.addNodeListener(new RemovalListener(true));
        // The second listener stays registered. It must still be told of the removal even though
        // the first listener removes itself while the removal is being announced.
        RemovalListener second = new RemovalListener(false);
        packaging.addNodeListener(second);
        // Index 1 is the second default packaging row, the one in the weight unit's sub unit.
        Node<?> row = packaging.getChildAt(1);
        packaging.removeChild(row, 0L);
        assertEquals(1, packaging.getChildCount());
        // told holding exactly the removed row shows the second listener got one call, carrying
        // that child.
        assertEquals(List.of(row), second.told);
    }

    /**
     * Records every child it is told was removed. With leaves set, it unregisters itself from the
     * source inside the callback, which changes the listener list during notification.
     */
    private static final class RemovalListener implements NodeListener {

        private final boolean leaves;

        private final List<Node<?>> told = new ArrayList<>();

        RemovalListener(boolean leaves) {
            this.leaves = leaves;
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
            this.told.add(child);
            if (this.leaves) {
                source.removeNodeListener(this);
            }
        }

        @Override
        public void valueChanged(Node<?> node) {
        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return false;
        }
    }

    /**
     * The settings node has to be named and registered as an affix before createEmptyNode runs,
     * because the defaults asserted in the tests come only from these settings.
     */
    private static BasicArticleComplete newArticle(CompanyNameE company) {
        SystemSettingsComplete settings = new SystemSettingsComplete();
        settings.setCompanyName(company);
        settings.setPieceUnit(PIECE);
        // The customs penalty unit is the only place kilogram is given, so it is where the
        // article's weight unit comes from.
        settings.setDefaultCustomsPenaltyUnit(KILOGRAM);
        Node<SystemSettingsComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
        node.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SystemSettingsComplete.class));
        NodeToolkit.addAffix(node);
        // Returns the value of the empty node that the handler builds for a new article.
        return new ArticleModuleDataHandler(0L, null).createEmptyNode().getValue();
    }

    /**
     * Builds a unit with a short name and an optional sub unit; a null sub unit leaves it without
     * one.
     */
    private static UnitComplete unit(String shortName, UnitComplete subUnit) {
        UnitComplete unit = new UnitComplete();
        unit.setShortName(shortName);
        unit.setSubUnit(subUnit);
        return unit;
    }
}
