// Stand-in for Bento GUI (another mod): how a value element shows its value.
package dev.calbenex.bento_gui.client.util;

import java.util.function.Function;

import net.minecraft.class_2561;

public final class ValueFormatters {
    public static final Function<Boolean, class_2561> BOOLEAN_ENABLED_DISABLED =
            value -> class_2561.method_43470(value ? "Enabled" : "Disabled");

    private ValueFormatters() {}
}
