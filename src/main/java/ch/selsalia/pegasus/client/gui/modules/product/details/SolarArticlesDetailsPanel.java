/*
 * Shows a product variant's article components in one ArticleQuantityTable that fills the whole
 * panel. setNode binds the table model to the components of the first product component group
 * under the bound node. setEnabled combines the caller's flag with the draft state: the panel
 * itself is enabled only for drafts, while an enabled non-draft table stays reachable but cannot
 * be edited. kill releases the table and sets the field to null, so nothing may use the table
 * after kill.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleQuantityTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

public class SolarArticlesDetailsPanel extends StateDependantDetailsPanel<ProductComplete> {

	private static final long         serialVersionUID = 1L;

	private ArticleQuantityTable table;

	public SolarArticlesDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Articles);
		table = new ArticleQuantityTable();
		setCustomLayouter(new Layout());
		addToView(table);
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		// Names the child field that holds the modification state of the bound node.
		return ProductVariantLight_.state;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Only the first entry of productComponentGroups is used, so components of any further
		// groups never show in this panel.
		Node<?> firstGroup = node.getChildNamed(ComplexProductVariantComplete_.productComponentGroups).getFailSafeChildIterator().next();
		// The table model is bound to the group's components node, so edits in the table go
		// straight into that node.
		table.getModel().setNode(firstGroup.getChildNamed(SimpleProductComponentGroupComplete_.components));
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, table);
		return focusList;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		table.kill();
		table = null;
	}

	@Override
	public void paint(Graphics g) {
		// Paints in a fixed order: the antialiased rounded background, then the skin in the UP
		// state over it, then the clip. The clip therefore limits only the overlay and the
		// children, not the background or the skin.
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (hasBackground) {
			g2.setColor(innerBackground);
			g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
		}
		if (hasSkin) {
			skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
		}
		if (useCliping) {
			g2.clip(getClipingArea());
		}
		paintOverBackgroundUnderComponents(g2);
		paintChildren(g2);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		boolean isDraft = this.isStateDraft();
		// For example, isEnabled true on a non-draft gives a disabled panel, while the branch
		// below still enables the table and makes it read-only.
		boolean enabled = isEnabled && isDraft;
		super.setEnabled(enabled);
		if (isEnabled) {
			// Enabling without draft keeps the table reachable while setEditable(false) blocks
			// edits.
			table.setEnabled(isEnabled);
			table.setEditable(isDraft);
		} else {
			// When disabled, the table is disabled whatever the draft state is.
			table.setEnabled(isEnabled);
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		// nothing to focus
	}

	private class Layout extends DefaultLayout {
		/**
		 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			// The table is the only child and takes the parent's full width and height from the
			// top-left corner.
			int top = 0;
			table.setLocation(0, top);
			table.setSize(parent.getWidth(), parent.getHeight());
		}

		/**
		 * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The panel's preferred size is the table's, because the table fills it completely.
			return table.getPreferredSize();
		}
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel#addFocusCycleChangeListener(ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener)
	 */
	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		// The listener is also added to the table model, so focus cycle changes inside the table
		// reach it.
		table.getModel().addFocusCycleChangeListener(listener);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel#validateParagraph()
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// The panel has no checks of its own, so it always reports an empty list.
		return new ArrayList<>();
	}
}
