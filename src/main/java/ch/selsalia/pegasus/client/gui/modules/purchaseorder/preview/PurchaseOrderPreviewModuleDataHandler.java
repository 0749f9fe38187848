/*
 * Loads, creates and saves manual purchase order previews for an overview screen, with each server
 * call running inside a ThreadSafeExecutable that is handed to ThreadSafeLoader.run. Opening,
 * creating and updating follow the same path: take the DTO from the node, prepare it, call
 * OrderServiceManager, then replace the node's value with the server's answer and refresh the
 * node. Before create and update, positions are linked back to their orders, and any position
 * without a supplier condition gets a condition and a price. Master data for the screen is pulled
 * into caches in eight progress steps.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.List;

public class PurchaseOrderPreviewModuleDataHandler
		extends DefaultDataHandler<ManualPurchaseOrderPreviewLight, ManualPurchaseOrderPreviewComplete> {

	public PurchaseOrderPreviewModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	/**
	 * Returns null because previews get no remote validation text.
	 */
	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void doRemoteValidation(final Node<ManualPurchaseOrderPreviewLight> node, final RemoteLoader listener,
			final ProgressListener progressListener, boolean validateAll) {
		// preview is always valid
	}

	/**
	 * Swaps the light row DTO on the node for the complete preview from the server before the
	 * screen opens. It returns true right after handing the work to ThreadSafeLoader.run.
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node,
			final RemoteLoader listener, final ProgressListener progressListener) {
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				ManualPurchaseOrderPreviewLight group = (ManualPurchaseOrderPreviewLight) node
						.getValue(ManualPurchaseOrderPreviewLight.class);
				ManualPurchaseOrderPreviewComplete groupComplete = ServiceManagerRegistry
						.getService(OrderServiceManager.class).getManualPurchaseOrderPreview(group).getValue();
				showMessage(progressListener, Words.LoadArticles);
				// Fetches the basic article of every position in every order and passes it to the
				// node creator, discarding the returned node, so one server call is made per
				// position.
				for (PurchaseOrderPreviewComplete order : groupComplete.getOrders()) {
					for (PurchaseOrderPositionPreviewComplete position : order.getPositionPreviews()) {
						BasicArticleComplete basicArticle = ServiceManagerRegistry.getService(SupplyServiceManager.class)
								.getBasicArticle(new BasicArticleReference(position.getArticle().getId())).getValue();
						INodeCreator.getDefaultImpl().getNode4DTO(basicArticle, false, false);
					}
				}

				// Old values are removed first so that only the freshly loaded complete DTO stays
				// on the node, at index 0.
				node.removeExistingValues();
				node.setValue(groupComplete, 0);
				node.updateNode();

				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				return 0;
			}

		};

		ThreadSafeLoader.run(run);
		return true;
	}

	/**
	 * Sends the edited complete preview to the server and puts the server's returned version on
	 * the node in place of the edited one.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updateData(final Node<ManualPurchaseOrderPreviewLight> node, final RemoteLoader model,
			final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				ManualPurchaseOrderPreviewComplete g = node
						.getValue(ManualPurchaseOrderPreviewComplete.class);
				// The back links must be set before supplier conditions are filled in and before
				// the server call, because both read the positions through their orders.
				ensureBidirectionalData(g);
				ensureSupplierConditionOnPreview(g);
				ManualPurchaseOrderPreviewComplete gn = ServiceManagerRegistry.getService(OrderServiceManager.class)
						.updateManualPurchaseOrderPreview(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return System.currentTimeMillis();
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Starts a new preview with a fresh client id, today's date as the creation date and the
	 * PLANNED state. The PLANNED state matters because ensureSupplierConditionOnPreview skips
	 * CREATED previews.
	 */
	@Override
	public Node<ManualPurchaseOrderPreviewComplete> createEmptyNode() {
		ManualPurchaseOrderPreviewComplete m = new ManualPurchaseOrderPreviewComplete();
		m.setClientOId(ADTO.getNextId());
		m.setCreatedForDate(new Date(System.currentTimeMillis()));
		m.setOrderState(PurchaseOrderPreviewStateE.PLANNED);
		return INodeCreator.getDefaultImpl().getNode4DTO(m, false, false);
	}

	@Override
	public void createNewData(final Node<ManualPurchaseOrderPreviewComplete> node, final RemoteLoader model,
			final boolean sameNode, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				ManualPurchaseOrderPreviewComplete g = node
						.getValue(ManualPurchaseOrderPreviewComplete.class);


				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				SystemViewSettingsComplete viewSettings = NodeToolkit
						.getAffixClass(SystemViewSettingsComplete.class).getValue();
				// Unless the view settings explicitly show the location, which means TRUE and not
				// null or FALSE, the order location is taken from the current user's location
				// instead of the form.
				if (!Boolean.TRUE.equals(viewSettings.getShowLocation())) {
					g.setOrderLocation(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
							.getValue());
				}

				ensureBidirectionalData(g);
				ensureSupplierConditionOnPreview(g);
				ManualPurchaseOrderPreviewComplete gn = ServiceManagerRegistry.getService(OrderServiceManager.class)
						.createManualPurchaseOrderPreview(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return System.currentTimeMillis();
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Fills in a supplier condition, price and price unit for each position that has no condition
	 * yet, leaving previews in the CREATED state untouched. Only the first condition category of
	 * the order's supplier on the article is searched.
	 */
	private void ensureSupplierConditionOnPreview(ManualPurchaseOrderPreviewComplete g)
			throws ClientServerCallException {
		if (g.getOrderState() == PurchaseOrderPreviewStateE.CREATED) {
			return;
		}

		for (PurchaseOrderPreviewComplete order : g.getOrders()) {
			for (PurchaseOrderPositionPreviewComplete preview : order.getPositionPreviews()) {
				if (preview.getSupplierCondition() == null) {
					BasicArticleComplete basicArticle = ServiceManagerRegistry.getService(SupplyServiceManager.class)
							.getBasicArticle(new BasicArticleReference(preview.getArticle().getId())).getValue();

					SupplierConditionBaseComplete supplier = basicArticle.getSupplier(order.getSupplier());
					List<SupplierConditionComplete> conditions = supplier.getSupplierConditionCategory().get(0)
							.getConditions();
					SupplierConditionComplete selectedCondition = null;
					// Every condition whose validity period contains the order date overwrites the
					// previous one, so the last match wins. For example, with three conditions
					// where the first and second both cover the order date, a copy of the second
					// is set on the position and the second is used for pricing.
					for (SupplierConditionComplete condition : conditions) {
						if (condition.getValidityPeriod().within(order.getOrderDate())) {
							selectedCondition = condition;
							preview.setSupplierCondition(CopyTemplateToolkit.copySupplierCondition(condition));
						}
					}

					// either we assigned the SC because it is in the validity
					// period or take the last one (normally with an expire
					// date)
					if (preview.getSupplierCondition() == null) {
						selectedCondition = conditions.get(conditions.size() - 1);
					}

					// The price is computed by the server from the article, the supplier, the
					// order date, the position quantity converted to a double, the order's tax
					// zone settings and the chosen condition.
					PriceAndUnitComplete articlePrice = ServiceManagerRegistry.getService(OrderServiceManager.class)
							.getArticlePrice(new BasicArticleReference(preview.getArticle().getId()),
									new SupplierReference(order.getSupplier().getId()), new DateWrapper(
											order.getOrderDate()),
									new QuantityComplete(preview.getQuantity().getAmount().doubleValue(), preview.getQuantity()
											.getUnit()), order.getUseTaxZone(), order.getTaxZone(), selectedCondition);
					preview.setSupplierPrice(articlePrice.getPrice());
					preview.setPriceUnit(articlePrice.getUnit());
				}

			}
		}
	}

	/**
	 * Sets each position's order reference to the order that contains it. Positions of an order
	 * that has no id yet also get their own id cleared, so they go to the server without ids, like
	 * their order.
	 */
	private void ensureBidirectionalData(ManualPurchaseOrderPreviewComplete g) {
		for (PurchaseOrderPreviewComplete order : g.getOrders()) {
			for (PurchaseOrderPositionPreviewComplete positions : order.getPositionPreviews()) {
				if (order.getId() == null) {
					positions.setId(null);
				}
				positions.setOrder(order);
			}
		}
	}

	/**
	 * Warms the caches the preview screen relies on: system settings, internal and external cost
	 * centers, delivery windows, delivery terms, units, tax zones and locations. The load maximum
	 * of 8 matches the eight showNextMessage calls, one before each load.
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				setCurrentLoadMaximum(8);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						InternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						ExternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						OrderDeliveryWindowComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						DeliveryTermComplete.class);
				showNextMessage(progressListener);
				UnitToolkit.loadUnits();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(TaxZoneComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				// The returned node is empty because the loaded data is only kept in the caches.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return id;
			}

		};

		ThreadSafeLoader.run(run);
	}

	/**
	 * Discards the given node and returns a node for a blank preview that carries only a fresh
	 * client id. Unlike createEmptyNode, it sets no date or state, and it passes true as the node
	 * creator's first flag.
	 */
	@Override
	public Node<ManualPurchaseOrderPreviewComplete> resetData(Node<ManualPurchaseOrderPreviewComplete> node) {
		ManualPurchaseOrderPreviewComplete n = new ManualPurchaseOrderPreviewComplete();
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	/**
	 * Names the complete DTO type this handler commits.
	 */
	@Override
	public Class<ManualPurchaseOrderPreviewComplete> getCommittingClass() {
		return ManualPurchaseOrderPreviewComplete.class;
	}

}
