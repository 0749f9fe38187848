package ch.selsalia.pegasus.client.gui.utils.panels.defaults;

import ch.selsalia.pegasus.client.gui.utils.Killable;

import java.awt.Component;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

import javax.swing.JPanel;

/**
 * JPanel with a kill lifecycle: kill drops the panel's listeners and children and detaches it from
 * its parent; a second call does nothing.
 */
public class JPanelKillable extends JPanel implements Killable {

	private static final long serialVersionUID = 1L;

	private boolean isKilled = false;

	@Override
	public void kill() {
		if (this.isKilled) {
			return;
		}
		this.isKilled = true;
		removeAllComponentListeners(this);
		if (getParent() != null) {
			getParent().remove(this);
		}
		removeAll();
	}

	@Override
	public boolean isKilled() {
		return this.isKilled;
	}

	/**
	 * Removes every component, focus, key and mouse listener registered on the given component.
	 */
	public static void removeAllComponentListeners(Component c) {
		if (c == null) {
			return;
		}
		for (ComponentListener l : c.getComponentListeners()) {
			c.removeComponentListener(l);
		}
		for (FocusListener l : c.getFocusListeners()) {
			c.removeFocusListener(l);
		}
		for (KeyListener l : c.getKeyListeners()) {
			c.removeKeyListener(l);
		}
		for (MouseListener l : c.getMouseListeners()) {
			c.removeMouseListener(l);
		}
		for (MouseMotionListener l : c.getMouseMotionListeners()) {
			c.removeMouseMotionListener(l);
		}
		for (MouseWheelListener l : c.getMouseWheelListeners()) {
			c.removeMouseWheelListener(l);
		}
	}
}
