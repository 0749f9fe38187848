/*
 * Shows an article's halal certifications in one table that fills the whole panel. setNode binds
 * the table model to the article's certification list child. setEnabled turns the table on only
 * when the panel is enabled and the article's halal flag is true. Committing and validation are
 * both delegated to the table.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ArticleHalalCertificationTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class HalalCertificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> {

	private static final long serialVersionUID = 1L;
	private ArticleHalalCertificationTable halalCertificationTable;

	public HalalCertificationDetailsPanel(RowEditor<BasicArticleLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.HalalCertification);

		@SuppressWarnings("rawtypes")
		RowEditor rowEditor = editor;
		// The editor is passed on as a raw RowEditor to fit the table's constructor.
		halalCertificationTable = new ArticleHalalCertificationTable(provider, rowEditor);
		setCustomLayouter(new Layout());
		addToView(halalCertificationTable);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		boolean enable = isEnabled;
		try {
			// If the halal flag cannot be read, for example because the node is missing or the
			// value is null and unboxing fails, the exception is swallowed and the table follows
			// the panel's own enabled state.
			Boolean isHalal = (Boolean) editor.getModel().getNode().getChildNamed(BasicArticleComplete_.halal).getValue();
			enable = enable && isHalal;
		} catch (Exception e) {

		}
		halalCertificationTable.setEnabled(enable);
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		List<RemoteCommitter> committers = new ArrayList<RemoteCommitter>();
		List<RemoteCommitter> c = halalCertificationTable.commitImage();
		if (c != null) {
			committers.addAll(c);
		}
		if (committers.isEmpty()) {
			return null;
		}
		return committers;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return halalCertificationTable.validateRow();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(Node<?> node) {
		// Only the table model is bound; the base setNode is not called here.
		halalCertificationTable.getModel().setNode(node.getChildNamed(BasicArticleComplete_.halalCertifications));
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = new ArrayList<Component>();
		CheckedListAdder.addToList(focusComponents, halalCertificationTable);
		return focusComponents;
	}

	@Override
	public void requestFocusInWindowNow() {
		// nothing
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The table sits at the origin and takes the full size of the parent, with no border.
			halalCertificationTable.setLocation(0, 0);
			halalCertificationTable.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is fixed at 200, and the width of 0 leaves the width to the
			// surrounding layout.
			return new Dimension(0, 200);
		}

	}

}
