/*
 * Shows and edits the restaurant and delivery date of a flight row in a row editor, using a
 * restaurant search field and a timestamp date chooser that are each bound to a child node of the
 * flight. setNode prepares the flight node before binding. It fills the location on new rows,
 * installs a provider rule once, ensures a NEW_FS child exists, defaults std to the current time,
 * and presets customer and restaurant from the logged-in user. Both fields can be edited only on
 * add rows, and validateParagraph reports a missing restaurant or std as fatal. The inner Layout
 * stacks the two fields vertically, and after kill both fields are null, so no other method may
 * run on this panel afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.wag.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class OrderDataDetailsPanel extends DefaultDetailsPanel<FlightLight> implements NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Bound in setNode to the flight's restaurant child, so choosing a restaurant writes straight
     * into the flight node.
     */
    private TitledItem<SearchTextField2> restaurant;

    /**
     * Bound to the flight's std node, so the delivery date shown and edited is the flight's std
     * timestamp.
     */
    private TitledItem<DateChooser> deliveryDate;

    public OrderDataDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Order);
        this.restaurant = new TitledItem<SearchTextField2>(SearchTextField2Factory.getRestaurantSearch(true, null),
                        WordsToolkit.toCapitalLetter(Words.Restaurant), TitledItem.TitledItemOrientation.NORTH);
        this.deliveryDate = new TitledItem<DateChooser>(new DateChooser(null), Words.DeliveryDate,
                        TitledItem.TitledItemOrientation.NORTH);
        // Makes the chooser edit a Timestamp value, which matches the Timestamp stored in the std
        // node it is bound to.
        this.deliveryDate.getElement().setIsTimestamp(true);
        this.setCustomLayouter(new Layout());
        this.addToView(this.restaurant);
        this.addToView(this.deliveryDate);

    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);

        UserServiceManager storage = ServiceManagerRegistry.getService(UserServiceManager.class);
        UserComplete currentUser = storage.getCurrentUser();

        // Only new rows get their location filled in; the cast requires the node's value to be a
        // FlightComplete whenever the model is an add row.
        if (this.editor.getModel().isAddRow()) {
            FlightComplete dto = (FlightComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        // The rule is installed only if the provider has none, so a shared provider keeps the rule
        // built from the first flight it was given.
        if (this.provider.getAdditionalRule() == null) {
            this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }

        // Looking the child up first means repeated setNode calls on the same node never add a
        // second NEW_FS child; a new one is inserted at index 0.
        Node<?> fsNode = node.getChildNamed(DtoFieldConstants.NEW_FS);
        if (fsNode == null) {
            fsNode = new DTOProxyNode();
            fsNode.setName(DtoFieldConstants.NEW_FS);
            node.addChild(fsNode, 0);
        }

        Node<Timestamp> stdN = node.getChildNamed(FlightLight_.std);
        Timestamp std = stdN.getValue();
        // An empty std is replaced with the current time, so a new row opens with "now" as its
        // delivery date and the std check in validateParagraph passes.
        if (std == null) {
            stdN.setValue(new Timestamp(System.currentTimeMillis()), 0);
            std = stdN.getValue();
        }

        // This runs for existing rows as well as new ones, so any user with an associated customer
        // overwrites the flight's customer each time a node is set.
        if (currentUser.getAssociatedCustomer() != null) {
            node.getChildNamed(FlightLight_.customer).setValue(currentUser.getAssociatedCustomer(), 0);
        }

        // A restaurant is preselected only when the user can reach exactly one; with zero or
        // several, the node keeps whatever value it already had.
        if (currentUser.getAccessibleRestaurants().size() == 1) {
            node.getChildNamed(FlightLight_.restaurant).setValue(currentUser.getAccessibleRestaurants().get(0), 0);
        }

        // Binding happens after the defaults above, so the fields show the filled-in restaurant
        // and std at once.
        this.restaurant.getElement().setNode(node.getChildNamed(FlightLight_.restaurant));
        this.deliveryDate.getElement().setNode(stdN);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Existing flights keep restaurant and date read-only even when the panel is enabled; both
        // are editable only when enabling an add row.
        this.restaurant.setEnabled(isEnabled && this.editor.getModel().isAddRow());
        this.deliveryDate.setEnabled(isEnabled && this.editor.getModel().isAddRow());
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise call kill on fields that are already
        // null.
        if (this.isKilled()) {
            return;
        }
        super.kill();

        // Detaches this panel from the outboundCode and std children if they are present,
        // tolerating a missing node or missing children.
        if (this.editor.getModel().getNode() != null) {
            Node<?> currentNode = this.editor.getModel().getNode().getChildNamed(FlightLight_.outboundCode);
            if (currentNode != null) {
                currentNode.removeNodeListener(this);
            }
            currentNode = this.editor.getModel().getNode().getChildNamed(FlightLight_.std);
            if (currentNode != null) {
                currentNode.removeNodeListener(this);
            }
        }

        this.restaurant.kill();
        this.deliveryDate.kill();

        this.restaurant = null;
        this.deliveryDate = null;

    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.restaurant);
        CheckedListAdder.addToList(focusList, this.deliveryDate);
        return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus always goes to the restaurant search field.
        this.restaurant.requestFocusInWindowNow();
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // A missing restaurant also marks its field invalid, while a missing std only adds a
        // message and highlights no field; either case is FATAL.
        if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.restaurant).getValue() == null) {
            this.restaurant.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureRestaurant));
        }
        if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.std).getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStd));
        }
        return validationObjects;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height is border, restaurant, inner border, date, then border; for example with
            // borders 10, inner 5 and item heights 40 and 30 this gives 10+40+5+30+10 = 95, and
            // the width is always 300.
            int h = OrderDataDetailsPanel.this.verticalBorder;
            h = (int) (h + OrderDataDetailsPanel.this.restaurant.getPreferredSize().getHeight());
            h += OrderDataDetailsPanel.this.inner_verticalBorder;
            h = (int) (h + OrderDataDetailsPanel.this.deliveryDate.getPreferredSize().getHeight());
            h += OrderDataDetailsPanel.this.verticalBorder;
            return new Dimension(300, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            int ww = (parent.getWidth() - (2 * OrderDataDetailsPanel.this.horizontalBorder + OrderDataDetailsPanel.this.inner_horizontalBorder)) / 2;
            // The restaurant field spans the full width less a horizontal border on each side, at
            // its preferred height.
            OrderDataDetailsPanel.this.restaurant.setLocation(OrderDataDetailsPanel.this.horizontalBorder,
                            OrderDataDetailsPanel.this.verticalBorder);
            OrderDataDetailsPanel.this.restaurant.setSize(parent.getWidth() - 2 * OrderDataDetailsPanel.this.horizontalBorder,
                            (int) OrderDataDetailsPanel.this.restaurant.getPreferredSize().getHeight());

            // The date chooser sits one inner_verticalBorder below the bottom of the restaurant
            // field and keeps its preferred size rather than stretching.
            OrderDataDetailsPanel.this.deliveryDate.setLocation(OrderDataDetailsPanel.this.horizontalBorder,
                            OrderDataDetailsPanel.this.restaurant.getY() + OrderDataDetailsPanel.this.restaurant.getHeight()
                                            + OrderDataDetailsPanel.this.inner_verticalBorder);
            OrderDataDetailsPanel.this.deliveryDate.setSize(OrderDataDetailsPanel.this.deliveryDate.getPreferredSize());

        }

    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        // Delegates unchanged; this panel adds no committers of its own.
        return super.commitParagraph();
    }

    @Override
    public void valueChanged(Node<?> node) {
        // nix do
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
        // nix do
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
        // nix do
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
        // do nix
    }
}
