/*
 * Shows one MigrosDataComplete record in a row editor as four text labels (name, type, creation
 * date, creation user) and two right-dependent checkboxes (validity and processed state). setNode
 * binds each widget to the matching child of the row node. setEnabled allows editing only while
 * the editor's model is an add row, and grabsFocus uses the same condition. The inner Layout
 * stacks the widgets in rows separated by the inherited borders. kill releases each widget once
 * and then clears its field.
 */
package ch.selsalia.pegasus.client.gui.modules.migros.details;

import ch.selsalia.pegasus.client.converter.MigrosDataTypeEConverter;
import ch.selsalia.pegasus.client.converter.TimestampConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<MigrosDataComplete> {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextLabel> name;

	private TitledItem<TextLabel> type;

	private TitledItem<TextLabel> creationDate;

	private TitledItem<TextLabel> creationUser;

	private TitledItem<RDCheckBox> validityState;

	private TitledItem<RDCheckBox> processedState;

    public SpecificationDetailsPanel(RowEditor<MigrosDataComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);
		// The layouter reads the item fields, so any layout pass that ran before the assignments
		// below would throw a NullPointerException.
		setCustomLayouter(new Layout());

        // Type, creation date and creation user get converters from the registry to turn their
        // values into label text; the plain name label has none.
        name = new TitledItem<TextLabel>(new TextLabel(), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        type = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(MigrosDataTypeEConverter.class)), Words.Type,
                TitledItem.TitledItemOrientation.NORTH);
        creationDate = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(TimestampConverter.class)),
                Words.CreationDate,
                TitledItem.TitledItemOrientation.NORTH);
        creationUser = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(UserConverter.class)), Words.CreationUser,
                TitledItem.TitledItemOrientation.NORTH);
        validityState = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ValidityState, TitledItem.TitledItemOrientation.EAST);
        processedState = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ProcessedState, TitledItem.TitledItemOrientation.EAST);

        addToView(name);
        addToView(type);
		addToView(creationDate);
		addToView(creationUser);
		addToView(validityState);
		addToView(processedState);
	}

	@Override
	public void setNode(Node<?> node) {
        // Each widget is bound to the child whose name comes from the MigrosDataComplete_
        // metamodel, so renaming a DTO attribute only needs the metamodel constant; a null node
        // throws here.
        name.getElement().setNode(node.getChildNamed(MigrosDataComplete_.name));
        type.getElement().setNode(node.getChildNamed(MigrosDataComplete_.dataType));
        creationDate.getElement().setNode(node.getChildNamed(MigrosDataComplete_.creationTime));
        creationUser.getElement().setNode(node.getChildNamed(MigrosDataComplete_.creationUser));
        validityState.getElement().setNode(node.getChildNamed(MigrosDataComplete_.validity));
        processedState.getElement().setNode(node.getChildNamed(MigrosDataComplete_.processed));
    }

	@Override
	public void setEnabled(boolean isEnabled) {
		// The requested state is narrowed to new rows, and that narrowed value also goes to super:
		// a true request on an existing row disables the panel and every item.
		isEnabled = (isEnabled && editor.getModel().isAddRow());
		super.setEnabled(isEnabled);

        name.setEnabled(isEnabled);
        type.setEnabled(isEnabled);
        creationDate.setEnabled(isEnabled);
        creationUser.setEnabled(isEnabled);
        validityState.setEnabled(isEnabled);
        processedState.setEnabled(isEnabled);
    }

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// A fresh empty list is returned on every call, so this panel never reports a validation
		// error.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// empty list because not validable row.
		return validationObjects;
	}

	@Override
	public boolean grabsFocus() {
		// Focus is taken only on new rows, the same condition that enables editing.
		return editor.getModel().isAddRow();
	}

	@Override
	public List<Component> getFocusComponents() {
		return new ArrayList<Component>();
	}

	@Override
	public void resetParagraph() {
	}

	@Override
	public void kill() {
		// The guard makes kill idempotent; without it a second call would dereference the fields
		// that are set to null below.
		if (isKilled()) {
			return;
		}
		super.kill();
        // Each item is killed before its reference is cleared, and later calls to setNode,
        // setEnabled or layout would throw a NullPointerException.
        name.kill();
        name = null;
        type.kill();
        creationUser.kill();
        creationDate.kill();
        validityState.kill();
        processedState.kill();
        type = null;
        creationDate = null;
        creationUser = null;
        validityState = null;
        processedState = null;

    }

	@Override
	public void requestFocusInWindowNow() {
        name.requestFocusInWindowNow();
    }

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
            // Rows from top to bottom: name; type; creation user with creation date to its right;
            // validity with processed state to its right; every item takes its preferred size.
            name.setLocation(horizontalBorder, verticalBorder);
            name.setSize(name.getPreferredSize());
            type.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
            type.setSize(type.getPreferredSize());
            creationUser.setLocation(horizontalBorder, type.getY() + type.getHeight() + verticalBorder);
            creationUser.setSize(creationUser.getPreferredSize());
            creationDate.setLocation(creationUser.getX() + creationUser.getWidth() + horizontalBorder, creationUser.getY());
            creationDate.setSize(creationDate.getPreferredSize());
            validityState.setLocation(horizontalBorder, creationUser.getY() + creationUser.getHeight() + verticalBorder);
            validityState.setSize(validityState.getPreferredSize());
            processedState.setLocation(validityState.getX() + validityState.getWidth() + horizontalBorder, validityState.getY());
            processedState.setSize(processedState.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the left item of each row is summed, because each right-hand item shares that
			// row's y. Example with borders of 5 and heights of 20: 5+20+5+20+5+20+5+20+5 = 105,
			// returned as 260 by 105. The compound += truncates each double height to int.
			int currentY = verticalBorder;
            currentY += name.getPreferredSize().getHeight();
			currentY += verticalBorder;
            currentY += type.getPreferredSize().getHeight();
			currentY += verticalBorder;
            currentY += creationUser.getPreferredSize().getHeight();
			currentY += verticalBorder;
            currentY += validityState.getPreferredSize().getHeight();
			currentY += verticalBorder;
			return new Dimension(260, currentY);
		}

	}

}
