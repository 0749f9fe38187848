/*
 * Lists the legs of a stowing list template in a LegTable of the STOWINGLIST kind that fills the
 * panel. setNode binds the table to the legs child of the editor model's node, not of the node it
 * is given. Validation is delegated entirely to the table. Editing is possible only while the
 * template is in draft state, and kill releases the table.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.LegTable;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class LegsDetailsPanel extends StateDependantDetailsPanel<StowingListTemplateLight> {

	private static final long serialVersionUID = 1L;
	private LegTable table;
	private TemplateDetailsPanel templatePanel;

	public LegsDetailsPanel(RowEditor<StowingListTemplateLight> editor, TemplateDetailsPanel templatePanel,
			RDProvider provider) {
		super(editor, provider);
		this.templatePanel = templatePanel;
		this.setTitleText(Words.Legs);
		this.setCustomLayouter(new Layout());
		this.table = new LegTable(null, provider, LegTable.LegTableType.STOWINGLIST, true);
		// The table's progress is set to 1.0f once, here at construction.
		this.table.getTable().setProgress(1.0f);
		this.addToView(this.table);
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return StowingListTemplateVariantLight_.state;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// This is the table's own preferred size with one extra pixel of height; for example,
			// a 400 by 120 table asks for 400 by 121.
			return new Dimension((int) LegsDetailsPanel.this.table.getPreferredSize().getWidth(),
					(int) (LegsDetailsPanel.this.table.getPreferredSize().getHeight() + 1));
		}

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int h = parent.getHeight();
			LegsDetailsPanel.this.table.setLocation(0, 0);
			// The table is stretched over the parent's current width and height.
			LegsDetailsPanel.this.table.setSize(w, h);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return this.table.validateTable();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// As in the other detail panels, the table is enabled only if the caller allows it and the
		// template is in draft state.
		boolean isDraft = this.isStateDraft();
		isEnabled = isEnabled && isDraft;
		boolean e = true;
		isEnabled = isEnabled && e;
		super.setEnabled(isEnabled);
		this.table.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// The guard makes repeated kill calls harmless, since the table is null after the first
		// call.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Once killed, this returns null rather than an empty list, so callers must handle null.
		if (this.table != null) {
			return this.table.getFocusComponents();
		}
		return null;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The child is read from the editor model's node rather than from the parameter, so it
		// depends on the model already holding the current template.
		this.table.setNode(this.editor.getModel().getNode().getChildNamed(StowingListTemplateComplete_.legs));
	}

}
