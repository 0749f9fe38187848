/*
 * Provides a skin button with the halal icon that, on press, opens the shared inner popup showing
 * text installed earlier with installStringViewer. The button is its own listener. With no text
 * installed a press does nothing. The popup is the text view's preferred size plus padding, raised
 * to at least 250×150.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class HalalButton extends SizedSkinButton_NEW implements ButtonListener {

    private static final long serialVersionUID = 1L;

    protected String titleName;
    /**
     * Static and mutable, so the popup minimums are shared by all halal buttons.
     */
    protected static int minWidth = 250;
    protected static int minHeight = 150;

    private String currentPopupText;

    public HalalButton(String title) {
        this(SizedSkin1Field.SkinSize.SMALL);
        titleName = title;
    }

    public HalalButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.HalalButton, size, false);
        setToolTipText(Words.Halal);
        addButtonListener(this);
    }

    public HalalButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (currentPopupText != null) {
            showMessage(source, currentPopupText, x, y);
        }
    }

    /**
     * A missing title falls back to the allergen info word and is kept for later popups.
     */
    public void showMessage(Button source, String message, int x, int y) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        if (titleName == null) {
            titleName = Words.AllergenInfo;
        }
        pop.setAttributes(null, false, false, titleName);
        pop.setView(new StringPopUpInsert(message));
        // For example, a 300×100 view becomes 310×105, and the height is then lifted to 150.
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
        SizedSkin1Field s = (SizedSkin1Field) DefaultSkins.HalalButton.createDynamicSkin();
        return s.getImage(ButtonState.UP, size).getWidth();
    }

}
