/*
 * A clickable tab that fills its whole area with a tiled texture and centres a text label on it.
 * The active flag picks both the texture (active or up) and the label font, and setActive applies
 * the font and requests a repaint. Look-and-feel changes reload both textures and rebuild the two
 * fonts, which are static and so shared by every tab.
 */
package ch.selsalia.pegasus.client.gui.utils.tabbed;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public class TabButton extends Button implements LafListener, ImageConsumer {
	
	private static final long serialVersionUID = 8771024610903401672L;
	protected BufferedImage image_texture_active, image_texture_up;
	protected TextLabel text;
	
	private boolean isActive;

	private static Font normalFont;
	private static Font activFont;

	public TabButton(String text) {
		this(text, false);
	}

	public TabButton(String text, boolean isActive) {
		super();
		// Runs before the label exists, so the null check in lafAttributeChanged skips setActive
		// here; this call only loads textures and fonts, and setActive at the end applies the
		// font.
		lafAttributeChanged("All attribues changed");
		this.text = new TextLabel(text);
		this.text.setProgress(1);
		this.setLayout(new Layout());
		this.add(this.text);
		this.setProgress(1);
		this.setOpaque(false);
		this.setActive(isActive);
		
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Rectangle r = null;
		// Each rectangle anchors one texture copy at the origin, which fillRect repeats over the
		// full size; super.paint is not called, so only the texture and the children are drawn.
		if (this.isActive) {
			r = new Rectangle(0, 0, this.image_texture_active.getWidth(), this.image_texture_active.getHeight());
			g2.setPaint(new TexturePaint(this.image_texture_active, r));
		} else {
			r = new Rectangle(0, 0, this.image_texture_up.getWidth(), this.image_texture_up.getHeight());
			g2.setPaint(new TexturePaint(this.image_texture_up, r));
		}
		g2.fillRect(0, 0, this.getWidth(), this.getHeight());
		paintChildren(g2);
	}

	public void lafAttributeChanged(String att) {
		clearImages();
		// Both fonts share family and size and differ only in the font-type attribute; being
		// static, they change for all tabs, but each tab re-applies them only through its own
		// setActive below.
		normalFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		activFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("stowing_tab_title_font_type_activ"));
		if (this.text != null) {
			this.setActive(this.isActive);
		}
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
		if (this.isActive) {
			this.text.setFont(activFont);
		} else {
			this.text.setFont(normalFont);
		}
		this.repaint(32);
	}

	private class Layout extends DefaultLayout {

		public void layoutContainer(Container parent) {
			// Centres the label at its preferred size: a 100 px wide tab with a 60 px label gives
			// x = (100 - 60) / 2 = 20.
			TabButton.this.text.setLocation((int)(parent.getWidth() - TabButton.this.text.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - TabButton.this.text.getPreferredSize().getHeight()) / 2);
			TabButton.this.text.setSize(TabButton.this.text.getPreferredSize());
		}

		public Dimension preferredLayoutSize(Container c) {
			// Width 0 leaves horizontal sizing to the parent; the height comes from the active
			// texture, which must already be loaded.
			return new Dimension(0, TabButton.this.image_texture_active.getHeight());
		}
	}

	public void loadImages() {
		// Only the active image is tested, so clearImages nulls just that one to make both reload.
		if (image_texture_active == null) {
			image_texture_active = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
					"gc_stowing_tab_texture_active"));
			image_texture_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
					"gc_stowing_tab_texture_up"));
		}
	}

	public void clearImages() {
		this.image_texture_active = null;
		loadImages();
	}
}
