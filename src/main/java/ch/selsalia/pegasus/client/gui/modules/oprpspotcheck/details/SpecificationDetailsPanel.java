/*
 * Shows one HACCP spot-check review as a details panel: an editable name, a period editor, and
 * read-only labels for the creation and review user and date. The constructor builds each widget
 * from the editor model's node, and setNode later rebinds every widget to the matching child of a
 * new node. Widgets are placed by the inner layout in three columns: name and period on the left,
 * creation user and date in the middle, review user and date on the right. Keyboard focus covers
 * only the two editable widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.oprpspotcheck.details;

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

	private TitledPeriodEditor periodEditor;

	/**
	 * The text field gets no node in the constructor; setNode gives it one, so it stays unbound
	 * until the first setNode call.
	 */
	private TitledItem<RDTextField> name;

	private TitledItem<TextLabel> creationUser;

	private TitledItem<TextLabel> creationDate;

	private TitledItem<TextLabel> reviewUser;

	private TitledItem<TextLabel> reviewDate;

	public SpecificationDetailsPanel(RowEditor<HACCPSpotCheckReviewLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.SPECIFICATION);
		this.periodEditor = new TitledPeriodEditor(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.period), true, provider);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.NAME,
				TitledItem.TitledItemOrientation.NORTH);
		// Each label pairs a child node with a converter from the registry: users through
		// UserConverter, dates through DateConverter.
		this.creationUser = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.creationUser), ConverterRegistry
				.getConverter(UserConverter.class)), Words.CREATION_USER, TitledItem.TitledItemOrientation.NORTH);
		this.creationDate = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.creationDate), ConverterRegistry
				.getConverter(DateConverter.class)), Words.CREATION_DATE, TitledItem.TitledItemOrientation.NORTH);
		this.reviewUser = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.reviewUser), ConverterRegistry
				.getConverter(UserConverter.class)), Words.REVIEW_USER, TitledItem.TitledItemOrientation.NORTH);
		this.reviewDate = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.reviewedDate), ConverterRegistry
				.getConverter(DateConverter.class)), Words.REVIEW_DATE, TitledItem.TitledItemOrientation.NORTH);
		// The custom layouter is set before the widgets are added, so all six are placed by
		// Layout's absolute positions.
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
		super.setNode(node);
		// Each widget is rebound to the same field it was built with; the super call comes first
		// so the base panel holds the new node before the children do.
		this.periodEditor.setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.period));
		this.name.getElement().setNode(node.getChildNamed(AllergenSpotCheckReviewLight_.name));
		this.creationDate.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.creationDate));
		this.creationUser.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.creationUser));
		this.reviewDate.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.reviewedDate));
		this.reviewUser.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.reviewUser));
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.periodEditor);
		return focusList;
	}

	/**
	 * Places widgets at absolute positions: the name column is 300 pixels wide and each of the
	 * other two columns is 250, each column starting one horizontal border past the previous one.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int height = verticalBorder;
			height += name.getPreferredSize().getHeight();
			height += verticalBorder;
			height += periodEditor.getPreferredSize().getHeight();
			height += verticalBorder;
			return new Dimension(0, height);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Order matters: later widgets read the x, y, width and height already set on earlier
			// ones, so name must be placed before periodEditor and creationUser, and creationUser
			// before reviewUser.
			name.setLocation(horizontalBorder, verticalBorder);
			name.setSize(300, (int) name.getPreferredSize().getHeight());
			periodEditor.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			periodEditor.setSize(periodEditor.getPreferredSize());
			creationUser.setLocation(name.getX() + name.getWidth() + horizontalBorder, verticalBorder);
			creationUser.setSize(250, (int) creationUser.getPreferredSize().getHeight());
			creationDate.setLocation(creationUser.getX(), creationUser.getY() + creationUser.getHeight()
					+ verticalBorder);
			creationDate.setSize(250, (int) creationDate.getPreferredSize().getHeight());
			reviewUser.setLocation(creationUser.getX() + creationUser.getWidth() + horizontalBorder, verticalBorder);
			reviewUser.setSize(250, (int) reviewUser.getPreferredSize().getHeight());
			reviewDate.setLocation(reviewUser.getX(), reviewUser.getY() + reviewUser.getHeight() + verticalBorder);
			reviewDate.setSize(250, (int) reviewDate.getPreferredSize().getHeight());
		}

	}
}
