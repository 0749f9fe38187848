/*
 * Shows the inventory's description in a single right-dependent text area that fills the panel.
 * setNode binds the text area to the description child. setEnabled makes it editable only while
 * the panel is enabled and the inventory is not APPROVED. The custom layout gives the panel a
 * fixed preferred height and stretches the area to fill it inside the borders.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class AdditionalInfoDetailsPanel extends DefaultDetailsPanel<InventoryLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextArea> description;

	public AdditionalInfoDetailsPanel(RowEditor<InventoryLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.AdditionalInfo);
		description = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Description,
				TitledItem.TitledItemOrientation.NORTH);
		description.setProgress(1);
		// The area's own preferred height is ignored, since the layout sizes it from the parent.
		description.setIgnorePrefHeight(true);
		setCustomLayouter(new Layout());
		addToView(description);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, description);
		return focusList;
	}

	/**
	 * Left empty, so this panel never takes focus through this call.
	 */
	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// There is no null check on the state child, so setEnabled expects a node that has one.
		InventoryStateE e = (InventoryStateE) editor.getModel().getNode()
				.getChildNamed(InventoryLight_.state).getValue();
		// A null state is not APPROVED, so the description stays editable. For example, if
		// isEnabled is true and the state is STARTED, it is editable; if the state is APPROVED, it
		// is read-only.
		description.setEnabled(isEnabled && e != InventoryStateE.APPROVED);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		description.kill();
		description = null;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Binds through InventoryComplete_.description even though the panel is typed on
		// InventoryLight.
		description.getElement().setNode(
				node.getChildNamed(InventoryComplete_.description));
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height is fixed at 200 pixels whatever the text length; width 0 leaves
			// it to the parent.
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			description.setLocation(horizontalBorder, verticalBorder);
			description.setSize(parent.getWidth() - 2 * horizontalBorder, parent.getHeight() - 2
					* verticalBorder);
		}
	}
}
