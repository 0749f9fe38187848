/*
 * Renders and edits one galley as a Swing panel by wrapping a GalleyGrid and passing most size,
 * collision and box lookups on to it, while a GalleyModel, a DragController and a
 * GlobalSelectionController are attached through setters after construction. During a drag, free
 * space is probed with isEmptyField and a pixel point is snapped to discrete grid indices. The
 * result either drives a hatched highlight shape or is written into the box's Node children, and
 * every node edit carries one undo id that belongs to this panel. The selection is held in
 * theSelectedBox and passed on to the global controller, and setNullSelection swaps the grid for a
 * dashed cross when nothing is selected. The grid and model must be set before kill, which
 * releases them together with the lazily created shapes.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.GlobalSelectionController;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.FadebleShape;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.LoadingStateComponent;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * <code>GalleyGridPanel</code> represents a GalleyPanel and handles actions. This class also have
 * the Default Renderer for a galley-node. Override some methods to implement special renderer.
 * 
 */
public abstract class GalleyGridPanel extends FadeInOutPanel implements LoadingStateComponent {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * GalleyGrid representing a grid.
     */
    protected GalleyGrid theGrid;

    /**
     * GalleyBox representing the selected box. Everything else is unselected!
     */
    protected GalleyBox theSelectedBox;

    /**
     * Dragcontroller which handles the whole drag and drop.
     */
    protected DragController theDragController;

    /**
     * GlobalSelectionController.
     */
    protected GlobalSelectionController theGlobalSeletionController;

    /**
     * Controller and gui model.
     */
    protected GalleyModel theModel;

    /**
     * When nothing is selected
     */
    protected FadebleShape notSelectedShape;

    /**
     * true when nothing is selected
     */
    protected boolean isNullSelection;

    /**
     * is the highlitghting shape when an empty space is selected
     */
    protected FadebleShape selectionShape;

    /**
     * so we can add stuff to the translations
     */
    protected PegasusSubModule pegasus;

    /**
     * is used to only add one undo operation (synchrone changes on nodes)
     */
    private long unDoId;

    /**
     * Constructor.
     * 
     * @param pegasus
     *            the pegasus submodule
     * @param hasTitle
     *            true when it has a title, false when not.
     */
    public GalleyGridPanel(PegasusSubModule pegasus, boolean hasTitle) {
        super(hasTitle);
        this.pegasus = pegasus;
        // Set once here and never changed by the code shown, so every setValue and addChild issued
        // by this panel carries the same id.
        unDoId = System.currentTimeMillis();
        // Runs while theGrid and theModel are still null, so any override of lafAttributeChanged
        // reached from here must not touch them.
        lafAttributeChanged("All attribues changed");
    }

    /**
     * Constructor.
     * 
     * @param pegasus
     *            the pegasus submodule.
     */
    public GalleyGridPanel(PegasusSubModule pegasus) {
        this(pegasus, false);
    }

    /**
     * Returns the EquipmentSetType the current Panel is rendering, if not decided yet, then null
     * is returned.
     * 
     * @return the rendering equipment type.
     */
    public GalleyEquipmentSetTypeE getCurrentEquipmentType() {
        // Default for panels that have not chosen a set type; subclasses that render a specific
        // type return it instead.
        return null;
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before touching the fields that the first
        // call already nulled.
        if (isKilled()) {
            return;
        }
        super.kill();
        // theGrid and theModel are dereferenced without a null check, so both must be assigned
        // (via the subclass and setMode) before kill is called.
        theGrid.kill();
        theGrid = null;
        theSelectedBox = null;
        theDragController = null;
        theGlobalSeletionController = null;
        theModel.kill();
        theModel = null;

        // Both shapes are created lazily, by setNullSelection/generateShape and
        // createHighLightShape, so they may never have existed.
        if (notSelectedShape != null) {
            notSelectedShape.kill();
        }
        notSelectedShape = null;

        if (selectionShape != null) {
            selectionShape.kill();
        }
        selectionShape = null;

    }

    /**
     * Returns an instance of AbstractGalleyBoxEditor which will be used to edit GalleyBox.
     * 
     * @return AbstractGalleyBoxEditor.
     */
    public abstract AbstractGalleyBoxEditor getEditor();

    /**
     * this method will start from the clicked point ant choose the maximal possible space which
     * results in the maximal used multiplier
     * 
     * @param x
     * @param y
     * 
     * @return the space possible for this coordinates
     */
    public GridSpace getMaxSpace(int x, int y) {
        // The search starts from a footprint of half a cell in depth and one cell in height, which
        // is the smallest size the later phases grow from.
        double currentDepth = 0.5;
        double currentHeight = 1;
        int currentX = x;
        int currentY = y;

        boolean unableToHighLight = false;
        boolean found = false;

        // first we gon up
        while (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1 && currentY > 0) {
            currentY -= theGrid.getGridSizeY();
            found = true;
        }
        if (found) {
            // Steps back to the last position that tested free. If the very first probe failed,
            // the start point itself is occupied, so no space exists.
            currentY += theGrid.getGridSizeY();
            found = false;
        } else {
            // nothing on top was found the rect will always be there
            // right here.
            unableToHighLight = true;
        }
        if (!unableToHighLight) {
            // now we go left
            while (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1 && currentX > 0) {
                currentX -= theGrid.getGridSizeX() / 2;
                found = true;
            }
            if (found) {
                currentX += theGrid.getGridSizeX() / 2;
                found = false;
            } else {
                unableToHighLight = true;
            }
        }
        if (!unableToHighLight) {
            // we go forward
            while (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1
                    && currentDepth <= theGrid.getGridCountX()) {
                currentDepth += 0.5;
                found = true;
            }
            if (found) {
                currentDepth -= 0.5;
                found = false;
            } else {
                unableToHighLight = true;
            }
        }
        if (!unableToHighLight) {
            // we go down
            while (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1
                    && currentHeight <= theGrid.getGridCountY()) {
                currentHeight += 1;
                found = true;
            }
            if (found) {
                currentHeight -= 1;
                found = false;
            } else {
                unableToHighLight = true;
            }
        }
        if (unableToHighLight) {
            // we are not able to create the highlight :(
            return null;
        }
        // The pixel corner reached by the walk is converted to discrete grid indices for the final
        // size, so the GridSpace holds indices and multipliers, not pixels.
        double cX = theGrid.getDiscretIndexX(currentX, currentDepth);
        double cY = theGrid.getDiscretIndexY(currentY, currentHeight);
        return new GridSpace(cX, cY, currentDepth, currentHeight);
    }

    /**
     * sets the mous position as drag point
     * 
     * @param x
     *            the mouse x as int
     * @param y
     *            the mouse y as int
     * @return true when highlitghting is possible, false when not.
     */
    public boolean highlightMaxSpace(double x, double y) {
        // Runs the same four-phase search as getMaxSpace on the truncated coordinates; a change to
        // one phase should be mirrored there so that the highlighted area and the returned space
        // stay identical.
        double currentDepth = 0.5;
        double currentHeight = 1;
        int currentX = (int) x;
        int currentY = (int) y;

        boolean unableToHighLight = false;
        boolean found = false;

        // first we gon up
        while (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1 && currentY > 0) {
            currentY -= theGrid.getGridSizeY();
            found = true;
        }
        if (found) {
            currentY += theGrid.getGridSizeY();
            found = false;
        } else {
            // nothing on top was found the rect will always be there
            // right here.
            unableToHighLight = true;
        }
        if (!unableToHighLight) {
            // now we go left
            while (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1 && currentX > 0) {
                currentX -= theGrid.getGridSizeX() / 2;
                found = true;
            }
            if (found) {
                currentX += theGrid.getGridSizeX() / 2;
                found = false;
            } else {
                unableToHighLight = true;
            }
        }
        if (!unableToHighLight) {
            // we go forward
            while (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1
                    && currentDepth <= theGrid.getGridCountX()) {
                currentDepth += 0.5;
                found = true;
            }
            if (found) {
                currentDepth -= 0.5;
                found = false;
            } else {
                unableToHighLight = true;
            }
        }
        if (!unableToHighLight) {
            // we go down
            while (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1
                    && currentHeight <= theGrid.getGridCountY()) {
                currentHeight += 1;
                found = true;
            }
            if (found) {
                currentHeight -= 1;
                found = false;
            } else {
                unableToHighLight = true;
            }
        }
        if (!unableToHighLight) {
            // The final footprint is checked once more before the grid multiplier and drag point
            // are updated, so a failed recheck leaves the previous highlight in place while the
            // method still reports success.
            if (isEmptyField(currentX, currentY, currentDepth, currentHeight, currentDepth) == 1) {
                theGrid.setMultiplier(currentDepth, currentHeight, currentDepth);
                theGrid.highlightPoint(currentX, currentY);
                createHighLightShape();
            }
        } else {
            // The point (-1, -1) clears the grid's drag point, and the hatch is faded out rather
            // than removed so that it can be reused.
            theGrid.highlightPoint(-1, -1);
            if (selectionShape != null) {
                selectionShape.setProgress(0);
            }
        }
        // Schedules a repaint within 32 ms for both outcomes, since either the highlight or its
        // removal must become visible.
        repaint(32L);
        return !unableToHighLight;
    }

    /**
     * is just the delegate
     * 
     * @param w
     *            the width as double
     * @param h
     *            the height as double
     * @param doitAnyway
     *            true when it should be inserted anyway.
     */
    public void ensureGridSize(double w, double h, boolean doitAnyway) {
        // The flag is handed on unchanged; its effect depends entirely on
        // GalleyGrid.ensureGridSize.
        theGrid.ensureGridSize(w, h, doitAnyway);
    }

    /**
     * is true if there are no element selected
     * 
     * @return true when null is selected
     */
    public boolean isNullSelection() {
        return isNullSelection;
    }

    /**
     * pedals dropped deactivate the editor (because we just delete boxes after removing a
     * pedal/engine/...)
     * 
     * @param box
     *            the galleyBox dropped
     */
    public void deactivateEditorIfDeleted(GalleyBox box) {
    }

    /**
     * can be overridden but do not need to
     */
    protected void deactivateEditor() {
    }

    /**
     * defines what is selected: null selection or an equipment set or rather a sub set.
     * 
     * @param isNullSelection
     *            true when nothing is selected, false when not.
     */
    public void setNullSelection(boolean isNullSelection) {
        // Acts only on a real change, so repeated calls with the same value neither re-add
        // components nor restart the fades.
        if (this.isNullSelection != isNullSelection) {
            // The cross shape is built on first use at the panel's current size and inserted at
            // index 0, which in Swing is the topmost position.
            if (notSelectedShape == null) {
                generateShape(getWidth(), getHeight());
                notSelectedShape.setUseAddHeight(true);
                add(notSelectedShape, 0);
            }
            if (isNullSelection) {
                // With nothing selected, the cross is brought to the front at full progress, the
                // grid is taken out of the panel, and any highlight is hidden.
                setComponentZOrder(notSelectedShape, 0);
                notSelectedShape.setProgress(1);
                remove(theGrid);
                if (selectionShape != null) {
                    selectionShape.setProgress(0f);
                }
            } else {
                notSelectedShape.setProgress(0);
                // The grid is re-added at the top, and then the highlight shape is raised above
                // it, because the later setComponentZOrder call wins the front position.
                add(theGrid, 0);
                theGrid.setProgress(1);
                if (selectionShape != null) {
                    setComponentZOrder(selectionShape, 0);
                }
            }
            this.isNullSelection = isNullSelection;
            repaint(32L);
        }
    }

    /**
     * generates the shape
     * 
     * @param w
     *            the width
     * @param h
     *            teh height
     */
    protected void generateShape(int w, int h) {
        GeneralPath path = new GeneralPath();
        // The path holds two diagonals inset 2 px from the edges and starting below the title,
        // which forms an X. It uses the panel's current size, while w and h only size the
        // component.
        path.moveTo(2, getTitleHeight());
        path.lineTo(getWidth() - 2, getHeight() - 2);
        path.moveTo(getWidth() - 2, getTitleHeight());
        path.lineTo(2, getHeight() - 2);
        if (notSelectedShape == null) {
            notSelectedShape = new FadebleShape(path, false);
            notSelectedShape.setText(Words.NoEquipmentIsSelected);
            // A single-element dash array makes the dash and the gap the same length, taken from
            // the look-and-feel attribute.
            float[] dash = new float[1];
            dash[0] = AttributesConverter.getFloat4String(
                    AttributeLoader.getAttributeLoader().getAttribute("table_detailsparagraph_shape_dash"));
            notSelectedShape.setShapeStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0));
            notSelectedShape.setOutLineColor(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                    .getAttribute("default_line_color")));
            notSelectedShape.setProgress(1);
            notSelectedShape.setSize(w, h);
        } else {
            notSelectedShape.setShape(path);
            notSelectedShape.setSize(w, h);
        }
        // Applied on both the creation and the reuse path, so the fader stays permanent even after
        // the shape has been rebuilt.
        notSelectedShape.getFader().setPermanent(true);
    }

    /*
     * (non-Javadoc)
     * ch.selsalia.pegasus.client.util.LoadingStateComponent#activateDataLoadingAnimation(java.lang.
     * String, java.lang.Integer, java.lang.Integer)
     */
    @Override
    public void activateDataLoadingAnimation(String text, Integer min, Integer max) {
        // Disables the panel for the duration of a load; the text and range arguments are ignored.
        setEnabled(false);
    }

    /*
     * (non-Javadoc)
     * ch.selsalia.pegasus.client.util.LoadingStateComponent#deactivateDataLoadingAnimation()
     */
    @Override
    public void deactivateDataLoadingAnimation() {
        // Re-enables input once loading ends; it must be paired with activateDataLoadingAnimation,
        // which is the only place that disables the panel.
        setEnabled(true);
    }

    /**
     * Inserts new Box based on Node.
     * 
     * @param node
     *            Node representing a galley-node.
     */
    public void insertSelectivGalley(Node node) {

    }

    /**
     * Removes a box based on a given Node.
     * 
     * @param node
     *            Node representing a galley-node.
     */
    public void removeSelectivGalley(Node node) {

    }

    /**
     * Sets a box selected based on a given Node.
     * 
     * @param galleyNode
     *            Node representing a galley-node.
     */
    public void setSelectedGalley(Node galleyNode) {

    }

    /**
     * Selects the first galley of the model.
     */
    public void selectFirstGalley() {

    }

    /**
     * Returns a Node which represents a customized Galley.
     * 
     * @return Node which represents a customized Galley.
     */
    public Node getSelectedGalley() {
        // Default with no galley chosen; subclasses that track a selected galley override this.
        return null;
    }

    /**
     * Returns GalleyBox based on a given Node.
     * 
     * @param node
     *            Node.
     * @return GalleyBox.
     */
    public GalleyBox getBox4Node(Node node) {
        // Lookup is handed entirely to the grid; a node without a box results in whatever the grid
        // returns.
        return theGrid.getBox4Node(node);
    }

    /**
     * Returns GalleyBox based on given x and y position.
     * 
     * @param x
     *            horizontal position.
     * @param y
     *            vertical position.
     * @return GalleyBox.
     */
    public GalleyBox getBox4Coordinates(double x, double y) {
        return theGrid.getBox4Coordinate(x, y);
    }

    /**
     * Returns a GalleyBox based on the given Coordinates. This method checks if there is a box at
     * the given position.
     * 
     * @param x
     *            horizontal position.
     * @param y
     *            vertical position.
     * @return GalleyBox when one was found or null.
     */
    public GalleyBox getBox4ConcretCoordinates(double x, double y) {
        // The coordinates are truncated to ints, and the intersection is tested first so that a
        // point outside every box returns null instead of going to getIntersectingBox.
        int tx = (int) x;
        int ty = (int) y;
        if (theGrid.intersectsBox(tx, ty)) {
            return theGrid.getIntersectingBox(tx, ty);
        } 
        return null;
    }

    /**
     * Sets selected GalleyBox.
     * 
     * @param box
     *            GalleyBox.
     * @param level
     *            Selection level.
     */
    public void setSelectedBox(GalleyBox box, int level) {
        // Works by identity, so selecting the same box again neither resets its level nor
        // repaints.
        if (box != theSelectedBox) {
            if (theSelectedBox != null) {
                // The previous box is set to the fixed level 7 before the new box gets the
                // caller's level. Unlike selectBox, the global controller is not told.
                theSelectedBox.setSelected(7);
            }
            theSelectedBox = box;
            if (theSelectedBox != null) {
                box.setSelected(level);
            }
            repaint(32L);
        }
    }

    /**
     * Sets a Box selected and notifies global selection controller with the information.
     * 
     * @param box
     *            GalleyBox which is selected.
     * @param x
     *            horizontal position.
     * @param y
     *            vertical position.
     */
    public void selectBox(GalleyBox box, int x, int y) {
        // Nothing changes when no box was selected and none is requested; a null box with an
        // existing selection still goes through and clears it.
        if (theSelectedBox == null && box == null) {
            return;
        }
        Node<?> node = null;
        if (box == null) {
            node = null;
        } else if (box.getBoxNode().getValue() instanceof GalleyEquipmentComplete) {
            node = box.getNode();
        } else {
            node = box.getBoxNode();
        }
        theSelectedBox = box;
        // The controller must already be set by setGlobalSelectionController, because it is called
        // without a null check; the box is passed in two argument positions, with -1 between them.
        theGlobalSeletionController.newNodeSelected(node, box, -1, box);
    }

    /**
     * Activates new editor for a GalleyBox.
     * 
     * @param box
     *            GalleyBox.
     */
    public void activateEditor4Box(GalleyBox box) {
    }

    /**
     * Sets selection state for a Node.
     * 
     * @param parent
     *            Node.
     * @param level
     *            Selection level.
     */
    public void selectNode(Node<?> parent, int level) {
        // Levels are applied by the grid to the boxes that match the node, followed by a short
        // repaint to show them.
        theGrid.selectNode(parent, level);
        repaint(32L);
    }

    /**
     * Highlights a Grid.
     * 
     * @param x
     *            horizontal position.
     * @param y
     *            vertical position.
     */
    public void highlightGrid(int x, int y) {
        // Uses the multipliers already stored in the grid; a highlight appears only if that
        // footprint is free and has a non-zero width or depth, so a zero-sized footprint always
        // clears the highlight.
        if (isEmptyField(x, y, theGrid.getMultiplierX(), theGrid.getMultiplierY(), theGrid.getMultiplierZ()) > 0
                && (theGrid.getMultiplierX() != 0 || theGrid.getMultiplierZ() != 0)) {
            theGrid.highlightPoint(x, y);
            createHighLightShape();
        } else {
            // Unlike highlightMaxSpace, no repaint is scheduled here; the caller must repaint to
            // show the change.
            theGrid.highlightPoint(-1, -1);
            if (selectionShape != null) {
                selectionShape.setProgress(0);
            }
        }
    }

    /**
     * creates the selection shape (hatch scaled)
     */
    protected void createHighLightShape() {
        // Without a drag point there is nothing to mark, and the existing shape is left as it was.
        if (theGrid.getDragPoint() != null) {
            int aX = (int) theGrid.getDragPoint().getX();
            int aY = (int) theGrid.getDragPoint().getY();

            // The drag pixel is snapped to a discrete cell index for the current footprint size,
            // so the hatch always aligns with the grid cells.
            double cX = theGrid.getDiscretIndexX(aX, theGrid.getMultiplierX());
            double cY = theGrid.getDiscretIndexY(aY, theGrid.getMultiplierY());

            // Index times cell size gives a pixel position inside the grid, and adding the grid
            // offset and the grid's own location maps it into this panel; for example, index 2.5
            // with 40 px cells, offset 10 and grid x 5 gives 115.
            int aRectX = (int) (cX * theGrid.getGridSizeX());
            int aRectY = (int) (cY * theGrid.getGridSizeY());
            aRectX += theGrid.getGridOffsetX() + theGrid.getX();
            aRectY += theGrid.getGridOffsetY() + theGrid.getY();

            // Width is cells times multiplier plus the selection overhead on both sides; for
            // example, 40 px cells, multiplier 1.5 and overhead 3 give 60 + 6 = 66 px.
            int sw = (int) (theGrid.getGridSizeX() * theGrid.getMultiplierX()) + 2 * theGrid.getSelectionOverHead();
            int sh = (int) (theGrid.getGridSizeY() * theGrid.getMultiplierY()) + 2 * theGrid.getSelectionOverHead();

            // Builds a hatch fill of sw by sh with lines at an angle of π/6, that is 30 degrees.
            Shape s = DrawToolkit.createHatchTexture(sw, sh, Math.PI / 6, 5);

            // Created once and added at index 0 so that it draws above the grid; later calls only
            // swap the shape, move it, resize it and restore full progress.
            if (selectionShape == null) {
                selectionShape = new FadebleShape(s, false);
                selectionShape.setSurround(true);
                selectionShape.setClipingArea(new Rectangle2D.Double(0, 0, sw, sh));
                selectionShape.setClipFillColor(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                        .getAttribute("gc_galley_highlight_fill_color")));
                selectionShape.setOutLineColor(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                        .getAttribute("gc_galley_highlight_color")));
                selectionShape.setSurroundColor(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                        .getAttribute("gc_galley_highlight_outline_color")));
                selectionShape.setProgress(1f);
                selectionShape.setLocation(aRectX, aRectY);
                // The component is one pixel larger than its clip area in each direction.
                selectionShape.setSize(sw + 1, sh + 1);
                add(selectionShape, 0);
            } else {
                selectionShape.setShape(s);
                selectionShape.setLocation(aRectX, aRectY);
                selectionShape.setClipingArea(new Rectangle2D.Double(0, 0, sw, sh));
                selectionShape.setSize(sw + 1, sh + 1);
                selectionShape.setProgress(1f);
            }

        }
    }

    /**
     * Returns if multiplier have enough space
     * 
     * @param x
     *            for field.
     * @param y
     *            for field.
     * @param xdSize
     *            of box.
     * @param ydSize
     *            of box.
     * @param zdSize
     *            of box.
     * @return -1 if we have a collision with a port or side, 0 if we have a collision with a box,
     *         1 if we don't have a collision.
     */
    public int isEmptyField(int x, int y, double xdSize, double ydSize, double zdSize) {
        // Result codes, per the Javadoc: 1 means free, 0 a box collision and -1 a port or side
        // collision; callers here test for 1 or for greater than 0.
        return theGrid.isEmptyField(x, y, xdSize, ydSize, zdSize);
    }

    /**
     * Returns if this field is empty. Coordinates are already discretized.
     * 
     * @param x
     *            coordinate.
     * @param y
     *            coordinate.
     * @param xSize
     *            in GalleyGridUnits
     * @param ydSize
     *            in GalleyGridUnits
     * @return True when we have space for the given box.
     */
    public int isDiscretEmptyField(double x, double y, double xSize, double ydSize) {
        // Same codes as isEmptyField, but x and y are already grid indices, so no pixel snapping
        // takes place.
        return theGrid.isDiscretEmptyField(x, y, xSize, ydSize);
    }

    /**
     * Sets the multiplier of GalleyGrid.
     * 
     * @param xm
     *            Multiplier width.
     * @param ym
     *            Multiplier height.
     * @param zm
     *            Multiplier depth.
     */
    public void setMultiplier(double xm, double ym, double zm) {
        theGrid.setMultiplier(xm, ym, zm);
    }

    /**
     * Returns if Box is draggable.
     * 
     * @param type
     *            Node of a galley-node.
     * @return true if draggable otherwise false.
     */
    public boolean isBoxDraggable(Node<Integer> type) {
        return theGrid.isDraggableBox(type);
    }

    /**
     * Returns if Box is selectable.
     * 
     * @param type
     *            Node of a galley-node.
     * @return true if selectable otherwise false.
     */
    public boolean isBoxSelectabe(Node<Integer> type) {
        return theGrid.isBoxSelectable(type);
    }

    /**
     * Removes a box from the grid.
     * 
     * @param galleyBox
     *            GalleyBox.
     */
    public void removeBox(GalleyBox galleyBox) {
        theGrid.removeBox(galleyBox);
    }

    /**
     * Insert a box.
     * 
     * @param boxNode
     *            Node of a GalleuNode.
     * @return GalleyBox.
     */
    public GalleyBox insertBox(Node<String> boxNode) {
        // The new box is tied to this panel and registered with the grid before its fade starts.
        GalleyBox aBox = new GalleyBox(pegasus, boxNode, this);
        theGrid.addBox(aBox);
        aBox.fadeIn();
        // Progress is reset to 0 right after fadeIn is started, so the box begins from zero
        // progress whatever state fadeIn left it in.
        aBox.setProgress(0);
        return aBox;
    }

    /**
     * Adds a GalleyBox to the SpecialList.
     * 
     * @param box
     *            GalleyBox which needs not to be calculated for collisions...
     */
    public void addSpecialBox(GalleyBox box) {
        theGrid.addSpecialBox(box);
    }

    /**
     * Add a special box...
     * 
     * @param x
     * @param y
     * @param aBox
     */
    public void addSpecialBox(int x, int y, GalleyBox aBox) {
        // The x index is snapped with the box depth on a subgrid and with its width otherwise; the
        // y index always uses the box height.
        double aX = theGrid.getDiscretIndexX(x, aBox.getDWidth());
        if (isSubGrid()) {
            aX = theGrid.getDiscretIndexX(x, aBox.getDDepth());
        } else {
            aX = theGrid.getDiscretIndexX(x, aBox.getDWidth());
        }

        double aY = theGrid.getDiscretIndexY(y, aBox.getDHeight());

        // The point must lie on an existing box, because underBox is dereferenced without a check.
        GalleyBox underBox = theGrid.getIntersectingBox(x, y, true);
        Node parent = aBox.getNode().getParent();
        // Re-parents the special box onto the box underneath by copying that box's node value into
        // the special box's parent node.
        parent.setValue(underBox.getNode().getValue(), unDoId);

        // A null from getChildNamed fails the instanceof checks below, so a missing coordinate
        // child is skipped silently, except ZCoord, which is created.
        Node<Double> yPos = aBox.getNode().getChildNamed(new String[]{"YCoord"});
        if (isSubGrid()) {
            Node<Double> zPos = aBox.getNode().getChildNamed(new String[]{"ZCoord"});
            // On a subgrid a missing ZCoord child is created and attached with the shared undo id,
            // so it is reverted together with the value written into it.
            if (zPos == null) {
                zPos = new Node<Double>();
                zPos.setName("ZCoord");
                aBox.getNode().addChild(zPos, unDoId);
            }
            if (zPos instanceof Node) {
                // On a subgrid the horizontal index is stored as Z, not X, because the subgrid's
                // horizontal axis is depth.
                zPos.setValue(Double.valueOf(aX), unDoId);
            }
        } else {
            Node<Double> xPos = aBox.getNode().getChildNamed(new String[]{"XCoord"});
            if (xPos instanceof Node) {
                xPos.setValue(Double.valueOf(aX), unDoId);
            }
        }

        if (yPos instanceof Node) {
            yPos.setValue(Double.valueOf(aY), unDoId);
        }

        aBox.setGalley(this);

        // Calls the single-argument overload, which puts the box on the grid's special list and
        // not on the normal box list.
        addSpecialBox(aBox);
    }

    /**
     * adds a box to the grid this can be used from external components
     * 
     * @param box
     *            the box
     */
    public void addBox(GalleyBox box) {
        // Adds without touching the box's node coordinates, unlike the positional overload below,
        // which writes them first.
        theGrid.addBox(box);
    }

    /**
     * Adds a box based on a node.
     * 
     * @param x
     *            position.
     * @param y
     *            position.
     * @param clone
     *            the node of the box.
     */
    public GalleyBox addBox(int x, int y, Node clone) {
        // Delegates with no replacement value.
        return addBox(x, y, clone, null);
    }

    /**
     * Adds a box based on a node.
     * 
     * @param x
     *            position.
     * @param y
     *            position.
     * @param clone
     *            the node of the box.
     * @param newValue
     *            String value for node.
     */
    public GalleyBox addBox(int x, int y, Node clone, String newValue) {
        // Creation, registration and fade-in all go through insertBox.
        return insertBox(clone);
    }

    /**
     * Add or rather reposition a box.
     * 
     * @param x
     *            position.
     * @param y
     *            position.
     * @param aBox
     *            GalleyBox.
     */
    public void addBox(int x, int y, GalleyBox aBox) {
        // Snaps the drop pixel to grid indices in the same way as addSpecialBox, using depth on a
        // subgrid and width otherwise.
        double aX = 0;
        if (isSubGrid()) {
            aX = theGrid.getDiscretIndexX(x, aBox.getDDepth());
        } else {
            aX = theGrid.getDiscretIndexX(x, aBox.getDWidth());
        }

        double aY = theGrid.getDiscretIndexY(y, aBox.getDHeight());

        // When the model's pegasus state is 3, the location-x and location-y children are written
        // instead of the coordinates-* children, and no depth coordinate is stored.
        if (theModel.getPegasusState() == 3) {
            Node<Double> yPos = aBox.getBoxNode().getChildNamed(new String[]{"location-y"});
            Node<Double> xPos = aBox.getBoxNode().getChildNamed(new String[]{"location-x"});
            if (yPos instanceof Node) {
                yPos.setValue(Double.valueOf(aY), unDoId);
            }
            if (xPos instanceof Node) {
                xPos.setValue(Double.valueOf(aX), unDoId);
            }
            // Every entry under the grandparent's alternativePositions receives the same location,
            // so all alternatives move with the box; that node and each child's location-x and
            // location-y must exist, as none of them is null-checked.
            Node alternatives = aBox.getBoxNode().getParent().getParent()
                    .getChildNamed(new String[]{"alternativePositions"});
            Iterator<Node> it = alternatives.getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                n.getChildNamed(new String[]{"location-y"}).setValue(Double.valueOf(aY), unDoId);
                n.getChildNamed(new String[]{"location-x"}).setValue(Double.valueOf(aX), unDoId);
            }
        } else {
            // In every other state, the coordinates-* children hold the position, and missing
            // children are skipped through the instanceof checks.
            Node<Double> yPos = aBox.getBoxNode().getChildNamed(new String[]{"coordinates-y"});
            if (isSubGrid()) {
                Node<Double> zPos = aBox.getBoxNode().getChildNamed(new String[]{"coordinates-z"});
                if (zPos instanceof Node) {
                    zPos.setValue(Double.valueOf(aX), unDoId);
                }
            } else {
                Node<Double> xPos = aBox.getBoxNode().getChildNamed(new String[]{"coordinates-x"});
                if (xPos instanceof Node) {
                    xPos.setValue(Double.valueOf(aX), unDoId);
                }
            }

            if (yPos instanceof Node) {
                yPos.setValue(Double.valueOf(aY), unDoId);
            }
        }

        // The box is re-bound to this panel before it is registered, which also handles boxes
        // moved in from another galley panel.
        aBox.setGalley(this);

        // The grid is only told after the node values are written, so it sees the new coordinates
        // when it adds the box.
        theGrid.addBox(aBox);
    }

    public boolean containsBox(GalleyBox box) {
        // Membership is decided by the grid.
        return theGrid.containsBox(box);
    }

    /**
     * Enable all nescessary settings like grid outline and fadeIn animation for the whole grid.
     */
    public void startDragging() {
        // Grid lines are shown only when the model has a node, so an empty galley shows no grid
        // during a drag.
        if (theModel.getNode() != null) {
            theGrid.showGrid(true);
        }
    }

    /**
     * Disable all enabled settings from the Grid.
     */
    public void stopDragging() {
        // Hides the grid lines unconditionally, even if startDragging never showed them.
        theGrid.showGrid(false);
    }

    /**
     * Returns if the grid is active (visible).
     * 
     * @return boolean
     */
    public boolean isGridActiv() {
        // Reports the grid's show flag, which startDragging and stopDragging set.
        return theGrid.isShowGrid();
    }

    /**
     * Checks if this is a subgrid
     * 
     * @return true when it is a subgrid
     */
    public boolean isSubGrid() {
        // The subgrid flag chooses between depth and width when snapping x, and between the Z and
        // X coordinate children when storing it.
        return theGrid.isSubGrid();
    }

    /**
     * returns the Galley Grid panel of the current Galley Panel.
     * 
     * @return the GalleyGrid.
     * 
     */
    public GalleyGrid getGrid() {

        // Returns the live grid, or null once kill has run.
        return theGrid;
    }

    /**
     * Returns the grids size.
     * 
     * @return Dimension of Grid.
     */
    public Dimension getGridSize() {
        // Taken from the grid itself, not from this panel's size.
        return theGrid.getGridSize();
    }

    /**
     * Returns the selected Node of a GalleyBox.
     * 
     * @return Node.
     */
    public Node getSelectedNode() {
        // Unlike selectBox, which may report the box node, this always returns the box's own node.
        if (theSelectedBox == null) {
            return null;
        }
        return theSelectedBox.getNode();
    }

    /**
     * Returns a GalleyBox which is selected else null.
     * 
     * @return GalleyBox.
     */
    public GalleyBox getSelectedBox() {
        // Holds the box last set by setSelectedBox or selectBox, and is null after a null
        // selection or kill.
        return theSelectedBox;
    }

    /**
     * Returns a Rectangle based on this Panel translated to the super coordinates.
     * 
     * @return Rectangle.
     */
    public Rectangle getGridRectangle() {
        Rectangle aRect = new Rectangle();
        // The size comes from the grid component, but the location comes from the model's
        // translated point, so the rectangle is in the model's reference frame and not this
        // panel's.
        aRect.setSize(theGrid.getWidth(), theGrid.getHeight());
        aRect.setLocation(theModel.getTranslatedPoint());
        return aRect;
    }

    /**
     * Sets the GLobalSelectionController for the SubModule.
     * 
     * @param cont
     *            GlobalSelectionController.
     */
    public void setGlobalSelectionController(GlobalSelectionController cont) {
        // Must be set before selectBox is used, since selectBox calls it without a null check.
        theGlobalSeletionController = cont;
    }

    /**
     * Returns the GlobalSelectionController.
     * 
     * @return GlobalSelectionController.
     */
    public GlobalSelectionController getGlobalSelectionContoller() {
        // Returns whatever setGlobalSelectionController stored, or null before that call and after
        // kill.
        return theGlobalSeletionController;
    }

    /**
     * Sets the DragController.
     * 
     * @param controller
     *            DragController.
     */
    public void setDragController(DragController controller) {
        // Kept only for callers to retrieve; no method here calls it.
        theDragController = controller;
    }

    /**
     * Returns the DragController.
     * 
     * @return DragController.
     */
    public DragController getDragController() {
        // May be null before setDragController is called or after kill.
        return theDragController;
    }

    /**
     * Sets the GalleyModel for the Galley Panel.
     * 
     * @param model
     *            GalleyModel.
     */
    public void setMode(GalleyModel model) {
        // Must be called before startDragging, addBox with a GalleyBox, getGridRectangle or kill,
        // all of which dereference the model without a check.
        theModel = model;
    }

    /**
     * Returns the GalleyModel.
     * 
     * @return GalleyModel.
     */
    public GalleyModel getModel() {
        // Returns the model set by setMode, or null after kill.
        return theModel;
    }

    /**
     * gets informed when the GalleyGrid gets ensured the size. It should then check if there are
     * boxes which are too much outside of the grid bound
     * 
     * @param theGridCountX
     *            the x count
     * @param theGridCountY
     *            the y count
     */
    public void gridResized(double theGridCountX, double theGridCountY) {
    }
}
