/*
 * Builds a config editor for any BentoConfig by reflecting over its declared fields. method_25426
 * lays out a title, a body with a scrolling options column beside an info panel, and a footer with
 * search, Edit, Reload and Done controls. Each non-final field with a registered factory becomes a
 * row of label, editor element and reset button. Rows share the hoveredOption and focusedOption
 * fields, which fill the info panel and drive the highlight painted by the options panel. Reload
 * rebuilds the screen with the current scroll passed as startScroll, and method_25419 saves before
 * returning to parent.
 */
package dev.calbenex.bento_config.client;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.BentoConfigMain;
import dev.calbenex.bento_config.annotations.Header;
import dev.calbenex.bento_config.annotations.Hide;
import dev.calbenex.bento_config.annotations.Ignore;
import dev.calbenex.bento_config.annotations.Space;
import dev.calbenex.bento_config.util.ReflectionUtils;
import dev.calbenex.bento_gui.client.FlowAxis;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.Button;
import dev.calbenex.bento_gui.client.elements.Image;
import dev.calbenex.bento_gui.client.elements.Label;
import dev.calbenex.bento_gui.client.elements.Panel;
import dev.calbenex.bento_gui.client.elements.Paragraph;
import dev.calbenex.bento_gui.client.elements.ScrollPanel;
import dev.calbenex.bento_gui.client.elements.TextField;
import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_gui.client.util.RenderOperations;
import dev.calbenex.bento_util.Color;

import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_241;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_7919;

import org.apache.commons.lang3.ObjectUtils;
import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class BentoConfigScreen extends class_437 {
    /**
     * Given back to field_22787.method_1507 when the screen closes, so control returns to whatever
     * opened this one.
     */
    private final class_437 parent;
    private final BentoConfig<?> config;
    /**
     * Scroll offset to restore after the options are built; method_25426 applies it once and then
     * resets it to 0, so a later call on the same instance starts at the top.
     */
    private double startScroll;
    /**
     * Only the row's own hover callback sets or clears this; focusedOption takes precedence over
     * it for both the info panel and the highlight.
     */
    private @Nullable BentoElement hoveredOption;
    private @Nullable BentoElement focusedOption;
    /**
     * Last row the highlight targeted, kept after hover and focus leave so the bar can fade out
     * where it was instead of vanishing.
     */
    private @Nullable BentoElement highlightOption;
    /**
     * Held at 0.4 while a row is targeted and counted down by the frame delta afterwards; the bar
     * keeps fading in until this reaches 0.
     */
    private double highlightTime = 0;
    private int highlightY = 0;
    private int highlightHeight = 0;
    /**
     * Eased toward highlightY each frame, so the bar glides between rows rather than jumping.
     */
    private double highlightSmoothY = 0;
    private double highlightAlpha = 0;

    public BentoConfigScreen(class_437 parent, BentoConfig<?> config) {
        this(parent, config, 0);
    }

    /**
     * Used by Reload to keep the options list at the same scroll position across the rebuild.
     */
    public BentoConfigScreen(class_437 parent, BentoConfig<?> config, double startScroll) {
        super(class_2561.method_43471("config." + config.getModId() + ".title"));
        this.parent = parent;
        this.config = config;
        this.startScroll = startScroll;
    }

    /**
     * Rebuilds the whole element tree on every call; field_22787 must already be set, because its
     * window is read without a null check.
     */
    protected void method_25426() {
        var window = field_22787.method_22683();
        var language = class_2477.method_10517();

        var width = window.method_4486();
        var root = Panel.builder()
            .name("Root")
            .dimensions(width, window.method_4502())
            .spacing(1)
            .build();
        var title = Label.builder()
            .name("Title")
            .text(class_2561.method_43471("config." + config.getModId() + ".title"))
            .dimensions(true, 32)
            .build();
        var body = Panel.ofMenu()
            .name("Body")
            .dimensions(true, true)
            .alignCenter()
            .padding(10, 0)
            .spacing(10)
            .flowAxis(FlowAxis.HORIZONTAL)
            .build();
        var footer = Panel.builder()
            .name("Footer")
            .dimensions(true, 32)
            .alignCenter()
            .alignMiddle()
            .padding(20, 0)
            .spacing(8)
            .flowAxis(FlowAxis.HORIZONTAL)
            .build();
        root.addChild(title);
        root.addChild(body);
        root.addChild(footer);
        // The highlight operation is listed before CHILD_RENDER and SCROLL_RENDER, so the
        // translucent bar is drawn underneath the option rows and the scroller.
        var optionsPanel = ScrollPanel.builder()
            .name("Options")
            .dimensions(true, true)
            .maxWidth(326)
            .padding(0, 5)
            .renderOperations(
                (self, render) -> {
                    // update the smooth highlight
                    var newOption = ObjectUtils.firstNonNull(focusedOption, hoveredOption);
                    // A focused or hovered row resets the timer to 0.4 every frame and retargets
                    // the bar; with neither, the timer only counts down.
                    if (newOption != null) {
                        highlightTime = 0.4;
                        highlightOption = newOption;
                        highlightY = newOption.getLocalY();
                        highlightHeight = newOption.method_25364();
                    } else {
                        highlightTime -= render.delta();
                    }
                    // Skipped until some row has been targeted, so the bar never animates toward
                    // an unset position.
                    if (highlightOption != null) {
                        highlightSmoothY = class_3532.method_16436(0.33, highlightSmoothY, highlightY);
                        // Alpha rises 5 per unit of delta while the timer is positive and falls at
                        // the same rate afterwards, clamped to 0..1. For example, with a delta of
                        // 0.05 it moves by 0.25, so a full fade takes four such frames.
                        highlightAlpha = Math.clamp(highlightAlpha + (render.delta() * (highlightTime > 0 ? 5 : -5)), 0, 1);
                    }
                    if (highlightAlpha > 0) {
                        var scrollPanel = (ScrollPanel) self;
                        // Converts the row's local offset to screen space: panel top plus smoothed
                        // offset minus smoothed scroll, so the bar moves with the content. The
                        // right edge stops short by the scroller width, leaving the scrollbar
                        // uncovered.
                        var y = scrollPanel.method_46427() + (int) Math.round(highlightSmoothY) - (int) Math.round(scrollPanel.getSmoothScroll());
                        // The second Color argument scales with highlightAlpha: 36 at full
                        // strength and 18 at half.
                        var color = new Color(255, (int) Math.round(36 * highlightAlpha)).argb();
                        render.context().method_51739(
                            class_1921.method_51785(),
                            scrollPanel.method_46426(),
                            y,
                            self.getRight() - scrollPanel.getScrollerWidth(),
                            y + highlightHeight,
                            color
                        );
                    }
                },
                RenderOperations.CHILD_RENDER,
                RenderOperations.SCROLL_RENDER
            )
            .build();
        var infoPanel = Panel.builder()
            .name("Info")
            .dimensions(true, true)
            .maxWidth(width < 500 ? 108 : 172)
            .padding(0, 5)
            .build();
        body.addChild(optionsPanel);
        body.addChild(infoPanel);
        var infoName = Label.ofSliding()
            .name("Info name")
            .dimensions(true, 16)
            .alignLeft()
            .build();
        var infoImage = Image.builder()
            .name("Info image")
            .width(true)
            .build();
        var infoDescription = Paragraph.builder()
            .name("Info description")
            .dimensions(true, true)
            .build();
        // The name and image stay hidden until an option is first shown; the description stays
        // active but starts with no text.
        infoName.setActive(false);
        infoImage.setActive(false);
        infoPanel.addChild(infoName);
        infoPanel.addChild(infoImage);
        infoPanel.addChild(infoDescription);
        // search functionality
        var optionSearch = new ArrayList<OptionSearch>();
        var searchField = TextField.ofString()
            .name("Search")
            .placeholder(class_2561.method_43471("gui.recipebook.search_hint"))
            .width(true)
            .maxWidth(200)
            .onChange(self -> {
                // Matching is a case-insensitive substring test against either the translated
                // label or the raw field name. For example, the query "spd" keeps only rows whose
                // label or field name contains "spd".
                var text = self.getText().toLowerCase();
                optionSearch.forEach(option -> {
                    var name = option.name().toLowerCase();
                    var fieldName = option.fieldName().toLowerCase();
                    option.element().setActive(
                        text.isEmpty() ||
                        (!name.isEmpty() && name.contains(text)) ||
                        (!fieldName.isEmpty() && fieldName.contains(text))
                    );
                });
            })
            .build();
        // buttons
        var openButton = Button.builder()
            .name("Edit")
            .text(class_2561.method_43471("gui.bento_config.open"))
            .width(75)
            .onPress(self -> class_156.method_668().method_60932(Path.of("config/" + config.getModId() + ".json5")))
            .build();
        var reloadButton = Button.builder()
            .name("Reload")
            .text(class_2561.method_43471("gui.bento_config.reload"))
            .width(75)
            .onPress(self -> {
                // Values are reloaded first, and then a fresh screen replaces this one, so every
                // editor element is rebuilt from the reloaded values at the same scroll position.
                config.load();
                if (field_22787 != null) {
                    field_22787.method_1507(new BentoConfigScreen(parent, config, optionsPanel.getScroll()));
                }
            })
            .build();
        var doneButton = Button.builder()
            .name("Done")
            .text(class_2561.method_43471("gui.done"))
            .width(75)
            .onPress(self -> method_25419())
            .build();
        footer.addChild(searchField);
        footer.addChild(openButton);
        footer.addChild(reloadButton);
        footer.addChild(doneButton);
        // populate options
        for (var field : config.getClass().getDeclaredFields()) {
            // Needed so that ReflectionUtils and the factories can read and write private fields.
            field.setAccessible(true);
            // space
            if (field.isAnnotationPresent(Space.class)) {
                var space = Panel.builder()
                    .name("Space")
                    .dimensions(0, field.getAnnotation(Space.class).value())
                    .build();
                optionsPanel.addChild(space);
                optionSearch.add(new OptionSearch(space));
            }
            // headers
            if (field.isAnnotationPresent(Header.class)) {
                var header = Label.builder()
                    .name("Header")
                    .width(true)
                    .text(class_2561.method_43471("config." + config.getModId() + ".header." + field.getAnnotation(Header.class).value()).method_10862(
                        class_2583.field_24360.method_10982(true)
                    ))
                    .build();
                optionsPanel.addChild(header);
                optionSearch.add(new OptionSearch(header));
            }
            // paragraph
            if (field.isAnnotationPresent(dev.calbenex.bento_config.annotations.Paragraph.class)) {
                var paragraph = Paragraph.builder()
                    .name("Paragraph")
                    .width(true)
                    .fitToContentHeight()
                    .text(class_2561.method_43471("config." + config.getModId() + ".paragraph." + field.getAnnotation(dev.calbenex.bento_config.annotations.Paragraph.class).value()))
                    .build();
                optionsPanel.addChild(paragraph);
                optionSearch.add(new OptionSearch(paragraph));
            }
            // skip final, hidden or ignored fields
            if (Modifier.isFinal(field.getModifiers()) || field.isAnnotationPresent(Hide.class) || field.isAnnotationPresent(Ignore.class)) {
                continue;
            }
            var fieldName = field.getName();
            var type = field.getType();
            // DEFAULT_FACTORIES is looked up by exact class, so every enum type is mapped to the
            // single Enum.class entry.
            if (type.isEnum()) type = Enum.class;
            var factory = Factories.DEFAULT_FACTORIES.get(type);
            // A field of an unsupported type is logged and gets no row; any decorations already
            // added for it remain.
            if (factory == null) {
                BentoConfigMain.LOGGER.warn("Missing factory: {}", field.getType());
                continue;
            }
            // Fills the info panel for this field. The image is textures/config/<fieldName
            // lowercased>.png in the mod's namespace (e.g. maxSpeed gives maxspeed.png) and is
            // hidden if missing. The description key is preferred over the comment key, otherwise
            // the text is empty. The description scroll is reset to the top.
            Runnable showOnInfoPanel = () -> {
                infoName.setText(class_2561.method_43471("config." + config.getModId() + ".option." + fieldName));
                infoName.setActive(true);
                infoImage.setImage(class_2960.method_60655(config.getModId(), "textures/config/" + fieldName.toLowerCase() + ".png"));
                infoImage.setActive(!infoImage.isImageMissing());
                var text = class_2561.method_43473();
                var description = "config." + config.getModId() + ".description." + fieldName;
                var comment = "config." + config.getModId() + ".comment." + fieldName;
                if (language.method_4678(description)) {
                    text = class_2561.method_43471(description);
                } else if (language.method_4678(comment)) {
                    text = class_2561.method_43471(comment);
                }
                infoDescription.setText(text);
                infoDescription.setScroll(0, true);
            };
            var optionRow = Panel.builder()
                .name("Option")
                .width(true)
                .flowAxis(FlowAxis.HORIZONTAL)
                .onFocusChanged(self -> {
                    // Gaining focus always refreshes the info panel. Losing it clears
                    // focusedOption only if this row still holds it, so when focus moves from A to
                    // B, A's late loss event cannot wipe out B.
                    if (self.method_25370()) {
                        focusedOption = self;
                        showOnInfoPanel.run();
                    } else if (focusedOption == self) {
                        focusedOption = null;
                    }
                })
                .onHoverChanged(self -> {
                    // Hovering refreshes the info panel only when nothing is focused, so the row
                    // being edited keeps its info while the pointer passes over other rows.
                    if (self.isHovered()) {
                        hoveredOption = self;
                        if (focusedOption == null) {
                            showOnInfoPanel.run();
                        }
                    } else if (hoveredOption == self) {
                        hoveredOption = null;
                    }
                })
                .build();
            optionsPanel.addChild(optionRow);
            // The same key is used by the info panel name and as the search name below.
            var labelString = "config." + config.getModId() + ".option." + fieldName;
            var labelText = class_2561.method_43471(labelString);
            var label = Label.ofSliding()
                .name("Option name")
                .width(true)
                .text(labelText)
                .enabledColor(Color.ofFormatting(class_124.field_1080))
                .alignLeft()
                .tooltip(class_7919.method_47407(labelText))
                .tooltipDelay(Duration.ofSeconds(1))
                .build();
            // The 16x20 button draws its 8x8 icon offset by (4, 6), which centres it: (16-8)/2 = 4
            // and (20-8)/2 = 6. The texture depends on whether the button is enabled.
            var resetButton = Button.builder()
                .name("Reset")
                .dimensions(16, 20)
                .renderOperations(
                    RenderOperations.BUTTON_RENDER,
                    (self, render) -> render.context().method_25290(
                        self.isEnabled()
                            ? BentoConfigMain.id("textures/gui/reset_enabled.png")
                            : BentoConfigMain.id("textures/gui/reset_disabled.png"),
                        self.method_46426() + 4,
                        self.method_46427() + 6,
                        0.0f,
                        0.0f,
                        8,
                        8,
                        8,
                        8
                    )
                )
                .build();
            // Captured once per build, so the changed marker compares against the value at open or
            // reload, not at the last save.
            var startingValue = ReflectionUtils.get(field, config);
            // A null value is ignored. The reset button is enabled while the value differs from
            // the field's default. The label's colour and style flag mark a difference from
            // startingValue.
            var element = factory.apply(config, field, value -> {
                if (value == null) return;
                var defaultValue = config.getDefaultValue(fieldName);
                var diffFromDefault = !value.equals(defaultValue);
                var diffFromStarting = !value.equals(startingValue);
                // class_241 values are compared with method_1016 instead of equals only when the
                // value, default and starting value are all class_241; otherwise the equals
                // results stand.
                if (value instanceof class_241 v && defaultValue instanceof class_241 d && startingValue instanceof class_241 s) {
                    diffFromDefault = !v.method_1016(d);
                    diffFromStarting = !v.method_1016(s);
                }
                resetButton.setEnabled(diffFromDefault);
                label.setEnabledColor(Color.ofFormatting(diffFromStarting ? class_124.field_1068 : class_124.field_1080));
                label.setText(label.getText().method_27661().method_10862(class_2583.field_24360.method_10978(diffFromStarting)));
            });
            // The editor has a fixed width of 120, and the label fills the rest of the row.
            element.setWidth(120);
            // Writes the default back through ValueElement; this relies on every factory element
            // implementing that interface, or the cast throws.
            resetButton.setOnPress(self -> {
                var defaultValue = config.getDefaultValue(fieldName);
                ((ValueElement) element).setValue(defaultValue);
            });
            optionRow.addChild(label);
            optionRow.addChild(element);
            optionRow.addChild(resetButton);
            // The translated label is looked up with an empty fallback argument, paired with the
            // raw field name for search.
            optionSearch.add(new OptionSearch(optionRow, language.method_4679(labelString, ""), fieldName));
        }
        // scroll to startScroll
        if (startScroll != 0) {
            optionsPanel.reflowNow(); // make sure content sizes are calculated before scrolling
            optionsPanel.setScroll(startScroll, true);
            startScroll = 0;
        }
        // add the root element to the screen
        method_37063(root);
    }

    /**
     * Saves on every close, even when nothing was changed, then hands control back to parent if
     * field_22787 is set.
     */
    @Override
    public void method_25419() {
        // save config
        config.save();
        // closing
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    /**
     * The one-argument constructor is used for spacers, headers and paragraphs: their empty name
     * and fieldName never match a non-empty query.
     */
    private record OptionSearch(BentoElement element, String name, String fieldName) {
        public OptionSearch(BentoElement element) {
            this(element, "", "");
        }
    }
}
