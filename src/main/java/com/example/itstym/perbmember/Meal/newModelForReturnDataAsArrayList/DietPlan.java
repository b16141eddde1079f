/*
 * Holds one diet plan: its id, name, gym id, the chosen days as a list of integers, and its meals
 * as MealDetails objects with their food items. All values come in through the constructor and are
 * read back through getters; there are no setters.
 */
package com.example.itstym.perbmember.Meal.newModelForReturnDataAsArrayList;

import java.util.ArrayList;

public class DietPlan {

    int diet_id;
    String diet_name;
    int gym_id;
    int selecteddays;
    ArrayList<Integer> selectedDays;
    ArrayList<MealDetails> mealDetails;

    public DietPlan(int diet_id, String diet_name, int gym_id, ArrayList<Integer> selectedDays, ArrayList<MealDetails> mealDetails) {
        this.diet_id = diet_id;
        this.diet_name = diet_name;
        this.gym_id = gym_id;
        this.selectedDays = selectedDays;
        this.mealDetails = mealDetails;
    }

    public int getDiet_id() {
        return diet_id;
    }

    public String getDiet_name() {
        return diet_name;
    }

    public int getGym_id() {
        return gym_id;
    }

    /**
     * Returns the selectedDays list, the same reference given to the constructor, so changes made
     * through it are seen by the plan too.
     */
    public ArrayList<Integer> getSelecteddays() {
        return selectedDays;
    }

    public ArrayList<MealDetails> getMealDetails() {
        return mealDetails;
    }
}
