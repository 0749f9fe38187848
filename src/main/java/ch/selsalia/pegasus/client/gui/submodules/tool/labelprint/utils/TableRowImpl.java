/*
 * Builds one row of the label-printing table from the row model's node and keeps a print checkbox
 * for it. The constructor chooses one of three ways to fill the row's text labels from child
 * nodes: meal label rows (special or à-la-carte), loaded equipment, or loaded space. The inner
 * Layout then places those labels left to right across the parent model's columns, skipping the
 * columns of labels that are null. Pressing the checkbox calls LabelPrintModule.checkStateChanged,
 * and the module reads or drives the row through isChecked, autoSelect, getId and rebuildFields.
 * Arrow keys move the selection to the neighbouring row, and kill releases every label and sets
 * its field to null.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.utils;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterListConverter;
import ch.selsalia.pegasus.client.converter.EquipmentTypeConverter;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.LabelPrintModule;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.AlaCarteMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.SpecialMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceTrayComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

public class TableRowImpl extends Table2RowPanel implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private TextLabel equipmentName;

    private TextLabel galleyName;

    private TextLabel departments;

    private TextLabel equipmentLoading;

    private TextLabel equipmentType;

    private TextLabel printInfo;

    private TextLabel color;

    private TextLabel cabinClass;

    private CheckBox print;

    /**
     * Owning module: it is told about every checkbox press and supplies the flight whose label
     * layout is used when an item has no layout of its own.
     */
    private LabelPrintModule overview;

    /**
     * True for meal label rows; it picks the constructor branch, and in that branch departments
     * and labelLayout stay null.
     */
    private boolean isSPMLLabel = false;

    private TextLabel labelLayout;

    public TableRowImpl(Table2RowModel m, Node flightNode, LabelPrintModule labelPrintOverview) {
        super(m);
        this.overview = labelPrintOverview;
        setOpaque(false);
        setLayout(new Layout());
        setSelectable(true);
        // A value of either meal-label type makes this a meal row; any other value is read as a
        // handling-log entry.
        if (m.getNode().getValue() instanceof SpecialMealLabelComplete || m.getNode().getValue() instanceof AlaCarteMealLabelComplete) {
            isSPMLLabel = true;
        } else {
            isSPMLLabel = false;
        }
        // Up and Down arrows move the selection and focus to the row above or below within the
        // same table.
        this.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    selectLowerRow();
                }
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    selectUpperRow();
                }
            }
        });

        // Meal rows read the meal-order, service, leg and label-configuration children and convert
        // the leg, print info and colour for display.
        if (isSPMLLabel) {
            this.equipmentName = new TextLabel(m.getNode().getChildNamed("meal-order-menuType-code"));
            this.galleyName = new TextLabel(m.getNode().getChildNamed("meal-service-cabinClass"));
            this.equipmentLoading = new TextLabel(m.getNode().getChildNamed("meal-leg"), ConverterRegistry.getConverter(LegInfoConverter.class));
            this.equipmentType = new TextLabel(m.getNode().getChildNamed("meal-order-stowingPosition-spaceName"));
            this.printInfo = new TextLabel(m.getNode().getChildNamed("meal-labelConfiguration"), ConverterRegistry.getConverter(PrintInfoConverter.class));
            this.color = new TextLabel(m.getNode().getChildNamed("meal-labelConfiguration-labelColor"), ConverterRegistry.getConverter(ColorConverter.class));
            this.cabinClass = new TextLabel(m.getNode().getChildNamed("meal-order-cabinClass"));
        } else {
            Converter c = ConverterRegistry.getConverter(EquipmentTypeConverter.class);
            // EQUIPMENT LOADED
            if (m.getNode().getChildNamed("handlingLog-item-equipmentSetType") != null && !(m.getNode().getChildNamed("handlingLog-item").getValue() instanceof GalleyEquipmentReservedSpaceTrayComplete)) {
                this.equipmentName = new TextLabel(m.getNode().getChildNamed("handlingLog-item-code"));
                this.equipmentType = new TextLabel("EQ");
                this.equipmentLoading = new TextLabel((String) m.getNode().getChildNamed("handlingLog-item-code").getValue());
                // The galley code is read only when both the galley node and its code node exist;
                // otherwise the cell shows "-".
                if (m.getNode().getChildNamed("handlingLog-item-containingGalley") != null && m.getNode().getChildNamed("handlingLog-item-containingGalley-galleyCode") != null) {
                    this.galleyName =
                            new TextLabel((String) m.getNode().getChildNamed("handlingLog-item-containingGalley-galleyCode").getValue());
                } else {
                    this.galleyName = new TextLabel("-");
                }
                // Replaces the code-based label created above with the equipment set type, passed
                // through EquipmentTypeConverter with no node and no parameters; the result is
                // cast to String.
                equipmentLoading = new TextLabel(
                        (String) c.convert(m.getNode().getChildNamed("handlingLog-item-equipmentSetType").getValue(), null, new Object[0]));
                this.departments =
                        new TextLabel(m.getNode().getChildNamed("handlingLog-item-costCenter"), ConverterRegistry.getConverter(CostCenterListConverter.class));
                this.labelLayout = new TextLabel();
                // The item's own layout is used only if it opts out of the default and actually
                // has one; otherwise the flight's layout applies, so useDefaultLabel=false with a
                // null layout still shows the flight's layout.
                LabelConfigurationComplete lc = (LabelConfigurationComplete) m.getNode().getChildNamed("handlingLog-item-labelConfiguration").getValue();
                String selectedLabel = "";
                if (!lc.getUseDefaultLabel() && lc.getLabelLayout() != null) {
                    selectedLabel = lc.getLabelLayout().getDescription();
                } else {
                    selectedLabel = labelPrintOverview.getFlight().getLabelLayout().getDescription();
                }
                this.labelLayout.setText(selectedLabel);
            } else {
                // SPACE LOADED
                this.equipmentName = new TextLabel(m.getNode().getChildNamed("handlingLog-item-containingReservedSpace-spaceName"));
                this.equipmentType = new TextLabel("TR");
                this.equipmentLoading = new TextLabel(
                        (String) m.getNode().getChildNamed("handlingLog-item-containingReservedSpace-containingEquipment-positionCode").getValue());
                if (m.getNode().getChildNamed("handlingLog-item-containingReservedSpace-containingEquipment-containingGalley") != null
                        && m.getNode().getChildNamed("handlingLog-item-containingReservedSpace-containingEquipment-containingGalley-galleyCode") != null) {
                    this.galleyName = new TextLabel(
                            (String) m.getNode().getChildNamed("handlingLog-item-containingReservedSpace-containingEquipment-containingGalley-galleyCode").getValue());
                } else {
                    this.galleyName = new TextLabel("-");
                }
                this.departments = new TextLabel(m.getNode().getChildNamed("handlingLog-item-containingReservedSpace-costCenter"),
                        ConverterRegistry.getConverter(CostCenterListConverter.class));
                this.labelLayout = new TextLabel();
                LabelConfigurationComplete lc = (LabelConfigurationComplete) m.getNode().getChildNamed("handlingLog-item-containingReservedSpace-labelConfiguration").getValue();
                String selectedLabel = "";
                if (!lc.getUseDefaultLabel() && lc.getLabelLayout() != null) {
                    selectedLabel = lc.getLabelLayout().getDescription();
                } else {
                    selectedLabel = labelPrintOverview.getFlight().getLabelLayout().getDescription();
                }
                this.labelLayout.setText(selectedLabel);
                this.printInfo = new TextLabel(m.getNode().getChildNamed("handlingLog-item-labelConfiguration"), ConverterRegistry.getConverter(PrintInfoConverter.class));

            }
            // Only the equipment branch reaches here with printInfo still null, so both
            // handling-log branches end up with a print-info label.
            if (this.printInfo == null) {
                this.printInfo = new TextLabel(m.getNode().getChildNamed("handlingLog-item-labelConfiguration"), ConverterRegistry.getConverter(PrintInfoConverter.class));
            }
            // A non-null overrideColor value takes precedence over the item's label-configuration
            // colour; the overrideColor child itself must exist, since its getValue is called
            // unguarded.
            if (m.getNode().getChildNamed("overrideColor").getValue() != null) {
                this.color = new TextLabel(m.getNode().getChildNamed("overrideColor"), ConverterRegistry.getConverter(ColorConverter.class));
            } else {
                this.color = new TextLabel(m.getNode().getChildNamed("handlingLog-item-labelConfiguration-labelColor"), ConverterRegistry.getConverter(ColorConverter.class));
            }
            // Cabin classes are shown as their codes joined by ", ", skipping null entries: [F,
            // null, C] builds "F, C, " and the last two characters are cut to give "F, C". A null
            // list yields NULL_RETURN and an empty list yields "".
            this.cabinClass = new TextLabel(m.getNode().getChildNamed("cabinClasses"), new Converter<List<CabinClassComplete>, String>() {

                @Override
                public String convert(List<CabinClassComplete> o, Node<List<CabinClassComplete>> currentNode, Object... param) {
                    String t = "";
                    if (o == null) {
                        return NULL_RETURN;
                    }
                    for (CabinClassComplete cabinClassComplete : o) {
                        if (cabinClassComplete == null) {
                            continue;
                        }
                        t += cabinClassComplete.getCode() + ", ";
                    }
                    if (!t.isEmpty()) {
                        t = t.substring(0, t.length() - 2);
                    }
                    return t;
                }

                @Override
                public Class getParameterClass() {
                    return List.class;
                }
            });
        }

        this.print = new CheckBox();

        this.equipmentName.setProgress(1.0f);
        this.print.setProgress(1.0f);
        this.printInfo.setProgress(1.0f);
        if (this.galleyName != null) {
            this.galleyName.setProgress(1.0f);
        }
        // Registers the row so that each checkbox press reaches buttonPressed and from there the
        // owning module.
        this.print.addButtonListener(this);
        // Optional labels are added only when they exist; the Layout positions children by field,
        // not by the order they are added here.
        if (this.galleyName != null) {
            add(this.galleyName);
        }
        add(this.equipmentType);
        add(this.equipmentLoading);
        if (this.departments != null) {
            add(this.departments);
        }
        add(this.equipmentName);
        add(this.print);
        add(this.printInfo);
        add(this.color);
        if (this.labelLayout != null) {
            add(this.labelLayout);
        }
        if (this.cabinClass != null) {
            add(this.cabinClass);
        }
    }

    /**
     * Reads this row's index from the parent table and, when getRowAt returns a row for index+1,
     * deselects this row with setSelected(7, false), selects that row with setSelected(3) and
     * moves focus to it.
     */
    private void selectLowerRow() {
        int currentIndex = this.getModel().getParentModel().getTable().getRowIndex(this);
        if (currentIndex < this.getModel().getParentModel().getTable().getRowCount()) {
            Table2RowPanel rowAt = this.getModel().getParentModel().getTable().getRowAt(currentIndex + 1);
            if (rowAt != null) {
                this.setSelected(7, false);
                rowAt.setSelected(3);
                rowAt.requestFocusInWindowNow();
            }
        }
    }

    /**
     * Moves only when this is not the first row; the row at index-1 is used without a null check.
     */
    private void selectUpperRow() {
        int currentIndex = this.getModel().getParentModel().getTable().getRowIndex(this);
        if (currentIndex > 0) {
            Table2RowPanel rowAt = this.getModel().getParentModel().getTable().getRowAt(currentIndex - 1);
            this.setSelected(7, false);
            rowAt.setSelected(3);
            rowAt.requestFocusInWindowNow();
        }
    }

    /**
     * Resolves the immediate focus request to the standard AWT focus request on this panel.
     */
    @Override
    public void requestFocusInWindowNow() {
        this.requestFocusInWindow();

    }

    /**
     * A non-null configuration is written into printInfo's node with 0L and the node is updated;
     * updateString runs in every case, so passing null only refreshes the displayed text from the
     * current node value.
     */
    public void rebuildFields(LabelConfigurationComplete labelConfig) {
        if (labelConfig != null) {
            this.printInfo.getNode().setValue(labelConfig, 0L);
            this.printInfo.getNode().updateNode();
        }
        this.printInfo.updateString();
    }

    /**
     * Requires the node value to be a TrackableItemComplete; any other value type makes the cast
     * throw ClassCastException.
     */
    public Long getId() {
        return ((TrackableItemComplete) this.model.getNode().getValue()).getId();
    }

    /**
     * Returns false once print has been set to null, which kill does.
     */
    public boolean isChecked() {
        if (this.print != null) {
            return this.print.isChecked();
        }
        return false;
    }

    /**
     * Passes the flag to each label and the checkbox, skipping the labels that some row kinds
     * leave null.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        this.equipmentName.setEnabled(isEnabled);
        this.print.setEnabled(isEnabled);
        this.printInfo.setEnabled(isEnabled);
        if (this.galleyName != null) {
            this.galleyName.setEnabled(isEnabled);
        }
        if (this.cabinClass != null) {
            this.cabinClass.setEnabled(isEnabled);
        }
        this.equipmentType.setEnabled(isEnabled);
        this.equipmentLoading.setEnabled(isEnabled);
        this.color.setEnabled(isEnabled);
        if (this.labelLayout != null) {
            this.labelLayout.setEnabled(isEnabled);
        }
        if (this.departments != null) {
            this.departments.setEnabled(isEnabled);
        }
    }

    /**
     * The isKilled check makes repeated calls do nothing; otherwise super.kill runs first, then
     * each label is killed and its field set to null, the nullable ones only when present.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.equipmentName.kill();
        this.equipmentName = null;
        this.print.kill();
        this.print = null;
        this.printInfo.kill();
        this.printInfo = null;
        if (this.labelLayout != null) {
            this.labelLayout.kill();
        }
        this.labelLayout = null;
        if (this.galleyName != null) {
            this.galleyName.kill();
        }
        this.galleyName = null;
        if (this.cabinClass != null) {
            this.cabinClass.kill();
        }
        if (this.departments != null) {
            this.departments.kill();
        }
        this.cabinClass = null;
        this.departments = null;
        this.equipmentType.kill();
        this.equipmentType = null;
        this.equipmentLoading.kill();
        this.equipmentLoading = null;
        this.color.kill();
        this.color = null;
    }

    /**
     * Only the checkbox takes part in focus handling; the text labels are never focus targets.
     */
    @Override
    public List<Component> getFocusComponents() {
        return this.print.getFocusComponents();
    }

    /**
     * Returns null for every column index.
     */
    @Override
    public Object getObject4Column(int column) {
        return null;
    }

    /**
     * Positions each label inside its own column: x is the column start plus padding, the width is
     * the column width minus two paddings, and the label is centred vertically using its preferred
     * height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the table columns; only the height is requested, as the
            // default row height.
            return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
            int currentX = 0;
            // Vertical centring: a 30-pixel-high row with a 16-pixel label puts y at (30-16)/2 =
            // 7.
            TableRowImpl.this.equipmentName.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.equipmentName.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.equipmentName.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.equipmentName.getPreferredSize().getHeight());
            // currentX is the running left edge: it grows by each column's width, so column n
            // starts at the sum of widths 0..n-1.
            currentX += w;

            w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
            if (TableRowImpl.this.galleyName != null) {
                TableRowImpl.this.galleyName.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.galleyName.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.galleyName.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.galleyName.getPreferredSize().getHeight());
            }
            currentX += w;
            w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
            // currentIndex tracks the next column to read once optional columns come into play;
            // when departments exists it takes column 2 and shifts every later label one column to
            // the right.
            int currentIndex = 2;
            if (TableRowImpl.this.departments != null) {
                TableRowImpl.this.departments.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.departments.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.departments.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.departments.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(++currentIndex);
            }

            // Colour lands in column 3 for handling-log rows and column 2 for meal rows, where
            // departments is null.
            TableRowImpl.this.color.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.color.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.color.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.color.getPreferredSize().getHeight());
            currentX += w;

            w = TableRowImpl.this.model.getParentModel().getColumnWidth(++currentIndex);

            // labelLayout, when present, takes the next column; on handling-log rows the full
            // order is 0 name, 1 galley, 2 departments, 3 colour, 4 layout, 5 loading, 6 type, 7
            // cabin classes, 8 print info, 9 checkbox, and on meal rows it is 0, 1, then colour
            // through the checkbox in columns 2 to 7.
            if (TableRowImpl.this.labelLayout != null) {
                TableRowImpl.this.labelLayout.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.labelLayout.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.labelLayout.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.labelLayout.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(++currentIndex);
            }

            TableRowImpl.this.equipmentLoading.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.equipmentLoading.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.equipmentLoading.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.equipmentLoading.getPreferredSize().getHeight());

            currentX += w;
            w = TableRowImpl.this.model.getParentModel().getColumnWidth(++currentIndex);

            TableRowImpl.this.equipmentType.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.equipmentType.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.equipmentType.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.equipmentType.getPreferredSize().getHeight());

            currentX += w;
            w = TableRowImpl.this.model.getParentModel().getColumnWidth(++currentIndex);

            // cabinClass is set in both constructor branches, so it is placed without a null
            // check.
            TableRowImpl.this.cabinClass.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.cabinClass.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.cabinClass.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.cabinClass.getPreferredSize().getHeight());

            currentX += w;
            w = TableRowImpl.this.model.getParentModel().getColumnWidth(++currentIndex);

            TableRowImpl.this.printInfo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.printInfo.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.printInfo.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.printInfo.getPreferredSize().getHeight());
            currentX += w;
            w = TableRowImpl.this.model.getParentModel().getColumnWidth(++currentIndex);

            // The checkbox keeps its preferred size and is only offset by the padding and centred
            // vertically, rather than stretched to the column width.
            TableRowImpl.this.print.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.print.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.print.setSize(TableRowImpl.this.print.getPreferredSize());
        }
    }

    /**
     * Sets the checkbox state directly, which lets the module check or clear every row at once.
     */
    public void autoSelect(boolean allSelected) {
        this.print.setChecked(allSelected);
    }

    /**
     * Any press on the checkbox asks the module to re-evaluate the check state; the press position
     * is not used.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        this.overview.checkStateChanged();
    }

}
