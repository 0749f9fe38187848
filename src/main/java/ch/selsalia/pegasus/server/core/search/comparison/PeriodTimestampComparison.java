/*
 * Possible results of comparing a period with a single timestamp.
 */
package ch.selsalia.pegasus.server.core.search.comparison;

public enum PeriodTimestampComparison {
	WITHIN, OUTSIDE, BEFORE, AFTER
}
