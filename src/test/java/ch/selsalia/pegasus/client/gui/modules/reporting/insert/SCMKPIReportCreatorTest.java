package ch.selsalia.pegasus.client.gui.modules.reporting.insert;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;

import java.io.File;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SCMKPIReportCreatorTest {

    @BeforeAll
    static void clientStarted() throws Exception {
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

        Object file = new SCMKPIReportCreator(insert, insert).loadData().getValue();

        assertTrue(file instanceof File, String.valueOf(file));
        StringBuilder text = new StringBuilder();
        try (Workbook wb = new XSSFWorkbook((File) file)) {
            for (Row row : wb.getSheetAt(0)) {
                for (Cell cell : row) {
                    text.append(cell.getStringCellValue()).append('\n');
                }
            }
        }
        assertTrue(text.toString().contains("createSCMKPI"), text.toString());
        assertTrue(text.toString().contains("startDate=" + insert.period.getPeriod().getStartDate()), text.toString());
    }
}
