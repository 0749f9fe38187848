/*
 * Edits the stowage position specifications held under the given node's
 * "stowagePositionSpecifications" child, as one table row per specification. Each row binds its
 * widgets to the specification's first default position: its type, code, x and y, default
 * equipment type and equipment system. When a specification has exactly two alternative positions,
 * the row also binds their default equipment types as front and rear. Widgets write into the node
 * tree, and rows listen to that tree. When the type changes, a row refreshes its equipment
 * choices; when the system changes, it copies the system to the other positions; and a new type
 * selection removes the alternatives. The add button builds a new specification from shared affix
 * lists, and kill tears down the listeners and widgets.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.aircraftPanels;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentSystemConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentTypeConverter;
import ch.selsalia.pegasus.client.converter.StowagePositionTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.Toolkit;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailsPanel1_2 extends DefaultDetailsPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Its "stowagePositionSpecifications" child is the list the table shows and grows, and its
     * grandparent's "equipmentSystem" child supplies the system for new positions.
     */
    private Node<?> rootNode;

    /**
     * Set to null by kill, after the table itself has been killed.
     */
    private Table2 table;

    @SuppressWarnings("unchecked")
    public DetailsPanel1_2(RowEditor editor, RDProvider provider, Node<?> node, Node<?> stowingPos, PegasusSubModule peg) {
        super(editor, provider);
        this.setTitleText(Words.Positions);
        this.rootNode = node;
        this.table = new Table2(true, Words.AddPosition);
        this.table.setDontUseScrollBar(15);
        this.table.setComparator(ComparatorRegistry.getComparator(TableComparator.class));

        // TYPE
        TableColumnInfo colType = new TableColumnInfo(Words.Type, "", String.class, null, "", 180, 180, 180);
        colType.setxExpand(0.0);
        TableColumnInfo colName = new TableColumnInfo(Words.Name, "", String.class, null, "", 100, 100, 100);
        colName.setxExpand(0.0);
        TableColumnInfo colX = new TableColumnInfo(Words.X, "", String.class, null, "", 60, 60, 60);
        colX.setxExpand(0.0);
        TableColumnInfo colY = new TableColumnInfo(Words.Y, "", String.class, null, "", 60, 60, 60);
        colY.setxExpand(0.0);
        // DEFAULT
        TableColumnInfo colDefaultType = new TableColumnInfo(Words.DefaultType, "", String.class, null, "", 10, 10, 10);
        // FRONT
        TableColumnInfo colFrontType = new TableColumnInfo(Words.FrontType, "", String.class, null, "", 10, 10, 10);
        // REAR
        TableColumnInfo colRearType = new TableColumnInfo(Words.RearType, "", String.class, null, "", 10, 10, 10);

        TableColumnInfo colSystem = new TableColumnInfo(Words.System, "", String.class, null, "", 10, 10, 10);

        // The four equipment and system columns each take a quarter of the spare width, so they
        // split what is left equally; the columns with 0.0 keep their fixed widths.
        colDefaultType.setxExpand(0.25);
        colFrontType.setxExpand(0.25);
        colRearType.setxExpand(0.25);
        colSystem.setxExpand(0.25);

        // Sized to fit the delete button with one cell padding on each side; for example, a
        // padding of 4 and a button width of 20 give 28.
        int deltaPrefWidth = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        TableColumnInfo colButtons = new TableColumnInfo(Words.EmptyString, "", String.class, null, "", deltaPrefWidth, deltaPrefWidth, deltaPrefWidth);
        colButtons.setxExpand(0.0);

        // Layout2 reads column widths by index, so this order is binding: 0 type, 1 name, 2 x, 3
        // y, 4 default, 5 front, 6 rear, 7 system, then the button column.
        ArrayList<TableColumnInfo> cols = new ArrayList<TableColumnInfo>();
        cols.add(colType);
        cols.add(colName);
        cols.add(colX);
        cols.add(colY);
        cols.add(colDefaultType);
        cols.add(colFrontType);
        cols.add(colRearType);
        cols.add(colSystem);
        cols.add(colButtons);
        this.table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // The new specification gets a single default position with starting values: the
                // first "Boxes" entry as type, an empty code, the origin as location, the system
                // found two levels above rootNode, and the first galley equipment type. Both affix
                // lists must hold at least one child. No alternatives are set, so the new row
                // shows no front or rear combos.
                StowagePositionSpecificationComplete spec = new StowagePositionSpecificationComplete();
                StowagePositionComplete pos = new StowagePositionComplete();
                pos.setType((StowagePositionTypeComplete) NodeToolkit.getAffixNamed("Boxes").getChildAt(0).getValue());
                pos.setCode("");
                Coordinate3dComplete loc = new Coordinate3dComplete();
                loc.setX(0.0);
                loc.setY(0.0);
                loc.setZ(0.0);
                pos.setLocation(loc);
                pos.setEquipmentSystem((GalleyEquipmentSystemComplete) rootNode.getParent().getParent().getChildNamed("equipmentSystem").getValue());
                pos.setDefaultGalleyEquipmentType((GalleyEquipmentTypeComplete) NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class).getChildAt(0)
                        .getValue());
                List<StowagePositionComplete> posses = new ArrayList<StowagePositionComplete>();
                posses.add(pos);
                spec.setDefaultPositions(posses);
                // The row constructor reads child 0 of "defaultPositions", so a specification must
                // carry at least one default position before it becomes a row.
                Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(spec, true, false);
                // The current time is passed as the change id, as it is for the removals elsewhere
                // in this panel.
                rootNode.getChildNamed("stowagePositionSpecifications").addChild(n, System.currentTimeMillis());
                // Re-applies sorting on column 0 with the current toggle, so the new row is placed
                // among the existing ones.
                table.initSortedColumn(0, table.getToggle());
                editor.revalidate();
            }

            @Override
            public void childRemoved() {
                editor.revalidate();
            }

        });
        // The model builds one TableRowImpl for each child node of the list it is bound to.
        this.table.setModel(new Table2Model(cols, (model1) -> new TableRowImpl(model1)));
        this.table.getModel().setNode(node.getChildNamed("stowagePositionSpecifications"));

        this.setCustomLayouter(new Layout());
        this.addToView(this.table);

    }

    @Override
    public void kill() {
        // Makes kill idempotent, so a second call does not touch the table after it has been set
        // to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.table.kill();
        this.table = null;
    }

    /**
     * One editable row for a single specification node. It listens to that node's subtree for
     * type, system and alternative changes, to its delete button, and to item changes of the type
     * combo.
     */
    private class TableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener, ItemListener {

        private static final long serialVersionUID = 1L;

        private ComboBox typeCombo;
        private TextField name;
        private TextField xPos;
        private TextField yPos;
        private DeleteButton delete;
        /**
         * The combos for front and rear stay null unless the alternatives held exactly two
         * children when the row was built, and childRemoved sets them back to null.
         */
        private ComboBox geDefault;
        private ComboBox geFrontEq;
        private ComboBox geRearEq;
        private ComboBox system;

        @SuppressWarnings({
                "unchecked", "rawtypes"
        })
        public TableRowImpl(Table2RowModel model) {
            super(model);
            this.setUseControlSkin(TableControlsType.ONE);
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);
            this.setLayout(new Layout2());
            this.add(this.delete);
            // Only the first default position is edited, even if the list holds more.
            Node<?> defPos = model.getNode().getChildNamed("defaultPositions").getChildAt(0);
            this.name = new TextField(defPos.getChildNamed("code"));
            this.name.setProgress(1.0f);
            this.add(this.name);
            this.xPos = new NumberTextField(defPos.getChildNamed("location-x"), TextFieldType.DOUBLE);
            this.yPos = new NumberTextField(defPos.getChildNamed("location-y"), TextFieldType.DOUBLE);
            this.xPos.setProgress(1f);
            this.yPos.setProgress(1f);
            this.add(this.xPos);
            this.add(this.yPos);
            Node<StowagePositionTypeComplete> type = defPos.getChildNamed("type");
            Node<?> possibleValues = NodeToolkit.getAffixNamed("Boxes");
            // One converter instance serves both for listing the choices and for writing a chosen
            // value back into the node. The view converter only renders the type.
            Converter possibleConverter = ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class);
            Converter possible2NodeConverter = possibleConverter;
            Converter viewConverter = ConverterRegistry.getConverter(StowagePositionTypeConverter.class);
            this.typeCombo = new ComboBox(type, possibleValues, possibleConverter, possible2NodeConverter, viewConverter);
            this.typeCombo.setProgress(1f);
            // The node listener reacts to any change of the type value, while the item listener
            // below reacts only to a selection made in the combo, which clears the alternatives.
            type.addNodeListener(this);
            this.typeCombo.addItemListener(this);
            this.add(this.typeCombo);
            this.system = new ComboBox(defPos.getChildNamed("equipmentSystem"), NodeToolkit.getAffixList(GalleyEquipmentSystemComplete.class),
                    ConverterRegistry.getConverter(GalleyEquipmentSystemConverter.class));
            // Changes to this system drive the copying to the sibling positions in valueChanged.
            defPos.getChildNamed("equipmentSystem").addNodeListener(this);
            this.add(this.system);

            Node<?> defaultEquipmentNode = defPos.getChildNamed("defaultGalleyEquipmentType");
            ViewNode<?> view = null;
            possibleConverter = ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class);
            possible2NodeConverter = possibleConverter;
            viewConverter = ConverterRegistry.getConverter(GalleyEquipmentTypeConverter.class);
            // The combo starts with no choices; createCombo4StowageType fills them right after
            // from the current type, so these two steps must stay in this order.
            this.geDefault = new ComboBox(defaultEquipmentNode, view, possibleConverter, possible2NodeConverter, viewConverter);
            this.createCombo4StowageType(type.getValue());

            // When the position uses the loose stowage type, the default equipment is fixed to the
            // loose equipment type, so it cannot be edited. setEnabled on the row applies the same
            // check.
            if (this.isLooseStowageType(type.getValue())) {
                this.geDefault.setEnabled(false);
            }
            this.geDefault.setProgress(1.0f);
            this.add(this.geDefault);
            Node<?> altPos = model.getNode().getChildNamed("alternativePositions");
            // With exactly two alternatives, the first child becomes the front combo and the
            // second the rear, and finish stops the loop after the second. Any other count leaves
            // both null, and the layout, setEnabled and kill all check for null.
            if (altPos.getChildCount() == 2) {
                Iterator<Node<?>> it = altPos.getChilds();
                boolean first = true;
                boolean finish = false;
                while (it.hasNext() && !finish) {
                    Node<StowagePositionComplete> n = (Node<StowagePositionComplete>) it.next();
                    // Each alternative's choices are filtered by that alternative's own type, not
                    // by the type of the default position.
                    possibleValues = this.getListOfPossValues(n.getValue().getType());
                    possibleConverter = ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class);
                    possible2NodeConverter = possibleConverter;
                    viewConverter = ConverterRegistry.getConverter(GalleyEquipmentTypeConverter.class);
                    if (first) {
                        first = false;
                        this.geFrontEq = new ComboBox(n.getChildNamed("defaultGalleyEquipmentType"), possibleValues, possibleConverter, possible2NodeConverter,
                                viewConverter);
                        this.geFrontEq.setProgress(1.0f);
                        this.add(this.geFrontEq);
                    } else {
                        finish = true;
                        this.geRearEq = new ComboBox(n.getChildNamed("defaultGalleyEquipmentType"), possibleValues, possibleConverter, possible2NodeConverter,
                                viewConverter);
                        this.geRearEq.setProgress(1.0f);
                        this.add(this.geRearEq);
                    }
                }
            }
            // This lets childRemoved drop the front and rear combos when alternatives are removed.
            altPos.addNodeListener(this);
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = new ArrayList<Component>();
            CheckedListAdder.addToList(components, this.typeCombo);
            CheckedListAdder.addToList(components, this.name);
            CheckedListAdder.addToList(components, this.xPos);
            CheckedListAdder.addToList(components, this.yPos);
            CheckedListAdder.addToList(components, this.geDefault);
            CheckedListAdder.addToList(components, this.geFrontEq);
            CheckedListAdder.addToList(components, this.geRearEq);
            CheckedListAdder.addToList(components, this.system);
            CheckedListAdder.addToList(components, this.delete);
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.typeCombo.requestFocusInWindowNow();
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            // A single recursive removal covers the listeners added to the type, system and
            // alternatives nodes, which all sit under this row's node.
            this.model.getNode().removeNodeListenerRecursively(this);
            // The item listener is detached before the combo is killed, so the killed combo holds
            // no reference back to this row.
            this.typeCombo.removeItemListener(this);
            this.typeCombo.kill();
            this.typeCombo = null;
            this.name.kill();
            this.name = null;
            this.xPos.kill();
            this.xPos = null;
            this.yPos.kill();
            this.yPos = null;
            this.delete.kill();
            this.delete = null;
            this.geDefault.kill();
            this.geDefault = null;
            if (this.geFrontEq != null) {
                this.geFrontEq.kill();
            }
            this.geFrontEq = null;
            if (this.geRearEq != null) {
                this.geRearEq.kill();
            }
            this.geRearEq = null;
            this.system.kill();
            this.system = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            this.typeCombo.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.xPos.setEnabled(isEnabled);
            this.yPos.setEnabled(isEnabled);
            // The default combo stays disabled for the loose type even when the row is enabled.
            // The type is read from the node, not from the combo.
            if (this.geDefault != null) {
                this.geDefault.setEnabled(isEnabled
                        && !this.isLooseStowageType(this.model.getNode().getChildNamed("defaultPositions").getChildAt(0).getChildNamed("type").getValue()));
            }
            if (this.geFrontEq != null) {
                this.geFrontEq.setEnabled(isEnabled);
            }
            if (this.geRearEq != null) {
                this.geRearEq.setEnabled(isEnabled);
            }
            this.system.setEnabled(isEnabled);
            this.delete.setEnabled(isEnabled);
        }

        @SuppressWarnings({
                "unchecked", "rawtypes"
        })
        private Node<?> getListOfPossValues(StowagePositionTypeComplete type) {
            ViewNode<?> view = new ViewNode("AllPossses");
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            if (type.equals(settings.getLooseStowageType())) {
                view.addChild(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed("looseEquipmentType"), 0);
            } else {
                Node<List<GalleyEquipmentTypeComplete>> possibleValues = NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class);

                Iterator<Node<?>> it = possibleValues.getChilds();
                while (it.hasNext()) {
                    Node<GalleyEquipmentTypeComplete> et = (Node<GalleyEquipmentTypeComplete>) it.next();
                    if (Toolkit.isDimensionEquals(type.getSize(), et.getValue().getSize()) && !et.getValue().equals(settings.getLooseEquipmentType())) {
                        view.addChild(et, 0);
                    }
                }
            }

            return view;
        }

        /**
         * Called once at construction and again on every change of the type value.
         */
        private void createCombo4StowageType(StowagePositionTypeComplete type) {
            Node<?> view = this.getListOfPossValues(type);
            this.geDefault.refreshPossibleValues(view);
        }

        private boolean isLooseStowageType(Object type) {
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            return type.equals(settings.getLooseStowageType());
        }

        public void childAdded(Node<?> source, Node<?> child) {

        }

        /**
         * Removing even one alternative kills both the front and rear combos; because the layout
         * skips null widgets, those two cells then stay empty.
         */
        public void childRemoved(Node<?> source, Node<?> child) {
            if (source.getName().equals("alternativePositions")) {
                if (this.geFrontEq != null) {
                    this.geFrontEq.kill();
                    this.geFrontEq = null;
                }
                if (this.geRearEq != null) {
                    this.geRearEq.kill();
                    this.geRearEq = null;
                }
            }
        }

        /**
         * The fail-safe iterator allows removing children while iterating. One timestamp is
         * shared, so all the removals carry the same change id, and each removal reaches
         * childRemoved.
         */
        private void removeExistingAlternatives() {
            Node<?> posses = this.model.getNode().getChildNamed("alternativePositions");
            Iterator<Node<?>> it = posses.getFailSafeChildIterator();
            long currentID = System.currentTimeMillis();
            while (it.hasNext()) {
                Node<?> n = it.next();
                posses.removeChild(n, currentID);
            }
        }

        /**
         * A type change reloads the default equipment choices and enables that combo only if the
         * type combo is enabled and the type is not loose. A system change copies the new value
         * into every default and alternative position except the one that raised it. For example,
         * changing the system of the first default position with two alternatives sets the same
         * system on both alternatives.
         */
        public void valueChanged(Node<?> node) {
            if (node.getName().equals("type")) {
                Node<StowagePositionTypeComplete> type = (Node<StowagePositionTypeComplete>) node;
                this.createCombo4StowageType(type.getValue());
                this.geDefault.setEnabled(this.typeCombo.isEnabled() && !this.isLooseStowageType(type.getValue()));
            } else if (node.getName().equals("equipmentSystem")) {
                Iterator<Node> it = this.model.getNode().getChildNamed("defaultPositions").getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<?> pos = it.next();
                    if (pos != node.getParent()) {
                        pos.getChildNamed("equipmentSystem").setValue(node.getValue(), 0);
                    }
                }
                it = this.model.getNode().getChildNamed("alternativePositions").getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<?> pos = it.next();
                    if (pos != node.getParent()) {
                        pos.getChildNamed("equipmentSystem").setValue(node.getValue(), 0);
                    }
                }
            }
        }

        public void childrenAdded(Node<?> source, Node<?>... nodes) {

        }

        public boolean isSwingOnly() {
            return true;
        }

        @Override
        public Object getObject4Column(int column) {
            // Every column yields this row node's index among its siblings, so anything comparing
            // these values sees insertion order, not cell content.
            return this.model.getNode().getParent().getChildIndex(this.model.getNode());
        }

        /**
         * Places the widgets left to right, each inset by the cell padding on both sides of its
         * column and centered vertically. For example, a column 180 wide with a padding of 4 gives
         * an offset of 4 and a width of 172, and currentX then moves on by 180.
         */
        private class Layout2 extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int insetX = TableRowImpl.this.model.getParentModel().getTable().getCellPadding();
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);

                if (TableRowImpl.this.typeCombo != null) {
                    // The vertical offset is half the spare height; for example, a row 30 high and
                    // a widget 20 high give 5.
                    TableRowImpl.this.typeCombo.setLocation(currentX + insetX, (int) ((parent.getHeight() - TableRowImpl.this.typeCombo.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.typeCombo.setSize(w - 2 * insetX, (int) TableRowImpl.this.typeCombo.getPreferredSize().getHeight());
                }

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

                if (TableRowImpl.this.name != null) {
                    TableRowImpl.this.name.setLocation(currentX + insetX, (int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.name.setSize(w - 2 * insetX, (int) TableRowImpl.this.name.getPreferredSize().getHeight());
                }
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);

                if (TableRowImpl.this.xPos != null) {
                    TableRowImpl.this.xPos.setLocation(currentX + insetX, (int) ((parent.getHeight() - TableRowImpl.this.xPos.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.xPos.setSize(w - 2 * insetX, (int) TableRowImpl.this.xPos.getPreferredSize().getHeight());
                }
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);

                if (TableRowImpl.this.yPos != null) {
                    TableRowImpl.this.yPos.setLocation(currentX + insetX, (int) ((parent.getHeight() - TableRowImpl.this.yPos.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.yPos.setSize(w - 2 * insetX, (int) TableRowImpl.this.yPos.getPreferredSize().getHeight());
                }

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);

                if (TableRowImpl.this.geDefault != null) {
                    TableRowImpl.this.geDefault.setLocation(currentX + table.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.geDefault.getPreferredSize()
                            .getHeight()) / 2.0));
                    TableRowImpl.this.geDefault.setSize(w - 2 * table.getCellPadding(), (int) TableRowImpl.this.geDefault.getPreferredSize().getHeight());
                }

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);

                if (TableRowImpl.this.geFrontEq != null) {
                    TableRowImpl.this.geFrontEq.setLocation(currentX + table.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.geFrontEq.getPreferredSize()
                            .getHeight()) / 2.0));
                    TableRowImpl.this.geFrontEq.setSize(w - 2 * table.getCellPadding(), (int) TableRowImpl.this.geFrontEq.getPreferredSize().getHeight());
                }

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);

                if (TableRowImpl.this.geRearEq != null) {
                    TableRowImpl.this.geRearEq.setLocation(currentX + table.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.geRearEq.getPreferredSize()
                            .getHeight()) / 2.0));
                    TableRowImpl.this.geRearEq.setSize(w - 2 * table.getCellPadding(), (int) TableRowImpl.this.geRearEq.getPreferredSize().getHeight());
                }

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);

                if (TableRowImpl.this.system != null) {
                    TableRowImpl.this.system.setLocation(currentX + table.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.system.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.system.setSize(w - 2 * table.getCellPadding(), (int) TableRowImpl.this.system.getPreferredSize().getHeight());
                }

                currentX += w;
                // The controls area starts right after the system column, where the delete button
                // is placed.
                TableRowImpl.this.setControlsX(currentX);

                // BUTTONS
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
                TableRowImpl.this.delete.setLocation(currentX + insetX, (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
                // The delete button keeps its preferred size instead of stretching to the column.
                TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here; each row asks for the default row height.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Removes this specification from the list node the table model was bound to in the
            // panel's constructor.
            this.model.getParentModel().getNode().removeChild(this.model.getNode(), System.currentTimeMillis());
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Only SELECTED events act, so a change that also reports DESELECTED runs the removal
            // once. Removing the alternatives then drops the front and rear combos through
            // childRemoved.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                this.removeExistingAlternatives();
            }
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The table fills the full width at its preferred height, since the panel does not
            // scroll it.
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), (int) table.getPreferredSize().getHeight());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Adds 2 pixels to the table's preferred height and asks for a width of 200.
            return new Dimension(200, (int) (table.getPreferredSize().getHeight() + 2));
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus cycle is the table's, which gathers it from its rows.
        return this.table.getFocusComponents();
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener focusCycleChangeListener) {
        super.addFocusCycleChangeListener(focusCycleChangeListener);
        // The listener is registered both on the panel and on the table model, so focus cycle
        // changes inside rows also reach it.
        this.table.getModel().addFocusCycleChangeListener(focusCycleChangeListener);
    }
}
