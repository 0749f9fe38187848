/*
 * Shows a supplier's comment in one text area inside a titled details panel. setNode binds the
 * area to the comment child of the supplier node, so edits in the area go straight to that node.
 * The inner layout fills the panel with the area, inset by the border on every side. Focus,
 * enabling and kill are all forwarded to the area.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CommentDetailsPanel extends
		DefaultDetailsPanel<SupplierLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * Created in the constructor and set to null by kill, so any method that uses it must run
	 * between the two.
	 */
	private RDTextArea textArea;

	public CommentDetailsPanel(RowEditor<SupplierLight> editor,
			RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Comment);
		setCustomLayouter(new Layout());
		textArea = new RDTextArea(provider);
		addToView(textArea);
	}

	@Override
	public void requestFocusInWindowNow() {
		textArea.requestFocusInWindowNow();
	}

	@Override
	public void switchState(Button.ButtonState newState) {

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		textArea.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// A second kill returns here, so the area is not killed twice and the nulled field is
		// never dereferenced.
		if (isKilled()) {
			return;
		}
		super.kill();
		textArea.kill();
		textArea = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, textArea);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Only the comment child is handed to the area. The node passed in must not be null, since
		// getChildNamed is called on it.
		textArea.setNode(node.getChildNamed(SupplierComplete_.comment));
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A width of 0 leaves the width to the parent. The height is fixed at 150, whatever
			// the length of the text.
			return new Dimension(0, 150);
		}

		@Override
		public void layoutContainer(Container parent) {
			textArea.setLocation(horizontalBorder, verticalBorder);
			// For example, a 400x200 panel with a horizontal border of 10 and a vertical border of
			// 5 gives the area 380x190 at (10,5).
			textArea.setSize(parent.getWidth() - 2 * horizontalBorder,
					parent.getHeight() - 2 * verticalBorder);
		}

	}

}
