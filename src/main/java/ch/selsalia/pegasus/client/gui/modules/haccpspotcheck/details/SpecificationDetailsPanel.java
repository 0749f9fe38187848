/*
 * Shows the header details of a HACCP spot check review row: an editable name field, a period
 * editor, and four read-only labels for the creation and review user and date. Each label is bound
 * to a child node of the row model and formats its value with a user or date converter from
 * ConverterRegistry. The constructor builds the items, installs the inner Layout and adds them to
 * the view. setNode later rebinds every item to the matching child of a new node, and
 * getFocusComponents gives the keyboard focus order.
 */
package ch.selsalia.pegasus.client.gui.modules.haccpspotcheck.details;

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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<HACCPSpotCheckReviewLight> {

	/**
	 * Each item is created once in the constructor and kept for the panel's life; setNode only
	 * rebinds it, and Layout reaches the items through these fields.
	 */
	private TitledPeriodEditor periodEditor;
	private TitledItem<RDTextField> name;
	private TitledItem<TextLabel> creationUser;
	private TitledItem<TextLabel> creationDate;
	private TitledItem<TextLabel> reviewUser;
	private TitledItem<TextLabel> reviewDate;

	public SpecificationDetailsPanel(RowEditor<HACCPSpotCheckReviewLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.SPECIFICATION);
		// The period editor is bound at once to the period child of the editor model's node; the
		// name field gets its node only when setNode runs.
		periodEditor = new TitledPeriodEditor(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.period), true, provider);
		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.NAME,
				TitledItem.TitledItemOrientation.NORTH);
		creationUser = new TitledItem<TextLabel>(
				new TextLabel(editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.creationUser),
						ConverterRegistry.getConverter(UserConverter.class)), Words.CREATION_USER,
				TitledItem.TitledItemOrientation.NORTH);
		creationDate = new TitledItem<TextLabel>(
				new TextLabel(editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.creationDate),
						ConverterRegistry.getConverter(DateConverter.class)), Words.CREATION_DATE,
				TitledItem.TitledItemOrientation.NORTH);
		reviewUser = new TitledItem<TextLabel>(
				new TextLabel(editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.reviewUser),
						ConverterRegistry.getConverter(UserConverter.class)), Words.REVIEW_USER,
				TitledItem.TitledItemOrientation.NORTH);
		reviewDate = new TitledItem<TextLabel>(
				new TextLabel(editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewLight_.reviewedDate),
						ConverterRegistry.getConverter(DateConverter.class)), Words.REVIEW_DATE,
				TitledItem.TitledItemOrientation.NORTH);

		// Layout places each item by field reference, so the order of the addToView calls below
		// does not decide the on-screen positions.
		setCustomLayouter(new Layout());
		addToView(periodEditor);
		addToView(name);
		addToView(creationDate);
		addToView(creationUser);
		addToView(reviewDate);
		addToView(reviewUser);

	}

	@Override
	public void setNode(Node<?> node) {
		// The superclass switches its node first, and then each child item is pointed at the
		// matching child of the same node.
		super.setNode(node);
		periodEditor.setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.period));
		name.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.name));
		creationDate.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.creationDate));
		creationUser.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.creationUser));
		reviewDate.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.reviewedDate));
		reviewUser.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.reviewUser));
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the left column is measured: border, name, border, period editor, border. With
			// a border of 5, a name of 40 and a period editor of 60 this gives 5+40+5+60+5 = 115.
			// The compound assignment turns each double height back into an int. Width is returned
			// as 0.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += periodEditor.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Three columns share the top border: name (300 wide) over the period editor on the
			// left, creation user over creation date in the middle, and review user over review
			// date on the right, each of those 250 wide.
			name.setLocation(horizontalBorder, verticalBorder);
			name.setSize(300, (int) name.getPreferredSize().getHeight());
			periodEditor.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			periodEditor.setSize(periodEditor.getPreferredSize());
			// Uses the name's size set just above, so the order matters. With a horizontal border
			// of 5: name x = 5, creationUser x = 5+300+5 = 310, reviewUser x = 310+250+5 = 565.
			creationUser.setLocation(name.getX() + name.getWidth() + horizontalBorder, verticalBorder);
			creationUser.setSize(250, (int) creationUser.getPreferredSize().getHeight());
			creationDate.setLocation(creationUser.getX(), creationUser.getY() + creationUser.getHeight()
					+ verticalBorder);
			creationDate.setSize(250, (int) creationDate.getPreferredSize().getHeight());
			reviewUser.setLocation(creationUser.getX() + creationUser.getWidth() + horizontalBorder, verticalBorder);
			reviewUser.setSize(250, (int) reviewUser.getPreferredSize().getHeight());
			reviewDate
					.setLocation(reviewUser.getX(), reviewUser.getY() + reviewUser.getHeight() + verticalBorder);
			reviewDate.setSize(250, (int) reviewDate.getPreferredSize().getHeight());
		}
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus goes to the name first, then to the period editor; the read-only labels are not
		// added.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, periodEditor);
		return focusList;
	}

}
