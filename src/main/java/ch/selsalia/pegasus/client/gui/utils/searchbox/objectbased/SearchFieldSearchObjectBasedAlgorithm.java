/*
 * Adapts one SearchAlgorithmObjectBased to a search field by holding it and forwarding merge,
 * search and parameter calls to it. Subclasses add the one thing the field cannot do generically:
 * turning raw field arguments into a typed search configuration.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.util.List;

public abstract class SearchFieldSearchObjectBasedAlgorithm<T extends SearchAlgorithmObjectBased> {

	/**
	 * Set once by the constructor and shared by every forwarding method; getSearchAlgorithm
	 * exposes this same instance, not a copy.
	 */
	protected T searchAlgorithm;


	public SearchFieldSearchObjectBasedAlgorithm(T algorithm) {
		this.searchAlgorithm = algorithm;
	}

	public void setNotMergeDTO(ADTO notMerge) {
		searchAlgorithm.setDoNotMergeDTO(notMerge);
	}

	public void mergeValues(List<T> currentValues, List<T> loadedValues) {
		searchAlgorithm.mergeValues(currentValues, loadedValues);
	}

	public SearchResult<T> search(List<T> currentValues, ASearchConfiguration<? extends ADTO, ? extends Enum<?>> conf)
			throws ClientServerCallException {
		return searchAlgorithm.search(currentValues, conf);
	}

	/**
	 * Returns the algorithm's own parameters, unlike the abstract overload below, which builds a
	 * new configuration from the caller's arguments.
	 */
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchParameters() {
		return searchAlgorithm.getSearchParameters();
	}

	public abstract ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchParameters(Object... args);

	public T getSearchAlgorithm() {
		return searchAlgorithm;
	}

}
