/*
 * Lists the stowing-list configurations attached to a meal plan as table rows, and lets the user
 * open a leg-mapping popup for each row. The panel defines four columns (number, stowing list
 * name, variant period and a config-button column), sorts on the period column and binds the table
 * model to the plan's mealplanConfigs child in setNode. Each row reads its labels from the flat
 * stw fields stored on the configuration when no stowing list variant is linked. When a variant is
 * linked, it reads them from that variant through nested field paths. The row's config button
 * opens a popup that maps the meal plan's legs onto the stowing list's legs, backed by the
 * configuration's legMapping node. Row labels are enabled only while the plan is not ACCEPTED.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.panels.MappingTable2D;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.LegMappingPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MealPlanConfigurationDetailsPanel extends StateDependantTableDetailsPanel<MealPlanLight> {

    private static final long serialVersionUID = 1L;

    public MealPlanConfigurationDetailsPanel(RowEditor<MealPlanLight> editor, RDProvider provider) {
        super(editor, provider, true, true, false, true);
        setTitleText(Words.MealPlanStowingListLegMapping);
    }

    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<>();

        // Column 0 uses the shared number width. Column 1 starts at 120 and may grow without
        // bound. Column 2 gets the period width plus padding on both sides. Column 3 is pinned to
        // exactly the medium config button width plus padding, with minimum, maximum and preferred
        // all set to tw.
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.Stowing, null, null, null, "", 120, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.Variant, null, null, null, "",
                TableColumnInfo.periodColumnWidth + 2 * table.getCellPadding()));
        int tw = ConfigButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only column 1 takes extra horizontal space (xExpand 1); the other columns keep their set
        // widths.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(1);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);

        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setRequestFocusOnAdd(true);
        table.setSortable(true);
        // Sorts on column 2. For that column, getObject4Column returns the validity period's start
        // date for a linked variant, or the stwPeriod value otherwise.
        table.setSortedColumn(2);
        table.setSortDirection(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {

    }

    @Override
    public void childRemoved() {

    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // Every row, header or not, is a TableRowImpl with the single-control skin, because
        // isHeader is not consulted.
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return MealPlanComplete_.state;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Returns a new empty list on each call, so this panel contributes no validation entries.
        return new ArrayList<>();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean isDraft = isStateDraft();
        // Uses the same three-way rule as the leg table. Disabled disables the table and an
        // enabled draft enables it. An enabled non-draft goes through setLocked with the draft
        // flag, which is false here.
        if (isEnabled) {
            if (isDraft) {
                table.setEnabled(isEnabled);
            } else {
                table.setLocked(isDraft);
            }
        } else {
            table.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Guards against a second kill. Beyond the superclass, this panel holds no components of
        // its own to release.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Stores the node in the inherited field, where each row's setEnabled reads the plan
        // state.
        this.node = (Node<MealPlanLight>) node;
        // The table model is bound to the plan's configurations collection. Its rows reach
        // generateView as row models.
        table.getModel().setNode(node.getChildNamed(MealPlanComplete_.mealplanConfigs));
    }

    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        /**
         * The three labels show columns 0 to 2 and the button sits in column 3. All are created in
         * the constructor and set to null by kill.
         */
        private TextLabel no;

        private TextLabel name;

        private TextLabel period;

        private ConfigButton editMapping;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // With no linked stowing list variant, all three labels are bound to the flat
            // stwNumber, stwName and stwPeriod fields, shown as strings.
            if (m.getNode().getChildNamed(MealPlanConfigurationComplete_.stowingList).getValue() == null) {
                no =
                        new TextLabel(m.getNode().getChildNamed(MealPlanConfigurationComplete_.stwNumber),
                                ConverterRegistry.getConverter(StringConverter.class));
                name =
                        new TextLabel(m.getNode().getChildNamed(MealPlanConfigurationComplete_.stwName),
                                ConverterRegistry.getConverter(StringConverter.class));
                period =
                        new TextLabel(m.getNode().getChildNamed(MealPlanConfigurationComplete_.stwPeriod),
                                ConverterRegistry.getConverter(StringConverter.class));
            } else {
                // With a linked variant, its value is read as a typed object only to check for a
                // base. The labels themselves are bound to child nodes, not to this snapshot.
                StowingListTemplateVariantLight stw = (StowingListTemplateVariantLight) m.getNode()
                        .getChildNamed(MealPlanConfigurationComplete_.stowingList)
                        .getValue(StowingListTemplateVariantLight.class);
                // When the variant has a base, the number comes from the base template's number
                // field, shown as an integer. Otherwise the flat stwNumber string is shown.
                if (stw.getBase() != null) {
                    no =
                            new TextLabel(
                                    m.getNode()
                                            .getChildNamed(
                                                    new DtoField[] { MealPlanConfigurationComplete_.stowingList,
                                                            StowingListTemplateVariantLight_.base,
                                                            StowingListTemplateComplete_.number }),
                                    ConverterRegistry.getConverter(IntegerConverter.class));
                } else {
                    no =
                            new TextLabel(m.getNode()
                                    .getChildNamed(MealPlanConfigurationComplete_.stwNumber),
                                    ConverterRegistry.getConverter(StringConverter.class));
                }
                // Name and validity period are read through the stowing-list path. The period is
                // rendered by PeriodConverter.
                name =
                        new TextLabel(m
                                .getNode()
                                .getChildNamed(
                                        new DtoField[] { MealPlanConfigurationComplete_.stowingList,
                                                StowingListTemplateVariantLight_.name }),
                                ConverterRegistry.getConverter(StringConverter.class));
                period =
                        new TextLabel(m
                                .getNode()
                                .getChildNamed(
                                        new DtoField[] { MealPlanConfigurationComplete_.stowingList,
                                                StowingListTemplateVariantLight_.validityPeriod }),
                                ConverterRegistry.getConverter(PeriodConverter.class));
            }

            editMapping = new ConfigButton();
            // The row is its own button listener and handles presses in buttonPressed.
            editMapping.addButtonListener(this);

            setLayout(new Layout());
            add(no);
            add(name);
            add(period);
            add(editMapping);

        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<>();
            // Only the config button takes part in the focus cycle; the labels are not added.
            CheckedListAdder.addToList(focusList, editMapping);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            // Gives the per-column value and follows the same linked/unlinked split as the
            // constructor. Column 3 and any other column index yield null.
            try {
                if (model.getNode().getChildNamed(MealPlanConfigurationComplete_.stowingList).getValue() == null) {
                    switch (column) {
                        case 0:
                            return model.getNode().getChildNamed(MealPlanConfigurationComplete_.stwNumber)
                                    .getValue();
                        case 1:
                            return model.getNode().getChildNamed(MealPlanConfigurationComplete_.stwName).getValue();
                        case 2:
                            return model.getNode().getChildNamed(MealPlanConfigurationComplete_.stwPeriod).getValue();
                    }
                    return null;
                }
                switch (column) {
                    case 0:
                        // For a linked variant, column 0 reads the variant's baseNumber field and
                        // column 2 reads the start date of its validity period.
                        return model
                                .getNode()
                                .getChildNamed(
                                        new DtoField[] { MealPlanConfigurationComplete_.stowingList,
                                                StowingListTemplateVariantLight_.baseNumber }).getValue();
                    case 1:
                        return model
                                .getNode()
                                .getChildNamed(
                                        new DtoField[] { MealPlanConfigurationComplete_.stowingList,
                                                StowingListTemplateVariantLight_.name }).getValue();
                    case 2:
                        return model
                                .getNode()
                                .getChildNamed(
                                        new DtoField[] { MealPlanConfigurationComplete_.stowingList,
                                                StowingListTemplateVariantLight_.validityPeriod,
                                                PeriodComplete_.startDate }).getValue();

                }
            } catch (Exception e) {
                // Any exception while walking the node paths is printed. The method then falls
                // through and returns null.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Draft here means any state other than ACCEPTED. With no plan node yet, or when
            // reading the state throws, the row counts as draft.
            boolean isDraft = true;
            if (MealPlanConfigurationDetailsPanel.this.node != null) {
                try {
                    isDraft = MealPlanConfigurationDetailsPanel.this.node.getChildNamed(MealPlanComplete_.state)
                            .getValue() != ModificationStateE.ACCEPTED;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Labels follow the state-aware flag, so enabled with an ACCEPTED plan gives false.
            // The config button follows only the caller's flag, so it stays clickable for an
            // accepted plan.
            boolean enabled = isEnabled && isDraft;
            super.setEnabled(enabled);
            no.setEnabled(enabled);
            name.setEnabled(enabled);
            period.setEnabled(enabled);
            editMapping.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // This guard prevents a second kill on components that are already null.
            if (isKilled()) {
                return;
            }
            super.kill();
            no.kill();
            name.kill();
            period.kill();
            editMapping.kill();
            no = null;
            name = null;
            period = null;
            editMapping = null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Places the cells left to right using the widths held by the parent table model,
                // so each row lines up with the table's columns.
                int currentX = 0;
                int w = 0;

                w = model.getParentModel().getColumnWidth(0);
                // Each label is inset by the cell padding on both sides and centred vertically.
                // For a row 24 high and a label 16 high, y = (24 - 16) / 2 = 4.
                no.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - no.getPreferredSize().getHeight()) / 2.0));
                no.setSize(w - 2 * getCellPadding(), (int) no.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
                name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                period.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - period.getPreferredSize().getHeight()) / 2.0));
                period.setSize(w - 2 * getCellPadding(), (int) period.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                // Records where the controls column starts, then places the button. The button
                // keeps its preferred size rather than stretching to the column width.
                setControlsX(currentX);
                editMapping.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - editMapping.getPreferredSize().getHeight()) / 2.0));
                editMapping.setSize(editMapping.getPreferredSize());

            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Uses the shared popup obtained from getInnerPopUp, titled for defining the meal plan
            // leg mapping.
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.DefineMealPlanLegMapping);
            List<Node<ALegComplete>> sourceLeg = new ArrayList<>();
            // The meal plan's legs collection is committed before its children are iterated into
            // the source list.
            model.getNode()
                    .getChildNamed(
                            new DtoField[] { MealPlanConfigurationComplete_.mealplan, MealPlanComplete_.legs })
                    .commit();
            // Each child of the legs collection, taken from the fail-safe iterator, is added to
            // sourceLeg as a leg node, in iteration order.
            Iterator<Node> it =
                    model.getNode()
                            .getChildNamed(
                                    new DtoField[] { MealPlanConfigurationComplete_.mealplan, MealPlanComplete_.legs })
                            .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<ALegComplete> n = it.next();
                sourceLeg.add(n);
            }
            // The variant's legs are committed as well, before MappingTable2D.createList builds
            // the target list from them.
            model.getNode()
                    .getChildNamed(
                            new DtoField[] { MealPlanConfigurationComplete_.stowingList,
                                    StowingListTemplateVariantLight_.legs }).commit();
            // The insert receives the source legs, the target legs, the configuration's legMapping
            // node, two caption texts and a final false flag.
            popUp.setView(new LegMappingPopupInsert(sourceLeg, MappingTable2D.createList(model
                    .getNode()
                    .getChildNamed(
                            new DtoField[] { MealPlanConfigurationComplete_.stowingList,
                                    StowingListTemplateVariantLight_.legs })),
                    model.getNode().getChildNamed(MealPlanConfigurationComplete_.legMapping), "Leg (from Meal Plan)",
                    "is replaced by Leg (from Stowing List)", false));
            // The popup opens at the press position with a fixed size of 480 by 200. Its view is
            // then enabled according to this row's isEnabled().
            popUp.showPopUp(x, y, 480, 200, null, source);
            popUp.getView().setEnabled(isEnabled());
        }
    }

}
