package ch.selsalia.pegasus.server.core.search.comparison;

/**
 * Comparison of two periods (lower bound-upper bound)
 */
public enum PeriodPeriodComparison {

	/**
	 * One Period contains Lower and/or Upper-Bound but not both
	 */
	OVERLAPPING,
	
	/**
	 * Both Periods fall completely before or after one another
	 */
	DISJOINT, 
	
	/**
	 * Both Periods, Lower and Upper-Bound are same
	 */
	EQUALS, 
	
	/**
	 * Period is before or disjoint
	 */
	BEFORE, 
	
	/**
	 * Period is after or disjoint
	 */
	AFTER, 
	
	/**
	 * First Period is in second period
	 */
	INSIDE;
}
