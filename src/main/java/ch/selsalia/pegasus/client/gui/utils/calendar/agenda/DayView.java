/*
 * Models one day column of the calendar. It is not a Swing component itself; CalendarView paints
 * it and lays it out, passing in its box each time. The box holds a header band with the weekday
 * label in capitals, then a 75-pixel stock column at the left and a task column filling the rest,
 * both starting below the header. Tasks, along with their selection, highlighting and filtering,
 * live in the task column, while the stock column is rebuilt from those tasks whenever a stock
 * prediction is applied, with remote calculations finishing asynchronously.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.stock.StockController;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents.StockInfoTimeComponent;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents.TaskTimeComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.HorizontalTextureSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

public class DayView {

    /**
     * Fixed width of the stock column; the task column starts this far to the right of the day's
     * left edge.
     */
    private final int stockWidth = 75;

    /**
     * The owning calendar; the header label is added to it, and error dialogs are shown over it.
     */
    final CalendarView container;

    private final RDProvider provider;

    private final StockController stockController;

    private final Date date;

    private final TextLabel header;

    private final HorizontalTextureSkin headerSkin;

    private final VerticalTimeContainer stockColumn;

    private final VerticalTimeContainer taskColumn;

    private final WeeklyPlanSettingsComplete setting;

    private final TimedComponentUtil timedComponentUtil;

    /**
     * Height of the header band, taken from the skin image; both columns start this far below the
     * day's top.
     */
    private final int headerHeight;

    /**
     * Left edge and top of the day as set by the last layoutContainer call; both are zero before
     * the first layout.
     */
    private int x;

    private int y;

    public DayView(final CalendarView container, final RDProvider provider, final StockController stockController,
            final Date date) {
        this.container = container;
        this.provider = provider;
        this.stockController = stockController;
        this.date = date;
        this.setting = NodeToolkit.getAffixClass(WeeklyPlanSettingsComplete.class).getValue();
        this.header =
                new TextLabel(DayOfWeekE.getForDateUtilDayOfWeek(DateUtil.getDayOfWeek(date)).toString().toUpperCase());
        this.headerSkin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
        this.stockColumn = new VerticalTimeContainer(container, "Stock", this.setting, date);
        this.taskColumn = new VerticalTimeContainer(container, "", this.setting, date);
        this.stockColumn.setInlineColor(new Color(255, 255, 255, 20));
        this.timedComponentUtil = new TimedComponentUtil(this.setting);
        this.headerHeight = this.headerSkin.getImage(11).getHeight();
        // The label becomes a real child of the calendar panel, so CalendarView paints it along
        // with its children and this class only positions it.
        container.add(this.header);

    }

    public void addStock(final TimeComponent component) {
        this.stockColumn.addTimeItem(component);
    }

    /**
     * Gives the task the header height as its coordinate offset, because the task column starts
     * that far down; addStock sets no such offset.
     */
    public void addTask(final TimeComponent component) {
        component.setCoordinateSpaceOffset(this.headerHeight);
        this.taskColumn.addTimeItem(component);
    }

    public Date getDate() {
        return this.date;
    }

    public void paint(final Graphics g, final int boxX, final int boxY, final int boxWidth, final int boxHeight) {
        final Graphics2D g2 = (Graphics2D) g;
        Time time = new Time(this.setting.getDayStart().getTime());
        final Color rasterColor = new Color(255, 255, 255, 80);
        g2.setColor(rasterColor);
        // Draws one raster line for each hour from day start through day end inclusive. Each y is
        // computed within the height below the header and then moved down by the header and the
        // box top, so with a 600-pixel box and a 30-pixel header, times map into 570 pixels
        // starting at y 30.
        while (time.getTime() <= this.setting.getDayEnd().getTime()) {
            final int y =
                    this.timedComponentUtil.calculateYPositionForTime(time, boxHeight - this.headerHeight) + this.headerHeight;
            g2.drawLine(boxX, y + boxY, boxX + boxWidth - 1, y + boxY);
            time = new Time(time.getTime() + (60 * 60 * 1000));
        }
        this.stockColumn.paint(g2, boxX, this.headerHeight + boxY, this.stockWidth, boxHeight - this.headerHeight);
        // The width is boxWidth minus the stock width, as in layoutContainer, so paint and layout
        // bounds agree.
        this.taskColumn.paint(g2, boxX + this.stockWidth, boxY + this.headerHeight, boxWidth - this.stockWidth,
                boxHeight - this.headerHeight);
        this.headerSkin.paint(g2, boxX, boxY, boxWidth, 11);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getTaskX() {
        return this.getX() + this.stockWidth;
    }

    /**
     * Records the day's position, then places the header label and both columns using the same
     * geometry that paint uses.
     */
    public void layoutContainer(final int boxX, final int boxY, final int boxWidth, final int boxHeight) {
        this.x = boxX;
        this.y = boxY;
        // Centres the label in the header band; a label 60 pixels wide in a 100-pixel day sits 20
        // pixels in from the day's left edge.
        this.header.setLocation((int) ((boxWidth - this.header.getPreferredSize().getWidth()) / 2) + boxX,
                (int) ((this.headerHeight - this.header.getPreferredSize().getHeight()) / 2) + boxY);
        this.header.setSize(this.header.getPreferredSize());
        this.stockColumn.layoutContainer(boxX, this.headerHeight + boxY, this.stockWidth,
                boxHeight - this.headerHeight);
        this.taskColumn.layoutContainer(boxX + this.stockWidth, boxY + this.headerHeight, boxWidth - this.stockWidth,
                boxHeight - this.headerHeight);
    }

    public boolean containsTask(final TaskTimeComponent taskTimeComponent) {
        return this.taskColumn.containsTask(taskTimeComponent);
    }

    /**
     * Used by CalendarView.switchContainer to move a task from one day's task column to another's.
     */
    public void switchComponentOut(final TimeComponent taskTimeComponent) {
        this.taskColumn.switchComponentOut(taskTimeComponent);
    }

    public void switchComponentIn(final TimeComponent taskTimeComponent) {
        this.taskColumn.switchComponentIn(taskTimeComponent);
    }

    public void highLightTasks(final HighLightMatcher matcher) {
        this.taskColumn.highLightTasks(matcher);
    }

    /**
     * Asks the task column for one calculator for each stock event under the prediction, clears
     * the old stock entries, and then adds each new event.
     */
    public void updateStockEvent(final StockPrediction stockPrediction) {
        final List<ConsumeProduceCalculator> stockCalculators = this.taskColumn.getStockEvents(stockPrediction);
        this.stockColumn.clearItems();
        for (final ConsumeProduceCalculator stockCalculator : stockCalculators) {
            // Remote calculators run generate inside ThreadSafeLoader; the result comes back
            // wrapped in a ViewNode and is added in remoteObjectLoaded, and a failure is shown as
            // an error dialog over the calendar.
            if (stockCalculator.isRemote()) {
                final ThreadSafeExecutable run = new ThreadSafeExecutable() {

                    @Override
                    public Node<?> loadData() throws Exception {
                        final Tuple<Timestamp, QuantityComplete> value = stockCalculator.generate();
                        final ViewNode node = new ViewNode("ret");
                        node.setValue(value, 0L);
                        return node;
                    }

                    @Override
                    public RemoteLoader getInvoker() {
                        return new RemoteLoader() {

                            @Override
                            public void remoteObjectLoaded(final Node<?> node) {
                                final Tuple<Timestamp, QuantityComplete> value = (Tuple<Timestamp, QuantityComplete>) node.getValue();
                                addStockEvent(value.getS(), value.getT());
                            }

                            @Override
                            public void errorOccurred(final ClientException exception) {
                                InnerPopupFactory.showErrorDialog(exception, DayView.this.container);
                            }
                        };
                    }

                    @Override
                    public long getID() {
                        return 0;
                    }
                };
                ThreadSafeLoader.run(run);
            } else {
                // Local calculators are added at once, in the order the task column returned them.
                final Tuple<Timestamp, QuantityComplete> stockEvent = stockCalculator.generate();
                addStockEvent(stockEvent.getS(), stockEvent.getT());
            }
        }
    }

    /**
     * Merges events by time. If the stock column already holds an item at that time, the quantity
     * is added to the first such item, which is cast to StockInfoTimeComponent; otherwise a new
     * 15-minute component is registered with the stock controller and added. Two events at 08:00
     * therefore give one entry that carries both quantities.
     */
    final void addStockEvent(final Timestamp time, final QuantityComplete quantity) {
        final TimeDurationComplete duration = new TimeDurationComplete(TimeUnitE.MINUTE, Double.valueOf(15));
        final List<TimeComponent> itemsForTime = this.stockColumn.getItemsForTime(time);
        if (itemsForTime.isEmpty()) {
            final StockInfoTimeComponent component = new StockInfoTimeComponent(time, quantity, duration);
            this.stockController.registerStockUsage(component);
            this.stockColumn.addTimeItem(component);
        } else {
            final StockInfoTimeComponent timeComponent = (StockInfoTimeComponent) itemsForTime.get(0);
            timeComponent.addQuantity(quantity);
        }
    }

    public void updateFiltering(final TaskFilter taskFilter) {
        this.taskColumn.updateFiltering(taskFilter);
    }

    public void removeStock() {
        this.stockColumn.clearItems();
    }

}
