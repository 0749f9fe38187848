package ch.selsalia.pegasus.client.gui.utils.tabbed;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Panel with horizontally laid out TabButtons. Clicking on one of the buttons switches its style to active and the
 * others to inactive.
 * 
 * 
 */
public class TabbedButtonPanel extends JPanelKillable implements ButtonListener {

	private static final long serialVersionUID = -2827662507215518316L;
	private List<TabListener> listeners;
	private List<Button> buttons;
	private boolean usesPrefSize;

	/**
	 * Defines a TabbedButtonPanel. If pref is true the buttons use their preferredSize, otherwise they share the
	 * available width evenly
	 */
	public TabbedButtonPanel(boolean pref) {
		this.listeners = new ArrayList<TabListener>();
		this.buttons = new ArrayList<Button>();
		this.usesPrefSize = pref;
		setLayout(new TabbedButtonPanelLayout());
		this.setOpaque(false);
		
	}

	public void setEnabled(boolean isEnabled) {
		for (Button b : this.buttons) {
			b.setEnabled(isEnabled);
		}
	}
	/**
	 * adds a TabListener for informing if a tab is clicked.
	 * 
	 * @param l
	 */
	public void addTabListener(TabListener l) {
		this.listeners.add(l);
	}

	/**
	 * removes a TabListener from the Panel
	 * 
	 * @param l
	 */
	public void removeTabListener(TabListener l) {
		this.listeners.remove(l);
	}

	/**
	 * fires and event when a tab is selected
	 * 
	 * @param selectedButton
	 */
	private void fireEvent(Button selectedButton) {
		for (TabListener l : listeners) {
			l.newTabSelected(selectedButton);
		}
	}

	@Override
	public void kill() {
		// Guards against a second kill, which would fail on the nulled lists.
		if (this.isKilled())
			return;
		super.kill();

		this.listeners.clear();
		this.listeners = null;
		for (Button b : buttons) {
			b.kill();
		}
		this.buttons.clear();
		this.buttons = null;
	}

	/**
	 * adds a new button to the tabbed panel
	 * 
	 * @param b
	 */
	public void addTabButton(TabButton b) {
		this.add(b);
		b.addButtonListener(this);
		buttons.add(b);
		// The first added button starts active and every later one starts inactive.
		if (buttons.size() == 1) {
			if (b instanceof TabButton) {
				b.setActive(true);
			} else {
				b.setState(Button.ButtonState.UP);
			}
		} else {
			if (b instanceof TabButton) {
				b.setActive(false);
			} else {
				b.setState(Button.ButtonState.DISABLED);
			}
		}
	}

	/**
	 * removes a TabButton from the TabbedButtonPanel
	 * 
	 * @param b
	 */
	public void removeTabButton(TabButton b) {
		this.remove(b);
		b.removeButtonListener(this);
		this.buttons.remove(b);
	}

	public void buttonPressed(Button source, int x, int y) {
		// Listeners are told before the active states change, so they see the old tab still styled
		// as active.
		fireEvent(source);
		for (Button b : buttons) {
			if (b != source) {
				if (b instanceof TabButton) {
					((TabButton) b).setActive(false);
				} else {
					b.setState(Button.ButtonState.UP);
				}
			} else {
				if (b instanceof TabButton) {
					((TabButton) b).setActive(true);
				} else {
					b.setState(Button.ButtonState.DISABLED);
				}
			}
		}
	}

	private class TabbedButtonPanelLayout extends DefaultLayout {
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int h = parent.getHeight();
			// Dividing by at least 1 keeps an empty panel from dividing by zero; e.g. width 300
			// with 4 buttons gives 75 each, the leftover dropped.
			int spacePerButton = w / (buttons.size() > 0 ? buttons.size() : 1);
			int currentX = 0;
			for (Button b : buttons) {
				b.setLocation(currentX, (int) ((h - b.getPreferredSize().getHeight()) / 2));
				if (usesPrefSize == true) {
					b.setSize(b.getPreferredSize());
				} else {
					b.setSize(spacePerButton, (int) (b.getPreferredSize().getHeight()));
				}
				// Buttons are placed left to right by their actual width, so preferred widths can
				// overrun the panel.
				currentX += b.getWidth();
			}
		}

		public Dimension preferredLayoutSize(Container c) {
			int maxWidth = 0;
			int maxHeight = 0;
			for (Button b : buttons) {
				maxWidth += b.getPreferredSize().getWidth();
			}
			if (buttons.size() > 0) {
				// Height is taken from the first button only, assuming all tabs share one height.
				maxHeight = (int) buttons.get(0).getPreferredSize().getHeight();
			}
			return new Dimension(maxWidth, maxHeight);
		}
	}

	/**
	 * Unlike removeTabButton, this kills the buttons but leaves them added as children with this
	 * panel as listener.
	 */
	public void clear() {
		for (Button b : buttons) {
			b.kill();
		}
		buttons.clear();
	}

	public void select(TabButton key) {
		// Same path as a click, so listeners are fired too.
		buttonPressed(key, 0, 0);
	}
}
