/*
 * Turns a list of day flags into the 1-based positions of the set days, or "#" when seven are set.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.ArrayList;
import java.util.Iterator;

public class OperationDaysFSConverter implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		// The input must be an ArrayList of Boolean, and the first element is position 1. So
		// [true,false,true,false,false,false,false] gives "1, 3" once the final ", " is cut.
		Iterator<Boolean> it = ((ArrayList<Boolean>) o).iterator();
		String retString = "";
		int count = 1;
		int selectionCount = 0;
		ArrayList<Integer> selection = new ArrayList<Integer>();
		while (it.hasNext()) {
			Boolean n = it.next();
			if (n) {
				retString += count + ", ";
				selectionCount++;
			}
			count++;
		}

		// all seven days selected
		if (selectionCount == 7) {
			retString = "#";
		} else {
			if (retString.length() > 0) {
				retString = retString.substring(0, retString.length() - 2);
			}
		}

		return retString;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
