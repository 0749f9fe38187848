/*
 * Declares a reversible action: undo reverses it and redo applies it again.
 */
package ch.selsalia.pegasus.client.node;

public interface IUndoable {

	public void undo();
	
	public void redo();
	
}
