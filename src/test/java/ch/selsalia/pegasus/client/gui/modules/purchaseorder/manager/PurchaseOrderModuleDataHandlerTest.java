/*
 * Tests the purchase order screen's data handler through ScreenJobs. Creating an order drops empty
 * positions and renumbers the rest, and an order with nothing ordered is not created. A document
 * scan attached to a receiving group is read for its text on update, after which its file is no
 * longer held open. Each handler call runs inside ScreenJobs.run and leaves its result in the node
 * it was given. The cached settings are loaded once in @BeforeAll, before any test runs.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PurchaseOrderModuleDataHandlerTest {

    /**
     * JUnit's default lifecycle gives each test method its own handler.
     */
    private final PurchaseOrderModuleDataHandler handler = new PurchaseOrderModuleDataHandler(0, null);

    @BeforeAll
    static void logIn() throws Exception {
        // the login: the user at the home base, and the settings it caches that the screen reads
        assertNotNull(ScreenJobs.HOME);
        // Both return values are ignored; these calls matter only for what they leave in the
        // caches.
        ServiceManagerRegistry.getService(NoProExchangeServiceManager.class).getSettingsCached();
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getPurchaseReleaseSettingsCached();
    }

    /**
     * Builds a position for an article known only by its id, with the given amount in kilograms
     * and a sequence number that may be null. An amount of 0 makes the position empty, so the
     * handler drops it on create.
     */
    private static PurchaseOrderPositionComplete position(long article, long amount, Integer sequence) {
        BasicArticleLight a = new BasicArticleLight();
        a.setId(article);
        PurchaseOrderPositionComplete p = new PurchaseOrderPositionComplete();
        p.setArticle(a);
        p.setQuantity(new StoreQuantityComplete(amount, new UnitComplete("Kilogram", "kg")));
        p.setSequenceNumber(sequence);
        return p;
    }

    /**
     * The fixed remark is what the reload check later compares against.
     */
    private static PurchaseOrderComplete order(PurchaseOrderPositionComplete... positions) {
        PurchaseOrderComplete order = new PurchaseOrderComplete();
        order.setRemark("Weekly fruit");
        order.getOrderPositions().addAll(List.of(positions));
        return order;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newOrderKeepsItsOrderedPositionsInSequenceIsFoundOpenedAndSavedAgain() throws Exception {
        // The order has three positions: 9001 with 5 kg and sequence 4, 9002 with 0 kg and
        // sequence 1, and 9003 with 2 kg and no sequence.
        Node<PurchaseOrderComplete> node = ScreenJobs.node(order(position(9001L, 5, 4), position(9002L, 0, 1), position(9003L, 2, null)));
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        PurchaseOrderComplete saved = node.getValue(PurchaseOrderComplete.class);
        assertNotNull(saved.getId());
        // The handler fills in a delivery date, which the order did not have.
        assertNotNull(saved.getDeliveryDate());
        // the empty position is dropped; a position without a sequence number comes first, the
        // kept ones are numbered from 0
        assertEquals(2, saved.getOrderPositions().size());
        // Traced: 9002 is dropped, and 9003 (null sequence) sorts ahead of 9001 (sequence 4). 9003
        // is numbered 0 and 9001 becomes 1, so neither input number 4 nor 1 survives.
        assertEquals(9003L, saved.getOrderPositions().get(0).getArticle().getId());
        assertEquals(0, saved.getOrderPositions().get(0).getSequenceNumber());
        assertEquals(9001L, saved.getOrderPositions().get(1).getArticle().getId());
        assertEquals(1, saved.getOrderPositions().get(1).getSequenceNumber());
        List<PurchaseOrderLight> found = ScreenJobs.search(new PurchaseOrderSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // The row to reopen is a complete order that carries only the id, and the reload fills in
        // the rest.
        PurchaseOrderComplete row = new PurchaseOrderComplete();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        PurchaseOrderComplete again = (PurchaseOrderComplete) opened.getValue(PurchaseOrderComplete.class);
        assertEquals("Weekly fruit", again.getRemark());
        again.setRemark("Weekly fruit and vegetables");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Weekly fruit and vegetables", ((PurchaseOrderComplete) edited.getValue(PurchaseOrderComplete.class)).getRemark());
    }

    @Test
    void orderWithoutAnOrderedPositionIsNotCreated() throws Exception {
        // The only position has 0 kg, so nothing is ordered. The run returns null and the order in
        // the node keeps a null id.
        Node<PurchaseOrderComplete> node = ScreenJobs.node(order(position(9002L, 0, 0)));
        assertNull(ScreenJobs.run(l -> handler.createNewData(node, l, false, null)));
        assertNull(node.getValue(PurchaseOrderComplete.class).getId());
    }

    /** A scanned delivery note saved with the order is read for its text, and its file is let go. */
    @Test
    void scanSavedWithTheOrderIsReadAndItsFileIsClosed() throws Exception {
        // The scan is a temporary one-page PDF with a known line of text, deleted when the JVM
        // exits.
        File scan = Files.createTempFile("delivery-note", ".pdf").toFile();
        scan.deleteOnExit();
        // try-with-resources closes the test's own handle on the PDF before the handler reads it.
        // Without that, the open-file check at the end would see the test's handle.
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage();
            pdf.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                // PDF coordinates count from the bottom-left corner, so the text starts 72 points
                // from the left and 700 points up.
                text.newLineAtOffset(72, 700);
                text.showText("Delivery note 4711");
                text.endText();
            }
            pdf.save(scan);
        }
        // The order is created first with one real position, so it already has an id when the scan
        // is attached.
        Node<PurchaseOrderComplete> node = ScreenJobs.node(order(position(9001L, 5, 0)));
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        PurchaseOrderComplete saved = node.getValue(PurchaseOrderComplete.class);
        // The scan is attached only as a local file with a name and the DOCUMENT category; reading
        // it is left to the update.
        PegasusFileComplete file = new PegasusFileComplete();
        file.setLocalFile(scan);
        file.setFileName(scan.getName());
        file.setCategory(FileCategoryE.DOCUMENT);
        PurchaseOrderReceivingGroupComplete group = new PurchaseOrderReceivingGroupComplete();
        // The group points back at the saved order and is added to that order's check-in groups,
        // so the link is set from both sides.
        group.setOrder(saved);
        group.setDocumentScan(new DocumentScanComplete());
        group.getDocumentScan().setFileData(file);
        saved.getCheckinGroups().add(group);

        Node<PurchaseOrderComplete> edited = ScreenJobs.node(saved);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        DocumentScanComplete stored = edited.getValue(PurchaseOrderComplete.class).getCheckinGroups().get(0).getDocumentScan();
        // The extracted text doubles as the failure message, so a mismatch shows what was read.
        assertTrue(stored.getContentAsText().contains("Delivery note 4711"), stored.getContentAsText());
        // toRealPath resolves the temp path the same way the /proc links resolve, so symbolic
        // links in the temp directory cannot hide a match.
        assertFalse(openFiles().contains(scan.toPath().toRealPath()), "the scan is still open");
    }

    /** The files this process holds open (Linux). */
    private static List<Path> openFiles() throws IOException {
        // Each entry under /proc/self/fd is a symbolic link, named by a descriptor number, that
        // points at the opened path. The listing opens a descriptor of its own, which the try
        // block closes.
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            return fds.map(fd -> {
                try {
                    // A descriptor that closes between listing and reading makes this call throw.
                    // The fd path is then kept instead, and it cannot match the scan.
                    return Files.readSymbolicLink(fd);
                } catch (IOException e) {
                    return fd;
                }
            }).toList();
        }
    }
}
