/*
 * Exercises the SCM KPI insert and its report creator with a logged-in client. One test builds the
 * insert, waits for its fields and has SCMKPIReportCreator load a file. It then opens the file as
 * an XLSX workbook and checks that the first sheet's text contains createSCMKPI and the insert's
 * start date. The other test removes the HL2 field rights from the current user's reporting rights
 * while an insert is built. It checks that hl2 stays null while receive and hl1 exist, and puts
 * the rights back in a finally block.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReportingAccess;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SCMKPIReportCreatorTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        // ScreenJobs.loggedIn runs once before both tests.
        ScreenJobs.loggedIn();
    }

    /** The KPI report is asked for the chosen period and downloaded as a file. */
    @Test
    void reportIsCreatedForThePeriodAndDownloaded() throws Exception {
        SCMKPIInsert insert = new SCMKPIInsert(null);
        // the insert builds its fields off the caller's thread, the period first, the check boxes last
        for (int i = 0; i < 200 && insert.receive == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(insert.period, "the insert opened");

        // The insert is passed twice to the creator, and the value that loadData returns is
        // expected to be the downloaded file.
        Object file = new SCMKPIReportCreator(insert, insert).loadData().getValue();

        assertTrue(file instanceof File, String.valueOf(file));
        StringBuilder text = new StringBuilder();
        try (Workbook wb = new XSSFWorkbook((File) file)) {
            for (Row row : wb.getSheetAt(0)) {
                for (Cell cell : row) {
                    // Each cell is read as text and followed by a newline, so the contains checks
                    // below can search the whole sheet as one string.
                    text.append(cell.getStringCellValue()).append('\n');
                }
            }
        }
        assertTrue(text.toString().contains("createSCMKPI"), text.toString());
        // The expected text is built from the start date of the insert's own period field, in its
        // toString form.
        assertTrue(text.toString().contains("startDate=" + insert.period.getPeriod().getStartDate()), text.toString());
    }

    /** Each check box is offered by its own right: a user without the HL2 right gets no HL2 box. */
    @Test
    void eachCheckBoxFollowsItsOwnRight() throws Exception {
        List<DataFieldAccessRightComplete> rights = HUDToolkit.getCurrentAccessRight(ReportingAccess.MODULE_REPORTING,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()).getFieldAccessRights();
        List<DataFieldAccessRightComplete> hl2 = rights.stream()
                .filter(r -> r.getField().getName().equals(ReportingAccess.SCM_KPI_HL2.getName())).collect(Collectors.toList());
        // removeAll changes the rights list in place. The test depends on the insert reading this
        // same list, and the finally block puts the removed entries back.
        rights.removeAll(hl2);
        try {
            SCMKPIInsert insert = new SCMKPIInsert(null);
            // The same bounded wait of 200 polls of 50 ms for the insert's last field.
            for (int i = 0; i < 200 && insert.receive == null; i++) {
                Thread.sleep(50);
            }
            assertNotNull(insert.receive);
            assertNotNull(insert.hl1);
            assertNull(insert.hl2);
        } finally {
            // Runs even when an assertion fails, so later tests still see the HL2 rights.
            rights.addAll(hl2);
        }
    }
}
