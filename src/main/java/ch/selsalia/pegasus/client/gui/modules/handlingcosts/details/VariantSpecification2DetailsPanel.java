/*
 * Details panel for a handling-cost variant with two inputs: an internal comment area and a remark
 * field. `setNode` binds each input to the matching child of the variant node. `setEnabled` lets
 * the user edit them only while the variant's state is draft and the panel itself is enabled. The
 * private layout puts the comment area at the top with a fixed height and the remark directly
 * below it. `kill` shuts down both inputs once and drops the references to them.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class VariantSpecification2DetailsPanel extends VariantBasedStateDependantDetailsPanel<HandlingCostVariantComplete, HandlingCostComplete> {
	
	private static final long serialVersionUID = 1L;
	
	private TitledItem<RDTextField> remarkField;
	
	private TitledItem<RDTextArea> internalComment;
	
	/**
	 * The comment area ignores its preferred height because the layout gives it a fixed height of
	 * 120.
	 */
	public VariantSpecification2DetailsPanel(RowEditor<HandlingCostComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Details);
		setCustomLayouter(new Layout());
		remarkField = new TitledItem<RDTextField>(new RDTextField(provider), Words.Remark, TitledItemOrientation.NORTH);
		internalComment = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.InternalComment, TitledItemOrientation.NORTH);
		internalComment.setIgnorePrefHeight(true);
		addToView(remarkField);
		addToView(internalComment);
	}
	
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return HandlingCostVariantComplete_.state;
	}
	
	@Override
	public void requestFocusInWindowNow() {
		// nothing
	}
	
	@Override
	public List<Component> getFocusComponents() {
		// Focus order is comment first, then remark, which matches their top-to-bottom order on
		// screen.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, internalComment);
		CheckedListAdder.addToList(focusList, remarkField);
		return focusList;
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// The superclass gets the raw flag, while the two inputs get a stricter one. For example,
		// `isEnabled` true with a state that is not draft gives `enabled` false, so both inputs
		// are disabled while the panel stays enabled.
		super.setEnabled(isEnabled);
		boolean drafted = isStateDraft();
		boolean enabled = drafted && isEnabled;

		remarkField.setEnabled(enabled);
		internalComment.setEnabled(enabled);
	}
	
	@Override
	public void kill() {
		// The guard makes a second call return early; without it, `kill` would be called on inputs
		// that are already set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		remarkField.kill();
		remarkField = null;
		internalComment.kill();
		internalComment = null;
	}
	
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The node must not be null. Each input is bound to its own child: the remark field to
		// `remark` and the comment area to `comment`.
		remarkField.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.remark));
		internalComment.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.comment));
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			// The comment area sits inside the borders, spans the full width minus both borders
			// and is 120 pixels high.
			internalComment.setLocation(horizontalBorder, verticalBorder);
			internalComment.setSize(parent.getWidth() - (2 * horizontalBorder), 120);
			
			// The remark goes one vertical border below the comment's bottom edge, at its own
			// preferred height.
			remarkField.setLocation(horizontalBorder, internalComment.getY() + internalComment.getHeight() + verticalBorder);
			remarkField.setSize(parent.getWidth() - (2 * horizontalBorder), (int) remarkField.getPreferredSize().getHeight());
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			
			// The preferred height is a fixed 340 and the width is 0, so the parent decides the
			// width.
			return new Dimension(0, 340);
		}
		
	}
}
