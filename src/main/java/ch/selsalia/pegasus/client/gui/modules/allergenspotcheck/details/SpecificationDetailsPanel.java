/*
 * Shows the header data of an allergen spot-check review: name, period, and the creation and
 * review user and date. The constructor builds the widgets and binds the period and the four
 * labels to the node the editor's model holds when the panel is made, while the name field starts
 * without a node. setNode lets the superclass handle the new node first and then rebinds all six
 * widgets to that node's child fields. The layout puts the name and period in a first column, the
 * creation user and date in a second, and the review user and date in a third, but the preferred
 * height counts only the first column.
 */
package ch.selsalia.pegasus.client.gui.modules.allergenspotcheck.details;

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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<AllergenSpotCheckReviewLight> {

	private TitledPeriodEditor periodEditor;
	private TitledItem<RDTextField> name;
	private TitledItem<TextLabel> creationUser;
	private TitledItem<TextLabel> creationDate;
	private TitledItem<TextLabel> reviewUser;
	private TitledItem<TextLabel> reviewDate;

	public SpecificationDetailsPanel(final RowEditor<AllergenSpotCheckReviewLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.SPECIFICATION);
		periodEditor = new TitledPeriodEditor(editor.getModel().getNode().getChildNamed(AllergenSpotCheckReviewLight_.period), true,
				provider);
		// The name field gets no node here; it is bound only when setNode runs.
		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.NAME, TitledItem.TitledItemOrientation.NORTH);
		creationUser = new TitledItem<TextLabel>(new TextLabel(
				editor.getModel().getNode().getChildNamed(AllergenSpotCheckReviewLight_.creationUser),
				ConverterRegistry.getConverter(UserConverter.class)), Words.CREATION_USER, TitledItem.TitledItemOrientation.NORTH);
		creationDate = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(AllergenSpotCheckReviewLight_.creationDate), ConverterRegistry.getConverter(DateConverter.class)),
				Words.CREATION_DATE, TitledItem.TitledItemOrientation.NORTH);
		reviewUser = new TitledItem<TextLabel>(new TextLabel(
				editor.getModel().getNode().getChildNamed(AllergenSpotCheckReviewLight_.reviewUser),
				ConverterRegistry.getConverter(UserConverter.class)), Words.REVIEW_USER, TitledItem.TitledItemOrientation.NORTH);
		reviewDate = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(AllergenSpotCheckReviewLight_.reviewedDate), ConverterRegistry.getConverter(DateConverter.class)),
				Words.REVIEW_DATE, TitledItem.TitledItemOrientation.NORTH);

		setCustomLayouter(new Layout());
		addToView(periodEditor);
		addToView(name);
		addToView(creationDate);
		addToView(creationUser);
		addToView(reviewDate);
		addToView(reviewUser);
	}

	@Override
	public void setNode(final Node<?> node) {
		// The superclass handles the node before the child widgets are rebound to the node's
		// fields.
		super.setNode(node);
		periodEditor.setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.period));
		name.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.name));
		creationDate.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.creationDate));
		creationUser.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.creationUser));
		reviewDate.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.reviewedDate));
		reviewUser.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.reviewUser));
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		// No state field is named for this panel, so the state-dependent base gets null.
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		// The name comes before the period in the focus list, matching the layout, which places
		// the name above the period.
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, periodEditor);
		return focusList;
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The height is a border, the period, a border, the name and a border. For example,
			// with a border of 5, a period of 40 and a name of 30, the height is 85. The creation
			// and review columns are not counted.
			int h = verticalBorder;
			h += periodEditor.getPreferredSize().getHeight();
			h += verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The name has a fixed width of 300, and the period is placed below it at its
			// preferred size.
			name.setLocation(horizontalBorder, verticalBorder);
			name.setSize(300, (int) name.getPreferredSize().getHeight());
			periodEditor.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			periodEditor.setSize(periodEditor.getPreferredSize());
			// The creation column's x depends on the name's width, so the name must be sized
			// first. With a border of 5, the creation column starts at 310 and the review column
			// at 565.
			creationUser.setLocation(name.getX() + name.getWidth() + horizontalBorder, verticalBorder);
			creationUser.setSize(250, (int) creationUser.getPreferredSize().getHeight());
			// Each date sits one border below its user label, so each right-hand column holds two
			// rows.
			creationDate.setLocation(creationUser.getX(), creationUser.getY() + creationUser.getHeight() + verticalBorder);
			creationDate.setSize(250, (int) creationDate.getPreferredSize().getHeight());
			reviewUser.setLocation(creationUser.getX() + creationUser.getWidth() + horizontalBorder, verticalBorder);
			reviewUser.setSize(250, (int) reviewUser.getPreferredSize().getHeight());
			reviewDate.setLocation(reviewUser.getX(), reviewUser.getY() + reviewUser.getHeight() + verticalBorder);
			reviewDate.setSize(250, (int) reviewDate.getPreferredSize().getHeight());
		}
	}
}
