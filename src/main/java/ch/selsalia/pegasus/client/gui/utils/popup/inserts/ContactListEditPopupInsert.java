/*
 * Wraps a ContactListEditPanel built from a node holding a list of contacts. The insert's
 * preferred size is the panel's own, and layout stretches the panel over the full insert. Focus
 * components come from the panel. getValues returns null for CANCEL and otherwise a one-element
 * array holding null, so it signals confirmation only.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactListEditPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ContactListEditPopupInsert extends PopUpInsert {
  
  private static final long serialVersionUID = 1L;
  private ContactListEditPanel panel;
  
  public ContactListEditPopupInsert(Node<List<ContactComplete>> list) {
    this.panel = new ContactListEditPanel(list);
    setLayout(new Layout());
    add(this.panel);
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
  
  @Override
  public void kill() {
    if (isKilled()) {
      return;
    }
    super.kill();
    this.panel.kill();
    this.panel = null;
  }
  
  private class Layout extends DefaultLayout {
    
    @Override
    public Dimension preferredLayoutSize(Container parent) {
      return ContactListEditPopupInsert.this.panel.getPreferredSize();
    }
    
    @Override
    public void layoutContainer(Container parent) {
      ContactListEditPopupInsert.this.panel.setLocation(0, 0);
      ContactListEditPopupInsert.this.panel.setSize(parent.getSize());
    }
    
  }
  
}
