/*
 * Shows a halal spot-check review's specification: an editable name field and period editor, plus
 * read-only labels for the creation and review user and date. Each widget is bound to a child of
 * the review node, chosen by a metamodel field. The constructor binds them from the editor's
 * model, and setNode binds them again whenever a new node arrives. The inner Layout puts name and
 * period in a left column and the four labels in two 250-pixel columns to its right. The focus
 * order is name first, then period.
 */
package ch.selsalia.pegasus.client.gui.modules.halalspotcheck.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<HalalSpotCheckReviewLight> {

	private TitledPeriodEditor periodEditor;
	private TitledItem<RDTextField> name;

	private TitledItem<TextLabel> creationUser;
	private TitledItem<TextLabel> creationDate;
	private TitledItem<TextLabel> reviewUser;
	private TitledItem<TextLabel> reviewDate;

	public SpecificationDetailsPanel(RowEditor<HalalSpotCheckReviewLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.SPECIFICATION);
		// The period editor starts bound to the period child of the model's current node, and
		// setNode later moves it to each new node.
		this.periodEditor = new TitledPeriodEditor(editor.getModel().getNode()
				.getChildNamed(HalalSpotCheckReviewLight_.period), true, provider);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.NAME,
				TitledItem.TitledItemOrientation.NORTH);
		this.name.getElement().setNode(editor.getModel().getNode()
				.getChildNamed(HalalSpotCheckReviewLight_.name));

		// The four info labels are plain TextLabels, not right-dependant fields, so they only
		// display. Users are formatted through the registry's UserConverter and dates through its
		// DateConverter.
		this.creationUser = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HalalSpotCheckReviewLight_.creationUser), ConverterRegistry
						.getConverter(UserConverter.class)), Words.CREATION_USER, TitledItem.TitledItemOrientation.NORTH);

		this.creationDate = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HalalSpotCheckReviewLight_.creationDate), ConverterRegistry
						.getConverter(DateConverter.class)), Words.CREATION_DATE, TitledItem.TitledItemOrientation.NORTH);

		this.reviewUser = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HalalSpotCheckReviewLight_.reviewUser), ConverterRegistry
						.getConverter(UserConverter.class)), Words.REVIEW_USER, TitledItem.TitledItemOrientation.NORTH);

		// The label is titled REVIEW_DATE, but the child it reads is the metamodel field
		// reviewedDate; setNode must use the same field.
		this.reviewDate = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HalalSpotCheckReviewLight_.reviewedDate), ConverterRegistry
						.getConverter(DateConverter.class)), Words.REVIEW_DATE, TitledItem.TitledItemOrientation.NORTH);

		// Positions come entirely from Layout, which places each field by reference, so the order
		// in which components are added has no effect on where they appear.
		this.setCustomLayouter(new Layout());
		this.addToView(this.periodEditor);
		this.addToView(this.name);
		this.addToView(this.creationDate);
		this.addToView(this.creationUser);
		this.addToView(this.reviewDate);
		this.addToView(this.reviewUser);
	}

	@Override
	public void setNode(Node<?> node) {
		// The super call comes first, then every widget is rebound using the same metamodel fields
		// as the constructor. A widget left out here would keep showing the previous node's value.
		super.setNode(node);
		this.periodEditor.setNode(node.getChildNamed(HalalSpotCheckReviewLight_.period));
		this.name.getElement().setNode(node.getChildNamed(HalalSpotCheckReviewLight_.name));
		this.creationDate.getElement()
				.setNode(node.getChildNamed(HalalSpotCheckReviewLight_.creationDate));
		this.creationUser.getElement()
				.setNode(node.getChildNamed(HalalSpotCheckReviewLight_.creationUser));
		this.reviewDate.getElement()
				.setNode(node.getChildNamed(HalalSpotCheckReviewLight_.reviewedDate));
		this.reviewUser.getElement()
				.setNode(node.getChildNamed(HalalSpotCheckReviewLight_.reviewUser));
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		// Returns null, so this panel names no modification-state child for the state-dependant
		// base class.
		return null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height stacks border, period, border, name and border; the width is left at 0.
			// For example, with a border of 5, a period editor 40 high and a name 30 high, the
			// result is 5+40+5+30+5 = 85. The label columns are not counted.
			int h = SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.periodEditor.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The name sits at the top-left inside the borders with a fixed width of 300 and its
			// preferred height. Every other position is derived from it, so it must be placed
			// first.
			SpecificationDetailsPanel.this.name
					.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
							SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.name.setSize(300,
					(int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

			// The period goes directly under the name: y = name.y + name.height + border.
			SpecificationDetailsPanel.this.periodEditor.setLocation(
					SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.name.getY()
							+ SpecificationDetailsPanel.this.name.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.periodEditor
					.setSize(SpecificationDetailsPanel.this.periodEditor.getPreferredSize());

			// The second column starts right after the name's fixed 300 width. With a border of 5,
			// name.x is 5, so creationUser.x = 5 + 300 + 5 = 310.
			SpecificationDetailsPanel.this.creationUser.setLocation(
					SpecificationDetailsPanel.this.name.getX()
							+ SpecificationDetailsPanel.this.name.getWidth()
							+ SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.creationUser.setSize(250,
					(int) SpecificationDetailsPanel.this.creationUser.getPreferredSize().getHeight());

			// The creation date stacks under the creation user in the same column, one border
			// apart.
			SpecificationDetailsPanel.this.creationDate.setLocation(
					SpecificationDetailsPanel.this.creationUser.getX(),
					SpecificationDetailsPanel.this.creationUser.getY()
							+ SpecificationDetailsPanel.this.creationUser.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.creationDate.setSize(250,
					(int) SpecificationDetailsPanel.this.creationDate.getPreferredSize().getHeight());

			// The third column follows the 250-wide creation column. Continuing the example,
			// reviewUser.x = 310 + 250 + 5 = 565, and the review date stacks beneath it.
			SpecificationDetailsPanel.this.reviewUser.setLocation(
					SpecificationDetailsPanel.this.creationUser.getX()
							+ SpecificationDetailsPanel.this.creationUser.getWidth()
							+ SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.reviewUser.setSize(250,
					(int) SpecificationDetailsPanel.this.reviewUser.getPreferredSize().getHeight());

			SpecificationDetailsPanel.this.reviewDate.setLocation(
					SpecificationDetailsPanel.this.reviewUser.getX(),
					SpecificationDetailsPanel.this.reviewUser.getY()
							+ SpecificationDetailsPanel.this.reviewUser.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.reviewDate.setSize(250,
					(int) SpecificationDetailsPanel.this.reviewDate.getPreferredSize().getHeight());
		}

	}

	@Override
	public List<Component> getFocusComponents() {
		// Only the two editable widgets take part in focus traversal, name first; the read-only
		// labels are left out.
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.periodEditor);
		return focusList;
	}
}
