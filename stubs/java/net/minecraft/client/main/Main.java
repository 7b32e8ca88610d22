// Stand-in for Minecraft's main class: plays one action a line from standard input, each followed by a tick and a frame.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Main {
    public static void main(String[] args) throws IOException {
        Minecraft client = new Minecraft();
        ItemInHandRenderer renderer = new ItemInHandRenderer();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            Screen screen = client.screen;
            switch (words[0]) {
                case "hold" -> client.player.setMainHandItem(arg.isEmpty() ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.getValue(arg)));
                case "press" -> client.keyMappings.stream().filter(key -> key.getName().equals(arg)).forEach(KeyMapping::click);
                case "click" -> {
                    String[] xy = arg.split(" ");
                    if (screen != null) screen.mouseClicked(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
                }
                case "type" -> arg.chars().forEach(c -> {
                    if (screen != null) screen.charTyped((char) c);
                });
                case "escape" -> {
                    if (screen != null) screen.onClose();
                }
                case "mods" -> {
                    Screen mods = new Screen(Component.literal("Mods")) {
                    };
                    client.setScreen(mods);
                    for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class, arg)) {
                        client.setScreen(api.getModConfigScreenFactory().create(mods));
                    }
                }
                default -> System.out.println("unknown action: " + line);
            }
            ClientTickEvents.END_CLIENT_TICK.invoke(client);

            if (client.screen != null) {
                System.out.println("screen " + client.screen.getTitle().getString());
                client.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
            } else {
                PoseStack poseStack = new PoseStack();
                renderer.renderArmWithItem(client.player, 0, 0, InteractionHand.MAIN_HAND, 0, client.player.getMainHandItem(), 0, poseStack, new SubmitNodeCollector(), 0);
                if (!poseStack.isEmpty()) throw new IllegalStateException("Pose stack not back at its base");
            }
        }
    }
}
