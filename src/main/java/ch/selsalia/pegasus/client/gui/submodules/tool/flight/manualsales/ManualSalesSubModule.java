/*
 * Provides the manual sales flight tool, which shows one summed entry per product instead of one
 * per delivery space product. createView groups products by category and sums the amounts of each
 * product's delivery space products into one aggregate. It keeps nodes for those sources under a
 * child named "affectedThings". Before saving, updateProductsBeforeSaving spreads the edited
 * aggregate sales amounts back over those sources, so it needs the tree that createView stored in
 * the field n. Loading and saving use the flight service's manual sales calls for the current
 * flight.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.manualsales;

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
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountDeliverySpaceComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ManualSalesSubModule extends ReturnsCountDrawerBasedSubModule {

	private static final long serialVersionUID = 1L;

	/**
	 * Root of the view built by createView; it is null until createView has run and is read by
	 * updateProductsBeforeSaving.
	 */
	private ViewNode n;

	@Override
	public EditorType isManualSales() {
		return EditorType.MANUAL_SALES;
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.TOOL_MANUAL_SALES);
	}

	@Override
	public ReturnsCountFlightComplete updateReturnsCountFlight(ReturnsCountFlightComplete r) throws ClientServerCallException {
		// Sends the flight to the manual-sales update and returns the server's version, which the
		// save stores as the current flight.
		return ServiceManagerRegistry.getService(FlightServiceManager.class).updateManualSalesItem(r).getValue();
	}

	@Override
	public String getScreenTitle() {
		return FlightAccess.TOOL_MANUAL_SALES.getDisplayName();
	}

	@Override
	public ReturnsCountFlightComplete getReturnsCountFlight(Node<CostCenterComplete> cc) throws ClientServerCallException {
		// A null cost center node is passed on as a null cost center; the uplift count comes from
		// the current flight.
		return ServiceManagerRegistry.getService(FlightServiceManager.class).getManualSalesItems(new FlightReference(getFlight().getId()), new ReturnsCountParameterConfig(cc != null ? cc.getValue() : null, getFlight().getUpliftCount())).getValue();
	}

	@Override
	public void updateProductsBeforeSaving() {
		// Commits pending edits so that the aggregate amounts read below are the edited ones.
		flightNode.commit();
		// The root's children are the "all" node and one node per category, and their children are
		// the aggregate product nodes, so each aggregate is reached through both "all" and its
		// category.
		Iterator<Node> it = this.n.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<ReturnsCountProductComplete> c1n = it.next();
			Iterator<Node<?>> it3 = c1n.getFailSafeChildIterator();
			while (it3.hasNext()) {
				Node<ReturnsCountProductComplete> cn = (Node<ReturnsCountProductComplete>) it3.next();
				// These four totals are used up as they are handed out to the delivery space
				// products below.
				int complementarySalesAmount = cn.getChildNamed(ReturnsCountProductComplete_.complementarySalesAmount).getValue();
				int crewSalesAmount = cn.getChildNamed(ReturnsCountProductComplete_.crewSalesAmount).getValue();
				int discountAmount = cn.getChildNamed(ReturnsCountProductComplete_.discountAmount).getValue();
				int machineSalesAmount = cn.getChildNamed(ReturnsCountProductComplete_.machineSalesAmount).getValue();

				// spread the summed amounts of the product over the underlying delivery space products
				Iterator<Node<?>> it2 = cn.getChildNamed(new String[]{"affectedThings"}).getFailSafeChildIterator();
				while (it2.hasNext()) {
					Node<ReturnsCountProductComplete> rc = (Node<ReturnsCountProductComplete>) it2.next();
					// The revised delivered amount replaces the calculated one when the source's
					// flag says to use it.
					int load = rc.getValue().getUseRevisedDeliveredAmount() ? rc.getValue().getRevisedDeliveredAmount() : rc.getValue().getCalculatedDeliveredAmount();
					// The conversion factor is a whole number, so the sales capacity is the load times
					// the factor; e.g. load 3 and factor 2 give 6.
					int sales = load * rc.getValue().getConversionFactor();
					// Each source is filled in the order machine, discount, complementary, crew,
					// and each step is limited by the capacity left. For example, capacity 6 with
					// totals of machine 4 and discount 5 gives this source machine 4 and discount
					// 2, leaving discount 3 for the next source; complementary and crew get 0
					// here.
					int use = Math.min(sales, machineSalesAmount);
					rc.getValue().setMachineSalesAmount(use);
					sales -= use;
					machineSalesAmount -= use;
					use = Math.min(sales, discountAmount);
					sales -= use;
					discountAmount -= use;
					rc.getValue().setDiscountAmount(use);
					use = Math.min(sales, complementarySalesAmount);
					sales -= use;
					complementarySalesAmount -= use;
					rc.getValue().setComplementarySalesAmount(use);
					use = Math.min(sales, crewSalesAmount);
					sales -= use;
					crewSalesAmount -= use;
					rc.getValue().setCrewSalesAmount(use);
				}
			}
		}
	}

	@Override
	public void doSaveDocument() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				final ReturnsCountFlightComplete r = flightNode.getValue();
				// With no equipments nothing is sent; a FATAL validation node is returned instead.
				if (r.getEquipments().isEmpty()) {
					ViewNode<ScreenValidationObject> rt = new ViewNode<>("Error");
					rt.setValue(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "No Equipments found in current Flight."), 0);
					return rt;
				}
				boolean updateSeals = false;
				// Seals are ensured only for cancelled, closed and dispatched flights; any other
				// state leaves the false default.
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
				// The server's returned flight becomes the current flight.
				currentFlight = updateReturnsCountFlight(r);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ManualSalesSubModule.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}
	
	@Override
	public Node createView(Node node) {
		// Stored in the field so that updateProductsBeforeSaving can later walk the same tree.
		n = new ViewNode("");
		ViewNode all = new ViewNode("");
		n.addChild(all, 0);
		// Both maps rely on the equals and hashCode of the category and product DTOs to merge
		// entries across equipments and delivery spaces.
		Map<ProductCategoryLight, ViewNode> cats = new HashMap<>();
		Map<ProductComplete, Node<ReturnsCountProductComplete>> productsMap = new HashMap<>();
		Iterator<Node> it = node.getFailSafeChildIterator();
		while (it.hasNext()) {
			final Node nn = it.next();
			Iterator<Node> it2 = nn.getChildNamed(ReturnsCountEquipmentComplete_.deliverySpaces).getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node d = it2.next();
				Iterator<Node> it3 = d.getChildNamed(ReturnsCountDeliverySpaceComplete_.products).getFailSafeChildIterator();
				while (it3.hasNext()) {
					Node<ReturnsCountProductComplete> p = it3.next();
					ViewNode n2 = cats.get(p.getValue().getProduct().getCurrentVariant().getCategory());
					// The first product seen in a category creates that category's group node
					// under the root.
					if (n2 == null) {
						n2 = new ViewNode("");
						n2.setValue(p.getValue().getProduct().getCurrentVariant().getCategory(), 0);
						cats.put(p.getValue().getProduct().getCurrentVariant().getCategory(), n2);
						this.n.addChild(n2, 0);
					}

					Node<ReturnsCountProductComplete> r = productsMap.get(p.getValue().getProduct());
					// The first delivery space product of a product creates the aggregate. It
					// copies crew price, article, conversion factor, delivery space and product,
					// plus a new quantity built from the article quantity; later sources only add
					// amounts.
					if (r == null) {
						r = new Node<>();
						ReturnsCountProductComplete prod = new ReturnsCountProductComplete();
						prod.setCrewPrice(p.getValue().getCrewPrice());
						prod.setArticle(p.getValue().getArticle());
						prod.setArticleQuantity(new QuantityComplete(p.getValue().getArticleQuantity()));
						prod.setConversionFactor(p.getValue().getConversionFactor());
						prod.setDeliverySpace(p.getValue().getDeliverySpace());
						prod.setProduct(p.getValue().getProduct());
						r.setValue(prod, 0);
						ViewNode allAffectedThings = new ViewNode("affectedThings");
						r.addChild(allAffectedThings, 0);
						productsMap.put(p.getValue().getProduct(), r);
					}

					// Each amount is summed over all delivery space products of the same product;
					// e.g. calculated delivered amounts 4 and 6 on two delivery spaces give 10 on
					// the aggregate.
					r.getValue().setCalculatedDeliveredAmount(r.getValue().getCalculatedDeliveredAmount() + p.getValue().getCalculatedDeliveredAmount());
					r.getValue().setComplementarySalesAmount(r.getValue().getComplementarySalesAmount() + p.getValue().getComplementarySalesAmount());
					r.getValue().setCountedAmount(r.getValue().getCountedAmount() + p.getValue().getCountedAmount());
					r.getValue().setCrewSalesAmount(r.getValue().getCrewSalesAmount() + p.getValue().getCrewSalesAmount());
					r.getValue().setDiscountAmount(r.getValue().getDiscountAmount() + p.getValue().getDiscountAmount());
					r.getValue().setMachineSalesAmount(r.getValue().getMachineSalesAmount() + p.getValue().getMachineSalesAmount());
					r.getValue().setMachineSoldAmount(r.getValue().getMachineSoldAmount() + p.getValue().getMachineSoldAmount());
					r.getValue().setMissingAmount(r.getValue().getMissingAmount() + p.getValue().getMissingAmount());
					r.getValue().setRevisedDeliveredAmount(r.getValue().getRevisedDeliveredAmount() + p.getValue().getRevisedDeliveredAmount());
					r.getValue().setSoldAmount(r.getValue().getSoldAmount() + p.getValue().getSoldAmount());
					r.getValue().setWasteAmount(r.getValue().getWasteAmount() + p.getValue().getWasteAmount());

					ViewNode allAffectedThings = (ViewNode) r.getChildNamed(new String[]{"affectedThings"});
					// Each source gets its own node, built from its DTO, under "affectedThings";
					// these are the nodes whose sales amounts are written before saving.
					Node<ReturnsCountProductComplete> pr = INodeCreator.getDefaultImpl().getNode4DTO(p.getValue(), false, true);
					allAffectedThings.addChild(pr, 0);

					// The aggregate is added to "all" and to its category for each source, not
					// only when it is created.
					all.addChild(r, 0);
					n2.addChild(r, 0);
				}
			}

		}
		return this.n;
	}
}
