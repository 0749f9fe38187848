/*
 * Builds a popup body for choosing a store, with an optional department combo box and an optional
 * check box with a comment text field. Each widget is bound to a Node supplied by the caller, and
 * getValues returns only a one-element array on confirm or null on cancel. setEnabled ties the
 * comment field to the check box. The inner Layout stacks the rows vertically with 10-pixel
 * margins and gaps. kill releases every widget that was created and does nothing on a second call.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.tableui;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class StoreChangePopupInsert extends PopUpInsert {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * Created only when showDepartment is true; otherwise null, and layout, isInnerComponent and
   * kill skip it.
   */
  private TitledItem<ComboBox> department;
  
  private TitledItem<SearchTextField2<StoreLight>> searchBox;
  
  /**
   * Null unless a check-box node is passed to the constructor.
   */
  private TitledItem<CheckBox> useCommentAsName;
  
  private TitledItem<TextField> comment;
  
  public StoreChangePopupInsert(final Node<StoreLight> node) {
    // Single-argument form: store search only, with no department, check box or comment.
    this(node, null, null, null, false);
  }
  
  public StoreChangePopupInsert(final Node<StoreLight> node, final Node<InternalCostCenterComplete> departmentNode,
          final Node<Boolean> useCommentAsNameNode, final Node<String> commentNode, final boolean showDepartment) {
    if (showDepartment) {
      this.department =
              new TitledItem<ComboBox>(new ComboBox(departmentNode, NodeToolkit
                      .getAffixList(InternalCostCenterComplete.class), ConverterRegistry
                              .getConverter(DepartmentConverter.class), true, true), Words.Department,
                      TitledItem.TitledItemOrientation.NORTH);
    }
    this.searchBox =
            new TitledItem<SearchTextField2<StoreLight>>(SearchTextField2Factory.getStoreSearchField(true, node), Words.Store,
                    TitledItem.TitledItemOrientation.NORTH);
    this.searchBox.getElement().setNode(node);
    if (useCommentAsNameNode != null) {
      this.useCommentAsName =
              new TitledItem<CheckBox>(new CheckBox(useCommentAsNameNode), Words.UseCommentAsName,
                      TitledItem.TitledItemOrientation.EAST);
      // Toggling the check box re-runs setEnabled with the unchanged state, so the comment field
      // is enabled or disabled to match the tick.
      this.useCommentAsName.getElement().addButtonListener((source, x, y) -> {
        setEnabled(isEnabled());
      });
    }
    if (commentNode != null) {
      this.comment = new TitledItem<TextField>(new TextField(commentNode), Words.Comment, TitledItem.TitledItemOrientation.NORTH);
    }
    setLayout(new Layout());
    add(this.searchBox);
    if (showDepartment) {
      add(this.department);
    }
    // The check box and comment field are added as a pair, gated only on the check box being
    // present.
    if (this.useCommentAsName != null) {
      add(this.useCommentAsName);
      add(this.comment);
    }
    // Applies the comment-field rule once at construction, so an unticked check box starts with
    // the comment disabled.
    setEnabled(isEnabled());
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
  public void setEnabled(final boolean enabled) {
    super.setEnabled(enabled);
    // The comment field is editable only when the whole insert is enabled and the box is ticked;
    // for example, enabled=true with the box unticked still disables it.
    if ((this.comment != null) && (this.useCommentAsName != null)) {
      this.comment.setEnabled(this.useCommentAsName.getElement().isChecked() && enabled);
    }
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
    if (this.useCommentAsName != null) {
      this.useCommentAsName.kill();
      this.useCommentAsName = null;
    }
    if (this.comment != null) {
      this.comment.kill();
      this.comment = null;
    }
    
  }
  
  private class Layout extends DefaultLayout {
    
    @Override
    public Dimension preferredLayoutSize(final Container parent) {
      // Height is the search row plus 20 (10 above, 10 below), plus each optional row's height and
      // a 10-pixel gap; for example, a 40-pixel search row and a 30-pixel department give
      // 40+20+30+10 = 100. Width 0 leaves the width to the container.
      int h = (int) (StoreChangePopupInsert.this.searchBox.getPreferredSize().getHeight() + 20);
      if (StoreChangePopupInsert.this.department != null) {
        h += StoreChangePopupInsert.this.department.getPreferredSize().getHeight() + 10;
      }
      if (StoreChangePopupInsert.this.useCommentAsName != null) {
        h += StoreChangePopupInsert.this.useCommentAsName.getPreferredSize().getHeight() + 10;
      }
      if (StoreChangePopupInsert.this.comment != null) {
        h += StoreChangePopupInsert.this.comment.getPreferredSize().getHeight() + 10;
      }
      return new Dimension(0, h);
    }
    
    @Override
    public void layoutContainer(final Container parent) {
      StoreChangePopupInsert.this.searchBox.setLocation(10, 10);
      StoreChangePopupInsert.this.searchBox.setSize(parent.getWidth() - 20, (int) StoreChangePopupInsert.this.searchBox
              .getPreferredSize().getHeight());
      // cy holds the next free y, starting 10 pixels below the search row and advanced past each
      // optional row that is placed.
      int cy = StoreChangePopupInsert.this.searchBox.getY() + StoreChangePopupInsert.this.searchBox.getHeight() + 10;
      if (StoreChangePopupInsert.this.department != null) {
        StoreChangePopupInsert.this.department.setLocation(10, StoreChangePopupInsert.this.searchBox.getY()
                + StoreChangePopupInsert.this.searchBox.getHeight() + 10);
        // The department row uses its own preferred height.
        StoreChangePopupInsert.this.department.setSize(parent.getWidth() - 20, (int) StoreChangePopupInsert.this.department
                .getPreferredSize().getHeight());
        cy = StoreChangePopupInsert.this.department.getY() + StoreChangePopupInsert.this.department.getHeight() + 10;
      }
      if (StoreChangePopupInsert.this.useCommentAsName != null) {
        StoreChangePopupInsert.this.useCommentAsName.setLocation(10, cy);
        // The check box keeps its preferred size instead of stretching to the parent width like
        // the other rows.
        StoreChangePopupInsert.this.useCommentAsName.setSize(StoreChangePopupInsert.this.useCommentAsName.getPreferredSize());
        cy = StoreChangePopupInsert.this.useCommentAsName.getY() + StoreChangePopupInsert.this.useCommentAsName.getHeight() + 10;
      }
      if (StoreChangePopupInsert.this.comment != null) {
        StoreChangePopupInsert.this.comment.setLocation(10, cy);
        StoreChangePopupInsert.this.comment.setSize(parent.getWidth() - 20, (int) StoreChangePopupInsert.this.comment
                .getPreferredSize().getHeight());
      }
    }
    
  }
  
}
