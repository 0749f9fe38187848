/*
 * Provides a popup body for picking a store position, with an optional department combo box placed
 * below the search box. The search box is always filtered by the transaction type. For restricted
 * purchase or requisition receives, it is further limited to IN store entries. getValues returns
 * only a one-element array on confirm or null on cancel, and the inner Layout places the search
 * row at the top with the department row 10 pixels below it.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.tableui;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class StorePositionChangePopupInsert extends PopUpInsert {
  
  private static final long serialVersionUID = 1L;
  
  private TitledItem<ComboBox> department;
  
  private TitledItem<StorePositionSearchBox> searchBox;
  
  /**
   * Short form: no department node and no department row.
   */
  public StorePositionChangePopupInsert(final Node<StorePositionLight> node, final TransactionType type, final boolean useRestrictions) {
    this(node, null, false, type, useRestrictions);
  }
  
  public StorePositionChangePopupInsert(final Node<StorePositionLight> node, final Node<InternalCostCenterComplete> departmentNode,
          final boolean showDepartment, final TransactionType type, final boolean useRestrictions) {
    // The department row exists only when showDepartment is true; otherwise the field stays null
    // and layout, isInnerComponent and kill skip it.
    if (showDepartment) {
      this.department =
              new TitledItem<ComboBox>(new ComboBox(departmentNode, NodeToolkit
                      .getAffixList(InternalCostCenterComplete.class), ConverterRegistry
                              .getConverter(DepartmentConverter.class), true, true), Words.Department,
                      TitledItem.TitledItemOrientation.NORTH);
    }
    this.searchBox = new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(), Words.StorePosition,
            TitledItem.TitledItemOrientation.NORTH);
    // restricted receive transactions only offer IN store positions
    if ((type == TransactionType.REQUISITION_RECEIVE || type == TransactionType.PURCHASE_RECEIVE) && useRestrictions) {
      this.searchBox.getElement().setStoreFilter(StoreEntryTypeE.IN);
    }
    this.searchBox.getElement().setNode(node);
    // The transaction-type filter applies for every type, whether or not the IN store filter was
    // set above.
    this.searchBox.getElement().setFilter(type);
    setLayout(new Layout());
    add(this.searchBox);
    if (showDepartment) {
      add(this.department);
    }
  }
  
  @Override
  public boolean tryToGrabFocus() {
    return true;
  }
  
  @Override
  public List<Component> getFocusComponents() {
    return this.searchBox.getFocusComponents();
  }
  
  @Override
  public boolean isClosableWithEnter() {
    return false;
  }
  
  @Override
  public Object[] getValues(final PopupAction isOK) {
    // Returns null on cancel; for any other action it returns a one-element array whose single
    // slot is null.
    if (isOK == PopupAction.CANCEL) {
      return null;
    }
    return new Object[1];
  }
  
  @Override
  public boolean isInnerComponent(final Component c) {
    // Only the department combo box is checked; without a department, no component counts as
    // inner.
    if (this.department != null) {
      return this.department.isInnerComponent(c);
    }
    return false;
  }
  
  @Override
  public void kill() {
    // The guard makes repeated kill calls harmless, and each field is nulled after it is killed.
    if (isKilled()) {
      return;
    }
    super.kill();
    this.searchBox.kill();
    this.searchBox = null;
    if (this.department != null) {
      this.department.kill();
      this.department = null;
    }
  }
  
  private class Layout extends DefaultLayout {
    
    @Override
    public Dimension preferredLayoutSize(final Container parent) {
      if (StorePositionChangePopupInsert.this.department != null) {
        // Height includes 10-pixel margins above and below plus a 10-pixel gap, hence +30 with a
        // department and +20 without; for example, rows of 40 and 30 pixels give 100.
        return new Dimension(0, (int) (StorePositionChangePopupInsert.this.searchBox.getPreferredSize().getHeight()
                + StorePositionChangePopupInsert.this.department.getPreferredSize().getHeight() + 30));
      }
      return new Dimension(0, (int) (StorePositionChangePopupInsert.this.searchBox.getPreferredSize().getHeight() + 20));
    }
    
    @Override
    public void layoutContainer(final Container parent) {
      StorePositionChangePopupInsert.this.searchBox.setLocation(10, 10);
      // The search row spans the parent width minus a 10-pixel margin on each side, at its
      // preferred height.
      StorePositionChangePopupInsert.this.searchBox.setSize(parent.getWidth() - 20, (int) StorePositionChangePopupInsert.this.searchBox
              .getPreferredSize().getHeight());
      if (StorePositionChangePopupInsert.this.department != null) {
        // The department row starts 10 pixels below the bottom of the search row, matching the gap
        // counted in preferredLayoutSize.
        StorePositionChangePopupInsert.this.department.setLocation(10, StorePositionChangePopupInsert.this.searchBox.getY()
                + StorePositionChangePopupInsert.this.searchBox.getHeight() + 10);
        // The department row uses its own preferred height.
        StorePositionChangePopupInsert.this.department.setSize(parent.getWidth() - 20, (int) StorePositionChangePopupInsert.this.department
                .getPreferredSize().getHeight());
      }
    }
    
  }
  
}
