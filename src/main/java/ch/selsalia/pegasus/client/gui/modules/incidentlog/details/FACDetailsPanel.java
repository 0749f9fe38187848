/*
 * Builds the FAC section of an incident-log details screen from titled widgets that follow the
 * provider's access rights, and binds each widget to a named child of the incident node. Editing
 * is allowed only when the incident is not CLOSED or the user has supervisor write access.
 * Product, recipe and article fields are enabled only while productRelated is true, and clicking
 * that checkbox re-runs setEnabled. Choosing a flight copies its STD into the flight-date node,
 * and a date change passes that date to the flight search as an extra field. The inner Layout
 * places every widget at absolute positions.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog.details;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.IncidentDecisionEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2.SearchTypes;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentDecisionE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel over IncidentLogLight rows whose node children are read through the
 * IncidentLogComplete_ field constants; the inherited node, editor and provider fields are used
 * throughout.
 */
public class FACDetailsPanel extends StateDependantDetailsPanel<IncidentLogLight> {

    /**
     * Widget fields are created once in the constructor and rebound to a new node in each setNode
     * call; all of them are added to the view and sized by Layout.
     */
    private TitledItem<RDSearchTextField2<FlightLight>> facFlight;
    private TitledItem<RDDateTimeChooser> facFlightDate;
    private TitledItem<RDComboBox> facCabinClass;
    private TitledItem<RDSearchTextField2<ProductComplete>> facProduct;
    private TitledItem<RDSearchTextField2<RecipeComplete>> facRecipe;
    private TitledItem<RDSearchTextField2<BasicArticleLight>> facArticle;
    private TitledItem<RDSearchTextField2<CustomerLight>> facCustomer;
    private TitledItem<RDComboBox> decision;
    private TitledItem<RDTextArea> response;

    private TitledItem<RDTextField> facReportNumber;
    private TitledItem<RDCheckBox> productRelated;
    private TitledItem<RDCheckBox> aircraftChange;

    /**
     * Creates every widget, wires the listeners, installs Layout and adds the widgets to the view;
     * no node is bound yet, so node-dependent work is left to setNode.
     */
    public FACDetailsPanel(final RowEditor<IncidentLogLight> editor, final RDProvider provider) {
        super(editor, provider);

        this.setTitleText(Words.Fac);

        // Init elements
        this.facFlight = new TitledItem<RDSearchTextField2<FlightLight>>(new RDSearchTextField2<FlightLight>(provider, SearchTypes.FLIGHT, true), Words.Flight, TitledItemOrientation.NORTH);
        // The flight date uses the base date-time chooser; its listener below keeps the flight
        // search in line with the chosen date.
        this.facFlightDate = new TitledItem<RDDateTimeChooser>(new RDDateTimeChooser(provider), Words.FlightDate, TitledItemOrientation.NORTH);
        this.facCabinClass = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry.getConverter(CabinClassConverter.class), true), Words.CabinClass,
                TitledItemOrientation.NORTH);
        this.facProduct = new TitledItem<RDSearchTextField2<ProductComplete>>(new RDSearchTextField2<ProductComplete>(provider, SearchTypes.PRODUCT, true), Words.Product,
                TitledItemOrientation.NORTH);
        this.facRecipe = new TitledItem<RDSearchTextField2<RecipeComplete>>(new RDSearchTextField2<RecipeComplete>(provider, SearchTypes.RECIPE, true), Words.Recipe,
                TitledItemOrientation.NORTH);
        this.facArticle = new TitledItem<RDSearchTextField2<BasicArticleLight>>(new RDSearchTextField2<BasicArticleLight>(provider, SearchTypes.ARTICLE, true), Words.Article,
                TitledItemOrientation.NORTH);
        this.decision = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry.getConverter(IncidentDecisionEConverter.class)), Words.Decision, TitledItemOrientation.NORTH);
        this.response = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.ResponseToCustomer, TitledItemOrientation.NORTH);
        // The response area's preferred height is ignored because Layout gives it a fixed
        // 200-pixel height.
        this.response.setIgnorePrefHeight(true);
        // Lifts the response text length limit to Integer.MAX_VALUE.
        this.response.getElement().setMaxStringLength(Integer.MAX_VALUE);
        // Any date change rebuilds the flight search's extra field from the date currently in the
        // model.
        this.facFlightDate.getElement().addDateChooserListener((source, n) -> FACDetailsPanel.this.updateSearchConfig());
        // When a flight is picked, its scheduled time is copied into the flight-date node;
        // clearing the flight (null value) leaves the date as it was.
        this.facFlight.getElement().addSearchTextFieldListener((source, n) -> {
            FlightLight flight = (FlightLight) n.getValue();
            if (flight != null) {
                // getStd() is turned into a Timestamp through its millisecond value, so a null STD
                // on a non-null flight would throw here.
                FACDetailsPanel.this.facFlightDate.getElement().getNode().setValue(new Timestamp(flight.getStd().getTime()), 0L);
            }
        });

        this.facReportNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.FACReportNumber, TitledItemOrientation.NORTH);
        this.productRelated = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ProductRelated, TitledItemOrientation.EAST);
        this.aircraftChange = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.AircraftChange, TitledItemOrientation.EAST);

        // A checkbox click re-applies the current enabled flag, so setEnabled reads productRelated
        // again and switches the product, recipe and article fields on or off.
        this.productRelated.getElement().addButtonListener((source, x, y) -> FACDetailsPanel.this.setEnabled(FACDetailsPanel.this.isEnabled()));
        this.facCustomer = new TitledItem<RDSearchTextField2<CustomerLight>>(new RDSearchTextField2<CustomerLight>(provider, SearchTypes.CUSTOMER, true), Words.Customer,
                TitledItemOrientation.NORTH);

        // Create Layout
        this.setCustomLayouter(new FACDetailsPanel.Layout());

        // Add Elements
        this.addToView(this.facFlight);
        // The order in which widgets are added is not the focus order; getFocusComponents defines
        // that order on its own.
        this.addToView(this.facCustomer);
        this.addToView(this.facFlightDate);
        this.addToView(this.facCabinClass);
        this.addToView(this.facProduct);
        this.addToView(this.facRecipe);
        this.addToView(this.facArticle);
        this.addToView(this.decision);
        this.addToView(this.response);
        this.addToView(this.facReportNumber);
        this.addToView(this.productRelated);
        this.addToView(this.aircraftChange);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Supervisor write access is the only way to edit a CLOSED incident.
        boolean isSupervisor = this.provider.isWritable(IncidentLogAccess.INCIDENT_LOG_SUPERVISOR);
        boolean editable = false;
        IncidentStateE currentState = null;

        // Any failure reading the state, such as no bound node yet, is treated as a null state,
        // which counts as editable.
        try {
            currentState = this.node.getChildNamed(IncidentLogComplete_.state).getValue();
        } catch (Exception e) {
            currentState = null;
        }

        // Example: state CLOSED and no supervisor right gives editable false, so every widget is
        // disabled even when isEnabled is true; any other state, including null, gives editable
        // true.
        if (currentState == IncidentStateE.CLOSED) {
            if (isSupervisor) {
                editable = true;
            }
        } else {
            editable = true;
        }

        // The caller's flag and the state rule must both allow editing.
        boolean e = isEnabled && editable;

        // The base panel is updated first, then each widget is set explicitly below.
        super.setEnabled(e);

        Boolean related;
        try {
            // A read failure falls back to false, so the product-related fields stay disabled.
            related = this.node.getChildNamed(IncidentLogComplete_.productRelated).getValue();
        } catch (Exception e2) {
            related = false;
        }

        this.facFlight.setEnabled(e);
        this.facFlightDate.setEnabled(e);
        this.facCabinClass.setEnabled(e);
        // Boolean.TRUE.equals treats a null productRelated value as false. Product, recipe and
        // article need both the general flag and productRelated to be true.
        this.facProduct.setEnabled(e && Boolean.TRUE.equals(related));
        this.facRecipe.setEnabled(e && Boolean.TRUE.equals(related));
        this.facArticle.setEnabled(e && Boolean.TRUE.equals(related));
        this.decision.setEnabled(e);
        this.response.setEnabled(e);
        this.facReportNumber.setEnabled(e);
        this.productRelated.setEnabled(e);
        this.aircraftChange.setEnabled(e);
        this.facCustomer.setEnabled(e);
    }

    @Override
    public void setNode(final Node<?> node) {
        // The base class receives the node first, so the this.node reads in setEnabled and
        // validateParagraph see the new record.
        super.setNode(node);

        this.facFlight.getElement().setNode(node.getChildNamed(IncidentLogComplete_.facFlight));
        this.facFlightDate.getElement().setNode(node.getChildNamed(IncidentLogComplete_.facFlightDate));

        // The cabin-class choices are loaded from the shared affix list before the combo is bound
        // to its child node, and this order is kept for the decision combo too.
        Node<List<CabinClassComplete>> ccList = NodeToolkit.getAffixList(CabinClassComplete.class);
        this.facCabinClass.getElement().refreshPossibleValues(ccList);
        this.facCabinClass.getElement().setNode(node.getChildNamed(IncidentLogComplete_.facCabinClass));

        this.facProduct.getElement().setNode(node.getChildNamed(IncidentLogComplete_.facProduct));
        this.facRecipe.getElement().setNode(node.getChildNamed(IncidentLogComplete_.facRecipe));
        this.facArticle.getElement().setNode(node.getChildNamed(IncidentLogComplete_.facArticle));

        // The decision combo is filled with the IncidentDecisionE affix list, again before it is
        // bound.
        Node<List<IncidentDecisionE>> affixList = NodeToolkit.getAffixList(IncidentDecisionE.class);
        this.decision.getElement().refreshPossibleValues(affixList);
        this.decision.getElement().setNode(node.getChildNamed(IncidentLogComplete_.decision));

        this.response.getElement().setNode(node.getChildNamed(IncidentLogComplete_.response));
        // The report-number field is bound to the incidentFACNumber child.
        this.facReportNumber.getElement().setNode(node.getChildNamed(IncidentLogComplete_.incidentFACNumber));
        this.productRelated.getElement().setNode(node.getChildNamed(IncidentLogComplete_.productRelated));
        this.aircraftChange.getElement().setNode(node.getChildNamed(IncidentLogComplete_.aircraftChange));
        this.facCustomer.getElement().setNode(node.getChildNamed(IncidentLogComplete_.facCustomer));
        // Runs after the flight-date child is bound, so the flight search starts with the loaded
        // record's date.
        this.updateSearchConfig();

        // Enabled states are recomputed because the new record may have a different state or
        // productRelated value.
        this.setEnabled(this.isEnabled());
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // Unlike setEnabled, this read has no try/catch, so it relies on a bound node that has a
        // type child.
        IncidentTypeE incidentTypeE = this.node.getChildNamed(IncidentLogComplete_.type).getValue();
        // Only EXTERNAL incidents are checked. Any other type, or a null type, returns an empty
        // list.
        if (incidentTypeE == IncidentTypeE.EXTERNAL) {

            // Example: productRelated true with product, recipe and article all null adds one
            // FATAL entry and marks all three fields invalid. If any one of them is set, or
            // productRelated is false or null, nothing is added.
            if (Boolean.TRUE.equals(this.node.getChildNamed(IncidentLogComplete_.productRelated).getValue())
                    && this.node.getChildNamed(IncidentLogComplete_.facProduct).getValue() == null && this.node.getChildNamed(IncidentLogComplete_.facRecipe).getValue() == null
                    && this.node.getChildNamed(IncidentLogComplete_.facArticle).getValue() == null) {
                validationObjects
                        .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "FAC: Select Product, Recipe or Article"));
                this.facProduct.getElement().setInvalid();
                this.facRecipe.getElement().setInvalid();
                this.facArticle.getElement().setInvalid();
            }
        }

        return validationObjects;
    }

    private void updateSearchConfig() {
        // The date is read from the editor model's node rather than this.node, and a null date is
        // passed on unchanged to getNode4DTO.
        Timestamp flightDate = (Timestamp) this.editor.getModel().getNode().getChildNamed(IncidentLogComplete_.facFlightDate).getValue();
        SearchTextField2<FlightLight> searchComp = this.facFlight.getElement().getEditor();

        // If the search field has no editor yet, the extra search field is left unchanged.
        if (searchComp != null) {
            // Two-element extra search field: index 0 holds a node wrapping the flight date, index
            // 1 holds the constant true.
            Object[] additional = new Object[2];
            additional[0] = INodeCreator.getDefaultImpl().getNode4DTO(flightDate, false, false);
            additional[1] = true;
            searchComp.setAdditionalSearchField(additional);
        }
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // Returns null, so no modification-state child field is named to the base class.
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Sets the focus traversal order: report number, flight date, cabin class, flight,
        // aircraft change, customer, product-related checkbox, product, recipe, article, decision,
        // then response.
        List<Component> focusList = new ArrayList<Component>();

        CheckedListAdder.addToList(focusList, this.facReportNumber);
        CheckedListAdder.addToList(focusList, this.facFlightDate);
        CheckedListAdder.addToList(focusList, this.facCabinClass);
        CheckedListAdder.addToList(focusList, this.facFlight);
        CheckedListAdder.addToList(focusList, this.aircraftChange);
        CheckedListAdder.addToList(focusList, this.facCustomer);
        CheckedListAdder.addToList(focusList, this.productRelated);
        CheckedListAdder.addToList(focusList, this.facProduct);
        CheckedListAdder.addToList(focusList, this.facRecipe);
        CheckedListAdder.addToList(focusList, this.facArticle);
        CheckedListAdder.addToList(focusList, this.decision);
        CheckedListAdder.addToList(focusList, this.response);

        return focusList;
    }

    /**
     * Absolute layout that reads the outer panel's widgets and its horizontalBorder and
     * verticalBorder values; positions are chained, so each widget must be placed after the
     * widgets its coordinates refer to.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is the sum of the rows: report number, customer/flight row plus a
            // double border, checkbox, product row, the fixed 200-pixel response, and decision,
            // each followed by a border. Width is 0, so the parent decides the width.
            int h = FACDetailsPanel.this.verticalBorder;
            // Compound assignment narrows each double sum back to int. Example with border 5, text
            // rows 40, checkbox 20: 5+45+50+20+45+205+45 gives a height of 415.
            h += FACDetailsPanel.this.facReportNumber.getPreferredSize().getHeight() + FACDetailsPanel.this.verticalBorder;
            h += FACDetailsPanel.this.facFlight.getPreferredSize().getHeight() + FACDetailsPanel.this.verticalBorder * 2;
            h += FACDetailsPanel.this.productRelated.getPreferredSize().getHeight();
            h += FACDetailsPanel.this.facProduct.getPreferredSize().getHeight() + FACDetailsPanel.this.verticalBorder;
            h += 200 + FACDetailsPanel.this.verticalBorder;
            h += FACDetailsPanel.this.decision.getPreferredSize().getHeight() + FACDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // First row: the report number sits at the top-left corner with a width of 150.
            FACDetailsPanel.this.facReportNumber.setLocation(FACDetailsPanel.this.horizontalBorder, FACDetailsPanel.this.verticalBorder);
            FACDetailsPanel.this.facReportNumber.setSize(150, (int) FACDetailsPanel.this.facReportNumber.getPreferredSize().getHeight());

            // The customer field goes under the report number in the left column, with a width of
            // 150.
            FACDetailsPanel.this.facCustomer
                    .setLocation(FACDetailsPanel.this.horizontalBorder,
                            FACDetailsPanel.this.facReportNumber.getY() + FACDetailsPanel.this.facReportNumber.getHeight() + FACDetailsPanel.this.verticalBorder);
            FACDetailsPanel.this.facCustomer.setSize(150, (int) FACDetailsPanel.this.facCustomer.getPreferredSize().getHeight());

            // The flight field sits to the right of the customer field on the same row, so the
            // customer must be placed first.
            FACDetailsPanel.this.facFlight.setLocation(FACDetailsPanel.this.facCustomer.getX() + FACDetailsPanel.this.facCustomer.getWidth() + FACDetailsPanel.this.horizontalBorder,
                    FACDetailsPanel.this.facReportNumber.getY() + FACDetailsPanel.this.facReportNumber.getHeight() + FACDetailsPanel.this.verticalBorder);
            FACDetailsPanel.this.facFlight.setSize(150, (int) FACDetailsPanel.this.facFlight.getPreferredSize().getHeight());

            // Vertical offset from the flight's inner element. Example: flight y 50, height 40,
            // element height 24, checkbox height 20 gives 50+40-(24+2)=64.
            FACDetailsPanel.this.aircraftChange
                    .setLocation(FACDetailsPanel.this.facFlight.getX() + FACDetailsPanel.this.facFlight.getWidth() + FACDetailsPanel.this.horizontalBorder,
                            (int) (FACDetailsPanel.this.facFlight.getY() + FACDetailsPanel.this.facFlight.getHeight() - (FACDetailsPanel.this.facFlight.getElement().getHeight()
                                    + (FACDetailsPanel.this.facFlight.getElement().getHeight() - FACDetailsPanel.this.aircraftChange.getPreferredSize().getHeight()) / 2)));
            FACDetailsPanel.this.aircraftChange.setSize(FACDetailsPanel.this.aircraftChange.getPreferredSize());

            // The flight date goes on the top row above the flight column, using the customer's x
            // and width, so this placement must come after the customer is laid out.
            FACDetailsPanel.this.facFlightDate
                    .setLocation(FACDetailsPanel.this.facCustomer.getX() + FACDetailsPanel.this.facCustomer.getWidth() + FACDetailsPanel.this.horizontalBorder,
                            FACDetailsPanel.this.verticalBorder);
            FACDetailsPanel.this.facFlightDate.setSize(FACDetailsPanel.this.facFlightDate.getPreferredSize());
            // The cabin class sits to the right of the date on the top row, with a fixed width of
            // 200.
            FACDetailsPanel.this.facCabinClass.setLocation(FACDetailsPanel.this.facFlightDate.getX() + FACDetailsPanel.this.facFlightDate.getWidth() + FACDetailsPanel.this.horizontalBorder,
                    FACDetailsPanel.this.verticalBorder);
            FACDetailsPanel.this.facCabinClass.setSize(200, (int) FACDetailsPanel.this.facCabinClass.getPreferredSize().getHeight());

            // The product-related checkbox goes below the flight row with a double vertical
            // border.
            FACDetailsPanel.this.productRelated
                    .setLocation(FACDetailsPanel.this.horizontalBorder,
                            FACDetailsPanel.this.facFlight.getY() + FACDetailsPanel.this.facFlight.getHeight() + FACDetailsPanel.this.verticalBorder * 2);
            FACDetailsPanel.this.productRelated.setSize(FACDetailsPanel.this.productRelated.getPreferredSize());

            // Product, recipe and article share one row directly below the checkbox with no
            // vertical gap, each 200 wide and chained left to right.
            FACDetailsPanel.this.facProduct.setLocation(FACDetailsPanel.this.horizontalBorder, FACDetailsPanel.this.productRelated.getY() + FACDetailsPanel.this.productRelated.getHeight());
            FACDetailsPanel.this.facProduct.setSize(200, (int) FACDetailsPanel.this.facProduct.getPreferredSize().getHeight());
            FACDetailsPanel.this.facRecipe.setLocation(FACDetailsPanel.this.facProduct.getX() + FACDetailsPanel.this.facProduct.getWidth() + FACDetailsPanel.this.horizontalBorder,
                    FACDetailsPanel.this.productRelated.getY() + FACDetailsPanel.this.productRelated.getHeight());
            FACDetailsPanel.this.facRecipe.setSize(200, (int) FACDetailsPanel.this.facRecipe.getPreferredSize().getHeight());
            FACDetailsPanel.this.facArticle.setLocation(FACDetailsPanel.this.facRecipe.getX() + FACDetailsPanel.this.facRecipe.getWidth() + FACDetailsPanel.this.horizontalBorder,
                    FACDetailsPanel.this.productRelated.getY() + FACDetailsPanel.this.productRelated.getHeight());
            FACDetailsPanel.this.facArticle.setSize(200, (int) FACDetailsPanel.this.facArticle.getPreferredSize().getHeight());

            FACDetailsPanel.this.response
                    .setLocation(FACDetailsPanel.this.horizontalBorder,
                            FACDetailsPanel.this.facArticle.getY() + FACDetailsPanel.this.facArticle.getHeight() + FACDetailsPanel.this.verticalBorder);
            // The response spans the parent width minus both borders. Its fixed height of 200
            // matches the constant used in preferredLayoutSize.
            FACDetailsPanel.this.response.setSize(parent.getWidth() - 2 * FACDetailsPanel.this.horizontalBorder, 200);

            // The decision combo is the last row and is placed below the response.
            FACDetailsPanel.this.decision
                    .setLocation(FACDetailsPanel.this.horizontalBorder,
                            FACDetailsPanel.this.response.getY() + FACDetailsPanel.this.response.getHeight() + FACDetailsPanel.this.verticalBorder);
            FACDetailsPanel.this.decision.setSize(200, (int) FACDetailsPanel.this.decision.getPreferredSize().getHeight());
        }
    }

}
