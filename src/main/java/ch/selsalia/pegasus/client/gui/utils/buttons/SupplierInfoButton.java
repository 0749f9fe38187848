package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.SupplierInfoButtonSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Simple button to display a symbol for a supplier info.
 *
 */
public class SupplierInfoButton extends Button {

	/**
	 * serial id.
	 */
	private static final long serialVersionUID = 1L;
	private TypedSkin1Field skin;

	private SupplierInfoButtonSkin.SupplierStateType currentType = SupplierInfoButtonSkin.SupplierStateType.First;

	private Node supplierNode;

	/**
	 * Creates a new SupplierInfoButton.
	 *
	 * @param type the type of the button
	 * @param n the supplierNode of the supplier for which the info should be shown
	 *
	 * @see SupplierInfoButtonSkin
	 */
	public SupplierInfoButton(SupplierInfoButtonSkin.SupplierStateType type, Node n) {
		super(true);
		currentType = type;
		supplierNode = n;
		setToolTipText(Words.ShowSupplierInfo);
		// The skin must be set before the size is taken, because getPreferredSize reads its image
		// for the current state and type.
		skin = SkinRegistry.getSkin(SupplierInfoButtonSkin.class);
		setSize(getPreferredSize());
	}

	/**
	 * @return the preferred height of the button
	 */
	public static int getPreferredHeight() {
		TypedSkin1Field s = SkinRegistry.getSkin(SupplierInfoButtonSkin.class);
		// Uses the disabled image of the First type only, so the height is the same for every type
		// and state only if the skin images agree.
		return s.getImage(ButtonState.DISABLED, SupplierInfoButtonSkin.SupplierStateType.First).getHeight();
	}

	/**
	 * @return the supplierNode
	 */
	public Node getNode() {
		return supplierNode;
	}

	@Override
	public void kill() {
		super.kill();
		// After kill the skin is null, so any later getPreferredSize or paint call on this button
		// throws.
		skin = null;
	}

	@Override
	public Dimension getPreferredSize() {
		// The size follows the skin image for the current state, so a state change can change the
		// preferred size.
		return new Dimension(skin.getImage(state, currentType).getWidth(), skin.getImage(state, currentType).getHeight());
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		DrawToolkit.setAlphaComposite(g2, getFader());

		skin.paint(g2, 0, 0, state, currentType);

		// Children are painted after the skin so they appear on top of it.
		paintChildren(g2);
	}

}
