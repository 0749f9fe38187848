/*
 * Saves a new label layout whose report sheet is a local file through the label layout data
 * handler. It checks that the sheet was rewritten on disk and uploaded with its name and suffix,
 * and that a search lists the layout. A second save without the local file must keep the same id
 * and take the new name. ScreenJobs wraps the DTO in a node, hands the handler a loader and runs
 * searches, and the checks read the result from the node right after each run returns.
 */
package ch.selsalia.pegasus.client.gui.modules.labellayout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.search.LabelLayoutSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LabelLayoutModuleDataHandlerTest {

    /**
     * Built with 0 and null as its two constructor arguments; JUnit 5 makes a fresh test instance,
     * and so a fresh handler, for each test method.
     */
    private final LabelLayoutModuleDataHandler handler = new LabelLayoutModuleDataHandler(0, null);

    /**
     * JUnit creates an empty directory for each test and removes it afterwards, so box.jrxml never
     * carries over between runs.
     */
    @TempDir
    File folder;

    @Test
    void layoutWithALocalSheetUploadsTheRewrittenSheetAndIsFoundAndSavedAgain() throws Exception {
        File sheet = new File(folder, "box.jrxml");
        // The sheet is written in the textAdjust form; the assertion below expects the
        // isStretchWithOverflow form on disk after the save, so the handler rewrites the local
        // file itself.
        Files.writeString(sheet.toPath(), "<textField textAdjust=\"StretchHeight\"/>");
        LabelLayoutComplete layout = new LabelLayoutComplete();
        layout.setName("Box label");
        PegasusFileComplete source = new PegasusFileComplete();
        source.setLocalFile(sheet);
        layout.setSourceReportFile(source);
        Node<LabelLayoutComplete> created = ScreenJobs.node(layout);
        ScreenJobs.run(l -> handler.updateData(created, l, null));
        LabelLayoutComplete saved = created.getValue();
        assertNotNull(saved.getId());
        assertEquals("<textField isStretchWithOverflow=\"true\"/>", Files.readString(sheet.toPath()));
        assertNotNull(saved.getSourceReportFile().getId());
        // The local name "box.jrxml" comes back split at the dot into file name "box" and suffix
        // "jrxml".
        assertEquals("box", saved.getSourceReportFile().getFileName());
        assertEquals("jrxml", saved.getSourceReportFile().getFileSuffix());
        List<LabelLayoutComplete> found = ScreenJobs.search(new LabelLayoutSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        saved.setName("Crate label");
        // With the local file cleared there is no sheet to rewrite or upload on this save, yet the
        // id assigned by the first save must survive.
        saved.getSourceReportFile().setLocalFile(null);
        Node<LabelLayoutComplete> edited = ScreenJobs.node(saved);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals(saved.getId(), edited.getValue().getId());
        assertEquals("Crate label", edited.getValue().getName());
    }
}
