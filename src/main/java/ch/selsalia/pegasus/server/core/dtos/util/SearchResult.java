package ch.selsalia.pegasus.server.core.dtos.util;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of search results: the results of the page, its number and size, and the number of
 * results of the whole search.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SearchResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<T> results = new ArrayList<>();

	private Integer pageNumber;

	private Integer pageSize;

	private Long numberOfResults;

	public List<T> getResults() {
		return this.results;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}

	/**
	 * The one result of the page; null if the page has none or more than one.
	 */
	public T getSingleResult() {
		return this.results != null && this.results.size() == 1 ? this.results.get(0) : null;
	}

	public Integer getPageNumber() {
		return this.pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getPageSize() {
		return this.pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Long getNumberOfResults() {
		return this.numberOfResults;
	}

	public void setNumberOfResults(Long numberOfResults) {
		this.numberOfResults = numberOfResults;
	}
}
