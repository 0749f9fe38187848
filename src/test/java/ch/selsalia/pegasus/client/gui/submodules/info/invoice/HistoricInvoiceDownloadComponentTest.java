/*
 * Stores a closed invoice whose final data holds four exports with distinct names. The download
 * component is then opened on the invoice's light row, the special Excel report option is ticked,
 * and the job is run. The test checks that the file handed on is the stored overview export. An
 * anonymous subclass records the handed-on file in a future.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.HistoricalInvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HistoricInvoiceDownloadComponentTest {

    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    /**
     * A file carrying only a name. The four exports get distinct names so the assertion can tell
     * which one was chosen.
     */
    private static PegasusFileComplete file(String name) {
        PegasusFileComplete f = new PegasusFileComplete();
        f.setFileName(name);
        return f;
    }

    /** The special Excel report option of a closed invoice hands on the stored overview export. */
    @Test
    void theSpecialExcelReportIsTheStoredOverviewExport() throws Exception {
        HistoricalInvoiceComplete historic = new HistoricalInvoiceComplete();
        historic.setExcelExport(file("excel"));
        historic.setDetailedExport(file("detailed"));
        historic.setOverviewExport(file("overview"));
        historic.setReport(file("report"));
        InvoiceComplete invoice = new InvoiceComplete();
        invoice.setState(InvoiceStateE.CLOSED);
        invoice.setFinalData(historic);
        // The invoice is replaced by the one the service returns, because the light row needs its
        // id.
        invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).createInvoice(invoice).getValue();
        // The light row carries the id and the same CLOSED state as the stored invoice.
        InvoiceLight light = new InvoiceLight();
        light.setId(invoice.getId());
        light.setState(InvoiceStateE.CLOSED);

        CompletableFuture<PegasusFileComplete> handedOn = new CompletableFuture<>();
        // processFile returns the result of complete, which is true only for the call that first
        // completes the future.
        HistoricInvoiceDownloadComponent download = new HistoricInvoiceDownloadComponent(ScreenJobs.node(light)) {

            private static final long serialVersionUID = 1L;

            @Override
            public boolean processFile(PegasusFileComplete reference) {
                return handedOn.complete(reference);
            }
        };
        // The view must be built before its components can be searched.
        download.insertElements();
        // Only top-level components of the view are examined. Anything that is not a
        // RadioButtonBox yields an empty array and is skipped.
        for (Component c : download.getViewContainer().getComponents()) {
            for (Component option : c instanceof RadioButtonBox ? ((RadioButtonBox) c).getComponents() : new Component[0]) {
                // The option is found by its title text. The box is told which button is checked,
                // and the button itself is checked as well.
                if (option instanceof TitledItem<?> t && Words.SpecialExcelReport.equals(t.getTitle().getText())) {
                    ((RadioButtonBox) c).setChecked((RadioButton) t.getElement());
                    ((RadioButton) t.getElement()).setChecked(true);
                }
            }
        }
        // getNow(null) does not wait. If the job handed nothing on, the future is still
        // incomplete, getNow returns null, and the assertion fails with a NullPointerException.
        download.getJob().loadData();
        assertEquals("overview", handedOn.getNow(null).getFileName());
    }
}
