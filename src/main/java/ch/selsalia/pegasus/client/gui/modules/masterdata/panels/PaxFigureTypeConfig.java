/*
 * Backs the master-data editor for pax figure types: the insert loads every type uncached from the
 * master data service, creates new ones with client ids, and edits the selected row through a
 * details panel of six titled fields. setNode binds code, name, priority, the two check boxes and
 * a time frame, giving the time frame a 0-day default when it is missing. validateInsert walks
 * every row in the table and reports duplicate codes, plus one combined message when any code or
 * name is absent. Validation covers the whole table, not just the edited row.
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
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DateDurationPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Insert for PaxFigureTypeComplete rows, with its own data loading and table-wide validation.
 */
public class PaxFigureTypeConfig extends MasterDataInsert<PaxFigureTypeComplete> {

    private static final long serialVersionUID = 1L;

    public PaxFigureTypeConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new PaxFigureConfigPanel();
    }

    @Override
    public String getInsertName() {
        return Words.PaxFigureType;
    }

    @Override
    public PaxFigureTypeComplete getNewObject() {
        PaxFigureTypeComplete newObject = new PaxFigureTypeComplete();
        newObject.setClientOId(ADTO.getNextId());
        return newObject;
    }

    @Override
    protected ThreadSafeExecutable createLoadRunnable() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                MasterDataServiceManager service = ServiceManagerRegistry.getService(MasterDataServiceManager.class);
                return service.getAllUnCached(getMasterDataClass(), true);
            }

            @Override
            public RemoteLoader getInvoker() {
                return PaxFigureTypeConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }

    @Override
    public Class<? extends PaxFigureTypeComplete> getMasterDataClass() {
        return PaxFigureTypeComplete.class;
    }

    /**
     * Details panel whose six fields stay disabled in effect until setNode binds them to the
     * selected row's child nodes.
     */
    private class PaxFigureConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;
        private TitledItem<TextField> name;
        private TitledItem<TextField> priority;
        private TitledItem<CheckBox> finalPax;
        private TitledItem<CheckBox> predefine;
        private TitledItem<DateDurationPanel> dateDuration;

        public PaxFigureConfigPanel() {
            this.setBackground(AttributesConverter
                    .getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            this.code = new TitledItem<>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
            this.name = new TitledItem<>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
            this.priority = new TitledItem<>(new NumberTextField(TextFieldType.INT), Words.Priority,
                    TitledItem.TitledItemOrientation.NORTH);
            this.dateDuration = new TitledItem<>(new DateDurationPanel(), Words.TimeFrame,
                    TitledItem.TitledItemOrientation.NORTH);
            // The two check boxes carry their titles to the east, beside the box, while the text
            // and duration items are titled above.
            this.finalPax = new TitledItem<>(new CheckBox(), Words.Final, TitledItem.TitledItemOrientation.EAST);
            this.predefine = new TitledItem<>(new CheckBox(), Words.Predefined, TitledItem.TitledItemOrientation.EAST);
            this.setLayout(new AALayout());

            this.add(this.code);
            this.add(this.name);
            this.add(this.priority);
            this.add(this.dateDuration);
            this.add(this.finalPax);
            this.add(this.predefine);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                PaxFigureConfigPanel.this.code.setLocation(masterDataTable.getCellPadding(),
                        masterDataTable.getCellPadding());
                PaxFigureConfigPanel.this.code.setSize(200,
                        (int) PaxFigureConfigPanel.this.code.getPreferredSize().getHeight());

                PaxFigureConfigPanel.this.name.setLocation(masterDataTable.getCellPadding(),
                        PaxFigureConfigPanel.this.code.getY() + PaxFigureConfigPanel.this.code.getHeight()
                                + masterDataTable.getCellPadding());
                PaxFigureConfigPanel.this.name.setSize(200,
                        (int) PaxFigureConfigPanel.this.name.getPreferredSize().getHeight());

                PaxFigureConfigPanel.this.priority.setLocation(masterDataTable.getCellPadding(),
                        PaxFigureConfigPanel.this.name.getY() + PaxFigureConfigPanel.this.name.getHeight()
                                + masterDataTable.getCellPadding());

                PaxFigureConfigPanel.this.priority.setSize(PaxFigureConfigPanel.this.priority.getPreferredSize());

                PaxFigureConfigPanel.this.dateDuration.setLocation(masterDataTable.getCellPadding(),
                        PaxFigureConfigPanel.this.priority.getY() + PaxFigureConfigPanel.this.priority.getHeight()
                                + masterDataTable.getCellPadding());

                PaxFigureConfigPanel.this.dateDuration.setSize(PaxFigureConfigPanel.this.dateDuration
                        .getPreferredSize());

                PaxFigureConfigPanel.this.finalPax.setLocation(masterDataTable.getCellPadding(),
                        PaxFigureConfigPanel.this.dateDuration.getY() + PaxFigureConfigPanel.this.dateDuration.getHeight()
                                + masterDataTable.getCellPadding());

                PaxFigureConfigPanel.this.finalPax.setSize(PaxFigureConfigPanel.this.finalPax.getPreferredSize());

                PaxFigureConfigPanel.this.predefine.setLocation(masterDataTable.getCellPadding(),
                        PaxFigureConfigPanel.this.finalPax.getY() + PaxFigureConfigPanel.this.finalPax.getHeight()
                                + masterDataTable.getCellPadding());

                PaxFigureConfigPanel.this.predefine.setSize(PaxFigureConfigPanel.this.predefine.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Collects the tab order into a fresh list in layout order, adding each item's focus
            // components through CheckedListAdder.
            List<Component> focusComponents = new ArrayList<>();
            CheckedListAdder.addToList(focusComponents, this.code);
            CheckedListAdder.addToList(focusComponents, this.name);
            CheckedListAdder.addToList(focusComponents, this.priority);
            CheckedListAdder.addToList(focusComponents, this.dateDuration);
            CheckedListAdder.addToList(focusComponents, this.finalPax);
            CheckedListAdder.addToList(focusComponents, this.predefine);
            return focusComponents;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.name.setVisibleContainer(pane);
            this.priority.setVisibleContainer(pane);
            this.dateDuration.setVisibleContainer(pane);
            this.finalPax.setVisibleContainer(pane);
            this.predefine.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.name.kill();
            this.priority.kill();
            this.dateDuration.kill();
            this.finalPax.kill();
            this.predefine.kill();
            this.code = null;
            this.name = null;
            this.priority = null;
            this.dateDuration = null;
            this.finalPax = null;
            this.predefine = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Forces disabled while no node is bound, so the fields cannot be edited before
            // setNode.
            isEnabled = this.isNodeSet() ? isEnabled : false;
            super.setEnabled(isEnabled);

            this.code.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.priority.setEnabled(isEnabled);
            this.dateDuration.setEnabled(isEnabled);
            this.finalPax.setEnabled(isEnabled);
            this.predefine.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);

            this.code.getElement().setNode(node.getChildNamed(PaxFigureTypeComplete_.code));
            this.name.getElement().setNode(node.getChildNamed(PaxFigureTypeComplete_.name));
            this.priority.getElement().setNode(node.getChildNamed(PaxFigureTypeComplete_.priority));
            this.finalPax.getElement().setNode(node.getChildNamed(PaxFigureTypeComplete_.finalPax));
            this.predefine.getElement().setNode(node.getChildNamed(PaxFigureTypeComplete_.predefined));
            // Only a fully missing duration is replaced, with 0.0 DAY and a fresh client id; an
            // existing duration with a null unit or amount is left as it is.
            if (node.getChildNamed(PaxFigureTypeComplete_.duration).getValue() == null) {
                DateDurationComplete duration = new DateDurationComplete();
                duration.setDuration(0.0);
                duration.setClientOId(ADTO.getNextId());
                duration.setUnit(DateUnitE.DAY);

                node.getChildNamed(PaxFigureTypeComplete_.duration).setValue(duration, 0);
            }
            this.dateDuration.getElement().setNode(node.getChildNamed(PaxFigureTypeComplete_.duration));

            this.setEnabled(true);
            // Also enables the enclosing insert once a row is bound.
            PaxFigureTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return PaxFigureTypeComplete_.code;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();

        Set<String> codes = new HashSet<>();

        boolean codeSet = true;
        while (it.hasNext()) {
            Node child = it.next();
            // A row without a code is not added to the set, so several rows with null codes never
            // count as duplicates of each other.
            if (child.getChildNamed(PaxFigureTypeComplete_.code).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(child.getChildNamed(PaxFigureTypeComplete_.code).getValue())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                        + child.getChildNamed(PaxFigureTypeComplete_.code).getValue() + " is not unique."));
            } else {
                // Only the first occurrence of a code is stored; later matches are reported above
                // instead.
                codes.add((String) child.getChildNamed(PaxFigureTypeComplete_.code).getValue());
            }
            // A missing name clears the same flag as a missing code, so both cases end in the one
            // combined message below.
            if (child.getChildNamed(PaxFigureTypeComplete_.name).getValue() == null) {
                codeSet = false;
            }
        }

        if (!codeSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes and Names are set"));
        }

        return validationObjects;
    }
}
