package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;

import java.util.Comparator;

/**
 * Orders the entries of a multi-selection box by menu type code: either the code strings themselves, or
 * TitledItems holding a CheckBox or CheckBoxRO whose user object is a AMenuTypeComplete.
 */
public class MultiMenuTypeSorter implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		// A null code on the first entry throws a NullPointerException.
		return getCode(o1).compareTo(getCode(o2));
	}

	private String getCode(Object o) {
		if (o instanceof TitledItem) {
			Object element = ((TitledItem<?>) o).getElement();
			Object value = element instanceof CheckBox ? ((CheckBox) element).getUserObject() : ((CheckBoxRO) element).getUserObject();
			return ((AMenuTypeComplete) value).getCode();
		}
		return (String) o;
	}

}
