/*
 * Edits the header data of a reorder level: a read-only number, a name, a validity period, a
 * flight period and, if the view settings allow it, eligible locations. setNode binds each widget
 * to its child of the reorder level node. The location widget exists only when getShowLocation is
 * Boolean.TRUE, so every other member checks location for null before using it. validateParagraph
 * flags a missing name as fatal, and kill releases each widget once.
 */
package ch.selsalia.pegasus.client.gui.modules.reorderlevel.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<ReorderLevelLight> {

    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(final Container parent) {
	    // number
	    number.setLocation(horizontalBorder, verticalBorder);
	    number.setSize(80, (int) number.getPreferredSize().getHeight());
	    // name
	    name.setLocation(number.getX() + number.getWidth() + inner_horizontalBorder, verticalBorder);
	    // The name field stretches to keep one horizontalBorder on the right. For example, with
	    // horizontalBorder 10, inner_horizontalBorder 5 and a parent 500 wide, name starts at 10 +
	    // 80 + 5 = 95 and is 500 - (10 + 95) = 395 wide.
	    name.setSize(parent.getWidth() - (horizontalBorder + name.getX()), (int) name.getPreferredSize().getHeight());
	    // validity
	    validity.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
	    validity.setSize(validity.getPreferredSize());
	    flightPeriod.setLocation(validity.getX() + validity.getWidth() + horizontalBorder, validity.getY());
	    flightPeriod.setSize(flightPeriod.getPreferredSize());
	    // location position
	    if (location != null) {
		location.setLocation(horizontalBorder, validity.getY() + validity.getHeight() + verticalBorder);
		location.setSize(location.getPreferredSize());
	    }
	}

	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    int h = SpecificationDetailsPanel.this.verticalBorder;
	    h += name.getPreferredSize().getHeight();
	    h += verticalBorder;
	    h += validity.getPreferredSize().getHeight();
	    h += verticalBorder;
	    if (location != null) {
		h += location.getPreferredSize().getHeight();
		h += verticalBorder;
	    }
	    return new Dimension(0, h);
	}

    }

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;

    private TitledItem<RDTextField> name;

    private TitledPeriodEditor validity;

    private TitledPeriodEditor flightPeriod;

    private TitledItem<RDMultiLocationComboBox> location;

    public SpecificationDetailsPanel(final RowEditor<ReorderLevelLight> editor, final RDProvider provider) {
	super(editor, provider);
	setTitleText(Words.Specification);
	number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
	number.getElement().setReadOnlyTextField(true);
	name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
	// Both choosers of each period editor use the name of the period field, so the start and the
	// end map to one field of the DTO.
	validity = new TitledPeriodEditor(null, null, true, provider);
	validity.setTitleText(Words.ValidityStart, Words.ValidityEnd);
	validity.getStartDateChooser().setOverrideName(ReorderLevelLight_.validity);
	validity.getEndDateChooser().setOverrideName(ReorderLevelLight_.validity);
	validity.getEndDateChooser().setCheckBoxEnabled();
	flightPeriod = new TitledPeriodEditor(null, null, true, provider);
	flightPeriod.setTitleText(Words.FlightStart, Words.FlightEnd);
	flightPeriod.getStartDateChooser().setOverrideName(ReorderLevelLight_.flightPeriod);
	flightPeriod.getEndDateChooser().setOverrideName(ReorderLevelLight_.flightPeriod);
	// Null or FALSE leaves location null, which hides the locations row completely.
	if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
	    location = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations, TitledItem.TitledItemOrientation.NORTH);
	}
	setCustomLayouter(new Layout());
	addToView(number);
	addToView(name);
	addToView(validity);
	addToView(flightPeriod);
	if (location != null) {
	    addToView(location);
	}
    }

    @Override
    public List<Component> getFocusComponents() {
	List<Component> focusList = new ArrayList<Component>();
	CheckedListAdder.addToList(focusList, name);
	CheckedListAdder.addToList(focusList, validity);
	CheckedListAdder.addToList(focusList, flightPeriod);
	CheckedListAdder.addToList(focusList, location);
	return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
	// Initial focus goes to name, because number is read-only.
	name.requestFocusInWindowNow();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
	super.setEnabled(isEnabled);
	name.setEnabled(isEnabled);
	number.setEnabled(isEnabled);
	flightPeriod.setEnabled(isEnabled);
	validity.setEnabled(isEnabled);
	if (location != null) {
	    location.setEnabled(isEnabled);
	}
    }

    @Override
    public void setNode(final Node<?> node) {
	number.getElement().setNode(node.getChildNamed(ReorderLevelLight_.number));
	name.getElement().setNode(node.getChildNamed(ReorderLevelLight_.name));
	validity.setNode(node.getChildNamed(ReorderLevelLight_.validity));
	flightPeriod.setNode(node.getChildNamed(ReorderLevelLight_.flightPeriod));
	if (location != null) {
	    location.getElement().setNode(node.getChildNamed(ReorderLevelLight_.eligibleLocations));
	}
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	// Reads the name from the editor's model node rather than from the text field.
	String n = (String) editor.getModel().getNode().getChildNamed(SafetyStockLight_.name).getValue();
	// A null name and an empty name both produce one FATAL entry. Any other value, even blank
	// spaces, passes.
	if (n == null || n.isEmpty()) {
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
	}
	return validationObjects;
    }

    @Override
    public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
    }

    @Override
    public void kill() {
	// Repeat calls return early. The location widget is killed only if it was created, but the
	// field is cleared in every case.
	if (isKilled()) {
	    return;
	}
	super.kill();
	number.kill();
	number = null;
	name.kill();
	name = null;
	validity.kill();
	validity = null;
	flightPeriod.kill();
	flightPeriod = null;
	if (location != null) {
	    location.kill();
	}
	location = null;
    }

}
