/*
 * Shows a ContactPanel for one contact node, with a preferred width fixed at 550 and the height
 * the panel asks for. Focus handling is passed on to the panel. getValues carries no data: it
 * returns a one-element array holding null for any action but CANCEL, and null for CANCEL, so it
 * only signals whether the popup was confirmed. kill releases the panel once.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ContactEditPopupInsert extends PopUpInsert {
  
  private static final long serialVersionUID = 1L;
  private ContactPanel panel;
  
  public ContactEditPopupInsert(Node<ContactComplete> node, boolean withVat) {
    // The second argument is true whenever the node holds a value; since instanceof is false on
    // null, a node with a null value passes false.
    this.panel = new ContactPanel(node, node.getValue() instanceof ContactComplete, withVat, null, null);
    this.panel.setNode(node);
    this.panel.setProgress(1f);
    setLayout(new Layout());
    add(this.panel);
  }
  
  @Override
  public void kill() {
    // The guard prevents a second kill from reaching the panel after it has been set to null.
    if (isKilled()) {
      return;
    }
    super.kill();
    this.panel.kill();
    this.panel = null;
  }
  
  @Override
  public boolean tryToGrabFocus() {
    return true;
  }
  
  @Override
  public List<Component> getFocusComponents() {
    return this.panel.getFocusComponents();
  }
  
  @Override
  public boolean isClosableWithEnter() {
    return false;
  }
  
  @Override
  public Object[] getValues(PopupAction isOK) {
    if (isOK == PopupAction.CANCEL) {
      return null;
    }
    return new Object[1];
  }
  
  @Override
  public boolean isInnerComponent(Component c) {
    return false;
  }
  
  private class Layout extends DefaultLayout {
    
    @Override
    public Dimension preferredLayoutSize(Container parent) {
      // Example: a panel with a preferred height of 300 gives a preferred size of 550 by 300,
      // whatever the panel's own preferred width is.
      return new Dimension(550, (int) ContactEditPopupInsert.this.panel.getPreferredSize().getHeight());
    }
    
    @Override
    public void layoutContainer(Container parent) {
      ContactEditPopupInsert.this.panel.setLocation(0, 0);
      // The panel keeps its preferred height instead of the parent's height, so any extra vertical
      // space stays empty below it.
      ContactEditPopupInsert.this.panel.setSize(parent.getWidth(), (int) ContactEditPopupInsert.this.panel.getPreferredSize().getHeight());
    }
    
  }
  
}
