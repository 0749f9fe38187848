/*
 * A panel that groups radio buttons so that checking one unchecks the others, and lays their
 * display components out in a row or a column. Each addBox call pairs a display component with the
 * RadioButton it contains. The component list drives layout, enabling, focus and kill, while the
 * button list drives selection. A RadioButton finds this box by walking its parents and calls
 * setChecked here, which clears every other button. In column mode, optional separators are kept
 * one fewer than the buttons and placed between rows.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadioButtonBox extends JPanelKillable implements Focusable, UIStateLoadable {

	private static final long serialVersionUID = 1L;

	private int border = 10;

	/**
	 * Display components in insertion order. These, not the buttons, are what the layout positions
	 * and kills.
	 */
	private List<Component> box = new ArrayList<Component>();

	/**
	 * Filled in step with box by addBox and used only for selection.
	 */
	private List<RadioButton> buttons = new ArrayList<RadioButton>();

	private List<HorizontalSeparator> optionSeparaters = new ArrayList<HorizontalSeparator>();

	private boolean useSeparators = false;

	// 0 lays the boxes out horizontally, any other value vertically
	private int orientation = 1;

	/**
	 * When non-zero, every box after the first in horizontal mode is placed at this x offset.
	 */
	private int column;

	public RadioButtonBox() {
		this.setOpaque(false);
		this.setLayout(new RadioButtonBox.Layout());
	}

	public List<RadioButton> getButtons() {
		return this.buttons;
	}

	/**
	 * Keeps the separator count at buttons minus one, adding separators to the panel when short
	 * and removing from the front when over. For example, 3 buttons and no separators gives 2
	 * added. With zero buttons the target is -1, so the isEmpty check stops removal once the list
	 * is empty.
	 */
	private void ensureHorizontalLines() {
		int c = this.buttons.size();
		int h = this.optionSeparaters.size();
		if (c - 1 > h) {
			while (c - 1 > h) {
				HorizontalSeparator s = new HorizontalSeparator();
				this.add(s);
				this.optionSeparaters.add(s);
				h = this.optionSeparaters.size();
			}
		} else if (c - 1 < h) {
			while (c - 1 < h && !this.optionSeparaters.isEmpty()) {
				HorizontalSeparator s = this.optionSeparaters.get(0);
				this.remove(s);
				this.optionSeparaters.remove(s);
				h = this.optionSeparaters.size();
			}
		}
	}

	public void setBorder(int b) {
		this.border = b;
	}

	public void setOrientation(int i) {
		this.orientation = i;
	}

	public void setColumn(int i) {
		this.column = i;
	}

	public RadioButton getAnyButton() {
		if (this.buttons.size() > 0) {
			return this.buttons.get(0);
		}
		return null;
	}

	public RadioButton getSelectedButton() {
		for (RadioButton b : this.buttons) {
			if (b.isChecked()) {
				return b;
			}
		}
		return null;
	}

	public void addBox(Component c, RadioButton button) {
		this.box.add(c);
		this.buttons.add(button);
		this.add(c);
		// Separators are synced here only when useSeparators is already true, so setUseSeparators
		// must be called before boxes are added.
		if (this.useSeparators) {
			this.ensureHorizontalLines();
		}
	}

	public void setUseSeparators(boolean useSeparators) {
		this.useSeparators = useSeparators;
	}

	public void setChecked(RadioButton b) {
		for (RadioButton bb : this.buttons) {
			// Uses equals to skip b. Each other button gets setChecked(false), which does not call
			// back into this box, and the caller checks b itself.
			if (!b.equals(bb)) {
				bb.setChecked(false);
			}
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Horizontal size sums the box widths with a border between each, and takes the last
			// box's height. For example, widths 40 and 60 with border 10 give 40+10+60+10-10 =
			// 110.
			if (RadioButtonBox.this.orientation == 0) {
				int h = 0;
				int hh = 0;
				for (Component c : RadioButtonBox.this.box) {
					h += c.getPreferredSize().getWidth();
					h += RadioButtonBox.this.border;
					hh = (int) c.getPreferredSize().getHeight();
				}
				h -= RadioButtonBox.this.border;
				return new Dimension(h, hh);
			} else {
				// Vertical size takes the widest box as width. Its height sums box heights and
				// borders, adding one separator plus border after each box while separators
				// remain, then removes the trailing border.
				int mw = 0;
				int h = 0;
				Iterator<HorizontalSeparator> it = RadioButtonBox.this.optionSeparaters.iterator();
				for (Component c : RadioButtonBox.this.box) {
					h += c.getPreferredSize().getHeight();
					h += RadioButtonBox.this.border;
					if (c.getPreferredSize().getWidth() > mw) {
						mw = (int) c.getPreferredSize().getWidth();
					}
					if (RadioButtonBox.this.useSeparators && it.hasNext()) {
						HorizontalSeparator s = it.next();
						h += s.getPreferredSize().getHeight();
						h += RadioButtonBox.this.border;
					}
				}
				h -= RadioButtonBox.this.border;
				return new Dimension(mw, h);
			}
		}

		@Override
		public void layoutContainer(Container parent) {
			if (RadioButtonBox.this.orientation == 0) {
				int h = 0;
				for (Component c : RadioButtonBox.this.box) {
					// The first box always starts at x 0. Later boxes jump to column when it is
					// set; otherwise each follows the previous box's width plus border.
					if (h != 0 && RadioButtonBox.this.column != 0) {
						h = RadioButtonBox.this.column;
					}
					c.setLocation(h, 0);
					c.setSize(c.getPreferredSize());
					h += c.getWidth();
					h += RadioButtonBox.this.border;
				}
			} else {
				int h = 0;
				Iterator<HorizontalSeparator> it = RadioButtonBox.this.optionSeparaters.iterator();
				for (Component c : RadioButtonBox.this.box) {
					c.setLocation(0, h);
					c.setSize(c.getPreferredSize());
					h += c.getHeight();
					h += RadioButtonBox.this.border;
					if (RadioButtonBox.this.useSeparators && it.hasNext()) {
						HorizontalSeparator s = it.next();
						s.setLocation(0, h);
						// Separators stretch across the full panel width rather than keeping their
						// preferred width.
						s.setSize(parent.getWidth(), (int) s.getPreferredSize().getHeight());
						h += s.getHeight();
						h += RadioButtonBox.this.border;
					}
				}
			}
		}
	}

	@Override
	public void kill() {
		// Repeated kills return here, so display components are killed only once.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		for (Component c : this.box) {
			if (c instanceof Killable) {
				((Killable) c).kill();
			}
		}
		// Only the display list is emptied; buttons and separators are left as they are.
		this.box.clear();
	}

	public void clearList() {
		// Performs the same component cleanup as kill but leaves the panel itself alive.
		for (Component c : this.box) {
			if (c instanceof Killable) {
				((Killable) c).kill();
			}
		}
		this.box.clear();
		this.buttons.clear();
		this.ensureHorizontalLines();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Enables or disables each display component rather than the buttons list.
		for (Component c : this.box) {
			c.setEnabled(isEnabled);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		// Collects focus components only from display components that are themselves Focusable.
		for (Component comps : this.box) {
			if (comps instanceof Focusable) {
				a.addAll(((Focusable) comps).getFocusComponents());
			}
		}
		return a;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void setShouldPersist(boolean isPersisting) {

	}

	@Override
	public boolean shouldPersist() {
		// Returns false, and the other persistence methods are empty or return null, so this box
		// stores no state of its own.
		return false;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	public void loadState(String state, String stateString) {

	}

	@Override
	public String getPersistString() {
		return null;
	}

}
