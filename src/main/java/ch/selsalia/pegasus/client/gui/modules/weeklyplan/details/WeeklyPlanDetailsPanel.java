/*
 * Hosts a ProductionWeeklyPlanViewTable that fills the whole details area of a weekly plan row. It
 * forwards the row's node, its enabled state, and the flight and MatDispo load requests to that
 * table. When the editor's row is an add row, setNode first runs
 * LocationUtil.ensureCurrentLocation on the WeeklyPlanComplete value before the table receives the
 * node. Other panels, such as LoadDataDetailsPanel, reach the table only through loadMatDispo and
 * reloadFlights here, which pass their RemoteLoader through unchanged.
 */
package ch.selsalia.pegasus.client.gui.modules.weeklyplan.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.productionweeklyplan.ProductionWeeklyPlanViewTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class WeeklyPlanDetailsPanel extends DefaultDetailsPanel<WeeklyPlanLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * Set to null in kill(), after which setNode, setEnabled and the load methods can no longer be
	 * used.
	 */
	private ProductionWeeklyPlanViewTable weeklyPlanView;

	public WeeklyPlanDetailsPanel(final RowEditor<WeeklyPlanLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.FoodProduction);
		// The table is built with the model's node at construction, and setNode later passes it
		// each new node.
		this.weeklyPlanView = new ProductionWeeklyPlanViewTable(provider, editor.getModel().getNode());
		setCustomLayouter(new Layout());
		addToView(this.weeklyPlanView);
	}

	@Override
	public void setNode(final Node<?> node) {
		super.setNode(node);
		// Only add rows get the location check; existing rows pass their value unchanged. The cast
		// expects the node to hold a WeeklyPlanComplete, not the panel's WeeklyPlanLight type.
		if (this.editor.getModel().isAddRow()) {
			final WeeklyPlanComplete dto = (WeeklyPlanComplete)node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		this.weeklyPlanView.setNode((Node<WeeklyPlanComplete>)node);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.weeklyPlanView.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// This guard makes kill idempotent, so the table is killed only once and the null field is
		// never dereferenced.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.weeklyPlanView.kill();
		this.weeklyPlanView = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Always empty, so this panel adds no focus targets to the editor's focus queue.
		return new ArrayList<>();
	}

	@Override
	public void requestFocusInWindowNow() {
		// todo select nothing
	}

	public void hideNotHighLightedTasks(final boolean hideNotHighlightedTasks) {
	}

	public void filterByDepartment(final CostCenterComplete department) {
	}

	public void filterByCustomer(final CustomerLight customer) {
	}

	public void loadMatDispo(final RemoteLoader callBack) {
		this.weeklyPlanView.loadMatDispo(callBack);
	}

	public void reloadFlights(final RemoteLoader callBack) {
		this.weeklyPlanView.reloadFlights(callBack);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// A width of 0 leaves the width to the parent, and the height asks for 600 pixels.
			return new Dimension(0, 600);
		}

		@Override
		public void layoutContainer(final Container parent) {
			final int ww = (parent.getWidth()
					- (2 * WeeklyPlanDetailsPanel.this.horizontalBorder + WeeklyPlanDetailsPanel.this.inner_horizontalBorder))
					/ 2;

			// The table covers the full parent area with no border.
			WeeklyPlanDetailsPanel.this.weeklyPlanView.setLocation(0, 0);
			WeeklyPlanDetailsPanel.this.weeklyPlanView.setSize(parent.getWidth(), parent.getHeight());

		}
	}

}
