/*
 * Loads the complete invoice behind an export component's light invoice and rebuilds that
 * component. loadData reads the light invoice from the component's node and fetches the complete
 * one from the invoice service. It writes the complete invoice into the same node at index 0 and
 * returns that node. The loader then stops the component's animation, stores the node back and
 * rebuilds the components, or forwards any error to the component.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.invoice;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;

class ExportInvoiceComponentClosure extends ThreadSafeExecutable {
	/**
	 * This field is package-visible so the anonymous loader below can reach the component's node
	 * and methods.
	 */
	final ExportInvoiceComponent component;
	
	ExportInvoiceComponentClosure(final ExportInvoiceComponent component, Object caller) {
		super(caller);
		this.component = component;
	}
	
	@Override
	public Node<?> loadData() throws Exception {
		// The light invoice is read before the node's value is replaced with the complete invoice
		// a few lines down.
		InvoiceLight l = this.component.currentNode.getValue(InvoiceLight.class);
		InvoiceComplete c = ServiceManagerRegistry.getService(
                InvoiceServiceManager.class).getInvoice(l).getValue();
		this.component.currentNode.setValue(c, 0);
		return this.component.currentNode;
	}
	
	@Override
	public RemoteLoader getInvoker() {
		// replaces the component's node with the fully loaded invoice and rebuilds the view
		return new RemoteLoader() {
			@SuppressWarnings("unchecked")
			@Override
			public void remoteObjectLoaded(Node<?> node) {
				// The loading animation is removed before the components are rebuilt from the
				// newly stored node.
				component.removeAnimation(false);
				component.currentNode = (Node<InvoiceLight>)node;
				component.createComponents();
			}

			@Override
			public void errorOccurred(ClientException exception) {
				component.errorOccurred(exception);
			}
		};
	}
	
	@Override
	public long getID() {
		return 0L;
	}
}
