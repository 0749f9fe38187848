/*
 * Wraps one TWMMatchPanel as the details section of a three-way-match row editor and hands
 * validation, focus, enabling, node binding and teardown straight to it. The inner Layout
 * stretches that panel over the whole parent, so the wrapper adds only a title.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details;

import ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils.TWMMatchPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ResolveDetailsPanel extends DefaultDetailsPanel<ThreeWayMatchLight> {

	private static final long serialVersionUID = 1L;

	private TWMMatchPanel panel;

	public ResolveDetailsPanel(RowEditor<ThreeWayMatchLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.TwmMatchingPanel);
		// The matching panel must exist before the layout and addToView use it, because Layout
		// reads the field on every layout pass.
		this.panel = new TWMMatchPanel(provider);
		setCustomLayouter(new Layout());
		addToView(this.panel);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return panel.validateParagraph();
	}

	@Override
	public void requestFocusInWindowNow() {
		panel.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		return panel.getFocusComponents();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		panel.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// Repeated kill calls return here, so the inner panel is not killed twice once the field
		// has been cleared.
		if (isKilled()) {
			return;
		}
		super.kill();
		panel.kill();
		// After teardown getMatchingPanel returns null.
		panel = null;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		panel.setNode(node);
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			panel.setLocation(0, 0);
			panel.setSize(parent.getSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A width of 0 leaves the width to the parent, while the height is fixed at 600.
			return new Dimension(0, 600);
		}

	}

	/**
	 * @return the matching panel
	 */
	public TWMMatchPanel getMatchingPanel() {
		return panel;
	}

}
