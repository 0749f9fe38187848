/*
 * Base for dashboard tiles that plot loaded data as a bar chart, with a text label for the loading
 * and error states. Only one of the label and the chart is visible at a time. The state hooks
 * toggle them, and the inner Layout sizes only the visible one. Subclasses supply the chart's data
 * generator.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.chart.BarChartPanel;
import ch.selsalia.pegasus.client.gui.utils.chart.ChartDataGenerator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public abstract class TimeSeriesDashboardTileView extends AbstractDashboardTileView {

	private static final long	 serialVersionUID	= 1L;

	private static final int	 HORIZONTAL_BORDER	= 10;

	private static final int	 VERTICAL_BORDER	= 10;

	private final TextLabel	 stateLabel			= new TextLabel();

	private final BarChartPanel chartPanel;

	// REGION main
	protected TimeSeriesDashboardTileView(ChartDataGenerator dataGenerator) {
		// The chart must be created before showLoadingState runs below, because that call hides
		// it.
		this.chartPanel = new BarChartPanel(dataGenerator, Words.Date);
		this.add(this.stateLabel);
		this.add(this.chartPanel);
		this.setLayout(new Layout());
		this.showLoadingState();
	}

	// REGION end

	// REGION base mod
	@Override
	protected void dataLoadedSuccessful(Node<?> data) {
		// Hands the loaded node to the chart and swaps the chart in for the state label.
		this.chartPanel.setNode(data);
		this.chartPanel.setVisible(true);
		this.stateLabel.setVisible(false);
		this.revalidate();
		this.repaint();
	}

	@Override
	protected void dataLoadFailed(String message) {
		this.stateLabel.setText(Words.Error + ": " + message);
		this.stateLabel.setVisible(true);
		this.chartPanel.setVisible(false);
		this.revalidate();
		this.repaint();
	}

	@Override
	protected void showLoadingState() {
		this.stateLabel.setText(Words.Loading);
		this.stateLabel.setVisible(true);
		this.chartPanel.setVisible(false);
	}

	// REGION end

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// While only the label shows, the tile asks for a fixed 220 by 80 size instead of the
			// chart's size.
			if (TimeSeriesDashboardTileView.this.chartPanel.isVisible()) {
				return TimeSeriesDashboardTileView.this.chartPanel.getPreferredSize();
			}
			return new Dimension(220, 80);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The chart fills the whole tile. The label is inset by the borders on every side, so
			// a 220 by 80 tile gives it 200 by 60 at (10, 10).
			if (TimeSeriesDashboardTileView.this.chartPanel.isVisible()) {
				TimeSeriesDashboardTileView.this.chartPanel.setLocation(0, 0);
				TimeSeriesDashboardTileView.this.chartPanel.setSize(parent.getWidth(), parent.getHeight());
			}
			if (TimeSeriesDashboardTileView.this.stateLabel.isVisible()) {
				TimeSeriesDashboardTileView.this.stateLabel.setLocation(TimeSeriesDashboardTileView.HORIZONTAL_BORDER,
						TimeSeriesDashboardTileView.VERTICAL_BORDER);
				TimeSeriesDashboardTileView.this.stateLabel.setSize(
						parent.getWidth() - 2 * TimeSeriesDashboardTileView.HORIZONTAL_BORDER,
						parent.getHeight() - 2 * TimeSeriesDashboardTileView.VERTICAL_BORDER);
			}
		}
	}
}
