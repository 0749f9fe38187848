/*
 * Shows a LegTable inside a popup so that a flight's leg list can be edited. The constructor puts
 * the table in ADHOC mode, gives it the flight node as ad-hoc node and then the leg list node. A
 * private layout stretches the table over the whole insert and reports the table's own preferred
 * size. Focus components come from the table, and Enter does not close the popup.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.LegTable;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class EditLegListPopupInsert extends PopUpInsert {
    
    private static final long serialVersionUID = 1L;
    
    private LegTable legTable;
    private Node<FlightComplete> flightNode;
    
    public EditLegListPopupInsert(final Node<List<ALegComplete>> legs, final Node<FlightComplete> flightNode,
	    final RDProvider provider) {
	this.legTable = new LegTable(provider, LegTable.LegTableType.ADHOC, false, true);
	this.legTable.setAdHocNode(flightNode);
	this.legTable.setNode(legs);
	this.setLayout(new Layout());
	this.flightNode = flightNode;
	add(this.legTable);
    }
    
    @Override
    public void kill() {
	// The guard makes kill idempotent, because legTable is nulled afterwards.
	if (isKilled()) {
	    return;
	}
	super.kill();
	this.legTable.kill();
	this.legTable = null;
    }
    
    @Override
    public boolean tryToGrabFocus() {
	// Reports success without moving focus itself.
	return true;
    }
    
    @Override
    public List<Component> getFocusComponents() {
	return this.legTable.getFocusComponents();
    }
    
    @Override
    public boolean isClosableWithEnter() {
	return false;
    }
    
    @Override
    public Object[] getValues(final PopupAction isOK) {
	return null;
    }
    
    @Override
    public boolean isInnerComponent(final Component c) {
	return false;
    }
    
    private class Layout extends DefaultLayout {
	
	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    // The popup is sized to whatever the table prefers.
	    return EditLegListPopupInsert.this.legTable.getPreferredSize();
	}
	
	@Override
	public void layoutContainer(final Container parent) {
	    // The table fills the insert from its top-left corner.
	    EditLegListPopupInsert.this.legTable.setLocation(0, 0);
	    EditLegListPopupInsert.this.legTable.setSize(parent.getSize());
	}
    }
    
}
