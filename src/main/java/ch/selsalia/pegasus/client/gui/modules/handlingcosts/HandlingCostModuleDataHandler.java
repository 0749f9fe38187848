/*
 * Loads, saves and creates handling costs for an overview screen by keeping a Node tree in step
 * with SupplyServiceManager. Each remote operation is wrapped in a ThreadSafeExecutable and passed
 * to ThreadSafeLoader. Its loadData result and the RemoteLoader returned by getInvoker carry the
 * outcome back, so every public method returns before the work finishes. Saving and creating both
 * collect variant DTOs from the "variants" child nodes, commit the node into a
 * HandlingCostComplete, make the first collected variant the current one, and apply solar-company
 * defaults when the system settings flag is TRUE. They then send the DTO to the server and rebuild
 * the node from the reply. The solar settings affix read by ensureSolarCompanyData is added in
 * loadMasterData, so that call must come first whenever the solar flag is set.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.HandlingCostVariantSorter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.ArticleDeliverablePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.solar.SolarCompanySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Both type parameters are HandlingCostComplete, so the same DTO class is shown in the table and
 * committed from the editor node.
 */
public class HandlingCostModuleDataHandler
		extends DefaultDataHandler<HandlingCostComplete, HandlingCostComplete> {

	public HandlingCostModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	/**
	 * Returns null, so this handler offers no remote validation text; doRemoteValidation below is
	 * also empty.
	 */
	@Override
	public String getRemoteValidationText() {
		return null;
	}

	/**
	 * Replaces the node's variant reference with the complete variant fetched by id, on the loader
	 * thread; returns true at once, before the fetch has run.
	 */
	public boolean reloadVariant(final Node<HandlingCostVariantReference> node,
			RemoteLoader listener, ProgressListener pListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				showMessage(pListener, Words.LoadData);
				Node<HandlingCostVariantReference> newNode = node;
				HandlingCostVariantReference pr = node
						.getValue(HandlingCostVariantReference.class);
				// A reference with a null id has no server copy to fetch, so the node is returned
				// unchanged.
				if (pr.getId() != null) {
					HandlingCostVariantComplete pc = ServiceManagerRegistry
							.getService(SupplyServiceManager.class)
							.getHandlingCostVariant(
									new HandlingCostVariantReference(pr
											.getId())).getValue();
					// Existing values are cleared first so the node holds only the fresh DTO, at
					// index 0.
					node.removeExistingValues();
					node.setValue(pc, 0);
				}
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
		// Always true; the loaded node reaches the caller only through the RemoteLoader.
		return true;
	}

	/**
	 * Makes three server calls: the handling cost itself, all its variants in one batch, and its
	 * current variant. It then rewrites the node and its "currentVariant" and "variants" children
	 * with the results.
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node,
			RemoteLoader listener, ProgressListener progressListener) {
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {

				HandlingCostComplete handling = (HandlingCostComplete) node
						.getValue(HandlingCostComplete.class);
				HandlingCostComplete nhandling = ServiceManagerRegistry
						.getService(SupplyServiceManager.class)
						.getHandlingCost(handling).getValue();
				node.removeExistingValues();
				node.setValue(nhandling, 0);
				node.updateNode();
				// The variant references come from the refreshed DTO, so variants added on the
				// server since the node was built are included.
				List<HandlingCostVariantComplete> l = ServiceManagerRegistry
						.getService(SupplyServiceManager.class)
						.getHandlingCostVariants(
								new ListWrapper<HandlingCostVariantReference>(
										nhandling.getVariants())).getList();

				// The current variant is looked up from the DTO that was read before the refresh.
				HandlingCostVariantComplete pvc = ServiceManagerRegistry
						.getService(SupplyServiceManager.class)
						.getHandlingCostVariant(handling.getCurrentVariant())
						.getValue();
				// Events are disabled on the parent and on each child while they are emptied and
				// refilled, so listeners are not notified of the cleared intermediate state; they
				// are re-enabled innermost first.
				node.disableEvents();
				Node current = node.getChildNamed("currentVariant");
				current.disableEvents();
				current.removeExistingValues();
				// Old child nodes are dropped permanently so that updateNode rebuilds them from
				// the new variant instead of merging with stale ones.
				current.removeChildsPermanent();
				current.setValue(pvc, 0);
				current.updateNode();
				current.enableEvents();
				Node vars = node.getChildNamed("variants");
				vars.disableEvents();
				vars.removeExistingValues();
				vars.setValue(l, 0);
				vars.updateNode();
				vars.enableEvents();
				node.enableEvents();
				Node n = node;
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
		return true;
	}

	// article deliverables that are not yet persisted must not carry ids of their price calculations
	private void validateHandlingCosts(HandlingCostComplete handling) {
		// Only complete variants whose deliverable is an article deliverable are checked; plain
		// references and other deliverable types are skipped, and the ids are cleared in place on
		// the passed DTO.
		for (HandlingCostVariantReference v : handling.getVariants()) {
			if (!(v instanceof HandlingCostVariantComplete)) {
				continue;
			}
			HandlingCostVariantComplete vc = (HandlingCostVariantComplete) v;
			if (!(vc.getDeliverable() instanceof HandlingCostArticleDeliverableComplete)) {
				continue;
			}
			HandlingCostArticleDeliverableComplete art = (HandlingCostArticleDeliverableComplete) vc
					.getDeliverable();
			if (art.getId() == null) {
				for (ArticleDeliverablePriceCalculationComplete a : art
						.getArticles()) {
					if (a.getId() != null) {
						a.setId(null);
					}
					if (a.getPriceCalculation() != null
							&& a.getPriceCalculation().getId() != null) {
						a.getPriceCalculation().setId(null);
					}
				}
			}
		}
	}

	/**
	 * Saves an existing handling cost: it commits each complete variant child on its own, then
	 * commits the whole node with a class mapping, and calls updateHandlingCost.
	 */
	@Override
	public void updateData(final Node<HandlingCostComplete> node,
			final RemoteLoader model, final ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				showMessage(l, Words.SaveData);
				HandlingCostComplete dto = node
						.getValue(HandlingCostComplete.class);
				Node newNode = node;

				List<HandlingCostVariantComplete> cl = new ArrayList<HandlingCostVariantComplete>();
				List<HandlingCostVariantReference> allVariants = new ArrayList<HandlingCostVariantReference>();
				SystemSettingsComplete s = NodeToolkit.getAffixClass(
						SystemSettingsComplete.class).getValue();
				// A fail-safe iterator is used because each child is rewritten inside the loop.
				Iterator<Node<?>> it = node.getChildNamed("variants")
						.getFailSafeChildIterator();
				while (it.hasNext()) {
					Node n = it.next();
					// Each variant's "base" child is pointed at the handling cost being saved.
					n.getChildNamed("base").setValue(dto, 0);
					if (n.getValue(HandlingCostVariantComplete.class) != null) {
						HandlingCostVariantComplete vc = ((HandlingCostVariantComplete) n
								.getValue(HandlingCostVariantComplete.class));
						// Re-setting the value and then calling commitThis writes the child's
						// edited fields into the variant DTO, which is read back after the commit.
						n.removeExistingValues();
						n.setValue(vc, 0);
						n.commitThis(HandlingCostVariantComplete.class);
						HandlingCostVariantComplete c = ((HandlingCostVariantComplete) n
								.getValue(HandlingCostVariantComplete.class));
						// Variants without a state are saved as DRAFT.
						if (c.getState() == null) {
							c.setState(ModificationStateE.DRAFT);
						}
						c.setBase(dto);
						cl.add(c);
						allVariants.add(c);
					} else {
						allVariants.add((HandlingCostVariantReference) n
								.getValue());
					}
				}
				// Tells commit to create HandlingCostVariantComplete wherever the declared type is
				// HandlingCostVariantReference.
				Hashtable<Class<?>, Class<?>> t = new Hashtable<Class<?>, Class<?>>();
				t.put(HandlingCostVariantReference.class,
						HandlingCostVariantComplete.class);
				node.commit(HandlingCostComplete.class, t);
				dto = node
						.getValue(HandlingCostComplete.class);

				HandlingCostComplete l = dto;
				// The variant list is replaced by allVariants in node order, which mixes complete
				// variants and plain references.
				l.setVariants(allVariants);
				// The current variant is the first complete variant in node order: for children
				// [reference A, complete B, complete C] it is B. With no complete variant it is
				// null.
				if (!cl.isEmpty()) {
					dto.setCurrentVariant(cl.get(0));
				} else {
					dto.setCurrentVariant(null);
				}

				dto = node
						.getValue(getCommittingClass());
				validateHandlingCosts(dto);
				// Boolean.TRUE.equals treats a null solar flag as false.
				boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue()
						.getCompany().getSolarCompanyType());
				if (isSolarCompany) {
					ensureSolarCompanyData(dto);
				}
				HandlingCostComplete nh = ServiceManagerRegistry.getService(
						SupplyServiceManager.class).updateHandlingCost(dto)
						.getValue();
				// After the save, the old variant children are removed and the node is rebuilt
				// from the server's reply.
				node.getChildNamed("variants").removeAllChilds();
				node.removeExistingValues();
				node.setValue(nh, 0);
				node.updateNode();
				return node;
			}

			public RemoteLoader getInvoker() {
				return model;
			}

			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * Sets the customer from the solar settings affix and applies the variant defaults to complete
	 * variants only; references are left as they are.
	 */
	private void ensureSolarCompanyData(HandlingCostComplete handlingCost) {
		final SolarCompanySettingsComplete value = NodeToolkit.getAffixClass(
				SolarCompanySettingsComplete.class).getValue();
		handlingCost.setCustomer(value.getSolarCustomer());
		List<HandlingCostVariantReference> variants = handlingCost
				.getVariants();
		for (HandlingCostVariantReference variant : variants) {
			if (variant instanceof HandlingCostVariantComplete) {
				ensureSolarCompanyVariantData((HandlingCostVariantComplete) variant);
			}
		}
	}

	private void ensureSolarCompanyVariantData(HandlingCostVariantComplete variant) {
		variant.setType(HandlingCostTypeE.FLIGHT);
		variant.setExcludeFromCanBeUseFromOtherCustomers(false);
		// An existing absolute quantity is kept. Any other quantity, including null, is replaced
		// by a new one with a fresh client id.
		if (!(variant.getQuantity() instanceof AbsolutePriceCalculationComplete)) {
			AbsolutePriceCalculationComplete quantity = new AbsolutePriceCalculationComplete();
			quantity.setClientOId(ADTO.getNextId());
			variant.setQuantity(quantity);
		}
	}

	/**
	 * Unlike updateData, this validates before committing, keeps only complete variants, fits
	 * their periods into the handling cost period, and defaults the eligible locations. It
	 * replaces the node only if the server returns a DTO.
	 */
	@Override
	public void createNewData(final Node<HandlingCostComplete> node,
			final RemoteLoader model, boolean sameNode,
			final ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				HandlingCostComplete h = node
						.getValue(HandlingCostComplete.class);
				validateHandlingCosts(h);
				Node nn = node;

				List<HandlingCostVariantComplete> cl = new ArrayList<HandlingCostVariantComplete>();
				Iterator<Node<?>> it = node.getChildNamed("variants")
						.getChilds();
				while (it.hasNext()) {
					Node n = it.next();
					if (n.getValue(HandlingCostVariantComplete.class) != null) {
						HandlingCostVariantComplete c = ((HandlingCostVariantComplete) n
								.getValue(HandlingCostVariantComplete.class));
						if (c.getState() == null) {
							c.setState(ModificationStateE.DRAFT);
						}
						c.setBase(h);
						cl.add(c);
					}
				}
				node.commit(HandlingCostComplete.class);
				PeriodComplete pTime = h.getPeriod();
				// Rewrites the validity periods of the collected variants to tile the handling
				// cost's period before the DTO is sent.
				ensurePeriodMatching(pTime, cl, true);
				if (!cl.isEmpty()) {
					h.setCurrentVariant(cl.get(0));
				} else {
					h.setCurrentVariant(null);
				}
				// Plain references are dropped here, so a new handling cost is created with its
				// complete variants only.
				h.getVariants().clear();
				h.getVariants().addAll(cl);
				// An empty eligible-location list gets the user's current location as its single
				// entry.
				if (h.getEligibleLocations().isEmpty()) {
					h.getEligibleLocations()
							.add(ServiceManagerRegistry
									.getService(UserServiceManager.class)
									.getCurrentLocation().getValue());
				}

				boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue()
						.getCompany().getSolarCompanyType());
				if (isSolarCompany) {
					ensureSolarCompanyData(h);
				}
				HandlingCostComplete nh = ServiceManagerRegistry.getService(
						SupplyServiceManager.class).createHandlingCost(h)
						.getValue();
				// When the server returns null, the node keeps the user's edits.
				if (nh != null) {
					node.getChildNamed("variants").removeAllChilds();
					node.removeExistingValues();
					node.setValue(nh, 0);
					node.updateNode();
				}
				return node;
			}

			public RemoteLoader getInvoker() {
				return model;
			}

			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	// splits the period evenly over the sorted variants, so that their validity periods follow each other without gaps
	private void ensurePeriodMatching(PeriodComplete pTime,
			List<HandlingCostVariantComplete> cl, boolean b) {
		// A sorted copy is used, so the caller's list keeps node order, which decides the current
		// variant.
		List<HandlingCostVariantComplete> l = new ArrayList<HandlingCostVariantComplete>();
		l.addAll(cl);
		Collections.sort(l,
				ComparatorRegistry
						.getComparator(HandlingCostVariantSorter.class));
		// The span in milliseconds; it and every variant's validity period must be non-null.
		long d = pTime.getEndDate().getTime() - pTime.getStartDate().getTime();
		// Skips the division for an empty list; the loop then does nothing.
		if (l.size() > 0) {
			d = d / l.size();
		}
		// -1 marks the first pass; each later start is the previous end plus 1 ms.
		long latestTS = -1;
		for (int i = 0; i < l.size(); i++) {
			HandlingCostVariantComplete f = l.get(i);
			long dd = pTime.getStartDate().getTime() + ((i) * d);
			if (latestTS != -1) {
				f.getValidityPeriod().setStartDate(new Date(latestTS));
			} else {
				f.getValidityPeriod().setStartDate(new Date(dd));
			}
			// The last variant ends exactly at the period end and so absorbs the division
			// remainder. For a span of 0 to 3001 ms with three variants, d is 1000, giving 0–999,
			// 1000–1999 and 2000–3001.
			if (i == l.size() - 1) {
				f.getValidityPeriod().setEndDate(pTime.getEndDate());
			} else {
				dd = pTime.getStartDate().getTime() + ((i + 1) * d);
				dd = dd - 1;
				f.getValidityPeriod().setEndDate(new Date(dd));
			}
			latestTS = (f.getValidityPeriod().getEndDate().getTime()) + 1;
		}
	}

	/**
	 * Makes eleven steps, matching the eleven showNextMessage calls. The solar settings are
	 * registered as an affix first.
	 */
	@Override
	public void loadMasterData(final long id, RemoteLoader loader,
			final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				setCurrentLoadMaximum(11);
				boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue()
						.getCompany().getSolarCompanyType());
				if (isSolarCompany) {
					SolarCompanySettingsComplete value = ServiceManagerRegistry
							.getService(SystemSettingsServiceManager.class)
							.getSolarCompanySettings().getValue();
					// The solar settings are wrapped in a node and registered as an affix under
					// the name given by DefaultServiceManager, where getAffixClass finds them
					// later.
					Node<SolarCompanySettingsComplete> node4DTO = INodeCreator
							.getDefaultImpl().getNode4DTO(value, false, false);
					node4DTO.setName(ServiceManagerRegistry.getService(
							DefaultServiceManager.class)
							.getAffixNameForClass(value.getClass()));
					NodeToolkit.addAffix(node4DTO);
				}
				showNextMessage(progressListener);
				// Return values are discarded from here on; each call is made only for its effect
				// before the screen uses the data.
				ServiceManagerRegistry.getService(
						SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(CurrencyComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(CabinClassComplete.class);
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllModificationStates();
				showNextMessage(progressListener);
				UnitToolkit.loadUnits();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllHandlingCostTypes();
				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllQuantityTypes();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(
						SystemSettingsServiceManager.class)
						.getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(InternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(TaxRateComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(DiscountTypeComplete.class);

				// Returns an empty Node, since nothing here is meant for display.
				return new Node();
			}

			public RemoteLoader getInvoker() {
				return model;
			}

			// Unlike the other loaders, this one reports the screen id passed in.
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<HandlingCostComplete> resetData(Node<HandlingCostComplete> node) {
		return createEmptyNode();
	}

	@Override
	public Node<HandlingCostComplete> createEmptyNode() {
		HandlingCostComplete dto = new HandlingCostComplete();

		dto.setClientOId(ADTO.getNextId());
		Node n;
		boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue()
				.getCompany().getSolarCompanyType());

		HandlingCostVariantComplete variant = new HandlingCostVariantComplete();
		variant.setClientOId(ADTO.getNextId());
		variant.setValidityPeriod(new PeriodComplete());
		dto.setCurrentVariant(variant);
		dto.getVariants().add(variant);
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(CalendarUtil.getDefaultStartDate(true));
		p.setEndDate(CalendarUtil.getInfinityDate());
		dto.setPeriod(p);
		variant.setState(ModificationStateE.DRAFT);
		dto.setClientOId(ADTO.getNextId());
		// Solar defaults are applied before the node is built, so the new node already shows them.
		if (isSolarCompany) {
			ensureSolarCompanyData(dto);
		}
		n = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
		return n;
	}

	@Override
	public void doRemoteValidation(Node<HandlingCostComplete> node,
			RemoteLoader listener, ProgressListener l, boolean validateAll) {
	}

	@Override
	public Class<HandlingCostComplete> getCommittingClass() {
		return HandlingCostComplete.class;
	}

}
