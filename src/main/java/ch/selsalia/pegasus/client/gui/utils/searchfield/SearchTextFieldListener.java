/*
 * Receives the full current text and the originating field after every document change.
 */
package ch.selsalia.pegasus.client.gui.utils.searchfield;

public interface SearchTextFieldListener {
	abstract void textChanged(String value, SearchTextField field);
}
