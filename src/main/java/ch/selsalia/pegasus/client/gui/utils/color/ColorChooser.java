/*
 * Edits an RGB colour held in a Color3DComplete node, through three numeric fields and an edit
 * button that opens a colour picker popup. setNode binds each field to the node's red, green and
 * blue child, so typed values and picker results both end up in the same child nodes. Components
 * are stored as doubles from 0 to 1; the button scales them to 0–255 ints for the picker and
 * scales the picked colour back. Enabling, validity, focus and visible-container calls are
 * forwarded to the children, and kill releases them. setNode must be called before the button is
 * pressed, because the handler reads the node.
 */
package ch.selsalia.pegasus.client.gui.utils.color;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ColorChooser extends JPanelFadable implements Validatable, Nodable, ButtonListener, Focusable {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextField> red;
    private TitledItem<TextField> green;
    private TitledItem<TextField> blue;
    private EditButton edit;

    /**
     * Set by setNode and read by the button handler and its popup callback; null until setNode is
     * called.
     */
    private Node<Color3DComplete> node;

    public ColorChooser() {
        setOpaque(false);
        red = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE), Words.Red01,
                TitledItem.TitledItemOrientation.NORTH);

        green = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE), Words.Green01,
                TitledItem.TitledItemOrientation.NORTH);

        blue = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE), Words.Blue01,
                TitledItem.TitledItemOrientation.NORTH);

        edit = new EditButton();
        edit.addButtonListener(this);
        setLayout(new AALayout());
        add(red);
        add(green);
        add(blue);
        add(edit);
    }

    @Override
    public Node<?> getNode() {
        return node;
    }

    @Override
    public void setNode(Node<?> node) {
        // The whole node is kept for the button handler, while each field receives only its
        // matching child node.
        this.node = (Node<Color3DComplete>) node;
        red.getElement().setNode(node.getChildNamed(Color3DComplete_.red));
        green.getElement().setNode(node.getChildNamed(Color3DComplete_.green));
        blue.getElement().setNode(node.getChildNamed(Color3DComplete_.blue));
    }

    @Override
    public void setValid() {
        red.getElement().setValid();
        green.getElement().setValid();
        blue.getElement().setValid();

    }

    @Override
    public void setInvalid() {
        red.getElement().setInvalid();
        green.getElement().setInvalid();
        blue.getElement().setInvalid();
    }

    @Override
    public void setWarning() {

    }

    @Override
    public void setPermanent(boolean isPermantent) {

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        red.setEnabled(isEnabled);
        green.setEnabled(isEnabled);
        blue.setEnabled(isEnabled);
        edit.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // Returns early on a second kill, because the child references are nulled below.
        if (isKilled()) {
            return;
        }
        super.kill();
        red.kill();
        green.kill();
        blue.kill();
        edit.kill();

        // After kill, these references are null, so no other method of this panel may be called on
        // it.
        red = null;
        green = null;
        blue = null;
        edit = null;
    }


    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == edit) {
            // color components are stored as values between 0 and 1
            double r = node.getChildNamed(Color3DComplete_.red).getValue();
            double g = node.getChildNamed(Color3DComplete_.green).getValue();
            // Each child must hold a non-null Double, because the cast is unboxed into a primitive
            // double.
            double b = node.getChildNamed(Color3DComplete_.blue).getValue();

            // Scaling truncates: 0.5 gives (int) 127.5 = 127 and 1.0 gives 255. A stored value
            // outside 0..1 gives an int outside 0..255, which java.awt.Color rejects with an
            // IllegalArgumentException.
            int ri = (int) (255 * r);
            int gi = (int) (255 * g);
            int bi = (int) (255 * b);

            InnerPopupFactory.showColorChooser(new Color(ri, gi, bi), x, y, source, new InnerPopUpListener2() {
                @Override
                public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                    // When the popup reports no arguments, the node is left unchanged; otherwise
                    // the first argument is taken to be the chosen Color.
                    if (xargs == null) {
                        return;
                    }
                    Color color = (Color) xargs[0];
                    // One timestamp is shared by all three setValue calls, so the three component
                    // writes carry the same id.
                    long id = System.currentTimeMillis();
                    // Dividing by 255.0 maps the picker's ints back to 0..1; for example 127
                    // becomes about 0.498, so opening and confirming the picker on 0.5 stores a
                    // slightly lower value.
                    double rv = color.getRed() / 255.0;
                    double gv = color.getGreen() / 255.0;
                    double bv = color.getBlue() / 255.0;
                    node.getChildNamed(Color3DComplete_.red).setValue(rv, id);
                    node.getChildNamed(Color3DComplete_.green).setValue(gv, id);
                    node.getChildNamed(Color3DComplete_.blue).setValue(bv, id);

                }
            });
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<>();
        a.addAll(red.getFocusComponents());
        a.addAll(green.getFocusComponents());
        a.addAll(blue.getFocusComponents());
        a.addAll(edit.getFocusComponents());
        return a;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        red.setVisibleContainer(pane);
        green.setVisibleContainer(pane);
        blue.setVisibleContainer(pane);
        edit.setVisibleContainer(pane);
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the red field, which is also first in the getFocusComponents order.
        red.requestFocusInWindowNow();
    }

    /**
     * Places the three fields in one row, each 100 pixels wide with 15-pixel gaps, and then the
     * edit button to the right of blue, with its bottom 4 pixels above blue's bottom.
     */
    private class AALayout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {

            red.setLocation(0, 0);
            red.setSize(100, (int) red.getPreferredSize().getHeight());
            green.setLocation(red.getX() + red.getWidth() + 15, red.getY());
            green.setSize(100, (int) green.getPreferredSize().getHeight());
            blue.setLocation(green.getX() + green.getWidth() + 15, green.getY());
            blue.setSize(100, (int) blue.getPreferredSize().getHeight());
            // Example: with blue at y 0 and height 40 and an edit button 24 pixels high, the
            // button is placed at y 40 - 24 - 4 = 12.
            edit.setLocation(blue.getX() + blue.getWidth() + 15, (int) (blue.getY() + blue.getHeight()
                    - edit.getPreferredSize().getHeight() - 4));
            edit.setSize(edit.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // 345 is three 100-pixel fields plus three 15-pixel gaps, which is the x at which
            // layoutContainer places the edit button (0+100+15+100+15+100+15). The height is taken
            // from red alone.
            return new Dimension((int) (345 + edit.getPreferredSize().getWidth()),
                    (int) red.getPreferredSize().getHeight());
        }

    }

}
