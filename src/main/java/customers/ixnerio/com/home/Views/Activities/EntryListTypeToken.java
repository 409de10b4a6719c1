/*
 * Gson type token for a list of appointment entries, so parsing keeps the generic element type.
 */
package customers.ixnerio.com.home.Views.Activities;

import com.google.gson.reflect.TypeToken;

import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;

import java.util.ArrayList;

class EntryListTypeToken extends TypeToken<ArrayList<Entry>> {
}
