/*
 * Background task that turns the invoice being edited in a SpecificationDetailsPanel into a credit
 * note. loadData commits the editor's node, saves the invoice through the invoice service,
 * requests a credit note dated with this task's node value, and replaces the editor node's content
 * with the returned invoice. The invoker then reports the result: on success it shows a message
 * with the referenced invoice number and refreshes the panel's state list, and on error it shows
 * an error dialog. Both paths hide the committing animation and re-enable the editor.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;

import java.sql.Date;

class SpecificationDetailsPanelClosure3 extends ThreadSafeExecutable {

    /**
     * Holds the credit note date; its value is cast to java.sql.Date in loadData, so any other
     * type throws a ClassCastException there.
     */
    final Node node;
    final SpecificationDetailsPanel panel;

    SpecificationDetailsPanelClosure3(final SpecificationDetailsPanel panel, final Node node) {
        this.panel = panel;
        this.node = node;
    }

    @Override
    public Node<?> loadData() throws Exception {
        InvoiceComplete invoice = null;
        // Committing first moves pending edits into the node, so the DTO read on the next line
        // includes them.
        panel.getEditor().getModel().getNode().commit(InvoiceComplete.class);
        invoice = (InvoiceComplete) panel.getEditor().getModel().getNode().getValue(InvoiceComplete.class);
        // The invoice is saved before the credit note is requested, and the id comes from the
        // invoice returned by the update.
        invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).updateInvoice(invoice).getValue();
        InvoiceComplete r = ServiceManagerRegistry.getService(InvoiceServiceManager.class).createCreditNote(new InvoiceReference(invoice.getId()), new DateWrapper((Date) node.getValue())).getValue();
        // Old values are removed before the new invoice is set, so no fields of the previous
        // content remain in the node.
        panel.getEditor().getModel().getNode().removeExistingValues();
        panel.getEditor().getModel().getNode().setValue(r, 0L);
        panel.getEditor().getModel().getNode().updateNode();
        // Returns null; the success callback reads the editor's node instead of this result.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(Node<?> node) {
                panel.getEditor().hideCommittingAnimation();
                // The editor node now holds the invoice returned by createCreditNote; its
                // referencedInvoice child supplies the number shown in the message.
                InvoiceLight in = (InvoiceLight) panel.getEditor().getModel().getNode().getChildNamed(InvoiceComplete_.referencedInvoice).getValue();
                InnerPopupFactory.showMessageDialog(Phrase.getPhrase(Phrase.creditNoteCreated, new Object[]{ in.getNumber() }), panel.getEditor());
                panel.ensureStateList(panel.getEditor().getModel().getNode());
                panel.getEditor().setEnabled(true);

            }

            @Override
            public void errorOccurred(ClientException exception) {
                InnerPopupFactory.showErrorDialog(exception, panel.getEditor());
                // The error path hides the animation and re-enables the editor like the success
                // path, but leaves the state list unchanged.
                panel.getEditor().hideCommittingAnimation();
                panel.getEditor().setEnabled(true);
            }
        };

    }

    @Override
    public long getID() {
        // Every instance returns the same constant ID, 0.
        return 0L;
    }

}
