// Stand-in for Brigadier's CommandDispatcher: runs a typed line token by token through the registered tree.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Strips one leading slash, which Brigadier's dispatcher leaves as part of the first word.
        String line = input.startsWith("/") ? input.substring(1) : input;
        Map<String, Object> args = new HashMap<>();
        List<ArgumentBuilder<S, ?>> level = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String token : line.trim().split("\\s+")) {
            node = match(level, token, source, args);
            if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            level = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    /**
     * Takes the first matching literal, else the first permitted argument, never backtracking;
     * Brigadier tries every child, keeping the best parse.
     */
    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> nodes, String token, S source,
                                        Map<String, Object> args) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> n : nodes) {
            if (n instanceof LiteralArgumentBuilder<?> l && l.getLiteral().equals(token)
                    && n.getRequirement().test(source)) return n;
        }
        for (ArgumentBuilder<S, ?> n : nodes) {
            if (n instanceof RequiredArgumentBuilder<?, ?> r && n.getRequirement().test(source)) {
                args.put(r.getName(), r.getType().parse(token));
                return n;
            }
        }
        return null;
    }
}
