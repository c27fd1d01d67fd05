/*
 * Declares a binding that exposes Form2ViewModel_AssistedFactory as a ViewModelAssistedFactory for
 * a ViewModel subtype.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface Form2ViewModel_HiltModule {
  ViewModelAssistedFactory<? extends ViewModel> bind(Form2ViewModel_AssistedFactory factory);
}
