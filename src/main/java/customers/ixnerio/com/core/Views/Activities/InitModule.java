/*
 * Abstract contract for a module that can be initialized and refreshed with a context and the view
 * model, reporting back through OnInitModule. It also returns a counter string for a given
 * document type.
 */
package customers.ixnerio.com.core.Views.Activities;

import android.content.Context;

import androidx.annotation.NonNull;

import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;

public abstract class InitModule {

    protected abstract void init(@NonNull Context context, @NonNull Axa_ViewModel model, OnInitModule onInitModule);

    protected abstract void refresh(@NonNull Context context, @NonNull Axa_ViewModel model, OnInitModule onInitModule);

    protected abstract String counter(@NonNull Context context, String type_document);

}
