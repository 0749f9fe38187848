/*
 * Holds the settings of a search request: how many results per page, which page, and the sort
 * direction, which revertOrderDirection flips between ASCENDING and DESCENDING.
 */
package ch.selsalia.pegasus.server.core.search;

import java.io.Serializable;

@Deprecated
public class DefaultSearchConfiguration<T> implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int numResults = 30;
	private int pageNumber = 0;
	private SortDirection sortDirection = SortDirection.ASCENDING;
	
	/**
	 * The no-argument constructor replaces the field default of 30 with Integer.MAX_VALUE, so a
	 * new instance reports numResults as Integer.MAX_VALUE until setNumResults is called.
	 */
	public DefaultSearchConfiguration() {
        this.numResults = Integer.MAX_VALUE;
        this.pageNumber = 0;
    }
	
	public void revertOrderDirection() {
		switch (this.sortDirection) {
		case ASCENDING:
			this.sortDirection = SortDirection.DESCENDING;
			break;
		case DESCENDING:
			this.sortDirection = SortDirection.ASCENDING;
			break;
		default:
			break;		
		}
	}

	public int getPageNumber() { return pageNumber; }
	public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }
	public int getNumResults() { return numResults; }
	public void setNumResults(int numResults) { this.numResults = numResults; }
	public SortDirection getSortDirection() { return sortDirection;	}
	public void setSortDirection(SortDirection sortDirection) {
		this.sortDirection = sortDirection;
	}
}
