/*
 * Acts as a combo box built on a skinned button: pressing it opens a search-box popup that lists
 * the possible values through DefaultListViewPopupInsert, shown through the optional view
 * converter. The box registers as a listener on its bound node, and, when given through the
 * five-argument constructor, on the possible-values node. A static minimal width, reloaded from
 * the attribute loader at construction, widens the preferred size, and the height always follows
 * the skin's images. kill detaches from the bound node and drops the node, converter and value
 * references.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.Skin3FieldButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ComboBox2 extends Skin3FieldButton_NEW implements LafListener,
        NodeListener, AttributeListener, Focusable, ButtonListener {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private int defaultIndex;

    /**
     * Static, so all combo boxes share one value; every constructor call reloads it from the
     * minimal_combo_width attribute.
     */
    private static int minimalWidth = 0;

    private static boolean isInit = false;

    private boolean hasNullItem = false;

    private Node node;
    private Converter viewConverter;
    private Node possibleValues;
    private InnerPopUp2 popup;
    
    /**
     * Stores the values without registering as their listener, unlike the five-argument
     * constructor.
     */
    public ComboBox2(Node allValues) {
        this();
        possibleValues = allValues;
    }
    

    public ComboBox2() {
        super(DefaultSkins.ComboBoxTexture);
        setEnabled(true);
        setOpaque(false);
        getFader().setDisableWhenHidden(true);
        // Loads the shared minimal width before any size is computed; attributeChanged ignores its
        // argument string.
        attributeChanged("All attributes changed");
    }

    public ComboBox2(Node node, Node possibleValues,
            Converter viewConverter, boolean nullValue, Comparator comp) {
        this();
        this.viewConverter = viewConverter;
        this.hasNullItem = nullValue;
        this.possibleValues = possibleValues;

        if (this.possibleValues != null) {
            this.possibleValues.getAllChildAddEventsFor(this);
            this.possibleValues.addNodeListener(this);
        }

        setNode(node);
    }

    public void setPossibleValues() {
    }

    public void setNode(Node node) {
        // Detaches from the previous node before attaching to the new one, so events only come
        // from the node currently bound; passing null simply detaches.
        if (this.node != null) {
            this.node.removeNodeListener(this);
        }
        this.node = node;
        if (this.node != null) {
            this.node.addNodeListener(this);
        }
    }

    private void showPopup() {
        // The popup is created on the first press and then reused, while its view is rebuilt on
        // every press so it lists the current possible values.
        if (this.popup == null) {
            popup = InnerPopUp2.getInnerPopUp(PopupType.SEARCHBOX);
            
        }
        // Without possible values, an empty ListNode is substituted and kept, so the popup opens
        // over an empty list and later presses reuse that same list.
        if(possibleValues == null) {
            possibleValues = new ListNode();
        }
        popup.setView(new DefaultListViewPopupInsert(possibleValues, viewConverter, ComboBox2.this));
        
        // The popup sits 2 pixels right of the skin's left image and 2 pixels down, and is 20
        // pixels narrower than the box and 200 pixels high. Example: a box 150 wide with a
        // 10-pixel left image gives a popup at x 12 with width 130.
        popup.showPopUp(getSkin().getImageLeft(state).getWidth() + 2, 2,
                getWidth() - 20, 200, ComboBox2.this, this, PopupType.SEARCHBOX);;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (node != null) {
            node.removeNodeListener(this);
        }
        if (possibleValues != null) {
            possibleValues.removeNodeListener(this);
        }
        node = null;
        viewConverter = null;
        possibleValues = null;
    }

    @Override
    public void setSize(int w, int h) {
        // The requested height is ignored and replaced by the left image height for the current
        // state, so only the width can be set from outside.
        super.setSize(w, getSkin().getImageLeft(state).getHeight());

    }
    
    public Node getNode() {
        return this.node;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    @Override
    public void lafAttributeChanged(String att) {

        // Font family, size and type are read from the look-and-feel attributes each time a
        // look-and-feel attribute changes.
        setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
                .getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("comboBox_font_size"),
                LafLoader.getLafLoader().getAttribute(
                        "comboBox_font_type")));

    }

    public void childAdded(Node<?> source, Node<?> child) {
    }

    public void childRemoved(Node<?> source, Node<?> child) {
    }
    
    public void valueChanged(Node<?> node) {
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension s = super.getPreferredSize();
        // Example: with a minimal width of 120 and a superclass size of 80 by 22, the result
        // becomes 120 wide and as high as the middle skin image. The height is replaced only in
        // this widening case.
        if (s.getWidth() < minimalWidth) {
            s.setSize(minimalWidth, getSkin().getImageMiddle(state)
                    .getHeight());
        }
        return s;
    }

    @Override
    public void attributeChanged(String attributeName) {
        minimalWidth = AttributesConverter.getInteger4String(AttributeLoader
                .getAttributeLoader().getAttribute("minimal_combo_width"));
        // Asks for a repaint within 32 milliseconds, so the new minimal width takes effect on
        // screen.
        repaint(32);
        
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        // The box itself is its only focus component.
        a.add(this);
        return a;
    }

    public boolean isSwingOnly() {
        return true;
    }

    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }


    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Every press opens the popup, whatever the source or the coordinates.
        showPopup();
    }


}
