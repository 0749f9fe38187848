/*
 * Provides a skin button with the HACCP icon that, when pressed, shows previously installed text
 * in the shared inner popup. The text comes from installStringViewer. Pressing does nothing until
 * text has been installed. The button listens to itself, so buttonPressed runs showMessage, and
 * the popup is sized from the text view with a fixed minimum. Once the state is ERROR, setEnabled
 * keeps it there.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class HACCPButton extends SizedSkinButton_NEW implements ButtonListener {

    private static final long serialVersionUID = 1L;

    protected String titleName;
    /**
     * Static and mutable, so a change affects every HACCP button's popup minimum.
     */
    protected static int minWidth = 250;
    protected static int minHeight = 150;

    private String currentPopupText;

    /**
     * The delegated constructor runs first, so the title assigned here overrides nothing set
     * there.
     */
    public HACCPButton(String title) {
        this(SizedSkin1Field.SkinSize.SMALL);
        setToolTipText(Words.ShowInfo);
        titleName = title;
    }

    public HACCPButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.HACCPIcon, size, false);
        addButtonListener(this);
    }

    public HACCPButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

    /**
     * ERROR has priority over everything. Otherwise a disabled flag forces DISABLED and returns
     * before repaint. An enabled button then takes the first of FOCUS, DOWN, OVER, UP that
     * applies.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        if (state == ButtonState.ERROR) {
            changeState(ButtonState.ERROR);
        } else {
            if (isDisabled) {
                changeState(ButtonState.DISABLED);
                return;
            }
            if (isEnabled) {
                if (hasFocus) {
                    changeState(ButtonState.FOCUS);
                } else if (isDown) {
                    changeState(ButtonState.DOWN);
                } else if (isOver) {
                    changeState(ButtonState.OVER);
                } else {
                    changeState(ButtonState.UP);
                }
            } else {
                changeState(ButtonState.DISABLED);
            }
        }
        repaint(32);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // A press with no installed text opens nothing.
        if (currentPopupText != null) {
            showMessage(source, currentPopupText, x, y);
        }
    }

    /**
     * The default title is written back into titleName, so later calls reuse it.
     */
    public void showMessage(Button source, String message, int x, int y) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        if (titleName == null) {
            titleName = Words.HaccpLog;
        }
        pop.setAttributes(null, false, false, titleName);
        pop.setView(new StringPopUpInsert(message));
        // The view's preferred size gets 10 px of width and 5 px of height, and is then raised to
        // the minimums. A 180×40 view gives 190×45, which becomes 250×150.
        int w = (int) pop.getView().getPreferredSize().getWidth() + 10;
        int h = (int) pop.getView().getPreferredSize().getHeight() + 5;
        if (w < minWidth) {
            w = minWidth;
        }
        if (h < minHeight) {
            h = minHeight;
        }
        pop.showPopUp(x, y, w, h, null, this, PopupType.NORMAL);
    }

    public void installStringViewer(String text) {
        this.currentPopupText = text;
    }

    public String getInstallString() {
        return currentPopupText;
    }

    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        SizedSkin1Field s = (SizedSkin1Field) DefaultSkins.HACCPIcon.createDynamicSkin();
        return s.getImage(ButtonState.UP, size).getWidth();
    }

}
