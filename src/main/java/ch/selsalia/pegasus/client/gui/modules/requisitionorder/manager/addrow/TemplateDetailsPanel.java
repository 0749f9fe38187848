/*
 * Lets the user search requisition order templates by name and cost center and load the chosen one
 * into the order being edited, replacing all of its positions. Loading runs through
 * ThreadSafeLoader while the editor is disabled and shows a committing animation. The template's
 * cost center is copied into the order's requiredBy field. Each template position that has an
 * article becomes a position node, and the positions are then renumbered from zero. When the
 * loader calls back, the editor is re-enabled and the optional order details panel is told via
 * allLoaded().
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow;

import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RequisitionOrderTemplateSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.Iterator;
import java.util.Map;

public class TemplateDetailsPanel extends
		ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.TemplateDetailsPanel<RequisitionOrderLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Told through allLoaded() once a template's positions are in place; it may be null, and then
	 * only the editor is re-enabled.
	 */
	final CreateOrderDetailsPanel orderDetailsPanel;

	public TemplateDetailsPanel(final RowEditor<RequisitionOrderLight> editor, final RDProvider provider,
			final CreateOrderDetailsPanel panel) {
		super(editor, provider, null, false);
		this.orderDetailsPanel = panel;
	}

	@Override
	public boolean hasExpandableContent() {
		return false;
	}

	/**
	 * Builds a new position with a fresh client id, copying the sequence, receiving store, amount
	 * and article from the template position. It returns null when there is no article, and the
	 * loader skips such positions. It can throw when a server call fails.
	 */
	public Node<?> convertTemplatePositionToOrderPosition(final OrderTemplatePositionComplete position)
			throws ClientServerCallException {
		if (position.getArticle() == null) {
			return null;
		}
		RequisitionOrderPositionComplete pos = new RequisitionOrderPositionComplete();
		pos.setClientOId(ADTO.getNextId());
		pos.setSequenceNumber(position.getSequence());
		pos.setReceivingStore(position.getReceivingStorePosition());
		pos.setQuantity(position.getAmount());
		pos.setArticle(position.getArticle());
		Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(pos, true, false);
		// When the article child does not yield a BasicArticleComplete, the complete article is
		// fetched by id and put into the node. Its stock per store is then loaded from the store
		// service.
		if (n.getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class) == null) {
			// load the full article and publish its stock per store as the ARTICLE_STORES affix
			final BasicArticleComplete artC = ServiceManagerRegistry
					.getService(SupplyServiceManager.class).getBasicArticle(
					new BasicArticleReference(pos.getArticle().getId())).getValue();
			n.getChildNamed(RequisitionOrderPositionComplete_.article).setValue(artC, 0L);
			final Map<StoreLight, StoreQuantityComplete> l = ServiceManagerRegistry
					.getService(StoreServiceManager.class).getStockPerStore(new BasicArticleReference(artC.getId()))
					.getMap();
			// Builds one child per store entry, with a STORE child holding the store and a
			// QUANTITY child holding its stock quantity, under a root that is published as an
			// affix.
			Node<?> searchResults = new ViewNode("");
			for (final Map.Entry<StoreLight, StoreQuantityComplete> nn : l.entrySet()) {
				Node<?> nNode = new ViewNode("");
				Node<StoreLight> storeN = new ViewNode<StoreLight>("storeNode");
				storeN.setValue(nn.getKey(), 0L);
				storeN.setName(DtoFieldConstants.STORE);
				Node<StoreQuantityComplete> quantNode = new ViewNode<StoreQuantityComplete>("quantNode");
				quantNode.setValue(nn.getValue(), 0L);
				quantNode.setName(DtoFieldConstants.QUANTITY);
				nNode.addChild(storeN, 0L);
				nNode.addChild(quantNode, 0L);
				searchResults.addChild(nNode, 0L);
			}
			searchResults.setName(DtoFieldConstants.ARTICLE_STORES);
			// The affix is held by NodeToolkit rather than by the position node. Removing it by
			// name first leaves a single ARTICLE_STORES affix, which holds the stock of the last
			// article fetched here.
			NodeToolkit.removeAffixNamed(DtoFieldConstants.ARTICLE_STORES.getFieldName());
			NodeToolkit.addAffix(searchResults);
		}
		return n;
	}

	@Override
	public SearchAlgorithm getCurrentSearcher() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(RequisitionOrderTemplateSearchAlgorithm.class);
	}

	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
		// A null argument array loads nothing: the editor is neither disabled nor animated.
		if (xargs == null) {
			return;
		}
		this.editor.showCommittingAnimation(Words.LoadTemplate);
		this.editor.setEnabled(false);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The fail-safe iterator allows removing children while iterating. All existing
				// positions are dropped, so the template replaces the order's content instead of
				// being appended to it.
				final Node<?> positions = getPositionNode();
				Iterator<Node<?>> it = positions.getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> n = it.next();
					positions.removeChild(n, System.currentTimeMillis());
				}
				// The selected search row is the chosen template. Its cost center value is written
				// into the editor's cost center field, which is requiredBy for requisition orders.
				Node<?> selectedNode = table.getModel().getSelectedNode();
				editor.getModel().getNode().getChildNamed(getCostCenterFieldName())
						.setValue(selectedNode.getChildNamed(RequisitionOrderTemplateComplete_.costCenter).getValue(),
								System.currentTimeMillis());
				// The row value is treated as a template reference, and the complete template with
				// its positions is fetched from the order service.
				final OrderTemplateReference temp = (OrderTemplateReference) selectedNode.getValue();
				final RequisitionOrderTemplateComplete comp = ServiceManagerRegistry
						.getService(OrderServiceManager.class).getRequisitionOrderTemplate(temp).getValue();
				for (final OrderTemplatePositionComplete p : comp.getPositions()) {
					final Node<?> np = convertTemplatePositionToOrderPosition(p);
					if (np == null) {
						continue;
					}
					// Makes sure every loaded position has a requisitionConverted child. A new
					// child is created without a value when the position lacks one.
					Node<?> con = np.getChildNamed(DtoFieldConstants.requisitionConverted);
					if (con == null) {
						con = new Node<Boolean>();
						con.setName(DtoFieldConstants.requisitionConverted);
						np.addChild(con, 0);
					}
					positions.addChild(np, System.currentTimeMillis());
				}
				// Renumbers all positions in iteration order and overwrites the template sequences
				// copied during conversion. With three positions, for example, they get 0, 1 and
				// 2.
				int c = 0;
				it = positions.getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> n = it.next();
					n.getChildNamed(RequisitionOrderPositionComplete_.sequenceNumber).setValue(c, 0L);
					c++;
				}
				// All work is done directly on the editor's node tree, so the callback receives
				// null.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(final Node<?> node) {
						// Runs after loadData has finished: it hides the animation, notifies the
						// details panel if there is one, and re-enables the editor.
						TemplateDetailsPanel.this.editor.hideCommittingAnimation();
						if (orderDetailsPanel != null) {
							orderDetailsPanel.allLoaded();
						}
						editor.setEnabled(true);
					}

					@Override
					public void errorOccurred(final ClientException exception) {
						// Load failures are handed to the panel's own error handling.
						TemplateDetailsPanel.this.errorOccurred(exception);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);

	}

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterChainValueChanged(final String id,
			final Object value) {

		// The incoming value is stored in the matching filter field: search text goes to fc1, and
		// the cost center goes to fc3, either directly or from a node's value. Any other value
		// clears fc3. A null or unknown id changes nothing, and the configuration is rebuilt from
		// the stored values.
		if (id != null) {
			if (id.equals(this.searchField.getID())) {
				this.fc1 = (String) value;
			} else if (id.equals(this.costCenter.getID())) {
				if (value instanceof CostCenterComplete) {
					this.fc3 = (CostCenterComplete) value;
				} else if (value instanceof Node) {
					this.fc3 = (CostCenterComplete) ((Node) value).getValue();
				} else {
					this.fc3 = null;
				}
			}
		}
		// A fresh configuration is built on every call from both stored filters and is sorted by
		// template name.
		final RequisitionOrderTemplateSearchConfiguration c = new RequisitionOrderTemplateSearchConfiguration();
		c.setName(this.fc1);
		c.setCostCenter(this.fc3);
		c.setSortColumn(RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN.NAME);
		return c;

	}

	@Override
	public String getCostCenterTitleName() {
		return Words.RequiredByDepartment;
	}

	@Override
	public DtoField<CostCenterComplete> getCostCenterFieldName() {
		return RequisitionOrderComplete_.requiredBy;
	}

	@Override
	public Node<?> getPositionNode() {
		// The positions live under the orderPositions child of the editor's root node, and loading
		// clears and refills this node.
		return this.editor.getModel().getNode().getChildNamed(RequisitionOrderComplete_.orderPositions);
	}

}
