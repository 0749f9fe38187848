/*
 * Shows a weekly plan's label production in one ProductionLabelViewTable that fills the whole
 * panel. setNode passes the plan node straight to the table; setEnabled and kill are passed on to
 * it as well.
 */
package ch.selsalia.pegasus.client.gui.modules.weeklyplan.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.productionweeklyplan.label.ProductionLabelViewTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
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

public class LabelProductionDetailsPanel extends DefaultDetailsPanel<WeeklyPlanLight> {

	private static final long serialVersionUID = 1L;

	private ProductionLabelViewTable weeklyPlanView;

	public LabelProductionDetailsPanel(RowEditor<WeeklyPlanLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.LabelProduction);

		this.weeklyPlanView = new ProductionLabelViewTable(provider);

		setCustomLayouter(new LabelProductionDetailsPanel.Layout());
		addToView(this.weeklyPlanView);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		this.weeklyPlanView.setNode((Node<WeeklyPlanComplete>) node);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.weeklyPlanView.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.weeklyPlanView.kill();
		this.weeklyPlanView = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();

		return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	public void hideNotHighLightedTasks(boolean hideNotHighlightedTasks) {
	}

	public void filterByDepartment(CostCenterComplete department) {
	}

	public void filterByCustomer(CustomerLight customer) {
	}

	/**
	 * Reports a preferred height of 600 and a width of 0, leaving the width to the parent;
	 * layoutContainer stretches the table over the parent's full area with no border.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 600);
		}

		@Override
		public void layoutContainer(Container parent) {
			int ww =
					(parent.getWidth() - (2 * LabelProductionDetailsPanel.this.horizontalBorder + LabelProductionDetailsPanel.this.inner_horizontalBorder)) / 2;

			LabelProductionDetailsPanel.this.weeklyPlanView.setLocation(0, 0);
			LabelProductionDetailsPanel.this.weeklyPlanView.setSize(parent.getWidth(), parent.getHeight());
		}

	}

}
