/*
 * Plain holder for a health card plan's contract, name, color and type in public fields.
 */
package com.ixnerio.customers.Repository.Room.Entity.HealtCard;

public class HealtCardPlan {

    public String healtContract;
    public String planName;
    public String planColor;
    public String planType;

    public HealtCardPlan() {
    }

    /**
     * The parameter order is color, name, type and then contract, not the field order.
     */
    public HealtCardPlan(String planColor, String planName, String planType, String healtContract) {
        this.planColor = planColor;
        this.planName = planName;
        this.planType = planType;
        this.healtContract = healtContract;
    }
}
