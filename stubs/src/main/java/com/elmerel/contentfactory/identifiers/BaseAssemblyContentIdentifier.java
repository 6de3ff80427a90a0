/*
 * Stand-in for the Elmerel content factory framework's base assembly
 * identifier, which is not available.
 */
package com.elmerel.contentfactory.identifiers;

public abstract class BaseAssemblyContentIdentifier extends BaseContentIdentifier
    implements AssemblyContentIdentifier {

    private int _assemblyId = -1;

    public void setAssemblyId(int value) {
        _assemblyId = value;
    }

    public int getAssemblyId() {
        return _assemblyId;
    }
}
