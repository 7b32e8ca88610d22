// Stand-in for Minecraft's EditBox: a text field that shows its value and tells its responder of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, Component.literal(""));
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        this.value = value;
        setMessage(Component.literal(value));
        if (responder != null) responder.accept(value);
    }

    @Override
    public void charTyped(char character) {
        setValue(value + character);
    }
}
