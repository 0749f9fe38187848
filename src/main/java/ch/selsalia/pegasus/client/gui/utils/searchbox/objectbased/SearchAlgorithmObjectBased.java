/*
 * Base for object-based search algorithms: subclasses run the search, and mergeValues reconciles a
 * displayed list with the loaded results. The display limit is static, read from application
 * settings on the first construction and then shared by all instances.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import ch.selsalia.pegasus.client.ApplicationSettingsLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class SearchAlgorithmObjectBased<T> {

	/**
	 * -1 means not yet read from settings.
	 */
	private static int numberOfShownResults = -1;
	/**
	 * A loaded value equal to this is not added by mergeValues, though a copy already in the
	 * current list stays.
	 */
	private ADTO doNotMerge;

	public SearchAlgorithmObjectBased() {
		if (numberOfShownResults == -1) {
			numberOfShownResults = AttributesConverter.getInteger4String(ApplicationSettingsLoader.getLoader().getAttribute(
					"number_of_shown_results"));
		}
	}

	public int getNumberOfShownResults() {
		return numberOfShownResults;
	}

	public void setDoNotMergeDTO(ADTO adto) {
		doNotMerge = adto;
	}

	public abstract SearchResult<T> search(List<T> currentValues, ASearchConfiguration<? extends ADTO, ? extends Enum<?>> conf)
			throws ClientServerCallException;

	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchParameters() {
		return null;
	}

	public void setNode(List<T> allElements) {

	}

	// merges the loaded values into the current list and orders it like the loaded values
	public void mergeValues(List<T> currentValues, List<T> loadedValues) {
		System.currentTimeMillis();
		// Iterates over a copy so that removing from currentValues does not break the loop.
		for (T i : new ArrayList<T>(currentValues)) {
			if (i != null && !loadedValues.contains(i)) {
				currentValues.remove(i);
			}
		}
		for (T l : loadedValues) {
			boolean haveFound = false;
			Iterator<T> it2 = currentValues.iterator();
			while (it2.hasNext() && !haveFound) {
				T i = it2.next();
				if (l.equals(i)) {
					haveFound = true;
				}
			}
			if (!haveFound) {
				if (!l.equals(doNotMerge)) {
					currentValues.add(l);
				}

			}
		}
		NodeComparatorObjectBased<T> comp = new NodeComparatorObjectBased<T>(loadedValues);
		Collections.sort(currentValues, comp);
	}

}
