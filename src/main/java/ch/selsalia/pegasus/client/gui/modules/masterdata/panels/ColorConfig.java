/*
 * Provides the master-data insert for colours: each row has a name, a short name, an RGB colour
 * held in a color3d child and an equipment-label-colour checkbox. The outer class creates new
 * black rows, names the DTO class and title, and supplies a ColorConfigPanel as the details
 * editor. When a row is selected, setNode binds the text fields and the ColorChooser to the row's
 * child nodes and registers the panel as listener on the red, green and blue channel nodes. Any
 * channel change then calls updatePreview, which redraws the preview swatch. validateInsert checks
 * all table rows for a complete colour and a unique, present name.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.color.ColorChooser;
import ch.selsalia.pegasus.client.gui.utils.color.ColorPreview;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ColorConfig extends MasterDataInsert<ColorComplete> {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * c'tor
     * 
     * @param module MasterDataModule
     */
    public ColorConfig(final MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new ColorConfigPanel();
    }

    @Override
    public ColorComplete getNewObject() {
        final ColorComplete object = new ColorComplete();
        object.setClientOId(ADTO.getNextId());
        // Starting every new colour at black (0, 0, 0) gives the row a color3d child with all
        // three channels set, so setNode can attach listeners and the preview can be computed
        // straight away.
        object.setColor3d(new Color3DComplete(0.0, 0.0, 0.0));
        return object;
    }

    @Override
    public Class<? extends ColorComplete> getMasterDataClass() {
        return ColorComplete.class;
    }

    @Override
    public String getInsertName() {
        return "Colors";
    }

    /**
     * ColorConfigPanel
     */
    private class ColorConfigPanel extends DetailsPanel implements ButtonListener, NodeListener {

        /** serialVersionUID */
        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> name;
        private TitledItem<TextField> shortName;
        /**
         * Edits the row's color3d node; its channel values are what updatePreview reads.
         */
        private ColorChooser colorChooser;
        private TitledItem<CheckBox> useEquipmentColor;
        /**
         * The row node currently shown; it is kept so removeListeners can detach from the old
         * channel nodes and updatePreview can read the current channels.
         */
        private Node node;
        /**
         * Swatch showing the current colour; kill sets it to null, which updatePreview checks
         * before drawing.
         */
        private ColorPreview preview;

        /**
         * c'tor
         */
        public ColorConfigPanel() {
            super();
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
                    TitledItem.TitledItemOrientation.NORTH);
            this.shortName = new TitledItem<TextField>(new TextField(null), Words.ShortName,
                    TitledItem.TitledItemOrientation.NORTH);
            this.useEquipmentColor = new TitledItem<CheckBox>(new CheckBox(null), Words.UseEquipmentLabelColor,
                    TitledItem.TitledItemOrientation.NORTH);
            this.colorChooser = new ColorChooser();
            this.preview = new ColorPreview();
            setLayout(new AALayout());
            add(name);
            add(shortName);
            add(colorChooser);
            add(preview);
            add(useEquipmentColor);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // Name, short name, chooser and checkbox are stacked in one column, each one cell
                // padding below the previous; the text fields have a fixed width of 200.
                name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                name.setSize(200, (int) name.getPreferredSize().getHeight());
                shortName.setLocation(masterDataTable.getCellPadding(), name.getY() + name.getHeight()
                        + masterDataTable.getCellPadding());
                shortName.setSize(200, (int) shortName.getPreferredSize().getHeight());

                colorChooser.setLocation(masterDataTable.getCellPadding(), shortName.getY() + shortName.getHeight()
                        + masterDataTable.getCellPadding());
                colorChooser.setSize(colorChooser.getPreferredSize());

                // The preview sits 10 pixels right of the name field and is 55 wide. Its height
                // runs from the top of name to the bottom of shortName: with padding 5 and both
                // fields 40 high, name is at y 5, shortName at y 50, and the preview is 50 + 40 -
                // 5 = 85 high.
                preview.setLocation(name.getX() + name.getWidth() + 10, name.getY());
                preview.setSize(55, shortName.getY() + shortName.getHeight() - name.getY());

                useEquipmentColor.setLocation(masterDataTable.getCellPadding(), colorChooser.getY()
                        + colorChooser.getHeight() + masterDataTable.getCellPadding());
                useEquipmentColor.setSize(useEquipmentColor.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Reports an empty preferred size; the children are placed only by
                // layoutContainer.
                return new Dimension();
            }

        }

        private void updatePreview() {
            // Channels are stored as doubles on the color3d child and are reached through a
            // two-step field path.
            final double r = (Double) node.getChildNamed(new DtoField[] { ColorComplete_.color3d,
                    Color3DComplete_.red }).getValue();
            final double g = (Double) node.getChildNamed(new DtoField[] { ColorComplete_.color3d,
                    Color3DComplete_.green }).getValue();
            final double b = (Double) node.getChildNamed(new DtoField[] { ColorComplete_.color3d,
                    Color3DComplete_.blue }).getValue();
            // Each channel is scaled from the 0.0 to 1.0 range to 0 to 255 by truncation, so 0.5
            // gives 127 and 1.0 gives 255; java.awt.Color rejects integers outside 0 to 255.
            final int ri = (int) (r * 255.0);
            final int gi = (int) (g * 255.0);
            final int bi = (int) (b * 255.0);
            final Color c = new Color(ri, gi, bi);
            // The preview is null once the panel is killed, so a late channel change does not draw
            // on a discarded component.
            if (preview != null) {
                preview.setColor(c);
                // The repaint is requested with a 32 ms time limit, not painted synchronously.
                preview.repaint(32);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // The name field's list is the base to which the other fields' focus components are
            // appended, which sets the focus order: name, short name, chooser, checkbox.
            final List<Component> components = name.getFocusComponents();
            components.addAll(shortName.getFocusComponents());
            components.addAll(colorChooser.getFocusComponents());
            // The checkbox is added through CheckedListAdder, not with addAll like the other
            // fields.
            CheckedListAdder.addToList(components, useEquipmentColor);
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            name.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            name.setVisibleContainer(pane);
            shortName.setVisibleContainer(pane);
            colorChooser.setVisibleContainer(pane);
            useEquipmentColor.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            // Listeners are removed while the node is still referenced, so the channel nodes stop
            // calling back into this panel before its children are killed and its fields cleared.
            removeListeners();
            name.kill();
            shortName.kill();
            colorChooser.kill();
            useEquipmentColor.kill();
            // The preview has no kill method here; it is only taken out of the container before
            // its reference is dropped.
            this.remove(preview);
            name = null;
            shortName = null;
            preview = null;
            colorChooser = null;
            useEquipmentColor = null;

        }

        private void removeListeners() {
            // Nothing is removed when no node has been set yet or the row has no color3d child; in
            // both cases setNode has attached no listeners to remove.
            if ((node == null) || ((node != null) && (node.getChildNamed(ColorComplete_.color3d) == null))) {
                return;
            }
            node.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.red })
                    .removeNodeListener(this);
            node.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.blue })
                    .removeNodeListener(this);
            node.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.green })
                    .removeNodeListener(this);
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean b = isEnabled;
            // Without a node every field is forced disabled, whatever the argument.
            if (isNodeSet()) {
                b = isEnabled;
            } else {
                b = false;
            }
            super.setEnabled(b);
            name.setEnabled(b);
            shortName.setEnabled(b);
            preview.setEnabled(b);
            colorChooser.setEnabled(b);
            useEquipmentColor.setEnabled(b);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(final Node<?> node) {
            // The old row's channel listeners are removed before the node field is replaced.
            // Otherwise edits to a row no longer shown would still call valueChanged, which
            // redraws from the newly selected node.
            removeListeners();
            this.node = node;
            super.setNode(node);

            name.getElement().setNode(node.getChildNamed(ColorComplete_.name));
            shortName.getElement().setNode(node.getChildNamed(ColorComplete_.shortName));
            colorChooser.setNode(node.getChildNamed(ColorComplete_.color3d));

            // The panel listens to each channel separately, so a change to any one of red, green
            // or blue refreshes the preview.
            node.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.red })
                    .addNodeListener(this);
            node.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.green })
                    .addNodeListener(this);
            node.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.blue })
                    .addNodeListener(this);

            // The preview is drawn once for the new row, because the listeners only react to later
            // changes.
            updatePreview();

            // Enabling is done after the node is set, so isNodeSet lets it take effect; the
            // enclosing insert is enabled too.
            setEnabled(true);
            ColorConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return ColorComplete_.name;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
        }

        @Override
        public void valueChanged(final Node<?> node) {
            // Every registered channel node reports through here; the preview always rereads all
            // three channels from the current node, so the changed node argument is not needed.
            updatePreview();
        }

        @Override
        public void childAdded(final Node<?> source, final Node<?> child) {
        }

        @Override
        public void childRemoved(final Node<?> source, final Node<?> child) {
        }

        @Override
        public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            // Part of the NodeListener contract; this panel answers true.
            return true;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        final Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        final Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        boolean colorSet = true;
        while (it.hasNext()) {
            final Node n = it.next();
            // A null in any of the three channels marks the whole table as incomplete; the three
            // checks share one flag, so at most one colour message is produced.
            if (n.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.red }).getValue() == null) {
                colorSet = false;
            }
            if (n.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.green }).getValue() == null) {
                colorSet = false;
            }
            if (n.getChildNamed(new DtoField[] { ColorComplete_.color3d, Color3DComplete_.blue }).getValue() == null) {
                colorSet = false;
            }
            if (n.getChildNamed(ColorComplete_.name).getValue() == null) {
                codeSet = false;
            } else {
                // Only repeated names are reported, once per extra copy; short names are not
                // checked for uniqueness.
                if (codes.contains(n.getChildNamed(ColorComplete_.name).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Name "
                            + n.getChildNamed(ColorComplete_.name).getValue() + " is not unique."));
                } else {
                    codes.add((String) n.getChildNamed(ColorComplete_.name).getValue());
                }
            }
        }
        // The name and colour checks are independent, so one run can report both missing names and
        // missing colours; an empty table returns an empty list.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Names are set"));
        }
        if (!colorSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Colors are set"));
        }
        return result;
    }

}
