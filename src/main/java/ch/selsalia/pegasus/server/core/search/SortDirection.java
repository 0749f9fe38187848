/*
 * The two sort orders that revertOrderDirection in DefaultSearchConfiguration swaps.
 */
package ch.selsalia.pegasus.server.core.search;

public enum SortDirection {
	ASCENDING,
	DESCENDING;
}
