// Stand-in for the Bukkit server API.
package org.bukkit.potion;

public enum PotionType
{
    WATER(null), SPEED(PotionEffectType.SPEED), SLOWNESS(PotionEffectType.SLOW), JUMP(PotionEffectType.JUMP),
    INSTANT_HEAL(PotionEffectType.HEAL), INSTANT_DAMAGE(PotionEffectType.HARM), REGEN(PotionEffectType.REGENERATION),
    STRENGTH(PotionEffectType.INCREASE_DAMAGE), WEAKNESS(PotionEffectType.WEAKNESS), POISON(PotionEffectType.POISON),
    FIRE_RESISTANCE(PotionEffectType.FIRE_RESISTANCE), WATER_BREATHING(PotionEffectType.WATER_BREATHING),
    INVISIBILITY(PotionEffectType.INVISIBILITY), NIGHT_VISION(PotionEffectType.NIGHT_VISION), LUCK(PotionEffectType.LUCK);

    private final PotionEffectType effect;

    PotionType(PotionEffectType effect)
    {
        this.effect = effect;
    }

    /**
     * The potion that gives the effect; water for an effect no potion gives.
     */
    public static PotionType getByEffect(PotionEffectType effect)
    {
        for (PotionType type : values())
        {
            if (type.effect == effect)
            {
                return type;
            }
        }
        // An effect no listed potion gives ends here as water, unlike Bukkit, which returns null.
        return WATER;
    }
}
