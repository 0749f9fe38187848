/*
 * Callback that receives the field and the value the user newly selected in it.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

public interface SearchTextFieldObjectBasedListener {
	public void newValueSelected(SearchTextFieldObjectBased field, Object selectedValue);
}
