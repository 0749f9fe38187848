/*
 * Wraps JScrollPane with custom scroll bar UIs, no border, one configured increment, and a kill
 * method that strips listeners and content. When built with inner scrolling, a wheel listener
 * forwards wheel events to the nearest enclosing JScrollPane once this pane has sat at its top or
 * bottom for two events in a row, so nested panes hand scrolling on to their parent.
 * ensureViewable adjusts the vertical scroll so a given widget lies inside the viewport.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.combobox.CustomScrollBarUI;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class ScrollPane extends JScrollPane implements Killable {

    private static final long serialVersionUID = 1L;
    protected boolean isKilled = false;
    private MyMouseWheelListener l;
    private static int defaultBlockIncrement = -1;

    public ScrollPane(boolean withInnerScroll) {
        if (withInnerScroll) {
            l = new MyMouseWheelListener();
            addMouseWheelListener(l);
        }
        init();
    }

    public ScrollPane() {
        this(true);
        init();
    }

    public ScrollPane(JComponent comp) {
        super(comp);
        init();
    }

    private void init() {
        getHorizontalScrollBar().setUI(new CustomScrollBarUI(0));
        getVerticalScrollBar().setUI(new CustomScrollBarUI(1));
        setBorder(BorderFactory.createEmptyBorder());
        // The same configured value is used as both unit and block increment on both bars, so an
        // arrow step and a page step move the same distance.
        int increment = AttributesConverter.getInteger4String(AttributeLoader
                .getAttributeLoader().getAttribute("scrollbar_block_increment"));
        getHorizontalScrollBar().setBlockIncrement(increment);
        getHorizontalScrollBar().setUnitIncrement(increment);
        getVerticalScrollBar().setBlockIncrement(increment);
        getVerticalScrollBar().setUnitIncrement(increment);
    }

    public void setUseSpecialBounds(boolean use, int min, int max) {
        // When use is false nothing changes; only the vertical model is touched, and the model
        // itself adjusts value and extent if they fall outside the new range.
        if (use) {
            BoundedRangeModel model = getVerticalScrollBar().getModel();
            model.setMaximum(max);
            model.setMinimum(min);
        }
    }

    public void installDefaultColor() {
        Color c = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        setScrollPaneBackground(c);
        getViewport().setBackground(c);
    }

    public void setScrollPaneBackground(Color c) {
        setBackground(c);
        getHorizontalScrollBar().setBackground(c);
        getVerticalScrollBar().setBackground(c);
    }

    /**
     * Passes wheel events on to the enclosing scroll pane once this one has
     * reached its top or bottom.
     */
    class MyMouseWheelListener implements MouseWheelListener {

        /**
         * The vertical bar of the enclosing ScrollPane, captured when the listener is created.
         */
        private JScrollBar bar;

        /**
         * The bar's value after the previous wheel event; requiring both it and the current value
         * to sit at an edge means the first notch that reaches the edge still stays local.
         */
        private int previousValue = 0;

        private JScrollPane parentScrollPane;

        private JScrollPane getParentScrollPane() {
            // The ancestor walk runs on first use and its result is cached; a null result is not
            // cached, so the walk repeats.
            if (this.parentScrollPane == null) {
                Component parent = getParent();
                while (!(parent instanceof JScrollPane) && parent != null) {
                    parent = parent.getParent();
                }
                this.parentScrollPane = (JScrollPane) parent;
            }
            return this.parentScrollPane;
        }

        public MyMouseWheelListener() {
            this.bar = getVerticalScrollBar();
        }

        public void kill() {
            this.bar = null;
            this.parentScrollPane = null;
        }

        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            JScrollPane parent = getParentScrollPane();
            if (parent != null) {
                // Negative rotation scrolls up. For example, a notch that moves the bar from 40 to
                // 0 is not forwarded, because previousValue is still 40; the next upward notch, at
                // 0 with previousValue 0, goes to the parent.
                if (e.getWheelRotation() < 0) {
                    if (this.bar.getValue() == 0 && this.previousValue == 0) {
                        parent.dispatchEvent(cloneEvent(e));
                    }
                } else {
                    if (this.bar.getValue() == getMax() && this.previousValue == getMax()) {
                        parent.dispatchEvent(cloneEvent(e));
                    }
                }
                // Recorded after the edge check so that the next event compares against this one.
                this.previousValue = this.bar.getValue();
            } else {
                // Without an enclosing scroll pane the listener removes itself, and later wheel
                // events scroll only this pane.
                removeMouseWheelListener(this);
            }
        }

        private int getMax() {
            // Largest value the bar can reach, e.g. maximum 500 with visible amount 200 gives 300.
            return this.bar.getMaximum() - this.bar.getVisibleAmount();
        }

        private MouseWheelEvent cloneEvent(MouseWheelEvent e) {
            // The copy targets the parent pane at point (1,1) and keeps the original scroll type,
            // amount and rotation, so the parent scrolls as if it had been wheeled directly.
            return new MouseWheelEvent(getParentScrollPane(), e.getID(), e.getWhen(), e.getModifiers(), 1, 1, e
                    .getClickCount(), false, e.getScrollType(), e.getScrollAmount(), e.getWheelRotation());
        }

    }

    private void removeBarListeners(JScrollBar bar) {
        JPanelKillable.removeAllComponentListeners(bar);
        for (AdjustmentListener l : bar.getAdjustmentListeners()) {
            bar.removeAdjustmentListener(l);
        }
    }

    public void kill() {
        if (this.isKilled) {
            return;
        }
        // Marked killed first so that a repeated call returns early.
        this.isKilled = true;
        if (getVerticalScrollBar() != null) {
            removeBarListeners(getVerticalScrollBar());
        }
        if (getHorizontalScrollBar() != null) {
            removeBarListeners(getHorizontalScrollBar());
        }
        JPanelKillable.removeAllComponentListeners(this);
        if (getParent() != null) {
            getParent().remove(this);
        }
        // Clears the viewport view and the children so this pane no longer references the content
        // it displayed.
        setViewportView(null);
        removeAll();
        if (this.l != null) {
            this.l.kill();
            this.l = null;
        }
    }

    public boolean isKilled() {
        return this.isKilled;
    }

    public void ensureViewable(JComponent selectedWidget) {
        Component c = getViewport().getView();
        // The widget's position is converted into the coordinates of the scrolled view, which is
        // the space the scroll value is measured in.
        Point p = SwingUtilities.convertPoint(selectedWidget.getParent(), selectedWidget.getX(),
                selectedWidget.getY(), c);
        Dimension d = selectedWidget.getSize();

        int current = getVerticalScrollBar().getValue();
        // max is the content height minus the viewport height, and serves as the upper limit
        // below.
        int max = c.getHeight() - getViewport().getHeight();
        int nv = 0;
        // A widget that lies strictly inside the visible band keeps the current scroll value.
        if (p.y > current && p.y + d.height < current + getViewport().getHeight()) {
            nv = current;
        } else if (p.y < current) {
            // A widget above the band is brought in with its top 15 pixels below the viewport's
            // top edge.
            nv = p.y - 15;
        } else {
            // A widget below the band has its bottom aligned with the viewport's bottom, e.g. a
            // viewport 300 high and a widget 40 high at y 900 give 900 - 260 = 640, showing 640 to
            // 940.
            int df = (int) (getViewport().getHeight() - d.getHeight());
            nv = p.y - df;
        }
        // Clamped to the valid range, e.g. a widget at y 10 above the band gives -5, which becomes
        // 0.
        if (nv < 0) {
            nv = 0;
        }
        if (nv > max) {
            nv = max;
        }
        getVerticalScrollBar().setValue(nv);
    }
}
