/*
 * Each tap target has its own callback, and each gets both the position and the Assistance, so
 * implementers need not look up the row again.
 */
package listeners;

import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.Assistance;

/**
 * Told what was tapped on a row of the assistances list: the row itself, its cancel action or its
 * progress (steps) action, with the row's position and assistance.
 */
public interface AssistanceListener {

    void onAssistanceClicked(int position, Assistance assistance);

    void onCancelClicked(int position, Assistance assistance);

    void onStepClicked(int position, Assistance assistance);
}
