/*
 * Builds a details panel for a material disposition calculation's filter settings, with four check
 * boxes, a title label and a department selection table. setNode binds each check box to its named
 * child of the given node, and binds the table to the list of internal cost centers and to the
 * node's selected cost centers. A private layout stacks the check boxes, the title and the table
 * from top to bottom with fixed spacing, and gives the table a fixed height of 200. kill releases
 * the children once and clears the fields, and the other methods dereference those fields, so they
 * belong before kill.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details;

import ch.selsalia.pegasus.client.gui.modules.matdispo2.details.DepartmentSelectionTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FilterDetailsPanel extends DefaultDetailsPanel<MaterialDispositionCalculationLight> {

	private TextLabel title;

	private TitledItem<RDCheckBox> filterProduct;
	private TitledItem<RDCheckBox> filterGroup;
	private TitledItem<RDCheckBox> filterComponent;

	private TitledItem<RDCheckBox> filterStowingListArticles;

	private DepartmentSelectionTable departments;

	public FilterDetailsPanel(RowEditor<MaterialDispositionCalculationLight> parentDetailsPanel, RDProvider rdProvider) {
		super(parentDetailsPanel, rdProvider);
		this.setTitleText(Words.Filters);
		// The title is only a label, so it is added to the view but left out of the focus order
		// and of enabling.
		this.title = new TextLabel(Words.DepartmentFilter);

		this.filterProduct = new TitledItem<RDCheckBox>(new RDCheckBox(rdProvider), Words.FilterProduct,
				TitledItem.TitledItemOrientation.EAST);
		this.filterGroup = new TitledItem<RDCheckBox>(new RDCheckBox(rdProvider), Words.FilterProductGroup,
				TitledItem.TitledItemOrientation.EAST);
		this.filterComponent = new TitledItem<RDCheckBox>(new RDCheckBox(rdProvider), Words.FilterProductComponent,
				TitledItem.TitledItemOrientation.EAST);

		this.filterStowingListArticles = new TitledItem<RDCheckBox>(new RDCheckBox(rdProvider),
				Words.FilterStowingListArticle, TitledItem.TitledItemOrientation.EAST);

		// The table gets its rows and its selection in setNode, not here.
		this.departments = new DepartmentSelectionTable();

		// The layout reads this panel's fields directly, so it positions exactly these six
		// components.
		this.setCustomLayouter(new Layout());

		this.addToView(this.title);
		this.addToView(this.filterProduct);
		this.addToView(this.filterGroup);
		this.addToView(this.filterComponent);
		this.addToView(this.filterStowingListArticles);
		this.addToView(this.departments);
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus goes to the first check box, which is the topmost component in the layout.
		this.filterProduct.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		// The focus order follows the top-to-bottom order that the layout produces, skipping the
		// title.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.filterProduct);
		CheckedListAdder.addToList(focusList, this.filterGroup);
		CheckedListAdder.addToList(focusList, this.filterComponent);
		CheckedListAdder.addToList(focusList, this.filterStowingListArticles);
		CheckedListAdder.addToList(focusList, this.departments);
		return focusList;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The panel's own state is updated first, and then each child is switched on or off to
		// match.
		super.setEnabled(isEnabled);
		this.filterProduct.setEnabled(isEnabled);
		this.filterGroup.setEnabled(isEnabled);
		this.filterComponent.setEnabled(isEnabled);
		this.filterStowingListArticles.setEnabled(isEnabled);
		this.departments.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// Repeated calls return here, so the children are not killed twice and the cleared fields
		// are not dereferenced.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.filterProduct.kill();
		this.filterGroup.kill();
		this.filterComponent.kill();
		this.filterStowingListArticles.kill();
		this.departments.kill();

		this.filterProduct = null;
		this.filterGroup = null;
		this.filterComponent = null;
		this.filterStowingListArticles = null;
		this.departments = null;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// getChildNamed is called on node, so node must not be null.
		this.filterProduct.getElement().setNode(
				node.getChildNamed(MaterialDispositionCalculationComplete_.filterProduct));
		this.filterGroup.getElement().setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.filterGroup));
		this.filterComponent.getElement().setNode(
				node.getChildNamed(MaterialDispositionCalculationComplete_.filterComponent));

		this.filterStowingListArticles.getElement().setNode(
				node.getChildNamed(MaterialDispositionCalculationComplete_.filterStowingListArticle));

		// The table rows are all internal cost centers and do not depend on node; only the
		// selection comes from the node's filterCostCenters child.
		this.departments.getModel().setNode(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		this.departments.setSelectionNode(node.getChildNamed(MaterialDispositionCalculationComplete_.filterCostCenters));
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// With verticalBorder 10, inner_verticalBorder 5, check boxes 20 high and the title 15
			// high, the total is 10+4·(20+5)+15+5+200+10 = 340. A width of 0 leaves the width to
			// the parent.
			int h = verticalBorder;
			h += filterProduct.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += filterGroup.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += filterComponent.getPreferredSize().getHeight();
			h += inner_verticalBorder;

			h += filterStowingListArticles.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += title.getPreferredSize().getHeight();
			h += inner_verticalBorder;

			// This is the table's fixed height, and it matches the height set in layoutContainer.
			h += 200;

			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Each component's y is the previous component's bottom plus inner_verticalBorder, so
			// the statements must run in this order, because each one reads the position and size
			// just set above it.
			filterProduct.setLocation(horizontalBorder, verticalBorder);
			filterProduct.setSize(filterProduct.getPreferredSize());
			filterGroup.setLocation(horizontalBorder, filterProduct.getY() + filterProduct.getHeight()
					+ inner_verticalBorder);
			filterGroup.setSize(filterGroup.getPreferredSize());
			filterComponent.setLocation(horizontalBorder, filterGroup.getY() + filterGroup.getHeight()
					+ inner_verticalBorder);
			filterComponent.setSize(filterComponent.getPreferredSize());
			filterStowingListArticles.setLocation(horizontalBorder, filterComponent.getY() + filterComponent.getHeight()
					+ inner_verticalBorder);
			filterStowingListArticles.setSize(filterStowingListArticles.getPreferredSize());
			title.setLocation(horizontalBorder, filterStowingListArticles.getY()
					+ filterStowingListArticles.getHeight() + inner_verticalBorder);
			title.setSize(title.getPreferredSize());
			departments.setLocation(horizontalBorder, title.getY()
					+ title.getHeight() + inner_verticalBorder);
			// The table spans the parent's width minus a border on each side; for example, a
			// parent 400 wide with horizontalBorder 10 gives a width of 380.
			departments.setSize(parent.getWidth() - 2 * horizontalBorder, 200);
		}
	}
}
