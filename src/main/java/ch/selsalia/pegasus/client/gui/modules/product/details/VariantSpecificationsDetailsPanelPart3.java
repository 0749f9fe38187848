/*
 * Shows a product variant's comment in one titled text area that fills the whole details panel.
 * setNode binds the text area to the comment child of the given node. setEnabled allows editing
 * only while the variant is in draft state. The panel reports expandable content only when that
 * comment text is non-empty. The inner layout stretches the area over the panel inside the
 * borders.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class VariantSpecificationsDetailsPanelPart3 extends StateDependantDetailsPanel<ProductComplete> implements NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the variant comment and set to null by kill, so no other method here should run
	 * after kill.
	 */
	private TitledItem<RDTextArea> comment;

	public VariantSpecificationsDetailsPanelPart3(RowEditor<ProductComplete> parent, RDProvider rdProvider) {
		super(parent, rdProvider, true, true, true);

		setTitleText(Words.Comment);

		// NORTH places the title above the text area.
		this.comment = new TitledItem<RDTextArea>(new RDTextArea(rdProvider), Words.CommentShowInCatalog,
				TitledItem.TitledItemOrientation.NORTH);
		this.comment.setIgnorePrefHeight(true);
		// Sets the maximum string length to the largest int, so no practical length limit applies.
		this.comment.getElement().setMaxStringLength(Integer.MAX_VALUE);

		setCustomLayouter(new Layout());
		addToView(this.comment);
	}

	@Override
	public boolean hasExpandableContent() {
		// Without a node the text counts as empty, so the result is false. Whitespace-only text
		// still counts as content, because only isEmpty is checked.
		String t = this.node != null ?
				this.node.getChildNamed(ProductVariantComplete_.comment).getValue() :
				"";
		return t != null && !t.isEmpty();
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ProductVariantLight_.state;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The base class receives the node first. The text area is then bound to that node's
		// comment child.
		this.comment.getElement().setNode(node.getChildNamed(ProductVariantComplete_.comment));
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.comment);
		return focusList;
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public void switchState(Button.ButtonState newState) {

	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		return null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The caller's flag and the draft state must both hold. For example, setEnabled(true) on a
		// non-draft variant still disables both the panel and the text area.
		boolean isDraft = isStateDraft();
		boolean enabled = isEnabled && isDraft;
		super.setEnabled(enabled);
		this.comment.setEnabled(enabled);
	}

	@Override
	public void kill() {
		// A repeated kill returns here, so the text area is killed only once before the field is
		// cleared.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.comment.kill();
		this.comment = null;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.comment.requestFocusInWindowNow();
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int currentY = verticalBorder;

			int w = parent.getWidth();
			int w4tl = (w - ((2 * horizontalBorder) + 3
					*
					(horizontalBorder * 2)))
					/ 4;

			int w2tl = (w - ((2 * horizontalBorder) + 2
					*
					horizontalBorder))
					/ 2;

			// setLocation must run before setSize, because the height is derived from
			// comment.getY(). For example, a 400 by 200 parent with both borders at 5 gives a 390
			// by 190 area at (5, 5).
			comment.setLocation(horizontalBorder, verticalBorder);
			comment.setSize(parent.getWidth() - 2 * horizontalBorder,
					parent.getHeight() - (comment.getY() + verticalBorder));
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height is 120 plus the top and bottom borders, so a border of 5 gives
			// 130. The preferred width is 0.
			int h = verticalBorder;
			h += 120;
			h += verticalBorder;

			return new Dimension(0, h);
		}

	}

}
