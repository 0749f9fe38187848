/*
 * Checks that PrintProductCatalogComponent still hands a report file to processFile when the
 * complete catalog could not be loaded for an unknown catalog id. The anonymous subclass captures
 * the file in a future and exposes loadReportTypesNow. This lets the test replay the load that
 * happens before the screen shows, then insert the elements and run the job's loadData in that
 * order.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.catalog;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PrintProductCatalogComponentTest {

    /**
     * Besides the shared setup, a logged-in session is set up once for every test in the class.
     */
    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    /** When the complete catalog could not be loaded before showing, the report is still made. */
    @Test
    void theReportIsMadeWhenTheCompleteCatalogWasNotLoaded() throws Exception {
        // an id the server does not know: loading the complete catalog finds nothing
        ProductCatalogLight catalog = new ProductCatalogLight(987654321L);
        CompletableFuture<PegasusFileComplete> made = new CompletableFuture<>();
        var print = new PrintProductCatalogComponent(catalog) {

            private static final long serialVersionUID = 1L;

            @Override
            public boolean processFile(PegasusFileComplete reference) {
                // The future keeps only the first file passed in; complete returns false for any
                // later one.
                return made.complete(reference);
            }

            void loadAsBeforeShowing() throws Exception {
                loadReportTypesNow();
            }
        };
        // Runs in the order the screen uses: load the report types, insert the elements, then load
        // the data.
        print.loadAsBeforeShowing();
        print.insertElements();
        print.getJob().loadData();
        // getNow(null) gives null if processFile never ran, so the test fails unless a file
        // arrived by the time loadData returned.
        assertNotNull(made.getNow(null));
    }
}
