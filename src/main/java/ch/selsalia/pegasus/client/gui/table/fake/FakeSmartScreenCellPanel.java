/*
 * Builds a display-only copy of a table cell. The constructor recreates the source cell's renderer
 * with the same displayed value and adds it as the only child of a transparent panel that has no
 * layout manager. Sizing is passed on to that copied renderer. kill tears the renderer down once
 * and detaches the panel from its parent. A source renderer of a type not matched in copyRenderer
 * leaves the panel empty.
 */
package ch.selsalia.pegasus.client.gui.table.fake;

import ch.selsalia.pegasus.client.gui.table.CellPanel;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewCabinClassRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewDateTimeWindowRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewDoubleViewRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewFlightStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewPeriodRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewSQLDateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewSeasonsRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewStringRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewTimeStampRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.ComaSeparatedStringRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.HyphenSeparatedStringRenderer;

import javax.swing.JPanel;

public class FakeSmartScreenCellPanel extends JPanel {
    
    private static final long serialVersionUID = 1L;
    private CellRenderer currentView;
    private boolean isKilled;
    public FakeSmartScreenCellPanel(final CellPanel panel) {
	// With no layout manager the copied renderer stays at the panel's origin, and only setSize
	// decides how large it is.
	setLayout(null);
	setOpaque(false);
	
	currentView = copyRenderer(panel.getRenderer());
	
	if (currentView != null) {
	    add(currentView);
	}
    }
    
    /**
     * The isKilled flag makes kill run once; every later call returns at once.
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
	// Detaching removes this panel from its parent's component tree, so a row that drops the
	// reference leaves nothing behind on screen.
	if (getParent() != null) {
	    getParent().remove(this);
	}
    }

    /**
     * The renderer is given the full panel size, so it always fills the panel exactly.
     */
    public void setSize(final int width, final int height) {
	if (currentView != null) {
	    currentView.setSize(width, height);
	}
        super.setSize(width, height);
    }
    
    public void setVisible(final boolean vis) {
        super.setVisible(vis);
    }
    
    /**
     * Creates a new renderer of the same concrete type that carries the old one's value. Reusing
     * the original would move it out of the live cell, because a Swing component has only one
     * parent. Returns null for null or for any type not listed here.
     */
    private static CellRenderer copyRenderer(final CellRenderer oldOne) {
	CellRenderer newOne = null;
	
	// instanceof takes the first branch that matches, so a subtype of a type checked later must be
	// placed before that type.
	if (oldOne instanceof CellViewFlightStateERenderer) {
	    newOne = new CellViewFlightStateERenderer(((CellViewFlightStateERenderer) oldOne).getFlight());
	}
	else if (oldOne instanceof ComaSeparatedStringRenderer) {
	    // Every copy gets fixed constructor arguments of false and null rather than values read
	    // from the source renderer.
	    newOne = new ComaSeparatedStringRenderer(((ComaSeparatedStringRenderer) oldOne).getTexts(), false, null);
	}
	else if (oldOne instanceof HyphenSeparatedStringRenderer) {
	    newOne = new HyphenSeparatedStringRenderer(((HyphenSeparatedStringRenderer) oldOne).getTexts(), false, null);
	}
	else if (oldOne instanceof CellViewDoubleViewRenderer) {
	    newOne = new CellViewDoubleViewRenderer(((CellViewDoubleViewRenderer) oldOne).getValue(), false, null);
	}
	else if (oldOne instanceof CellViewPeriodRenderer) {
	    newOne = new CellViewPeriodRenderer(((CellViewPeriodRenderer) oldOne).getPeriod(), null, null);
	}
	else if (oldOne instanceof CellViewSeasonsRenderer) {
	    newOne = new CellViewSeasonsRenderer(((CellViewSeasonsRenderer) oldOne).getSeason(), null);
	}
	else if (oldOne instanceof CellViewCabinClassRenderer) {
	    newOne = new CellViewCabinClassRenderer(((CellViewCabinClassRenderer) oldOne).getCabinClasses(), null);
	}
	else if (oldOne instanceof CellViewStringRenderer) {
	    newOne = new CellViewStringRenderer(((CellViewStringRenderer) oldOne).getText(), false, null);
	}
	else if (oldOne instanceof CellViewOrderStateRenderer) {
	    newOne = new CellViewOrderStateRenderer(((CellViewOrderStateRenderer) oldOne).getOrderState());
	}
	else if (oldOne instanceof CellViewSQLDateRenderer) {
	    newOne = new CellViewSQLDateRenderer(((CellViewSQLDateRenderer) oldOne).getDate(), false, null);
	}
	else if (oldOne instanceof CellViewTimeStampRenderer) {
	    newOne = new CellViewTimeStampRenderer(((CellViewTimeStampRenderer) oldOne).getTimestamp(), false, null);
	}
	else if (oldOne instanceof CellViewDateTimeWindowRenderer) {
	    newOne = new CellViewDateTimeWindowRenderer(((CellViewDateTimeWindowRenderer) oldOne).getData(), false, null);
	}
	
	return newOne;
    }
}
