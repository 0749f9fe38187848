/*
 * PopupInsert1 subclass in which every override returns false or null or is empty, so it takes no
 * focus, ignores Enter and yields no values.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

import java.awt.Component;
import java.util.List;

public class StepPopupInsert extends PopupInsert1 {

  private static final long serialVersionUID = 1L;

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
  public void enterPressed(PopupAction isOK) {
  }

  @Override
  public Object[] getValues(PopupAction isOK) {
    return null;
  }

  @Override
  public boolean isInnerComponent(Component c) {
    return false;
  }

  @Override
  public boolean validateContent() {
    // Content never validates, whatever the insert holds.
    return false;
  }
}
