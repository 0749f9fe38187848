/*
 * Builds an equipment-level returns-count view and saves it back through the flight service.
 * createView merges each equipment's delivery-space products by product into summed nodes. It
 * keeps the original product nodes under an "affectedThings" child and hangs each merged node
 * under both a shared first group and its equipment group. updateProductsBeforeSaving reads that
 * tree through groupedByEquipment, so createView must run first, and it spreads the merged amounts
 * back onto the originals. doSaveDocument runs on ThreadSafeLoader, may ensure seals, then updates
 * the count items and performs the transaction.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcequipmentbased;

import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.ReturnsCountDrawerBasedSubModule;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.StowingToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountDeliverySpaceComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReturnsCountEquipmentBasedSubModule extends ReturnsCountDrawerBasedSubModule {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Root built by createView: its first child is an unnamed node collecting every merged
	 * product, followed by one child per distinct equipment value.
	 */
	private ViewNode groupedByEquipment;
	
	@SuppressWarnings("unchecked")
	@Override
	public EditorType isManualSales() {
		return EditorType.RETURNS_COUNT_EQUIMENT_BASED;
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.TOOL_RETURNS_COUNT_EQUIPMENT_BASED);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ReturnsCountFlightComplete updateReturnsCountFlight(ReturnsCountFlightComplete r) throws ClientServerCallException {
		ReturnsCountFlightComplete rt =
			ServiceManagerRegistry
				.getService(FlightServiceManager.class).updateCountItems(r, getAutoUpdateSales(), false).getValue();
		return rt;
	}
	
	@Override
	public String getScreenTitle() {
		return FlightAccess.TOOL_RETURNS_COUNT_EQUIPMENT_BASED.getDisplayName();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ReturnsCountFlightComplete getReturnsCountFlight(Node<CostCenterComplete> cc) throws ClientServerCallException {
		// A null cost-center node sends a null cost center in the config, together with the
		// flight's uplift count.
		return ServiceManagerRegistry.getService(FlightServiceManager.class).getCountItems(
			new FlightReference(getFlight().getId()),
			new ReturnsCountParameterConfig(cc != null ? cc.getValue() : null, getFlight().getUpliftCount())).getValue();
	}
	
	@Override
	public void performTransactionReturnsCountData(FlightReference r) throws ClientServerCallException {
		ServiceManagerRegistry.getService(FlightServiceManager.class).performTransactionReturnsCountData(r);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void updateProductsBeforeSaving() {
		// Commits the flight node before the original product DTOs' amounts are overwritten below.
		flightNode.commit();
		// Walks every group, including the shared first group, so a merged product can be visited
		// more than once. Each visit recomputes the same split from the merged totals, because the
		// setters overwrite rather than add.
		Iterator<Node> it = groupedByEquipment.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node c1n = it.next();
			Iterator<Node<?>> it3 = c1n.getFailSafeChildIterator();
			while (it3.hasNext()) {
				Node<ReturnsCountProductComplete> cn = (Node<ReturnsCountProductComplete>) it3.next();
				int sold = cn.getChildNamed(ReturnsCountProductComplete_.soldAmount).getValue();
				int counted = cn.getChildNamed(ReturnsCountProductComplete_.countedAmount).getValue();
				int waste = cn.getChildNamed(ReturnsCountProductComplete_.wasteAmount).getValue();
				int missing = cn.getChildNamed(ReturnsCountProductComplete_.missingAmount).getValue();
				// spread the aggregated amounts back over the original products, each up to its delivered amount
				Iterator<Node<?>> it2 = cn.getChildNamed(new String[] { "affectedThings" })
					.getFailSafeChildIterator();
				while (it2.hasNext()) {
					Node<ReturnsCountProductComplete> rc = (Node<ReturnsCountProductComplete>) it2.next();
					// Capacity of this original product is the revised delivered amount when
					// flagged, otherwise the calculated one.
					int load =
						rc.getValue().getUseRevisedDeliveredAmount() ? rc.getValue().getRevisedDeliveredAmount() : rc.getValue()
							.getCalculatedDeliveredAmount();
					// Fills sold, then counted, waste and missing in that order, each capped by
					// the remaining load, with earlier originals filled first. Example: merged
					// sold 5, counted 4, missing 1, and originals delivering 6 then 4. The first
					// gets sold 5 and counted 1. The second gets sold 0, counted 3 and missing 1.
					// Amounts beyond the total load are left unassigned.
					int use = Math.min(load, sold);
					rc.getValue().setSoldAmount(use);
					sold -= use;
					load -= use;
					use = Math.min(load, counted);
					rc.getValue().setCountedAmount(use);
					counted -= use;
					load -= use;
					use = Math.min(load, waste);
					rc.getValue().setWasteAmount(use);
					waste -= use;
					load -= use;
					use = Math.min(load, missing);
					rc.getValue().setMissingAmount(use);
					missing -= use;
					load -= use;
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void doSaveDocument() {
		// The save work runs in loadData under ThreadSafeLoader. It returns an error node on
		// failure and null on success.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				ReturnsCountFlightComplete r = flightNode.getValue();
				// With no equipments, a FATAL validation node is returned and nothing is sent to
				// the server.
				if (r.getEquipments().isEmpty()) {
					ViewNode<ScreenValidationObject> rt = new ViewNode<ScreenValidationObject>("Error");
					rt.setValue(
						new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "No Equipments found in current Flight."), 0L);
					return rt;
				}
				boolean updateSeals = false;
				// Seals are ensured only for cancelled, closed or dispatched flights. Any state
				// not listed keeps the default false.
				switch (getFlight().getFlightState()) {
					case CANCELLED:
					case CLOSED:
					case DISPATCHED:
						updateSeals = true;
						break;
					case EN_ROUTE:
					case OPEN:
					case PLANNED:
						updateSeals = false;
						break;
				}
				if (updateSeals) {
					StowingToolkit.ensureSeals(r);
				}
				// The server's updated flight replaces currentFlight before the transaction is
				// performed, using the reference of the flight that was sent.
				currentFlight = updateReturnsCountFlight(r);
				performTransactionReturnsCountData(r.getFlight());
				return null;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ReturnsCountEquipmentBasedSubModule.this;
			}
			
			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node createView(Node node) {
		// Each call rebuilds the whole grouping tree and replaces the previous one held in the
		// field.
		groupedByEquipment = new ViewNode("");
		ViewNode all = new ViewNode("");
		groupedByEquipment.addChild(all, 0L);
		// Input nodes whose equipment values are equal by equals/hashCode share one group node.
		Map<ReturnsCountEquipmentComplete, ViewNode> equipments = new HashMap<ReturnsCountEquipmentComplete, ViewNode>();
		Iterator<Node> it = node.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<ReturnsCountEquipmentComplete> nn = it.next();
			ViewNode n2 = equipments.get(nn.getValue());
			if (n2 == null) {
				n2 = new ViewNode("");
				n2.setValue(nn.getValue(), 0L);
				equipments.put(nn.getValue(), n2);
				groupedByEquipment.addChild(n2, 0L);
			}
			// Merging is done per input equipment node across all its delivery spaces. Two input
			// nodes with equal equipment values get separate merged products under the same group.
			Map<ProductComplete, Node<ReturnsCountProductComplete>> productsMap = new HashMap<ProductComplete, Node<ReturnsCountProductComplete>>();
			Iterator<Node<?>> it2 = nn.getChildNamed(ReturnsCountEquipmentComplete_.deliverySpaces).getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node d = it2.next();
				Iterator<Node> it3 = d.getChildNamed(ReturnsCountDeliverySpaceComplete_.products).getFailSafeChildIterator();
				while (it3.hasNext()) {
					Node<ReturnsCountProductComplete> p = it3.next();
					Node<ReturnsCountProductComplete> r = productsMap.get(p.getValue().getProduct());
					if (r == null) {
						// The merged DTO gets a fresh client id and copies its descriptive fields
						// from the first occurrence of the product. Its amounts are then
						// accumulated below, starting from the new object's initial values.
						r = new Node<ReturnsCountProductComplete>();
						ReturnsCountProductComplete prod = new ReturnsCountProductComplete();
						prod.setClientOId(ADTO.getNextId());
						prod.setCrewPrice(p.getValue().getCrewPrice());
						prod.setArticle(p.getValue().getArticle());
						prod.setArticleQuantity(new QuantityComplete(p.getValue().getArticleQuantity()));
						prod.setConversionFactor(p.getValue().getConversionFactor());
						prod.setDeliverySpace(p.getValue().getDeliverySpace());
						prod.setProduct(p.getValue().getProduct());
						r.setValue(prod, 0L);
						ViewNode allAffectedThings = new ViewNode("affectedThings");
						r.addChild(allAffectedThings, 0L);
						productsMap.put(p.getValue().getProduct(), r);
					}
					// Every amount is summed over all occurrences. For example, a product
					// calculated at 3 in one delivery space and 2 in another ends at 5.
					r.getValue().setCalculatedDeliveredAmount(
						r.getValue().getCalculatedDeliveredAmount() + p.getValue().getCalculatedDeliveredAmount());
					r.getValue().setComplementarySalesAmount(
						r.getValue().getComplementarySalesAmount() + p.getValue().getComplementarySalesAmount());
					r.getValue().setCountedAmount(r.getValue().getCountedAmount() + p.getValue().getCountedAmount());
					r.getValue().setCrewSalesAmount(r.getValue().getCrewSalesAmount() + p.getValue().getCrewSalesAmount());
					r.getValue().setDiscountAmount(r.getValue().getDiscountAmount() + p.getValue().getDiscountAmount());
					r.getValue().setMachineSalesAmount(r.getValue().getMachineSalesAmount() + p.getValue().getMachineSalesAmount());
					r.getValue().setMachineSoldAmount(r.getValue().getMachineSoldAmount() + p.getValue().getMachineSoldAmount());
					r.getValue().setMissingAmount(r.getValue().getMissingAmount() + p.getValue().getMissingAmount());
					r.getValue()
						.setRevisedDeliveredAmount(r.getValue().getRevisedDeliveredAmount() + p.getValue().getRevisedDeliveredAmount());
					r.getValue().setSoldAmount(r.getValue().getSoldAmount() + p.getValue().getSoldAmount());
					r.getValue().setWasteAmount(r.getValue().getWasteAmount() + p.getValue().getWasteAmount());
					ViewNode allAffectedThings = (ViewNode) r.getChildNamed(new String[] { "affectedThings" });
					// The original DTO is kept as a node under "affectedThings". These are the
					// nodes updateProductsBeforeSaving writes the split amounts into.
					Node<ReturnsCountProductComplete> pr =
						INodeCreator.getDefaultImpl().getNode4DTO(p.getValue(), false, true);
					allAffectedThings.addChild(pr, 0L);
					// The merged node is attached under both the shared first group and its
					// equipment group, once per occurrence of the product.
					all.addChild(r, 0L);
					n2.addChild(r, 0L);
				}
			}
		}
		
		return groupedByEquipment;
	}
}
