/*
 * Defines the contract between a popup shell (InnerPopUp2) and the content panel it hosts. The
 * contract covers sizing, focus handling, closing with Enter, collecting values for a PopupAction,
 * fade animation and teardown. The shell is attached through setInnerPopUp. When Enter is pressed,
 * the insert validates its content and hands its values back to that shell.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.List;

public interface IPopUpInsert {

    /**
     * sets the preferred dimension for this popup insert
     * 
     * @param w
     *            preferred width
     * @param h
     *            preferred height
     */
    void setUserPrefSize(int w, int h);

    /**
     * Links the insert to its hosting popup; PopUpInsert.enterPressed relies on this link to close
     * the popup with the collected values.
     */
    void setInnerPopUp(InnerPopUp2 ip);

    InnerPopUp2 getInnerPopUp();

    /**
     * get the preferred size
     * 
     * @return the {@link Dimension} of this {@link PopUpInsert}
     */
    Dimension getPreferredSize();

    /**
     * try to grab the focus<br>
     * this is called when the popup is shown
     * 
     * @return <code>true</code> if the component was able to grab the focus,<code>false</code> if not
     */
    boolean tryToGrabFocus();

    /**
     * Components the host uses when it builds its focus cycle; inserts without focusable content
     * return null.
     */
    List<Component> getFocusComponents();

    /**
     * can the popup be closed with the return key
     * 
     * @return <code>true</code> if the <InsertComponent> can be closed with the return key (a return key listener is
     *         activated in this popup), <code>false</code> if not
     */
    boolean isClosableWithEnter();

    /**
     * The returned array becomes the popup's result through hidePopUp; the shown inserts return
     * null for CANCEL or when they have nothing to report.
     */
    Object[] getValues(PopupAction isOK);

    /**
     * Teardown of the insert; the shown implementations return early once isKilled is true, so
     * repeated calls do nothing.
     */
    void kill();

    boolean isKilled();

    void paint(Graphics g);

    boolean isInnerComponent(Component c);

    boolean usePictureBorder();

    void fadeIn();

    /**
     * The flag chooses whether the component is discarded after fading out, as LoadablePopupInsert
     * does with its animation.
     */
    void fadeOut(boolean delete);

    AlphaFader<? extends Component> getFader();

    float getProgress();

    boolean isAnimating(AlphaFader.FadeType fadeType);

    /**
     * Alpha of the fade; PopUpInsert starts at 1.0, fully visible.
     */
    void setProgress(float alpha);

    /**
     * validates the content of this {@link IPopUpInsert}
     * 
     * @return <code>true</code> if the content is valid, <code>false</code> if not
     */
    boolean validateContent();

    /**
     * called after a return
     * 
     * @param okForeground the {@link PopupAction} the return data is collected for
     */
    void enterPressed(PopupAction okForeground);

    /**
     * called after the popup was closed
     * 
     */
    void popupClosed();

    /**
     * enables / disables this insert
     * 
     * @param enabled
     *            <code>true</code> to enable, <code>false</code> to disable
     */
    void setEnabled(boolean enabled);

}
