/*
 * Loads, saves and creates service products for an overview screen, and builds the blank product a
 * user starts from. Each remote operation is wrapped in a ThreadSafeExecutable and handed to
 * ThreadSafeLoader, so the service calls run in loadData and the finished node goes back to the
 * RemoteLoader that getInvoker returns. Saving and creating both commit the edited node into its
 * DTO, send it to the SupplyServiceManager, and then replace the node's value with the DTO the
 * server returns. loadMasterData fills the lookup caches the editor draws from, and
 * createEmptyNode builds a draft product holding one variant.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct;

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
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductReference;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ServiceProductModuleDataHandler extends DefaultDataHandler<ServiceProductReference, ServiceProductComplete> {



	public ServiceProductModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener pListener) {
		// Rebuilds the node from the server before the editor opens. It fetches the product again
		// by id, then fetches each variant separately as a complete DTO, because the product only
		// holds variant references; the list of complete variants replaces the variants child. The
		// work runs on the loader, so returning true does not mean the data has arrived yet.
		showMessage(pListener, "Refresh Service Product");
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {
				ServiceProductComplete pc = (ServiceProductComplete) node.getValue(ServiceProductComplete.class);
				ServiceProductComplete npc = ServiceManagerRegistry.getService(SupplyServiceManager.class).getServiceProduct(
						new ServiceProductReference(pc.getId())).getValue();
				// Old values are removed before the fresh DTO is set, so that nothing from the
				// earlier load stays attached to the node.
				node.removeExistingValues();
				node.setValue(npc, 0);
				node.updateNode();
				List<ServiceProductVariantComplete> nv = new ArrayList<ServiceProductVariantComplete>();
				for (ServiceProductVariantReference ov : npc.getVariants()) {
					ServiceProductVariantComplete cv = ServiceManagerRegistry.getService(
							SupplyServiceManager.class).getServiceProductVariant(new ServiceProductVariantReference(ov.getId()))
							.getValue();
					nv.add(cv);
				}
				// The variants child is filled again by hand, because the refreshed product
				// carries references while the editor needs complete variant DTOs.
				node.getChildNamed(ServiceProductComplete_.variants).removeExistingValues();
				node.getChildNamed(ServiceProductComplete_.variants).setValue(nv, 0);
				node.getChildNamed(ServiceProductComplete_.variants).updateNode();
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
	public void updateData(final Node<ServiceProductReference> node, final RemoteLoader model, final ProgressListener list) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {
				ServiceProductModuleDataHandler.this.showMessage(list, Words.SaveData);
				Node n = node;
				// Committing first writes the user's pending edits into the DTO; the value read
				// next would otherwise still be the unedited one.
				node.commit(ServiceProductComplete.class);
				Object pp = node.getValue(ServiceProductComplete.class);
				ServiceProductComplete dto = (ServiceProductComplete) pp;
				ServiceProductComplete newDTO = ServiceManagerRegistry.getService(SupplyServiceManager.class).updateServiceProduct(dto).getValue();
				// The variant child nodes are dropped before the server's DTO is set, so rows
				// built from the old variant list cannot survive next to the new values.
				n.getChildNamed(ServiceProductComplete_.variants).removeAllChilds();
				n.removeExistingValues();
				n.setValue(newDTO, 0);
				n.updateNode();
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
	public void createNewData(final Node<ServiceProductComplete> node, final RemoteLoader model, final boolean sameNode,
			final ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {

				Node n = node;

				// The current variant is committed on its own, since its edits live in a separate
				// child node and must reach its DTO before it is added to the product.
				n.getChildNamed(ServiceProductComplete_.currentVariant).commit(ServiceProductVariantComplete.class, true);

				ServiceProductComplete dto = (ServiceProductComplete) n.getValue(ServiceProductComplete.class);
				ServiceProductVariantComplete variant = (ServiceProductVariantComplete) n.getChildNamed(ServiceProductComplete_.currentVariant).getValue(
						ServiceProductVariantComplete.class);

				// contains stops the same variant being added twice when it is already in the
				// list, for example the one createEmptyNode put there.
				if (!dto.getVariants().contains(variant)) {
					dto.getVariants().add(variant);
				}

				// A new product is always sent with exactly one variant, the current one: with two
				// variants in the list it is cleared down to that single variant. Either way the
				// variant's validity period is copied from the product period as new Date objects,
				// so the two periods share no mutable instance.
				if (dto.getVariants().size() == 1) {
					variant.getValidityPeriod().setStartDate(new Date(dto.getPeriod().getStartDate().getTime()));
					variant.getValidityPeriod().setEndDate(new Date(dto.getPeriod().getEndDate().getTime()));
				} else {
					dto.getVariants().clear();
					dto.getVariants().add(variant);

					variant.getValidityPeriod().setStartDate(new Date(dto.getPeriod().getStartDate().getTime()));
					variant.getValidityPeriod().setEndDate(new Date(dto.getPeriod().getEndDate().getTime()));
				}
				// A product with no eligible location gets the user's current location, so it is
				// never created without one.
				if (dto.getEligibleLocations().isEmpty()){
					dto.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				ServiceProductComplete newDTO = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.createServiceProduct(dto).getValue();

				n.getChildNamed(ServiceProductComplete_.variants).removeAllChilds();
				n.removeExistingValues();
				n.setValue(newDTO, 0);
				// After the server's DTO is set, the node is rebuilt from it, so the returned node
				// holds the created product with its child data.
				n.updateNode();
				return n;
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
	public void doRemoteValidation(Node<ServiceProductReference> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
	}

	/**
	 * Builds the blank product: a period from the default start date to the infinity date, and one
	 * DRAFT variant with the same validity period and a sales price of 0. The variant and the
	 * product point to each other, and the variant is both the current variant and the only item
	 * in the variants list; the node is then built from this DTO graph.
	 */
	@Override
	public Node<ServiceProductComplete> createEmptyNode() {
		ServiceProductComplete p = new ServiceProductComplete();
		p.setClientOId(ADTO.getNextId());
		p.setPeriod(new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil.getInfinityDate()));

		PriceComplete pr = new PriceComplete();
		pr.setPrice(0D);
		// The currency comes from the system settings node when it is present; otherwise the price
		// is left without a currency.
		Node<SystemSettingsComplete> n = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
		if (n != null) {
			SystemSettingsComplete s = n.getValue();
			pr.setCurrency(s.getCurrency());
		}

		ServiceProductVariantComplete v = new ServiceProductVariantComplete();
		v.setClientOId(ADTO.getNextId());
		v.setSalesPrice(pr);
		v.setState(ModificationStateE.DRAFT);
		v.setValidityPeriod(new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil.getInfinityDate()));
		v.setServiceProduct(p);
		p.setCurrentVariant(v);

		p.getVariants().add(v);

		return INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		// Warms the caches the editor reads from (settings, tax rates, modification states,
		// currencies, locations) and returns an empty node. The five showNextMessage calls match
		// the maximum of 5 set first, so the progress reaches its end when the last cache is
		// loaded.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public long getID() {
				return id;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ServiceProductModuleDataHandler.this.model;
			}

			@Override
			public Node<?> loadData() throws Exception {
				setCurrentLoadMaximum(5);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(TaxRateComplete.class);
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllModificationStates();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

				return new Node<ServiceProductComplete>();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<ServiceProductComplete> resetData(Node<ServiceProductComplete> node) {
		ServiceProductComplete p = new ServiceProductComplete();
		p.setClientOId(ADTO.getNextId());
		p.setPeriod(new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil.getInfinityDate()));
		node.setValue(p, System.currentTimeMillis());
		node.updateNode();
		return node;
	}

	@Override
	public Class<ServiceProductComplete> getCommittingClass() {
		return ServiceProductComplete.class;
	}

}
