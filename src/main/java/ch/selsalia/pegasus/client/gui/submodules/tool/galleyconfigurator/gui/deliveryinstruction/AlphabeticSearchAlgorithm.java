/*
 * Filters a tree of list view items in place against a text pattern by setting each item's shown
 * flag, rather than building a result list.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.SearchAlgorithmus;

import java.util.ArrayList;
import java.util.Iterator;

public class AlphabeticSearchAlgorithm implements SearchAlgorithmus {
    
    public ArrayList search(ArrayList theList, String pattern) {
        Iterator iterator = theList.iterator();
        while (iterator.hasNext()) {
            ListViewItem next = (ListViewItem) iterator.next();
            // group items are hidden and searched recursively, leaf items are shown on a match
            switch (next.getType()) {
                case 3: {
                    next.setShown(false);
                    search(next.getChilds(), pattern);
                    break;
                }
                case 5: {
                    next.setShown(false);
                    search(next.getChilds(), pattern);
                    break;
                }
                case 11: {
                    String printString = next.getView().getPrintString(0, 0, 0);
                    // Matching is a case-insensitive substring search, so the pattern "ab" shows
                    // an item printed as "xAby".
                    if (printString.toLowerCase().contains(pattern.toLowerCase())) {
                        next.setShown(true);
                    } else {
                        next.setShown(false);
                    }
                    break;
                }
            }
            
        }
        // The result is carried only by the items' shown flags, and items of types other than 3, 5
        // and 11 keep their previous flag.
        return null;
    }
}
