/*
 * Draws a flight's airline logo as a button: the image loaded by setImageFile, a rounded border in
 * the set line color and, when no logo could be read, a placeholder image with the flight
 * customer's code written across its centre. setImageFile chooses between the logo and the
 * placeholder and schedules the repaint that paint then serves.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

public class RadarAirlineIcon extends Button {

	private static final long serialVersionUID = 1L;

	private BufferedImage image;

	private boolean isNoImage = false;

	private boolean isOutbound = false;

	private Node<FlightLight> node;

	private int roundness = 0;

	private Color lineColor;

	public RadarAirlineIcon(boolean isOutbound) {
		this.isOutbound = isOutbound;
	}

	public void setLineColor(Color color) {
		lineColor = color;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// The fader value sets the alpha of everything drawn after it: image, border and text
		// alike.
		DrawToolkit.setAlphaComposite(g2, getFader());
		if (image != null) {
			// The identity transform draws the image unscaled at the top-left corner.
			g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, 0, 0), this);
		}
		g2.setColor(lineColor);
		// One pixel is taken off the width and height so the border stroke stays inside the
		// component.
		g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, roundness,
				roundness);
		if (isNoImage && node != null && node.getValue() != null) {
			String name = node.getValue().getCustomer().getCode();
			g2.setColor(Color.black);
			g2.setFont(new Font("Verdana", Font.BOLD, 8));
			int w = g2.getFontMetrics().stringWidth(name);
			// Centres the code; with a height of 20 and a font size of 8, the baseline lands at y
			// 14.
			g2.drawString(name, (getWidth() - w) / 2,
					(getHeight() + g2.getFont().getSize()) / 2);
		}
		paintChildren(g2);
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	private void loadNoImage() {
		image = AttributesConverter.getBufferedImage4String(LafLoader
				.getLafLoader().getAttribute("radar_noimg"));
		isNoImage = true;
	}

	public void setImageFile(File value, Node<FlightLight> flight) {
		node = flight;
		if (value == null) {
			loadNoImage();
			// This early return skips the repaint below, so the placeholder is repainted here.
			repaint(32L);
			return;
		} else {
			try {
				image = ImageIO.read(value);
				// The flag is reset before the null check because ImageIO.read returns null for a
				// format it cannot read, which also falls back to the placeholder.
				isNoImage = false;
				if (image == null) {
					loadNoImage();
				}
			} catch (IOException e) {
				loadNoImage();
				e.printStackTrace();
			}
		}
		repaint(32L);
	}
}
