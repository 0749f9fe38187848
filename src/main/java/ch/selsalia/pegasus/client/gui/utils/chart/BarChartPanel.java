/*
 * Draws a bar chart as a tree of Swing panels. On each node change the generator's data points
 * become Bar columns, each holding one ValueBar per value plus a date label beneath; each ValueBar
 * pairs a number label with a BarPaint rectangle. Three nested layouts place these children, and
 * BarLayout scales every value bar against the largest value across the whole panel, so all
 * columns share one vertical scale. Colors set on the panel reach labels through
 * updateLabelColors, while a value bar's fill color is resolved once when it is created.
 */
package ch.selsalia.pegasus.client.gui.utils.chart;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarChartPanel extends AbstractChartPanel {
    private static final long serialVersionUID = 1L;

    private static final int HORIZONTAL_BORDER = 8;
    private static final int TOP_BORDER = 8;
    private static final int BOTTOM_BORDER = 8;
    private static final int BAR_GAP = 8;
    private static final int MIN_BAR_WIDTH = 18;
    private static final int PREFERRED_BAR_WIDTH = 24;
    private static final int INNER_BAR_GAP = 4;
    private static final int PREFERRED_HEIGHT = 150;
    private static final int MIN_BAR_HEIGHT = 5;

    /**
     * One entry per data point from the last rebuild, in data order, which is also the
     * left-to-right order used by BarChartLayout.
     */
    private final List<Bar> bars = new ArrayList<>();
    /**
     * Rounds to a whole number with grouping, so 1234.6 shows as 1,235 under a locale that groups
     * with commas; used for value labels and tooltips.
     */
    private final DecimalFormat valueFormat = new DecimalFormat("#,##0");
    /**
     * Formats a column's date as two-digit day and month separated by a dot for its bottom label.
     */
    private final SimpleDateFormat nameFormat = new SimpleDateFormat("dd.MM");

    /**
     * The first three may be set to null; the getters below then fall back, label to axis color,
     * and axis and bar to the look-and-feel default.
     */
    private Color axisColor = new Color(255, 255, 255);
    private Color barColor = new Color(0, 0, 255);
    private Color labelColor = new Color(255, 255, 255);
    /**
     * Translucent gray with alpha 50, filled behind each whole column.
     */
    private Color multiBarColor = new Color(120, 120, 120, 50);

    /**
     * Consulted only for values that carry no color of their own.
     */
    private final BarColorGenerator defaultBarColorGenerator;

    public BarChartPanel(ChartDataGenerator dataGenerator, String xAxisName) {
        this(dataGenerator, xAxisName, null);
    }

    public BarChartPanel(ChartDataGenerator dataGenerator, String xAxisName,
            BarColorGenerator defaultBarColorGenerator) {
        super(dataGenerator, xAxisName);
        // Without a generator the initial barColor is captured here, so later setBarColor calls do
        // not change the color this path picks for new value bars.
        this.defaultBarColorGenerator = defaultBarColorGenerator == null
                ? new SimpleBarColorGenerator(barColor)
                : defaultBarColorGenerator;
        setLayout(new BarChartLayout());
    }

    public void setAxisColor(Color axisColor) {
        this.axisColor = axisColor;
        // Label color falls back to the axis color, so labels are recolored here too.
        updateLabelColors();
        repaint();
    }

    public void setBarColor(Color barColor) {
        this.barColor = barColor;
        // Only value bars whose resolved color is null read this, through getBarColor at paint
        // time, so no relabeling is needed.
        repaint();
    }

    public void setLabelColor(Color labelColor) {
        this.labelColor = labelColor;
        updateLabelColors();
        repaint();
    }

    public void setColors(Color axisColor, Color barColor, Color labelColor) {
        this.axisColor = axisColor;
        this.barColor = barColor;
        this.labelColor = labelColor;
        updateLabelColors();
        repaint();
    }

    @Override
    protected void nodeChanged() {
        // The rebuild replaces every child column, so the layout is revalidated before repainting
        // to size and place them.
        rebuildBars();
        revalidate();
        repaint();
    }

    @Override
    public void kill() {
        // Repeat calls return early, so bars are killed at most once.
        if (isKilled()) {
            return;
        }
        super.kill();
        for (Bar bar : this.bars) {
            bar.kill();
        }
        this.bars.clear();
    }

    private void rebuildBars() {
        // Old columns are detached and killed before new ones are made, so no stale component
        // stays in the panel.
        for (Bar bar : this.bars) {
            remove(bar);
            bar.kill();
        }
        this.bars.clear();

        List<ChartDataPoint> data = generateData(getNode());
        // Guards against a generator returning null; generateData itself returns an empty list
        // when no generator is set.
        if (data != null) {
            for (ChartDataPoint value : data) {
                Bar bar = new Bar(value);
                this.bars.add(bar);
                add(bar);
            }
        }
    }

    /**
     * Largest single value over all columns, used by BarLayout as the common scale; if every value
     * is zero, negative or missing it returns 1.0, so values 0 and -3 give 1.0 and the division
     * there never divides by zero.
     */
    private double getMaxValue() {
        double max = 0.0;
        for (Bar bar : this.bars) {
            max = Math.max(max, bar.getMaxBarValue());
        }
        return max <= 0.0 ? 1.0 : max;
    }

    private Color getAxisColor() {
        return this.axisColor != null ? this.axisColor : getDefaultColor();
    }

    private Color getBarColor() {
        if (this.barColor != null) {
            return this.barColor;
        }

        Color color = getDefaultColor();
        // Default look-and-feel color with alpha 180, so the fallback fill is slightly
        // translucent.
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), 180);
    }

    private Color getLabelColor() {
        return this.labelColor != null ? this.labelColor : getAxisColor();
    }

    private Color getDefaultColor() {
        // Reads a color string from the look-and-feel attributes and converts it on every call.
        return AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("default_textfield_selected_text_color"));
    }

    private class BarChartLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred width is the sum of column widths plus 9 pixels per column, height a fixed
            // 150; two 60-pixel columns give 120 + 18 = 138.
            int border = 8;
            int totalWidth = 0;
            for (Bar bar : bars) {
                totalWidth += bar.getPreferredSize().getWidth();
            }

            return new Dimension((totalWidth + ((border + 1) * bars.size())), 150);
        }

        @Override
        public void layoutContainer(Container parent) {
            if (bars.isEmpty()) {
                return;
            }

            int border = 8;
            int currentX = border;

            // Each column sits 8 pixels from the top, takes its preferred width and the panel
            // height minus 16, with 8 pixels between columns; in a 150-high panel two 60-wide
            // columns land at x 8 and 76, each 134 high.
            for (Bar bar : bars) {
                double usedHeight = BarChartPanel.this.getHeight() - (2 * border);
                bar.setLocation(currentX, border);
                bar.setSize((int) bar.getPreferredSize().getWidth(), (int) usedHeight);
                currentX += bar.getPreferredSize().getWidth() + border;
            }
        }

    }

    /**
     * One column for a data point: its value bars side by side with the date label beneath them.
     */
    private class Bar extends DefaultPanel {

        private static final long serialVersionUID = 1L;

        private final ChartDataPoint dataPoint;
        private final TextLabel bottomLabel;
        private final List<ValueBar> valueBars = new ArrayList<>();

        private Bar(ChartDataPoint dataPoint) {
            this.dataPoint = dataPoint;
            this.bottomLabel = new TextLabel(
                    dataPoint != null && dataPoint.getXValue() != null ? nameFormat.format(dataPoint.getXValue()) : "");
            // The label is added before the value bars, and label colors are applied last so the
            // newly made value bar labels receive them too.
            setLayout(new BarLayout());
            add(this.bottomLabel);
            rebuildValueBars();
            updateLabelColors();
        }

        @Override
        public void paint(Graphics g) {
            // Draws on a copy of the graphics so the antialiasing hint does not leak to the
            // caller, then paints the children over the translucent background.
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(multiBarColor);
                g2.fillRoundRect(0, 0, getWidth(), getHeight(), 6, 6);
                paintChildren(g2);
            } finally {
                g2.dispose();
            }
        }

        private void rebuildValueBars() {
            for (ValueBar valueBar : this.valueBars) {
                remove(valueBar);
                valueBar.kill();
            }
            this.valueBars.clear();

            // A missing point or value list leaves the column with only its date label.
            if (dataPoint == null || dataPoint.getBarValues() == null) {
                return;
            }

            for (BarValueWrapper value : dataPoint.getBarValues()) {
                ValueBar valueBar = new ValueBar(value, dataPoint.getXValue());
                // Tooltip joins the wrapper's text and the formatted value, so text Load with
                // 1234.6 gives Load: 1,235.
                if (value != null && value.getToolTip() != null) {
                    valueBar.setToolTipText(value.getToolTip() + ": " + valueFormat.format(valueBar.getValue()));
                }
                this.valueBars.add(valueBar);
                add(valueBar);
            }
        }

        private double getMaxBarValue() {
            double max = 0.0;
            // Null wrappers and null values are skipped and the result never drops below 0.0, so a
            // column of negatives reports 0.0.
            if (dataPoint == null || dataPoint.getBarValues() == null) {
                return max;
            }
            for (BarValueWrapper value : dataPoint.getBarValues()) {
                if (value != null && value.getValue() != null) {
                    max = Math.max(max, value.getValue().doubleValue());
                }
            }
            return max;
        }

        private void updateLabelColors() {
            Color color = getLabelColor();
            this.bottomLabel.setForeground(color);
            for (ValueBar valueBar : this.valueBars) {
                valueBar.updateLabelColor(color);
            }
        }

        private class BarLayout extends DefaultLayout {

            /**
             * Gap in pixels around and between the value bars of a column.
             */
            int border = 4;

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Each value bar counts as at least PREFERRED_BAR_WIDTH wide, plus gaps on both
                // sides and between bars, so two value bars of preferred width 18 need 24 + 24 + 4
                // * 3 = 60; the result is at least the label width and at least 24.
                int valuesWidth = 0;
                for (ValueBar valueBar : valueBars) {
                    valuesWidth += Math.max(BarChartPanel.PREFERRED_BAR_WIDTH, valueBar.getPreferredSize().width);
                }

                if (!valueBars.isEmpty()) {
                    valuesWidth += this.border * (valueBars.size() + 1);
                }

                int width = Math.max(bottomLabel.getPreferredSize().width, valuesWidth);
                width = Math.max(width, BarChartPanel.PREFERRED_BAR_WIDTH);

                int valueBarsHeight = 0;
                for(ValueBar valueBar : valueBars){
                    valueBarsHeight = Math.max(valueBarsHeight, valueBar.getPreferredSize().height);
                }

                // Height covers only the label plus gaps; BarChartLayout stretches each column to
                // the panel height regardless.
                return new Dimension(width, bottomLabel.getPreferredSize().height + 2 * this.border);
            }

            @Override
            public void layoutContainer(Container parent) {
                // With no value bars the date label is not positioned either.
                if (Bar.this.valueBars.isEmpty()) {
                    return;
                }

                // The label is centered horizontally with its bottom on the column's bottom edge.
                Bar.this.bottomLabel.setLocation(
                        (int) ((parent.getWidth() - Bar.this.bottomLabel.getPreferredSize().getWidth()) / 2.0),
                        (int) ((parent.getHeight() - Bar.this.bottomLabel.getPreferredSize().getHeight())));
                Bar.this.bottomLabel.setSize(Bar.this.bottomLabel.getPreferredSize());

                int currentX = this.border;
                double labelHeight = bottomLabel.getPreferredSize().getHeight();
                for (ValueBar bar : Bar.this.valueBars) {
                    double prefHeight = bar.getPreferredSize().getHeight();
                    // Bars scale into the space left after borders, the number label and the date
                    // label: with column height 130, both labels 16 high and value 100 of a
                    // maximum 200, usedHeight is 130 - (8 + 16 + 16) = 90, scaled 45, h 61 and y
                    // 130 - (4 + 61 + 16) + 4 = 53, so the bar ends at 114, right on top of the
                    // date label.
                    double usedHeight = Bar.this.getHeight() - ((this.border * 2) + prefHeight + labelHeight);

                    double maxValue = BarChartPanel.this.getMaxValue();
                    double barValue = bar.getValue();
                    double factor = (barValue / maxValue);
                    double scaledValue = usedHeight * factor;
                    // Tiny, zero and negative values still get a 5-pixel stub so the bar stays
                    // visible.
                    if (scaledValue <= 5) {
                        scaledValue = 5;
                    }
                    int h = (int) (scaledValue + prefHeight);
                    // Same width rule as preferredLayoutSize, so the x steps match the preferred
                    // width.
                    int usedWidth = (int) Math.max(PREFERRED_BAR_WIDTH, bar.getPreferredSize().getWidth());
                    bar.setLocation(currentX, (int) (Bar.this.getHeight() - (this.border + h + labelHeight)) + this.border);
                    bar.setSize(usedWidth, h);

                    currentX += usedWidth + this.border;
                }
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            return Collections.emptyList();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
        }

        @Override
        public void requestFocusInWindowNow() {
        }

    }

    /**
     * One value within a column: a number label above a filled rectangle.
     */
    private class ValueBar extends DefaultPanel {

        private static final long serialVersionUID = 1L;

        private final BarValueWrapper valueWrapper;
        private final Color resolvedBarColor;
        private final TextLabel topLabel;
        private final BarPaint paint;

        private ValueBar(BarValueWrapper valueWrapper, Date xValue) {
            this.valueWrapper = valueWrapper;
            // A color on the wrapper wins; otherwise the panel's generator decides from the date
            // and the value, which is 0.0 rather than null when the wrapper has none.
            this.resolvedBarColor = valueWrapper != null && valueWrapper.getBarColor() != null
                    ? valueWrapper.getBarColor()
                    : defaultBarColorGenerator.getColor(xValue, getValue());
            this.topLabel = new TextLabel(valueFormat.format(getValue()));
            this.paint = new BarPaint(this.resolvedBarColor);

            setLayout(new ValueBarLayout());
            add(this.topLabel);
            add(this.paint);
        }

        /**
         * A missing wrapper or value counts as 0.0 for scaling, labels and color choice.
         */
        private double getValue() {
            return this.valueWrapper != null && this.valueWrapper.getValue() != null
                    ? this.valueWrapper.getValue().doubleValue()
                    : 0.0;
        }

        private void updateLabelColor(Color color) {
            this.topLabel.setForeground(color);
        }

        private class ValueBarLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // At least MIN_BAR_WIDTH wide and only as tall as the label; the real height comes
                // from BarLayout.
                int width = Math.max(MIN_BAR_WIDTH, (int) topLabel.getPreferredSize().getWidth());
                return new Dimension(width, (int) topLabel.getPreferredSize().getHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int border = 4;
                // The label sits centered at the top; the fill starts 4 pixels below it, is
                // PREFERRED_BAR_WIDTH wide and centered, and runs to the bottom, so its height is
                // the value bar height minus label height minus 4.
                topLabel.setLocation((int) ((parent.getWidth() - topLabel.getPreferredSize().getWidth()) / 2.0), 0);
                topLabel.setSize(parent.getWidth(), (int) topLabel.getPreferredSize().getHeight());
                paint.setLocation((parent.getWidth() - PREFERRED_BAR_WIDTH) / 2, topLabel.getY() + topLabel.getHeight() + border);
                paint.setSize(PREFERRED_BAR_WIDTH, parent.getHeight() - paint.getY());
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            return Collections.emptyList();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
        }

        @Override
        public void requestFocusInWindowNow() {
        }
    }

    /**
     * Rounded rectangle filled in the value bar's resolved color.
     */
    private class BarPaint extends DefaultPanel {

        private static final long serialVersionUID = 1L;

        private final Color paintColor;

        private BarPaint(Color paintColor) {
            this.paintColor = paintColor;
        }

        @Override
        public List<Component> getFocusComponents() {
            return Collections.emptyList();
        }

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // A null resolved color falls back to the panel bar color, read at each paint.
                g2.setColor(this.paintColor != null ? this.paintColor : getBarColor());
                g2.fillRoundRect(0, 0, getWidth(), getHeight(), 6, 6);
                this.paintChildren(g2);
            } finally {
                g2.dispose();
            }
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
        }

        @Override
        public void requestFocusInWindowNow() {
        }
    }

    /**
     * Pushes the current label color into each column and its value bars.
     */
    private void updateLabelColors() {
        for (Bar bar : this.bars) {
            bar.updateLabelColors();
        }
    }
}
