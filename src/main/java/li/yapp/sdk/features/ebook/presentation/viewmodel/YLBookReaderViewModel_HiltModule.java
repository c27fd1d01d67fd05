/*
 * Declares a binding that exposes YLBookReaderViewModel_AssistedFactory as a
 * ViewModelAssistedFactory for a ViewModel subtype.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface YLBookReaderViewModel_HiltModule {
  ViewModelAssistedFactory<? extends ViewModel> bind(YLBookReaderViewModel_AssistedFactory factory);
}
