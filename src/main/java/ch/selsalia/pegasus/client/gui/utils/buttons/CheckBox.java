/*
 * Two-state check box button that keeps a boolean isChecked flag and, when bound, mirrors that
 * flag into a Node<Boolean>. In init the box registers itself as its own button listener, so
 * clicks and the space key arrive in buttonPressed. With a node bound, a press writes the toggled
 * value to the node, and the node reports back through valueChanged, selectValue and setChecked.
 * Without a node, buttonPressed calls setChecked directly. The flag drives the skin image for
 * painting and sizing, persistence through getPersistString and loadState, and the text from
 * getStringValue.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class CheckBox extends Button implements
        ButtonListener, NodeListener, Validatable, UIStateLoadable,
        Stringable, Nodable {

    private static final long serialVersionUID = 1L;
    private Object userObject;
    protected ToggleSkin1Field skin;
    /**
     * Returned by shouldPersist; starts true, so a box is persisted unless told otherwise.
     */
    private boolean isPersistable = true;
    private boolean isChecked;
    /**
     * When true, setEnabled calls are ignored, so the box keeps whatever enabled state it already
     * has.
     */
    private boolean isUnDisable;
    private Node<Boolean> node;
    private String id;
    /**
     * Only stored and returned here; nothing in this class applies it to isChecked.
     */
    private boolean defaultValue;
    private boolean isPermanent;

    public CheckBox() {
        this(true);
    }

    /**
     * this() runs init first, so the skin and the self-listener exist before setNode reads the
     * node and repaints.
     */
    public CheckBox(Node<Boolean> node) {
        this();
        setNode(node);
    }

    public CheckBox(boolean isFocusable) {
        super(isFocusable);
        init();
    }

    @Override
    public String getPersistString() {
        // Yields "true" or "false", which loadState reads back.
        return "" + isChecked;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any case, so "false", an empty string or any
     * other text unchecks the box. All other listeners are then told as if the box was pressed at
     * 0,0. The box itself is skipped so the restored value is not toggled straight back. Iterating
     * a clone lets listeners change the listener list during the loop.
     */
    @Override
    public void loadState(String state, String id) {
        Boolean parsed = Boolean.valueOf(state);
        setChecked(parsed != null ? parsed.booleanValue() : false);
        for (ButtonListener listener : (ArrayList<ButtonListener>) listeners.clone()) {
            if (listener != this) {
                listener.buttonPressed(this, 0, 0);
            }
        }
    }

    private void init() {
        setOpaque(false);
        setToolTipText(Words.Toggle);
        // The skin must exist before the next line, because getPreferredSize reads image sizes
        // from it.
        skin = (ToggleSkin1Field) DefaultSkins.CheckBoxIcon.createDynamicSkin();
        addButtonListener(this);
        setSize(getPreferredSize());
    }

    @Override
    public Node<Boolean> getNode() {
        return node;
    }

    /**
     * Detaches from the previous node first, so only the current node notifies this box. A null
     * node value is set to false with timestamp 0 before selectValue, so the box starts unchecked.
     */
    @Override
    public void setNode(Node<?> newNode) {
        if (node != null) {
            node.removeNodeListener(this);
        }
        node = (Node<Boolean>) newNode;
        if (node != null) {
            node.addNodeListener(this);
            if (node.getValue() == null) {
                node.setValue(false, 0);
            }
            selectValue();
        }

    }

    public boolean isUnDisable() {
        return isUnDisable;
    }

    public void setUnDisable(boolean isUnDisable) {
        this.isUnDisable = isUnDisable;
    }

    @Override
    public Object getUserObject() {
        return userObject;
    }

    @Override
    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    /**
     * Reads the field node, so it needs a bound node. Any non-null value that is not a Boolean
     * counts as checked, and a null value leaves the flag as it was.
     */
    private void selectValue() {
        if (node.getValue() != null) {
            if (node.getValue() instanceof Boolean) {
                setChecked(node.getValue());
            } else {
                setChecked(true);
            }
        }
    }

    @Override
    public void kill() {
        super.kill();
        removeKeyListener(this);
        if (node != null) {
            node.removeNodeListener(this);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        // Size follows the skin image for the current button state and checked flag, so it can
        // change whenever either of them changes.
        return new Dimension(skin.getImage(state, isChecked).getWidth(), skin
                .getImage(state, isChecked).getHeight());
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The fader value sets the alpha composite before the skin draws, so fading applies to the
        // box image; children are painted over it.
        DrawToolkit.setAlphaComposite(g2, getFader());
        skin.paint(g2, 0, 0, this.state, isChecked);
        paintChildren(g2);
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes back only when the node holds a Boolean that differs. Example: the node holds false
     * and isChecked is true, so true is written silently with this box as source. Equal or
     * non-Boolean values leave the node untouched. The repaint is requested within 32 ms.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (node != null) {
            if (node.getValue() instanceof Boolean) {
                if (node.getValue() != isChecked) {
                    node.setValueSilent(isChecked, false,
                            System.currentTimeMillis(), this);
                }
            }
        }
        repaint(32);
    }

    /**
     * With a node, this method does not change isChecked itself; the flag follows only when the
     * node calls valueChanged.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (node != null) {
            node.setValue(!isChecked, System.currentTimeMillis());
        } else {
            setChecked(!isChecked);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if (!isUnDisable) {
            super.setEnabled(isEnabled);
        }
    }

    /**
     * Space fires the same button event a click does, which reaches buttonPressed through the
     * self-registration.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            fireEvent(0, 0);
        }
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    @Override
    public void valueChanged(Node<?> node) {
        selectValue();
    }

    /**
     * Measures a throwaway instance and kills it afterwards.
     */
    public static int getPreferredWidth() {
        CheckBox checkBox = new CheckBox();
        int w = (int) checkBox.getPreferredSize().getWidth();
        checkBox.kill();
        checkBox = null;
        return w;
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // An ERROR state is replaced with DOWN before the base press handling runs.
        if (state == ButtonState.ERROR) {
            setState(ButtonState.DOWN);
        }
        super.mousePressed(e);
    }

    public void setID(String id) {
        this.id = id;
    }

    @Override
    public String getID() {
        return this.id;
    }

    /**
     * Validation results map onto button states that the skin draws: valid gives UP, invalid gives
     * ERROR, and a warning gives STATE_WARRNING.
     */
    @Override
    public void setValid() {
        setState(ButtonState.UP);
    }

    @Override
    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

    @Override
    public void setWarning() {
        setState(ButtonState.STATE_WARRNING);
    }

    /**
     * Text form for Stringable; it differs from getPersistString, which gives "true" or "false".
     */
    @Override
    public String getStringValue() {
        if (isChecked) {
            return "checked";
        }
        return "unchecked";
    }

    @Override
    public boolean shouldPersist() {
        return isPersistable;
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {
        this.isPersistable = isPersisting;
    }

    public void setDefaultValue(boolean selected) {
        this.defaultValue = selected;
    }

    public boolean getDefaultValue() {
        return this.defaultValue;
    }

    public boolean isSwingOnly() {
        return true;
    }

    @Override
    public void setPermanent(boolean isPermanent) {
        this.isPermanent = isPermanent;
    }
}
