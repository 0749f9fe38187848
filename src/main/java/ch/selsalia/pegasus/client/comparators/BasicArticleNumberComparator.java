/*
 * Orders basic articles by the natural order of their numbers, delegating to the number's own
 * compareTo.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.Comparator;

public class BasicArticleNumberComparator implements Comparator<BasicArticleLight> {

	@Override
	public int compare(BasicArticleLight a1, BasicArticleLight a2) {
		return a1.getNumber().compareTo(a2.getNumber());

	}
}
