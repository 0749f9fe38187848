/*
 * Panel showing a refresh button centred above a loading text. The button's animation starts in
 * the constructor, and the fader begins at progress 0. The inner Layout places both children on
 * each layout pass, and kill releases the children once.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.RefreshButton;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;

import java.awt.Container;
import java.awt.Dimension;

public class Reloader extends JPanelFadable {

	private static final long serialVersionUID = 1L;

	/**
	 * The Animation Button
	 */
	private RefreshButton animation;

	/**
	 * the loading Text
	 */
	protected TextLabel loadingText;

	/**
	 * constructor
	 */
	public Reloader() {
		super();
		this.setOpaque(false);
		this.getFader().setProgress(0.0f);
		this.animation = new RefreshButton();
		this.animation.startAnimation();
		this.loadingText = new TextLabel();

		this.setLayout(new Layout());

		this.add(this.animation);
		this.add(this.loadingText);
	}

	/**
	 * set the loading Text
	 *
	 * @param lText the text to show
	 */
	public void setLoadingText(final String lText) {
		this.loadingText.setText(lText);
		// Runs layout so the label is re-centred for the new text's preferred width.
		this.validate();
	}

	@Override
	public void kill() {
		// Returns at once on a later call, so children are killed only once.
		if(this.isKilled()) {
			return;
		}
		super.kill();
		if(this.animation != null) {
			this.animation.kill();
		}
		if(this.loadingText != null) {
			this.loadingText.kill();
		}
		this.animation = null;
		this.loadingText = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// Centres the button horizontally, 5 px below the top: a 200 px wide parent and a 40
			// px preferred width give x = 80.
			Reloader.this.animation.setLocation((int)((parent.getWidth() - Reloader.this.animation.getPreferredSize().getWidth()) / 2), 5);
			Reloader.this.animation.setSize(Reloader.this.animation.getPreferredSize());
			int ax = (int)((parent.getWidth() - Reloader.this.loadingText.getPreferredSize().getWidth()) / 2);
			// The label sits 5 px under the button's bottom edge and is centred the same way.
			Reloader.this.loadingText.setLocation(ax, Reloader.this.animation.getY() + Reloader.this.animation.getHeight() + 5);
			Reloader.this.loadingText.setSize(Reloader.this.loadingText.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Fixed at 50 x 50, whatever the children's sizes.
			return new Dimension(50, 50);
		}

	}

}
