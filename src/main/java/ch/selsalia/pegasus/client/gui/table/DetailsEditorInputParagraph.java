/*
 * Implemented by editor paragraphs that can supply a popup insert for message input.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;

public interface DetailsEditorInputParagraph {
	
	PopupInsert1 getInputInsert();
	
}
