/*
 * Provides a sized arrow button whose skin image depends on state, size and a direction fixed at
 * construction. Preferred size and painting look up the image by the same three values, so the
 * component's size matches the image drawn at the origin.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.ArrowButtonSkin;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class ArrowButton extends SizedSkinButton<ArrowButtonSkin> {

	private static final long serialVersionUID = 1L;

	private AlignedSizedSkin1Field.AlignedDirection orientation;

	public ArrowButton(AlignedSizedSkin1Field.AlignedDirection orientation, SizedSkin1Field.SkinSize s) {
		super(
				ArrowButtonSkin.class,
				s);
		this.orientation = orientation;
		setToolTipText(Words.ChangeOrder);
	}

	public ArrowButton(AlignedSizedSkin1Field.AlignedDirection orientation) {
		this(
				orientation,
				SizedSkin1Field.SkinSize.SMALL);
	}

	@Override
	public Dimension getPreferredSize() {
		// Without a skin or a direction there is no image to measure, so the button reports zero
		// size.
		if (getSkin() == null || orientation == null) {
			return new Dimension(
					0,
					0);
		}
		return new Dimension(
				getSkin().getImage(
						state,
						size,
						orientation).getWidth(),
				getSkin().getImage(
						state,
						size,
						orientation).getHeight());
	}

	@Override
	public void paintSkin(ArrowButtonSkin skin, Graphics2D g2, int border) {
		skin.paint(
				g2,
				0,
				0,
				state,
				size,
				orientation);
	}

	/**
	 * Measures the registered arrow skin's upward image at medium size in the up state. The result
	 * does not depend on any instance's size or direction.
	 */
	public static int getPreferredWidth() {
		@SuppressWarnings("unchecked")
		AlignedSizedSkin1Field f = SkinRegistry.getSkin(ArrowButtonSkin.class);
		return f.getImage(
				Button.ButtonState.UP,
				SizedSkin1Field.SkinSize.MEDIUM,
				AlignedSizedSkin1Field.AlignedDirection.Up).getWidth();
	}
}
