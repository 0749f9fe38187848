/*
 * Tests the importer's upload-and-import step. fileFor copies the classpath template of an import
 * type into a temporary folder and adds two data rows. LoadingInsertClosure then uploads that file
 * through a FileCommitter and runs the import, and the uploaded copy is downloaded again and
 * inspected. A second test expects loadData to throw InternalServerException for a type without an
 * import. A third checks that each ImportType has a template whose header row matches its
 * pipe-separated format. Login happens once before all tests.
 */
package ch.selsalia.pegasus.client.gui.modules.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils.ImportType;
import ch.selsalia.pegasus.server.core.exception.InternalServerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingInsertClosureTest {

    /**
     * The field is static because JUnit injects static TempDir fields before the BeforeAll method
     * runs. All tests of the class share this folder.
     */
    @TempDir
    static File folder;

    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /** The template the importer offers for the type, filled with two rows. */
    private static File fileFor(ImportType type) throws Exception {
        // The file is named after the template id, so calling this twice for the same type
        // overwrites the earlier copy.
        File file = new File(folder, type.getTemplateId());
        // Try-with-resources closes the output, the workbook and the template stream in reverse
        // order, after the workbook has been written.
        try (InputStream template = LoadingInsertClosureTest.class.getResourceAsStream("/importtemplates/" + type.getTemplateId());
                Workbook wb = new XSSFWorkbook(template); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.getSheetAt(0);
            // Row 0 is left untouched as the template's header. Data goes into rows 1 and 2,
            // columns 0 and 1.
            sheet.createRow(1).createCell(0).setCellValue("A-100");
            sheet.getRow(1).createCell(1).setCellValue("yes");
            sheet.createRow(2).createCell(0).setCellValue("A-200");
            sheet.getRow(2).createCell(1).setCellValue("no");
            wb.write(out);
        }
        return file;
    }

    @Test
    void importUploadsTheRowsAndRunsTheChosenImport() throws Exception {
        File file = fileFor(ImportType.ARTICLE_HALAL);
        LoadingInsert insert = new LoadingInsert(ImportType.ARTICLE_HALAL, file);
        // ensureAnimation is called before the closure is built. The same insert object fills both
        // of the closure's first two parameters.
        insert.ensureAnimation();
        FileCommitter committer = new FileCommitter(file, FileCategoryE.TEMP);

        assertNotNull(new LoadingInsertClosure(insert, insert, committer).loadData());

        // The remote reference is read after loadData, so it points to the upload made during that
        // call. Reading the header and the last data row back checks that the content survived.
        File received = FileTransferUtil.download(committer.getRemoteRef());
        try (Workbook wb = new XSSFWorkbook(received)) {
            Sheet sheet = wb.getSheetAt(0);
            assertEquals("Article No", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Halal", sheet.getRow(0).getCell(1).getStringCellValue());
            Row second = sheet.getRow(2);
            assertEquals("A-200", second.getCell(0).getStringCellValue());
            assertEquals("no", second.getCell(1).getStringCellValue());
        }
    }

    @Test
    void typeWithoutImportIsRefused() throws Exception {
        File file = fileFor(ImportType.ITEM_NAME_FORMAT);
        LoadingInsert insert = new LoadingInsert(ImportType.ITEM_NAME_FORMAT, file);
        insert.ensureAnimation();
        LoadingInsertClosure closure = new LoadingInsertClosure(insert, insert, new FileCommitter(file, FileCategoryE.TEMP));
        // ITEM_NAME_FORMAT still gets a real template file, so the refusal comes from loadData and
        // not from a missing file.
        assertThrows(InternalServerException.class, closure::loadData);
    }

    /** Each type's template is there, with the columns of the type's format as its header. */
    @Test
    void everyTypeHasItsTemplate() throws Exception {
        for (ImportType type : ImportType.values()) {
            try (InputStream in = LoadingInsertClosureTest.class.getResourceAsStream("/importtemplates/" + type.getTemplateId())) {
                // The template id is the assertion message, so a failure names the missing
                // resource.
                assertNotNull(in, type.getTemplateId());
                try (Workbook wb = new XSSFWorkbook(in)) {
                    // The pipe is escaped because split takes a regex. A format such as "Article
                    // No | Halal" gives two columns, trimmed to "Article No" and "Halal", and
                    // getLastCellNum (one past the last cell index) must then be 2.
                    String[] columns = type.getFormat().split("\\|");
                    Row header = wb.getSheetAt(0).getRow(0);
                    assertEquals(columns.length, header.getLastCellNum(), type.name());
                    for (int i = 0; i < columns.length; i++) {
                        assertEquals(columns[i].trim(), header.getCell(i).getStringCellValue(), type.name());
                    }
                }
            }
        }
    }
}
