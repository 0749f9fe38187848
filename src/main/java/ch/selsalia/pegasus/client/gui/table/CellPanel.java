/*
 * Swing component hosting one cell, which swaps between a renderer child and an editor child, both
 * fetched from the model's CellViewFactory. setState removes the current children and asks the
 * factory for the new one from the model's cell class, data and row view, then sizes it to the
 * model's cell width and height. With a null layout, every child sits at 0,0 and is sized through
 * setSize, which forwards the size to the child matching the current state. Mouse events this
 * panel receives are re-sent, with converted coordinates, to a parent that is itself a listener.
 */
package ch.selsalia.pegasus.client.gui.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class CellPanel extends JComponent implements MouseListener,
		MouseMotionListener {

	private static final long serialVersionUID = 1L;

	public static final int STATE_EDITOR = 3;

	public static final int STATE_RENDERER = 4;

	private CellModel model;

	private CellRenderer currentView;

	private CellEditor currentEditor;

	/**
	 * -1 means no state yet, so the first setState call never returns early.
	 */
	private int currentState = -1;

	private boolean isKilled;

	public CellPanel() {
		super();
		this.setLayout(null);
		setOpaque(false);
	}

	public CellModel getModel() {
		return model;
	}

	public String getStringValue() {
		return this.currentView.getStringValue();
	}
	
	public void willExpand(boolean isExpand) {
		if (currentView != null) {
			currentView.willExpand(isExpand);
		}
	}

	/**
	 * Runs once; kills both children, clears them and detaches this panel from its parent.
	 */
	public void kill() {
		if (isKilled) {
			return;
		}
		isKilled = true;
		if (currentView != null) {
			currentView.kill();
			currentView = null;
		}
		if (currentEditor != null) {
			currentEditor.kill();
			currentEditor = null;
		}
		if (getParent() != null) {
			getParent().remove(this);
		}
	}

	/**
	 * In renderer state only the renderer is resized; in any other state, including -1, the editor
	 * is resized if present.
	 */
	public void setSize(int width, int height) {
		if (currentState == STATE_RENDERER) {
			if (this.currentView != null) {
				this.currentView.setSize(width, height);
			}
		} else {
			if (this.currentEditor != null) {
				this.currentEditor.setSize(width, height);
			}
		}
		super.setSize(width, height);
	}

	public CellRenderer getRenderer() {
		return currentView;
	}

	public void setVisible(boolean vis) {
		super.setVisible(vis);
	}

	/**
	 * Reapplies the model's cell size; the model calls this when its node's value changes.
	 */
	protected void updateView() {
		this.setSize(model.getCellWidth(), model.getCellHeight());
	}

	/**
	 * withReset true forces a rebuild even when the state is unchanged. Old children are hidden
	 * and removed from the panel, but the fields still point at them until replaced; a state other
	 * than 3 or 4 leaves the panel empty while still recording that state.
	 */
	public void setState(int state, boolean withReset) {
		if (state == currentState && !withReset) {
			return;
		}
		if (currentView != null) {
			currentView.setVisible(false);
			this.remove(currentView);
		}
		if (currentEditor != null) {
			currentEditor.setVisible(false);
			this.remove(currentEditor);
		}
		if (state == STATE_RENDERER) {
			// Header rows show the column name as a String instead of the cell data.
			if (model.getParentModel().isHeader()) {
				this.currentView = (CellRenderer) model.getCellFactory()
						.getCellView(state, String.class,
								model.getColumnInfo().getColumnName(), model,
								model.getParentModel().getView());
			} else {
				this.currentView = (CellRenderer) model.getCellFactory()
						.getCellView(state, model.getCellClass(),
								model.getData(), model,
								model.getParentModel().getView());
			}
			// Column index 0 tells the renderer it is the first column so its layoutCell can
			// adjust.
			if (model.getParentModel().getColumnIndex(model) == 0) {
				this.currentView.setIsFirstColumn(true);
			} else {
				this.currentView.setIsFirstColumn(false);
			}
			// The state is set before setSize so that setSize resizes the new renderer rather than
			// the editor.
			this.currentState = state;
			this.currentView.setLocation(0, 0);
			setSize(model.getCellWidth(), model.getCellHeight());
			this.add(currentView);
			// The new child takes on this panel's current visibility.
			this.currentView.setVisible(isVisible());
		} else if (state == STATE_EDITOR) {
			this.currentEditor = (CellEditor) model.getCellFactory()
					.getCellView(state, model.getCellClass(),
							model.getData(), model,
							model.getParentModel().getView());
			if (model.getParentModel().getColumnIndex(model) == 0) {
				this.currentEditor.setIsFristColumn(true);
			} else {
				this.currentEditor.setIsFristColumn(false);
			}
			this.currentEditor.setLocation(0, 0);
			setSize(model.getCellWidth(), model.getCellHeight());
			this.add(currentEditor);
			this.currentEditor.setVisible(isVisible());
		}
		this.currentState = state;
	}

	public void setModel(CellModel model) {
		this.model = model;
	}

	/**
	 * Rebuilds the event with its point converted from this panel's coordinates into the target's,
	 * keeping source, id, time, modifiers, click count, popup flag and button.
	 */
	private MouseEvent transformMouseEvent(MouseEvent e, Component target) {
		Point np = SwingUtilities.convertPoint(this,
				new Point(e.getX(), e.getY()), target);
		return new MouseEvent(e.getComponent(), e.getID(),
				e.getWhen(), e.getModifiers(), (int) np.getX(), (int) np.getY(),
				e.getClickCount(), e.isPopupTrigger(), e.getButton());
	}

	/**
	 * Each mouse handler forwards only when the parent implements the matching listener interface;
	 * otherwise the event is dropped.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		if (this.getParent() instanceof MouseListener) {
			((MouseListener) getParent()).mouseClicked(transformMouseEvent(e,
					getParent()));
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (this.getParent() instanceof MouseListener) {
			((MouseListener) getParent()).mouseEntered(transformMouseEvent(e,
					getParent()));
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (this.getParent() instanceof MouseListener) {
			((MouseListener) getParent()).mouseExited(transformMouseEvent(e,
					getParent()));
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (this.getParent() instanceof MouseListener) {
			((MouseListener) getParent()).mousePressed(transformMouseEvent(e,
					getParent()));
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (this.getParent() instanceof MouseListener) {
			((MouseListener) getParent()).mouseReleased(transformMouseEvent(e,
					getParent()));
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (this.getParent() instanceof MouseMotionListener) {
			((MouseMotionListener) getParent()).mouseDragged(transformMouseEvent(
					e, getParent()));
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (this.getParent() instanceof MouseMotionListener) {
			((MouseMotionListener) getParent()).mouseMoved(transformMouseEvent(
					e, getParent()));
		}
	}

	/**
	 * Returns the last state passed to setState, or -1 before the first call.
	 */
	public int getState() {
		return currentState;
	}

}
