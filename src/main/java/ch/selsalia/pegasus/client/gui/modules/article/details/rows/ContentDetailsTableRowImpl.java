/*
 * A sortable table row that edits one content declaration through a declare checkbox, a combo box
 * for the content characteristic and, when a traces attribute is given, a traces checkbox. Each
 * control is bound to a child node of the row model's node. The row listens to the characteristic
 * node: when its value changes, the declare flag is set to the characteristic's default and the
 * owning ContentDetailsPanel re-validates the combo contents. Layout places the controls in column
 * order using the parent table model's column widths, followed by the sort buttons, and kill
 * releases the controls and the listener.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.rows;

import ch.selsalia.pegasus.client.converter.ContentCharacteristicConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.ContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContentCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.ContentDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.ContentDeclarationComplete_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ContentDetailsTableRowImpl<T extends ADTO, V extends ContentDeclarationComplete, C extends ContentCharacteristicComplete> extends SortableTable2RowPanel
        implements NodeListener, ButtonListener {

    private static final long serialVersionUID = 1L;

    private RDCheckBox declare;

    /**
     * Despite its name, this combo box is bound to the characteristic node, not to the declare
     * flag.
     */
    private RDComboBox edit_declare;

    private RDCheckBox containsTraces;

    private ContentDetailsPanel<T, V, C> panel;

    /**
     * Names the child node that the combo box shows and the row listens to. kill uses it again to
     * find that node.
     */
    private DtoField<C> characteristicField;

    /**
     * When null, no traces checkbox is created, laid out or added to the focus list.
     */
    private DtoField<Boolean> tracesAttribute;

    @SuppressWarnings("unchecked")
    public ContentDetailsTableRowImpl(final Table2RowModel m, final ContentDetailsPanel<T, V, C> p, final RDProvider provider, final boolean isOrder, final boolean isDelete,
                                      final DtoField<Boolean> tracesAttribute, final Class<C> allAtts, final DtoField<C> characteristicField) {
        super(m, isOrder, isDelete);
        this.panel = p;
        this.tracesAttribute = tracesAttribute;
        this.characteristicField = characteristicField;
        setSortAttributeName(ContentDeclarationComplete_.sequenceNumber);
        setStartEndOffset(0, 1);
        this.declare = new RDCheckBox(provider);
        this.declare.setNode(m.getNode().getChildNamed(ContentDeclarationComplete_.declare));

        // The combo box's choices are the shared affix list for the characteristic class passed in
        // as allAtts.
        final Node<List<C>> allPos = NodeToolkit.<C> getAffixList(allAtts);
        final Node<C> cNode = m.getNode().getChildNamed(this.characteristicField);
        // The listener is added to this node, and kill removes it from the same node, which it
        // finds again through characteristicField.
        cNode.addNodeListener(this);
        final ContentCharacteristicConverter viewConverter = ConverterRegistry.getConverter(ContentCharacteristicConverter.class);
        this.edit_declare = new RDComboBox(provider, (Converter) viewConverter);
        this.edit_declare.refreshPossibleValues(allPos);
        this.edit_declare.setNode(cNode);

        if (this.tracesAttribute != null) {
            this.containsTraces = new RDCheckBox(provider);
            this.containsTraces.setOverrideName(this.characteristicField);
            this.containsTraces.setNode(m.getNode().getChildNamed(this.tracesAttribute));
            this.containsTraces.setProgress(1F);
        }

        this.declare.setProgress(1F);
        this.edit_declare.setProgress(1F);

        setLayout(new Layout());
        add(this.declare);
        add(this.edit_declare);
        if (this.containsTraces != null) {
            add(this.containsTraces);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        this.edit_declare.requestFocusInWindowNow();
    }

    /**
     * The raw List assignment lets the typed node list be passed to the combo box's update method.
     */
    public void updateContentCombo(final List<Node<C>> list) {
        List l = list;
        this.edit_declare.updateSelectableValues(l);
    }

    @Override
    public void kill() {
        // The isKilled guard makes repeated calls do nothing, so the controls, which are set to
        // null below, are not used again.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.declare.kill();
        this.edit_declare.kill();
        if (this.containsTraces != null) {
            this.containsTraces.kill();
        }
        @SuppressWarnings("unchecked")
        final Node<C> cNode = (Node<C>) this.model.getNode().getChildNamed(this.characteristicField);
        cNode.removeNodeListener(this);
        this.declare = null;
        this.edit_declare = null;
        this.containsTraces = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.declare.setEnabled(isEnabled);
        this.edit_declare.setEnabled(isEnabled);
        if (this.containsTraces != null) {
            this.containsTraces.setEnabled(isEnabled);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        final List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.declare);
        CheckedListAdder.addToList(a, this.edit_declare);
        CheckedListAdder.addToList(a, this.containsTraces);
        // The row's own controls come before the inherited focus components.
        a.addAll(super.getFocusComponents());
        return a;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int w = 0;
            int currentX = 0;

            // Column 0 centres the declare checkbox: with a width of 60 and a preferred width of
            // 20, x = 0 + (60 - 20) / 2 = 20. The cast applies before the division, so the result
            // is an integer.
            w = ContentDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(0);
            int i = 1;
            ContentDetailsTableRowImpl.this.declare.setLocation(currentX + (int) (w - ContentDetailsTableRowImpl.this.declare.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - ContentDetailsTableRowImpl.this.declare.getPreferredSize().getHeight()) / 2);
            ContentDetailsTableRowImpl.this.declare.setSize(ContentDetailsTableRowImpl.this.declare.getPreferredSize());

            currentX += w;
            // Column 1 gets the combo box, inset by the cell padding on both sides. With a width
            // of 200 and a padding of 4, it starts 4 px into the column and is 192 px wide.
            w = ContentDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(i++);
            ContentDetailsTableRowImpl.this.edit_declare.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - ContentDetailsTableRowImpl.this.edit_declare.getPreferredSize().getHeight()) / 2.0));
            ContentDetailsTableRowImpl.this.edit_declare.setSize(w - (getCellPadding() + getCellPadding()), (int) ContentDetailsTableRowImpl.this.edit_declare.getPreferredSize().getHeight());

            currentX += w;
            // The width of column 2 is read before it is known whether a traces checkbox exists.
            // Without one, that width is unused and currentX stays at the end of column 1.
            w = ContentDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(i++);
            if (ContentDetailsTableRowImpl.this.containsTraces != null) {
                ContentDetailsTableRowImpl.this.containsTraces.setLocation((int) (currentX + (w - ContentDetailsTableRowImpl.this.containsTraces.getPreferredSize().getWidth()) / 2.0),
                        (int) ((parent.getHeight() - ContentDetailsTableRowImpl.this.containsTraces.getPreferredSize().getHeight()) / 2.0));
                ContentDetailsTableRowImpl.this.containsTraces.setSize(ContentDetailsTableRowImpl.this.containsTraces.getPreferredSize());

                currentX += w;
                w = ContentDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(i++);
            }

            // currentX now marks the end of the last data column, and the controls and sort
            // buttons start there.
            ContentDetailsTableRowImpl.this.setControlsX(currentX);
            ContentDetailsTableRowImpl.this.layoutSortButtons(currentX, parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Only the height matters, and it is fixed to the row's default height. The width is
            // 0.
            return new Dimension(0, ContentDetailsTableRowImpl.this.getDefaultRowHeight());
        }

    }

    /**
     * Child changes are ignored, and only valueChanged reacts.
     */
    public void childAdded(final Node<?> source, final Node<?> child) {
        // ignore
    }

    public void childRemoved(final Node<?> source, final Node<?> child) {
        // ignore
    }

    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
        // ignore
    }

    public void valueChanged(final Node<?> node) {
        // The check uses the literal node name "characteristic", not characteristicField, so only
        // a node with that name triggers the update.
        if (node.getName().equals("characteristic")) {
            final ContentCharacteristicComplete cc = (ContentCharacteristicComplete) node.getValue();
            final Node<Boolean> decl = this.model.getNode().getChildNamed(ContentDeclarationComplete_.declare);
            // When the comparison finds the current flag and the characteristic's declare default
            // different, the flag is overwritten with the default and stamped with the current
            // time.
            if (cc.getDeclareDefault() != decl.getValue() && decl instanceof Node) {
                decl.setValue(cc.getDeclareDefault(), System.currentTimeMillis());
            }
            // Re-validation runs after every characteristic change, whether or not the declare
            // flag was changed.
            this.panel.validateComboContent();
        }
    }

    public boolean isSwingOnly() {
        return true;
    }

}
