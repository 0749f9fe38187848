/*
 * Edits the header of a CCP0102 spot-check review: its name, time period and measurement, plus
 * read-only labels for the creation and review user and date, and a button that marks every entry
 * as reviewed. Each widget is bound to a child of the review node by DTO field, and setNode binds
 * them all again when the panel switches to another node. For a row being added, the measurement
 * is a search field whose results are limited to the chosen period, and listeners on both ends of
 * the period chooser keep that limit current. For an existing row it is a read-only label.
 * validateParagraph blocks saving while no measurement is set, and the inner Layout places the
 * widgets in fixed-width columns.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102.details;

import ch.selsalia.pegasus.client.converter.CCP0102MeasurementConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<CCP0102SpotCheckReviewLight> {

    private TitledDateTimePeriodChooser periodEditor;

    private TitledItem<RDTextField> name;

    private TitledItem<TextLabel> creationUser;

    private TitledItem<TextLabel> creationDate;

    private TitledItem<TextLabel> reviewUser;

    private TitledItem<TextLabel> reviewDate;

    private TitledItem<Component> measurement;

    private TextButton checkAll;

    public SpecificationDetailsPanel(final RowEditor<CCP0102SpotCheckReviewLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);

        // The period chooser is bound to the review's timestampPeriod child right away, before
        // setNode is first called.
        periodEditor = new TitledDateTimePeriodChooser(
                editor.getModel().getNode().getChildNamed(CCP0102SpotCheckReviewComplete_.timestampPeriod));

        // Changing either end of the period applies the measurement search limit again, so the
        // search never uses a stale period.
        periodEditor.getStartTimeChooser().addDateTimeChooserListener((source, timestamp) -> {
            updateSearchPeriod();
        });
        periodEditor.getEndTimeChooser().addDateTimeChooserListener((source, timestamp) -> {
            updateSearchPeriod();
        });

        // The name field is created without a node and gets its binding only in setNode.
        name = new TitledItem<>(new RDTextField(provider),
                Words.Name,
                TitledItem.TitledItemOrientation.NORTH);

        creationUser = new TitledItem<>(new TextLabel(
                editor.getModel().getNode().getChildNamed(CCP0102SpotCheckReviewComplete_.creationUser),
                ConverterRegistry.getConverter(UserConverter.class)),
                Words.CreationUser,
                TitledItem.TitledItemOrientation.NORTH);

        creationDate = new TitledItem<>(new TextLabel(
                editor.getModel().getNode().getChildNamed(CCP0102SpotCheckReviewComplete_.creationDate),
                ConverterRegistry.getConverter(DateConverter.class)),
                Words.CreationDate,
                TitledItem.TitledItemOrientation.NORTH);

        reviewUser = new TitledItem<>(new TextLabel(
                editor.getModel().getNode().getChildNamed(CCP0102SpotCheckReviewComplete_.reviewUser),
                ConverterRegistry.getConverter(UserConverter.class)),
                Words.ReviewUser,
                TitledItem.TitledItemOrientation.NORTH);

        reviewDate = new TitledItem<>(new TextLabel(
                editor.getModel().getNode().getChildNamed(CCP0102SpotCheckReviewComplete_.reviewedDate),
                ConverterRegistry.getConverter(DateConverter.class)),
                Words.ReviewDate,
                TitledItem.TitledItemOrientation.NORTH);

        checkAll = new TextButton(Words.CheckAll);
        checkAll.addButtonListener((source, x, y) -> {
            checkAllItems();
        });

        // A new row lets the user search for a measurement. For an existing row the measurement is
        // fixed and only displayed, and setNode casts to whichever widget is chosen here.
        if (editor.getModel().isAddRow()) {
            measurement = new TitledItem<>(SearchTextField2Factory.getMeasurementSearchField(true, null),
                    Words.Measurement,
                    TitledItem.TitledItemOrientation.NORTH);
        } else {
            // The label is created without a node; setNode binds it to the measurement child.
            measurement = new TitledItem<>(new TextLabel(ConverterRegistry
                    .getConverter(CCP0102MeasurementConverter.class)),
                    Words.Measurement,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        // The layout reads the fields assigned above, so it is installed only after all of them
        // exist.
        setCustomLayouter(new Layout());
        addToView(periodEditor);
        addToView(name);
        addToView(checkAll);
        addToView(creationDate);
        addToView(creationUser);
        addToView(reviewDate);
        addToView(reviewUser);
        addToView(measurement);
    }

    private void updateSearchPeriod() {
        // Only a new row has a SearchTextField2 as its measurement element; for an existing row
        // the label has no search to limit.
        if (editor.getModel().isAddRow()) {
            // restricts the measurement search to the selected period
            Object[] additionalSearchFields = new Object[2];
            // The chooser's timestamps are reduced to java.sql.Date through their millisecond
            // values, so the search period carries calendar dates.
            additionalSearchFields[0] = new PeriodComplete(new Date(periodEditor.getTimePeriod().getStartTime().getTime()),
                    new Date(periodEditor.getTimePeriod().getEndTime().getTime()));
            additionalSearchFields[1] = true;
            ((SearchTextField2)measurement.getElement()).setAdditionalSearchField(additionalSearchFields);
        }
    }

    private void checkAllItems() {
        // Every entry of the current review is marked reviewed, whatever its earlier state. Inside
        // the loop the local variable shadows the panel's node field.
        Iterator<Node<?>> it = node.getChildNamed(CCP0102SpotCheckReviewComplete_.entries).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> node = it.next();
            node.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.reviewed).setValue(true, 0);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The button needs both the panel to be enabled and write access to CHECK_ALL, so a
        // read-only user keeps it disabled even in an editable panel.
        checkAll.setEnabled(isEnabled && provider.isWritable(CCP0102SpotCheckAccess.CHECK_ALL));
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Each widget is rebound to the matching child of the new node, so that edits land on the
        // review now shown.
        periodEditor.setNode(node.getChildNamed(CCP0102SpotCheckReviewComplete_.timestampPeriod));
        name.getElement().setNode(node.getChildNamed(CCP0102SpotCheckReviewComplete_.name));
        creationDate.getElement().setNode(node.getChildNamed(CCP0102SpotCheckReviewComplete_.creationDate));
        creationUser.getElement().setNode(node.getChildNamed(CCP0102SpotCheckReviewComplete_.creationUser));
        reviewDate.getElement().setNode(node.getChildNamed(CCP0102SpotCheckReviewComplete_.reviewedDate));
        reviewUser.getElement().setNode(node.getChildNamed(CCP0102SpotCheckReviewComplete_.reviewUser));
        // The cast relies on isAddRow giving the same answer it gave when the widget was chosen in
        // the constructor.
        if (editor.getModel().isAddRow()) {
            ((SearchTextField2)measurement.getElement())
                    .setNode(node.getChildNamed(CCP0102SpotCheckReviewComplete_.measurement));
        } else {
            ((TextLabel)measurement.getElement()).setNode(
                    node.getChildNamed(CCP0102SpotCheckReviewComplete_.measurement));
        }
        // The search limit is applied again so that it follows the newly bound node's period.
        updateSearchPeriod();
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // The check reads the editor model's node rather than the panel's node field. A missing
        // measurement is FATAL, and the widget is flagged only when it is Validatable.
        if (editor.getModel().getNode().getChildNamed(CCP0102SpotCheckReviewComplete_.measurement).getValue() == null) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Measurement must be set"));
            if (measurement.getElement() instanceof Validatable) {
                ((Validatable)measurement.getElement()).setInvalid();
            }
        } else {
            if (measurement.getElement() instanceof Validatable) {
                ((Validatable)measurement.getElement()).setValid();
            }
        }
        return validationObjects;
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus order runs name, period, measurement, then the check-all button; the read-only
        // labels are left out.
        List<Component> focusList = new ArrayList<>();

        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, periodEditor);
        CheckedListAdder.addToList(focusList, measurement);
        CheckedListAdder.addToList(focusList, checkAll);

        return focusList;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the left column adds to the height. For example, a border of 10 with heights of
            // 40 for the name, 50 for the period and 40 for the measurement gives
            // 10+40+10+50+10+40+10 = 160. The width is reported as 0.
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += verticalBorder;
            h += periodEditor.getPreferredSize().getHeight();
            h += verticalBorder;
            h += measurement.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The left column stacks name, period and measurement at a width of 300. The creation
            // and review columns, each 250 wide, start at the top to the right of the period
            // chooser.
            name.setLocation(horizontalBorder, verticalBorder);
            name.setSize(300, (int)name.getPreferredSize().getHeight());
            periodEditor.setLocation(horizontalBorder, (name.getY() + name.getHeight() + verticalBorder));
            periodEditor.setSize(periodEditor.getPreferredSize());
            creationUser.setLocation((periodEditor.getX() + periodEditor.getWidth() + horizontalBorder),
                    verticalBorder);
            creationUser.setSize(250, (int)creationUser.getPreferredSize().getHeight());

            creationDate.setLocation(creationUser.getX(), creationUser.getY() + creationUser.getHeight()
                    + verticalBorder);
            creationDate.setSize(250, (int)creationDate.getPreferredSize().getHeight());

            reviewUser.setLocation((creationUser.getX() + creationUser.getWidth() + horizontalBorder),
                    verticalBorder);
            reviewUser.setSize(250, (int)reviewUser.getPreferredSize().getHeight());

            reviewDate.setLocation(reviewUser.getX(), reviewUser.getY() + reviewUser.getHeight() + verticalBorder);
            reviewDate.setSize(250, (int)reviewDate.getPreferredSize().getHeight());

            measurement.setLocation(horizontalBorder, (periodEditor.getY() + periodEditor.getHeight() + verticalBorder));
            measurement.setSize(300, (int)measurement.getPreferredSize().getHeight());
            // The button is pinned to the bottom-right corner. For example, with a parent width of
            // 800, a border of 10 and a button width of 100, x = 800 - 110 = 690.
            checkAll.setLocation((int)(parent.getWidth() - (horizontalBorder + checkAll.getPreferredSize().getWidth())),
                    (int)(parent.getHeight() - (verticalBorder + checkAll.getPreferredSize().getHeight())));
            checkAll.setSize(checkAll.getPreferredSize());
        }
    }

}
