/*
 * Provides the flight tool that edits returns counts and manual sales together, built on the
 * drawer-based returns count screen. Flight data is loaded from and saved to the flight service's
 * count-and-manual-sales calls, both keyed by the current flight's id. Saving runs on the
 * thread-safe loader. It refuses a flight with no equipments and ensures seals for finished flight
 * states before the update. The view tree puts every delivery space product both under an "all"
 * node and under the node of its equipment.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.combinded;

import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.ReturnsCountDrawerBasedSubModule;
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.util.Iterator;

public class ReturnsCountAndManualSalesSubModule extends ReturnsCountDrawerBasedSubModule {

	private static final long serialVersionUID = 1L;
	
	private ViewNode n;

	@Override
	public EditorType isManualSales() {
		return EditorType.RC_AND_MANUAL_SALES;
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.TOOL_RC_AND_MANUAL_SALES);
	}

	@Override
	public ReturnsCountFlightComplete updateReturnsCountFlight(ReturnsCountFlightComplete r) throws ClientServerCallException {
		return ServiceManagerRegistry.getService(FlightServiceManager.class).updateCountAndManualSalesItem(r, true).getValue();
	}

	@Override
	public String getScreenTitle() {
		return FlightAccess.TOOL_RC_AND_MANUAL_SALES.getDisplayName();
	}

	@Override
	public ReturnsCountFlightComplete getReturnsCountFlight(Node<CostCenterComplete> cc) throws ClientServerCallException {
		return ServiceManagerRegistry.getService(FlightServiceManager.class).getCountAndManualSalesItems(new FlightReference(getFlight().getId()), new ReturnsCountParameterConfig(cc != null ? cc.getValue() : null, getFlight().getUpliftCount())).getValue();
	}

	@Override
	public void doSaveDocument() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Commits pending edits into flightNode so that the value read next holds them.
				flightNode.commit();
				final ReturnsCountFlightComplete r = flightNode.getValue();
				// With no equipments nothing is sent to the server; a FATAL validation node is
				// returned in place of the save.
				if (r.getEquipments().isEmpty()) {
					ViewNode<ScreenValidationObject> rt = new ViewNode<>("Error");
					rt.setValue(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "No Equipments found in current Flight."), 0);
					return rt;
				}
				boolean updateSeals = false;
				// Only cancelled, closed and dispatched flights get their seals ensured before the
				// update; any state not listed keeps the false default.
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
				// The server's returned flight replaces the current flight.
				currentFlight = updateReturnsCountFlight(r);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ReturnsCountAndManualSalesSubModule.this;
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
		ViewNode n = new ViewNode("");
		ViewNode all = new ViewNode("");
		n.addChild(all, 0);
		Iterator<Node> it = node.getFailSafeChildIterator();
		while (it.hasNext()) {
			final Node nn = it.next();
			ViewNode n2 = new ViewNode("");
			n2.setValue(nn.getValue(), 0);
			n.addChild(n2, 0);
			Iterator<Node> it2 = nn.getChildNamed(ReturnsCountEquipmentComplete_.deliverySpaces).getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node d = it2.next();
				Iterator<Node> it3 = d.getChildNamed(ReturnsCountDeliverySpaceComplete_.products).getFailSafeChildIterator();
				while (it3.hasNext()) {
					Node p = it3.next();
					all.addChild(p, 0);
					n2.addChild(p, 0);
				}
			}

		}
		return n;
	}

}
