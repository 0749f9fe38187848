package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.AbstractGalleyBoxEditor;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons.BoxInfoButton;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons.ToggleBoxButton;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.animators.Resizer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Box editor for the equipment box elements. In the equipment configurator we need to deal with icons unlike
 * in other editors where we are editing text fields or similar components. So this class implements the specifica
 * for this.
 * 
 */
public class EquipmentGalleyBoxEditor extends AbstractGalleyBoxEditor implements ButtonListener {

	/** serial. */
	private static final long
		serialVersionUID = 1L;

	/** Flag set when editor is in idle state. */
	public static final int STATE_NONE = 3;
	/** Flag set when the toggle button of the editor is shown. */
	public static final int STATE_TOGGLE = 5;

	/** This flag stores the current state of the box editor. */
	private int currentState = -1;

	/** Info button opening the equipment configuration popup. */
	private BoxInfoButton info;
	/** Toggle button is displayed if there are alternatives for the shown main equipment. */
	private ToggleBoxButton toggle;

	/** Flag indicating if button is shown or hidden. */
	private boolean toogleIsVisible = false;

	/** Main submodule. */
	private PegasusSubModule pegasus;

	/**
	 * Creates a new instance of {@link EquipmentGalleyBoxEditor}.
	 * 
	 * @param peg
	 *            submodule this is added to.
	 */
	public EquipmentGalleyBoxEditor(PegasusSubModule peg) {
		pegasus = peg;
		getFader().setPermanent(true);
		mover = new Mover<>(this);
		resizer = new Resizer<>(this);
		setOpaque(false);
		setLayout(new EquipmentGalleyBoxEditor.Layout());
		info = new BoxInfoButton();
		info.setVisible(false);
		info.getFader().setPermanent(true);
		info.addButtonListener(this);
		toggle = new ToggleBoxButton();
		toggle.setVisible(false);
		toggle.getFader().setPermanent(true);
		toggle.addButtonListener(this);
		// The toggle is the starting icon so that setState below, which first detaches and hides
		// the current icon, never dereferences null.
		currentIcon = toggle;
		setProgress(0.0f);
		add(info);
		add(toggle);
		info.fadeIn();
		// Entering STATE_TOGGLE here fades the toggle in once and reattaches this editor as its
		// listener.
		setState(STATE_TOGGLE);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.AbstractGalleyBoxEditor#getHalfIconWidth()
	 */
	@Override
	public int getHalfIconWidth() {
		// Prefers the info button's width; the toggle is only consulted if info is gone, and 0 is
		// returned once both are cleared by kill.
		if (info != null) {
			return info.getWidth() / 2;
		}
		if (toggle != null) {
			return toggle.getWidth() / 2;
		}
		return 0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.AbstractGalleyBoxEditor#getXOffset()
	 */
	@Override
	public int getXOffset() {
		return currentIcon.getWidth() / 2;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.AbstractGalleyBoxEditor#getYOffset()
	 */
	@Override
	public int getYOffset() {
		return currentIcon.getHeight() / 2;
	}

	/**
	 * Shows the icon of this editor if true is passed in, otherwise the icon will be hidden.
	 * 
	 * @param isShowIcon
	 *            <code>true</code> if icon should be made visible <code>false</code> otherwise.
	 */
	public void showIcon(boolean isShowIcon) {
		if (isShowIcon) {
			setState(STATE_TOGGLE);
		} else {
			setState(STATE_NONE);
		}
	}

	/**
	 * Sets the state of this component. Current possible values are : STATE_NONE, STATE_TOGGLE.
	 * 
	 * @param state
	 *            state of this editor.
	 */
	@Override
	public void setState(int state) {
		// The outgoing icon is always detached and hidden first, so a state change never leaves
		// two listener registrations on the same button.
		currentIcon.removeButtonListener(this);
		currentIcon.setVisible(false);
		switch (state) {
			case STATE_NONE:
				// Resetting this flag lets the next switch to STATE_TOGGLE fade the toggle in
				// again.
				toogleIsVisible = false;
				currentIcon.fadeOut(false);
				break;
			case STATE_TOGGLE:
				currentIcon = toggle;
				break;
			default:
				// Unknown states keep the current icon, but it is still shown again below because
				// only STATE_NONE skips that step.
				break;
		}
		currentState = state;
		if (currentState != STATE_NONE) {
			// The fade-in runs only on the transition into a visible toggle, so repeated
			// STATE_TOGGLE calls do not restart the animation.
			if ((currentIcon == toggle) && (!toogleIsVisible)) {
				toogleIsVisible = true;
				currentIcon.fadeIn();
			}
			currentIcon.setVisible(true);
			currentIcon.addButtonListener(this);
		}
		repaint(32);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.AbstractGalleyBoxEditor#kill()
	 */
	@Override
	public void kill() {
		// Guards against a second kill, since info and toggle are nulled below and would throw.
		if (isKilled()) {
			return;
		}
		super.kill();
		info.kill();
		toggle.kill();
		info.removeButtonListener(this);
		toggle.removeButtonListener(this);
		info = null;
		toggle = null;
	}

	@Override
	public Mover<?> getMover() {
		return mover;
	}

	@Override
	public void setLocationSmooth(int endX, int endY) {
		mover.setLocationSmooth(endX, endY);
	}

	@Override
	public Resizer<?> getResizer() {
		return resizer;
	}

	@Override
	public void setSizeSmooth(int w, int h) {
		resizer.setSizeSmooth(w, h);
	}

	/**
	 * 
	 * Layouter.
	 * 
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// A locked submodule hides the icon on every layout pass, overriding the visibility
			// set by setState.
			if (pegasus.isLocked()) {
				currentIcon.setVisible(false);
			} else {
				currentIcon.setVisible(true);

			}

			if (currentState != STATE_NONE) {
				// Pins the icon to the top right corner at its preferred size.
				currentIcon.setLocation((int) (parent.getWidth() - currentIcon.getPreferredSize().getWidth()), 0);
				currentIcon.setSize(currentIcon.getPreferredSize());
			}

			// In split use the info button sits top left for the upper selection and bottom right
			// otherwise; without split it sits bottom left.
			if (isSplitUse) {
				if (isUpperSelect) {
					info.setLocation(0, 0);
					info.setSize(info.getPreferredSize());
				} else {
					info.setLocation(
							(int) (parent.getWidth() - info.getPreferredSize().getWidth()),
							(int) (parent.getHeight() - info
									.getPreferredSize().getHeight()));
					info.setSize(info.getPreferredSize());
				}
			} else {
				info.setLocation(
						0,
						(int) (parent.getHeight() - info.getPreferredSize()
								.getHeight()));
				info.setSize(info.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}

	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Coordinates arrive relative to the pressed button and are converted into the submodule's
		// space before opening the popup there.
		if (source == info) {
			Point screenPoint = SwingUtilities
					.convertPoint(
							info,
							new Point(x, y),
							pegasus);
			pegasus.showEquipmentConfigurationPopUp(
					source,
					(int) screenPoint.getX(),
					(int) screenPoint
					.getY());
		} else {
			// The toggle only triggers an alternative while in STATE_TOGGLE; presses in any other
			// state are ignored.
			switch (currentState) {
				case STATE_TOGGLE:
					Point screenPoint = SwingUtilities
							.convertPoint(
									currentIcon,
									new Point(x, y),
									pegasus);
					pegasus
					.useAlternative(
							(int) screenPoint
							.getX(),
							(int) screenPoint
							.getY());
					break;
				default:
					break;
			}
		}
	}

}
