/*
 * Builds the restaurant basic-data panel. It has text fields for name, delivery address and
 * external id, a delivery-airport combo box, a color chooser and, only when the view settings'
 * showLocation is TRUE, a multi-location combo box. setNode binds each widget to a child of the
 * restaurant node, first making sure a complete color exists. validateParagraph then checks the
 * required values on that node, and the inner Layout stacks the widgets vertically. Because the
 * locations widget exists only under the flag, every method repeats the same Boolean.TRUE.equals
 * check before touching it.
 */
package ch.selsalia.pegasus.client.gui.modules.restaurant.details;

import ch.selsalia.pegasus.client.converter.AirportConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.color.ColorChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class BasicDetailsPanel extends DefaultDetailsPanel<RestaurantComplete> {

    /**
     * <code>serialVersionUID</code>.
     */
    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    /**
     * Created only when showLocation is TRUE; otherwise it stays null, which is why each use is
     * guarded by the same flag check.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    private TitledItem<RDComboBox> deliveryLocation;

    private TitledItem<ColorChooser> colorChooser;

    private TitledItem<RDTextField> deliveryAddress;

    private TitledItem<RDTextField> externalId;

    /**
     * Builds every widget first, then installs the custom Layout, and only then adds the widgets
     * to the view; the layout reads these fields directly.
     */
    public BasicDetailsPanel(final RowEditor<RestaurantComplete> model, final RDProvider provider) {
        super(model, provider);
        setTitleText(Words.BasicData);
        this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name,
                TitledItem.TitledItemOrientation.NORTH);

        // The combo box uses the AirportConverter from the registry to turn airport values into
        // displayed choices.
        this.deliveryLocation = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(AirportConverter.class)), Words.DeliveryLocation, TitledItem.TitledItemOrientation.NORTH);

        this.colorChooser = new TitledItem<ColorChooser>(new ColorChooser(),
                Words.ColorCode, TitledItem.TitledItemOrientation.NORTH);

        this.deliveryAddress = new TitledItem<RDTextField>(new RDTextField(provider), Words.DeliveryAddress,
                TitledItem.TitledItemOrientation.NORTH);

        // Boolean.TRUE.equals treats a null setting the same as false, so a missing setting hides
        // the locations widget.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        this.externalId = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
                Words.ExternalId, TitledItem.TitledItemOrientation.NORTH);

        setCustomLayouter(new Layout());

        addToView(this.name);
        addToView(this.deliveryLocation);
        addToView(this.colorChooser);
        addToView(this.deliveryAddress);
        addToView(this.externalId);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            addToView(this.locations);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus always goes to the name field.
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void switchState(final Button.ButtonState state) {
        // DO NOTHING
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // The name is read from the model node, not from the widget. Both null and the empty
        // string count as missing, but a name made only of blanks passes.
        if (this.name.getElement().isWritable()
                && (this.editor.getModel().getNode()
                        .getChildNamed(RestaurantComplete_.name).getValue() == null || this.editor
                        .getModel().getNode().getChildNamed(RestaurantComplete_.name).getValue()
                        .equals(""))) {
            this.name.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureNameIsSet));
        }
        // The flag is tested first so the short-circuit keeps a null locations field from being
        // dereferenced. Locations count as set when the bound node has at least one child.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && this.locations.getElement().isWritable()
                && this.locations.getElement().getNode().getChildCount() < 1) {
            this.locations.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureLocationIsSet));
        }
        // Only a null airport counts as missing; any non-null value passes.
        if (this.deliveryLocation.getElement().isWritable()
            && this.editor.getModel().getNode().getChildNamed(RestaurantComplete_.deliveryAirport).getValue() == null) {
            this.deliveryLocation.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureDeliveryAirportIsSet));
        }
        return validationObjects;
    }


    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.name.setEnabled(enabled);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.setEnabled(enabled);
        }
        this.deliveryLocation.setEnabled(enabled);
        // The color chooser also needs the provider's write right on colorCode, so it can stay
        // disabled even when enabled is true.
        this.colorChooser.setEnabled(enabled && this.provider.isWritable(RestaurantComplete_.colorCode));
        this.deliveryAddress.setEnabled(enabled);
        this.externalId.setEnabled(enabled);

    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before touching the already cleared fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.name.kill();
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.deliveryLocation.kill();
        this.colorChooser.kill();
        this.deliveryAddress.kill();
        this.externalId.kill();
        // All widget fields are cleared after being killed, so no other method of the panel may
        // run once kill has completed.
        this.name = null;
        this.locations = null;
        this.deliveryLocation = null;
        this.colorChooser = null;
        this.deliveryAddress = null;
        this.externalId = null;
    }


    @Override
    public List<Component> getFocusComponents() {
        // Focus order is name, delivery location, address, locations, color, external id, which
        // differs from the on-screen order. The locations field is passed even when it is null.
        List<Component> components = new ArrayList<Component>();
        CheckedListAdder.addToList(components, this.name);
        CheckedListAdder.addToList(components, this.deliveryLocation);
        CheckedListAdder.addToList(components, this.deliveryAddress);
        CheckedListAdder.addToList(components, this.locations);
        CheckedListAdder.addToList(components, this.colorChooser);
        CheckedListAdder.addToList(components, this.externalId);
        return components;
    }

    @Override
    public void setNode(final Node<?> node) {
        // The base class binds the node first. For a new row, the DTO then gets its current
        // location ensured before any widget is bound to its children.
        super.setNode(node);
        if (this.editor.getModel().isAddRow()) {
            RestaurantComplete dto = (RestaurantComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        this.name.getElement().setNode(node.getChildNamed(RestaurantComplete_.name));
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            // The locations widget is bound to the child named by TruckComplete_.eligibleLocations
            // on this restaurant node.
            this.locations.getElement().setNode(node.getChildNamed(TruckComplete_.eligibleLocations));
        }
        this.deliveryAddress.getElement().setNode(node.getChildNamed(RestaurantComplete_.deliveryAddress));

        // The color is normalised before the chooser is bound below, so the chooser always gets a
        // non-null color with all three components set. A missing color is replaced by a new one
        // with a fresh client id and red, green and blue at 0, stored back into the node.
        Color3DComplete color = node.getChildNamed(RestaurantComplete_.colorCode).getValue();
        if (color == null) {
            color = new Color3DComplete();
            color.setClientOId(ADTO.getNextId());
            color.setRed(0d);
            color.setGreen(0d);
            color.setBlue(0d);
            node.getChildNamed(RestaurantComplete_.colorCode).setValue(color, 0l);
        } else {
            // color components may be null, so set them to 0d
            if (color.getBlue() == null) {
                color.setBlue(0d);
            }
            if (color.getRed() == null) {
                color.setRed(0d);
            }
            if (color.getGreen() == null) {
                color.setGreen(0d);
            }
        }

        // The airport choices are reloaded from the AirportComplete affix list before the node is
        // bound, so the bound airport is set against the current list of values.
        this.deliveryLocation.getElement().refreshPossibleValues(NodeToolkit.getAffixList(AirportComplete.class));
        this.deliveryLocation.getElement().setNode(node.getChildNamed(RestaurantComplete_.deliveryAirport));

        this.colorChooser.getElement().setNode(node.getChildNamed(RestaurantComplete_.colorCode));
        this.externalId.getElement().setNode(node.getChildNamed(RestaurantComplete_.externalReference));

    }

    /**
     * Vertical stack layout: each widget is placed at the left border, one inner border below the
     * previous one.
     */
    private class Layout extends DefaultLayout {

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is the sum of the item heights plus the borders; the width is left
            // at 0. For example, with a vertical border of 5, an inner border of 3, five items 20
            // high and no locations, this gives 5+100+4*3+5 = 122.
            int h = BasicDetailsPanel.this.verticalBorder;
            h += BasicDetailsPanel.this.name.getPreferredSize().getHeight();
            h += BasicDetailsPanel.this.inner_verticalBorder;
            h += BasicDetailsPanel.this.deliveryLocation.getPreferredSize().getHeight();
            h += BasicDetailsPanel.this.inner_verticalBorder;
            h += BasicDetailsPanel.this.deliveryAddress.getPreferredSize().getHeight();
            // The locations height and its gap are added only under the flag. The sum matches
            // layoutContainer even though locations is placed last there, because the order of
            // addition does not change the total.
            if (Boolean.TRUE.equals(BasicDetailsPanel.this.viewSettings.getShowLocation())) {
                h += BasicDetailsPanel.this.inner_verticalBorder;
                h += BasicDetailsPanel.this.locations.getPreferredSize().getHeight();
            }
            h += BasicDetailsPanel.this.inner_verticalBorder;
            h += BasicDetailsPanel.this.colorChooser.getPreferredSize().getHeight();
            h += BasicDetailsPanel.this.inner_verticalBorder;
            h += BasicDetailsPanel.this.externalId.getPreferredSize().getHeight();
            h += BasicDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(final Container parent) {
            // The name starts at the top-left borders and stretches across the parent minus both
            // horizontal borders; for a 400-wide parent with a border of 10, it gets a width of
            // 380.
            BasicDetailsPanel.this.name.setLocation(BasicDetailsPanel.this.horizontalBorder,
                    BasicDetailsPanel.this.verticalBorder);
            BasicDetailsPanel.this.name.setSize(
                    parent.getWidth() - 2 * BasicDetailsPanel.this.horizontalBorder,
                    (int) BasicDetailsPanel.this.name.getPreferredSize().getHeight());

            // Each later widget's y is the previous widget's y plus its height plus the inner
            // border, so the name must be placed before this line runs.
            BasicDetailsPanel.this.deliveryLocation
                    .setLocation(BasicDetailsPanel.this.horizontalBorder,
                            BasicDetailsPanel.this.name.getY() + BasicDetailsPanel.this.name.getHeight()
                                    + BasicDetailsPanel.this.inner_verticalBorder);
            // The delivery location gets a fixed width of 200 with its preferred height, instead
            // of stretching like the name.
            BasicDetailsPanel.this.deliveryLocation.setSize(
                    200,
                    (int) BasicDetailsPanel.this.deliveryLocation.getPreferredSize().getHeight());


            BasicDetailsPanel.this.deliveryAddress
                    .setLocation(BasicDetailsPanel.this.horizontalBorder,
                            BasicDetailsPanel.this.deliveryLocation.getY()
                                    + BasicDetailsPanel.this.deliveryLocation.getHeight()
                                    + BasicDetailsPanel.this.inner_verticalBorder);
            // The address, color chooser and external id keep their own preferred size.
            BasicDetailsPanel.this.deliveryAddress.setSize(BasicDetailsPanel.this.deliveryAddress.getPreferredSize());

            BasicDetailsPanel.this.colorChooser.setLocation(BasicDetailsPanel.this.horizontalBorder,
                    BasicDetailsPanel.this.deliveryAddress.getY() + BasicDetailsPanel.this.deliveryAddress.getHeight()
                            + BasicDetailsPanel.this.inner_verticalBorder);
            BasicDetailsPanel.this.colorChooser.setSize(BasicDetailsPanel.this.colorChooser.getPreferredSize());

            BasicDetailsPanel.this.externalId
                    .setLocation(BasicDetailsPanel.this.horizontalBorder,
                            BasicDetailsPanel.this.colorChooser.getY()
                                    + BasicDetailsPanel.this.colorChooser.getHeight()
                                    + BasicDetailsPanel.this.inner_verticalBorder);
            BasicDetailsPanel.this.externalId.setSize(BasicDetailsPanel.this.externalId.getPreferredSize());

            // When shown, locations goes below the external id as the last widget, unlike its
            // place in the preferred-height sum and the focus list.
            if (Boolean.TRUE.equals(BasicDetailsPanel.this.viewSettings.getShowLocation())) {
            BasicDetailsPanel.this.locations.setLocation(
                BasicDetailsPanel.this.horizontalBorder,
                BasicDetailsPanel.this.externalId.getY()
                + BasicDetailsPanel.this.externalId.getHeight()
                + BasicDetailsPanel.this.inner_verticalBorder);
            BasicDetailsPanel.this.locations
                .setSize(BasicDetailsPanel.this.locations
                    .getPreferredSize());
            }
            
        }

    }
}
