/*
 * Extends the galley grid with a second list of special boxes that sit on top of the normal boxes
 * and follow their own lookup rules. layoutBoxes turns each box's discrete coordinates into pixel
 * positions and rebuilds two shared areas that the hit tests read: theInverseArea, covering the
 * normal boxes, and theBoxArea, the panel minus the normal boxes plus the special boxes. Adding or
 * removing a box re-runs layoutBoxes, so those areas stay in step with both lists. isEmptyField
 * reads the areas together with both lists to report a placement code of 0, 1 or 2.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.Iterator;

public class GalleySpecialGrid extends GalleyGrid {

    private static final long serialVersionUID = 1L;
    /**
     * Union of the bounds of the normal boxes only, rebuilt by each layoutBoxes call; it stays
     * null until the first layout.
     */
    private Area theInverseArea;
    /**
     * Special boxes, kept apart from the inherited normal list; lookups below mostly try this list
     * first.
     */
    private ArrayList<GalleyBox> theSpecialBoxes = new ArrayList<GalleyBox>();

    public GalleySpecialGrid( GalleyGridPanel g ) {
        super(g);
    }

    /**
     * Returns the box containing the given point. Special boxes are only
     * considered if special is false.
     */
    public GalleyBox getIntersectionBox(int x, int y, boolean special) {
        // The flag is inverted here: false means special boxes are searched first, and true skips
        // them. Strict comparisons leave points on a box edge outside it.
        if (!special) {
            for (GalleyBox box : theSpecialBoxes) {
                if (x > box.getX() && x < box.getX() + box.getWidth() &&
                        y > box.getY() && y < box.getY() + box.getHeight()) {
                    return box;
                }
            }
        }
        for (GalleyBox box : theBoxes) {
            if (x > box.getX() && x < box.getX() + box.getWidth() &&
                    y > box.getY() && y < box.getY() + box.getHeight()) {
                return box;
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGrid#kill()
     */
    @Override
    public void kill() {
        // Guard makes a second kill a no-op; after the first, the special list is null.
        if (isKilled()) {
            return;
        }
        super.kill();
        theInverseArea = null;
        for (GalleyBox g : theSpecialBoxes) {
            g.kill();
        }
        theSpecialBoxes.clear();
        theSpecialBoxes = null;
    }

    @Override
    public int isEmptyField(int x, int y, double xdSize, double ydSize, double zdSize) {
        // Snaps the point to a discrete cell and turns it back into pixels. For example, with
        // offset 10, grid size 40 and index 3, aXg becomes 130 and a width of 2 gives aWg 80.
        double aXg = getDiscretIndexX(x, xdSize);
        double aYg = getDiscretIndexY(y, ydSize);
        aXg = aXg * getGridSizeX() + getGridOffsetX();
        aYg = aYg * getGridSizeY() + getGridOffsetY();
        double aWg = xdSize * getGridSizeX();
        double aHg = ydSize * getGridSizeY();
        // Points in the top or left margin are never usable.
        if (x < getGridOffsetX() || y < getGridOffsetY()) {
            return 0;
        }
        // A hit on theBoxArea means the cell touches free space or a special box, so it normally
        // reports 0. The exception is a half-depth request that can share a cell with a full-depth
        // normal box.
        if (theBoxArea.intersects(aXg, aYg, aWg, aHg)) {
            if (zdSize == .5) {
                // first found "empty" place
                GalleyBox aBox = getSpecialBox4Coordinate(x, y, false);
                if (aBox != null) {
                    double dx = getDiscretIndexX(x, xdSize);
                    double dy = getDiscretIndexY(y, ydSize);
                    // Code 2 needs all of these: a normal box of depth 1.0 anchored at exactly
                    // this discrete cell, a special box of depth 0.5 under the point, and exactly
                    // one special box there.
                    if (aBox.getDDepth() == 1.0 && dx == aBox.getDX() && dy == aBox.getDY()) {
                        GalleyBox hsBox = getSpecialBox4Coordinate(x, y, true);
                        if (hsBox != null && hsBox.getDDepth() == zdSize) {
                            int count = getSpezialBoxCount4Coordinate(x, y);
                            if (count == 1) {
                                // so ein flaches hs kann überteilt werden...
                                // in diesem fall sagen wir mal hat der parent das gleiche discrete X und Y
                                return 2;
                            }
                        }
                    }
                }
            }
            return 0;
        }
        GalleyBox aBox = getSpecialBox4Coordinate(x, y, false);
        if (aBox != null) {
            // The cell lies wholly inside normal boxes, so the box under the point must match the
            // requested size exactly. For example, a 1x2 request fits only a box with DWidth 1 and
            // DHeight 2, and it then returns 1 when that box's depth is at least zdSize.
            if (aBox.getDWidth() != xdSize || aBox.getDHeight() != ydSize) {
                return 0;
            }
            if (aBox.getDDepth() >= zdSize) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * this function will return the GalleyBox defined on that position and can
     * be used to check if a position is already occupied using the special
     * space
     */
    public GalleyBox getSpecialBox4DiscretCoordinate(double x, double y, boolean special) {
        // Here true selects the special list, unlike getIntersectionBox. Matching uses exact
        // double equality on discrete coordinates, and the first match wins.
        if (special) {
            for (GalleyBox box : theSpecialBoxes) {
                if (box.getDX() == x && box.getDY() == y) {
                    return box;
                }
            }
        } else {
            for (GalleyBox box : theBoxes) {
                if (box.getDX() == x && box.getDY() == y) {
                    return box;
                }
            }
        }
        return null;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Fills the grid's whole bounds with red, with antialiasing on.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.red);
        g2.fillRect(0, 0, getWidth(), getHeight());
    }

    public GalleyBox getSpecialBox4Coordinate(double x, double y, boolean isSpezial) {
        // Same strict, edge-excluding test as getIntersectionBox, but only one list is searched,
        // chosen by the flag.
        if (isSpezial) {
            for (GalleyBox box : theSpecialBoxes) {
                if (box.getX() < x && box.getX() + box.getWidth() > x &&
                        box.getY() < y && box.getY() + box.getHeight() > y) {
                    return box;
                }
            }
        } else {
            for (GalleyBox box : theBoxes) {
                if (box.getX() < x && box.getX() + box.getWidth() > x &&
                        box.getY() < y && box.getY() + box.getHeight() > y) {
                    return box;
                }
            }
        }
        return null;
    }

    /**
     * Counts overlapping special boxes under a point; isEmptyField allows a split only when this
     * is exactly 1.
     */
    public int getSpezialBoxCount4Coordinate(double x, double y) {
        int count = 0;
        for (GalleyBox box : theSpecialBoxes) {
            if (box.getX() < x && box.getX() + box.getWidth() > x &&
                    box.getY() < y && box.getY() + box.getHeight() > y) {
                count++;
            }
        }
        return count;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGrid#layoutBoxes()
     */
    @Override
    public void layoutBoxes() {
        // Both areas are rebuilt from scratch, so boxes removed from either list leave no trace.
        theInverseArea = new Area();
        theBoxArea = new Area();
        // theBoxArea starts as the full panel; the four margin strips that follow lie inside it
        // whenever the offsets fit within the panel.
        theBoxArea.add(new Area(new Rectangle(0, 0, getWidth(), getHeight())));
        int gridOffsetX = getGridOffsetX();
        int gridOffsetY = getGridOffsetY();
        theBoxArea.add(new Area(new Rectangle(0, 0, gridOffsetX, getHeight())));
        theBoxArea.add(new Area(new Rectangle(0, 0, getWidth(), gridOffsetY)));
        theBoxArea.add(new Area(new Rectangle(0, getHeight() - gridOffsetY, getWidth(), gridOffsetY)));
        theBoxArea.add(new Area(new Rectangle(getWidth() - gridOffsetX, 0, gridOffsetX, getHeight())));
        for (GalleyBox aBox : theBoxes) {
            double nx = 0;
            // In a sub-galley the horizontal position comes from the depth index DZ instead of DX.
            if (isSubGalley) {
                nx = getGridOffsetX() + aBox.getDZ() * getGridSizeX();
            } else {
                nx = getGridOffsetX() + aBox.getDX() * getGridSizeX();
            }
            double ny = getGridOffsetY() + aBox.getDY() * getGridSizeY();
            // The cast truncates, so fractional grid sizes round positions down.
            aBox.setLocation((int) nx, (int) ny);
            // see if we need to layout the panel
            aBox.layoutPanel(getGridSizeX(), getGridSizeY(), isSubGalley);
            // A normal box is carved out of the free area and added to the occupied area.
            theInverseArea.add(new Area(new Rectangle(aBox.getX(), aBox.getY(), aBox.getWidth(), aBox.getHeight())));
            theBoxArea.subtract(new Area(new Rectangle(aBox.getX(), aBox.getY(), aBox.getWidth(), aBox.getHeight())));
        }
        for (GalleyBox aBox : theSpecialBoxes) {
            double nx = 0;
            if (isSubGalley) {
                nx = getGridOffsetX() + aBox.getDZ() * getGridSizeX();
            } else {
                nx = getGridOffsetX() + aBox.getDX() * getGridSizeX();
            }
            double ny = getGridOffsetY() + aBox.getDY() * getGridSizeY();
            aBox.setLocation((int) nx, (int) ny);
            // see if we need to layout the panel
            aBox.layoutPanel(getGridSizeX(), getGridSizeY(), isSubGalley);
            // Special boxes are added back into theBoxArea but never into theInverseArea, so
            // intersectsBox ignores them.
            theBoxArea.add(new Area(new Rectangle(aBox.getX(), aBox.getY(), aBox.getWidth(), aBox.getHeight())));
        }
    }

    @Override
    public void addSpecialBox(GalleyBox g) {
        // Duplicates are not added to the list, but the component is still re-added at index 0,
        // which Swing paints above its siblings.
        if (!theSpecialBoxes.contains(g)) {
            theSpecialBoxes.add(g);
        }
        add(g, 0);
        // Layout runs before the box becomes visible, so it appears already positioned.
        layoutBoxes();
        g.setVisible(true);
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGrid#removeAll()
     */
    @Override
    public void removeAll() {
        // Iterator removal avoids a ConcurrentModificationException while each box fades out;
        // special boxes go first, then normal ones.
        Iterator<GalleyBox> it = theSpecialBoxes.iterator();
        while (it.hasNext()) {
            GalleyBox box = it.next();
            box.fadeOut(true);
            it.remove();
        }
        it = theBoxes.iterator();
        while (it.hasNext()) {
            GalleyBox box = it.next();
            box.fadeOut(true);
            it.remove();
        }
        layoutBoxes();
        // Requests a repaint within 32 milliseconds, after the relayout has cleared both areas.
        repaint(32L);
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGrid#intersectsBox(int, int)
     */
    @Override
    public boolean intersectsBox(int x, int y) {
        // Only normal boxes count, and layoutBoxes must have run first.
        return theInverseArea.contains(x, y);
    }

    @Override
    public GalleyBox getIntersectingBox(int x, int y) {
        return getIntersectingBox(x, y, false);
    }

    @Override
    public void removeBox(GalleyBox galleyBox) {
        // A box is removed from the normal list only if it was not found in the special list.
        if (!theSpecialBoxes.remove(galleyBox)) {
            theBoxes.remove(galleyBox);
        }
        layoutBoxes();
    }

    @Override
    public boolean containsBox(GalleyBox box) {
        // Reports membership in the special list only, not the normal one.
        return theSpecialBoxes.contains(box);
    }

    @Override
    public void selectNode(Node parent, int level) {
        for (GalleyBox box : theSpecialBoxes) {
            // Identity comparison on the node; only special boxes can be selected this way, and
            // the first match wins.
            if (box.getNode() == parent) {
                theGalley.setSelectedBox(box, level);
                return;
            }
        }
    }

    @Override
    public GalleyBox getBox4Node(Node node) {
        // Special boxes take precedence when both lists hold a box for the same node.
        for (GalleyBox box : theSpecialBoxes) {
            if (box.getNode() == node) {
                return box;
            }
        }
        for (GalleyBox box : theBoxes) {
            if (box.getNode() == node) {
                return box;
            }
        }
        return null;
    }

}
