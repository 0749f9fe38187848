/*
 * After StandInSettings.apply has configured the client once for the class, files are moved
 * through FileTransferUtil. Random bytes larger than one buffer are uploaded, downloaded by the
 * returned URI and compared byte for byte, including the .pdf suffix of the name. An unknown URI
 * must fail with an IOException. A knife tracking report call must answer a PDF whose extracted
 * text names the service method and its arguments.
 */
package ch.selsalia.pegasus.client.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.impl.tracking.KnifeTrackingServiceManagerImpl;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Files through the application server stand-in: what is uploaded comes back, a report call
 * answers a file that is downloaded the client's way.
 */
class FileTransferTest {

    /**
     * Static, so all tests share one temporary folder, which JUnit creates before the tests and
     * deletes after them.
     */
    @TempDir
    static File folder;

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void uploadedFileDownloadsEqual() throws Exception {
        // more than one stream chunk (FileTransfer.BUFFER_SIZE)
        byte[] content = new byte[FileTransfer.BUFFER_SIZE + 1000];
        // The fixed seed makes the bytes the same on every run. The size, one buffer plus 1000
        // bytes, makes the transfer take more than one chunk.
        new Random(7).nextBytes(content);
        // The name has a space and a .pdf suffix; only the suffix is checked on the downloaded
        // file.
        File local = new File(folder, "menu card.pdf");
        Files.write(local.toPath(), content);
        PegasusFileComplete file = new PegasusFileComplete();
        file.setLocalFile(local);

        URI uri = FileTransferUtil.upload(file).getUri();
        File downloaded = FileTransferUtil.download(uri);

        assertArrayEquals(content, Files.readAllBytes(downloaded.toPath()));
        // The downloaded name is passed as the failure message, so a wrong suffix shows up in the
        // report.
        assertTrue(downloaded.getName().endsWith(".pdf"), downloaded.getName());
    }

    @Test
    void unknownUriIsRefused() {
        // No file was uploaded under this URI, so the download must throw IOException and not
        // return a file.
        assertThrows(IOException.class, () -> FileTransferUtil.download(URI.create("stub:/files/0/none.pdf")));
    }

    @Test
    void reportCallAnswersFileNamingItsArguments() throws Exception {
        PeriodComplete period = new PeriodComplete(java.sql.Date.valueOf("2026-03-01"), java.sql.Date.valueOf("2026-03-31"));
        PegasusFileComplete report = new KnifeTrackingServiceManagerImpl()
                .createKnifeTrackingReport(new ListWrapper<>(List.of(new KnifeReference(4711L))), period).getValue();

        File downloaded = FileTransferUtil.download(report);
        String text;
        // try-with-resources closes the PDDocument once its text has been read.
        try (PDDocument pdf = Loader.loadPDF(downloaded)) {
            text = new PDFTextStripper().getText(pdf);
        }
        assertTrue(text.contains("KnifeTrackingService.createKnifeTrackingReport"), text);
        assertTrue(text.contains("KnifeReference{") && text.contains("id=4711"), text);
        // The expected text joins "startDate=" with the start date's toString form.
        assertTrue(text.contains("startDate=" + period.getStartDate()), text);
    }
}
