/*
 * Draws the two-level header of the production weekly plan table. The top row has seven day
 * titles, each centred over the group of columns belonging to that weekday, and the bottom row has
 * one label per table column. setNode fills the day titles from the plan period's start date, and
 * updateHeaderValues rebuilds the column labels from the parent model. The inner layout places
 * both rows using the parent model's column widths, after four leading columns. Each day group's
 * size comes from asking that weekday's DayView how many columns it contributes for the plan's
 * customer.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan;

import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ProductionWeeklyPlanTableHeader extends Table2HeaderPanel {

    private static final long serialVersionUID = 1L;

    private List<TextLabel> titles;
    /**
     * One DayView per weekday, built once when the header is created from the update counts in the
     * WeeklyPlanSettingsComplete affix, so that affix must be available by then. The layout uses
     * these views only to count each day's columns.
     */
    private DayView mo = new DayView("mo", null, NodeToolkit.getAffixClass(
            WeeklyPlanSettingsComplete.class).getValue().getMondayUpdateCount());
    private DayView tue = new DayView("tue", null, NodeToolkit.getAffixClass(
            WeeklyPlanSettingsComplete.class).getValue().getTuesdayUpdateCount());
    private DayView wed = new DayView("wed", null, NodeToolkit.getAffixClass(
            WeeklyPlanSettingsComplete.class).getValue().getWednesdayUpdateCount());
    private DayView thu = new DayView("thu", null, NodeToolkit.getAffixClass(
            WeeklyPlanSettingsComplete.class).getValue().getThursdayUpdateCount());
    private DayView fri = new DayView("fri", null, NodeToolkit.getAffixClass(
            WeeklyPlanSettingsComplete.class).getValue().getFridayUpdateCount());
    private DayView sat = new DayView("sat", null, NodeToolkit.getAffixClass(
            WeeklyPlanSettingsComplete.class).getValue().getSaturdayUpdateCount());
    private DayView sun = new DayView("sun", null, NodeToolkit.getAffixClass(
            WeeklyPlanSettingsComplete.class).getValue().getSundayUpdateCount());

    /**
     * The seven title labels are created empty, with the look-and-feel header foreground colour
     * and a bold 11 point font; setNode supplies their text.
     */
    public ProductionWeeklyPlanTableHeader(Table2RowModel m) {
        super(m, 7, 2);
        this.titles = new ArrayList<TextLabel>();
        for (int i = 0; i < 7; i++) {
            TextLabel title = new TextLabel("");
            title.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_table_header_foreground")));
            title.setFont(title.getFont().deriveFont(11F).deriveFont(Font.BOLD));
            this.titles.add(title);
            this.add(title);
        }
        this.setIgnoreLineOverTitle(false);
        this.setLayout(new TableHeaderPanelLayout());
    }

    private Node<WeeklyPlanComplete> node;

    /**
     * Stores the node, whose customer the layout reads later. The titles get the day name and a
     * "dd.MM." date for seven consecutive days starting at the period's start date, stepping one
     * day at a time from a copy of that date.
     */
    public void setNode(Node<WeeklyPlanComplete> node) {
        this.node = node;
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.");
        Date startDate = (Date) node.getChildNamed(
                new DtoField[] { WeeklyPlanComplete_.period, PeriodComplete_.startDate }).getValue();
        Date currentDate = new Date(startDate.getTime());
        titles.get(0).setText(DateUtil.getDayName(currentDate) + " " + df.format(currentDate));
        currentDate = (Date) DateUtil.addDays(currentDate, 1);
        titles.get(1).setText(DateUtil.getDayName(currentDate) + " " + df.format(currentDate));
        currentDate = (Date) DateUtil.addDays(currentDate, 1);
        titles.get(2).setText(DateUtil.getDayName(currentDate) + " " + df.format(currentDate));
        currentDate = (Date) DateUtil.addDays(currentDate, 1);
        titles.get(3).setText(DateUtil.getDayName(currentDate) + " " + df.format(currentDate));
        currentDate = (Date) DateUtil.addDays(currentDate, 1);
        titles.get(4).setText(DateUtil.getDayName(currentDate) + " " + df.format(currentDate));
        currentDate = (Date) DateUtil.addDays(currentDate, 1);
        titles.get(5).setText(DateUtil.getDayName(currentDate) + " " + df.format(currentDate));
        currentDate = (Date) DateUtil.addDays(currentDate, 1);
        titles.get(6).setText(DateUtil.getDayName(currentDate) + " " + df.format(currentDate));
    }

    @Override
    public void updateHeaderValues(int alignment) {
        for (JComponent l : headerValues) {
            if (l instanceof Killable) {
                ((Killable) l).kill();
            }
        }
        headerValues.clear();
        for (int i = 0; i < this.model.getParentModel().getColumnCount(); i++) {
            String name = this.model.getParentModel().getColumnName(i);
            MultiLineTextLabel l = new MultiLineTextLabel(name);
            headerValues.add(l);
            this.add(l);
            l.setProgress(1F);
        }
        lafAttributeChanged("All attribues changed");

    }

    @Override
    public int getLineStart() {
        return 25;
    }

    @Override
    public boolean isPrefSizeSet() {
        return true;
    }

    private class TableHeaderPanelLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            int currentWidth = 0;
            int currentX = 0;
            int startX = 0;

            // Before setNode has run there is no node, so the customer passed to the day views is
            // null.
            final CustomerLight customer = node == null ? null : node.getChildNamed(
                    WeeklyPlanComplete_.customer).getValue();

            // The first four columns are the item, product, recipe and start stock columns, so
            // Monday's group starts at index 4. Each xxIndex is the first column after that day's
            // group: with three columns per day, moIndex is 7, tueIndex 10 and sunIndex 25.
            int moIndex = 4 + mo.getColumnCount(customer);
            int tueIndex = moIndex + tue.getColumnCount(customer);
            int wedIndex = tueIndex + wed.getColumnCount(customer);
            int thuIndex = wedIndex + thu.getColumnCount(customer);
            int friIndex = thuIndex + fri.getColumnCount(customer);
            int satIndex = friIndex + sat.getColumnCount(customer);
            int sunIndex = satIndex + sun.getColumnCount(customer);

            for (int i = 0; i < model.getParentModel().getColumnCount(); i++) {
                int w = model.getParentModel().getColumnWidth(i);

                // Reaching the first column of a day group resets the running start x and group
                // width.
                if (i == 4 || i == moIndex || i == tueIndex || i == wedIndex || i == thuIndex || i == friIndex
                        || i == satIndex || i == sunIndex) {
                    startX = currentX;
                    currentWidth = 0;
                }

                currentWidth += w;

                // On a day's last column the whole group width is known, so that day's title is
                // centred over it. With three-column days, Monday's title goes over columns 4 to
                // 6.
                if (i == moIndex - 1) {
                    layoutTitle(startX, currentWidth, titles.get(0));
                }
                if (i == tueIndex - 1) {
                    layoutTitle(startX, currentWidth, titles.get(1));
                }
                if (i == wedIndex - 1) {
                    layoutTitle(startX, currentWidth, titles.get(2));
                }
                if (i == thuIndex - 1) {
                    layoutTitle(startX, currentWidth, titles.get(3));
                }
                if (i == friIndex - 1) {
                    layoutTitle(startX, currentWidth, titles.get(4));
                }
                if (i == satIndex - 1) {
                    layoutTitle(startX, currentWidth, titles.get(5));
                }
                if (i == sunIndex - 1) {
                    layoutTitle(startX, currentWidth, titles.get(6));
                }

                currentX += w;
            }

            int currentIndex = 0;
            currentWidth = 0;
            // The bottom row assumes one header value per column, in column order, as
            // updateHeaderValues creates them. Each label is inset by the cell padding on both
            // sides and its bottom sits 5 pixels above the panel's bottom edge.
            for (JComponent l : headerValues) {
                int w = model.getParentModel().getColumnWidth(currentIndex);
                l.setLocation(
                        currentWidth + getCellPadding(),
                        (int) (parent.getHeight() - (5.0 + l.getPreferredSize().getHeight())));
                l.setSize(w - (getCellPadding() + getCellPadding()), (int) l.getPreferredSize().getHeight());
                currentWidth += w;
                currentIndex++;
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is left at 0 and the height is one and a half default rows, e.g. 30 for a
            // default row height of 20.
            return new Dimension(0, (int) (getDefaultRowHeight() * 1.5));
        }

    };

    /**
     * Centres the title horizontally in the span that starts at currentX and is w wide, 2 pixels
     * from the top. A title 85 wide over a span starting at 300 with width 225 lands at 300 + (225
     * - 85) / 2 = 370.
     */
    private void layoutTitle(int currentX, int w, TextLabel title) {
        title.setLocation((int) (currentX + (w - title.getPreferredSize().getWidth()) / 2), 2);
        title.setSize(title.getPreferredSize());
    }

}
