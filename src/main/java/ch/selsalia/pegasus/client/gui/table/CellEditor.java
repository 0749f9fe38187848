/*
 * Base panel for cell editors that records whether it sits in the first column and then runs an
 * empty layoutCell hook that subclasses override to react to that flag; kill marks it killed and
 * detaches it from its parent.
 */
package ch.selsalia.pegasus.client.gui.table;

import javax.swing.JPanel;

public class CellEditor extends JPanel {
    
    private static final long serialVersionUID = 1L;
    
    protected boolean         isFristColumn;
    
    protected boolean         isKilled;
    
    public CellEditor() {
        super();
    }
    
    public void setIsFristColumn(boolean isFrist) {
        this.isFristColumn = isFrist;
        layoutCell();
    }
    
    protected void layoutCell() {
        
    }
    
    public void kill() {
        this.isKilled = true;
        if (getParent() != null) {
            getParent().remove(this);
        }
    }
}
