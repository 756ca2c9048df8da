// Stand-in for NeoForge 21.1, the loader's part: builds the mod bus, constructs the @Mod classes with it, posts the registration events.
package net.neoforged.fml;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public static void load(Class<?>... modClasses) throws ReflectiveOperationException {
        IEventBus modEventBus = BusBuilder.builder().build();
        for (Class<?> modClass : modClasses) modClass.getConstructor(IEventBus.class).newInstance(modEventBus);
        modEventBus.post(new RegisterEvent());
        modEventBus.post(new RegisterPayloadHandlersEvent());
        modEventBus.post(new RegisterKeyMappingsEvent());
    }
}
