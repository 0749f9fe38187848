/*
 * Represents one day column of the calendar: it adds a title label and its time components to the
 * shared CalendarView, and it positions them inside a box the caller passes in. Layout sorts the
 * components into shown and hidden by their filter and active flags. Shown components are grouped
 * by the start y computed with TimedComponentUtil, and components with the same start share the
 * box width equally. Hidden components are given zero size. Highlighting, filtering, stock-event
 * collection and lookup by exact timestamp all walk the same component list.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents.TaskTimeComponent;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerticalTimeContainer {

    private final TextLabel title;
    private final CalendarView container;
    private final WeeklyPlanSettingsComplete setting;
    private final Date date;
    /**
     * addTimeItem and removeTimeItem keep this list and the CalendarView's children in step, while
     * switchComponentIn and switchComponentOut change only the list.
     */
    private List<TimeComponent> timeComponents;
    private Color inlineColor;

    public VerticalTimeContainer(CalendarView container, String titleText, WeeklyPlanSettingsComplete setting,
            Date date) {
        this.timeComponents = new ArrayList<>();
        this.container = container;
        this.setting = setting;
        this.date = date;
        this.title = new TextLabel(titleText);
        container.add(title);
    }

    /**
     * Fills the box with the inline colour only when one is set; with null nothing is drawn.
     */
    public void paint(Graphics g, int boxX, int boxY, int boxWidth, int boxHeight) {
        Graphics2D g2 = (Graphics2D) g;
        if (getInlineColor() != null) {
            g2.setColor(getInlineColor());
            g2.fillRect(boxX, boxY, boxWidth, boxHeight);
        }
    }

    public void addTimeItem(TimeComponent component) {
        timeComponents.add(component);
        // The cast requires every implementation to be an AWT Component; otherwise it throws
        // ClassCastException.
        container.add((Component) component);
    }

    public void removeTimeItem(TimeComponent component) {
        timeComponents.remove(component);
        container.remove((Component) component);
    }

    public Color getInlineColor() {
        return inlineColor;
    }

    public void setInlineColor(Color inlineColor) {
        this.inlineColor = inlineColor;
    }

    public void layoutContainer(int boxX, int boxY, int boxWidth, int boxHeight) {
        // Centres the title horizontally at the top of the box; for example, with boxWidth 200 and
        // a title 60 wide, x is boxX+70.
        this.title.setLocation((int) ((boxWidth - this.title.getPreferredSize().getWidth()) / 2) + boxX, boxY);
        this.title.setSize(this.title.getPreferredSize());

        TimedComponentUtil timedComponentUtil = new TimedComponentUtil(setting);
        Map<Integer, List<TimeComponent>> index = new HashMap<>();
        List<TimeComponent> shownComponents = new ArrayList<>();

        List<TimeComponent> hiddenComponents = new ArrayList<>();

        // Filtered components are always hidden, while inactive components are hidden only when
        // the view asks to hide inactive tasks.
        for (TimeComponent tc : timeComponents) {
            if (!tc.isFiltered()) {
                if (tc.isActive()) {
                    // normal => draw
                    shownComponents.add(tc);
                } else {
                    if (!container.hideNotActiveTasks()) {
                        shownComponents.add(tc);
                    } else {
                        hiddenComponents.add(tc);
                    }

                }
            } else {
                hiddenComponents.add(tc);
            }
        }
        for (TimeComponent comp : shownComponents) {
            // The y is relative to the box top, and boxY is added at layout; a start time outside
            // the configured day makes this call throw.
            int y = timedComponentUtil.calculateYPositionForTime(DateUtil.getTime(comp.getTime()), boxHeight);

            // This local shadows the field: it is the bucket for one start y, not the column's
            // full list.
            List<TimeComponent> timeComponents = index.get(y);
            if (timeComponents == null) {
                timeComponents = new ArrayList<>();
                index.put(y, timeComponents);
            }
            timeComponents.add(comp);
        }

        // Only components with exactly the same start y share a row, and overlapping items with
        // different starts are not offset; 3 items in a 200 px box each get 66 px at offsets 0, 66
        // and 132.
        for (Map.Entry<Integer, List<TimeComponent>> entry : index.entrySet()) {
            int entryWidth = boxWidth / entry.getValue().size();
            int cx = 0;
            for (TimeComponent comp : entry.getValue()) {

                int h = timedComponentUtil.calculateHeightForDuration(comp.getDurationInMillis(), boxHeight);
                comp.layoutTimeComponent(boxX + cx, entry.getKey() + boxY, entryWidth, h, boxHeight);
                cx += entryWidth;
            }
        }

        for (TimeComponent comp : hiddenComponents) {
            // Zero size at the origin takes hidden components out of the visible layout while
            // leaving them in the container.
            comp.layoutTimeComponent(0, 0, 0, 0, boxHeight);
        }

    }

    /**
     * Uses the list's equals-based contains.
     */
    public boolean containsTask(TaskTimeComponent taskTimeComponent) {
        return timeComponents.contains(taskTimeComponent);
    }

    /**
     * The component stays a child of the CalendarView, so it can be switched into another column
     * without being re-added.
     */
    public void switchComponentOut(TimeComponent taskTimeComponent) {
        timeComponents.remove(taskTimeComponent);
    }

    public void switchComponentIn(TimeComponent taskTimeComponent) {
        timeComponents.add(taskTimeComponent);
    }

    public void highLightTasks(HighLightMatcher hl) {
        timeComponents.forEach(timeComponent -> {
            // Sets every component's active flag from the matcher; the next layout then decides
            // whether inactive ones are hidden.
            timeComponent.setActive(hl.highLightItem(timeComponent));
        });
    }

    public List<ConsumeProduceCalculator> getStockEvents(StockPrediction stockPrediction) {
        List<ConsumeProduceCalculator> events = new ArrayList<>();
        for (TimeComponent component : timeComponents) {
            // A null result means the component has no stock event; events come back in list
            // order.
            ConsumeProduceCalculator con = stockPrediction.hasStockEvent(component);
            if (con != null) {
                events.add(con);
            }
        }
        return events;
    }

    public void clearItems() {
        // Each removal also detaches the component from the CalendarView.
        List<TimeComponent> iterator = new ArrayList<>(timeComponents); // secure if
        // concurrent
        // modification
        iterator.forEach(component -> removeTimeItem(component));
    }

    public void updateFiltering(TaskFilter taskFilter) {
        timeComponents.forEach(timeComponent -> {
            // A true result from the filter marks the component as filtered, and it is hidden at
            // the next layout.
            timeComponent.setFiltered(taskFilter.filterItem(timeComponent));
        });
    }

    public List<TimeComponent> getItemsForTime(Timestamp time) {
        List<TimeComponent> components = new ArrayList<>();
        for (TimeComponent component : timeComponents) {
            // Matches only exact millisecond equality, so two times in the same minute that differ
            // by seconds do not match.
            if (time.getTime() == component.getTime().getTime()) {
                components.add(component);
            }
        }
        return components;
    }

}
