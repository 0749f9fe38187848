/*
 * Edits the tag order of an SPML name format: the user types tags such as {leg},{id}, while the
 * bound Node stores index tags {0} to {4}. setNode converts the stored form for display with
 * convertToText, and each edit reported to valueChanged is checked by validateFormat and, if free
 * of errors, converted back with convertToNodeValue and stored. An empty field counts as valid.
 * Enable, validity and permanent calls pass to the inner TextField; the info button shows text
 * from MealPlanToolkit.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SPMLFormatEditor extends DefaultPanel implements Nodable, TextFieldListener, Validatable {

    private static final long serialVersionUID = 1L;

    private TextField         text;

    private InfoButton        info;

    /**
     * Bound node; valueChanged writes nothing while it is null.
     */
    private Node<String>      node;

    public SPMLFormatEditor() {
        this.text = new TextField();
        this.text.addTextFieldListener(this);
        this.info = new InfoButton();
        this.info.installStringViewer(MealPlanToolkit.createSPMLNameConfigInfoText());
        this.setLayout(new Layout());
        this.add(this.text);
        this.add(this.info);
    }

    @Override
    public Node<?> getNode() {
        return this.node;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.text.getFocusComponents();
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        this.text.requestFocusInWindowNow();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.text.setEnabled(isEnabled);
        this.info.setEnabled(isEnabled);
    }

    /**
     * Returns early when already killed; otherwise kills both children and sets both fields to
     * null.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.text.kill();
        this.text = null;
        this.info.kill();
        this.info = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return SPMLFormatEditor.this.text.getPreferredSize();
        }

        @Override
        public void layoutContainer(Container parent) {
            SPMLFormatEditor.this.text.setLocation(0, 0);
            // The text takes the panel width less the button's preferred width and a 3-pixel gap:
            // 200 and 20 give 177.
            SPMLFormatEditor.this.text.setSize(
                    (int) (parent.getWidth() - (3.0 + SPMLFormatEditor.this.info.getPreferredSize().getWidth())),
                    (int) SPMLFormatEditor.this.text.getPreferredSize().getHeight());
            // The button sits 3 pixels right of the text, centred vertically: panel height 30 and
            // button height 16 give y 7.
            SPMLFormatEditor.this.info.setLocation(SPMLFormatEditor.this.text.getWidth() + 3, (int) ((parent
                    .getHeight() - SPMLFormatEditor.this.info.getPreferredSize().getHeight()) / 2.0));
            SPMLFormatEditor.this.info.setSize(SPMLFormatEditor.this.info.getPreferredSize());
        }
    }

    /**
     * The node must be non-null, since its value is read at once; a null value leaves the field
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        this.node = (Node<String>) node;
        if (this.node.getValue() == null) {
            return;
        }
        String t = this.convertToText(this.node.getValue());
        this.text.setText(t);
    }

    /**
     * Splits on commas and maps each braced index 0 to 4 to its tag name; any other part is
     * dropped and the trailing comma is cut. "{0},{3},{9}" becomes "{leg},{service}", and an empty
     * input gives "".
     */
    private String convertToText(String nodeValue) {
        String t = "";
        String[] parts = nodeValue.split(",");
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                String v = p.substring(1, p.length() - 1);
                v = v.trim();
                v = v.toLowerCase();
                if (v.equals("0")) {
                    t = t + "{leg},";
                }
                else if (v.equals("1")) {
                    t = t + "{class},";
                }
                else if (v.equals("2")) {
                    t = t + "{id},";
                }
                else if (v.equals("3")) {
                    t = t + "{service},";
                }
                else if (v.equals("4")) {
                    t = t + "{spml},";
                }
            }
        }

        if (!t.isEmpty()) {
            t = t.substring(0, t.length() - 1);
        }
        return t;
    }

    /**
     * Reverse mapping: each part is trimmed, its inner name trimmed and lowercased, then leg,
     * class, id, service and spml become {0} to {4}; unknown names are dropped and duplicates
     * kept. "{Leg}, {spml}" becomes "{0},{4}".
     */
    private String convertToNodeValue(String textValue) {
        String t = "";
        String ut = textValue;
        if ((ut == null) || ut.isEmpty()) {
            // For null or empty input both t and ut start as the full default; parsing ut adds
            // nothing more because index tags match no name, so the result is
            // "{0},{1},{2},{3},{4}".
            ut = t = t + "{0},{1},{2},{3},{4},";
        }
        String[] parts = ut.split(",");
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            p = p.trim();
            if (p.startsWith("{") && p.endsWith("}")) {
                String v = p.substring(1, p.length() - 1);
                v = v.trim();
                v = v.toLowerCase();
                if (v.equals("leg")) {
                    t = t + "{0},";
                }
                else if (v.equals("class")) {
                    t = t + "{1},";
                }
                else if (v.equals("id")) {
                    t = t + "{2},";
                }
                else if (v.equals("service")) {
                    t = t + "{3},";
                }
                else if (v.equals("spml")) {
                    t = t + "{4},";
                }
            }
        }

        if (!t.isEmpty()) {
            t = t.substring(0, t.length() - 1);
        }

        return t;
    }

    public List<ScreenValidationObject> validateFormat() {

        List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();
        String nodeValue = this.text.getText();

        // valid tags: leg, class, id, service, spml (stored as {0} to {4})

        if (!nodeValue.isEmpty()) {
            // Each trimmed part must start with "{" and end with "}"; a part missing both, such as
            // "leg", yields two errors.
            String[] parts = nodeValue.split(",");
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                p = p.trim();
                if (!p.startsWith("{")) {
                    errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Tag " + p + " must start with {"));
                }
                if (!p.endsWith("}")) {
                    errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Tag " + p + " must end with }"));
                }

                // The name check runs only while the list is still empty, so after the first error
                // later parts get only the brace checks.
                if (errors.isEmpty()) {
                    // Parts of two characters or fewer, such as "{}", are refused; longer ones
                    // must name leg, class, id, service or spml in any letter case, so "{ID}"
                    // passes and "{foo}" fails.
                    if (p.length() > 2) {
                        String v = p.substring(1, p.length() - 1);
                        v = v.trim();
                        v = v.toLowerCase();
                        if (!v.equals("leg") && !v.equals("class") && !v.equals("id") && !v.equals("service")
                                && !v.equals("spml")) {
                            errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Tag " + p
                                    + " is not a valid identifier (check Info Button)"));
                        }
                    }
                    else {
                        errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Tag " + p
                                + " is not a valid identifier (check Info Button)"));
                    }
                }

            }
        }
        else {
            String ut = nodeValue;
            // An empty field is no error: when the inner text field has a node, the default index
            // order, with a trailing comma, is written to that node.
            if ((this.text != null) && (this.text.getNode() != null) && ((ut == null) || ut.isEmpty())) {
                ut = "{0},{1},{2},{3},{4},";
                this.text.getNode().setValue(ut, 0L);
            }

        }

        return errors;
    }

    @Override
    public void valueChanged(AbstractTextField field) {

        String t = field.getText();
        List<ScreenValidationObject> errors = this.validateFormat();
        // With no errors the typed text is converted to index form and stored; with errors the
        // field is marked invalid and the node keeps its value.
        if (errors.isEmpty()) {
            this.text.setValid();
            if (this.node != null) {
                String nv = this.node.getValue();
                if ((nv != null) && nv.equals(t)) {
                    // no change
                    return;
                }
                nv = this.convertToNodeValue(t);
                this.node.setValue(nv, 0L);

            }
        }
        else {
            // invalid
            this.text.setInvalid();
        }
    }

    @Override
    public void setValid() {
        this.text.setValid();
    }

    @Override
    public void setInvalid() {
        this.text.setInvalid();
    }

    @Override
    public void setWarning() {
        this.text.setWarning();
    }

    @Override
    public void setPermanent(boolean isPermantent) {
        this.text.setPermanent(isPermantent);
    }

}
