/*
 * Checks that creating invoices from an invoice with one manual configuration but no customer
 * fails with a ClientExceptionCollection. The first screen validation entry of that exception must
 * be FATAL and carry the EnsureCustomer message.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ManualInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

import org.junit.jupiter.api.Test;

class InvoiceCreatorModuleDataHandlerTest {

    @Test
    void anInvoiceWithoutCustomerIsReportedAsFatal() throws Exception {
        // Login happens inside the test because the class has no BeforeAll setup.
        ScreenJobs.loggedIn();
        InvoiceComplete invoice = new InvoiceComplete();
        invoice.getConfigurations().add(new ManualInvoiceConfigurationComplete());
        // createInvoices takes a progress listener. This one ignores both callbacks, because only
        // the exception is checked.
        ProgressListener progress = new ProgressListener() {
            @Override
            public void stateChanged(String changeState) {
            }

            @Override
            public void taskFinished() {
            }
        };
        ClientExceptionCollection e = assertThrows(ClientExceptionCollection.class,
                () -> ScreenJobs.run(l -> new InvoiceCreatorModuleDataHandler().createInvoices(null, List.of(invoice), l, progress)));
        // Only entry 0 is checked, so any further entries do not affect the result.
        ScreenValidationObject only = e.getScreenValidationList().get(0);
        assertEquals(ScreenValidationObject.ValidationStateE.FATAL, only.getState());
        assertEquals(Words.EnsureCustomer, only.getMessage());
    }
}
