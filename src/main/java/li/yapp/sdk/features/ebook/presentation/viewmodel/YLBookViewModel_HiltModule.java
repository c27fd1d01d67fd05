/*
 * Declares a binding that exposes YLBookViewModel_AssistedFactory as a ViewModelAssistedFactory
 * for a ViewModel subtype.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface YLBookViewModel_HiltModule {
  ViewModelAssistedFactory<? extends ViewModel> bind(YLBookViewModel_AssistedFactory factory);
}
