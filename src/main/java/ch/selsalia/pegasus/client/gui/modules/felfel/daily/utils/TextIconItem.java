/*
 * Shows an icon with a multi-line label to its right, separated by a 50 px gap and centred
 * vertically against the item's height. The preferred width adds up the icon, the text and the
 * gap. The preferred height is the icon height alone, so the icon sets the row height.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.daily.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.DefaultIconComponent_NEW;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class TextIconItem extends DefaultPanel {

	private DefaultIconComponent_NEW	icon;
	private MultiLineTextLabel			text;

	private int							iconBorder			= 0;
	/**
	 * This gap in pixels sits between the icon's right edge and the text.
	 */
	private int							icon2TextBorder		= 50;

	public TextIconItem(DefaultSkins icon, String text) {
		// Defaults the font size to 92.
		this(icon, text, 92);
	}

	public TextIconItem(DefaultSkins icon, String text, float fontSize) {
		this.icon = new DefaultIconComponent_NEW(icon);
		this.text = new MultiLineTextLabel(text);
		this.text.setFont(getFont().deriveFont(fontSize));
		setLayout(new Layout());
		add(this.icon);
		add(this.text);
	}

	@Override
	public List<Component> getFocusComponents() {
		return new ArrayList<Component>();
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The text height is left out, so text taller than the icon is not given room.
			int h = (int) (iconBorder * 2 + icon.getPreferredSize().getHeight());
			int w = (int) (iconBorder * 2 + icon.getPreferredSize().getWidth() + text.getPreferredSize().getWidth() + icon2TextBorder);
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int innerVerticalBorder = 0;
			int inset = 0;
			icon.setLocation(iconBorder, iconBorder);
			icon.setSize(icon.getPreferredSize());
			int w = parent.getWidth();
			int h = parent.getHeight();
			// Example with a 100 px icon in a 700x100 parent: the text starts at x=150 and is
			// 700-150=550 wide.
			text.setLocation((icon.getWidth() + icon2TextBorder), (int) ((h - text.getPreferredSize().getHeight()) / 2d + inset));
			// Text width takes off the icon and the icon-to-text gap, so it ends at the right edge.
			text.setSize(w - (iconBorder * 2 + innerVerticalBorder + icon.getWidth() + icon2TextBorder), (int) text.getPreferredSize().getHeight());
		}

	}

}
