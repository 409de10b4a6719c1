/*
 * Holds two R.color ids, which must be resolved to actual colors through Resources before use.
 */
package q9;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ColorIds {

   public static int ruleMet = R.color.rule_met;
   public static int ruleUnmet = R.color.rule_unmet;
}
