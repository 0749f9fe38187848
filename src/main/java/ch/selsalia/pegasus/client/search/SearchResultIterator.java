/*
 * Steps lazily through all hits of a search configuration, fetching pages of 30 from the remote
 * search service. The constructor sets the start page and page size and runs the first search. The
 * inner iterator then raises the configuration's page number and searches again each time its
 * current page runs out. There is only one inner iterator, so iterator(), hasNext and next all
 * move the same position.
 */
package ch.selsalia.pegasus.client.search;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.search.SearchService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class SearchResultIterator<T extends IUniversal> implements Iterable<T> {
	
	final SearchService searchService;
	
	private ASearchConfiguration<T, ?> config;
	
	private Itr iterator;
	
	public SearchResultIterator(ASearchConfiguration<T, ?> config) throws ServiceException {
		this.config = config;
		this.searchService = EjbContextFactory.getInstance().getService(SearchService.class);
		this.config.setPageNumber(0);
		this.config.setNumResults(30);
		iterator = new Itr();
	}
	
	public SearchResultIterator(ASearchConfiguration<T, ?> config, int page) throws ServiceException {
		this.config = config;
		this.searchService = EjbContextFactory.getInstance().getService(SearchService.class);
		this.config.setPageNumber(page);
		this.config.setNumResults(30);
		iterator = new Itr();
	}
	
	@Override
	public Iterator<T> iterator() {
		return iterator;
	}
	
	public boolean hasNext() {
		return iterator.hasNext();
	}
	
	public T next() {
		return iterator.next();
	}
	
	public List<T> next(int number) {
		return iterator.next(number);
	}
	
	public long getSize() {
		return iterator.size;
	}
	
	class Itr implements Iterator<T> {
		private long position;
		
		private long size;
		
		private int pageOffset;
		
		private SearchResult<T> currentResult;
		
		Itr() {
			execSearch(false, true);
		}
		
		@Override
		public boolean hasNext() {
			// position counts items across all pages and size is the total hit count from the
			// service, so iteration ends once every hit has been handed out.
			return position < size && !(size == 0);
		}
		
		private void execSearch(boolean incrementPage, boolean init) {
			if (incrementPage) {
				config.setPageNumber(config.getPageNumber() + 1);
			}
			try {
				if (config instanceof ADtoSearchConfiguration) {
					currentResult = (SearchResult<T>) searchService.search((ADtoSearchConfiguration) config);
				}
				if (init) {
					// Only the first search copies the requested page number into the result, so
					// the position below starts at that page.
					currentResult.setPageNumber(config.getPageNumber());
				}
				// For example, page 2 with a page size of 30 gives a start position of 60, while
				// pageOffset indexes only into the current page.
				position = (long) currentResult.getPageNumber().intValue() * currentResult.getPageSize().intValue();
				size = currentResult.getNumberOfResults();
				pageOffset = 0;
			} catch (IllegalArgumentException | ServiceException e) {
				throw new RuntimeException(e);
			}
		}
		
		@Override
		public T next() {
			if (!hasNext()) {
				throw new NoSuchElementException("No more elements");
			}
			// load the next page once the current one is used up
			if (currentResult.getResults().size() <= pageOffset) {
				execSearch(true, false);
			}
			position++;
			// An empty page still uses up a position and yields null.
			if (currentResult.getResults().size() == 0) {
				return null;
			}
			return currentResult.getResults().get(pageOffset++);
		}
		
		/**
		 * Returns fewer items than asked when the hits run out, and an empty list for a count of
		 * zero or less.
		 */
		public List<T> next(int number) {
			List<T> results = new ArrayList<T>();
			for (int i = 0; i < number; i++) {
				if (hasNext()) {
					results.add(next());
				} else {
					break;
				}
			}
			return results;
		}
		
		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
		
	}
}
