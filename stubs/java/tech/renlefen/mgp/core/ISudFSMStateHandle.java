// Stand-in for the SUD game SDK's ISudFSMStateHandle (tech.renlefen.mgp.core, the SDK under a renamed package no registry serves): the game engine's answer handle.
package tech.renlefen.mgp.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);
}
