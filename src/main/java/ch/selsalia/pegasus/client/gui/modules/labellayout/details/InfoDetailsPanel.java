/*
 * Read-only information panel for a label layout with four fields: last update time and user, and
 * last approval time and user. Each field is a TitledItem holding a TextLabel that formats its
 * value through a date-time or user converter. setNode binds each label to the matching child of
 * the given node, and the inner Layout stacks the four items vertically at full width. The panel
 * offers no focus components, and kill releases the items once, ignoring later calls.
 */
package ch.selsalia.pegasus.client.gui.modules.labellayout.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InfoDetailsPanel extends DefaultDetailsPanel<LabelLayoutComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * All four items are built in the constructor and set to null by kill.
	 */
	private TitledItem<TextLabel> lastUpdateTime;
	private TitledItem<TextLabel> lastUpdateUser;
	private TitledItem<TextLabel> lastApprovedTime;
	private TitledItem<TextLabel> lastApprovedUser;

	public InfoDetailsPanel(RowEditor<LabelLayoutComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Information);
		setCustomLayouter(new Layout());
		lastUpdateTime = createDateTimeItem(Words.LastUpdate);
		lastUpdateUser = createUserItem(Words.LastUpdatedBy);
		lastApprovedTime = createDateTimeItem(Words.ApprovedAt);
		lastApprovedUser = createUserItem(Words.ApprovedBy);
		addToView(lastUpdateTime);
		addToView(lastUpdateUser);
		addToView(lastApprovedTime);
		addToView(lastApprovedUser);
	}

	private TitledItem<TextLabel> createDateTimeItem(String title) {
		// The title sits above the label (NORTH), and values are shown through the registry's
		// DateTimeConverter.
		TitledItem<TextLabel> item = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateTimeConverter.class)), title,
			TitledItem.TitledItemOrientation.NORTH);
		// Read-only, so the panel only displays these values.
		item.getElement().setReadOnlyTextField(true);
		return item;
	}

	private TitledItem<TextLabel> createUserItem(String title) {
		// Same as createDateTimeItem except that values go through the UserConverter.
		TitledItem<TextLabel> item = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)), title,
			TitledItem.TitledItemOrientation.NORTH);
		item.getElement().setReadOnlyTextField(true);
		return item;
	}

	@Override
	public void setNode(Node<?> node) {
		// The parent is bound first; each label then gets the child for its field, so node must
		// not be null.
		super.setNode(node);
		this.lastUpdateTime.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.updateTime));
		this.lastUpdateUser.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.updateUser));
		this.lastApprovedTime.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.lastApprovedTime));
		this.lastApprovedUser.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.lastApprovedUser));
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public List<Component> getFocusComponents() {
		// Returns a new empty list on each call, as no field here takes focus.
		return new ArrayList<Component>();
	}

	@Override
	public boolean grabsFocus() {
		// The panel takes focus except while the editor model is adding a row.
		return !editor.getModel().isAddRow();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.lastUpdateTime.setEnabled(isEnabled);
		this.lastUpdateUser.setEnabled(isEnabled);
		lastApprovedTime.setEnabled(isEnabled);
		lastApprovedUser.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// Returns early once killed, because the fields are null after the first kill and would
		// fail on a second one.
		if (isKilled()) {
			return;
		}
		super.kill();
		lastUpdateTime.kill();
		lastUpdateUser.kill();
		lastApprovedTime.kill();
		lastApprovedUser.kill();
		lastUpdateTime = null;
		lastUpdateUser = null;
		lastApprovedTime = null;
		lastApprovedUser = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Each item spans the parent width minus both side borders and takes its preferred
			// height; for example, a width of 300 with horizontalBorder 5 gives 290.
			int width = parent.getWidth() - 2 * horizontalBorder;
			lastUpdateTime.setLocation(horizontalBorder, verticalBorder);
			lastUpdateTime.setSize(width, (int) lastUpdateTime.getPreferredSize().getHeight());
			// Each later item starts below the previous one, separated by inner_verticalBorder.
			lastUpdateUser.setLocation(horizontalBorder, lastUpdateTime.getY() + lastUpdateTime.getHeight() + inner_verticalBorder);
			lastUpdateUser.setSize(width, (int) lastUpdateUser.getPreferredSize().getHeight());
			lastApprovedTime.setLocation(horizontalBorder, lastUpdateUser.getY() + lastUpdateUser.getHeight() + inner_verticalBorder);
			lastApprovedTime.setSize(width, (int) lastApprovedTime.getPreferredSize().getHeight());
			lastApprovedUser.setLocation(horizontalBorder, lastApprovedTime.getY() + lastApprovedTime.getHeight() + inner_verticalBorder);
			lastApprovedUser.setSize(width, (int) lastApprovedUser.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Two outer borders plus three gaps between four items, then each preferred height;
			// with borders of 5, gaps of 3 and items of 20 this gives 10 + 9 + 80 = 99.
			int height = 2 * verticalBorder + 3 * inner_verticalBorder;
			// The compound += casts the double sum back to int at each step.
			height += lastUpdateTime.getPreferredSize().getHeight();
			height += lastUpdateUser.getPreferredSize().getHeight();
			height += lastApprovedTime.getPreferredSize().getHeight();
			height += lastApprovedUser.getPreferredSize().getHeight();
			// The preferred width is 0; only the height is computed.
			return new Dimension(0, height);
		}
	}

}
