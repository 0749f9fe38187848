/*
 * Edits the transaction period of an archive row in a details view. The constructor creates one
 * period editor, installs the custom Layout and adds the editor to the view. setNode binds the
 * editor's start and end dates to the transactionStartDate and transactionEndDate children of the
 * row node. setEnabled allows editing only while the editor model is adding a row.
 */
package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete_;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<ArchiveLight>{

	private TitledPeriodEditor transactionPeriod;
	
	public ConfigurationDetailsPanel(RowEditor<ArchiveLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.CONFIGURATION);
		// The editor is created without a title and is assigned before the Layout is installed,
		// since the Layout reads this field whenever it sizes or places the view.
		transactionPeriod = new TitledPeriodEditor(null, provider);
		setCustomLayouter(new Layout());
		addToView(transactionPeriod);
	}

	@Override
	public void setNode(Node<?> node) {
		transactionPeriod.setStartDateNode(node.getChildNamed(ArchiveComplete_.transactionStartDate));
		transactionPeriod.setEndDateNode(node.getChildNamed(ArchiveComplete_.transactionEndDate));
	}

	@Override
	public void requestFocusInWindowNow() {
		transactionPeriod.requestFocusInWindowNow();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// An existing archive keeps its period fixed: setEnabled(true) while isAddRow is false
		// disables both the panel and the editor.
		boolean enabled = isEnabled && editor.getModel().isAddRow();
		super.setEnabled(enabled);
		transactionPeriod.setEnabled(enabled);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, transactionPeriod);
		return focusList;
	}
	
	private class Layout extends DefaultLayout{
		
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height is the editor's preferred height with a border above and below,
			// and the width is reported as 0.
			int h = verticalBorder;
			h +=  transactionPeriod.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			int y = verticalBorder;
			// The editor is placed at the border offset at its own preferred size and is not
			// stretched to the parent's width.
			transactionPeriod.setLocation(horizontalBorder, y);
			transactionPeriod.setSize(transactionPeriod.getPreferredSize());
			y = transactionPeriod.getY() + transactionPeriod.getHeight() + verticalBorder;
		}
	}
}
