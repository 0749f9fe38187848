/*
 * Wraps a Swing JColorChooser that starts at the given color and fills the whole insert, with a
 * preferred size of 450 by 350. getValues returns the latest pick in a one-element array, or the
 * starting color if nothing was changed, and returns null only for CANCEL.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorChooserInsert extends PopUpInsert {

  private static final long serialVersionUID = 1L;

  private JColorChooser chooser;

  private Color current;

  public ColorChooserInsert(Color currentColor) {
    this.current = currentColor;
    this.chooser = new JColorChooser(currentColor);
    // Listening on the selection model catches changes from every chooser panel. Without it,
    // current would keep the initial color and getValues would ignore the user's choice.
    this.chooser.getSelectionModel().addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent e) {
        current = ColorChooserInsert.this.chooser.getColor();
      }
    });
    setLayout(new Layout());
    add(this.chooser);
  }

  @Override
  public boolean tryToGrabFocus() {
    return false;
  }

  @Override
  public List<Component> getFocusComponents() {
    return null;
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
    Object[] o = new Object[1];
    o[0] = this.current;
    return o;
  }

  @Override
  public boolean isInnerComponent(Component c) {
    return false;
  }

  private class Layout extends DefaultLayout {

    @Override
    public Dimension preferredLayoutSize(Container parent) {
      return new Dimension(450, 350);
    }

    @Override
    public void layoutContainer(Container parent) {
      ColorChooserInsert.this.chooser.setLocation(0, 0);
      ColorChooserInsert.this.chooser.setSize(parent.getWidth(), parent.getHeight());
    }

  }

}
