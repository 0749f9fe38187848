/*
 * Edits the system quality settings in one scrollable page with 44 titled widgets: checkboxes,
 * number fields and text fields. loadData fetches the settings DTO from
 * SystemSettingsServiceManager through ThreadSafeLoader and wraps it in a Node. remoteObjectLoaded
 * hands that node to setNode, which binds each widget to the child of the same setting. saveIt
 * commits the node, sends the DTO to the service and puts the returned DTO back into the same
 * node. insertElements must run before setEnabled, and before the load result reaches setNode, or
 * the widgets stay unbound. Layout2 fits the scroll pane to the panel, and the inner Layout stacks
 * the items vertically with 10-pixel gaps.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * A DefaultDataInsert page whose inherited hooks drive its life cycle: insertElements, loadData,
 * remoteObjectLoaded, saveIt and kill. All widget fields stay null until insertElements creates
 * them. For that reason kill, getFocusComponents, requestFocusInWindowNow, setNode and both
 * layouts test isInserted before touching them. setEnabled does not test it, so it may only be
 * called between insertElements and kill. The ButtonListener and InnerPopUpListener2 callbacks are
 * implemented with empty bodies, so button presses and pop-up closes reaching this panel cause no
 * action here.
 */
public class SettingsQualityConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

    /**
     * Serialization version id for this Swing component subclass. Leave it as is unless the
     * serialized form of the class is meant to change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds the viewport that contains all 44 TitledItems under the inner Layout. It is the only
     * child insertElements adds to this panel, and Layout2 sets its bounds from the panel's size.
     */
    private ScrollableBackground scrollPane;

    /**
     * Node wrapping the QualitySettingsComplete DTO. It is null until the first load result passes
     * through setNode, and getNode returns it as is. Each widget is bound to one named child of
     * this node. saveIt commits, reads and refreshes this same instance, so a load must have
     * finished before a save can work on it.
     */
    private Node<QualitySettingsComplete> node;

    /**
     * Checkbox bound to the useQualitySettings child. Layout puts it at the top, it is first in
     * the focus list, and requestFocusInWindowNow focuses it.
     */
    private TitledItem<CheckBox> useQualitySettings;

    /**
     * Checkbox bound to useRecipeBatchQuantity. It is added to the viewport 13th, but Layout
     * places it last on screen, directly below useUserPasswordCombinedFastSwitch, using that
     * item's x position.
     */
    private TitledItem<CheckBox> useRecipeBatchQuantity;

    /**
     * The only number field created with TextFieldType.INT; every other NumberTextField on this
     * page uses DOUBLE. It is bound to the preCalculatedDays child.
     */
    private TitledItem<NumberTextField> preCalculatedDays;

    /**
     * Text field capped at 1024 characters in insertElements. Unlike most items, Layout gives it
     * the panel width minus 40 rather than its preferred width.
     */
    private TitledItem<TextField> nutritionLabels;

    /**
     * Companion to nutritionLabels with a 512-character cap. Layout also stretches it to the panel
     * width minus 40.
     */
    private TitledItem<TextField> nutritionUnits;

    /**
     * Decimal field for the defaultFastCoolingDuration child. Layout copies its x position for
     * nearly every row placed after the fast-cooling minimum duration. Changing where it sits
     * therefore moves that whole column.
     */
    private TitledItem<NumberTextField> defaultFastCoolingDuration;

    /**
     * Decimal field drawn between the fast-cooling duration and the minimum duration. Its x comes
     * from defaultFastCoolingTargetTemperature, not from defaultFastCoolingDuration.
     */
    private TitledItem<NumberTextField> defaultFastCoolingDurationBeforeWarning;

    private TitledItem<NumberTextField> defaultFastCoolingMinimumDuration;

    /**
     * Checkbox for the allowAnyFastCoolDuration child. It sits between the minimum-duration and
     * fill-height fields on screen, and is 11th in the focus list.
     */
    private TitledItem<CheckBox> allowAnyFastCoolDuration;


    /**
     * Decimal field that is the first row below the nutrition fields. Its x is set directly to the
     * border (10), and defaultFastCoolingDuration copies that x.
     */
    private TitledItem<NumberTextField> defaultFastCoolingTargetTemperature;

    private TitledItem<NumberTextField> defaultMeasurementHoldingTime;

    private TitledItem<NumberTextField> defaultFastCoolingFillHeight;

    /**
     * A NumberTextField, but insertElements gives it TitledItemOrientation.EAST, the orientation
     * the checkboxes use. The other number fields use NORTH.
     */
    private TitledItem<NumberTextField> defaultMaximumTemperature;

    /**
     * Created with the one-argument NumberTextField constructor. The earlier fast-cooling fields
     * pass null as an extra first argument.
     */
    private TitledItem<NumberTextField> defaultHeatingDoubleMeasurementDuration;

    private TitledItem<NumberTextField> defaultFastChillDoubleMeasurementDuration;

    private TitledItem<CheckBox> doubleMeasureHeating;

    private TitledItem<CheckBox> doubleMeasureFastChill;

    private TitledItem<CheckBox> measureFastChillStartTemp;

    /**
     * The CCP0102 checkboxes are bound in setNode to children with the same names. Layout draws
     * them in one consecutive run after measureFastChillStartTemp.
     */
    private TitledItem<CheckBox> updateCCP0102MeasurementOnFlightUpdate;

    private TitledItem<CheckBox> sendNotificationOnCCP0102Update;

    private TitledItem<CheckBox> ccpShowSpecs;

    private TitledItem<CheckBox> laserProbeForCCP0102Allowed;

    private TitledItem<CheckBox> punctureProbeForCCP0102Allowed;

    private TitledItem<CheckBox> manuallyProbeForCCP0102Allowed;

    private TitledItem<CheckBox> laserProbeForOPRP05Allowed;

    private TitledItem<CheckBox> punctureProbeForOPRP05Allowed;

    private TitledItem<CheckBox> manuallyProbeForOPRP05Allowed;

    /**
     * Although named fastFailMeasurement, setNode binds it to the child
     * QualitySettingsComplete_.fastFailTemperatureMeasurement. Search for that constant, not for
     * the field name, when tracing this setting.
     */
    private TitledItem<CheckBox> fastFailMeasurement;

    private TitledItem<CheckBox> fastFailTemperatureOPRP05Measurement;

    private TitledItem<CheckBox> redirectFromHeatingToFastChillBegin;

    private TitledItem<CheckBox> useUserPasswordCombinedFastSwitch;

    /**
     * The OPRP checkboxes from here to useOprpWasteOption appear together on screen after
     * ccpShowSpecs and before the OPRP05 number fields. Each is bound to the child of the same
     * name.
     */
    private TitledItem<CheckBox> doubleMeasureOPRP05;
    private TitledItem<CheckBox> oprpCleanWorkspaceMandatory;
    private TitledItem<CheckBox> showQuantityOnOPRP05;
    private TitledItem<CheckBox> oprpShowSpecs;
    private TitledItem<CheckBox> oprp05AllowMultipleBatchesAtOnce;
    private TitledItem<CheckBox> useOprpStartTemperature;
    private TitledItem<CheckBox> useOprpWasteOption;

    private TitledItem<NumberTextField> defaultOPRP05DoubleMeasurementDuration;

    private TitledItem<NumberTextField> defaultOPRP05MaxFoodTemperature;

    private TitledItem<NumberTextField> defaultOPRP05MaxStartFoodTemperature;

    /**
     * A plain TextField rather than a NumberTextField, unlike its OPRP05 neighbours. It is created
     * with the same null argument as the nutrition text fields.
     */
    private TitledItem<TextField> defaultOPRP05RoomTemperature;

    private TitledItem<NumberTextField> defaultOPRP05ExposureTime;

    private TitledItem<NumberTextField> defaultOPRP05MinutesBeforeAlert;

    /**
     * Installs Layout2 at once, before any widget exists. A layout pass at this point only runs
     * layoutAnimation, because Layout2 checks isInserted before touching scrollPane. No widgets
     * are built here; that waits for insertElements.
     */
    public SettingsQualityConfig(AbstractDataInsertModule parent) {
        super(parent);
        this.setLayout(new Layout2());
    }

    /**
     * Creates every TitledItem unbound, adds them all to the scroll pane's viewport, adds the
     * scroll pane to this panel and sets isInserted. Values appear only later, when setNode binds
     * each item's element to a child of the loaded node. Widgets start in whatever enabled state
     * their constructors give. setNode then enables all of them through setEnabled(true).
     */
    @Override
    public void insertElements() {

        // Created before the items because each of them is added to this pane's viewport further
        // down.
        this.scrollPane = new ScrollableBackground(false);
        this.useQualitySettings = new TitledItem<>(new CheckBox(), Words.UseQualitySettings,
                TitledItem.TitledItemOrientation.EAST);
        // INT type for this field alone; compare the DOUBLE fields below.
        this.preCalculatedDays = new TitledItem<>(new NumberTextField(null, TextFieldType.INT),
                Words.ShowAdditionalDaysInMobile, TitledItem.TitledItemOrientation.NORTH);
        this.nutritionLabels = new TitledItem<>(new TextField(null), Words.Nutrition + ' ' + Words.Labels + " (;)",
                TitledItem.TitledItemOrientation.NORTH);
        this.nutritionUnits = new TitledItem<>(new TextField(null), Words.Nutrition + ' ' + Words.Units + " (;)",
                TitledItem.TitledItemOrientation.NORTH);
        // getElement reaches the TextField inside each TitledItem wrapper, because setMaxChar
        // belongs to the field, not the wrapper. The caps are 1024 for labels and 512 for units.
        this.nutritionLabels.getElement().setMaxChar(1024);
        this.nutritionUnits.getElement().setMaxChar(512);

        this.defaultFastCoolingDuration = new TitledItem<>(new NumberTextField(null, TextFieldType.DOUBLE),
                Words.FastCoolingDurationH, TitledItem.TitledItemOrientation.NORTH);
        this.defaultFastCoolingMinimumDuration = new TitledItem<>(new NumberTextField(null, TextFieldType.DOUBLE),
                Words.FastCoolingMinimumDurationH, TitledItem.TitledItemOrientation.NORTH);
        this.defaultFastCoolingDurationBeforeWarning = new TitledItem<>(new NumberTextField(null, TextFieldType.DOUBLE),
                Words.FastCoolingDurationBeforeWarningH, TitledItem.TitledItemOrientation.NORTH);
        this.defaultFastCoolingTargetTemperature = new TitledItem<>(new NumberTextField(null, TextFieldType.DOUBLE),
                Words.DefaultFastCoolingTargetTemperatureC, TitledItem.TitledItemOrientation.NORTH);
        this.defaultMeasurementHoldingTime = new TitledItem<>(new NumberTextField(null, TextFieldType.DOUBLE),
                Words.MeasurementHoldingTimeS, TitledItem.TitledItemOrientation.NORTH);
        this.defaultFastCoolingFillHeight = new TitledItem<>(new NumberTextField(null, TextFieldType.DOUBLE),
                Words.FastCoolingFillHeightCm, TitledItem.TitledItemOrientation.NORTH);
        this.allowAnyFastCoolDuration = new TitledItem<>(new CheckBox(), Words.AllowAnyFastCoolingDuration, TitledItem.TitledItemOrientation.EAST);
        // EAST orientation here, while every other NumberTextField in this method uses NORTH.
        this.defaultMaximumTemperature = new TitledItem<>(new NumberTextField(null, TextFieldType.DOUBLE),
                Words.MaxTemperatureC, TitledItem.TitledItemOrientation.EAST);
        // The heating, fast-chill and OPRP05 duration fields use the one-argument NumberTextField
        // constructor; the fields above pass null first.
        this.defaultHeatingDoubleMeasurementDuration = new TitledItem<>(
                new NumberTextField(TextFieldType.DOUBLE), Words.DefaultHeatingDoubleMeasureDuration,
                TitledItem.TitledItemOrientation.NORTH);
        this.defaultFastChillDoubleMeasurementDuration = new TitledItem<>(
                new NumberTextField(TextFieldType.DOUBLE), Words.DefaultFastChillDoubleMeasureDuration,
                TitledItem.TitledItemOrientation.NORTH);

        this.doubleMeasureHeating = new TitledItem<>(new CheckBox(null), Words.UseDoubleMeasureForHeating,
                TitledItem.TitledItemOrientation.EAST);
        this.doubleMeasureFastChill = new TitledItem<>(new CheckBox(null), Words.UseDoubleMeasureForFastChill,
                TitledItem.TitledItemOrientation.EAST);
        this.measureFastChillStartTemp = new TitledItem<>(new CheckBox(null), Words.MeasureFastChillStartTemperature,
                TitledItem.TitledItemOrientation.EAST);
        this.updateCCP0102MeasurementOnFlightUpdate = new TitledItem<>(new CheckBox(null),
                Words.UpdateCCP0102MeasurementOnFlightUpdate, TitledItem.TitledItemOrientation.EAST);
        this.sendNotificationOnCCP0102Update = new TitledItem<>(new CheckBox(null),
                Words.SendNotificationOnCCP0102Update, TitledItem.TitledItemOrientation.EAST);
        this.ccpShowSpecs = new TitledItem<>(new CheckBox(null), Words.CcpShowSpecs,
                TitledItem.TitledItemOrientation.EAST);
        this.useRecipeBatchQuantity = new TitledItem<>(new CheckBox(null), Words.UseRecipeBatchQuantity,
                TitledItem.TitledItemOrientation.EAST);
        this.laserProbeForCCP0102Allowed = new TitledItem<>(new CheckBox(null), Words.LaserProbeForCcp0201Allowed,
                TitledItem.TitledItemOrientation.EAST);
        this.punctureProbeForCCP0102Allowed = new TitledItem<>(new CheckBox(), Words.PunctureProbeForCcp0201Allowed,
                TitledItem.TitledItemOrientation.EAST);
        this.manuallyProbeForCCP0102Allowed = new TitledItem<>(new CheckBox(), Words.ManuallyProbeForCcp0201Allowed,
                TitledItem.TitledItemOrientation.EAST);
        this.laserProbeForOPRP05Allowed = new TitledItem<>(new CheckBox(), Words.LaserProbeForOPRP05Allowed,
                TitledItem.TitledItemOrientation.EAST);
        this.punctureProbeForOPRP05Allowed = new TitledItem<>(new CheckBox(), Words.PunctureProbeForOPRP05Allowed,
                TitledItem.TitledItemOrientation.EAST);
        this.manuallyProbeForOPRP05Allowed = new TitledItem<>(new CheckBox(), Words.ManuallyProbeForOPRP05Allowed,
                TitledItem.TitledItemOrientation.EAST);
        this.fastFailMeasurement = new TitledItem<>(new CheckBox(null), Words.FastFailMeasurement,
                TitledItem.TitledItemOrientation.EAST);
        this.fastFailTemperatureOPRP05Measurement = new TitledItem<>(new CheckBox(),
                Words.FastFailTemperatureOPRP05Measurement, TitledItem.TitledItemOrientation.EAST);
        this.redirectFromHeatingToFastChillBegin = new TitledItem<>(new CheckBox(null),
                Words.AutoRedirectToFastChillBegin, TitledItem.TitledItemOrientation.EAST);
        this.useUserPasswordCombinedFastSwitch = new TitledItem<>(new CheckBox(null),
                Words.LoginWithUserPasswordCombinedBarcode, TitledItem.TitledItemOrientation.EAST);

        this.doubleMeasureOPRP05 = new TitledItem<>(new CheckBox(), Words.UseDoubleMeasureForOPRP05,
                TitledItem.TitledItemOrientation.EAST);

        // Only the final word of this title comes from Words. The leading "OPRP Clean Workspace "
        // is a fixed literal.
        this.oprpCleanWorkspaceMandatory = new TitledItem<>(new CheckBox(), "OPRP Clean Workspace " + Words.Mandatory,
                TitledItem.TitledItemOrientation.EAST);

        this.showQuantityOnOPRP05 = new TitledItem<>(new CheckBox(), Words.ShowQuantityOnOPRP05,
                TitledItem.TitledItemOrientation.EAST);

        this.oprpShowSpecs = new TitledItem<>(new CheckBox(), Words.OprpShowSpecs,
                TitledItem.TitledItemOrientation.EAST);

        this.oprp05AllowMultipleBatchesAtOnce = new TitledItem<>(new CheckBox(), Words.Oprp05AllowMultipleBatchesAtOnce,
                TitledItem.TitledItemOrientation.EAST);

        this.useOprpStartTemperature = new TitledItem<>(new CheckBox(), Words.UseOprpStartTemperature,
                TitledItem.TitledItemOrientation.EAST);

        this.useOprpWasteOption = new TitledItem<>(new CheckBox(), Words.UseOprpWasteOption,
            TitledItem.TitledItemOrientation.EAST);

        this.defaultOPRP05DoubleMeasurementDuration = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE),
                Words.DefaultOPRP05DoubleMeasureDuration, TitledItem.TitledItemOrientation.NORTH);
        this.defaultOPRP05MaxFoodTemperature = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE),
                Words.DefaultOPRP05MaxFoodTemperatureC, TitledItem.TitledItemOrientation.NORTH);
        this.defaultOPRP05MaxStartFoodTemperature = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE),
                Words.DefaultOPRP05MaxStartFoodTemperatureC, TitledItem.TitledItemOrientation.NORTH);
        // TextField rather than NumberTextField, so this value is not read through a typed number
        // field.
        this.defaultOPRP05RoomTemperature = new TitledItem<>(new TextField(null),
                Words.DefaultOPRP05RoomTemperatureC, TitledItem.TitledItemOrientation.NORTH);
        this.defaultOPRP05ExposureTime = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE),
                Words.DefaultOPRP05ExposureTimeMin, TitledItem.TitledItemOrientation.NORTH);
        this.defaultOPRP05MinutesBeforeAlert = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE),
                Words.DefaultOPRP05MinutesBeforeAlert, TitledItem.TitledItemOrientation.NORTH);

        // The viewport gets Layout before any add. The order of the add calls below is not the
        // on-screen order, because Layout positions each item explicitly. For example,
        // useRecipeBatchQuantity is added 13th but drawn last.
        this.scrollPane.getViewPort().setLayout(new Layout());
        this.scrollPane.getViewPort().add(this.useQualitySettings);
        this.scrollPane.getViewPort().add(this.preCalculatedDays);
        this.scrollPane.getViewPort().add(this.nutritionLabels);
        this.scrollPane.getViewPort().add(this.nutritionUnits);
        this.scrollPane.getViewPort().add(this.defaultFastCoolingDuration);
        this.scrollPane.getViewPort().add(this.defaultFastCoolingDurationBeforeWarning);
        this.scrollPane.getViewPort().add(this.defaultFastCoolingMinimumDuration);
        this.scrollPane.getViewPort().add(this.defaultFastCoolingTargetTemperature);
        this.scrollPane.getViewPort().add(this.defaultMeasurementHoldingTime);
        this.scrollPane.getViewPort().add(this.defaultFastCoolingFillHeight);
        this.scrollPane.getViewPort().add(this.defaultMaximumTemperature);
        this.scrollPane.getViewPort().add(this.allowAnyFastCoolDuration);
        this.scrollPane.getViewPort().add(this.useRecipeBatchQuantity);
        this.scrollPane.getViewPort().add(this.defaultHeatingDoubleMeasurementDuration);
        this.scrollPane.getViewPort().add(this.defaultFastChillDoubleMeasurementDuration);
        this.scrollPane.getViewPort().add(this.doubleMeasureHeating);
        this.scrollPane.getViewPort().add(this.doubleMeasureFastChill);
        this.scrollPane.getViewPort().add(this.measureFastChillStartTemp);
        this.scrollPane.getViewPort().add(this.updateCCP0102MeasurementOnFlightUpdate);
        this.scrollPane.getViewPort().add(this.sendNotificationOnCCP0102Update);
        this.scrollPane.getViewPort().add(this.ccpShowSpecs);
        this.scrollPane.getViewPort().add(this.doubleMeasureOPRP05);
        this.scrollPane.getViewPort().add(this.oprpCleanWorkspaceMandatory);
        this.scrollPane.getViewPort().add(this.showQuantityOnOPRP05);
        this.scrollPane.getViewPort().add(this.oprpShowSpecs);
        this.scrollPane.getViewPort().add(this.oprp05AllowMultipleBatchesAtOnce);
        this.scrollPane.getViewPort().add(this.useOprpStartTemperature);
        this.scrollPane.getViewPort().add(this.useOprpWasteOption);
        this.scrollPane.getViewPort().add(this.defaultOPRP05DoubleMeasurementDuration);
        this.scrollPane.getViewPort().add(this.defaultOPRP05MaxFoodTemperature);
        this.scrollPane.getViewPort().add(this.defaultOPRP05MaxStartFoodTemperature);
        this.scrollPane.getViewPort().add(this.defaultOPRP05RoomTemperature);
        this.scrollPane.getViewPort().add(this.defaultOPRP05ExposureTime);
        this.scrollPane.getViewPort().add(this.defaultOPRP05MinutesBeforeAlert);
        this.scrollPane.getViewPort().add(this.laserProbeForCCP0102Allowed);
        this.scrollPane.getViewPort().add(this.punctureProbeForCCP0102Allowed);
        this.scrollPane.getViewPort().add(this.manuallyProbeForCCP0102Allowed);
        this.scrollPane.getViewPort().add(this.laserProbeForOPRP05Allowed);
        this.scrollPane.getViewPort().add(this.punctureProbeForOPRP05Allowed);
        this.scrollPane.getViewPort().add(this.manuallyProbeForOPRP05Allowed);
        this.scrollPane.getViewPort().add(this.fastFailMeasurement);
        this.scrollPane.getViewPort().add(this.fastFailTemperatureOPRP05Measurement);
        this.scrollPane.getViewPort().add(this.redirectFromHeatingToFastChillBegin);
        this.scrollPane.getViewPort().add(this.useUserPasswordCombinedFastSwitch);

        // The scroll pane is this panel's only direct child, and Layout2 gives it the panel's size
        // minus a 1-pixel margin.
        this.add(this.scrollPane);
        // Set only after all 44 items exist and are added. The isInserted checks elsewhere
        // therefore never see a partly built panel with some fields still null.
        this.isInserted = true;
    }

    /**
     * A fixed English string, unlike the item titles, which come from Words.
     */
    @Override
    public String getInsertName() {
        return "Settings Quality";
    }

    /**
     * Returns the raw node, or null if no load result has reached setNode yet.
     */
    @Override
    public Node getNode() {
        return this.node;
    }

    /**
     * Tears the panel down once: the isKilled guard turns repeated calls into no-ops. The base
     * class kill runs first, then each of the 44 items is killed, but only if insertElements ran.
     * All 44 fields are nulled in either case. After this, setEnabled would fail on the nulled
     * fields.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Before insertElements the fields are still null, so there is nothing to kill and calling
        // kill on them would throw.
        if (this.isInserted) {
            this.preCalculatedDays.kill();
            this.nutritionLabels.kill();
            this.nutritionUnits.kill();
            this.defaultMeasurementHoldingTime.kill();
            this.defaultFastCoolingFillHeight.kill();
            this.defaultMaximumTemperature.kill();
            this.defaultFastCoolingDuration.kill();
            this.defaultFastCoolingMinimumDuration.kill();
            this.defaultFastCoolingTargetTemperature.kill();
            this.useRecipeBatchQuantity.kill();
            this.defaultFastCoolingDurationBeforeWarning.kill();
            this.useQualitySettings.kill();
            this.defaultHeatingDoubleMeasurementDuration.kill();
            this.defaultFastChillDoubleMeasurementDuration.kill();
            this.doubleMeasureHeating.kill();
            this.doubleMeasureFastChill.kill();
            this.measureFastChillStartTemp.kill();
            this.updateCCP0102MeasurementOnFlightUpdate.kill();
            this.sendNotificationOnCCP0102Update.kill();
            this.ccpShowSpecs.kill();
            this.doubleMeasureOPRP05.kill();
            this.oprpCleanWorkspaceMandatory.kill();
            this.showQuantityOnOPRP05.kill();
            this.oprpShowSpecs.kill();
            this.oprp05AllowMultipleBatchesAtOnce.kill();
            this.useOprpStartTemperature.kill();
            this.useOprpWasteOption.kill();
            this.defaultOPRP05DoubleMeasurementDuration.kill();
            this.defaultOPRP05MaxFoodTemperature.kill();
            this.defaultOPRP05MaxStartFoodTemperature.kill();
            this.defaultOPRP05RoomTemperature.kill();
            this.defaultOPRP05ExposureTime.kill();
            this.defaultOPRP05MinutesBeforeAlert.kill();
            this.laserProbeForCCP0102Allowed.kill();
            this.laserProbeForOPRP05Allowed.kill();
            this.fastFailMeasurement.kill();
            this.fastFailTemperatureOPRP05Measurement.kill();
            this.redirectFromHeatingToFastChillBegin.kill();
            this.useUserPasswordCombinedFastSwitch.kill();
            this.punctureProbeForCCP0102Allowed.kill();
            this.manuallyProbeForCCP0102Allowed.kill();
            this.punctureProbeForOPRP05Allowed.kill();
            this.manuallyProbeForOPRP05Allowed.kill();
            this.allowAnyFastCoolDuration.kill();
        }
        // Drops references to the killed widgets. This runs whether or not they were inserted,
        // since assigning null to a field that is already null has no effect.
        this.useQualitySettings = null;
        this.preCalculatedDays = null;
        this.nutritionLabels = null;
        this.nutritionUnits = null;
        this.defaultMeasurementHoldingTime = null;
        this.defaultFastCoolingFillHeight = null;
        this.defaultMaximumTemperature = null;
        this.defaultFastCoolingDuration = null;
        this.defaultFastCoolingMinimumDuration = null;
        this.defaultFastCoolingTargetTemperature = null;
        this.defaultHeatingDoubleMeasurementDuration = null;
        this.defaultFastChillDoubleMeasurementDuration = null;
        this.doubleMeasureHeating = null;
        this.doubleMeasureFastChill = null;
        this.measureFastChillStartTemp = null;
        this.updateCCP0102MeasurementOnFlightUpdate = null;
        this.sendNotificationOnCCP0102Update = null;
        this.ccpShowSpecs = null;
        this.doubleMeasureOPRP05 = null;
        this.oprpCleanWorkspaceMandatory = null;
        this.showQuantityOnOPRP05 = null;
        this.oprpShowSpecs = null;
        this.oprp05AllowMultipleBatchesAtOnce = null;
        this.useOprpStartTemperature = null;
        this.useOprpWasteOption = null;
        this.defaultOPRP05DoubleMeasurementDuration = null;
        this.defaultOPRP05MaxFoodTemperature = null;
        this.defaultOPRP05MaxStartFoodTemperature = null;
        this.defaultOPRP05RoomTemperature = null;
        this.defaultOPRP05ExposureTime = null;
        this.defaultOPRP05MinutesBeforeAlert = null;
        this.laserProbeForCCP0102Allowed = null;
        this.laserProbeForOPRP05Allowed = null;
        this.fastFailMeasurement = null;
        this.fastFailTemperatureOPRP05Measurement = null;
        this.redirectFromHeatingToFastChillBegin = null;
        this.useUserPasswordCombinedFastSwitch = null;
        this.punctureProbeForCCP0102Allowed = null;
        this.manuallyProbeForCCP0102Allowed = null;
        this.punctureProbeForOPRP05Allowed = null;
        this.manuallyProbeForOPRP05Allowed = null;
        this.useRecipeBatchQuantity = null;
        this.defaultFastCoolingDurationBeforeWarning = null;
        this.allowAnyFastCoolDuration = null;
    }

    /**
     * Passes the flag to the base class, then to each of the 44 items one by one. No isInserted
     * check is made, so every field must be non-null: call only after insertElements and before
     * kill. setNode calls this with true once all bindings are in place.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.useQualitySettings.setEnabled(isEnabled);
        this.defaultMeasurementHoldingTime.setEnabled(isEnabled);
        this.defaultFastCoolingFillHeight.setEnabled(isEnabled);
        this.defaultMaximumTemperature.setEnabled(isEnabled);
        this.defaultFastCoolingDuration.setEnabled(isEnabled);
        this.defaultFastCoolingMinimumDuration.setEnabled(isEnabled);
        this.defaultFastCoolingTargetTemperature.setEnabled(isEnabled);
        this.nutritionLabels.setEnabled(isEnabled);
        this.nutritionUnits.setEnabled(isEnabled);
        this.defaultHeatingDoubleMeasurementDuration.setEnabled(isEnabled);
        this.defaultFastChillDoubleMeasurementDuration.setEnabled(isEnabled);
        this.doubleMeasureHeating.setEnabled(isEnabled);
        this.doubleMeasureFastChill.setEnabled(isEnabled);
        this.measureFastChillStartTemp.setEnabled(isEnabled);
        this.updateCCP0102MeasurementOnFlightUpdate.setEnabled(isEnabled);
        this.sendNotificationOnCCP0102Update.setEnabled(isEnabled);
        this.ccpShowSpecs.setEnabled(isEnabled);
        this.doubleMeasureOPRP05.setEnabled(isEnabled);
        this.oprpCleanWorkspaceMandatory.setEnabled(isEnabled);
        this.showQuantityOnOPRP05.setEnabled(isEnabled);
        this.oprpShowSpecs.setEnabled(isEnabled);
        this.oprp05AllowMultipleBatchesAtOnce.setEnabled(isEnabled);
        this.useOprpStartTemperature.setEnabled(isEnabled);
        this.useOprpWasteOption.setEnabled(isEnabled);
        this.defaultOPRP05DoubleMeasurementDuration.setEnabled(isEnabled);
        this.defaultOPRP05MaxFoodTemperature.setEnabled(isEnabled);
        this.defaultOPRP05MaxStartFoodTemperature.setEnabled(isEnabled);
        this.defaultOPRP05RoomTemperature.setEnabled(isEnabled);
        this.defaultOPRP05ExposureTime.setEnabled(isEnabled);
        this.defaultOPRP05MinutesBeforeAlert.setEnabled(isEnabled);
        this.laserProbeForCCP0102Allowed.setEnabled(isEnabled);
        this.laserProbeForOPRP05Allowed.setEnabled(isEnabled);
        this.fastFailMeasurement.setEnabled(isEnabled);
        this.fastFailTemperatureOPRP05Measurement.setEnabled(isEnabled);
        this.redirectFromHeatingToFastChillBegin.setEnabled(isEnabled);
        this.useUserPasswordCombinedFastSwitch.setEnabled(isEnabled);
        this.punctureProbeForCCP0102Allowed.setEnabled(isEnabled);
        this.manuallyProbeForCCP0102Allowed.setEnabled(isEnabled);
        this.punctureProbeForOPRP05Allowed.setEnabled(isEnabled);
        this.manuallyProbeForOPRP05Allowed.setEnabled(isEnabled);
        this.preCalculatedDays.setEnabled(isEnabled);
        this.useRecipeBatchQuantity.setEnabled(isEnabled);
        this.defaultFastCoolingDurationBeforeWarning.setEnabled(isEnabled);
        this.allowAnyFastCoolDuration.setEnabled(isEnabled);
    }

    /**
     * Returns a new, empty list on each call, so this page contributes no ScreenValidationObject
     * entries. Any checks on the entered values happen outside this method.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        return validationObjects;
    }


    /**
     * Builds a fresh list of all 44 items through CheckedListAdder, or returns null before
     * insertElements. The order here is its own and does not follow Layout. For example,
     * defaultMeasurementHoldingTime is fifth in this list but twelfth on screen.
     */
    @Override
    public List<Component> getFocusComponents() {
        if (this.isInserted) {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.useQualitySettings);
            CheckedListAdder.addToList(focusList, this.preCalculatedDays);
            CheckedListAdder.addToList(focusList, this.nutritionLabels);
            CheckedListAdder.addToList(focusList, this.nutritionUnits);
            CheckedListAdder.addToList(focusList, this.defaultMeasurementHoldingTime);
            CheckedListAdder.addToList(focusList, this.defaultFastCoolingFillHeight);
            CheckedListAdder.addToList(focusList, this.defaultMaximumTemperature);
            CheckedListAdder.addToList(focusList, this.defaultFastCoolingDuration);
            CheckedListAdder.addToList(focusList, this.defaultFastCoolingDurationBeforeWarning);
            CheckedListAdder.addToList(focusList, this.defaultFastCoolingMinimumDuration);
            CheckedListAdder.addToList(focusList, this.allowAnyFastCoolDuration);
            CheckedListAdder.addToList(focusList, this.defaultFastCoolingTargetTemperature);
            CheckedListAdder.addToList(focusList, this.defaultHeatingDoubleMeasurementDuration);
            CheckedListAdder.addToList(focusList, this.defaultFastChillDoubleMeasurementDuration);
            CheckedListAdder.addToList(focusList, this.doubleMeasureHeating);
            CheckedListAdder.addToList(focusList, this.doubleMeasureFastChill);
            CheckedListAdder.addToList(focusList, this.measureFastChillStartTemp);
            CheckedListAdder.addToList(focusList, this.updateCCP0102MeasurementOnFlightUpdate);
            CheckedListAdder.addToList(focusList, this.sendNotificationOnCCP0102Update);
            CheckedListAdder.addToList(focusList, this.ccpShowSpecs);
            CheckedListAdder.addToList(focusList, this.doubleMeasureOPRP05);
            CheckedListAdder.addToList(focusList, this.oprpCleanWorkspaceMandatory);
            CheckedListAdder.addToList(focusList, this.showQuantityOnOPRP05);
            CheckedListAdder.addToList(focusList, this.oprpShowSpecs);
            CheckedListAdder.addToList(focusList, this.oprp05AllowMultipleBatchesAtOnce);
            CheckedListAdder.addToList(focusList, this.useOprpStartTemperature);
            CheckedListAdder.addToList(focusList, this.useOprpWasteOption);
            CheckedListAdder.addToList(focusList, this.defaultOPRP05DoubleMeasurementDuration);
            CheckedListAdder.addToList(focusList, this.defaultOPRP05MaxFoodTemperature);
            CheckedListAdder.addToList(focusList, this.defaultOPRP05MaxStartFoodTemperature);
            CheckedListAdder.addToList(focusList, this.defaultOPRP05RoomTemperature);
            CheckedListAdder.addToList(focusList, this.defaultOPRP05ExposureTime);
            CheckedListAdder.addToList(focusList, this.defaultOPRP05MinutesBeforeAlert);
            CheckedListAdder.addToList(focusList, this.laserProbeForCCP0102Allowed);
            CheckedListAdder.addToList(focusList, this.laserProbeForOPRP05Allowed);
            CheckedListAdder.addToList(focusList, this.fastFailMeasurement);
            CheckedListAdder.addToList(focusList, this.fastFailTemperatureOPRP05Measurement);
            CheckedListAdder.addToList(focusList, this.redirectFromHeatingToFastChillBegin);
            CheckedListAdder.addToList(focusList, this.useUserPasswordCombinedFastSwitch);
            CheckedListAdder.addToList(focusList, this.punctureProbeForCCP0102Allowed);
            CheckedListAdder.addToList(focusList, this.manuallyProbeForCCP0102Allowed);
            CheckedListAdder.addToList(focusList, this.punctureProbeForOPRP05Allowed);
            CheckedListAdder.addToList(focusList, this.manuallyProbeForOPRP05Allowed);
            CheckedListAdder.addToList(focusList, this.useRecipeBatchQuantity);
            return focusList;
        }
        // Null, not an empty list, when the widgets do not exist yet, so callers must handle null.
        return null;
    }

    /**
     * Intentionally empty: this page keeps no reference to the given container and takes no action
     * with it.
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }


    /**
     * Gives focus to the useQualitySettings checkbox. Before insertElements there is no widget, so
     * nothing happens.
     */
    @Override
    public void requestFocusInWindowNow() {
        if (this.isInserted) {
            this.useQualitySettings.requestFocusInWindowNow();
        }
    }

    /**
     * Runs the base class save step on the calling thread, then hands an executable to
     * ThreadSafeLoader. That executable pushes the edited DTO to the service and loads the
     * service's reply back into the node the widgets are bound to. this.node must already hold a
     * loaded node, because the executable dereferences it with no null check.
     */
    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // commitThis runs before getValue, so the DTO read on the next line reflects the
                // node after the commit.
                SettingsQualityConfig.this.node.commitThis(QualitySettingsComplete.class);
                QualitySettingsComplete s =
                        SettingsQualityConfig.this.node.getValue(QualitySettingsComplete.class);
                // The service's returned DTO replaces the local one, so the node ends up holding
                // the saved state as the service reports it, not the state that was sent.
                s = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).updateQualitySettings(s).getValue();
                // Order matters. removeExistingValues clears the old value, setValue installs the
                // reply, and updateNode runs last so it sees the new value.
                SettingsQualityConfig.this.node.removeExistingValues();
                SettingsQualityConfig.this.node.setValue(s, 0l);
                SettingsQualityConfig.this.node.updateNode();
                // Produces no new node. The refresh has already been done in place on the node
                // this panel holds, so the existing widget bindings are not replaced here.
                return null;
            }

            // Names this panel as the RemoteLoader the executable belongs to. This is the same
            // invoker loadData's executable uses.
            @Override
            public RemoteLoader getInvoker() {
                return SettingsQualityConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Runs the base class load step, then queues an executable that fetches the quality settings
     * from SystemSettingsServiceManager and wraps the DTO in a new node. That node is the
     * executable's result. remoteObjectLoaded receives a node and, in LOAD state, passes it to
     * setNode for binding.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Progress text for the single step this load has, hence "1/1".
                SettingsQualityConfig.this.changeLoadingState("Load 1/1 Modules");
                QualitySettingsComplete value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getQualitySettings().getValue();
                // Builds a fresh node from the DTO through the default INodeCreator. The two false
                // flags are passed as given and are not interpreted here.
                return INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsQualityConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * The base class sees every result first. Only while currentState is LOAD does the node
     * replace this.node and get bound to the widgets.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        if (this.currentState == LoadingState.LOAD) {
            // Unchecked cast. It holds for the nodes loadData creates, because they wrap a
            // QualitySettingsComplete DTO.
            setNode((Node<QualitySettingsComplete>) node);
        }
    }

    /**
     * Stores the node first, so getNode and saveIt can use it even if the widgets do not exist
     * yet. Then it binds each of the 44 elements to its child and enables them all. Only this
     * method binds widgets, and insertElements does not call it. A node that arrives before
     * insertion therefore stays unbound until setNode is called again.
     */
    private void setNode(Node<QualitySettingsComplete> node) {
        this.node = node;
        // Without widgets there is nothing to bind. The node is kept, but no element is touched.
        if (!this.isInserted) {
            return;
        }
        this.useQualitySettings.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.useQualitySettings));
        this.nutritionLabels.getElement().setNode(node.getChildNamed(QualitySettingsComplete_.nutritionLabels));
        // this.node is the same object as node, which was assigned just above, so both spellings
        // reach the same child.
        this.nutritionUnits.getElement()
                .setNode(this.node.getChildNamed(QualitySettingsComplete_.nutritionUnits));
        this.defaultFastCoolingTargetTemperature.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultFastCoolingTargetTemperature));
        this.defaultFastCoolingMinimumDuration.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultFastCoolingMinimumDuration));
        this.defaultFastCoolingDuration.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultFastCoolingDuration));
        this.defaultFastCoolingDurationBeforeWarning.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultFastCoolingDurationBeforeWarning));
        this.defaultFastCoolingFillHeight.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultFastCoolingFillHeight));
        this.defaultMaximumTemperature.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultMaximumTemperature));
        this.defaultMeasurementHoldingTime.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultMeasurementHoldingTime));
        this.allowAnyFastCoolDuration.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.allowAnyFastCoolDuration));
        this.defaultHeatingDoubleMeasurementDuration.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultHeatingDoubleMeasurementDuration));
        this.defaultFastChillDoubleMeasurementDuration.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultFastChillDoubleMeasurementDuration));
        this.doubleMeasureHeating.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.doubleMeasureHeating));
        this.doubleMeasureFastChill.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.doubleMeasureFastChill));
        this.measureFastChillStartTemp.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.measureFastChillStartTemp));
        this.updateCCP0102MeasurementOnFlightUpdate.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.updateCCP0102MeasurementOnFlightUpdate));
        this.sendNotificationOnCCP0102Update.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.sendNotificationOnCCP0102Update));
        this.ccpShowSpecs.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.ccpShowSpecs));
        this.doubleMeasureOPRP05.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.doubleMeasureOPRP05));
        this.oprpCleanWorkspaceMandatory.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.oprpCleanWorkspaceMandatory));
        this.showQuantityOnOPRP05.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.showQuantityOnOPRP05));
        this.oprpShowSpecs.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.oprpShowSpecs));
        this.oprp05AllowMultipleBatchesAtOnce.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.oprp05AllowMultipleBatchesAtOnce));
        this.useOprpStartTemperature.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.useOprpStartTemperature));
        this.useOprpWasteOption.getElement()
            .setNode(node.getChildNamed(QualitySettingsComplete_.useOprpWasteOption));
        this.defaultOPRP05DoubleMeasurementDuration.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultOPRP05DoubleMeasurementDuration));
        this.defaultOPRP05MaxFoodTemperature.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultOPRP05MaxFoodTemperature));
        this.defaultOPRP05MaxStartFoodTemperature.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultOPRP05MaxStartFoodTemperature));
        this.defaultOPRP05RoomTemperature.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultOPRP05RoomTemperature));
        this.defaultOPRP05ExposureTime.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultOPRP05ExposureTime));
        this.defaultOPRP05MinutesBeforeAlert.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.defaultOPRP05MinutesBeforeAlert));
        this.laserProbeForCCP0102Allowed.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.laserProbeForCCP0102Allowed));
        this.laserProbeForOPRP05Allowed.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.laserProbeForOPRP05Allowed));
        // Bound to fastFailTemperatureMeasurement, the one child whose name differs from the field
        // it feeds.
        this.fastFailMeasurement.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.fastFailTemperatureMeasurement));
        this.fastFailTemperatureOPRP05Measurement.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.fastFailTemperatureOPRP05Measurement));
        this.redirectFromHeatingToFastChillBegin.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.redirectFromHeatingToFastChillBegin));
        this.useUserPasswordCombinedFastSwitch.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.useUserPasswordCombinedFastSwitch));
        this.punctureProbeForCCP0102Allowed.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.punctureProbeForCCP0102Allowed));
        this.manuallyProbeForCCP0102Allowed.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.manuallyProbeForCCP0102Allowed));
        this.punctureProbeForOPRP05Allowed.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.punctureProbeForOPRP05Allowed));
        this.manuallyProbeForOPRP05Allowed.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.manuallyProbeForOPRP05Allowed));
        this.preCalculatedDays.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.preCalculatedDays));
        this.useRecipeBatchQuantity.getElement()
                .setNode(node.getChildNamed(QualitySettingsComplete_.useRecipeBatchQuantity));
        // Turns on all 44 items once they have a node to edit. This relies on insertElements
        // having run, which the isInserted check above ensures.
        this.setEnabled(true);
    }

    /**
     * Empty handler for the ButtonListener callback; no button on this page reacts through it.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
    }

    /**
     * Empty handler for the pop-up listener callback; closing a pop-up changes nothing on this
     * panel.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    /**
     * Viewport layout that stacks the 44 items in one column. Each row's y comes from the previous
     * row's y plus its height plus a 10-pixel border. Width stays at the preferred size, except
     * for the two nutrition fields, which stretch.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The same 10-pixel gap used between rows in layoutContainer.
            int border = 10;
            // Starts with one border of padding before the first item.
            int h = border;
            if (SettingsQualityConfig.this.isInserted) {
                // Each item adds its preferred height plus one border. With 44 items each 30
                // pixels tall, h = 10 + 44 × (30 + 10) = 1770. The sum includes every item, and
                // the order here does not matter because only the total is used.
                h += SettingsQualityConfig.this.useQualitySettings.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.preCalculatedDays.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.nutritionLabels.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.nutritionUnits.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.defaultFastCoolingTargetTemperature.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultFastCoolingDuration.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultFastCoolingDurationBeforeWarning.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultFastCoolingMinimumDuration.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.allowAnyFastCoolDuration.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultFastCoolingFillHeight.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultMaximumTemperature.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultMeasurementHoldingTime.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.punctureProbeForCCP0102Allowed.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.manuallyProbeForCCP0102Allowed.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.laserProbeForOPRP05Allowed.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.punctureProbeForOPRP05Allowed.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.manuallyProbeForOPRP05Allowed.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultHeatingDoubleMeasurementDuration.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultFastChillDoubleMeasurementDuration.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultOPRP05DoubleMeasurementDuration.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultOPRP05MaxFoodTemperature.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultOPRP05MaxStartFoodTemperature.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultOPRP05RoomTemperature.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultOPRP05ExposureTime.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.defaultOPRP05MinutesBeforeAlert.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.doubleMeasureHeating.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.doubleMeasureFastChill.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.measureFastChillStartTemp.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.updateCCP0102MeasurementOnFlightUpdate.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.sendNotificationOnCCP0102Update.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.ccpShowSpecs.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.doubleMeasureOPRP05.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.oprpCleanWorkspaceMandatory.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.showQuantityOnOPRP05.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.oprpShowSpecs.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.oprp05AllowMultipleBatchesAtOnce.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.useOprpStartTemperature.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.useOprpWasteOption.getPreferredSize().getHeight()
                    + border;
                h += SettingsQualityConfig.this.laserProbeForCCP0102Allowed.getPreferredSize().getHeight()
                        + border;
                h += SettingsQualityConfig.this.fastFailMeasurement.getPreferredSize().getHeight() + border;
                h += SettingsQualityConfig.this.fastFailTemperatureOPRP05Measurement.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.redirectFromHeatingToFastChillBegin.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.useUserPasswordCombinedFastSwitch.getPreferredSize()
                        .getHeight()
                        + border;
                h += SettingsQualityConfig.this.useRecipeBatchQuantity.getPreferredSize().getHeight()
                        + border;
            }
            // Width 0: only the height is reported. Horizontal sizing is left to the container
            // holding the viewport.
            return new Dimension(0, h);
        }

        /**
         * Places items in a fixed top-to-bottom order. Each setLocation reads the previous item's
         * getY and getHeight, which are only correct once that item's setSize has run. The
         * statements must therefore stay in this sequence. Nothing is placed before
         * insertElements.
         */
        @Override
        public void layoutContainer(Container parent) {
            // Stretch width for the two nutrition fields: the parent width minus 40. An
            // 800-pixel-wide viewport gives them 760 pixels.
            int w = parent.getWidth() - 40;
            int border = 10;
            if (SettingsQualityConfig.this.isInserted) {
                // The first row starts at (10, 20), two borders down, at its preferred size.
                SettingsQualityConfig.this.useQualitySettings.setLocation(border, border * 2);
                SettingsQualityConfig.this.useQualitySettings.setSize(
                        SettingsQualityConfig.this.useQualitySettings.getPreferredSize());

                // Each next row goes one border below the one above. If useQualitySettings is at y
                // = 20 with height 25, preCalculatedDays lands at 20 + 25 + 10 = 55.
                SettingsQualityConfig.this.preCalculatedDays.setLocation(border,
                        SettingsQualityConfig.this.useQualitySettings.getY()
                                + SettingsQualityConfig.this.useQualitySettings.getHeight() + border);
                SettingsQualityConfig.this.preCalculatedDays.setSize(
                        SettingsQualityConfig.this.preCalculatedDays.getPreferredSize());

                SettingsQualityConfig.this.nutritionLabels.setLocation(border,
                        SettingsQualityConfig.this.preCalculatedDays.getY()
                                + SettingsQualityConfig.this.preCalculatedDays.getHeight() + border);
                // The width comes from w, and only the height from the preferred size. The int
                // cast is needed because getPreferredSize().getHeight() returns a double.
                SettingsQualityConfig.this.nutritionLabels.setSize(w,
                        (int) SettingsQualityConfig.this.nutritionLabels.getPreferredSize().getHeight());

                SettingsQualityConfig.this.nutritionUnits.setLocation(border,
                        SettingsQualityConfig.this.nutritionLabels.getY()
                                + SettingsQualityConfig.this.nutritionLabels.getHeight() + border);
                SettingsQualityConfig.this.nutritionUnits.setSize(w,
                        (int) SettingsQualityConfig.this.nutritionUnits.getPreferredSize().getHeight());

                SettingsQualityConfig.this.defaultFastCoolingTargetTemperature.setLocation(border,
                        SettingsQualityConfig.this.nutritionUnits.getY()
                                + SettingsQualityConfig.this.nutritionUnits.getHeight() + border);
                SettingsQualityConfig.this.defaultFastCoolingTargetTemperature.setSize(
                        SettingsQualityConfig.this.defaultFastCoolingTargetTemperature.getPreferredSize());

                // From here the x position is copied from an earlier row instead of using border
                // directly. Every row copies the value 10 through this chain.
                SettingsQualityConfig.this.defaultFastCoolingDuration.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingTargetTemperature.getX(),
                        SettingsQualityConfig.this.defaultFastCoolingTargetTemperature.getY()
                                + SettingsQualityConfig.this.defaultFastCoolingTargetTemperature.getHeight()
                                + border);
                SettingsQualityConfig.this.defaultFastCoolingDuration.setSize(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getPreferredSize());

                SettingsQualityConfig.this.defaultFastCoolingDurationBeforeWarning.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingTargetTemperature.getX(),
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getY()
                                + SettingsQualityConfig.this.defaultFastCoolingDuration.getHeight()
                                + border);
                SettingsQualityConfig.this.defaultFastCoolingDurationBeforeWarning.setSize(
                        SettingsQualityConfig.this.defaultFastCoolingDurationBeforeWarning
                                .getPreferredSize());

                // Later rows read defaultFastCoolingDuration.getX(), so that item must be
                // positioned before any of them.
                SettingsQualityConfig.this.defaultFastCoolingMinimumDuration.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultFastCoolingDurationBeforeWarning.getY()
                                + SettingsQualityConfig.this.defaultFastCoolingDurationBeforeWarning.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultFastCoolingMinimumDuration.setSize(
                        SettingsQualityConfig.this.defaultFastCoolingMinimumDuration.getPreferredSize());

                SettingsQualityConfig.this.allowAnyFastCoolDuration.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultFastCoolingMinimumDuration.getY()
                                + SettingsQualityConfig.this.defaultFastCoolingMinimumDuration.getHeight()
                                + border );
                SettingsQualityConfig.this.allowAnyFastCoolDuration.setSize(
                        SettingsQualityConfig.this.allowAnyFastCoolDuration.getPreferredSize());

                SettingsQualityConfig.this.defaultFastCoolingFillHeight.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.allowAnyFastCoolDuration.getY()
                                + SettingsQualityConfig.this.allowAnyFastCoolDuration.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultFastCoolingFillHeight.setSize(
                        SettingsQualityConfig.this.defaultFastCoolingFillHeight.getPreferredSize());

                SettingsQualityConfig.this.defaultMaximumTemperature.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultFastCoolingFillHeight.getY()
                                + SettingsQualityConfig.this.defaultFastCoolingFillHeight.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultMaximumTemperature.setSize(
                        SettingsQualityConfig.this.defaultMaximumTemperature.getPreferredSize());

                SettingsQualityConfig.this.defaultMeasurementHoldingTime.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultMaximumTemperature.getY()
                                + SettingsQualityConfig.this.defaultMaximumTemperature.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultMeasurementHoldingTime.setSize(
                        SettingsQualityConfig.this.defaultMeasurementHoldingTime.getPreferredSize());

                SettingsQualityConfig.this.defaultHeatingDoubleMeasurementDuration.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultMeasurementHoldingTime.getY()
                                + SettingsQualityConfig.this.defaultMeasurementHoldingTime.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultHeatingDoubleMeasurementDuration.setSize(
                        SettingsQualityConfig.this.defaultHeatingDoubleMeasurementDuration
                                .getPreferredSize());

                SettingsQualityConfig.this.defaultFastChillDoubleMeasurementDuration.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultHeatingDoubleMeasurementDuration.getY()
                                + SettingsQualityConfig.this.defaultHeatingDoubleMeasurementDuration
                                        .getHeight()
                                + border );
                SettingsQualityConfig.this.defaultFastChillDoubleMeasurementDuration.setSize(
                        SettingsQualityConfig.this.defaultFastChillDoubleMeasurementDuration
                                .getPreferredSize());

                SettingsQualityConfig.this.doubleMeasureHeating.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultFastChillDoubleMeasurementDuration
                                .getY()
                                + SettingsQualityConfig.this.defaultFastChillDoubleMeasurementDuration
                                        .getHeight()
                                + border );
                SettingsQualityConfig.this.doubleMeasureHeating.setSize(
                        SettingsQualityConfig.this.doubleMeasureHeating.getPreferredSize());

                SettingsQualityConfig.this.doubleMeasureFastChill.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.doubleMeasureHeating.getY()
                                + SettingsQualityConfig.this.doubleMeasureHeating.getHeight() + border );
                SettingsQualityConfig.this.doubleMeasureFastChill.setSize(
                        SettingsQualityConfig.this.doubleMeasureFastChill.getPreferredSize());

                SettingsQualityConfig.this.measureFastChillStartTemp.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.doubleMeasureFastChill.getY()
                                + SettingsQualityConfig.this.doubleMeasureFastChill.getHeight() + border );
                SettingsQualityConfig.this.measureFastChillStartTemp.setSize(
                        SettingsQualityConfig.this.measureFastChillStartTemp.getPreferredSize());

                SettingsQualityConfig.this.updateCCP0102MeasurementOnFlightUpdate.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.measureFastChillStartTemp.getY()
                                + SettingsQualityConfig.this.measureFastChillStartTemp.getHeight() + border );
                SettingsQualityConfig.this.updateCCP0102MeasurementOnFlightUpdate.setSize(
                        SettingsQualityConfig.this.updateCCP0102MeasurementOnFlightUpdate
                                .getPreferredSize());

                SettingsQualityConfig.this.sendNotificationOnCCP0102Update.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.updateCCP0102MeasurementOnFlightUpdate.getY()
                                + SettingsQualityConfig.this.updateCCP0102MeasurementOnFlightUpdate.getHeight()
                                + border );
                SettingsQualityConfig.this.sendNotificationOnCCP0102Update.setSize(
                        SettingsQualityConfig.this.sendNotificationOnCCP0102Update.getPreferredSize());

                SettingsQualityConfig.this.ccpShowSpecs.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.sendNotificationOnCCP0102Update.getY()
                                + SettingsQualityConfig.this.sendNotificationOnCCP0102Update.getHeight()
                                + border );
                SettingsQualityConfig.this.ccpShowSpecs.setSize(
                        SettingsQualityConfig.this.ccpShowSpecs.getPreferredSize());


                // The OPRP checkboxes follow directly below ccpShowSpecs.
                SettingsQualityConfig.this.doubleMeasureOPRP05.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.ccpShowSpecs.getY()
                                + SettingsQualityConfig.this.ccpShowSpecs.getHeight()
                                + border );
                SettingsQualityConfig.this.doubleMeasureOPRP05.setSize(
                        SettingsQualityConfig.this.doubleMeasureOPRP05.getPreferredSize());

                SettingsQualityConfig.this.oprpCleanWorkspaceMandatory.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.doubleMeasureOPRP05.getY()
                                + SettingsQualityConfig.this.doubleMeasureOPRP05.getHeight()
                                + border );
                SettingsQualityConfig.this.oprpCleanWorkspaceMandatory.setSize(
                        SettingsQualityConfig.this.oprpCleanWorkspaceMandatory.getPreferredSize());

                SettingsQualityConfig.this.showQuantityOnOPRP05.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.oprpCleanWorkspaceMandatory.getY()
                                + SettingsQualityConfig.this.oprpCleanWorkspaceMandatory.getHeight()
                                + border );
                SettingsQualityConfig.this.showQuantityOnOPRP05.setSize(
                        SettingsQualityConfig.this.showQuantityOnOPRP05.getPreferredSize());

                SettingsQualityConfig.this.oprpShowSpecs.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.showQuantityOnOPRP05.getY()
                                + SettingsQualityConfig.this.showQuantityOnOPRP05.getHeight()
                                + border );
                SettingsQualityConfig.this.oprpShowSpecs.setSize(
                        SettingsQualityConfig.this.oprpShowSpecs.getPreferredSize());

                SettingsQualityConfig.this.oprp05AllowMultipleBatchesAtOnce.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.oprpShowSpecs.getY()
                                + SettingsQualityConfig.this.oprpShowSpecs.getHeight()
                                + border );
                SettingsQualityConfig.this.oprp05AllowMultipleBatchesAtOnce.setSize(
                        SettingsQualityConfig.this.oprp05AllowMultipleBatchesAtOnce.getPreferredSize());

                SettingsQualityConfig.this.useOprpStartTemperature.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.oprp05AllowMultipleBatchesAtOnce.getY()
                                + SettingsQualityConfig.this.oprp05AllowMultipleBatchesAtOnce.getHeight()
                                + border );
                SettingsQualityConfig.this.useOprpStartTemperature.setSize(
                        SettingsQualityConfig.this.useOprpStartTemperature.getPreferredSize());

                SettingsQualityConfig.this.useOprpWasteOption.setLocation(
                    SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.useOprpStartTemperature.getY()
                        + SettingsQualityConfig.this.useOprpStartTemperature.getHeight()
                        + border );
                SettingsQualityConfig.this.useOprpWasteOption.setSize(
                    SettingsQualityConfig.this.useOprpWasteOption.getPreferredSize());

                // The OPRP05 number fields follow directly below useOprpWasteOption, each one
                // border under the last.
                SettingsQualityConfig.this.defaultOPRP05DoubleMeasurementDuration.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.useOprpWasteOption.getY()
                                + SettingsQualityConfig.this.useOprpWasteOption.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultOPRP05DoubleMeasurementDuration.setSize(
                        SettingsQualityConfig.this.defaultOPRP05DoubleMeasurementDuration.getPreferredSize());

                SettingsQualityConfig.this.defaultOPRP05MaxFoodTemperature.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultOPRP05DoubleMeasurementDuration.getY()
                                + SettingsQualityConfig.this.defaultOPRP05DoubleMeasurementDuration.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultOPRP05MaxFoodTemperature.setSize(
                        SettingsQualityConfig.this.defaultOPRP05MaxFoodTemperature.getPreferredSize());

                SettingsQualityConfig.this.defaultOPRP05MaxStartFoodTemperature.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultOPRP05MaxFoodTemperature.getY()
                                + SettingsQualityConfig.this.defaultOPRP05MaxFoodTemperature.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultOPRP05MaxStartFoodTemperature.setSize(
                        SettingsQualityConfig.this.defaultOPRP05MaxStartFoodTemperature.getPreferredSize());

                SettingsQualityConfig.this.defaultOPRP05RoomTemperature.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultOPRP05MaxStartFoodTemperature.getY()
                                + SettingsQualityConfig.this.defaultOPRP05MaxStartFoodTemperature.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultOPRP05RoomTemperature.setSize(
                        SettingsQualityConfig.this.defaultOPRP05RoomTemperature.getPreferredSize());

                SettingsQualityConfig.this.defaultOPRP05ExposureTime.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultOPRP05RoomTemperature.getY()
                                + SettingsQualityConfig.this.defaultOPRP05RoomTemperature.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultOPRP05ExposureTime.setSize(
                        SettingsQualityConfig.this.defaultOPRP05ExposureTime.getPreferredSize());

                SettingsQualityConfig.this.defaultOPRP05MinutesBeforeAlert.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultOPRP05ExposureTime.getY()
                                + SettingsQualityConfig.this.defaultOPRP05ExposureTime.getHeight()
                                + border );
                SettingsQualityConfig.this.defaultOPRP05MinutesBeforeAlert.setSize(
                        SettingsQualityConfig.this.defaultOPRP05MinutesBeforeAlert.getPreferredSize());

                // The probe checkboxes begin below the OPRP05 number fields, the three CCP0102
                // ones before the three OPRP05 ones.
                SettingsQualityConfig.this.laserProbeForCCP0102Allowed.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.defaultOPRP05MinutesBeforeAlert.getY()
                                + SettingsQualityConfig.this.defaultOPRP05MinutesBeforeAlert.getHeight()
                                + border );
                SettingsQualityConfig.this.laserProbeForCCP0102Allowed.setSize(
                        SettingsQualityConfig.this.laserProbeForCCP0102Allowed.getPreferredSize());

                SettingsQualityConfig.this.punctureProbeForCCP0102Allowed.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.laserProbeForCCP0102Allowed.getY()
                                + SettingsQualityConfig.this.laserProbeForCCP0102Allowed.getHeight()
                                + border );
                SettingsQualityConfig.this.punctureProbeForCCP0102Allowed.setSize(
                        SettingsQualityConfig.this.punctureProbeForCCP0102Allowed.getPreferredSize());

                SettingsQualityConfig.this.manuallyProbeForCCP0102Allowed.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.punctureProbeForCCP0102Allowed.getY()
                                + SettingsQualityConfig.this.punctureProbeForCCP0102Allowed.getHeight()
                                + border );
                SettingsQualityConfig.this.manuallyProbeForCCP0102Allowed.setSize(
                        SettingsQualityConfig.this.manuallyProbeForCCP0102Allowed.getPreferredSize());

                SettingsQualityConfig.this.laserProbeForOPRP05Allowed.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.manuallyProbeForCCP0102Allowed.getY()
                                + SettingsQualityConfig.this.manuallyProbeForCCP0102Allowed.getHeight()
                                + border );
                SettingsQualityConfig.this.laserProbeForOPRP05Allowed.setSize(
                        SettingsQualityConfig.this.laserProbeForOPRP05Allowed.getPreferredSize());

                SettingsQualityConfig.this.punctureProbeForOPRP05Allowed.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.laserProbeForOPRP05Allowed.getY()
                                + SettingsQualityConfig.this.laserProbeForOPRP05Allowed.getHeight()
                                + border );
                SettingsQualityConfig.this.punctureProbeForOPRP05Allowed.setSize(
                        SettingsQualityConfig.this.punctureProbeForOPRP05Allowed.getPreferredSize());

                SettingsQualityConfig.this.manuallyProbeForOPRP05Allowed.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.punctureProbeForOPRP05Allowed.getY()
                                + SettingsQualityConfig.this.punctureProbeForOPRP05Allowed.getHeight()
                                + border );
                SettingsQualityConfig.this.manuallyProbeForOPRP05Allowed.setSize(
                        SettingsQualityConfig.this.manuallyProbeForOPRP05Allowed.getPreferredSize());

                SettingsQualityConfig.this.fastFailMeasurement.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.manuallyProbeForOPRP05Allowed.getY()
                                + SettingsQualityConfig.this.manuallyProbeForOPRP05Allowed.getHeight()
                                + border );
                SettingsQualityConfig.this.fastFailMeasurement.setSize(
                        SettingsQualityConfig.this.fastFailMeasurement.getPreferredSize());

                SettingsQualityConfig.this.fastFailTemperatureOPRP05Measurement.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.fastFailMeasurement.getY()
                                + SettingsQualityConfig.this.fastFailMeasurement.getHeight()
                                + border );
                SettingsQualityConfig.this.fastFailTemperatureOPRP05Measurement.setSize(
                        SettingsQualityConfig.this.fastFailTemperatureOPRP05Measurement.getPreferredSize());

                SettingsQualityConfig.this.redirectFromHeatingToFastChillBegin.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.fastFailTemperatureOPRP05Measurement.getY()
                                + SettingsQualityConfig.this.fastFailTemperatureOPRP05Measurement.getHeight()
                                + border );
                SettingsQualityConfig.this.redirectFromHeatingToFastChillBegin.setSize(
                        SettingsQualityConfig.this.redirectFromHeatingToFastChillBegin.getPreferredSize());

                SettingsQualityConfig.this.useUserPasswordCombinedFastSwitch.setLocation(
                        SettingsQualityConfig.this.defaultFastCoolingDuration.getX() , SettingsQualityConfig.this.redirectFromHeatingToFastChillBegin.getY()
                                + SettingsQualityConfig.this.redirectFromHeatingToFastChillBegin.getHeight()
                                + border );
                SettingsQualityConfig.this.useUserPasswordCombinedFastSwitch.setSize(
                        SettingsQualityConfig.this.useUserPasswordCombinedFastSwitch.getPreferredSize());

                // The last row, positioned from useUserPasswordCombinedFastSwitch's x and y
                // instead of defaultFastCoolingDuration's, so it must come after that row.
                SettingsQualityConfig.this.useRecipeBatchQuantity.setLocation(
                        SettingsQualityConfig.this.useUserPasswordCombinedFastSwitch.getX() , SettingsQualityConfig.this.useUserPasswordCombinedFastSwitch.getY()
                                + SettingsQualityConfig.this.useUserPasswordCombinedFastSwitch.getHeight()
                                + border );
                SettingsQualityConfig.this.useRecipeBatchQuantity.setSize(
                        SettingsQualityConfig.this.useRecipeBatchQuantity.getPreferredSize());

            }

        }

    }

    /**
     * Outer layout of this panel. It runs the inherited layoutAnimation, then stretches the scroll
     * pane over the panel with a 1-pixel inset.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Reports no preferred size of its own, so the panel's size is left to its container.
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Runs on every pass, even before insertElements, while scrollPane is still null.
            SettingsQualityConfig.this.layoutAnimation(parent);
            if (SettingsQualityConfig.this.isInserted) {
                // Inset by one pixel on each side: an 800 × 600 panel gives the scroll pane bounds
                // (1, 1, 798, 598).
                SettingsQualityConfig.this.scrollPane.setLocation(1, 1);
                SettingsQualityConfig.this.scrollPane.setSize(parent.getWidth() - 2,
                        parent.getHeight() - 2);
            }

        }

    }

}
