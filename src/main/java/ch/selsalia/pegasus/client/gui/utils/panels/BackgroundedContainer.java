/*
 * Panel that draws a ContainerBorder skin behind its children, takes keyboard focus when pressed
 * and reports remote loading errors in an error dialog. The remaining mouse, focus and
 * RemoteLoader callbacks do nothing.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

/**
 * A container panel with a background skin.
 */
public class BackgroundedContainer extends DefaultPanel implements MouseListener, RemoteLoader {

    private static final long serialVersionUID = 1L;

    protected Skin9Field skin;

    public BackgroundedContainer() {
        // Focusable must be true for requestFocusInWindow in mousePressed to take effect.
        setFocusable(true);
        addMouseListener(this);
        setOpaque(false);
        install();
    }

    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    /**
     * Runs once; afterwards the skin is null, so paint must not run on a killed panel.
     */
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        skin = null;
    }

    private void install() {
        skin = (Skin9Field) DefaultSkins.ContainerBorder.createDynamicSkin();
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The skin covers the full bounds in its UP state and the children are painted over it;
        // the panel's own default painting is not called.
        skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        paintChildren(g2);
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
        requestFocusInWindow();
    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    /**
     * Returns null rather than an empty list, so callers must handle null.
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {

    }

    @Override
    public void requestFocusInWindowNow() {

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {

    }

    /**
     * Shows the failure in an error dialog placed relative to this panel.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this);
    }

}
