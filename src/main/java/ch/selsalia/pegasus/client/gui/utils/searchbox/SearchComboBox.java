/*
 * A search text field shown as a combo box: releasing the mouse over the arrow at the right edge
 * opens the full, unfiltered list, while a press elsewhere only focuses the text field.
 * mousePressed marks an arrow press with isDown and the DOWN state. mouseReleased on the arrow
 * filters with an empty string at once if the text field already has focus, or else requests focus
 * and lets focusGained do the filtering through the wasMouseRelease flag. Hover and exit switch
 * between OVER, DOWN and UP but leave FOCUS and ERROR untouched. The inner layout fits the loader
 * animation, the delete button and the text field between the skin's left and right caps.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

public class SearchComboBox extends SearchTextField2 {

    private static final long serialVersionUID = 1L;
    /**
     * Set when an arrow release has to request focus first, so that focusGained knows to open the
     * full list; each path that uses it clears it again.
     */
    private boolean wasMouseRelease = false;

    public SearchComboBox(boolean isAutoCompletion) {
        super(isAutoCompletion);
        initNow();
    }

    public SearchComboBox() {
        initNow();
    }

    private void initNow() {
        // The cast expects a three-part skin, since left, middle and right images are measured
        // throughout this class.
        skin = (Skin3Field) DefaultSkins.SearchComboBoxTexture.createDynamicSkin();
        setLayout(new SearchTextFieldLayout());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (state != Button.ButtonState.DISABLED) {
            int w = skin.getImageRight(state).getWidth();
            // The arrow zone is the rightmost w pixels, with bounds excluded; with width 120 and a
            // right image 20 wide, x must be 101 to 119.
            if (e.getX() > getWidth() - w && e.getX() < getWidth() && e.getY() > 0 && e.getY() < getHeight()) {
                wasMouseRelease = true;
                initPopup();
            }
            super.mouseReleased(e);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (state != Button.ButtonState.DISABLED) {
            // Hover only reacts when no other item holds the press, so dragging in from another
            // pressed item does not highlight this one.
            if (Button.pressedItem == null || Button.pressedItem == this) {
                if (state != Button.ButtonState.FOCUS && state != Button.ButtonState.ERROR) {
                    if (isDown) {
                        setState(Button.ButtonState.DOWN);
                    } else {
                        setState(Button.ButtonState.OVER);
                    }
                }
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (state != Button.ButtonState.DISABLED) {
            if (state != Button.ButtonState.FOCUS && state != Button.ButtonState.ERROR) {
                setState(Button.ButtonState.UP);
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (state != Button.ButtonState.DISABLED) {
            Button.pressedItem = this;
            if (e.getSource() == this) {
                // A press on the right cap counts as pressing the arrow; a press anywhere else on
                // this component only moves focus to the text field.
                if (e.getX() < getWidth()
                        && e.getX() > getWidth() - skin.getImageRight(paintState).getWidth()) {
                    isDown = true;
                    setState(Button.ButtonState.DOWN);
                } else {
                    textField.requestFocusInWindow();
                }
            }
        }
    }

    private void initPopup() {
        if (textField.hasFocus()) {
            wasMouseRelease = false;
            // The empty filter lists every entry, like opening a combo box.
            filterValueChanged("");
        } else {
            textField.requestFocusInWindow();
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
        if (state != Button.ButtonState.DISABLED && state != Button.ButtonState.ERROR) {
            SelectionManager.getSelectionManager().focusGained(this);
            // Selecting all the text means typing replaces the current value.
            textField.setSelectionStart(0);
            textField.setSelectionEnd(textField.getText().length());
            setState(Button.ButtonState.FOCUS);
            if (wasMouseRelease) {
                wasMouseRelease = false;
                filterValueChanged("");
            } else if (!isDown && visibleContainer != null) {
                visibleContainer.scrollTo(this);
            }
        }
    }

    private class SearchTextFieldLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Width kept free at the right for the loader or the delete button, plus a 5 pixel
            // gap; when both are present, the delete button's width wins.
            int tailing = 0;

            if (isSearchActiv) {
                loaderAnimation.setLocation((int) (getWidth() - (loaderAnimation.getPreferredSize().getWidth() + 3 + skin
                        .getImageRight(paintState).getWidth())), (int) ((parent.getHeight() - loaderAnimation
                        .getPreferredSize().getHeight()) / 2));
                loaderAnimation.setSize(loaderAnimation.getPreferredSize());
                tailing = loaderAnimation.getWidth() + 5;
            }

            // The delete button shows only while a value is selected, and is hidden once the
            // node's value is null.
            if (deleteSearchButton != null && node != null && node.getValue() != null) {
                if (!deleteSearchButton.isVisible()) {
                    deleteSearchButton.fadeIn();
                }
                deleteSearchButton.setLocation(
                        (int) (getWidth() - (deleteSearchButton.getPreferredSize().getWidth() + 3 + skin
                                .getImageRight(state).getWidth())),
                        (int) ((parent.getHeight() - deleteSearchButton.getPreferredSize().getHeight()) / 2));
                deleteSearchButton.setSize(deleteSearchButton.getPreferredSize());
                tailing = deleteSearchButton.getWidth() + 5;
            } else if (node != null && node.getValue() == null && deleteSearchButton != null) {
                deleteSearchButton.setVisible(false);
            }

            // Offsets come from the disabled-state images whatever the current state is.
            textField.setLocation(skin.getImageLeft(Button.ButtonState.DISABLED).getWidth() + 2 + xOffset, 3);

            // For example, a parent 200 wide with a left cap of 10, a right cap of 20 and tailing
            // 0 gives 200 - 32 = 168; the height loses 6, which leaves 3 pixels above and below
            // the field.
            textField.setSize(parent.getWidth()
                    - (skin.getImageLeft(Button.ButtonState.DISABLED).getWidth()
                            + skin.getImageRight(Button.ButtonState.DISABLED).getWidth() + 2 + tailing),
                    skin.getImageMiddle(Button.ButtonState.DISABLED).getHeight() - 6);

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred width is always minWidth and the height is that of the left cap.
            return new Dimension(minWidth, skin.getImageLeft(Button.ButtonState.DISABLED).getHeight());
        }

    }

}
