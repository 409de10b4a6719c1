/*
 * Five view ids from R under camelCase names; the class shares its simple name with
 * app.resources.ViewIds and assistance.ViewIds, so an import must say which package it means.
 */
package appointmentresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int appointmentActions = R.id.appointment_actions;
   public static int appointmentDate = R.id.appointment_date;
   public static int appointmentStatus = R.id.appointment_status;
   public static int examType = R.id.exam_type;
   public static int scheduleAgainButton = R.id.schedule_again_button;
}
