// Stand-in for Infernal Mobs' InfernalMobsConfig: only the elite rarity FBTElites reflects on.
package atomicstryker.infernalmobs.common;

public class InfernalMobsConfig {
    // One mob in this many spawns as an elite.
    private int eliteRarity = 15;

    public int getEliteRarity() {
        return eliteRarity;
    }

    public void setEliteRarity(int eliteRarity) {
        this.eliteRarity = eliteRarity;
    }
}
