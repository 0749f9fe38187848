/*
 * Backs a supplier overview screen: it preloads the lookup lists the screen needs, builds a blank
 * supplier with default values, reloads a full supplier before it is opened, and sends new or
 * edited suppliers to the supply service. Each remote step is wrapped in an anonymous
 * ThreadSafeExecutable that is handed to ThreadSafeLoader.run. In updateData, createNewData and
 * reloadDataBeforeOpening, loadData follows one pattern: read the node's DTO (committing pending
 * edits first when saving), call the service, clear the node's old values, store the returned DTO,
 * then call updateNode so the screen reflects the server's version.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierDeliveryCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

/**
 * Table rows hold SupplierReference values, while editing and saving work on SupplierComplete, the
 * class getCommittingClass reports.
 */
public class SupplierModuleDataHandler extends DefaultDataHandler<SupplierReference, SupplierComplete> {

	public SupplierModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void updateData(final Node<SupplierReference> node, final RemoteLoader model,
			final ProgressListener progressListener) {
		// The save runs inside loadData so the server round trip happens through ThreadSafeLoader
		// rather than directly in this call.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// Commit must come before getValue so edits still pending in the node are part of
				// the DTO sent to the server.
				node.commit(SupplierComplete.class);
				SupplierComplete dto = node.getValue(SupplierComplete.class);
				SupplierComplete nDto = ServiceManagerRegistry
						.getService(SupplyServiceManager.class).updateSupplier(dto).getValue();
				// Old values are dropped before the server's copy is stored, so the node holds
				// only the returned version and no stale copy survives next to it.
				node.removeExistingValues();
				// Unlike createNewData and reloadDataBeforeOpening, which store with 0, an update
				// stamps the value with the current wall-clock time in milliseconds.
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
	public void createNewData(final Node<SupplierComplete> node, final RemoteLoader model, boolean sameNode,
			final ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				node.commit(SupplierComplete.class);
				SupplierComplete dto = node.getValue(SupplierComplete.class);
				// A supplier with no eligible locations gets exactly one: the current user's
				// location. A list that already has entries is sent unchanged.
				if (dto.getEligibleLocations().isEmpty()) {
					dto.getEligibleLocations().add(
							ServiceManagerRegistry.getService(UserServiceManager.class)
									.getCurrentLocation().getValue());
				}
				SupplierComplete nDto = ServiceManagerRegistry
						.getService(SupplyServiceManager.class).createSupplier(dto).getValue();
				node.removeExistingValues();
				// The node is reused for the created supplier, so the caller's node ends up
				// holding the server's DTO instead of the client-built one.
				node.setValue(nDto, 0);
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
				// The maximum of 13 matches the 13 showNextMessage calls below; adding or removing
				// a load step without changing it would leave the progress count out of step.
				setCurrentLoadMaximum(13);

				showNextMessage(progressListener);
				// The returned lists are not kept here; each call is made only for its loading
				// effect, so the screen's later lookups find the data ready.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CurrencyComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(SalutationComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllSuperArticleCategoriesCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(OrderTypeComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(SupplierCertificationTypeComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(TaxZoneComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(OrderDeliveryWindowComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(VendorTypeComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CustomsDocumentTypeComplete.class);
				showNextMessage(progressListener);
				// This step is a static call rather than a registry service, but it still counts
				// as one of the 13 progress steps.
				StaticEnumServiceManager.getAllSupplierDeliveryCostTypes();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(HolidayPlanTypeComplete.class);
				// An empty node is returned because these loads change no screen data; loadData
				// only needs a non-null result.
				return new Node<Object>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// Only the master-data load passes its id on; the other executables in this class
				// report 0.
				return id;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<SupplierComplete> resetData(Node<SupplierComplete> node) {
		// The node passed in is ignored; a reset always yields a fresh blank supplier from
		// createEmptyNode, with a new client id.
		return createEmptyNode();
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// The message is shown before the load is started, so the progress display names the step
		// while the server is queried.
		showMessage(progressListener, "Refresh Supplier");
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The node is expected to hold a SupplierLight; only that light form is sent to
				// getSupplier to fetch the full record.
				SupplierLight sup = (SupplierLight) node.getValue(SupplierLight.class);
				SupplierComplete d = ServiceManagerRegistry
						.getService(SupplyServiceManager.class).getSupplier(sup).getValue();

				// make sure the billing, headquarters and order contacts are part of the contact list
				if (d.getBillingContact() != null && !d.getContacts().contains(d.getBillingContact())) {
					d.getContacts().add(d.getBillingContact());
				}
				if (d.getHeadQuarters() != null && !d.getContacts().contains(d.getHeadQuarters())) {
					d.getContacts().add(d.getHeadQuarters());
				}
				if (d.getOrderContact() != null && !d.getContacts().contains(d.getOrderContact())) {
					d.getContacts().add(d.getOrderContact());
				}

				node.removeExistingValues();
				node.setValue(d, 0);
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
		// Returns true whatever the load yields; the refreshed supplier reaches the node only
		// through loadData.
		return true;
	}

	@Override
	public Node<SupplierComplete> createEmptyNode() {
		SupplierComplete newSupplier = new SupplierComplete();
		// Each blank supplier draws a fresh client-side id from ADTO, so two unsaved suppliers
		// never share one.
		newSupplier.setClientOId(ADTO.getNextId());
		newSupplier.setDeliverDutyFree(false);
		newSupplier.setCostType(SupplierDeliveryCostTypeE.NONE);
		newSupplier.setOverrideApprovalTime(false);
		newSupplier.setIgnoreApprovalProcess(false);
		// Unless edited, the approval time defaults to 18:00:00.
		newSupplier.setApprovalTime(DateUtil.getSQLTime(18, 0, 0));
		// The headquarters contact is linked first and then filled. Every text field is set to an
		// empty string except first name "Headquarters" and function "Main", so the form has no
		// nulls to display.
		ContactComplete hq = new ContactComplete();
		newSupplier.setHeadQuarters(hq);
		hq.setCity("");
		hq.setCountry("");
		hq.setEmail("");
		hq.setFax("");
		hq.setFirstName("Headquarters");
		hq.setFunction("Main");
		hq.setLastName("");
		hq.setMobile("");
		hq.setProvince("");
		hq.setSitaCode("");
		hq.setStation("");
		hq.setStreet("");
		hq.setStreetNumber("");
		hq.setTel("");
		hq.setTitle("");
		hq.setZipCode("");

		// The settings-based defaults apply only when a SystemSettingsComplete affix is
		// registered; otherwise payment currency and vendor type stay unset.
		if (NodeToolkit.getAffixClass(SystemSettingsComplete.class) != null) {
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(
					SystemSettingsComplete.class).getValue();
			if (settings != null) {
				newSupplier.setPaymentCurrency(settings.getCurrency());
			}
			if (CompanyUtil.isFCP(settings)) {
				// The loop does not break, so if several vendor types had the code "Only PO", the
				// last one in the list would be the one set.
				for (VendorTypeComplete vendorTypeComplete : NodeToolkit
						.<VendorTypeComplete> getAffixList(VendorTypeComplete.class).getValue()) {
					if (vendorTypeComplete.getCode().equals("Only PO")) {
						newSupplier.setVendorType(vendorTypeComplete);
					}
				}
			}
		}

		Node<SupplierComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newSupplier, false, false);
		// initUpdate is called on the new node before it is returned, so callers receive a node
		// that has already been through the creator's update setup.
		INodeCreator.getDefaultImpl().initUpdate(n);
		return n;
	}

	@Override
	public Class<SupplierComplete> getCommittingClass() {
		// This is the same class that updateData and createNewData pass to node.commit.
		return SupplierComplete.class;
	}

	@Override
	public void doRemoteValidation(final Node<SupplierReference> node, final RemoteLoader listener,
			final ProgressListener progressListener, boolean validateAll) {

	}

}
