/*
 * Builds a split screen for creating invoices: the first pane lists uninvoiced items and the
 * second shows generated invoices. Both panes share one InvoiceCreatorModuleDataHandler, and the
 * search pane is wired to the details pane so it can hand work to it. Access is tied to the
 * invoice creator right.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator;

import ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.InvoiceDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.InvoiceSearchDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceCreatorAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InvoiceCreatorModule extends SplitScreenView<InvoiceLight>
	implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public InvoiceCreatorModule() {
	super();
	dataHandler = new InvoiceCreatorModuleDataHandler();
	split1Title = new TextLabel(Words.UninvoicedItems);
	split2Title = new TextLabel(Words.GeneratedInvoices);
	// The details panel must exist first, because the search panel's constructor receives it
	// through the cast on the next line.
	this.split2 = new InvoiceDetailsPanel(this, dataHandler);
	this.split1 = new InvoiceSearchDetailsPanel(this, (InvoiceDetailsPanel) this.split2);
	super.add(split1, -1);
	super.add(split2, -1);
	super.add(split1Title, -1);
	super.add(split2Title, -1);
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
	return InvoiceCreatorAccess.MODULE_INVOICE_CREATOR;
    }

    @Override
    public void remoteObjectLoaded(Node<?> rNode) {
	// The base view handles the node first; only after that is the search panel notified through
	// dataLoaded.
	super.remoteObjectLoaded(rNode);
	((InvoiceSearchDetailsPanel) split1).dataLoaded();
    }
}
