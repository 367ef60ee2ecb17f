/*
 * Edits the written common config file as text, has the loader read it again, and checks that the
 * Coal Pickaxe mines with the new values. Each test saves the file first and writes it back
 * afterwards, so its edits never reach other tests.
 */
package br.com.dorvelia.ultimatepickaxes.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest extends ModTest {
    private static final Path FILE = GAME_DIR.resolve("config").resolve("ultimatepickaxes-common.toml");
    private final BlockPos pos = new BlockPos(0, 64, 2);
    /**
     * The file text before the test, read again for each test.
     */
    private String original;

    @BeforeEach
    void keepFile() throws IOException {
        original = Files.readString(FILE);
    }

    @AfterEach
    void restoreFile() throws IOException {
        Files.writeString(FILE, original);
        // Reloading after the restore puts the in-memory values back as well, not just the file.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, GAME_DIR.resolve("config"));
    }

    /** Writes the file with each (old, new) text pair replaced and has the loader read it. */
    private void loadEdited(String... pairs) throws IOException {
        String text = original;
        // Pairs apply in order, each to the result of the previous one; an old text that is not
        // found changes nothing, and an odd count throws on the missing partner.
        for (int i = 0; i < pairs.length; i += 2) {
            text = text.replace(pairs[i], pairs[i + 1]);
        }
        Files.writeString(FILE, text);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, GAME_DIR.resolve("config"));
    }

    /** The Coal Pickaxe mines coal ore on a level whose every roll passes and gives 0 extra. */
    private ServerPlayer mineCoalOre() {
        level = new ServerLevel(server, Level.OVERWORLD, fixedRandom(0f));
        ServerPlayer player = player(PickaxeRegister.COAL_PICKAXE.get());
        breaks(player, Blocks.COAL_ORE, pos);
        return player;
    }

    @Test
    void valuesEditedInTheFileAreWhatThePickaxeMinesWith() throws IOException {
        // With every roll fixed, raising minExtraCoal to 10 and lowering coalXPMin to 0 gives
        // exactly 10 coal and no XP.
        loadEdited("minExtraCoal = 1", "minExtraCoal = 10", "coalXPMin = 2", "coalXPMin = 0");

        ServerPlayer player = mineCoalOre();

        assertEquals(10, dropped(Items.COAL));
        assertEquals(0, player.totalExperience);
    }

    @Test
    void outOfRangeValuesAreClampedWrongTypedOnesResetAndTheFileRewritten() throws IOException {
        // 11 is above the allowed range and is clamped to 10, a string where a number belongs is
        // reset to its default of 2, and 0 for maxBonusCoal is in range and kept.
        loadEdited("minExtraCoal = 1", "minExtraCoal = 11", "coalXPMin = 2", "coalXPMin = \"0\"",
                "maxBonusCoal = 3", "maxBonusCoal = 0");

        ServerPlayer player = mineCoalOre();

        assertEquals(10, dropped(Items.COAL));
        assertEquals(2, player.totalExperience);
        // The loader rewrites the file with the corrected values: 10 in place of 11, coalXPMin
        // back at its default, and the valid 0 left as written.
        assertEquals(original.replace("maxBonusCoal = 3", "maxBonusCoal = 0").replace("minExtraCoal = 1", "minExtraCoal = 10"),
                Files.readString(FILE));
    }
}
