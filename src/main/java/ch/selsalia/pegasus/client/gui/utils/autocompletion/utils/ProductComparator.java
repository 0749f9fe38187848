/*
 * Orders auto-completion entries alphabetically by their text; if either entry is null, the pair
 * counts as equal and no text is read.
 */
package ch.selsalia.pegasus.client.gui.utils.autocompletion.utils;

import java.util.Comparator;

public class ProductComparator implements Comparator<AutoCompletionEntry> {

	@Override
	public int compare(AutoCompletionEntry o1, AutoCompletionEntry o2) {
		if (o1 != null && o2 != null) {
			return o1.getText().compareTo(o2.getText());
		}
		return 0;
	}

}
