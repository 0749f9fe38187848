/*
 * Shows several list views behind a row of tab buttons and keeps only the selected one in front.
 * addListView maps each button to its view, and the first view added becomes selected. A tab
 * change fades the old view out, adds the new one at the front and fades it in. The inner layout
 * stacks the title, the button panel and the selected view, which fills the rest of the height.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabListener;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabbedButtonPanel;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TabbedListView extends FadeInOutPanel implements TabListener {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Key is the tab button, so newTabSelected can find the view for the clicked tab.
	 */
	private Map<Button, ListView> listViews = new HashMap<Button, ListView>();
	private ListView theSelectedView;

	private TabbedButtonPanel buttonPanel;

	/**
	 * Once set, the preferred width is fixed to prefSize; the height is still computed from the
	 * contents.
	 */
	private boolean isPrefSizeSet;

	private Dimension prefSize;

	public TabbedListView(final PegasusSubModule pegasus) {
		// Progress 1.0 starts the panel fully opaque, since paint uses it as the alpha for
		// everything drawn.
		super(true);
		this.setHasBackground(true);
		this.setLayout(new TabbedListViewLayout());
		this.setOpaque(false);
		this.setProgress(1.0f);

		this.buttonPanel = new TabbedButtonPanel(false);
		this.buttonPanel.addTabListener(this);
		this.add(this.buttonPanel);
	}

	@Override
	public void kill() {
		// A second call returns at once; every registered button and view is killed along with the
		// button panel.
		if (isKilled()) {
			return;
		}
		super.kill();
		final Set<Map.Entry<Button, ListView>> entries = this.listViews.entrySet();

		for (final Map.Entry<Button, ListView> entry : entries) {
			entry.getKey().kill();
			entry.getValue().kill();
		}

		this.listViews.clear();
		this.listViews = null;
		this.theSelectedView = null;
		this.buttonPanel.kill();
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// No view to pass the state on to until one has been added.
		if (this.theSelectedView != null) {
			this.theSelectedView.setEnabled(isEnabled);
		}
		this.buttonPanel.setEnabled(isEnabled);
	}

	public void setPreferredSize(final int w, final int h) {
		this.prefSize = new Dimension(w, h);
		this.isPrefSizeSet = true;
	}

	public void addListView(final ListView view, final TabButton but) {
		this.listViews.put(but, view);
		this.buttonPanel.addTabButton(but);
		if (this.theSelectedView == null) {
			this.selectListView(view);
		}
	}

	@Override
	public void paint(final Graphics g) {
		final Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The fade progress becomes the alpha of background, skin and children alike.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, super.theProgress));

		if (this.hasBackground) {
			g2.setColor(this.innerBackground);
			g2.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), this.arcW, this.arcH);
		}
		if (this.hasSkin) {
			this.skin.paint(g2, 0, 0, this.getWidth(), this.getHeight(), Button.ButtonState.UP);
		}

		// The clip is applied after the background and skin, so only the child components are
		// clipped.
		if (this.useCliping) {
			final Shape r = this.getClipingArea();
			g2.clip(r);
		}

		this.paintChildren(g2);
	}

	/**
	 * The previous view is faded out but not removed from the panel. A null view clears the
	 * selection, and the layout then leaves the button panel unplaced.
	 */
	private void selectListView(final ListView l) {
		if (this.theSelectedView != null) {
			this.theSelectedView.fadeOut(false);
		}
		this.theSelectedView = l;
		if (this.theSelectedView != null) {
			// Index 0 puts the new view at the top of the z-order, above any faded-out view still
			// in the panel.
			this.add(this.theSelectedView, 0);
			this.theSelectedView.fadeIn();
		}
		this.layoutPanel(this.getWidth(), this.getHeight(), false);
	}

	private class TabbedListViewLayout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			final int w = parent.getWidth();
			final int h = parent.getHeight();

			// The button panel starts below the title and inset by one pixel on each side. The
			// view starts right under the button panel and takes the remaining height.
			TabbedListView.this.layoutTitle(parent);

			int currentY = 0;
			currentY += TabbedListView.this.getTitleHeight();
			if (TabbedListView.this.theSelectedView != null) {
				TabbedListView.this.buttonPanel.setLocation(1, currentY);
				TabbedListView.this.buttonPanel.setSize(w - 2, (int) TabbedListView.this.buttonPanel.getPreferredSize()
				        .getHeight());

				TabbedListView.this.theSelectedView.movePanel(1, TabbedListView.this.buttonPanel.getY()
				        + TabbedListView.this.buttonPanel.getHeight(), false);
				TabbedListView.this.theSelectedView.layoutPanel(w - 2, h - (TabbedListView.this.buttonPanel.getY()
				        + TabbedListView.this.buttonPanel.getHeight()), false);
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is button panel plus selected view; width is the larger of the two plus 25,
			// unless a preferred size was set. Example: panel 200x20 and view 150x300 give
			// 225x320.
			int h = (int) TabbedListView.this.buttonPanel.getPreferredSize().getHeight();
			int w = (int) TabbedListView.this.buttonPanel.getPreferredSize().getWidth();
			if (TabbedListView.this.theSelectedView != null) {
				h += TabbedListView.this.theSelectedView.getPreferredSize().getHeight();
				if (w < TabbedListView.this.theSelectedView.getPreferredSize().getWidth()) {
					w = (int) TabbedListView.this.theSelectedView.getPreferredSize().getWidth();
				}
			}
			if (TabbedListView.this.isPrefSizeSet) {
				w = (int) TabbedListView.this.prefSize.getWidth();
			} else {
				w += 25;
			}
			return new Dimension(w, h);
		}
	}

	/**
	 * Only resizes; children are placed by layoutContainer when Swing lays the panel out.
	 */
	@Override
	public void layoutPanel(final int w, final int h, final boolean resize) {
		this.setSize(w, h);
	}

	@Override
	public void movePanel(final int x, final int y, final boolean smooth) {
		this.setLocation(x, y);
	}

	@Override
	public void newTabSelected(final Button selectedTab) {
		// A button that was never registered gives null and clears the selection.
		final ListView view = this.listViews.get(selectedTab);
		this.selectListView(view);
	}

}
