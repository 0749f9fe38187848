/*
 * Wraps a SearchAlgorithm and lets search-field subclasses turn raw field input into a search
 * configuration, while merging, searching and node registration are forwarded unchanged to the
 * wrapped instance. Callers build the configuration with getSearchParameters, which calls the
 * abstract getInternalSearchParameters and then forces the deleted flag to false unless
 * hasIndependentDeletedState returns true; the result can then be passed to search.
 */
package ch.selsalia.pegasus.client.searcher;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.List;

public abstract class SearchFieldSearchAlgorithm<T extends SearchAlgorithm<E>, E extends IDTO> {

    protected T searchAlgorithm;

    public SearchFieldSearchAlgorithm(T s) {
        this.searchAlgorithm = s;
    }

    public void setNotMergeDTOs(List<ADTO> notMerge) {
        searchAlgorithm.setDoNotMergeDTOs(notMerge);
    }

    public void mergeValues(Node<List<E>> currentValues, List<E> loadedValues) {
        searchAlgorithm.mergeValues(currentValues, loadedValues);
    }

    public ViewNode<SearchResult<E>> search(ASearchConfiguration<E, ? extends Enum<?>> conf) throws SearchException, ClientServerCallException {
        return searchAlgorithm.search(conf);
    }

    public void addNodeToAll(Node newNode) {
        searchAlgorithm.addNodeToAll(newNode);
    }

    /**
     * Receives the raw field arguments, with the typed text at index 0 in the shown subclasses;
     * returning null is allowed and passes through getSearchParameters unchanged.
     */
    public abstract ASearchConfiguration<E, ? extends Enum<?>> getInternalSearchParameters(Object... xargs);

    public ASearchConfiguration<E, ? extends Enum<?>> getSearchParameters(Object... xargs) {
        ASearchConfiguration<E, ? extends Enum<?>> ret = getInternalSearchParameters(xargs);
        // A null configuration is returned untouched; otherwise deleted records are excluded
        // unless the subclass opts in.
        if (ret != null && !hasIndependentDeletedState()) {
            ret.setIsDeleted(false);
        }
        return ret;
    }

    /**
     * Override this method and let it return true if your search field should be able to show deleted data
     */
    public Boolean hasIndependentDeletedState() {
        return false;
    }

    public T getSearchAlgorithm() {
        return searchAlgorithm;
    }

}
