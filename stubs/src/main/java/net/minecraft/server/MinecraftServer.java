// Stand-in for Minecraft 1.21.1 and NeoForge 21.1: the server that ticks its levels, posts the
// server tick event and runs the tasks told to it right after the tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private final PlayerList playerList = new PlayerList();
    private int tickCount;

    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void tell(TickTask task) {
        tasks.add(task);
    }

    /** One server tick: every level ticks, ServerTickEvent.Post is posted, then every task told so far runs. */
    public void tickServer() {
        tickCount++;
        levels.forEach(ServerLevel::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
    }
}
