/*
 * Abstract tile that shows one text value in a label padded by 10 px on every side. It starts in
 * the loading state, subclasses turn the loaded node into text through getFormattedValue, and a
 * failed load shows the error word followed by the message. formatPrice gives subclasses price
 * formatting through PriceConverter1.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public abstract class FixValueDashboardTileView extends AbstractDashboardTileView {
	private static final long serialVersionUID = 1L;

	private static final int HORIZONTAL_BORDER = 10;

	private static final int VERTICAL_BORDER = 10;

	protected final TextLabel valueLabel = new TextLabel();

	protected FixValueDashboardTileView() {
		super();
		this.add(this.valueLabel);
		this.setLayout(new Layout());
		// The loading text stays until dataLoadedSuccessful or dataLoadFailed replaces it.
		this.showLoadingState();
	}

	protected abstract String getFormattedValue(Node<?> data);

	@Override
	protected void dataLoadedSuccessful(Node<?> data) {
		// Revalidates because a new text changes the label's preferred size, and with it the
		// tile's size.
		this.valueLabel.setText(this.getFormattedValue(data));
		this.revalidate();
		this.repaint();
	}

	@Override
	protected void dataLoadFailed(String message) {
		// Shows the localized error word, a colon, then the message.
		this.valueLabel.setText(Words.Error + ": " + message);
		this.revalidate();
		this.repaint();
	}

	@Override
	protected void showLoadingState() {
		this.valueLabel.setText(Words.Loading);
	}

	protected String formatPrice(PriceComplete price) {
		return ConverterRegistry.getConverter(PriceConverter1.class).convert(price, null);
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred size is the label size plus 20 in each direction; for example, an 80x16
			// label gives 100x36.
			return new Dimension(
					(int) (FixValueDashboardTileView.this.valueLabel.getPreferredSize().getWidth()
							+ (2 * FixValueDashboardTileView.HORIZONTAL_BORDER)),
					(int) (FixValueDashboardTileView.this.valueLabel.getPreferredSize().getHeight()
							+ (2 * FixValueDashboardTileView.VERTICAL_BORDER)));
		}

		@Override
		public void layoutContainer(Container parent) {
			// The label is pinned at the top-left padding at its preferred size and is never
			// stretched to fill the tile.
			FixValueDashboardTileView.this.valueLabel.setLocation(FixValueDashboardTileView.HORIZONTAL_BORDER,
					FixValueDashboardTileView.VERTICAL_BORDER);
			FixValueDashboardTileView.this.valueLabel
					.setSize(FixValueDashboardTileView.this.valueLabel.getPreferredSize());
		}
	}
}
