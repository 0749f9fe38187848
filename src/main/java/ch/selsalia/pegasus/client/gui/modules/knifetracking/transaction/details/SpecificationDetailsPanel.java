/*
 * Shows the specification part of a knife transaction: the knife's barcode, supervisor, knife user
 * and date, each as a read-only text label under a title. The constructor builds the four titled
 * items and installs the inner Layout. setNode then binds each label to a child of the transaction
 * node. Layout reads the same four fields to size and place them.
 */
package ch.selsalia.pegasus.client.gui.modules.knifetracking.transaction.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<KnifeTransactionComplete> {

	private TitledItem<TextLabel> barcode;

	private TitledItem<TextLabel> supervisor;

	private TitledItem<TextLabel> knifeUser;

	private TitledItem<TextLabel> date;

	public SpecificationDetailsPanel(RowEditor<KnifeTransactionComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);
		// The barcode label has no converter and shows its bound value as it is.
		this.barcode = new TitledItem<TextLabel>(new TextLabel(), Words.Barcode, TitledItem.TitledItemOrientation.NORTH);
		// The supervisor and knife user labels format their value through the registry's
		// UserConverter, and the date label uses DateTimeConverter.
		this.supervisor = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)),
				Words.Supervisor2, TitledItem.TitledItemOrientation.NORTH);
		this.knifeUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)),
				Words.KnifeUser, TitledItem.TitledItemOrientation.NORTH);
		this.date = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateTimeConverter.class)),
				Words.Date, TitledItem.TitledItemOrientation.NORTH);

		// Layout reads the four fields directly, so they are all created before it is installed
		// and the items are added.
		setCustomLayouter(new Layout());
		addToView(this.barcode);
		addToView(this.supervisor);
		addToView(this.knifeUser);
		addToView(this.date);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Passes the enabled flag to the panel and to each of the four titled items.
		boolean e = isEnabled;
		super.setEnabled(e);
		this.barcode.setEnabled(e);
		this.supervisor.setEnabled(e);
		this.knifeUser.setEnabled(e);
		this.date.setEnabled(isEnabled);
	}

	@Override
	public void setNode(Node<?> node) {
		// Calls super.setNode first, then uses node for every lookup, so a null node throws a
		// NullPointerException.
		super.setNode(node);
		// The barcode is reached through a two-field path: first the transaction's knife, then
		// that knife's barcode. The other three labels bind to direct children of the transaction.
		this.barcode.getElement().setNode(
				node.getChildNamed(new DtoField[] { KnifeTransactionComplete_.knife, KnifeComplete_.barcode }));
		this.supervisor.getElement().setNode(node.getChildNamed(KnifeTransactionComplete_.superVisor));
		this.knifeUser.getElement().setNode(node.getChildNamed(KnifeTransactionComplete_.knifeUser));
		this.date.getElement().setNode(node.getChildNamed(KnifeTransactionComplete_.date));
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Returns a new empty list, so this panel adds no components to the editor's focus
		// traversal.
		return new ArrayList<Component>();
	}

	/**
	 * Places the items at fixed positions: barcode on the first row, supervisor and knife user
	 * side by side on the second, and date alone on the third.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is one leading border plus each item's preferred height and a border after
			// it. With a border of 5 and items 30 high, h = 5 + 4 × 35 = 145. The width is left at
			// 0.
			int h = verticalBorder;
			h += barcode.getPreferredSize().getHeight() + verticalBorder;
			h += supervisor.getPreferredSize().getHeight() + verticalBorder;
			h += knifeUser.getPreferredSize().getHeight() + verticalBorder;
			h += date.getPreferredSize().getHeight() + verticalBorder;

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			barcode.setLocation(horizontalBorder, verticalBorder);
			// The barcode gets a fixed width of 150 and its preferred height; the other items take
			// their full preferred size.
			barcode.setSize(150, (int) barcode.getPreferredSize().getHeight());
			supervisor.setLocation(barcode.getX(), barcode.getY() + barcode.getHeight() + verticalBorder);
			supervisor.setSize(supervisor.getPreferredSize());
			// The knife user starts one horizontal border to the right of the supervisor and
			// shares its y.
			knifeUser.setLocation(supervisor.getX() + supervisor.getWidth() + horizontalBorder, supervisor.getY());
			knifeUser.setSize(knifeUser.getPreferredSize());
			// The date goes back to the left margin below the second row, offset by the
			// supervisor's height only.
			date.setLocation(horizontalBorder, supervisor.getY() + supervisor.getHeight() + verticalBorder);
			date.setSize(date.getPreferredSize());
		}

	}

}
