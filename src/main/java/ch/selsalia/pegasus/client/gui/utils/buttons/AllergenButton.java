/*
 * Shows a small allergen icon button that opens a popup with previously installed text when
 * pressed. The button registers itself as its own listener, so a press reaches buttonPressed. That
 * method only shows the popup once installStringViewer has supplied text. showMessage then sizes
 * the popup from the text view's preferred size, raised to the static minimums.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AllergenButton extends SizedSkinButton_NEW implements ButtonListener {

	private static final long serialVersionUID = 1L;

	protected String titleName;

	/**
	 * These are lower bounds for the popup size. They are static and non-final, so changing them
	 * affects every instance and every subclass that reads them.
	 */
	protected static int minWidth = 250;
	protected static int minHeight = 150;
	private String currentPopupText;

	@SuppressWarnings("unchecked")
	public AllergenButton(String title) {
		// Delegating first registers the listener in the size constructor before the tooltip and
		// title are set.
		this(
				SizedSkin1Field.SkinSize.SMALL);
		setToolTipText(Words.ShowInfo);
		titleName = title;
	}

	public AllergenButton(SizedSkin1Field.SkinSize s) {
		super(
				DefaultSkins.AllergenIcon,
				s,
				false);
		addButtonListener(this);
	}

	public AllergenButton() {
		this(
				SizedSkin1Field.SkinSize.SMALL);
	}

	public void setInvalid() {
		setState(Button.ButtonState.ERROR);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (currentPopupText != null) {
			showMessage(source, currentPopupText, x, y);
		}
	}

	public void showMessage(Button source, String message, int x, int y) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

		// A missing title falls back to the allergen info word and is stored in the field, so
		// later popups reuse it.
		if (titleName == null) {
			titleName = Words.AllergenInfo;
		}

		pop.setAttributes(null, false, false, titleName);
		pop.setView(new StringPopUpInsert(message));
		// Adds 10 by 5 pixels of padding to the view's preferred size. For example, a 180x60 view
		// gives 190x65, which is then raised to 250x150.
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
		currentPopupText = text;
	}

	public String getInstallString() {
		return currentPopupText;
	}

	@SuppressWarnings("unchecked")
	public static int getPreferredWidth(SizedSkin1Field.SkinSize s) {
		// Builds a fresh skin instance only to measure the width of its UP image at the given
		// size.
		SizedSkin1Field sk = (SizedSkin1Field) DefaultSkins.AllergenIcon.createDynamicSkin();
		return sk.getImage(Button.ButtonState.UP, s).getWidth();
	}
}
