/*
 * Configures the shared ContentDetailsPanel to edit a product variant's allergen
 * cross-contamination declarations. The constructor passes the variant's state field, the
 * declaration's characteristic field, the title, the ALLERGEN declaration type and a true flag.
 * The overrides name the declaration list, the characteristic class to offer, the traces flag and
 * the state field, and the panel starts collapsed.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.ContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.List;

public class CrossContaminationDetailsPanel
		extends ContentDetailsPanel<ProductVariantComplete, AllergenDeclarationComplete, AllergenCharacteristicComplete> {

	private static final long serialVersionUID = 1L;

	public CrossContaminationDetailsPanel(RowEditor editor, RDProvider provider) {
		super(editor, provider, ProductVariantComplete_.state, AllergenDeclarationComplete_.characteristic,
				Words.CrossContamination,
				DeclarationType.ALLERGEN, true);
		// Starts collapsed, so the declarations are visible only after the user expands the panel.
		setExanded(false);
	}

	@Override
	public DtoField<List<AllergenDeclarationComplete>> getAttribute() {
		// The declarations are read from and written to the variant's productContentDeclarations
		// list.
		return ProductVariantComplete_.productContentDeclarations;
	}

	@Override
	public Class<AllergenCharacteristicComplete> getAllAttributeName() {
		// The characteristic class whose entries the base panel works with.
		return AllergenCharacteristicComplete.class;
	}

	@Override
	public DtoField<Boolean> getTracesAttribute() {
		// Per-declaration Boolean that marks a declaration as traces only.
		return AllergenDeclarationComplete_.containsTraces;
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		// Unlike the constructor, which passes ProductVariantComplete_.state, this returns the
		// state field declared on ProductVariantLight_.
		return ProductVariantLight_.state;
	}
}
