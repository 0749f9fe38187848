/*
 * Shows and edits the configuration of one TuiFly data import row: an order date chooser, a file
 * chooser limited to xlsx, and a location combo box that exists only when the view settings enable
 * locations. setNode binds each widget to the matching child of the row's node and first fills an
 * empty delivery date with one day after the current time. commitParagraph writes the chosen date
 * into the node and, when the sheet holds a local file, returns a FileCommitter whose write-back
 * stores the resulting reference in both the node and the row value. The inner Layout stacks date,
 * optional location and file vertically, separated by the border spacing.
 */
package ch.selsalia.pegasus.client.gui.modules.tuifly.details;

import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.FileReferenceWriteBack;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<TuiFlyDataImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when locations are hidden, so the constructor, setNode, kill, setEnabled and
     * Layout all guard it with the same getShowLocation check.
     */
    private TitledItem<RDComboBox> locations;

    private TitledItem<DateChooser> requiredDate;
    private FileChooserPanel file;

    public ConfigurationDetailsPanel(RowEditor<TuiFlyDataImportLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.CONFIGURATION);
        setCustomLayouter(new Layout());
        
        // Boolean.TRUE.equals treats a null setting like false, so a missing flag hides the
        // location box instead of throwing on unboxing.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDComboBox>(
                    new RDComboBox(provider, ConverterRegistry.getConverter(LocationConverter.class)
                ), Words.LOCATIONS, TitledItem.TitledItemOrientation.NORTH);
        }
        
        this.requiredDate = new TitledItem<DateChooser>(new DateChooser(), Words.DATE, TitledItem.TitledItemOrientation.NORTH);
        this.requiredDate.setProgress(1);
        file = new FileChooserPanel(false);
        file.setFileType("xlsx");

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            addToView(this.locations);
        }
        addToView(this.requiredDate);
        addToView(file);
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // The focus order matches the visual order of the layout: date, then location, then file.
        CheckedListAdder.addToList(focusList, this.requiredDate);
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.file);
        return focusList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            // The choices are reloaded from the location affix list before the node is bound, so
            // the box offers current entries when it shows the row's location.
            this.locations.getElement().refreshPossibleValues(NodeToolkit.getAffixList(LocationComplete.class));
            this.locations.getElement().setNode((Node) node.getChildNamed(TuiFlyDataImportLight_.location));
        }
        // set to tomorrow
        if (node.getChildNamed(TuiFlyDataImportLight_.deliveryDate).getValue() == null) {
            // The calendar starts at the current instant and add moves one day forward while
            // keeping the time of day; on the last day of a year, add carries into the first day
            // of the next year.
            Calendar calendar = TimeUtil.createCalendar();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            node.getChildNamed(TuiFlyDataImportLight_.deliveryDate).setValue(new Date(calendar.getTimeInMillis()), 0);
        }

        // Bound only after the default is stored, so an empty row shows the next-day default
        // rather than a blank date.
        this.requiredDate.getElement().setNode(node.getChildNamed(TuiFlyDataImportLight_.deliveryDate));
        file.setNode(node.getChildNamed(TuiFlyDataImportLight_.sheet));
    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> committers = new ArrayList<>();
        // The chooser's selection is copied into the bound node as a java.sql.Date before any
        // committer is built, so the date is taken over even when no file goes up.
        java.util.Date selectedDate = this.requiredDate.getElement().getSelectedDate();
        this.requiredDate.getElement().getNode().setValue(new Date(selectedDate.getTime()), 0);
        PegasusFileComplete sheet = (PegasusFileComplete) editor.getModel().getNode().getChildNamed(TuiFlyDataImportLight_.sheet).getValue();
        
        // Only a sheet that still points to a local file needs uploading; otherwise the returned
        // list is empty.
        if (sheet != null && sheet.getLocalFile() != null) {
            FileCommitter committer = new FileCommitter(sheet.getLocalFile());
            // After upload the stored reference replaces the local one in the sheet node and in
            // the row object, so both hold the same file.
            committer.setWriteBackAlgorithm(new FileReferenceWriteBack() {
                
                @SuppressWarnings("unchecked")
                @Override
                public void writeBack(PegasusFileComplete reference) {
                    editor.getModel().getNode().getChildNamed(TuiFlyDataImportLight_.sheet).setValue(reference, 0);
                    ((TuiFlyDataImportLight)editor.getModel().getNode().getValue()).setSheet(reference);
                }
            });
            committers.add(committer);
        }
        
        return committers;
    }

    @Override
    public void kill() {
        // Makes kill safe to call twice, since the fields below are nulled on the first call.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.requiredDate.kill();
        this.requiredDate = null;
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        // Nulled unconditionally, because it is either already null or was killed just above.
        this.locations = null;
        this.file.kill();
        this.file = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.requiredDate.setEnabled(isEnabled);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.setEnabled(isEnabled);

        }
        file.setEnabled(isEnabled);
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        return validationObjects;
    }

    private class Layout extends DefaultLayout {


        @Override
        public void layoutContainer(Container parent) {
            requiredDate.setLocation( horizontalBorder, verticalBorder);
            requiredDate.setSize((int) requiredDate.getPreferredSize().getWidth(), (int) requiredDate.getPreferredSize().getHeight());
            // cy holds the bottom edge of the last placed widget, so the file chooser lands below
            // the location box when it exists and below the date otherwise.
            int cy = requiredDate.getY() + requiredDate.getHeight(); 
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                locations.setLocation( horizontalBorder, requiredDate.getY() + requiredDate.getHeight() + verticalBorder);
                // Width is fixed at 200 for the location box and 400 for the file chooser; only
                // their heights follow the preferred size.
                locations.setSize( 200, (int) locations.getPreferredSize()
                        .getHeight());
                cy = locations.getY() + locations.getHeight();
            }
            file.setLocation(horizontalBorder, cy + verticalBorder);
            file.setSize(400, (int) file.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is a border before each widget plus one after the last; with border 5 and
            // preferred heights 20 (location), 25 (date) and 30 (file) it is 5+20+5+25+5+30+5 =
            // 95. Width 0 leaves the width to the parent.
            int height = verticalBorder;
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                height += (int) locations.getPreferredSize()
                        .getHeight();
                height += verticalBorder;
            }
            height += (int) requiredDate.getPreferredSize()
                    .getHeight();
            height += verticalBorder;
            height += (int) file.getPreferredSize().getHeight();
            height += verticalBorder;
            return new Dimension(0, height);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
        this.requiredDate.requestFocusInWindowNow();
    }
}
