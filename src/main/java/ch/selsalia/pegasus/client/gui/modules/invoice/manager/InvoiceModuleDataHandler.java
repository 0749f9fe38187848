/*
 * Drives the invoice screen's data: it loads the lookup data the screen needs, opens one invoice
 * in full, creates new invoices and saves edits. Each of these runs as a ThreadSafeExecutable
 * handed to ThreadSafeLoader.run. Opening fetches the complete invoice by the id of the light
 * table row and records it in latestInvoice. Saving first prunes configurations that carry no
 * content, then sends the invoice to InvoiceServiceManager; when that save moves the invoice into
 * CANCELLED, it asks the service for a credit note and shows its number. Save and create both
 * replace the node's value with the invoice the service returns.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientValidationException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.HandlingCostInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.ManualInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.PurchaseInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.RequisitionInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.TradeGoodInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvoiceModuleDataHandler
		extends DefaultDataHandler<InvoiceReference, InvoiceComplete> {

	/**
	 * Last invoice state that was opened or saved. updateData compares it against the freshly
	 * saved result to detect a move into CANCELLED.
	 */
	private InvoiceLight latestInvoice;

	public InvoiceModuleDataHandler(final long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public void doRemoteValidation(final Node<InvoiceReference> node, final RemoteLoader listener,
			final ProgressListener l,
			final boolean validateAll) {

	}

	/**
	 * Runs the save on ThreadSafeLoader with the given model as invoker. The node is typed by
	 * InvoiceReference but is read as holding an InvoiceComplete.
	 */
	@Override
	public void updateData(final Node<InvoiceReference> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				InvoiceComplete i = node.getValue(InvoiceComplete.class);
				// Manual credit notes are reduced to a plain form: VAT and airport tax are
				// included, there is no class grouping, no food split and no referenced invoice.
				// Only manual or product configurations with content are kept.
				if (i.getInvoiceType() == InvoiceTypeE.MANUAL_CREDIT_NOTE) {
					i.setExcludeVAT(false);
					i.setExcludeAirportTax(false);
					i.setGroupForClass(false);
					i.setReferencedInvoice(null);
					i.setSplitFood(false);
					Iterator<InvoiceConfigurationComplete> it = i.getConfigurations().iterator();
					List<InvoiceConfigurationComplete> delete = new ArrayList<>();
					while (it.hasNext()) {
						InvoiceConfigurationComplete ii = it.next();
						// isSet marks a configuration that carries content. Any configuration
						// still false here is dropped through the iterator, and that includes
						// every type not tested in this branch.
						boolean isSet = false;
						if (ii instanceof ManualInvoiceConfigurationComplete) {
							if (((ManualInvoiceConfigurationComplete) ii).getPositions().size() == 0) {
								delete.add(ii);
							} else {
								isSet = true;
							}
						}
						if (ii instanceof ProductInvoiceConfigurationComplete) {
							if (((ProductInvoiceConfigurationComplete) ii).getProducts().size() == 0) {
								delete.add(ii);
							} else {
								isSet = true;
							}
						}
						// Kept configurations get their back-reference set to this invoice before
						// the save. Example: configurations [manual with 2 positions, product with
						// 0 products, flight] leave only the manual one, pointed at i.
						if (!isSet) {
							it.remove();
						} else {
							ii.setInvoice(i);
						}
					}
					for (InvoiceConfigurationComplete invoiceConfigurationComplete : delete) {
						i.getConfigurations().remove(invoiceConfigurationComplete);
					}
				} else {
					Iterator<InvoiceConfigurationComplete> it = i.getConfigurations().iterator();
					List<InvoiceConfigurationComplete> delete = new ArrayList<>();
					while (it.hasNext()) {
						InvoiceConfigurationComplete ii = it.next();
						boolean isSet = false;
						// A flight configuration counts as set if it lists flights or has the
						// handling, meals or standard flag on. So a configuration with only a flag
						// and no flights is still kept.
						if (ii instanceof FlightInvoiceConfigurationComplete) {
							FlightInvoiceConfigurationComplete flightConfig = (FlightInvoiceConfigurationComplete) ii;
							if (flightConfig.getFlights().size() > 0) {
								isSet = true;
							}
							if (flightConfig.getHandling()) {
								isSet = true;
							}
							if (flightConfig.getMeals()) {
								isSet = true;
							}
							if (flightConfig.getStandard()) {
								isSet = true;
							}
						}
						if (ii instanceof TradeGoodInvoiceConfigurationComplete) {
							TradeGoodInvoiceConfigurationComplete tradeGoodConfig =
									(TradeGoodInvoiceConfigurationComplete) ii;
							if (tradeGoodConfig.getTradeGoods().size() > 0) {
								isSet = true;
							}
						}
						// Manual configurations are judged by their positions here too. Every
						// other type counts as set once its own collection is non-empty.
						if (ii instanceof ManualInvoiceConfigurationComplete) {
							if (((ManualInvoiceConfigurationComplete) ii).getPositions().size() == 0) {
								delete.add(ii);
							} else {
								isSet = true;
							}
						}
						if (ii instanceof ServiceProductInvoiceConfigurationComplete) {
							ServiceProductInvoiceConfigurationComplete serviceProductConfig =
									(ServiceProductInvoiceConfigurationComplete) ii;
							if (!serviceProductConfig.getServiceProducts().isEmpty()) {
								isSet = true;
							}
						}
						if (ii instanceof RequisitionInvoiceConfigurationComplete) {
							RequisitionInvoiceConfigurationComplete requisitionConfig =
									(RequisitionInvoiceConfigurationComplete) ii;
							if (!requisitionConfig.getRequisitions().isEmpty()) {
								isSet = true;
							}
						}
						if (ii instanceof PurchaseInvoiceConfigurationComplete) {
							PurchaseInvoiceConfigurationComplete purchaseConfig =
									(PurchaseInvoiceConfigurationComplete) ii;
							if (!purchaseConfig.getPurchaseOrders().isEmpty()) {
								isSet = true;
							}
						}
						if (ii instanceof ProductInvoiceConfigurationComplete) {
							ProductInvoiceConfigurationComplete productConfig =
									(ProductInvoiceConfigurationComplete) ii;
							if (!productConfig.getProducts().isEmpty()) {
								isSet = true;
							}
						}
						if (ii instanceof HandlingCostInvoiceConfigurationComplete) {
							HandlingCostInvoiceConfigurationComplete handlingCostConfig =
									(HandlingCostInvoiceConfigurationComplete) ii;
							if (!handlingCostConfig.getHandlingCosts().isEmpty()) {
								isSet = true;
							}
						}
						if (!isSet) {
							it.remove();
						} else {
							ii.setInvoice(i);
						}
					}
					for (InvoiceConfigurationComplete invoiceConfigurationComplete : delete) {
						i.getConfigurations().remove(invoiceConfigurationComplete);
					}
				}

				// The service's returned invoice replaces the local copy, so the CANCELLED check
				// below sees the saved state rather than the edited one.
				i = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
						.updateInvoice(i).getValue();
				// an invoice that has just been cancelled gets a credit note
				if (latestInvoice != null && i.getState() == InvoiceStateE.CANCELLED) {
					// A credit note is created only on the transition into CANCELLED.
					// latestInvoice holds the state last loaded or saved, so saving an
					// invoice that was already cancelled creates no second credit note. If the
					// screen was never opened through reloadDataBeforeOpening, latestInvoice stays
					// null and no credit note is created.
					if (latestInvoice.getState() != InvoiceStateE.CANCELLED) {
						// The credit note is dated with the current time. Its number, taken from
						// the returned InvoiceLight, goes into the popup shown over tableView.
						InvoiceLight creditNote = (InvoiceLight) (ServiceManagerRegistry
							.getService(InvoiceServiceManager.class))
									.createCreditNote(i, new DateWrapper(System.currentTimeMillis())).getValue();
						InnerPopupFactory.showMessageDialog(
							Phrase.getPhrase(Phrase.creditNoteCreated, creditNote.getNumber()), Words.InvoiceCreditNote,
							tableView);
					}
				}
				// latestInvoice is advanced only while it already tracks an opened invoice. After
				// a cancellation is saved it holds CANCELLED, which is the baseline for the next
				// save.
				if (latestInvoice != null) {
					latestInvoice = i;
				}
				// Existing values are cleared before the returned invoice is set at index 0L.
				// updateNode then lets the screen reflect whatever the service changed.
				node.removeExistingValues();
				node.setValue(i, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// The save runs with id 0, unlike loadMasterData, which reports the handler's
				// loadingID.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void createNewData(final Node<InvoiceComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				InvoiceComplete i = node.getValue(InvoiceComplete.class);
				// A missing customer aborts creation before any service call, raising a FATAL
				// validation entry that carries Words.EnsureCustomer.
				if (i.getCustomer() == null) {
					throw new ClientValidationException(
							new ScreenValidationObject[] { new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
									Words.EnsureCustomer) });
				}

				// An invoice with no eligible locations gets exactly one: the current user's
				// location, taken from UserServiceManager.
				if (i.getEligibleLocations().isEmpty()) {
					i.getEligibleLocations().add(
						ServiceManagerRegistry.getService(UserServiceManager.class)
								.getCurrentLocation().getValue());
				}
				// As in updateData, the created invoice from the service replaces the node's
				// value, so later saves work on the service's copy.
				i = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
						.createInvoice(i).getValue();
				node.removeExistingValues();
				node.setValue(i, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node opened from the table holds an InvoiceLight, and only its id is used to
				// fetch the complete invoice. Any other value type fails this cast.
				InvoiceLight l = (InvoiceLight) node.getValue();
				InvoiceComplete c = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
						.getInvoice(new InvoiceReference(l.getId())).getValue();
				// InvoiceComplete is assignable to InvoiceLight, so the full invoice becomes the
				// baseline state for the credit-note check in updateData.
				latestInvoice = c;
				node.removeExistingValues();
				node.setValue(c, 0L);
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

	@Override
	public void loadMasterData(long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Eight progress steps match the eight showNextMessage calls, and each message is
				// shown just before one of the eight lookups.
				setCurrentLoadMaximum(8);
				showNextMessage(progressListener);
				// The return values of these lookups are discarded here, so each call matters only
				// for what it does besides returning.
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettingsCached();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllInvoiceStates();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getAllLocationsCached();
				showNextMessage(progressListener);

				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(TaxRateComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(InvoiceHintComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(HaulTypeComplete.class);
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllInvoiceTypes();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(FlightCategoryComplete.class);
				// The returned Node is empty and carries no loaded data.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Uses the handler's own model and loadingID rather than the loader and id
				// parameters.
				return InvoiceModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return InvoiceModuleDataHandler.this.loadingID;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<InvoiceComplete> resetData(final Node<InvoiceComplete> node) {
		// The given node is ignored. A fresh DTONode is returned through a raw cast so that it
		// fits Node<InvoiceComplete>.
		return (Node) new DTONode();
	}

	@Override
	public Class<InvoiceComplete> getCommittingClass() {
		return InvoiceComplete.class;
	}

	@Override
	public Node<InvoiceComplete> createEmptyNode() {
		// New invoices start PLANNED, with VAT excluded and export grouped by cabin class. The
		// period starts and ends today and the invoice date is today; each date takes its own
		// clock reading.
		InvoiceComplete c = new InvoiceComplete();
		c.setState(InvoiceStateE.PLANNED);
		c.setExcludeVAT(true);
		// Both the invoice and its period get client-side ids before any server call is made.
		c.setClientOId(ADTO.getNextId());
		PeriodComplete p = new PeriodComplete();
		p.setClientOId(p.getNextId());
		c.setGroupExportByCabinClass(true);
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		c.setPeriod(p);
		c.setInvoiceDate(new Date(System.currentTimeMillis()));
		return INodeCreator.getDefaultImpl().getNode4DTO(c, false, false);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

}
