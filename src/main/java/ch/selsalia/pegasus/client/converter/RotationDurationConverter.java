/*
 * Renders a rotation schedule as display text, choosing the format by the concrete subtype of the
 * value passed in. A fixed-duration rotation is formatted from the tree node rather than from the
 * value itself: its amount and unit are read through named child nodes and turned into text by two
 * other converters fetched from ConverterRegistry. Weekday, day-of-month and month rotations are
 * turned into comma-separated lists of the positions whose boolean flags are set. Null input and
 * any subtype not tested here yield NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RotationDurationConverter implements Converter<RotationDurationComplete, String> {

    @Override
    public String convert(RotationDurationComplete o, Node<RotationDurationComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // For this subtype the amount is read through currentNode, so the caller must pass the
        // node that holds o, and that node needs a child named duration.
        if (o instanceof FixDurationRotationComplete) {
            String t = "";

            // The raw Node lets getChildNamed be called with a path of names and return an untyped
            // value, which is then cast to the expected type.
            @SuppressWarnings("rawtypes")
            Node cn = (Node) currentNode;
            // The duration child's value may be null; the null checks below handle that case.
            DateDurationComplete period = (DateDurationComplete) cn.getChildNamed(FixDurationRotationComplete_.duration)
                    .getValue();

            // Starts at 0.0 so a missing period or a missing amount still formats as a number,
            // with no unit appended, instead of failing.
            Double d1 = 0.0;
            if (period != null && period.getDuration() != null) {
                // The amount comes from the nested path duration then duration, not from
                // period.getDuration(); the cast assumes that node holds a Double.
                d1 = ((Double) cn
                        .getChildNamed(FixDurationRotationComplete_.duration, DateDurationComplete_.duration)
                        .getValue());
            }
            FormattedDoubleConverter2Decimals c = ConverterRegistry
                    .getConverter(FormattedDoubleConverter2Decimals.class);
            DateUnitEConverter c2 = ConverterRegistry.getConverter(DateUnitEConverter.class);
            c.convert(d1, null);
            t = c.convert(d1, null);
            // The unit is appended only when present, as one space and then the text from
            // DateUnitEConverter after the formatted amount.
            if (period != null && period.getUnit() != null) {
                t += " " + c2.convert(period.getUnit(), null);
            }
            return t;
        }
        // count holds the weekday position from 1 to 7 and is advanced after every flag, set or
        // not, so each number stays tied to its day; with day1 and day3 set, t becomes "1,3," and
        // then "1,3".
        if (o instanceof WeekdayRotationComplete) {
            String t = "";
            int count = 1;
            WeekdayRotationComplete wrc = (WeekdayRotationComplete) o;
            if (wrc.getDay1()) {
                t += count + ",";
            }
            count += 1;
            if (wrc.getDay2()) {
                t += count + ",";
            }
            count += 1;
            if (wrc.getDay3()) {
                t += count + ",";
            }
            count += 1;
            if (wrc.getDay4()) {
                t += count + ",";
            }
            count += 1;
            if (wrc.getDay5()) {
                t += count + ",";
            }
            count += 1;
            if (wrc.getDay6()) {
                t += count + ",";
            }
            count += 1;
            if (wrc.getDay7()) {
                t += count + ",";
            }
            // Each entry ends with a comma, so the last character is cut off; a single entry such
            // as "2," (length 2) becomes "2", and an empty string stays empty, so no selected days
            // gives "".
            if (t.length() > 1) {
                t = t.substring(0, t.length() - 1);
            }
            return t;
        }
        // An optional prefix is built first: the Even word and/or the Odd word, each followed by
        // ", ", and then ": " whenever any prefix exists. With even months and days 1 and 15 set,
        // t runs "Even, ", "Even, : ", "Even, : 1,15," and ends as "Even, : 1,15".
        if (o instanceof DayOfMonthRotationComplete) {
            String t = "";
            DayOfMonthRotationComplete domrc = (DayOfMonthRotationComplete) o;
            if (domrc.getUseEvenMonths()) {
                t += Words.Even + ", ";
            }
            if (domrc.getUseOddMonths()) {
                t += Words.Odd + ", ";
            }
            if (!t.isEmpty()) {
                t += ": ";
            }
            // Day numbers are written as literals in ascending order from 1 to 31 rather than
            // through a counter.
            if (domrc.getDay1()) {
                t += 1 + ",";
            }
            if (domrc.getDay2()) {
                t += 2 + ",";
            }
            if (domrc.getDay3()) {
                t += 3 + ",";
            }
            if (domrc.getDay4()) {
                t += 4 + ",";
            }
            if (domrc.getDay5()) {
                t += 5 + ",";
            }
            if (domrc.getDay6()) {
                t += 6 + ",";
            }
            if (domrc.getDay7()) {
                t += 7 + ",";
            }
            if (domrc.getDay8()) {
                t += 8 + ",";
            }
            if (domrc.getDay9()) {
                t += 9 + ",";
            }
            if (domrc.getDay10()) {
                t += 10 + ",";
            }
            if (domrc.getDay11()) {
                t += 11 + ",";
            }
            if (domrc.getDay12()) {
                t += 12 + ",";
            }
            if (domrc.getDay13()) {
                t += 13 + ",";
            }
            if (domrc.getDay14()) {
                t += 14 + ",";
            }
            if (domrc.getDay15()) {
                t += 15 + ",";
            }
            if (domrc.getDay16()) {
                t += 16 + ",";
            }
            if (domrc.getDay17()) {
                t += 17 + ",";
            }
            if (domrc.getDay18()) {
                t += 18 + ",";
            }
            if (domrc.getDay19()) {
                t += 19 + ",";
            }
            if (domrc.getDay20()) {
                t += 20 + ",";
            }
            if (domrc.getDay21()) {
                t += 21 + ",";
            }
            if (domrc.getDay22()) {
                t += 22 + ",";
            }
            if (domrc.getDay23()) {
                t += 23 + ",";
            }
            if (domrc.getDay24()) {
                t += 24 + ",";
            }
            if (domrc.getDay25()) {
                t += 25 + ",";
            }
            if (domrc.getDay26()) {
                t += 26 + ",";
            }
            if (domrc.getDay27()) {
                t += 27 + ",";
            }
            if (domrc.getDay28()) {
                t += 28 + ",";
            }
            if (domrc.getDay29()) {
                t += 29 + ",";
            }
            if (domrc.getDay30()) {
                t += 30 + ",";
            }
            if (domrc.getDay31()) {
                t += 31 + ",";
            }
            // Removes the comma after the last day, as in the weekday case.
            if (t.length() > 1) {
                t = t.substring(0, t.length() - 1);
            }
            return t;
        }
        // Uses the same counter scheme as the weekday case for months 1 to 12; with only month12
        // set, t becomes "12," and then "12".
        if (o instanceof MonthRotationComplete) {
            String t = "";
            int count = 1;
            MonthRotationComplete mrc = (MonthRotationComplete) o;
            if (mrc.getMonth1()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth2()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth3()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth4()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth5()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth6()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth7()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth8()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth9()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth10()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth11()) {
                t += count + ",";
            }
            count += 1;
            if (mrc.getMonth12()) {
                t += count + ",";
            }
            if (t.length() > 1) {
                t = t.substring(0, t.length() - 1);
            }
            return t;
        }
        // Reached only by a subtype that none of the four instanceof checks match.
        return NULL_RETURN;
    }

    /**
     * Reports the base rotation type, which covers all four subtypes handled in convert.
     */
    @Override
    public Class<? extends RotationDurationComplete> getParameterClass() {
        return RotationDurationComplete.class;
    }

}
