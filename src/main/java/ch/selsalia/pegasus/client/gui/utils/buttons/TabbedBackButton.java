/*
 * A navigation button that paints a skin background stretched to its width, with end pieces chosen
 * by its position in a group, and draws an icon centred over it. The icon is decoded from the
 * attribute string kept in icon_up_att. That happens on construction and again whenever the
 * look-and-feel changes or the images are cleared. The skin comes from the shared registry, and
 * the view state decides which end caps it uses and how far the icon is shifted away from them.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.TabbedBackButtonSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * A back button. A button consisting of an image for backward navigation.
 *
 */
public class TabbedBackButton extends Button implements LafListener, ImageConsumer {

	/**
	 * serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Left and Right mark the outer ends of a group, Middle an inner button and Single a
	 * standalone one; paint and getPreferredSize branch on it.
	 */
	public enum ViewState {
		Left, Middle, Right, Single;
	}

	private BufferedImage icon_up;

	private String icon_up_att;

	private TypedSkin3Field skin;

	private ViewState viewState = ViewState.Single;

	/**
	 * Create a new BackButton.
	 *
	 * @param icon_up The image to be displayed as icon
	 * @param viewState the position of the button within its group
	 */
	public TabbedBackButton(String icon_up, ViewState viewState) {
		super(false);
		this.icon_up_att = icon_up;
		this.viewState = viewState;
		// Loads the icon before the skin is fetched, which works because loadImages reads only
		// icon_up_att.
		lafAttributeChanged("All attribues changed");
		skin = SkinRegistry.getSkin(TabbedBackButtonSkin.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void lafAttributeChanged(String att) {
		loadImages();
	};

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());

		skin.paint(g2, 0, 0, getWidth(), state, viewState);

		// A Left button centres the icon in the area right of the left cap, then pulls it 2 pixels
		// left: width 34, cap 10 and icon 16 give x = (24 - 16) / 2 + 10 - 2 = 12.
		if (viewState == ViewState.Left) {
			int w = getWidth() - skin.getImageLeft(state, viewState).getWidth();
			g2.drawImage(
					icon_up,
					new AffineTransform(1, 0, 0, 1,
							((w - icon_up.getWidth()) / 2)
									+ skin.getImageLeft(state, viewState).getWidth() - 2,
							(getHeight() - icon_up.getHeight()) / 2), null);
		} else if (viewState == ViewState.Right) {
			// A Right button centres the icon in the area left of the right cap, nudged 2 pixels
			// right.
			int w = getWidth() - skin.getImageRight(state, viewState).getWidth();
			g2.drawImage(
					icon_up,
					new AffineTransform(1, 0, 0, 1, ((w - icon_up.getWidth()) / 2) + 2,
							(getHeight() - icon_up.getHeight()) / 2), null);
		} else {
			int w = getWidth();
			g2.drawImage(icon_up, new AffineTransform(1, 0, 0, 1,
					(w - icon_up.getWidth()) / 2, (getHeight() - icon_up.getHeight()) / 2),
					null);
		}

	}

	@Override
	public Dimension getPreferredSize() {
		Dimension ret = null;
		ret = new Dimension(skin.getImageMiddle(state, viewState).getWidth(), skin
				.getImageMiddle(state, viewState).getHeight());
		// Width is derived from the middle image's height, so Middle buttons come out square and
		// end buttons add their cap width, less 8 for Left and 2 for Right; Single keeps the
		// middle image's own size.
		switch (this.viewState) {
			case Left:
				ret = new Dimension(
						skin.getImageLeft(state, viewState).getWidth()
								+ skin.getImageMiddle(state, viewState).getHeight() - 8, skin
								.getImageMiddle(state, viewState).getHeight());
				break;
			case Middle:
				ret = new Dimension(skin.getImageMiddle(state, viewState).getHeight(),
						skin.getImageMiddle(state, viewState).getHeight());
				break;
			case Right:
				ret = new Dimension(
						skin.getImageRight(state, viewState).getWidth()
								+ skin.getImageMiddle(state, viewState).getHeight() - 2, skin
								.getImageMiddle(state, viewState).getHeight());
				break;
			case Single:
				break;
			default:
				break;
		}
		return ret;
	}

	@Override
	public void loadImages() {
		icon_up = AttributesConverter.getBufferedImage4String(this.icon_up_att);
	}

	@Override
	public void clearImages() {
		loadImages();
	}

}
