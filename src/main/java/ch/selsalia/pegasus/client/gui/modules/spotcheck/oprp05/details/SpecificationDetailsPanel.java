/*
 * Builds the specification panel of the OPRP05 spot-check review details. It holds an editable
 * name field and a date-time period chooser, plus read-only labels for creation and review user
 * and date, each bound to a child of the review node. The constructor binds the labels and the
 * period chooser to the editor model's node, and setNode rebinds all six widgets when another node
 * is shown. A private Layout places name above the period chooser in a left column, with creation
 * and review details in two 250-pixel columns to its right.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp05.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<OPRP05SpotCheckReviewLight> {

	private TitledDateTimePeriodChooser periodEditor;
	private TitledItem<RDTextField> name;
	private TitledItem<TextLabel> creationUser;
	private TitledItem<TextLabel> creationDate;
	private TitledItem<TextLabel> reviewUser;
	private TitledItem<TextLabel> reviewDate;

	public SpecificationDetailsPanel(RowEditor<OPRP05SpotCheckReviewLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);
		periodEditor = new TitledDateTimePeriodChooser(editor.getModel().getNode().getChildNamed(OPRP05SpotCheckReviewLight_.timestampPeriod));
		// Unlike the labels, the name field gets its node only in setNode.
		name = new TitledItem< RDTextField >(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		// Users are shown through UserConverter and dates through DateConverter, both looked up in
		// ConverterRegistry.
		creationUser = new TitledItem< TextLabel >(new TextLabel(editor.getModel().getNode().getChildNamed(
				OPRP05SpotCheckReviewLight_.creationUser), ConverterRegistry.getConverter(UserConverter.class)),
				Words.CreationUser, TitledItem.TitledItemOrientation.NORTH);
		creationDate = new TitledItem< TextLabel >(new TextLabel(editor.getModel().getNode().getChildNamed(
				OPRP05SpotCheckReviewLight_.creationDate), ConverterRegistry.getConverter(DateConverter.class)),
				Words.CreationDate, TitledItem.TitledItemOrientation.NORTH);
		
		reviewUser = new TitledItem< TextLabel >(new TextLabel(editor.getModel().getNode().getChildNamed(
				OPRP05SpotCheckReviewLight_.reviewUser), ConverterRegistry.getConverter(UserConverter.class)),
				Words.ReviewUser, TitledItem.TitledItemOrientation.NORTH);
		reviewDate = new TitledItem< TextLabel >(new TextLabel(editor.getModel().getNode().getChildNamed(
				OPRP05SpotCheckReviewLight_.reviewedDate), ConverterRegistry.getConverter(DateConverter.class)),
				Words.ReviewDate, TitledItem.TitledItemOrientation.NORTH);
		
		// The order in which widgets are added does not decide where they appear, because Layout
		// sets every position explicitly.
		setCustomLayouter(new Layout());
		addToView(periodEditor);
		addToView(name);
		addToView(creationDate);
		addToView(creationUser);
		addToView(reviewDate);
		addToView(reviewUser);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height stacks the name and period rows with a border above, between and below them.
			// For example, borders of 5 with a name height of 40 and a period height of 60 give
			// 5+40+5+60+5 = 115. Each += of a double onto the int truncates, and only the left
			// column is measured while the width is reported as 0.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += periodEditor.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {

			// The name field is fixed at 300 wide at the top-left border.
			name.setLocation(horizontalBorder, verticalBorder);
			name.setSize(300, (int) name.getPreferredSize().getHeight());

			// The period chooser sits one border below the name, at its own preferred size.
			periodEditor.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			periodEditor.setSize(periodEditor.getPreferredSize());

			// The creation column starts one border right of the period chooser, so periodEditor
			// must be sized before this line. Its width, not the name's 300, sets the column's x.
			creationUser.setLocation(periodEditor.getX() + periodEditor.getWidth() + horizontalBorder,
					verticalBorder);
			creationUser.setSize(250, (int) creationUser.getPreferredSize().getHeight());

			creationDate.setLocation(creationUser.getX(), creationUser.getY() + creationUser.getHeight()
					+ verticalBorder);
			creationDate.setSize(250, (int) creationDate.getPreferredSize().getHeight());
			
			// The review column starts one border right of the 250-wide creation column. With
			// borders of 5 and a period chooser 400 wide, creation x is 5+400+5 = 410 and review x
			// is 410+250+5 = 665.
			reviewUser.setLocation(creationUser.getX() + creationUser.getWidth()
					+ horizontalBorder, verticalBorder);
			reviewUser.setSize(250, (int) reviewUser.getPreferredSize().getHeight());

			reviewDate.setLocation(reviewUser.getX(), reviewUser.getY() + reviewUser.getHeight()
					+ verticalBorder);
			reviewDate.setSize(250, (int) reviewDate.getPreferredSize().getHeight());
		}

	}

	@Override
	public void setNode(Node<?> node) {
		// The superclass is updated first, then each widget is rebound to the matching child of
		// the new node, replacing the bindings made in the constructor.
		super.setNode(node);
		periodEditor.setNode(node.getChildNamed(OPRP05SpotCheckReviewLight_.timestampPeriod));
		name.getElement().setNode(node.getChildNamed(OPRP05SpotCheckReviewLight_.name));
		creationDate.getElement().setNode(node.getChildNamed(OPRP05SpotCheckReviewLight_.creationDate));
		creationUser.getElement().setNode(node.getChildNamed(OPRP05SpotCheckReviewLight_.creationUser));
		reviewDate.getElement().setNode(node.getChildNamed(OPRP05SpotCheckReviewLight_.reviewedDate));
		reviewUser.getElement().setNode(node.getChildNamed(OPRP05SpotCheckReviewLight_.reviewUser));
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		// No modification-state child is named for this panel.
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus runs from the name field to the period chooser, and the read-only labels are left
		// out.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, periodEditor);
		return focusList;
	}

}
