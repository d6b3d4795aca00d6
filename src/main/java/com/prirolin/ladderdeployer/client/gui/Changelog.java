/*
 * Holds the fixed changelog data as an immutable list of entries, newest version first.
 * ChangelogScreen walks ENTRIES in this order, drawing each version string as a header and
 * resolving each bullet key through translation before wrapping it.
 */
package com.prirolin.ladderdeployer.client.gui;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * User-facing changelog.
 *
 * Each entry pairs a version string with the translation keys of its bullet lines.
 */
@Environment(EnvType.CLIENT)
public final class Changelog {

    /**
     * The private constructor keeps this a constant holder with no instances.
     */
    private Changelog() {}

    /**
     * The version is shown as given, as a header; bulletKeys are looked up as translation keys,
     * not drawn as literal text.
     */
    @Environment(EnvType.CLIENT)
    public record Entry(String version, List<String> bulletKeys) {}

    /**
     * The order here is the display order, top to bottom; List.of rejects null elements, and the
     * resulting list cannot be modified.
     */
    public static final List<Entry> ENTRIES = List.of(
            new Entry("2.0.0", List.of(
                    "screen.ladderdeployer.changelog.v200_line1",
                    "screen.ladderdeployer.changelog.v200_line2",
                    "screen.ladderdeployer.changelog.v200_line3",
                    "screen.ladderdeployer.changelog.v200_line4",
                    "screen.ladderdeployer.changelog.v200_line5",
                    "screen.ladderdeployer.changelog.v200_line6",
                    "screen.ladderdeployer.changelog.v200_line7",
                    "screen.ladderdeployer.changelog.v200_line8",
                    "screen.ladderdeployer.changelog.v200_line9",
                    "screen.ladderdeployer.changelog.v200_line10",
                    "screen.ladderdeployer.changelog.v200_line11")),

            new Entry("1.0.1", List.of(
                    "screen.ladderdeployer.changelog.v101_line1",
                    "screen.ladderdeployer.changelog.v101_line2")),

            new Entry("1.0.0", List.of(
                    "screen.ladderdeployer.changelog.v100_line1"))
    );
}
