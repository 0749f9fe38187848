/*
 * Shows and edits a material disposition calculation's parameters: a product due date, a
 * calculation type, an include-actual-stock flag and a bonded state. The constructor builds the
 * four titled widgets and hands them to the inner Layout. setNode binds the date chooser and check
 * box to their child nodes, and fills and preselects the two combo boxes from boolean child
 * values. The combos are not bound, so their choices reach the node only when commitParagraph
 * turns them back into booleans. kill releases the widgets and nulls the fields.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ParameterDetailsPanel extends DefaultDetailsPanel<MaterialDispositionCalculationLight> {

	private TitledItem<RDDateChooser> productDueDate;

	private TitledItem<RDCheckBox> includeActualStock;

	/**
	 * Three-way choice stored in the nullable bondedState boolean: All for null, Bonded for true,
	 * NotBonded for false.
	 */
	private TitledItem<ComboBox> bondedState;

	/**
	 * Three-way choice stored in two booleans, articleFromProductsOnly and
	 * articleFromStowingListOnly, mapped in setNode and commitParagraph.
	 */
	private TitledItem<ComboBox> calculationType;

	public ParameterDetailsPanel(RowEditor<MaterialDispositionCalculationLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.Parameters);

		this.productDueDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.ProductDueDate,
				TitledItem.TitledItemOrientation.NORTH);

		this.calculationType = new TitledItem<ComboBox>(new ComboBox(), Words.CalculationType,
				TitledItem.TitledItemOrientation.NORTH);

		// The check box takes its title to the east, so its label sits beside it rather than above
		// it like the other three items.
		this.includeActualStock = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeActualStock,
				TitledItem.TitledItemOrientation.EAST);

		this.bondedState = new TitledItem<ComboBox>(new ComboBox(), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);

		// Layout reads the four fields directly, so they must be assigned before layout runs; the
		// items are added in the same top-to-bottom order Layout uses.
		this.setCustomLayouter(new Layout());
		this.addToView(this.productDueDate);
		this.addToView(this.calculationType);
		this.addToView(this.includeActualStock);
		this.addToView(this.bondedState);
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);

		this.productDueDate.getElement().setNode(
				node.getChildNamed(MaterialDispositionCalculationComplete_.productDueDate));
		this.includeActualStock.getElement().setNode(
				node.getChildNamed(MaterialDispositionCalculationComplete_.includeActualStock));

		// Items are appended here rather than in the constructor, so the combo is empty until
		// setNode runs.
		ComboBox cbcalculationType = this.calculationType.getElement();
		cbcalculationType.addItem(Words.ArticleFromStowingOnly);
		cbcalculationType.addItem(Words.ArticleFromProductsOnly);
		cbcalculationType.addItem(Words.AllArticles);
		// articleFromProductsOnly is tested first, so if both flags are true the products-only
		// choice wins. Boolean.TRUE.equals treats null like false, so when neither flag is true
		// the combo falls back to all articles.
		if (Boolean.TRUE.equals(node
				.getChildNamed(MaterialDispositionCalculationComplete_.articleFromProductsOnly)
				.getValue())) {
			cbcalculationType.setSelectedItem(Words.ArticleFromProductsOnly);
		} else if (Boolean.TRUE.equals(node
				.getChildNamed(MaterialDispositionCalculationComplete_.articleFromStowingListOnly)
				.getValue())) {
			cbcalculationType.setSelectedItem(Words.ArticleFromStowingOnly);
		} else {
			cbcalculationType.setSelectedItem(Words.AllArticles);
		}

		ComboBox cbBondedState = this.bondedState.getElement();
		cbBondedState.addItem(Words.All);
		cbBondedState.addItem(Words.Bonded);
		cbBondedState.addItem(Words.NotBonded);

		// The stored value may be null; both equals tests reject it, so a null state selects All.
		Boolean value = node
				.getChildNamed(
						MaterialDispositionCalculationComplete_.bondedState)
				.getValue();
		if (Boolean.TRUE.equals(value)) {
			cbBondedState.setSelectedItem(Words.Bonded);
		} else if (Boolean.FALSE.equals(value)) {
			cbBondedState.setSelectedItem(Words.NotBonded);
		} else {
			cbBondedState.setSelectedItem(Words.All);
		}

	}

	/**
	 * Writes the two combo selections back into the editor model's node. The date and check box
	 * need no handling because setNode binds them directly. The null checks skip fields cleared by
	 * kill. Always returns null.
	 */
	@Override
	public List<RemoteCommitter> commitParagraph() {

		if (this.bondedState != null) {
			// Example: NotBonded fails both equals tests and stores false, while All stores null,
			// matching how setNode reads the value back.
			if (this.bondedState.getElement().getSelectedItem().equals(Words.All)) {
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.bondedState)
						.setValue(null, 0L);
			} else if (this.bondedState.getElement().getSelectedItem().equals(Words.Bonded)) {
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.bondedState)
						.setValue(true, 0L);
			} else {
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.bondedState)
						.setValue(false, 0L);
			}
		}

		// Each branch writes both flags so they never contradict the selection. Example:
		// ArticleFromProductsOnly stores stowing false and products true; AllArticles stores null
		// in both. setNode reads each pair back as the same choice.
		if (calculationType != null) {
			if (this.calculationType.getElement().getSelectedItem()
					.equals(Words.ArticleFromStowingOnly)) {
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.articleFromStowingListOnly)
						.setValue(true, 0L);
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.articleFromProductsOnly)
						.setValue(false, 0L);
			} else if (this.calculationType.getElement().getSelectedItem()
					.equals(Words.ArticleFromProductsOnly)) {
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.articleFromStowingListOnly)
						.setValue(false, 0L);
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.articleFromProductsOnly)
						.setValue(true, 0L);
			} else if (this.calculationType.getElement().getSelectedItem()
					.equals(Words.AllArticles)) {
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.articleFromStowingListOnly)
						.setValue(null, 0L);
				this.editor
						.getModel()
						.getNode()
						.getChildNamed(
								MaterialDispositionCalculationComplete_.articleFromProductsOnly)
						.setValue(null, 0L);
			}
		}

		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus goes to the date chooser, the topmost item.
		this.productDueDate.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		// Components are listed in the same top-to-bottom order that Layout places them.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.productDueDate);
		CheckedListAdder.addToList(focusList, this.calculationType);
		CheckedListAdder.addToList(focusList, this.includeActualStock);
		CheckedListAdder.addToList(focusList, this.bondedState);
		return focusList;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.productDueDate.setEnabled(isEnabled);
		this.calculationType.setEnabled(isEnabled);
		this.includeActualStock.setEnabled(isEnabled);
		this.bondedState.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// The guard makes kill idempotent; without it, a second call would dereference the fields
		// nulled below.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.productDueDate.kill();
		this.calculationType.kill();
		this.includeActualStock.kill();
		this.bondedState.kill();

		this.productDueDate = null;
		this.calculationType = null;
		this.includeActualStock = null;
		this.bondedState = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is 2*verticalBorder + 3*inner_verticalBorder + the four item
			// heights. For example, borders of 5, inner borders of 3 and heights of 20 each give
			// 10 + 9 + 80 = 99. Width is reported as 0; layoutContainer derives widths from the
			// parent.
			int h = verticalBorder;
			h += productDueDate.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += calculationType.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += includeActualStock.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += bondedState.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {

			// Each item's y is the previous item's bottom plus inner_verticalBorder, so the
			// placement order below matters.
			productDueDate.setLocation(horizontalBorder, verticalBorder);
			productDueDate.setSize(productDueDate.getPreferredSize());

			calculationType.setLocation(horizontalBorder,
					(productDueDate.getY() + productDueDate.getHeight() + inner_verticalBorder));
			// Combo boxes stretch to the parent width minus a border on each side, while the date
			// chooser and check box keep their preferred size.
			calculationType.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) calculationType.getPreferredSize().getHeight());

			includeActualStock.setLocation(horizontalBorder,

			(calculationType.getY() + calculationType.getHeight() + inner_verticalBorder));
			includeActualStock.setSize(includeActualStock.getPreferredSize());

			bondedState.setLocation(horizontalBorder,
					(includeActualStock.getY() + includeActualStock.getHeight() + inner_verticalBorder));
			bondedState.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) bondedState.getPreferredSize().getHeight());
		}
	}

}
