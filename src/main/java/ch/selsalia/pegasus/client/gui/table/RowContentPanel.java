/*
 * Wraps a RowEditor in a focusable panel that paints the look-and-feel background and lets the
 * editor fill its whole area through an inner layout. Enabling, focus, undo id and the selected
 * DTO are forwarded to the editor. kill disposes the editor and detaches the panel from its
 * parent. The preferred height is the editor's preferred height, with a width of 0.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

public class RowContentPanel extends JPanel implements LafListener, MouseListener {

    private static final long serialVersionUID = 1L;

    private RowEditor view;

    public RowContentPanel(RowEditor view) {
        this.view = view;
        install();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Only the editor is enabled or disabled; the panel's own enabled state is left unchanged.
        view.setEnabled(isEnabled);
    }

    public RowEditor getRowEditor() {
        return this.view;
    }

    protected void kill() {
        if (this.view != null) {
            this.view.kill();
        }
        // After kill, getUnDoId and grapDefaultFocus would dereference a null editor, so only
        // getInnerSelectedDTO stays usable.
        this.view = null;
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    protected long getUnDoId() {
        return this.view.getUnDoId();
    }

    protected void grapDefaultFocus() {
        this.view.requestFocusInWindowNow();
    }

    private void install() {
        // Called with the all-attributes key so the background colour is loaded before the first
        // paint.
        lafAttributeChanged("All attribues changed");
        view.setLocation(0, 0);
        setFocusable(true);
        addMouseListener(this);
        setLayout(new RowContentPanelLayout());
        add(view);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getBackground());
        // The background is filled by hand and the children are painted afterwards with
        // antialiasing already on.
        g2.fillRect(0, 0, getWidth(), getHeight());
        paintChildren(g2);
    }

    private class RowContentPanelLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            view.setLocation(0, 0);
            view.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 means the panel asks only for a height; its width comes from the container.
            return new Dimension(0, view != null ? view.getPreferredHeight() : 0);
        }

    }

    @Override
    public void lafAttributeChanged(String att) {
        if ("All attribues changed".equals(att)
                        || "inner_panel_background_color".equals(att)) {
            // The colour is reloaded on the all-attributes key or when only the inner panel colour
            // changes; repaint(32) asks for a repaint within 32 ms.
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                            "inner_panel_background_color")));
            repaint(32);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // A mouse press gives the panel keyboard focus, which setFocusable(true) in install
        // allows.
        requestFocusInWindow();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    public int getPreferredHeight() {
        // The cast requires that the layout installed in install is never replaced.
        return (int) (((RowContentPanelLayout) getLayout()).preferredLayoutSize(this).getHeight());
    }

    public Object getInnerSelectedDTO() {
        if (this.view != null) {
            return view.getInnerSelectedDTO();
        }
        return null;
    }

}
