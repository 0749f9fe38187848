/*
 * Shows one weekly plan as a calendar: a 50-pixel hour column at the left, then one DayView column
 * for each day of the plan's period, with each job placed as a task in the day it falls on.
 * setNode builds everything from the plan node, so setStockController has to be called first,
 * because the controller held at that moment is handed to every DayView. paint and the inner
 * Layout compute the same column geometry: paint draws the columns, and Layout positions their
 * Swing children. Selection, highlighting, filtering and stock prediction are passed from here to
 * every DayView.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.stock.StockController;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents.SimpleTextTimeComponent;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents.TaskTimeComponent;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CalendarView extends DefaultPanel {

    private final RDProvider provider;

    /**
     * Plan settings whose day start and day end bound the hour rows; they are looked up once, at
     * construction.
     */
    private final WeeklyPlanSettingsComplete setting;

    private Node<WeeklyPlanComplete> node;

    private VerticalTimeContainer timeColumn;

    private List<DayView> days = new ArrayList<>();

    /**
     * The single selected task, kept so that the previous one can be deselected when another is
     * chosen.
     */
    private TimeComponent selectedComponent;

    /**
     * Extra listeners that receive every press, click and release reaching the calendar panel
     * itself; they are added through injectMouseListener.
     */
    private List<MouseListener> injectedMouseListeners = new ArrayList<>();

    /**
     * Set from outside and read back through hideNotActiveTasks(); nothing else in this class uses
     * it.
     */
    private boolean hideNotActiveTasks;

    private StockController stockController;

    public CalendarView(final RDProvider provider) {
        this.provider = provider;
        this.setting = NodeToolkit.getAffixClass(WeeklyPlanSettingsComplete.class).getValue();
        setLayout(new Layout());

        addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(final MouseEvent e) {
                injectedMouseListeners.forEach(mouseListener -> mouseListener.mousePressed(e));
                // Runs after the injected listeners, so they still see the old selection; a press
                // that reaches the panel itself always ends with nothing selected.
                setSelectedComponent(null);
            }

            @Override
            public void mouseClicked(final MouseEvent e) {
                injectedMouseListeners.forEach(mouseListener -> mouseListener.mouseClicked(e));
            }

            @Override
            public void mouseReleased(final MouseEvent e) {
                injectedMouseListeners.forEach(mouseListener -> mouseListener.mouseReleased(e));

            }
        });
    }

    public void setStockController(final StockController stockController) {
        this.stockController = stockController;
    }

    public void setHideNotActiveTasks(final boolean hideNotActiveTasks) {
        this.hideNotActiveTasks = hideNotActiveTasks;
    }

    public RDProvider getProvider() {
        return provider;
    }

    /**
     * Deselects the old component and selects the new one; null clears the selection, and choosing
     * the current one again returns without a repaint.
     */
    public void setSelectedComponent(final TimeComponent t) {
        if (this.selectedComponent == t) {
            return;
        }
        if (this.selectedComponent != null) {
            this.selectedComponent.setSelected(false);
        }
        if (t != null) {
            t.setSelected(true);
        }
        this.selectedComponent = t;
        // Asks Swing for a repaint within 32 ms instead of painting at once.
        repaint(32);
    }

    /**
     * Builds the hour column, one DayView for each day of the period, and one task for each job of
     * the plan.
     */
    private void initCalendarView(final Node<WeeklyPlanComplete> weeklyPlan, final StockController stockController) {
        // Today's date only anchors the timestamps of the hour labels; the labels themselves show
        // just the time of day.
        final Date date = new Date(System.currentTimeMillis());
        this.timeColumn = new VerticalTimeContainer(this, "Time", this.setting, date);
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Time time = new Time(this.setting.getDayStart().getTime());
        // Adds one one-hour label for each hour from day start through day end, so 06:00 to 18:00
        // gives 13 labels.
        while (time.getTime() <= this.setting.getDayEnd().getTime() + 1) {
            final SimpleTextTimeComponent component =
                    new SimpleTextTimeComponent(format.format(time), DateUtil.getTimestamp(date, time), new TimeDurationComplete(
                            TimeUnitE.HOUR, Double.valueOf(1)));
            this.timeColumn.addTimeItem(component);
            time = new Time(time.getTime() + (60 * 60 * 1000));
        }
        final Node<PeriodComplete> period = weeklyPlan.getChildNamed(WeeklyPlanLight_.period);

        // Makes one DayView for each calendar day from the period's start date through its end
        // date inclusive, so a Monday-to-Sunday period gives seven columns.
        for (Timestamp ts = new Timestamp(period.getValue().getStartDate().getTime()); ts.getTime() <= period.getValue().getEndDate()
                .getTime(); ts = (Timestamp) DateUtil.addDays(ts, 1)) {
            DayView day;
            day = new DayView(this, this.provider, stockController, new Date(ts.getTime()));
            this.days.add(day);
        }
        // Each job child of the plan becomes a TaskTimeComponent, and its colours are set before
        // it is placed in a day.
        final Iterator<Node<?>> it = weeklyPlan.getChildNamed(WeeklyPlanComplete_.jobs).getFailSafeChildIterator();
        while (it.hasNext()) {
            final Node<JobComplete> itemNode = (Node<JobComplete>) it.next();
            final TaskTimeComponent task = new TaskTimeComponent(this, itemNode);
            task.setDefaultBackground(getDefaultTaskBackground(itemNode));
            task.setDefaultForeground(getDefaultTaskForeground(itemNode));
            task.setDefaultInActiveBackground(getDefaultTaskInActiveBackground(itemNode));
            task.setDefaultInActiveForeground(getDefaultTaskInActiveForeground(itemNode));
            addTask(task);
        }

    }

    @Override
    public void paint(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Until setNode has run there is no time column, so only the children are painted.
        if (this.timeColumn != null) {
            final int headerHeight = SkinRegistry.getSkin(BackgroundFadeSkin.class).getImage(11).getHeight();
            int boxX = 0;
            int boxY = headerHeight;
            int boxWidth = 50;

            int boxHeight = getHeight() - headerHeight;
            this.timeColumn.paint(g2, boxX, boxY, boxWidth, boxHeight);
            boxX += boxWidth;
            // The remaining width is split evenly by integer division; a 750-pixel panel with
            // seven days gives (750 - 50) / 7 = 100 pixels per column, and any remainder stays
            // blank at the right.
            boxWidth = (getWidth() - boxX) / this.days.size();
            for (final DayView day : this.days) {
                // Days get the full height from the top because each one paints its own header
                // band above its columns.
                day.paint(g2, boxX, 0, boxWidth, getHeight());
                boxX = boxX + boxWidth;
            }
        }
        // Children, among them the day header labels that DayView adds to this panel, are painted
        // after the columns so they lie on top.
        paintChildren(g2);
    }

    /**
     * Puts the task in the first day whose one-day period contains the task's time, as judged by
     * PeriodComplete.within; if no day matches, the task is added to no day.
     */
    private void addTask(final TaskTimeComponent task) {
        for (final DayView day : this.days) {
            final PeriodComplete dayPeriod = new PeriodComplete(new Date(day.getDate().getTime()), new Date(day.getDate().getTime()));
            if (dayPeriod.within(new Date(task.getTime().getTime()))) {
                day.addTask(task);
                return;
            }
        }
    }

    /**
     * Sets the background by job kind: product production jobs, other production jobs and all
     * other jobs each get their own colour.
     */
    private Color getDefaultTaskBackground(final Node<JobComplete> itemNode) {
        if (itemNode.getValue() instanceof ProductionJobComplete) {
            if (itemNode.getValue() instanceof ProductProductionJobComplete) {
                return new Color(218, 188, 193);
            } else {
                return new Color(241, 227, 157);
            }
        }
        return new Color(87, 192, 228);
    }

    /**
     * The foreground and both inactive colours are the same for every job kind, and the node
     * argument is not used.
     */
    private Color getDefaultTaskForeground(final Node<JobComplete> itemNode) {
        return Color.WHITE;
    }

    private Color getDefaultTaskInActiveForeground(final Node<JobComplete> itemNode) {
        return Color.LIGHT_GRAY;
    }

    private Color getDefaultTaskInActiveBackground(final Node<JobComplete> itemNode) {
        return Color.DARK_GRAY;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        // do nothing.
    }

    @Override
    public void requestFocusInWindowNow() {
        // do nothing.
    }

    /**
     * Stores the plan and builds the view; call setStockController first, since the controller
     * held at this moment is passed to every DayView and kept there.
     */
    public void setNode(final Node<WeeklyPlanComplete> node) {
        this.node = node;
        initCalendarView(node, this.stockController);
    }

    /**
     * Returns the day whose column holds x, using each day's left edge from the last layout. A
     * point exactly on a boundary belongs to the earlier day: with edges at 50, 150 and 250, both
     * x = 120 and x = 150 give the first day, x below 50 gives the first day, and x past 250 gives
     * the last.
     */
    public DayView getDayForX(final int x) {
        int currentX = Integer.MIN_VALUE;
        DayView lastDay = null;
        for (final DayView day : this.days) {
            final int cx = day.getX();
            if (x >= currentX && x <= cx) {
                if (lastDay == null) {
                    return day;
                } else {
                    return lastDay;
                }
            }
            lastDay = day;
            currentX = cx;
        }
        return this.days.get(this.days.size() - 1);
    }

    /**
     * Moves a task into newContainer by switching it out of every other day that holds it; if no
     * other day held it, for instance when it is dropped back on its own day, nothing is switched
     * in.
     */
    public void switchContainer(final TaskTimeComponent taskTimeComponent, final DayView newContainer) {
        boolean wasChange = false;
        for (final DayView day : this.days) {
            if (day != newContainer && day.containsTask(taskTimeComponent)) {
                day.switchComponentOut(taskTimeComponent);
                wasChange = true;
            }
        }
        if (wasChange) {
            newContainer.switchComponentIn(taskTimeComponent);
        }
    }

    /**
     * Lays out the same geometry that paint draws; it reports a zero preferred size, so the
     * enclosing layout decides the calendar's size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            if (CalendarView.this.timeColumn != null) {
                final int headerHeight = SkinRegistry.getSkin(BackgroundFadeSkin.class).getImage(11).getHeight();
                int boxX = 0;
                int boxY = headerHeight;
                int boxWidth = 50;

                int boxHeight = parent.getHeight() - headerHeight;
                CalendarView.this.timeColumn.layoutContainer(boxX, boxY, boxWidth, boxHeight);
                boxX += boxWidth;
                boxWidth = (parent.getWidth() - boxX) / CalendarView.this.days.size();
                for (final DayView day : CalendarView.this.days) {
                    day.layoutContainer(boxX, 0, boxWidth, parent.getHeight());
                    boxX = boxX + boxWidth;
                }
            }

        }

    }

    /**
     * Applies the matcher in every day's task column and then repaints once.
     */
    public void highLightTasks(final HighLightMatcher matcher) {
        for (final DayView day : this.days) {
            day.highLightTasks(matcher);
        }
        repaint(32);
    }

    public void injectMouseListener(final MouseListener mouseAdapter) {
        this.injectedMouseListeners.add(mouseAdapter);
    }

    /**
     * Rebuilds every day's stock column from the given prediction.
     */
    public void updateStockEvent(final StockPrediction stockPrediction) {
        for (final DayView day : this.days) {
            day.updateStockEvent(stockPrediction);
        }
    }

    public boolean hideNotActiveTasks() {
        return this.hideNotActiveTasks;
    }

    public void updateFiltering(final TaskFilter taskFilter) {
        this.days.forEach(day -> day.updateFiltering(taskFilter));
    }

    /**
     * Empties every day's stock column and leaves the tasks in place.
     */
    public void removeStockPrediction() {
        this.days.forEach(dayView -> dayView.removeStock());
    }
}
