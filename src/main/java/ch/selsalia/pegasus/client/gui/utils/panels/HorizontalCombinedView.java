/*
 * Lays a fixed set of components side by side in one row, separated by a configurable gap, and
 * passes enable, kill and focus calls on to each of them. The constructor adds every component
 * both to the Swing hierarchy and to the comps list. The inner Layout, the enable and kill
 * handling and all focus methods work only from comps, so a component added later through plain
 * add is never positioned by this layout. Width is shared equally unless fixComp names one index
 * that keeps its preferred width while the others split what remains.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class HorizontalCombinedView extends JPanelKillable implements Focusable, MutableFocusContainer,
		MutableFocusContainerListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Children in left-to-right order; layout, enabling, killing and focus handling all iterate
	 * this list rather than getComponents().
	 */
	private List<Component> comps = new ArrayList<Component>();
	/**
	 * Gap in pixels between neighbouring children, read at construction from the
	 * table_details_inner_horizontal_border attribute; setHorizontalBorder overrides it for the
	 * next layout.
	 */
	private int horizontal_border;
	/**
	 * Index into comps of the child that keeps its preferred width; -1 means every child gets an
	 * equal share.
	 */
	private int fixComp = -1;

	private MutableFocusContainerListener listener;

	public HorizontalCombinedView(Component... components) {
		horizontal_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_details_inner_horizontal_border"));
		setOpaque(false);
		setLayout(new Layout());
		for (int i = 0; i < components.length; i++) {
			add(components[i]);
			comps.add(components[i]);
		}
	}

	public void setHorizontalBorder(int h) {
		horizontal_border = h;
	}

	/**
	 * @return the fixComp
	 */
	public int getFixComp() {
		return fixComp;
	}

	/**
	 * @param fixComp the fixComp to set
	 */
	public void setFixComp(int fixComp) {
		// Must be -1 or an index below getInnerComponentCount() for layoutContainer to work.
		this.fixComp = fixComp;
	}

	public Component getInnerComponent(int index) {
		return comps.get(index);
	}

	public int getInnerComponentCount() {
		return comps.size();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Every child follows the row's state; getFocusComponents then skips the disabled ones.
		for (Component c : comps) {
			c.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// Makes kill idempotent, so the children are not killed a second time through this view.
		if (isKilled()) {
			return;
		}
		super.kill();
		for (Component c : comps) {
			if (c instanceof Killable) {
				((Killable) c).kill();
			}
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int currentX = 0;
			// Available width is the parent width minus the gaps between children; e.g. width 300,
			// three children and a border of 10 leave 280.
			int w = parent.getWidth() - (comps.size() - 1) * horizontal_border;
			if (fixComp == -1) {
				// Integer division: 280 / 3 gives 93 each, and the leftover pixel stays empty at
				// the right. Each child keeps its preferred height, is centred vertically, and its
				// preferred width is ignored.
				w /= comps.size();
				for (Component c : comps) {
					c.setLocation(currentX, (int) (parent.getHeight() - c.getPreferredSize().getHeight()) / 2);
					c.setSize(w, (int) c.getPreferredSize().getHeight());
					currentX += c.getWidth() + horizontal_border;
				}
			} else {
				// The fixed child's preferred width is taken off first and the rest is divided
				// among the others; e.g. 280 with a fixed child of 40 gives two other children 120
				// each.
				int tw = (int) comps.get(fixComp).getPreferredSize().getWidth();
				w -= tw;
				w /= Math.max(1, comps.size() - 1);
				int coutn = 0;
				for (Component c : comps) {
					c.setLocation(currentX, (int) (parent.getHeight() - c.getPreferredSize().getHeight()) / 2);
					if (coutn == fixComp) {
						c.setSize((int) c.getPreferredSize().getWidth(), (int) c.getPreferredSize().getHeight());
					} else {
						c.setSize(w, (int) c.getPreferredSize().getHeight());
					}
					currentX += c.getWidth() + horizontal_border;
					coutn++;
				}
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = 0;
			int w = 0;
			for (Component c : comps) {
				if (h < c.getPreferredSize().getHeight()) {
					h = (int) c.getPreferredSize().getHeight();
				}
				// Adds the configured border between neighbouring children; e.g. children 50 and
				// 70 wide with a border of 10 give 130. Height is the tallest child's preferred
				// height.
				w += c.getPreferredSize().getWidth() + horizontal_border;
			}
			return new Dimension(comps.isEmpty() ? w : w - horizontal_border, h);
		}

	}

	@Override
	public List<Component> getFocusComponents() {
		// A new list is built on every call, so callers can change it without affecting comps.
		List<Component> focusComponents = new ArrayList<Component>();
		for (Component c : comps) {
			if (c instanceof Focusable && c.isEnabled()) {
				CheckedListAdder.addToList(focusComponents, (Focusable) c);
			}
		}
		return focusComponents;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		for (Component c : comps) {
			if (c instanceof Focusable) {
				((Focusable) c).setVisibleContainer(pane);
			}
		}
	}

	public List<Component> getHorizontalComponents() {
		// Returns the live internal list, not a copy; changing it changes what the layout and
		// focus methods see.
		return comps;
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Asks every Focusable child in row order, whether enabled or not, unlike
		// getFocusComponents.
		for (Component c : comps) {
			if (c instanceof Focusable) {
				((Focusable) c).requestFocusInWindowNow();
			}
		}
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		// Only one listener is held; registering another replaces it, and removal clears it
		// whatever argument is passed.
		this.listener = listener;
	}

	@Override
	public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
		this.listener = null;
	}

	@Override
	public void focusCycleChanged(MutableFocusContainer container) {
		// Re-reports a child's change with this view as the container, so a listener must already
		// be registered.
		listener.focusCycleChanged(this);
	}

}
