/*
 * Shows a modification state as Accepted, Draft or None, taking the state either directly or from
 * a recipe variant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ModificationStateEConverter implements Converter<Object, String> {

	@Override
	public String convert(final Object o, final Node<Object> currentNode, final Object... param) {
		ModificationStateE e = null;
		if (o instanceof RecipeVariantComplete) {
			e = ((RecipeVariantComplete) o).getState();
		} else if (o instanceof ModificationStateE) {
			e = (ModificationStateE) o;
		}
		// Identity comparison suffices for enum constants; null, other states and values of any
		// other type all end in Words.None.
		if (e == ModificationStateE.ACCEPTED) {
			return Words.Accepted;
		}
		if (e == ModificationStateE.DRAFT) {
			return Words.Draft;
		}
		return Words.None;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
