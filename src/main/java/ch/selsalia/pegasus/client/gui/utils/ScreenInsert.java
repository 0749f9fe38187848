/*
 * Abstract base for the content a Screen hosts: subclasses supply stopping animations, escape and
 * save handling, and screenSet, and may override loadingAnimationDone and showHud, which do
 * nothing by default. It keeps undo and redo stacks of long values for subclasses and empties both
 * when killed.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.node.IUndoable;

import java.util.Stack;

public abstract class ScreenInsert<T> extends JPanelKillable implements IUndoable {

    private static final long serialVersionUID = 1L;

    protected Stack<Long> undoStack = new Stack<Long>();
    protected Stack<Long> redoStack = new Stack<Long>();

    public abstract void stopAnimationsImmediately();

    public abstract void escapeKeyPressed();

    public abstract void saveKeyPressed();

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
    }

    public abstract void screenSet();

    public void loadingAnimationDone() {
    }

    public void kill() {
	// Repeated kills return early, so the parent kill and the clearing run only once.
	if (isKilled()) {
	    return;
	}
	super.kill();
	this.undoStack.clear();
	this.redoStack.clear();
    }

    public void showHud(boolean show) {
    }

}
