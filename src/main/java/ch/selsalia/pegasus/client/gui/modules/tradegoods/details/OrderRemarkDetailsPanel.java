/*
 * Shows a trade good's order remark in one text area bound to the orderRemark child node, filling
 * the panel inside its borders. Editing is possible only while the item is in draft state, because
 * setEnabled combines the requested flag with isStateDraft. switchState does nothing, so button
 * state changes leave the area unchanged.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class OrderRemarkDetailsPanel extends StateDependantDetailsPanel<TradeGoodsLight> {

    private static final long serialVersionUID = 1L;
    private RDTextArea textField;

    public OrderRemarkDetailsPanel(RowEditor<TradeGoodsLight> editor, RDProvider provider) {
	super(editor, provider);
	setTitleText(Words.OrderRemark);
	// The area is created before the layout is set and the area is added, because Layout refers to
	// it when positioning.
	textField = new RDTextArea(provider);
	setCustomLayouter(new Layout());
	addToView(textField);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
	return TradeGoodsLight_.state;
    }

    @Override
    public void requestFocusInWindowNow() {
	textField.requestFocusInWindowNow();
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	boolean isDraft = isStateDraft();
	// E.g. enabling a non-draft item still leaves both the panel and the area disabled.
	isEnabled = isEnabled && isDraft;
	super.setEnabled(isEnabled);
	textField.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
	// A second kill does nothing; textField is nulled afterwards, so later calls that use it would
	// fail.
	if (isKilled()) {
	    return;
	}
	super.kill();
	textField.kill();
	textField = null;
    }

    @Override
    public List<Component> getFocusComponents() {
	List<Component> focusList = new ArrayList<Component>();
	CheckedListAdder.addToList(focusList, textField);
	return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
	super.setNode(node);
	// The superclass is given the node first; the node must be non-null because its child is read
	// directly.
	textField.setNode(node.getChildNamed(TradeGoodsComplete_.orderRemark));
    }

    private class Layout extends DefaultLayout {
	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // The preferred height is fixed at 250 px; width 0 leaves the width to the parent.
	    return new Dimension(0, 250);
	}

	@Override
	public void layoutContainer(Container parent) {
	    // The area fills the parent minus the borders; e.g. 400x250 with borders of 10 gives
	    // 380x230 at (10,10).
	    textField.setLocation(horizontalBorder, verticalBorder);
	    textField.setSize(parent.getWidth() - 2 * horizontalBorder, parent.getHeight() - 2
		    * verticalBorder);
	}
    }
}
