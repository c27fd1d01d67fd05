/*
 * Declares a binding that exposes YLCouponDetailViewModel_AssistedFactory under the general
 * ViewModelAssistedFactory type.
 */
package li.yapp.sdk.viewmodel.fragment;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface YLCouponDetailViewModel_HiltModule {
  ViewModelAssistedFactory<? extends ViewModel> bind(YLCouponDetailViewModel_AssistedFactory factory);
}
