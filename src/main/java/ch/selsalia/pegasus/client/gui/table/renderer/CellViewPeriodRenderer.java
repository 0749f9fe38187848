/*
 * Shows a PeriodComplete as one text label in a table cell. The label text is fixed once in the
 * constructor and chosen by the cell's index in its parent model. Index 3 uses a season branch,
 * and every other index shows "start - end" formatted by DateConverter. The constructor sets fonts
 * through lafAttributeChanged, then runs attributeChanged, which loads the first-column inset and
 * calls setSize. setSize in turn runs layoutCell to place and size the label, so every resize
 * keeps the label in step. kill releases the label once.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.CellModel;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.util.Calendar;

/**
 * Cell renderer for a period.
 */
public class CellViewPeriodRenderer extends CellRenderer implements AttributeListener, LafListener {
    private static final long serialVersionUID = 1L;

    /** The period. */
    private PeriodComplete period;

    /** The label showing the period. */
    private TextLabel label1;

    /** The model. */
    private CellModel model;

    /** Static context specific Strings. */
    private static String SUMMER = "";
    private static String WINTER = "";

    /**
     * Instantiates a new cell view renderer for a period.
     * 
     * @param period
     *            the period model
     * @param model
     *            the model (might be null)
     * @param delegate
     *            the delegate for this renderer
     */
    public CellViewPeriodRenderer(PeriodComplete period, CellModel model, Component delegate) {
        this.model = model;
        this.period = period;
        // index is this cell model's position within its parent model. Without a model it stays 0,
        // which takes the date-range branch.
        int index = 0;
        if (model != null) {
            index = model.getParentModel().getIndex(model);
        }
        SUMMER = Words.Summer;
        WINTER = Words.Winter;
        setOpaque(false);
        setLayout(null);
        String text = "";
        // Index 3 goes through the season branch. Every other index goes to the date-range branch.
        if (index == 3) {
            if (period != null) {
                if (CalendarUtil.isSummerPeriod(period.getStartDate(), period.getEndDate())) {
                    text = SUMMER;
                } else {
                    text = WINTER;
                }
                // The year comes from the start date, read through a calendar built by TimeUtil.
                Calendar cal = TimeUtil.createCalendar();
                cal.setTimeInMillis(this.period.getStartDate().getTime());
                text = text + " " + cal.get(Calendar.YEAR);
            } else {
                text = "";
            }
        } else {
            // A null period shows "-". Otherwise both dates go through DateConverter with a null
            // second argument and are joined by " - ".
            DateConverter converter = ConverterRegistry.getConverter(DateConverter.class);
            if (period == null) {
                text = "-";
            } else {
                text = converter.convert(period.getStartDate(), null) + " - "
                        + converter.convert(period.getEndDate(), null);
            }
        }

        this.label1 = new TextLabel(text);
        // The label gets the delegate component passed to this renderer.
        this.label1.setDelegateComponent(delegate);
        // The string passed here is the same key lafAttributeChanged checks, so the font is set.
        // attributeChanged then loads the inset and lays out the label before it is added.
        lafAttributeChanged("All attribues changed");
        attributeChanged("All attributes changed");
        add(this.label1);
    }

    @Override
    public String getStringValue() {
        return this.label1.getText();
    }

    /**
     * Method to retrieve the PeriodComplete for this view.
     * 
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    @Override
    public void kill() {
        // kill runs only once, and repeat calls return early. The label is killed and dropped
        // after the superclass cleanup.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.label1 != null) {
            this.label1.kill();
            this.label1 = null;
        }
    }

    @Override
    protected void layoutCell() {
        // The label starts at the inset and loses twice the inset from its width, so the margins
        // on both sides are equal. A 100-pixel cell with inset 6 gives a label at x = 6 with width
        // 88 and full height. Non-first columns read the padding attribute again on every layout.
        int space = getWidth();
        if (this.isFirstColumn) {
            this.label1.setLocation(this.firstColumnInset, 0);
        } else {
            this.label1.setLocation(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("table_cell_horizontal_padding")), 0);
        }
        space -= 2 * this.label1.getX();
        this.label1.setSize(space, getHeight());
    }

    @Override
    public void setSize(int w, int h) {
        // Running layoutCell after every resize keeps the label matched to the cell.
        super.setSize(w, h);
        layoutCell();
    }

    @Override
    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            this.firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("table_first_column_inset"));
            // setSize is called with the current size only to run layoutCell again with the new
            // inset.
            setSize(getWidth(), getHeight());
        }
    }

    @Override
    public void lafAttributeChanged(String att) {
        if ("All attribues changed".equals(att)) {
            // Header rows use table_header_font_size, and all other rows use default_font_size. A
            // null model counts as a non-header row. Both cases share default_font and
            // table_default_font_style.
            if (this.model != null && this.model.getParentModel().isHeader()) {
                this.label1.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                        "default_font"), LafLoader.getLafLoader().getAttribute("table_header_font_size"),
                        LafLoader.getLafLoader().getAttribute("table_default_font_style")));
            } else {
                this.label1.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                        "default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("table_default_font_style")));
            }
        }
    }

    /**
     * The static form always formats the start and end dates as a range, whatever the column
     * index.
     */
    public static String getValueString(PeriodComplete value) {
        DateConverter converter = ConverterRegistry.getConverter(DateConverter.class);
        return converter.convert(value.getStartDate(), null) + " - " + converter.convert(value.getEndDate(), null);
    }
}
