/*
 * Possible results of comparing two timestamps, with BEFORE_OR_NULL beside plain BEFORE.
 */
package ch.selsalia.pegasus.server.core.search.comparison;

public enum TimestampTimestampComparison {
	BEFORE_OR_NULL,
	BEFORE,
	AFTER,
	EQUALS;
}
