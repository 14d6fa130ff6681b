// Stand-in (see README).
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    /**
     * Saturation is ignored here; Minecraft's FoodData also raises the saturation level.
     */
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
