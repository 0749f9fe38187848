/*
 * Contract for pattern searches: take a list and a pattern, and return a list.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search;

import java.util.ArrayList;

public interface SearchAlgorithmus {

	ArrayList search(ArrayList theList, String pattern);
}
