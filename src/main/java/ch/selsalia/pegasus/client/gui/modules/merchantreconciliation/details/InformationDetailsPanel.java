/*
 * Displays, as labels, who created an archive and when, one item above the other. Each TextLabel
 * gets a converter from the registry that formats its bound node, one as a user and one as a date.
 * setNode binds the labels to the creationUser and creationDate children of the row node. The
 * panel returns no focus components and does nothing on a focus request.
 */
package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InformationDetailsPanel extends DefaultDetailsPanel<ArchiveLight> {

	private TitledItem<TextLabel> creationUser;
	private TitledItem<TextLabel> creationDate;

	public InformationDetailsPanel(RowEditor<ArchiveLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.INFORMATION);
		// Converters are looked up by class, so the same label type renders a user for one item
		// and a date for the other.
		creationUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)), Words.USER,
				TitledItem.TitledItemOrientation.NORTH);
		creationDate = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateConverter.class)), Words.DATE,
				TitledItem.TitledItemOrientation.NORTH);
		setCustomLayouter(new Layout());
		addToView(creationUser);
		addToView(creationDate);
	}

	@Override
	public void requestFocusInWindowNow() {
		//Do Nothing
	}
	
	@Override
	public void setNode(Node<?> node) {
		creationDate.getElement().setNode(node.getChildNamed(ArchiveLight_.creationDate));
		creationUser.getElement().setNode(node.getChildNamed(ArchiveLight_.creationUser));
	}

	@Override
	public List<Component> getFocusComponents() {
		return new ArrayList<Component>();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The labels are enabled only while the model is adding a row. For an existing archive
		// they stay disabled whatever isEnabled says.
		boolean enabled = isEnabled && editor.getModel().isAddRow();
		super.setEnabled(enabled);
		creationUser.setEnabled(enabled);
		creationDate.setEnabled(enabled);
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height adds both items' preferred heights, one inner border between
			// them and the outer border above and below. This matches the positions that
			// layoutContainer sets.
			int h = verticalBorder;
			h += creationUser.getPreferredSize().getHeight();
			h += inner_verticalBorder;

			h += creationDate.getPreferredSize().getHeight();
			h += verticalBorder;

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			creationUser.setLocation(horizontalBorder, verticalBorder);
			creationUser.setSize(creationUser.getPreferredSize());
			// The date is placed one inner border below the user item, so the user item must be
			// located and sized first.
			creationDate.setLocation(horizontalBorder, creationUser.getY() + creationUser.getHeight() + inner_verticalBorder);
			creationDate.setSize(creationDate.getPreferredSize());
		}
	}
}
