/*
 * Abstract killable panel for cell renderers: subclasses supply the string value and may override
 * the empty layout and expand hooks. setIsFirstColumn stores the flag and then runs layoutCell, so
 * overrides can lay out differently for the first column, for example with firstColumnInset. Mouse
 * events are re-sent to a parent that is itself a listener, with the point converted to the
 * parent's coordinates.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

public abstract class CellRenderer extends JPanelKillable implements MouseListener, MouseMotionListener {

    private static final long serialVersionUID = 1L;
    protected int firstColumnInset = 0;
    protected boolean isFirstColumn;
    protected String attributeName;
    
    public CellRenderer() {
        super();
        this.setOpaque(false);
    }
    
    public abstract String getStringValue();
    
    /**
     * Empty hook; CellPanel passes expand changes here when it has a renderer.
     */
    public void willExpand(boolean isExpand) {
    	
    }
    
    public void setIsFirstColumn(boolean isFrist) {
        this.isFirstColumn = isFrist;
        layoutCell();
    }
    
    protected void layoutCell() {
        
    }
    
	/**
	 * Returns early on a second call, so the superclass kill runs at most once.
	 */
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
	}
    
  /**
   * Copies the event with x and y re-expressed in the target component's coordinates; every other
   * field comes from the original.
   */
  private MouseEvent transformMouseEvent(MouseEvent e, Component target) {
      Point np = SwingUtilities.convertPoint(this, new Point(e.getX(), e.getY()), target);
      return new MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(), (int) np.getX(),
              (int) np.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
  }

  /**
   * Like the other handlers, forwards only if the parent implements MouseListener; otherwise the
   * event is ignored.
   */
  public void mouseClicked(MouseEvent e) {
      if (this.getParent() instanceof MouseListener) {
          ((MouseListener) getParent()).mouseClicked(transformMouseEvent(e, getParent()));
      }
  }

  public void mouseEntered(MouseEvent e) {
      if (this.getParent() instanceof MouseListener) {
          ((MouseListener) getParent()).mouseEntered(transformMouseEvent(e, getParent()));
      }
  }

  public void mouseExited(MouseEvent e) {
      if (this.getParent() instanceof MouseListener) {
          ((MouseListener) getParent()).mouseExited(transformMouseEvent(e, getParent()));
      }
  }

  public void mousePressed(MouseEvent e) {
      if (this.getParent() instanceof MouseListener) {
          ((MouseListener) getParent()).mousePressed(transformMouseEvent(e, getParent()));
      }
  }

  public void mouseReleased(MouseEvent e) {
      if (this.getParent() instanceof MouseListener) {
          ((MouseListener) getParent()).mouseReleased(transformMouseEvent(e, getParent()));
      }
  }

  /**
   * Motion events go only to a parent implementing MouseMotionListener.
   */
  public void mouseDragged(MouseEvent e) {
      if (this.getParent() instanceof MouseMotionListener) {
          ((MouseMotionListener) getParent()).mouseDragged(transformMouseEvent(e, getParent()));
      }
  }

  public void mouseMoved(MouseEvent e) {
      if (this.getParent() instanceof MouseMotionListener) {
          ((MouseMotionListener) getParent()).mouseMoved(transformMouseEvent(e, getParent()));
      }
  }

}
