/*
 * Turns a date into the localized name of its month. The month index is read through a calendar
 * from TimeUtil and mapped to the matching Words constant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.util.Calendar;

public class MonthConverter implements Converter<Date, String> {

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node,
     *      java.lang.Object[])
     */
    @Override
    public String convert(Date date, Node<Date> currentNode, java.lang.Object... param) {
        // The month depends on the settings of the calendar TimeUtil creates. A date near a month
        // boundary can therefore fall into different months under different settings.
        Calendar c = TimeUtil.createCalendar();
        // The date must not be null, because Calendar.setTime reads its time value.
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so 0 is January and 11 is December.
        switch (month) {
            case 0:
                return Words.JANUARY;
            case 1:
                return Words.FEBRUARY;
            case 2:
                return Words.MARCH;
            case 3:
                return Words.APRIL;
            case 4:
                return Words.MAI;
            case 5:
                return Words.JUNE;
            case 6:
                return Words.JULY;
            case 7:
                return Words.AUGUST;
            case 8:
                return Words.SEPTEMBER;
            case 9:
                return Words.OCTOBER;
            case 10:
                return Words.NOVEMBER;
            case 11:
                return Words.DECEMBER;
            // Any index outside 0 to 11 yields null rather than a name.
            default:
                return null;
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
     */
    @Override
    public Class<? extends Date> getParameterClass() {
        return Date.class;
    }

}
