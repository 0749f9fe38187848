/*
 * A table row panel that can add up, down and delete buttons and reorders rows by swapping an
 * integer value stored under a named child of each row's node, "sequenceNumber" by default. Button
 * presses come back through buttonPressed, which either removes the row's node or calls moveUp or
 * moveDown. Those swap the value with the adjacent row and then ask the table to re-sort.
 * updateRowOrder turns the arrows on or off depending on whether the row sits at the top or bottom
 * bound, and stores that state so setEnabled can combine it with the panel-wide flag.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class SortableTable2RowPanel extends Table2RowPanel implements ButtonListener {
    
    private static final long serialVersionUID = 1L;
    protected ArrowButton upButton;
    protected ArrowButton downButton;
    protected DeleteButton deleteButton;
    /**
     * Last edge state computed by updateRowOrder; setEnabled ANDs with it, so re-enabling the
     * panel does not turn on an arrow for a row already at the top or bottom.
     */
    private boolean isUpEnabled;
    private boolean isDownEnabled;
    /**
     * Name of the node child that holds this row's sort number; getObject4Column and
     * getSortableObject read it, and moveUp and moveDown swap it.
     */
    protected String attName;
    /**
     * startOffset is the position value treated as the top, and endOffset is subtracted from the
     * row count to get the bottom; both are 0 unless setStartEndOffset is called.
     */
    protected int startOffset;
    protected int endOffset;
    
    /**
     * isOrder adds the arrow pair and isDelete adds the delete button; a button that is not
     * created stays null, and every later method checks for that.
     */
    public SortableTable2RowPanel(Table2RowModel rowModel, boolean isOrder, boolean isDelete) {
        super(rowModel);
        setSortAttributeName("sequenceNumber");
        
        if (isOrder) {
            upButton = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Up, SizedSkin1Field.SkinSize.SMALL);
            downButton = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Down, SizedSkin1Field.SkinSize.SMALL);
            
            upButton.addButtonListener(this);
            downButton.addButtonListener(this);
            
            add(upButton);
            add(downButton);
        }
        
        if (isDelete) {
            deleteButton = new DeleteButton(SizedSkin1Field.SkinSize.SMALL);
            deleteButton.addButtonListener(this);
            add(deleteButton);
        }
    }
    
    /**
     * Builds a row with both the arrows and the delete button.
     */
    public SortableTable2RowPanel(Table2RowModel rowModel) {
        this(rowModel, true, true);
    }
    
    /**
     * Every column gets the same value, the row's sort attribute, whatever column is asked for.
     */
    @Override
    public Object getObject4Column(int column) {
        return model.getNode().getChildNamed(attName).getValue();
    }
    
    /**
     * Kills the delete button and drops it, so layout, setEnabled and buttonPressed then treat the
     * row as having none.
     */
    protected void disableDeleteButton() {
        if (deleteButton != null) {
            deleteButton.kill();
            deleteButton = null;
        }
    }
    
    protected void setSortAttributeName(DtoField dtoField) {
        setSortAttributeName(dtoField.getFieldName());
    }
    
    @Deprecated
	protected void setSortAttributeName(String attName) {
        this.attName = attName;
    }
    
    protected void setStartEndOffset(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
    
    protected void layoutSortButtons(int currentX, int height) {
        layoutSortButtons(currentX, height, false);
    }
    
    /**
     * With arrows, up is placed at currentX plus cell padding (inner padding when isWithin), down
     * follows after inner padding, and w spans from currentX to down's right edge plus padding.
     * Without arrows, w is reserved from the delete width, e.g. padding 5, inner 2, delete 16
     * gives w = 10 + 32 + 2 = 44. The delete button then goes at currentX + w.
     */
    protected void layoutSortButtons(int currentX, int height, boolean isWithin) {
        int w = 0;
        if (upButton != null && downButton != null) {
            
            if (isWithin) {
                // Centres vertically: height 30 and a button 16 high give y = 7.
                upButton.setLocation(currentX + getInnerCellPadding(), (int) ((height - upButton.getPreferredSize().getHeight()) / 2.0));
            } else {
                upButton.setLocation(currentX + getCellPadding(), (int) ((height - upButton.getPreferredSize().getHeight()) / 2.0));
            }
            upButton.setSize(upButton.getPreferredSize());
            downButton.setLocation(upButton.getX() + upButton.getWidth() + getInnerCellPadding(), (int) ((height - downButton.getPreferredSize().getHeight()) / 2.0));
            downButton.setSize(downButton.getPreferredSize());
            w = (downButton.getX() + downButton.getWidth() + getCellPadding()) - currentX;
        } else if (deleteButton != null) {
            w = (int) (2 * getCellPadding() + deleteButton.getPreferredSize().getWidth() * 2 + getInnerCellPadding());
        }
        
        if (deleteButton != null) {
            deleteButton.setLocation(currentX + w, (int) ((height - deleteButton.getPreferredSize().getHeight()) / 2.0));
            deleteButton.setSize(deleteButton.getPreferredSize());
        }
        
    }
    
    /**
     * Arrows are enabled only when both the panel flag and their own edge flag are true.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        if (upButton != null && downButton != null) {
            upButton.setEnabled(isEnabled & isUpEnabled);
            downButton.setEnabled(isEnabled & isDownEnabled);
        }
        if (deleteButton != null) {
            deleteButton.setEnabled(isEnabled);
        }
    }
    
    /**
     * Returns a fresh empty list, so this row offers no focus targets.
     */
    @Override
    public List<Component> getFocusComponents() {
        return new ArrayList<Component>();
    }
    
    /**
     * The isKilled guard makes a second kill a no-op; the buttons are killed after super and then
     * nulled, so later calls skip them.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        
        if (upButton != null) {
            upButton.kill();
        }
        if (downButton != null) {
            downButton.kill();
        }
        if (deleteButton != null) {
            deleteButton.kill();
        }
        upButton = null;
        downButton = null;
        deleteButton = null;
    }
    
    @Override
    public void updateRowOrder() {
        // Nothing can be decided without an attribute, both arrows, and a node.
        if (attName == null || upButton == null || downButton == null || getModel().getNode() == null) {
            return;
        }
        int position = 0;
        // A missing value counts as position 0, so it is treated as the top when startOffset is 0.
        if (getModel().getNode().getChildNamed(attName).getValue() == null) {
            position = 0;
        } else {
            position = (Integer) getModel().getNode().getChildNamed(attName).getValue();
        }
        
        if (position == startOffset && upButton != null) {
            upButton.setEnabled(false);
            isUpEnabled = false;
        } else if (upButton != null) {
            upButton.setEnabled(true);
            isUpEnabled = true;
        }
        // Example: startOffset 0, endOffset 1 and 5 rows: position 0 disables up, position 4 (5 −
        // 1) disables down, and positions 1 to 3 enable both.
        if (position == model.getParentModel().getTable().getRowCount() - endOffset && downButton != null) {
            downButton.setEnabled(false);
            isDownEnabled = false;
        } else if (downButton != null) {
            downButton.setEnabled(true);
            isDownEnabled = true;
        }
    }
    
    private void relayoutTable() {
        model.getParentModel().getTable().updateOrder();
        model.getParentModel().getTable().relayoutRequested();
    }
    
    @Override
    public Object getSortableObject() {
        return model.getNode().getChildNamed(attName).getValue();
    }
    
    /**
     * The test index + startOffset > startOffset reduces to index > 0, so the first row never
     * moves up.
     */
    protected void moveUp() {
        try {
            int index = model.getParentModel().getTable().getRowIndex(this);
            if (index + startOffset > startOffset) {
                index--;
                Table2RowPanel neighbour = model.getParentModel().getTable().getRowAt(index);
                
                if (neighbour != null) {
                    
                    // Both values are read before either is written, so the swap loses neither;
                    // each write is stamped with the current time.
                    Integer currentValue = (Integer) getModel().getNode().getChildNamed(attName).getValue();
                    Integer otherValue = (Integer) neighbour.getModel().getNode().getChildNamed(attName).getValue();
                    neighbour.getModel().getNode().getChildNamed(attName).setValue(currentValue, System.currentTimeMillis());
                    getModel().getNode().getChildNamed(attName).setValue(otherValue, System.currentTimeMillis());
                    
                    // updateOrder re-sorts by the swapped values before the table is revalidated.
                    model.getParentModel().getTable().updateOrder();
                    model.getParentModel().getTable().revalidate();
                } else {
                    // With no row above, or on any exception below, the table is asked to
                    // writeNumber for this attribute from startOffset instead.
                    model.getParentModel().getTable().writeNumber(attName, startOffset);
                }
            }
        } catch (Exception e) {
            model.getParentModel().getTable().writeNumber(attName, startOffset);
        }
    }
    
    protected void moveDown() {
        try {
            int index = model.getParentModel().getTable().getRowIndex(this);
            // A row moves down only while its index is below row count minus endOffset, e.g. with
            // 5 rows and endOffset 1, indexes 0 to 3 move and index 4 stays.
            if (index < model.getParentModel().getTable().getRowCount() - endOffset) {
                index++;
                Table2RowPanel neighbour = model.getParentModel().getTable().getRowAt(index);
                
                if (neighbour != null) {
                    
                    Integer currentValue = (Integer) getModel().getNode().getChildNamed(attName).getValue();
                    Integer otherValue = (Integer) neighbour.getModel().getNode().getChildNamed(attName).getValue();
                    neighbour.getModel().getNode().getChildNamed(attName).setValue(currentValue, System.currentTimeMillis());
                    getModel().getNode().getChildNamed(attName).setValue(otherValue, System.currentTimeMillis());
                    
                    model.getParentModel().getTable().updateOrder();
                    model.getParentModel().getTable().relayoutRequested();
                } else {
                    model.getParentModel().getTable().writeNumber(attName, startOffset);
                }
            }
        } catch (Exception e) {
            model.getParentModel().getTable().writeNumber(attName, startOffset);
        }
    }
    
    /**
     * The source is matched by identity against the three buttons. A delete removes the node from
     * its parent and then has the table writeNumber from startOffset.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == deleteButton) {
            model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            model.getParentModel().getTable().writeNumber(attName, startOffset);
        } else if (source == upButton) {
            moveUp();
        } else if (source == downButton) {
            moveDown();
        }
    }
    
}
