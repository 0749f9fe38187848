/*
 * Shows the specification details of a halal spot-check review inside a row editor. The
 * constructor builds titled widgets for the timestamp period, name, creation user and date, and
 * review user and date. The period and the four labels are bound at once to children of the editor
 * model's node, with user and date converters taken from the converter registry. The name field
 * gets its node only when setNode runs. setNode rebinds all six widgets to the matching children
 * of a new node, and the inner Layout places them in three columns.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.halal.details;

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

	/**
	 * Date-time period chooser, bound to the timestampPeriod child of the current node.
	 */
	private TitledDateTimePeriodChooser periodEditor;
	private TitledItem<RDTextField> name;
	private TitledItem<TextLabel> creationUser;
	private TitledItem<TextLabel> creationDate;
	private TitledItem<TextLabel> reviewUser;
	private TitledItem<TextLabel> reviewDate;

	/**
	 * Builds and adds every widget once, and binds all of them except the name field to the editor
	 * model's current node.
	 */
	public SpecificationDetailsPanel(RowEditor<HalalSpotCheckReviewLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.Specification);

		this.periodEditor = new TitledDateTimePeriodChooser(
				editor.getModel().getNode().getChildNamed(HalalSpotCheckReviewLight_.timestampPeriod));
		this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name,
				TitledItem.TitledItemOrientation.NORTH);
		this.creationUser = new TitledItem<TextLabel>(
				new TextLabel(editor.getModel().getNode().getChildNamed(HalalSpotCheckReviewLight_.creationUser),
						ConverterRegistry.getConverter(UserConverter.class)),
				Words.CreationUser, TitledItem.TitledItemOrientation.NORTH);
		this.creationDate = new TitledItem<TextLabel>(new TextLabel(
				editor.getModel().getNode().getChildNamed(HalalSpotCheckReviewLight_.creationDate),
				ConverterRegistry.getConverter(DateConverter.class)), Words.CreationDate,
				TitledItem.TitledItemOrientation.NORTH);
		this.reviewUser = new TitledItem<TextLabel>(
				new TextLabel(editor.getModel().getNode().getChildNamed(HalalSpotCheckReviewLight_.reviewUser),
						ConverterRegistry.getConverter(UserConverter.class)),
				Words.ReviewUser, TitledItem.TitledItemOrientation.NORTH);
		this.reviewDate = new TitledItem<TextLabel>(
				new TextLabel(editor.getModel().getNode().getChildNamed(HalalSpotCheckReviewLight_.reviewedDate),
						ConverterRegistry.getConverter(DateConverter.class)),
				Words.ReviewDate, TitledItem.TitledItemOrientation.NORTH);
		// The custom layouter is set before any widget is added, so Layout places all six items.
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
		// The base class gets the node first, then each widget is rebound to its own child, so the
		// whole panel shows the same review.
		super.setNode(node);
		this.periodEditor.setNode(node.getChildNamed(HalalSpotCheckReviewLight_.timestampPeriod));
		this.name.getElement().setNode(node.getChildNamed(HalalSpotCheckReviewLight_.name));
		this.creationDate.getElement().setNode(node.getChildNamed(HalalSpotCheckReviewLight_.creationDate));
		this.creationUser.getElement().setNode(node.getChildNamed(HalalSpotCheckReviewLight_.creationUser));
		this.reviewDate.getElement().setNode(node.getChildNamed(HalalSpotCheckReviewLight_.reviewedDate));
		this.reviewUser.getElement().setNode(node.getChildNamed(HalalSpotCheckReviewLight_.reviewUser));
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		// Returns null instead of naming a modification-state child for this panel.
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order is the name field first, then the period chooser; the four read-only labels
		// are left out.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.periodEditor);
		return focusList;
	}

	/**
	 * Lays the panel out in columns: name above period on the left, creation labels in the middle,
	 * review labels on the right.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Sums the preferred heights of the period chooser and the name field with three
			// vertical borders, and leaves the width at 0. The += on an int truncates each double
			// height, so with a border of 5, a period of 60.0 and a name of 40.0 the result is
			// 115.
			int h = SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.periodEditor.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The name field sits at the top-left corner, inset by the borders.
			SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			// The name width is fixed at 300 pixels; only its height follows the preferred size.
			SpecificationDetailsPanel.this.name.setSize(300,
					((int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight()));
			// The period chooser goes one border below the bottom edge of the name, so the name
			// must be sized before this line.
			SpecificationDetailsPanel.this.periodEditor.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
					+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.periodEditor.setSize(
					SpecificationDetailsPanel.this.periodEditor.getPreferredSize());

			// The middle column starts one border right of the period chooser. With a border of 5
			// and a chooser at x 5 and width 200, it starts at x 210.
			SpecificationDetailsPanel.this.creationUser.setLocation(
					SpecificationDetailsPanel.this.periodEditor.getX()
					+ SpecificationDetailsPanel.this.periodEditor.getWidth()
					+ SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			// Each label column has a fixed width of 250 pixels.
			SpecificationDetailsPanel.this.creationUser.setSize(250,
					(int) SpecificationDetailsPanel.this.creationUser.getPreferredSize().getHeight());

			SpecificationDetailsPanel.this.creationDate.setLocation(
					SpecificationDetailsPanel.this.creationUser.getX(),
					SpecificationDetailsPanel.this.creationUser.getY() + SpecificationDetailsPanel.this.creationUser.getHeight()
					+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.creationDate.setSize(250,
					(int) SpecificationDetailsPanel.this.creationDate.getPreferredSize().getHeight());

			// The review column starts one border right of the 250-wide creation column, so in the
			// example above it starts at 210 + 250 + 5 = 465.
			SpecificationDetailsPanel.this.reviewUser.setLocation(
					SpecificationDetailsPanel.this.creationUser.getX()
					+ SpecificationDetailsPanel.this.creationUser.getWidth()
					+ SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.reviewUser.setSize(250,
					(int) SpecificationDetailsPanel.this.reviewUser.getPreferredSize().getHeight());
			// The review date goes below the review user, like the creation date below the
			// creation user.
			SpecificationDetailsPanel.this.reviewDate.setLocation(SpecificationDetailsPanel.this.reviewUser.getX(),
					SpecificationDetailsPanel.this.reviewUser.getY() + SpecificationDetailsPanel.this.reviewUser.getHeight()
					+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.reviewDate.setSize(250,
					(int) SpecificationDetailsPanel.this.reviewDate.getPreferredSize().getHeight());
		}

	}

}
