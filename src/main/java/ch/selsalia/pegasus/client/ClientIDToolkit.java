package ch.selsalia.pegasus.client;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * This Toolkit contains convenience methods to set the transient ids used on client side in a
 * DTO.
 */
public class ClientIDToolkit {

	/**
	 * This method recursively iterates through the given transfer object an initialises all client
	 * ids in all dtos and embedded dtos of the tree.
	 * 
	 * @param stw
	 *            the transfer Object on which the client oids have to be initialised.
	 * @throws InvokerException
	 *             if reading dto fields failed.
	 */
	public static void initClientIds(ADTO stw) throws InvokerException {
		initClientIds(stw, null);
	}

	/**
	 * This method recursively iterates through the given transfer object an initialises all client
	 * ids in all dtos and embedded dtos of the tree.
	 * 
	 * @param stw
	 *            the transfer Object on which the client oids have to be initialised.
	 * @param checkedDTOs
	 *            the list which is used to keep track of the already processed DTOs.
	 * @throws InvokerException
	 *             if reading dto fields failed.
	 */
	public static void initClientIds(ADTO stw, List<?> checkedDTOs) throws InvokerException {
		// A null list starts a fresh traversal; passing the same list across calls keeps already
		// visited DTOs from being processed again.
		if (checkedDTOs == null) {
			checkedDTOs = new ArrayList<>();
		}
		if (!checkedDTOs.contains(stw)) {
			((List<Object>) checkedDTOs).add(stw);
			// An existing client id is kept, so running this twice on the same tree does not
			// renumber DTOs.
			if (stw.getClientOId() == null) {
				stw.setClientOId(ADTO.getNextId());
			}
		}
		// Every field of the DTO, as returned by Invoker, is inspected, so nested DTOs, embedded
		// DTOs and lists of them are all reached.
		for (Field field : Invoker.getAllFields(stw.getClass(), null)) {
			Object o = Invoker.getFieldValue(field, stw);
			processObject(o, checkedDTOs);
		}
	}

	@SuppressWarnings("unchecked")
	private static void processObject(Object o, List checkedDTOs) throws InvokerException {
		// Only ADTO, AEmbeddedDTO and List values are followed; maps, sets and arrays are not
		// descended into.
		if (o instanceof ADTO) {
			ADTO dto = (ADTO) o;
			// The visited check guards against cycles between DTOs; contains() goes through
			// equals, so two distinct DTOs that compare equal are treated as one and only the
			// first gets visited.
			// initClientIds marks the DTO visited and gives it a client id before its fields.
			if (checkedDTOs != null && !checkedDTOs.contains(dto)) {
				initClientIds(dto, checkedDTOs);
			}
		} else if (o instanceof AEmbeddedDTO) {
			AEmbeddedDTO embeddedDto = (AEmbeddedDTO) o;
			if (checkedDTOs != null && !checkedDTOs.contains(embeddedDto)) {
				checkedDTOs.add(embeddedDto);
				initClientIds(embeddedDto, checkedDTOs);
			}
		} else if (o instanceof List) {
			for (Object item : ((List) o)) {
				processObject(item, checkedDTOs);
			}
		}
	}

	/**
	 * This method recursively iterates over the tree of the given embedded dto and initialises all
	 * client ids in all embedded dtos.
	 * 
	 * @param stw
	 *            the transfer Object on which the client oids have to be initialised.
	 * @param checkedDTOs
	 *            the list which is used to keep track of the already processed DTOs.
	 * @throws InvokerException
	 *             if reading dto fields failed.
	 */
	public static void initClientIds(AEmbeddedDTO stw, List checkedDTOs) throws InvokerException {
		// Unlike the ADTO overload, a null list is not replaced here, and processObject then skips
		// every nested DTO.
		for (Field field : Invoker.getAllFields(stw.getClass(), null)) {
			Object o = Invoker.getFieldValue(field, stw);
			processObject(o, checkedDTOs);
		}
	}
}
