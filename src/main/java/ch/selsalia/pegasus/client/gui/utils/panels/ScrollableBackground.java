/*
 * Provides a form container that puts a view panel inside a scroll pane that scrolls only
 * vertically, with an optional skinned background behind it. It can also lay a disable panel and a
 * centered loading animation over the content. install builds the scroll pane and view panel once,
 * in the constructor. The inner layout then places the overlay, the animation and the scroll pane,
 * and paint clips everything to a rounded rectangle inset by one pixel. ensureAnimation creates
 * the overlay pair and hideAnimation drops it; kill tears down the scroll pane and the view panel.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.layouter.DetailsParagraphLayout;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * container usable as form contains a background to use if
 *         needed. paints a child panel in its center
 */
public class ScrollableBackground extends BackgroundedContainer {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The ScrollPane used to show the viewport
     */
    private ScrollPane scrollPane;
    
    /**
     * the viewport
     */
    private JPanel viewPort;
    
    /**
     * background skinned or plain
     */
    private boolean withBackground;
    
    /**
     * The disable panel that can be used to paint an semi-transparent overlay
     */
    private DisablePanel disablePanel;
    
    /**
     * An animation to paint when similar logic happens (loading)
     */
    private LoadingAnimation animation;
    
    /**
     * Inner constructor for backgrounded container.
     * 
     * @param withBackground
     */
    public ScrollableBackground(final boolean withBackground) {
        install(withBackground);
    }
    
    /**
     * Constructs a {@link ScrollableBackground} without the skinned background.
     */
    public ScrollableBackground() {
        this(false);
    }
    
    /**
     * Creates the loading animation and the disable panel if the lading animation would be null. If the loading animation would not be null, the text of the animation will be updated.
     * 
     * @param text
     * @return true if the animation already existed
     */
    public boolean ensureAnimation(final String text) {
        // The disable panel is created lazily and inserted at index 0, which puts it above the
        // scroll pane in Swing's painting order.
        if (disablePanel == null) {
            disablePanel = new DisablePanel();
            disablePanel.setVisible(true);
            add(disablePanel, 0);
        }
        // The return value reports whether the animation already existed (true) or was just
        // created (false); when it is reused, only its text changes.
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(text);
            animation.setMetaParent(this);
            animation.fadeIn();
            animation.start();
            // Also inserted at index 0, so the animation is painted over the disable panel added
            // just before.
            add(animation, 0);
            return false;
        } else {
            animation.stateChanged(text);
            return true;
        }
    }
    
    /**
     * Shows the animation if needed and updates its text
     * 
     * @param text
     */
    public void udpateAnimationText(final String text) {
        // When ensureAnimation has just built the animation it returns false, and the text is
        // passed once more here; when the animation already existed, ensureAnimation has already
        // updated it.
        if (!ensureAnimation(text)) {
            animation.stateChanged(text);
        }
    }
    
    /**
     * Hides the loading animation
     */
    public void hideAnimation() {
        if (disablePanel != null) {
            disablePanel.kill();
        }
        ((DetailsParagraphLayout) getViewPort().getLayout()).setDisablePanel(null);
        // The fields are reset so that the next ensureAnimation builds a fresh disable panel and
        // animation.
        disablePanel = null;
        if (animation != null) {
            animation.fadeOut(true);
        }
        animation = null;
        ((DetailsParagraphLayout) getViewPort().getLayout()).setLoadingAnimation(null);
    }
    
    /**
     * creates the layout of the viewport and installs the backgrounds
     * 
     * @param withbackground
     */
    private void install(final boolean withbackground) {
        setOpaque(false);
        withBackground = withbackground;
        scrollPane = new ScrollPane();
        // Only vertical scrolling is allowed, so content must fit the width; getViewPortWidth
        // gives the usable width.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The view panel fills itself with the outer container's background color before painting
        // its children, so setInnerColor controls its color.
        viewPort = new JPanel() {
            
            @Override
            public void paint(final Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(ScrollableBackground.this.getBackground());
                g2.fillRect(0, 0, getWidth(), getHeight());
                paintChildren(g2);
            }
        };
        scrollPane.setViewportView(viewPort);
        
        // This must run after the scroll pane exists, because setInnerColor also colors the scroll
        // pane.
        setInnerColor(AttributesConverter.getColor4String(
                LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
        
        setLayout(new Layout());
        // Overlays inserted later at index 0 push the scroll pane back, so it is painted beneath
        // them.
        add(scrollPane, 0);
    }
    
    /**
     * @return the viewport width
     */
    public int getViewPortWidth() {
        // Subtracts the vertical scroll bar's preferred width whether or not the bar is showing;
        // for example, a 500 px scroll pane with a 15 px bar gives 485.
        return (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
    }
    
    /**
     * reutrns the view port
     * 
     * @return viewport
     */
    public JPanel getViewPort() {
        return viewPort;
    }
    
    /**
     * adds a component directly to the viewport
     * 
     * @param comp
     *            the component to be added
     */
    public void addToViewPort(final JComponent comp) {
        viewPort.add(comp);
    }
    
    /**
     * Sets a layoutmanager directly to the viewport
     * 
     * @param layouter
     *            The LayoutManager to use
     */
    public void setViewPortLayouter(final LayoutManager layouter) {
        viewPort.setLayout(layouter);
    }
    
    /******************************* GUI stuff *******************************/
    
    @Override
    public void paint(final java.awt.Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The fade progress is applied as alpha, so the whole container and its children fade
        // together.
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (withBackground) {
            skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }
        // Clips to a rounded rectangle with arc 5, inset one pixel, which matches the scroll pane
        // bounds set by the layout; children are cut off at the rounded corners.
        g2.clip(new RoundRectangle2D.Double(1, 1, (getWidth() - 2), (getHeight() - 2), 5, 5));
        paintChildren(g2);
    }
    
    /**
     * Places the disable panel, the centered animation and the scroll pane
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(final Container parent) {
            // The overlay covers the whole container. The animation is centered at its preferred
            // size; for example, 80x80 inside 400x300 lands at (160, 110).
            if (disablePanel != null) {
                disablePanel.setLocation(0, 0);
                disablePanel.setSize(parent.getSize());
            }
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            
            // A one-pixel inset on every side, the same as the clip in paint.
            scrollPane.setLocation(1, 1);
            scrollPane.setSize((parent.getWidth() - 2), (parent.getHeight() - 2));
        }
        
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred size is zero; the container's size comes from its parent's layout.
            return new Dimension(0, 0);
        }
    }
    
    @Override
    public void kill() {
        // Kill is idempotent. The view panel is detached from its parent inside the scroll pane
        // before the references are dropped.
        if (isKilled()) {
            return;
        }
        super.kill();
        scrollPane.kill();
        scrollPane = null;
        if (viewPort.getParent() != null) {
            viewPort.getParent().remove(viewPort);
        }
        viewPort = null;
    }
    
    /**
     * Sets all colors to create a "skin" out of the color you chose
     * 
     * @param color
     *            the background color
     */
    public void setInnerColor(final Color color) {
        // Colors the scroll pane and sets this container's background, which the view panel paints
        // through its own paint override.
        scrollPane.setScrollPaneBackground(color);
        setBackground(color);
    }
    
    /**
     * returns the inner scroll pane
     * 
     * @return
     */
    public ScrollPane getScrollPane() {
        return scrollPane;
    }
    
}
