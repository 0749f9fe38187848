/*
 * Lays out GalleyBox children on a grid of equal cells centred in a transparent Swing panel,
 * answers placement queries against the space they occupy, and paints the grid lines. Setting a
 * grid count calls layoutGrid, which derives the pixel size of a cell from the panel size and then
 * calls layoutBoxes. layoutBoxes moves every box to its cell and rebuilds theBoxArea (occupied
 * space plus the margins) and theInverseArea (the free cells). The emptiness queries and paint
 * read those two areas, so they reflect the boxes and size as of the last layoutBoxes call.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.Iterator;

public class GalleyGrid extends JPanelFadable implements MouseListener {

    private static final long serialVersionUID = 1L;

    /**
     * Boxes in this grid; the list order decides which box wins in the lookup methods, since each
     * returns the first match.
     */
    protected ArrayList<GalleyBox> theBoxes = new ArrayList<GalleyBox>();

    /**
     * Pixel size of one cell, set by layoutGrid and kept even there.
     */
    private int theGridSizeX = 50;
    private int theGridSizeY = 50;

    /**
     * Number of cells per axis; a value of 0 set through setGridXCount or setGridYCount disables
     * the grid.
     */
    private double theGridCountX = 5.0;
    private double theGridCountY = 5.0;

    private int theSelectionOverHead = 0;

    private double theXMultiplier = 1.0;
    private double theYMultiplier = 1.0;
    private double theZMultiplier = 1.0;

    private boolean isShowGrid = false;
    private Point theDragPoint;

    /**
     * Pixel area treated as occupied: every box's bounds plus the four margins outside the grid,
     * rebuilt by layoutBoxes.
     */
    protected Area theBoxArea = new Area();
    protected GalleyGridPanel theGalley;

    protected boolean isSubGalley = false;

    private boolean isPaintHalfLines = false;

    private AlphaFader<GalleyGrid> fader;

    /**
     * Set to true by layoutBoxes and cleared only by setGridBoxAreaInvalid.
     */
    private boolean isGridBoxAreaValid = false;

    private boolean isGridDisabled = false;

    /**
     * Whole panel minus theBoxArea, i.e. the free cells, filled by paint when the grid is shown.
     */
    private Area theInverseArea;

    public GalleyGrid(GalleyGridPanel g) {
        theGalley = g;
        install();
    }

    /**
     * The null layout means child boxes are placed only by the explicit movePanel calls in
     * layoutBoxes.
     */
    private void install() {
        fader = new AlphaFader<GalleyGrid>(this);
        setProgress(1.0f);
        addMouseListener(this);
        setOpaque(false);
        setLayout(null);
    }

    public boolean isGridBoxAreaValid() {
        return isGridBoxAreaValid;
    }

    public void setGridBoxAreaInvalid() {
        isGridBoxAreaValid = false;
    }

    public void validateGridBoxArea() {
        layoutBoxes(false);
    }

    public void addSpecialBox(GalleyBox g) {
    }

    public void ensureGridSize() {
        double mx = 0;
        double my = 0;

        for (GalleyBox box : theBoxes) {
            double cx = (int) (box.getDX() + box.getDWidth());
            double cy = (int) (box.getDY() + box.getDHeight());

            if (cx > mx) {
                mx = cx;
            }
            if (cy > my) {
                my = cy;
            }
        }

        int x = (int) (mx);
        int y = (int) (my);

        ensureGridSize(x + 1, y + 1, true);
    }

    /**
     * The list check prevents duplicate entries, while add(box, 0) still runs on each call and
     * puts the box at index 0, the top of the Swing painting order. The relayout places the box
     * and adds it to theBoxArea.
     */
    public void addBox(GalleyBox box) {
        if (!theBoxes.contains(box)) {
            theBoxes.add(box);
        }
        add(box, 0);
        layoutBoxes();
        box.setVisible(true);
    }

    /**
     * Kills each box and drops it through the iterator, which is the only way to remove while
     * iterating without a ConcurrentModificationException, then asks for a repaint within 32 ms.
     */
    @Override
    public void removeAll() {
        Iterator<GalleyBox> it = theBoxes.iterator();
        while (it.hasNext()) {
            GalleyBox box = it.next();
            box.kill();
            it.remove();
        }
        repaint(32L);
    }

    public void setPaintHalfSize(boolean b) {
        isPaintHalfLines = b;
    }

    /**
     * Hit test in pixel coordinates; the strict comparisons mean a point lying exactly on a box
     * edge matches no box.
     */
    public GalleyBox getIntersectingBox(int x, int y, boolean special) {
        for (GalleyBox box : theBoxes) {
            if ((x > box.getX()) && (x < (box.getX() + box.getWidth()))) {
                if ((y > box.getY()) && (y < (box.getY() + box.getHeight()))) {
                    return (box);
                }
            }
        }
        return (null);
    }

    public GalleyBox getIntersectingBox(int x, int y) {
        return getIntersectingBox(x, y, false);
    }

    /**
     * Matches only a box whose grid origin equals the given coordinates exactly, compared as
     * doubles.
     */
    public GalleyBox getBox4Coordinate(double x, double y) {
        for (GalleyBox box : theBoxes) {
            if ((box.getDX() == x) && (box.getDY() == y)) {
                return (box);
            }
        }
        return (null);
    }

    /**
     * Finds the box whose grid cells cover the point, with half-open ranges: a box at DX 2 with
     * width 2 covers x from 2 up to but not including 4.
     */
    public GalleyBox getBox4Coordinate2(double x, double y) {
        for (GalleyBox box : theBoxes) {
            if ((box.getDX() <= x) && (box.getDX() + box.getDWidth()) > x) {
                if ((box.getDY() <= y) && (box.getDY() + box.getDHeight()) > y) {
                    return (box);
                }
            }
        }
        return (null);
    }

    public void removeBox(GalleyBox galleyBox) {
        // remove
        theBoxes.remove(galleyBox);
        layoutBoxes();
    }

    public void resetInset() {
        for (GalleyBox b : theBoxes) {
            b.useInset(0);
        }
    }

    /**
     * Takes a pixel position, snaps it to a grid index, and returns 1 if a box of the given cell
     * size fits there without touching theBoxArea, else 0. Returns 0 when the grid is disabled,
     * the size exceeds the grid, the snapped box would run past the last cell, or the point lies
     * left of or above the grid.
     */
    public int isEmptyField(int x, int y, double xdSize, double ydSize, double zdSize) {

        // makes no sense to check when grid is disabled:
        if (isGridDisabled) {
            return 0;
        }

        if ((xdSize > theGridCountX) || (ydSize > theGridCountY)) {
            return 0;
        }

        double aXg;
        double aYg;

        aXg = getDiscretIndexX(x, xdSize);
        aYg = getDiscretIndexY(y, ydSize);

        if (aXg + xdSize > theGridCountX) {
            return 0;
        }

        if (aYg + ydSize > theGridCountY) {
            return 0;
        }

        // Converts the snapped index back to pixels: with cells of 50 px and offset 5, index 2
        // starts at 105 px.
        aXg = aXg * getGridSizeX() + getGridOffsetX();
        aYg = aYg * getGridSizeY() + getGridOffsetY();
        double aWg = xdSize * getGridSizeX();
        double aHg = ydSize * getGridSizeY();

        if (x < getGridOffsetX() || y < getGridOffsetY()) {
            return (0);
        }

        if (this.theBoxArea.intersects(aXg, aYg, aWg, aHg)) {
            return (0);
        }
        return (1);
    }

    /**
     * Same check for a position already in grid units, with a graded result: 0 grid disabled, 1
     * outside the grid, 2 overlapping occupied space, 3 free.
     */
    public int isDiscretEmptyField(double x, double y, double xdSize, double ydSize) {

        // makes no sense to check when grid is disabled:
        if (isGridDisabled) {
            return 0;
        }

        double aXg;
        double aYg;

        aXg = x;
        aYg = y;

        aXg = aXg * getGridSizeX() + getGridOffsetX();
        aYg = aYg * getGridSizeY() + getGridOffsetY();
        double aWg = xdSize * getGridSizeX();
        double aHg = ydSize * getGridSizeY();

        if (aXg < getGridOffsetX() || aYg < getGridOffsetY()) {
            return (1);
        }

        if ((y + ydSize > getGridCountY()) || (x + xdSize > getGridCountX())) {
            return (1);
        }

        if (this.theBoxArea.intersects(aXg, aYg, aWg, aHg)) {
            return (2);
        }
        return (3);
    }

    public void layoutBoxes() {
        layoutBoxes(false);
    }

    /**
     * Rebuilds both areas from scratch, so it must run after any change to the boxes, the cell
     * size or the panel size before the query methods give current answers.
     */
    public void layoutBoxes(boolean smooth) {
        theBoxArea = new Area();
        GalleyBox preViewBox = null;

        int gridOffsetX = getGridOffsetX();
        int gridOffsetY = getGridOffsetY();

        // iterate over a copy of the box list
        for (GalleyBox aBox : (ArrayList<GalleyBox>) theBoxes.clone()) {
            double nx = 0;

            // A sub-galley places boxes by their DZ value on the horizontal axis instead of DX.
            if (this.isSubGalley) {
                nx = gridOffsetX + (aBox.getDZ() * getGridSizeX());
            } else {
                nx = gridOffsetX + (aBox.getDX() * getGridSizeX());
            }
            double ny = gridOffsetY + (aBox.getDY() * getGridSizeY());

            aBox.movePanel((int) nx, (int) ny, smooth);
            aBox.layoutPanel(getGridSizeX(), getGridSizeY(), isSubGalley);

            // The rectangle is one pixel narrower and shorter than the box.
            theBoxArea.add(new Area(new Rectangle(aBox.getX(), aBox.getY(), aBox.getWidth() - 1, aBox.getHeight() - 1)));
        }

        // The four margin strips around the grid are added as occupied, so no box can be reported
        // as fitting outside the cells.
        theBoxArea.add(new Area(new Rectangle(0, 0, gridOffsetX, getHeight())));
        theBoxArea.add(new Area(new Rectangle(0, 0, getWidth(), gridOffsetY)));
        theBoxArea.add(new Area(new Rectangle(0, getHeight() - (gridOffsetY), getWidth(), gridOffsetY)));
        theBoxArea.add(new Area(new Rectangle(getWidth() - (gridOffsetX), 0, gridOffsetX, getHeight())));

        theInverseArea = new Area(new Rectangle(0, 0, getWidth(), getHeight()));
        theInverseArea.subtract(theBoxArea);

        isGridBoxAreaValid = true;
    }

    public void setMultiplier(double xm, double ym, double zm) {
        theXMultiplier = xm;
        theYMultiplier = ym;
        theZMultiplier = zm;
    }

    /**
     * Hiding the grid also clears the drag highlight; the parent is repainted rather than only
     * this panel.
     */
    public void showGrid(boolean showGrid) {
        if (showGrid != isShowGrid) {
            this.isShowGrid = showGrid;
            if (!isShowGrid) {
                theDragPoint = null;
            }

            if (getParent() != null) {
                getParent().repaint(32L);
            }

        }
    }

    /**
     * 
     * @return how many pixels is the grid offset base on the widht
     */
    public int getGridOffsetX() {
        // Centres the grid: width 260 with 5 cells of 50 px gives (260 - 250) / 2 = 5. The result
        // is negative when the panel is narrower than the grid.
        return (int) ((getWidth() - (theGridCountX * theGridSizeX)) / 2.0);
    }

    /**
     * 
     * @return how many pixels is the grid offset base on the height
     */
    public int getGridOffsetY() {
        return (int) ((getHeight() - (theGridCountY * theGridSizeY)) / 2.0);
    }

    /**
     * The pair (-1, -1) clears the highlight; otherwise the existing Point is reused.
     */
    public void highlightPoint(int x, int y) {
        // clear drag highlight
        if (x == -1 && y == -1) {
            theDragPoint = null;
            return;
        }

        if (theDragPoint == null) {
            theDragPoint = new Point(x, y);
        } else {
            theDragPoint.setLocation(x, y);
        }
    }

    public boolean isHighLighted() {
        return !(theDragPoint == null);
    }

    /**
     * Also true for points in the margins, because theBoxArea includes them.
     */
    public boolean intersectsBox(int x, int y) {
        return (theBoxArea.contains(x, y));
    }

    /**
     * When the size divides evenly by the cell count, 5 px are taken off first, and an odd cell
     * size is then rounded down to even. Width 250 with 5 cells gives 245 / 5 = 49, then 48; width
     * 256 gives 51, then 50. With the grid disabled the cell size is kept and only the panel is
     * resized and relaid out.
     */
    public void layoutGrid(int w, int h) {
        int aHeight = h;
        int aWidth = w;

        if (!isGridDisabled) {
            if (aHeight % theGridCountY == 0) {
                aHeight -= 5;
            }

            if (aWidth % theGridCountX == 0) {
                aWidth -= 5;
            }

            theGridSizeY = (int) (aHeight / theGridCountY);
            theGridSizeX = (int) (aWidth / theGridCountX);

            if (theGridSizeX % 2 != 0) {
                theGridSizeX--;
            }

            if (theGridSizeY % 2 != 0) {
                theGridSizeY--;
            }
        }

        setSize(w, h);
        layoutBoxes();
    }

    /**
     * For widths of 1 or more, this returns the column as integer division of the offset pixel
     * position by the cell size, truncated toward zero.
     */
    public double getDiscretIndexX(int v, double xwidth) {

        int cx = (int) ((getWidth() - (theGridCountX * theGridSizeX)) / 2.0);
        double aColumn = (v - cx) / theGridSizeX;

        // For a fractional width, this steps through slots of xwidth cells and returns the slot
        // start in grid units. With 50 px cells, xwidth 0.5 and a pointer 60 px into the grid, the
        // slots are 25 px wide and the pointer lands in 50..75, so the result is 1.0.
        if (xwidth < 1.0) {

            double cc = 0.0;
            double nc = 0.0;
            double vv = 0.0;
            double kCoord = 0.0;

            // re calculate aColumn
            aColumn = v - cx;

            vv = (theGridCountX * theGridSizeX) * (xwidth / theGridCountX);
            cc = 0.0;
            nc = vv;

            // find out what box we are closest too
            int count = 0;
            // The walk stops after at most 7 slots or once a slot ends past the grid, and a
            // pointer exactly on a slot boundary matches no slot and moves on.
            while (count < 7) {

                if (aColumn > cc && aColumn <= nc && aColumn >= cc && aColumn < nc) {
                    break;
                }

                if (nc > this.theGridCountX * this.theGridSizeX) {
                    break;
                }

                cc = nc;
                nc = nc + vv;
                kCoord += xwidth;

                count++;
            }

            aColumn = kCoord;
        }

        return (aColumn);
    }

    /**
     * Returns the row in half-cell steps: with 50 px cells and offset 5, pixel 140 is row 135 / 50
     * = 2, lies 35 px into it, more than half, so the result is 2.5.
     */
    public double getDiscretIndexY(int v, double yheight) {

        if (isGridDisabled) {
            return 0.0;
        }

        double ah = 0.5;
        int cy = (int) ((getHeight() - (theGridCountY * theGridSizeY)) / 2.0);

        // Guards the divisions below against a zero cell size.
        if (theGridSizeY == 0) {
            return 0;
        }

        double aRow = (v - cy) / theGridSizeY;

        if (ah < 1.0) {
            if (v - (cy + (aRow * theGridSizeY)) > (theGridSizeY / 2)) {
                aRow += ah;
            }
        }

        return (aRow);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Stroke backStroke = g2.getStroke();

        g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "gc_galley_grid_line_color")));

        // A hidden grid is drawn with dashed lines; a shown grid first fills the free cells, then
        // switches back to the line colour.
        if (!isShowGrid) {
            float dash[] = { 2.0f };
            g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash, 0.0f));
        } else {
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "gc_grid_emptyspace_color")));
            g2.fill(theInverseArea);
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "gc_galley_grid_line_color")));
        }

        if (!isGridDisabled) {

            int cx = (int) ((getWidth() - (theGridCountX * theGridSizeX)) / 2.0);
            int cy = (int) ((getHeight() - (theGridCountY * theGridSizeY)) / 2.0);

            // Half lines are spaced by half a cell, which lands on whole pixels because layoutGrid
            // keeps the cell size even.
            if (isPaintHalfLines) {
                for (int i = 0; i <= theGridCountX * 2.0; i++) {
                    g2.drawLine(cx + i * (theGridSizeX / 2), 0, cx + i * (theGridSizeX / 2), getHeight() - 1);
                }
            } else {
                double count = theGridCountX;
                for (int i = 0; i <= count; i++) {
                    g2.drawLine(cx + i * theGridSizeX, 0, cx + i * theGridSizeX, getHeight() - 1);
                }

                // With a fractional count below 1, the loop draws only the left edge, so the right
                // edge is drawn here, mirrored from the left offset.
                if (theGridCountX < 1) {
                    g2.drawLine(getWidth() - (cx + 1), 0, getWidth() - (cx + 1), getHeight() - 1);
                }
            }

            for (int i = 0; i <= theGridCountY; i++) {
                g2.drawLine(0, cy + i * theGridSizeY, getWidth() - 1, cy + i * theGridSizeY);
            }
        }

        // The saved stroke is restored before the children paint, so boxes do not inherit the
        // dashed stroke.
        g2.setStroke(backStroke);

        paintChildren(g2);

    }

    public boolean containsBox(GalleyBox box) {
        return (theBoxes.contains(box));
    }

    /**
     * Compares nodes by identity and hands the first matching box, with the level, to the owning
     * panel.
     */
    public void selectNode(Node parent, int level) {
        for (GalleyBox box : theBoxes) {
            if (box.getNode() == parent) {
                theGalley.setSelectedBox(box, level);
                return;
            }
        }
    }

    public GalleyBox getBox4Node(Node node) {
        for (GalleyBox box : theBoxes) {
            if (box.getNode() == node) {
                return (box);
            }
        }
        return (null);
    }

    /**
     * Unlike getBox4Node, this matches on getBoxNode rather than getNode.
     */
    public GalleyBox getInsertBox4Node(Node node) {
        for (GalleyBox box : theBoxes) {
            if (box.getBoxNode() == node) {
                return (box);
            }
        }
        return (null);

    }

    /**
     * @return the dragPoint
     */
    public Point getDragPoint() {
        return theDragPoint;
    }

    /**
     * @return the gridCountX
     */
    public double getGridCountX() {
        return theGridCountX;
    }

    /**
     * @return the gridCountY
     */
    public double getGridCountY() {
        return theGridCountY;
    }

    /**
     * @return the selectionOverHead
     */
    public int getSelectionOverHead() {
        return theSelectionOverHead;
    }

    /**
     * @return the gridSize
     */
    public int getGridSizeX() {
        return theGridSizeX;
    }

    public int getGridSizeY() {
        return theGridSizeY;
    }

    /**
     * @return the isShowGrid
     */
    public boolean isShowGrid() {
        if (isGridDisabled) {
            return false;
        }

        return isShowGrid;
    }

    public boolean isDraggableBox(Node<Integer> node) {
        return true;
    }

    /**
     * Only grows the counts unless doitAnyWay is set, and truncates them to whole cells. X is set
     * before Y, so the gridResized call made inside setGridYCount reports the new X count.
     */
    public void ensureGridSize(double w, double h, boolean doitAnyWay) {

        if (isGridDisabled) {
            return;
        }

        boolean needsRevalidate = false;
        if (theGridCountX < w || doitAnyWay) {
            setGridXCount((int) w);
            needsRevalidate = true;
        }

        if (theGridCountY < h || doitAnyWay) {
            setGridYCount((int) h);
            needsRevalidate = true;
        }

        if (needsRevalidate) {
            layoutGrid(getWidth(), getHeight());
        }
    }

    /**
     * A count of 0 disables the grid without relaying out; the disabled flag reflects whichever
     * count was set last.
     */
    public void setGridXCount(double x) {
        this.theGridCountX = x;

        if (theGridCountX == 0) {
            isGridDisabled = true;
        } else {
            isGridDisabled = false;
            layoutGrid(getWidth(), getHeight());
        }
    }

    public void setGridYCount(double y) {
        this.theGridCountY = y;
        if (theGridCountY == 0) {
            isGridDisabled = true;
        } else {
            isGridDisabled = false;
            theGalley.gridResized(this.theGridCountX, this.theGridCountY);
            layoutGrid(getWidth(), getHeight());
        }
    }

    public boolean isBoxSelectable(Node<Integer> node) {
        return true;
    }

    /**
     * @return the xMultiplier
     */
    public double getMultiplierX() {
        return theXMultiplier;
    }

    /**
     * @return the yMultiplier
     */
    public double getMultiplierY() {
        return theYMultiplier;
    }

    /**
     * @return the zMultiplier
     */
    public double getMultiplierZ() {
        return theZMultiplier;
    }

    /**
     * 
     * @return pure dims not multiplied
     */
    public Dimension getGridSize() {
        return new Dimension(theGridSizeX, theGridSizeY);
    }

    public void setSubGrid(boolean b) {
        isSubGalley = b;
    }

    public boolean isSubGrid() {
        return isSubGalley;
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        theGalley.getSelectedBox();
        theGalley.selectBox(null, 0, 0);
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent e) {
    }

    public int getChildCount() {
        return theBoxes.size();
    }

    /**
     * Iterates a copy while killing boxes, then drops all references, including the fader after
     * killing it.
     */
    @Override
    public void kill() {
        if (isKilled())
            return;

        super.kill();

        if (theBoxes == null)
            return;

        for (GalleyBox box : (ArrayList<GalleyBox>) theBoxes.clone()) {
            box.kill();
        }

        theBoxes.clear();
        theBoxes = null;
        theDragPoint = null;
        theBoxArea = null;
        theGalley = null;

        fader.kill();
        fader = null;
        theInverseArea = null;
    }

}
