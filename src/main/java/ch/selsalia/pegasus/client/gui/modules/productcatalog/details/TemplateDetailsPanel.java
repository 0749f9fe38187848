/*
 * Supplies the product-catalog version of the template details screen: a catalog search field, its
 * labels, and a background job that copies the selected catalog. The job's loadData reads the
 * current selection, copies it through CopyTemplateToolkit and returns the copy inside a ViewNode.
 * The copy is a ProductCatalogComplete, the same class that getCommittingClass reports.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.AbstractTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TemplateDetailsPanel extends AbstractTemplateDetailsPanel<ProductCatalogLight> {

	private static final long serialVersionUID = 1L;

	public TemplateDetailsPanel(RowEditor<ProductCatalogLight> editor, RDProvider provider) {
		super(editor, provider);
	}

	@Override
	public SearchTextField2 getSearchField() {
		return SearchTextField2Factory.getStandardProductCatalogSearchField(true, new DTOProxyNode());
	}

	@Override
	public Class<?> getCommittingClass() {
		return ProductCatalogComplete.class;
	}

	@Override
	public boolean getUpdateNodeBased() {
		return true;
	}

	@Override
	public String getSearchFieldTitle() {
		return Words.ProductCatalog;
	}

	@Override
	public String getLoadingText() {
		// The copy-catalog text is used as the loading text because the job built by getJob does
		// exactly that copy.
		return Words.CopyProductCatalog;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public RemoteLoader getInvoker() {
				// No RemoteLoader is supplied; loadData produces the result itself through the
				// copy toolkit.
				return null;
			}

			@Override
			public Node<?> loadData() throws Exception {
				// The selection is read when the job runs, not when getJob was called, so a later
				// selection change affects what gets copied.
				ProductCatalogLight catalog = getSelectedData();
				ProductCatalogComplete np = CopyTemplateToolkit.copyProductCatalog(catalog);
				// The node holds the copied catalog as its value, whose type matches
				// getCommittingClass.
				ViewNode<ProductCatalogComplete> ret = new ViewNode<ProductCatalogComplete>("Return");
				ret.setValue(np, 0L);
				return ret;
			}

			@Override
			public long getID() {
				// Every job created here reports the same fixed ID of 0.
				return 0;
			}
		};
		return run;
	}

}
