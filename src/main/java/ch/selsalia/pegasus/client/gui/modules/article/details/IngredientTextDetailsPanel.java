/*
 * Edits an article's ingredient description in a titled HTML text area bound to the node's
 * ingredientText child. The panel starts expanded, always reports expandable content, takes focus
 * and hands focus requests to the text area. It adds no remote committers of its own. The area
 * fills the panel inside the layout borders.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDHtmlEditTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class IngredientTextDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> {

	private static final long serialVersionUID = 1L;
	private TitledItem<RDHtmlEditTextArea> ingredientText;

	public IngredientTextDetailsPanel(RowEditor<BasicArticleLight> editor, RDProvider provider) {
		super(editor, provider, true, true, true);
		setExanded(true);
		setTitleText(Words.IngredientDescription);
		ingredientText = new TitledItem<RDHtmlEditTextArea>(new RDHtmlEditTextArea(provider), Words.IngredientDescription, TitledItem.TitledItemOrientation.NORTH);
		// Preferred height is ignored, so the custom layout alone decides how tall the area is.
		ingredientText.setIgnorePrefHeight(true);
		// The text length is limited only by the int range.
		ingredientText.getElement().setMaxStringLength(Integer.MAX_VALUE);
		setCustomLayouter(new Layout());
		addToView(ingredientText);
	}

	@Override
	public boolean hasExpandableContent() {
		return true;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The base node is set first, and then the text area is bound to the ingredient text
		// child.
		ingredientText.getElement().setNode(node.getChildNamed(BasicArticleComplete_.ingredientText));
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, ingredientText);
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
		boolean enabled = isEnabled;
		super.setEnabled(enabled);
		// The text area follows the panel's enabled state directly, with no further condition.
		ingredientText.setEnabled(enabled);
	}

	@Override
	public void kill() {
		// Guard so a repeated kill does not reach the already cleared text area.
		if (isKilled()) {
			return;
		}
		super.kill();
		ingredientText.kill();
		ingredientText = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The area is inset by the horizontal and vertical borders on every side, so it is 2
			// borders narrower and shorter than the parent.
			ingredientText.setLocation(horizontalBorder, verticalBorder);
			ingredientText.setSize(parent.getWidth() - 2 * horizontalBorder, parent.getHeight() - 2 * verticalBorder);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = verticalBorder;
			// Preferred height is 180 plus the top and bottom borders, and the width of 0 leaves
			// the width to the parent layout.
			h += 180;
			h += verticalBorder;
			return new Dimension(0, h);
		}


	}

	@Override
	public void requestFocusInWindowNow() {
		this.ingredientText.requestFocusInWindowNow();
	}

}
