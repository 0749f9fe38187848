/*
 * A toggle radio button that, when checked, unchecks its peers so that only one stays checked. If
 * a RadioButtonBox encloses the button, found by walking up the parent chain, that box clears all
 * its other buttons. Otherwise the direct parent is scanned, or the grandparent when the parent is
 * a TitledItem, for RadioButtons placed directly or wrapped in a TitledItem. Presses and the space
 * key only ever check the button. Its checked state is saved and restored as the text true or
 * false.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.List;

public class RadioButton extends ToggleSkinButton_NEW implements ButtonListener, UIStateLoadable {

	private static final long serialVersionUID = 1L;

	/**
	 * When set, only buttons in this list are unchecked during the sibling scan, and null means
	 * every radio button found is a peer. The list is unused when a RadioButtonBox encloses this
	 * button.
	 */
	private List<RadioButton> effectedButtons;

	public RadioButton() {
		super(DefaultSkins.RadioIcon);
		this.setOpaque(false);
		this.setToolTipText(Words.ChooseOne);
		this.addButtonListener(this);
	}

	public void setEffectedRadioButtons(List<RadioButton> buttons) {
		this.effectedButtons = buttons;
	}

	@Override
	public void setChecked(boolean isChecked) {
		if (isChecked) {
			Container p = this;
			// The walk starts at this button itself and stops at the first RadioButtonBox ancestor
			// or at the top of the tree.
			while (!(p instanceof RadioButtonBox) && p != null) {
				p = p.getParent();
			}
			// The box path returns early, so the sibling scan below never runs for a boxed button.
			if (p != null && p instanceof RadioButtonBox) {
				((RadioButtonBox)p).setChecked(this);
				super.setChecked(isChecked);
				this.repaint(32);
				return;
			}
			// Stepping past a TitledItem reaches the container that holds the sibling items.
			p = this.getParent();
			if (p != null) {
				if (p instanceof TitledItem) {
					p = p.getParent();
				}
			}
			if (p != null) {
				Component[] allComps = p.getComponents();
				for (int i = 0; i < allComps.length; i++) {
					if (allComps[i] instanceof RadioButton) {
						RadioButton b = (RadioButton) allComps[i];
						if (this.effectedButtons != null) {
							if (this.effectedButtons.contains(b)) {
								// Unchecking a peer passes false, which skips this whole block, so
								// no recursion follows.
								if (b != this && b.isChecked()) {
									b.setChecked(false);
								}
							}
						} else {
							if (b != this && b.isChecked()) {
								b.setChecked(false);
							}
						}
					} else if (allComps[i] instanceof TitledItem) {
						if (((TitledItem) allComps[i]).getElement() instanceof RadioButton) {
							RadioButton b = (RadioButton) ((TitledItem) allComps[i]).getElement();
							if (this.effectedButtons != null) {
								if (this.effectedButtons.contains(b)) {
									if (b != this && b.isChecked()) {
										b.setChecked(false);
									}
								}
							} else {
								if (b != this && b.isChecked()) {
									b.setChecked(false);
								}
							}
						}
					}
				}
			}
		}

		super.setChecked(isChecked);
		this.repaint(32);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Pressing a checked button leaves it checked; unchecking only happens when another button
		// is checked.
		if (!this.isChecked()) {
			this.setChecked(true);
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Key char 32 is the space character, and it fires the same event as a click at 0,0.
		if (e.getKeyChar() == 32) {
			this.fireEvent(0, 0);
		}
	}

	public static int getPreferredWidth() {
		// Measures the DISABLED-state image, with true as the second argument, of a freshly
		// created skin, so no button instance is needed.
		int w = ((ToggleSkin1Field) DefaultSkins.RadioIcon.createDynamicSkin()).getImage(Button.ButtonState.DISABLED, true)
				.getWidth();
		return w;
	}

	@Override
	public void setShouldPersist(boolean isPersisting) {

	}

	@Override
	public boolean shouldPersist() {
		return true;
	}

	@Override
	public String getID() {
		return "checkobx";
	}

	@Override
	public void loadState(String state, String stateString) {
		// Any text other than true, ignoring case, unchecks the button. Checking through this path
		// also unchecks its peers.
		Boolean value = Boolean.valueOf(state);
		this.setChecked(Boolean.TRUE.equals(value));
	}

	@Override
	public String getPersistString() {
		return "" + this.isChecked();
	}

}
