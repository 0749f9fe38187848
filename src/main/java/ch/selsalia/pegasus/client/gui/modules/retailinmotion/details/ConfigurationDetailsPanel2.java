/*
 * Edits the configuration of one import row with a delivery date chooser and, when the view
 * settings show the location, the row's location as a read-only TextLabel rendered through
 * LocationConverter. It has no sheet file chooser and builds no committers in this class. setNode
 * fills in tomorrow as the delivery date when it is empty and then binds the widgets. The inner
 * Layout stacks the date and the location, separated by inner_verticalBorder.
 */
package ch.selsalia.pegasus.client.gui.modules.retailinmotion.details;

import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Class ConfigurationDetailsPanel2.
 */
public class ConfigurationDetailsPanel2 extends DefaultDetailsPanel<RetailInMotionDataImportLight> {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The required date.
     */
    private TitledItem<DateChooser> requiredDate;

    /**
     * Created only when getShowLocation is exactly TRUE, so it stays null otherwise; every use
     * checks the same flag.
     */
    private TitledItem<TextLabel> location;

    /**
     * Instantiates a new configuration details panel.
     *
     * @param editor
     *            the editor
     * @param provider
     *            the provider
     */
    public ConfigurationDetailsPanel2(final RowEditor<RetailInMotionDataImportLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Configuration);
        setCustomLayouter(new Layout());

        // INIT STUFF //

        this.requiredDate = new TitledItem<>(new DateChooser(), Words.Delivery, TitledItem.TitledItemOrientation.NORTH);
        this.requiredDate.setProgress(1);

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.location = new TitledItem<>(
                    new TextLabel(null, ConverterRegistry.getConverter(LocationConverter.class)),
                    Words.Location, TitledItem.TitledItemOrientation.NORTH);
            this.location.setProgress(1);
        }

        // ADD TO VIEW //
        addToView(this.requiredDate);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            addToView(this.location);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        // Only the date chooser takes part in focus traversal; the location label is left out.
        CheckedListAdder.addToList(focusList, this.requiredDate);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        // An empty delivery date defaults to now plus one day of year, as in
        // ConfigurationDetailsPanel. Unlike that panel, this one neither overwrites the location
        // of a new row nor refreshes a list of choices.
        if (node.getChildNamed(RetailInMotionDataImportLight_.deliveryDate).getValue() == null) {
            Calendar c = TimeUtil.createCalendar();
            c.setTimeInMillis(System.currentTimeMillis());
            c.add(Calendar.DAY_OF_YEAR, 1);
            node.getChildNamed(RetailInMotionDataImportLight_.deliveryDate).setValue(new Date(c.getTimeInMillis()), 0);
        }
        this.requiredDate.getElement().setNode(node.getChildNamed(RetailInMotionDataImportLight_.deliveryDate));
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.location.getElement().setNode(node.getChildNamed(RetailInMotionDataImportLight_.location));
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.requiredDate.kill();
        this.requiredDate = null;
        // The label is killed only when it was created; the field is set to null in every case.
        // The isKilled guard above stops a second call from reaching the null fields.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.location.kill();
        }
        this.location = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.requiredDate.setEnabled(isEnabled);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.location.setEnabled(isEnabled);
        }
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return new ArrayList<>();
    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    /**
     * The Class Layout.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            ConfigurationDetailsPanel2.this.requiredDate.setLocation(ConfigurationDetailsPanel2.this.horizontalBorder,
                    ConfigurationDetailsPanel2.this.verticalBorder);
            ConfigurationDetailsPanel2.this.requiredDate.setSize(
                    (int) ConfigurationDetailsPanel2.this.requiredDate.getPreferredSize().getWidth(),
                    (int) ConfigurationDetailsPanel2.this.requiredDate.getPreferredSize().getHeight());
            if (Boolean.TRUE.equals(ConfigurationDetailsPanel2.this.viewSettings.getShowLocation())) {
                // The location sits below the date, separated by inner_verticalBorder rather than
                // the outer verticalBorder, at a fixed width of 200.
                ConfigurationDetailsPanel2.this.location.setLocation(ConfigurationDetailsPanel2.this.horizontalBorder,
                        ConfigurationDetailsPanel2.this.requiredDate.getY()
                                + ConfigurationDetailsPanel2.this.requiredDate.getHeight()
                                + ConfigurationDetailsPanel2.this.inner_verticalBorder);
                ConfigurationDetailsPanel2.this.location.setSize(200,
                        (int) ConfigurationDetailsPanel2.this.location.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the outer border, the date, then inner_verticalBorder and the location
            // when shown, and the outer border again. With borders of 10 and 4 and heights of 25
            // and 20, that gives 10+25+4+20+10 = 69.
            int height = 0;
            height += ConfigurationDetailsPanel2.this.verticalBorder;
            height += (int) ConfigurationDetailsPanel2.this.requiredDate.getPreferredSize().getHeight();
            if (Boolean.TRUE.equals(ConfigurationDetailsPanel2.this.viewSettings.getShowLocation())) {
                height += ConfigurationDetailsPanel2.this.inner_verticalBorder;
                height += (int) ConfigurationDetailsPanel2.this.location.getPreferredSize().getHeight();
            }
            height += ConfigurationDetailsPanel2.this.verticalBorder;
            return new Dimension(0, height);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus always goes to the date chooser, the only focusable item.
        this.requiredDate.requestFocusInWindowNow();
    }
}
