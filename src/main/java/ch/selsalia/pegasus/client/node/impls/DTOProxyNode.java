/*
 * Proxy node that holds a DTO as its source and mirrors it into a referenced node found through
 * the default INodeCreator. Setting a value first decides by DTO identity whether the source
 * changed, and stores it if so. It then resolves the referenced node for the new source and pushes
 * the value there when that node's value differs. setValue fires a data-changed event if either
 * side changed; setValueSilent does the same work without notifying.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;

public class DTOProxyNode<T> extends ProxyNode<T> {

    public DTOProxyNode() {
        super();
    }

    public DTOProxyNode(Node node) {
        super(node);
    }

    public DTOProxyNode(T dto) {
        super(dto);
    }

    /**
     * Two ADTOs of the same class match on equal id, or on equal clientOId when neither has an id.
     * A class difference, a one-sided id, or an old value with neither key counts as changed.
     * Example: ids 5 and 5 give false, ids 5 and null give true.
     */
    private boolean updateNeeded(T oldValue, T newValue) {
        if (oldValue instanceof ADTO && newValue instanceof ADTO) {
            ADTO oDto = (ADTO) oldValue;
            ADTO nDto = (ADTO) newValue;

            if (oDto == null || nDto == null) {
                return true;
            }
            // different classes -> different
            if (!oDto.getClass().equals(nDto.getClass())) {

                if (oDto.getClass().isAssignableFrom(nDto.getClass()) && !nDto.getClass().isAssignableFrom(oDto.getClass())) {
                    // old assignable by new and not new by old -> old is superclass of new
                    return true;
                }
                if (oDto.getClass().isAssignableFrom(nDto.getClass()) && nDto.getClass().isAssignableFrom(oDto.getClass())) {
                    // old assignable by new and new by old
                    return true;
                }

                return true;
            }
            if (oDto.getId() != null) {
                if (nDto.getId() != null) {
                    if (oDto.getId().equals(nDto.getId())) {
                        return false;
                    }
                    return true;
                }
                return true;
            }
            if (nDto.getId() != null) {
                return true;
            }

            if (oDto.getClientOId() != null) {
                if (nDto.getClientOId() == null) {
                    return true;
                }
                if (oDto.getClientOId().equals(nDto.getClientOId())) {
                    return false;
                }
                return true;
            }
            return true;
        }
        else if (oldValue instanceof AEmbeddedDTO && newValue instanceof AEmbeddedDTO) {
            // Embedded DTOs match on clientOId only. An old one with a clientOId against a new one
            // without it counts as unchanged, while an old one without clientOId always counts as
            // changed.
            AEmbeddedDTO oeDTO = (AEmbeddedDTO) oldValue;
            AEmbeddedDTO neDTO = (AEmbeddedDTO) newValue;

            if (oeDTO == null || neDTO == null) {
                return false;
            }

            if (oeDTO.getClientOId() != null) {
                if (neDTO.getClientOId() != null) {
                    if (oeDTO.getClientOId().equals(neDTO.getClientOId())) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        // Reached for nulls and for values of other or mixed types, all of which count as changed.
        if (oldValue != null && newValue == null) {
            return true;
        }
        if (oldValue == null && newValue != null) {
            return true;
        }

        return true;
    }

    @Override
    protected void ensureRefNode() {
        // With no source the reference is cleared, so it never points at a node for a previous
        // value.
        if (getSource() != null) {
            setRefNode(INodeCreator.getDefaultImpl().getNode4DTO(getSource(), false, false, false));
        }
        else if (refNode != null) {
            setRefNode(null);
        }
    }

    @Override
    public boolean setValue(T val, long id) {
        T oldRefValue;
        T myOldSource = getSource();
        T myNewSource = val;

        boolean updateNeeded = updateNeeded(myOldSource, myNewSource);

        if (updateNeeded) {
            setSource(myNewSource);
        }

        // The reference is resolved after setSource, so it belongs to the new source.
        ensureRefNode();
        oldRefValue = null;
        if (refNode != null) {
            oldRefValue = refNode.getValue();
        }
        T newRefValue = val;

        boolean refUpdateNeeded = updateNeeded(oldRefValue, newRefValue);
        if (refUpdateNeeded) {
            if (refNode != null) {
                refNode.setValue(val, 0);
            }
        }

        // Only one event fires even when both the source and the referenced node changed; the
        // result is always true.
        if (updateNeeded || refUpdateNeeded) {
            fireDataChangedEvent(false);
        }
        return true;
    }

    @Override
    public boolean setValueSilent(T val, boolean allSilent, long id, NodeListener... l) {
        T oldRefValue;
        T myOldSource = getSource();
        T myNewSource = val;

        boolean updateNeeded = updateNeeded(myOldSource, myNewSource);

        if (updateNeeded) {
            setSource(myNewSource);
        }

        ensureRefNode();
        oldRefValue = null;
        if (refNode != null) {
            oldRefValue = refNode.getValue();
        }
        T newRefValue = val;
        boolean refUpdateNeeded = updateNeeded(oldRefValue, newRefValue);
        if (refUpdateNeeded) {
            if (refNode != null) {
                refNode.setValueSilent(val, allSilent, 0, l);
            }
        }
        return true;
    }

}
