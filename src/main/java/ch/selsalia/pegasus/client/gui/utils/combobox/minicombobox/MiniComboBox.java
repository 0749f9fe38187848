/*
 * Draws a combo box as a fixed arrow image with the selected item's skin on top. Each item is
 * stored with its skin so that painting can look it up. The custom UI drops the arrow button and
 * widens the popup, and the preferred width follows the longest item text.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class MiniComboBox extends ComboBox {

	private static final long serialVersionUID = 1L;
	/**
	 * Maps each item to the skin painted when that item is selected.
	 */
	private HashMap<Object, Skin1Field> images = new HashMap<Object, Skin1Field>();
	/**
	 * Button state passed to the skin when painting, set by setEnabled.
	 */
	private Button.ButtonState state;
	private BufferedImage arrow;

	public MiniComboBox() {
		super();
		// This preferred width is only a start; every addItem recalculates it.
		this.setPreferredSize(new Dimension(150, (int) this.getSize().getHeight()));
		this.setUI(new MiniComboBoxUI());
		// The arrow image comes from the look-and-feel attribute and is painted in place of a
		// Swing arrow button.
		arrow = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"searchtextfield.configuration.arrow.icon.button.image.up"));
	}

	/**
	 * Adds the item and remembers its skin, then refits the preferred width.
	 */
	public void addItem(Object item, Skin1Field skin1Field) {
		super.addItem(item);
		images.put(item, skin1Field);
		recalculateWidth();
	}

	@Override
	public void removeItem(Object item) {
		// The skin is dropped before the item, and the width is refitted to the remaining items.
		images.remove(item);
		super.removeItem(item);
		recalculateWidth();
	}

	/**
	 * Sets the preferred width from the longest item text.
	 */
	private void recalculateWidth() {
		int width = 0;
		for (int i = 0; i < this.getItemCount(); i++) {
			Object mitem = this.getItemAt(i);
			int length = mitem.toString().length();

			if (length > width) {
				width = length;
			}
		}
		// The width is nine pixels per character of the longest toString. For example, a longest
		// text of 14 characters gives 126 pixels. The height keeps the current size, which is zero
		// before layout.
		this.setPreferredSize(new Dimension(width * 9, (int) this.getSize().getHeight()));
	}

	@Override
	public void paint(Graphics g) {
		// The default combo box painting is skipped entirely: the 20 by 20 arrow is drawn at the
		// origin, then the selected item's skin over it at the same origin.
		Graphics2D g2 = ((Graphics2D) g);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		BufferedImage pfeil = arrow;
		g2.drawImage(pfeil, 0, 0, 20, 20, null);
		Skin1Field skin = images == null ? null : images.get(getSelectedItem());
		if (skin != null) {
			skin.paint(g2, 0, 0, state);
		}
	}

	@Override
	public void attributeChanged(String attributeName) {
		super.attributeChanged(attributeName);
		// Repaints within 32 milliseconds so that changed look-and-feel attributes show up.
		this.repaint(32L);
	}

	/**
	 * Basic combo box UI without an arrow button, whose popup may be wider than the box.
	 */
	private class MiniComboBoxUI extends BasicComboBoxUI {
		@Override
		protected ComboPopup createPopup() {
			BasicComboPopup popup = new BasicComboPopup(comboBox) {
				@Override
				protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
					// The popup is as wide as the larger of the box's preferred width and the
					// proposed width, plus ten pixels. For example, preferred 126 and proposed 40
					// give 136.
					return super.computePopupBounds(px, py, Math.max(comboBox.getPreferredSize().width, pw) + 10, ph);
				}
			};
			popup.getAccessibleContext().setAccessibleParent(comboBox);
			return popup;
		}

		@Override
		protected JButton createArrowButton() {
			// Returning null means no arrow button is created; the arrow is painted by paint
			// instead.
			return null;
		}

		@Override
		protected void installComponents() {
			// Mirrors the basic installation but skips the button when createArrowButton returns
			// null, so only the editor, if editable, and the value pane are added.
			arrowButton = createArrowButton();
			if (arrowButton != null) {
				comboBox.add(arrowButton);
				configureArrowButton();
			}
			if (comboBox.isEditable()) {
				addEditor();
			}
			comboBox.add(currentValuePane);
		}
	}

	@Override
	public void kill() {
		super.kill();
		// The skin map is released after the parent's kill.
		images = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Maps enabled to UP and disabled to DISABLED so that the painted skin reflects the
		// enabled state.
		if (isEnabled) {
			this.state = Button.ButtonState.UP;
		} else {
			this.state = Button.ButtonState.DISABLED;
		}
		super.setEnabled(isEnabled);
	}
}
