package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

/**
 * Simple expand/collapse button used in table headers
 *
 */
public class TableColumSortButton extends ToggleSkinButton_NEW implements ButtonListener {
	private static final long serialVersionUID = 1L;

	/**
	 * C'tor.
	 *
	 */
	public TableColumSortButton() {
		// The constructor registers itself as listener so every press toggles the checked state.
		super(DefaultSkins.TableSortIcon, false);
		addButtonListener(this);
		setExpanded(false);
	}

	/**
	 * Returns the preferred width of the button.
	 *
	 * @param size not used
	 *
	 * @return width
	 */
	public static int getPreferredWidth(int size) {
		// A fresh skin is created on each call just to read the UP image width; the size argument
		// is ignored.
		Skin1Field s = (Skin1Field) DefaultSkins.TableSortIcon.createDynamicSkin();
		return s.getImage(ButtonState.UP).getWidth();
	};

	/**
	 * Set the expansion state to: expanded/not expanded.
	 *
	 * @param isExpanded the new state
	 */
	public void setExpanded(boolean isExpanded) {
		setChecked(isExpanded);
		// Repaint is requested within 32 ms.
		repaint(32);
	}

	/**
	 * Returns the expansion state.
	 *
	 * @return state
	 */
	public boolean isExpanded() {
		return isChecked();
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		setExpanded(!isExpanded());
	}

	@Override
	public void kill() {
		super.kill();
		// Removes the self registration made in the constructor.
		removeButtonListener(this);
	}

}
