/*
 * Shows a dashboard tile as a vertical list of name/value rows followed by a bold total row.
 * Subclasses supply the rows and the total text from loaded data. The three state hooks rebuild
 * the row panels and set the footer, so the loading, error and success states all render through
 * the same list. The footer panel is created once and kept for the tile's lifetime, while row
 * panels are thrown away and recreated on every state change. The inner Layout stacks the rows top
 * to bottom inside fixed borders and places the footer after them.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListValueDashboardTileView extends AbstractDashboardTileView {

	private static final long	  serialVersionUID	= 1L;

	private static final int	  HORIZONTAL_BORDER	= 10;

	private static final int	  VERTICAL_BORDER	= 10;

	private static final int	  INNER_GAP			= 4;

	/**
	 * Row panels currently shown, in display order. The Layout reads this list rather than the
	 * container's children, so it must match what rebuildEntries added.
	 */
	private final List<EntryPanel> entries			= new ArrayList<EntryPanel>();

	private final EntryPanel	  footer			= new EntryPanel(true);

	// REGION main
	protected ListValueDashboardTileView() {
		this.add(this.footer);
		this.setLayout(new Layout());
		// This call works here because the entries list and the footer are field initializers,
		// which run before this constructor body. It fills the tile with a single loading row.
		this.showLoadingState();
	}

	// REGION end

	protected abstract List<Tuple<String, String>> getListValues(Node<?> data);

	/**
	 * Text shown next to the total label in the footer; return an empty string to leave it blank.
	 */
	protected abstract String getSumValue(Node<?> data);

	// REGION base mod
	@Override
	protected void dataLoadedSuccessful(Node<?> data) {
		this.rebuildEntries(this.getListValues(data));
		this.footer.setValues(Words.Total, this.getSumValue(data));
		this.revalidate();
		this.repaint();
	}

	@Override
	protected void dataLoadFailed(String message) {
		// The failure message becomes the only row, labelled with the error word, and the total is
		// cleared.
		this.rebuildEntries(Collections.singletonList(new Tuple<>(Words.Error, message)));
		this.footer.setValues(Words.Total, "");
		this.revalidate();
		this.repaint();
	}

	@Override
	protected void showLoadingState() {
		this.rebuildEntries(Collections.singletonList(new Tuple<>(Words.Loading, "")));
		this.footer.setValues(Words.Total, "");
	}

	@Override
	public void kill() {
		// Guards against a second kill, which would otherwise kill the row and footer panels
		// again.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		for (EntryPanel entry : this.entries) {
			entry.kill();
		}
		this.footer.kill();
		this.entries.clear();
	}

	// REGION end

	private void rebuildEntries(List<Tuple<String, String>> values) {
		// Old row panels are removed from the container and killed before the list is cleared, so
		// none stay attached after a state change.
		for (EntryPanel entry : this.entries) {
			this.remove(entry);
			entry.kill();
		}
		this.entries.clear();

		// A null list yields no rows, and a null tuple yields a row with an empty name and value.
		if (values != null) {
			for (Tuple<String, String> value : values) {
				EntryPanel entry = new EntryPanel(false);
				entry.setValues(value == null ? "" : value.getS(), value == null ? "" : value.getT());
				this.entries.add(entry);
				this.add(entry);
			}
		}

		// keep the footer as the last component
		this.setComponentZOrder(this.footer, this.getComponentCount() - 1);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height adds the top border, each row's height plus the gap, the footer height and
			// the bottom border. Width is the widest row plus both side borders. Example: two rows
			// 16 high and 100 and 120 wide, with a footer 16 high, give 10+20+20+16+10 = 76 high
			// and 120+20 = 140 wide.
			int height = ListValueDashboardTileView.VERTICAL_BORDER;
			int maxWidth = 0;
			for (EntryPanel entry : ListValueDashboardTileView.this.entries) {
				height += entry.getPreferredSize().height + ListValueDashboardTileView.INNER_GAP;
				if (maxWidth < entry.getPreferredSize().getWidth()) {
					maxWidth = (int) entry.getPreferredSize().getWidth();
				}
			}
			height += ListValueDashboardTileView.this.footer.getPreferredSize().height;
			height += ListValueDashboardTileView.VERTICAL_BORDER;
			maxWidth += 2 * ListValueDashboardTileView.HORIZONTAL_BORDER;
			return new Dimension(maxWidth, height);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Each row is stretched to the parent width minus both side borders, at its preferred
			// height, starting INNER_GAP below the previous row. The footer goes directly after
			// the last gap. Example: two rows 16 high put the footer at y = 10+20+20 = 50.
			int y = ListValueDashboardTileView.VERTICAL_BORDER;
			for (EntryPanel entry : ListValueDashboardTileView.this.entries) {
				Dimension preferred = entry.getPreferredSize();
				entry.setLocation(ListValueDashboardTileView.HORIZONTAL_BORDER, y);
				entry.setSize(parent.getWidth() - 2 * ListValueDashboardTileView.HORIZONTAL_BORDER, preferred.height);
				y += preferred.height + ListValueDashboardTileView.INNER_GAP;
			}
			Dimension preferred = ListValueDashboardTileView.this.footer.getPreferredSize();
			ListValueDashboardTileView.this.footer.setLocation(ListValueDashboardTileView.HORIZONTAL_BORDER, y);
			ListValueDashboardTileView.this.footer
					.setSize(parent.getWidth() - 2 * ListValueDashboardTileView.HORIZONTAL_BORDER, preferred.height);
		}
	}

	private static class EntryPanel extends DefaultPanel {

		private static final long serialVersionUID = 1L;

		private final TextLabel	  nameLabel		= new TextLabel();

		private final TextLabel	  valueLabel	= new TextLabel();

		private final boolean	  footer;

		private EntryPanel(boolean footer) {
			this.footer = footer;
			if (footer) {
				this.nameLabel.setFont(this.nameLabel.getFont().deriveFont(Font.BOLD));
				this.valueLabel.setFont(this.valueLabel.getFont().deriveFont(Font.BOLD));
			}
			this.setLayout(new EntryLayout());
			this.add(this.nameLabel);
			this.add(this.valueLabel);
		}

		private void setValues(String name, String value) {
			this.nameLabel.setText(name);
			this.valueLabel.setText(value);
		}

		@Override
		public List<Component> getFocusComponents() {
			return Collections.emptyList();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			// intentionally empty
		}

		@Override
		public void requestFocusInWindowNow() {
			// intentionally empty
		}

		private class EntryLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Preferred width leaves HORIZONTAL_BORDER between the two labels' preferred
				// widths; the height follows the name label only.
				int w = (int) (EntryPanel.this.nameLabel.getPreferredSize().getWidth()
						+ ListValueDashboardTileView.HORIZONTAL_BORDER
						+ EntryPanel.this.valueLabel.getPreferredSize().getWidth());
				return new Dimension(w, (int) EntryPanel.this.nameLabel.getPreferredSize().getHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// The name is left-aligned and the value right-aligned, both at their preferred
				// size and centred vertically. In a panel 20 high, a label 16 high lands at y = 2.
				EntryPanel.this.nameLabel.setLocation(0,
						(int) ((parent.getHeight() - EntryPanel.this.nameLabel.getPreferredSize().getHeight()) / 2));
				EntryPanel.this.nameLabel.setSize(EntryPanel.this.nameLabel.getPreferredSize());
				EntryPanel.this.valueLabel.setLocation(
						(int) (parent.getWidth() - EntryPanel.this.valueLabel.getPreferredSize().getWidth()),
						(int) ((parent.getHeight() - EntryPanel.this.valueLabel.getPreferredSize().getHeight()) / 2));
				EntryPanel.this.valueLabel.setSize(EntryPanel.this.valueLabel.getPreferredSize());
			}
		}
	}
}
