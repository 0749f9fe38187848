/*
 * Creates a new search-field algorithm from its class through the reflective no-argument
 * constructor. Instantiation or access failures print the stack trace and yield null, so callers
 * must check the result before use.
 */
package ch.selsalia.pegasus.client.searcher.controller;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.dtos.IDTO;

public class SearchFieldSearchAlgorithmRegistry {

    public static <O extends SearchFieldSearchAlgorithm<T, E>, T extends SearchAlgorithm<E>, E extends IDTO> SearchFieldSearchAlgorithm<T, E> getSearchAlgorithm(
                    Class<O> clazz) {
        SearchFieldSearchAlgorithm<T, E> algo = null;

        try {
            algo = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return algo;
    }

}
