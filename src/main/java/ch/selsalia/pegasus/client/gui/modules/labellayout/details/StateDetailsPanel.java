/*
 * Shows two Boolean combo boxes for a label layout's active and approved flags, each offering
 * FALSE and TRUE. setNode fills both combos with one freshly built value list and binds each to
 * its matching child node. Layout stacks the two combos with the smaller inner gap between them.
 * setEnabled locks the active flag once the layout is approved, while the approved flag stays
 * editable whenever the panel is enabled and the provider allows writing it.
 */
package ch.selsalia.pegasus.client.gui.modules.labellayout.details;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StateDetailsPanel extends DefaultDetailsPanel<LabelLayoutComplete> {

	private static final long serialVersionUID = 1L;
	private TitledItem<RDComboBox> active;
	private TitledItem<RDComboBox> approved;

	public StateDetailsPanel(RowEditor<LabelLayoutComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.State);
		setCustomLayouter(new Layout());
		this.active = createStateItem(provider, Words.Active);
		this.approved = createStateItem(provider, Words.Approved);
		addToView(this.active);
		addToView(this.approved);
	}

	/**
	 * Both items display their values through the converter registered for BooleanConverter, with
	 * the title placed above the combo.
	 */
	private TitledItem<RDComboBox> createStateItem(RDProvider provider, String title) {
		return new TitledItem<RDComboBox>(
				new RDComboBox(provider, ConverterRegistry.getConverter(BooleanConverter.class)), title,
				TitledItemOrientation.NORTH);
	}

	@Override
	public void setNode(Node<?> node) {
		// Calls super first, then builds one node list of FALSE and TRUE that both combos share as
		// possible values. Each combo gets its values before it is bound to its child node.
		super.setNode(node);
		Node<?> possibleStates = INodeCreator.getDefaultImpl()
				.createNodes(Arrays.asList(Boolean.FALSE, Boolean.TRUE), false);
		this.active.getElement().refreshPossibleValues(possibleStates);
		this.active.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.active));
		this.approved.getElement().refreshPossibleValues(possibleStates);
		this.approved.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.approved));
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.active);
		CheckedListAdder.addToList(focusList, this.approved);
		return focusList;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// A missing or unreadable approved value, including one whose lookup throws, counts as not
		// approved.
		Boolean isApproved = false;
		try {
			isApproved = (Boolean) this.editor.getModel().getNode().getChildNamed(LabelLayoutComplete_.approved)
					.getValue();
		} catch (Exception e) {
		}
		boolean isEnable = isEnabled && !Boolean.TRUE.equals(isApproved);
		// Example: panel enabled, approved TRUE and the write right present leaves active disabled
		// but approved enabled, so the flag can still be cleared; without the write right approved
		// is disabled in every case.
		boolean canWrite = this.provider.isWritable(LabelLayoutComplete_.approved);
		super.setEnabled(isEnable);
		this.active.setEnabled(isEnable);
		this.approved.setEnabled(isEnabled && canWrite);
	}

	@Override
	public void kill() {
		// A second call returns here; after kill both fields are null, so layout and setEnabled
		// must not run again.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.active.kill();
		this.approved.kill();
		this.active = null;
		this.approved = null;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Initial focus goes to the active combo, which is also first in the focus list.
		this.active.requestFocusInWindowNow();
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Both combos share one width, the parent width minus both horizontal borders, and are
			// separated by inner_verticalBorder rather than verticalBorder.
			int width = parent.getWidth() - 2 * StateDetailsPanel.this.horizontalBorder;
			StateDetailsPanel.this.active.setLocation(StateDetailsPanel.this.horizontalBorder, StateDetailsPanel.this.verticalBorder);
			StateDetailsPanel.this.active.setSize(width, (int) StateDetailsPanel.this.active.getPreferredSize().getHeight());
			StateDetailsPanel.this.approved.setLocation(StateDetailsPanel.this.horizontalBorder,
					StateDetailsPanel.this.active.getY() + StateDetailsPanel.this.active.getHeight()
							+ StateDetailsPanel.this.inner_verticalBorder);
			StateDetailsPanel.this.approved.setSize(width,
					(int) StateDetailsPanel.this.approved.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Example: verticalBorder 10, inner_verticalBorder 4 and preferred heights of 40 and
			// 40 give 20 + 4 + 80 = 104.
			int height = 2 * StateDetailsPanel.this.verticalBorder + StateDetailsPanel.this.inner_verticalBorder;
			height += StateDetailsPanel.this.active.getPreferredSize().getHeight();
			height += StateDetailsPanel.this.approved.getPreferredSize().getHeight();
			return new Dimension(0, height);
		}
	}
}
