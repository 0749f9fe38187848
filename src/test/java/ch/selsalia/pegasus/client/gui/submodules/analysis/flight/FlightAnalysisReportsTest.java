/*
 * Calls the flight report service for a planned transaction report and a productivity report. Each
 * returned file is downloaded and turned into text, and the test checks that the text names the
 * service method and repeats the input it was given. The shared text helper reads plain files
 * directly and extracts the text of PDF files.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The forecast transactions and productivity analyses ask the flight report service for their file
 * with the flights and the date the user chose.
 */
class FlightAnalysisReportsTest {

    @BeforeAll
    static void pointAtStandIn() {
        // Runs once before any test, ahead of the first service lookup.
        StandInSettings.apply();
    }

    /**
     * Downloads the file, then picks how to read it by its name. A name not ending in ".pdf" is
     * read whole as UTF-8 text. Otherwise PDFBox extracts the page text, and try-with-resources
     * closes the document. The suffix check is case sensitive, so a name ending in ".PDF" would be
     * read as plain text.
     */
    private static String text(PegasusFileComplete report) throws Exception {
        File downloaded = FileTransferUtil.download(report);
        if (!downloaded.getName().endsWith(".pdf")) {
            return new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8);
        }
        try (PDDocument pdf = Loader.loadPDF(downloaded)) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    void forecastTransactionsAndProductivityReportsCarryTheirSelection() throws Exception {
        // Both reports come from the same service instance.
        FlightReportServiceManager reports = ServiceManagerRegistry.getService(FlightReportServiceManager.class);
        // The request holds a single flight reference with id 4711, wrapped in a ListWrapper. The
        // report text must then contain "id=4711".
        String planned = text(reports
                .createPlannedTransactionReport(new ListWrapper<>(List.of(new FlightReference(4711L)))).getValue());
        assertTrue(planned.contains("FlightReportService.createPlannedTransactionReport"), planned);
        assertTrue(planned.contains("id=4711"), planned);

        // java.sql.Date.valueOf parses the year-month-day form. The productivity report must echo
        // the date back in that same form.
        java.sql.Date day = java.sql.Date.valueOf("2026-12-18");
        String productivity = text(reports.generateProductivityXmlReport(new DateWrapper(day)).getValue());
        assertTrue(productivity.contains("FlightReportService.generateProductivityXmlReport"), productivity);
        assertTrue(productivity.contains("2026-12-18"), productivity);
    }
}
