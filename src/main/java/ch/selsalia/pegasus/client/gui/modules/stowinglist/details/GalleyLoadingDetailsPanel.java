/*
 * Shows the load configurations of a stowing list template in a GalleyLoadingTable that fills the
 * whole panel. The table is editable only while the template state is draft. setNode hands the
 * table the loadConfigurations child of the given node. kill releases the table, after which the
 * panel must not be used again.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.GalleyLoadingTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class GalleyLoadingDetailsPanel extends StateDependantDetailsPanel<StowingListTemplateLight> {

	private static final long serialVersionUID = 1L;
	private GalleyLoadingTable table;

	public GalleyLoadingDetailsPanel(RowEditor<StowingListTemplateLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.GalleyLoading);
		// The table is built against the complete variant's loadConfigurations field, while
		// setNode picks the child through the light variant's field of the same name.
		this.table = new GalleyLoadingTable(provider, StowingListTemplateVariantComplete_.loadConfigurations);

		this.setCustomLayouter(new Layout());

		this.addToView(this.table);
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return StowingListTemplateVariantLight_.state;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.table.requestFocusInWindowNow();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Nothing is ever added, so this panel always reports no validation problems.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The caller's flag is combined with the draft state, so setEnabled(true) on a non-draft
		// template still disables both the panel and the table.
		boolean isDraft = this.isStateDraft();
		isEnabled = isEnabled && isDraft;
		super.setEnabled(isEnabled);
		this.table.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// Returning early makes a second kill harmless; otherwise it would call kill on a table
		// that is already null.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.table);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// A row being added has its DTO passed to ensureCurrentLocation before the table is bound,
		// so the new template goes through that step before it is shown.
		if (this.editor.getModel().isAddRow()) {
			StowingListTemplateLight dto = (StowingListTemplateLight) this.editor.getModel().getNode().getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		this.table.setNode(node.getChildNamed(StowingListTemplateVariantLight_.loadConfigurations));
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width is 0, so only the height of 250 pixels is requested; the parent decides
			// the width.
			return new Dimension(0, 250);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The table is placed at the origin and stretched to the parent's full size, so it is
			// the panel's only visible content.
			GalleyLoadingDetailsPanel.this.table.setLocation(0, 0);
			GalleyLoadingDetailsPanel.this.table.setSize(parent.getSize());
		}

	}

}
