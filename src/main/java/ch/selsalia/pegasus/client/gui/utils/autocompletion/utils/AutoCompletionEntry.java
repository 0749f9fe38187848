/*
 * Each entry hands its state changes to the AutoCompletionPopUp it was built with: hovering calls
 * selectEntry and clicking calls manualyChoosenEntry. setSelected stores the flag and repaints at
 * once, so the highlight follows every change. Sizing and painting read the borders and the
 * selection colour from the popup on every call, so all entries of one popup share those values.
 */
package ch.selsalia.pegasus.client.gui.utils.autocompletion.utils;

import ch.selsalia.pegasus.client.gui.utils.autocompletion.AutoCompletionPopUp;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * One proposal line of an auto-completion popup: shows its text, is highlighted while selected,
 * gets selected when the mouse enters it and chosen when it is clicked.
 */
public class AutoCompletionEntry extends JComponent {

	private static final long serialVersionUID = 1L;

	private final String text;

	private final AutoCompletionPopUp popUp;

	private boolean isSelected;

	public AutoCompletionEntry(String text, AutoCompletionPopUp popUp) {
		this.text = text;
		this.popUp = popUp;
		setOpaque(false);
		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// Hovering only selects; choosing an entry needs a click.
				AutoCompletionEntry.this.popUp.selectEntry(AutoCompletionEntry.this);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				AutoCompletionEntry.this.popUp.manualyChoosenEntry(AutoCompletionEntry.this);
			}
		});
	}

	public String getText() {
		return this.text;
	}

	public boolean isSelected() {
		return this.isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		// With no font set on the entry or inherited from a parent, the entry asks for no space at
		// all.
		if (getFont() == null) {
			return new Dimension(0, 0);
		}
		FontMetrics fm = getFontMetrics(getFont());
		int w = this.text == null ? 0 : fm.stringWidth(this.text);
		// Text 60 px wide, line height 16 and borders 4 and 2 give 60 + 8 by 16 + 4, that is 68 by
		// 20.
		return new Dimension(w + 2 * this.popUp.getEntryHBorder(), fm.getHeight() + 2 * this.popUp.getEntryVBorder());
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (this.isSelected && this.popUp.getSelectionColor() != null) {
			g.setColor(this.popUp.getSelectionColor());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		if (this.text != null && getFont() != null) {
			g.setFont(getFont());
			g.setColor(getForeground());
			FontMetrics fm = g.getFontMetrics();
			// The baseline centres one text line vertically: height 20, line height 16 and ascent
			// 12 give y = (20 - 16) / 2 + 12 = 14.
			g.drawString(this.text, this.popUp.getEntryHBorder(), (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
		}
	}
}
