/*
 * Skins a Swing scroll bar with bitmap pieces taken from the look-and-feel attributes: arrow
 * buttons, a three-piece track and a four-piece thumb whose middle is tiled. All images live in
 * static fields shared by every instance. The constructor triggers loadImages, which fetches them
 * once and is then skipped until clearImages empties the sentinel image and reloads. The
 * orientation given to the constructor, not the scroll bar's own, decides which image set
 * getPreferredSize, paintThumb and paintTrack use, so it must match the bar this UI is installed
 * on. The button factory picks images by the arrow direction BasicScrollBarUI passes in, and a
 * custom track listener repaints on press so the pressed thumb images appear.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * The size and paint overrides read the static images directly, so loadImages must have run before
 * the first size query; the constructor makes sure of that. getPreferredSize dereferences the
 * button images and would fail on a null one.
 */
public class CustomScrollBarUI extends BasicScrollBarUI implements LafListener, ImageConsumer, Killable {
    /**
     * Horizontal thumb pieces, one set per state (up, pressed, rollover). _11 is the left cap and
     * _14 the right cap. Of _12 and _13, one is tiled and the other drawn once in the centre,
     * depending on the state, as paintThumb assigns them.
     */
    private static BufferedImage thumb_horiz_UP_11;
    private static BufferedImage thumb_horiz_UP_12;
    private static BufferedImage thumb_horiz_UP_13;
    private static BufferedImage thumb_horiz_UP_14;
    private static BufferedImage thumb_horiz_DOWN_11;
    private static BufferedImage thumb_horiz_DOWN_12;
    private static BufferedImage thumb_horiz_DOWN_13;
    private static BufferedImage thumb_horiz_DOWN_14;
    private static BufferedImage thumb_horiz_OVER_11;
    private static BufferedImage thumb_horiz_OVER_12;
    private static BufferedImage thumb_horiz_OVER_13;
    private static BufferedImage thumb_horiz_OVER_14;
    /**
     * Horizontal track pieces: _11 is the left cap, _12 the tile for the span between, and _13 the
     * right cap.
     */
    private static BufferedImage track_horiz_11;
    private static BufferedImage track_horiz_12;
    private static BufferedImage track_horiz_13;
    /**
     * Horizontal arrow images. button1 serves the EAST direction and button2 any other horizontal
     * direction. button1_horiz_UP also sets the preferred arrow size and the bar's preferred
     * height.
     */
    private static BufferedImage button1_horiz_UP;
    private static BufferedImage button1_horiz_DOWN;
    private static BufferedImage button1_horiz_OVER;
    private static BufferedImage button1_horiz_DISABLED;
    private static BufferedImage button2_horiz_UP;
    private static BufferedImage button2_horiz_DOWN;
    private static BufferedImage button2_horiz_OVER;
    private static BufferedImage button2_horiz_DISABLED;

    /**
     * Vertical thumb pieces, one set per state: top cap _11, tile _12, centre piece _13, bottom
     * cap _14.
     */
    private static BufferedImage thumb_vert_UP_11;
    private static BufferedImage thumb_vert_UP_12;
    private static BufferedImage thumb_vert_UP_13;
    private static BufferedImage thumb_vert_UP_14;
    private static BufferedImage thumb_vert_DOWN_11;
    private static BufferedImage thumb_vert_DOWN_12;
    private static BufferedImage thumb_vert_DOWN_13;
    private static BufferedImage thumb_vert_DOWN_14;
    private static BufferedImage thumb_vert_OVER_11;
    private static BufferedImage thumb_vert_OVER_12;
    private static BufferedImage thumb_vert_OVER_13;
    private static BufferedImage thumb_vert_OVER_14;
    /**
     * Vertical track pieces: top cap _11, tile _12, bottom cap _13.
     */
    private static BufferedImage track_vert_11;
    private static BufferedImage track_vert_12;
    private static BufferedImage track_vert_13;
    /**
     * Vertical arrow images, button1 for NORTH and button2 for SOUTH. The width of button1_vert_UP
     * sets the bar's preferred width.
     */
    private static BufferedImage button1_vert_UP;
    private static BufferedImage button1_vert_DOWN;
    private static BufferedImage button1_vert_OVER;
    private static BufferedImage button1_vert_DISABLED;
    private static BufferedImage button2_vert_UP;
    private static BufferedImage button2_vert_DOWN;
    private static BufferedImage button2_vert_OVER;
    private static BufferedImage button2_vert_DISABLED;

    /**
     * Checked by init. While it is false, each construction calls lafAttributeChanged, and the
     * sentinel check in loadImages then decides whether images are actually fetched.
     */
    private static boolean isInit = false;
    /**
     * Compared against 1 (JScrollBar.VERTICAL) in the size and paint methods; any other value
     * takes the horizontal images.
     */
    private int orientation = JScrollBar.VERTICAL;
    /**
     * Reported by isKilled and consulted by kill.
     */
    private boolean isKilled = false;

    /**
     * Construction loads the shared images, so the UI can be sized and painted as soon as it
     * exists. Both orientations' images are loaded whatever orient is.
     */
    public CustomScrollBarUI(final int orient) {
        super();
        this.orientation = orient;
        init();
    }

    private void init() {
        if (!isInit) {
            // lafAttributeChanged never reads the string; this call is only a route into
            // loadImages.
            this.lafAttributeChanged("All attribues changed");
        }
    }

    @Override
    protected TrackListener createTrackListener() {
        // Swaps in the listener that repaints the bar on each mouse press.
        return new TrackListener2();
    }

    @Override
    public boolean isKilled() {
        return isKilled;
    }

    /**
     * Only checks isKilled and returns when it is true; no other step runs here.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }

    }

    @Override
    protected JButton createDecreaseButton(final int orientation) {
        // NORTH (1) and SOUTH (5) arrows belong to a vertical scroll bar
        if (orientation == 1 || orientation == 5) {
            // Inside this button, orientation means the method parameter (the arrow direction),
            // which shadows the field holding the bar orientation.
            final JButton button = new JButton() {
                @Override
                public Dimension getPreferredSize() {
                    // Both vertical arrows report the size of the button1 up image, whichever
                    // image they actually paint.
                    return new Dimension(button1_vert_UP.getWidth(), button1_vert_UP.getHeight());
                }

                @Override
                public void paint(final Graphics g) {
                    // Images are chosen by priority: disabled first, then pressed, then rollover,
                    // else up.
                    final Graphics2D g2 = (Graphics2D) g;
                    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    BufferedImage currentImage = null;
                    if (orientation == 1) {
                        currentImage = button1_vert_UP;
                        // The arrow counts as disabled when the visible amount equals the maximum.
                        // For example, visible 200 of maximum 200 shows the disabled image even
                        // while the button itself is enabled.
                        if (scrollbar.getVisibleAmount() == scrollbar.getMaximum()) {
                            currentImage = button1_vert_DISABLED;
                        } else if (this.getModel().isPressed()) {
                            currentImage = button1_vert_DOWN;
                        } else if (this.getModel().isRollover()) {
                            currentImage = button1_vert_OVER;
                        }
                    } else {
                        currentImage = button2_vert_UP;
                        if (scrollbar.getVisibleAmount() == scrollbar.getMaximum()) {
                            currentImage = button2_vert_DISABLED;
                        } else if (this.getModel().isPressed()) {
                            currentImage = button2_vert_DOWN;
                        } else if (this.getModel().isRollover()) {
                            currentImage = button2_vert_OVER;
                        }
                    }
                    // Drawn at the button origin with an identity transform and no image observer,
                    // so the image is neither scaled nor centred to the button's real size.
                    g2.drawImage(currentImage, new AffineTransform(1, 0, 0, 1, 0, 0), null);
                }

            };
            // Non-opaque, so the parent shows through wherever the image is transparent.
            // Unfocusable, so the arrows never take keyboard focus.
            button.setOpaque(false);
            button.setFocusable(false);
            return button;
        } else {
            final JButton button = new JButton() {
                @Override
                public Dimension getPreferredSize() {
                    // Both horizontal arrows take their size from the button1 horizontal up image.
                    return new Dimension(button1_horiz_UP.getWidth(), button1_horiz_UP.getHeight());
                }

                @Override
                public void paint(final Graphics g) {
                    final Graphics2D g2 = (Graphics2D) g;
                    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    BufferedImage currentImage = null;
                    // Direction 3 (EAST) gets the button1 images; WEST or any other direction gets
                    // button2.
                    if (orientation == 3) {
                        currentImage = button1_horiz_UP;
                        // Unlike the vertical arrows, disabled here follows the button model's
                        // enabled state, not the scroll bar's extent.
                        if (!this.getModel().isEnabled()) {
                            currentImage = button1_horiz_DISABLED;
                        } else if (this.getModel().isPressed()) {
                            currentImage = button1_horiz_DOWN;
                        } else if (this.getModel().isRollover()) {
                            currentImage = button1_horiz_OVER;
                        }
                    } else {
                        currentImage = button2_horiz_UP;
                        if (!this.getModel().isEnabled()) {
                            currentImage = button2_horiz_DISABLED;
                        } else if (this.getModel().isPressed()) {
                            currentImage = button2_horiz_DOWN;
                        } else if (this.getModel().isRollover()) {
                            currentImage = button2_horiz_OVER;
                        }
                    }
                    g2.drawImage(currentImage, new AffineTransform(1, 0, 0, 1, 0, 0), null);
                }

            };
            button.setOpaque(false);
            button.setFocusable(false);
            return button;
        }
    }

    @Override
    protected JButton createIncreaseButton(final int orientation) {
        // Reuses the same factory. The direction BasicScrollBarUI passes for the increase end,
        // such as SOUTH instead of NORTH, selects the other image set, so one method serves both
        // ends.
        return createDecreaseButton(orientation);
    }

    @Override
    public Dimension getPreferredSize(final JComponent c) {
        // A length of 0 along the scrolling axis leaves that length to the layout. Across the axis
        // the size comes from the arrow image: a 16-pixel wide vertical arrow image gives a
        // 16-pixel wide bar.
        if (orientation == 1) {
            return new Dimension(button1_vert_UP.getWidth(), 0);
        } else {
            return new Dimension(0, button1_horiz_UP.getHeight());
        }
    }

    @Override
    protected void paintThumb(final Graphics g, final JComponent c, final Rectangle thumbBounds) {
        // A disabled bar draws no thumb at all.
        if (!this.scrollbar.isEnabled()) {
            return;
        }
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // An empty rectangle, with zero width or height, means there is no thumb to draw.
        if (thumbBounds.isEmpty() || !this.scrollbar.isEnabled()) {
            return;
        }
        BufferedImage current_11;
        BufferedImage current_12;
        BufferedImage current_13;
        BufferedImage current_14;
        // Along the height the thumb is laid out as top cap, tiled stretch, centre piece, tiled
        // stretch, bottom cap. The leftover length is split between the two stretches so the
        // centre piece stays near the middle.
        if (orientation == 1) {
            current_11 = thumb_vert_UP_11;
            current_12 = thumb_vert_UP_12;
            current_13 = thumb_vert_UP_13;
            current_14 = thumb_vert_UP_14;
            // Dragging wins over rollover, so a pressed thumb keeps its pressed images even while
            // the pointer is over it.
            if (isDragging) {
                current_11 = thumb_vert_DOWN_11;
                current_12 = thumb_vert_DOWN_12;
                current_13 = thumb_vert_DOWN_13;
                current_14 = thumb_vert_DOWN_14;

            } else if (isThumbRollover()) {
                current_11 = thumb_vert_OVER_11;
                current_12 = thumb_vert_OVER_12;
                current_13 = thumb_vert_OVER_13;
                current_14 = thumb_vert_OVER_14;
            }
            g2.drawImage(current_11, new AffineTransform(1, 0, 0, 1, thumbBounds.getX(), thumbBounds.getY()), null);
            // The tile's anchor rectangle starts at (0,0) in user space, so the pattern lines up
            // with the graphics origin rather than with the thumb's top edge.
            Rectangle middle = new Rectangle(0, 0, current_12.getWidth(), current_12.getHeight());
            g2.setPaint(new TexturePaint(current_12, middle));
            // diff is the length left for tiling after both caps and the centre piece. If it is
            // negative, the fills get negative heights and draw nothing, and the pieces overlap.
            final int diff = (int) (thumbBounds.getHeight() - (current_11.getHeight() + current_14.getHeight() + current_13
                    .getHeight()));
            int pw = diff / 2;
            g2.fillRect((int) thumbBounds.getX(), (int) thumbBounds.getY() + current_11.getHeight(),
                        (int) thumbBounds.getWidth(), pw);
            // d is the odd pixel lost by integer halving. For example, height 51 with 5-pixel caps
            // and a 6-pixel centre gives diff 35, pw 17 and d 1.
            final int d = diff - pw * 2;
            pw += d;
            // The second stretch is pw+d long and starts after the first stretch and the centre
            // piece. In the example it starts at y+5+17+6=y+28 and runs 18 pixels to y+46, where
            // the 5-pixel bottom cap begins.
            g2.fillRect((int) thumbBounds.getX(), (int) (thumbBounds.getY() + (current_11.getHeight() + pw - d + current_13
                    .getHeight())), (int) thumbBounds.getWidth(), pw);
            // Restores pw to the first stretch's length, so the centre piece lands right after it,
            // at y+22 in the example.
            pw -= d;
            g2.drawImage(current_13, new AffineTransform(1, 0, 0, 1, thumbBounds.getX(), thumbBounds.getY() + current_11
                    .getHeight() + pw), null);
            // The bottom cap is anchored to the thumb's end rather than to the computed stretches,
            // so integer rounding cannot shift it.
            g2.drawImage(current_14, new AffineTransform(1, 0, 0, 1, thumbBounds.getX(), thumbBounds.getY()
                    + thumbBounds.getHeight()
                    - current_14.getHeight()), null);
        } else {
            // In the up and rollover states the tile comes from the _13 image and the centre piece
            // from _12. The pressed state tiles _12 and centres _13.
            current_11 = thumb_horiz_UP_11;
            current_12 = thumb_horiz_UP_13;
            current_13 = thumb_horiz_UP_12;
            current_14 = thumb_horiz_UP_14;
            if (isDragging) {
                current_11 = thumb_horiz_DOWN_11;
                current_12 = thumb_horiz_DOWN_12;
                current_13 = thumb_horiz_DOWN_13;
                current_14 = thumb_horiz_DOWN_14;

            } else if (isThumbRollover()) {
                current_11 = thumb_horiz_OVER_11;
                current_12 = thumb_horiz_OVER_13;
                current_13 = thumb_horiz_OVER_12;
                current_14 = thumb_horiz_OVER_14;
            }
            g2.drawImage(current_11, new AffineTransform(1, 0, 0, 1, thumbBounds.getX(), thumbBounds.getY()), null);
            // Same split as the vertical thumb, measured along the width. The fill heights come
            // from the tile image, not from the thumb bounds.
            final int diff = (int) (thumbBounds.getWidth() - (current_11.getWidth() + current_14.getWidth() + current_13
                    .getWidth()));
            int pw = diff / 2;
            final Rectangle middle = new Rectangle(0, 0, current_12.getWidth(), current_12.getHeight());
            g2.setPaint(new TexturePaint(current_12, middle));
            g2.fillRect((int) thumbBounds.getX() + current_11.getWidth(), (int) thumbBounds.getY(), pw, current_12
                    .getHeight());

            // The odd remainder goes to the second stretch. It starts after the left cap, the
            // first stretch and the centre piece, e.g. x+5+17+6 with the vertical example's
            // numbers.
            final int d = diff - pw * 2;
            pw += d;
            g2.fillRect((int) (thumbBounds.getX() + current_11.getWidth() + pw - d + current_13.getWidth()),
                        (int) thumbBounds.getY(), pw, current_12.getHeight());
            pw -= d;
            // pw is back to the first stretch's length, so the centre piece sits directly after
            // it.
            g2.drawImage(current_13, new AffineTransform(1, 0, 0, 1, thumbBounds.getX() + current_11.getWidth() + pw,
                                                         thumbBounds.getY()), null);
            // The right cap is anchored to the thumb's right edge.
            g2.drawImage(current_14, new AffineTransform(1, 0, 0, 1, thumbBounds.getX() + thumbBounds.getWidth()
                    - current_14.getWidth(), thumbBounds.getY()), null);
        }

    }

    @Override
    protected void paintTrack(final Graphics g, final JComponent c, final Rectangle trackBounds) {
        // A disabled bar paints no track.
        if (!this.scrollbar.isEnabled()) {
            return;
        }
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (trackBounds.isEmpty() || !this.scrollbar.isEnabled()) {
            return;
        }
        // The track has three pieces: a start cap, the tile stretched between, and an end cap
        // anchored to the far edge. For example, height 100 with 4-pixel caps tiles 92 pixels
        // starting at y+4.
        if (orientation == 1) {
            g2.drawImage(track_vert_11, new AffineTransform(1, 0, 0, 1, trackBounds.getX(), trackBounds.getY()), null);
            final Rectangle track = new Rectangle(0, 0, track_vert_12.getWidth(), track_vert_12.getHeight());
            g2.setPaint(new TexturePaint(track_vert_12, track));
            // The fill width is the tile image's width, not the track's width.
            g2.fillRect((int) trackBounds.getX(), (int) trackBounds.getY() + track_vert_11.getHeight(),
                        (int) track.getWidth(), (int) trackBounds.getHeight()
                                - (track_vert_11.getHeight() + track_vert_13.getHeight()));
            g2.drawImage(track_vert_13, new AffineTransform(1, 0, 0, 1, trackBounds.getX(), trackBounds.getY()
                    + trackBounds.getHeight()
                    - track_vert_13.getHeight()), null);
        } else {
            g2.drawImage(track_horiz_11, new AffineTransform(1, 0, 0, 1, trackBounds.getX(), trackBounds.getY()), null);
            final Rectangle track = new Rectangle(0, 0, track_horiz_12.getWidth(), track_horiz_12.getHeight());
            g2.setPaint(new TexturePaint(track_horiz_12, track));
            // Horizontally the fill height is the full track height, and the width is the track
            // width minus both caps.
            g2.fillRect((int) trackBounds.getX() + track_horiz_11.getWidth(), (int) trackBounds.getY(), (int) trackBounds
                    .getWidth()
                    - (track_horiz_11.getWidth() + track_horiz_13.getWidth()), (int) trackBounds.getHeight());
            g2.drawImage(track_horiz_13, new AffineTransform(1, 0, 0, 1, trackBounds.getX() + trackBounds.getWidth()
                    - track_horiz_13.getWidth(), trackBounds.getY()), null);
        }

    }

    /**
     * Any attribute change, whatever its name, goes to loadImages, which only fetches while the
     * sentinel image is null.
     */
    @Override
    public void lafAttributeChanged(final String att) {
        loadImages();
    }

    /**
     * Extends the base track listener only to force a repaint after presses.
     */
    protected class TrackListener2 extends BasicScrollBarUI.TrackListener implements MouseMotionListener {
        protected TrackListener2() {
            super();
        }

        @Override
        public void mousePressed(final MouseEvent e) {
            super.mousePressed(e);
            // Requests a repaint within 32 ms after the base listener has handled the press, so
            // paintThumb sees the dragging state and shows the pressed images.
            scrollbar.repaint(32);
        }
    }

    @Override
    public void loadImages() {
        // thumb_vert_UP_11 is the sentinel for the whole set: all 46 images are fetched together
        // when it is null, and none are when it is set. The fields are static, so one load serves
        // every instance.
        if (thumb_vert_UP_11 == null) {
            // Each image is the look-and-feel attribute under that key, turned into a
            // BufferedImage by AttributesConverter.
            thumb_vert_UP_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                           "scrollpane_vert_thumb_up_11"));
            thumb_vert_UP_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                           "scrollpane_vert_thumb_up_12"));
            thumb_vert_UP_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                           "scrollpane_vert_thumb_up_13"));
            thumb_vert_UP_14 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                           "scrollpane_vert_thumb_up_14"));
            thumb_vert_DOWN_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_vert_thumb_down_11"));
            thumb_vert_DOWN_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_vert_thumb_down_12"));
            thumb_vert_DOWN_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_vert_thumb_down_13"));
            thumb_vert_DOWN_14 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_vert_thumb_down_14"));
            thumb_vert_OVER_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_vert_thumb_over_11"));
            thumb_vert_OVER_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_vert_thumb_over_12"));
            thumb_vert_OVER_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_vert_thumb_over_13"));
            thumb_vert_OVER_14 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_vert_thumb_over_14"));
            track_vert_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                        "scrollpane_vert_track_11"));
            track_vert_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                        "scrollpane_vert_track_12"));
            track_vert_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                        "scrollpane_vert_track_13"));
            button1_vert_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                          "scrollpane_vert_icon1_UP"));
            button1_vert_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                            "scrollpane_vert_icon1_DOWN"));
            button1_vert_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                            "scrollpane_vert_icon1_OVER"));
            button1_vert_DISABLED = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                                "scrollpane_vert_icon1_DISABLED"));
            button2_vert_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                          "scrollpane_vert_icon2_UP"));
            button2_vert_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                            "scrollpane_vert_icon2_DOWN"));
            button2_vert_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                            "scrollpane_vert_icon2_OVER"));
            button2_vert_DISABLED = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                                "scrollpane_vert_icon2_DISABLED"));

            // The horizontal set is loaded in the same pass, even for a vertical bar.
            thumb_horiz_UP_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                            "scrollpane_horiz_thumb_up_11"));
            thumb_horiz_UP_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                            "scrollpane_horiz_thumb_up_12"));
            thumb_horiz_UP_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                            "scrollpane_horiz_thumb_up_13"));
            thumb_horiz_UP_14 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                            "scrollpane_horiz_thumb_up_14"));
            thumb_horiz_DOWN_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                              "scrollpane_horiz_thumb_down_11"));
            thumb_horiz_DOWN_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                              "scrollpane_horiz_thumb_down_12"));
            thumb_horiz_DOWN_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                              "scrollpane_horiz_thumb_down_13"));
            thumb_horiz_DOWN_14 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                              "scrollpane_horiz_thumb_down_14"));
            thumb_horiz_OVER_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                              "scrollpane_horiz_thumb_over_11"));
            thumb_horiz_OVER_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                              "scrollpane_horiz_thumb_over_12"));
            thumb_horiz_OVER_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                              "scrollpane_horiz_thumb_over_13"));
            thumb_horiz_OVER_14 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                              "scrollpane_horiz_thumb_over_14"));
            track_horiz_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                         "scrollpane_horiz_track_11"));
            track_horiz_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                         "scrollpane_horiz_track_12"));
            track_horiz_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                         "scrollpane_horiz_track_13"));
            button1_horiz_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                           "scrollpane_horiz_icon1_UP"));
            button1_horiz_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_horiz_icon1_DOWN"));
            button1_horiz_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_horiz_icon1_OVER"));
            button1_horiz_DISABLED = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                                 "scrollpane_horiz_icon1_DISABLED"));
            button2_horiz_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                           "scrollpane_horiz_icon2_UP"));
            button2_horiz_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_horiz_icon2_DOWN"));
            button2_horiz_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                             "scrollpane_horiz_icon2_OVER"));
            button2_horiz_DISABLED = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                                                                                 "scrollpane_horiz_icon2_DISABLED"));
        }
    }

    @Override
    public void clearImages() {
        // Nulling the sentinel is what makes loadImages fetch every image again. The other fields
        // keep their old images until that reload overwrites them.
        thumb_vert_UP_11 = null;
        loadImages();
    }

}
