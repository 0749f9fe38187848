/*
 * Popup insert that shows text in a multi-line label inside a scroll pane, with a centred loading
 * animation while content is pending. As a RemoteLoader it receives a loaded node, turns its value
 * into text with the Converter and rebuilds the label. label, scrollPane, viewPort and
 * loadingAnimation are shared with the inner layouts, and null means not yet built or already
 * released. ensureAnimation hides the scroll pane and hideAnimation shows it again, so content and
 * animation are never visible together.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

import javax.swing.JComponent;

public class StringPopUpInsert extends PopUpInsert implements RemoteLoader {
    
    private static final long serialVersionUID = 1L;
    private ScrollPane scrollPane;
    private JComponent viewPort;
    private Color backgroundColor;
    
    
    protected MultiLineTextLabel label;
    private Converter converter;
    private LoadingAnimation loadingAnimation;
    
    /**
     * The label starts empty and the animation runs at once, hiding it until remoteObjectLoaded
     * supplies the converted text.
     */
    public StringPopUpInsert(Converter converter) {
        this.converter = converter;
        initLayout();
        initMultiLabelThings("", false);
        ensureAnimation("Load Charge Transactions", "Load Charge Transactions");
    }
    
    public StringPopUpInsert(String text) {
        initLayout();
        // With null text no label or scroll pane is made, so subclasses can show an animation
        // first and build the label later.
        if (text != null) {
            initMultiLabelThings(text, false);
        }
    }
    
    /**
     * Creates and starts the animation only when none exists, so repeated calls do not stack
     * animations; max is not used here.
     */
    protected void ensureAnimation(String max, String current) {
        if (loadingAnimation == null) {
            loadingAnimation = new LoadingAnimation();
            loadingAnimation.stateChanged(current);
            add(loadingAnimation);
            loadingAnimation.start();
            loadingAnimation.fadeIn();
        }
        if (scrollPane != null) {
            scrollPane.setVisible(false);
        }
    }
    
    protected void hideAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            // The field is cleared right after the fade-out starts, so a later ensureAnimation
            // creates a new animation.
            loadingAnimation.fadeOut(true);
            loadingAnimation = null;
        }
        if (scrollPane != null) {
            scrollPane.setVisible(true);
        }
    }
    
    public void setLoadable(ThreadSafeExecutable run) {
        ThreadSafeLoader.run(run);
    }
    
    private void initLayout() {
        setOpaque(false);
        setLayout(new InnerLayout());
    }
    
    /**
     * Each call creates a new label, viewport and scroll pane and adds the scroll pane to this
     * insert.
     */
    protected void initMultiLabelThings(String text, boolean withFadin) {
        label = new MultiLineTextLabel();
        backgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        
        scrollPane = new ScrollPane();
        scrollPane.setScrollPaneBackground(backgroundColor);
        viewPort = new Port();
        viewPort.setLayout(new ViewPortLayout());
        setText(text);
        viewPort.add(label);
        scrollPane.setViewportView(viewPort);
        if (withFadin) {
            // The label's progress is set to zero before it is added, so it does not appear at
            // full strength before fading in.
            label.setProgress(0f);
        }
        add(scrollPane);
        if (withFadin) {
            label.fadeIn();
        }
        // Forces an immediate layout so the new scroll pane gets its size at once.
        invalidate();
        validate();
    }
    
    @Override
    public void kill() {
        // Repeated kills return early; label and animation are released only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (label != null) {
            label.kill();
            label = null;
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation.kill();
            loadingAnimation = null;
        }
    }
    
    public void setText(String text) {
        if (this.label != null) {
            this.label.setLabelText(text);
        }
    }
    
    public String getText() {
        // label is null before the first label is built and after kill, in which case an empty
        // string is returned.
        if (this.label != null) {
            return this.label.getText();
        } else {
            return "";
        }
    }
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        // For OK_FOREGROUND a one-element array holding null is returned; every other action gives
        // null.
        if (isOK == PopupAction.OK_FOREGROUND) {
            return new Object[1];
        }
        return null;
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }
    
    @Override
    public Dimension getPreferredSize() {
        return getLayout().preferredLayoutSize(this);
    }
    
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }
    
    private class InnerLayout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            if (loadingAnimation != null) {
                // Centres the animation; for example a 301 by 150 parent and a 60 by 40 animation
                // give x = 241 / 2 = 120 by integer division and y = 110 / 2.0 = 55.
                loadingAnimation.setLocation((int) (parent.getWidth() - loadingAnimation.getPreferredSize().getWidth()) / 2,
                        (int) ((parent.getHeight() - loadingAnimation.getPreferredSize().getHeight()) / 2.0));
                loadingAnimation.setSize(loadingAnimation.getPreferredSize());
            }
            if (scrollPane != null) {
                scrollPane.setLocation(0, 0);
                scrollPane.setSize(parent.getSize());
            }
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension size = new Dimension();
            // Explicit user sizes win, then the viewport's preferred size; with neither, the
            // animation's current height plus 10 and its preferred width plus 10 are used.
            if (userPrefHeight != null) {
                size.setSize(size.getWidth(), userPrefHeight);
            } else if (viewPort != null) {
                size.setSize(size.getWidth(), viewPort.getPreferredSize().getHeight());
            } else {
                size.setSize(size.getWidth(), loadingAnimation.getHeight() + 10);
            }
            
            if (userPrefWidth != null) {
                size.setSize(userPrefWidth, size.getHeight());
            } else if (viewPort != null) {
                size.setSize(viewPort.getPreferredSize().getWidth(), size.getHeight());
            } else {
                size.setSize(loadingAnimation.getPreferredSize().getWidth() + 10, size.getHeight());
            }
            return size;
        }
    }
    
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    /**
     * Paints the background colour across the whole viewport, then the label on top with
     * antialiasing on.
     */
    private class Port extends JComponent {
        
        private static final long serialVersionUID = 1L;
        
        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(backgroundColor);
            g2.fillRect(0, 0, getWidth(), getHeight());
            paintChildren(g2);
        }
    }
    
    private class ViewPortLayout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The width leaves room for a vertical scroll bar, so the label wraps instead of
            // scrolling sideways; a 300 pixel scroll pane with a 15 pixel bar gives 285.
            int width = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int height = (int) label.getPreferredSize().getHeight();
            // While an animation exists the viewport is at least as tall as the animation.
            if (loadingAnimation != null && height < loadingAnimation.getPreferredSize().getHeight()) {
                height = (int) loadingAnimation.getPreferredSize().getHeight();
            }
            return new Dimension(width, height);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            label.setLocation(0, 0);
            // The label takes the full viewport width and its own preferred height.
            label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
        }
        
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Relies on converter, which only the Converter constructor sets.
        hideAnimation();
        String text = (String) converter.convert(node.getValue(), node);
        initMultiLabelThings(text, true);
    }
    
    
}
