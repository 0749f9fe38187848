/*
 * Shows an editable integer passenger count next to a "/ max" label, and marks the field valid or
 * invalid by whether the count lies between zero and that maximum. The constructor binds the text
 * field to the number child of the given pax figure node. It also registers this panel as the
 * field's listener, so each edit reaches valueChanged, which reruns isFieldValid and forwards
 * setValid or setInvalid to the field. setMaxPax and setEnabled rerun the same check. kill
 * releases both children, and the panel must not be used after that.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete_;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PaxField extends DefaultPanel implements Validatable, TextFieldListener {

    private static final long serialVersionUID = 1L;
    /**
     * Integer text field bound to the figure's number child. Every method here that reads it or
     * forwards to it needs it non-null, which no longer holds after kill.
     */
    private RDTextField field;
    /**
     * Once setMaxPax has run, its text has the form "/ n", and isFieldValid parses the maximum
     * back out of that text.
     */
    private TextLabel max;
    private Node<PaxFigureComplete> paxFigure;

    public PaxField(final Node<PaxFigureComplete> n, final RDProvider provider) {
        this.paxFigure = n;
        this.field = new RDTextField(provider, TextFieldType.INT);
        this.field.setOverrideName("editpax");
        this.field.setNode(n.getChildNamed(PaxFigureComplete_.number));
        this.max = new TextLabel();
        this.field.addTextFieldListener(this);
        this.setLayout(new Layout());
        this.add(this.field);
        this.add(this.max);
    }

    public Node<PaxFigureComplete> getPaxFigure() {
        return this.paxFigure;
    }

    /**
     * Returns 0 when the text does not parse as an int, whereas getNumber returns -1 in the same
     * case.
     */
    public int getPaxCount() {
        try {
            return Integer.valueOf(this.field.getText());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the number child node that the field edits, not the figure node that getFigureNode
     * and getPaxFigure return.
     */
    public Node getNode() {
        return this.field.getNode();
    }

    public Node<PaxFigureComplete> getFigureNode() {
        return this.paxFigure;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        this.field.setEnabled(isEnabled);
        this.max.setEnabled(isEnabled);
        // Reapplies the valid or invalid marking after the state change; this is skipped while the
        // field has no editor.
        if (this.field.getEditor() != null) {
            this.valueChanged(this.field.getEditor());
        }
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.field.kill();
        this.max.kill();
        this.field = null;
        this.max = null;
    }

    public void setMaxPax(final int i) {
        // For i = 120 the label reads "/ 120"; isFieldValid strips this two-character prefix
        // before parsing.
        this.max.setText("/ " + i);
        if (this.field.getEditor() != null) {
            this.valueChanged(this.field.getEditor());
        }
        validate();
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.field.getFocusComponents();
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        this.field.setVisibleContainer(pane);
    }

    @Override
    public void requestFocusInWindowNow() {
        this.field.requestFocusInWindowNow();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = (int) PaxField.this.field.getPreferredSize().getHeight();
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Reserves a 5-pixel gap and splits the rest evenly: a parent 205 wide gives the field
            // x 0 and width 100, and the label x 105 and width 100. Each is vertically centred at
            // its preferred height.
            int w = parent.getWidth();
            w -= 5;

            PaxField.this.field.setLocation(0,
                    (int) ((parent.getHeight() - PaxField.this.field.getPreferredSize().getHeight()) / 2.0));
            PaxField.this.field.setSize(w / 2, (int) PaxField.this.field.getPreferredSize().getHeight());

            PaxField.this.max.setLocation(PaxField.this.field.getX() + PaxField.this.field.getWidth() + 5,
                    (int) ((parent.getHeight() - PaxField.this.max.getPreferredSize().getHeight()) / 2.0));
            PaxField.this.max.setSize(w / 2, (int) PaxField.this.max.getPreferredSize().getHeight());

        }

    }

    @Override
    public void setValid() {
        this.field.setValid();
    }

    @Override
    public void setInvalid() {
        this.field.setInvalid();
    }

    @Override
    public void setWarning() {
        this.field.setWarning();
    }

    /**
     * True only when 0 <= count <= max; for example, a count of 130 against "/ 120" gives false.
     * Any exception counts as valid, such as text that does not parse or a label shorter than its
     * prefix. So the field is not marked invalid while either number is unknown.
     */
    public boolean isFieldValid() {
        try {
            int i = 0;
            int u = 0;
            boolean b;
            i =  Integer.valueOf(this.field.getText());
            u =  Integer.valueOf(this.max.getText().substring(2, this.max.getText().length()));
            b = i <=  u;
            return b && i >= 0;
        } catch (NumberFormatException e) {
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    public List<Component> getFocusComponent() {
        if (this.field.getEditor() != null) {
            return this.field.getEditor().getFocusComponents();
        } else {
            return new ArrayList<Component>();
        }
    }

    @Override
    public void valueChanged(final AbstractTextField c) {
        if (isFieldValid()) {
            this.setValid();
        } else {
            this.setInvalid();
        }
    }

    @Override
    public void setPermanent(final boolean isPermantent) {
        this.field.setPermanent(isPermantent);
    }

    /**
     * Unparseable text yields -1, which tells it apart from a real count of zero.
     */
    public int getNumber() {
        int i;
        try {
            i =  Integer.valueOf(this.field.getText());
        } catch (NumberFormatException e) {
            i = -1;
        }
        return i;
    }

}
