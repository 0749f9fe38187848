/*
 * Renders one row of a seat-configuration table with three controls: a cabin class search combo,
 * an integer capacity field and, when the parent model allows deletion, a delete button. The row
 * listens on its model node, and child-add events for the cabinClass and number fields create and
 * bind the matching editor. The constructor also calls childAdded directly for both children, so
 * the editors are built from the node's current children. Any value change on the node makes the
 * owning PaxClassDetailsPanel recalculate the values its combos may offer. A single static Layout
 * places the controls by the parent model's column widths 0, 1 and 2.
 */
package ch.selsalia.pegasus.client.gui.modules.aircraft.details.utils;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.aircraft.details.PaxClassDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class Air2TableRowImpl.
 */
public class Air2TableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The class name. */
    private RDSearchComboBox className;

    /** The cap field. */
    private RDTextField capField;

    /** The delete button. */
    private DeleteButton deleteButton;

    /** The p2. */
    private PaxClassDetailsPanel p2;

    /** The instance. */
    private static Layout INSTANCE;

    /** The provider. */
    private RDProvider provider;

    /**
     * Instantiates a new table row impl.
     * 
     * @param m
     *            the m
     * @param p2
     *            the p2
     * @param provider
     *            the provider
     */
    public Air2TableRowImpl(final Table2RowModel m, final PaxClassDetailsPanel p2, RDProvider provider) {
        super(m);
        this.p2 = p2;
        // The layout is set before any child component is added. It is the same instance for every
        // row.
        this.setLayout(getNewLayouter());
        this.provider = provider;
        // When the parent model is not deletable, deleteButton stays null. kill, setEnabled, the
        // layout and getFocusComponents all allow for that.
        if (this.model.getParentModel().isDeletable()) {
            this.deleteButton = new DeleteButton();
            this.deleteButton.addButtonListener(this);
            this.add(this.deleteButton);
        }
        m.getNode().addNodeListener(this);
        m.getNode().getAllChildAddEventsFor(this, SeatConfigurationComplete_.cabinClass.getFieldName(), SeatConfigurationComplete_.number.getFieldName());
        // className and capField exist only after these two calls. The layout, setEnabled, kill
        // and requestFocusInWindowNow use them without null checks, so both children must be
        // present on the node.
        childAdded(m.getNode(), m.getNode().getChildNamed(SeatConfigurationComplete_.cabinClass));
        childAdded(m.getNode(), m.getNode().getChildNamed(SeatConfigurationComplete_.number));

    }

    /**
     * Lazily creates one Layout and shares it across all rows. Sharing works because Layout has no
     * fields and reads everything it needs from the container passed to it.
     */
    private static Layout getNewLayouter() {
        if (INSTANCE == null) {
            INSTANCE = new Layout();
        }
        return INSTANCE;
    }

    @Override
    public Object getObject4Column(final int column) {
        // Only column 0 has a value, the cabin class text. Any other column index yields null.
        switch (column) {
            case 0:
                return this.className.getStringValue();
            default:
                return null;
        }
    }

    public void setUsableNodes(@SuppressWarnings("rawtypes") final ArrayList n) {
    }

    @Override
    public void requestFocusInWindowNow() {
        this.className.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        // The list order sets the focus order: class, then capacity, then the delete button.
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.className);
        CheckedListAdder.addToList(a, this.capField);
        CheckedListAdder.addToList(a, this.deleteButton);
        return a;
    }

    @Override
    public void kill() {
        // A second call to kill returns at once, so the listener removal and component kills run
        // only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Removing the listener stops value changes on the node from reaching p2 for a row that no
        // longer exists.
        this.model.getNode().removeNodeListener(this);
        this.className.kill();
        this.capField.kill();
        if (this.deleteButton != null) {
            this.deleteButton.kill();
        }
        // After these references are cleared, the row must not be enabled, focused or laid out
        // again.
        this.className = null;
        this.capField = null;
        this.deleteButton = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        this.className.setEnabled(isEnabled);
        this.capField.setEnabled(isEnabled);
        if (this.deleteButton != null) {
            this.deleteButton.setEnabled(isEnabled);
        }
    }

    public void childAdded(final Node<?> source, final Node<?> child) {
        // The child is dispatched by field name, and children with any other name are ignored.
        // Each matching call creates and adds a new editor, so a repeated add event for the same
        // name adds another component and replaces the field reference.
        if (child.getName().equals(SeatConfigurationComplete_.cabinClass.getFieldName())) {
            final Node<?> classValue = child;
            NodeToolkit.getAffixList(CabinClassComplete.class);
            @SuppressWarnings({ "rawtypes", "unused" })
            CabinClassConverter viewConverter = ConverterRegistry.getConverter(CabinClassConverter.class);
            this.className = new RDSearchComboBox(provider, RDSearchComboBox.BoxSearchTypes.CABIN_CLASS);
            this.className.setNode(classValue);
            this.className.setProgress(1.0f);
            add(this.className);
        } else if (child.getName().equals(SeatConfigurationComplete_.number.getFieldName())) {
            this.capField = new RDTextField(provider, TextFieldType.INT);
            this.capField.setNode(child);
            this.capField.setProgress(1.0f);
            add(this.capField);
        }
    }

    public void childRemoved(final Node<?> source, final Node<?> child) {
    }

    /**
     * Any value change on the row node triggers recalculation, not only a change in capacity.
     */
    public void valueChanged(final Node<?> node) {
        this.p2.recalculateUsableValue4Combo();
    }

    /**
     * The Class Layout.
     */
    private static class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            Air2TableRowImpl p = (Air2TableRowImpl) parent;
            // For each column the control is inset by the cell padding on both sides and centred
            // vertically. For example, a row height of 30 and a preferred height of 20 give y =
            // (30 - 20) / 2 = 5.
            int h = parent.getHeight();
            int currentX = 0;
            int w = p.model.getParentModel().getColumnWidth(0);
            p.className.setLocation(p.getCellPadding(), (int) ((h - p.className.getPreferredSize().getHeight()) / 2.0));
            p.className.setSize(w - (p.getCellPadding() + p.getCellPadding()), (int) p.className.getPreferredSize().getHeight());

            // currentX collects the column widths, so column 1 starts at the width of column 0.
            currentX += w;

            w = p.model.getParentModel().getColumnWidth(1);
            p.capField.setLocation(currentX + p.getCellPadding(), (int) ((h - p.className.getPreferredSize().getHeight()) / 2.0));
            p.capField.setSize(w - (p.getCellPadding() + p.getCellPadding()), (int) p.capField.getPreferredSize().getHeight());

            currentX += w;
            // The x where column 2 begins is recorded on the row. Column 2's width is read here,
            // but the button takes its own preferred size.
            p.setControlsX(currentX);
            w = p.model.getParentModel().getColumnWidth(2);
            if (p.deleteButton != null) {
                p.deleteButton.setLocation(currentX + p.getCellPadding(), (int) ((h - p.deleteButton.getPreferredSize().getHeight()) / 2.0));
                p.deleteButton.setSize(p.deleteButton.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            Air2TableRowImpl p = (Air2TableRowImpl) parent;
            // The row asks only for the default row height; a width of 0 leaves the horizontal
            // size to the table.
            return new Dimension(0, p.getDefaultRowHeight());
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Removes this row's node from its parent node. The row itself is not killed here.
        this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
    }

    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
    }

    public boolean isSwingOnly() {
        // Always true.
        return true;
    }

    public List<ScreenValidationObject> validateRow() {
        List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
        // A validation error is raised only while the capacity field has an editor and its value
        // is missing or below 0.
        if (this.capField.getEditor() != null && (this.capField.getNode().getValue() == null || (Integer) this.capField.getNode().getValue() < 0)) {
            rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.PaxCountShouldBeGreaterThan0));
        }
        return rets;
    }

    public Integer getPax() {
        // Reads the number child of the node directly, not the text field. It yields null while
        // the value is unset, and the cast fails if the value is not an Integer.
        return (Integer) this.model.getNode().getChildNamed(SeatConfigurationComplete_.number).getValue();
    }
}
