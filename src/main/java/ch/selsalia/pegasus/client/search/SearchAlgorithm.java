/*
 * Base for client-side searches over one kind of item. search sends a DTO search configuration to
 * the search service and wraps the result in a view node. mergeValues brings a node's children in
 * line with a new result list: it removes stale children, then adds fresh nodes ordered by their
 * position in that list.
 */
package ch.selsalia.pegasus.client.search;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class SearchAlgorithm<T extends IUniversal> {
	
	private static int numberOfShownResults = 30;
	
	/**
	 * Items listed here get no node during merging; null means no item is excluded.
	 */
	private List<ADTO> doNotMerge;
	
	public int getNumberOfShownResults() {
		return numberOfShownResults;
	}
	
	public void setDoNotMergeDTOs(List<ADTO> dtos) {
		this.doNotMerge = dtos;
	}
	
	public ViewNode<SearchResult<T>> search(ASearchConfiguration<T, ? extends Enum<?>> conf)
		throws SearchException, ClientServerCallException {
		ViewNode<SearchResult<T>> rets = new ViewNode<SearchResult<T>>("returns");
		SearchResult<T> result = null;
		// Only DTO search configurations reach the service; any other configuration yields a node
		// whose value is null.
		if (conf instanceof ADtoSearchConfiguration) {
			result = (SearchResult<T>) ServiceManagerRegistry.getService(SearchServiceManager.class).search(
				(ADtoSearchConfiguration) conf);
		}
		rets.setValue(result, 0L);
		return rets;
	}
	
	public void addNodeToAll(Node newNode) {
		
	}
	
	public void setNode(Node allElements) {
		
	}
	
	public void mergeValues(Node<List<T>> node, List<T> searchResult) {
		// The same timestamp marks every removal made in this merge.
		long currentID = System.currentTimeMillis();
		List<T> remaining = new ArrayList<T>();
		if (searchResult != null) {
			remaining.addAll(searchResult);
		}
		for (Iterator<Node<?>> it = node.getFailSafeChildIterator(); it.hasNext();) {
			Node<?> child = it.next();
			if (child != null) {
				// A child whose value is in the results is removed if it was added by hand, and
				// one matching item is crossed off remaining. A child whose value is not in the
				// results is kept only if it was added by hand.
				if (remaining.contains(child.getValue())) {
					if (child.isManuallyAdded()) {
						node.removeChild(child, currentID);
					}
					remaining.remove(child.getValue());
				} else {
					if (child.isManuallyAdded()) {
						// nothing to do
					} else {
						node.removeChild(child, currentID);
					}
				}
			}
		}
		List<Node<?>> childs2Add = new ArrayList<Node<?>>();
		if (searchResult != null) {
			for (T item : searchResult) {
				boolean haveFound = false;
				Iterator<Node<?>> childIterator = node.getFailSafeChildIterator();
				while (childIterator.hasNext() && !haveFound) {
					Node<?> child = childIterator.next();
					if (item.equals(child.getValue())) {
						haveFound = true;
					}
				}
				// Together with the else branch, this builds a new node for every result item not
				// in doNotMerge, whether or not a child already holds it. The found flag only
				// chooses which branch runs.
				if (!haveFound && (doNotMerge == null || (doNotMerge != null && !doNotMerge.contains(item)))) {
					Node nArticle = INodeCreator.getDefaultImpl().getNode4DTO(item, false, false);
					nArticle.removeExitingValueWhenMatchingIsEquals(item.getClass());
					nArticle.setValueSilent(item, true, 0L, null);
					nArticle.updateNode();
					childs2Add.add(nArticle);
				} else {
					if (haveFound && (doNotMerge == null || !doNotMerge.contains(item))) {
						Node nArticle = INodeCreator.getDefaultImpl().getNode4DTO(item, false, false);
						nArticle.removeExitingValueWhenMatchingIsEquals(item.getClass());
						nArticle.setValueSilent(item, true, 0L, null);
						nArticle.updateNode();
						childs2Add.add(nArticle);
					}
				}
			}
		}
		// New nodes are sorted by each value's index in the search result, so the item at index 0
		// comes before the item at index 4.
		Comparator<Node<?>> comp = new NodeComparator(searchResult);
		node.addChildSorted(childs2Add, comp);
	}
	
	private class NodeComparator implements Comparator<Node<?>> {
		
		private List<?> refNode;
		
		public NodeComparator(List<T> node) {
			this.refNode = node;
		}
		
		@Override
		public int compare(Node first, Node second) {
			// A value missing from the list gets index -1 and so sorts ahead of every listed
			// value.
			Integer index1 = refNode.indexOf(first.getValue());
			Integer index2 = refNode.indexOf(second.getValue());
			if (index1 != -1 && index2 == -1) {
			}
			return index1.compareTo(index2);
		}
	}
	
	public abstract <E extends Enum<E>> ASearchConfiguration<T, E> getSearchConfiguration();
}
