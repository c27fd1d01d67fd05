/*
 * Declares the binding that exposes YLPointCardViewModel_AssistedFactory as a
 * ViewModelAssistedFactory for some ViewModel type.
 */
package li.yapp.sdk.features.point2.presentation.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface YLPointCardViewModel_HiltModule {
    ViewModelAssistedFactory<? extends ViewModel> bind(YLPointCardViewModel_AssistedFactory factory);
}
