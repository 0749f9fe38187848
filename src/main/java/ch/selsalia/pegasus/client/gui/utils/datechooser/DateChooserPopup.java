/*
 * Draws a month calendar popup and lets the user pick a day by pressing and releasing the mouse on
 * it. The constructor loads look-and-feel images, colours and fonts, plus layout gaps, into static
 * fields shared by every instance. The inner layout then places four navigation buttons and a
 * month title along the top. paint walks a grid from the Monday on or before the first of the
 * shown month, eight cells per row with a calendar week column, and records the lowest date
 * baseline in maxY. The mouse handlers map pointer positions to cells with the same geometry, and
 * a release walks the grid again to turn the cell into a date, which is stored and handed to the
 * popup set through setInnerPopUp.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.buttons.BackButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.buttons.FFButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.buttons.NextButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.buttons.RWButton;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for look-and-feel and attribute changes, mouse input and the four
 * navigation buttons, so every change lands in the fields below and is shown by the next paint.
 */
public class DateChooserPopup extends PopUpInsert implements LafListener, AttributeListener, MouseListener,
        MouseMotionListener, ButtonListener, ImageConsumer {

    private static final long serialVersionUID = 1L;

    /**
     * The colours, images and fonts below are static, so one load in loadImages serves every
     * instance, and a reload changes them for all instances at once.
     */
    private static Color foreground_used;

    private static Color foreground_unused;

    private static Color foreground_daytype;

    private static Color foreground_kw;

    private static Color line_color;

    private static Color foreground_disabled;

    /**
     * Nine-field skin that is drawn as the background only while hasSkin is set through
     * enableSkin.
     */
    private Skin9Field skin;

    /**
     * Fixed width used by getPreferredSize, and by paint to size the columns; the mouse handlers
     * use the component's actual width instead.
     */
    private static int prefWidth = 300;

    private static BufferedImage image_normal_activ;

    private static BufferedImage image_normal_activ_disabled;

    private static BufferedImage image_selected;

    /**
     * Besides being a cell image, image_disabled serves as the marker that tells loadImages
     * whether resources are already loaded.
     */
    private static BufferedImage image_disabled;

    private static BufferedImage image_over;

    private static Font font_title;

    private static Font font_days;

    private static Font font_date;

    private static Font selected_date_font;

    private TextLabel title;

    /**
     * Localized month names, indexed 0 to 11 in Calendar month order.
     */
    private String[] months = new String[12];

    /**
     * Seven weekday labels from Monday to Sunday, plus the calendar week column header at index 7.
     */
    private String[] days = new String[8];

    /**
     * Month and year shown in the grid. The navigation buttons change it, and its day is only
     * clamped when stepping by month.
     */
    private Calendar currentDate;

    /**
     * Day the user picked. It is highlighted in the grid when no drag is running and is returned
     * by getValues.
     */
    private Calendar selectedDate;
    
    private PeriodComplete chooseableRange;

    private NextButton nextButton;

    private BackButton backButton;

    private FFButton ffButton;

    private RWButton rwButton;

    /**
     * Layout gaps in pixels, read in attributeChanged. They drive layout, painting, hit testing
     * and preferred size alike, so all four agree only while they are read from these same fields.
     */
    private static int horizontal_border;

    private static int vertical_border;

    private static int horizontal_icon_gap;

    private static int vertical_button_line_gap;

    private static int vertical_line_days_gap;

    private static int vertical_days_dates_gap;

    private static int vertical_dates_dates_gap;

    private static int horizontal_days_inset;

    private static int horizontal_days_kw_gap;

    /**
     * Grid cell (column, row) under the pressed mouse, where -1 means none. It is set while
     * dragging and resolved into a date by mouseReleased.
     */
    private int selectedX = -1;

    private int selectedY = -1;

    /**
     * Largest date baseline y reached in paint; the hit tests reject points at or below it. It is
     * reset to Integer.MIN_VALUE on navigation, so no cell can be hit until the new month has been
     * painted.
     */
    private int maxY = Integer.MIN_VALUE;

    /**
     * Set through setInnerPopUp. Without it, a chosen date is stored but nothing is closed.
     */
    private InnerPopUp2 popUp;

    /**
     * True between press and release. It suspends hover tracking and makes paint highlight the
     * pressed cell instead of selectedDate.
     */
    private boolean isDragging;

    /**
     * Hovered cell, in the same column and row coordinates as selectedX and selectedY.
     */
    private int overSelectedY = -1;

    private int overSelectedX = -1;

    private boolean hasSkin;

    /**
     * With a null date both calendars stay as TimeUtil.createCalendar returns them. Otherwise they
     * are separate instances set to the same instant, so paging through months never moves the
     * selection.
     */
    public DateChooserPopup(final Date currentDate) {

        this.currentDate = TimeUtil.createCalendar();

        if (currentDate != null) {
            this.currentDate.setTimeInMillis(currentDate.getTime());
        }

        this.selectedDate = TimeUtil.createCalendar();

        if (currentDate != null) {
            this.selectedDate.setTimeInMillis(currentDate.getTime());
        }

        this.setLayout(new DateChooserWidgetLayout());

        this.setOpaque(false);

        // The buttons and title must exist before lafAttributeChanged runs, because it sets the
        // title font.
        this.nextButton = new NextButton();
        this.backButton = new BackButton();
        this.ffButton = new FFButton();
        this.rwButton = new RWButton();
        this.title = new TextLabel();

        // Loads the static images, colours and fonts that updateView, getPreferredSize and paint
        // depend on.
        lafAttributeChanged("All attribues changed");

        months[0] = Words.January;
        months[1] = Words.February;
        months[2] = Words.March;
        months[3] = Words.April;
        months[4] = Words.Mai;
        months[5] = Words.June;
        months[6] = Words.July;
        months[7] = Words.August;
        months[8] = Words.September;
        months[9] = Words.October;
        months[10] = Words.November;
        months[11] = Words.December;

        days[0] = Words.Mo;
        days[1] = Words.Tu;
        days[2] = Words.We;
        days[3] = Words.Th;
        days[4] = Words.Fr;
        days[5] = Words.Sa;
        days[6] = Words.So;
        days[7] = Words.Cw;

        // Reads the layout gaps before updateView validates, so the first layout already uses
        // them.
        attributeChanged("All attributes changed");

        this.updateView();

        this.nextButton.addButtonListener(this);
        this.backButton.addButtonListener(this);
        this.ffButton.addButtonListener(this);
        this.rwButton.addButtonListener(this);

        this.addMouseListener(this);
        this.addMouseMotionListener(this);

        this.skin = (Skin9Field) DefaultSkins.ContainerBorder.createDynamicSkin();

        this.add(nextButton);
        this.add(backButton);
        this.add(ffButton);
        this.add(rwButton);
        this.add(title);
    }

    /**
     * repaint(32) asks for a repaint within 32 ms, as every repaint call in this class does.
     */
    public void enableSkin(final boolean _hasSkin) {
        this.hasSkin = _hasSkin;
        repaint(32);
    }

    @Override
    public Dimension getPreferredSize() {
        // Height adds the top border, the button row, the rule and header gaps, the weekday line,
        // then six date rows, the most a month spans with Monday-first weeks, and finally the
        // bottom border. Example: border 5, button 20, gaps 4, 4 and 6, row gap 8 and fonts of 12
        // give 5+20+4+4+12+6+72+48+5 = 176.
        int mH = 0;

        mH += vertical_border + ffButton.getHeight() + vertical_button_line_gap + vertical_line_days_gap
                + font_days.getSize();
        mH += vertical_days_dates_gap;
        mH += 6 * font_date.getSize();
        mH += 6 * vertical_dates_dates_gap;

        mH += vertical_border;
        return new Dimension(prefWidth, mH);
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    @Override
    public void paint(final Graphics g) {
        // Painting order is the optional skin, the rule under the buttons, the weekday header, the
        // date grid, and then the child buttons and title on top.
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (this.hasSkin) {
            skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }

        g2.setColor(line_color);
        // The rule runs from the left edge of rwButton to the right edge of ffButton,
        // vertical_button_line_gap below the button row.
        g2.drawLine(this.rwButton.getX(), this.rwButton.getY() + this.rwButton.getHeight() + vertical_button_line_gap,
                this.ffButton.getX() + this.ffButton.getWidth(), this.rwButton.getY() + this.rwButton.getHeight()
                        + vertical_button_line_gap);

        g2.setFont(font_days);
        g2.setColor(foreground_daytype);

        // Eight equal columns share the width left after both borders, both insets and the week
        // gap. Example: width 300, border 10, inset 5 and week gap 10 leave 260, so each column is
        // 32 pixels and the remainder of 4 stays unused.
        int rWidth = prefWidth - (2 * horizontal_border + 2 * horizontal_days_inset + horizontal_days_kw_gap);
        int xSpace = rWidth / 8;

        int currentX = horizontal_border + horizontal_days_inset;
        int currentY = this.rwButton.getY() + this.rwButton.getHeight() + vertical_button_line_gap
                + vertical_line_days_gap + font_days.getSize();

        for (int i = 0; i < days.length; i++) {
            // Only the last label, the week column header, is pushed right by the week gap.
            if (i + 1 == days.length) {
                currentX += horizontal_days_kw_gap;
            }

            int stringlen = g2.getFontMetrics().stringWidth(days[i]);
            // Centers each label within its column.
            int px = (xSpace - stringlen) / 2;

            g2.drawString(days[i], currentX + px, currentY);
            currentX += xSpace;
        }

        // start the grid at the Monday on or before the first day of the month
        Calendar pCal = TimeUtil.createCalendar();
        // Calendar.set is lenient here, so stepping back from day 1 moves into the previous month.
        // If the 1st is a Wednesday, the loop runs twice and the grid starts on the Monday two
        // days earlier.
        pCal.set(this.currentDate.get(Calendar.YEAR), this.currentDate.get(Calendar.MONTH), 1);
        while (pCal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            pCal.set(Calendar.DAY_OF_MONTH, pCal.get(Calendar.DAY_OF_MONTH) - 1);
        }

        boolean isFinished = false;
        currentX = horizontal_border + horizontal_days_inset;
        // The first date baseline sits one date-font height plus the header gap below the weekday
        // baseline.
        currentY += vertical_days_dates_gap + font_date.getSize();
        int count = 0;
        int row = 0;
        // Pixel offset added to the text of the next cell; it becomes 1 right after a selected
        // cell has been drawn.
        int tempAdd = 0;
        while (!isFinished) {
            int type = -1;
            int subType = -1;

            // Type 3 marks a day of the shown month, 5 the week column and 7 a day from a
            // neighbouring month. The type picks the text colour, and subType 13 set below
            // switches to the selected-date font.
            if (type == -1 && pCal.get(Calendar.MONTH) == this.currentDate.get(Calendar.MONTH) && count != 7) {
                type = 3;
            } else if (pCal.get(Calendar.MONTH) == this.currentDate.get(Calendar.MONTH) && count != 7) {
                subType = 3;
            } else if (count == 7) {
                // last column shows the calendar week
                currentX += horizontal_days_kw_gap;
                type = 5;
            } else if (type == -1) {
                type = 7;
            } else {
                subType = 7;
            }

            String pstr = "" + pCal.get(Calendar.DAY_OF_MONTH);
            if (type == 5) {
                // Calendar weeks are numbered by WEEK_OF_YEAR minus one, and a result of 0 is
                // replaced by the WEEK_OF_YEAR of the date one week earlier, so the number shown
                // is never 0. The value comes from the cell's own date, which at count 7 is
                // already the Monday after the row, because the date was advanced after the
                // Sunday column.
                int tp = pCal.get(Calendar.WEEK_OF_YEAR) - 1;
                if (tp == 0) {
                    Calendar prevWeek = (Calendar) pCal.clone();
                    prevWeek.add(Calendar.DAY_OF_MONTH, -7);
                    tp = prevWeek.get(Calendar.WEEK_OF_YEAR);
                }
                pstr = "" + tp;
            }
            int strlen = g2.getFontMetrics().stringWidth(pstr);
            int px = (xSpace - strlen) / 2;
            BufferedImage currentImage = null;
            // While dragging, the pressed cell is highlighted. Otherwise the cell whose date
            // equals selectedDate is highlighted, which may be a neighbouring-month day. The week
            // column is never highlighted.
            if (type != 5 && type != 11 && count == this.selectedX && row == this.selectedY) {
                currentImage = image_selected;
                subType = 13;
            } else if ((type != 5) && (type != 11) && !this.isDragging
                    && pCal.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH)
                    && pCal.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)
                    && pCal.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)) {
                currentImage = image_selected;
                subType = 13;
            } else if (type == 3) {
                currentImage = image_normal_activ;
            } else if (type == 11) {
                if (subType == 3) {
                    currentImage = image_normal_activ_disabled;
                } else {
                    currentImage = image_disabled;
                }
            }

            // The hover image replaces any selection or month background on the hovered cell.
            if ((type != 11) && (type != 5) && count == this.overSelectedX && row == this.overSelectedY) {
                currentImage = image_over;
            }

            if (currentImage != null) {
                // The image is placed at the cell's left edge. Its top sits the font size plus
                // half the row gap, less one pixel, above the baseline, so it lies behind the
                // digits.
                g2.drawImage(
                        currentImage,
                        new AffineTransform(1, 0, 0, 1, currentX, currentY
                                - (g2.getFont().getSize() + vertical_dates_dates_gap / 2 - 1)), null);
            }

            // The font is reset for each cell, so the selected-date font applies only to the cell
            // that set subType 13.
            g2.setFont(font_date);
            switch (type) {
                case 3:
                    g2.setColor(foreground_used);
                    break;
                case 5:
                    g2.setColor(foreground_kw);
                    break;
                case 7:
                    g2.setColor(foreground_unused);
                    break;
                case 11:
                    g2.setColor(foreground_disabled);
                    break;
                default:
                    break;
            }

            if (subType == 13) {
                g2.setFont(selected_date_font);
            }

            g2.drawString(pstr, currentX + px + tempAdd, currentY);

            // Each row has eight cells: seven days and then the calendar week. The date advances
            // only after columns 0 to 6, so the week column reads the Monday after the row's
            // Sunday, and the next row starts on that Monday.
            if (++count == 8) {
                currentX = horizontal_border + horizontal_days_inset;
                currentY += g2.getFont().getSize() + vertical_dates_dates_gap;
                row++;
                // After the week column, pCal holds the next row's Monday. Once that Monday lies
                // in a later month or year than the shown one, the month is complete and no
                // further row is drawn. For example, when the month's last day is a Sunday, its
                // row advances to the 1st of the next month and painting stops there.
                if ((pCal.get(Calendar.MONTH) > this.currentDate.get(Calendar.MONTH))
                        || (pCal.get(Calendar.YEAR) > this.currentDate.get(Calendar.YEAR))) {
                    isFinished = true;
                }
                count = 0;
            } else {
                currentX += xSpace;
                pCal.set(Calendar.DAY_OF_MONTH, pCal.get(Calendar.DAY_OF_MONTH) + 1);

                // maxY only grows in day columns, so it ends at the last row's baseline, and the
                // hit tests use it as the grid's lower bound.
                if (currentY > this.maxY) {
                    this.maxY = currentY;
                }
            }
            if (subType == 13) {
                tempAdd = 1;
            } else {
                tempAdd = 0;
            }
        }

        // Children are painted last, so the buttons and title lie over the custom drawing.
        paintChildren(g2);
    }

    /**
     * Refreshes the title text from currentDate, lays out again and repaints. It runs after each
     * change of the shown month and after each release.
     */
    private void updateView() {
        this.title.setText(this.getTitleString(this.currentDate));

        this.validate();
        this.repaint(32);
    }

    /**
     * Maps Calendar.JANUARY to DECEMBER (0 to 11) onto months. Any other month value leaves the
     * name empty, so only a space and the year remain.
     */
    private String getTitleString(final Calendar currentDate) {
        Calendar cal = currentDate;
        String ret = "";
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                ret = months[0];
                break;
            case Calendar.FEBRUARY:
                ret = months[1];
                break;
            case Calendar.MARCH:
                ret = months[2];
                break;
            case Calendar.APRIL:
                ret = months[3];
                break;
            case Calendar.MAY:
                ret = months[4];
                break;
            case Calendar.JUNE:
                ret = months[5];
                break;
            case Calendar.JULY:
                ret = months[6];
                break;
            case Calendar.AUGUST:
                ret = months[7];
                break;
            case Calendar.SEPTEMBER:
                ret = months[8];
                break;
            case Calendar.OCTOBER:
                ret = months[9];
                break;
            case Calendar.NOVEMBER:
                ret = months[10];
                break;
            case Calendar.DECEMBER:
                ret = months[11];
                break;
            default:
                break;
        }
        ret += " " + cal.get(Calendar.YEAR);

        return ret;
    }

    /**
     * The attribute name is not examined. Any look-and-feel change calls loadImages, which does
     * nothing while image_disabled is set, and then reapplies the title font.
     */
    @Override
    public void lafAttributeChanged(final String att) {
        this.loadImages();

        this.title.setFont(font_title);
    }

    @Override
    public void attributeChanged(final String attrName) {
        // Only the name "All attributes changed" is handled; any other name leaves all the gaps as
        // they are.
        if ("All attributes changed".equals(attrName)) {
            horizontal_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("calendar_widget_horizontal_border"));

            vertical_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "calendar_widget_vertial_border"));

            horizontal_icon_gap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("calendar_widget_horizontal_icon_gap"));

            vertical_button_line_gap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("calendar_widget_vertical_button_line_gap"));

            vertical_line_days_gap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("calendar_widget_vertical_line_days_gap"));

            vertical_days_dates_gap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("calendar_widget_vertical_days_dates_gap"));

            vertical_dates_dates_gap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("calendar_widget_vertical_dates_dates_gap"));

            horizontal_days_inset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("calendar_widget_horizontal_days_inset"));

            horizontal_days_kw_gap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("calendar_widget_horizontal_days_kw_gap"));

            this.setSize(this.getWidth(), this.getHeight());
        }
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }

    /**
     * A press is handled as the start of a drag, so a plain click marks the cell under the pointer
     * before mouseReleased resolves it.
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        mouseDragged(e);
    }

    /**
     * Passes getValues(OK_FOREGROUND), an array holding selectedDate, to the popup when one is
     * attached.
     */
    private void closeDateChooser() {
        if (this.popUp != null) {
            this.popUp.hidePopUp(getValues(PopupAction.OK_FOREGROUND));
        }
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        // Walks the same grid as paint, cell by cell, until it reaches (selectedX, selectedY). The
        // week column does not advance the date here either, so each column and row index maps to
        // the date that was painted there.
        this.isDragging = false;

        Calendar pCal = TimeUtil.createCalendar();
        pCal.set(this.currentDate.get(Calendar.YEAR), this.currentDate.get(Calendar.MONTH), 1);
        while (pCal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            pCal.set(Calendar.DAY_OF_MONTH, pCal.get(Calendar.DAY_OF_MONTH) - 1);
        }

        boolean isFinished = false;
        int count = 0;
        int row = 0;
        while (!isFinished) {
            if ((count == this.selectedX) && (row == this.selectedY)) {
                // Only the year, month and day are set, so selectedDate keeps its time of day.
                // Grey days from neighbouring months can be chosen this way too.
                this.selectedDate.set(pCal.get(Calendar.YEAR), pCal.get(Calendar.MONTH),
                        pCal.get(Calendar.DAY_OF_MONTH));

                isFinished = true;

                closeDateChooser();
            } else {
                if (++count == 8) {
                    row++;
                    // With no pressed cell (selectedX is -1), the walk ends by the same
                    // end-of-month check as paint, leaving selectedDate unchanged and the popup
                    // open.
                    if ((pCal.get(Calendar.MONTH) > this.currentDate.get(Calendar.MONTH))
                            || (pCal.get(Calendar.YEAR) > this.currentDate.get(Calendar.YEAR))) {
                        isFinished = true;
                    }
                    count = 0;
                } else {
                    pCal.set(Calendar.DAY_OF_MONTH, pCal.get(Calendar.DAY_OF_MONTH) + 1);
                }
            }
        }

        // Clears the pressed cell, so the next paint highlights selectedDate again.
        this.selectedX = -1;
        this.selectedY = -1;

        this.updateView();
    }

    /**
     * Maps the pointer to a grid cell. Points outside the date area clear the pressed cell, so
     * releasing there chooses nothing.
     */
    @Override
    public void mouseDragged(final MouseEvent e) {
        this.overSelectedX = -1;
        this.overSelectedY = -1;
        this.isDragging = true;
        int rWidth = this.getWidth() - (2 * horizontal_border + 2 * horizontal_days_inset + horizontal_days_kw_gap);
        int xSpace = rWidth / 8;

        // The horizontal bound stops one column plus the week gap before the right inset, so the
        // week column cannot be pressed. The top bound is one pixel above the first date row's
        // top, which is one date-font height above its baseline, and maxY is the bottom bound.
        if ((e.getX() >= horizontal_border + horizontal_days_inset)
                && e.getX() < this.getWidth() - (1 + horizontal_border + xSpace + horizontal_days_kw_gap + horizontal_days_inset)
                && e.getY() >= vertical_border + this.ffButton.getHeight() - 1 + vertical_button_line_gap
                        + vertical_line_days_gap + font_days.getSize() + vertical_days_dates_gap
                && e.getY() < this.maxY) {
            int ex = e.getX() - (horizontal_border + horizontal_days_inset);
            int ey = e.getY() - (vertical_border + this.ffButton.getHeight() - 1 + vertical_button_line_gap
                    + vertical_line_days_gap + font_days.getSize() + vertical_days_dates_gap);
            // Integer division picks the column and row. Example: with xSpace 32 and a row pitch
            // of 12 + 8 = 20, a point 70 pixels right of and 45 below the origin gives column 2
            // and row 2.
            int fx = ex / xSpace;
            int fy = ey / (font_date.getSize() + vertical_dates_dates_gap);
            this.selectedX = fx;
            this.selectedY = fy;

            this.repaint(32);
            return;
        }
        this.selectedX = -1;
        this.selectedY = -1;
        this.repaint(32);
    }

    @Override
    public void mouseMoved(final MouseEvent e) {
        // Uses the same mapping as mouseDragged but stores the hover cell, and only while no drag
        // runs. Outside the date area the hover is cleared.
        if (!this.isDragging) {
            int rWidth = this.getWidth() - (2 * horizontal_border + 2 * horizontal_days_inset + horizontal_days_kw_gap);
            int xSpace = rWidth / 8;

            if ((e.getX() >= horizontal_border + horizontal_days_inset)
                    && e.getX() < this.getWidth()
                            - (1 + horizontal_border + xSpace + horizontal_days_kw_gap + horizontal_days_inset)
                    && e.getY() >= vertical_border + this.ffButton.getHeight() - 1 + vertical_button_line_gap
                            + vertical_line_days_gap + font_days.getSize() + vertical_days_dates_gap
                    && e.getY() < this.maxY) {
                int ex = e.getX() - (horizontal_border + horizontal_days_inset);
                int ey = e.getY() - (vertical_border + this.ffButton.getHeight() - 1 + vertical_button_line_gap
                        + vertical_line_days_gap + font_days.getSize() + vertical_days_dates_gap);
                int fx = ex / xSpace;
                int fy = ey / (font_date.getSize() + vertical_dates_dates_gap);
                this.overSelectedX = fx;
                this.overSelectedY = fy;

                this.repaint(32);
                return;
            }
            this.overSelectedX = -1;
            this.overSelectedY = -1;
            this.repaint(32);
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Next and back change the month by one, and fast forward and rewind change the year by
        // one. The selected date is not touched.
        if (source == this.nextButton) {
            int cmonth = this.currentDate.get(Calendar.MONTH);
            int d = this.currentDate.get(Calendar.DAY_OF_MONTH);

            // The day is clamped to 28 because every month has at least 28 days. Without this, the
            // lenient Calendar would turn day 31 plus one month into a day of the following month
            // whenever the next month has 30 days. Month 11 plus one rolls into January of the
            // next year the same way.
            if (d > 28) {
                d = 28;
            }
            this.currentDate.set(Calendar.DAY_OF_MONTH, d);

            this.currentDate.set(Calendar.MONTH, cmonth + 1);
        } else if (source == this.backButton) {
            int cmonth = this.currentDate.get(Calendar.MONTH);
            int d = this.currentDate.get(Calendar.DAY_OF_MONTH);

            if (d > 28) {
                d = 28;
            }

            this.currentDate.set(Calendar.DAY_OF_MONTH, d);
            this.currentDate.set(Calendar.MONTH, cmonth - 1);
        } else if (source == this.ffButton) {
            int cyear = this.currentDate.get(Calendar.YEAR);

            this.currentDate.set(Calendar.YEAR, cyear + 1);
        } else if (source == this.rwButton) {
            int cyear = this.currentDate.get(Calendar.YEAR);

            this.currentDate.set(Calendar.YEAR, cyear - 1);
        }

        // The new month may need a different number of rows, so maxY is reset until the next paint
        // measures it.
        this.maxY = Integer.MIN_VALUE;
        this.updateView();
    }

    /**
     * Only moves the children and reads their current widths: rwButton and backButton go from the
     * left border, ffButton and nextButton from the right, all at the top border, and the title is
     * centered at its preferred size.
     */
    private class DateChooserWidgetLayout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            int w = parent.getWidth();

            DateChooserPopup.this.rwButton.setLocation(horizontal_border, vertical_border);
            DateChooserPopup.this.backButton.setLocation(
                    horizontal_border + DateChooserPopup.this.rwButton.getWidth() + horizontal_icon_gap,
                    vertical_border);
            DateChooserPopup.this.ffButton.setLocation(w
                    - (horizontal_border + DateChooserPopup.this.ffButton.getWidth()), vertical_border);
            DateChooserPopup.this.nextButton.setLocation(DateChooserPopup.this.ffButton.getX()
                    - (horizontal_icon_gap + DateChooserPopup.this.nextButton.getWidth()), vertical_border);
            DateChooserPopup.this.title.setLocation(
                    (int) (w - DateChooserPopup.this.title.getPreferredSize().getWidth()) / 2, vertical_border);
            DateChooserPopup.this.title.setSize(DateChooserPopup.this.title.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            return null;
        }

    }

    /**
     * CANCEL yields null. Every other action returns the selectedDate field itself in a
     * one-element array.
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }

        Object[] o = new Object[1];
        o[0] = this.selectedDate;

        return o;
    }

    /**
     * Only the popup itself counts as inner, not its buttons or title.
     */
    @Override
    public boolean isInnerComponent(final Component c) {

        return c == this;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        this.popUp = ip;
    }

    /**
     * The popup never takes focus, offers no focus components and does not close on Enter.
     */
    @Override
    public boolean tryToGrabFocus() {

        return false;
    }

    /**
     * Loads cell images, colours and fonts from the look-and-feel attributes only while
     * image_disabled is null, so the first instance loads them and later ones reuse them. The
     * selected-date font shares the date size but has its own font type.
     */
    @Override
    public void loadImages() {
        if (image_disabled == null) {
            image_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_widget_dayunterline_disabled"));

            image_normal_activ = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_widget_dayunterline_normal_activ"));

            image_normal_activ_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                    .getAttribute("calendar_widget_dayunterline_normal_activ_disabled"));

            image_selected = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_widget_dayunterline_selected"));

            image_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_widget_dayunterline_over"));

            foreground_used = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_foreground_dates_used"));

            foreground_unused = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_foreground_dates_unused"));

            foreground_daytype = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_foreground_daytype"));

            foreground_kw = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_foreground_kw"));

            foreground_disabled = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "calendar_foreground_date_disabled"));

            font_title = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("calendar_font_size_title"), LafLoader.getLafLoader()
                            .getAttribute("calendar_font_type_title"));

            font_days = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("calendar_font_size_daytype"), LafLoader.getLafLoader()
                            .getAttribute("calendar_font_type_daytype"));

            font_date = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("calendar_font_size_dates"), LafLoader.getLafLoader()
                            .getAttribute("calendar_font_type_dates"));

            selected_date_font = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                    "default_font"), LafLoader.getLafLoader().getAttribute("calendar_font_size_dates"), LafLoader
                    .getLafLoader().getAttribute("calendar_selected_date_font_type"));

            line_color = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("calendar_line_color"));
        }

    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Nulls the marker field, so loadImages reloads every resource at once.
     */
    @Override
    public void clearImages() {
        image_disabled = null;
        loadImages();
    }
}
