/*
 * Declares deferred registers for items and creative tabs under the "worldledger" namespace,
 * holding one ledger book item that stacks to 1 and a tab that lists the book and uses it as its
 * icon. The register method must be handed the mod event bus while the mod is being constructed,
 * because LEDGER_BOOK.get() only works once item registration has run.
 */
package com.example.worldledger.items;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WorldLedgerItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("worldledger");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "worldledger");

    public static final DeferredItem<LedgerBookItem> LEDGER_BOOK = ITEMS.register("ledger_book", () -> new LedgerBookItem(new Item.Properties().stacksTo(1)));

    /**
     * The icon and displayItems lambdas resolve LEDGER_BOOK lazily, when the tab is built or
     * displayed, which happens after the items are registered.
     */
    public static final Supplier<CreativeModeTab> LEDGER_TAB = CREATIVE_MODE_TABS.register("ledger_tab", () -> CreativeModeTab.builder()
            .icon(() -> new ItemStack(LEDGER_BOOK.get()))
            .title(Component.translatable("itemGroup.worldledger.general"))
            .displayItems((params, output) -> {
                output.accept(LEDGER_BOOK.get());
            }).build());

    /**
     * Without attaching both registers to the mod bus, none of these entries is ever registered.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
