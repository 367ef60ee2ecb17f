// Stand-in for Minecraft 1.21.1: the server that ticks its levels and runs the tasks told to it
// once their tick has come.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private int tickCount;

    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void tell(TickTask task) {
        tasks.add(task);
    }

    /** One server tick: every level ticks, then the tasks due by this tick run. */
    public void tickServer() {
        tickCount++;
        levels.forEach(ServerLevel::tick);
        List<TickTask> due = tasks.stream().filter(task -> task.getTick() <= tickCount).toList();
        tasks.removeAll(due);
        due.forEach(TickTask::run);
    }
}
