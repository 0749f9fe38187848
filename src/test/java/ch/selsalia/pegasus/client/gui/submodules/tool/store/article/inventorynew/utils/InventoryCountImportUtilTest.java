/*
 * Runs InventoryCountImportUtil.importRows on small sheets, each an ExcelRow list whose first row
 * is the header and whose later rows are data, against a store built with named positions. The
 * anonymous callback object lets rows pass its own checks and records each error dialog text in
 * dialogs, so a refused header can be asserted. Data-row refusals come back from importRows and
 * are turned into strings by refused. Login and the cached system settings are loaded once for the
 * whole class before any test, because the import reads the expected columns from those settings.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.utils.ExcelRow;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of an inventory count sheet (Validate Inventory Count on the store row): the sheet
 * carries the columns the settings ask for (no Position column by default), and each row names the
 * counted store, an article that exists and, without a Position column, a store of one position.
 */
class InventoryCountImportUtilTest {

    /**
     * Holds every text passed to openErrorDialog, in call order. JUnit Jupiter creates a new test
     * instance for each test method by default, so each test starts with an empty list.
     */
    private final List<String> dialogs = new ArrayList<>();

    /**
     * Callback object given to every InventoryCountImportUtil built here. Both addToLower variants
     * and checkForDuplicationsInLower answer true whatever they get, so the refusals asserted
     * below come from importRows and not from this object.
     */
    private final IInventoryCountImportUtil screen = new IInventoryCountImportUtil() {
        public void showLoadingAnimation(int currentRow, int maxRow) {
        }

        public boolean addToLower(StorePositionContentComplete content, QuantityComplete quantity) {
            return true;
        }

        public boolean addToLower(ArticleChargeBatchComplete batch, QuantityComplete quantity) {
            return true;
        }

        public boolean checkForDuplicationsInLower(int articleNumber, InventoryCheckinComplete checkin) {
            return true;
        }

        // The dialog is not shown; its text is only recorded for
        // aSheetWithoutTheCountedColumnIsRefused to compare.
        public void openErrorDialog(String headerCheckInfo) {
            dialogs.add(headerCheckInfo);
        }

        public String getDuplicationText() {
            return "Duplication";
        }
    };

    @BeforeAll
    static void loggedIn() throws Exception {
        // Static @BeforeAll, so the login runs once before all tests of the class and not before
        // each one.
        ScreenJobs.loggedIn();
        // the settings the sheet's columns depend on, as the client holds them after login
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
    }

    /**
     * Adds the cells in the given order; a null argument is passed on as a cell, which is how the
     * tests build a row without unit or charge.
     */
    private static ExcelRow row(Object... cells) {
        ExcelRow row = new ExcelRow();
        for (Object cell : cells) {
            row.addCell(cell);
        }
        return row;
    }

    /**
     * The store's code is always "S1", and it gets one position for each name, in order. One name
     * gives a store with a single position; two names give the ambiguous store used in the
     * "Multiple possible Store Positions" case.
     */
    private static StoreComplete store(String... positions) {
        StoreComplete store = new StoreComplete();
        store.setCode("S1");
        for (String name : positions) {
            StorePositionComplete position = new StorePositionComplete();
            position.setName(name);
            store.getPositions().add(position);
        }
        return store;
    }

    /**
     * Same as the three-argument refused, with chargeBased false.
     */
    private List<String> refused(StoreComplete store, ExcelRow... rows) throws Exception {
        return refused(false, store, rows);
    }

    /**
     * Builds a new util for each call and wraps the rows in an ArrayList, because List.of gives an
     * unmodifiable list. Each returned entry becomes getS() + ": " + getT(), and the assertions
     * compare against these joined strings in the order they are returned.
     */
    private List<String> refused(boolean chargeBased, StoreComplete store, ExcelRow... rows) throws Exception {
        List<String> messages = new ArrayList<>();
        new InventoryCountImportUtil(screen, chargeBased).importRows(new ArrayList<>(List.of(rows)), store)
                .forEach(t -> messages.add(t.getS() + ": " + t.getT()));
        return messages;
    }

    @Test
    void aSheetWithoutTheCountedColumnIsRefused() throws Exception {
        // The header has No, Store and UoM but no Counted. importRows then returns null instead of
        // a list, and exactly one dialog text is recorded.
        assertNull(new InventoryCountImportUtil(screen, false).importRows(
                new ArrayList<>(List.of(row("No", "Store", "UoM"))), store("A1")));
        assertEquals(List.of("Excel must contain columns 'No', 'Store', 'Position', 'UoM' and 'Counted'"), dialogs);
    }

    @Test
    void rowsOfAnotherStoreOrUnknownArticlesAreRefused() throws Exception {
        // Trace: row 2 names store "S2", but the store's code is "S1", which gives the wrong-store
        // message. Row 987654 names "s1 ", in lower case and with a trailing space, yet gets no
        // store message, only the unknown-article one. The first check still has one position,
        // "A1", so position choice plays no part there.
        assertEquals(List.of("2: Wrong Store set [S2 instead of S1]", "987654: Article not found (987654)"),
                refused(store("A1"), row("No", "Store", "UoM", "Counted"), row(2, "S2", "pc", 7),
                        row(987654, "s1 ", "pc", 1)));
        // The row is the same first row, now against a store with positions A1 and A2. With no
        // Position column the row cannot pick one, so it gets the multiple-positions message.
        assertEquals(List.of("2: Multiple possible Store Positions exist"),
                refused(store("A1", "A2"), row("No", "Store", "UoM", "Counted"), row(2, "S1", "pc", 7)));
    }

    @Test
    void aRowWithoutUnitIsRefusedAndTheImportGoesOn() throws Exception {
        // Row 2 has a null UoM and is refused. The next row is still read and gets its own article
        // message, so one bad row does not end the import.
        assertEquals(List.of("2: No Unit found (null)", "987654: Article not found (987654)"),
                refused(store("A1"), row("No", "Store", "UoM", "Counted"), row(2, "S1", null, 7),
                        row(987654, "S1", "pc", 1)));
    }

    @Test
    void aChargeBasedRowWithoutChargeIsRefusedAndTheImportGoesOn() throws Exception {
        // With chargeBased true, the header carries a Charge column. Row 2's null charge gives the
        // charge message. Row 3 has charge 11 and is still checked further, where it fails on
        // store S2.
        assertEquals(List.of("2: No valid Charge in row 2", "3: Wrong Store set [S2 instead of S1]"),
                refused(true, store("A1"), row("No", "Store", "UoM", "Charge", "Counted"), row(2, "S1", "pc", null, 7),
                        row(3, "S2", "pc", 11, 1)));
    }
}
