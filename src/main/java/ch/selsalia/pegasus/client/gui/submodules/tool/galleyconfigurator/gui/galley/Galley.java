/*
 * Swing panel that shows one galley as a grid of boxes, with a combo box for choosing among
 * registered galley nodes. Which other controls it gets depends on the model's pegasus state. In
 * NORMAL_MODE it gets a fit button and grid-size steppers; in any other state it gets a
 * CABINE/HOLD type chooser. Choosing a galley or a type goes through itemStateChanged to the
 * global selection controller. Clicking a box goes through selectBox, which notifies the
 * controller, while activateEditor4Box places the shared box editor over the chosen box.
 * Programmatic combo changes detach the item listener first so they publish no selection, and
 * ensureSelection then syncs the model node directly.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusGalleyModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.LayoutManager;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.numericstepper.NumericStepper;
import ch.selsalia.pegasus.client.gui.utils.numericstepper.NumericStepperListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.MasterDataToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives item events from its own combo boxes, stepper changes, fit-button presses and pop-up
 * results; each callback is implemented further down in this class.
 */
public class Galley extends GalleyGridPanel implements LafListener, ItemListener, NumericStepperListener, Focusable, ButtonListener,
        InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    /**
     * Compared against both theModel.getState() and theModel.getPegasusState(), passed as the hint
     * to newNodeSelected, and used as the case label in Layout.
     */
    public static final int NORMAL_MODE = 3;
    public static final int SPECIAL_MODE = 5;

    /**
     * Grid built by install and released by kill; setGrid replaces theGrid without touching this
     * field.
     */
    protected GalleyGrid oldGrid;

    private SubGalley subGalley;
    private Node currentCustomer;
    /**
     * True only while valueChanged pushes a stepper value into the grid, so a gridResized call
     * during that update does not write the value back into the stepper.
     */
    private boolean blocking = false;

    protected AbstractGalleyBoxEditor galleyBoxEditor;

    protected TitledItem<ComboBox> galleySelection;
    protected TitledItem<ComboBox> typeSelection;
    protected Button fitGridSize;
    protected TitledItem<NumericStepper> gridSizeChangeH;
    protected TitledItem<NumericStepper> gridSizeChangeV;

    /**
     * Equipment set type chosen in typeSelection; starts as CABINE, which is also the first item
     * install adds to the type chooser.
     */
    private GalleyEquipmentSetTypeE currentSet = GalleyEquipmentSetTypeE.CABINE;

    /**
     * Extra box laid out beside typeSelection in the non-NORMAL layout; activateEditor4Box never
     * opens the editor on it.
     */
    protected GalleyBox losePositionBox;

    /**
     * DummyCBElement entries added through insertSelectivGalley; getSelectedGalley,
     * setSelectedGalley and removeSelectivGalley search this list by identity instead of the
     * combo's items.
     */
    private ArrayList<DummyCBElement> addedGalleys = new ArrayList<Galley.DummyCBElement>();

    public Galley(PegasusSubModule pegasus, GalleyModel peg) {
        this(pegasus, peg, true);
    }

    /**
     * install reads theModel, so the model must be assigned first. lafAttributeChanged then styles
     * the titled items install created. createFocusCycle runs last because it reads those same
     * widgets.
     */
    public Galley(PegasusSubModule pegasus, GalleyModel peg, boolean hasTitle) {
        super(pegasus, hasTitle);
        this.theModel = peg;
        install();
        lafAttributeChanged("All attribues changed");
        this.theModel.setView(this);
        oldGrid = theGrid;
        createFocusCycle();
    }

    public void setCurrentCustomer(Node cc) {
        this.currentCustomer = cc;
    }

    /**
     * Replaces any existing lose-position box, and passing null only removes the old one. The new
     * box is added at index 0 so it paints in front of the other children, and its editor is
     * disabled.
     */
    public void setLosePositionNode(Node losePositionNode) {
        if (losePositionBox != null) {
            losePositionBox.kill();
            losePositionBox = null;
        }
        if (losePositionNode != null) {
            GalleyBox newBox = new GalleyBox(pegasus, losePositionNode, this, true);
            losePositionBox = newBox;
            losePositionBox.setEditorEnabled(false);
            losePositionBox.fadeIn();
            add(losePositionBox, 0);
        }
    }

    public AbstractGalleyBoxEditor getGalleyEditor() {
        return galleyBoxEditor;
    }

    @Override
    public GalleyEquipmentSetTypeE getCurrentEquipmentType() {
        return currentSet;
    }

    /**
     * galleySelection exists whenever install has run; the other controls depend on the mode
     * chosen there, hence the null checks.
     */
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        galleySelection.setEnabled(isEnabled);
        if (typeSelection != null) {
            typeSelection.setEnabled(isEnabled);
        }
        if (fitGridSize != null) {
            fitGridSize.setEnabled(isEnabled);
        }
        if (gridSizeChangeH != null) {
            gridSizeChangeH.setEnabled(isEnabled);
        }
        if (gridSizeChangeV != null) {
            gridSizeChangeV.setEnabled(isEnabled);
        }
    }

    /**
     * Returns a node only if the selected combo entry is itself in addedGalleys, or an entry there
     * wraps the same node reference. Otherwise, or when nothing is selected, it returns null.
     */
    @Override
    public Node getSelectedGalley() {
        DummyCBElement galleyName = (DummyCBElement) galleySelection.getElement().getSelectedItem();
        if (galleyName != null) {
            for (DummyCBElement n : addedGalleys) {
                if (n == galleyName) {
                    return n.getNode();
                } else if (n.getNode() != null && galleyName.getNode() != null) {
                    if (n.getNode() == galleyName.getNode()) {

                        return n.getNode();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hides the editor only when the deleted box is the current selection; theSelectedBox itself
     * is not cleared here.
     */
    @Override
    public void deactivateEditorIfDeleted(GalleyBox b) {
        if (theSelectedBox == b) {
            deactivateEditor();
        }

    }
    
    /**
     * Passing null takes the hide branch of activateEditor4Box, which disables the selected box's
     * editor and fades the editor out.
     */
    @Override
    protected void deactivateEditor() {
        activateEditor4Box(null);
    }

    /**
     * Skips v when an existing entry's node value equals v's value (equals, not identity). The
     * item listener is detached before addItem so the insertion cannot reach itemStateChanged.
     */
    @Override
    public void insertSelectivGalley(Node v) {
        boolean found = false;
        for (int i = 0; i < galleySelection.getElement().getItemCount(); i++) {
            DummyCBElement e = (DummyCBElement) galleySelection.getElement().getItemAt(i);
            if (e.getNode().getValue().equals(v.getValue())) {
                found = true;
            }
        }
        if (!found) {

            galleySelection.getElement().removeItemListener(Galley.this);
            DummyCBElement element = new DummyCBElement(v);
            galleySelection.getElement().addItem(element);
            // DummyCBElement does not override equals, so contains compares identity and is false
            // for the fresh element; this branch therefore always runs and reattaches the
            // listener.
            if (!addedGalleys.contains(element)) {
                addedGalleys.add(element);
                galleySelection.getElement().addItemListener(Galley.this);
            }
        }
    }

    /**
     * Copies the combo's current selection into the model by node reference, or clears the model
     * node when nothing is selected; setNode is skipped when the reference is unchanged.
     */
    private void ensureSelection() {
        DummyCBElement selection = (DummyCBElement) galleySelection.getElement().getSelectedItem();
        if (selection != null) {
            if (selection.getNode() != this.theModel.getNode()) {
                this.theModel.setNode(selection.getNode());
            }
        } else {
            this.theModel.setNode(null);
        }
    }

    /**
     * Selects the entry wrapping exactly galleyNode while the listener is detached, so no global
     * selection is published and the model is synced directly instead. If no entry matches, the
     * combo keeps its selection and the model is synced to it.
     */
    @Override
    public void setSelectedGalley(Node galleyNode) {
        galleySelection.getElement().removeItemListener(Galley.this);

        for (DummyCBElement n : addedGalleys) {
            if (n.getNode() == galleyNode) {
                galleySelection.getElement().setSelectedItem(n);
                galleySelection.getElement().addItemListener(Galley.this);
                ensureSelection();
                return;
            }
        }
        galleySelection.getElement().addItemListener(Galley.this);
        ensureSelection();
    }

    /**
     * With the listener detached, selects index 1 in NORMAL_MODE when there are at least two
     * entries, else index 0. For example, three entries in NORMAL_MODE select the second one. The
     * selection is cleared to null before the target is set. Unlike setSelectedGalley, the model
     * node is not synced here.
     */
    @Override
    public void selectFirstGalley() {
        if (galleySelection.getElement().getItemCount() > 0) {
            galleySelection.getElement().removeItemListener(Galley.this);
            int newindex = 0;
            if (theModel.getPegasusState() == NORMAL_MODE && galleySelection.getElement().getItemCount() > 1) {
                newindex = 1;
            }
            galleySelection.getElement().setSelectedItem(null);
            galleySelection.getElement().setSelectedItem(galleySelection.getElement().getItemAt(newindex));
            galleySelection.getElement().addItemListener(Galley.this);
        }
    }

    /**
     * The list order is the tab order: galley combo, type combo, fit button, then the horizontal
     * and vertical stepper text fields, each only if created. install creates both steppers
     * together, so checking one of them covers the other.
     */
    protected void createFocusCycle() {
        ArrayList<Component> focusList = new ArrayList<Component>();
        focusList.add(galleySelection.getElement());
        if (typeSelection != null) {
            focusList.add(typeSelection.getElement());
        }
        if (fitGridSize != null) {
            focusList.add(fitGridSize);
        }
        if (gridSizeChangeH != null) {
            focusList.add(gridSizeChangeH.getElement().getTextField());
            focusList.add(gridSizeChangeV.getElement().getTextField());
        }
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusList, this);
    }

    /**
     * Returns early when both the old and the new selection are null. The published node is the
     * galley itself with hint NORMAL_MODE when box is null, and the box's node in NORMAL pegasus
     * state. In other states it is getNode when the box-node value is equipment, otherwise
     * getBoxNode.
     */
    @Override
    public void selectBox(GalleyBox box, int x, int y) {
        if (theSelectedBox == null && box == null) {
            return;
        }

        GalleyBox backupBox = theSelectedBox;

        if (theSelectedBox != null && theSelectedBox.getNode() != null
                && !(theSelectedBox.getNode().getValue() instanceof GalleyEquipmentComplete)) {
            // Closes name editing on the previously selected box unless that box holds equipment.
            theSelectedBox.enableNameEdit(false, true);
        }

        if (theSelectedBox != null) {
            getGrid().resetInset();
        }

        int hint = SPECIAL_MODE;
        Node node = null;

        if (box == null) {
            node = getSelectedGalley();
            hint = NORMAL_MODE;
        } else {
            if (theModel.getPegasusState() == NORMAL_MODE) {
                node = box.getNode();
            } else {
                if (box.getBoxNode().getValue() instanceof GalleyEquipmentComplete) {
                    node = box.getNode();
                } else {
                    node = box.getBoxNode();
                }
            }
        }

        // Assigned before newNodeSelected, so any callback that reads theSelectedBox during the
        // notification already sees the new box.
        theSelectedBox = box;

        theGlobalSeletionController.newNodeSelected(node, box, hint, box);

        // Focus goes to the box's name field at the click point for a non-equipment box in NORMAL
        // pegasus state, or for an equipment insert in any state. If that field cannot take focus,
        // the box itself is focused.
        if (theSelectedBox != null && !(theSelectedBox.getNode().getValue() instanceof GalleyEquipmentComplete)
                && theModel.getPegasusState() == NORMAL_MODE) {
            if (!theSelectedBox.ensureFocusOnNameEnterField(x, y)) {
                theSelectedBox.requestFocusInWindow();
            }
        } else {
            if (theSelectedBox != null && (theSelectedBox.getNode().getValue() instanceof GalleyEquipmentInsertComplete)) {

                if (!theSelectedBox.ensureFocusOnNameEnterField(x, y)) {
                    theSelectedBox.requestFocusInWindow();
                }
            }
        }

        // A cleared selection hides the editor; selectBox itself never opens it for a non-null
        // box.
        if (theSelectedBox == null && galleyBoxEditor != null) {
            deactivateEditor();
        }
    }

    /**
     * Removes the entry whose node is the same reference as v. The item listener is detached
     * during removal and reattached afterwards, and removal can change the selection without
     * firing itemStateChanged, so ensureSelection syncs the model. The entry is also removed from
     * addedGalleys.
     */
    @Override
    public void removeSelectivGalley(Node v) {
        for (DummyCBElement e : addedGalleys) {
            if (e.getNode() == v) {
                galleySelection.getElement().removeItemListener(Galley.this);
                galleySelection.getElement().removeItem(e);
                addedGalleys.remove(e);
                galleySelection.getElement().addItemListener(Galley.this);
                ensureSelection();
                return;
            }
        }
        // Even when v is not listed, the model is resynced with the combo's current selection.
        ensureSelection();
    }

    /**
     * Creates a box for boxNode, hands it to the grid's special boxes and fades it in;
     * addedGalleys is not touched.
     */
    public void insertSpecialBox(Node<String> boxNode) {
        GalleyBox aBox = new GalleyBox(pegasus, boxNode, this);
        theGrid.addSpecialBox(aBox);
        aBox.fadeIn();
    }

    /**
     * Uses theModel.getState(): in NORMAL_MODE the coordinates are truncated to int and hit-tested
     * on the grid. Any other state requires theGrid to be a GalleySpecialGrid for the cast, and b
     * is passed through to it.
     */
    public GalleyBox getBox4ConcretCoordinates(double x, double y, boolean b) {
        if (theModel.getState() == NORMAL_MODE) {
            return theGrid.getIntersectingBox((int) x, (int) y);
        } else {
            return ((GalleySpecialGrid) theGrid).getSpecialBox4Coordinate(x, y, b);
        }
    }

    /**
     * Requests a fixed 200-pixel height and no width of its own.
     */
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(0, 200);
    }

    /**
     * Builds a 5 by 8 grid, a SubGalley only when the model needs one, the box editor and the
     * mode-dependent controls. In NORMAL pegasus state the galley combo sits to the west of its
     * "Show" title and the steppers start at the grid counts. In other states the title is empty
     * and placed north.
     */
    protected void install() {
        oldGrid = new GalleyGrid(this);
        setHasBackground(true);
        theGrid = oldGrid;
        oldGrid.setGridXCount(5);
        oldGrid.setGridYCount(8);
        if (theModel.needsSubgalley()) {
            subGalley = new SubGalley(pegasus, Galley.this, true);
            subGalley.setName("theSubGalley");
            subGalley.setLayoutManager(theLayoutManager);
            subGalley.setVisible(true);
        }
        // The cast requires theModel to be a PegasusGalleyModel, whose pegasus object the editor
        // works with.
        galleyBoxEditor = new GalleyBoxEditor(((PegasusGalleyModel) theModel).getPegasus(), false);
        theGrid.setName("theGrid");
        // Full opacity for the AlphaComposite used in paint.
        theProgress = 1;
        String galleySName = "";
        if (theModel.getPegasusState() == NORMAL_MODE) {
            galleySName = Words.Show;
        } else {
            // The type chooser listens from the start, so picking CABINE or HOLD updates
            // currentSet through itemStateChanged.
            typeSelection = new TitledItem(new ComboBox(), "", TitledItem.TitledItemOrientation.NORTH);
            typeSelection.getElement().addItem(GalleyEquipmentSetTypeE.CABINE);
            typeSelection.getElement().addItem(GalleyEquipmentSetTypeE.HOLD);
            typeSelection.getElement().addItemListener(Galley.this);
            add(typeSelection);
        }

        if (theModel.getPegasusState() == NORMAL_MODE) {
            galleySelection = new TitledItem(new ComboBox(), galleySName, TitledItem.TitledItemOrientation.WEST);
            galleySelection.setIgnorePrefWidth(true);

            fitGridSize = new TextButton(Words.FitGrid);
            fitGridSize.addButtonListener(this);

            gridSizeChangeV = new TitledItem(new NumericStepper(), Words.GridV, TitledItem.TitledItemOrientation.NORTH);
            gridSizeChangeH = new TitledItem(new NumericStepper(), Words.GridH, TitledItem.TitledItemOrientation.NORTH);

            // A minimum of 1 keeps each grid axis at one cell or more when set through the
            // steppers.
            gridSizeChangeH.getElement().setMinValue(1);
            gridSizeChangeV.getElement().setMinValue(1);

            gridSizeChangeH.getElement().setInputNr((int) theGrid.getGridCountX());
            gridSizeChangeV.getElement().setInputNr((int) theGrid.getGridCountY());

            gridSizeChangeH.getElement().addNumericStepperListener(Galley.this);
            gridSizeChangeV.getElement().addNumericStepperListener(Galley.this);

            // Adding at index 0 places the steppers in front of children added later, such as the
            // grid.
            add(gridSizeChangeH, 0);
            add(gridSizeChangeV, 0);

            add(fitGridSize);
        } else {
            galleySelection = new TitledItem(new ComboBox(), galleySName, TitledItem.TitledItemOrientation.NORTH);
        }
        // The editor goes in at index 0 so it paints in front of the grid it overlays; the grid
        // and combo are appended after the custom Layout is set.
        galleySelection.getElement().addItemListener(Galley.this);
        setLayout(new Layout());
        add(theGrid);
        add(galleySelection);
        add(galleyBoxEditor, 0);
    }

    /**
     * Moves immediately; the smooth flag has no effect here.
     */
    @Override
    public void movePanel(int x, int y, boolean smooth) {
        this.setLocation(x, y);
    }

    @Override
    public void removeBox(GalleyBox galleyBox) {
        theGrid.removeBox(galleyBox);
    }

    /**
     * Children are painted under the same alpha as the panel, theProgress. Background and skin are
     * drawn before the clip is applied, so the clip limits only the children.
     */
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, theProgress));
        if (hasBackground) {
            g2.setColor(innerBackground);
            g2.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), arcW, arcH);
        }
        if (hasSkin) {
            skin.paint(g2, 0, 0, this.getWidth(), this.getHeight(), Button.ButtonState.UP);
        }
        if (useCliping) {
            Shape r = this.getClipingArea();
            g2.clip(r);
        }
        paintChildren(g2);
    }

    /**
     * Keeps the sub-galley on the same layout manager as this panel.
     */
    @Override
    public void setLayoutManager(LayoutManager lay) {
        super.setLayoutManager(lay);
        if (subGalley != null) {
            subGalley.setLayoutManager(lay);
        }

    }

    /**
     * Highlights only when isEmptyField returns a positive value for the point at the grid's
     * current multipliers. In SPECIAL_MODE the highlight snaps to the origin of the special box
     * under the point; otherwise the raw point is used. A non-positive result clears the highlight
     * with (-1, -1) and sets the selection shape's progress to 0.
     */
    @Override
    public void highlightGrid(int x, int y) {

        if (this.isEmptyField(x, y, theGrid.getMultiplierX(), theGrid.getMultiplierY(), theGrid.getMultiplierZ()) > 0) {

            if (theModel.getState() == SPECIAL_MODE) {
                GalleyBox aBox = ((GalleySpecialGrid) theGrid).getSpecialBox4Coordinate(x, y, false);
                theGrid.highlightPoint(aBox.getX(), aBox.getY());
                createHighLightShape();
            } else {
                theGrid.highlightPoint(x, y);
                createHighLightShape();
            }
        } else {
            theGrid.highlightPoint(-1, -1);
            if (selectionShape != null) {
                selectionShape.setProgress(0);
            }
        }
    }

    @Override
    public void setNullSelection(boolean isNullSelection) {
        // Nothing todo..
    }

    /**
     * The sub-galley shares the drag controller so drags work across both panels.
     */
    @Override
    public void setDragController(DragController c) {
        super.setDragController(c);
        if (subGalley != null) {
            subGalley.setDragController(c);
        }
    }

    /**
     * Repeat calls return at once through isKilled. Releases the lose-position box, editor, grid,
     * sub-galley and every control, nulling each field, then clears and nulls addedGalleys, so no
     * method of this panel may be used afterwards.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();

        if (losePositionBox != null) {
            losePositionBox.kill();
            losePositionBox = null;
        }

        galleyBoxEditor.kill();
        galleyBoxEditor = null;
        oldGrid.kill();
        oldGrid = null;

        if (subGalley != null) {
            subGalley.kill();
            subGalley = null;
        }
        galleySelection.kill();
        galleySelection = null;
        if (typeSelection != null) {
            typeSelection.kill();
            typeSelection = null;
        }

        if (fitGridSize != null) {
            fitGridSize.kill();
            fitGridSize = null;
        }

        if (gridSizeChangeH != null) {
            gridSizeChangeH.kill();
            gridSizeChangeH = null;
        }

        if (gridSizeChangeV != null) {
            gridSizeChangeV.kill();
            gridSizeChangeV = null;
        }
        addedGalleys.clear();
        addedGalleys = null;
    }

    public GalleyBox getBox4ConcretCoordinates(double x, double y) {
        return getBox4ConcretCoordinates(x, y, false);
    }

    /**
     * Layout is done by the inner Layout class; this hook does nothing.
     */
    @Override
    public void layoutPanel(int w, int h, boolean resize) {

    }

    public GalleyGrid getOldGrid() {
        return oldGrid;
    }

    /**
     * Combo box item wrapping a node, whose label is built in toString. Its NodeListener callbacks
     * are all empty, and compareTo orders items by that label.
     */
    private class DummyCBElement implements NodeListener, Comparable<DummyCBElement> {
        private final Node node;

        public DummyCBElement(Node<?> n) {
            node = n;
        }

        public void childAdded(Node<?> source, Node<?> child) {
        }

        public void childRemoved(Node<?> source, Node<?> child) {
        }

        public Node getNode() {
            return node;
        }

        public void valueChanged(Node<?> node) {
        }

        /**
         * A galley node shows its code. An equipment-set node, or a child of one, shows the set's
         * galley code. Each gets " (classes)" appended when the cabin-class string is not blank,
         * and any other node, or a null node, yields an empty label.
         */
        @Override
        public String toString() {
            if (node == null) {
                return "";
            }
            String retValue = "";
            if (node.getValue() instanceof GalleyComplete) {
                retValue = doForGalley(node);
            } else if (node.getValue() instanceof GalleyEquipmentSetComplete) {
                retValue = doForGalleyEquipement(node);
            } else if (node != null && node.getParent() != null && node.getParent().getValue() instanceof GalleyEquipmentSetComplete) {
                retValue = doForGalleyEquipement(node.getParent());
            }
            return retValue;
        }

        /**
         * Example: code "G1" with cabin-class string " Y " becomes "G1 (Y)" after trimming; a
         * blank class string leaves just "G1".
         */
        private String doForGalley(Node aN) {
            Node<String> galleyName = aN.getChildNamed("code");
            Node ccs = aN.getChildNamed("cabinClasses");

            String retValue = galleyName.getValue();

            String ccSTR = MasterDataToolkit.createCabinClassString(ccs);

            ccSTR = ccSTR.trim();
            if (!ccSTR.equals("")) {
                retValue = retValue + " (" + ccSTR + ")";
            }
            return retValue;
        }

        /**
         * Same format as doForGalley, but it reads the child galleyCode and casts its value to
         * String.
         */
        private String doForGalleyEquipement(Node aN) {
            Node galleyName = aN.getChildNamed("galleyCode");
            Node ccs = aN.getChildNamed("cabinClasses");

            String retValue = (String) galleyName.getValue();

            String ccSTR = MasterDataToolkit.createCabinClassString(ccs);

            ccSTR = ccSTR.trim();
            if (!ccSTR.equals("")) {
                retValue = retValue + " (" + ccSTR + ")";
            }
            return retValue;
        }

        /**
         * Two elements with the same label compare as 0 even when they wrap different nodes.
         */
        @Override
        public int compareTo(DummyCBElement o) {
            return toString().compareTo(o.toString());
        }

        public boolean isSwingOnly() {
            return true;
        }

        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }
    }

    /**
     * Only NORMAL_MODE of theModel.getState() positions the children; other states leave them
     * where they are. A collapsed panel only hides the grid.
     */
    private class Layout extends DefaultLayout {
        public void layoutContainer(Container parent) {

            int h = parent.getHeight();
            int w = parent.getWidth();
            layoutTitle(Galley.this);
            if (isExpanded()) {
                int aBorder = 10;
                switch (Galley.this.theModel.getState()) {
                    case NORMAL_MODE:
                        if (Galley.this.theModel.getPegasusState() == NORMAL_MODE) {
                            // NORMAL pegasus state: the combo is 300 wide under the title and the
                            // grid starts at x 100 below it. The steppers and fit button stack
                            // upward from the grid's bottom in the left 100-pixel margin, each 60
                            // wide.
                            int titleHeight = 0;
                            titleHeight = Galley.this.getTitleHeight();
                            // galleySelection

                            galleySelection.setLocation(aBorder, titleHeight + aBorder);
                            galleySelection.setSize(300, (int) galleySelection.getPreferredSize().getHeight());

                            theGrid.setVisible(true);
                            theGrid.setLocation(100, galleySelection.getY() + galleySelection.getHeight()
                                    + galleyBoxEditor.getHalfIconWidth());
                            // Width and height subtract the grid origin plus half an editor icon,
                            // leaving that much free on the right and bottom.
                            theGrid.layoutGrid(w - (Galley.this.theGrid.getX() + galleyBoxEditor.getHalfIconWidth()),
                                    h - (Galley.this.theGrid.getY() + galleyBoxEditor.getHalfIconWidth()));

                            gridSizeChangeV.setSize(60, (int) gridSizeChangeV.getPreferredSize().getHeight());
                            gridSizeChangeV.setLocation(galleySelection.getX(),
                                    (theGrid.getY() + theGrid.getHeight()) - gridSizeChangeV.getHeight());

                            gridSizeChangeH.setSize(60, (int) gridSizeChangeH.getPreferredSize().getHeight());
                            // The horizontal stepper sits half a border (5 pixels) above the
                            // vertical one, and the fit button a full border above that.
                            gridSizeChangeH.setLocation(gridSizeChangeV.getX(), gridSizeChangeV.getY()
                                    - ((aBorder / 2) + gridSizeChangeH.getHeight()));

                            fitGridSize.setSize(fitGridSize.getPreferredSize());
                            fitGridSize.setLocation(galleySelection.getX(), gridSizeChangeH.getY()
                                    - (aBorder + fitGridSize.getHeight()));
                            break;
                        } else {
                            int titleHeight = 0;
                            titleHeight = Galley.this.getTitleHeight();

                            // The combo gets what remains after four 10-pixel borders and two
                            // 90-pixel slots for the type chooser and lose-position box. For
                            // example, a 600-pixel panel gives 600 - 220 = 380.
                            int gw = parent.getWidth() - (aBorder + aBorder + 90 + aBorder + 90 + aBorder);
                            // galleySelection
                            galleySelection.setLocation(aBorder, titleHeight + aBorder);
                            galleySelection.setSize(gw, (int) galleySelection.getPreferredSize().getHeight());

                            typeSelection
                                    .setLocation(galleySelection.getX() + galleySelection.getWidth() + aBorder, galleySelection.getY());
                            typeSelection.setSize(90, (int) typeSelection.getPreferredSize().getHeight());

                            if (losePositionBox != null) {
                                // The lose-position box fills the right-hand 90-pixel slot at the
                                // type chooser's row and height.
                                losePositionBox.setLocation(parent.getWidth() - (90 + aBorder), typeSelection.getY());
                                losePositionBox.setSize(90, typeSelection.getHeight());
                            }

                            theGrid.setVisible(true);
                            // The grid is inset by half an editor icon on the left and right.
                            theGrid.setLocation(galleyBoxEditor.getHalfIconWidth(), galleySelection.getY() + galleySelection.getHeight()
                                    + galleyBoxEditor.getHalfIconWidth());
                            theGrid.layoutGrid(w - 2 * galleyBoxEditor.getHalfIconWidth(), h
                                    - (Galley.this.theGrid.getY() + galleyBoxEditor.getHalfIconWidth()));
                        }
                        break;
                }
            } else {
                theGrid.setVisible(false);
            }
        }

        /**
         * Galley overrides getPreferredSize, so this null is not used for its own size.
         */
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }
    }

    /**
     * -1 means the state is derived: in NORMAL pegasus state it is 7 if the selected box is
     * splittable, else 11, and in other states 5. Any other value is passed to the editor
     * unchanged.
     */
    public void updateEditor(int isSplit) {

        if (isSplit == -1) {
            if (theModel.getPegasusState() == NORMAL_MODE) {
                if (galleyBoxEditor.getPegasus().isBoxSplittable(theSelectedBox)) {
                    galleyBoxEditor.setState(7);
                } else {
                    galleyBoxEditor.setState(11);
                }
            } else {
                galleyBoxEditor.setState(5);
            }
        } else {
            galleyBoxEditor.setState(isSplit);
        }
    }

    /**
     * Replaces theGrid only; oldGrid keeps the grid from install, and that is the one kill
     * releases.
     */
    public void setGrid(GalleyGrid g) {
        this.theGrid = g;
    }

    /**
     * Null unless the model needed a sub-galley when install ran.
     */
    public GalleyGridPanel getSubGalley() {
        return subGalley;
    }

    /**
     * galleySelection is null until install runs, so calls before that only reach the superclass.
     * The steppers are created together, so checking one covers both.
     */
    public void lafAttributeChanged(String att) {
        super.lafAttributeChanged(att);
        if (galleySelection != null) {
            galleySelection.setTitleFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")));

            if (gridSizeChangeH != null) {
                gridSizeChangeH.setTitleFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")));

                gridSizeChangeV.setTitleFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")));
            }

        }
    }

    /**
     * Only SELECTED events act. A galley choice is published with this panel as source and hint
     * NORMAL_MODE, then the grid ensures its size. A type choice stores currentSet and replays a
     * SELECTED event for the current galley entry. Only the source and state change of that event
     * are read here.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getSource() == galleySelection.getElement()) {
                Node newGalley = getSelectedGalley();
                getGlobalSelectionContoller().newNodeSelected(newGalley, this, NORMAL_MODE, null);
                theGrid.ensureGridSize();
                return;
            } else if (e.getSource() == typeSelection.getElement()) {

                currentSet = (GalleyEquipmentSetTypeE) typeSelection.getElement().getSelectedItem();

                // re-run the galley selection so the view reflects the new equipment type
                itemStateChanged(new ItemEvent(galleySelection.getElement(), 123, galleySelection.getElement()
                        .getSelectedItem(), ItemEvent.SELECTED));
                return;
            }
        }
    }

    /**
     * Applies the stepper value to the matching axis with blocking set. The editor is then
     * re-placed over the still-selected box, or hidden if none is selected, and the grid is laid
     * out again at its current size.
     */
    @Override
    public void valueChanged(NumericStepper source) {
        if (source == gridSizeChangeH.getElement()) {
            blocking = true;
            theGrid.setGridXCount(((Integer) source.getInputNr()).intValue());
            blocking = false;
        } else if (source == gridSizeChangeV.getElement()) {
            blocking = true;
            theGrid.setGridYCount(((Integer) source.getInputNr()).intValue());
            blocking = false;
        }
        activateEditor4Box(theSelectedBox);
        theGrid.layoutGrid(theGrid.getWidth(), theGrid.getHeight());
        theGrid.repaint(32);
    }

    /**
     * Probes two neighbours of currentBox in grid units: the box at its right edge and the box
     * 0.01 before its top edge. A splittable neighbour using alternatives gets inset 3 (right) or
     * 5 (top). Example: a box at (2, 4) of width 1 probes (3, 4) and (2, 3.99).
     */
    private void ensureEnclosingGalleyBoxes(GalleyBox currentBox) {
        double cx = currentBox.getDX() + currentBox.getDWidth();
        double cy = currentBox.getDY();
        GalleyBox rN = getGrid().getBox4Coordinate(cx, cy);

        if (rN != null && galleyBoxEditor.getPegasus().isBoxSplittable(rN)) {
            if (rN.isUseAlternatives()) {
                rN.useInset(3);
            }
        }
        cy = cy - 0.01;
        cx = currentBox.getDX();
        GalleyBox uN = getGrid().getBox4Coordinate2(cx, cy);
        if (uN != null && galleyBoxEditor.getPegasus().isBoxSplittable(uN)) {
            if (uN.isUseAlternatives()) {
                uN.useInset(5);
            }
        }
    }

    /**
     * Opens the editor only when both theSelectedBox and box are non-null, and never for the
     * lose-position box. Otherwise it disables the selected box's editor and fades the editor out
     * if it is showing. In NORMAL pegasus state the editor state comes from theSelectedBox; in
     * other states it comes from box's effected node.
     */
    @Override
    public void activateEditor4Box(GalleyBox box) {
        if (theSelectedBox != null && box != null) {
            if (theSelectedBox == losePositionBox) {
                if (galleyBoxEditor != null) {
                    deactivateEditor();
                }
                return;
            }
            theSelectedBox.setEditorEnabled(true);
            if (theModel.getPegasusState() == NORMAL_MODE) {
                Node pos = theSelectedBox.getNode();
                // Boxes with alternative positions get state 5 and splittable ones 7; both also
                // inset their splittable neighbours. All other boxes get state 11.
                if (pos.getChildNamed("alternativePositions").getChildCount() > 0) {
                    galleyBoxEditor.setState(5);

                    ensureEnclosingGalleyBoxes(theSelectedBox);
                } else if (galleyBoxEditor.getPegasus().isBoxSplittable(theSelectedBox)) {
                    galleyBoxEditor.setState(7);

                    ensureEnclosingGalleyBoxes(theSelectedBox);

                } else {
                    galleyBoxEditor.setState(11);
                }
                // The editor's info button is shown only for resizable boxes.
                if (box.isResizable()) {
                    ((GalleyBoxEditor) galleyBoxEditor).ensureInfoButton(true);
                } else {
                    ((GalleyBoxEditor) galleyBoxEditor).ensureInfoButton(false);
                }

            } else {

                if (box == null || box.getEffectedNode() == null) {
                    return;
                }
                // A box whose equipment type code matches the system's loose equipment type never
                // shows a label. Otherwise the label shows when labelConfiguration-display is true
                // or absent and generateReservedSpaceLabels is not true. For example, display true
                // with generate true gives false.
                Node n = box.getEffectedNode().getChildNamed("labelConfiguration-display");
                Node bo = box.getEffectedNode().getChildNamed("generateReservedSpaceLabels");

                galleyBoxEditor.setState(3);

                GalleyEquipmentTypeComplete t = (GalleyEquipmentTypeComplete) (box.getEffectedNode().getChildNamed("equipmentType"))
                        .getValue();

                @SuppressWarnings("unchecked")
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

                if (t.getCode().equals(settings.getLooseEquipmentType().getCode())) {
                    galleyBoxEditor.setLabelActive(false);
                } else {
                    Boolean b = true;

                    if (n != null && n.getValue() != null) {
                        b = (Boolean) n.getValue();
                    }

                    if (bo != null && bo.getValue() != null) {
                        b = b & !((Boolean) bo.getValue()).booleanValue();
                    }

                    if (Boolean.TRUE.equals(b)) {
                        galleyBoxEditor.setLabelActive(true);
                    } else {
                        galleyBoxEditor.setLabelActive(false);
                    }

                }
            }

            // At progress 0 the editor is placed and faded in; when it is already showing it is
            // only moved and resized. Example: a 50x30 box at (40, 20) in a grid at (100, 60) with
            // offsets 8 and 6 puts the editor at (132, 74) with size 66x42.
            if (galleyBoxEditor.getProgress() == 0) {
                setComponentZOrder(galleyBoxEditor, 0);
                galleyBoxEditor.setLocation(box.getX() + theGrid.getX() - galleyBoxEditor.getXOffset(), box.getY() + theGrid.getY()
                        - galleyBoxEditor.getYOffset());
                galleyBoxEditor
                        .setSize(box.getWidth() + (2 * galleyBoxEditor.getXOffset()), box.getHeight() + (2 * galleyBoxEditor.getYOffset()));
                galleyBoxEditor.fadeIn();
                invalidate();
            } else {
                setComponentZOrder(galleyBoxEditor, 0);
                galleyBoxEditor.setLocation(box.getX() + theGrid.getX() - galleyBoxEditor.getXOffset(), box.getY() + theGrid.getY()
                        - galleyBoxEditor.getYOffset());
                galleyBoxEditor
                        .setSize(box.getWidth() + (2 * galleyBoxEditor.getXOffset()), box.getHeight() + (2 * galleyBoxEditor.getYOffset()));
                invalidate();
            }

        } else {
            if (theSelectedBox != null) {
                theSelectedBox.setEditorEnabled(false);
            }
            if (galleyBoxEditor.getProgress() > 0) {
                galleyBoxEditor.fadeOut(false);
            }
        }

    }

    @Override
    public AbstractGalleyBoxEditor getEditor() {
        return galleyBoxEditor;
    }

    /**
     * The titled items themselves are handed over; typeSelection is null in NORMAL pegasus state.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        CheckedListAdder.addToList(components, galleySelection);
        CheckedListAdder.addToList(components, typeSelection);
        return components;
    }

    public void setVisibleContainer(VisibleContainer pane) {
        // Not needed by this implementation
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /**
     * Mirrors the grid counts into the steppers, truncated to int, except while valueChanged is
     * driving the change.
     */
    @Override
    public void gridResized(double theGridCountX, double theGridCountY) {
        if (gridSizeChangeH != null && !blocking) {

            gridSizeChangeH.getElement().setInputNr((int) theGridCountX);
        }
        if (gridSizeChangeV != null && !blocking) {
            gridSizeChangeV.getElement().setInputNr((int) theGridCountY);
        }
    }

    /**
     * Fit button: scans every default position of every stowage position specification for its far
     * edge (location plus size). The grid is then sized to one cell past the largest edge, never
     * below 5 by 8 since the maxima start at 4 and 7. Example: x 6 with width 2 gives maxDX 8 and
     * a width of 9.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        double maxDX = 4;
        double maxDY = 7;
        // With no galley in the model there is nothing to measure, so the grid is left unchanged.
        if (theModel.getNode() == null) {
            return;
        }
        Node poses = theModel.getNode().getChildNamed("stowagePositionSpecifications");
        Iterator<Node> it = poses.getChilds();
        while (it.hasNext()) {
            Node n = it.next();
            Node defaults = n.getChildNamed("defaultPositions");
            Iterator<Node> it2 = defaults.getChilds();
            while (it2.hasNext()) {
                Node nn = it2.next();
                Node<Double> xn = nn.getChildNamed("location-x");
                Node<Double> wn = nn.getChildNamed("type-size-width");
                Node<Double> yn = nn.getChildNamed("location-y");
                Node<Double> hn = nn.getChildNamed("type-size-height");
                double nx = xn.getValue() + wn.getValue();
                double ny = yn.getValue() + hn.getValue();

                if (nx > maxDX) {
                    maxDX = nx;
                }
                if (ny > maxDY) {
                    maxDY = ny;
                }
            }
        }
        ensureGridSize(maxDX + 1, maxDY + 1, true);
        theGrid.repaint(32);
    }

    /**
     * Focus goes to the galley combo.
     */
    @Override
    public void requestFocusInWindowNow() {
        galleySelection.requestFocusInWindowNow();
    }

    /**
     * Expects xargs[0] as the node to copy and xargs[1] as the target. The target is either a node
     * or a StowingListTemplateLight, which is first wrapped in a node by the default node creator.
     * The copied box is then pasted onto the current selection with that target. A null array is
     * ignored.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {

        if (xargs == null) {
            return;
        }

        Node n = ((Node) xargs[0]);

        Node n2 = null;
        StowingListTemplateLight stw = null;
        if (xargs[1] instanceof StowingListTemplateLight) {
            n2 = INodeCreator.getDefaultImpl().getNode4DTO(xargs[1], false, false);

        } else {
            n2 = ((Node) xargs[1]);
        }

        pegasus.tryToCopyBox(n);
        pegasus.tryToPasteBox(pegasus.getCurrentSelection(), n2);

    }

    /**
     * Clears both the combo and addedGalleys so the two stay in step; the item listener stays
     * attached while the items are removed.
     */
    public void clearGalleyList() {
        this.galleySelection.getElement().removeAllItems();
        addedGalleys.clear();
    }
}
