/*
 * Holds tabbed back buttons in insertion order and lays them out left to right with a fixed width
 * and a one-pixel gap. Before painting the buttons, it paints a separator image at the right edge
 * of every button but the last. The separator images are static, so all instances share them; they
 * are loaded once and fetched again only after clearImages resets their flag. kill ends the
 * buttons together with the container.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * A container for tabbed back buttons.
 *
 */
public class TabbedBackButtonContainer extends JPanelKillable implements LafListener, ImageConsumer {

	/**
	 * serial id.
	 */
	private static final long serialVersionUID = 1L;

	/** the back buttons. */
	private ArrayList<TabbedBackButton> buttons = new ArrayList<TabbedBackButton>();

	private static BufferedImage backImage_3_up;

	private static BufferedImage backImage_3_over;

	/**
	 * Width the layout gives every button, whatever that button's preferred width is.
	 */
	private int buttonWidth = 34;

	/**
	 * Create a new BackButtonContainer.
	 */
	public TabbedBackButtonContainer() {
		setOpaque(false);
		setLayout(new Layout());
		lafAttributeChanged("All attribues changed");
	}

	/**
	 * Adds a back button to the container.
	 *
	 * @param b the button to add
	 */
	public void addButton(TabbedBackButton b) {
		buttons.add(b);
		add(b);
	}

	@Override
	public void kill() {
		// A repeated call returns here, since buttons is null after the first kill.
		if (isKilled()) {
			return;
		}

		super.kill();
		for (Button b : buttons) {
			b.kill();
		}
		buttons.clear();
		buttons = null;
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		int count = 0;
		int currentX = 0;
		// With two 34-pixel buttons the single separator lands at x = 34; the last button gets
		// none.
		for (TabbedBackButton b : buttons) {
			if (count != buttons.size() - 1) {
				currentX += b.getWidth();
				g2.drawImage(backImage_3_up, new AffineTransform(1, 0, 0, 1, currentX,
						0), null);
				// Layout places the next button 1 pixel after the previous one, so the paint
				// position advances by the same gap.
				currentX += 1;
			}

			count++;
		}

		paintChildren(g2);
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {

			int currentX = 0;
			for (TabbedBackButton b : buttons) {
				b.setLocation(currentX, 0);
				b.setSize(buttonWidth, (int) b.getPreferredSize().getHeight());
				currentX += b.getWidth() + 1;
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {

			int currentX = 0;
			int currentHeight = 0;
			for (TabbedBackButton b : buttons) {
				// Height ends up as the last button's preferred height, and width is n times
				// (buttonWidth + 1) minus the trailing gap, so 3 buttons give 104; with no buttons
				// the result is -1 by 0.
				currentHeight = (int) b.getPreferredSize().getHeight();
				currentX += buttonWidth + 1;
			}
			currentX = currentX - 1;
			return new Dimension(currentX, currentHeight);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void lafAttributeChanged(String att) {
		loadImages();
	}

	@Override
	public void loadImages() {
		// backImage_3_over serves as the loaded flag: while it is non-null, neither image is
		// fetched again.
		if (backImage_3_over == null) {
			TabbedBackButtonContainer.backImage_3_up = AttributesConverter
					.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
							"smartscreen_backbutton_background_03_up"));
			TabbedBackButtonContainer.backImage_3_over = AttributesConverter
					.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
							"smartscreen_backbutton_background_03_over"));
		}
	}

	@Override
	public void clearImages() {
		// Resetting the flag makes loadImages fetch both shared images again from the current
		// look-and-feel.
		TabbedBackButtonContainer.backImage_3_over = null;
		loadImages();
	}
}
