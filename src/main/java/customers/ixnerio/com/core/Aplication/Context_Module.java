/*
 * Holds the Context passed at construction and returns it unchanged from context().
 */
package customers.ixnerio.com.core.Aplication;

import android.content.Context;

public class Context_Module {

    private Context context;

    public Context_Module(Context context){
        this.context = context;
    }

    public Context context(){
        return this.context;
    }

}
