/*
 * Abstract base for recipe content declaration panels. It fixes the edited type to RecipeComplete
 * and forwards the caller's settings to ContentDetailsPanel, adding true as the last argument.
 * Subclasses choose the declaration type V and the characteristic type C.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.ContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContentCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.ContentDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public abstract class RecipeContentDetailsPanel<V extends ContentDeclarationComplete, C extends ContentCharacteristicComplete>
		extends ContentDetailsPanel<RecipeComplete, V, C> {

	private static final long serialVersionUID = 1L;

	public RecipeContentDetailsPanel(final RowEditor<RecipeComplete> editor, final RDProvider provider,
			final DtoField<ModificationStateE> stateField, final DtoField<C> characteristicField, final String title,
			final ContentDetailsPanel.DeclarationType type) {
		super(editor, provider, stateField, characteristicField, title, type, true);
	}

	/**
	 * Returns RecipeVariantLight_.state in every case, whatever stateField was passed to the
	 * constructor.
	 */
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return RecipeVariantLight_.state;
	}

}
