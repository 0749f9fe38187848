/*
 * Maps each AllergenDeclarationStateE constant to the Words label with the matching camel-case
 * name, for example QUALITY_GATE_1_APPROVED to Words.QualityGate1Approved. A null state yields
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class BasicArticleAllergenStateConverter implements Converter<AllergenDeclarationStateE, String> {

	@Override
	public String convert( AllergenDeclarationStateE o, Node<AllergenDeclarationStateE> currentNode, Object... param ) {

		if ( o == null ) {
			return NULL_RETURN;
		}

		switch ( o ) {
		case ACTIVE_NON_FOOD:
			return Words.ActiveNonFood;
		case MANUALLY_APPROVED:
			return Words.ManuallyApproved;
		case NEW_NOT_RELEASED:
			return Words.NewNotReleased;
		case PROCESSING:
			return Words.Processing;
		case QUALITY_GATE_1_APPROVED:
			return Words.QualityGate1Approved;
		case SPECIFICATION_APPROVED:
			return Words.SpecificationApproved;
		case SPECIFICATION_BLOCKED:
			return Words.SpecificationBlocked;
		case SPECIFICATION_PARKED:
			return Words.SpecificationParked;
		case WAITING_FOR_QUALITY_GATE_1:
			return Words.WaitingForQualityGate1;
		case WAITING_FOR_SUPPLIER:
			return Words.WaitingForSupplier;
		// Only the ten states listed above have labels; any other constant falls through to
		// NULL_RETURN until a case is added here.
		default:
			return NULL_RETURN;

		}

	}

	@Override
	public Class<? extends AllergenDeclarationStateE> getParameterClass() {
		return AllergenDeclarationStateE.class;
	}

}
