/*
 * A paged journal screen over WorldLedgerClientMod.clientMemories. The search box and five
 * category tabs narrow that list into filteredMemories, five row buttons show one page of it, and
 * a right-hand pane shows the selected entry. Every input change runs updateFilter and then
 * refreshRowButtons, in that order, because the rows read the list that updateFilter has just
 * rebuilt. Selection is held as a reference to the entry object itself. Copy /tp puts an execute
 * command on the clipboard, and Delete tells the server and removes the entry from the local list
 * without waiting for a reply.
 */
package com.example.worldledger.client.screen;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.memory.MemoryType;
import com.example.worldledger.network.DeleteMemoryPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Parchment Ledger screen drawn as a minimal text-only journal.
 * Features full parchment panel layout, click-to-select rows, text wrap, and paging.
 */
public class WorldLedgerScreen extends Screen {
    /**
     * The panel size is centred by the same formula in init and render, so the widgets and the
     * drawn frame stay aligned.
     */
    private static final int WIDTH = 340;
    private static final int HEIGHT = 230;
    /**
     * Drives the number of row buttons and all the page arithmetic: the rows on a page hold
     * entries pageIndex * ROWS_PER_PAGE through pageIndex * ROWS_PER_PAGE + 4.
     */
    private static final int ROWS_PER_PAGE = 5;

    private EditBox searchBox;
    private MemoryType activeFilter = MemoryType.ALL;
    private int pageIndex = 0;
    private MemoryEntry selectedMemory = null;

    /**
     * Replaced with a new list on every updateFilter call. Row clicks index into whichever list is
     * current at click time.
     */
    private List<MemoryEntry> filteredMemories = new ArrayList<>();
    private final List<ParchmentButton> rowButtons = new ArrayList<>();
    private final List<ParchmentButton> filterButtons = new ArrayList<>();
    private ParchmentButton prevBtn;
    private ParchmentButton nextBtn;

    // Cached wrapped note lines for performance
    private MemoryEntry lastWrappedMemory = null;
    /**
     * Wrapped subtitle lines, rebuilt in render only when selectedMemory is a different object
     * from lastWrappedMemory.
     */
    private List<String> cachedWrappedNotes = List.of();

    public WorldLedgerScreen() {
        super(Component.literal("World Ledger"));
    }

    @Override
    protected void init() {
        super.init();

        // Both lists are cleared before the widgets are added, so a repeated init does not keep
        // stale buttons.
        int left = (this.width - WIDTH) / 2;
        int top = (this.height - HEIGHT) / 2;

        // Text input/search box (borderless, framed in render())
        this.searchBox = new EditBox(this.font, left + 12, top + 29, 122, 14, Component.literal("Search"));
        this.searchBox.setHint(Component.literal("Search waypoints..."));
        this.searchBox.setTextColor(0xFF140D05); // Dark ink color
        this.searchBox.setTextShadow(false);
        this.searchBox.setBordered(false); // Draw our custom border
        // Runs on each text change. It returns to page 0 so the page index cannot point past the
        // end of a shorter result list.
        this.searchBox.setResponder(s -> {
            pageIndex = 0;
            updateFilter();
            refreshRowButtons();
        });
        this.addRenderableWidget(this.searchBox);

        // Category filter tabs next to the search box
        filterButtons.clear();
        int bx = left + 144;
        // Tab x-offsets from bx are 0, 30, 70, 114 and 154. render's underline switch repeats
        // these as left + 144, 174, 214, 258 and 298, so moving a tab means changing both places.
        filterButtons.add(this.addRenderableWidget(new ParchmentButton(bx, top + 27, 28, 18, Component.literal("All"), b -> setFilter(MemoryType.ALL))));
        filterButtons.add(this.addRenderableWidget(new ParchmentButton(bx + 30, top + 27, 38, 18, Component.literal("Places"), b -> setFilter(MemoryType.PLACES))));
        filterButtons.add(this.addRenderableWidget(new ParchmentButton(bx + 70, top + 27, 42, 18, Component.literal("Storage"), b -> setFilter(MemoryType.STORAGE))));
        filterButtons.add(this.addRenderableWidget(new ParchmentButton(bx + 114, top + 27, 38, 18, Component.literal("Deaths"), b -> setFilter(MemoryType.DEATHS))));
        filterButtons.add(this.addRenderableWidget(new ParchmentButton(bx + 154, top + 27, 32, 18, Component.literal("Mobs"), b -> setFilter(MemoryType.ENTITIES))));
        // The tabs are added in the order ALL, PLACES, STORAGE, DEATHS, ENTITIES, which
        // updateFilterTabs relies on by index.
        updateFilterTabs();

        // Left hand side map markers list
        rowButtons.clear();
        int listX = left + 8;
        int listY = top + 48;
        int itemH = 26;
        for (int i = 0; i < ROWS_PER_PAGE; i++) {
            // Each row keeps its fixed slot. The entry index is computed at click time, so page 2,
            // slot 3 selects filteredMemories index 13.
            final int slot = i;
            rowButtons.add(this.addRenderableWidget(new ParchmentButton(listX, listY + i * itemH, 148, 24, Component.empty(), b -> {
                int targetIdx = pageIndex * ROWS_PER_PAGE + slot;
                // Guards clicks on slots past the end of a partly filled last page.
                if (targetIdx < filteredMemories.size()) {
                    selectedMemory = filteredMemories.get(targetIdx);
                    refreshRowButtons();
                }
            })));
        }

        // Pagination buttons in bottom left
        this.prevBtn = this.addRenderableWidget(new ParchmentButton(listX + 104, listY + (ROWS_PER_PAGE * itemH) + 4, 20, 16, Component.literal("<"), b -> {
            if (pageIndex > 0) {
                pageIndex--;
                refreshRowButtons();
            }
        }));
        this.nextBtn = this.addRenderableWidget(new ParchmentButton(listX + 128, listY + (ROWS_PER_PAGE * itemH) + 4, 20, 16, Component.literal(">"), b -> {
            // Advances only if the next page has at least one entry. With 10 entries on page 1, 10
            // < 10 is false, so the button does nothing.
            if ((pageIndex + 1) * ROWS_PER_PAGE < filteredMemories.size()) {
                pageIndex++;
                refreshRowButtons();
            }
        }));

        // Right details footer actions row at the bottom
        this.addRenderableWidget(new ParchmentButton(left + 172, top + HEIGHT - 24, 66, 18, Component.literal("Copy /tp"), b -> {
            if (selectedMemory != null) {
                // Built from the stored whole-block coordinates and dimension id. The command runs
                // only if the player pastes it.
                String cmd = "/execute in " + selectedMemory.dimension + " run tp @s " + selectedMemory.x + " " + selectedMemory.y + " " + selectedMemory.z;
                Minecraft.getInstance().keyboardHandler.setClipboard(cmd);
                if (Minecraft.getInstance().player != null) {
                    // Passing true sends the message to the action bar rather than to chat.
                    Minecraft.getInstance().player.displayClientMessage(Component.literal("§aCopied teleport command to clipboard!"), true);
                }
            }
        }));

        this.addRenderableWidget(new ParchmentButton(left + 242, top + HEIGHT - 24, 46, 18, Component.literal("Delete"), b -> {
            if (selectedMemory != null) {
                // Removes the same object from clientMemories locally, so the list updates at
                // once. The row selection matches by reference.
                PacketDistributor.sendToServer(new DeleteMemoryPayload(selectedMemory.id));
                WorldLedgerClientMod.clientMemories.remove(selectedMemory);
                // Clearing the selection first lets updateFilter auto-select the first remaining
                // entry.
                selectedMemory = null;
                updateFilter();
                // Stay on the last existing page if the current one became empty
                pageIndex = Math.min(pageIndex, Math.max(0, (filteredMemories.size() - 1) / ROWS_PER_PAGE));
                refreshRowButtons();
            }
        }));

        this.addRenderableWidget(new ParchmentButton(left + WIDTH - 48, top + HEIGHT - 24, 40, 18, Component.literal("Close"), b -> this.onClose()));

        // The initial pass also selects the first entry, so the details pane is filled on open if
        // any memories exist.
        updateFilter();
        refreshRowButtons();
    }

    /**
     * Resetting to page 0 keeps the index in range for the new, possibly shorter list.
     */
    private void setFilter(MemoryType type) {
        this.activeFilter = type;
        this.pageIndex = 0;
        updateFilterTabs();
        updateFilter();
        refreshRowButtons();
    }

    private void updateFilterTabs() {
        // Skips the update if init has not yet built all five tabs.
        if (filterButtons.size() >= 5) {
            filterButtons.get(0).setSelected(activeFilter == MemoryType.ALL);
            filterButtons.get(1).setSelected(activeFilter == MemoryType.PLACES);
            filterButtons.get(2).setSelected(activeFilter == MemoryType.STORAGE);
            filterButtons.get(3).setSelected(activeFilter == MemoryType.DEATHS);
            filterButtons.get(4).setSelected(activeFilter == MemoryType.ENTITIES);
        }
    }

    private void updateFilter() {
        // The query is lowercased and trimmed, and a blank query applies no text filter. The
        // search is case-insensitive over title, subtitle, notes and dimension; title is read
        // without a null check, so every entry needs one.
        String query = searchBox != null ? searchBox.getValue().toLowerCase().trim() : "";
        filteredMemories = new ArrayList<>();
        for (MemoryEntry m : WorldLedgerClientMod.clientMemories) {
            if (activeFilter != MemoryType.ALL && m.type != activeFilter) continue;
            if (!query.isEmpty()) {
                boolean match = m.title.toLowerCase().contains(query) ||
                                (m.subtitle != null && m.subtitle.toLowerCase().contains(query)) ||
                                (m.notes != null && m.notes.toLowerCase().contains(query)) ||
                                (m.dimension != null && m.dimension.toLowerCase().contains(query));
                if (!match) continue;
            }
            filteredMemories.add(m);
        }

        // Auto-selection happens only when nothing is selected. An entry that the filter hides
        // stays selected and is still shown in the details pane.
        if (selectedMemory == null && !filteredMemories.isEmpty()) {
            selectedMemory = filteredMemories.get(0);
        }
    }

    private void refreshRowButtons() {
        // Always at least one page: 0 entries give 1, and 6 entries give ceil(1.2) = 2.
        int maxPages = Math.max(1, (int) Math.ceil((double) filteredMemories.size() / ROWS_PER_PAGE));
        if (prevBtn != null) prevBtn.active = pageIndex > 0;
        if (nextBtn != null) nextBtn.active = (pageIndex + 1) < maxPages;

        for (int i = 0; i < ROWS_PER_PAGE; i++) {
            ParchmentButton btn = rowButtons.get(i);
            int targetIdx = pageIndex * ROWS_PER_PAGE + i;
            if (targetIdx < filteredMemories.size()) {
                MemoryEntry m = filteredMemories.get(targetIdx);
                // The colour prefix is counted in the width check. Titles over 130 px are cut to
                // 120 px and given "..".
                String title = getTypeInkColor(m.type) + m.title;
                if (font.width(title) > 130) {
                    title = font.plainSubstrByWidth(title, 120) + "..";
                }
                btn.setMessage(Component.literal(title));
                // Highlights by object identity, so the row holding the selected entry is marked
                // even after paging back to it.
                btn.setSelected(selectedMemory == m);
                btn.visible = true;
                btn.active = true;
            } else {
                btn.setMessage(Component.empty());
                btn.setSelected(false);
                // Empty slots are hidden and disabled, so they can neither be drawn nor clicked.
                btn.visible = false;
                btn.active = false;
            }
        }
    }

    /**
     * Left empty because Screen.render, called at the end of render, would otherwise draw the
     * default background over the parchment panel.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Skip the default background; render() draws its own parchment panel
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dims the world once, before the panel layers are drawn.
        this.renderTransparentBackground(guiGraphics);

        int left = (this.width - WIDTH) / 2;
        int top = (this.height - HEIGHT) / 2;

        // Draw dark outer frame
        guiGraphics.fill(left, top, left + WIDTH, top + HEIGHT, 0xFF141C2B);
        // Each layer is inset 2 px inside the last, giving a two-tone frame around two parchment
        // shades.
        guiGraphics.fill(left + 2, top + 2, left + WIDTH - 2, top + HEIGHT - 2, 0xFF243048);

        // Draw parchment paper base
        guiGraphics.fill(left + 4, top + 4, left + WIDTH - 4, top + HEIGHT - 4, 0xFFF5EFE1);

        // Inner parchment layer
        guiGraphics.fill(left + 6, top + 6, left + WIDTH - 6, top + HEIGHT - 6, 0xFFECE3CE);

        // Draw fold-center spine binder separating the book left & right
        int spineX = left + 158;
        // The spine sits in the gap between the row buttons, which end at left + 156, and the
        // details pane, which starts at left + 164.
        guiGraphics.fill(spineX, top + 26, spineX + 2, top + HEIGHT - 28, 0xFFD8CCB2);

        // Header nameplate of the journal
        guiGraphics.fill(left + 6, top + 6, left + WIDTH - 6, top + 24, 0xFF16233B); // Dark header bar
        guiGraphics.fill(left + 6, top + 23, left + WIDTH - 6, top + 24, 0xFFCCA23E); // Gold crest border

        // Title header with gold fancy glyphs & colors
        String headerTitle = "§6✦ §eWORLD LEDGER §7— Field Cartographer's Journal §6✦";
        guiGraphics.drawString(this.font, headerTitle, left + 10, top + 9, 0xFFFFFFFF, false);

        // Draw sub-tab underline for the active filter
        int filterIndicatorX;
        // The underline is placed under the active tab's button. ALL and any type without a tab
        // fall to the ALL position.
        switch (activeFilter) {
            case PLACES -> filterIndicatorX = left + 174;
            case STORAGE -> filterIndicatorX = left + 214;
            case DEATHS -> filterIndicatorX = left + 258;
            case ENTITIES -> filterIndicatorX = left + 298;
            default -> filterIndicatorX = left + 144;
        }
        int filterIndicatorW;
        switch (activeFilter) {
            case PLACES -> filterIndicatorW = 38;
            case STORAGE -> filterIndicatorW = 42;
            case DEATHS -> filterIndicatorW = 38;
            case ENTITIES -> filterIndicatorW = 32;
            default -> filterIndicatorW = 28;
        }
        guiGraphics.fill(filterIndicatorX, top + 45, filterIndicatorX + filterIndicatorW, top + 47, 0xFFCCA23E);

        // Search box backing with a thin border
        guiGraphics.fill(left + 8, top + 27, left + 138, top + 45, 0xFFFAF7F0); // Lightened box
        guiGraphics.fill(left + 8, top + 27, left + 138, top + 28, 0xFFB8A88A); // Top border
        guiGraphics.fill(left + 8, top + 44, left + 138, top + 45, 0xFFB8A88A); // Bottom border
        guiGraphics.fill(left + 8, top + 27, left + 9, top + 45, 0xFFB8A88A); // Left border
        guiGraphics.fill(left + 137, top + 27, left + 138, top + 45, 0xFFB8A88A); // Right border

        // Render Page number indicator text
        int maxPages = Math.max(1, (int) Math.ceil((double) filteredMemories.size() / ROWS_PER_PAGE));
        guiGraphics.drawString(this.font, "§8Page " + (pageIndex + 1) + " of " + maxPages, left + 10, top + HEIGHT - 38, 0xFF5C5242, false);

        // Draw right-hand paper details box
        int detailX = left + 164;
        int detailY = top + 48;
        int detailW = 168;
        int detailH = 154;
        // The details pane spans from x = left + 164 to the panel's inner edge, with a lighter
        // fill inset 1 px.
        guiGraphics.fill(detailX, detailY, detailX + detailW, detailY + detailH, 0xFFFAF7F0);
        guiGraphics.fill(detailX + 1, detailY + 1, detailX + detailW - 1, detailY + detailH - 1, 0xFFFDFBF7);

        // Details box border
        guiGraphics.fill(detailX, detailY, detailX + detailW, detailY + 1, 0xFFD8CCB4);
        guiGraphics.fill(detailX, detailY + detailH - 1, detailX + detailW, detailY + detailH, 0xFFD8CCB4);
        guiGraphics.fill(detailX, detailY, detailX + 1, detailY + detailH, 0xFFD8CCB4);
        guiGraphics.fill(detailX + detailW - 1, detailY, detailX + detailW, detailY + detailH, 0xFFD8CCB4);

        // Render details info for highlighted entry in right details pane
        if (selectedMemory != null) {
            String inkColor = getTypeInkColor(selectedMemory.type);
            
            // Draw title
            guiGraphics.drawString(this.font, inkColor + "§l" + selectedMemory.title, detailX + 8, detailY + 8, 0xFF140D05, false);
            
            // Thin sub-divider
            guiGraphics.fill(detailX + 8, detailY + 20, detailX + detailW - 8, detailY + 21, 0xFFCCA23E);
            
            // Draw detailed properties inside details panel
            guiGraphics.drawString(this.font, "§8Category: " + inkColor + selectedMemory.type.getDisplayName(), detailX + 8, detailY + 26, 0xFF2C2216, false);
            guiGraphics.drawString(this.font, "§8Dimension: §1§l" + selectedMemory.getShortDimension(), detailX + 8, detailY + 38, 0xFF2C2216, false);
            
            // Coordinates row in rich lettering
            String coords = "§4X: §0" + selectedMemory.x + "  §2Y: §0" + selectedMemory.y + "  §1Z: §0" + selectedMemory.z;
            guiGraphics.drawString(this.font, "§8Coords: " + coords, detailX + 8, detailY + 50, 0xFF2C2216, false);

            // Record timestamp
            guiGraphics.drawString(this.font, "§8Recorded: §5" + selectedMemory.getFormattedAge(), detailX + 8, detailY + 62, 0xFF2C2216, false);

            // Draw scribbled ink notes wrapped with cached reference
            if (selectedMemory.subtitle != null && !selectedMemory.subtitle.isEmpty()) {
                guiGraphics.drawString(this.font, "§8Notes & Ledger Data:", detailX + 8, detailY + 76, 0xFF5C5242, false);
                
                // Re-wraps only when a different entry is selected, so the width measuring in
                // wrapLines does not run every frame.
                if (selectedMemory != lastWrappedMemory) {
                    lastWrappedMemory = selectedMemory;
                    // Wraps to the pane width minus the 8 px margin on each side. The ink code is
                    // added only to the first word.
                    cachedWrappedNotes = wrapLines("§0" + selectedMemory.subtitle, detailW - 16);
                }

                int wy = detailY + 88;
                for (String line : cachedWrappedNotes) {
                    guiGraphics.drawString(this.font, line, detailX + 8, wy, 0xFF000000, false);
                    wy += 11;
                    // Lines are 11 px apart starting at detailY + 88. After the line at +132 the
                    // next y would be +143, which exceeds +142, so at most five lines are drawn.
                    if (wy > detailY + detailH - 12) break; // Boundary guard
                }
            }
        } else {
            // Hint text when nothing is selected
            guiGraphics.drawString(this.font, "§8Select a waypoint or record", detailX + 8, detailY + 12, 0xFF888888, false);
            guiGraphics.drawString(this.font, "§8to view expedition details.", detailX + 8, detailY + 24, 0xFF888888, false);
        }

        // Drawn last so the widgets appear on top of the panel.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Greedy wrap on single spaces: each word joins the current line while the measured width
     * stays within maxWidth. A single word wider than maxWidth is kept whole on its own line, and
     * runs of spaces yield empty words.
     */
    private List<String> wrapLines(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder current = new StringBuilder();
        for (String w : words) {
            if (current.length() == 0) {
                current.append(w);
            } else if (font.width(current + " " + w) <= maxWidth) {
                current.append(" ").append(w);
            } else {
                lines.add(current.toString());
                current = new StringBuilder(w);
            }
        }
        if (current.length() > 0) {
            lines.add(current.toString());
        }
        return lines;
    }

    /**
     * Returns a formatting-code prefix for each type. ALL and any type not listed get black.
     */
    private String getTypeInkColor(MemoryType type) {
        return switch (type) {
            case PLACES -> "§1";   // Dark Blue
            case STORAGE -> "§6";  // Gold/Orange
            case DEATHS -> "§4";   // Dark Red
            case ENTITIES -> "§2"; // Dark Green
            case TIMELINE -> "§5"; // Purple
            case BUILDS -> "§3";   // Teal
            default -> "§0";       // Black
        };
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the journal is open.
        return false;
    }
}
