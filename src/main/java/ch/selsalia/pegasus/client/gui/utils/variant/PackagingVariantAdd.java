/*
 * Creates new packaging-quantity variants for a basic article, optionally copying the packing
 * quantities of an existing variant, and tells the variant code which field holds a variant's
 * period.
 */
package ch.selsalia.pegasus.client.gui.utils.variant;

import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class PackagingVariantAdd extends
		AddVariantUtil<PackagingQuantityBaseComplete, BasicArticleComplete> {

	@Override
	public DtoField<PeriodComplete> getPeriodField() {
		return PackagingQuantityBaseComplete_.period;
	}

	@Override
	public PackagingQuantityBaseComplete createNewVariant(PackagingQuantityBaseComplete template, BasicArticleComplete base) {
		PackagingQuantityBaseComplete packagingQuantity = new PackagingQuantityBaseComplete();
		// Gives each new variant its own client-side id from ADTO.getNextId().
		packagingQuantity.setClientOId(ADTO.getNextId());
		// Without a template the packing quantities stay unset, and the base article is not used
		// here.
		if (template != null) {
			packagingQuantity.setPackingQuantities(CopyTemplateToolkit
				.copyPackagingQuantity(template
					.getPackingQuantities()));
		}
		return packagingQuantity;	
	}

}
