/*
 * Stowing list templates with variants, for a generic variant-template details panel: this class
 * supplies the type-specific pieces the base class asks for. Reloading a template or its variants
 * goes through StowingListServiceManager. Copying goes through CopyTemplateToolkit. A new variant
 * is reset to a blank draft. No extra remote committers are contributed.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StowingListTemplateVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class TemplateDetailsPanel extends AVariantTemplateDetailsPanel<StowingListTemplateLight, StowingListTemplateVariantLight> {

	private static final long serialVersionUID = 1L;

	public TemplateDetailsPanel(final RowEditor<StowingListTemplateLight> rowEditor, final RDProvider rdProvider) {
		super(rowEditor, rdProvider);
		// Registers COPY_FROM_TEMPLATE on the same provider passed to the superclass, so that
		// right is added to whatever the base class checks.
		rdProvider.addAccessRightToUseItAnyway(ProductAccess.COPY_FROM_TEMPLATE);
	}

	/**
	 * Fixed answer: a template counts as selected no matter what the panel currently shows.
	 */
	public boolean isTemplateSelected() {
		return true;
	}

	@Override
	public boolean isAccessible() {
		// Always reports the panel as accessible; it does not consult the rights provider.
		return true;
	}

	@Override
	public Converter<?, String> getVariantViewConverter() {
		return ConverterRegistry.getConverter(StowingListTemplateVariantConverter.class);
	}

	@Override
	public SearchTextField2<StowingListTemplateLight> createSearchField() {
		// Each call builds a new search field bound to its own fresh DTOProxyNode, with the
		// factory flag set to false.
		return SearchTextField2Factory.getStowingTemplateSearchField(false, new DTOProxyNode());
	}

	@Override
	public String getSearchFieldTitle() {
		return Words.StowingListTemplate;
	}

	@Override
	public StowingListTemplateLight reloadItem(final StowingListTemplateLight master) throws ClientServerCallException {
		StowingListServiceManager stowingListService = ServiceManagerRegistry.getService(StowingListServiceManager.class);
		// Only the master's id is sent; the server's complete template is unwrapped from the
		// response and replaces the passed master.
		return stowingListService.getStowingListTemplateComplete(new StowingListTemplateReference(master.getId())).getValue();
	}

	@Override
	public Class<StowingListTemplateLight> getVariantMasterClass() {
		return StowingListTemplateLight.class;
	}

	@Override
	public List<StowingListTemplateVariantLight> reloadVariants(final List<StowingListTemplateVariantLight> selected)
			throws ClientServerCallException {
		List<StowingListTemplateVariantReference> refs = new ArrayList<>();
		// Each selected variant is passed directly as a reference, so an empty selection sends an
		// empty list to the service.
		refs.addAll(selected);
		StowingListServiceManager stowingListService = ServiceManagerRegistry.getService(StowingListServiceManager.class);
		return stowingListService.getVariants(new ListWrapper<>(refs)).getList();
	}

	@Override
	public StowingListTemplateLight copyItem(final StowingListTemplateLight master, final StowingListTemplateVariantLight variant,
			final boolean upload, final boolean copyAll) throws ClientServerCallException {
		StowingListTemplateComplete mm;
		// The cast requires master to already be a complete template, such as one returned by
		// reloadItem; otherwise it throws ClassCastException. With copyAll true the toolkit
		// receives null instead of the chosen variant.
		mm = CopyTemplateToolkit.copyStowingListTemplate((StowingListTemplateComplete) master, copyAll ? null : variant, false);
		// the first variant of the copy becomes the current one
		mm.setCurrentVariant((StowingListTemplateVariantLight) mm.getVariants().get(0));
		return mm;
	}

	@Override
	public Class<StowingListTemplateVariantLight> getVariantClass() {
		return StowingListTemplateVariantLight.class;
	}

	@Override
	public void initNewVariant(final StowingListTemplateLight m) {
		// Requires a current variant to exist; its name is cleared and its state forced to DRAFT.
		m.getCurrentVariant().setName("");
		m.getCurrentVariant().setState(ModificationStateE.DRAFT);
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		// A new empty list on every call, so this panel adds no remote committers.
		return new ArrayList<>();
	}

}
