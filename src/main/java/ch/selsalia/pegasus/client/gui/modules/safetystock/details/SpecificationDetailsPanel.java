/*
 * Shows and edits the specification part of a safety stock row: a read-only number, name, state,
 * article group, a calculation period, a validity period and, optionally, locations. The
 * constructor builds the widgets, registers them with addToView and installs the inner Layout.
 * setNode then binds each widget to the matching child of the row node. setEnabled and
 * validateParagraph do not read the widgets; they read the state, name and article group from the
 * editor's model node. The location field is created only when the view settings ask for it, so
 * the methods that use it directly first check it for null. kill tears everything down once.
 */
package ch.selsalia.pegasus.client.gui.modules.safetystock.details;

import ch.selsalia.pegasus.client.converter.SafetyStockStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2.SearchTypes;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the warnings caused by using RDComboBox as a raw type in the state field.
 */
@SuppressWarnings("rawtypes")
public class SpecificationDetailsPanel extends DefaultDetailsPanel<SafetyStockLight> {

    private static final long                          serialVersionUID = 1L;

    /**
     * Read-only; it is never put in the focus list or validated.
     */
    private TitledItem<TextLabel>                      number;
    private TitledItem<RDTextField>                    name;
    private TitledItem<RDComboBox>                     state;
    private TitledItem<RDSearchTextField2<ArticleGroupLight>>  articleGroup;

    /**
     * Its start and end choosers share one override name, and setEnabled also locks it outside the
     * planned state.
     */
    private TitledPeriodEditor                         calculationPeriod;
    private TitledPeriodEditor                         validityPeriod;

    /**
     * Stays null unless the view settings enabled locations at construction time.
     */
    private TitledItem<RDMultiLocationComboBox>        location;


    public SpecificationDetailsPanel(RowEditor<SafetyStockLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);

        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
        // The number is display-only, so requestFocusInWindowNow and getFocusComponents skip it.
        this.number.getElement().setReadOnlyTextField(true);
        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItemOrientation.NORTH);
        // The combo's choices are loaded later in setNode; here it only gets the converter for
        // SafetyStockStateE values.
        this.state = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry.getConverter(SafetyStockStateEConverter.class)),
                Words.State, TitledItemOrientation.NORTH);
        this.articleGroup = new TitledItem<RDSearchTextField2<ArticleGroupLight>>(new RDSearchTextField2<ArticleGroupLight>(provider, SearchTypes.ARTICLE_GROUP),
                Words.ArticleGroup, TitledItemOrientation.NORTH);

        this.calculationPeriod = new TitledPeriodEditor(null, null, true, provider);
        this.calculationPeriod.setTitleText(Words.Calculation, Words.Period);
        // Both date choosers get the same override name, the calculationPeriod attribute of
        // SafetyStockComplete_, not separate start and end names.
        this.calculationPeriod.getStartDateChooser().setOverrideName(SafetyStockComplete_.calculationPeriod);
        this.calculationPeriod.getEndDateChooser().setOverrideName(SafetyStockComplete_.calculationPeriod);
        
        this.validityPeriod = new TitledPeriodEditor(null, null, true, provider);
        this.validityPeriod.getStartDateChooser().setOverrideName(SafetyStockComplete_.validityPeriod);
        this.validityPeriod.getEndDateChooser().setOverrideName(SafetyStockComplete_.validityPeriod);
        this.validityPeriod.setTitleText(Words.ValidityStart, Words.ValidityEnd);
        // Only the validity end chooser gets its check box enabled; the calculation period's end
        // chooser does not.
        this.validityPeriod.getEndDateChooser().setCheckBoxEnabled();

        // Boolean.TRUE.equals treats a null setting the same as false, so no location field is
        // built.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.location = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                    Words.Locations, TitledItemOrientation.NORTH);
        }
        this.setCustomLayouter(new Layout());
        this.addToView(this.number);
        this.addToView(this.name);
        this.addToView(this.state);
        this.addToView(this.articleGroup);
        this.addToView(this.calculationPeriod);
        this.addToView(this.validityPeriod);
        if (this.location != null) {
            this.addToView(this.location);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus starts at the name because the number before it is read-only.
        this.name.requestFocusInWindowNow();
    }

    /**
     * This panel makes no remote checks and leaves the callback list unchanged.
     */
    @Override
    public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        this.number.getElement().setNode(node.getChildNamed(SafetyStockLight_.number));
        this.name.getElement().setNode(node.getChildNamed(SafetyStockLight_.name));
        // The enum's values are loaded into the combo before it is bound, so it already has its
        // choices when it receives the node's state.
        this.state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(SafetyStockStateE.class));
        this.state.getElement().setNode(node.getChildNamed(SafetyStockLight_.safetyStockState));
        this.articleGroup.getElement().setNode(node.getChildNamed(SafetyStockLight_.articleGroup));

        // Each period editor takes the whole period child node, not separate start and end nodes.
        this.calculationPeriod.setNode(node.getChildNamed(SafetyStockLight_.calculationPeriod));
        this.validityPeriod.setNode(node.getChildNamed(SafetyStockLight_.validityPeriod));

        if (this.location != null) {
            this.location.getElement().setNode(node.getChildNamed(SafetyStockLight_.eligibleLocations));
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Tab order is name, state, article group, calculation period, validity period, then
        // location, which is passed even when it was never created.
        List<Component> focusList = new ArrayList<Component>();

        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.state);
        CheckedListAdder.addToList(focusList, this.articleGroup);
        CheckedListAdder.addToList(focusList, this.calculationPeriod);
        CheckedListAdder.addToList(focusList, this.validityPeriod);
        CheckedListAdder.addToList(focusList, this.location);
        return focusList;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // Reads the stored value from the model node, not the text field, and expects a String;
        // null and "" both count as a missing name.
        String n = (String) this.editor.getModel().getNode().getChildNamed(SafetyStockLight_.name).getValue();
        if (n == null || n.isEmpty()) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
        }

        // Only null is checked here. Any article group object that is set passes.
        if (this.editor.getModel().getNode().getChildNamed(SafetyStockLight_.articleGroup).getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.ArticleGroup + " must be set"));
        }

        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The superclass applies the flag first; the lines below then override each field based on
        // the stored state.
        super.setEnabled(isEnabled);

        // If reading the state throws, value stays null, and null is treated like PLANNED, so the
        // fields follow isEnabled.
        SafetyStockStateE value = null;
        try {
            value = (SafetyStockStateE) this.editor.getModel().getNode().getChildNamed(SafetyStockLight_.safetyStockState).getValue();
        } catch (Exception e) {
        
        }

        // For example, with isEnabled true: ACCEPTED disables every field. PLANNED or null enables
        // them all. Any other state enables everything except the calculation period.
        boolean fixed = value == SafetyStockStateE.ACCEPTED;
        boolean calculationPeriodEditable = value == null || value == SafetyStockStateE.PLANNED;
        this.name.setEnabled(isEnabled && !fixed);
        this.number.setEnabled(isEnabled && !fixed);
        this.state.setEnabled(isEnabled && !fixed);
        this.articleGroup.setEnabled(isEnabled && !fixed);
        this.calculationPeriod.setEnabled(isEnabled && !fixed && calculationPeriodEditable);
        this.validityPeriod.setEnabled(isEnabled && !fixed);
        if (this.location != null) {
            this.location.setEnabled(isEnabled && !fixed);
        }
    }

    @Override
    public void kill() {
        // A second call returns at once, so children are not killed twice and the null fields are
        // not dereferenced.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.number.kill();
        this.number = null;
        this.name.kill();
        this.name = null;
        this.state.kill();
        this.state = null;
        this.articleGroup.kill();
        this.articleGroup = null;
        this.calculationPeriod.kill();
        this.calculationPeriod = null;
        this.validityPeriod.kill();
        this.validityPeriod = null;
        if (this.location != null) {
            this.location.kill();
        }
        // Set to null even when it was never created, so every field ends null.
        this.location = null;
    }

    /**
     * Stacks the rows top to bottom. Each setLocation reads the position and size of the widget
     * placed before it, so the order of these calls matters.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.verticalBorder);
            // The number has a fixed width of 80; the name takes the rest of the row.
            SpecificationDetailsPanel.this.number.setSize(80, (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.number.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder,  SpecificationDetailsPanel.this.verticalBorder);
            // For example, with a parent 500 wide, horizontalBorder 10 and inner_horizontalBorder
            // 5, the name starts at x 95 and is 395 wide, ending 10 short of the right edge.
            SpecificationDetailsPanel.this.name.setSize(parent.getWidth() - (SpecificationDetailsPanel.this.horizontalBorder + SpecificationDetailsPanel.this.name.getX()), (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.state.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            // The state has a fixed width of 180; the article group fills the rest of the row the
            // same way the name does.
            SpecificationDetailsPanel.this.state.setSize(180, (int) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.articleGroup.setLocation(SpecificationDetailsPanel.this.state.getX() + SpecificationDetailsPanel.this.state.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.state.getY());
            SpecificationDetailsPanel.this.articleGroup.setSize(parent.getWidth() - SpecificationDetailsPanel.this.horizontalBorder - SpecificationDetailsPanel.this.articleGroup.getX(), (int) SpecificationDetailsPanel.this.articleGroup.getPreferredSize().getHeight());

            // The next row starts below the taller of state and article group, so a taller search
            // field cannot overlap the calculation period.
            SpecificationDetailsPanel.this.calculationPeriod.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.state.getY() + Math.max(SpecificationDetailsPanel.this.state.getHeight(), 
                    SpecificationDetailsPanel.this.articleGroup.getHeight()) + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.calculationPeriod.setSize(SpecificationDetailsPanel.this.calculationPeriod.getPreferredSize());

            SpecificationDetailsPanel.this.validityPeriod.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.calculationPeriod.getY() + SpecificationDetailsPanel.this.calculationPeriod.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.validityPeriod.setSize(SpecificationDetailsPanel.this.validityPeriod.getPreferredSize());

            if (SpecificationDetailsPanel.this.location != null) {
                SpecificationDetailsPanel.this.location.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.validityPeriod.getY() + SpecificationDetailsPanel.this.validityPeriod.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
                SpecificationDetailsPanel.this.location.setSize(SpecificationDetailsPanel.this.location.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container container) {
            // Only the height is computed; width 0 leaves the width to the parent. Rows 1 and 2
            // count the name's and state's preferred heights. Each double height is added with +=,
            // which casts the result back to int. For example, verticalBorder 5 and heights 40,
            // 40, 50, 50 give 5+40+5+40+5+50+5+50+5 = 245.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.state.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.calculationPeriod.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.validityPeriod.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            // Adds the location row and its border only when the field exists, matching
            // layoutContainer.
            if (SpecificationDetailsPanel.this.location != null) {
                h += SpecificationDetailsPanel.this.location.getPreferredSize().getHeight();
                h += SpecificationDetailsPanel.this.verticalBorder;
            }
            return new Dimension(0, h);
        }
    }
}
