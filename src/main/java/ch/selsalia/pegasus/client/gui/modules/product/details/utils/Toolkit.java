/*
 * Static helpers for deep-copying quantity interpolations and for moving dates to fixed times of
 * day. copyQuantityInterpolation picks the copy path by concrete subtype and, for step
 * interpolations, hands the step list to copySteps. Before copying, each path checks the DTO's
 * field count through Invoker and throws ConverterInconsistenceException on a mismatch. The date
 * helpers use Joda DateTime in the JVM default time zone and overwrite the millis of the date
 * passed in, returning that same object, so every holder of it sees the change; getStart and
 * getEnd apply them to a period's bounds.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.util.ConverterInconsistenceException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.util.Invoker;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Toolkit {

	/**
	 * Returns a new object of the same subtype built from fresh QuantityComplete instances, so
	 * editing the copy's quantities does not touch the source; returns null for a null argument or
	 * any other subtype.
	 */
	public static QuantityInterpolationComplete copyQuantityInterpolation(
	        final QuantityInterpolationComplete c) {
	    QuantityInterpolationComplete nc = null;
	    if (c instanceof LinearQuantityInterpolationComplete) {
	        LinearQuantityInterpolationComplete cc = (LinearQuantityInterpolationComplete) c;
	        // the copy below only covers the known fields; fail if the DTO has changed
	        int i = Invoker.getFieldCount(LinearQuantityInterpolationComplete.class);
	        if (i != 7) {
	            throw new ConverterInconsistenceException(
	                    "Try to copy Linear Quantity Interpolation. Expected 7 fields but found "
	                            + i + " fields.");
	        }
	        // Only the resulting quantity is carried over in the linear case, with its quantity
	        // and unit values set on a new QuantityComplete instead of sharing the source object.
	        nc = new LinearQuantityInterpolationComplete();
	        QuantityComplete q = new QuantityComplete();
	        q.setQuantity(cc.getResultingQuantity().getQuantity());
	        q.setUnit(cc.getResultingQuantity().getUnit());
	        ((LinearQuantityInterpolationComplete) nc).setResultingQuantity(q);
	    } else if (c instanceof StepQuantityInterpolationComplete) {
	        StepQuantityInterpolationComplete cc = (StepQuantityInterpolationComplete) c;
	        int i = Invoker.getFieldCount(StepQuantityInterpolationComplete.class);
	        if (i != 7) {
	            throw new ConverterInconsistenceException(
	                    "Try to copy Step Quantity Interpolation. Expected 7 fields but found " + i
	                            + " fields.");
	        }
	        nc = new StepQuantityInterpolationComplete();
	        ((StepQuantityInterpolationComplete) nc).setSteps(copySteps(cc.getSteps()));
	    }
	    return nc;
	}

	/**
	 * Builds a new list with one new step per source step, in the same order, copying the sequence
	 * number, resulting quantity and upper bound into new QuantityComplete objects. The
	 * field-count check runs once before the loop, even when the list is empty, in which case an
	 * empty list is returned.
	 */
	private static List<InterpolationStepComplete> copySteps(final List<InterpolationStepComplete> lists) {
	    int i = Invoker.getFieldCount(InterpolationStepComplete.class);
	    if (i != 8) {
	        throw new ConverterInconsistenceException(
	                "Try to copy Interplation Step. Expected 8 fields but found " + i
	                        + " fields.");
	    }
	    List<InterpolationStepComplete> l = new ArrayList<InterpolationStepComplete>();
	    for (InterpolationStepComplete step : lists) {
	        InterpolationStepComplete s = new InterpolationStepComplete();
	        s.setSequenceNumber(step.getSequenceNumber());
	        QuantityComplete q = new QuantityComplete();
	        q.setQuantity(step.getResultingQuantity().getQuantity());
	        q.setUnit(step.getResultingQuantity().getUnit());
	        QuantityComplete bound = new QuantityComplete();
	        bound.setQuantity(step.getUpperBound().getQuantity());
	        bound.setUnit(step.getUpperBound().getUnit());
	        s.setResultingQuantity(q);
	        s.setUpperBound(bound);

	        l.add(s);
	    }
	    return l;
	}

	/**
	 * Gives the period's start date moved to 00:00:00.000, or null when the period or its start
	 * date is null; the period's own date object is changed in place.
	 */
	protected Date getStart(final PeriodComplete p) {
	    Date d = p == null ? null : p.getStartDate();
	    d = d == null ? null : setStartOfDay(d);
	    return d;
	}

	/**
	 * Gives the period's end date moved to 23:59:59.999, or null when the period or its end date
	 * is null; the period's own date object is changed in place.
	 */
	protected Date getEnd(final PeriodComplete p) {
	    Date d = p == null ? null : p.getEndDate();
	    d = d == null ? null : setEndOfDay(d);
	    return d;
	}

	/**
	 * For example, 14:30 on a day becomes 00:00:00.000 of that same day in the default time zone.
	 */
	public static <T extends Date> T setStartOfDay(final T date) {
	    if (date == null) {
	        return null;
	    }
	    long millis = new DateTime(date.getTime()).withTime(0, 0, 0, 0).getMillis();
	    date.setTime(millis);
	    return date;
	}

	/**
	 * Using 23:59:59.999 means a range ending at this value covers the whole last day.
	 */
	public static <T extends Date> T setEndOfDay(final T date) {
	    if (date == null) {
	        return null;
	    }
	    long millis = new DateTime(date.getTime()).withTime(23, 59, 59, 999).getMillis();
	    date.setTime(millis);
	    return date;
	}

	// returns null if any time component is out of range
	public static <T extends Date> T setDay(final T date, final int hours,
	        final int minutes, final int seconds, final int milliseconds) {
	    // All range checks run before any change, so an out-of-range value leaves the passed date
	    // untouched; for example, hours 24 returns null and the date keeps its time.
	    if (date == null) {
	        return null;
	    }
	    if (hours < 0 || hours > 23) {
	        return null;
	    }
	    if (minutes < 0 || minutes > 59) {
	        return null;
	    }
	    if (seconds < 0 || seconds > 59) {
	        return null;
	    }
	    if (milliseconds < 0 || milliseconds > 999) {
	        return null;
	    }
	    long millis = new DateTime(date.getTime()).withTime(hours, minutes, seconds,
	            milliseconds).getMillis();
	    date.setTime(millis);

	    return date;
	}
}
