/*
 * Feeds hand-built spreadsheet rows to ArticlePriceContractToolkit.importData, with a contract
 * node that holds one entry, and checks the validation results. The first cell of the first row
 * carries the version text and a header row follows. A contract entry that no row names yields one
 * FATAL result, whose message gives the article number, name and scale. rows builds rows of one
 * cell each, and contractWithOneEntry builds the contract node.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.ArticlePriceContractToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The article contract screen imports a contract file it exported before (ArticleContractExportPopup
 * through ArticlePriceContractToolkit.importData): the file's version row decides whether it is
 * read, and every contract entry that the file does not name is refused.
 */
class ArticlePriceContractImportTest {

    /**
     * This must run first, because contractWithOneEntry builds its node with
     * INodeCreator.getDefaultImpl.
     */
    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
        // as Main installs it at start
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    @Test
    void entryMissingFromTheFileIsRefused() throws Exception {
        // Only the version row and the header are given, with no entry rows, so the milk entry
        // goes unnamed.
        List<ExcelRow> rows = rows(Words.ArticleContractVersionPrefix + "1.0", "Header");
        List<ScreenValidationObject> result = ArticlePriceContractToolkit.importData(rows, contractWithOneEntry(), null);
        assertEquals(1, result.size());
        assertEquals(ScreenValidationObject.ValidationStateE.FATAL, result.get(0).getState());
        // The message is number 1, name Milk and the scale 10 l to ∞ l, followed by the
        // not-updated text. The scale comes from min scale 10 and max scale 0.
        assertEquals("1 - Milk (10 l - \u221e l) " + Words.ArticleContractNotUpdated, result.get(0).getMessage());
    }

    @Test
    void fileOfAnotherVersionOrWithoutVersionIsRefused() throws Exception {
        List<ScreenValidationObject> other = ArticlePriceContractToolkit.importData(
                rows(Words.ArticleContractVersionPrefix + "2.0", "Header"), contractWithOneEntry(), null);
        assertEquals(ScreenValidationObject.ValidationStateE.FATAL, other.get(0).getState());
        // On a version mismatch the message starts with the invalid-version prefix, a space and
        // the version found in the file.
        assertTrue(other.get(0).getMessage().startsWith(Words.ArticleContractInvalidVersionPrefix + " 2.0"));

        List<ScreenValidationObject> none = ArticlePriceContractToolkit.importData(rows("Price list", "Header"),
                contractWithOneEntry(), null);
        // A first cell without the version prefix gives the plain invalid-contract message
        // instead.
        assertEquals(Words.ArticleContractInvalid, none.get(0).getMessage());
    }

    @Test
    void secondImportRefusesTheEntryThatOnlyTheFirstFileNamed() throws Exception {
        Node<ArticlePriceContractComplete> contract = contractWithOneEntry();
        List<ExcelRow> first = rows(Words.ArticleContractVersionPrefix + "1.0", "Header");
        ExcelRow milk = new ExcelRow();
        // These are the cells of one entry row in file order: empty, article number, name, scale
        // text in the message's format, price 2.5, currency, per-unit text and two yes/no cells.
        for (Object cell : new Object[] { "", 1, "Milk", "10 l - \u221e l", 2.5d, "CHF", "/l", "no", "yes" }) {
            milk.addCell(cell);
        }
        first.add(milk);
        // With the entry named, the first import reports nothing.
        assertEquals(0, ArticlePriceContractToolkit.importData(first, contract, null).size());

        // The same node is imported again from a file that leaves milk out. It is refused again,
        // so only the current file counts, not what an earlier import named.
        List<ScreenValidationObject> second = ArticlePriceContractToolkit.importData(
                rows(Words.ArticleContractVersionPrefix + "1.0", "Header"), contract, null);
        assertEquals(1, second.size());
        assertEquals("1 - Milk (10 l - \u221e l) " + Words.ArticleContractNotUpdated, second.get(0).getMessage());
    }

    /**
     * Builds one single-cell row for each string given, in order.
     */
    private static List<ExcelRow> rows(String... firstCells) {
        List<ExcelRow> rows = new ArrayList<>();
        for (String cell : firstCells) {
            ExcelRow row = new ExcelRow();
            row.addCell(cell);
            rows.add(row);
        }
        return rows;
    }

    private static Node<ArticlePriceContractComplete> contractWithOneEntry() {
        BasicArticleComplete milk = new BasicArticleComplete();
        milk.setNumber(1);
        milk.setName("Milk");
        UnitComplete litre = new UnitComplete();
        litre.setShortName("l");
        milk.setPriceUnit(litre);
        ArticlePriceContractEntryComplete entry = new ArticlePriceContractEntryComplete();
        entry.setArticle(milk);
        entry.setMinScale(10);
        // A max scale of 0 is what appears as the open upper bound ∞ in the messages.
        entry.setMaxScale(0);
        entry.setScaleUnit(litre);
        // The contract price is 2.0, while the row in the second-import test gives 2.5.
        entry.setPrice(new PriceComplete(null, 2.0d));
        ArticlePriceContractComplete contract = new ArticlePriceContractComplete();
        // Both ends of the contract period are set, to the same instant.
        contract.setContractPeriod(new PeriodComplete(new Date(0), new Date(0)));
        // The entry is copied into an ArrayList so the list can be changed; List.of alone returns
        // an immutable list.
        contract.setArticles(new ArrayList<>(List.of(entry)));
        // The contract is wrapped in a node with the default creator that pointAtStandIn installs.
        return INodeCreator.getDefaultImpl().getNode4DTO(contract, true, true);
    }
}
