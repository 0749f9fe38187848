/*
 * Connects the internal-consumption overview screen to the store services: it builds blank
 * consumption records, warms master-data caches, reloads a record before opening and saves new or
 * edited records. Each save (createNewData, updateData) runs inside a ThreadSafeExecutable handed
 * to ThreadSafeLoader. When the company is not NoPro and the record's process flag is TRUE, the
 * save first books a manual stock movement for each qualifying movement line. A line is split when
 * the origin position holds less than requested. The server's returned record then replaces the
 * node's values, and the node is refreshed.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Table rows are InternalConsumptionLight, while editing and committing work on
 * InternalConsumptionComplete, as getCommittingClass reports.
 */
public class InternalConsumptionModuleDataHandler extends DefaultDataHandler<InternalConsumptionLight, InternalConsumptionComplete> {

	public InternalConsumptionModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	/**
	 * Returning null here, together with the empty doRemoteValidation below, means this handler
	 * supplies no server-side validation.
	 */
	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void doRemoteValidation(Node<InternalConsumptionLight> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
		// not needed in this case
	}

	/**
	 * Saves an edited record through updateInternalConsumption. Stock is booked only when the
	 * company is not NoPro and process is TRUE; otherwise the record is sent unchanged.
	 */
	@Override
	public void updateData(final Node<InternalConsumptionLight> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {
				// The node is typed to the Light row but is read as the Complete DTO, which
				// carries the movement list and the consumption date.
				InternalConsumptionComplete d = node.getValue(InternalConsumptionComplete.class);

				// Every unit conversion below is evaluated against this consumption-date timestamp
				// rather than the current time.
				Timestamp validity = new Timestamp(d.getConsumptionDate().getTime());

				// The system settings are taken from the affix registry, so an affix of this class
				// must already be registered when a save runs.
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				if (!CompanyUtil.isNoPro(settings)) {
					if (Boolean.TRUE.equals(d.getProcess())) {
						List<InternalConsumptionMovementComplete> newMovements = new ArrayList<>();
						Node<?> moves = node.getChildNamed(InternalConsumptionComplete_.movementInformations);
						// Fail-safe iteration over the movement line nodes. Lines split off during
						// the loop are gathered in newMovements and appended only after it ends.
						Iterator<Node<?>> it = moves.getFailSafeChildIterator();
						while (it.hasNext()) {
							Node<InternalConsumptionMovementComplete> m = (Node<InternalConsumptionMovementComplete>) it.next();
							InternalConsumptionMovementComplete movementInfo = m.getValue();
							// Lines already booked are skipped, so saving the same record again
							// does not move their stock a second time.
							if (Boolean.TRUE.equals(movementInfo.getTransactionPerformed())) {
								// skip already performed
								continue;
							}
							// The optional performit child acts as a per-line switch. When it is
							// present, only a TRUE value lets the line be booked; when it is
							// absent, the line is booked.
							Node<?> doit = m.getChildNamed("performit");
							if (doit != null) {
								Boolean b = (Boolean) doit.getValue();
								if (!Boolean.TRUE.equals(b)) {
									continue;
								}
							}
							BasicArticleLight artL = m.getChildNamed(InternalConsumptionMovementComplete_.article).getValue();
							// The complete article is fetched because the unit conversions below
							// need it, not just the light reference.
							BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
									.getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
							StoreQuantityComplete q = m.getChildNamed(InternalConsumptionMovementComplete_.quantity).getValue();
							StorePositionLight originPosition = m.getChildNamed(InternalConsumptionMovementComplete_.originPosition).getValue();
							StorePositionLight destinationPosition = m.getChildNamed(InternalConsumptionMovementComplete_.targetPosition).getValue();

							// A movement needs both an origin and a target position. A line
							// missing either one is neither booked nor marked as performed.
							boolean createMovement = true;
							if (originPosition == null) {
								createMovement = false;
							}
							if (destinationPosition == null) {
								createMovement = false;
							}
							if (createMovement) {
								ManualStockMovementComplete move = new ManualStockMovementComplete();
								move.setOriginPosition(originPosition);
								move.setDestinationPosition(destinationPosition);
								move.setAmount(new StoreQuantityComplete(q));
								List<ArticleChargeBatchComplete> charges = ServiceManagerRegistry.getService(StoreServiceManager.class)
										.getBatches(new BasicArticleReference(artL.getId()), originPosition).getList();
								// With no batches at the origin, the line is skipped unbooked and
								// unmarked. Otherwise the first batch's charge is put on the
								// movement.
								if (charges.isEmpty()) {
									continue;
								} // if list is not empty
								move.setCharge(charges.get(0).getCharge());

								// Sums every batch's quantity, each converted to the article's
								// base unit, to get the stock available at the origin.
								QuantityComplete totalQuantity = new QuantityComplete(0.0, artL.getBaseUnit());
								for (ArticleChargeBatchComplete charge : charges) {
									double ca = UnitConversionToolkit.convertUnit(charge.getQuantity().getUnit(), artC.getBaseUnit(),
											charge.getQuantity().getAmount().doubleValue(), artC, validity);
									totalQuantity.setQuantity(totalQuantity.getQuantity() + ca);
								}

								double availableAmount = totalQuantity.getQuantity();
								double usedAmountInStoreUnit = q.getAmount().doubleValue();
								// The requested quantity is converted from its store unit to the
								// base unit so it can be compared with the available total.
								usedAmountInStoreUnit = UnitConversionToolkit.convertUnit(q.getUnit(), artL.getBaseUnit(), usedAmountInStoreUnit, artC,
										validity);

								// Only a request strictly below the available total is moved
								// unchanged. Otherwise the movement is capped at what is
								// available, and the rest becomes a new line. For example, 8
								// requested with 5 available moves 5 and adds a line for 3. Equal
								// amounts also take the else branch, giving a remainder of 0.
								if (availableAmount > usedAmountInStoreUnit) {
									// move
								} else {
									double differenceInStoreUnit = usedAmountInStoreUnit - availableAmount;
									// substract whats available from origin
									usedAmountInStoreUnit = availableAmount;
									StoreQuantityComplete sq = UnitConversionToolkit
											.convertToStoreQuantity(new QuantityComplete(usedAmountInStoreUnit, artL.getBaseUnit()), artC, validity);

									// The movement and the original line now both carry the capped
									// amount, converted back into a store quantity.
									move.setAmount(sq);
									movementInfo.setQuantity(sq);
									// The remainder line gets a fresh client id and keeps the same
									// article and positions. It has no transaction and is not
									// marked as performed, so it passes the skip check on a later
									// save.
									InternalConsumptionMovementComplete newInfo = new InternalConsumptionMovementComplete();
									newInfo.setArticle(artL);
									newInfo.setClientOId(ADTO.getNextId());

									newInfo.setOriginPosition(movementInfo.getOriginPosition());
									newInfo.setQuantity(UnitConversionToolkit.convertToStoreQuantity(
											new QuantityComplete(differenceInStoreUnit, artL.getBaseUnit()), artC, validity));
									newInfo.setTargetPosition(movementInfo.getTargetPosition());
									newMovements.add(newInfo);
								}
								// Books the movement. The first returned movement, if there is
								// one, is stored as the line's transaction. The line is marked as
								// performed even when the returned list is empty.
								List<ManualStockMovementComplete> nMoves = ServiceManagerRegistry.getService(StoreServiceManager.class)
										.move(move, false, false).getList();
								if (!nMoves.isEmpty()) {
									m.getValue().setTransaction(nMoves.get(0));
								}
								movementInfo.setTransactionPerformed(true);
							}
						}
						// Remainder lines join the DTO only here, after iteration, so the loop
						// above never processes them.
						d.getMovementInformations().addAll(newMovements);
					}
				}
				StoreServiceManager service = ServiceManagerRegistry.getService(StoreServiceManager.class);

				InternalConsumptionComplete dto = service.updateInternalConsumption(d).getValue();

				// The server's returned record replaces all of the node's values, and updateNode
				// then rebuilds the node from it.
				node.removeExistingValues();

				node.setValue(dto, 0);

				node.updateNode();

				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// Each call gets a new id from the current time, whereas createNewData and
				// reloadDataBeforeOpening always report 0.
				return System.currentTimeMillis();
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * A blank record has a fresh client id, process set to false and state NOTHING. Saving it
	 * unchanged therefore books no stock.
	 */
	@Override
	public Node<InternalConsumptionComplete> createEmptyNode() {
		InternalConsumptionComplete d = new InternalConsumptionComplete();

		d.setClientOId(ADTO.getNextId());
		d.setProcess(false);
		d.setTransactionState(InternalConsumptionStateE.NOTHING);

		Node<InternalConsumptionComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);

		return n;
	}

	/**
	 * Creates the record with the same booking logic as updateData, with two differences. It first
	 * stamps the current user and the creation time. It also neither skips performed lines nor
	 * checks performit, so every line with both positions and at least one batch is booked.
	 */
	@Override
	public void createNewData(final Node<InternalConsumptionComplete> node, final RemoteLoader model, final boolean sameNode,
			final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public Node<?> loadData() throws Exception {
				InternalConsumptionComplete d = node.getValue(InternalConsumptionComplete.class);
				d.setConsumptionUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
				d.setCreationDate(new Timestamp(System.currentTimeMillis()));

				// The consumption date must be set before saving; it is dereferenced here to build
				// the conversion timestamp.
				Timestamp validity = new Timestamp(d.getConsumptionDate().getTime());

				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

				if (!CompanyUtil.isNoPro(settings)) {
					if (Boolean.TRUE.equals(d.getProcess())) {
						List<InternalConsumptionMovementComplete> newMovements = new ArrayList<>();
						Node<?> moves = node.getChildNamed(InternalConsumptionComplete_.movementInformations);
						Iterator<Node<?>> it = moves.getFailSafeChildIterator();
						while (it.hasNext()) {
							Node<InternalConsumptionMovementComplete> m = (Node<InternalConsumptionMovementComplete>) it.next();
							InternalConsumptionMovementComplete movementInfo = m.getValue();
							BasicArticleLight artL = m.getChildNamed(InternalConsumptionMovementComplete_.article).getValue();
							BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
									.getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
							StoreQuantityComplete q = m.getChildNamed(InternalConsumptionMovementComplete_.quantity).getValue();
							StorePositionLight originPosition = m.getChildNamed(InternalConsumptionMovementComplete_.originPosition).getValue();
							StorePositionLight destinationPosition = m.getChildNamed(InternalConsumptionMovementComplete_.targetPosition).getValue();

							boolean createMovement = true;
							if (originPosition == null) {
								createMovement = false;
							}
							if (destinationPosition == null) {
								createMovement = false;
							}
							if (createMovement) {
								ManualStockMovementComplete move = new ManualStockMovementComplete();
								move.setOriginPosition(originPosition);
								move.setDestinationPosition(destinationPosition);
								move.setAmount(new StoreQuantityComplete(q));

								List<ArticleChargeBatchComplete> charges = ServiceManagerRegistry.getService(StoreServiceManager.class)
										.getBatches(new BasicArticleReference(artL.getId()), originPosition).getList();
								if (charges.isEmpty()) {
									continue;
								} // if list is not empty
								// The first batch's charge is the one recorded on the movement,
								// even though availability below is summed over all batches.
								move.setCharge(charges.get(0).getCharge());

								QuantityComplete totalQuantity = new QuantityComplete(0.0, artL.getBaseUnit());
								for (ArticleChargeBatchComplete charge : charges) {
									double ca = UnitConversionToolkit.convertUnit(charge.getQuantity().getUnit(), artC.getBaseUnit(),
											charge.getQuantity().getAmount().doubleValue(), artC, validity);
									totalQuantity.setQuantity(totalQuantity.getQuantity() + ca);
								}

								double availableAmount = totalQuantity.getQuantity();
								double usedAmountInStoreUnit = q.getAmount().doubleValue();
								usedAmountInStoreUnit = UnitConversionToolkit.convertUnit(q.getUnit(), artL.getBaseUnit(), usedAmountInStoreUnit, artC,
										validity);

								// Same capping rule as in updateData: a request at or above the
								// available total is cut to the available amount, and the
								// difference becomes a new line.
								if (availableAmount > usedAmountInStoreUnit) {
									// move
								} else {
									double differenceInStoreUnit = usedAmountInStoreUnit - availableAmount;
									// substract whats available from origin
									usedAmountInStoreUnit = availableAmount;
									StoreQuantityComplete sq = UnitConversionToolkit
											.convertToStoreQuantity(new QuantityComplete(usedAmountInStoreUnit, artL.getBaseUnit()), artC, validity);

									move.setAmount(sq);
									movementInfo.setQuantity(sq);
									InternalConsumptionMovementComplete newInfo = new InternalConsumptionMovementComplete();
									newInfo.setArticle(artL);
									newInfo.setClientOId(ADTO.getNextId());

									newInfo.setOriginPosition(movementInfo.getOriginPosition());
									newInfo.setQuantity(UnitConversionToolkit.convertToStoreQuantity(
											new QuantityComplete(differenceInStoreUnit, artL.getBaseUnit()), artC, validity));
									newInfo.setTargetPosition(movementInfo.getTargetPosition());
									newMovements.add(newInfo);
								}
								// As in updateData, the line is marked as performed once move
								// returns, whether or not any movement came back.
								List<ManualStockMovementComplete> nMoves = ServiceManagerRegistry.getService(StoreServiceManager.class)
										.move(move, false, false).getList();
								if (!nMoves.isEmpty()) {
									m.getValue().setTransaction(nMoves.get(0));
								}
								movementInfo.setTransactionPerformed(true);
							}
						}
						d.getMovementInformations().addAll(newMovements);
					}
					
				}
				StoreServiceManager service = ServiceManagerRegistry.getService(StoreServiceManager.class);
				// Uses createInternalConsumption instead of updateInternalConsumption. The
				// returned record then replaces the node's values in the same way.
				InternalConsumptionComplete dto = service.createInternalConsumption(d).getValue();

				node.removeExistingValues();

				node.setValue(dto, 0);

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

	/**
	 * Warms three caches in order, with one progress step each to match setCurrentLoadMaximum(3):
	 * system settings, internal cost centers and NoPro exchange settings.
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				setCurrentLoadMaximum(3);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();

				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);
				
				showNextMessage(progressListener);
				NoProExchangeServiceManager npems = ServiceManagerRegistry.getService(NoProExchangeServiceManager.class);
				OptionalWrapper<NoProExchangeSettingsComplete> noProSettings = npems.getNoProSettings();
				// The NoPro settings are wrapped in a node named after its affix name and
				// registered with NodeToolkit.addAffix, so other code can look them up by class.
				Node<NoProExchangeSettingsComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(noProSettings.getValue(), false, false);
				node.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
						.getAffixNameForClass(NoProExchangeSettingsComplete.class));
				NodeToolkit.addAffix(node);
				// The returned empty node carries no data; this task's effect is the cache loads
				// and the affix registration.
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Reports to the handler's own model field, not to the loader parameter.
				return InternalConsumptionModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// The caller's id is passed through unchanged as this task's id.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Shows a refresh message, then reloads the row's record from the store service and replaces
	 * the node's values with it. It returns true in every case; the code here does not inspect the
	 * result of the load.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Only the light row value is sent to getInternalConsumption, and the light value
				// it returns replaces the node's content.
				InternalConsumptionLight air = (InternalConsumptionLight) node.getValue(InternalConsumptionLight.class);

				StoreServiceManager service = ServiceManagerRegistry.getService(StoreServiceManager.class);
				InternalConsumptionLight nair = service.getInternalConsumption(air).getValue();
				node.removeExistingValues();
				node.setValue(nair, 0);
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
	 * Builds a new blank record that keeps only the current record's customer. It gets a fresh
	 * client id, process set to false and state NOTHING. Unlike createEmptyNode, it passes true as
	 * the first flag when creating the node.
	 */
	@Override
	public Node<InternalConsumptionComplete> resetData(Node<InternalConsumptionComplete> node) {
		CustomerLight cID = node.getValue(InternalConsumptionLight.class).getCustomer();
		InternalConsumptionComplete n = new InternalConsumptionComplete();
		n.setProcess(false);
		n.setTransactionState(InternalConsumptionStateE.NOTHING);
		n.setClientOId(ADTO.getNextId());
		n.setCustomer(cID);
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	/**
	 * The class whose values are committed when this handler's records are saved.
	 */
	@Override
	public Class<InternalConsumptionComplete> getCommittingClass() {
		return InternalConsumptionComplete.class;
	}
}
