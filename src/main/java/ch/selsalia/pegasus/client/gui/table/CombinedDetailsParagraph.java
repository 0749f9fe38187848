/*
 * Panel that groups several details-editor paragraphs laid out in rows by RowContentPanelLayout
 * and acts as one paragraph by delegating to them. Most operations walk the layout's rows and
 * cells and forward to each DetailsEditorParagraph child: committers and validation objects are
 * concatenated, the valid flag, reset and node are pushed down, and focus, remote-validation and
 * input-insert queries are answered by the first child that says yes. Focus-container wiring and
 * kill instead iterate getComponents(), the panel's Swing child list. The layout's horizontal and
 * vertical start borders are set to 0.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class CombinedDetailsParagraph extends JPanel implements Focusable, DetailsEditorParagraph,
        DetailsEditorInputParagraph {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Set by kill so teardown runs only once.
     */
    protected boolean         isKilled         = false;
    
    public CombinedDetailsParagraph() {
        setOpaque(false);
        // Every method casts getLayout() back to RowContentPanelLayout, so the layout must not be
        // replaced with another manager.
        setLayout(new RowContentPanelLayout());
        ((RowContentPanelLayout) getLayout()).setHorizontalStartBorder(0);
        ((RowContentPanelLayout) getLayout()).setVerticalStartBorder(0);
    }
    
    @Override
    public void allDone() {
    }
    
    /**
     * Pushes the flag to every DetailsEditorParagraph held by the layout; other components are
     * left as they are.
     */
    @Override
    public void setValid(boolean isValid) {
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof DetailsEditorParagraph) {
                    ((DetailsEditorParagraph) component).setValid(isValid);
                }
            }
        }
    }
    
    /**
     * Concatenates the children's committers in the layout's row and cell order; a child returning
     * null adds nothing. The result is never null, only empty when no child commits.
     */
    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> committers = new ArrayList<RemoteCommitter>();
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof DetailsEditorParagraph) {
                    List<RemoteCommitter> paragraphCommitters = ((DetailsEditorParagraph) component).commitParagraph();
                    if (paragraphCommitters != null) {
                        committers.addAll(paragraphCommitters);
                    }
                }
            }
        }
        return committers;
    }
    
    /**
     * Unlike the other layout walks, this reaches every non-null component, not just paragraphs.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component != null) {
                    component.setEnabled(isEnabled);
                }
            }
        }
    }
    
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }
    
    /**
     * Final; walks the Swing child list rather than the layout rows and hands the container to
     * each Focusable child.
     */
    @Override
    public final void setVisibleContainer(VisibleContainer pane) {
        for (Component component : getComponents()) {
            if (component instanceof Focusable) {
                ((Focusable) component).setVisibleContainer(pane);
            }
        }
    }
    
    /**
     * Registers the same listener on each MutableFocusContainer child, so focus-cycle changes in
     * any of them reach it.
     */
    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        for (Component component : getComponents()) {
            if (component instanceof MutableFocusContainer) {
                ((MutableFocusContainer) component).addFocusCycleChangeListener(listener);
            }
        }
    }
    
    /**
     * Undoes addFocusCycleChangeListener on the same set of children.
     */
    @Override
    public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
        for (Component component : getComponents()) {
            if (component instanceof MutableFocusContainer) {
                ((MutableFocusContainer) component).removeFocusCycleChangeListener(listener);
            }
        }
    }
    
    /**
     * True as soon as one child paragraph grabs focus; later children are not asked.
     */
    @Override
    public boolean grabsFocus() {
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof DetailsEditorParagraph) {
                    if (((DetailsEditorParagraph) component).grabsFocus()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Always reports being in an add editor, whatever the children report.
     */
    @Override
    public boolean isInAddEditor() {
        return true;
    }
    
    /**
     * Resets every child paragraph in layout order.
     */
    @Override
    public void resetParagraph() {
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof DetailsEditorParagraph) {
                    ((DetailsEditorParagraph) component).resetParagraph();
                }
            }
        }
    }
    
    /**
     * Gathers every child's validation objects into one list; null or empty results are skipped,
     * so a panel with no problems returns an empty list, not null.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof DetailsEditorParagraph) {
                    List<ScreenValidationObject> oo = ((DetailsEditorParagraph) component).validateParagraph();
                    if (oo != null && !oo.isEmpty()) {
                        o.addAll(oo);
                    }
                }
            }
        }
        return o;
    }
    
    /**
     * Detaches itself first, then kills child paragraphs found through getComponents(); removing
     * this panel from its parent leaves its own child list intact.
     */
    @Override
    public void kill() {
        if (isKilled) {
            return;
        }
        isKilled = true;
        if (getParent() != null) {
            getParent().remove(this);
        }
        for (Component component : getComponents()) {
            if (component instanceof DetailsEditorParagraph) {
                ((DetailsEditorParagraph) component).kill();
            }
        }
    }
    
    @Override
    public boolean isKilled() {
        return isKilled;
    }
    
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }
    
    /**
     * Hands the same node to every child paragraph.
     */
    @Override
    public void setNode(Node node) {
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof DetailsEditorParagraph) {
                    ((DetailsEditorParagraph) component).setNode(node);
                }
            }
        }
    }
    
    /**
     * Focuses only the first Focusable found in row order, then stops.
     */
    @Override
    public void requestFocusInWindowNow() {
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof Focusable) {
                    ((Focusable) component).requestFocusInWindowNow();
                    return;
                }
            }
        }
    }
    
    /**
     * True if any child paragraph needs remote validation; stops at the first.
     */
    @Override
    public boolean isRemoteValidation() {
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof DetailsEditorParagraph) {
                    if (((DetailsEditorParagraph) component).isRemoteValidation()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Calls validateRemote only on children that report remote validation, all filling the one
     * callBack list; a ClientServerCallException from one child ends the loop and propagates, so
     * later children are not validated.
     */
    @Override
    public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {
        ArrayList<ArrayList<Component>> arr = ((RowContentPanelLayout) getLayout()).getComponents();
        for (ArrayList<Component> row : arr) {
            for (Component component : row) {
                if (component instanceof DetailsEditorParagraph) {
                    if (((DetailsEditorParagraph) component).isRemoteValidation()) {
                        ((DetailsEditorParagraph) component).validateRemote(callBack);
                    }
                }
            }
        }
    }
    
    /**
     * Returns the first non-null input insert from a DetailsEditorInputParagraph child in row
     * order, or null if none supplies one.
     */
    @Override
    public PopupInsert1 getInputInsert() {
        for (ArrayList<Component> row : ((RowContentPanelLayout) getLayout()).getComponents()) {
            for (Component component : row) {
                if (component instanceof DetailsEditorInputParagraph) {
                    PopupInsert1 inputInsert = ((DetailsEditorInputParagraph) component).getInputInsert();
                    if (inputInsert != null) {
                        return inputInsert;
                    }
                }
            }
        }
        return null;
    }
}
