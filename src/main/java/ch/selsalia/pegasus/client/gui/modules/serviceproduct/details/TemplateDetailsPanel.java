/*
 * Lets the user pick an existing service product in a search field and copy it into the product
 * being edited. getJob builds a job that fetches the selected product again by id from the
 * SupplyServiceManager, copies it with CopyTemplateToolkit, gives the copy the edited product's
 * client object id and wraps it in a ViewNode. remoteObjectLoaded then shows an error dialog if
 * the loaded value is a ClientServerCallException, and otherwise replaces the editor node's data
 * with the copy and rebinds the editor.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.AbstractTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;

public class TemplateDetailsPanel
	extends AbstractTemplateDetailsPanel<ServiceProductComplete> {
    private static final long serialVersionUID = 1L;

    public TemplateDetailsPanel(final RowEditor editor, final RDProvider provider) {
	super(editor, provider);
    }

    @Override
    public SearchTextField2 getSearchField() {
	// Every call builds a new search field backed by a new DTOProxyNode.
	return SearchTextField2Factory.getServiceProductSearchField(true, new DTOProxyNode<ServiceProductComplete>());
    }

    @Override
    public String getSearchFieldTitle() {
	return Words.ServiceProduct;
    }

    @Override
    public String getLoadingText() {
	return Words.Copy;
    }

    @Override
    public ThreadSafeExecutable getJob() {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    @Override
	    public Node<?> loadData() throws Exception {
		ServiceProductComplete dto = TemplateDetailsPanel.this.getSelectedData();
		// With nothing selected, the job returns null.
		if (dto != null) {
		    dto = ServiceManagerRegistry.getService(SupplyServiceManager.class)
			    .getServiceProduct(new ServiceProductReference(dto.getId()))
			    .getValue();
		    ServiceProductComplete spc = CopyTemplateToolkit.copyServiceProduct(dto);
		    // The copy takes over the client object id of the product in the editor, so the
		    // editor's node keeps referring to the same object.
		    spc.setClientOId(((ServiceProductComplete) TemplateDetailsPanel.this.editor.getModel().getNode()
			    .getValue()).getClientOId());
		    ViewNode<ServiceProductComplete> ret = new ViewNode<ServiceProductComplete>("ret");
		    ret.setValue(spc, 0);
		    return ret;
		}
		return null;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// The job provides no RemoteLoader and uses id 0.
		return null;
	    }

	    @Override
	    public long getID() {
		return 0L;
	    }
	};
	return run;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	if (node.getValue() instanceof ClientServerCallException) {
	    InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
	} else {
	    // The old ServiceProductComplete data is removed before the copy is set, and updateNode is
	    // then called on the node.
	    this.editor.getModel().getNode().removeDataIfPossilbe(ServiceProductComplete.class);
	    this.editor.getModel().getNode().setValue(node.getValue(ServiceProductComplete.class), 0);
	    this.editor.getModel().getNode().updateNode();
	    Iterator<?> it = this.editor.getModel().getNode().getChildNamed(ServiceProductComplete_.variants)
		    .getChilds();
	    while (it.hasNext()) {
		it.next();
	    }
	    // Setting the same node again rebinds the editor's panels to the copied data.
	    this.editor.setNode(this.editor.getModel().getNode());
	}
	// Runs for both error and success, so the editor is re-enabled and the committing animation
	// hidden either way.
	this.editor.setEnabled(true);
	this.editor.hideCommittingAnimation();
	invalidate();
    }
}
