/*
 * Calls the kitchen report service with a one-customer forecast configuration, the same way the
 * screen's export does. It expects exactly one file back and downloads it. The download must land
 * in the JVM temp folder. The PDF's text must mention both the service method and the customer.
 */
package ch.selsalia.pegasus.client.gui.modules.kitchenforecast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.KitchenreportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

class KitchenForecastJobTest {

    @Test
    void theForecastOfTheCheckedCustomersIsDownloadedIntoTheTempFolder() throws Exception {
        // StandInSettings.apply runs first, so the service lookup below resolves against the
        // settings it applies.
        StandInSettings.apply();
        KitchenForecastReportConfiguration config = new KitchenForecastReportConfiguration();
        CustomerLight customer = new CustomerLight();
        customer.setName("Alpine Air");
        // List.of gives an immutable list, so it is copied into an ArrayList before being handed
        // to the configuration.
        config.setCustomers(new ArrayList<>(List.of(customer)));

        // as the screen's export: every file the report service answers is downloaded for preview
        List<PegasusFileComplete> files = ServiceManagerRegistry.getService(KitchenreportServiceManager.class)
                .createKitchenForecastReport(config, new ListWrapper<>(new ArrayList<>())).getList();
        assertEquals(1, files.size());
        File downloaded = FileTransferUtil.download(files.get(0));
        // Both sides are made canonical, so links or relative forms of the temp path still compare
        // equal.
        assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(),
                downloaded.getParentFile().getCanonicalFile());
        try (PDDocument pdf = Loader.loadPDF(downloaded)) {
            String text = new PDFTextStripper().getText(pdf);
            // The extracted text serves as the failure message, so a mismatch shows what the PDF
            // contained.
            assertTrue(text.contains("createKitchenForecastReport") && text.contains("Alpine Air"), text);
        }
    }
}
