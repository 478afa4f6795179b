// Stand-in for Minecraft 1.20.1's BlockPosArgument: "x y z" with integers or `~`/`~N` relative parts.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<Coordinates> {
    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_118242_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        return context.getArgument(name, Coordinates.class).resolve(context.getSource().m_81371_());
    }

    /**
     * Accepts only integer or `~` parts; Minecraft's BlockPosArgument also takes `^` local
     * coordinates, which this parser does not handle.
     */
    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int[] values = new int[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
                }
                reader.skip();
            }
            relative[i] = reader.canRead() && reader.peek() == '~';
            if (relative[i]) {
                reader.skip();
            }
            if (!relative[i] || reader.canRead() && reader.peek() != ' ') {
                values[i] = reader.readInt();
            }
        }
        return new Coordinates(values, relative);
    }
}
