/*
 * Shows the header data of an imported order as titled fields and lets the user edit its mail,
 * delivery date and comment. The constructor builds each TitledItem, sets the derived values
 * read-only and adds them to the view. setNode binds the elements to children of the given node.
 * The inner Layout places every item at fixed positions computed from the items' own sizes. kill
 * releases the items and clears their fields, and remoteObjectLoaded re-enables the editor once
 * loading finishes.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.jimdo.details;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<JimdoOrderImportLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;
    private TitledItem<TextLabel> importDate;
    private TitledItem<TextLabel> importUser;
    private TitledItem<TextLabel> state;
    private TitledItem<TextField> mail;
    private TitledItem<TextLabel> orderName;

    private TitledItem<DateChooser> deliveryDate;

    private TitledItem<ScrollableTextArea> comment;

    public SpecificationDetailsPanel(final RowEditor<JimdoOrderImportLight> editor, final RDProvider provider) {
	super(editor, provider);
	setTitleText(Words.Specification);
	setOpaque(false);
	setCustomLayouter(new Layout());

	number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
	// Converters turn the bound node values into display text for the date-time, user and boolean
	// validity labels.
	importDate = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
		.getConverter(DateTimeConverter.class)), Words.Date, TitledItemOrientation.NORTH);
	importUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)),
		Words.User, TitledItemOrientation.NORTH);
	state = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(BooleanConverter.class)),
		Words.ImportValidity, TitledItemOrientation.NORTH);

	mail = new TitledItem<TextField>(new TextField(), Words.OrderMail, TitledItemOrientation.NORTH);
	orderName = new TitledItem<TextLabel>(new TextLabel(), Words.OrderName, TitledItemOrientation.NORTH);
	deliveryDate = new TitledItem<DateChooser>(new DateChooser(), Words.DeliveryDate, TitledItemOrientation.NORTH);

	comment = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.Comment,
		TitledItemOrientation.NORTH);
	// The layout sets the comment's height itself, to span three rows, so its preferred height is
	// ignored.
	comment.setIgnorePrefHeight(true);

	// Only mail, deliveryDate and comment stay editable; getFocusComponents lists exactly these
	// three.
	number.getElement().setReadOnlyTextField(true);
	state.getElement().setReadOnlyTextField(true);
	importDate.getElement().setReadOnlyTextField(true);
	importUser.getElement().setReadOnlyTextField(true);
	orderName.getElement().setReadOnlyTextField(true);

	addToView(importDate);
	addToView(importUser);
	addToView(state);
	addToView(number);

	addToView(mail);
	addToView(orderName);
	addToView(deliveryDate);
	addToView(comment);
    }

    @Override
    public List<Component> getFocusComponents() {
	List<Component> focusList = new ArrayList<Component>();
	CheckedListAdder.addToList(focusList, mail);
	CheckedListAdder.addToList(focusList, deliveryDate);
	CheckedListAdder.addToList(focusList, comment);
	return focusList;
    }

    @Override
    public void kill() {
	// This guard makes kill safe to call twice: a second call returns before it touches the item
	// fields, which are null by then.
	if (isKilled()) {
	    return;
	}
	super.kill();

	importDate.kill();
	importUser.kill();
	state.kill();
	number.kill();
	mail.kill();
	orderName.kill();
	deliveryDate.kill();
	comment.kill();

	// After kill the fields are null, so setEnabled, setNode and the layout must not run on a
	// killed panel.
	importDate = null;
	importUser = null;
	state = null;
	number = null;
	mail = null;
	orderName = null;
	deliveryDate = null;
	comment = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
	// The enabled state is pushed to every item, including the read-only labels.
	super.setEnabled(isEnabled);
	importDate.setEnabled(isEnabled);
	importUser.setEnabled(isEnabled);
	state.setEnabled(isEnabled);
	number.setEnabled(isEnabled);

	mail.setEnabled(isEnabled);
	orderName.setEnabled(isEnabled);
	deliveryDate.setEnabled(isEnabled);

	comment.setEnabled(isEnabled);
    }

    /**
     * Places the items in three rows: number and state, then date and user, then delivery date.
     * Mail and order name sit in a further column, and the comment spans all three rows at the
     * right.
     */
    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(final Container parent) {
	    // Example with horizontalBorder 5: number sits at x 5 with width 120, so cx is 125 and
	    // state starts at x 130. State is 180 wide, so mail starts at 310 plus
	    // inner_horizontalBorder.
	    number.setLocation(horizontalBorder, verticalBorder);
	    number.setSize(120, (int) number.getPreferredSize().getHeight());

	    int cx = number.getX() + number.getWidth();

	    state.setLocation(cx + horizontalBorder, verticalBorder);
	    state.setSize(180, (int) state.getPreferredSize().getHeight());

	    // The second row starts one verticalBorder below the number's bottom edge.
	    importDate.setLocation(horizontalBorder, number.getY() + number.getHeight() + verticalBorder);
	    importDate.setSize(importDate.getPreferredSize());

	    mail.setLocation(state.getX() + state.getWidth() + inner_horizontalBorder, state.getY());
	    mail.setSize(300, (int) mail.getPreferredSize().getHeight());

	    importUser.setLocation(importDate.getX() + importDate.getWidth() + horizontalBorder, importDate.getY());
	    importUser.setSize(importUser.getPreferredSize());

	    // Order name shares mail's x position and importUser's row, so it lines up under mail.
	    orderName.setLocation(mail.getX(), importUser.getY());
	    orderName.setSize(300, (int) orderName.getPreferredSize().getHeight());

	    deliveryDate.setLocation(importDate.getX(), importDate.getY() + importDate.getHeight() + verticalBorder);
	    deliveryDate.setSize(deliveryDate.getPreferredSize());

	    // Example: if mail, orderName and deliveryDate are each 40 high and verticalBorder is 5,
	    // the comment is 40+5+40+5+40 = 130 high.
	    comment.setLocation(mail.getX() + mail.getWidth() + horizontalBorder, mail.getY());
	    comment.setSize(200, mail.getHeight() + verticalBorder + orderName.getHeight() + verticalBorder
		    + deliveryDate.getHeight());
	}

	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    // The height adds the preferred heights of the three left-hand rows plus four borders; for
	    // example, 40 per row with a border of 5 gives 140. A width of 0 leaves the width to the
	    // parent.
	    int h = verticalBorder;

	    h += number.getPreferredSize().getHeight();

	    h += verticalBorder;

	    h += importDate.getPreferredSize().getHeight();

	    h += verticalBorder;

	    h += deliveryDate.getPreferredSize().getHeight();

	    h += verticalBorder;

	    return new Dimension(0, h);
	}
    }

    @Override
    public void setNode(final Node<?> node) {
	// Each element is bound to its matching child of the order import node, so the shown values
	// follow that node.
	number.getElement().setNode(node.getChildNamed(JimdoOrderImportComplete_.externalOrderNumber));
	state.getElement().setNode(node.getChildNamed(JimdoOrderImportComplete_.validity));
	importDate.getElement().setNode(node.getChildNamed(JimdoOrderImportComplete_.creationDate));
	mail.getElement().setNode(node.getChildNamed(JimdoOrderImportComplete_.orderMail));
	orderName.getElement().setNode(node.getChildNamed(JimdoOrderImportComplete_.orderName));
	deliveryDate.getElement().setNode(node.getChildNamed(JimdoOrderImportComplete_.deliveryDate));
	comment.getElement().setNode(node.getChildNamed(JimdoOrderImportComplete_.orderComment));
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
	// The remote object has finished loading, so the commit animation is hidden and the editor is
	// usable again.
	editor.hideCommittingAnimation();
	editor.setEnabled(true);
    }

}
