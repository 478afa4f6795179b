// Stand-in for Simple Difficulty Reforged's SimpleDifficultyConfig: only the field FBTElites reflects on.
package com.dorlarel.simpledifficultyreforged;

public class SimpleDifficultyConfig {
    public static float blight_chance = 0.1F;
}
