/*
 * Shows an article's catering point cost variants as master and detail: the variant period table
 * on the left, a separator, and a catering cost table on the right. The panel listens to the
 * variant table's selection and points the cost table's model at the cateringPoints child of the
 * selected variant row, clearing it when no row is selected. setNode clears the detail side first,
 * then binds the variant table to the new article. Edit rights come from the provider's write
 * right on the article's cateringPoints, or from add mode.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CateringCostTable;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.CateringPointVariantPeriodTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ArticleCateringPointVariantPanel extends DefaultPanel implements Nodable, Table2RowSelectionListener {

	private static final long serialVersionUID = 1L;
	private CateringPointVariantPeriodTable variantTable;
	private CateringCostTable cateringPointTable;
	private VerticalSeparator sep;
	private Node<BasicArticleComplete> articleNode;
	private boolean tender;
	private RDProvider provider;
	private boolean canEdit;

	public ArticleCateringPointVariantPanel(JComponent parentComponent, RDProvider provider, boolean isAdd) {
		this.provider = provider;
		// Add mode grants editing even without the write right; canEdit also decides whether the
		// cost table is editable and whether both add buttons are shown.
		this.canEdit = provider.isWritable(BasicArticleComplete_.cateringPoints) || isAdd;
		variantTable = new CateringPointVariantPeriodTable(parentComponent, provider, isAdd);
		// The anonymous subclass empties load and the process cost hooks, so the cost table loads
		// nothing itself and gets its rows only from the node this panel sets on its model.
		cateringPointTable = new CateringCostTable(this, provider, canEdit, null, false,
				ComboBoxFactory.DepartmentType.ALL, false) {
			@Override
			public void load(boolean b) {
			}

			@Override
			public void addProcessCost(ReloadablePriceView costs) {
			}

			@Override
			public void removeProcessCost(ReloadablePriceView costs) {
			}
		};
		// Selection in the variant table drives tableRowSelected, the only place the cost table
		// receives a non-null node.
		variantTable.getModel().addTableSelectionListener(this);
		sep = new VerticalSeparator();
		variantTable.setHasAddButton(canEdit || isAdd);
		cateringPointTable.setHasAddButton(canEdit || isAdd);
		variantTable.ensureAddButton(Words.Add, canEdit || isAdd);
		cateringPointTable.ensureAddButton(Words.Add, canEdit || isAdd);

		setLayout(new Layout());
		setProgress(1f);
		getFader().setPermanent(true);
		add(variantTable);
		add(sep);
		add(cateringPointTable);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The null checks let this run after kill has cleared the table fields.
		if (variantTable != null) {
			variantTable.setEnabled(isEnabled);
		}
		if (cateringPointTable != null) {
			cateringPointTable.setEnabled(isEnabled);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order is the variant table, then the cost table.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, variantTable);
		CheckedListAdder.addToList(focusList, cateringPointTable);
		return focusList;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		variantTable.setVisibleContainer(pane);
		cateringPointTable.setVisibleContainer(pane);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		variantTable.kill();
		cateringPointTable.kill();
		sep.kill();
		variantTable = null;
		cateringPointTable = null;
		sep = null;
	}

	@Override
	public void requestFocusInWindowNow() {
		variantTable.requestFocusInWindowNow();
	}

	@Override
	public Node<?> getNode() {
		return articleNode;
	}

	@Override
	public void setNode(Node<?> node) {
		// The unchecked cast expects an article node; the cost table is emptied first, so it does
		// not keep showing cost rows from the previous article until a new variant is picked.
		articleNode = (Node<BasicArticleComplete>) node;
		cateringPointTable.getModel().setNode(null);
		variantTable.setNode(node);
		// The variant table gets the whole article node, while its model gets only the
		// cateringPoints child.
		variantTable.getModel().setNode(node.getChildNamed(BasicArticleComplete_.cateringPoints));
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is fixed at 200 px; width is left to the parent.
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The left width adds a period editor, a small delete button and an input combo, each
			// with cell padding on both sides: 180 + 8 + 20 + 8 + 120 + 8 = 344 with padding 4, so
			// the separator sits at x = 344 and the cost table takes the remaining width.
			int w = TitledPeriodEditor.getPreferredWidth(parent, false, true);
			w += 2 * variantTable.getCellPadding();
			w += DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
			w += 2 * variantTable.getCellPadding();

			w += InputComboBox2.getPreferredWidth(parent, 11) + 2 * variantTable.getCellPadding();
			variantTable.setLocation(0, 0);
			variantTable.setSize(w, parent.getHeight());
			sep.setLocation(variantTable.getWidth(), 0);
			sep.setSize((int) sep.getPreferredSize().getWidth(), parent.getHeight());
			cateringPointTable.setLocation(sep.getX() + sep.getWidth(), 0);
			cateringPointTable.setSize(parent.getWidth() - cateringPointTable.getX(), parent.getHeight());
		}
	}

	@Override
	public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
		// A null panel means the selection was cleared, so the cost table is emptied.
		if (panel == null) {
			cateringPointTable.getModel().setNode(null);
		} else {
			// Only rows belonging to the variant table update the cost table; selections reported
			// from any other table are ignored.
			if (panel.getModel().getParentModel().getTable() == variantTable) {
				cateringPointTable.getModel().setNode(
						panel.getModel().getNode().getChildNamed(CateringPointCostVariantComplete_.cateringPoints));
			}
		}
	}
}
