// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.network.event;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends net.neoforged.bus.api.Event {
    /**
     * The version string is ignored in this stub.
     */
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(); }
}
