/*
 * Reduced configuration panel for a TuiFly data import row that shows only one date chooser,
 * labelled as the order date but bound to the row's delivery date. setNode first fills an empty
 * delivery date with one day after the current time and then binds the chooser, so a new row opens
 * with that default. The inner Layout places the chooser at the border offset in its preferred
 * size, and preferredLayoutSize reserves its height plus a border above and below.
 */
package ch.selsalia.pegasus.client.gui.modules.tuifly.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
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

public class ConfigurationDetailsPanel2 extends DefaultDetailsPanel<TuiFlyDataImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The single editable widget of this panel; focus, enabling, layout and kill all act on it
     * alone.
     */
    private TitledItem<DateChooser> requiredDate;

    public ConfigurationDetailsPanel2(RowEditor<TuiFlyDataImportLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.CONFIGURATION);
        setCustomLayouter(new Layout());
        

        // Labelled ORDER_DATE here, yet setNode binds it to the deliveryDate child, the same field
        // the other configuration panel edits.
        this.requiredDate = new TitledItem<DateChooser>(new DateChooser(), Words.ORDER_DATE, TitledItem.TitledItemOrientation.NORTH);
        this.requiredDate.setProgress(1);
        addToView(this.requiredDate);
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // The focus list holds only the date chooser, matching requestFocusInWindowNow at the end
        // of the class.
        CheckedListAdder.addToList(focusList, this.requiredDate);
        return focusList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {

        // set to tomorrow
        if (node.getChildNamed(TuiFlyDataImportLight_.deliveryDate).getValue() == null) {
            // Starts from the current instant and adds one day, keeping the time of day; add
            // carries across month and year ends instead of wrapping within the month.
            Calendar calendar = TimeUtil.createCalendar();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            node.getChildNamed(TuiFlyDataImportLight_.deliveryDate).setValue(new Date(calendar.getTimeInMillis()), 0);
        }

        // Bound after the default is stored, so the chooser shows the next-day date for an empty
        // row.
        this.requiredDate.getElement().setNode(node.getChildNamed(TuiFlyDataImportLight_.deliveryDate));
    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise call kill on the field that was
        // already set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.requiredDate.kill();
        this.requiredDate = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.requiredDate.setEnabled(isEnabled);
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
            // Only one widget, so it sits at the top-left border offset in its preferred size.
            requiredDate.setLocation( horizontalBorder, verticalBorder);
            requiredDate.setSize((int) requiredDate.getPreferredSize().getWidth(), (int) requiredDate.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // With border 5 and a chooser height of 25 the preferred height is 5+25+5 = 35; width
            // 0 leaves the width to the parent.
            int height = 0;
            height += verticalBorder;
            height += (int) requiredDate.getPreferredSize()
                    .getHeight();
            height += verticalBorder;
            return new Dimension(0, height);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
        this.requiredDate.requestFocusInWindowNow();
    }
}
