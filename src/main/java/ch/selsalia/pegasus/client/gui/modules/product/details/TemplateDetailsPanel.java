/*
 * Adapts the generic variant template panel to products: it searches products, reloads a chosen
 * product and its variants through the supply service, and copies a template product into a new
 * one. Each copy gets a fresh sales price, and a new variant gets an empty name and DRAFT state.
 * commitParagraph collects file uploads for the image of the first variant and, for complex
 * variants, for the image of each component group. It takes only files without an id, and each
 * upload gets a callback that writes the stored reference into both the node and the DTO. Access
 * depends on the write right COPY_FROM_TEMPLATE.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.ProductVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TemplateDetailsPanel extends AVariantTemplateDetailsPanel<ProductComplete, ProductVariantLight> {

	private static final long serialVersionUID = 1L;

	public TemplateDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider) {
		super(editor, provider);

		// The same right is checked by isAccessible below.
		provider.addAccessRightToUseItAnyway(ProductAccess.COPY_FROM_TEMPLATE);
	}

	@Override
	public boolean isAccessible() {
		return this.provider.isWritable(ProductAccess.COPY_FROM_TEMPLATE);
	}

	@Override
	public Converter<?, String> getVariantViewConverter() {
		return ConverterRegistry.getConverter(ProductVariantConverter.class);
	}

	@Override
	public SearchTextField2<ProductComplete> createSearchField() {
		return SearchTextField2Factory.getProductSearchField(false, new DTOProxyNode<ProductComplete>());
	}

	@Override
	public String getSearchFieldTitle() {
		return Words.TemplateProduct;
	}

	@Override
	public ProductComplete reloadItem(ProductComplete item) throws ClientServerCallException {
		// The given item acts as a reference, and the complete product is fetched from the supply
		// service.
		return ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getProductByReference(item).getValue();
	}

	@Override
	public Class<ProductComplete> getVariantMasterClass() {
		return ProductComplete.class;
	}

	@Override
	public List<ProductVariantLight> reloadVariants(List<ProductVariantLight> variants)
				throws ClientServerCallException {
		// The light variants are passed as references to the service, and the returned list is
		// sorted in descending natural order, because the comparator swaps its arguments.
		List<ProductVariantReference> refs = new ArrayList<>();
		refs.addAll(variants);
		List<ProductVariantLight> returns = ServiceManagerRegistry
					.getService(SupplyServiceManager.class)
						.getProductVariantsByReferences(new ListWrapper<ProductVariantReference>(refs)).getList();
		Collections.sort(returns, (o1, o2) -> {
			return o2.compareTo(o1);
		});
		return returns;
	}

	@Override
	public ProductComplete copyItem(ProductComplete master, ProductVariantLight variant, boolean upload,
				boolean copyAllVariants) throws ClientServerCallException {
		// When copyAllVariants is true, null is passed as the variant so that every variant is
		// copied; otherwise only the given variant is copied.
		ProductComplete product = CopyTemplateToolkit.copyProduct(master, copyAllVariants
					? null
					: variant, false);
		// The copy's current variant gets a new, empty PriceComplete as its sales price.
		product.getCurrentVariant().setSalesPrice(new PriceComplete());
		return product;
	}

	@Override
	public Class<ProductVariantLight> getVariantClass() {
		return ProductVariantLight.class;
	}

	@Override
	public void initNewVariant(ProductComplete newVariant) {
		newVariant.getCurrentVariant().setName("");
		newVariant.getCurrentVariant().setState(ModificationStateE.DRAFT);
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		List<RemoteCommitter> committers = new ArrayList<>();
		// Only the first entry in the variants list is inspected; a product with no variants
		// yields an empty committer list.
		if (this.editor.getModel().getNode().getChildNamed(ProductComplete_.variants).getChildCount() > 0) {
			ProductVariantComplete pvl = (ProductVariantComplete) this.editor
						.getModel().getNode().getChildNamed(ProductComplete_.variants).getChildAt(0)
						.getValue(ProductVariantComplete.class);
			Node imageNode = this.editor
						.getModel().getNode().getChildNamed(ProductComplete_.variants).getChildAt(0)
						.getChildNamed(ProductVariantComplete_.imageReference);
			PegasusFileComplete file = (PegasusFileComplete) imageNode.getValue();
			// A file with no id is uploaded from its local file, and files that already have an id
			// are left alone.
			if (file != null && file.getId() == null) {
				FileCommitter committer = new FileCommitter(file.getLocalFile());
				// The write-back stores the uploaded reference in the image node and in the
				// variant DTO, so both hold the same reference.
				committer.setWriteBackAlgorithm(reference -> {
					imageNode.setValue(reference, 0);
					pvl.setImageReference(reference);
				});
				committers.add(committer);
			}
			if ((Object) pvl instanceof ComplexProductVariantComplete) {
				Node variant = this.editor
							.getModel().getNode().getChildNamed(ProductComplete_.variants).getChildAt(0);
				Iterator<Node> it = variant
							.getChildNamed("productComponentGroups") //$NON-NLS-1$
							.getFailSafeChildIterator();
				while (it.hasNext()) {
					Node group = it.next();
					SimpleProductComponentGroupComplete pg = (SimpleProductComponentGroupComplete) group
								.getValue(SimpleProductComponentGroupComplete.class);
					Node gImg = group.getChildNamed(SimpleProductComponentGroupComplete_.image);
					PegasusFileComplete groupFile = (PegasusFileComplete) gImg
								.getValue(PegasusFileComplete.class);
					// The same upload rule applies to each group image: only a group file without
					// an id gets a committer, which writes the reference into the group node and
					// the group DTO.
					if (groupFile != null && groupFile.getId() == null) {
						FileCommitter committer = new FileCommitter(groupFile.getLocalFile());
						committer.setWriteBackAlgorithm(reference -> {
							gImg.setValue(reference, 0);
							pg.setImage(reference);
						});
						committers.add(committer);
					}
				}
			}
		}
		return committers;
	}

}
