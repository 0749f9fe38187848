/*
 * Five rotation strategies whose toString maps each constant to a localized label from Words, so
 * displays show the label rather than the name; PERIOD maps to the fixed-period label.
 */
package ch.selsalia.pegasus.client.enums;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum MealplanRotationStrategyE {

    FIX,
    WEEKDAY,
    DAYOFMONTH,
    MONTH,
    PERIOD;

    @Override
    public String toString() {
        switch (this) {
            case DAYOFMONTH:
                return Words.DayOfMonthCycle;
            case MONTH:
                return Words.MonthCycle;
            case FIX:
                return Words.FixCycle;
            case WEEKDAY:
                return Words.WeekdayCycle;
            case PERIOD:
                return Words.FixPeriod;
            default:
                return super.toString();
        }
    }
}
