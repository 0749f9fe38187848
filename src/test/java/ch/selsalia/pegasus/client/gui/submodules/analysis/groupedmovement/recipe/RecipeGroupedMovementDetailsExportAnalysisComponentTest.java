/*
 * Runs the recipe grouped movement details export and opens the spreadsheet it produces. The test
 * checks that the sheet names the recipe movement details report type. An anonymous subclass
 * catches the file the component would otherwise process and passes it to the test through a
 * future.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.recipe;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockMovementGroupSearchConfiguration;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecipeGroupedMovementDetailsExportAnalysisComponentTest {

    @BeforeAll
    static void standIn() throws Exception {
        // Prepares the service setup and the logged-in state once, before the tests run.
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    /** The recipe movement details export asks the server for the recipe report, not the product one. */
    @Test
    void exportAsksForTheRecipeMovementReport() throws Exception {
        // Completed by the overridden processPegasusFile and awaited below. This lets the export
        // finish on another thread.
        CompletableFuture<PegasusFileComplete> answer = new CompletableFuture<>();
        RecipeGroupedMovementCBDetailsExportAnalysis tool = new RecipeGroupedMovementCBDetailsExportAnalysis();
        tool.setFilteredSearchConfiguration(new RecipeStockMovementGroupSearchConfiguration());
        // Overrides processPegasusFile so that the resulting file reaches the test instead of
        // being processed on screen.
        RecipeGroupedMovementDetailsExportAnalysisComponent export = new RecipeGroupedMovementDetailsExportAnalysisComponent(tool) {

            private static final long serialVersionUID = 1L;

            @Override
            protected void processPegasusFile(PegasusFileComplete res) {
                answer.complete(res);
            }
        };
        // Starts the export with an empty recipe movement search configuration as the filter.
        export.doProcessData();
        StringBuilder text = new StringBuilder();
        // Waits at most 30 seconds; if the file never arrives, get throws TimeoutException. The
        // downloaded file is opened with POI's WorkbookFactory and closed by try-with-resources.
        try (Workbook report = WorkbookFactory.create(FileTransferUtil.download(answer.get(30, TimeUnit.SECONDS)))) {
            // Each row of the first sheet adds a line of the form "cell0: cell1". A missing cell
            // appends "null" rather than failing.
            for (Row row : report.getSheetAt(0)) {
                text.append(row.getCell(0)).append(": ").append(row.getCell(1)).append('\n');
            }
        }
        // The recipe report type must appear, and the whole sheet text is printed on failure.
        assertTrue(text.toString().contains("reportType=RecipeStockMovementDetails"), text.toString());
    }
}
