/*
 * Shows a weekly plan's production targets in a table, with two buttons below it that ask the
 * server to update the plan's flights or recalculate its production targets. setNode must be
 * called before either button is pressed, because both reload tasks read the stored node's id.
 * Each reload hands a ThreadSafeExecutable to ThreadSafeLoader. Its loadData calls the weekly plan
 * service and wraps the returned plan in a node, and its RemoteLoader then shows a message or an
 * error popup. Only the target reload passes the new data into the table. The inner Layout places
 * the table above the two buttons.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class JobsView extends DefaultPanel {
	
	/**
	 * Plan node set by setNode; until it is set, either reload's loadData throws a
	 * NullPointerException when it reads node.getValue().
	 */
	Node<WeeklyPlanLight> node;
	
	ProductionTargetTable productionTargetTable;
	
	private final RDProvider provider;
	
	private TextButton reloadFlights;
	private TextButton reloadMatDispo;
	
	public JobsView(RDProvider provider) {
		super();
		this.provider = provider;
		// The table shares this view's RDProvider.
		productionTargetTable = new ProductionTargetTable(provider);
		
		reloadFlights = new TextButton(Words.UpdateFlights);
		reloadMatDispo = new TextButton(Words.UpdateTargets);
		
		reloadFlights.addButtonListener((source, x, y) -> {
			reloadFlights();
		});
		
		reloadMatDispo.addButtonListener((source, x, y) -> {
			reloadMatDispo();
		});
		
		setLayout(new Layout());
		
		add(productionTargetTable);
		add(reloadFlights);
		add(reloadMatDispo);
	}
	
	public ProductionTargetTable getProductionTable() {
		return productionTargetTable;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		return null;
	}
	
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		
	}
	
	@Override
	public void requestFocusInWindowNow() {
		
	}
	
	/**
	 * The table is bound to the plan's productionTargets child node, not to the plan node itself.
	 */
	public void setNode(Node<WeeklyPlanLight> node) {
		this.node = node;
		productionTargetTable.setNode(node.getChildNamed(WeeklyPlanComplete_.productionTargets));
	}
	
	/**
	 * Asks the service to update flights on the plan with the stored node's id and converts the
	 * returned plan into a node. On success only a message is shown: neither the table nor the
	 * stored node receives the returned plan.
	 */
	private void reloadFlights() {
		ThreadSafeExecutable run = new ThreadSafeExecutable() {
			@Override
			public Node<?> loadData() throws Exception {
				WeeklyPlanComplete weeklyPlan = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
						.updateFlightsOnWeeklyPlan(new WeeklyPlanReference(node.getValue().getId())).getValue();
				Node<WeeklyPlanComplete> n = INodeCreator.getDefaultImpl()
						.getNode4DTO(weeklyPlan, false, false);
				return n;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						InnerPopupFactory.showMessage("Weekly Plan Update", "Flights updated on Weekly Plan", null,
								JobsView.this);
					}
					
					@Override
					public void errorOccurred(ClientException exception) {
						InnerPopupFactory.showErrorDialog(exception, JobsView.this);
					}
				};
			}
			
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * Asks the service to recalculate production targets for the stored plan's id. On success the
	 * table is rebound to the targets of the returned plan, while the node field keeps the old
	 * plan, whose id still names the same plan for later reloads.
	 */
	private void reloadMatDispo() {
		ThreadSafeExecutable run = new ThreadSafeExecutable() {
			@Override
			public Node<?> loadData() throws Exception {
				WeeklyPlanComplete weeklyPlan = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
						.calculateWeeklyPlanProductionTargets(new WeeklyPlanReference(node.getValue().getId()))
						.getValue();
				Node<WeeklyPlanComplete> n = INodeCreator.getDefaultImpl()
						.getNode4DTO(weeklyPlan, false, false);
				return n;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						InnerPopupFactory.showMessage("Weekly Plan Update", "Production Targets updated", null,
								JobsView.this);
						// Here node is the callback parameter, which shadows the field, so the
						// table gets the freshly loaded plan's targets.
						productionTargetTable.setNode(node.getChildNamed(WeeklyPlanComplete_.productionTargets));
					}
					
					@Override
					public void errorOccurred(ClientException exception) {
						InnerPopupFactory.showErrorDialog(exception, JobsView.this);
					}
				};
			}
			
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * preferredLayoutSize reports an empty size, so this panel's size comes from whatever contains
	 * it.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}
		
		@Override
		public void layoutContainer(Container parent) {
			// With border 5, a 400x300 parent and buttons 20 high, the table is 400x270, both
			// buttons sit at y=275, each 192 wide, at x=5 and x=202.
			int border = 5;
			productionTargetTable.setLocation(0, 0);
			// The table height leaves room for one button height plus a border above and below the
			// button row.
			productionTargetTable.setSize(parent.getWidth(),
					(int) (parent.getHeight() - (reloadMatDispo.getPreferredSize().getHeight() + 2 * border)));
			reloadFlights.setLocation(border,
					(int) (parent.getHeight() - (reloadFlights.getPreferredSize().getHeight() + border)));
			// Each button takes half the width left after the outer borders and the middle gap.
			// Integer division drops an odd pixel, so the right edge can be one pixel wider.
			reloadFlights.setSize((parent.getWidth() - 3 * border) / 2,
					(int) reloadFlights.getPreferredSize().getHeight());
			// The second button starts one border to the right of the first, on the same row and
			// with the same width.
			reloadMatDispo.setLocation(reloadFlights.getX() + reloadFlights.getWidth() + border, reloadFlights.getY());
			// Both buttons get their own preferred height, and only their widths are set by the
			// layout.
			reloadMatDispo.setSize(reloadFlights.getWidth(), (int) reloadMatDispo.getPreferredSize().getHeight());
		}
	}
}
