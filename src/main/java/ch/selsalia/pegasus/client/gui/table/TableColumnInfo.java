/*
 * Describes one table column: an upper-cased header, tooltip, value class, bound attribute enum
 * and name, min/max/preferred widths, x/y expand weights, a reverse-sort flag, a node-value flag
 * and an optional enable-state validator. The public static ints are shared width presets that
 * callers pass into the constructors. Every convenience constructor delegates to the first one.
 * Where no expand weight is given they pass -1, and where only one width is given they repeat it
 * as min, max and preferred. getSortableColumnWidth derives a width from a Table2's paddings.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.table.enablestate.EnableStateValidator;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class TableColumnInfo {
    /**
     * The width presets are public and not final, so assigning one changes the width of every
     * column built from it afterwards.
     */
    public static int sealNumberColumnWithExpandWidth = 210;

    public static int numberColumnWithExpandWidth = 90;

    public static int numberColumnWidth = 80;

    public static int priceColumnWidth = 115;

    public static int dateColumnWidth = 80;

    public static int timeColumnWidth = 49;

    public static int dateTimeColumnWidth = 126;

    public static int periodColumnWidth = 160;

    public static int colorColumnWidth = 90;

    public static int airportColumnWidth = 50;

    public static int customerCodeWidth = 90;

    public static int imageIndicatorWidth = 23;

    public static int state2 = 36;

    public static int state2WithExpandWidth = 68;

    public static int state3 = 47;

    public static int state4 = 58;

    public static int state5 = 74;

    public static int innerState3 = 40;

    public static int state3WithExpandWidth = 77;

    public static int costCenter = 180;

    public static int smartOne = 48;

    public static int smartTwo = 65;

    public static int defaultIntegerWidth = 50;

    public static int checkColumnWith = 25;

    public static int checkBoxColumnWith = 15;

    public static int locationWidth = 75;

    public static int legsWidth = 150;

    public static int departmentWidth = 75;

    public static int flightCategoryWidth = 160;

    public static int userColumnWidth = 200;

    /**
     * Upper-cased when set by a constructor, but stored unchanged by setColumnName.
     */
    private String columnName;

    private String columnToolTip;

    private Class<?> basicColumnClass;

    private int minWidth;

    private int maxWidth;

    private int preferredWidth;

    private Enum<?> columnAttribute;

    private String attributeName;

    /**
     * False unless setReversedSorting is called.
     */
    private boolean isReverseSorting = false;

    private boolean isNodeValue = false;

    private EnableStateValidator stateValidator;

    /**
     * Stays -1 when the constructor that was used takes no x weight.
     */
    private double xExpand;

    private double yExpand;

    /**
     * widths is read by position: index 0 is min, 1 is max and 2 is preferred. Missing entries
     * keep the int default 0, so passing (80, 120) gives min 80, max 120 and preferred 0. Entries
     * beyond the third are ignored.
     */
    public TableColumnInfo(final double xExpand, final double yExpand, final String columnName,
            final String columnToolTip, final Class basicColumnClass, final Enum<?> columnAttribute,
            final String attName, final int... widths) {
        this.attributeName = attName;
        this.columnName = WordsToolkit.toUpperCase(columnName);
        this.columnToolTip = columnToolTip;
        this.columnAttribute = columnAttribute;
        this.basicColumnClass = basicColumnClass;

        if (widths.length >= 1) {
            this.minWidth = widths[0];
        }
        if (widths.length >= 2) {
            this.maxWidth = widths[1];
        }
        if (widths.length >= 3) {
            this.preferredWidth = widths[2];
        }
        this.xExpand = xExpand;
        this.yExpand = yExpand;
    }

    /**
     * dtoField must be non-null because its field name is read at once. Java picks this varargs
     * overload only when the call cannot match the single-int constructor below, for example when
     * two widths are passed.
     */
    public TableColumnInfo(final String columnName, final String columnToolTip, final Class basicColumnClass,
            final Enum<?> columnAttribute, final DtoField dtoField, final int... widths) {
        this(-1, -1, columnName, columnToolTip, basicColumnClass, columnAttribute, dtoField.getFieldName(), widths);
    }

    public TableColumnInfo(final String columnName, final String columnToolTip, final Class basicColumnClass,
            final Enum<?> columnAttribute, final String attName, final int... widths) {
        this(-1, -1, columnName, columnToolTip, basicColumnClass, columnAttribute, attName, widths);
    }

    /**
     * With exactly one width Java prefers this non-varargs overload, so a width of 80 becomes min
     * 80, max 80 and preferred 80.
     */
    public TableColumnInfo(final String columnName, final String columnToolTip, final Class basicColumnClass,
            final Enum<?> columnAttribute, final DtoField dtoField, final int width) {
        this(-1, -1, columnName, columnToolTip, basicColumnClass, columnAttribute, dtoField.getFieldName(), width,
                width, width);
    }

    public TableColumnInfo(final String columnName, final String columnToolTip, final Class basicColumnClass,
            final Enum<?> columnAttribute, final String attName, final int width) {
        this(-1, -1, columnName, columnToolTip, basicColumnClass, columnAttribute, attName, width, width, width);
    }

    /**
     * Used for label-only columns: yExpand is -1, and the tooltip, class, attribute and attribute
     * name all stay null.
     */
    public TableColumnInfo(final double xExpand, final String columnName, final int width) {
        this(xExpand, -1, columnName, null, null, null, null, width, width, width);
    }

    public TableColumnInfo(final String columnName, final int width) {
        this(-1, -1, columnName, null, null, null, null, width, width, width);
    }

    /**
     * The three widths map to min, max and preferred in that order.
     */
    public TableColumnInfo(final double xExpand, final String columnName, final int width1, final int width2,
            final int width3) {
        this(xExpand, -1, columnName, null, null, null, null, width1, width2, width3);
    }

    public TableColumnInfo(final String columnName, final int width1, final int width2, final int width3) {
        this(-1, -1, columnName, null, null, null, null, width1, width2, width3);
    }

    public EnableStateValidator getStateValidator() {
        return this.stateValidator;
    }

    public void setStateValidator(final EnableStateValidator stateValidator) {
        this.stateValidator = stateValidator;
    }

    /**
     * @param isNodeValue
     *            the isNodeValue to set
     */
    public void setIsNodeValue(final boolean isNodeValue) {
        this.isNodeValue = isNodeValue;
    }

    /**
     * @return the isNodeValue
     */
    public boolean isNodeValue() {
        return this.isNodeValue;
    }

    /**
     * @return the xExpand
     */
    public double getxExpand() {
        return this.xExpand;
    }

    /**
     * @param xExpand
     *            the xExpand to set
     */
    public void setxExpand(final double xExpand) {
        this.xExpand = xExpand;
    }

    /**
     * @return the yExpand
     */
    public double getyExpand() {
        return this.yExpand;
    }

    /**
     * @param yExpand
     *            the yExpand to set
     */
    public void setyExpand(final double yExpand) {
        this.yExpand = yExpand;
    }

    public Enum<?> getColumnAttribute() {
        return this.columnAttribute;
    }

    public void setColumnAttribute(final Enum<?> columnAttribute) {
        this.columnAttribute = columnAttribute;
    }

    public String getAttributeName() {
        return this.attributeName;
    }

    public boolean isReversedSorting() {
        return this.isReverseSorting;
    }

    public void setReversedSorting(final boolean b) {
        this.isReverseSorting = b;
    }

    public void setAttributeName(final String attributeName) {
        this.attributeName = attributeName;
    }

    public String getColumnName() {
        return this.columnName;
    }

    /**
     * The new name is not upper-cased here, unlike in the constructors.
     */
    public void setColumnName(final String columnName) {
        this.columnName = columnName;
    }

    public String getColumnToolTip() {
        return this.columnToolTip;
    }

    public void setColumnToolTip(final String columnToolTip) {
        this.columnToolTip = columnToolTip;
    }

    public Class getBasicColumnClass() {
        return this.basicColumnClass;
    }

    public void setBasicColumnClass(final Class basicColumnClass) {
        this.basicColumnClass = basicColumnClass;
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    public void setMinWidth(final int minWidth) {
        this.minWidth = minWidth;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public void setMaxWidth(final int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getPreferredWidth() {
        return this.preferredWidth;
    }

    public void setPreferredWidth(final int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    /**
     * Adds three cell paddings, one inner padding and room for three medium delete buttons. With
     * cell padding 4, inner padding 2 and a 20-pixel button the result is 4*3 + 2 + 3*20 = 74.
     */
    public static int getSortableColumnWidth(final Table2 t) {
        int i = t.getCellPadding() * 3 + t.getInnerCellPadding() + 3
                * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        return i;
    }
}
