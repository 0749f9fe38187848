/*
 * Backs the inventory screen. It fills master-data caches before the screen opens, fetches a full
 * inventory when one is opened, creates new inventories and saves edited ones. Each remote step is
 * built as an anonymous ThreadSafeExecutable and passed to ThreadSafeLoader.run, which gets its
 * RemoteLoader from getInvoker and takes the node returned by loadData as the result. A save first
 * sends the corrections found under child nodes of the edited inventory node: article counts,
 * charge prices, product counts and recipe counts. Only then does it save the inventory itself and
 * replace the node's values with the server's copy.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductCountTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeCountTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Table rows are referenced by InventoryReference and edited as InventoryComplete, the class also
 * returned by getCommittingClass.
 */
public class InventoryModuleDataHandler extends DefaultDataHandler<InventoryReference, InventoryComplete> {

	public InventoryModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void updateData(final Node<InventoryReference> node, RemoteLoader model, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Every correction built below points to this inventory DTO, and this same object
				// is what updateInventory saves at the end.
				InventoryComplete dto = node.getValue(InventoryComplete.class);
				Node cc = node.getChildNamed("changedCounts");
				if (cc != null) {
					List<InventoryCorrectionComplete> s = new ArrayList<>();
					Iterator<Node> it = cc.getChilds();
					while (it.hasNext()) {
						Node n = it.next();
						Node na = n.getChildNamed("newAmount");
						Node<StoreQuantityComplete> oldAmount = n.getChildNamed(StockInventoryComplete_.amount);
						// Rows without a "newAmount" child are skipped, so only counts that carry
						// a new value become corrections.
						if (na != null) {
							BasicArticleComplete artC = (BasicArticleComplete) n.getChildNamed("article").getValue(BasicArticleComplete.class);
							StoreQuantityComplete olda = oldAmount.getValue();
							StoreQuantityComplete newa = (StoreQuantityComplete) na.getValue();
							ArticleChargeLight charge = (ArticleChargeLight) n.getChildNamed("charge").getValue(ArticleChargeLight.class);
							// The packaging quantities are taken for the charge's creation date.
							// The same list is passed for both quantities, so the new and old
							// amounts are subtracted under one unit conversion.
							List<? extends IPackagingQuantity> conversion = UnitCalculator.getArticlePackagingQuantities(artC,
									charge.getCreationDate());
							StoreQuantityComplete diff = UnitCalculator.subtractQuantitiesNormal(artC, newa, conversion,
									olda, conversion);
							InventoryCorrectionComplete icc = new InventoryCorrectionComplete();
							icc.setInventory(dto);
							icc.setAmount((StoreQuantityComplete) na.getValue());
							icc.setArticle(artC);
							icc.setCharge(charge);
							icc.setDelta(diff);
							// Each correction gets a fresh client-side id from ADTO.getNextId,
							// even though they all belong to one inventory.
							icc.setClientOId(ADTO.getNextId());
							// Unboxes the "changeStore" flag. The store position, remark and this
							// flag all come from sibling children of the same row node.
							icc.setCorrectStock((Boolean) n.getChildNamed("changeStore").getValue());
							icc.setRemark((InventoryRemarkComplete) n.getChildNamed("nremark").getValue());
							icc.setStorePosition((StorePositionLight) n.getChildNamed("storePosition").getValue());
							s.add(icc);
						}
					}
					// All article corrections go to the server in a single correct call. This
					// happens even when the list is empty because no row had a new amount.
					ServiceManagerRegistry.getService(StoreServiceManager.class).correct(s, true, true);
				}

				// Price rows are not collected into a list. Each edited charge is written back to
				// the server inside the loop, one update per row.
				cc = node.getChildNamed("changedPrices");
				if (cc != null) {
					Iterator<Node> it = cc.getChilds();
					while (it.hasNext()) {
						Node n = it.next();
						Node np = n.getChildNamed("newprice");
						Node npu = n.getChildNamed("newpriceunit");
						Node cop = n.getChildNamed("changeorder");
						if (np != null) {
							// The new price is first mirrored into the row's "charge-price" child,
							// so the node tree shows the value that is about to be saved.
							n.getChildNamed("charge-price").setValue(np.getValue(), 0);
						}
						if (npu != null) {
							n.getChildNamed("charge-priceUnit").setValue(npu.getValue(), 0);
						}

						// The charge node is committed after its price children are set and before
						// its value is read as an ArticleChargeLight.
						n.getChildNamed("charge").commit(ArticleChargeLight.class);
						ArticleChargeLight chargeL = (ArticleChargeLight) n.getChildNamed("charge").getValue(ArticleChargeLight.class);
						if (np != null) {
							chargeL.setPrice((PriceComplete) np.getValue());
						}
						if (npu != null) {
							chargeL.setPriceUnit((UnitComplete) npu.getValue());
						}

						boolean updateOrderPosition = false;
						// updateOrderPosition stays false when there is no "changeorder" child,
						// and becomes true only when that child holds true.
						if (cop != null && (Boolean) cop.getValue()) {
							updateOrderPosition = true;
						}

						// A full charge is fetched fresh from the server, and only price and price
						// unit are copied onto it. Every other field therefore keeps the server's
						// current state rather than what the client node holds.
						ArticleChargeComplete chargeC = ServiceManagerRegistry.getService(StoreServiceManager.class)
								.getCharge(new ArticleChargeReference(chargeL.getId())).getValue();
						chargeC.setPrice(chargeL.getPrice());
						chargeC.setPriceUnit(chargeL.getPriceUnit());

						ServiceManagerRegistry.getService(StoreServiceManager.class).updateCharge(chargeC,
								updateOrderPosition);
					}
				}

				
				// Product count corrections are built like the article ones, but their delta is a
				// plain difference of amounts with no packaging conversion.
				cc = node.getChildNamed(DtoFieldConstants.CHANGED_COUNTS_PRODUCT);
				if (cc != null) {
					List<ProductCountTransactionCorrectionComplete> s = new ArrayList<>();
					Iterator<Node> it = cc.getChilds();
					while (it.hasNext()) {
						Node n = it.next();
						Node na = n.getChildNamed("newAmount");
						Node<StoreQuantityComplete> oldAmount = n.getChildNamed(ProductCountTransactionComplete_.quantity);
						if (na != null) {
							ProductComplete product = (ProductComplete) n.getChildNamed(ProductCountTransactionComplete_.product).getValue(ProductComplete.class);
							StoreQuantityComplete olda = oldAmount.getValue();
							StoreQuantityComplete newa = (StoreQuantityComplete) na.getValue();
							ProductChargeComplete productCharge = (ProductChargeComplete) n.getChildNamed(ProductCountTransactionComplete_.productCharge).getValue(ProductChargeComplete.class);
							
							ProductCountTransactionCorrectionComplete icc = new ProductCountTransactionCorrectionComplete();
							icc.setInventory(dto);
							icc.setQuantity(new StoreQuantityComplete(newa));
							icc.setProduct(product);
							icc.setProductCharge(productCharge);
							// Example: old amount 5 and new amount 8 give a deltaQty of 3. The
							// delta is tagged with the new quantity's unit, and the old quantity's
							// unit is not consulted.
							icc.setDeltaQty(newa.getAmount() - olda.getAmount());
							icc.setDeltaUnit(newa.getUnit());
							icc.setClientOId(ADTO.getNextId());
							// The row node's own value, read as a ProductCountTransactionComplete,
							// is the transaction this correction refers to.
							icc.setReferencedTransaction((ProductionTransactionComplete) n.getValue(ProductCountTransactionComplete.class));
							icc.setCorrectStock((Boolean) n.getChildNamed(DtoFieldConstants.CHANGE_STORE).getValue());
							icc.setOriginStore((StorePositionLight) n.getChildNamed(ProductCountTransactionComplete_.originStore).getValue());
							s.add(icc);
						}
					}
					// Unlike the article branch, product corrections are sent one service call at
					// a time, in the order the rows were iterated.
					for (ProductCountTransactionCorrectionComplete correction : s) {
						ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).correctCountProductChargeBased(correction);
					}
				}
				// Recipe counts mirror the product branch field for field, using the recipe
				// metamodel names and the recipe-specific service call.
				cc = node.getChildNamed(DtoFieldConstants.CHANGED_COUNTS_RECIPE);
				if (cc != null) {
					List<RecipeCountTransactionCorrectionComplete> s = new ArrayList<>();
					Iterator<Node> it = cc.getChilds();
					while (it.hasNext()) {
						Node n = it.next();
						Node na = n.getChildNamed("newAmount");
						Node<StoreQuantityComplete> oldAmount = n.getChildNamed(RecipeCountTransactionComplete_.quantity);
						if (na != null) {
							RecipeComplete product = (RecipeComplete) n.getChildNamed(RecipeCountTransactionComplete_.recipe).getValue(RecipeComplete.class);
							StoreQuantityComplete olda = oldAmount.getValue();
							StoreQuantityComplete newa = (StoreQuantityComplete) na.getValue();
							RecipeChargeComplete productCharge = (RecipeChargeComplete) n.getChildNamed(RecipeCountTransactionComplete_.recipeCharge).getValue(RecipeChargeComplete.class);
							
							RecipeCountTransactionCorrectionComplete icc = new RecipeCountTransactionCorrectionComplete();
							icc.setInventory(dto);
							icc.setQuantity(new StoreQuantityComplete(newa));
							icc.setRecipe(product);
							icc.setRecipeCharge(productCharge);
							// Same plain subtraction as for products: an old amount of 2.5 and a
							// new amount of 2 give a deltaQty of -0.5, in the new quantity's unit.
							icc.setDeltaQty(newa.getAmount() - olda.getAmount());
							icc.setDeltaUnit(newa.getUnit());
							icc.setClientOId(ADTO.getNextId());
							icc.setCorrectStock((Boolean) n.getChildNamed(DtoFieldConstants.CHANGE_STORE).getValue());
							icc.setReferencedTransaction((ProductionTransactionComplete) n.getValue(RecipeCountTransactionComplete.class));
							icc.setOriginStore((StorePositionLight) n.getChildNamed(RecipeCountTransactionComplete_.originStore).getValue());
							s.add(icc);
						}
					}
					for (RecipeCountTransactionCorrectionComplete correction : s) {
						ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).correctCountRecipeChargeBased(correction);
					}
				}

				// When the server returns null, the node keeps its edited values and is still
				// returned as the result.
				InventoryComplete nDto = ServiceManagerRegistry.getService(InventoryServiceManager.class).updateInventory(dto)
						.getValue();
				if(nDto != null) {
					// The node's existing values are cleared before the server copy is set with
					// the current time, and updateNode follows.
					node.removeExistingValues();
					node.setValue(nDto, System.currentTimeMillis());
					node.updateNode();
				}
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void createNewData(final Node<InventoryComplete> node, RemoteLoader model, boolean sameNode, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				InventoryComplete dto = node.getValue();
				// An inventory with no eligible locations gets the current user's location, so the
				// server always receives at least one.
				if (dto.getEligibleLocations().isEmpty()) {
					dto.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				InventoryComplete nDto = ServiceManagerRegistry.getService(InventoryServiceManager.class).createInventory(dto)
						.getValue();

				// Unlike updateData, there is no null check here, so whatever createInventory
				// returns is set on the node.
				node.removeExistingValues();
				node.setValue(nDto, System.currentTimeMillis());

				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 8 fits the eight loads that follow, the unit load at the end
				// included, each preceded by one progress step.
				setCurrentLoadMaximum(8);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						InventoryCheckinRemarkComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InventoryRemarkComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperArticleCategoriesCached();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllBondedStates();
				showNextMessage(progressListener);

				// The unit load runs after the last showNextMessage, so it counts as the eighth
				// step within the maximum set above.
				UnitToolkit.loadUnits();
				// The empty node is returned only to satisfy the loadData contract. The loaded
				// data stays in the caches.
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Takes the handler's model field rather than the loader parameter, unlike the
				// other tasks, which return the loader they were given.
				return InventoryModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// This task reports the id passed in, while the create, update and reload tasks
				// report 0.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<InventoryComplete> resetData(Node<InventoryComplete> node) {
		// Ignores the given node, so a reset is the same as starting over with createEmptyNode.
		return createEmptyNode();
	}

	@Override
	public Node<InventoryComplete> createEmptyNode() {
		InventoryComplete dto = new InventoryComplete();
		// The new DTO has a client-side id and the current date and time. Date and time come from
		// two separate currentTimeMillis calls, so they can differ by a few milliseconds.
		dto.setClientOId(ADTO.getNextId());
		dto.setInventoryDate(new Date(System.currentTimeMillis()));
		dto.setInventoryTime(new Time(System.currentTimeMillis()));
		Node<InventoryComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);

		return n;
	}

	@Override
	public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener pListener) {
		// The "load data" message is shown before the task is handed over, so it is visible while
		// the fetch runs.
		showMessage(pListener, Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node is read as InventoryLight only to get the id. The full
				// InventoryComplete is then fetched and replaces the node's values with timestamp
				// 0.
				InventoryLight inven = (InventoryLight) node.getValue(InventoryLight.class);
				InventoryComplete ninven = ServiceManagerRegistry.getService(InventoryServiceManager.class)
						.get(new InventoryReference(inven.getId())).getValue();
				node.removeExistingValues();
				node.setValue(ninven, 0);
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
		// Returns true whenever ThreadSafeLoader.run returns, whatever the outcome of the load.
		return true;
	}

	@Override
	public Class<InventoryComplete> getCommittingClass() {
		return InventoryComplete.class;
	}

	@Override
	public void doRemoteValidation(Node<InventoryReference> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {

	}
}
