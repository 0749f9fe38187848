/*
 * Contract for one paragraph of a details row editor: it resets, marks validity, validates locally
 * into screen validation objects, optionally validates remotely into a callback list, returns
 * remote committers, receives allDone and accepts its node. It is also killable, focusable and a
 * mutable focus container.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

import java.util.List;

public interface DetailsEditorParagraph extends Killable, Focusable, MutableFocusContainer {
	
	void resetParagraph();
	
	void setValid(boolean valid);
	
	boolean grabsFocus();
	
	boolean isInAddEditor();
	
	List<ScreenValidationObject> validateParagraph();
	
	boolean isRemoteValidation();
	
	void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException;
	
	/**
	 * May return null; callers treat that as no committers.
	 */
	List<RemoteCommitter> commitParagraph();
	
	void allDone();
	
	void setNode(Node<?> node);
	
}
