/*
 * Shows the specification part of a HACCP spot check review: an editable name, a titled period
 * chooser, and four read-only labels for the creation and review user and date. The constructor
 * binds the period chooser and the labels to named children of the editor model's node, and
 * setNode later rebinds all six widgets to the same children of another node. A private layout
 * puts the name above the period chooser in a left column, with the creation and review details in
 * two columns to its right.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp_po.details;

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

	private TitledDateTimePeriodChooser periodEditor;

	private TitledItem<RDTextField> name;

	private TitledItem<TextLabel> creationUser;

	private TitledItem<TextLabel> creationDate;

	private TitledItem<TextLabel> reviewUser;

	private TitledItem<TextLabel> reviewDate;

	public SpecificationDetailsPanel(RowEditor<HACCPSpotCheckReviewLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);
		// The period chooser is bound to the timestampPeriod child of the model's current node at
		// construction.
		periodEditor = new TitledDateTimePeriodChooser(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.timestampPeriod));

		// Unlike the labels, the name field gets no node here; it is only bound when setNode is
		// called.
		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		// Each label pairs a node child with a converter from the registry, users through
		// UserConverter and dates through DateConverter.
		creationUser = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.creationUser), ConverterRegistry
				.getConverter(UserConverter.class)), Words.CreationUser, TitledItem.TitledItemOrientation.NORTH);
		creationDate = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.creationDate), ConverterRegistry
				.getConverter(DateConverter.class)), Words.CreationDate, TitledItem.TitledItemOrientation.NORTH);
		reviewUser = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.reviewUser), ConverterRegistry
				.getConverter(UserConverter.class)), Words.ReviewUser, TitledItem.TitledItemOrientation.NORTH);
		reviewDate = new TitledItem<TextLabel>(new TextLabel(editor.getModel().getNode()
				.getChildNamed(HACCPSpotCheckReviewLight_.reviewedDate), ConverterRegistry
				.getConverter(DateConverter.class)), Words.ReviewDate, TitledItem.TitledItemOrientation.NORTH);

		// Layout places every item by field reference, so the order of the addToView calls below
		// does not decide where items appear.
		setCustomLayouter(new Layout());
		addToView(periodEditor);
		addToView(name);
		addToView(creationDate);
		addToView(creationUser);
		addToView(reviewDate);
		addToView(reviewUser);

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Each titled item is toggled one by one after the panel itself, including the read-only
		// labels.
		super.setEnabled(isEnabled);
		periodEditor.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		creationDate.setEnabled(isEnabled);
		creationUser.setEnabled(isEnabled);
		reviewUser.setEnabled(isEnabled);
		reviewDate.setEnabled(isEnabled);
	}

	@Override
	public void setNode(Node<?> node) {
		// The node must not be null, since getChildNamed is called on it directly; the review date
		// label reads the reviewedDate child.
		super.setNode(node);
		periodEditor.setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.timestampPeriod));
		name.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.name));
		creationDate.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.creationDate));
		creationUser.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.creationUser));
		reviewDate.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.reviewedDate));
		reviewUser.getElement().setNode(node.getChildNamed(HACCPSpotCheckReviewLight_.reviewUser));
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		// No modification-state child is named for this panel.
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Only the name field and the period chooser are offered for focus, in that order.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.periodEditor);
		return focusList;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the left column is measured: border, name, border, period chooser, border. For
			// a border of 5, a name of 40 and a chooser of 60, the height is 115; the compound +=
			// truncates each double height to int, and width 0 leaves the width to the parent.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += periodEditor.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			name.setLocation(horizontalBorder, verticalBorder);
			// The name field has a fixed width of 300 and its preferred height.
			name.setSize(300, (int) name.getPreferredSize().getHeight());

			periodEditor.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			periodEditor.setSize(periodEditor.getPreferredSize());

			// The creation column starts one border right of the period chooser, so it moves with
			// the chooser's preferred width: border 5 and chooser width 400 give x = 410.
			creationUser.setLocation(periodEditor.getX() + periodEditor.getWidth() + horizontalBorder, verticalBorder);
			creationUser.setSize(250, (int) creationUser.getPreferredSize().getHeight());

			creationDate.setLocation(creationUser.getX(), creationUser.getY() + creationUser.getHeight()
					+ verticalBorder);
			creationDate.setSize(250, (int) creationDate.getPreferredSize().getHeight());

			// The review column starts one border past the 250-wide creation column, 665 in the
			// example above.
			reviewUser.setLocation(creationUser.getX() + creationUser.getWidth() + horizontalBorder, verticalBorder);
			reviewUser.setSize(250, (int) reviewUser.getPreferredSize().getHeight());

			// The review date sits one border below the review user, as the creation date does
			// under the creation user.
			reviewDate.setLocation(reviewUser.getX(), reviewUser.getY() + reviewUser.getHeight() + verticalBorder);
			reviewDate.setSize(250, (int) reviewDate.getPreferredSize().getHeight());
		}

	}

}
