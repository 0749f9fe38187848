/*
 * A small info-icon button that, when pressed, opens a shared inner popup showing a stored text.
 * The text is set beforehand with installStringViewer. buttonPressed reads that text and passes it
 * to showMessage. showMessage sizes the popup from the text view's preferred size and clamps it to
 * minimum bounds. The size constructor registers the button as its own listener, and every
 * constructor chains to it, so press handling is always wired.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InfoButton extends SizedSkinButton_NEW implements ButtonListener {

	private static final long serialVersionUID = 1L;

	protected String titleName;

	protected static int minWidth = 250;

	protected static int minHeight = 150;

	private String currentPopupText;

	/**
	 * Chains to the SMALL-size constructor first, so the listener is registered before the tooltip
	 * and title are set.
	 */
	public InfoButton(String title) {
		this(SizedSkin1Field.SkinSize.SMALL);
		this.setToolTipText(Words.ShowInfo);
		this.titleName = title;
	}

	public InfoButton(SizedSkin1Field.SkinSize size) {
		super(DefaultSkins.InfoIcon, size, false);
		this.addButtonListener(this);
	}

	public InfoButton() {
		this(SizedSkin1Field.SkinSize.SMALL);
	}

	public void setInvalid() {
		this.setState(Button.ButtonState.ERROR);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// A press does nothing until installStringViewer has stored a non-null text.
		if (this.currentPopupText != null) {
			this.showMessage(source, this.currentPopupText, x, y);
		}
	}

	public void showMessage(Button source, String t, int x, int y) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// A null title is replaced once and kept in the field, so later popups reuse it.
		if (this.titleName == null) {
			this.titleName = "Info";
		}
		pop.setAttributes(null, false, false, this.titleName);
		pop.setView(new StringPopUpInsert(t));
		// The popup gets the text view's preferred size plus 10 px in width and 5 px in height,
		// then is raised to at least 250 by 150. A 100 by 40 view gives 250 by 150, and a 400 by
		// 200 view gives 410 by 205.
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

	public void installStringViewer(String string) {
		this.currentPopupText = string;
	}

	public String getInstallString() {
		return this.currentPopupText;
	}

	/**
	 * Measures the UP-state icon image of a freshly created skin at the given size, so no button
	 * instance is needed.
	 */
	public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
		SizedSkin1Field s = (SizedSkin1Field) DefaultSkins.InfoIcon.createDynamicSkin();
		return s.getImage(Button.ButtonState.UP, size).getWidth();
	}
}
