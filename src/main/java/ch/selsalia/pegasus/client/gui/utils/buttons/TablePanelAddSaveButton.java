/*
 * A text button for table panels that takes its skin from the registry instead of the given skin
 * definition, and picks skin images by button type as well as by state. Its colours and font come
 * from table save/cancel look-and-feel attributes. TextButton's init applies them while the
 * superclass constructor runs. Both size and preferred size keep the width at least minimalWidth
 * and take the height from the typed skin's left image.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.TablePanelAddSaveButtonSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * An add/save button used in table panels.
 *
 */
public class TablePanelAddSaveButton extends TextButton {

	private static final long serialVersionUID = 1L;

	/**
	 * C'tor.
	 *
	 * @param i Type that should be displayed
	 */
	public TablePanelAddSaveButton(BUTTON_TYPES i) {
		super(i);
	}

	/**
	 * C'tor.
	 *
	 * @param t The text to be displayed
	 */
	public TablePanelAddSaveButton(String t) {
		super(t);
	}

	/**
	 * C'tor.
	 */
	public TablePanelAddSaveButton() {
	}

	@Override
	public void setSize(int w, int h) {
		int nw = w;
		if (nw < minimalWidth) {
			nw = minimalWidth;
		}
		int nh = h;
		// The minimum height is the DISABLED left image for the current type, so a requested 10
		// against a 22-pixel image becomes 22; superSetSizeDelegate bypasses TextButton's clamp,
		// which reads the untyped skin instead.
		int ah = ((TypedSkin3Field) getSkin())
				.getImageLeft(ButtonState.DISABLED, currentType).getHeight();
		if (nh < ah) {
			nh = ah;
		}
		super.superSetSizeDelegate(nw, nh);
		calculateTextPosX();
	}

	@Override
	public void lafAttributeChanged(String att) {

		foregroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader()
				.getAttribute("save_cancel_button_foreground_enabled_color1"));
		disabledForegroundColor = AttributesConverter.getColor4String(LafLoader
				.getLafLoader().getAttribute(
						"save_cancel_button_foreground_disabled_color1"));
		loadFont();
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		DrawToolkit.setAlphaComposite(g2, getFader());

		((TypedSkin3Field) getSkin()).paint(g2, 0, 0, getWidth(), state, currentType);
		g2.setFont(font);
		Color c1 = null;
		if (state == ButtonState.DISABLED) {
			c1 = disabledForegroundColor;
		} else {
			c1 = foregroundColor;
		}
		g2.setColor(c1);
		// The baseline sits at (height + font size) / 2 - 1, so a height of 24 and size 12 give
		// 17, roughly centring the text vertically.
		g2.drawString(text, textPosX, ((getHeight() + font.getSize()) / 2) - 1);
	}

	@Override
	public Skin3Field initSkin(DefaultSkins skinDef) {
		return SkinRegistry.getSkin(TablePanelAddSaveButtonSkin.class);
	}

	@Override
	protected void loadFont() {
		setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
				"default_font"), LafLoader.getLafLoader().getAttribute(
				"default_font_size"), LafLoader.getLafLoader().getAttribute(
				"table_savecancel_button_font_type")));
	}

	@Override
	public Dimension getPreferredSize() {
		// Width is the text plus a border on each side, raised to minimalWidth when smaller.
		int nw = (default_horizontal_border * 2) + textWidth;
		if (nw < minimalWidth) {
			nw = minimalWidth;
		}
		return new Dimension(nw, ((TypedSkin3Field) getSkin()).getImageLeft(state,
				currentType).getHeight());
	}

}
